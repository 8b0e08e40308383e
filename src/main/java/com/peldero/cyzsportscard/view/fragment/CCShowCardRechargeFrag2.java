/*
 * Shows a recharge dialog with a grid of top-up amounts and the current balance, both read from
 * the fragment arguments in onCreate. onViewCreated copies the amount list into the adapter's
 * backing list. Tapping a cell marks it in the adapter and records its position in
 * currClickPosition. The recharge button closes the dialog and hands that position to the listener
 * set through setRechargeBeanOperateListener; with no listener set, pressing it only closes the
 * dialog.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KadouRechargeGvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 刀币充值弹框
 */
public class CCShowCardRechargeFrag2 extends BaseDialogFragment {
    private GridView gridview;
    private IRechargeBeanOperateListener rechargeBeanOperateListener;
    private Button recharge_btn;
    private ImageButton cancel_ibtn;
    private KadouRechargeInfo kadouRechargeInfo;
    private double remainBeanNum;//刀币总数量（余额）
    private TextView kadou_remain_tv;
    /**
     * -1 means no grid cell has been tapped yet, and in that case onPay receives -1 unchanged.
     */
    private int currClickPosition = -1;//当前点击（选择）充值数额的位置
    private List<KadouRechargeInfo.DataBean> dataBeanList = new ArrayList<>();
    private KadouRechargeGvAdapter kadouRechargeGvAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing Bundle leaves kadouRechargeInfo null, which skips the whole grid setup in
            // onViewCreated, and leaves the balance at 0.
            kadouRechargeInfo = (KadouRechargeInfo) arguments.getSerializable("data");
            remainBeanNum = arguments.getDouble("bean_count", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.fr_cc_showcard_recharge_layout, container, false);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        kadou_remain_tv = view.findViewById(R.id.kadou_remain_tv);
        gridview = view.findViewById(R.id.gridview);
        recharge_btn = view.findViewById(R.id.recharge_btn);
        cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        // The double balance is appended by string concatenation, so a balance of 30 shows as the
        // label followed by 30.0.
        kadou_remain_tv.setText(context.getString(R.string.remain_bean_num) + remainBeanNum);
        // The adapter and every listener, including the cancel button's, are attached only in this
        // branch, so without data the grid stays empty and no button responds.
        if (this.kadouRechargeInfo != null && kadouRechargeInfo.getData() != null) {
            dataBeanList.clear();
            // Clearing before addAll keeps a single copy of the items in the field list even if
            // the view is created again for the same fragment.
            dataBeanList.addAll(kadouRechargeInfo.getData());
            kadouRechargeGvAdapter = new KadouRechargeGvAdapter(context, R.layout.item_gv_fr_cc_showcard_recharge, dataBeanList);
            gridview.setAdapter(kadouRechargeGvAdapter);
            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (dataBeanList != null && dataBeanList.size() > 0) {
                        kadouRechargeGvAdapter.selected(position);
                        currClickPosition = position;
                    }
                }
            });
            recharge_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // The dialog is dismissed first, and the listener is then called with the
                    // stored position, for example 2 for the third cell.
                    if (rechargeBeanOperateListener != null) {
                        rechargeBeanOperateListener.onPay(currClickPosition);
                    }
                }
            });
        }

    }

    public void setRechargeBeanOperateListener(IRechargeBeanOperateListener rechargeBeanOperateListener) {
        this.rechargeBeanOperateListener = rechargeBeanOperateListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
