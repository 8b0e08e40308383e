/*
 * Feeds a ListView with the post rows held in allDataList and picks one of eight row layouts for
 * each item. An item with a video gets the video layout. Otherwise the number of comma-separated
 * parts in its images string picks a picture layout, and an item with no images gets a text-only
 * layout. getItemViewType picks the layout, getView builds or reuses a row and fills it from the
 * item, and every tap is passed to an ICardCircleItemOperateListener by position. A shared list of
 * checked positions drives the row check buttons and the bulk check methods, and each of these
 * calls notifyDataSetChanged so the icons redraw.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView recycles rows separately for each view type, so any convertView passed to getView was
 * built for the same type as the current position. Its tag therefore holds the matching holder
 * class, and the casts in each switch case rely on that pairing.
 */
public class CCMyPublishLvAdapter extends BaseAdapter {

    /**
     * Used to inflate the row layouts and as the Glide context for every image load. The video
     * cover is loaded only when it is non-null.
     */
    private Context context;

    /**
     * The adapter keeps this list by reference, as given to the constructor or to replaceAll. A
     * null list makes getCount report no rows. Entries in checkPositionList are indexes into this
     * list.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList;

    /**
     * 按图片数量和是否为视频区分的条目类型
     */
    private final int TOTAL_ITEM_COUNT = 8;
    /**
     * View type ids must run from 0 to one less than getViewTypeCount, because ListView uses them
     * as indexes into its recycle bins. A new layout therefore needs its own id and a larger
     * TOTAL_ITEM_COUNT. Type 0 is also the value BaseAdapter's default getItemViewType returns, so
     * items with no matching picture layout fall back to this text-only row.
     */
    private final int NO_PIC_ITEM_TYPE = 0;
    /**
     * Chosen when the images string is non-empty and has no comma. The whole string is then used
     * as a single image URL.
     */
    private final int ONE_ITEM_TYPE = 1;
    /**
     * Types 2 to 6 equal the number of parts left after splitting the images string on commas.
     */
    private final int TWO_ITEM_TYPE = 2;
    private final int THREE_ITEM_TYPE = 3;
    private final int FOUR_ITEM_TYPE = 4;
    private final int FIVE_ITEM_TYPE = 5;
    private final int SIX_ITEM_TYPE = 6;
    /**
     * Takes priority over every picture type whenever the video string is non-empty, even if
     * images are also present.
     */
    private final int VIDEO_ITEM_TYPE = 7;

    /**
     * Each getView call overwrites these with the holder of the row it is binding, so a field is
     * only meaningful during that call. The holder that belongs to a row lives in that row view's
     * tag, not here.
     */
    private NoPicViewHolder noPicViewHolder;
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SixViewHolder sixVh;
    private VideoViewHolder videoViewHolder;

    /**
     * Holds row positions, not item ids, in the order they were added. contains and remove compare
     * the boxed Integers by value. replaceAll, uncheckAll and turning the check boxes on all clear
     * it.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * Starts true, so check buttons appear from the first bind. When false, getView hides them
     * with INVISIBLE, which keeps their space in the row layout.
     */
    private boolean isShowCheckBox = true;

    /**
     * Optional. Every click handler tests it for null, so taps before setListener is called, or
     * after it is set to null, do nothing.
     */
    private ICardCircleItemOperateListener listener;

    /**
     * Single shared helper, obtained once in the constructor and used for avatars and post
     * pictures. The video cover bypasses it and calls Glide directly.
     */
    private final GlideLoadUtils glideLoadUtils;

    /**
     * Accepts a null list, which getCount treats as empty until replaceAll supplies a real one.
     */
    public CCMyPublishLvAdapter(Context context, List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allDataList = allDataList;
    }

    /**
     * Eight layouts, matching the ids 0 to 7 that getItemViewType can return. Lowering this below
     * 8 would let ListView receive a type index outside its recycle bins.
     */
    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list instead of throwing. ListView then never calls getItem or
        // getView.
        if (allDataList != null) {
            return allDataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Not null-guarded. ListView only asks for positions below getCount, which is 0 while the
        // list is null.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list is replaced or
        // reordered.
        return position;
    }

