/*
 * Binds a list of posts for a ListView, picking one of seven row layouts from how many
 * comma-separated image addresses a post's images string holds (none, or one to six).
 * getItemViewType splits that string to choose the type, and getView inflates the matching layout
 * once, caches its child views in a holder kept in the row's tag, then fills text, counts, like
 * icon and images from the post at that position. Each bind also re-registers click handlers that
 * forward the row position to the listener set through setListener. replaceAll swaps in a new list
 * and asks the list view to redraw.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of different shapes share one adapter, so the list view recycles a row only into a row of
 * the same type; this relies on getItemViewType and getViewTypeCount agreeing.
 */
public class PCShowCardLvAdatper extends BaseAdapter{

    /**
     * Used to inflate layouts, load images, read strings and show toasts; kept for the adapter's
     * whole life.
     */
    private Context context;
    /**
     * Read by getCount, getItem, getItemViewType and getView; may be null, in which case getCount
     * reports 0 rows.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList;
    /**
     * Number of row layouts reported to the list view; the type constants below run from 0 to 6,
     * so every returned type stays below this count.
     */
    private final int TOTAL_ITEM_COUNT = 7;
    /**
     * Type for a post whose images string is null or empty; also what the fallback in
     * getItemViewType returns, as BaseAdapter's default type is 0.
     */
    private final int NO_PIC_ITEM_TYPE = 0;
    private final int ONE_ITEM_TYPE = 1;
    private final int TWO_ITEM_TYPE = 2;
    private final int THREE_ITEM_TYPE = 3;
    private final int FOUR_ITEM_TYPE = 4;
    private final int FIVE_ITEM_TYPE = 5;
    private final int SIX_ITEM_TYPE = 6;

    /**
     * In the shown code this list is only cleared, in replaceAll.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * These holder fields are reassigned on every getView call, so each one refers to the holder
     * of the row of that type bound most recently, not to any fixed row.
     */
    private NoPicViewHolder noPicViewHolder;
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SixViewHolder sixVh;

    /**
     * Fetched once from getInstance and reused for every avatar and image load.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * When true, a tap on the bean area shows a toast and the listener's onTouDou is never called.
     */
    private boolean isSelfTieziOrShowcard;
    /**
     * Null until setListener is called; every click handler checks for null, so taps before then
     * do nothing.
     */
    private IShowCardItemOperateListener listener;

    /**
     * Stores the given list itself, so the adapter and the caller share the same list object.
     */
    public PCShowCardLvAdatper(Context _context, List<PCTieziAndShowCardInfo.DataBean.CirclesBean> _allDataList,
                               boolean _isSelfTieziOrShowcard){
        this.context = _context;
        this.allDataList = _allDataList;
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        this.isSelfTieziOrShowcard = _isSelfTieziOrShowcard;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never asks for a row and getItem never
        // touches the null list.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        // The list view keeps one recycle pool per type, so this must be larger than the biggest
        // value getItemViewType returns (6).
        return TOTAL_ITEM_COUNT;//返回item布局的种类数
    }

