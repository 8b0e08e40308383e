/*
 * Bottom dialog that lists card-secret entries in a RecyclerView. The caller passes its data
 * through setMyArguments; onCreate reads it back from the arguments, and onViewCreated builds the
 * list and wires the buttons. onStart pins the window full-width to the bottom with wrap-content
 * height. A global layout listener then caps the window at two-thirds of the screen height when
 * the content grows past that. The bottom row, shown only when isAllCardSecret is true, opens the
 * order detail by orderId or the group detail by groupId.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTCardSecretRvAdatper;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.view.activity.PTOrderDetailAct;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing card secrets. Its data comes from setMyArguments, which also puts it into
 * the arguments bundle, so a recreated instance gets the same data back.
 */
public class PTCardSecretListBottomDialogFrag extends DialogFragment {
    private final String TAG = PTCardSecretListBottomDialogFrag.class.getSimpleName();
    private Context context;
    private ViewGroup parent_ll;
    private ImageButton cancel_ibtn;
    private RecyclerView recyclerView;
    private PTCardSecretRvAdatper ptCardSecretRvAdatper;
    /**
     * Decides whether the bottom operate row with its two buttons is shown.
     */
    private boolean isAllCardSecret;
    private LinearLayout bottom_operate_ll;
    private TextView go_detail_tv, buy_again_tv;
    private int orderId;
    private int groupId;
    /**
     * The adapter is built on this same list; setMyArguments and onCreate both refill it.
     */
    private List<NPTCardSecreteInfo.CardMsgBean> allCardMsgBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        if (getArguments() != null) {
            isAllCardSecret = getArguments().getBoolean("is_all_card_secret");
            orderId = getArguments().getInt("order_id");
            groupId = getArguments().getInt("group_id");
            allCardMsgBeans.clear();
            // setMyArguments always stores a list under this key, so the cast has data whenever
            // the arguments came from that method.
            allCardMsgBeans.addAll((List<NPTCardSecreteInfo.CardMsgBean>) getArguments().getSerializable("card_msgs"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_pt_card_secret_list_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = (ViewGroup) view.findViewById(R.id.parent_ll);
        cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        bottom_operate_ll = (LinearLayout) view.findViewById(R.id.bottom_operate_ll);
        go_detail_tv = (TextView) view.findViewById(R.id.go_detail_tv);
        buy_again_tv = (TextView) view.findViewById(R.id.buy_again_tv);
        if (isAllCardSecret) {
            bottom_operate_ll.setVisibility(View.VISIBLE);
        } else {
            bottom_operate_ll.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter survives view recreation, so an existing one gets the current data and is
        // attached to the new RecyclerView.
        if (ptCardSecretRvAdatper == null) {
            ptCardSecretRvAdatper = new PTCardSecretRvAdatper(context, R.layout.v3_item_rv_pt_card_secret_layout, allCardMsgBeans);
            recyclerView.setAdapter(ptCardSecretRvAdatper);
        } else {
            ptCardSecretRvAdatper.replaceData(allCardMsgBeans);
            recyclerView.setAdapter(ptCardSecretRvAdatper);
        }

        setViewListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // WRAP_CONTENT is negative, so changeWindowHeight takes its wrap-content branch here.
        changeWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    /**
     * A positive height sets the window to that many pixels, and any other value means wrap
     * content. getDialog must already return the dialog, which is true from onStart onward.
     */
    private void changeWindowHeight(int height) {
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();

        // 一定要设置Background，如果不设置，window属性设置无效
        win.setBackgroundDrawableResource(R.color.transparent);

        // Removing the decor padding lets the content reach the screen edges at full width.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (height > 0) {
            lp.height = height;

        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        }
        win.setAttributes(lp);
    }

    /**
     * Height of parent_ll at the last layout pass; it keeps the window from being resized again
     * for the same height.
     */
    private int lastHeight = 0;

    private void setViewListener() {
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PTCardSecretListBottomDialogFrag.this.dismiss();
            }
        });


        go_detail_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PTOrderDetailAct.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
            }
        });


        buy_again_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                intent.putExtra("id", groupId);
                // If the detail activity is already in the task, the activities above it are
                // closed instead of a second copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivity(intent);
            }
        });

        //监听布局高度变化，并改变window的高度
        parent_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int curHeight = parent_ll.getHeight();//当前容器的高度
                int sceenHeight = DensityUtil.getSceenHeight(context);//屏幕的高度
                //获取父容器应该出现的高度

                int fourThreeSceenHeight = sceenHeight * 2 / 3;
                if (curHeight > fourThreeSceenHeight && lastHeight != curHeight) { //当前高度大于屏幕的2/3并且当前值改变了，则让window变成屏幕2/3的高度
                    changeWindowHeight(fourThreeSceenHeight);
                }
                lastHeight = curHeight;
            }
        });
    }


    /**
     * 设置对象的参数
     */
    public void setMyArguments(boolean isAllCardSecret, int orderId, int groupId, List<NPTCardSecreteInfo.CardMsgBean> cardMsgBeans) {
        this.isAllCardSecret = isAllCardSecret;
        this.orderId = orderId;
        this.groupId = groupId;
        if (cardMsgBeans != null) {
            allCardMsgBeans.clear();
            allCardMsgBeans.addAll(cardMsgBeans);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_all_card_secret", isAllCardSecret);
        bundle.putInt("order_id", orderId);
        bundle.putInt("group_id", groupId);
        // The copy matters because the bundle holds this reference in memory. Without it, the
        // clear() in onCreate would empty the very list it then copies from.
        bundle.putSerializable("card_msgs", new ArrayList<>(allCardMsgBeans));
        setArguments(bundle);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
