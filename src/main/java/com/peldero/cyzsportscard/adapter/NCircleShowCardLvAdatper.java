/*
 * Turns a list of card-feed entries into ListView rows of nine layouts. Each row's layout is
 * picked from the entry's card type, its image count, or the vote type of its first option.
 * getView reuses or inflates a per-layout holder, then binds text, images, nested RecyclerViews
 * and a video player, and sends every tap to the NIShowCardItemOperateListener as a row position.
 * A selection mode set through the four-argument isShowCheckBox shows per-row check buttons. check
 * and uncheck record row positions in checkPositionList, redraw the list and report the new count.
 * replaceAll swaps in a new list and drops the selection, because stored positions index the old
 * list.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import java.util.Arrays;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

/**
 * ListView adapter that mixes nine row layouts chosen by getItemViewType. Every user action is
 * forwarded to the NIShowCardItemOperateListener with the row position. Nothing is handled here
 * except the check toggle.
 * ListView adapter for the card feed. Each row's layout is chosen by getItemViewType, and a
 * selection mode (topping, delete or push-hot) tracks checked rows by position.
 */
public class NCircleShowCardLvAdatper extends BaseAdapter {
    public static final String TAG = "NCShowCardLvAdatper";
    private Context context;
    /**
     * Held by reference, not copied. replaceAll swaps it, and getView, getItem, getItemViewType
     * and checkAll all read it directly. So every position in checkPositionList and every position
     * captured by a click listener is an index into whichever list is current.
     */
    private List<CCShowCardInfo.DataBean> allDataList;

    /**
     * One shared holder field per layout. Each getView call overwrites it with the holder it just
     * created or read from the recycled row's tag, so its value only means something during that
     * call. The click listeners capture the final position parameter instead of these fields, so
     * later binds of other rows do not redirect earlier listeners.
     */
    private EightViewHolder eightVh;
    private FiveViewHolder fiveVh;
    private FourPicsViewHolder fourPicVH;
    private FourViewHolder fourVh;
    private NineViewHolder nineVh;
    private OneViewHolder oneVh;
    private SevenViewHolder sevenVh;
    private ThreeViewHolder threeVh;
    private TwoViewHolder twoVh;

    /**
     * Selection-mode flags, set together by the four-argument isShowCheckBox. handlerCheckState
     * tests isPushHot first, then isTopping, then isDelete, so push-hot wins if several are true.
     * check() reads isTopping to keep at most one row selected.
     */
    private boolean isDelete;
    private boolean isPushHot;
    private boolean isTopping;
    private NIShowCardItemOperateListener listener;
    /**
     * Read in each getView branch: when it equals 1, a row with at least one comment shows its
     * update time run through DateUtils.formartShowCardTime. Every other case shows the raw
     * creation time string.
     */
    private int sortType;

    /**
     * Names for the numbers getItemViewType returns and getView branches on: 0 single image or
     * default, 1 image grid, 2 exactly four images, 3 two-option text PK, 4 multi-option vote, 5
     * video, 6 picture-text PK, 7 picture-text multi vote, 8 news-style card. Both methods compare
     * against the numeric literals, so these values must stay in step with them by hand.
     */
    private final int ONE_ITEM_ONE_PIC_TYPE = 0;
    private final int TWO_ITEM_MULIT_PICS_TYPE = 1;
    private final int THREE_ITEM_FOUR_PICS_TYPE = 2;
    private final int FOUR_ITEM_PK_TYPE = 3;
    private final int FIVE_ITEM_VOTE_TYPE = 4;
    private final int SIX_ITEM_VIDEO_TYPE = 5;
    private final int SEVEL_ITEM_PK_PICTEXT = 6;
    private final int EIGHT_ITEM_VOTE_PICTEXT = 7;
    private final int NINE_ITEM_XINPIN_OR_HANQING = 8;
    private final int TEN_APPLY_CARD_TYPE = 9;

    /**
     * Ten slots, matching the literal 10 returned by getViewTypeCount. ListView needs every value
     * from getItemViewType to be below that count.
     */
    private final int TOTAL_ITEM_COUNT = 10;
    /**
     * Positions of the selected rows, as indexes into allDataList. The click handlers call check
     * only after isCheck returned false, and checkAll clears before adding 0 through size-1. So in
     * the paths shown here each position appears at most once, and the list size equals the
     * selected count reported to the listener.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * When false, the more-operations button is hidden on every row. When true, it appears only
     * outside selection mode and only on posts whose author is not the current user. It is read at
     * bind time, so a change shows after the next redraw.
     */
    private boolean isShowMoreOpetate = true;
    private int orderType = -1;
    /**
     * While true, every row shows check_state_ibtn and hides the more-operations button. Both
     * isShowCheckBox overloads change it, and both clear the selection and redraw.
     */
    private boolean isShowCheckBox = false;

    /**
     * Obtained once from GlideLoadUtils.getInstance in the constructor and used for all avatar,
     * category, card and vote-option images.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Current user's id and admin flag, filled in the constructor. If the context is not an
     * Activity or the user data is incomplete, they keep their defaults of 0 and false. In that
     * case a row whose author id is 0 would be treated as the user's own post, and browse counts
     * stay hidden.
     */
    private int userId;
    private boolean isAdmin;

    private int circleType = -1;

    /**
     * Looks up the current user through the Activity's Application, cast to MyApplication, so the
     * context must be an Activity of this app for userId and isAdmin to be set. isAdmin is true
     * only when getIsAdmin() returns exactly 1; any other value, such as 2, counts as a normal
     * user. The list is stored as given, so later changes the caller makes to it show up on the
     * next redraw.
     */
    public NCircleShowCardLvAdatper(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        if (context instanceof Activity) {
            MyApplication application = (MyApplication) ((Activity) context)
                    .getApplication();
            UserInfo userInfo = application.getUserInfo();
            if (userInfo != null && userInfo.getData() != null &&
                    userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                isAdmin = user.getIsAdmin() == 1;
            }
        }
        this.context = context;
        this.allDataList = allDataList;
    }
    
    /**
     * 1 switches commented rows to show the formatted update time; any other value keeps the
     * creation time. Like the other setters here, it does not redraw, so callers call
     * notifyDataSetChanged themselves.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Stored as given; it starts at -1 until a caller sets it.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Stored as given; it starts at -1 until a caller sets it.
     */
    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    /**
     * Only stores the flag. Visible rows change after the caller triggers a redraw, because
     * getView reads the flag at bind time.
     */
    public void setShowMoreOpetate(boolean showMoreOpetate) {
        isShowMoreOpetate = showMoreOpetate;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so ListView makes no getView or getItemViewType calls
        // while no data is set.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Indexes the live list with no bounds check. getItemViewType calls this for every row, so
        // the position must be below getCount().
        return allDataList.get(position);
    }

    /**
     * A positive amount is shown as "+" followed by StringUtils.formatNumber of the amount; for 5
     * the text is "+" joined to formatNumber(5). Zero or a negative amount shows the n_shang
     * string resource instead.
     */
    private void setRewardNumText(TextView textView, int rewardCoins) {
        if (rewardCoins > 0) {
            textView.setText("+" + StringUtils.formatNumber(rewardCoins));
        } else {
            textView.setText(context.getString(R.string.n_shang));
        }
    }

    // Page views are only shown to admins
    private void showOrHideBrowerNum(LinearLayout llPv, TextView textView, int pv, int maxLevel) {
        // When hidden, the text is also cleared, so a recycled row that last showed an admin's
        // view count keeps no stale number. The count goes through StringUtils.formatNumberForCc,
        // not formatNumber as in see_count_tv.
        if (isAdmin) {
            llPv.setVisibility(View.VISIBLE);
            textView.setText(StringUtils.formatNumberForCc(pv));
        } else {
            textView.setText("");
            llPv.setVisibility(View.GONE);
        }
    }

    /**
     * A name counts as present when it is non-empty and not the literal text "null" in any letter
     * case. For ("null", "") the group becomes GONE; for ("", "Cards") or ("Football", null) it
     * becomes VISIBLE. Some callers pass a fixed label's text instead of a category name, which
     * decides the result by itself.
     */
    private void showOrHideBallTypeTagBrowerViewGroup(String categoryName, String serieName, ViewGroup vv) {
        boolean isShowCategoryName = !TextUtils.isEmpty(categoryName) && !"null".equalsIgnoreCase(categoryName);
        boolean isShowSerieName = !TextUtils.isEmpty(serieName) && !"null".equalsIgnoreCase(serieName);
        if (isShowCategoryName || isShowSerieName) {
            vv.setVisibility(View.VISIBLE);
        } else {
            vv.setVisibility(View.GONE);
        }
    }
    
    /**
     * Callers pass the entry's infoType as type. A value of 1 shows the official-account badge
     * with its own background and text. A value of 2 hides the view. Any other value hands the
     * level string to LevelUtils.setUserLevel, which sets the badge for that level.
     */
    private void handleLevelView(TextView view,String level,int type) {
        if (type == 1) {//官方账号
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            view.setText(context.getText(R.string.n_tc_gov));
        } else if (type == 2) {
            view.setVisibility(View.GONE);
        } else {
            LevelUtils.setUserLevel(view, level, false);
        }
    }
    
    /**
     * The reward area is VISIBLE only when levelType is not 1 and canReward is true. Otherwise it
     * is INVISIBLE, which keeps its space in the layout. The one-image, grid and four-image rows
     * pass true, so official entries (infoType 1) hide it. The vote, video and news rows pass
     * false, so it is hidden for them whatever the infoType.
     */
    private void handlerReward(View rewardInclude, boolean canReward, int levelType) {
        if (levelType != 1 && canReward) {
            rewardInclude.setVisibility(View.VISIBLE);
        } else {
            rewardInclude.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callers pass infoType here, so entries with infoType 2 lose the whole bottom action bar.
     * handleLevelView also hides the level badge for that same value. Every other value restores
     * the bar, which matters for recycled rows.
     */
    private void showOrHideBottomOperateView(int discountType, View operateView) {
        if (discountType == 2) {
            operateView.setVisibility(View.GONE);
        } else {
            operateView.setVisibility(View.VISIBLE);
        }

    }

    // Builds and binds a list row for each card type and wires up its click handlers.
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // isHot is final because the anonymous check listeners capture it. The local userId is the
        // author of this entry and shadows the field. That is why the own-post test further down
        // compares it with this.userId, the logged-in user.
        CCShowCardInfo.DataBean bean = allDataList.get(position);
        final int isHot = bean.getIsHot();
        int isTop = bean.getIsTop();
        int userId = allDataList.get(position).getUserId();
        // Picks which branch binds the row. ListView hands back a convertView only from a row of
        // the same view type, so the holder cast in each branch matches the holder stored in that
        // view's tag when it was first inflated.
        int itemViewType = getItemViewType(position);

        // Single-image layout, also used for unknown card types. The findViewById lookups run only
        // when inflating. The appreciate list's five-column layout manager is set here once,
        // because a recycled view keeps it.
        if (itemViewType == 0) {
            if (convertView == null) {
                oneVh = new OneViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_one_layout, null);
                oneVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                oneVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                oneVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                oneVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                oneVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                oneVh.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                oneVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                oneVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                oneVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                oneVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                oneVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                oneVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                oneVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                oneVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                oneVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                oneVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                oneVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                oneVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                oneVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                oneVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                oneVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                oneVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                oneVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                oneVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                oneVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                oneVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                oneVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                oneVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                oneVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                oneVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                oneVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                oneVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                convertView.setTag(oneVh);
            } else {
                oneVh = (OneViewHolder) convertView.getTag();
            }

            // Category icon and avatar each get their own placeholder resource while loading or on
            // failure.
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getCateImage(), oneVh.ball_pic_iv, R.mipmap.default_pic_tcup);
                glideLoadUtils.glideLoad(context, bean.getUserPic(), oneVh.avatar_civ, R.mipmap.n_tcup_cc_pic_icon);
            }