    /**
     * Every case follows the same steps. When convertView is null it inflates the type's layout
     * and caches the child views in a new holder stored as the row tag; otherwise it takes the
     * holder from the tag. It then fills text, images, the like icon and the check button from
     * allDataList.get(position). Finally it attaches new click listeners, which is needed because
     * a recycled row now stands for a different position than the one its old listeners captured.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View retView = null;
        // Worked out before the switch so that the case chosen matches the holder class stored in
        // any recycled convertView.
        final int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case NO_PIC_ITEM_TYPE: {
                String imageUrl;
                // A null convertView means no recycled row of this type is available, so a new row
                // and holder are built.
                if (convertView == null) {
                    noPicViewHolder = new NoPicViewHolder();
                    // Inflated without a parent, so the view is not attached here. The ListView
                    // adds the returned row itself.
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_no_pic_layout, null);
                    // 头像；昵称，时间，用户等级，分享按钮 评论数 点赞数
                    noPicViewHolder.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    noPicViewHolder.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    noPicViewHolder.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    noPicViewHolder.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    noPicViewHolder.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    noPicViewHolder.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    noPicViewHolder.desc_tv = (TextView) retView.findViewById(R.id.desc_tv);
                    noPicViewHolder.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    noPicViewHolder.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    noPicViewHolder.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    noPicViewHolder.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    noPicViewHolder.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    noPicViewHolder.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    noPicViewHolder.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    // Keeping the holder in the tag lets later binds of this recycled view skip
                    // every findViewById lookup.
                    retView.setTag(noPicViewHolder);
                } else {
                    retView = convertView;
                    noPicViewHolder = (NoPicViewHolder) retView.getTag();
                }

                // The item is read after the view is ready. The same position is also captured by
                // the click listeners set below.
                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(noPicViewHolder.level_tv, publishInfo.getLevel(), false);
                noPicViewHolder.title_tv.setText(publishInfo.getTitle());
                noPicViewHolder.publish_time_tv.setText(publishInfo.getCreateTime());
                // The text-only layout is the only one that shows the post body from getContent.
                // The picture and video layouts bind no body text.
                noPicViewHolder.desc_tv.setText(publishInfo.getContent());
                noPicViewHolder.circle_flag_tv.setText(publishInfo.getBarsFlag());

                // Concatenating with an empty string shows the raw count value with no formatting.
                // The video layout passes its counts through StringUtils.formatNumber instead.
                noPicViewHolder.evalu_tv.setText("" + publishInfo.getCommCounts());

                noPicViewHolder.zan_operate_tv.setText("" + publishInfo.getCounts());

                // Only the values 0 and 1 change the like icon: 0 shows cc_zan and 1 shows
                // collection2. Any other value leaves whatever background a recycled row already
                // had.
                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                // With check boxes shown, the icon reflects whether position is in
                // checkPositionList: circle_pic_two when checked, circle_pic_one when not.
                if (isShowCheckBox) {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);

                    if (isCheck(position)) {
                        noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // Toggles this position. check and uncheck both call notifyDataSetChanged, which
                // runs getView again so the icon chosen above is redrawn with the new state.
                noPicViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                // The share, comment-area and like-area handlers pass only the row position to the
                // listener, not the item itself.
                noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // A tap on the row outside the buttons and areas that have their own listeners is
                // reported as onDetail.
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Single-image layout. The images string has no comma here, so the whole string is
            // used as one URL.
            case ONE_ITEM_TYPE: {

                String imageUrl;
                if (convertView == null) {
                    oneVh = new OneViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_one_layout, null);
                    oneVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    oneVh.pic_iv = (ImageView) retView.findViewById(R.id.pic_iv);
                    oneVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    oneVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    oneVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    oneVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    // The check button is bound the same way in every layout, so the selection
                    // rules in isCheck, check and uncheck apply to all eight row types.
                    oneVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(oneVh);
                } else {
                    retView = convertView;
                    oneVh = (OneViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(oneVh.level_tv, publishInfo.getLevel(), false);
                oneVh.publish_time_tv.setText(publishInfo.getCreateTime());
                // The try block logs any exception from reading or loading the picture under the
                // tag CircleAdapter. The rest of the row is still bound afterwards.
                try {
                    // imageUrl is reused here: it held the avatar URL and now holds the images
                    // string.
                    imageUrl = publishInfo.getImages();
                    glideLoadUtils.glideLoad(context, imageUrl, oneVh.pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }
                oneVh.title_tv.setText(publishInfo.getTitle());
                oneVh.circle_flag_tv.setText(publishInfo.getBarsFlag());

                oneVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                oneVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                // Same like-icon rule as the text-only row: only 0 and 1 change the background.
                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // The listeners are replaced on every bind, so a recycled row reports its current
                // position, not the position it was first built for.
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Reached only when the images string splits into exactly two parts, so split[0] and
            // split[1] both exist.
            case TWO_ITEM_TYPE: {
                String imageUrl;
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_two_layout, null);
                    twoVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    twoVh.one_pic_iv = (ImageView) retView.findViewById(R.id.one_pic_iv);
                    twoVh.two_pic_iv = (ImageView) retView.findViewById(R.id.two_pic_iv);
                    twoVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    twoVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    twoVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    twoVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    twoVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    twoVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    twoVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    twoVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    twoVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(twoVh);
                } else {
                    retView = convertView;
                    twoVh = (TwoViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(twoVh.level_tv, publishInfo.getLevel(), false);
                twoVh.publish_time_tv.setText(publishInfo.getCreateTime());
                // Any exception raised while splitting or loading is logged, and binding continues
                // with the title and counts.
                try {
                    imageUrl = publishInfo.getImages();
                    // String.split drops trailing empty strings. For example, "x,y," also yields
                    // two parts and lands in this layout.
                    String[] split = imageUrl.split(",");
                    glideLoadUtils.glideLoad(context, split[0], twoVh.one_pic_iv);
                    glideLoadUtils.glideLoad(context, split[1], twoVh.two_pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }
                twoVh.title_tv.setText(publishInfo.getTitle());
                twoVh.circle_flag_tv.setText(publishInfo.getBarsFlag());

                twoVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                twoVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Three-image layout. Unlike the one- and two-image cases it has no try block and
            // guards the split with a null and comma check instead.
            case THREE_ITEM_TYPE: {
                String imageUrl;
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_three_layout, null);
                    threeVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    threeVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    threeVh.one_pic_iv = (ImageView) retView.findViewById(R.id.one_pic_iv);
                    threeVh.two_pic_iv = (ImageView) retView.findViewById(R.id.two_pic_iv);
                    threeVh.three_pic_iv = (ImageView) retView.findViewById(R.id.three_pic_iv);
                    threeVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    threeVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    threeVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    threeVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    threeVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    threeVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    threeVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    threeVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    threeVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(threeVh);
                } else {
                    retView = convertView;
                    threeVh = (ThreeViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(threeVh.level_tv, publishInfo.getLevel(), false);
                imageUrl = publishInfo.getImages();
                // The guard repeats getItemViewType's own test. Because this type needs exactly
                // three parts, the loop loads every part, and the checks on i only map each index
                // to its view. For example, "a,b,c" puts a, b and c into one_pic_iv, two_pic_iv
                // and three_pic_iv.
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] split = imageUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split[0], threeVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split[1], threeVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split[2], threeVh.three_pic_iv);
                        }
                    }
                }
                threeVh.title_tv.setText(publishInfo.getTitle());
                threeVh.circle_flag_tv.setText(publishInfo.getBarsFlag());
                // In the three- to six-image layouts the publish time is set after the pictures.
                // The order does not matter because nothing here depends on the others.
                threeVh.publish_time_tv.setText(publishInfo.getCreateTime());

                threeVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                threeVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Four-image layout. It is bound like the three-image case with one more picture view.
            case FOUR_ITEM_TYPE: {
                String imageUrl;
                if (convertView == null) {
                    fourVh = new FourViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_four_layout, null);
                    fourVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    fourVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    fourVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    fourVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    fourVh.one_pic_iv = (ImageView) retView.findViewById(R.id.one_pic_iv);
                    fourVh.two_pic_iv = (ImageView) retView.findViewById(R.id.two_pic_iv);
                    fourVh.three_pic_iv = (ImageView) retView.findViewById(R.id.three_pic_iv);
                    fourVh.four_pic_iv = (ImageView) retView.findViewById(R.id.four_pic_iv);
                    fourVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    fourVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    fourVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    fourVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    fourVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    fourVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    fourVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    fourVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    fourVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(fourVh);
                } else {
                    retView = convertView;
                    fourVh = (FourViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, fourVh.avatar_civ);
                fourVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(fourVh.level_tv, publishInfo.getLevel(), false);
                imageUrl = publishInfo.getImages();
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] split = imageUrl.split(",");
                    // Each index from 0 to 3 maps to its own view. Type 4 only arises for exactly
                    // four parts, so all four views are filled.
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split[0], fourVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split[1], fourVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split[2], fourVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split[3], fourVh.four_pic_iv);
                        }
                    }
                }
                fourVh.title_tv.setText(publishInfo.getTitle());
                fourVh.circle_flag_tv.setText(publishInfo.getBarsFlag());
                fourVh.publish_time_tv.setText(publishInfo.getCreateTime());

                fourVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                fourVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Five-image layout. Parts 0 to 4 map to one_pic_iv through five_pic_iv.
            case FIVE_ITEM_TYPE: {
                String imageUrl;
                if (convertView == null) {
                    fiveVh = new FiveViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_five_layout, null);
                    fiveVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    fiveVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    fiveVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    fiveVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    fiveVh.one_pic_iv = (ImageView) retView.findViewById(R.id.one_pic_iv);
                    fiveVh.two_pic_iv = (ImageView) retView.findViewById(R.id.two_pic_iv);
                    fiveVh.three_pic_iv = (ImageView) retView.findViewById(R.id.three_pic_iv);
                    fiveVh.four_pic_iv = (ImageView) retView.findViewById(R.id.four_pic_iv);
                    fiveVh.five_pic_iv = (ImageView) retView.findViewById(R.id.five_pic_iv);
                    fiveVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    fiveVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    fiveVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    fiveVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    fiveVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    fiveVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    fiveVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    fiveVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    fiveVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(fiveVh);
                } else {
                    retView = convertView;
                    fiveVh = (FiveViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(fiveVh.level_tv, publishInfo.getLevel(), false);
                imageUrl = publishInfo.getImages();
                // Skipped when the string is null or has no comma. That cannot happen here,
                // because getItemViewType only returns this type for five comma-separated parts.
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] split = imageUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split[0], fiveVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split[1], fiveVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split[2], fiveVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split[3], fiveVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, split[4], fiveVh.five_pic_iv);
                        }
                    }
                }
                fiveVh.title_tv.setText(publishInfo.getTitle());
                fiveVh.circle_flag_tv.setText(publishInfo.getBarsFlag());
                fiveVh.publish_time_tv.setText(publishInfo.getCreateTime());

                fiveVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                fiveVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Six-image layout, the largest picture count that has its own row type.
            case SIX_ITEM_TYPE: {
                String imageUrl;
                if (convertView == null) {
                    sixVh = new SixViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_six_layout, null);
                    sixVh.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    sixVh.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    sixVh.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    sixVh.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    sixVh.one_pic_iv = (ImageView) retView.findViewById(R.id.one_pic_iv);
                    sixVh.two_pic_iv = (ImageView) retView.findViewById(R.id.two_pic_iv);
                    sixVh.three_pic_iv = (ImageView) retView.findViewById(R.id.three_pic_iv);
                    sixVh.four_pic_iv = (ImageView) retView.findViewById(R.id.four_pic_iv);
                    sixVh.five_pic_iv = (ImageView) retView.findViewById(R.id.five_pic_iv);
                    sixVh.six_pic_iv = (ImageView) retView.findViewById(R.id.six_pic_iv);
                    sixVh.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    sixVh.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    sixVh.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    sixVh.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    sixVh.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    sixVh.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    sixVh.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    sixVh.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    sixVh.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    retView.setTag(sixVh);
                } else {
                    retView = convertView;
                    sixVh = (SixViewHolder) retView.getTag();
                }

                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                imageUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, imageUrl, sixVh.avatar_civ);
                sixVh.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(sixVh.level_tv, publishInfo.getLevel(), false);
                imageUrl = publishInfo.getImages();
                // Parts 0 to 5 map in order to one_pic_iv through six_pic_iv. For example,
                // "a,b,c,d,e,f" fills all six views from left to right.
                if (imageUrl != null && imageUrl.contains(",")) {
                    String[] split = imageUrl.split(",");
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, split[0], sixVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, split[1], sixVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, split[2], sixVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, split[3], sixVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, split[4], sixVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, split[5], sixVh.six_pic_iv);
                        }
                    }
                }
                sixVh.title_tv.setText(publishInfo.getTitle());
                sixVh.circle_flag_tv.setText(publishInfo.getBarsFlag());
                sixVh.publish_time_tv.setText(publishInfo.getCreateTime());

                sixVh.evalu_tv.setText("" + publishInfo.getCommCounts());

                sixVh.zan_operate_tv.setText("" + publishInfo.getCounts());

                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.collection2);
                }
                if (isShowCheckBox) {
                    sixVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    sixVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                sixVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Video layout. It is used whenever getVideo is non-empty, shows a cover image instead
            // of post pictures, and adds share and view counts.
            case VIDEO_ITEM_TYPE: {
                String bgUrl;
                if (convertView == null) {
                    videoViewHolder = new VideoViewHolder();
                    retView = View.inflate(context, R.layout.item_lv_cc_circle_video_editor_layout, null);

                    videoViewHolder.avatar_civ = (ImageView) retView.findViewById(R.id.avatar_civ);
                    videoViewHolder.nick_name_tv = (TextView) retView.findViewById(R.id.nick_name_tv);
                    videoViewHolder.level_tv = (TextView) retView.findViewById(R.id.level_tv);
                    videoViewHolder.publish_time_tv = (TextView) retView.findViewById(R.id.publish_time_tv);
                    videoViewHolder.show_video_pic_iv = (ImageView) retView.findViewById(R.id.show_video_pic_iv);
                    videoViewHolder.title_tv = (TextView) retView.findViewById(R.id.title_tv);
                    videoViewHolder.circle_flag_tv = (TextView) retView.findViewById(R.id.circle_flag_tv);
                    videoViewHolder.share_ibtn = (ImageButton) retView.findViewById(R.id.share_ibtn);

                    videoViewHolder.evalu_rl = (RelativeLayout) retView.findViewById(R.id.evalu_rl);
                    videoViewHolder.evalu_tv = (TextView) retView.findViewById(R.id.evalu_tv);

                    videoViewHolder.zan_rl = (RelativeLayout) retView.findViewById(R.id.zan_rl);
                    videoViewHolder.zan_pic_iv = (ImageView) retView.findViewById(R.id.zan_pic_iv);
                    videoViewHolder.zan_operate_tv = (TextView) retView.findViewById(R.id.zan_operate_tv);

                    videoViewHolder.check_state_ibtn = (ImageButton) retView.findViewById(R.id.check_state_ibtn);

                    // Only this layout has fields for the share count and the view count.
                    videoViewHolder.share_count_tv = (TextView) retView.findViewById(R.id.share_count_tv);
                    videoViewHolder.see_count_tv = (TextView) retView.findViewById(R.id.see_count_tv);
                    retView.setTag(videoViewHolder);
                } else {
                    retView = convertView;
                    videoViewHolder = (VideoViewHolder) retView.getTag();
                }

                // The avatar URL goes into bgUrl here, exactly as imageUrl holds it in the other
                // layouts.
                PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = allDataList.get(position);

                bgUrl = publishInfo.getUserPic();
                glideLoadUtils.glideLoad(context, bgUrl, videoViewHolder.avatar_civ);
                videoViewHolder.nick_name_tv.setText(publishInfo.getUsername());
                LevelUtils.setUserLevel(videoViewHolder.level_tv, publishInfo.getLevel(), false);
                videoViewHolder.publish_time_tv.setText(publishInfo.getCreateTime());
                videoViewHolder.title_tv.setText(publishInfo.getTitle());
                videoViewHolder.circle_flag_tv.setText(publishInfo.getBarsFlag());

                // Every count in this layout goes through StringUtils.formatNumber, unlike the
                // plain concatenation used in the picture layouts.
                videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(publishInfo.getCommCounts()));
                videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(publishInfo.getCounts()));
                videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(publishInfo.getShareCount()));
                videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(publishInfo.getViewCount()));

                // The cover from getVideoImage is loaded with Glide directly instead of the shared
                // helper, and only while the adapter holds a non-null context.
                if (context != null) {
                    Glide.with(context)
                            .load(publishInfo.getVideoImage())
                            .into(videoViewHolder.show_video_pic_iv);
                }

                // A liked video shows cc_zan_two rather than the collection2 icon of the other
                // layouts. Values other than 0 or 1 leave the old background in place.
                int isLike = publishInfo.getIsLike();
                if (isLike == 0) {
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                if (isShowCheckBox) {
                    videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (isCheck(position)) {
                        videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                    } else {
                        videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                    }
                } else {
                    videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Only the video layout gives the avatar its own listener, which reports
                // onKaYouInfo with the row position.
                videoViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                videoViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                videoViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                videoViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                retView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            }
            // Never reached, because getItemViewType only returns 0 to 7. If it were, the recycled
            // view would be returned unbound.
            default:
                retView = convertView;
                break;
        }
        return retView;
    }

    /**
     * A non-empty getVideo returns type 7 no matter what images hold. Otherwise a null or empty
     * images string gives 0, a string without a comma gives 1, and a comma string is split and its
     * part count mapped to types 2 to 6. For example, "a,b,c" gives 3. Part counts outside 2 to 6
     * drop to the base class default at the end.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = getItem(position);
        // True for any non-null element of the typed list. A null element skips straight to the
        // base default.
        if (obj instanceof PCTieziAndShowCardInfo.DataBean.CirclesBean) {
            PCTieziAndShowCardInfo.DataBean.CirclesBean publishInfo = (PCTieziAndShowCardInfo.DataBean.CirclesBean) obj;
            String imageUrl = publishInfo.getImages();
            String video = publishInfo.getVideo();
            if (!TextUtils.isEmpty(video)) {
                return VIDEO_ITEM_TYPE; //视频的类型
            }
            if (TextUtils.isEmpty(imageUrl)) {
                return NO_PIC_ITEM_TYPE;
            } else if (imageUrl.contains(",")) {
                // split removes trailing empty strings, so "a," yields one part. Neither one part
                // nor seven or more matches a branch below, and such items fall through.
                String[] split = imageUrl.split(",");
                if (split.length == 2) {
                    return TWO_ITEM_TYPE;
                } else if (split.length == 3) {
                    return THREE_ITEM_TYPE;
                } else if (split.length == 4) {
                    return FOUR_ITEM_TYPE;
                } else if (split.length == 5) {
                    return FIVE_ITEM_TYPE;
                } else if (split.length == 6) {
                    return SIX_ITEM_TYPE;
                }
            } else {
                return ONE_ITEM_TYPE;
            }
        }
        // BaseAdapter's default is 0, so these items get the text-only layout. For example,
        // "a,b,c,d,e,f,g", which has seven parts, is shown without pictures.
        return super.getItemViewType(position);
    }

    /**
     * A null argument is ignored, which keeps the old list and its checks. Otherwise the adapter
     * holds the given list object and clears the checked positions, because they index the old
     * list, before asking the ListView to redraw.
     */
    public void replaceAll(List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList) {
        if (allDataList != null) {
            this.allDataList = allDataList;
            // Clearing happens before notifyDataSetChanged so that the redrawn rows all show as
            // unchecked.
            if (checkPositionList != null) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 是否选中指定位置的item
     */
    private boolean isCheck(int position) {
        // List.contains boxes the int and compares with equals, so it matches stored positions by
        // value. The lookup scans the whole list, so it takes longer as more rows are checked.
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * 选中指定位置的item
     */
    private void check(int position) {
        // There is no duplicate test here. The row buttons only call this when isCheck is false,
        // and checkAll does its own test.
        checkPositionList.add(position);
        // The redraw makes every visible row bind again, so the tapped row's icon switches to
        // circle_pic_two.
        notifyDataSetChanged();
    }

    /**
     * 取消选中指定位置的item
     */
    private void uncheck(int position) {
        // The value must be boxed, because remove(int) would remove by index instead. With the
        // list [3, 7], removing Integer.valueOf(3) leaves [7], whereas remove(3) would throw
        // IndexOutOfBoundsException.
        checkPositionList.remove(Integer.valueOf(position));
        notifyDataSetChanged();
    }

    /**
     * Turning the check boxes on clears earlier selections and redraws the list. Turning them off
     * only stores the flag: selections are kept and no redraw is requested, so rows hide their
     * buttons the next time they are bound.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (isShowCheckBox) {
            // Clearing only when the list is non-empty avoids work when nothing is checked. The
            // redraw below runs either way while the flag is true.
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds every index from 0 to size minus one that is not already present, after the existing
     * entries. For example, with three rows and [1] already checked, the list becomes [1, 0, 2].
     */
    public void checkAll() {
        if (allDataList != null) {
            if (allDataList.size() > 0) {
                for (int i = 0; i < allDataList.size(); i++) {
                    if (!checkPositionList.contains(i)) {
                        checkPositionList.add(i);
                    }
                }
            }
        }
        // Runs even when the list is null or empty and nothing was added.
        notifyDataSetChanged();
    }

    public void uncheckAll() {
        // Empties the selection in one step and redraws. It also works when nothing was checked.
        checkPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later changes and any
     * edits they make change which rows show as checked. Entries are row positions in the order
     * they were checked, not sorted.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * Views of the text-only row. It is the only holder with desc_tv, which shows getContent.
     */
    private class NoPicViewHolder {
        ImageButton share_ibtn, check_state_ibtn;
        TextView circle_flag_tv;
        ImageView avatar_civ, zan_pic_iv;
        TextView level_tv, nick_name_tv, publish_time_tv, desc_tv, title_tv, evalu_tv, zan_operate_tv;
        RelativeLayout evalu_rl, zan_rl;
    }

    /**
     * Views of the single-image row. pic_iv receives the whole images string as its URL.
     */
    private class OneViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the two-image row. one_pic_iv and two_pic_iv receive the first and second comma
     * parts.
     */
    private class TwoViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, one_pic_iv, two_pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the three-image row, filled in part order from one_pic_iv to three_pic_iv.
     */
    private class ThreeViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, one_pic_iv, two_pic_iv, three_pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the four-image row, filled in part order from one_pic_iv to four_pic_iv.
     */
    private class FourViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, one_pic_iv, two_pic_iv, three_pic_iv, four_pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the five-image row, filled in part order from one_pic_iv to five_pic_iv.
     */
    private class FiveViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, one_pic_iv, two_pic_iv, three_pic_iv, four_pic_iv,
                five_pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the six-image row, filled in part order from one_pic_iv to six_pic_iv.
     */
    private class SixViewHolder {
        TextView title_tv, nick_name_tv, publish_time_tv, evalu_tv, zan_operate_tv, level_tv;
        ImageView avatar_civ, one_pic_iv, two_pic_iv, three_pic_iv, four_pic_iv,
                five_pic_iv, six_pic_iv, zan_pic_iv;
        ImageButton share_ibtn, check_state_ibtn;
        RelativeLayout evalu_rl, zan_rl;
        TextView circle_flag_tv;
    }

    /**
     * Views of the video row. show_video_pic_iv shows the cover from getVideoImage, and
     * share_count_tv and see_count_tv show the formatted share and view counts.
     */
    private class VideoViewHolder {
        ImageView avatar_civ, show_video_pic_iv, zan_pic_iv;
        TextView level_tv, nick_name_tv, publish_time_tv, evalu_tv, title_tv, zan_operate_tv,
                share_count_tv, see_count_tv;
        RelativeLayout evalu_rl, zan_rl;
        ImageButton share_ibtn, check_state_ibtn;
        TextView circle_flag_tv;
    }

    /**
     * Can be called at any time, including with null. Click handlers read the field when the tap
     * happens, so rows that are already bound report to the latest listener.
     */
    public void setListener(ICardCircleItemOperateListener listener) {
        this.listener = listener;
    }
}