    @Override
    public int getItemViewType(int position) {//这个必须重写，用来区分返回不同布局位置
        // The type is chosen from the number of parts in the images string, split on commas.
        Object itemO = getItem(position);
        if (itemO instanceof PCTieziAndShowCardInfo.DataBean.CirclesBean) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = (PCTieziAndShowCardInfo.DataBean.CirclesBean) itemO;

            String images = circlesBean.getImages();
            // A null or empty string gives type 0, the layout without any picture.
            if(TextUtils.isEmpty(images)){//无图片的时候
                return NO_PIC_ITEM_TYPE;
            }else{
                // No comma means exactly one address, handled by the else branch as type 1.
                if(images.contains(",")){
                    // Example: "a.jpg,b.jpg,c.jpg" splits into 3 parts and returns
                    // THREE_ITEM_TYPE; "a.jpg,b.jpg" returns TWO_ITEM_TYPE.
                    String[] split = images.split(",");
                    if(split.length == 2){
                        return TWO_ITEM_TYPE;
                    }else if(split.length == 3){
                        return THREE_ITEM_TYPE;
                    }else if(split.length == 4){
                        return FOUR_ITEM_TYPE;
                    }else if(split.length == 5){
                        return FIVE_ITEM_TYPE;
                    }else if(split.length == 6){
                        return SIX_ITEM_TYPE;
                    }
                }else{
                    // A non-empty string without a comma, such as "a.jpg", is a single image.
                    return ONE_ITEM_TYPE;
                }

            }
        }
        // Reached when the comma split gives a part count outside 2 to 6, for example seven or
        // more addresses; BaseAdapter returns 0 here, so such posts use the no-picture layout.
        return super.getItemViewType(position);
    }

    @Override
    public Object getItem(int position) {
        // Only called with positions below getCount, so the list is non-null whenever this runs.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type decides both which layout a new row inflates and which holder class a recycled
        // row's tag is cast to; because the list view recycles only within a type, the cast in
        // each else branch matches the tag that branch set earlier.
        int itemViewType = getItemViewType(position);
        // A non-null convertView is a row of the same type that has scrolled off and is reused
        // here instead of inflating a new one.
        View view = convertView;
        switch (itemViewType) {
            case NO_PIC_ITEM_TYPE:
                // First use of this row: inflate the layout and look up each child once, so later
                // binds skip the findViewById calls.
                if(view == null){
                    noPicViewHolder = new NoPicViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_no_pic_layout, null);
                    noPicViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    noPicViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    noPicViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    noPicViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    noPicViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    noPicViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    noPicViewHolder.desc_tv = (TextView) view.findViewById(R.id.desc_tv);
                    noPicViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    noPicViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    noPicViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    noPicViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    noPicViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    noPicViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    noPicViewHolder.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    noPicViewHolder.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    noPicViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    noPicViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    // Keeping the holder in the tag lets a recycled row get back its child views
                    // without searching the view tree again.
                    view.setTag(noPicViewHolder);
                }else{
                    // Recycled row: the children were found when it was first inflated, and only
                    // the data below changes.
                    noPicViewHolder = (NoPicViewHolder)view.getTag();
                }

                // Every field below is set on each bind, because a recycled row still shows the
                // previous post's values until overwritten.
                PCTieziAndShowCardInfo.DataBean.CirclesBean noPicCirclesBean = allDataList.get(position);

                // The avatar is loaded asynchronously into the circle image view from the post's
                // userPic address.
                this.glideLoadUtils.glideLoad(context, noPicCirclesBean.getUserPic(), noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(noPicCirclesBean.getUsername());
                // The level number is shown after the "LV" prefix, so level 5 reads "LV5".
                noPicViewHolder.level_tv.setText("LV"+noPicCirclesBean.getLevel());
                noPicViewHolder.title_tv.setText(noPicCirclesBean.getTitle());
                noPicViewHolder.publish_time_tv.setText(noPicCirclesBean.getCreateTime());
                noPicViewHolder.desc_tv.setText(noPicCirclesBean.getContent());
                noPicViewHolder.circle_flag_tv.setText(noPicCirclesBean.getBarsFlag());
                // Comment, like, share and view counts go through StringUtils.formatNumber before
                // display; in this layout the bean count is formatted with formatNumber as well.
                noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(noPicCirclesBean.getCommCounts()));
                noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(noPicCirclesBean.getCounts()));
                noPicViewHolder.bean_num_tv.setText(StringUtils.formatNumber(noPicCirclesBean.getCardBean()));
                noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(noPicCirclesBean.getShareCount()));
                noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(noPicCirclesBean.getViewCount()));

                // Only 0 and 1 change the like icon; any other value leaves whatever background
                // the recycled row last had.
                int isLike = noPicCirclesBean.getIsLike();
                if (isLike == 0) {//本贴没有被赞
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {//已经赞了
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    noPicViewHolder.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    noPicViewHolder.toudou_ll.setVisibility(View.VISIBLE);
                }

                // Each handler captures the final position of this bind; since handlers are set
                // again on every bind, a recycled row always reports its current position rather
                // than an earlier one.
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                // Share taps forward the position to onShare; nothing happens while no listener is
                // set.
                noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                // The whole comment area is clickable, not just its count text.
                noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                // The adapter does not change the icon or count on tap; it only reports the
                // position to onZan, and the new state shows after the data changes and the row is
                // bound again.
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                // Bean taps are checked against isSelfTieziOrShowcard at click time, so the flag
                // given to the constructor decides whether onTouDou can be reached.
                noPicViewHolder.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On the user's own posts a toast with can_not_toudou_for_self is shown
                        // and the method returns before calling the listener.
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                // Taps on the row outside the child views that have their own handlers reach this
                // handler and open the detail through onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });

                break;
            // One image: the images string is a single address, used as is without splitting.
            case ONE_ITEM_TYPE:
                if(view == null){
                    oneVh = new OneViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_one_layout, null);
                    oneVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    oneVh.pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
                    oneVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    oneVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    oneVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    oneVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    oneVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    oneVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    oneVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    oneVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(oneVh);
                }else {
                    oneVh = (OneViewHolder)view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean onePicCirclesBean = allDataList.get(position);
                // This avatar load passes an extra resource argument, R.mipmap.avatar, which the
                // other layouts do not pass.
                this.glideLoadUtils.glideLoad(context, onePicCirclesBean.getUserPic(), oneVh.avatar_civ, R.mipmap.avatar);

                oneVh.nick_name_tv.setText(onePicCirclesBean.getUsername());
                oneVh.level_tv.setText("LV" + onePicCirclesBean.getLevel());
                oneVh.publish_time_tv.setText(onePicCirclesBean.getCreateTime());
                // Any exception thrown while reading or loading the picture is caught and logged
                // under the "CircleAdapter" tag, so the rest of the row is still bound.
                try {
                    String pics = onePicCirclesBean.getImages();
                    // The whole images string is handed to the loader, since getItemViewType only
                    // picks this type when it holds no comma.
                    this.glideLoadUtils.glideLoad(context, pics, oneVh.pic_iv);
                }catch (Exception e){
                    Log.e("CircleAdapter", e.getMessage());
                }
                oneVh.title_tv.setText(onePicCirclesBean.getTitle());
                oneVh.circle_flag_tv.setText(onePicCirclesBean.getBarsFlag());
                oneVh.evalu_tv.setText(StringUtils.formatNumber(onePicCirclesBean.getCommCounts()));
                oneVh.zan_operate_tv.setText(StringUtils.formatNumber(onePicCirclesBean.getCounts()));
                // In the picture layouts the bean count uses StringUtils.formatBeanCount, while
                // the other counts use formatNumber.
                oneVh.bean_num_tv.setText(StringUtils.formatBeanCount(onePicCirclesBean.getCardBean()));
                oneVh.share_count_tv.setText(StringUtils.formatNumber(onePicCirclesBean.getShareCount()));
                oneVh.see_count_tv.setText(StringUtils.formatNumber(onePicCirclesBean.getViewCount()));

                int isLike1 = onePicCirclesBean.getIsLike();
                if (isLike1 == 0) {//本贴没有被赞
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike1 == 1) {//已经赞了
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    oneVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    oneVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                oneVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Two images: getItemViewType only picks this type when the comma split gives exactly
            // two parts.
            case TWO_ITEM_TYPE:
                if(view == null){
                    twoVh = new TwoViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_two_layout, null);
                    twoVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    twoVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    twoVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    twoVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    twoVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    twoVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    twoVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    twoVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    twoVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    twoVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    twoVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    twoVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    twoVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    twoVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    twoVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(twoVh);
                }else {
                    twoVh = (TwoViewHolder)view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean twoPicCirclesBean = allDataList.get(position);

                this.glideLoadUtils.glideLoad(context, twoPicCirclesBean.getUserPic(), twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(twoPicCirclesBean.getUsername());
                twoVh.level_tv.setText("LV"+twoPicCirclesBean.getLevel());
                twoVh.publish_time_tv.setText(twoPicCirclesBean.getCreateTime());
                try {
                    String pics = twoPicCirclesBean.getImages();
                    // Splitting again here gives the same two parts getItemViewType counted, so
                    // indexes 0 and 1 are present as long as the images string has not changed in
                    // between.
                    String[] split = pics.split(",");
                    // The first address fills the left-hand slot and the second the next one, in
                    // the order they appear in the string.
                    this.glideLoadUtils.glideLoad(context, split[0], twoVh.one_pic_iv);
                    this.glideLoadUtils.glideLoad(context, split[1], twoVh.two_pic_iv);
                }catch (Exception e){
                    // A failure here skips only the picture loads; title, counts and handlers
                    // below are still set.
                    Log.e("CircleAdapter", e.getMessage());
                }
                twoVh.title_tv.setText(twoPicCirclesBean.getTitle());
                twoVh.circle_flag_tv.setText(twoPicCirclesBean.getBarsFlag());
                twoVh.evalu_tv.setText(StringUtils.formatNumber(twoPicCirclesBean.getCommCounts()));
                twoVh.zan_operate_tv.setText(StringUtils.formatNumber(twoPicCirclesBean.getCounts()));
                twoVh.bean_num_tv.setText(StringUtils.formatBeanCount(twoPicCirclesBean.getCardBean()));
                twoVh.share_count_tv.setText(StringUtils.formatNumber(twoPicCirclesBean.getShareCount()));
                twoVh.see_count_tv.setText(StringUtils.formatNumber(twoPicCirclesBean.getViewCount()));

                int isLike2 = twoPicCirclesBean.getIsLike();
                if (isLike2 == 0) {//本贴没有被赞
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike2 == 1) {//已经赞了
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    twoVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    twoVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                twoVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });

                break;
            // Three images, bound with a loop instead of a try block; the same pattern repeats for
            // four, five and six images with more slots.
            case THREE_ITEM_TYPE:
                if(view == null){
                    threeVh = new ThreeViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_three_layout, null);
                    threeVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    threeVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    threeVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    threeVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    threeVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    threeVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    threeVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    threeVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    threeVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    threeVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    threeVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    threeVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    threeVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    threeVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    threeVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    threeVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    threeVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(threeVh);
                }else {
                    threeVh =(ThreeViewHolder) view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean threePicCirclesBean = allDataList.get(position);

                this.glideLoadUtils.glideLoad(context, threePicCirclesBean.getUserPic(), threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(threePicCirclesBean.getUsername());
                threeVh.level_tv.setText("LV"+threePicCirclesBean.getLevel());
                // Read again rather than reusing the value from getItemViewType, since that method
                // keeps no state.
                String pics = threePicCirclesBean.getImages();
                // The null and comma checks guard the split; when they fail no picture is loaded
                // and the slots keep what the recycled row showed.
                if(pics != null && pics.contains(",")){
                    String[] picArr = pics.split(",");
                    // Each index is routed to its own slot, and indexes past the last slot are
                    // ignored, so extra parts could never overrun the holder. Example: "a,b,c"
                    // loads a, b and c into slots one, two and three.
                    for(int i = 0;i < picArr.length;i++){
                        if(i == 0){
                            this.glideLoadUtils.glideLoad(context, picArr[0], threeVh.one_pic_iv);
                        }else if(i == 1){
                            this.glideLoadUtils.glideLoad(context, picArr[1], threeVh.two_pic_iv);
                        }else if(i == 2){
                            this.glideLoadUtils.glideLoad(context, picArr[2], threeVh.three_pic_iv);
                        }
                    }
                }
                threeVh.title_tv.setText(threePicCirclesBean.getTitle());
                threeVh.circle_flag_tv.setText(threePicCirclesBean.getBarsFlag());
                // In these multi-picture layouts the publish time is set after the title and tag,
                // unlike the no-picture and one-picture layouts; the order has no effect on the
                // result.
                threeVh.publish_time_tv.setText(threePicCirclesBean.getCreateTime());
                threeVh.evalu_tv.setText(StringUtils.formatNumber(threePicCirclesBean.getCommCounts()));
                threeVh.zan_operate_tv.setText(StringUtils.formatNumber(threePicCirclesBean.getCounts()));
                threeVh.bean_num_tv.setText(StringUtils.formatBeanCount(threePicCirclesBean.getCardBean()));
                threeVh.share_count_tv.setText(StringUtils.formatNumber(threePicCirclesBean.getShareCount()));
                threeVh.see_count_tv.setText(StringUtils.formatNumber(threePicCirclesBean.getViewCount()));

                int isLike3 = threePicCirclesBean.getIsLike();
                if (isLike3 == 0) {//本贴没有被赞
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike3 == 1) {//已经赞了
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    threeVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    threeVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                threeVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Four images, each index 0 to 3 mapped to its own slot.
            case FOUR_ITEM_TYPE:
                if(view == null){
                    fourVh = new FourViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_four_layout, null);
                    fourVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    fourVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    fourVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    fourVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    fourVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    fourVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    fourVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    fourVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    fourVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    fourVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    fourVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    fourVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    fourVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    fourVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    fourVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    fourVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    fourVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    fourVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    fourVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fourVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(fourVh);
                }else {
                    fourVh =(FourViewHolder) view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean fourPicCirclesBean = allDataList.get(position);

                this.glideLoadUtils.glideLoad(context, fourPicCirclesBean.getUserPic(), fourVh.avatar_civ);
                fourVh.nick_name_tv.setText(fourPicCirclesBean.getUsername());
                fourVh.level_tv.setText("LV"+fourPicCirclesBean.getLevel());
                String fourPics = fourPicCirclesBean.getImages();
                // Same guard as the three-image case; a null or comma-free string leaves all four
                // slots untouched.
                if(fourPics != null && fourPics.contains(",")){
                    String[] picArr = fourPics.split(",");
                    // Example: "a,b,c,d" gives picArr of length 4, and indexes 0 to 3 fill slots
                    // one to four in turn.
                    for(int i = 0;i < picArr.length;i++){
                        if(i == 0){
                            this.glideLoadUtils.glideLoad(context, picArr[0], fourVh.one_pic_iv);
                        }else if(i == 1){
                            this.glideLoadUtils.glideLoad(context, picArr[1], fourVh.two_pic_iv);
                        }else if(i == 2){
                            this.glideLoadUtils.glideLoad(context, picArr[2], fourVh.three_pic_iv);
                        }else if(i == 3){
                            this.glideLoadUtils.glideLoad(context, picArr[3], fourVh.four_pic_iv);
                        }
                    }
                }
                fourVh.title_tv.setText(fourPicCirclesBean.getTitle());
                fourVh.circle_flag_tv.setText(fourPicCirclesBean.getBarsFlag());
                fourVh.publish_time_tv.setText(fourPicCirclesBean.getCreateTime());
                fourVh.evalu_tv.setText(StringUtils.formatNumber(fourPicCirclesBean.getCommCounts()));
                fourVh.zan_operate_tv.setText(StringUtils.formatNumber(fourPicCirclesBean.getCounts()));
                fourVh.bean_num_tv.setText(StringUtils.formatBeanCount(fourPicCirclesBean.getCardBean()));
                fourVh.share_count_tv.setText(StringUtils.formatNumber(fourPicCirclesBean.getShareCount()));
                fourVh.see_count_tv.setText(StringUtils.formatNumber(fourPicCirclesBean.getViewCount()));

                int isLike4 = fourPicCirclesBean.getIsLike();
                if (isLike4 == 0) {//本贴没有被赞
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike4 == 1) {//已经赞了
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    fourVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    fourVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                fourVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Five images, each index 0 to 4 mapped to its own slot.
            case FIVE_ITEM_TYPE:
                if(view == null){
                    fiveVh = new FiveViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_five_layout, null);
                    fiveVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    fiveVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    fiveVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    fiveVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    fiveVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    fiveVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    fiveVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    fiveVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    fiveVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    fiveVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    fiveVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    fiveVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    fiveVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    fiveVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    fiveVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    fiveVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    fiveVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    fiveVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    fiveVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    fiveVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fiveVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(fiveVh);
                }else {
                    fiveVh =(FiveViewHolder) view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean fivePicCirclesBean = allDataList.get(position);

                this.glideLoadUtils.glideLoad(context, fivePicCirclesBean.getUserPic(), fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(fivePicCirclesBean.getUsername());
                fiveVh.level_tv.setText("LV"+fivePicCirclesBean.getLevel());
                String fivePics = fivePicCirclesBean.getImages();
                // Same guard and loop as the smaller cases, extended to a fifth slot.
                if(fivePics != null && fivePics.contains(",")){
                    String[] picArr = fivePics.split(",");
                    for(int i = 0;i < picArr.length;i++){
                        if(i == 0){
                            this.glideLoadUtils.glideLoad(context, picArr[0], fiveVh.one_pic_iv);
                        }else if(i == 1){
                            this.glideLoadUtils.glideLoad(context, picArr[1], fiveVh.two_pic_iv);
                        }else if(i == 2){
                            this.glideLoadUtils.glideLoad(context, picArr[2], fiveVh.three_pic_iv);
                        }else if(i == 3){
                            this.glideLoadUtils.glideLoad(context, picArr[3], fiveVh.four_pic_iv);
                        }else if(i == 4){
                            this.glideLoadUtils.glideLoad(context, picArr[4], fiveVh.five_pic_iv);
                        }
                    }
                }
                fiveVh.title_tv.setText(fivePicCirclesBean.getTitle());
                fiveVh.circle_flag_tv.setText(fivePicCirclesBean.getBarsFlag());
                fiveVh.publish_time_tv.setText(fivePicCirclesBean.getCreateTime());
                fiveVh.evalu_tv.setText(StringUtils.formatNumber(fivePicCirclesBean.getCommCounts()));
                fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(fivePicCirclesBean.getCounts()));
                fiveVh.bean_num_tv.setText(StringUtils.formatBeanCount(fivePicCirclesBean.getCardBean()));
                fiveVh.share_count_tv.setText(StringUtils.formatNumber(fivePicCirclesBean.getShareCount()));
                fiveVh.see_count_tv.setText(StringUtils.formatNumber(fivePicCirclesBean.getViewCount()));

                int isLike5 = fivePicCirclesBean.getIsLike();
                if (isLike5 == 0) {//本贴没有被赞
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike5 == 1) {//已经赞了
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    fiveVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    fiveVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                fiveVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Six images, the largest layout; seven or more parts never reach this branch because
            // getItemViewType returns only values 0 to 6.
            case SIX_ITEM_TYPE:
                if(view == null){
                    sixVh = new SixViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_six_layout, null);
                    sixVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    sixVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    sixVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    sixVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    sixVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    sixVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    sixVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    sixVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    sixVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    sixVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
                    sixVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    sixVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    sixVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    sixVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    sixVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    sixVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    sixVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    sixVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    sixVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                    sixVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                    sixVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    sixVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);

                    view.setTag(sixVh);
                }else {
                    sixVh =(SixViewHolder) view.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean sixPicCirclesBean = allDataList.get(position);

                this.glideLoadUtils.glideLoad(context, sixPicCirclesBean.getUserPic(), sixVh.avatar_civ);
                sixVh.nick_name_tv.setText(sixPicCirclesBean.getUsername());
                sixVh.level_tv.setText("LV"+sixPicCirclesBean.getLevel());
                String sixPics = sixPicCirclesBean.getImages();
                // Same guard as the other multi-picture cases, with indexes 0 to 5 routed to six
                // slots.
                if(sixPics != null && sixPics.contains(",")){
                    String[] picArr = sixPics.split(",");
                    for(int i = 0;i < picArr.length;i++){
                        if(i == 0){
                            this.glideLoadUtils.glideLoad(context, picArr[0], sixVh.one_pic_iv);
                        }else if(i == 1){
                            this.glideLoadUtils.glideLoad(context, picArr[1], sixVh.two_pic_iv);
                        }else if(i == 2){
                            this.glideLoadUtils.glideLoad(context, picArr[2], sixVh.three_pic_iv);
                        }else if(i == 3){
                            this.glideLoadUtils.glideLoad(context, picArr[3], sixVh.four_pic_iv);
                        }else if(i == 4){
                            this.glideLoadUtils.glideLoad(context, picArr[4], sixVh.five_pic_iv);
                        }else if(i == 5){
                            this.glideLoadUtils.glideLoad(context, picArr[5], sixVh.six_pic_iv);
                        }
                    }
                }
                sixVh.title_tv.setText(sixPicCirclesBean.getTitle());
                sixVh.circle_flag_tv.setText(sixPicCirclesBean.getBarsFlag());
                sixVh.publish_time_tv.setText(sixPicCirclesBean.getCreateTime());
                sixVh.evalu_tv.setText(StringUtils.formatNumber(sixPicCirclesBean.getCommCounts()));
                sixVh.zan_operate_tv.setText(StringUtils.formatNumber(sixPicCirclesBean.getCounts()));
                sixVh.bean_num_tv.setText(StringUtils.formatBeanCount(sixPicCirclesBean.getCardBean()));
                sixVh.share_count_tv.setText(StringUtils.formatNumber(sixPicCirclesBean.getShareCount()));
                sixVh.see_count_tv.setText(StringUtils.formatNumber(sixPicCirclesBean.getViewCount()));

                // Here the bean handler is registered before the like icon and visibility are set;
                // it behaves the same as in the other layouts because it only reads fields when
                // tapped.
                sixVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isSelfTieziOrShowcard){
                            ToastUtils.show(context, context.getString(R.string.can_not_toudou_for_self));
                            return;
                        }
                        if(listener != null){
                            listener.onTouDou(position);
                        }
                    }
                });


                int isLike6 = sixPicCirclesBean.getIsLike();
                if (isLike6 == 0) {//本贴没有被赞
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike6 == 1) {//已经赞了
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                if(isSelfTieziOrShowcard){
                    sixVh.toudou_ll.setVisibility(View.VISIBLE);
                }else{
                    sixVh.toudou_ll.setVisibility(View.VISIBLE);
                }

                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onShare(position);
                        }
                    }
                });

                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onEvaluate(position);
                        }
                    }
                });

                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onZan(position);
                        }
                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener != null){
                            listener.onDetail(position);
                        }
                    }
                });
                break;
        }

        // Returns the row inflated or recycled above; every type from 0 to 6 has a case, so the
        // view is always set before this point.
        return view;
    }

    /**
     * 把跟改变完参数的adapter的allData集合重新赋值
     */
    public void replaceAll(List<PCTieziAndShowCardInfo.DataBean.CirclesBean> _allDataList){
        // A null argument is ignored: the old list stays and no redraw is requested.
        if(_allDataList != null){
            allDataList = _allDataList;
            // Cleared so that no stored positions carry over to the new list.
            if(checkPositionList != null) {
                checkPositionList.clear();
            }
            // Makes the list view call getCount and getView again, so every row is rebound from
            // the new list.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the child views of the no-picture layout; it alone has desc_tv, which shows the post
     * content.
     */
    private class NoPicViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        TextView desc_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        LinearLayout toudou_ll;
        TextView bean_num_tv;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the one-picture layout, with a single pic_iv slot.
     */
    private class OneViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the two-picture layout; one_pic_iv and two_pic_iv take the first and second
     * addresses.
     */
    private class TwoViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        LinearLayout toudou_ll;
        TextView bean_num_tv;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the three-picture layout; slots are named by the index of the address they
     * show, plus one.
     */
    private class ThreeViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the four-picture layout, slots one to four.
     */
    private class FourViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the five-picture layout, slots one to five.
     */
    private class FiveViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Child views of the six-picture layout, slots one to six.
     */
    private class SixViewHolder{
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
        TextView title_tv;
        TextView publish_time_tv;
        TextView circle_flag_tv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView share_count_tv;
        TextView see_count_tv;
    }

    /**
     * Can be called before or after the list is shown, since click handlers read the field when
     * tapped; passing null turns all row actions into no-ops.
     */
    public void setListener(IShowCardItemOperateListener _listener){
        this.listener = _listener;
    }

}