            oneVh.nick_name_tv.setText(bean.getUsername());

            // infoType drives three things per row: the level badge here, the bottom bar just
            // below, and the reward area through handlerReward.
            handleLevelView(oneVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), oneVh.operate_rl);

            // Example: with sortType 1 and 3 comments, the time text is
            // DateUtils.formartShowCardTime(updateTime). With sortType 1 and 0 comments, or any
            // other sortType, it is the createTime string exactly as stored.
            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    oneVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    oneVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                oneVh.publish_time_tv.setText(bean.getCreateTime());
            }

            // canReward is true for this layout, so the reward area appears for every entry except
            // official ones with infoType 1.
            handlerReward(oneVh.toudou_ll, true, bean.getInfoType());

            // The whole images string is passed to the loader as one address. Any exception is
            // logged under the CircleAdapter tag and binding carries on with the next fields.
            try {
                String images = bean.getImages();
                glideLoadUtils.glideLoad(context, images, oneVh.pic_iv, R.mipmap.n_tcup_cc_pic_icon);
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }

            // Both branches set visibility, because a recycled view may carry the pinned flag from
            // the entry it showed before.
            if (isTop == 1) {
                oneVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                oneVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            // Hot entries get a leading icon drawn into the title through addIconForTitle; others
            // get plain text, which also drops a span left by a recycled hot row.
            if (isHot == 1) {
                addIconForTitle(oneVh.title_tv, bean.getTitle());
            } else {
                oneVh.title_tv.setText(bean.getTitle());
            }

            oneVh.circle_flag_tv.setText(bean.getBarsFlag());

            // cardBean is the reward total shown beside the reward icon; setRewardNumText picks
            // between the "+amount" text and the label.
            setRewardNumText(oneVh.bean_num_tv, bean.getCardBean());

            oneVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            oneVh.ball_name_tv.setText(bean.getCateName());

            oneVh.topic_name_tv.setText(bean.getTagName());

            // Fills share, comment and like counts, falling back to text labels at zero. For card
            // types 5 and 6 the share and comment numbers come from the attached news object.
            setForwardCommenZanCount(oneVh.share_count_tv, oneVh.evalu_tv, oneVh.zan_operate_tv, bean);

            // The category chip appears only for a real name. On the hidden path the text is also
            // cleared, so a recycled row cannot show an earlier entry's category if the chip is
            // later made visible.
            String cateName = bean.getCateName();
            if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName)) {
                oneVh.ball_type_ll.setVisibility(View.VISIBLE);
                oneVh.ball_name_tv.setText(cateName);
            } else {
                oneVh.ball_type_ll.setVisibility(View.GONE);
                oneVh.ball_name_tv.setText("");
            }

            String tagName = bean.getTagName();
            if (!TextUtils.isEmpty(tagName) && !"null".equalsIgnoreCase(tagName)) {
                oneVh.topic_type_ll.setVisibility(View.VISIBLE);
                oneVh.topic_name_tv.setText(tagName);
            } else {
                oneVh.topic_type_ll.setVisibility(View.GONE);
                oneVh.topic_name_tv.setText("");
            }

            // Only admins see the view count here. The entry's infoType is passed as the
            // unused-by-name level argument.
            showOrHideBrowerNum(oneVh.brower_num_ll, oneVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // Hides the row that holds category, topic and view count when neither a category nor
            // a topic name is present.
            showOrHideBallTypeTagBrowerViewGroup(cateName, tagName, oneVh.ball_tag_brower_ll);

            // The appreciation tags become a header item plus one item per comma-separated name,
            // so "A,B" gives three cells in the five-column grid. A new adapter is set on every
            // bind. The view's tag marks that the spacing decoration was added once, so rebinding
            // a recycled row does not stack decorations and widen the gaps.
            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                oneVh.appreciate_rv.setVisibility(View.VISIBLE);
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                oneVh.appreciate_rv.setAdapter(rvAdapter);
                if (oneVh.appreciate_rv.getTag() == null) {
                    oneVh.appreciate_rv.setTag(rvAdapter);
                    oneVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                oneVh.appreciate_rv.setVisibility(View.GONE);
            }

            // isLike 0 shows the plain like icon and 1 the liked icon. Any other value leaves
            // whatever background the recycled view already had.
            int isLike = bean.getIsLike();
            if (isLike == 0) {
                oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                oneVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // In selection mode the check button replaces the more-operations button. Otherwise
            // the check button is INVISIBLE, keeping its space, and the more button follows the
            // own-post and isShowMoreOpetate rules.
            if (isShowCheckBox) {
                oneVh.check_state_ibtn.setVisibility(View.VISIBLE);
                oneVh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(oneVh.check_state_ibtn, isHot, false, position);
            } else {
                oneVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                // An entry whose author id equals the logged-in user's id never shows the
                // more-operations button, whatever isShowMoreOpetate says.
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    oneVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        oneVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        oneVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            // Listeners are set again on every bind, so a recycled view reports the position it
            // now shows, not the one it was first inflated for. Each checks for a null listener,
            // so rows work before setListener is called.
            oneVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            // In push-hot mode a hot entry cannot be toggled, matching the cannot-check icon
            // handlerCheckState draws for it. Otherwise the tap toggles the position; check and
            // uncheck both call notifyDataSetChanged, and that rebind redraws the icon.
            oneVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPushHot && isHot == 1) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            // Avatar taps go to onKaYouInfo with the row position; the listener looks the entry up
            // itself.
            oneVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            oneVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            // The reward area forwards onTouDou even when it was made INVISIBLE; an INVISIBLE view
            // receives no taps, so only shown areas trigger it.
            oneVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });

            // Only the topic chip opens topic detail here; the category chip has no listener in
            // this layout.
            oneVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            // A tap anywhere else on the row opens the detail page through onDetail.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemViewType == 1) {
            // Multi-image grid layout. Unlike the single-image layout, its layout managers are
            // attached after the holder lookup, guarded so recycled views are not set up twice.
            if (convertView == null) {
                twoVh = new TwoViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_grid_layout, null);
                twoVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                twoVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                twoVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                twoVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                twoVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                twoVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                twoVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                twoVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                twoVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                twoVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                twoVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                twoVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                twoVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                twoVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                twoVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                twoVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                twoVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                twoVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                twoVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                twoVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                twoVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                twoVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                twoVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                twoVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                twoVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                twoVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                twoVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                twoVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                twoVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                twoVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                twoVh.pic_rv = (RecyclerView) convertView.findViewById(R.id.pic_rv);
                convertView.setTag(twoVh);
            } else {
                twoVh = (TwoViewHolder) convertView.getTag();
            }

            // pic_rv gets a three-column grid and one spacing decoration. The null and zero-count
            // checks make this run once per inflated view, because the RecyclerView keeps both
            // across binds.
            if (twoVh.pic_rv.getLayoutManager() == null) {
                twoVh.pic_rv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            }

            if (twoVh.pic_rv.getItemDecorationCount() == 0) {
                twoVh.pic_rv.addItemDecoration(new GridSpacingItemDecoration(3, (int) context.getResources().getDimension(R.dimen.qb_px_6), false));
            }

            // Same reward rule as the single-image layout: hidden only for official entries.
            handlerReward(twoVh.toudou_ll, true, bean.getInfoType());

            // Splits on commas and shows one cell per piece, so "a,b,c" gives three cells. The
            // adapter is kept in pic_rv's tag and refilled with setNewData on later binds instead
            // of being recreated. A null images string throws from split; that exception is caught
            // and printed, and the grid keeps its previous contents.
            try {
                String[] images = bean.getImages().split(",");
                if (images != null && images.length > 0) {
                    Object tag = twoVh.pic_rv.getTag();
                    if (tag != null && tag instanceof NShowCardChildPicRvAdapter) {
                        NShowCardChildPicRvAdapter picRvAdapter = (NShowCardChildPicRvAdapter) tag;
                        picRvAdapter.setNewData(Arrays.asList(images));
                        twoVh.pic_rv.setAdapter(picRvAdapter);
                    } else {
                        NShowCardChildPicRvAdapter picRvAdapter = new NShowCardChildPicRvAdapter(R.layout.n_item_child_rv_pic_showcard_layout, Arrays.asList(images));
                        twoVh.pic_rv.setTag(picRvAdapter);
                        twoVh.pic_rv.setAdapter(picRvAdapter);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Avatar loaded without a placeholder resource; the category icon keeps the default
            // cup placeholder.
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), twoVh.avatar_civ);
                glideLoadUtils.glideLoad(context, bean.getCateImage(), twoVh.ball_pic_iv, R.mipmap.default_pic_tcup);
            }

            twoVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(twoVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), twoVh.operate_rl);

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    twoVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    twoVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                twoVh.publish_time_tv.setText(bean.getCreateTime());
            }

            if (isTop == 1) {
                twoVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                twoVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(twoVh.title_tv, bean.getTitle());
            } else {
                twoVh.title_tv.setText(bean.getTitle());
            }

            twoVh.circle_flag_tv.setText(bean.getBarsFlag());

            // The comment, like and share counts written here are written again by
            // setForwardCommenZanCount below. Its text is what stays on screen.
            twoVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            twoVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(twoVh.bean_num_tv, bean.getCardBean());

            twoVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            twoVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            twoVh.topic_name_tv.setText(bean.getTagName());

            // Final writer of the share, comment and like labels for this row, as in every other
            // layout.
            setForwardCommenZanCount(twoVh.share_count_tv, twoVh.evalu_tv, twoVh.zan_operate_tv, bean);

            // Category chip shown for a real name, hidden and cleared otherwise, same rule as the
            // single-image layout.
            String cateName = bean.getCateName();
            if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName)) {
                twoVh.ball_type_ll.setVisibility(View.VISIBLE);
                twoVh.ball_name_tv.setText(cateName);
            } else {
                twoVh.ball_type_ll.setVisibility(View.GONE);
                twoVh.ball_name_tv.setText("");
            }

            String tagName = bean.getTagName();
            if (!TextUtils.isEmpty(tagName) && !"null".equalsIgnoreCase(tagName)) {
                twoVh.topic_type_ll.setVisibility(View.VISIBLE);
                twoVh.topic_name_tv.setText(tagName);
            } else {
                twoVh.topic_type_ll.setVisibility(View.GONE);
                twoVh.topic_name_tv.setText("");
            }

            showOrHideBrowerNum(twoVh.brower_num_ll, twoVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            showOrHideBallTypeTagBrowerViewGroup(cateName, tagName, twoVh.ball_tag_brower_ll);

            // Here the five-column layout manager is created on every bind that has tags, instead
            // of once at inflation. The tag check still limits the spacing decoration to one.
            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                twoVh.appreciate_rv.setVisibility(View.VISIBLE);
                twoVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                twoVh.appreciate_rv.setAdapter(rvAdapter);
                if (twoVh.appreciate_rv.getTag() == null) {
                    twoVh.appreciate_rv.setTag(rvAdapter);
                    twoVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                twoVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                twoVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            }

            // Plain card rows pass hasOnClickListener false, so in push-hot mode only hot entries
            // show the cannot-check icon.
            if (isShowCheckBox) {
                twoVh.check_state_ibtn.setVisibility(View.VISIBLE);
                twoVh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(twoVh.check_state_ibtn, isHot, false, position);
            } else {
                twoVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    twoVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        twoVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        twoVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            // Hot entries are blocked in push-hot mode, the same rule as the single-image row.
            twoVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPushHot && isHot == 1) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            twoVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            twoVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            twoVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            twoVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            // Row tap opens detail; taps on grid cells are handled by the nested adapter, not
            // here.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemViewType == 2) {
            // Layout for entries with exactly four images, shown in four fixed ImageViews instead
            // of a grid.
            if (convertView == null) {
                fourPicVH = new FourPicsViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_four_pics_layout, null);
                fourPicVH.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                fourPicVH.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                fourPicVH.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                fourPicVH.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                fourPicVH.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                fourPicVH.one_pic_iv = (ImageView) convertView.findViewById(R.id.one_pic_iv);
                fourPicVH.two_pic_iv = (ImageView) convertView.findViewById(R.id.two_pic_iv);
                fourPicVH.three_pic_iv = (ImageView) convertView.findViewById(R.id.three_pic_iv);
                fourPicVH.four_pic_iv = (ImageView) convertView.findViewById(R.id.four_pic_iv);
                fourPicVH.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                fourPicVH.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                fourPicVH.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                fourPicVH.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                fourPicVH.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                fourPicVH.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                fourPicVH.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                fourPicVH.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                fourPicVH.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                fourPicVH.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                fourPicVH.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                fourPicVH.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                fourPicVH.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                fourPicVH.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                fourPicVH.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                fourPicVH.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                fourPicVH.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                fourPicVH.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                fourPicVH.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                fourPicVH.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                fourPicVH.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                fourPicVH.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                fourPicVH.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                fourPicVH.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                fourPicVH.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                fourPicVH.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                convertView.setTag(fourPicVH);
            } else {
                fourPicVH = (FourPicsViewHolder) convertView.getTag();
            }

            // Reward rule as in the other plain card rows: hidden only for official entries.
            handlerReward(fourPicVH.toudou_ll, true, bean.getInfoType());

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), fourPicVH.avatar_civ, R.mipmap.n_tcup_cc_pic_icon);
                glideLoadUtils.glideLoad(context, bean.getCateImage(), fourPicVH.ball_pic_iv, R.mipmap.default_pic_tcup);
            }

            fourPicVH.nick_name_tv.setText(bean.getUsername());

            handleLevelView(fourPicVH.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), fourPicVH.operate_rl);

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    fourPicVH.publish_time_tv.setText(formartShowCardTime);
                } else {
                    fourPicVH.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                fourPicVH.publish_time_tv.setText(bean.getCreateTime());
            }

            // Assigns the pieces by index to the four image views. For "a,b,,d,e", a goes to the
            // first, b to the second, the empty third piece is skipped, d goes to the fourth, and
            // e is ignored. getItemViewType sends here only strings that split into exactly four
            // pieces.
            try {
                String[] images = bean.getImages().split(",");
                if (images != null && images.length > 0) {
                    for (int j = 0; j < images.length; j++) {
                        String imageUrl = images[j];
                        if (!TextUtils.isEmpty(imageUrl)) {
                            if (j == 0) {
                                glideLoadUtils.glideLoad(context, imageUrl, fourPicVH.one_pic_iv, R.mipmap.default_pic_tcup);
                            } else if (j == 1) {
                                glideLoadUtils.glideLoad(context, imageUrl, fourPicVH.two_pic_iv, R.mipmap.default_pic_tcup);
                            } else if (j == 2) {
                                glideLoadUtils.glideLoad(context, imageUrl, fourPicVH.three_pic_iv, R.mipmap.default_pic_tcup);
                            } else if (j == 3) {
                                glideLoadUtils.glideLoad(context, imageUrl, fourPicVH.four_pic_iv, R.mipmap.default_pic_tcup);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }

            if (isTop == 1) {
                fourPicVH.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                fourPicVH.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(fourPicVH.title_tv, bean.getTitle());
            } else {
                fourPicVH.title_tv.setText(bean.getTitle());
            }

            fourPicVH.circle_flag_tv.setText(bean.getBarsFlag());

            setRewardNumText(fourPicVH.bean_num_tv, bean.getCardBean());

            fourPicVH.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            fourPicVH.ball_name_tv.setText(bean.getCateName());

            fourPicVH.topic_name_tv.setText(bean.getTagName());

            // Overwrites nothing set earlier in this branch; this is the only place the three
            // counts are filled for four-image rows.
            setForwardCommenZanCount(fourPicVH.share_count_tv, fourPicVH.evalu_tv, fourPicVH.zan_operate_tv, bean);

            // Admin-only view count, drawn before the category and topic chips are resolved.
            showOrHideBrowerNum(fourPicVH.brower_num_ll, fourPicVH.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // Category chip shown only for a real name; otherwise hidden and cleared so recycled
            // rows stay clean.
            String cateName = bean.getCateName();
            if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName)) {
                fourPicVH.ball_type_ll.setVisibility(View.VISIBLE);
                fourPicVH.ball_name_tv.setText(cateName);
            } else {
                fourPicVH.ball_type_ll.setVisibility(View.GONE);
                fourPicVH.ball_name_tv.setText("");
            }

            String tagName = bean.getTagName();
            if (!TextUtils.isEmpty(tagName) && !"null".equalsIgnoreCase(tagName)) {
                fourPicVH.topic_type_ll.setVisibility(View.VISIBLE);
                fourPicVH.topic_name_tv.setText(tagName);
            } else {
                fourPicVH.topic_type_ll.setVisibility(View.GONE);
                fourPicVH.topic_name_tv.setText("");
            }

            // Group visibility depends on the same category and topic values that drove the chips
            // just above.
            showOrHideBallTypeTagBrowerViewGroup(cateName, tagName, fourPicVH.ball_tag_brower_ll);

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                fourPicVH.appreciate_rv.setVisibility(View.VISIBLE);
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                fourPicVH.appreciate_rv.setAdapter(rvAdapter);
                if (fourPicVH.appreciate_rv.getTag() == null) {
                    fourPicVH.appreciate_rv.setTag(rvAdapter);
                    fourPicVH.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                fourPicVH.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                fourPicVH.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                fourPicVH.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                fourPicVH.check_state_ibtn.setVisibility(View.VISIBLE);
                fourPicVH.more_operate_ibtn.setVisibility(View.GONE);
                // Four-image rows are ordinary cards for push-hot purposes, so only hot ones are
                // blocked from selection.
                handlerCheckState(fourPicVH.check_state_ibtn, isHot, false, position);
            } else {
                fourPicVH.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    fourPicVH.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        fourPicVH.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        fourPicVH.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            fourPicVH.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            fourPicVH.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPushHot && isHot == 1) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            fourPicVH.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            fourPicVH.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onShare(position);
                    }
                }
            });

            fourPicVH.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEvaluate(position);
                    }
                }
            });

            fourPicVH.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onZan(position);
                    }
                }
            });

            fourPicVH.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });

            fourPicVH.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemViewType == 3) {
            // Two-option text PK layout. It has a before-vote answer pair and an after-vote pair
            // of progress bars that replace it once the user has voted.
            if (convertView == null) {
                threeVh = new ThreeViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pk_layout, null);
                threeVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                threeVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                threeVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                threeVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                threeVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                threeVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                threeVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                threeVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                threeVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                threeVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                threeVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                threeVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                threeVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                threeVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                threeVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                threeVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                threeVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                threeVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                threeVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                threeVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                threeVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                threeVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                threeVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                threeVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                threeVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                threeVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                threeVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                threeVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                threeVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                threeVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                threeVh.vote_question_tv = (TextView) convertView.findViewById(R.id.vote_question_tv);
                threeVh.black_answer_tv = (TextView) convertView.findViewById(R.id.black_answer_tv);
                threeVh.orange_answer_tv = (TextView) convertView.findViewById(R.id.orange_answer_tv);
                threeVh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                threeVh.pk_before_ll = (LinearLayout) convertView.findViewById(R.id.pk_before_ll);
                threeVh.pk_after_ll = (LinearLayout) convertView.findViewById(R.id.pk_after_ll);
                threeVh.one_progress_pb = (ProgressBar) convertView.findViewById(R.id.one_progress_pb);
                threeVh.two_progress_pb = (ProgressBar) convertView.findViewById(R.id.two_progress_pb);
                threeVh.orange_count_tv = (TextView) convertView.findViewById(R.id.orange_count_tv);
                threeVh.gray_count_tv = (TextView) convertView.findViewById(R.id.gray_count_tv);
                convertView.setTag(threeVh);
            } else {
                threeVh = (ThreeViewHolder) convertView.getTag();
            }

            // The reward area is always GONE for PK rows, taking no space. The other vote layouts
            // instead pass false to handlerReward, which makes it INVISIBLE.
            threeVh.toudou_ll.setVisibility(View.GONE);

            // Only the avatar is loaded; the category icon is replaced by the fixed vote icon
            // further down.
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), threeVh.avatar_civ);
            }

            threeVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(threeVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), threeVh.operate_rl);

            if (isTop == 1) {
                threeVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                threeVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(threeVh.title_tv, bean.getTitle());
            } else {
                threeVh.title_tv.setText(bean.getTitle());
            }

            threeVh.title_tv.setText(bean.getTitle());

            threeVh.circle_flag_tv.setText(bean.getBarsFlag());

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    threeVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    threeVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                threeVh.publish_time_tv.setText(bean.getCreateTime());
            }

            // The comment, like and share numbers written here are written again by
            // setForwardCommenZanCount below.
            threeVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            threeVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(threeVh.bean_num_tv, bean.getCardBean());

            threeVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            threeVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            threeVh.topic_name_tv.setText(bean.getTagName());

            setForwardCommenZanCount(threeVh.share_count_tv, threeVh.evalu_tv, threeVh.zan_operate_tv, bean);

            showOrHideBrowerNum(threeVh.brower_num_ll, threeVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // PK rows always show the fixed vote label and icon instead of the entry's category.
            // The label text is then passed to showOrHideBallTypeTagBrowerViewGroup as the
            // category name.
            threeVh.ball_type_ll.setVisibility(View.VISIBLE);
            threeVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            threeVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            String tagName = bean.getTagName();
            // Topic chip shown for a real name, hidden otherwise. Unlike most other layouts, the
            // hidden path leaves the old text in place.
            if (!TextUtils.isEmpty(tagName) && !"null".equalsIgnoreCase(tagName)) {
                threeVh.topic_type_ll.setVisibility(View.VISIBLE);
                threeVh.topic_name_tv.setText(tagName);
            } else {
                threeVh.topic_type_ll.setVisibility(View.GONE);
            }

            showOrHideBallTypeTagBrowerViewGroup(threeVh.ball_name_tv.getText().toString(), tagName, threeVh.ball_tag_brower_ll);

            threeVh.vote_question_tv.setText(bean.getVoteQuestion());

            // Only the first two options are read: the first fills the left (black) answer and its
            // count, the second the right (orange) answer. Example: counts 30 and 70 give a total
            // of 100; a third option, if present, is not counted.
            int totalVoteCount = 0;
            int totalLeftVoteCount = 0;
            int totalRightVoteCount = 0;
            List<CCShowCardInfo.DataBean.VoteBean> voteList = bean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                for (int j = 0; j < voteList.size(); j++) {
                    if (j == 0) {
                        totalLeftVoteCount = voteList.get(j).getVoteCount();
                        threeVh.black_answer_tv.setText(voteList.get(0).getVoteContent());
                    } else if (j == 1) {
                        totalRightVoteCount = voteList.get(j).getVoteCount();
                        threeVh.orange_answer_tv.setText(voteList.get(1).getVoteContent());
                    }
                }
                totalVoteCount = totalLeftVoteCount + totalRightVoteCount;
            }

            // Remaining time in milliseconds until the vote end date. Zero or less makes
            // setVoteTimeViewData show the ended text instead of a countdown.
            long targetLongTime = DateUtils.parseTimeToLong2(bean.getEndDate());
            long currentTime = System.currentTimeMillis();
            long voteRemainTime = targetLongTime - currentTime;

            setVoteTimeViewData(threeVh.vote_statistics_tv, voteRemainTime, totalVoteCount);

            // Once any option carries the user's vote, the answer buttons give way to the result
            // bars. Percentages use integer division: 1 and 2 votes give 33 and 66. A total of 0
            // leaves both at 0 instead of dividing by zero.
            if (isAlreadyVote(voteList)) {
                threeVh.pk_before_ll.setVisibility(View.GONE);
                threeVh.pk_after_ll.setVisibility(View.VISIBLE);
                for (int j = 0; j < voteList.size(); j++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(j);
                    int pkProgress = 0;
                    if (totalVoteCount > 0) {
                        pkProgress = voteBean.getVoteCount() * 100 / totalVoteCount;
                    }

                    if (j == 0) {
                        threeVh.one_progress_pb.setProgress(pkProgress);
                        // The left count line is the option text, then the left total, then the
                        // "people" string, joined without separators.
                        threeVh.gray_count_tv.setText(voteBean.getVoteContent() + totalLeftVoteCount + context.getString(R.string.people));
                        if (voteBean.getUserVoteStatus() == 1) {
                            // The bar for the option the user chose uses the orange drawable; the
                            // other uses the gray one. The right-hand bar uses the reversed
                            // drawables.
                            threeVh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_layerlist));
                        } else {
                            threeVh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_progress_layerlist));
                        }
                    } else if (j == 1) {
                        threeVh.orange_count_tv.setText(voteBean.getVoteContent() + totalRightVoteCount + context.getString(R.string.people));
                        threeVh.two_progress_pb.setProgress(pkProgress);
                        threeVh.orange_answer_tv.setText(totalLeftVoteCount + context.getString(R.string.people));
                        if (voteBean.getUserVoteStatus() == 1) {
                            threeVh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_reverse_layerlist));
                        } else {
                            threeVh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_reverse_progress_layerlist));
                        }
                    }
                }
            } else {
                threeVh.pk_before_ll.setVisibility(View.VISIBLE);
                threeVh.pk_after_ll.setVisibility(View.GONE);
            }

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                threeVh.appreciate_rv.setVisibility(View.VISIBLE);
                threeVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                threeVh.appreciate_rv.setAdapter(rvAdapter);
                if (threeVh.appreciate_rv.getTag() == null) {
                    threeVh.appreciate_rv.setTag(rvAdapter);
                    threeVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                threeVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                threeVh.more_operate_ibtn.setVisibility(View.GONE);
                // Vote layouts pass hasOnClickListener true. In push-hot mode, handlerCheckState
                // therefore shows the cannot-check icon on every vote row, hot or not.
                handlerCheckState(threeVh.check_state_ibtn, isHot, true, position);
            } else {
                threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    threeVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        threeVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        threeVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            threeVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matches that icon: any PK row ignores check taps in push-hot mode, not just
                    // hot ones.
                    if (isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            threeVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            threeVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            // Answer taps send the option index to onPKOperate: 0 for the left answer, 1 for the
            // right.
            threeVh.black_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPKOperate(position, 0);
                    }
                }
            });

            threeVh.orange_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPKOperate(position, 1);
                    }
                }
            });

            threeVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemViewType == 4) {
            // Multi-option vote layout whose options are listed in a nested vertical RecyclerView.
            if (convertView == null) {
                fourVh = new FourViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_vote_layout, null);
                fourVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                fourVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                fourVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                fourVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                fourVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                fourVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                fourVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                fourVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                fourVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                fourVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                fourVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                fourVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                fourVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                fourVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                fourVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                fourVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                fourVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                fourVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                fourVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                fourVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                fourVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                fourVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                fourVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                fourVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                fourVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                fourVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                fourVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                fourVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                fourVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                fourVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                fourVh.vote_question_tv = (TextView) convertView.findViewById(R.id.vote_question_tv);
                fourVh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                fourVh.vote_options_rv = (RecyclerView) convertView.findViewById(R.id.vote_options_rv);
                convertView.setTag(fourVh);
            } else {
                fourVh = (FourViewHolder) convertView.getTag();
            }


            // canReward is false, so the reward area is INVISIBLE for every vote entry.
            handlerReward(fourVh.toudou_ll, false, bean.getInfoType());

            // A vertical layout manager and one spacing decoration of the qb_px_12 dimension. The
            // guards make each run only once per inflated view.
            if (fourVh.vote_options_rv.getLayoutManager() == null) {
                fourVh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }

            if (fourVh.vote_options_rv.getItemDecorationCount() == 0) {
                fourVh.vote_options_rv.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_12)));
            }

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), fourVh.avatar_civ);
            }

            fourVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(fourVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), fourVh.operate_rl);

            if (isTop == 1) {
                fourVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                fourVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(fourVh.title_tv, bean.getTitle());
            } else {
                fourVh.title_tv.setText(bean.getTitle());
            }

            fourVh.title_tv.setText(bean.getTitle());

            fourVh.circle_flag_tv.setText(bean.getBarsFlag());

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    fourVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    fourVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                fourVh.publish_time_tv.setText(bean.getCreateTime());
            }

            fourVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            fourVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(fourVh.bean_num_tv, bean.getCardBean());

            fourVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            fourVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));


            fourVh.topic_name_tv.setText(bean.getTagName());

            setForwardCommenZanCount(fourVh.share_count_tv, fourVh.evalu_tv, fourVh.zan_operate_tv, bean);

            showOrHideBrowerNum(fourVh.brower_num_ll, fourVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            fourVh.ball_type_ll.setVisibility(View.VISIBLE);
            fourVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            fourVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            // Topic chip visible only for a real tag name. The inner emptiness test repeats the
            // outer one, so its else path is reached only if both disagree.
            String tagName = bean.getTagName();
            String topicName = tagName;
            boolean isTopicNameEmpty = TextUtils.isEmpty(topicName) || "null".equalsIgnoreCase(topicName);
            if (!isTopicNameEmpty) {
                String allTopicName = tagName;
                if (!TextUtils.isEmpty(allTopicName)) {
                    fourVh.topic_type_ll.setVisibility(View.VISIBLE);
                    fourVh.topic_name_tv.setText(allTopicName);
                } else {
                    fourVh.topic_type_ll.setVisibility(View.GONE);
                }
            } else {
                fourVh.topic_type_ll.setVisibility(View.GONE);
            }

            // The fixed vote label's text stands in for the category name here, as in the PK
            // layout.
            showOrHideBallTypeTagBrowerViewGroup(fourVh.ball_name_tv.getText().toString(), tagName, fourVh.ball_tag_brower_ll);

            fourVh.vote_question_tv.setText(bean.getVoteQuestion());

            // Sums every option's count, not just the first two: counts 5, 3 and 2 give 10. The
            // option adapter is kept in the RecyclerView's tag and reused. setAraguments passes
            // the total, the current user's id and the author's id before new data is set.
            List<CCShowCardInfo.DataBean.VoteBean> voteList = bean.getVoteList();
            int totalVoteCount = 0;
            NShowCardVoteOptionRvAdapter voteOptionRvAdapter = null;
            if (voteList != null && voteList.size() > 0) {
                for (int j = 0; j < voteList.size(); j++) {
                    int voteCount = voteList.get(j).getVoteCount();
                    totalVoteCount += voteCount;
                }
                Object tag = fourVh.vote_options_rv.getTag();
                if (tag != null && tag instanceof NShowCardVoteOptionRvAdapter) {
                    voteOptionRvAdapter = (NShowCardVoteOptionRvAdapter) tag;
                    voteOptionRvAdapter.setAraguments(totalVoteCount, this.userId, bean.getUserId());
                    voteOptionRvAdapter.setNewData(voteList);
                    fourVh.vote_options_rv.setAdapter(voteOptionRvAdapter);
                } else {
                    voteOptionRvAdapter = new NShowCardVoteOptionRvAdapter(R.layout.n_item_child_lv_vote_options_layout, voteList);
                    fourVh.vote_options_rv.setTag(voteOptionRvAdapter);
                    voteOptionRvAdapter.setAraguments(totalVoteCount, this.userId, bean.getUserId());
                    fourVh.vote_options_rv.setAdapter(voteOptionRvAdapter);
                }
            }

            // The click listener is replaced on every bind. A reused adapter therefore reports
            // this row's position, with the tapped option's index as the second argument.
            if (voteOptionRvAdapter != null) {
                voteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int childPosiotn) {
                        if (listener != null) {
                            listener.onVoteOptionOperate(position, childPosiotn);
                        }
                    }
                });
            }

            // Same countdown calculation as the PK layout, using the summed total as the
            // participant count.
            long targetLongTime = DateUtils.parseTimeToLong2(bean.getEndDate());
            long currentTime = System.currentTimeMillis();
            long voteRemainTime = targetLongTime - currentTime;

            setVoteTimeViewData(fourVh.vote_statistics_tv, voteRemainTime, totalVoteCount);

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                fourVh.appreciate_rv.setVisibility(View.VISIBLE);
                fourVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                fourVh.appreciate_rv.setAdapter(rvAdapter);
                if (fourVh.appreciate_rv.getTag() == null) {
                    fourVh.appreciate_rv.setTag(rvAdapter);
                    fourVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                fourVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                fourVh.more_operate_ibtn.setVisibility(View.GONE);
                // Vote layout, so in push-hot mode the row shows the cannot-check icon.
                handlerCheckState(fourVh.check_state_ibtn, isHot, true, position);
            } else {
                fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    fourVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        fourVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        fourVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            fourVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All multi-option vote rows ignore check taps in push-hot mode.
                    if (isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            fourVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            fourVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemViewType == 5) {
            // Video layout. The player is rebuilt on every bind through initVideoPlayer.
            if (convertView == null) {
                fiveVh = new FiveViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_video_layout, null);
                fiveVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                fiveVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                fiveVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                fiveVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                fiveVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                fiveVh.video_item_player = (SampleCoverVideo) convertView.findViewById(R.id.video_item_player);
                fiveVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                fiveVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                fiveVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                fiveVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                fiveVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                fiveVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                fiveVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                fiveVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                fiveVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                fiveVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                fiveVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                fiveVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                fiveVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                fiveVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                fiveVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                fiveVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                fiveVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                fiveVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                fiveVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                fiveVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                fiveVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                fiveVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                fiveVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                fiveVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                fiveVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                convertView.setTag(fiveVh);
            } else {
                fiveVh = (FiveViewHolder) convertView.getTag();
            }

            // canReward is false, so video rows never show the reward area.
            handlerReward(fiveVh.toudou_ll, false, bean.getInfoType());


            // Video rows keep the entry's own category icon, with the default cup placeholder.
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), fiveVh.avatar_civ);
                glideLoadUtils.glideLoad(context, bean.getCateImage(), fiveVh.ball_pic_iv,R.mipmap.default_pic_tcup);
            }

            fiveVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(fiveVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), fiveVh.operate_rl);

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    fiveVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    fiveVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                fiveVh.publish_time_tv.setText(bean.getCreateTime());
            }

            if (isTop == 1) {
                fiveVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                fiveVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(fiveVh.title_tv, bean.getTitle());
            } else {
                fiveVh.title_tv.setText(bean.getTitle());
            }

            fiveVh.circle_flag_tv.setText(bean.getBarsFlag());

            // These counts are written again by setForwardCommenZanCount below.
            fiveVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(fiveVh.bean_num_tv, bean.getCardBean());

            fiveVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            fiveVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            fiveVh.ball_name_tv.setText(bean.getCateName());

            fiveVh.topic_name_tv.setText(bean.getTagName());

            setForwardCommenZanCount(fiveVh.share_count_tv, fiveVh.evalu_tv, fiveVh.zan_operate_tv, bean);

            showOrHideBrowerNum(fiveVh.brower_num_ll, fiveVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // Category chip visible only for a real name, otherwise hidden and cleared. The inner
            // check repeats the outer emptiness test.
            String cateName = bean.getCateName();
            String ballType = cateName;
            boolean isBallTypeEmpty = TextUtils.isEmpty(ballType) || "null".equalsIgnoreCase(ballType);
            if (!isBallTypeEmpty) {
                String allBallType = cateName;
                if (!TextUtils.isEmpty(allBallType)) {
                    fiveVh.ball_type_ll.setVisibility(View.VISIBLE);
                    fiveVh.ball_name_tv.setText(allBallType);
                } else {
                    fiveVh.ball_type_ll.setVisibility(View.GONE);
                    fiveVh.ball_name_tv.setText("");
                }
            } else {
                fiveVh.ball_type_ll.setVisibility(View.GONE);
                fiveVh.ball_name_tv.setText("");
            }


            // Topic chip follows the same pattern and is cleared when hidden.
            String tagName = bean.getTagName();
            String topicName = tagName;
            boolean isTopicNameEmpty = TextUtils.isEmpty(topicName) || "null".equalsIgnoreCase(topicName);
            if (!isTopicNameEmpty) {
                String allTopicName = tagName;
                if (!TextUtils.isEmpty(allTopicName)) {
                    fiveVh.topic_type_ll.setVisibility(View.VISIBLE);
                    fiveVh.topic_name_tv.setText(allTopicName);
                } else {
                    fiveVh.topic_type_ll.setVisibility(View.GONE);
                    fiveVh.topic_name_tv.setText("");
                }
            } else {
                fiveVh.topic_type_ll.setVisibility(View.GONE);
                fiveVh.topic_name_tv.setText("");
            }

            showOrHideBallTypeTagBrowerViewGroup(cateName, tagName, fiveVh.ball_tag_brower_ll);

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                fiveVh.appreciate_rv.setVisibility(View.VISIBLE);
                fiveVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                fiveVh.appreciate_rv.setAdapter(rvAdapter);
                if (fiveVh.appreciate_rv.getTag() == null) {
                    fiveVh.appreciate_rv.setTag(rvAdapter);
                    fiveVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                fiveVh.appreciate_rv.setVisibility(View.GONE);
            }

            // Arguments in order are the title, the video address and the cover image address,
            // matching initVideoPlayer's url, cacheKey and bitmapUrl parameters. The row position
            // is passed as the player's play position.
            initVideoPlayer(bean.getTitle(), bean.getVideo(), bean.getVideoImage(), fiveVh.video_item_player, position);

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox ) {
                fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                // Video rows pass hasOnClickListener false, so in push-hot mode only hot ones show
                // the cannot-check icon.
                handlerCheckState(fiveVh.check_state_ibtn, isHot, false, position);
            } else {
                fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        fiveVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }


            fiveVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Blocks only hot entries in push-hot mode, matching the icon drawn for this
                    // layout.
                    if (isHot == 1 && isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            fiveVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            fiveVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            fiveVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });

        } else if (itemViewType == 6) {
            // Picture-text PK layout: two options, each with an image, text, a go-vote button, and
            // a result area shown after voting.
            if (convertView == null) {
                sevenVh = new SevenViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_pk_layout, null);
                sevenVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                sevenVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                sevenVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                sevenVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                sevenVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                sevenVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                sevenVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                sevenVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                sevenVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                sevenVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                sevenVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                sevenVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                sevenVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                sevenVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                sevenVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                sevenVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                sevenVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                sevenVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                sevenVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                sevenVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                sevenVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                sevenVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                sevenVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                sevenVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                sevenVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                sevenVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                sevenVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                sevenVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                sevenVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                sevenVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                sevenVh.left_pk_rl = (RelativeLayout) convertView.findViewById(R.id.left_pk_rl);
                sevenVh.right_pk_rl = (RelativeLayout) convertView.findViewById(R.id.right_pk_rl);
                sevenVh.left_pic_iv = (ImageView) convertView.findViewById(R.id.left_pic_iv);
                sevenVh.right_pic_iv = (ImageView) convertView.findViewById(R.id.right_pic_iv);
                sevenVh.left_answer_tv = (TextView) convertView.findViewById(R.id.left_answer_tv);
                sevenVh.right_answer_tv = (TextView) convertView.findViewById(R.id.right_answer_tv);
                sevenVh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                sevenVh.left_go_vote_btv = (TextView) convertView.findViewById(R.id.left_go_vote_btv);
                sevenVh.right_go_vote_btv = (TextView) convertView.findViewById(R.id.right_go_vote_btv);
                sevenVh.left_progress_pb = (ProgressBar) convertView.findViewById(R.id.left_progress_pb);
                sevenVh.right_progress_pb = (ProgressBar) convertView.findViewById(R.id.right_progress_pb);
                sevenVh.left_vote_count_bll = (LinearLayout) convertView.findViewById(R.id.left_vote_count_bll);
                sevenVh.left_vote_duihao_iv = (ImageView) convertView.findViewById(R.id.left_vote_duihao_iv);
                sevenVh.left_vote_result_btv = (TextView) convertView.findViewById(R.id.left_vote_result_btv);
                sevenVh.right_vote_count_bll = (LinearLayout) convertView.findViewById(R.id.right_vote_count_bll);
                sevenVh.right_vote_duihao_iv = (ImageView) convertView.findViewById(R.id.right_vote_duihao_iv);
                sevenVh.right_vote_result_btv = (TextView) convertView.findViewById(R.id.right_vote_result_btv);
                convertView.setTag(sevenVh);
            } else {
                sevenVh = (SevenViewHolder) convertView.getTag();
            }

            // canReward is false, so the reward area is always INVISIBLE here.
            handlerReward(sevenVh.toudou_ll, false, bean.getInfoType());

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), sevenVh.avatar_civ);
            }

            sevenVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(sevenVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), sevenVh.operate_rl);

            if (isTop == 1) {
                sevenVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                sevenVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(sevenVh.title_tv, bean.getTitle());
            } else {
                sevenVh.title_tv.setText(bean.getTitle());
            }

            sevenVh.title_tv.setText(bean.getTitle());

            sevenVh.circle_flag_tv.setText(bean.getBarsFlag());

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    sevenVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    sevenVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                sevenVh.publish_time_tv.setText(bean.getCreateTime());
            }

            sevenVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            sevenVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(sevenVh.bean_num_tv, bean.getCardBean());

            sevenVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            sevenVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            setForwardCommenZanCount(sevenVh.share_count_tv, sevenVh.evalu_tv, sevenVh.zan_operate_tv, bean);

            showOrHideBrowerNum(sevenVh.brower_num_ll, sevenVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // The first option fills the left side and the second the right side. Each side's
            // image loads with the cup placeholder. The total is the sum of those two counts, so
            // 12 and 8 give 20.
            int totalVoteCount = 0;
            int totalLeftVoteCount = 0;
            int totalRightVoteCount = 0;
            List<CCShowCardInfo.DataBean.VoteBean> voteList = bean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                for (int j = 0; j < voteList.size(); j++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(j);
                    if (j == 0) {
                        int voteCount = voteBean.getVoteCount();
                        totalLeftVoteCount = voteCount;
                        sevenVh.left_answer_tv.setText(voteBean.getVoteContent());
                        glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), sevenVh.left_pic_iv, R.mipmap.default_pic_tcup);
                    } else if (j == 1) {
                        int voteCount = voteBean.getVoteCount();
                        totalRightVoteCount = voteCount;
                        sevenVh.right_answer_tv.setText(voteBean.getVoteContent());
                        glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), sevenVh.right_pic_iv, R.mipmap.default_pic_tcup);
                    }
                }
                totalVoteCount = totalLeftVoteCount + totalRightVoteCount;
            }

            // Remaining milliseconds until the end date, turned into a countdown or ended text by
            // setVoteTimeViewData.
            long targetLongTime = DateUtils.parseTimeToLong2(bean.getEndDate());
            long currentTime = System.currentTimeMillis();
            long voteRemainTime = targetLongTime - currentTime;

            setVoteTimeViewData(sevenVh.vote_statistics_tv, voteRemainTime, totalVoteCount);

            // After the user has voted on either option, both sides switch from go-vote buttons to
            // result areas; before that, the reverse.
            boolean isAlreadyVote = isAlreadyVote(voteList);
            if (isAlreadyVote) {
                sevenVh.left_vote_count_bll.setVisibility(View.VISIBLE);
                sevenVh.left_go_vote_btv.setVisibility(View.GONE);
                sevenVh.right_vote_count_bll.setVisibility(View.VISIBLE);
                sevenVh.right_go_vote_btv.setVisibility(View.GONE);
            } else {
                sevenVh.left_vote_count_bll.setVisibility(View.GONE);
                sevenVh.left_go_vote_btv.setVisibility(View.VISIBLE);
                sevenVh.right_vote_count_bll.setVisibility(View.GONE);
                sevenVh.right_go_vote_btv.setVisibility(View.VISIBLE);
            }

            // Per-side progress is the side's share in whole percent: 12 of 20 gives 60 and 8 of
            // 20 gives 40. The checkmark shows only on the option whose userVoteStatus is 1.
            for (int j = 0; j < voteList.size(); j++) {
                CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(j);
                int voteCount = voteBean.getVoteCount();
                int pkProgress = 0;
                if (totalVoteCount > 0) {
                    pkProgress = voteCount * 100 / totalVoteCount;
                }

                if (j == 0) {
                    if (voteBean.getUserVoteStatus() == 1) {
                        sevenVh.left_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        sevenVh.left_vote_duihao_iv.setVisibility(View.GONE);
                    }

                    sevenVh.left_progress_pb.setProgress(pkProgress);
                    // The result text is the side's vote total followed by the n_vote_count
                    // string.
                    sevenVh.left_vote_result_btv.setText(totalLeftVoteCount + context.getString(R.string.n_vote_count));
                } else if (j == 1) {
                    if (voteBean.getUserVoteStatus() == 1) {
                        sevenVh.right_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        sevenVh.right_vote_duihao_iv.setVisibility(View.GONE);
                    }

                    sevenVh.right_progress_pb.setProgress(pkProgress);
                    sevenVh.right_vote_result_btv.setText(totalRightVoteCount + context.getString(R.string.n_vote_count));
                }
            }

            // Shows the fixed vote label and icon in place of a category, as the other vote
            // layouts do.
            sevenVh.ball_type_ll.setVisibility(View.VISIBLE);
            sevenVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            sevenVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            String tagName = bean.getTagName();

            // Topic chip shown for a real tag name, hidden and cleared otherwise.
            boolean isTopicNameEmpty = TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName);
            if (!isTopicNameEmpty) {
                if (!TextUtils.isEmpty(tagName)) {
                    sevenVh.topic_type_ll.setVisibility(View.VISIBLE);
                    sevenVh.topic_name_tv.setText(tagName);
                } else {
                    sevenVh.topic_type_ll.setVisibility(View.GONE);
                    sevenVh.topic_name_tv.setText("");
                }
            } else {
                sevenVh.topic_type_ll.setVisibility(View.GONE);
                sevenVh.topic_name_tv.setText("");
            }

            showOrHideBallTypeTagBrowerViewGroup(sevenVh.ball_name_tv.getText().toString(), tagName, sevenVh.ball_tag_brower_ll);

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                sevenVh.appreciate_rv.setVisibility(View.VISIBLE);
                sevenVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                sevenVh.appreciate_rv.setAdapter(rvAdapter);
                if (sevenVh.appreciate_rv.getTag() == null) {
                    sevenVh.appreciate_rv.setTag(rvAdapter);
                    sevenVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                sevenVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }


            if (isShowCheckBox) {
                sevenVh.check_state_ibtn.setVisibility(View.VISIBLE);
                sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                // Vote layout, so push-hot mode marks it as not selectable.
                handlerCheckState(sevenVh.check_state_ibtn, isHot, true, position);
            } else {
                sevenVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        sevenVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            sevenVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            sevenVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any picture-text PK row ignores check taps in push-hot mode.
                    if (isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            sevenVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            sevenVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            sevenVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            sevenVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });

            // The go-vote buttons report the side index to onPKPicTextVote: 0 for left, 1 for
            // right. They are hidden once the user has voted.
            sevenVh.left_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPKPicTextVote(position, 0);
                    }
                }
            });

            sevenVh.right_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPKPicTextVote(position, 1);
                    }
                }
            });

            // Only this layout makes the vote-label chip tappable; it opens topic detail just like
            // the topic chip.
            sevenVh.ball_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);

                    }
                }
            });
        } else if (itemViewType == 7) {

            // Picture-text multi-option vote layout with its options in a nested vertical list.
            if (convertView == null) {
                eightVh = new EightViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_multi_vote_layout, null);
                eightVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                eightVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                eightVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                eightVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                eightVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                eightVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                eightVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                eightVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                eightVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                eightVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                eightVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                eightVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                eightVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                eightVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                eightVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                eightVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                eightVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                eightVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                eightVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                eightVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                eightVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                eightVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                eightVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                eightVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                eightVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                eightVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                eightVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                eightVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                eightVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                eightVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                eightVh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                eightVh.vote_options_rv = (RecyclerView) convertView.findViewById(R.id.vote_options_rv);
                convertView.setTag(eightVh);
            } else {
                eightVh = (EightViewHolder) convertView.getTag();
            }

            handlerReward(eightVh.toudou_ll, false, bean.getInfoType());

            // Only a layout manager is attached, once per inflated view; this list gets no spacing
            // decoration.
            if (eightVh.vote_options_rv.getLayoutManager() == null) {
                eightVh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, bean.getUserPic(), eightVh.avatar_civ);
            }

            eightVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(eightVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), eightVh.operate_rl);

            if (isTop == 1) {
                eightVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                eightVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(eightVh.title_tv, bean.getTitle());
            } else {
                eightVh.title_tv.setText(bean.getTitle());
            }

            eightVh.title_tv.setText(bean.getTitle());

            eightVh.circle_flag_tv.setText(bean.getBarsFlag());

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    eightVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    eightVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                eightVh.publish_time_tv.setText(bean.getCreateTime());
            }

            eightVh.evalu_tv.setText(StringUtils.formatNumber(bean.getCommCounts()));

            eightVh.zan_operate_tv.setText(StringUtils.formatNumber(bean.getCounts()));

            setRewardNumText(eightVh.bean_num_tv, bean.getCardBean());

            eightVh.share_count_tv.setText(StringUtils.formatNumber(bean.getShareCount()));

            eightVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            setForwardCommenZanCount(eightVh.share_count_tv, eightVh.evalu_tv, eightVh.zan_operate_tv, bean);

            showOrHideBrowerNum(eightVh.brower_num_ll, eightVh.brower_num_tv, bean.getViewCount(), bean.getInfoType());

            // Sums all option counts for the participant total. The NSCMultiVotePicTextRvAdapter
            // is kept in the list's tag and reused. Only the total is passed to it, unlike the
            // text vote adapter, which also receives the user and author ids.
            List<CCShowCardInfo.DataBean.VoteBean> voteList = bean.getVoteList();
            int totalVoteCount = 0;
            NSCMultiVotePicTextRvAdapter voteOptionRvAdapter = null;
            if (voteList != null && voteList.size() > 0) {
                for (int j = 0; j < voteList.size(); j++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(j);
                    totalVoteCount += voteBean.getVoteCount();
                }

                Object tag = eightVh.vote_options_rv.getTag();
                if (tag != null && tag instanceof NSCMultiVotePicTextRvAdapter) {
                    voteOptionRvAdapter = (NSCMultiVotePicTextRvAdapter) tag;
                    voteOptionRvAdapter.setAraguments(totalVoteCount);
                    voteOptionRvAdapter.setNewData(voteList);
                    eightVh.vote_options_rv.setAdapter(voteOptionRvAdapter);
                } else {
                    voteOptionRvAdapter = new NSCMultiVotePicTextRvAdapter(context, R.layout.n_item_rv_sc_pictext_multi_layout, voteList);
                    eightVh.vote_options_rv.setTag(voteOptionRvAdapter);
                    voteOptionRvAdapter.setAraguments(totalVoteCount);
                    eightVh.vote_options_rv.setAdapter(voteOptionRvAdapter);
                }
            }

            // Registers the option's go-vote, already-voted and cannot-vote views as child click
            // targets. A tap on any of them sends onMultiPicTextVote with the row position and the
            // option index. The listener is replaced on each bind, so a reused adapter reports the
            // current row.
            if (voteOptionRvAdapter != null) {
                voteOptionRvAdapter.addChildClickViewIds(R.id.go_vote_btv, R.id.already_vote_bll, R.id.cannot_vote_btv);
                voteOptionRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int childPosition) {
                        int id = view.getId();
                        if (id == R.id.go_vote_btv || id == R.id.already_vote_bll || id == R.id.cannot_vote_btv) {
                            if (listener != null) {
                                listener.onMultiPicTextVote(position, childPosition);
                            }
                        }
                    }
                });

                // A tap on the body of an option opens the card detail, not a vote action.
                voteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int childPosition) {
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
            }


            // Countdown or ended text from the remaining time, with the summed total as the
            // participant count.
            long targetLongTime = DateUtils.parseTimeToLong2(bean.getEndDate());
            long currentTime = System.currentTimeMillis();
            long voteRemainTime = targetLongTime - currentTime;

            setVoteTimeViewData(eightVh.vote_statistics_tv, voteRemainTime, totalVoteCount);

            eightVh.ball_type_ll.setVisibility(View.VISIBLE);
            eightVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            eightVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            // Topic chip shown only for a real tag name and cleared when hidden.
            String tagName = bean.getTagName();
            final String topicName = tagName;
            boolean isTopicNameEmpty = TextUtils.isEmpty(topicName) || "null".equalsIgnoreCase(topicName);
            if (!isTopicNameEmpty) {
                String allTopicName = tagName;
                if (!TextUtils.isEmpty(allTopicName)) {
                    eightVh.topic_type_ll.setVisibility(View.VISIBLE);
                    eightVh.topic_name_tv.setText(allTopicName);
                } else {
                    eightVh.topic_type_ll.setVisibility(View.GONE);
                    eightVh.topic_name_tv.setText("");
                }
            } else {
                eightVh.topic_type_ll.setVisibility(View.GONE);
                eightVh.topic_name_tv.setText("");
            }


            showOrHideBallTypeTagBrowerViewGroup(eightVh.ball_name_tv.getText().toString(), tagName, eightVh.ball_tag_brower_ll);


            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                eightVh.appreciate_rv.setVisibility(View.VISIBLE);
                eightVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                eightVh.appreciate_rv.setAdapter(rvAdapter);
                if (eightVh.appreciate_rv.getTag() == null) {
                    eightVh.appreciate_rv.setTag(rvAdapter);
                    eightVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                eightVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                eightVh.check_state_ibtn.setVisibility(View.VISIBLE);
                eightVh.more_operate_ibtn.setVisibility(View.GONE);
                // Vote layout, so in push-hot mode it gets the cannot-check icon.
                handlerCheckState(eightVh.check_state_ibtn, isHot, true, position);
            } else {
                eightVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    eightVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        eightVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        eightVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }


            eightVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            eightVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any picture-text multi-vote row ignores check taps in push-hot mode.
                    if (isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            eightVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            eightVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            eightVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });

            eightVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });

        } else if (itemViewType == 8) {
            // Layout for card types 5, 6 and 7, whose picture, counts and view figure come from an
            // attached news object.
            if (convertView == null) {
                nineVh = new NineViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_nine_layout, null);
                nineVh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                nineVh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                nineVh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                nineVh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                nineVh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                nineVh.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                nineVh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                nineVh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                nineVh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                nineVh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                nineVh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                nineVh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                nineVh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                nineVh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                nineVh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                nineVh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                nineVh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                nineVh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                nineVh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                nineVh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                nineVh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                nineVh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                nineVh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                nineVh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                nineVh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                nineVh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                nineVh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                nineVh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                nineVh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                nineVh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                nineVh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                nineVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                convertView.setTag(nineVh);
            } else {
                nineVh = (NineViewHolder) convertView.getTag();
            }

            if (glideLoadUtils != null) {
                // The avatar uses the avatar placeholder instead of the card placeholder used by
                // the other layouts.
                glideLoadUtils.glideLoad(context, bean.getUserPic(), nineVh.avatar_civ,R.mipmap.avatar);
            }

            nineVh.nick_name_tv.setText(bean.getUsername());

            handleLevelView(nineVh.level_tv, bean.getLevel(), bean.getInfoType());

            showOrHideBottomOperateView(bean.getInfoType(), nineVh.operate_rl);

            if (sortType == 1) {
                int commCounts = bean.getCommCounts();
                if (commCounts > 0) {
                    String updateTime = bean.getUpdateTime();
                    String formartShowCardTime = DateUtils.formartShowCardTime(updateTime);
                    nineVh.publish_time_tv.setText(formartShowCardTime);
                } else {
                    nineVh.publish_time_tv.setText(bean.getCreateTime());
                }
            } else {
                nineVh.publish_time_tv.setText(bean.getCreateTime());
            }

            // The like area is made INVISIBLE, keeping its space, so the bottom bar keeps its
            // spacing. Its click listener is still set further down.
            nineVh.zan_rl.setVisibility(View.INVISIBLE);//隐藏赞的图标;

            // canReward is false, so this layout never shows the reward area.
            handlerReward(nineVh.toudou_ll, false, bean.getInfoType());

            // The picture is the news object's background image, with its own placeholder. If
            // there is no news object, the image view keeps whatever a recycled row last showed.
            try {
                CCShowCardInfo.TbNewsData tbNews = bean.getTbNews();
                if (tbNews != null) {
                    String pic = tbNews.getBackPic();
                    glideLoadUtils.glideLoad(context, pic, nineVh.pic_iv,R.mipmap.zixun_item_bg);
                }
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }

            if (isTop == 1) {
                nineVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                nineVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(nineVh.title_tv, bean.getTitle());
            } else {
                nineVh.title_tv.setText(bean.getTitle());
            }

            nineVh.circle_flag_tv.setText(bean.getBarsFlag());

            setRewardNumText(nineVh.bean_num_tv, bean.getCardBean());

            nineVh.see_count_tv.setText(StringUtils.formatNumber(bean.getViewCount()));

            // For card types 5 and 6, share and comment numbers come from the news object; type 7
            // uses the entry's own fields.
            setForwardCommenZanCount(nineVh.share_count_tv, nineVh.evalu_tv, nineVh.zan_operate_tv, bean);

            // The admin-only view count reads the news object's count. Without a news object this
            // call is skipped, leaving the view as the recycled row had it.
            CCShowCardInfo.TbNewsData tbNews = bean.getTbNews();
            if (tbNews != null) {
                showOrHideBrowerNum(nineVh.brower_num_ll, nineVh.brower_num_tv, tbNews.getViewCount(), bean.getInfoType());
            }

            String cateName = bean.getCateName();

            // Type 5 and 6 cards get a fixed label and icon from resources. Other types show a
            // category only when a real name and a non-empty image address are both present;
            // otherwise the chip, its text and the whole group are hidden.
            int cardType = bean.getCardType();
            if (cardType == 5) {
                nineVh.ball_type_ll.setVisibility(View.VISIBLE);
                nineVh.ball_name_tv.setText(context.getString(R.string.n_xinpin));
                nineVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_xinpin_icon);
            } else if (cardType == 6) {
                nineVh.ball_type_ll.setVisibility(View.VISIBLE);
                nineVh.ball_name_tv.setText(context.getString(R.string.n_hangqing));
                nineVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_hangqing_icon);
            } else {
                String cateImage = bean.getCateImage();
                if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName) && !TextUtils.isEmpty(cateImage)) {
                    nineVh.ball_tag_brower_ll.setVisibility(View.VISIBLE);
                    nineVh.ball_type_ll.setVisibility(View.VISIBLE);
                    nineVh.ball_name_tv.setText(cateName);
                    glideLoadUtils.glideLoad(context, bean.getCateImage(), nineVh.ball_pic_iv,R.mipmap.default_pic_tcup);
                } else {
                    nineVh.ball_tag_brower_ll.setVisibility(View.GONE);
                    nineVh.ball_type_ll.setVisibility(View.GONE);
                    nineVh.ball_name_tv.setText("");
                }
            }


            String tagName = bean.getTagName();

            boolean isTopicNameEmpty = TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName);
            if (!isTopicNameEmpty) {
                if (!TextUtils.isEmpty(tagName)) {
                    nineVh.topic_type_ll.setVisibility(View.VISIBLE);
                    nineVh.topic_name_tv.setText(tagName);
                } else {
                    nineVh.topic_type_ll.setVisibility(View.GONE);
                    nineVh.topic_name_tv.setText("");
                }
            } else {
                nineVh.topic_type_ll.setVisibility(View.GONE);
                nineVh.topic_name_tv.setText("");
            }

            // Runs after the branches above, so it has the final say on the group's visibility. It
            // checks the chip's current text and the category name, not the topic name.
            showOrHideBallTypeTagBrowerViewGroup(nineVh.ball_name_tv.getText().toString(), cateName, nineVh.ball_tag_brower_ll);

            int appreciateItemDecoration = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String appreciateTags = bean.getTags();
            if (!TextUtils.isEmpty(appreciateTags) && !"null".equalsIgnoreCase(appreciateTags)) {
                List<SCAppreciateInfo> tagList = new ArrayList<>();
                List<SCAppreciateInfo> appreciateInfos = convertAppreciateTags(appreciateTags);
                tagList.addAll(appreciateInfos);
                nineVh.appreciate_rv.setVisibility(View.VISIBLE);
                ShowCardAppreciateRvAdapter2 rvAdapter = new ShowCardAppreciateRvAdapter2(context, tagList);
                nineVh.appreciate_rv.setAdapter(rvAdapter);
                if (nineVh.appreciate_rv.getTag() == null) {
                    nineVh.appreciate_rv.setTag(rvAdapter);
                    nineVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(appreciateItemDecoration, appreciateItemDecoration));
                }
            } else {
                nineVh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = bean.getIsLike();
            if (isLike == 0) {
                nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                nineVh.check_state_ibtn.setVisibility(View.VISIBLE);
                nineVh.more_operate_ibtn.setVisibility(View.GONE);
                // News rows pass hasOnClickListener false, so in push-hot mode only hot ones are
                // blocked.
                handlerCheckState(nineVh.check_state_ibtn, isHot, false, position);
            } else {
                nineVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (userId == this.userId) {
                    //自己不能操作自己的帖子;
                    nineVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        nineVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        nineVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }


            nineVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            nineVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only hot entries are blocked in push-hot mode, matching the icon drawn for
                    // this row.
                    if (isHot == 1 && isPushHot) {
                        return;
                    }

                    boolean check = isCheck(position);
                    if (check) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            nineVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            nineVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            nineVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });

            nineVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Holder for the single-image layout: shared header and footer views plus one card image and
     * the appreciation grid.
     */
    private class OneViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        ImageView pic_iv;
        ImageView ball_pic_iv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        RelativeLayout evalu_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        TextView publish_time_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the grid layout; pic_rv holds the nested image grid whose adapter is kept in the
     * view's tag.
     */
    private class TwoViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        RecyclerView pic_rv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the two-option text PK layout; adds the question, the two answer texts, both
     * result counts and both progress bars.
     */
    private class ThreeViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        TextView vote_question_tv;
        TextView vote_statistics_tv;
        LinearLayout pk_before_ll;
        LinearLayout pk_after_ll;
        TextView orange_answer_tv;
        TextView black_answer_tv;
        TextView orange_count_tv;
        TextView gray_count_tv;
        ProgressBar one_progress_pb;
        ProgressBar two_progress_pb;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the multi-option vote layout; the getView branch fills the question, statistics
     * text and options list.
     */
    private class FourViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        TextView vote_question_tv;
        TextView vote_statistics_tv;
        RecyclerView vote_options_rv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the four-image layout, with one ImageView per image slot in reading order.
     */
    private class FourPicsViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the video layout; video_item_player is configured on every bind by
     * initVideoPlayer.
     */
    private class FiveViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        SampleCoverVideo video_item_player;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the picture-text PK layout, with a left and right set of image, answer, go-vote
     * button, result area, checkmark and progress bar.
     */
    private class SevenViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        TextView left_vote_result_btv;
        TextView right_vote_result_btv;
        ImageView left_pic_iv;
        ImageView left_vote_duihao_iv;
        TextView left_answer_tv;
        TextView left_go_vote_btv;
        LinearLayout left_vote_count_bll;
        RelativeLayout left_pk_rl;
        RelativeLayout right_pk_rl;
        ImageView right_vote_duihao_iv;
        TextView right_answer_tv;
        TextView right_go_vote_btv;
        LinearLayout right_vote_count_bll;
        ImageView right_pic_iv;
        ProgressBar left_progress_pb;
        ProgressBar right_progress_pb;
        TextView vote_statistics_tv;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the picture-text multi-vote layout; the getView branch uses the shared views plus
     * vote_statistics_tv and vote_options_rv.
     */
    private class EightViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        TextView vote_statistics_tv;
        RecyclerView vote_options_rv;
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;
        RecyclerView appreciate_rv;
    }

    /**
     * Holder for the news-style layout; pic_iv shows the attached news background image.
     */
    private class NineViewHolder {
        ImageView avatar_civ;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView circle_flag_tv;
        TextView see_count_tv;
        TextView title_tv;
        LinearLayout ball_type_ll;
        TextView ball_name_tv;
        RelativeLayout share_rl;
        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView level_tv;
        TextView topic_name_tv;
        TextView brower_num_tv;
        LinearLayout toudou_ll;
        ImageButton more_operate_ibtn;
        ImageButton share_ibtn;
        TextView share_count_tv;
        LinearLayout brower_num_ll;
        LinearLayout topic_type_ll;
        ViewGroup ball_tag_brower_ll;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView bean_num_tv;
        RelativeLayout operate_rl;
        ImageButton check_state_ibtn;
        TextView publish_time_tv;
        ImageView ball_pic_iv;
        ImageView pic_iv;
        RecyclerView appreciate_rv;
    }

    // 当前用户是否已投票
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteList) {
        // Returns true as soon as any option has userVoteStatus 1. Statuses [0, 1, 0] give true;
        // an empty or null list gives false, so those rows show the before-vote controls.
        if (voteList == null) return false;
        for (int i = 0; i < voteList.size(); i++) {
            if (voteList.get(i).getUserVoteStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Ten view types, so ListView keeps separate recycle pools for values 0 through 9.
        // getItemViewType returns values from 0 to 8.
        return 10;
    }

    /**
     * 设置投票或问答的统计信息
     *
     * @param voteStatisticsTv
     * @param voteEndTime
     * @param voteCount        //总的投票人数或回答人数
     */
    private void setVoteTimeViewData(TextView voteStatisticsTv, long voteEndTime, int voteCount) {
        // Callers pass the remaining milliseconds, not an end time. A positive value is formatted
        // by DateUtils.formatMillToVote and placed, with the count, into the n_vote_statistics
        // format string. Otherwise every "0" character in the n_vote_join_num text is replaced by
        // the count, so a count of 12 turns each "0" into "12". The ended label is then appended
        // after a space.
        if (voteEndTime > 0) {
            String endTime = DateUtils.formatMillToVote(voteEndTime);
            voteStatisticsTv.setText(context.getString(R.string.n_vote_statistics, voteCount, endTime));
        } else {
            String vote_join_num = context.getString(R.string.n_vote_join_num);
            vote_join_num = vote_join_num.replace("0", "" + voteCount);
            voteStatisticsTv.setText(String.format("%s %s", vote_join_num, context.getString(R.string.n_already_end)));
        }
    }

    /**
     * 设置转发评论赞的次数显示
     *
     * @param forwardTv
     * @param commenTv
     * @param zanTv
     * @param data
     */
    private void setForwardCommenZanCount(TextView forwardTv, TextView commenTv, TextView zanTv, CCShowCardInfo.DataBean data) {
        // Card types 5 and 6 take share and comment counts from the attached news object but likes
        // from the entry. If that object is null, all three stay 0. Counts above zero are shown as
        // plain digits without formatNumber, so 1500 stays "1500". A zero count falls back to the
        // forward, comment or like label.
        int shareCount = 0;
        int commCounts = 0;
        int counts = 0;
        int cardType = data.getCardType();
        if (cardType == 5 || cardType == 6) {
            //转发和评论的次数取里面的文章数据
            CCShowCardInfo.TbNewsData tbNews = data.getTbNews();
            if (tbNews != null) {
                shareCount = tbNews.getShareCount();
                commCounts = tbNews.getCommCount();
                counts = data.getCounts();
            }
        } else {
            shareCount = data.getShareCount();
            commCounts = data.getCommCounts();
            counts = data.getCounts();
        }
        forwardTv.setText(shareCount > 0 ? shareCount + "" : context.getString(R.string.n_cc_forward));
        commenTv.setText(commCounts > 0 ? commCounts + "" : context.getString(R.string.n_cc_comment));
        zanTv.setText(counts > 0 ? counts + "" : context.getString(R.string.n_cc_zan));
    }

    private void initVideoPlayer(String url, String cacheKey,
                                 String bitmapUrl,
                                 final SampleCoverVideo videoPlayer,
                                 int position) {
        // Any exception while setting up the player is logged under the adapter's tag, leaving the
        // row bound without a configured player.
        try {
            // A new thumbnail view is created and loaded through Glide on every bind, so a
            // recycled player shows the current row's cover.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (context != null) {
                Glide.with(context)
                        .load(bitmapUrl)
                        .into(imageView);
            }

            videoPlayer.setThumbImageView(imageView);

            // The video address arrives in cacheKey and the title in url, and they are passed to
            // setUpLazy in that order: address first, title last.
            videoPlayer.setUpLazy(cacheKey, true, null, null, url);

            // The player's own title and back button are hidden, because the row already shows the
            // title above the player.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            // The start button gets the app's play icon only when the player's start view is an
            // ImageView.
            View startButton = videoPlayer.getStartButton();
            if (startButton instanceof ImageView) {
                ImageView startIv = (ImageView) startButton;
                startIv.setImageResource(R.mipmap.video_play);
            }

            // The fullscreen button opens the same player in a fullscreen window, passing this
            // adapter's context.
            videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(context, false,
                    true));

            // The tag and row position are handed to the player so the playing video can be tied
            // to this adapter and to a row.
            videoPlayer.setPlayTag("NCShowCardLvAdatper");
            videoPlayer.setPlayPosition(position);

            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setReleaseWhenLossAudio(false);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setIsTouchWiget(false);

        } catch (Exception e) {
            Log.e("NCShowCardLvAdatper", e.getMessage());
        }
    }

    /**
     * 根据类型，显示不同的布局
     *
     * @param position
     */
    @Override
    public int getItemViewType(int position) {
        // Only DataBean items are sorted into layouts; anything else falls back to BaseAdapter's
        // default type 0.
        Object object = getItem(position);
        if (object instanceof CCShowCardInfo.DataBean) {
            CCShowCardInfo.DataBean data = (CCShowCardInfo.DataBean) object;
            int cardType = data.getCardType();
            if (cardType == 2) {
                //图片
                String images = data.getImages();
                // Image cards with no comma in the address string, including an empty one, use the
                // single-image layout. With commas, the piece count decides: "a,b,c,d" gives the
                // four-image layout, and "a,b" or "a,b,c,d,e" give the grid. "a," splits to one
                // piece and gives the single-image layout.
                if (!TextUtils.isEmpty(images) && images.contains(",")) {
                    String[] oriImagesUrls = images.split(",");
                    if (oriImagesUrls != null) {
                        int imagesCount = oriImagesUrls.length;
                        if (imagesCount == 1) {
                            //1张
                            return 0;
                        } else if (imagesCount == 4) {
                            //4张
                            return 2;
                        } else {
                            //其他张数
                            return 1;
                        }
                    }
                } else {
                    return 0;
                }
            } else if (cardType == 3) {
                //视频
                return 5;
            } else if (cardType == 4) {
                //投票
                List<CCShowCardInfo.DataBean.VoteBean> voteList = data.getVoteList();
                // Vote cards use the first option's voteType: 1 text PK, 2 multi-option text, 3
                // picture-text PK, 4 picture-text multi. Any other value, or an empty or null
                // option list, falls through to BaseAdapter's default type 0.
                if (voteList != null && voteList.size() > 0) {
                    int voteType = voteList.get(0).getVoteType();
                    if (voteType == 1) {
                        return 3;
                    } else if (voteType == 2) {
                        return 4;
                    } else if (voteType == 3) {
                        return 6;
                    } else if (voteType == 4) {
                        return 7;
                    }
                }

            } else if (cardType == 5 || cardType == 6 || cardType == 7){
                // Card types 5, 6 and 7 share the news-style layout; all unlisted card types use
                // the single-image layout.
                return 8;
            }else {
                return 0;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * 选中处理
     *
     * @param checkState_ibtn
     * @param currentDataState
     * @param hasOnClickListener
     * @param position
     */
    private void handlerCheckState(ImageButton checkState_ibtn,
                                   int currentDataState,
                                   boolean hasOnClickListener,
                                   int position) {
        // In push-hot mode, hot entries and vote rows (hasOnClickListener true) get the
        // cannot-check icon; all other rows show checked or unchecked from checkPositionList.
        // Topping and delete modes only draw checked or unchecked. With no mode flag set, the icon
        // is left as the recycled view had it.
        if (isPushHot) {
            if (currentDataState == 1 || hasOnClickListener) {
                //候选状态
                checkState_ibtn.setImageResource(R.mipmap.order_cannot_check);
            } else {
                //正常状态
                if (!isCheck(position)) {
                    //未选中
                    checkState_ibtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
//                    设置选中样式
                    checkState_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }

        } else if (isTopping) {
//                是置顶
//                        正常状态
            if (!isCheck(position)) {
                //未选中
                checkState_ibtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
//                                        设置选中样式
                checkState_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        } else if (isDelete) {
//               删除
//正常状态
            if (!isCheck(position)) {
                //未选中
                checkState_ibtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
//                设置选中样式
                checkState_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        }
    }

    /**
     * 标题前加图标，用spannableString
     *
     * @param titleTv
     * @param title
     */
    private void addIconForTitle(TextView titleTv, String title) {
        // Two leading spaces are added and the hot icon's span covers only the first one, so the
        // second acts as a gap before the title. "Sale" becomes "  Sale" with the icon at index 0.
        // The bounds must be set from the drawable's intrinsic size, or the span would measure it
        // as zero-sized.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);

        //空两个空格用来占比用来放图片的位置
        SpannableString spannableString = new SpannableString("  " + title);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan2 imageSpan = new VerticalImageSpan2(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleTv.setText(spannableString);
    }

    public void replaceAll(List<CCShowCardInfo.DataBean> elem) {
        // A null list is ignored, keeping the old data and selection. Otherwise the selection is
        // cleared, because its positions index the replaced list, and the rows are redrawn.
        if (elem != null) {
            allDataList = elem;
            if (checkPositionList != null) checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        // Membership is tested by value through autoboxing, so position 7 matches a stored Integer
        // 7.
        if (checkPositionList.contains(position)) {
            //已选中
            return true;
        }
        return false;
    }

    private void check(int position) {
        // In topping mode only one row may be selected, so any earlier choice is dropped first.
        // With [4] selected, tapping row 7 leaves [7], redraws the rows, and reports
        // onSelectedItemCount(7, 1, true). Other modes just append, so [4] becomes [4, 7] and the
        // count is 2.
        if (isTopping) {
            //置顶只能单选，则包含之前的都取消
            if (checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
        }

        checkPositionList.add(position);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectedItemCount(position, getCheckPositionList().size(), true);
        }
    }

    private void uncheck(int position) {
        // Does nothing for a position that is not selected. Removal goes through Integer.valueOf
        // so the value is removed, not the element at that index: with [3, 7], unchecking 7
        // removes the value 7. remove(int) would fail, since index 7 does not exist. The listener
        // then gets the new count with false.
        if (isCheck(position)) {
            //已选中，去除
            checkPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }

    public void isShowCheckBox(boolean isShowCheckBox) {
        // Changes only the visibility flag and keeps the current mode flags. Any selection is
        // cleared and the rows are redrawn.
        this.isShowCheckBox = isShowCheckBox;

        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    public void isShowCheckBox(boolean isShowCheckBox, boolean isTopping, boolean isDelete, boolean isPushHot) {
        // Sets the mode flags and visibility together, then clears the selection and redraws.
        // handlerCheckState and the click handlers read these flags on the very next bind.
        this.isTopping = isTopping;
        this.isDelete = isDelete;
        this.isPushHot = isPushHot;
        this.isShowCheckBox = isShowCheckBox;

        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void clearAllChecked() {
        // Acts only while check buttons are showing; outside selection mode the call leaves the
        // list and the rows untouched.
        if (isShowCheckBox) {
            //取消全选
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    public void checkAll() {
        // Clears first, then selects every position from 0 to size-1, so 5 rows give [0, 1, 2, 3,
        // 4]. In topping mode, where only one row may be chosen, the method returns right after
        // clearing and requests no redraw. This path does not notify the listener.
        if (checkPositionList != null) checkPositionList.clear();

                //全选
                if (isTopping) return;

                if (allDataList != null && allDataList.size() > 0) {
                    for (int i = 0; i < allDataList.size(); i++) {
                        checkPositionList.add(i);
                    }
                }
        notifyDataSetChanged();
    }

    public List<Integer> getCheckPositionList() {
        // Returns the field itself, so callers read the live selection and any change they make to
        // it changes the adapter's state.
        return checkPositionList;
    }

    /**
     * 转化string到List
     *
     * @param images
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String images) {
        // Builds a header item of type 2 with an empty name, then one type 1 item per
        // comma-separated name. "A,B" gives [header, A, B] and "A" gives [header, A]. String.split
        // keeps empty middle pieces and drops trailing ones, so "A,,B" gives [header, A, "", B]
        // and "A," gives [header, A].
        List<SCAppreciateInfo> appreciateInfoList = new ArrayList<>();
        if (images == null) return appreciateInfoList;
        String[] appreciateArray;
        if (images.contains(",")) {
            appreciateArray = images.split(",");
            if (appreciateArray != null && appreciateArray.length > 0) {
                SCAppreciateInfo appreciateInfo = new SCAppreciateInfo();
                appreciateInfo.setItemType(2);
                appreciateInfo.setName("");
                appreciateInfoList.add(appreciateInfo);

                for (int i = 0; i < appreciateArray.length; i++) {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(1);
                    info.setName(appreciateArray[i]);
                    appreciateInfoList.add(info);
                }
            }
        } else {
            SCAppreciateInfo appreciateInfo = new SCAppreciateInfo();
            appreciateInfo.setItemType(2);
            appreciateInfo.setName("");
            appreciateInfoList.add(appreciateInfo);

            SCAppreciateInfo info = new SCAppreciateInfo();
            info.setItemType(1);
            info.setName(images);
            appreciateInfoList.add(info);
        }
        return appreciateInfoList;
    }

    public boolean isTopping() {
        return isTopping;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isPushHot() {
        return isPushHot;
    }

    public void setListener(NIShowCardItemOperateListener listener) {
        // May stay null; every callback site checks for null first, so taps are simply dropped
        // until a listener is set.
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so ids change whenever the list is replaced or reordered.
        return position;
    }
}
