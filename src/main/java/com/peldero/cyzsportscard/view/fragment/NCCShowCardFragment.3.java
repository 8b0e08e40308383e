package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SCPopBallCardTypeRvAdatper;
import com.peldero.cyzsportscard.adapter.SCPopTopicRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import java.util.ArrayList;
import java.util.List;

/**
 * Show-card list fragment whose header holds the sort, category and topic filters. Each filter
 * opens a dropdown popup and triggers a refresh.
 */
public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener {

    private Context context;
    private ImageView sort_arrow_iv;
    private LinearLayout one_ll, ball_type_ll, topic_ll;
    private TextView newest_sort_type_tv, ball_type_tv, topic_type_tv;
    private RadioButton newest_ibtn, hot_rbtn;
    private boolean isRequestingTopicSpokesmanData;
    private int orderType = 2;
    private int topicTagId = -1;
    private int lastSelectedNewestSortPosition = 0;
    /**
     * -1 means nothing has been chosen yet. The same sentinel is used for topicTagId, cateId and
     * lastSelectedTopicPosition.
     */
    private int lastSelectedBallTypePosition = -1;
    private int cateId = -1;
    private int lastSelectedTopicPosition = -1;
    private boolean isNeedMeasureHeader = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root element's layout_ attributes are not applied. The container
        // supplies the layout params instead.
        View contextView = inflater.inflate(R.layout.n_fr_show_card_layout, null);
        return contextView;
    }

    private void measureHeaderLayout() {

        final int screenWidth = DensityUtil.getSceenWidth(context);

        // These widths are read once, when this method is called, and the listener below keeps
        // reusing them. They are only meaningful if the header has already been measured.
        int newest_ibtn_width = newest_ibtn.getMeasuredWidth();
        int hot_rbtn_width = hot_rbtn.getMeasuredWidth();
        int ball_type_ll_width = ball_type_ll.getMeasuredWidth();

        if (topic_ll != null) {
            ViewTreeObserver viewTreeObserver = topic_ll.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener stays attached and fires on every layout pass. Setting this
                    // flag to false is what stops it from resizing the header again.
                    if (isNeedMeasureHeader) {
                        int relativeLayout_margin = (int) getResources().getDimension(R.dimen.qb_px_8);
                        int between_space = (int) getResources().getDimension(R.dimen.qb_px_6);
                        topic_ll.getMeasuredWidth();
                        getResources().getDimension(R.dimen.qb_px_70);

                        // Worked example: screen 1080, buttons 200 and 200, category 250, margin
                        // 16, space 12 gives 1080 - 650 - 32 - 36 = 362 for the topic box. A
                        // negative result would come from wider buttons or a narrow screen.
                        int topic_width = screenWidth - (newest_ibtn_width + hot_rbtn_width + ball_type_ll_width) - relativeLayout_margin * 2 - between_space * 3;

                        ViewGroup.LayoutParams topic_ll_params = topic_ll.getLayoutParams();
                        // Each layout-params cast is guarded, so the sizes and margins are written
                        // only when the parent type matches the one assumed here.
                        if (topic_ll_params instanceof LinearLayout.LayoutParams) {
                            topic_ll_params.width = topic_width;
                            ((LinearLayout.LayoutParams) topic_ll_params).leftMargin = between_space;
                            topic_ll.setLayoutParams(topic_ll_params);
                        }

                        ViewGroup.LayoutParams one_ll_params = one_ll.getLayoutParams();
                        if (one_ll_params instanceof RelativeLayout.LayoutParams) {
                            ((RelativeLayout.LayoutParams) one_ll_params).leftMargin = relativeLayout_margin;
                            ((RelativeLayout.LayoutParams) one_ll_params).rightMargin = relativeLayout_margin;
                            one_ll.setLayoutParams(one_ll_params);
                        }

                        ViewGroup.LayoutParams hot_rbtn_params = hot_rbtn.getLayoutParams();
                        if (hot_rbtn_params instanceof RadioGroup.LayoutParams) {
                            ((RadioGroup.LayoutParams) hot_rbtn_params).leftMargin = between_space;
                            hot_rbtn.setLayoutParams(hot_rbtn_params);
                        }

                        ViewGroup.LayoutParams ball_type_ll_params = ball_type_ll.getLayoutParams();
                        if (ball_type_ll_params instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) ball_type_ll_params).leftMargin = between_space;
                            ball_type_ll.setLayoutParams(ball_type_ll_params);
                        }
                    }
                }
            });
        }
    }

    private CustomPopWindow popWindow;

    /**
     * 最新排序方式弹窗
     */
    private void showNewestSortPopupwindow() {
        View contentView = View.inflate(context, R.layout.pop_showcard_newest_sort_layout, null);
        TextView publish_time_sort_tv = (TextView) contentView.findViewById(R.id.publish_time_sort_tv);
        TextView reply_time_sort_tv = (TextView) contentView.findViewById(R.id.reply_time_sort_tv);

        // 0 means publish-time sort and 1 means reply-time sort. Only these two values are ever
        // stored, so any other value would leave both entries with their layout colours.
        if (lastSelectedNewestSortPosition == 0) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
        } else if (lastSelectedNewestSortPosition == 1) {
            publish_time_sort_tv.setTextColor(getResources().getColor(R.color.black));
            reply_time_sort_tv.setTextColor(getResources().getColor(R.color.red));
        }

        publish_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newest_sort_type_tv.setText(getText(R.string.publish_time_sort));
                lastSelectedNewestSortPosition = 0;
                // Publish-time sort maps to orderType 2, which matches the field's default, and
                // reply-time sort maps to 1.
                orderType = 2;
                goRefeshData(true);
                popWindow.dissmiss();
            }
        });

        reply_time_sort_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newest_sort_type_tv.setText(getText(R.string.reply_time_sort));
                lastSelectedNewestSortPosition = 1;
                orderType = 1;
                goRefeshData(true);
                popWindow.dissmiss();
            }
        });

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Puts the arrow back to its down state however the popup closes,
                        // including an outside touch.
                        sort_arrow_iv.setBackgroundResource(R.mipmap.arrow_down_sort);
                    }
                })
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        // measure(0, 0) uses UNSPECIFIED specs, which yields the wrap-content width before the
        // popup is shown. The offset needs that width.
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // The negative offset moves the popup left, so its right edge sits just past the arrow's
        // right edge. Example: arrow 30, gap 2, popup 200 gives xOff = -168.
        int xOff = (int) (sort_arrow_iv.getMeasuredWidth() + getResources().getDimension(R.dimen.qb_px_2)) - popupWindow_width;
        int yOff = (int) getResources().getDimension(R.dimen.qb_px_4);
        popWindow.showAsDropDown(sort_arrow_iv, xOff, yOff);
    }


    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();
    private SCPopBallCardTypeRvAdatper scPopBallCardTypeRvAdatper;

    private void showBallTypePopupwindow() {
        View contentView = View.inflate(context, R.layout.dialog_ball_card_type_layout, null);
        RecyclerView ball_type_rv = (RecyclerView) contentView.findViewById(R.id.ball_type_rv);
        ball_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ball_type_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtil.dip2px(context, 0.5f)).colorResId(R.color.deep_gray).build());

        // The adapter is created once and reused each time the popup opens. The last choice is
        // pushed back in so the previous selection stays highlighted.
        if (scPopBallCardTypeRvAdatper == null) {
            scPopBallCardTypeRvAdatper = new SCPopBallCardTypeRvAdatper(R.layout.item_rv_sc_ball_card_type_pop, categoryLists);
            scPopBallCardTypeRvAdatper.setSelectedPosition(lastSelectedBallTypePosition);
            ball_type_rv.setAdapter(scPopBallCardTypeRvAdatper);
        } else {
            scPopBallCardTypeRvAdatper.setSelectedPosition(lastSelectedBallTypePosition);
            ball_type_rv.setAdapter(scPopBallCardTypeRvAdatper);
        }


        scPopBallCardTypeRvAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // popWindow is one field shared by all three popups. Checking isShowing avoids
                // dismissing a popup that is already closed.
                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    popWindow.dissmiss();
                }

                lastSelectedBallTypePosition = position;

                // The adapter is built on this same list, so the clicked position indexes straight
                // into it.
                ShowCardTypeInfo showCardTypeInfo = categoryLists.get(position);
                cateId = showCardTypeInfo.getId();
                String cateName = showCardTypeInfo.getCateName();
                ball_type_ll.setSelected(true);
                // Position 0 is the "all" entry. It shows the generic category label and clears
                // the selected state, while cateId still takes that entry's id.
                if (0 == position) {
                    ball_type_tv.setText(getString(R.string.fenlei));
                    ball_type_ll.setSelected(false);
                } else {
                    ball_type_tv.setText(cateName);
                    ball_type_ll.setSelected(true);
                }

                goRefeshData(true);
            }
        });

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // Centres the popup under the category box. Example: box 200 and popup 300 give xOff =
        // -50.
        int xOff = ball_type_ll.getWidth() / 2 - popupWindow_width / 2;//显示在分类的下方中间
        popWindow.showAsDropDown(ball_type_ll, xOff, 0);
    }


    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList = new ArrayList<>();
    private SCPopTopicRvAdapter scPopTopicRvAdapter;

    private void showTopicTagPopupwindow() {
        View contentView = View.inflate(context, R.layout.dialog_sc_topic_layout, null);
        RecyclerView topic_rv = (RecyclerView) contentView.findViewById(R.id.topic_rv);
        ImageView arrow_up_iv = (ImageView) contentView.findViewById(R.id.arrow_up_iv);

        topic_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        topic_rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtil.dip2px(context, 0.5f)).colorResId(R.color.deep_gray).build());


        // Same reuse pattern as the category adapter: one instance, with the remembered selection
        // restored on every opening.
        if (scPopTopicRvAdapter == null) {
            scPopTopicRvAdapter = new SCPopTopicRvAdapter(R.layout.item_rv_sc_topic_pop, allTopicList);
            scPopTopicRvAdapter.setSelectedPosition(lastSelectedTopicPosition);
            topic_rv.setAdapter(scPopTopicRvAdapter);
        } else {
            scPopTopicRvAdapter.setSelectedPosition(lastSelectedTopicPosition);
            topic_rv.setAdapter(scPopTopicRvAdapter);
        }

        scPopTopicRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (popWindow != null && popWindow.getPopupWindow().isShowing()) {
                    popWindow.dissmiss();
                }

                lastSelectedTopicPosition = position;

                CardBarTopicInfo.DataBean.EventListBean eventListBean = allTopicList.get(position);
                topicTagId = eventListBean.getId();
                String topicTag = eventListBean.getTag();

                // Position 0 is the "all" entry. It resets the label and clears the selected
                // state, but topicTagId still takes that entry's id.
                if (0 == position) {//0：点击全部
                    isNeedMeasureHeader = false;
                    topic_type_tv.setTextSize(14);
                    resetHeaderLayout();
                } else {//非0：点击其他
                    // Tags longer than two characters switch to a smaller font and a recomputed
                    // header width. Null, empty or short tags keep the default layout.
                    if (topicTag != null && topicTag.length() > 2) {
                        isNeedMeasureHeader = true;
                        topic_type_tv.setTextSize(12);
                        measureHeaderLayout();
                    } else {
                        isNeedMeasureHeader = false;
                        topic_type_tv.setTextSize(14);
                        resetHeaderLayout();
                    }
                }

                topic_ll.setSelected(true);

                if (0 == position) {
                    topic_type_tv.setText(getString(R.string.topic));
                    topic_ll.setSelected(false);
                } else {
                    topic_type_tv.setText(topicTag);
                    topic_ll.setSelected(true);
                }

                // Requests tagged 66 are cancelled only while the flag says one is in flight, and
                // this happens before the request for the new topic is started.
                if (isRequestingTopicSpokesmanData) {
                    OkGo.getInstance().cancelTag(66);
                }
                getTopicSpokesmanData(topicTagId);

                goRefeshData(true);
            }
        });

        //设置三角形的位置居中
        int topic_ll_width = topic_ll.getWidth();
        ViewGroup.LayoutParams arrow_up_iv_params = arrow_up_iv.getLayoutParams();
        if (arrow_up_iv_params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) arrow_up_iv_params).rightMargin = topic_ll_width / 2;
        }
        arrow_up_iv.setLayoutParams(arrow_up_iv_params);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        View popupWindow_View = popWindow.getPopupWindow().getContentView();
        popupWindow_View.measure(0, 0);
        int popupWindow_width = popupWindow_View.getMeasuredWidth();
        // Right alignment: the popup's right edge matches topic_ll's right edge. A popup wider
        // than the box gets a negative offset and extends to the left.
        int xOff = topic_ll.getWidth() - popupWindow_width;//显示在主题的下方，右侧对齐
        popWindow.showAsDropDown(topic_ll, xOff, 0);
    }


}
