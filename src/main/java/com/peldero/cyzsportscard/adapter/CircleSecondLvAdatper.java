/*
 * Binds a list of card-circle posts to ListView rows, picking one of eleven row layouts per post:
 * video, no picture, or one to nine pictures. getItemViewType derives the layout from the post's
 * video field and its comma-separated image string. getView then inflates or recycles the matching
 * layout, fills it from the post and wires its clicks. Avatar, share, comment, like and whole-row
 * taps are forwarded by row position to the ICardCircleItemOperateListener given to setListener. A
 * selection mode, switched by isShowCheckBox, shows a toggle on each row whose state lives in one
 * shared list of checked positions; check, uncheck, checkAll and replaceAll change that list and
 * redraw the rows.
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
import com.peldero.cyzsportscard.module.model.CardCircleLvBean;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:卡圈二级页面适配器
 */
public class CircleSecondLvAdatper extends BaseAdapter {
    /**
     * Used both as the log tag inside initVideoPlayer and as the play tag handed to each video
     * row's player.
     */
    public static final String TAG = "CircleSecondLvAdatper";
    /**
     * Context used to inflate every row layout, to construct the cover ImageView for video rows
     * and to start Glide loads; it is held for as long as the adapter lives.
     */
    private Context context;
    /**
     * The caller's list, kept by reference and not copied, so edits made to it elsewhere appear
     * after the next notifyDataSetChanged. getCount tolerates null here, while getItem and getView
     * index it directly.
     */
    private List<CardCircleLvBean> allDataList;
    /**
     * Must equal the largest type constant plus one, 10 + 1 = 11, because ListView requires every
     * value from getItemViewType to lie between 0 and this count minus one. Adding a layout type
     * means raising this number as well.
     */
    private final int TOTAL_ITEM_COUNT = 11; //总类型

    /**
     * Type 0 is chosen for posts with an empty video field and an empty image string. It is also
     * the value BaseAdapter's default getItemViewType returns, so every image count that matches
     * no other type is drawn with this layout.
     */
    private final int NO_PIC_ITEM_TYPE = 0; //无图item类型
    /**
     * Type 1 is chosen for a non-empty image string that contains no comma; getView then treats
     * the whole string as one URL.
     */
    private final int ONE_ITEM_TYPE = 1; // 一张图item类型
    /**
     * Types 2 to 9 equal the number of comma-separated parts in the image string, so for these
     * rows the type value is also the picture count.
     */
    private final int TWO_ITEM_TYPE = 2; // 两张图item类型
    private final int THREE_ITEM_TYPE = 3; // 三张图item类型
    private final int FOUR_ITEM_TYPE = 4; // 四张图item类型
    private final int FIVE_ITEM_TYPE = 5; // 五张图item类型
    private final int SIX_ITEM_TYPE = 6; // 六张图item类型
    private final int SEVEN_ITEM_TYPE = 7; // 七张图item类型
    private final int EIGHT_ITEM_TYPE = 8; // 八张图item类型
    private final int NINE_ITEM_TYPE = 9; // 九张图item类型
    /**
     * Type 10 wins over every image count: a post with a non-empty video field uses the video
     * layout even when it also carries images.
     */
    private final int VIDEO_ITEM_TYPE = 10; //视频item类型

    /**
     * Holder of the no-picture row currently being bound. Like every holder field below, it is
     * reassigned at the start of each getView call for its type and carries no per-row state
     * between calls; the per-row holder is the one stored in the row view's tag.
     */
    private NoPicViewHolder noPicViewHolder;

    /**
     * One holder field per picture count. Each is filled either from a fresh inflation or from the
     * recycled view's tag before any child view is touched in its case.
     */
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
     * Holder for the video layout; its player is reconfigured by initVideoPlayer on every bind,
     * whether the view is new or recycled.
     */
    private VideoViewHolder videoViewHolder;

    /**
     * Positions of selected rows, as indexes into allDataList, kept in the order they were added.
     * It is initialised here and never reassigned, so the null checks on it in getView and
     * elsewhere always pass. Entries refer to positions, not posts, which is why replaceAll clears
     * them.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * Selection-mode flag read by all eleven getView cases to show or hide the toggle button; it
     * changes only through isShowCheckBox(boolean).
     */
    private boolean isShowCheckBox = false;
    /**
     * Receiver of row actions. It may stay null, in which case avatar, share, comment, like and
     * row taps do nothing, while the selection toggle still works because the adapter handles it
     * itself.
     */
    private ICardCircleItemOperateListener listener;

    /**
     * Shared loader fetched once in the constructor and used for avatars and picture slots; the
     * video cover image is loaded through Glide directly instead.
     */
    private final GlideLoadUtils glideLoadUtils;


    /**
     * Stores the context and list as given, without checks. A null list yields zero rows because
     * getCount tests for it, and replaceAll can supply a list later.
     */
    public CircleSecondLvAdatper(Context context, List<CardCircleLvBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        this.allDataList = allDataList;
    }

    /**
     * A null list counts as empty, so ListView asks for no rows and getView is never reached with
     * a null list.
     */
    @Override
    public int getCount() {
        return allDataList != null ? allDataList.size() : 0;
    }

    /**
     * Indexes the list directly, so a position outside 0 to size minus one throws. getItemViewType
     * relies on this returning the post at the requested position.
     */
    @Override
    public Object getItem(int i) {
        return allDataList.get(i);
    }

