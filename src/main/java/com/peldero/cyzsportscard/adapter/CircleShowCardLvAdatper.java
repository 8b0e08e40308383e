/*
 * Turns a list of card posts into ListView rows, choosing one of ten row layouts by how many
 * comma-separated image URLs a post carries: none, or one to nine. getItemViewType counts the
 * URLs, and getView inflates or reuses the layout for that count through a holder. getView then
 * binds the author, title, timestamp, counters, topic, appreciation tags and like state, and wires
 * each clickable part to the listener with the row's position. A selection mode, switched by
 * isShowCheckBox, keeps checked positions in one shared list; check, uncheck, checkAll and
 * clearAllChecked change that list, each change redraws, and getView reads it to draw every check
 * button. setOrderType and setCircleType decide which timestamp a row shows, and replaceAll swaps
 * the data and drops the selection.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.List;

public class CircleShowCardLvAdatper extends BaseAdapter {
    /**
     * Backing data, held by reference, so changes the caller makes to this list appear on the next
     * redraw. getCount treats null as empty, but getItem and getView index it directly and only
     * run when getCount is above zero.
     */
    private List<CCShowCardInfo.DataBean> allDataList;
    private Context context;
    /**
     * These ten holder fields are overwritten on each getView call of their type, so each one only
     * points at the row bound most recently. No click handler reads them, which is why reusing one
     * field for every row of a type is harmless.
     */
    private NoPicViewHolder noPicViewHolder;
    private OneViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SixViewHolder sixVh;
    private SevenViewHolder sevenVh;
    private EightViewHolder eightVh;
    private NineViewHolder nineVh;
    /**
     * ListView requires every value from getItemViewType to lie between 0 and getViewTypeCount()
     * minus one. The types run 0 to 9, so this must stay at 10 or more, and adding an eleventh
     * layout means raising it.
     */
    private final int TOTAL_ITEM_COUNT = 10;
    /**
     * Each type number equals the picture count of its layout: 0 for a post with no images, 1
     * through 9 for that many images. getItemViewType relies on this match when it maps a split
     * count to a type.
     */
    private final int NO_PIC_ITEM_TYPE = 0;// 无图
    private final int ONE_ITEM_TYPE = 1;
    private final int TWO_ITEM_TYPE = 2;
    private final int THREE_ITEM_TYPE = 3;
    private final int FOUR_ITEM_TYPE = 4;
    private final int FIVE_ITEM_TYPE = 5;
    private final int SIX_ITEM_TYPE = 6;
    private final int SEVEN_ITEM_TYPE = 7;
    private final int EIGHT_ITEM_TYPE = 8;
    private final int NINE_ITEM_TYPE = 9;
    /**
     * Holds list indices, not post ids, so entries only make sense while allDataList keeps its
     * order; replaceAll clears it for that reason. Entries keep the order in which they were
     * checked, not sorted order, and check alone does not stop duplicates: its callers test
     * isCheck first.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * May stay null; every click handler checks it before calling, so clicks do nothing until
     * setListener is called.
     */
    private IShowCardItemOperateListener listener;
    /**
     * When false, the more-operations button stays hidden on every row, including posts by other
     * users.
     */
    private boolean isShowMoreOpetate = true;
    /**
     * Only the value 1 changes anything, and only while circleType is 2; the default of -1 keeps
     * rows on their creation time.
     */
    private int orderType = -1;
    /**
     * Values 2 and 3 switch a row with comments to a formatted update time; -1 and any other value
     * always show the raw creation time.
     */
    private int circleType = -1;
    /**
     * Selection mode flag; while true every row shows its check button and hides the
     * more-operations button, whatever the post's author.
     */
    private boolean isShowCheckBox = false;

    /**
     * Id of the signed-in user, compared against each post's author id to hide the more-operations
     * button on the user's own posts. It stays 0 if the context is not an Activity or no user data
     * is loaded.
     */
    private int userId;
    /**
     * Shared loader fetched once from its singleton and reused for every avatar and picture load.
     */
    private final GlideLoadUtils glideLoadUtils;

    public CircleShowCardLvAdatper(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        // The image loader is taken first so it is set even when no user is found below.
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Only an Activity gives access to the Application object here; with any other context the
        // user id stays at its default of 0.
        if (context instanceof Activity) {
            MyApplication application = (MyApplication) ((Activity) context).getApplication();
            UserInfo user = application.getUserInfo();
            // Each level of the user object is checked for null, because before sign-in any of
            // them may be missing, and a missing one just leaves the id at 0.
            if (user != null && user.getData() != null && user.getData().getUser() != null) {
                userId = user.getData().getUser().getId();
            }
        }
        // The context is kept for inflating rows, reading resources and loading images in every
        // getView call.
        this.context = context;
        this.allDataList = allDataList;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setShowMoreOpetate(boolean showMoreOpetate) {
        isShowMoreOpetate = showMoreOpetate;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView asks for no views and getView never indexes
        // a null list.
        if (allDataList != null) {
            return allDataList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; getItemViewType calls this with positions ListView hands it,
        // which lie below getCount.
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids change whenever items are inserted or removed
        // before a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null only in the default branch, which returns convertView instead.
        View view = null;
        // isHot 为 1 的帖子标题带热帖图标，且不可选中
        final int isHot = allDataList.get(position).getIsHot();
        // This local shadows the field of the same name: here it is the post author's id, while
        // this.userId is the signed-in user. The comparison further down reads both on purpose.
        final int userId = allDataList.get(position).getUserId();
        // ListView only passes a convertView that was made for the same type, so each branch can
        // cast the view's tag to its own holder class.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case NO_PIC_ITEM_TYPE:
                // A null convertView means no row of this type is free for reuse, so the layout is
                // inflated and its child views are looked up once and stored in a new holder.
                if (convertView == null) {
                    noPicViewHolder = new NoPicViewHolder();
                    // Inflated without a parent, so layout attributes on the layout's root are not
                    // applied and the ListView supplies its own default layout params.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_no_pic_layout, null);
                    noPicViewHolder.avatar_civ = view.findViewById(R.id.avatar_civ);
                    noPicViewHolder.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    noPicViewHolder.level_tv = view.findViewById(R.id.level_tv);
                    noPicViewHolder.title_tv = view.findViewById(R.id.title_tv);
                    noPicViewHolder.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    noPicViewHolder.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    noPicViewHolder.desc_tv = view.findViewById(R.id.desc_tv);
                    noPicViewHolder.share_ibtn = view.findViewById(R.id.share_ibtn);
                    noPicViewHolder.evalu_rl = view.findViewById(R.id.evalu_rl);
                    noPicViewHolder.evalu_tv = view.findViewById(R.id.evalu_tv);
                    noPicViewHolder.zan_rl = view.findViewById(R.id.zan_rl);
                    noPicViewHolder.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    noPicViewHolder.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    noPicViewHolder.toudou_ll = view.findViewById(R.id.toudou_ll);
                    noPicViewHolder.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    noPicViewHolder.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    noPicViewHolder.share_count_tv = view.findViewById(R.id.share_count_tv);
                    noPicViewHolder.see_count_tv = view.findViewById(R.id.see_count_tv);
                    noPicViewHolder.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    noPicViewHolder.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    noPicViewHolder.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // Storing the holder as the tag is what lets a later call find these child
                    // views again without repeating findViewById.
                    view.setTag(noPicViewHolder);
                } else {
                    view = convertView;
                    // Reuse path: the tag was set when this view was first inflated for the
                    // no-image type.
                    noPicViewHolder = (NoPicViewHolder) view.getTag();
                }
                // Fetched again even though isHot and the author id were already read; every field
                // below comes from this same element.
                CCShowCardInfo.DataBean noPicData = allDataList.get(position);
                // The avatar is loaded on every bind, so a reused row never keeps the previous
                // post's picture.
                glideLoadUtils.glideLoad(context, noPicData.getUserPic(), noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(noPicData.getUsername());
                LevelUtils.setUserLevel(noPicViewHolder.level_tv, noPicData.getLevel(), false);
                // Hot posts get a title with a leading icon; all other titles are plain text, and
                // plain setText also clears any icon left from a reused hot row.
                if (isHot == 1) {
                    addIconForTitle(noPicViewHolder.title_tv, noPicData.getTitle());
                } else {
                    noPicViewHolder.title_tv.setText(noPicData.getTitle());
                }


                // Timestamp rule, shared by all ten layouts: circleType 2 with orderType 1, or
                // circleType 3, shows the formatted update time when the post has comments, and
                // every other case shows the raw creation time. For example, circleType 3 with 4
                // comments shows the formatted update time, and circleType 3 with 0 comments shows
                // the creation time.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (noPicData.getCommCounts() > 0) {
                            String pushTimeStr = noPicData.getUpdateTime();
                            // Only the update time goes through formartShowCardTime; the creation
                            // time below is shown as stored.
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            noPicViewHolder.publish_time_tv.setText(pushTimeStr);
                        } else {
                            noPicViewHolder.publish_time_tv.setText(noPicData.getCreateTime());
                        }
                    } else {
                        noPicViewHolder.publish_time_tv.setText(noPicData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (noPicData.getCommCounts() > 0) {
                        String pushTimeStr = noPicData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        noPicViewHolder.publish_time_tv.setText(pushTimeStr);
                    } else {
                        noPicViewHolder.publish_time_tv.setText(noPicData.getCreateTime());
                    }
                } else {
                    noPicViewHolder.publish_time_tv.setText(noPicData.getCreateTime());
                }

                // The description text exists only in the no-image layout; rows with pictures show
                // no description.
                noPicViewHolder.desc_tv.setText(noPicData.getContent());
                noPicViewHolder.circle_flag_tv.setText(noPicData.getBarsFlag());
                // Comment, like, bean, share and view counts are set on every bind, so a reused
                // row never shows the previous post's numbers.
                noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(noPicData.getCommCounts()));
                noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(noPicData.getCounts()));
                noPicViewHolder.bean_num_tv.setText(StringUtils.formatBeanCount(noPicData.getCardBean()));
                noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(noPicData.getShareCount()));
                noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(noPicData.getViewCount()));

                // Both an empty name and the literal text "null" in any case hide the topic label
                // with GONE, so it takes no space.
                String tagName = noPicData.getTagName();
                if (TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName)) {
                    noPicViewHolder.topic_name_tv.setVisibility(View.GONE);
                } else {
                    noPicViewHolder.topic_name_tv.setVisibility(View.VISIBLE);
                    noPicViewHolder.topic_name_tv.setText(tagName);
                }

                // getDimension returns pixels as a float; the cast drops the fraction and the
                // value becomes the spacing passed to the tag decoration.
                int cardNum = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags = noPicData.getTags();
                // The tag grid is hidden both for empty tags and for the literal text "null", the
                // same rule used for the topic name.
                if (TextUtils.isEmpty(tags) || "null".equalsIgnoreCase(tags)) {
                    noPicViewHolder.appreciate_rv.setVisibility(View.GONE);
                } else {
                    // convertAppreciateTags always puts a blank header entry first, so the grid
                    // gets one more entry than there are tags.
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags);
                    list.addAll(tmpList);

                    noPicViewHolder.appreciate_rv.setVisibility(View.VISIBLE);
                    // A new five-column vertical grid manager is set on every bind, replacing
                    // whatever manager the reused view had.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    noPicViewHolder.appreciate_rv.setLayoutManager(manager);
                    // A fresh adapter is built on every bind, so the grid always shows this post's
                    // tags even in a reused row.
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    noPicViewHolder.appreciate_rv.setAdapter(adapter);
                    // The tag doubles as a marker that the spacing decoration was already added.
                    // RecyclerView keeps every decoration it is given, so without this check each
                    // rebind of the same view would add one more and the spacing would grow.
                    if (noPicViewHolder.appreciate_rv.getTag() == null) {
                        noPicViewHolder.appreciate_rv.setTag(adapter);
                        noPicViewHolder.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum, cardNum));
                    }
                }

                // Only 0 and 1 are handled; any other value leaves whatever background the reused
                // view already had.
                int isLike = noPicData.getIsLike();
                if (isLike == 0) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // In selection mode the check button replaces the more-operations button on every
                // row.
                if (isShowCheckBox) {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    noPicViewHolder.more_operate_ibtn.setVisibility(View.GONE);

                    // A hot post shows the cannot-check icon; its click handler below returns
                    // early, so it never enters the checked list.
                    if (isHot == 1) {
                        noPicViewHolder.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        // The icon is redrawn from checkPositionList on each bind; check and
                        // uncheck call notifyDataSetChanged so this runs again after every toggle.
                        if (!isCheck(position)) {
                            noPicViewHolder.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            noPicViewHolder.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE, so the button keeps its space and the row layout
                    // does not shift when selection mode is switched.
                    noPicViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        noPicViewHolder.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        // For posts by others, the flag set through setShowMoreOpetate decides
                        // whether the button shows.
                        if (isShowMoreOpetate) {
                            noPicViewHolder.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            noPicViewHolder.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Listeners are set again on every bind; the new handler replaces the one from the
                // position this reused view showed before, so clicks report the current position.
                noPicViewHolder.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                noPicViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts cannot be selected, matching the cannot-check icon drawn
                        // above.
                        if (isHot == 1) {
                            return;
                        }
                        // A toggle: isCheck decides the direction, and check or uncheck redraws
                        // the list so the icon follows.
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // The avatar reports onKaYouInfo with the position; the listener looks up the post
                // itself.
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                // Share, comment, like and bean taps only report the position; the adapter changes
                // none of its own data for them.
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

                // The like count and icon are not changed here; they update only when the listener
                // changes the data and the list is redrawn.
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });

                noPicViewHolder.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A tap anywhere else on the row opens the detail through onDetail; the inner
                // buttons take their own taps.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // One image: the whole images string is a single URL with no comma, as getItemViewType
            // decides.
            case ONE_ITEM_TYPE:
                if (convertView == null) {
                    oneVh = new OneViewHolder();
                    // Inflated only when no view of this type is free for reuse, in the same way
                    // as the no-image layout.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_one_layout, null);
                    oneVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = view.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    oneVh.pic_iv = view.findViewById(R.id.pic_iv);
                    oneVh.title_tv = view.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    oneVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    oneVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    oneVh.zan_rl = view.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    oneVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    oneVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    oneVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    oneVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    oneVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    oneVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    oneVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    oneVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The tag is what lets later binds of this type reuse the view without calling
                    // findViewById.
                    view.setTag(oneVh);
                } else {
                    view = convertView;
                    oneVh = (OneViewHolder) view.getTag();
                }
                // All fields for this row come from this element; isHot and the author id were
                // read from the same element before the switch.
                CCShowCardInfo.DataBean oneData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, oneData.getUserPic(), oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(oneData.getUsername());
                LevelUtils.setUserLevel(oneVh.level_tv, oneData.getLevel(), false);
                // Same timestamp rule as the other layouts: only circleType 2 with orderType 1, or
                // circleType 3, and at least one comment, switch to the formatted update time.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (oneData.getCommCounts() > 0) {
                            String pushTimeStr = oneData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            oneVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            oneVh.publish_time_tv.setText(oneData.getCreateTime());
                        }
                    } else {
                        oneVh.publish_time_tv.setText(oneData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (oneData.getCommCounts() > 0) {
                        String pushTimeStr = oneData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        oneVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        oneVh.publish_time_tv.setText(oneData.getCreateTime());
                    }
                } else {
                    oneVh.publish_time_tv.setText(oneData.getCreateTime());
                }

                try {
                    // With one image the whole string is used as the URL with no splitting.
                    String imgUri = oneData.getImages();
                    // An exception from the load is caught and logged, so the rest of the row is
                    // still bound.
                    glideLoadUtils.glideLoad(context, imgUri, oneVh.pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }

                // The hot-title icon is added here after the picture, the reverse of the no-image
                // layout; the order has no effect.
                if (isHot == 1) {
                    addIconForTitle(oneVh.title_tv, oneData.getTitle());
                } else {
                    oneVh.title_tv.setText(oneData.getTitle());
                }
                oneVh.circle_flag_tv.setText(oneData.getBarsFlag());
                // Counters are formatted through StringUtils on every bind.
                oneVh.evalu_tv.setText(StringUtils.formatNumber(oneData.getCommCounts()));
                oneVh.zan_operate_tv.setText(StringUtils.formatNumber(oneData.getCounts()));
                oneVh.bean_num_tv.setText(StringUtils.formatNumber(oneData.getCardBean()));
                oneVh.share_count_tv.setText(StringUtils.formatNumber(oneData.getShareCount()));
                oneVh.see_count_tv.setText(StringUtils.formatNumber(oneData.getViewCount()));
                // The topic text is set here and then set again below only when it is shown, so an
                // empty or "null" name ends up hidden.
                oneVh.topic_name_tv.setText(oneData.getTagName());

                String tagName1 = oneData.getTagName();
                // The same empty or "null" rule as the other layouts decides whether the topic
                // label is shown.
                if (TextUtils.isEmpty(tagName1) || "null".equalsIgnoreCase(tagName1)) {
                    oneVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    oneVh.topic_name_tv.setVisibility(View.VISIBLE);
                    oneVh.topic_name_tv.setText(tagName1);
                }

                // Pixel spacing for the tag grid, read on every bind even though it only matters
                // the first time the decoration is added.
                int cardNum1 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags1 = oneData.getTags();
                // No tags, or the literal text "null", hide the grid; any other text is parsed by
                // convertAppreciateTags.
                if (TextUtils.isEmpty(tags1) || "null".equalsIgnoreCase(tags1)) {
                    oneVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags1);
                    list.addAll(tmpList);

                    oneVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // A new five-column manager and a new adapter on each bind keep the grid
                    // matched to this post.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    oneVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    oneVh.appreciate_rv.setAdapter(adapter);
                    // The decoration is added only once for this RecyclerView, marked by the tag,
                    // so spacing does not build up across rebinds.
                    if (oneVh.appreciate_rv.getTag() == null) {
                        oneVh.appreciate_rv.setTag(adapter);
                        oneVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum1, cardNum1));
                    }
                }

                // Like icon: 0 shows the plain icon, 1 the liked one, and any other value keeps
                // the view's current background.
                int isLike2 = oneData.getIsLike();
                if (isLike2 == 0) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike2 == 1) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode hides more-operations and shows the check button with one of
                // three icons.
                if (isShowCheckBox) {
                    oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    oneVh.more_operate_ibtn.setVisibility(View.GONE);

                    // Hot posts show the cannot-check icon whatever the checked list holds.
                    if (isHot == 1) {
                        oneVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            oneVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            oneVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // Outside selection mode the check button is hidden but keeps its space in the
                    // layout.
                    oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        oneVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            oneVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            oneVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // The handler reads the final position captured during this bind.
                oneVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The early return keeps hot posts out of the checked list, matching the
                        // icon drawn for them.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // The avatar, share, comment, like and bean handlers only forward the position to
                // the listener when one is set.
                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                oneVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A tap on the row outside the inner buttons reports onDetail with this position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Two images: getItemViewType chose this type only when the comma split gave exactly
            // two entries.
            case TWO_ITEM_TYPE:
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    // Inflated once per free view of this type, then reused through the holder
                    // stored as the tag.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_two_layout, null);
                    twoVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = view.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    twoVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    twoVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    twoVh.title_tv = view.findViewById(R.id.title_tv);
                    twoVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    twoVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    twoVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    twoVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    twoVh.zan_rl = view.findViewById(R.id.zan_rl);
                    twoVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    twoVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    twoVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    twoVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    twoVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    twoVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    twoVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    twoVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    twoVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    twoVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // Saving the holder on the view is what lets the reuse branch below recover
                    // the child views.
                    view.setTag(twoVh);
                } else {
                    view = convertView;
                    twoVh = (TwoViewHolder) view.getTag();
                }
                // This element supplies every field bound below.
                CCShowCardInfo.DataBean twoData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, twoData.getUserPic(), twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(twoData.getUsername());
                LevelUtils.setUserLevel(twoVh.level_tv, twoData.getLevel(), false);

                // Timestamp rule: the formatted update time only for circleType 2 with orderType
                // 1, or circleType 3, and at least one comment; otherwise the raw creation time.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (twoData.getCommCounts() > 0) {
                            String pushTimeStr = twoData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            twoVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            twoVh.publish_time_tv.setText(twoData.getCreateTime());
                        }
                    } else {
                        twoVh.publish_time_tv.setText(twoData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (twoData.getCommCounts() > 0) {
                        String pushTimeStr = twoData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        twoVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        twoVh.publish_time_tv.setText(twoData.getCreateTime());
                    }
                } else {
                    twoVh.publish_time_tv.setText(twoData.getCreateTime());
                }

                try {
                    String imgUri = twoData.getImages();
                    // For example, "u1,u2" splits into two URLs for the two picture slots. The try
                    // block catches any failure from the split or the loads and logs it, so the
                    // rest of the row is still bound.
                    String[] imgArray = imgUri.split(",");
                    glideLoadUtils.glideLoad(context, imgArray[0], twoVh.one_pic_iv);
                    glideLoadUtils.glideLoad(context, imgArray[1], twoVh.two_pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }
                // Hot posts get the icon title; the others get plain text, which also clears an
                // icon left in a reused view.
                if (isHot == 1) {
                    addIconForTitle(twoVh.title_tv, twoData.getTitle());
                } else {
                    twoVh.title_tv.setText(twoData.getTitle());
                }

                twoVh.circle_flag_tv.setText(twoData.getBarsFlag());
                twoVh.evalu_tv.setText(StringUtils.formatNumber(twoData.getCommCounts()));
                twoVh.zan_operate_tv.setText(StringUtils.formatNumber(twoData.getCounts()));
                // The bean count goes through formatBeanCount; the other counts go through
                // formatNumber.
                twoVh.bean_num_tv.setText(StringUtils.formatBeanCount(twoData.getCardBean()));
                twoVh.share_count_tv.setText(StringUtils.formatNumber(twoData.getShareCount()));
                twoVh.see_count_tv.setText(StringUtils.formatNumber(twoData.getViewCount()));
                // Set here and again after the visibility check below, so the visible label always
                // ends up with the same name.
                twoVh.topic_name_tv.setText(twoData.getTagName());

                String tagName2 = twoData.getTagName();
                // An empty name or the text "null" hides the topic label.
                if (TextUtils.isEmpty(tagName2) || "null".equalsIgnoreCase(tagName2)) {
                    twoVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    twoVh.topic_name_tv.setVisibility(View.VISIBLE);
                    twoVh.topic_name_tv.setText(tagName2);
                }

                // Spacing in whole pixels, used only the first time a decoration is added to this
                // grid.
                int cardNum2 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags2 = twoData.getTags();
                // The grid shows only for real tag text; convertAppreciateTags adds a blank header
                // entry before the tags.
                if (TextUtils.isEmpty(tags2) || "null".equalsIgnoreCase(tags2)) {
                    twoVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags2);
                    list.addAll(tmpList);

                    twoVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // A new manager and adapter per bind, so the reused grid never shows another
                    // post's tags.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    twoVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    twoVh.appreciate_rv.setAdapter(adapter);
                    // The tag check adds the decoration only once per RecyclerView; a second one
                    // would add more spacing on every rebind.
                    if (twoVh.appreciate_rv.getTag() == null) {
                        twoVh.appreciate_rv.setTag(adapter);
                        twoVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum2, cardNum2));
                    }
                }

                // Only 0 and 1 change the like icon.
                int isLike3 = twoData.getIsLike();
                if (isLike3 == 0) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike3 == 1) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // In selection mode the more-operations button is hidden and the check icon
                // follows the checked list, or shows cannot-check for hot posts.
                if (isShowCheckBox) {
                    twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    twoVh.more_operate_ibtn.setVisibility(View.GONE);

                    if (isHot == 1) {
                        twoVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            twoVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            twoVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // Outside selection mode the check button stays INVISIBLE, keeping its space.
                    twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        twoVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            twoVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            twoVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // All handlers are replaced on each bind, so they report the position this view
                // shows now.
                twoVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot rows ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        // Toggles membership in the checked list; check and uncheck then redraw
                        // all rows.
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment, like and bean taps each forward only the position.
                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                twoVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Three images; from this type on, pictures are filled by a loop over the split URLs.
            case THREE_ITEM_TYPE:
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    // Inflated only when the ListView has no free view of the three-image type.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_three_layout, null);
                    threeVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    threeVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    threeVh.level_tv = view.findViewById(R.id.level_tv);
                    threeVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    threeVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    threeVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    threeVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    threeVh.title_tv = view.findViewById(R.id.title_tv);
                    threeVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    threeVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    threeVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    threeVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    threeVh.zan_rl = view.findViewById(R.id.zan_rl);
                    threeVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    threeVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    threeVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    threeVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    threeVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    threeVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    threeVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    threeVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    threeVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    threeVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder tag lets the reuse branch skip findViewById.
                    view.setTag(threeVh);
                } else {
                    view = convertView;
                    threeVh = (ThreeViewHolder) view.getTag();
                }
                // The element bound below; its isHot value and author id were read before the
                // switch.
                CCShowCardInfo.DataBean threeData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, threeData.getUserPic(), threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(threeData.getUsername());
                LevelUtils.setUserLevel(threeVh.level_tv, threeData.getLevel(), false);

                String imgUri3 = threeData.getImages();
                // The comma test and the null test guard the split. getItemViewType already needs
                // a comma for this type, so with the current mapping the test always passes.
                if (imgUri3 != null && imgUri3.contains(",")) {
                    String[] imgArray3 = imgUri3.split(",");
                    // Each index goes to its own picture slot; entries beyond the slots are
                    // skipped. For example, "a,b,c" loads a, b and c into the first, second and
                    // third slots.
                    for (int i = 0; i < imgArray3.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray3[0], threeVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray3[1], threeVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray3[2], threeVh.three_pic_iv);
                        }
                    }
                }

                // Icon title for hot posts, plain title for the others.
                if (isHot == 1) {
                    addIconForTitle(threeVh.title_tv, threeData.getTitle());
                } else {
                    threeVh.title_tv.setText(threeData.getTitle());
                }

                // The circle flag is set before the timestamp here; the order of these calls has
                // no effect.
                threeVh.circle_flag_tv.setText(threeData.getBarsFlag());

                // Formatted update time only for circleType 2 with orderType 1, or circleType 3,
                // when the post has comments; otherwise the raw creation time.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (threeData.getCommCounts() > 0) {
                            String pushTimeStr = threeData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            threeVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            threeVh.publish_time_tv.setText(threeData.getCreateTime());
                        }
                    } else {
                        threeVh.publish_time_tv.setText(threeData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (threeData.getCommCounts() > 0) {
                        String pushTimeStr = threeData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        threeVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        threeVh.publish_time_tv.setText(threeData.getCreateTime());
                    }
                } else {
                    threeVh.publish_time_tv.setText(threeData.getCreateTime());
                }

                // Counters are refreshed on every bind.
                threeVh.evalu_tv.setText(StringUtils.formatNumber(threeData.getCommCounts()));
                threeVh.zan_operate_tv.setText(StringUtils.formatNumber(threeData.getCounts()));
                threeVh.bean_num_tv.setText(StringUtils.formatBeanCount(threeData.getCardBean()));
                threeVh.share_count_tv.setText(StringUtils.formatNumber(threeData.getShareCount()));
                threeVh.see_count_tv.setText(StringUtils.formatNumber(threeData.getViewCount()));
                threeVh.topic_name_tv.setText(threeData.getTagName());

                String tagName3 = threeData.getTagName();
                // An empty name or the literal "null" hides the topic label; any other name is
                // shown.
                if (TextUtils.isEmpty(tagName3) || "null".equalsIgnoreCase(tagName3)) {
                    threeVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    threeVh.topic_name_tv.setVisibility(View.VISIBLE);
                    threeVh.topic_name_tv.setText(tagName3);
                }

                // Decoration spacing in pixels, truncated from the float dimension.
                int cardNum3 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags3 = threeData.getTags();
                // Only real tag text shows the grid; the parsed list starts with a blank header
                // entry.
                if (TextUtils.isEmpty(tags3) || "null".equalsIgnoreCase(tags3)) {
                    threeVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags3);
                    list.addAll(tmpList);

                    threeVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // Grid manager and adapter are replaced on each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    threeVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    threeVh.appreciate_rv.setAdapter(adapter);
                    // The tag marks that spacing was added, so the decoration stays single across
                    // rebinds.
                    if (threeVh.appreciate_rv.getTag() == null) {
                        threeVh.appreciate_rv.setTag(adapter);
                        threeVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum3, cardNum3));
                    }
                }

                // Like icon for 0 or 1 only; other values keep the current background.
                int isLike4 = threeData.getIsLike();
                if (isLike4 == 0) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike4 == 1) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode: check button visible, more-operations hidden.
                if (isShowCheckBox) {
                    threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    threeVh.more_operate_ibtn.setVisibility(View.GONE);

                    // Hot posts show cannot-check; the others show checked or unchecked from the
                    // list.
                    if (isHot == 1) {
                        threeVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            threeVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            threeVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }

                } else {
                    // Outside selection mode, INVISIBLE keeps the button's space so rows do not
                    // shift.
                    threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);

                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        threeVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            threeVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            threeVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers capture this bind's position and replace any set for an earlier
                // position.
                threeVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The early return keeps hot posts unselectable.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment, like and bean taps forward the position to the listener
                // if one is set.
                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                threeVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A row tap opens the detail through onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Four images, filled by the same index loop as the three-image layout, with one more
            // slot.
            case FOUR_ITEM_TYPE:
                if (convertView == null) {
                    fourVh = new FourViewHolder();
                    // Inflated when no four-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_four_layout, null);
                    fourVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    fourVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    fourVh.level_tv = view.findViewById(R.id.level_tv);
                    fourVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    fourVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    fourVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    fourVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    fourVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    fourVh.title_tv = view.findViewById(R.id.title_tv);
                    fourVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    fourVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    fourVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    fourVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    fourVh.zan_rl = view.findViewById(R.id.zan_rl);
                    fourVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    fourVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    fourVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    fourVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    fourVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    fourVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    fourVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    fourVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    fourVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    fourVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // Saves the holder for the reuse branch.
                    view.setTag(fourVh);
                } else {
                    view = convertView;
                    fourVh = (FourViewHolder) view.getTag();
                }
                // This element supplies everything bound below.
                CCShowCardInfo.DataBean fourData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, fourData.getUserPic(), fourVh.avatar_civ);
                fourVh.nick_name_tv.setText(fourData.getUsername());
                LevelUtils.setUserLevel(fourVh.level_tv, fourData.getLevel(), false);

                String imgUri4 = fourData.getImages();
                // Guards against a null or comma-free string; with the current type mapping both
                // always pass here.
                if (imgUri4 != null && imgUri4.contains(",")) {
                    String[] imgArray4 = imgUri4.split(",");
                    // Index 0 to 3 map to the four slots in order; for example, "a,b,c,d" puts d
                    // in the fourth.
                    for (int i = 0; i < imgArray4.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray4[0], fourVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray4[1], fourVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray4[2], fourVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray4[3], fourVh.four_pic_iv);
                        }
                    }
                }

                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(fourVh.title_tv, fourData.getTitle());
                } else {
                    fourVh.title_tv.setText(fourData.getTitle());
                }

                fourVh.circle_flag_tv.setText(fourData.getBarsFlag());

                // Same timestamp rule: the formatted update time needs circleType 2 with orderType
                // 1, or circleType 3, plus at least one comment.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (fourData.getCommCounts() > 0) {
                            String pushTimeStr = fourData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            fourVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            fourVh.publish_time_tv.setText(fourData.getCreateTime());
                        }
                    } else {
                        fourVh.publish_time_tv.setText(fourData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (fourData.getCommCounts() > 0) {
                        String pushTimeStr = fourData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        fourVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        fourVh.publish_time_tv.setText(fourData.getCreateTime());
                    }
                } else {
                    fourVh.publish_time_tv.setText(fourData.getCreateTime());
                }

                // All counters are refreshed on each bind.
                fourVh.evalu_tv.setText(StringUtils.formatNumber(fourData.getCommCounts()));
                fourVh.zan_operate_tv.setText(StringUtils.formatNumber(fourData.getCounts()));
                fourVh.bean_num_tv.setText(StringUtils.formatBeanCount(fourData.getCardBean()));
                fourVh.share_count_tv.setText(StringUtils.formatNumber(fourData.getShareCount()));
                fourVh.see_count_tv.setText(StringUtils.formatNumber(fourData.getViewCount()));
                fourVh.topic_name_tv.setText(fourData.getTagName());

                String tagName4 = fourData.getTagName();
                // The topic is hidden for an empty name or "null".
                if (TextUtils.isEmpty(tagName4) || "null".equalsIgnoreCase(tagName4)) {
                    fourVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    fourVh.topic_name_tv.setVisibility(View.VISIBLE);
                    fourVh.topic_name_tv.setText(tagName4);
                }

                // Spacing for the decoration, only used the first time it is added.
                int cardNum4 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags4 = fourData.getTags();
                // The grid is hidden when there are no tags.
                if (TextUtils.isEmpty(tags4) || "null".equalsIgnoreCase(tags4)) {
                    fourVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags4);
                    list.addAll(tmpList);

                    fourVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // A fresh five-column manager and adapter per bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    fourVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    fourVh.appreciate_rv.setAdapter(adapter);
                    // The decoration is added once per RecyclerView, tracked by its tag.
                    if (fourVh.appreciate_rv.getTag() == null) {
                        fourVh.appreciate_rv.setTag(adapter);
                        fourVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum4, cardNum4));
                    }
                }

                // Like icon from 0 or 1.
                int isLike5 = fourData.getIsLike();
                if (isLike5 == 0) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike5 == 1) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode draws the check state and hides more-operations.
                if (isShowCheckBox) {
                    fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    fourVh.more_operate_ibtn.setVisibility(View.GONE);

                    if (isHot == 1) {
                        fourVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            fourVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            fourVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {

                    // Outside selection mode the check button keeps its space but is hidden.
                    fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        fourVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            fourVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            fourVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }

                }

                // Handlers replaced per bind with this position.
                fourVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot rows cannot be toggled.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment, like and bean taps each forward the position.
                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                fourVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Five images, filled slot by slot from the split URLs.
            case FIVE_ITEM_TYPE:
                if (convertView == null) {
                    fiveVh = new FiveViewHolder();
                    // Inflated only when no five-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_five_layout, null);
                    fiveVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    fiveVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    fiveVh.level_tv = view.findViewById(R.id.level_tv);
                    fiveVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    fiveVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    fiveVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    fiveVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    fiveVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    fiveVh.five_pic_iv = view.findViewById(R.id.five_pic_iv);
                    fiveVh.title_tv = view.findViewById(R.id.title_tv);
                    fiveVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    fiveVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    fiveVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    fiveVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    fiveVh.zan_rl = view.findViewById(R.id.zan_rl);
                    fiveVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    fiveVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    fiveVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    fiveVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    fiveVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    fiveVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    fiveVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    fiveVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    fiveVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    fiveVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder is kept as the view's tag.
                    view.setTag(fiveVh);
                } else {
                    view = convertView;
                    fiveVh = (FiveViewHolder) view.getTag();
                }
                // The element whose fields fill this row.
                CCShowCardInfo.DataBean fiveData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, fiveData.getUserPic(), fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(fiveData.getUsername());
                LevelUtils.setUserLevel(fiveVh.level_tv, fiveData.getLevel(), false);
                String imgUri5 = fiveData.getImages();
                // Null and comma checks before splitting; the type mapping already needs five
                // comma-separated entries.
                if (imgUri5 != null && imgUri5.contains(",")) {
                    String[] imgArray5 = imgUri5.split(",");
                    // Index i goes to slot i + 1; for example, the fifth URL, index 4, goes to the
                    // fifth slot.
                    for (int i = 0; i < imgArray5.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray5[0], fiveVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray5[1], fiveVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray5[2], fiveVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray5[3], fiveVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, imgArray5[4], fiveVh.five_pic_iv);
                        }
                    }
                }

                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(fiveVh.title_tv, fiveData.getTitle());
                } else {
                    fiveVh.title_tv.setText(fiveData.getTitle());
                }

                fiveVh.circle_flag_tv.setText(fiveData.getBarsFlag());

                // Formatted update time only when the circle and order settings allow it and the
                // post has comments.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (fiveData.getCommCounts() > 0) {
                            String pushTimeStr = fiveData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            fiveVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            fiveVh.publish_time_tv.setText(fiveData.getCreateTime());
                        }
                    } else {
                        fiveVh.publish_time_tv.setText(fiveData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (fiveData.getCommCounts() > 0) {
                        String pushTimeStr = fiveData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        fiveVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        fiveVh.publish_time_tv.setText(fiveData.getCreateTime());
                    }
                } else {
                    fiveVh.publish_time_tv.setText(fiveData.getCreateTime());
                }

                // Counters are refreshed every bind.
                fiveVh.evalu_tv.setText(StringUtils.formatNumber(fiveData.getCommCounts()));
                fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(fiveData.getCounts()));
                fiveVh.bean_num_tv.setText(StringUtils.formatBeanCount(fiveData.getCardBean()));
                fiveVh.share_count_tv.setText(StringUtils.formatNumber(fiveData.getShareCount()));
                fiveVh.see_count_tv.setText(StringUtils.formatNumber(fiveData.getViewCount()));
                fiveVh.topic_name_tv.setText(fiveData.getTagName());

                String tagName5 = fiveData.getTagName();
                // The topic is hidden for an empty name or "null".
                if (TextUtils.isEmpty(tagName5) || "null".equalsIgnoreCase(tagName5)) {
                    fiveVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    fiveVh.topic_name_tv.setVisibility(View.VISIBLE);
                    fiveVh.topic_name_tv.setText(tagName5);
                }

                // Spacing in pixels for the tag decoration.
                int cardNum5 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags5 = fiveData.getTags();
                // The grid is hidden without tags.
                if (TextUtils.isEmpty(tags5) || "null".equalsIgnoreCase(tags5)) {
                    fiveVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags5);
                    list.addAll(tmpList);

                    fiveVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // A new grid manager and adapter each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    fiveVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    fiveVh.appreciate_rv.setAdapter(adapter);
                    // The tag guard keeps a single decoration.
                    if (fiveVh.appreciate_rv.getTag() == null) {
                        fiveVh.appreciate_rv.setTag(adapter);
                        fiveVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum5, cardNum5));
                    }
                }

                // Like icon for 0 or 1.
                int isLike6 = fiveData.getIsLike();
                if (isLike6 == 0) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike6 == 1) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode shows the check state and hides more-operations.
                if (isShowCheckBox) {
                    fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    fiveVh.more_operate_ibtn.setVisibility(View.GONE);

                    if (isHot == 1) {
                        fiveVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            fiveVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            fiveVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // The check button is hidden while keeping its space.
                    fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            fiveVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers are rebound with this position.
                fiveVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment, like and bean taps forward the position.
                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                fiveVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Six images; the bean-area handler is set earlier in this branch than in the smaller
            // layouts, which makes no difference.
            case SIX_ITEM_TYPE:
                if (convertView == null) {
                    sixVh = new SixViewHolder();
                    // Inflated when no six-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_cc_showcard_six_layout, null);
                    sixVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    sixVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    sixVh.level_tv = view.findViewById(R.id.level_tv);
                    sixVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    sixVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    sixVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    sixVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    sixVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    sixVh.five_pic_iv = view.findViewById(R.id.five_pic_iv);
                    sixVh.six_pic_iv = view.findViewById(R.id.six_pic_iv);
                    sixVh.title_tv = view.findViewById(R.id.title_tv);
                    sixVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    sixVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    sixVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    sixVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    sixVh.zan_rl = view.findViewById(R.id.zan_rl);
                    sixVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    sixVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    sixVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    sixVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    sixVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    sixVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    sixVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    sixVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    sixVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    sixVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder is kept as the tag.
                    view.setTag(sixVh);
                } else {
                    view = convertView;
                    sixVh = (SixViewHolder) view.getTag();
                }
                // The element whose fields fill this row.
                CCShowCardInfo.DataBean sixData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, sixData.getUserPic(), sixVh.avatar_civ);
                sixVh.nick_name_tv.setText(sixData.getUsername());
                LevelUtils.setUserLevel(sixVh.level_tv, sixData.getLevel(), false);
                String imgUri6 = sixData.getImages();
                // Null and comma checks before the split.
                if (imgUri6 != null && imgUri6.contains(",")) {
                    String[] imgArray6 = imgUri6.split(",");
                    // Indices 0 to 5 map to the six slots in order.
                    for (int i = 0; i < imgArray6.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray6[0], sixVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray6[1], sixVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray6[2], sixVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray6[3], sixVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, imgArray6[4], sixVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, imgArray6[5], sixVh.six_pic_iv);
                        }
                    }
                }
                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(sixVh.title_tv, sixData.getTitle());
                } else {
                    sixVh.title_tv.setText(sixData.getTitle());
                }

                sixVh.circle_flag_tv.setText(sixData.getBarsFlag());

                // Same timestamp rule as every layout.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (sixData.getCommCounts() > 0) {
                            String pushTimeStr = sixData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            sixVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            sixVh.publish_time_tv.setText(sixData.getCreateTime());
                        }
                    } else {
                        sixVh.publish_time_tv.setText(sixData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (sixData.getCommCounts() > 0) {
                        String pushTimeStr = sixData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        sixVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        sixVh.publish_time_tv.setText(sixData.getCreateTime());
                    }
                } else {
                    sixVh.publish_time_tv.setText(sixData.getCreateTime());
                }

                // Counters are refreshed every bind.
                sixVh.evalu_tv.setText(StringUtils.formatNumber(sixData.getCommCounts()));
                sixVh.zan_operate_tv.setText(StringUtils.formatNumber(sixData.getCounts()));
                sixVh.bean_num_tv.setText(StringUtils.formatBeanCount(sixData.getCardBean()));
                sixVh.share_count_tv.setText(StringUtils.formatNumber(sixData.getShareCount()));
                sixVh.see_count_tv.setText(StringUtils.formatNumber(sixData.getViewCount()));
                sixVh.topic_name_tv.setText(sixData.getTagName());

                String tagName6 = sixData.getTagName();
                // The topic is hidden for an empty name or "null".
                if (TextUtils.isEmpty(tagName6) || "null".equalsIgnoreCase(tagName6)) {
                    sixVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    sixVh.topic_name_tv.setVisibility(View.VISIBLE);
                    sixVh.topic_name_tv.setText(tagName6);
                }

                // Decoration spacing in pixels.
                int cardNum6 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags6 = sixData.getTags();
                // The grid is hidden without tags.
                if (TextUtils.isEmpty(tags6) || "null".equalsIgnoreCase(tags6)) {
                    sixVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags6);
                    list.addAll(tmpList);

                    sixVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // Manager and adapter replaced each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    sixVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    sixVh.appreciate_rv.setAdapter(adapter);
                    // A single decoration per RecyclerView, tracked by the tag.
                    if (sixVh.appreciate_rv.getTag() == null) {
                        sixVh.appreciate_rv.setTag(adapter);
                        sixVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum6, cardNum6));
                    }
                }

                // Forwards bean taps; placed before the like state here, which does not change
                // behaviour.
                sixVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // Like icon for 0 or 1.
                int isLike7 = sixData.getIsLike();
                if (isLike7 == 0) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike7 == 1) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode shows the check state and hides more-operations.
                if (isShowCheckBox) {
                    sixVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    sixVh.more_operate_ibtn.setVisibility(View.GONE);
                    if (isHot == 1) {
                        sixVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            sixVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            sixVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // The check button is hidden while keeping its space.
                    sixVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        sixVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            sixVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            sixVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers rebound with this position.
                sixVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                sixVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment and like taps forward the position.
                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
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

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Seven images; this layout's resource name has no underscore between "lv" and
            // "ccshowcard", unlike the layouts for fewer pictures.
            case SEVEN_ITEM_TYPE:
                if (convertView == null) {
                    sevenVh = new SevenViewHolder();
                    // Inflated when no seven-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_ccshowcard_seven_layout, null);
                    sevenVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    sevenVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    sevenVh.level_tv = view.findViewById(R.id.level_tv);
                    sevenVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    sevenVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    sevenVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    sevenVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    sevenVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    sevenVh.five_pic_iv = view.findViewById(R.id.five_pic_iv);
                    sevenVh.six_pic_iv = view.findViewById(R.id.six_pic_iv);
                    sevenVh.seven_pic_iv = view.findViewById(R.id.seven_pic_iv);
                    sevenVh.title_tv = view.findViewById(R.id.title_tv);
                    sevenVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    sevenVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    sevenVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    sevenVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    sevenVh.zan_rl = view.findViewById(R.id.zan_rl);
                    sevenVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    sevenVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    sevenVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    sevenVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    sevenVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    sevenVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    sevenVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    sevenVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    sevenVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    sevenVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder is kept as the tag.
                    view.setTag(sevenVh);
                } else {
                    view = convertView;
                    sevenVh = (SevenViewHolder) view.getTag();
                }
                // The element whose fields fill this row.
                CCShowCardInfo.DataBean sevenData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, sevenData.getUserPic(), sevenVh.avatar_civ);
                sevenVh.nick_name_tv.setText(sevenData.getUsername());
                LevelUtils.setUserLevel(sevenVh.level_tv, sevenData.getLevel(), false);
                String imgUri7 = sevenData.getImages();
                // Null and comma checks before the split.
                if (imgUri7 != null && imgUri7.contains(",")) {
                    String[] imgArray7 = imgUri7.split(",");
                    // Indices 0 to 6 map to the seven slots in order.
                    for (int i = 0; i < imgArray7.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray7[0], sevenVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray7[1], sevenVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray7[2], sevenVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray7[3], sevenVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, imgArray7[4], sevenVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, imgArray7[5], sevenVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, imgArray7[6], sevenVh.seven_pic_iv);
                        }
                    }
                }

                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(sevenVh.title_tv, sevenData.getTitle());
                } else {
                    sevenVh.title_tv.setText(sevenData.getTitle());
                }
                sevenVh.circle_flag_tv.setText(sevenData.getBarsFlag());

                // Same timestamp rule as every layout.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (sevenData.getCommCounts() > 0) {
                            String pushTimeStr = sevenData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            sevenVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            sevenVh.publish_time_tv.setText(sevenData.getCreateTime());
                        }
                    } else {
                        sevenVh.publish_time_tv.setText(sevenData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (sevenData.getCommCounts() > 0) {
                        String pushTimeStr = sevenData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        sevenVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        sevenVh.publish_time_tv.setText(sevenData.getCreateTime());
                    }
                } else {
                    sevenVh.publish_time_tv.setText(sevenData.getCreateTime());
                }

                // Counters are refreshed every bind.
                sevenVh.evalu_tv.setText(StringUtils.formatNumber(sevenData.getCommCounts()));
                sevenVh.zan_operate_tv.setText(StringUtils.formatNumber(sevenData.getCounts()));
                sevenVh.bean_num_tv.setText(StringUtils.formatBeanCount(sevenData.getCardBean()));
                sevenVh.share_count_tv.setText(StringUtils.formatNumber(sevenData.getShareCount()));
                sevenVh.see_count_tv.setText(StringUtils.formatNumber(sevenData.getViewCount()));
                sevenVh.topic_name_tv.setText(sevenData.getTagName());

                String tagName7 = sevenData.getTagName();
                // The topic is hidden for an empty name or "null".
                if (TextUtils.isEmpty(tagName7) || "null".equalsIgnoreCase(tagName7)) {
                    sevenVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    sevenVh.topic_name_tv.setVisibility(View.VISIBLE);
                    sevenVh.topic_name_tv.setText(tagName7);
                }

                // Decoration spacing in pixels.
                int cardNum7 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags7 = sevenData.getTags();
                // The grid is hidden without tags.
                if (TextUtils.isEmpty(tags7) || "null".equalsIgnoreCase(tags7)) {
                    sevenVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags7);
                    list.addAll(tmpList);

                    sevenVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // Manager and adapter replaced each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    sevenVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    sevenVh.appreciate_rv.setAdapter(adapter);
                    // The tag guard keeps one decoration.
                    if (sevenVh.appreciate_rv.getTag() == null) {
                        sevenVh.appreciate_rv.setTag(adapter);
                        sevenVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum7, cardNum7));
                    }
                }

                // Forwards bean taps with this position.
                sevenVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // Like icon for 0 or 1.
                int isLike8 = sevenData.getIsLike();
                if (isLike8 == 0) {
                    sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike8 == 1) {
                    sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode shows the check state and hides more-operations.
                if (isShowCheckBox) {
                    sevenVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                    if (isHot == 1) {
                        sevenVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            sevenVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            sevenVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // The check button is hidden while keeping its space.
                    sevenVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            sevenVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers rebound with this position.
                sevenVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                sevenVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment and like taps forward the position.
                sevenVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                sevenVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });

                sevenVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });

                sevenVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Eight images, filled in order from the split URLs.
            case EIGHT_ITEM_TYPE:
                if (convertView == null) {
                    eightVh = new EightViewHolder();
                    // Inflated when no eight-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_ccshowcard_eight_layout, null);
                    eightVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    eightVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    eightVh.level_tv = view.findViewById(R.id.level_tv);
                    eightVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    eightVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    eightVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    eightVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    eightVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    eightVh.five_pic_iv = view.findViewById(R.id.five_pic_iv);
                    eightVh.six_pic_iv = view.findViewById(R.id.six_pic_iv);
                    eightVh.seven_pic_iv = view.findViewById(R.id.seven_pic_iv);
                    eightVh.eight_pic_iv = view.findViewById(R.id.eight_pic_iv);
                    eightVh.title_tv = view.findViewById(R.id.title_tv);
                    eightVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    eightVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    eightVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    eightVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    eightVh.zan_rl = view.findViewById(R.id.zan_rl);
                    eightVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    eightVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    eightVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    eightVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    eightVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    eightVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    eightVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    eightVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    eightVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    eightVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder is kept as the tag.
                    view.setTag(eightVh);
                } else {
                    view = convertView;
                    eightVh = (EightViewHolder) view.getTag();
                }
                // The element whose fields fill this row.
                CCShowCardInfo.DataBean eightData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, eightData.getUserPic(), eightVh.avatar_civ);
                eightVh.nick_name_tv.setText(eightData.getUsername());
                LevelUtils.setUserLevel(eightVh.level_tv, eightData.getLevel(), false);
                String imgUri8 = eightData.getImages();
                // Null and comma checks before the split.
                if (imgUri8 != null && imgUri8.contains(",")) {
                    String[] imgArray8 = imgUri8.split(",");
                    // Indices 0 to 7 map to the eight slots.
                    for (int i = 0; i < imgArray8.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray8[0], eightVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray8[1], eightVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray8[2], eightVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray8[3], eightVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, imgArray8[4], eightVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, imgArray8[5], eightVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, imgArray8[6], eightVh.seven_pic_iv);
                        } else if (i == 7) {
                            glideLoadUtils.glideLoad(context, imgArray8[7], eightVh.eight_pic_iv);
                        }
                    }
                }
                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(eightVh.title_tv, eightData.getTitle());
                } else {
                    eightVh.title_tv.setText(eightData.getTitle());
                }

                eightVh.circle_flag_tv.setText(eightData.getBarsFlag());

                // Same timestamp rule as every layout.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (eightData.getCommCounts() > 0) {
                            String pushTimeStr = eightData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            eightVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            eightVh.publish_time_tv.setText(eightData.getCreateTime());
                        }
                    } else {
                        eightVh.publish_time_tv.setText(eightData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (eightData.getCommCounts() > 0) {
                        String pushTimeStr = eightData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        eightVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        eightVh.publish_time_tv.setText(eightData.getCreateTime());
                    }
                } else {
                    eightVh.publish_time_tv.setText(eightData.getCreateTime());
                }

                // Counters are refreshed every bind.
                eightVh.evalu_tv.setText(StringUtils.formatNumber(eightData.getCommCounts()));
                eightVh.zan_operate_tv.setText(StringUtils.formatNumber(eightData.getCounts()));
                eightVh.bean_num_tv.setText(StringUtils.formatBeanCount(eightData.getCardBean()));
                eightVh.share_count_tv.setText(StringUtils.formatNumber(eightData.getShareCount()));
                eightVh.see_count_tv.setText(StringUtils.formatNumber(eightData.getViewCount()));
                eightVh.topic_name_tv.setText(eightData.getTagName());

                String tagName8 = eightData.getTagName();
                // The topic is hidden for an empty name or "null".
                if (TextUtils.isEmpty(tagName8) || "null".equalsIgnoreCase(tagName8)) {
                    eightVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    eightVh.topic_name_tv.setVisibility(View.VISIBLE);
                    eightVh.topic_name_tv.setText(tagName8);
                }

                // Decoration spacing in pixels.
                int cardNum8 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags8 = eightData.getTags();
                // The grid is hidden without tags.
                if (TextUtils.isEmpty(tags8) || "null".equalsIgnoreCase(tags8)) {
                    eightVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags8);
                    list.addAll(tmpList);

                    eightVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // Manager and adapter replaced each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    eightVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    eightVh.appreciate_rv.setAdapter(adapter);
                    // One decoration per RecyclerView.
                    if (eightVh.appreciate_rv.getTag() == null) {
                        eightVh.appreciate_rv.setTag(adapter);
                        eightVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum8, cardNum8));
                    }
                }

                // Forwards bean taps with this position.
                eightVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // Like icon for 0 or 1.
                int isLike9 = eightData.getIsLike();
                if (isLike9 == 0) {
                    eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike9 == 1) {
                    eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode shows the check state and hides more-operations.
                if (isShowCheckBox) {
                    eightVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    eightVh.more_operate_ibtn.setVisibility(View.GONE);
                    if (isHot == 1) {
                        eightVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            eightVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            eightVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // The check button is hidden while keeping its space.
                    eightVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        eightVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            eightVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            eightVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers rebound with this position.
                eightVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                eightVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment and like taps forward the position.
                eightVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                eightVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });

                eightVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });

                eightVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Nine images, the largest layout; getItemViewType gives no type for ten or more
            // entries.
            case NINE_ITEM_TYPE:
                if (convertView == null) {
                    nineVh = new NineViewHolder();
                    // Inflated when no nine-image view is free for reuse.
                    view = View.inflate(context, R.layout.item_lv_ccshowcard_nine_layout, null);
                    nineVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                    nineVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                    nineVh.level_tv = view.findViewById(R.id.level_tv);
                    nineVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                    nineVh.one_pic_iv = view.findViewById(R.id.one_pic_iv);
                    nineVh.two_pic_iv = view.findViewById(R.id.two_pic_iv);
                    nineVh.three_pic_iv = view.findViewById(R.id.three_pic_iv);
                    nineVh.four_pic_iv = view.findViewById(R.id.four_pic_iv);
                    nineVh.five_pic_iv = view.findViewById(R.id.five_pic_iv);
                    nineVh.six_pic_iv = view.findViewById(R.id.six_pic_iv);
                    nineVh.seven_pic_iv = view.findViewById(R.id.seven_pic_iv);
                    nineVh.eight_pic_iv = view.findViewById(R.id.eight_pic_iv);
                    nineVh.nine_pic_iv = view.findViewById(R.id.nine_pic_iv);
                    nineVh.title_tv = view.findViewById(R.id.title_tv);
                    nineVh.circle_flag_tv = view.findViewById(R.id.circle_flag_tv);
                    nineVh.share_ibtn = view.findViewById(R.id.share_ibtn);
                    nineVh.evalu_rl = view.findViewById(R.id.evalu_rl);
                    nineVh.evalu_tv = view.findViewById(R.id.evalu_tv);
                    nineVh.zan_rl = view.findViewById(R.id.zan_rl);
                    nineVh.zan_pic_iv = view.findViewById(R.id.zan_pic_iv);
                    nineVh.zan_operate_tv = view.findViewById(R.id.zan_operate_tv);
                    nineVh.bean_num_tv = view.findViewById(R.id.bean_num_tv);
                    nineVh.toudou_ll = view.findViewById(R.id.toudou_ll);
                    nineVh.check_state_ibtn = view.findViewById(R.id.check_state_ibtn);
                    nineVh.share_count_tv = view.findViewById(R.id.share_count_tv);
                    nineVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                    nineVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                    nineVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);
                    nineVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                    // The holder is kept as the tag.
                    view.setTag(nineVh);
                } else {
                    view = convertView;
                    nineVh = (NineViewHolder) view.getTag();
                }
                // The element whose fields fill this row.
                CCShowCardInfo.DataBean nineData = allDataList.get(position);
                glideLoadUtils.glideLoad(context, nineData.getUserPic(), nineVh.avatar_civ);
                nineVh.nick_name_tv.setText(nineData.getUsername());
                LevelUtils.setUserLevel(nineVh.level_tv, nineData.getLevel(), false);
                String imgUri9 = nineData.getImages();
                // Null and comma checks before the split.
                if (imgUri9 != null && imgUri9.contains(",")) {
                    String[] imgArray9 = imgUri9.split(",");
                    // Indices 0 to 8 map to the nine slots.
                    for (int i = 0; i < imgArray9.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, imgArray9[0], nineVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, imgArray9[1], nineVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, imgArray9[2], nineVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, imgArray9[3], nineVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, imgArray9[4], nineVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, imgArray9[5], nineVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, imgArray9[6], nineVh.seven_pic_iv);
                        } else if (i == 7) {
                            glideLoadUtils.glideLoad(context, imgArray9[7], nineVh.eight_pic_iv);
                        } else if (i == 8) {
                            glideLoadUtils.glideLoad(context, imgArray9[8], nineVh.nine_pic_iv);
                        }
                    }
                }
                // Icon title for hot posts.
                if (isHot == 1) {
                    addIconForTitle(nineVh.title_tv, nineData.getTitle());
                } else {
                    nineVh.title_tv.setText(nineData.getTitle());
                }
                nineVh.circle_flag_tv.setText(nineData.getBarsFlag());

                // Same timestamp rule as every layout.
                if (circleType == 2) {
                    if (orderType == 1) {
                        if (nineData.getCommCounts() > 0) {
                            String pushTimeStr = nineData.getUpdateTime();
                            pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                            nineVh.publish_time_tv.setText(pushTimeStr);
                        } else {
                            nineVh.publish_time_tv.setText(nineData.getCreateTime());
                        }
                    } else {
                        nineVh.publish_time_tv.setText(nineData.getCreateTime());
                    }
                } else if (circleType == 3) {
                    if (nineData.getCommCounts() > 0) {
                        String pushTimeStr = nineData.getUpdateTime();
                        pushTimeStr = DateUtils.formartShowCardTime(pushTimeStr);
                        nineVh.publish_time_tv.setText(pushTimeStr);
                    } else {
                        nineVh.publish_time_tv.setText(nineData.getCreateTime());
                    }
                } else {
                    nineVh.publish_time_tv.setText(nineData.getCreateTime());
                }

                // Counters are refreshed every bind; the topic text is set only inside the
                // visibility check below.
                nineVh.evalu_tv.setText(StringUtils.formatNumber(nineData.getCommCounts()));
                nineVh.zan_operate_tv.setText(StringUtils.formatNumber(nineData.getCounts()));
                nineVh.bean_num_tv.setText(StringUtils.formatBeanCount(nineData.getCardBean()));
                nineVh.share_count_tv.setText(StringUtils.formatNumber(nineData.getShareCount()));
                nineVh.see_count_tv.setText(StringUtils.formatNumber(nineData.getViewCount()));

                String tagName9 = nineData.getTagName();
                // The topic is hidden for an empty name or "null", otherwise shown with its text.
                if (TextUtils.isEmpty(tagName9) || "null".equalsIgnoreCase(tagName9)) {
                    nineVh.topic_name_tv.setVisibility(View.GONE);
                } else {
                    nineVh.topic_name_tv.setVisibility(View.VISIBLE);
                    nineVh.topic_name_tv.setText(tagName9);
                }

                // Decoration spacing in pixels.
                int cardNum9 = (int) context.getResources().getDimension(R.dimen.qb_px_6);
                String tags9 = nineData.getTags();
                // The grid is hidden without tags.
                if (TextUtils.isEmpty(tags9) || "null".equalsIgnoreCase(tags9)) {
                    nineVh.appreciate_rv.setVisibility(View.GONE);
                } else {
                    List<SCAppreciateInfo> list = new ArrayList<>();
                    List<SCAppreciateInfo> tmpList = convertAppreciateTags(tags9);
                    list.addAll(tmpList);

                    nineVh.appreciate_rv.setVisibility(View.VISIBLE);
                    // Manager and adapter replaced each bind.
                    GridLayoutManager manager = new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false);
                    nineVh.appreciate_rv.setLayoutManager(manager);
                    ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                    nineVh.appreciate_rv.setAdapter(adapter);
                    // One decoration per RecyclerView.
                    if (nineVh.appreciate_rv.getTag() == null) {
                        nineVh.appreciate_rv.setTag(adapter);
                        nineVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(cardNum9, cardNum9));
                    }
                }

                // Forwards bean taps with this position.
                nineVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTouDou(position);
                        }
                    }
                });

                // Like icon for 0 or 1.
                int isLike10 = nineData.getIsLike();
                if (isLike10 == 0) {
                    nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike10 == 1) {
                    nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }

                // Selection mode shows the check state and hides more-operations.
                if (isShowCheckBox) {
                    nineVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    nineVh.more_operate_ibtn.setVisibility(View.GONE);
                    if (isHot == 1) {
                        nineVh.check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
                    } else {
                        if (!isCheck(position)) {
                            nineVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                        } else {
                            nineVh.check_state_ibtn.setImageResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    // The check button is hidden while keeping its space.
                    nineVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                    // 自己的帖子不支持操作
                    if (userId == this.userId) {
                        nineVh.more_operate_ibtn.setVisibility(View.GONE);
                    } else {
                        if (isShowMoreOpetate) {
                            nineVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                        } else {
                            nineVh.more_operate_ibtn.setVisibility(View.GONE);
                        }
                    }
                }

                // Handlers rebound with this position.
                nineVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreOperate(position);
                        }
                    }
                });

                // 选中和取消选中的功能
                nineVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hot posts ignore check taps.
                        if (isHot == 1) {
                            return;
                        }
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });

                // Avatar, share, comment and like taps forward the position.
                nineVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });

                nineVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });

                nineVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });

                nineVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });

                // A row tap reports onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            default:
                // getItemViewType only returns values from 0 to 9, each with its own case, so this
                // branch is not reached with the current mapping.
                view = convertView;
                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        // Ten layouts, types 0 to 9; ListView keeps a separate pool of reusable views for each
        // type.
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Goes through getItem, so the position must be below getCount.
        Object object = getItem(position);
        // A null element fails this test and falls to the final return.
        if (object instanceof CCShowCardInfo.DataBean) {
            CCShowCardInfo.DataBean info = (CCShowCardInfo.DataBean) object;
            String imgTag = info.getImages();
            // No images: a null or empty string gives the no-picture layout.
            if (TextUtils.isEmpty(imgTag)) {// 无图
                return NO_PIC_ITEM_TYPE;
            } else {
                // Without a comma the string is one URL and gets the one-image layout. With a
                // comma the count comes from split. For example, "a,b,c" gives 3 and the
                // three-image type, while "a," gives one entry because split drops trailing empty
                // strings.
                if (imgTag.contains(",")) {
                    String[] imgUrls = imgTag.split(",");
                    int imgCount = imgUrls.length;
                    // Only split counts from 2 to 9 get their own type here; a count of 0, 1 or
                    // above 9 leaves this chain and reaches the final return.
                    if (imgCount == 2) {
                        return TWO_ITEM_TYPE;
                    } else if (imgCount == 3) {
                        return THREE_ITEM_TYPE;
                    } else if (imgCount == 4) {
                        return FOUR_ITEM_TYPE;
                    } else if (imgCount == 5) {
                        return FIVE_ITEM_TYPE;
                    } else if (imgCount == 6) {
                        return SIX_ITEM_TYPE;
                    } else if (imgCount == 7) {
                        return SEVEN_ITEM_TYPE;
                    } else if (imgCount == 8) {
                        return EIGHT_ITEM_TYPE;
                    } else if (imgCount == 9) {
                        return NINE_ITEM_TYPE;
                    }
                } else {
                    return ONE_ITEM_TYPE;
                }
            }
        }
        // BaseAdapter returns 0 here, so a null element, or a comma string whose split count is
        // outside 2 to 9, is drawn with the no-picture layout.
        return super.getItemViewType(position);
    }

    /**
     * Views of the no-picture layout; the only holder with a description field and no picture
     * slots.
     */
    private class NoPicViewHolder {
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the one-image layout, with a single picture slot.
     */
    private class OneViewHolder {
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the two-image layout; its picture slots are filled straight from the split without
     * a loop.
     */
    private class TwoViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        TextView title_tv;
        TextView circle_flag_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageButton share_ibtn;
        RelativeLayout evalu_rl;
        TextView evalu_tv;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        LinearLayout toudou_ll;
        TextView bean_num_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the three-image layout; picture slots are filled by the index loop in getView.
     */
    private class ThreeViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the four-image layout.
     */
    private class FourViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the five-image layout.
     */
    private class FiveViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the six-image layout.
     */
    private class SixViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the seven-image layout.
     */
    private class SevenViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
        ImageView seven_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the eight-image layout.
     */
    private class EightViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
        ImageView seven_pic_iv;
        ImageView eight_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Views of the nine-image layout, the largest one.
     */
    private class NineViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        ImageView five_pic_iv;
        ImageView six_pic_iv;
        ImageView seven_pic_iv;
        ImageView eight_pic_iv;
        ImageView nine_pic_iv;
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
        ImageButton check_state_ibtn;
        TextView share_count_tv;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        TextView topic_name_tv;
        RecyclerView appreciate_rv;
    }

    // 给 title 添加 icon
    private void addIconForTitle(TextView titleTv, String text) {
        // The icon is read from resources on every call, once for each hot row bound.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        // Two spaces go before the title: the first is replaced by the icon and the second remains
        // as a gap. A null title becomes the text "null" here through string concatenation.
        SpannableString spannableString = new SpannableString("  " + text);
        // An image span sizes and draws its drawable from these bounds, so without them the icon
        // could come out at zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The span covers only the first character, the first space, with exclusive ends, so text
        // typed next to it would not take on the icon.
        spannableString.setSpan(new VerticalImageSpan2(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
    }

    public void replaceAll(List<CCShowCardInfo.DataBean> list) {
        // A null list is ignored entirely: the old data, the selection and the display are all
        // kept.
        if (list != null) {
            this.allDataList = list;
            if (checkPositionList != null) {
                // Checked positions are indices into the old list, so they are cleared before the
                // redraw to avoid marking the wrong posts.
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        // contains compares boxed Integers by value, so the int position matches entries added by
        // check or checkAll; the search is linear in the number of checked rows.
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    private void check(int position) {
        // Does not look for duplicates itself; the check-button handler only calls it after
        // isCheck returned false.
        checkPositionList.add(position);
        // The redraw makes every visible row run getView again, so the tapped row's icon changes
        // to checked.
        notifyDataSetChanged();
    }

    private void uncheck(int position) {
        if (isCheck(position)) {
            // The cast to Integer selects remove(Object), which deletes the matching value;
            // without it remove(int) would delete the entry at that index instead.
            checkPositionList.remove((Integer) position);
            notifyDataSetChanged();
        }
    }

    public void isShowCheckBox(boolean isShow) {
        // Switching the mode either way drops the current selection, so a new selection session
        // always starts empty.
        isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        // Redraws even when nothing was cleared, so rows switch between the check button and the
        // more-operations button.
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void clearAllChecked() {
        // Does nothing outside selection mode, where the list is already empty after
        // isShowCheckBox cleared it.
        if (isShowCheckBox) {
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends every index from 0 to size - 1 that is not a hot post and not already present.
     * It redraws even when the list is empty.
     */
    public void checkAll() {
        // Positions are appended after any already checked, so the list is not sorted. For
        // example, with [3] checked in a four-item list where item 2 is hot, the result is [3, 0,
        // 1].
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (allDataList.get(i).getIsHot() != 1 && !isCheck(i)) {
                    checkPositionList.add(i);
                }
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes by the caller change what getView draws on the
     * next redraw.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    private List<SCAppreciateInfo> convertAppreciateTags(String tags) {
        // Returns a new list on every call, so the caller may change it freely.
        List<SCAppreciateInfo> list = new ArrayList<>();
        if (tags == null) {
            return list;
        }

        // With a comma, for example "x,y", the result is a blank header entry of type 2 followed
        // by x and y as type 1 entries, three in all. A string of only commas, such as ",", splits
        // into no entries and gives an empty list with no header.
        if (tags.contains(",")) {
            String[] arrayTag = tags.split(",");
            // split never returns null, so only the length test can fail, which happens when every
            // part is empty.
            if (arrayTag != null && arrayTag.length > 0) {
                SCAppreciateInfo headerInfo = new SCAppreciateInfo();
                // Item type 2 marks the blank header entry and type 1 a tag entry; both lists
                // built here start with one header.
                headerInfo.setItemType(2);
                headerInfo.setName("");
                list.add(headerInfo);
                for (int i = 0; i < arrayTag.length; i++) {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(1);
                    info.setName(arrayTag[i]);
                    list.add(info);
                }
            }
        } else {
            // Without a comma the whole string is one tag, giving a header plus one entry; getView
            // only calls this after ruling out empty text and "null".
            SCAppreciateInfo headerInfo = new SCAppreciateInfo();
            headerInfo.setItemType(2);
            headerInfo.setName("");
            list.add(headerInfo);
            SCAppreciateInfo info = new SCAppreciateInfo();
            info.setItemType(1);
            info.setName(tags);
            list.add(info);
        }
        return list;
    }

    public void setListener(IShowCardItemOperateListener listener) {
        // Only one listener is kept; a new one replaces the old, and null switches off every click
        // callback.
        this.listener = listener;
    }
}
