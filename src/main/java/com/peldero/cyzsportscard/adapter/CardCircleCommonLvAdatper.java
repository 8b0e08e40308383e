/*
 * Binds a list of card-circle posts to a ListView, picking one of three row layouts for each post
 * from its images string: no images, one image, or several comma-separated images shown in a
 * horizontal RecyclerView through CardCircleCommonPicAdapter. getView runs in stages. It first
 * inflates or reuses the row and its holder. It then fills in the text, avatar, like icon and
 * selection button. Finally it attaches click handlers that forward share, comment, like and
 * detail taps to the listener by position. getView, the toggle handlers, checkAll and the public
 * accessors all share one list of selected positions, and every change to it calls
 * notifyDataSetChanged so rows redraw their selection icon.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.module.model.CardCircelCommonInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//卡片圈普通列表的适配器
public class CardCircleCommonLvAdatper extends BaseAdapter {
    /**
     * Used to inflate rows, read the fans label and like drawables, and hand to the image loader
     * and the nested picture adapter.
     */
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * The backing posts: getCount, getItem and getView read them by position, and replaceAll swaps
     * the whole list.
     */
    private List<CardCircelCommonInfo.DataBean> allDataList;
    /**
     * Must equal the number of distinct values getItemViewType can return, so ListView keeps one
     * recycle pool per layout and never hands a row of one layout to another type.
     */
    private final int TOTAL_ITEM_COUNT = 3;//总共的条目类型的数量
    private final int ONE_ITEM_TYPE = 0;//只有文字的条目类型
    private final int TWO_ITEM_TYPE = 1;//有一张图片的条目类型
    private final int THREE_ITEM_TYPE = 2;//多张图片的条目类型

    /**
     * Positions of selected rows, held as boxed Integers; they index into allDataList, which is
     * why replaceAll and turning selection mode on both clear them.
     */
    private List<Integer> checkPositionList = new ArrayList<>();

    /**
     * When false, every row hides its selection button on its next bind.
     */
    private boolean isShowCheckBox = false;//是否显示checkBox按钮

    /**
     * Receives share, comment, like and detail taps; while it is null those taps do nothing.
     */
    private ICardCircleItemOperateListener listener;

    /**
     * Keeps the given list itself as the backing data; a null list is tolerated by getCount, which
     * then reports no rows.
     */
    public CardCircleCommonLvAdatper(Context context, List<CardCircelCommonInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allDataList = allDataList;
    }

    /**
     * Holders for the row being bound in the current getView call: the first switch assigns the
     * one matching the type, and the later switches read it, so only the holder for this
     * position's type is meaningful during a call.
     */
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of failing.
        return (allDataList != null) ? allDataList.size() : 0;
    }

    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list or an out-of-range position; getItemViewType depends on this
        // element.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever replaceAll changes the order of
        // posts.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is decided first because ListView only passes back a convertView from the same
        // type's pool, which makes the casts of getTag below match the layout.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case ONE_ITEM_TYPE:
                // No recycled row is available, so the type's layout is inflated, its child views
                // are found once and the holder is stored as the view's tag; otherwise the tag
                // from an earlier inflate is reused.
                if (convertView == null) {
                    oneVh = new OneViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_one_layout, null);
                    oneVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                    oneVh.fans_num_tv = (TextView) convertView.findViewById(R.id.fans_num_tv);
                    oneVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                    oneVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                    oneVh.desc_tv = (TextView) convertView.findViewById(R.id.desc_tv);
                    oneVh.share_tv = (TextView) convertView.findViewById(R.id.share_tv);
                    oneVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                    oneVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                    oneVh.ischeck_ibtn = (ImageButton) convertView.findViewById(R.id.ischeck_ibtn);
                    convertView.setTag(oneVh);
                } else {
                    oneVh = (OneViewHolder) convertView.getTag();
                }
                break;
            // Same as the text-only layout, but with a single picture view in place of the
            // description.
            case TWO_ITEM_TYPE:
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_two_layout, null);
                    twoVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                    twoVh.fans_num_tv = (TextView) convertView.findViewById(R.id.fans_num_tv);
                    twoVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                    twoVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                    twoVh.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                    twoVh.share_tv = (TextView) convertView.findViewById(R.id.share_tv);
                    twoVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                    twoVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                    twoVh.ischeck_ibtn = (ImageButton) convertView.findViewById(R.id.ischeck_ibtn);
                    convertView.setTag(twoVh);
                } else {
                    twoVh = (TwoViewHolder) convertView.getTag();
                }
                break;
            // Same fields again, but with a RecyclerView for several pictures in place of a single
            // image view.
            case THREE_ITEM_TYPE:
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    convertView = View.inflate(context, R.layout.item_lv_cc_three_layout, null);
                    threeVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                    threeVh.fans_num_tv = (TextView) convertView.findViewById(R.id.fans_num_tv);
                    threeVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                    threeVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                    threeVh.pic_rv = (RecyclerView) convertView.findViewById(R.id.pic_rv);
                    threeVh.share_tv = (TextView) convertView.findViewById(R.id.share_tv);
                    threeVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                    threeVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                    threeVh.ischeck_ibtn = (ImageButton) convertView.findViewById(R.id.ischeck_ibtn);
                    convertView.setTag(threeVh);
                } else {
                    threeVh = (ThreeViewHolder) convertView.getTag();
                }
                break;
        }
        // The post is read fresh on every call, so a recycled row always shows the data for its
        // current position.
        CardCircelCommonInfo.DataBean dataBean = allDataList.get(position);
        switch (itemType) {
            case ONE_ITEM_TYPE:
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(dataBean.getUsername());
                LevelUtils.setUserLevel(oneVh.level_tv, dataBean.getLevel(), false);
                // The fan count is placed in front of the localized label, e.g. 12 followed by the
                // fans string.
                oneVh.fans_num_tv.setText(dataBean.getFans() + context.getString(R.string.fans));//粉丝数量
                oneVh.title_tv.setText(dataBean.getTitle());
                oneVh.publish_time_tv.setText(dataBean.getCreateTime());//发布时间
                oneVh.desc_tv.setText(dataBean.getContent());
                //设置点赞的情况
                oneVh.evalu_tv.setText("" + dataBean.getCommCounts());//评论数量
                oneVh.zan_operate_tv.setText("" + dataBean.getCounts());//赞的数量
                // Only 0 (not liked) and 1 (liked) choose an icon; any other value leaves the
                // drawable the view already had.
                int isLike = dataBean.getIsLike();//是否被点赞了
                if (isLike == 0) {  //未点赞
                    oneVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic), null, null, null);
                } else if (isLike == 1) {   //已点赞
                    oneVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic2), null, null, null);
                }

                //根据显示状态来显示多选框,
                if (isShowCheckBox) {//显示多选框
                    oneVh.ischeck_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        // The background shows the state: circle_pic_one for a selected position,
                        // circle_pic_two for an unselected one.
                        if (isCheck(position)) {//选中的情况
                            oneVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {//未选中的情况
                            oneVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // INVISIBLE keeps the button's space, so the row layout is the same whether
                    // selection mode is on or off.
                    oneVh.ischeck_ibtn.setVisibility(View.INVISIBLE);
                }
                break;
            case TWO_ITEM_TYPE:
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(dataBean.getUsername());
                LevelUtils.setUserLevel(twoVh.level_tv, dataBean.getLevel(), false);
                twoVh.fans_num_tv.setText(dataBean.getFans() + context.getString(R.string.fans));//粉丝数量
                twoVh.title_tv.setText(dataBean.getTitle());
                twoVh.publish_time_tv.setText(dataBean.getCreateTime());//发布时间
                // For this type the images string holds one address with no comma, so it is loaded
                // directly into the single picture view.
                glideLoadUtils.glideLoad(context, dataBean.getImages(), twoVh.pic_iv);//设置图片
                //设置点赞的情况
                twoVh.evalu_tv.setText("" + dataBean.getCommCounts());//评论数量
                twoVh.zan_operate_tv.setText("" + dataBean.getCounts());//赞的数量
                int isLike0 = dataBean.getIsLike();//是否被点赞了
                if (isLike0 == 0) {  //未点赞
                    twoVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic), null, null, null);
                } else if (isLike0 == 1) {   //已点赞
                    twoVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic2), null, null, null);
                }
                //根据显示状态来显示多选框,
                if (isShowCheckBox) {//显示多选框
                    twoVh.ischeck_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {//选中的情况
                            twoVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {//未选中的情况
                            twoVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    twoVh.ischeck_ibtn.setVisibility(View.INVISIBLE);
                }
                break;
            case THREE_ITEM_TYPE:
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(dataBean.getUsername());
                LevelUtils.setUserLevel(threeVh.level_tv, dataBean.getLevel(), false);
                threeVh.fans_num_tv.setText(dataBean.getFans() + context.getString(R.string.fans));//粉丝数量
                threeVh.title_tv.setText(dataBean.getTitle());
                // The layout manager and animator are set again on every bind, recycled rows
                // included, so the nested list always scrolls horizontally.
                threeVh.pic_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                threeVh.pic_rv.setItemAnimator(new DefaultItemAnimator());
                //设置图片
                String images = dataBean.getImages();
                // Rows of this type always contain a comma, so this check passes; the split gives
                // one URL per piece, e.g. "a,b,c" becomes three images, and a new
                // CardCircleCommonPicAdapter replaces the one left from the row's previous post.
                if (images != null && images.contains(",")) {
                    List<String> urls = Arrays.asList(images.split(","));
                    threeVh.pic_rv.setAdapter(new CardCircleCommonPicAdapter(context, urls));
                }
                threeVh.publish_time_tv.setText(dataBean.getCreateTime());//发布时间
                //设置点赞的情况
                threeVh.evalu_tv.setText("" + dataBean.getCommCounts());//评论数量
                threeVh.zan_operate_tv.setText("" + dataBean.getCounts());//赞的数量
                int isLike1 = dataBean.getIsLike();//是否被点赞了
                if (isLike1 == 0) {  //未点赞
                    threeVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic), null, null, null);
                } else if (isLike1 == 1) {   //已点赞
                    threeVh.zan_operate_tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.zan_pic2), null, null, null);
                }
                //根据显示状态来显示多选框,
                if (isShowCheckBox) {//显示多选框
                    threeVh.ischeck_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {//选中的情况
                            threeVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {//未选中的情况
                            threeVh.ischeck_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    threeVh.ischeck_ibtn.setVisibility(View.INVISIBLE);
                }
                break;
        }
// 选中与否的操作
        switch (itemType) {
            case ONE_ITEM_TYPE:
                // Listeners are attached again on each bind, replacing those set for the row's
                // earlier position, and they capture the final position parameter, so a tap acts
                // on the post the row shows now.
                oneVh.ischeck_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles membership of this position; check and uncheck both refresh the
                        // whole list, so the binding step above redraws the icon.
                        if (isCheck(position)) {//选中了就不选中
                            uncheck(position);
                        } else {//未被选中就选中
                            check(position);
                        }
                    }
                });
                break;
            case TWO_ITEM_TYPE:
                twoVh.ischeck_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {//选中了就不选中
                            uncheck(position);
                        } else {//未被选中就选中
                            check(position);
                        }
                    }
                });
                break;
            case THREE_ITEM_TYPE:
                threeVh.ischeck_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {//选中了就不选中
                            uncheck(position);
                        } else {//未被选中就选中
                            check(position);
                        }
                    }
                });
                break;
        }
        //分享
        switch (itemType) {
            case ONE_ITEM_TYPE:
                oneVh.share_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share taps report only the position; the listener field is read at click
                        // time, so a listener set after binding still receives them.
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                break;
            case TWO_ITEM_TYPE:
                twoVh.share_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                break;
            case THREE_ITEM_TYPE:
                threeVh.share_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                break;
        }
        //评价事件
        switch (itemType) {
            case ONE_ITEM_TYPE:
                oneVh.evalu_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Comment taps go to onEvaluate with the same position captured when the
                        // row was bound.
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                break;
            case TWO_ITEM_TYPE:
                twoVh.evalu_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                break;
            case THREE_ITEM_TYPE:
                threeVh.evalu_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                break;
        }

        //赞或取消赞
        switch (itemType) {
            case ONE_ITEM_TYPE:
                oneVh.zan_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like tap only reports the position; the count and icon change only
                        // after the data changes and the list is redrawn.
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                break;
            case TWO_ITEM_TYPE:
                twoVh.zan_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                break;
            case THREE_ITEM_TYPE:
                threeVh.zan_operate_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                break;
        }
        //点击跳转到详情页面
        switch (itemType) {
            case ONE_ITEM_TYPE:
                // Set on the row view itself, so taps on parts of the row without their own click
                // handler report onDetail.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            case TWO_ITEM_TYPE:
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            case THREE_ITEM_TYPE:
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
        }
        // The same view is returned whether it was inflated or recycled, now fully bound and with
        // fresh listeners.
        return convertView;
    }

    /**
     * Returns THREE_ITEM_TYPE when images contains a comma, TWO_ITEM_TYPE for a single non-empty
     * image, otherwise ONE_ITEM_TYPE. Keep it in step with getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        // The post is read through getItem, so an out-of-range position throws before any type is
        // chosen; for example "x" gives TWO_ITEM_TYPE, "x,y" gives THREE_ITEM_TYPE and null gives
        // ONE_ITEM_TYPE.
        Object object = getItem(position);
        if (object instanceof CardCircelCommonInfo.DataBean) {
            CardCircelCommonInfo.DataBean dataBean = (CardCircelCommonInfo.DataBean) object;
            String images = dataBean.getImages();
            if (!TextUtils.isEmpty(images)) {//包含图片
                if (images.contains(",")) {
                    return THREE_ITEM_TYPE;
                } else {
                    return TWO_ITEM_TYPE;
                }
            } else {
                return ONE_ITEM_TYPE;
            }
        }
        // Reached when the element is null or not a DataBean; BaseAdapter's default type is 0, the
        // same value as ONE_ITEM_TYPE.
        return super.getItemViewType(position);
    }

    /**
     * Holder for text-only rows; only this layout has the description view desc_tv.
     */
    private class OneViewHolder {
        ImageView avatar_civ;//头像
        TextView nick_name_tv;//呢称
        TextView level_tv;
        TextView fans_num_tv;//粉丝数量
        TextView title_tv;//标题
        TextView desc_tv;//内容
        ImageButton ischeck_ibtn;//是否选中
        TextView publish_time_tv;//发布时间
        TextView share_tv;//分享
        TextView evalu_tv;//评论数量
        TextView zan_operate_tv;//点赞操作

    }

    /**
     * Holder for single-image rows; pic_iv receives the one image address.
     */
    private class TwoViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView fans_num_tv;
        TextView title_tv;
        ImageButton ischeck_ibtn;//是否选中
        ImageView pic_iv;
        TextView publish_time_tv;//发布时间
        TextView share_tv;//分享
        TextView evalu_tv;//评论数量
        TextView zan_operate_tv;//点赞操作
    }

    /**
     * Holder for multi-image rows; pic_rv receives a new picture adapter on each bind.
     */
    private class ThreeViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView fans_num_tv;
        TextView title_tv;
        ImageButton ischeck_ibtn;//是否选中
        RecyclerView pic_rv;
        TextView publish_time_tv;//发布时间
        TextView share_tv;//分享
        TextView evalu_tv;//评论数量
        TextView zan_operate_tv;//点赞操作
    }

    //是否选中
    private boolean isCheck(int position) {
        // contains compares by value through Integer.equals, so the int argument is autoboxed and
        // matches any stored equal position.
        if (checkPositionList.contains(position)) {//当前已经被选中
            return true;
        } else {//未被选中
            return false;
        }
    }

    private void check(int position) {
        // Adds without checking for duplicates; the toggle handlers call it only for a position
        // that is not yet selected.
        checkPositionList.add(position);
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        // Integer.valueOf forces List.remove(Object), so the value is removed; remove(int) would
        // drop whatever sits at that index, e.g. position 5 in a two-entry list would throw.
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    /**
     * Turning selection mode on starts with nothing selected and redraws the list; turning it off
     * only stores the flag, keeping the selection and skipping the refresh, so rows hide the
     * button on their next bind.
     */
    public void isShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
        if (isShowCheckBox) {
            //如果有已经选中的就将选中的清除掉
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    //将所有的数据选中
    public void checkAll() {
        // Adds the indexes 0 to size-1 that the list does not already hold. For example, 3 rows
        // end up with 0, 1 and 2.
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (!checkPositionList.contains(i)) {
                    checkPositionList.add(i);
                }
            }
        }
        // Refreshes even when there is no data, in which case the selection is left as it was.
        notifyDataSetChanged();
    }

    //获取已经选中的集合
    public List<Integer> getCheckPositionList() {
        // Returns the adapter's own list, not a copy, so a caller that changes it alters which
        // rows show as selected after the next refresh.
        return checkPositionList;
    }

    public void replaceAll(List<CardCircelCommonInfo.DataBean> dataBeans) {
        // A null argument is ignored entirely, keeping the old data and the selection; otherwise
        // the stored positions no longer match the new rows, so they are cleared.
        if (dataBeans != null) {
            allDataList = dataBeans;
            if (checkPositionList != null) {//清除掉已经选中的
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(ICardCircleItemOperateListener listener) {
        // May be called at any time, because the click handlers read the field only when a tap
        // happens.
        this.listener = listener;
    }
}
