/*
 * Shows a bottom-anchored filter dialog with up to four single-choice label grids: ball type,
 * content type, card type and sort order. The caller first passes a type code, the saved
 * selections and the ball names through setMyArguments. onCreate then loads the label arrays for
 * that type. onViewCreated builds the grids, hides the sections the type does not use, restores
 * the saved selections and wires the buttons, and onStart docks the window at the bottom.
 * Confirming posts the four chosen positions on the EventBus and dismisses; cancelling posts
 * nothing.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.NShowCardEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 1.晒卡过滤类
 * 2.卡圈相关中的资讯标签根据不同的分类类型筛选
 */
public class NShowCardFilterDialogFragment extends BaseDialogFragment {
    private static final String TAG = "NSCFilterDialogFragment";

    /**
     * Type code 1, 2, 3 or 4; it picks the label arrays, title and visible sections. Only
     * setMyArguments sets it, so that call must come before onCreate.
     */
    private int cCZiXunType;//卡圈资讯类型

    private Context context;


    private TextView title_tv;
    private ImageButton cancel_ibtn;
    private RecyclerView ball_type_rv;


    private NTradeSelecLableTypeRvAdapter ballTypeAdapter;
    /**
     * Index 0 is ball type, 1 content, 2 card type and 3 sort, the same order the confirm event
     * posts; -1 at an index means nothing is selected there.
     */
    private int[] filterSelctedPositions;//筛选条件数组

    private TextView see_focus_tv;//仅查看我关注的
    private TextView ok_tv;
    private LinearLayout ball_type_ll;


    /**
     * Backs the ball-type adapter. setMyArguments refills this same list object in place rather
     * than replacing it.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    private String[] contentTypesTexts;
    /**
     * Loaded for every type code, even when its section is hidden.
     */
    private String[] cardCircleTypeTexts;//卡类型
    private String[] sortTypeTexts;//排序类型
    private String title = "";
    private RecyclerView cc_type_rv;
    private RecyclerView content_type_rv;
    private RecyclerView sort_rv;
    private NTradeSelecLableTypeRvAdapter contentTypeAdapter;
    private NTradeSelecLableTypeRvAdapter ccTypeAdapter;
    private NTradeSelecLableTypeRvAdapter sortTypeAdapter;
    private LinearLayout content_type_ll;
    private LinearLayout cc_sort_filter_ll;
    private LinearLayout cc_sort_ll;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for inflating the root view and building the adapters later.
        context = getContext();
        // Content and sort arrays and the title are assigned only for codes 1 to 4; any other code
        // leaves them unset for onViewCreated.
        if (cCZiXunType == 1) {//cc官网消息
            contentTypesTexts = getResources().getStringArray(R.array.cc_zx_gov_types);//内容类型
            sortTypeTexts = getResources().getStringArray(R.array.cc_zx_gov_sort_types);//排序类型
            title = getString(R.string.cc_zx_gov);
        } else if (cCZiXunType == 2) {//cc热点消息
            contentTypesTexts = getResources().getStringArray(R.array.cc_zx_hot_types);
            sortTypeTexts = getResources().getStringArray(R.array.cc_zx_hot_sort_types);
            title = getString(R.string.cc_zx_hot);
        } else if (cCZiXunType == 4) {//卡圈-智库
            contentTypesTexts = getResources().getStringArray(R.array.cc_zx_thinktank_types);
            sortTypeTexts = getResources().getStringArray(R.array.cc_zx_thinktank_sort_types);
            title = getString(R.string.cc_zx_think_tank);
        } else if (cCZiXunType == 3) {//卡圈
            contentTypesTexts = getResources().getStringArray(R.array.cc_content_types);//内容类型
            sortTypeTexts = getResources().getStringArray(R.array.cc_sort_types);//排序类型
            title = getString(R.string.cc_zx_card_circle);
        }

