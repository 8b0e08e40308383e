/*
 * Shows a bottom sheet of sort options that the caller supplies through setMyArguments, which must
 * run before the view is created. On creation, initRecyclerData builds the adapter from those
 * options and the stored position, and setViewListener then hooks item taps into that adapter.
 * Tapping an item only changes the adapter's selection. The complete button reads that selection
 * back and posts it as a TradeMoreEventMsg with operate type 1 over EventBus, together with the
 * option's text when the index is in range, then closes the sheet.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.TradeMoreEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransMoreSortRvAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易区：更多 排序
 */
public class TransMoreSortBottomDialogFrag extends BottomSheetDialogFragment {
    private Context context;
    private final String TAG = "TransMoreSortBottomDialogFrag";

    private TextView complete_tv;
    private RecyclerView recyclerview;

    /**
     * Index into allDataList. It starts from the "position" argument (default 0) and is
     * overwritten from the adapter only when the complete button is pressed.
     */
    private int currSelectedPosition;//当前选中第几个位置
    private List<String> allDataList = new ArrayList<>();//所有的排序选项
    private TransMoreSortRvAdapter transMoreSortRvAdapter;
    private ArrayList<Integer> allUnCheckedList = new ArrayList<>();//不可选中的item(设置不可点击)

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // setStyle has to be called before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trade_sort_bottom_sheet_dialog_layout, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        complete_tv = view.findViewById(R.id.complete_tv);
        recyclerview = view.findViewById(R.id.recyclerview);

        // Order matters: initRecyclerData creates the adapter, and setViewListener only attaches
        // the item listener when the adapter is non-null.
        initRecyclerData();
        setViewListener();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initRecyclerData() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the same allDataList instance, so options loaded by setMyArguments
        // before this point appear without copying.
        if (transMoreSortRvAdapter == null) {
            transMoreSortRvAdapter = new TransMoreSortRvAdapter(R.layout.item_rv_trans_more_sort_layout, allDataList);
        }
        // The stored position and the disabled-item list are handed to the adapter before it is
        // attached.
        transMoreSortRvAdapter.check(currSelectedPosition);
        transMoreSortRvAdapter.addAllUnChecked(allUnCheckedList);
        recyclerview.setAdapter(transMoreSortRvAdapter);
    }

    private void setViewListener() {
        complete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transMoreSortRvAdapter != null) {
                    // Item taps change only the adapter's selection, so the confirmed value is
                    // pulled from the adapter here.
                    currSelectedPosition = transMoreSortRvAdapter.getCurrSelectedPosition();
                }

                //发送所选的排序
                TradeMoreEventMsg tradeRvFragEventMsg = new TradeMoreEventMsg();
                tradeRvFragEventMsg.setOperateType(1);
                TradeMoreEventMsg.TradeSortBean tradeSortBean = new TradeMoreEventMsg.TradeSortBean();
                tradeSortBean.setTradeSortTypePosition(currSelectedPosition);
                // An index outside the options, for example 5 with three options or -1, sends only
                // the position and leaves sortDesc unset.
                if (currSelectedPosition > -1 && currSelectedPosition < allDataList.size()) {
                    tradeSortBean.setSortDesc(allDataList.get(currSelectedPosition));
                }
                tradeRvFragEventMsg.setTradeSortBean(tradeSortBean);
                EventBus.getDefault().post(tradeRvFragEventMsg);
                // The sheet closes only after the event has been posted.
                dismiss();
            }
        });

        if (transMoreSortRvAdapter != null) {
            transMoreSortRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the already selected row does nothing, so a selection cannot be
                    // cleared by tapping it again.
                    if (!transMoreSortRvAdapter.isChecked(position)) {
                        transMoreSortRvAdapter.check(position);
                    }
                }
            });
        }
    }

    /**
     * 传递进来参数
     *
     * @param arguments
     */
    public void setMyArguments(Bundle arguments) {
        if (arguments != null) {
            // A null bundle changes nothing. A missing "position" becomes 0. A null or empty
            // "data" array keeps the previous options. The list is cleared and refilled in place
            // so the adapter keeps pointing at it.
            currSelectedPosition = arguments.getInt("position", 0);
            String[] datas = arguments.getStringArray("data");
            if (datas != null && datas.length > 0) {
                allDataList.clear();
                allDataList.addAll(Arrays.asList(datas));
            }
        }
    }
}