    /**
     * The row position doubles as the id, so a given post's id changes whenever posts before it
     * are added or removed.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Tells ListView to keep eleven separate recycle pools. Because of this, a convertView passed
     * to getView was built for the same type, which is what makes the holder casts below valid.
     */
    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Every typed case assigns this; it can stay null only through the default branch with a
        // null convertView.
        View view = null;
        // The type decides both which layout to inflate and which holder class the recycled view's
        // tag is cast to. A mismatch between this value and the layout in convertView would make
        // the cast fail, which the per-type recycle pools prevent.
        int type = getItemViewType(position);
        switch (type) {
            //无图
            case NO_PIC_ITEM_TYPE:
                // No view to recycle: inflate the no-picture layout, find each child once and keep
                // the references in a holder so later binds of this view skip findViewById.
                if (convertView == null) {
                    noPicViewHolder = new NoPicViewHolder();
                    // Inflated with a null root, so the layout_ attributes on the XML root are
                    // dropped and ListView supplies its own layout params when it adds the row.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_no_pic_layout, null);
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
                    noPicViewHolder.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    noPicViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    noPicViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    // Storing the holder in the tag is what lets the else branch below recover the
                    // child references when this view comes back as convertView.
                    view.setTag(noPicViewHolder);
                } else {
                    // Recycled row: reuse the view and its cached children. Every text, image and
                    // listener below is set again, so old content survives only where a branch
                    // skips a setter, such as an unusual like value.
                    view = convertView;
                    noPicViewHolder = (NoPicViewHolder) view.getTag();
                }
                // Post for the position ListView asked for; the same position is captured by each
                // click listener set below, so all callbacks report this row.
                CardCircleLvBean bean = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean.getUserPic(), noPicViewHolder.avatar_civ);
                noPicViewHolder.nick_name_tv.setText(bean.getUsername());
                // The level is shown with a fixed prefix; a level of 3 displays as LV3.
                noPicViewHolder.level_tv.setText("LV" + bean.getLevel());
                noPicViewHolder.title_tv.setText(bean.getTitle());
                noPicViewHolder.publish_time_tv.setText(bean.getCreateTime());
                // Only the no-picture layout shows the post body text; the picture and video
                // layouts show the title alone.
                noPicViewHolder.desc_tv.setText(bean.getContent());
                // Circle label text, taken from the post's bars flag.
                noPicViewHolder.circle_flag_tv.setText(bean.getBarsFlag());
                //评论数量
                noPicViewHolder.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));
                //赞
                noPicViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));
                //分享数
                noPicViewHolder.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));
                //查看数
                noPicViewHolder.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike = bean.getIsLike();
                // Only the values 0 and 1 change the icon. Any other value leaves whatever
                // background the recycled view last had, so a row may show the previous post's
                // like state.
                if (isLike == 0) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike == 1) {
                    noPicViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection mode on shows the toggle and picks its image from the checked list.
                // Mode off hides it with INVISIBLE, which keeps its space in the layout so the row
                // does not reflow when the mode switches.
                if (isShowCheckBox) {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        // circle_pic_one marks a checked row and circle_pic_two an unchecked one;
                        // every layout uses the same pairing.
                        if (isCheck(position)) {
                            noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            noPicViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    noPicViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // The toggle handler is attached again on each bind so it acts on the current
                // position rather than the one the recycled view first showed. Both check and
                // uncheck call notifyDataSetChanged, which rebinds this row and swaps its image.
                noPicViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                // Avatar tap reports the row position to onKaYouInfo. The listener field is read
                // at click time, so a setListener call made after binding still takes effect.
                noPicViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                // Share button forwards the row position to onShare; the share count text is not
                // changed here.
                noPicViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                // The whole comment area, not only its count text, is the touch target for
                // onEvaluate.
                noPicViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                // The like area forwards to onZan. The adapter does not flip the icon or the count
                // on tap; both change only when the post data changes and the rows are redrawn.
                noPicViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // A tap anywhere else on the row goes to onDetail. Taps on the child views above
                // are consumed by their own listeners and do not reach this one.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                // Each case ends in break, so one bind runs the code of exactly one layout.
                break;
            //一张图
            case ONE_ITEM_TYPE:
                // The single-picture layout has the same header and footer views as the no-picture
                // one, with pic_iv in place of the body text.
                if (convertView == null) {
                    oneVh = new OneViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_one_layout, null);
                    oneVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    oneVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    oneVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    oneVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    // The only picture slot in this layout; it receives the whole image string.
                    oneVh.pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
                    oneVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    oneVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    oneVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    oneVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    oneVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    oneVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    oneVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    oneVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    oneVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    oneVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    oneVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    // As with the other layouts, the tag is what the recycled branch casts back to
                    // OneViewHolder.
                    view.setTag(oneVh);
                } else {
                    view = convertView;
                    oneVh = (OneViewHolder) view.getTag();
                }
                // The cases number their locals, bean2 to bean11 and isLike2 to isLike11, because
                // every case of one switch shares a single scope and the same name cannot be
                // declared twice.
                CardCircleLvBean bean2 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean2.getUserPic(), oneVh.avatar_civ);
                oneVh.nick_name_tv.setText(bean2.getUsername());
                oneVh.level_tv.setText("LV" + bean2.getLevel());
                oneVh.publish_time_tv.setText(bean2.getCreateTime());
                // The type rule guarantees that this string has no comma, so it is passed whole as
                // one URL. Any exception from the load is logged and the rest of the row still
                // binds.
                try {
                    String pic_one = bean2.getImages();
                    glideLoadUtils.glideLoad(context, pic_one, oneVh.pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }
                oneVh.title_tv.setText(bean2.getTitle());
                oneVh.circle_flag_tv.setText(bean2.getBarsFlag());
                //评论数量
                oneVh.evalu_tv.setText(StringUtils.formatNumber(bean2.getCommCounts()));
                //赞
                oneVh.zan_operate_tv.setText(StringUtils.formatNumber(bean2.getCounts()));
                //分享数
                oneVh.share_count_tv.setText(StringUtils.formatNumber(bean2.getShareCount()));
                //查看数
                oneVh.see_count_tv.setText(StringUtils.formatNumber(bean2.getViewCount()));

                //0 未点赞 1 已点赞
                int isLike2 = bean2.getIsLike();
                // Same 0 or 1 rule as the no-picture case; any other value keeps the recycled
                // background.
                if (isLike2 == 0) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike2 == 1) {
                    oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // The selection toggle exists in every layout, so switching the mode affects all
                // rows alike.
                if (isShowCheckBox) {
                    oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            oneVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // position is declared final in the method signature so these anonymous listeners
                // can capture it; each closure keeps the value from this bind.
                oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                // onKaYouInfo receives the position, not the post; the receiver looks the post up
                // itself.
                oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                oneVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                // The comment area forwards to onEvaluate in this layout as well.
                oneVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                oneVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Setting a click listener makes the row root clickable, so ListView's own
                // item-click callback does not fire for these rows and onDetail is the path for
                // row taps.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            //二张图
            case TWO_ITEM_TYPE:
                // Two-picture layout with slots one_pic_iv and two_pic_iv.
                if (convertView == null) {
                    twoVh = new TwoViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_two_layout, null);
                    twoVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    twoVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    twoVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    twoVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    // First slot, filled from pics[0]; the next line's slot takes pics[1].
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
                    twoVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    twoVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    twoVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(twoVh);
                } else {
                    view = convertView;
                    twoVh = (TwoViewHolder) view.getTag();
                }
                // Post for this row; at this point its image string is known to split into exactly
                // two parts.
                CardCircleLvBean bean3 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean3.getUserPic(), twoVh.avatar_civ);
                twoVh.nick_name_tv.setText(bean3.getUsername());
                twoVh.level_tv.setText("LV" + bean3.getLevel());
                twoVh.publish_time_tv.setText(bean3.getCreateTime());
                // Only posts that split into exactly two parts reach here. For the string "a,b"
                // pics[0] is "a" and pics[1] is "b". The try also catches a failed load, logging
                // it and leaving any slot not yet reached as the recycled view had it.
                try {
                    String pic_tow = bean3.getImages();
                    // String.split takes a regular expression; a comma has no special meaning
                    // there, so this is a plain split that drops trailing empty parts.
                    String[] pics = pic_tow.split(",");
                    glideLoadUtils.glideLoad(context, pics[0], twoVh.one_pic_iv);
                    glideLoadUtils.glideLoad(context, pics[1], twoVh.two_pic_iv);
                } catch (Exception e) {
                    Log.e("CircleAdapter", e.getMessage());
                }
                twoVh.title_tv.setText(bean3.getTitle());
                twoVh.circle_flag_tv.setText(bean3.getBarsFlag());
                //评论数量
                twoVh.evalu_tv.setText(StringUtils.formatNumber(bean3.getCommCounts()));
                //赞
                twoVh.zan_operate_tv.setText(StringUtils.formatNumber(bean3.getCounts()));

                //分享数
                twoVh.share_count_tv.setText(StringUtils.formatNumber(bean3.getShareCount()));
                //查看数
                twoVh.see_count_tv.setText(StringUtils.formatNumber(bean3.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike3 = bean3.getIsLike();
                // Like state for the two-picture row follows the same mapping as the other
                // layouts.
                if (isLike3 == 0) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike3 == 1) {
                    twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // With selection mode off the toggle is hidden but keeps its click handler; with
                // it on, the image follows isCheck.
                if (isShowCheckBox) {
                    twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            twoVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // Reattached on every bind for the current position, as in the other layouts.
                twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                // Avatar tap goes to onKaYouInfo with this row's position.
                twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                twoVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                twoVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                twoVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap goes to onDetail with this row's position.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Three-picture layout. From here on the picture slots are filled by a guarded loop
            // instead of a try block.
            case THREE_ITEM_TYPE:
                if (convertView == null) {
                    threeVh = new ThreeViewHolder();
                    // Layout with three picture slots, read into ThreeViewHolder below.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_three_layout, null);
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
                    threeVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    threeVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    threeVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(threeVh);
                } else {
                    view = convertView;
                    threeVh = (ThreeViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly three parts.
                CardCircleLvBean bean4 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean4.getUserPic(), threeVh.avatar_civ);
                threeVh.nick_name_tv.setText(bean4.getUsername());
                threeVh.level_tv.setText("LV" + bean4.getLevel());

                // A post reaches this case only with a non-null image string that contains a
                // comma, so this guard always passes here.
                String image = bean4.getImages();
                if (image != null && image.contains(",")) {
                    String[] pics = image.split(",");
                    // The index picks the slot: 0, 1 and 2 go to the first, second and third view,
                    // and an index past the last slot would match no branch. For "a,b,c" the loop
                    // makes exactly three loads.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], threeVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], threeVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], threeVh.three_pic_iv);
                        }
                    }
                }
                threeVh.title_tv.setText(bean4.getTitle());
                threeVh.circle_flag_tv.setText(bean4.getBarsFlag());
                // In the multi-picture cases the publish time is set after the title; the order of
                // these setters does not change the result.
                threeVh.publish_time_tv.setText(bean4.getCreateTime());
                //评论数量
                threeVh.evalu_tv.setText(StringUtils.formatNumber(bean4.getCommCounts()));
                //赞
                threeVh.zan_operate_tv.setText(StringUtils.formatNumber(bean4.getCounts()));
                //分享数
                threeVh.share_count_tv.setText(StringUtils.formatNumber(bean4.getShareCount()));
                //查看数
                threeVh.see_count_tv.setText(StringUtils.formatNumber(bean4.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike4 = bean4.getIsLike();
                // An isLike of 1 shows cc_zan_two and 0 shows cc_zan.
                if (isLike4 == 0) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike4 == 1) {
                    threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // The toggle image is recomputed on every bind, so a recycled row never shows
                // another row's selection.
                if (isShowCheckBox) {
                    threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            threeVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // A tap toggles this position in checkPositionList and redraws all visible rows.
                threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                threeVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                threeVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                threeVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail when a listener is set.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;

            // Four-picture layout; it binds like the three-picture case with a fourth slot.
            case FOUR_ITEM_TYPE:
                if (convertView == null) {
                    fourVh = new FourViewHolder();
                    // Layout with four picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_four_layout, null);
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
                    fourVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    fourVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fourVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(fourVh);
                } else {
                    view = convertView;
                    fourVh = (FourViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly four parts.
                CardCircleLvBean bean5 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean5.getUserPic(), fourVh.avatar_civ);
                fourVh.nick_name_tv.setText(bean5.getUsername());
                fourVh.level_tv.setText("LV" + bean5.getLevel());

                // For "a,b,c,d" the loop below runs i from 0 to 3 and each index hits its own
                // branch, so every slot of a recycled four-picture view is refilled.
                String imagefour = bean5.getImages();
                if (imagefour != null && imagefour.contains(",")) {
                    String[] pics = imagefour.split(",");
                    // The loop bound follows the split result; since the type fixes the count at
                    // four, the fourth branch is the last one reached.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], fourVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], fourVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], fourVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], fourVh.four_pic_iv);
                        }
                    }
                }
                fourVh.title_tv.setText(bean5.getTitle());
                fourVh.circle_flag_tv.setText(bean5.getBarsFlag());
                fourVh.publish_time_tv.setText(bean5.getCreateTime());
                //评论数量
                fourVh.evalu_tv.setText(StringUtils.formatNumber(bean5.getCommCounts()));
                //赞
                fourVh.zan_operate_tv.setText(StringUtils.formatNumber(bean5.getCounts()));
                //分享数
                fourVh.share_count_tv.setText(StringUtils.formatNumber(bean5.getShareCount()));
                //查看数
                fourVh.see_count_tv.setText(StringUtils.formatNumber(bean5.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike5 = bean5.getIsLike();
                // Only the values 0 and 1 are mapped to an icon.
                if (isLike5 == 0) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike5 == 1) {
                    fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // The toggle's visibility and image are both set here on every bind.
                if (isShowCheckBox) {
                    fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            fourVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // Toggle tap checks or unchecks this position.
                fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                fourVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fourVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fourVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Five-picture layout with slots one_pic_iv to five_pic_iv.
            case FIVE_ITEM_TYPE:
                if (convertView == null) {
                    fiveVh = new FiveViewHolder();
                    // Layout with five picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_five_layout, null);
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
                    fiveVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    fiveVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    fiveVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(fiveVh);
                } else {
                    view = convertView;
                    fiveVh = (FiveViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly five parts.
                CardCircleLvBean bean6 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean6.getUserPic(), fiveVh.avatar_civ);
                fiveVh.nick_name_tv.setText(bean6.getUsername());
                fiveVh.level_tv.setText("LV" + bean6.getLevel());

                // Empty parts in the middle still count: "a,,c,d,e" splits into five parts, gives
                // type 5 and passes an empty string to the loader for the second slot.
                String imagefive = bean6.getImages();
                if (imagefive != null && imagefive.contains(",")) {
                    String[] pics = imagefive.split(",");
                    // Each index from 0 to 4 fills its own slot; there is no slot for a sixth
                    // part, and type 5 never has one.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], fiveVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], fiveVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], fiveVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], fiveVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, pics[4], fiveVh.five_pic_iv);
                        }
                    }
                }
                fiveVh.title_tv.setText(bean6.getTitle());
                fiveVh.circle_flag_tv.setText(bean6.getBarsFlag());
                fiveVh.publish_time_tv.setText(bean6.getCreateTime());
                //评论数量
                fiveVh.evalu_tv.setText(StringUtils.formatNumber(bean6.getCommCounts()));
                //赞
                fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(bean6.getCounts()));

                //分享数
                fiveVh.share_count_tv.setText(StringUtils.formatNumber(bean6.getShareCount()));
                //查看数
                fiveVh.see_count_tv.setText(StringUtils.formatNumber(bean6.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike6 = bean6.getIsLike();
                // Like icon follows the same 0 and 1 mapping as the other layouts.
                if (isLike6 == 0) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike6 == 1) {
                    fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection toggle shown or hidden by the shared flag.
                if (isShowCheckBox) {
                    fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            fiveVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // Toggle tap checks or unchecks this position.
                fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                fiveVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                fiveVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                fiveVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Six-picture layout. Part counts from seven to nine each map to a type of their own
            // after this one.
            case SIX_ITEM_TYPE:
                if (convertView == null) {
                    sixVh = new SixViewHolder();
                    // Layout with six picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_six_layout, null);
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
                    sixVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    sixVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    sixVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(sixVh);
                } else {
                    view = convertView;
                    sixVh = (SixViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly six parts.
                CardCircleLvBean bean7 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean7.getUserPic(), sixVh.avatar_civ);
                sixVh.nick_name_tv.setText(bean7.getUsername());
                sixVh.level_tv.setText("LV" + bean7.getLevel());

                // A seventh part would make the post type 7, so the branch chain below ends at
                // index 5 to match the six slots.
                String imagesix = bean7.getImages();
                if (imagesix != null && imagesix.contains(",")) {
                    String[] pics = imagesix.split(",");
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], sixVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], sixVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], sixVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], sixVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, pics[4], sixVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, pics[5], sixVh.six_pic_iv);
                        }
                    }
                }
                sixVh.title_tv.setText(bean7.getTitle());
                sixVh.circle_flag_tv.setText(bean7.getBarsFlag());
                sixVh.publish_time_tv.setText(bean7.getCreateTime());
                //评论数量
                sixVh.evalu_tv.setText(StringUtils.formatNumber(bean7.getCommCounts()));
                //赞
                sixVh.zan_operate_tv.setText(StringUtils.formatNumber(bean7.getCounts()));

                //分享数
                sixVh.share_count_tv.setText(StringUtils.formatNumber(bean7.getShareCount()));
                //查看数
                sixVh.see_count_tv.setText(StringUtils.formatNumber(bean7.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike7 = bean7.getIsLike();
                // Like icon follows the same 0 and 1 mapping.
                if (isLike7 == 0) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike7 == 1) {
                    sixVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection toggle shown or hidden by the shared flag.
                if (isShowCheckBox) {
                    sixVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            sixVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    sixVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                sixVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                sixVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                sixVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                sixVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                sixVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Seven-picture layout, the first holder with a seven_pic_iv slot.
            case SEVEN_ITEM_TYPE:
                if (convertView == null) {
                    sevenVh = new SevenViewHolder();
                    // Layout with seven picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_seven_layout, null);
                    sevenVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    sevenVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    sevenVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    sevenVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    sevenVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    sevenVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    sevenVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    sevenVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    sevenVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    sevenVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
                    sevenVh.seven_pic_iv = (ImageView) view.findViewById(R.id.seven_pic_iv);
                    sevenVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    sevenVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    sevenVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    sevenVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    sevenVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    sevenVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    sevenVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    sevenVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    sevenVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    sevenVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    sevenVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(sevenVh);
                } else {
                    view = convertView;
                    sevenVh = (SevenViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly seven parts.
                CardCircleLvBean bean8 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean8.getUserPic(), sevenVh.avatar_civ);
                sevenVh.nick_name_tv.setText(bean8.getUsername());
                sevenVh.level_tv.setText("LV" + bean8.getLevel());

                // Whitespace around commas is kept: "a, b" yields " b" with its leading space, and
                // that text goes to the loader unchanged.
                String imageseven = bean8.getImages();
                if (imageseven != null && imageseven.contains(",")) {
                    String[] pics = imageseven.split(",");
                    // Indexes 0 to 6 fill the seven slots in order.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], sevenVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], sevenVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], sevenVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], sevenVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, pics[4], sevenVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, pics[5], sevenVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, pics[6], sevenVh.seven_pic_iv);
                        }
                    }
                }
                sevenVh.title_tv.setText(bean8.getTitle());
                sevenVh.circle_flag_tv.setText(bean8.getBarsFlag());
                sevenVh.publish_time_tv.setText(bean8.getCreateTime());
                //评论数量
                sevenVh.evalu_tv.setText(StringUtils.formatNumber(bean8.getCommCounts()));
                //赞
                sevenVh.zan_operate_tv.setText(StringUtils.formatNumber(bean8.getCounts()));

                //分享数
                sevenVh.share_count_tv.setText(StringUtils.formatNumber(bean8.getShareCount()));
                //查看数
                sevenVh.see_count_tv.setText(StringUtils.formatNumber(bean8.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike8 = bean8.getIsLike();
                // Like icon follows the same 0 and 1 mapping.
                if (isLike8 == 0) {
                    sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike8 == 1) {
                    sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection toggle shown or hidden by the shared flag.
                if (isShowCheckBox) {
                    sevenVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            sevenVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            sevenVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    sevenVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                sevenVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                sevenVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                sevenVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                sevenVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                sevenVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Eight-picture layout with slots one_pic_iv to eight_pic_iv.
            case EIGHT_ITEM_TYPE:
                if (convertView == null) {
                    eightVh = new EightViewHolder();
                    // Layout with eight picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_eight_layout, null);
                    eightVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    eightVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    eightVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    eightVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    eightVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    eightVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    eightVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    eightVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    eightVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    eightVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
                    eightVh.seven_pic_iv = (ImageView) view.findViewById(R.id.seven_pic_iv);
                    eightVh.eight_pic_iv = (ImageView) view.findViewById(R.id.eight_pic_iv);
                    eightVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    eightVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    eightVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    eightVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    eightVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    eightVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    eightVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    eightVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    eightVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    eightVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    eightVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(eightVh);
                } else {
                    view = convertView;
                    eightVh = (EightViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly eight parts.
                CardCircleLvBean bean9 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean9.getUserPic(), eightVh.avatar_civ);
                eightVh.nick_name_tv.setText(bean9.getUsername());
                eightVh.level_tv.setText("LV" + bean9.getLevel());

                // This guard always passes for a type 8 post, and the loop then makes exactly
                // eight loads.
                String imageeight = bean9.getImages();
                if (imageeight != null && imageeight.contains(",")) {
                    String[] pics = imageeight.split(",");
                    // Index 7 is the last branch; the eighth part goes to eight_pic_iv.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], eightVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], eightVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], eightVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], eightVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, pics[4], eightVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, pics[5], eightVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, pics[6], eightVh.seven_pic_iv);
                        } else if (i == 7) {
                            glideLoadUtils.glideLoad(context, pics[7], eightVh.eight_pic_iv);
                        }
                    }
                }
                eightVh.title_tv.setText(bean9.getTitle());
                eightVh.circle_flag_tv.setText(bean9.getBarsFlag());
                eightVh.publish_time_tv.setText(bean9.getCreateTime());
                //评论数量
                eightVh.evalu_tv.setText(StringUtils.formatNumber(bean9.getCommCounts()));
                //赞
                eightVh.zan_operate_tv.setText(StringUtils.formatNumber(bean9.getCounts()));
                //分享数
                eightVh.share_count_tv.setText(StringUtils.formatNumber(bean9.getShareCount()));
                //查看数
                eightVh.see_count_tv.setText(StringUtils.formatNumber(bean9.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike9 = bean9.getIsLike();
                // Like icon follows the same 0 and 1 mapping.
                if (isLike9 == 0) {
                    eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike9 == 1) {
                    eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection toggle shown or hidden by the shared flag.
                if (isShowCheckBox) {
                    eightVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            eightVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            eightVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    eightVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                eightVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                eightVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                eightVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                eightVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                eightVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Nine is the highest count with a layout of its own. A tenth part sends the post to
            // type 0 instead, where no pictures are shown.
            case NINE_ITEM_TYPE:
                if (convertView == null) {
                    nineVh = new NineViewHolder();
                    // Layout with nine picture slots.
                    view = View.inflate(context, R.layout.item_lv_cc_circle_nine_layout, null);
                    nineVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    nineVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    nineVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    nineVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    nineVh.one_pic_iv = (ImageView) view.findViewById(R.id.one_pic_iv);
                    nineVh.two_pic_iv = (ImageView) view.findViewById(R.id.two_pic_iv);
                    nineVh.three_pic_iv = (ImageView) view.findViewById(R.id.three_pic_iv);
                    nineVh.four_pic_iv = (ImageView) view.findViewById(R.id.four_pic_iv);
                    nineVh.five_pic_iv = (ImageView) view.findViewById(R.id.five_pic_iv);
                    nineVh.six_pic_iv = (ImageView) view.findViewById(R.id.six_pic_iv);
                    nineVh.seven_pic_iv = (ImageView) view.findViewById(R.id.seven_pic_iv);
                    nineVh.eight_pic_iv = (ImageView) view.findViewById(R.id.eight_pic_iv);
                    nineVh.nine_pic_iv = (ImageView) view.findViewById(R.id.nine_pic_iv);
                    nineVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    nineVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    nineVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    nineVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    nineVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    nineVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    nineVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    nineVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    nineVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    nineVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    nineVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(nineVh);
                } else {
                    view = convertView;
                    nineVh = (NineViewHolder) view.getTag();
                }
                // Post for this row; its image string splits into exactly nine parts.
                CardCircleLvBean bean10 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean10.getUserPic(), nineVh.avatar_civ);
                nineVh.nick_name_tv.setText(bean10.getUsername());
                nineVh.level_tv.setText("LV" + bean10.getLevel());

                String imageNine = bean10.getImages();
                // For a nine-part string the loop below runs i from 0 to 8 and fills every slot
                // once.
                if (imageNine != null && imageNine.contains(",")) {
                    String[] pics = imageNine.split(",");
                    // Index 8 is the last branch and fills nine_pic_iv.
                    for (int i = 0; i < pics.length; i++) {
                        if (i == 0) {
                            glideLoadUtils.glideLoad(context, pics[0], nineVh.one_pic_iv);
                        } else if (i == 1) {
                            glideLoadUtils.glideLoad(context, pics[1], nineVh.two_pic_iv);
                        } else if (i == 2) {
                            glideLoadUtils.glideLoad(context, pics[2], nineVh.three_pic_iv);
                        } else if (i == 3) {
                            glideLoadUtils.glideLoad(context, pics[3], nineVh.four_pic_iv);
                        } else if (i == 4) {
                            glideLoadUtils.glideLoad(context, pics[4], nineVh.five_pic_iv);
                        } else if (i == 5) {
                            glideLoadUtils.glideLoad(context, pics[5], nineVh.six_pic_iv);
                        } else if (i == 6) {
                            glideLoadUtils.glideLoad(context, pics[6], nineVh.seven_pic_iv);
                        } else if (i == 7) {
                            glideLoadUtils.glideLoad(context, pics[7], nineVh.eight_pic_iv);
                        } else if (i == 8) {
                            glideLoadUtils.glideLoad(context, pics[8], nineVh.nine_pic_iv);
                        }
                    }
                }
                nineVh.title_tv.setText(bean10.getTitle());
                nineVh.circle_flag_tv.setText(bean10.getBarsFlag());
                nineVh.publish_time_tv.setText(bean10.getCreateTime());
                //评论数量
                nineVh.evalu_tv.setText(StringUtils.formatNumber(bean10.getCommCounts()));
                //赞
                nineVh.zan_operate_tv.setText(StringUtils.formatNumber(bean10.getCounts()));
                //分享数
                nineVh.share_count_tv.setText(StringUtils.formatNumber(bean10.getShareCount()));
                //查看数
                nineVh.see_count_tv.setText(StringUtils.formatNumber(bean10.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike10 = bean10.getIsLike();
                // Like icon follows the same 0 and 1 mapping.
                if (isLike10 == 0) {
                    nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike10 == 1) {
                    nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Selection toggle shown or hidden by the shared flag.
                if (isShowCheckBox) {
                    nineVh.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            nineVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            nineVh.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    nineVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                nineVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                nineVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                nineVh.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                nineVh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                nineVh.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // Video layout, chosen whenever the post has a non-empty video field, whatever its
            // image string holds.
            case VIDEO_ITEM_TYPE:
                if (convertView == null) {
                    videoViewHolder = new VideoViewHolder();
                    view = View.inflate(context, R.layout.item_lv_cc_circle_video_layout, null);
                    videoViewHolder.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                    videoViewHolder.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                    videoViewHolder.level_tv = (TextView) view.findViewById(R.id.level_tv);
                    videoViewHolder.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                    // The player view takes the place of the picture slots; it is configured below
                    // through initVideoPlayer.
                    videoViewHolder.video_item_player = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
                    videoViewHolder.title_tv = (TextView) view.findViewById(R.id.title_tv);
                    videoViewHolder.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                    videoViewHolder.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                    videoViewHolder.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                    videoViewHolder.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                    videoViewHolder.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                    videoViewHolder.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                    videoViewHolder.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                    videoViewHolder.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                    videoViewHolder.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                    videoViewHolder.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                    view.setTag(videoViewHolder);
                } else {
                    view = convertView;
                    videoViewHolder = (VideoViewHolder) view.getTag();
                }
                // Post for this row; its video field is known to be non-empty.
                CardCircleLvBean bean11 = allDataList.get(position);
                glideLoadUtils.glideLoad(context, bean11.getUserPic(), videoViewHolder.avatar_civ);
                videoViewHolder.nick_name_tv.setText(bean11.getUsername());
                videoViewHolder.level_tv.setText("LV" + bean11.getLevel());
                // Header fields are bound before the player is set up; the video layout has no
                // body text and no picture slots.
                videoViewHolder.publish_time_tv.setText(bean11.getCreateTime());

                //初始化视频播放器
                initVideoPlayer(bean11.getTitle(), bean11.getVideo(), bean11.getVideoImage(), videoViewHolder.video_item_player, position);

                // The title is also shown in the row's own TextView, because initVideoPlayer hides
                // the player's title view.
                videoViewHolder.title_tv.setText(bean11.getTitle());
                videoViewHolder.circle_flag_tv.setText(bean11.getBarsFlag());
                //评论数量
                videoViewHolder.evalu_tv.setText(StringUtils.formatNumber(bean11.getCommCounts()));
                //赞
                videoViewHolder.zan_operate_tv.setText(StringUtils.formatNumber(bean11.getCounts()));
                //分享数
                videoViewHolder.share_count_tv.setText(StringUtils.formatNumber(bean11.getShareCount()));
                //查看数
                videoViewHolder.see_count_tv.setText(StringUtils.formatNumber(bean11.getViewCount()));
                //0 未点赞 1 已点赞
                int isLike11 = bean11.getIsLike();
                // Like icon follows the same 0 and 1 mapping as the picture layouts.
                if (isLike11 == 0) {
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
                } else if (isLike11 == 1) {
                    videoViewHolder.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
                }
                // Video rows take part in selection mode like every other row.
                if (isShowCheckBox) {
                    videoViewHolder.check_state_ibtn.setVisibility(View.VISIBLE);
                    if (checkPositionList != null) {
                        if (isCheck(position)) {
                            videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_one);
                        } else {
                            videoViewHolder.check_state_ibtn.setBackgroundResource(R.mipmap.circle_pic_two);
                        }
                    }
                } else {
                    videoViewHolder.check_state_ibtn.setVisibility(View.INVISIBLE);
                }
                // Toggle tap checks or unchecks this position.
                videoViewHolder.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isCheck(position)) {
                            uncheck(position);
                        } else {
                            check(position);
                        }
                    }
                });
                videoViewHolder.avatar_civ.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onKaYouInfo(position);
                        }
                    }
                });
                videoViewHolder.share_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onShare(position);
                        }
                    }
                });
                videoViewHolder.evalu_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onEvaluate(position);
                        }
                    }
                });
                videoViewHolder.zan_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onZan(position);
                        }
                    }
                });
                // Row tap reports this position to onDetail; taps on the player's own controls are
                // handled by the player.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
                break;
            // getItemViewType only returns values 0 to 10, all handled above, so this branch runs
            // only if a type is added without its case; it returns convertView as it is, which may
            // be null.
            default:
                view = convertView;
                break;
        }
        // ListView shows this view for the row and may later hand it back as convertView for
        // another position of the same type.
        return view;
    }


    /**
     * Cached children of a no-picture row, stored in the row view's tag so a recycled view skips
     * the findViewById lookups.
     */
    private class NoPicViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView title_tv;          //标题
        TextView publish_time_tv;   //发布时间
        TextView circle_flag_tv;    //圈子标签
        TextView desc_tv;           //内容
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        /**
         * Comment count text, formatted through StringUtils.formatNumber.
         */
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        /**
         * Like count text, formatted through StringUtils.formatNumber.
         */
        TextView zan_operate_tv;
        /**
         * Selection toggle; it is visible only in selection mode, and its image follows
         * checkPositionList.
         */
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Same children as the no-picture holder, without desc_tv and with a single picture slot.
     */
    private class OneViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Adds numbered picture slots. TwoViewHolder through NineViewHolder differ only in how many
     * slots they hold, matching the layout they were read from.
     */
    private class TwoViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        /**
         * Slot for pics[0].
         */
        ImageView one_pic_iv;           //一张图片
        /**
         * Slot for pics[1].
         */
        ImageView two_pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the three-slot layout.
     */
    private class ThreeViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the four-slot layout.
     */
    private class FourViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the five-slot layout.
     */
    private class FiveViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        ImageView five_pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the six-slot layout.
     */
    private class SixViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        ImageView five_pic_iv;           //一张图片
        ImageView six_pic_iv;           //一张图片
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the seven-slot layout.
     */
    private class SevenViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        ImageView five_pic_iv;           //一张图片
        ImageView six_pic_iv;           //一张图片
        ImageView seven_pic_iv;           //一张图片

        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the eight-slot layout.
     */
    private class EightViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        ImageView five_pic_iv;           //一张图片
        ImageView six_pic_iv;           //一张图片
        ImageView seven_pic_iv;           //一张图片
        ImageView eight_pic_iv;           //一张图片

        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Holder for the nine-slot layout, the largest one.
     */
    private class NineViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        ImageView one_pic_iv;           //一张图片
        ImageView two_pic_iv;           //一张图片
        ImageView three_pic_iv;           //一张图片
        ImageView four_pic_iv;           //一张图片
        ImageView five_pic_iv;           //一张图片
        ImageView six_pic_iv;           //一张图片
        ImageView seven_pic_iv;           //一张图片
        ImageView eight_pic_iv;           //一张图片
        ImageView nine_pic_iv;           //一张图片

        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * Swaps the picture slots for a single player view that initVideoPlayer reconfigures on every
     * bind.
     */
    private class VideoViewHolder {
        ImageView avatar_civ;       //头像
        TextView nick_name_tv;      //昵称
        TextView level_tv;          //级别
        TextView publish_time_tv;   //发布时间
        SampleCoverVideo video_item_player; //视频播放器
        TextView title_tv;          //标题
        TextView circle_flag_tv;    //圈子标签
        ImageButton share_ibtn;     //分享
        RelativeLayout evalu_rl;    //评论
        TextView evalu_tv;
        RelativeLayout zan_rl;      //赞
        ImageView zan_pic_iv;       //赞的一个图标
        TextView zan_operate_tv;
        ImageButton check_state_ibtn;
        TextView share_count_tv;    //分享个数
        TextView see_count_tv;      //查看个数
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer(final String title, final String videoUrl, String videoImage,
                                 final SampleCoverVideo videoPlayer, final int position) {
        // Every step from the cover to the player options sits in one try; a failure part way is
        // logged under TAG and leaves the player with only the steps done before it.
        try {
            //封面
            ImageView imageView = new ImageView(context);
            // A new cover ImageView is built on every bind, so a recycled player gets a fresh
            // cover view for its new row; CENTER_CROP fills the frame and trims what overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                // Glide loads the cover into the new view asynchronously; the view is handed to
                // the player on the next line, before the image arrives.
                Glide.with(context).load(videoImage).into(imageView);
            }
            // The player receives the new cover view here, replacing the one from the row it
            // showed before.
            videoPlayer.setThumbImageView(imageView);
            // The URL and title of the current post are handed over on every bind, so a recycled
            // player points at this row's video and not the previous one.
            videoPlayer.setUpLazy(videoUrl, true, null, null, title);
            videoPlayer.getTitleTextView().setVisibility(View.GONE);           //设置视频播放的标题不显示
            videoPlayer.getBackButton().setVisibility(View.GONE);         //设置视频播放的退出按钮不显示
            //设置开始按钮
            View startBtn = videoPlayer.getStartButton();
            // The icon is swapped only when the start control is an ImageView; other view types
            // keep their default look.
            if (startBtn instanceof ImageView) {
                ImageView imageStart = (ImageView) startBtn;
                imageStart.setImageResource(R.mipmap.video_play);
            }
            // Replaces the fullscreen button's click handler; the anonymous class captures
            // videoPlayer, which is why that parameter is final.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //直接横屏
                    videoPlayer.startWindowFullscreen(context, false, true);
                }
            });
            // The adapter TAG and the row position are stored on the player on every bind, so a
            // recycled player carries the position of the row it now shows.
            videoPlayer.setPlayTag(TAG);
            videoPlayer.setPlayPosition(position);
            // Each of the last four options is set to false on every bind, so every video row ends
            // with the same player settings.
            videoPlayer.setAutoFullWithSize(false);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setIsTouchWiget(false);
        }catch (Exception e){
            // Logs under TAG only; getView goes on to bind the title, counts, like state and
            // listeners after this returns.
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * 返回 显示条目类型  （回调） 用于 多条目类型
     *
     * @param position 当前条目位置
     */
    @Override
    public int getItemViewType(int position) {
        // Starts at 0, but every matched branch returns early; posts that match none fall through
        // to the BaseAdapter default.
        int itemType = 0;
        // getItem throws for an out-of-range position, so this method does too.
        Object obj = getItem(position);
        // A null list element fails this test and falls through to the default type.
        if (obj instanceof CardCircleLvBean) {
            CardCircleLvBean bean = (CardCircleLvBean) obj;
            String images = bean.getImages();
            String video = bean.getVideo();
            // Video is tested first, so a post with both a video and images is drawn with the
            // video layout.
            if(!TextUtils.isEmpty(video)){
                itemType = VIDEO_ITEM_TYPE;
                return itemType;
            }
            // TextUtils.isEmpty treats null and the empty string alike, so either gives the
            // no-picture type.
            if (TextUtils.isEmpty(images)) {
                itemType = NO_PIC_ITEM_TYPE; //无图片
                return itemType;
            }
            // No comma means a single picture, even for a string holding only spaces, which then
            // goes to the loader as its URL.
            if(!images.contains(",")){
                itemType = ONE_ITEM_TYPE;
                return itemType;
            }
            // Counting parts: "a,b,c" gives 3 and type 3. Trailing empty parts are dropped, so
            // "a,b," gives 2 and type 2, "a," gives 1 and a lone "," gives 0, neither of which
            // matches a check below.
            String [] pics = images.split(",");
            // Each count from 2 to 9 maps to the type constant with the same value.
            if(pics.length == 2){
                itemType = TWO_ITEM_TYPE;
                return itemType;
            }
            if(pics.length == 3){
                itemType = THREE_ITEM_TYPE;
                return itemType;
            }

            if(pics.length == 4){
                itemType = FOUR_ITEM_TYPE;
                return itemType;
            }

            if(pics.length == 5){
                itemType = FIVE_ITEM_TYPE;
                return itemType;
            }

            if(pics.length == 6){
                itemType = SIX_ITEM_TYPE;
                return itemType;
            }

            if(pics.length == 7){
                itemType = SEVEN_ITEM_TYPE;
                return itemType;
            }

            if(pics.length == 8){
                itemType = EIGHT_ITEM_TYPE;
                return itemType;
            }

            // Past nine, for example ten parts, no branch matches and the default follows.
            if(pics.length == 9){
                itemType = NINE_ITEM_TYPE;
                return itemType;
            }
        }
        // BaseAdapter's default is 0, so a comma-bearing string that splits into 0, 1 or more than
        // 9 parts is drawn with the no-picture layout and its pictures are not shown.
        int type = super.getItemViewType(position);
        return type;
    }

    /**
     * Swaps in a new data list and clears the selections, because stored positions indexed the old
     * list. A null argument is ignored entirely and keeps both the old list and the selections.
     */
    public void replaceAll(List<CardCircleLvBean> datas) {
        if (datas != null) {
            // Keeps the caller's list itself, as the constructor does.
            allDataList = datas;
            if (checkPositionList != null) {
                checkPositionList.clear();
            }
            // Rebinds the visible rows against the new list; types are recomputed per row, so a
            // post's layout follows its new data.
            notifyDataSetChanged();
        }
    }

    /**
     * Boxes the position and compares by value through List.contains, scanning the selected
     * positions in order.
     */
    private boolean isCheck(int position) {
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * Appends without a duplicate test. Every caller in this class tests isCheck first, so through
     * these paths each position appears at most once.
     */
    private void check(int position) {
        checkPositionList.add(position);
        // Full redraw so the tapped row shows its new toggle image; only visible rows are rebound.
        notifyDataSetChanged();
    }

    /**
     * Example: with the list [5, 3], uncheck(3) removes the value 3 and leaves [5], whereas
     * remove(3) with an int would try index 3 and throw.
     */
    private void uncheck(int position) {
        // 按值移除，而不是按下标
        checkPositionList.remove(Integer.valueOf(position));
        // Redraw so the row's toggle returns to the unchecked image.
        notifyDataSetChanged();
    }

    /**
     * Entering selection mode always starts with nothing selected and redraws. Leaving it only
     * stores the flag: existing selections stay, and the toggles stay on screen until the next
     * redraw.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (isShowCheckBox) {
            // The size test only skips clearing a list that is already empty; the redraw below
            // runs either way.
            if (checkPositionList != null && checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    public void checkAll() {
        // Adds every index from 0 to size minus one that is not already in the existing list,
        // without clearing it first. The redraw below runs even when the list is empty.
        if (allDataList != null && allDataList.size() > 0) {
            // Example: with three posts and [1] already selected, the loop adds 0 and 2, giving
            // [1, 0, 2]; list order shows when each position was added, not row order.
            for (int i=0;i<allDataList.size();i++) {
                if (!isCheck(i)) {
                    checkPositionList.add(i);
                }
            }
        }
        // Redraw so every visible toggle shows the checked image.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy: a caller's edits change which rows draw as checked at the
     * next redraw, and later checks or clears show up in the caller's reference.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * Replaces any earlier listener. Passing null silences every row action except the selection
     * toggle, which this adapter handles itself.
     */
    public void setListener(ICardCircleItemOperateListener listener) {
        this.listener = listener;
    }
}