        // Card-type labels do not depend on the type code; only code 3 shows them.
        cardCircleTypeTexts = getResources().getStringArray(R.array.cc_type_tabs);//卡类型
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not applied here; onStart
        // sizes the window instead.
        return View.inflate(context, R.layout.n_fr_showcard_filter_layout, null);
    }

    /**
     * Content and sort sections show for every known code. The ball section shows for codes 2 and
     * 3, and the card-type section only for code 3.
     */
    private void tabTypeShowOrHide() {
        //不同类型共享一个fragment,但是界面有所区别故操作如下控件的显示与隐藏
        if (cCZiXunType == 1) {
            ball_type_ll.setVisibility(View.GONE);
            content_type_ll.setVisibility(View.VISIBLE);//内容类型
            cc_sort_filter_ll.setVisibility(View.GONE);//卡类型
            cc_sort_ll.setVisibility(View.VISIBLE);//排序类型

        } else if (cCZiXunType == 2) {
            ball_type_ll.setVisibility(View.VISIBLE);//球种类型
            content_type_ll.setVisibility(View.VISIBLE);
            cc_sort_filter_ll.setVisibility(View.GONE);//卡类型
            cc_sort_ll.setVisibility(View.VISIBLE);//排序类型
        } else if (cCZiXunType == 4) {
            ball_type_ll.setVisibility(View.GONE);
            content_type_ll.setVisibility(View.VISIBLE);//内容类型
            cc_sort_filter_ll.setVisibility(View.GONE);//卡类型
            cc_sort_ll.setVisibility(View.VISIBLE);//排序类型
        } else if (cCZiXunType == 3) {
            ball_type_ll.setVisibility(View.VISIBLE);
            content_type_ll.setVisibility(View.VISIBLE);
            cc_sort_filter_ll.setVisibility(View.VISIBLE);//卡类型
            cc_sort_ll.setVisibility(View.VISIBLE);//排序类型
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        cancel_ibtn = (ImageButton) view.findViewById(R.id.cancel_ibtn);
        ball_type_rv = (RecyclerView) view.findViewById(R.id.ball_type_rv);
        cc_type_rv = (RecyclerView) view.findViewById(R.id.cc_type_rv);
        content_type_rv = (RecyclerView) view.findViewById(R.id.content_type_rv);
        sort_rv = (RecyclerView) view.findViewById(R.id.sort_rv);

        ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        see_focus_tv = (TextView) view.findViewById(R.id.see_focus_tv);//仅查看我关注的


        ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
        content_type_ll = (LinearLayout) view.findViewById(R.id.content_type_ll);
        cc_sort_filter_ll = (LinearLayout) view.findViewById(R.id.cc_sort_filter_ll);
        cc_sort_ll = (LinearLayout) view.findViewById(R.id.cc_sort_ll);
        // Must run after the four LinearLayout lookups above, since it calls methods on them.
        tabTypeShowOrHide();

        /*填充数据*/
        ballTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, allBallTypeNameList);
        // Arrays.asList gives a fixed-size list view over the resource array.
        contentTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, Arrays.asList(contentTypesTexts));
        sortTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, Arrays.asList(sortTypeTexts));
        ccTypeAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_rv_type_filter_layout, Arrays.asList(cardCircleTypeTexts));


        // Each grid has four columns and the same item spacing taken from the two dimension
        // resources.
        ball_type_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        ball_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), (int) getResources().getDimension(R.dimen.qb_px_8)));
        ball_type_rv.setAdapter(ballTypeAdapter);

        content_type_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        content_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), (int) getResources().getDimension(R.dimen.qb_px_8)));
        content_type_rv.setAdapter(contentTypeAdapter);

        cc_type_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        cc_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), (int) getResources().getDimension(R.dimen.qb_px_8)));
        cc_type_rv.setAdapter(ccTypeAdapter);

        sort_rv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        sort_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_7), (int) getResources().getDimension(R.dimen.qb_px_8)));
        sort_rv.setAdapter(sortTypeAdapter);

        //初始化筛选条件选中
        if (filterSelctedPositions != null) {
            // Each array index is routed to its own adapter. Example: {2,-1,0,1} checks ball item
            // 2, clears content, checks card item 0 and sort item 1. A shorter array leaves the
            // later grids as built, and every index from 3 up lands in the last branch, which
            // reads element 3.
            for (int i = 0; i < filterSelctedPositions.length; i++) {
                if (i == 0) {
                    //球种
                    int selectedPosition = filterSelctedPositions[0];
                    if (selectedPosition != -1) {
                        ballTypeAdapter.check(selectedPosition);
                    } else {
                        ballTypeAdapter.clearAllCheck();
                    }
                } else if (i == 1) {
                    //内容
                    int selectedPosition = filterSelctedPositions[1];
                    if (selectedPosition != -1) {
                        contentTypeAdapter.check(selectedPosition);
                    } else {
                        contentTypeAdapter.clearAllCheck();
                    }
                } else if (i == 2) {
                    //卡种
                    int selectedPosition = filterSelctedPositions[2];
                    if (selectedPosition != -1) {
                        ccTypeAdapter.check(selectedPosition);
                    } else {
                        ccTypeAdapter.clearAllCheck();
                    }
                } else {
                    //排序
                    int selectedPosition = filterSelctedPositions[3];
                    if (selectedPosition != -1) {
                        sortTypeAdapter.check(selectedPosition);
                    } else {
                        sortTypeAdapter.clearAllCheck();
                    }
                }

            }
        }


        // Runs after all four adapters are built, so each null check inside passes.
        setViewlistener();

    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog() refers to the dialog this fragment is showing during onStart, which is when
        // window attributes can be changed.
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout fill the window. Bottom
        // gravity with full width and wrap-content height then docks it as a sheet along the
        // bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    /**
     * 设置监听
     */
    private void setViewlistener() {
        if (ballTypeAdapter != null) {
            ballTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a checked label unchecks it and tapping any other label checks it,
                    // so the user can leave a grid with no selection.
                    if (ballTypeAdapter.isChecked(position)) {
                        ballTypeAdapter.unCheck();
                    } else {
                        ballTypeAdapter.check(position);
                    }
                }
            });
        }
        if (contentTypeAdapter != null) {
            contentTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (contentTypeAdapter.isChecked(position)) {
                        contentTypeAdapter.unCheck();
                    } else {
                        contentTypeAdapter.check(position);
                    }
                }
            });
        }
        if (ccTypeAdapter != null) {
            ccTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ccTypeAdapter.isChecked(position)) {
                        ccTypeAdapter.unCheck();
                    } else {
                        ccTypeAdapter.check(position);
                    }
                }
            });
        }
        if (sortTypeAdapter != null) {
            sortTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (sortTypeAdapter.isChecked(position)) {
                        sortTypeAdapter.unCheck();
                    } else {
                        sortTypeAdapter.check(position);
                    }
                }
            });
        }
        //完成选择
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each adapter reports its current selection. The restore loop reads -1 as no
                // selection, so the same convention carries through.
                int ballTypePosition = ballTypeAdapter.getCurrSelectedPositionn();
                int contentTypePosition = contentTypeAdapter.getCurrSelectedPositionn();
                int ccTypePosition = ccTypeAdapter.getCurrSelectedPositionn();
                int sortTypePosition = sortTypeAdapter.getCurrSelectedPositionn();

                // Event code 1 carries the positions in the same index order as
                // filterSelctedPositions, so a receiver can pass the array back to setMyArguments
                // to reopen with these selections. The false flag means the result is not limited
                // to followed items.
                EventBus.getDefault().post(new NShowCardEventMsg(1, new int[]{ballTypePosition,
                        contentTypePosition, ccTypePosition, sortTypePosition},false));
                dismiss();
            }
        });

        //仅查看关注的
        see_focus_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int ballTypePosition = ballTypeAdapter.getCurrSelectedPositionn();
                int contentTypePosition = contentTypeAdapter.getCurrSelectedPositionn();
                int ccTypePosition = ccTypeAdapter.getCurrSelectedPositionn();
                int sortTypePosition = sortTypeAdapter.getCurrSelectedPositionn();
                // The same four positions as confirm, but the true flag asks for only followed
                // items.
                EventBus.getDefault().post(new NShowCardEventMsg(1, new int[]{ballTypePosition,
                        contentTypePosition, ccTypePosition, sortTypePosition},true));
                dismiss();
            }
        });
        //取消
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without posting, so the receiver keeps whatever filter it had.
                dismiss();
            }
        });
    }


    /**
     * 传入参数
     *
     * @param type                卡圈资讯类型
     * @param filterTypePositions 筛选类型选中的数组
     * @param ballTypeNames       球种名字
     */
    public void setMyArguments(int type, int[] filterTypePositions, List<String> ballTypeNames) {
        // Stores the array reference as given. A null array skips restoring, and all four grids
        // start in their built state.
        this.cCZiXunType = type;
        this.filterSelctedPositions = filterTypePositions;
        // A null name list keeps any names already held. Otherwise the names are copied into the
        // existing list, which the ball adapter is later built over.
        if (ballTypeNames != null) {
            this.allBallTypeNameList.clear();
            this.allBallTypeNameList.addAll(ballTypeNames);
        }
    }



}
