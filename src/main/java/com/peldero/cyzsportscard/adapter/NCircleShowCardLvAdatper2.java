/*
 * Turns a list of show-card post beans into ListView rows in nine layouts: multi-image, PK, vote,
 * video, picture-text PK, picture-text multi-vote, news, apply-card and ad. getItemViewType picks
 * the layout from each bean's cardType, infoType and first vote option, and getView inflates or
 * reuses the row and fills it through shared private helpers. Those helpers handle the header,
 * counters, tag grid, level badge and vote timer. Every clickable part forwards the row position
 * to an NIShowCardItemOperateListener2, which may be null until setListener is called. A selection
 * mode, switched on by the isShowCheckBox overloads, records checked positions in
 * checkPositionList; check, uncheck and checkAll change it, and replaceAll and every mode switch
 * clear it. The constructor reads the logged-in user's id and admin flag once; rows use them to
 * hide the more button on the user's own posts and to show view counts to admins.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
import java.util.Arrays;

/**
 * ListView adapter for the show-card feed. Each row is bound by getView according to
 * getItemViewType: 0 multi-image, 1 PK, 2 vote, 3 video, 4 picture-text PK, 5 picture-text
 * multi-option vote, 6 news, 7 apply card, 8 ad. Each branch inflates its own layout and caches
 * view lookups in its own holder stored as the row's tag.
 * Feed adapter for show-card posts. Row layout depends on cardType and infoType, and a selection
 * mode supports topping, delete and push-hot actions.
 * @description 圈子晒卡lv适配器
 */
public class NCircleShowCardLvAdatper2 extends BaseAdapter {
    public static final String TAG = "NCShowCardLvAdatper";
    // 图片数量类型
    protected static final int ONE_PIC_TYPE = 0;
    /**
     * Same 0–4 scale that getItemType produces from a comma-separated image string: two segments
     * give 1, three give 2, four give 3, five or more give 4, and anything without a comma gives
     * 0.
     */
    protected static final int TWO_PICS_TYPE = 1;
    protected static final int THREE_PICS_TYPE = 2;
    protected static final int FOUR_PICS_TYPE = 3;
    protected static final int FIVE_UP_PICS_TYPE = 4;
    /**
     * Set in the constructor only when the user bean's isAdmin is 1. showOrHideBrowerNum reads it
     * to decide whether any row shows its view count, so a non-admin never sees that block.
     */
    private boolean isAdmin;//管理员权限
    /**
     * Id of the logged-in user, read once in the constructor. It stays 0 when the context is not
     * an Activity or no user bean is loaded. Rows compare it with the post's userId to hide the
     * more button on the user's own posts.
     */
    private int userId;
    /**
     * Written only by the four-argument isShowCheckBox. handlerCheckState tests it before the
     * topping and delete flags. Each row's checkbox click handler also tests it and returns
     * without toggling: vote rows block every click, and the other kinds block only hot posts.
     */
    private boolean isPushHot;//现在展示的是推送热贴，多选必须属性类型
    /**
     * While true, check clears the list before adding, so at most one position is selected.
     * checkAll returns with the list empty.
     */
    private boolean isTopping;//现在展示的是topping,多选变单选
    /**
     * Only changes the checkbox icon in handlerCheckState. It has no effect on how many rows may
     * be checked.
     */
    private boolean isDelete;//现在展示的是delete,多选
    /**
     * When true, changeLableTypeShowState makes each row's label text visible; when false the
     * label is still filled but hidden.
     */
    private boolean isFromCommunity;//展示所有标签信息
    /**
     * Every call site tests this for null before calling it, so rows stay clickable without effect
     * until setListener is called.
     */
    private NIShowCardItemOperateListener2 listener;
    /**
     * Holds adapter positions, not item ids, so it is cleared whenever the data or the selection
     * mode changes.
     */
    // 选中的项的位置集合
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * Starts true. In all layouts except apply-card and ad, the more button shows only when
     * checkboxes are off, the post is not the current user's, and this flag is true.
     */
    private boolean isShowMoreOpetate = true;
    private int orderType = -1;
    private int circleType=-1;//首页圈子分类 还是 发现圈子
    /**
     * Toggled through the isShowCheckBox overloads. When true, each row shows its checkbox and
     * hides the more button; the apply-card row hides its apply flag instead. Clicks on the
     * checkbox then change checkPositionList.
     */
    private boolean isShowCheckBox = false;
    /**
     * Used for inflating layouts, reading strings, drawables and dimensions, and as the Glide
     * context. The constructor reads user data from it only when it is an Activity.
     */
    private Context context;
    // 全量数据
    private List<CCShowCardInfo.DataBean> allDataList;
    /**
     * Handed to each video player as its play tag, together with the row position, so set it
     * before rows are drawn.
     */
    private String videoTab = "";
    /**
     * Shared instance taken in the constructor; most rows load the avatar, category icon and
     * pictures through it, often with a placeholder resource.
     */
    private final GlideLoadUtils glideLoadUtils;
    /**
     * When 1, a row with at least one comment shows its update time formatted by DateUtils;
     * otherwise, or with no comments, it shows the raw create time string.
     */
    private int sortType;

    /**
     * Matches getViewTypeCount, which returns 9. ListView requires every getItemViewType result to
     * lie in 0 to count minus one, so the row kinds 0 to 8 must stay inside this bound.
     */
    private final int TOTAL_ITEM_COUNT = 9;
    //普通图片文字
    private final int ONE_ITEM_MULIT_PICS_TYPE = 0;
    //PK类型
    private final int TWO_ITEM_PK_TYPE = 1;
    //投票
    private final int THREE_ITEM_VOTE_TYPE = 2;
    /*视频*/
    private final int FOUR_ITEM_VIDEO_TYPE = 3;
    //PK类型  图文
    private final int FIVE_ITEM_PK_PICTEXT = 4;
    //投票 图文
    private final int SIX_ITEM_VOTE_PICTEXT = 5;
    //新品/行情
    private final int SEVEN_ITEM_XINPIN_OR_HANQING = 6;
    //申请卡类型
    private final int EIGHT_APPLY_CARD_TYPE = 7;
    //广告
    private final int NINE_AD_TYPE = 8;
    /**
     * Each of these holder fields is overwritten with the holder of whichever row of its kind
     * getView bound most recently. It therefore follows scrolling and does not stay tied to any
     * one position.
     */
    private ApplyCardViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SevenViewHolder sevenVh;
    private EightViewHolder eightVh;
    private NineViewHolder nineVh;
    private AdViewHolder adViewHolder;

    /**
     * Read by initVideoPlayer at bind time, so a change reaches only rows bound afterwards.
     */
    public void setVideoTab(String videoTab) {
        this.videoTab = videoTab;
    }

    /**
     * Changes only which time text later binds choose; no refresh is triggered here, so visible
     * rows keep their old time until the list is redrawn.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    /**
     * Like the other setters here, this does not call notifyDataSetChanged, so rows already on
     * screen keep their current more-button state until they are rebound.
     */
    public void setShowMoreOpetate(boolean isShowMoreOpetate) {
        this.isShowMoreOpetate = isShowMoreOpetate;
    }

    /**
     * Builds the adapter around the caller's list, read user data first and then stored the
     * context and list.
     */
    public NCircleShowCardLvAdatper2(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        // Obtained before the user lookup so it is set even when the context is not an Activity.
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Only an Activity exposes getApplication, so a plain context leaves userId at 0 and
        // isAdmin false.
        if (context instanceof Activity) {
            // The cast assumes the application object is a MyApplication; any other Application
            // class would throw ClassCastException here.
            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            // Each level of the user bean is checked so that a missing login leaves the defaults
            // in place instead of throwing.
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                // Any value other than 1 counts as not admin.
                isAdmin = user.getIsAdmin() == 1;//1是管理员
            }
        }

        this.context = context;
        // The caller's list is kept by reference. Later edits to it show once notifyDataSetChanged
        // runs, and replaceAll swaps in a different list.
        this.allDataList = allDataList;
    }

    /**
     * Read by changeLableTypeShowState on each bind; call notifyDataSetChanged afterwards for rows
     * already on screen.
     */
    public void setFromCommunity(boolean fromCommunity) {
        isFromCommunity = fromCommunity;
    }

    /**
     * Row holder for the ad layout: the outer layout is resized to show or collapse the ad, and
     * the frame receives the bean's ready-made ad view.
     */
    private class AdViewHolder {
        RelativeLayout content_rl;
        FrameLayout ad_content_fl;
    }

    /**
     * Binds one row. The view type chosen by getItemViewType selects a branch; each branch
     * inflates its layout once and stores a holder as the tag, or reads the holder back from a
     * recycled row. It then fills every view from the bean and replaces all click listeners so
     * they report the current position. Fields that a branch sets only in some cases keep whatever
     * a recycled row held before in the others.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Throws IndexOutOfBoundsException if the list shrank without notifyDataSetChanged being
        // called, since ListView still asks for the old count.
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        final int isHot = dataBean.getIsHot();
        final int isTop = dataBean.getIsTop();
        // Same bean as dataBean; it is read again from the list but gives the same user id.
        final int contentUserId = allDataList.get(position).getUserId();
        final int infoType = dataBean.getInfoType();
        // The holder casts below rely on ListView passing back only a recycled row of this same
        // view type. That is why getViewTypeCount must report all nine kinds.
        int itemViewType = getItemViewType(position);

        //Apply卡
        if (itemViewType == 7) {
            // Apply-card row for cardType 2 with infoType 5. Its views are looked up once when the
            // layout is first inflated; the grid layout manager for the tag list is also set only
            // then.
            ApplyCardViewHolder vh = null;
            if (null == convertView) {
                vh = new ApplyCardViewHolder();
                // With a null root the layout's own root layout params are not applied; ListView
                // supplies default params when it adds the row.
                convertView = View.inflate(context, R.layout.v3_item_lv_cc_showcard_applycard_layout, null);

                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                // Five columns per row for the tag grid; this branch and the news branch set it
                // only at inflate time, while the other branches replace it on every bind.
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                vh.apply_card_flag_iv = (ImageView) convertView.findViewById(R.id.apply_card_flag_iv);
                vh.applycard_price_tv = (TextView) convertView.findViewById(R.id.applycard_price_tv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);
                convertView.setTag(vh);
            } else {
                vh = (ApplyCardViewHolder) convertView.getTag();
            }
            // Keeps a reference to the holder bound last for this kind.
            oneVh = vh;
            // Both the category icon and avatar get placeholders, so an empty URL still shows an
            // image.
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context,dataBean.getCateImage(),vh.ball_pic_iv,R.mipmap.default_pic_tcup);
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ,R.mipmap.n_tcup_cc_pic_icon);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            // infoType 1 shows the official badge, 2 hides the level, any other value passes the
            // level name on to LevelUtils.
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            // The expected price is divided by 100.00 as a double before two-decimal formatting,
            // so 12345 becomes 123.45 and 50 becomes 0.5 before formatting.
            vh.applycard_price_tv.setText(StringUtils.formatPriceTo2Decimal(dataBean.getExpectPrice() / 100.00));
            // Example: with sortType 1 and 3 comments the update time is formatted; with sortType
            // 1 and 0 comments, or any other sortType, the create time string is shown
            // unformatted.
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            // Passing false hides the bean-tossing block; the row kinds that call handlerReward
            // pass false, except the multi-image branch, which passes true.
            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());

            // Only the first URL of the comma-separated image list fills the single picture; a
            // parsing or loading exception is logged and the row continues binding.
            try {
                String imgs = dataBean.getImages();
                List<String> imageList = convert2ImageUrls(imgs);
                // With no images the picture view is left unchanged and may still show the image
                // of a recycled row.
                if (imageList.size() > 0){
                    glideLoadUtils.glideLoad(context, imageList.get(0), vh.pic_iv,R.mipmap.n_tcup_cc_pic_icon);
                }
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }
            // isTop 1 shows the pinned flag; every other value hides it, so recycled rows reset
            // correctly.
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            // Hot posts get the hot icon drawn in front of the title through addIconForTitle;
            // others get plain text, which also drops any span left by a recycled row.
            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            // Shows the reward amount when above zero, otherwise the reward prompt string.
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());

            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            vh.ball_name_tv.setText(dataBean.getCateName());
            vh.topic_name_tv.setText(dataBean.getTagName());
            // Sets the share, comment and like texts from the bean, using placeholder strings for
            // zero counts.
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            // The flag is true when the category name has text other than "null" in any letter
            // case; the server can send that literal word.
            String cateName = dataBean.getCateName();
            boolean isEmptyBallType = !TextUtils.isEmpty(cateName) &&
                    !"null".equalsIgnoreCase(cateName);

            // The text is cleared in the hidden case too, because it feeds the wrapper visibility
            // check below through cateName.
            if (isEmptyBallType) {
                //球类型
                vh.ball_type_ll.setVisibility(View.VISIBLE);
                vh.ball_name_tv.setText(cateName);
            } else {
                vh.ball_type_ll.setVisibility(View.GONE);
                vh.ball_name_tv.setText("");
            }
            // Same rule as the category: empty or the literal "null" hides the topic block and
            // clears its text.
            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            // Only admins see the view count block; others get it hidden and blanked.
            showOrHideBrowerNum(vh.brower_num_ll,vh.brower_num_tv,dataBean.getViewCount(),dataBean.getInfoType());

            // Hides the whole category-topic-views wrapper when both names are empty or "null";
            // e.g. category "A" and topic "" keep it visible.
            showOrHideBallTypeTagBrowerViewGroup(cateName, topicName,vh.ball_tag_brower_ll);

            // One pixel size from resources, used as both spacing values of the tag grid
            // decoration.
            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            // A non-empty tags string other than "null" is parsed into a header entry plus one
            // entry per comma part and shown in the grid; otherwise the grid is hidden.
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> list = new ArrayList<>();
                list.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                // A fresh tag adapter is created for each bind; the old one is dropped with
                // setAdapter.
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                vh.appreciate_rv.setAdapter(adapter);
                // The RecyclerView's tag marks that a decoration was added. Without it every
                // rebind of a recycled row would stack another decoration and the spacing would
                // keep growing.
                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            // Only 0 and 1 set a background; any other value leaves the icon a recycled row had.
            int isLike = dataBean.getIsLike();
            if (isLike == 0){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            }else if (isLike == 1){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // In selection mode the checkbox replaces the apply flag in the same spot. This branch
            // passes false for the vote flag, so under push-hot only hot posts or infoType 5 get
            // the disabled icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.apply_card_flag_iv.setVisibility(View.INVISIBLE);
                handlerCheckState(vh.check_state_ibtn, isHot,false,infoType,position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                vh.apply_card_flag_iv.setVisibility(View.VISIBLE);
            }

            // Apply-card rows preview the single picture, so the listener always gets image index
            // 0.
            vh.pic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onClickPreviewPic(position, 0);
                    }
                }
            });

            // This branch sets only the click action of the more button, not its visibility.
            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            // The click toggles membership: isCheck decides whether uncheck or check runs, and
            // both refresh the list and report the new count to the listener.
            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Under push-hot a hot post cannot be toggled, matching the disabled icon
                    // handlerCheckState drew.
                    if (isPushHot && isHot == 1) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            // These listeners are set again on every bind, so a recycled row reports its new
            // position, not the one it was first created for.
            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            // A tap anywhere else on the row opens the detail for this position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 4) {
        //图文PK
            SevenViewHolder vh = null;
            // Picture-text PK row, chosen when the first vote option has voteType 3. It adds two
            // image sides with answers, progress bars, vote buttons and result counts to the
            // shared header and footer.
            if (null == convertView) {
                vh = new SevenViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_pk_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.left_pk_rl = (RelativeLayout) convertView.findViewById(R.id.left_pk_rl);
                vh.right_pk_rl = (RelativeLayout) convertView.findViewById(R.id.right_pk_rl);
                vh.left_pic_iv = (ImageView) convertView.findViewById(R.id.left_pic_iv);
                vh.right_pic_iv = (ImageView) convertView.findViewById(R.id.right_pic_iv);
                vh.left_answer_tv = (TextView) convertView.findViewById(R.id.left_answer_tv);
                vh.right_answer_tv = (TextView) convertView.findViewById(R.id.right_answer_tv);
                vh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                vh.left_go_vote_btv = (TextView) convertView.findViewById(R.id.left_go_vote_btv);
                vh.right_go_vote_btv = (TextView) convertView.findViewById(R.id.right_go_vote_btv);
                vh.left_progress_pb = (ProgressBar) convertView.findViewById(R.id.left_progress_pb);
                vh.right_progress_pb = (ProgressBar) convertView.findViewById(R.id.right_progress_pb);
                vh.left_vote_count_bll = (LinearLayout) convertView.findViewById(R.id.left_vote_count_bll);
                vh.left_vote_duihao_iv = (ImageView) convertView.findViewById(R.id.left_vote_duihao_iv);
                vh.left_vote_result_btv = (TextView) convertView.findViewById(R.id.left_vote_result_btv);
                vh.right_vote_count_bll = (LinearLayout) convertView.findViewById(R.id.right_vote_count_bll);
                vh.right_vote_duihao_iv = (ImageView) convertView.findViewById(R.id.right_vote_duihao_iv);
                vh.right_vote_result_btv = (TextView) convertView.findViewById(R.id.right_vote_result_btv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);
                convertView.setTag(vh);
            } else {
                vh = (SevenViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            sevenVh = vh;
            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());
            if (null != glideLoadUtils) {
                // No placeholder is passed here, unlike the apply-card and news rows.
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            // infoType 2 hides the whole bottom action bar; every other value shows it.
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.title_tv.setText(dataBean.getTitle());
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            // Runs after the formatNumber calls above and sets the same share, comment and like
            // text views again. The shown texts are therefore its choice: the plain number when
            // above zero, else the placeholder string.
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            showOrHideBrowerNum(vh.brower_num_ll,vh.brower_num_tv,dataBean.getViewCount(),dataBean.getInfoType());

            //投票总人数
            int countVote = 0;
            // Only options 0 and 1 are read: index 0 fills the left side and index 1 the right; a
            // third option would not be shown or counted.
            int leftVoteCount = 0;
            int rightVoteCount = 0;
            List<CCShowCardInfo.DataBean.VoteBean> list = dataBean.getVoteList();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = list.get(i);
                    if (i == 0) {
                        leftVoteCount = voteBean.getVoteCount();
                        vh.left_answer_tv.setText(voteBean.getVoteContent());
                        glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), vh.left_pic_iv, R.mipmap.default_pic_tcup);
                    } else if (i == 1) {
                        rightVoteCount = voteBean.getVoteCount();
                        vh.right_answer_tv.setText(voteBean.getVoteContent());
                        glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), vh.right_pic_iv, R.mipmap.default_pic_tcup);
                    }
                }
                // Example: 30 votes left and 10 right give a total of 40; with no list the total
                // stays 0.
                countVote = leftVoteCount + rightVoteCount;
            }
            //计算剩余时间
            long endTime = DateUtils.parseTimeToLong2(dataBean.getEndDate());
            long currTime = System.currentTimeMillis();
            // Remaining time in milliseconds; zero or negative means the vote has ended, which
            // setVoteTimeViewData shows as ended.
            long finalTime = endTime - currTime;
            setVoteTimeViewData(vh.vote_statistics_tv, finalTime, countVote);

            //判断是否已经投票
            if (isAlreadyVote(list)) {
                // Once the user has voted for either option, both sides switch from vote buttons
                // to counts; before that both show buttons.
                vh.left_vote_count_bll.setVisibility(View.VISIBLE);
                vh.left_go_vote_btv.setVisibility(View.GONE);
                vh.right_vote_count_bll.setVisibility(View.VISIBLE);
                vh.right_go_vote_btv.setVisibility(View.GONE);
            } else {
                vh.left_vote_count_bll.setVisibility(View.GONE);
                vh.left_go_vote_btv.setVisibility(View.VISIBLE);
                vh.right_vote_count_bll.setVisibility(View.GONE);
                vh.right_go_vote_btv.setVisibility(View.VISIBLE);
            }
            // The null test inside the loop condition lets an absent vote list skip the loop.
            for (int i = 0; list != null && i < list.size(); i++) {
                CCShowCardInfo.DataBean.VoteBean voteBean = list.get(i);
                int progress = 0;
                if (countVote > 0) {
                    // Integer percentage of the total; with 30 of 40 this gives 75. When the total
                    // is 0 the division is skipped and progress stays 0.
                    progress = voteBean.getVoteCount() * 100 / countVote;
                }
                if (i == 0) {
                    // The tick marks the side the user voted for, per option status.
                    if (voteBean.getUserVoteStatus() == 1) {
                        vh.left_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh.left_vote_duihao_iv.setVisibility(View.GONE);
                    }
                    vh.left_progress_pb.setProgress(progress);
                    // Count text is the side's vote count followed by the vote-count suffix
                    // string.
                    vh.left_vote_result_btv.setText(leftVoteCount + context.getString(R.string.n_vote_count));
                } else if (i == 1) {
                    if (voteBean.getUserVoteStatus() == 1) {
                        vh.right_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        vh.right_vote_duihao_iv.setVisibility(View.GONE);
                    }
                    vh.right_progress_pb.setProgress(progress);
                    vh.right_vote_result_btv.setText(rightVoteCount + context.getString(R.string.n_vote_count));
                }
            }

            // Vote rows replace the category with a fixed vote label and icon, so the category
            // block is always visible here.
            vh.ball_type_ll.setVisibility(View.VISIBLE);
            vh.ball_name_tv.setText(context.getString(R.string.n_vote));
            vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            // Passes the vote label just set, so the wrapper shows whenever that label string has
            // text.
            showOrHideBallTypeTagBrowerViewGroup(vh.ball_name_tv.getText().toString(), topicName, vh.ball_tag_brower_ll);

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                // The tag grid layout manager is replaced on every bind in this branch.
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                vh.appreciate_rv.setAdapter(adapter);

                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // Vote rows pass true for the vote flag, so in push-hot mode their checkbox always
            // shows the disabled icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot, true, infoType, position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                // A post written by the current user never shows the more button; for others the
                // isShowMoreOpetate flag decides.
                if (contentUserId == userId) {
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this branch push-hot mode blocks every toggle, matching the
                    // always-disabled icon vote rows get in that mode.
                    if (isPushHot) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            // The left vote button reports option index 0 and the right one index 1, matching the
            // order the options were read.
            vh.left_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onPKPicTextVote(position, 0);
                    }
                }
            });

            vh.right_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onPKPicTextVote(position, 1);
                    }
                }
            });

            // Tapping the vote label block opens the topic detail, the same call as the topic
            // block.
            vh.ball_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 1){
        //PK类型
            ThreeViewHolder vh = null;
            // Text PK row, chosen when the first vote option has voteType 1. It shows a question
            // with two answer buttons before voting and two progress bars with counts after.
            if (null == convertView) {
                vh = new ThreeViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pk_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.vote_question_tv = (TextView) convertView.findViewById(R.id.vote_question_tv);
                vh.black_answer_tv = (TextView) convertView.findViewById(R.id.black_answer_tv);
                vh.orange_answer_tv = (TextView) convertView.findViewById(R.id.orange_answer_tv);
                vh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                vh.pk_before_ll = (LinearLayout) convertView.findViewById(R.id.pk_before_ll);
                vh.pk_after_ll = (LinearLayout) convertView.findViewById(R.id.pk_after_ll);
                vh.one_progress_pb = (ProgressBar) convertView.findViewById(R.id.one_progress_pb);
                vh.two_progress_pb = (ProgressBar) convertView.findViewById(R.id.two_progress_pb);
                vh.orange_count_tv = (TextView) convertView.findViewById(R.id.orange_count_tv);
                vh.gray_count_tv = (TextView) convertView.findViewById(R.id.gray_count_tv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);

                convertView.setTag(vh);
            }else {
                vh = (ThreeViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            threeVh = vh;
            //隐藏投豆
            vh.toudou_ll.setVisibility(View.GONE);
            // The bean-tossing block is hidden directly, without going through handlerReward.
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            // infoType 2 hides the bottom bar; every other value shows it.
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.title_tv.setText(dataBean.getTitle());
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            vh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            showOrHideBrowerNum(vh.brower_num_ll,vh.brower_num_tv,dataBean.getViewCount(),dataBean.getInfoType());

            //球类型显示为“投票”
            vh.ball_type_ll.setVisibility(View.VISIBLE);
            vh.ball_name_tv.setText(context.getString(R.string.n_vote));
            vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                // The topic text is not cleared here, but it was already set from the same bean
                // above.
                vh.topic_type_ll.setVisibility(View.GONE);
            }

            showOrHideBallTypeTagBrowerViewGroup(vh.ball_name_tv.getText().toString(), topicName,vh.ball_tag_brower_ll);

            // Question text and end date come from the bean regardless of the option count.
            vh.vote_question_tv.setText(dataBean.getVoteQuestion());
            long endTime = DateUtils.parseTimeToLong2(dataBean.getEndDate());
            long currTime = System.currentTimeMillis();
            //投票总人数
            int countVote = 0;
            // Index 0 is the black answer and index 1 the orange one; further options are ignored.
            int blackVoteCount = 0;
            int orangeVoteCount = 0;
            List<CCShowCardInfo.DataBean.VoteBean> list = dataBean.getVoteList();
            if (list != null && list.size() > 0){
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        blackVoteCount = list.get(i).getVoteCount();
                        vh.black_answer_tv.setText(list.get(0).getVoteContent());
                    } else if (i == 1) {
                        orangeVoteCount = list.get(i).getVoteCount();
                        vh.orange_answer_tv.setText(list.get(1).getVoteContent());
                    }
                }
                // Example: 12 black and 8 orange give a total of 20.
                countVote = blackVoteCount + orangeVoteCount;
            }
            //计算剩余时间
            long finalTime = endTime - currTime;
            setVoteTimeViewData(vh.vote_statistics_tv,finalTime,countVote);

            //判断是否已经投票
            boolean isAlreadyVote = isAlreadyVote(list);
            // The after-vote layout loops over the list without a null check; isAlreadyVote
            // returns false for a null list, so this branch only runs with a list present.
            if (isAlreadyVote) {
                vh.pk_before_ll.setVisibility(View.GONE);
                vh.pk_after_ll.setVisibility(View.VISIBLE);
                for (int i = 0; i < list.size(); i++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = list.get(i);
                    String voteContent = voteBean.getVoteContent();
                    int voteCount = voteBean.getVoteCount();
                    int progress = 0;
                    if (countVote > 0) {
                        // With 12 of 20 votes the bar gets 60; a zero total leaves 0 and avoids
                        // dividing by zero.
                        progress = voteCount * 100 / countVote;
                    }
                    if (i == 0) {
                        vh.one_progress_pb.setProgress(progress);
                        // Text is the option content, its count and the people suffix joined
                        // without spaces.
                        vh.gray_count_tv.setText(voteContent + blackVoteCount + context.getString(R.string.people));
                        if (voteBean.getUserVoteStatus() == 1) {
                            // The bar of the option the user picked uses the orange drawable; the
                            // other stays gray.
                            vh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_layerlist));
                        } else {
                            vh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_progress_layerlist));
                        }

                    } else if (i == 1) {
                        vh.orange_count_tv.setText(voteContent + orangeVoteCount + context.getString(R.string.people));
                        vh.two_progress_pb.setProgress(progress);
                        vh.orange_answer_tv.setText(blackVoteCount + context.getString(R.string.people));
                        if (voteBean.getUserVoteStatus() == 1) {
                            // The right bar uses the reverse drawables so it fills from the other
                            // end.
                            vh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_reverse_layerlist));
                        } else {
                            vh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_reverse_progress_layerlist));
                        }
                    }
                }
            } else {
                // Before voting only the answer buttons show; the bars are left as they were.
                vh.pk_before_ll.setVisibility(View.VISIBLE);
                vh.pk_after_ll.setVisibility(View.GONE);
            }

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                vh.appreciate_rv.setAdapter(adapter);

                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            }else if (isLike == 1){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }


            // Vote rows pass true, so under push-hot the checkbox always shows the disabled icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot,true,infoType,position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if(contentUserId == userId){
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                }else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Push-hot mode blocks every toggle in this branch.
                    if (isPushHot) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });


            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            // The answer texts act as vote buttons: black reports option 0 and orange option 1.
            // They stay clickable after voting, when the before-vote layout is hidden.
            vh.black_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onPKOperate(position, 0);
                    }
                }
            });

            vh.orange_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onPKOperate(position, 1);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 2){
        //投票类型
            FourViewHolder vh = null;
            // Multi-option text vote row, chosen when the first option has voteType 2. Its options
            // come from a nested RecyclerView whose adapter is kept in the RecyclerView tag.
            if (null == convertView) {
                vh = new FourViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_vote_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.vote_question_tv = (TextView) convertView.findViewById(R.id.vote_question_tv);
                vh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                vh.vote_options_rv = (RecyclerView) convertView.findViewById(R.id.vote_options_rv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);
                convertView.setTag(vh);
            } else {
                vh = (FourViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            fourVh = vh;
            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());
            // The option list's layout manager and spacing are added only once per inflated row,
            // so rebinding does not stack decorations.
            if (vh.vote_options_rv.getLayoutManager() == null) {
                vh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }
            // Vertical spacing between options comes from the qb_px_12 dimension.
            if (vh.vote_options_rv.getItemDecorationCount() == 0){
                vh.vote_options_rv.addItemDecoration(new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_12)));
            }
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.title_tv.setText(dataBean.getTitle());
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1) {
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0) {
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                } else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));

            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            vh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            showOrHideBrowerNum(vh.brower_num_ll, vh.brower_num_tv, dataBean.getViewCount(), dataBean.getInfoType());

            dataBean.getCateName();
            //球类型
            vh.ball_type_ll.setVisibility(View.VISIBLE);
            vh.ball_name_tv.setText(context.getString(R.string.n_vote));
            vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);

            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
            }

            showOrHideBallTypeTagBrowerViewGroup(vh.ball_name_tv.getText().toString(), topicName, vh.ball_tag_brower_ll);

            vh.vote_question_tv.setText(dataBean.getVoteQuestion());
            long endTime = DateUtils.parseTimeToLong2(dataBean.getEndDate());
            long currTime = System.currentTimeMillis();
            //投票总人数
            int countVote = 0;
            List<CCShowCardInfo.DataBean.VoteBean> list = dataBean.getVoteList();

            NShowCardVoteOptionRvAdapter nShowCardVoteOptionRvAdapter = null;
            // Total of all options' votes, e.g. 5, 3 and 2 give 10; an empty or missing list
            // leaves 0 and no adapter.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    countVote += list.get(i).getVoteCount();
                }

                // The option adapter is created on the first bind of this RecyclerView and reused
                // later by swapping its data; the instanceof test guards against a tag of another
                // type.
                Object tag = vh.vote_options_rv.getTag();
                if (tag == null || !(tag instanceof NShowCardVoteOptionRvAdapter)) {
                    nShowCardVoteOptionRvAdapter = new NShowCardVoteOptionRvAdapter(R.layout.n_item_child_lv_vote_options_layout, list);
                    vh.vote_options_rv.setTag(nShowCardVoteOptionRvAdapter);
                    //设置参数
                    nShowCardVoteOptionRvAdapter.setAraguments(countVote, userId, dataBean.getUserId());
                    vh.vote_options_rv.setAdapter(nShowCardVoteOptionRvAdapter);
                } else {
                    nShowCardVoteOptionRvAdapter = (NShowCardVoteOptionRvAdapter) tag;
                    nShowCardVoteOptionRvAdapter.setAraguments(countVote, userId, dataBean.getUserId());
                    nShowCardVoteOptionRvAdapter.setNewData(list);
                    vh.vote_options_rv.setAdapter(nShowCardVoteOptionRvAdapter);
                }
            }
            // Set again each bind so a tapped option reports this row's current position plus the
            // option index.
            if (nShowCardVoteOptionRvAdapter != null) {
                nShowCardVoteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int subPosition) {
                        if (listener != null) {
                            listener.onVoteOptionOperate(position, subPosition);
                        }
                    }
                });
            }

            //计算剩余时间
            long finalTime = endTime - currTime;
            // Zero or negative remaining time shows the ended text with the total.
            setVoteTimeViewData(vh.vote_statistics_tv, finalTime, countVote);
            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                vh.appreciate_rv.setAdapter(adapter);

                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // Vote rows pass true for the vote flag, so in push-hot mode all get the disabled
            // icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot, true, infoType, position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (contentUserId == userId) {
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Push-hot mode blocks every toggle here.
                    if (isPushHot) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 3){
        //视频类型
            FiveViewHolder vh = null;
            // Video row for cardType 3, holding a video player view plus the shared header,
            // counters and tag grid.
            if (null == convertView) {
                vh = new FiveViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_video_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.video_item_player = (SampleCoverVideo) convertView.findViewById(R.id.video_item_player);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);

                convertView.setTag(vh);
            } else {
                vh = (FiveViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            fiveVh = vh;
            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context,dataBean.getUserPic(),vh.avatar_civ);
                // Category icon falls back to the placeholder when the bean has no image.
                glideLoadUtils.glideLoad(context,dataBean.getCateImage(),vh.ball_pic_iv,R.mipmap.default_pic_tcup);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            vh.ball_name_tv.setText(dataBean.getCateName());
            vh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            showOrHideBrowerNum(vh.brower_num_ll,vh.brower_num_tv,dataBean.getViewCount(),dataBean.getInfoType());

            String cateName = dataBean.getCateName();
            boolean isEmptyBallType = !TextUtils.isEmpty(cateName) &&
                    !"null".equalsIgnoreCase(cateName);

            if (isEmptyBallType) {
                //球类型
                vh.ball_type_ll.setVisibility(View.VISIBLE);
                vh.ball_name_tv.setText(cateName);
            } else {
                vh.ball_type_ll.setVisibility(View.GONE);
                vh.ball_name_tv.setText("");
            }
            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            showOrHideBallTypeTagBrowerViewGroup(cateName, topicName,vh.ball_tag_brower_ll);

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> list = new ArrayList<>();
                list.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                vh.appreciate_rv.setAdapter(adapter);
                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            // Player setup runs on every bind so a recycled row gets this post's URL, cover, tag
            // and position.
            initVideoPlayer(dataBean.getTitle(), dataBean.getVideo(),dataBean.getVideoImage(),vh.video_item_player,position);

            int isLike = dataBean.getIsLike();
            if (isLike == 0){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            }else if (isLike == 1){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // This branch passes false for the vote flag, so under push-hot only hot posts or
            // infoType 5 show the disabled icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot,false,infoType,position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if(contentUserId == userId){
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                }else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hot posts are blocked from toggling under push-hot, matching the icon
                    // rule above.
                    if (isHot == 1 && isPushHot) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });


            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 5){
        //图文多项投票
            EightViewHolder vh = null;
            // Picture-text multi-option vote row, chosen when the first option has voteType 4. Its
            // options come from a nested RecyclerView whose items carry their own vote buttons.
            if (null == convertView) {
                vh = new EightViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_multi_vote_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.vote_statistics_tv = (TextView) convertView.findViewById(R.id.vote_statistics_tv);
                vh.vote_options_rv = (RecyclerView) convertView.findViewById(R.id.vote_options_rv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);

                convertView.setTag(vh);
            } else {
                vh = (EightViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            eightVh = vh;

            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());
            // The layout manager is set only once per inflated row; this branch adds no option
            // spacing.
            if (vh.vote_options_rv.getLayoutManager() == null) {
                vh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.title_tv.setText(dataBean.getTitle());
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            showOrHideBrowerNum(vh.brower_num_ll, vh.brower_num_tv, dataBean.getViewCount(), dataBean.getInfoType());

            dataBean.getCateName();

            //投票总人数
            int countVote = 0;
            List<CCShowCardInfo.DataBean.VoteBean> list = dataBean.getVoteList();
            NSCMultiVotePicTextRvAdapter nSCPictextVoteRvAdapter = null;
            if (list != null && list.size() > 0) {
                // Example: options with 4, 4 and 2 votes give 10.
                for (int i = 0; i < list.size(); i++) {
                    countVote += list.get(i).getVoteCount();
                }
                // Reuses the adapter stored in the tag, updating its total and data; a first bind
                // creates and stores it.
                Object tag = vh.vote_options_rv.getTag();
                if (tag == null || !(tag instanceof NSCMultiVotePicTextRvAdapter)) {
                    nSCPictextVoteRvAdapter = new NSCMultiVotePicTextRvAdapter(context, R.layout.n_item_rv_sc_pictext_multi_layout, list);
                    vh.vote_options_rv.setTag(nSCPictextVoteRvAdapter);
                    //设置参数
                    nSCPictextVoteRvAdapter.setAraguments(countVote);
                    vh.vote_options_rv.setAdapter(nSCPictextVoteRvAdapter);
                } else {
                    nSCPictextVoteRvAdapter = (NSCMultiVotePicTextRvAdapter) tag;
                    nSCPictextVoteRvAdapter.setAraguments(countVote);
                    nSCPictextVoteRvAdapter.setNewData(list);
                    vh.vote_options_rv.setAdapter(nSCPictextVoteRvAdapter);
                }
            }

            if (nSCPictextVoteRvAdapter != null) {
                // Registers the three child views whose taps go to the child click listener below.
                nSCPictextVoteRvAdapter.addChildClickViewIds(R.id.go_vote_btv,R.id.already_vote_bll,R.id.cannot_vote_btv);
                nSCPictextVoteRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position2) {
                        // Any of the three buttons reports the row position and the option index,
                        // whether the user can still vote or not.
                        int id = view.getId();
                        if (id == R.id.go_vote_btv
                                || id == R.id.already_vote_bll
                                || id == R.id.cannot_vote_btv) {
                            if (null != listener) {
                                listener.onMultiPicTextVote(position, position2);
                            }
                        }
                    }
                });

                // Tapping an option outside those buttons opens the whole post detail.
                nSCPictextVoteRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int subPosition) {
                        if (null != listener) {
                            listener.onDetail(position);
                        }
                    }
                });
            }

            //计算剩余时间
            long endTime = DateUtils.parseTimeToLong2(dataBean.getEndDate());
            long currTime = System.currentTimeMillis();
            // Remaining time in milliseconds; zero or negative shows the ended text.
            long finalTime = endTime - currTime;
            setVoteTimeViewData(vh.vote_statistics_tv, finalTime, countVote);

            vh.ball_type_ll.setVisibility(View.VISIBLE);
            vh.ball_name_tv.setText(context.getString(R.string.n_vote));
            vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            showOrHideBallTypeTagBrowerViewGroup(vh.ball_name_tv.getText().toString(), topicName, vh.ball_tag_brower_ll);

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                vh.appreciate_rv.setAdapter(adapter);

                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isLike == 1) {
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // Vote rows pass true, so in push-hot mode the checkbox shows the disabled icon.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot, true, infoType, position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (contentUserId == userId) {
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Push-hot mode blocks every toggle in this branch.
                    if (isPushHot) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });


            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });

        }else if (itemViewType == 6){
        //资讯类型
            NineViewHolder vh = null;
            // News row for cardType 5, 6 or 7, showing a background picture from the news data and
            // a category chosen by cardType.
            if (null == convertView) {
                vh = new NineViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_nine_layout, null);

                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                // Grid layout manager set once at inflate, as in the apply-card branch.
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);

                convertView.setTag(vh);
            } else {
                vh = (NineViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            nineVh = vh;

            if (null != glideLoadUtils) {
                // The avatar falls back to the default avatar resource.
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ,R.mipmap.avatar);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            showOrHideBottomOperateView(dataBean.getInfoType(), vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            // The like block is made invisible rather than gone, so it keeps its space in the bar.
            vh.zan_rl.setVisibility(View.INVISIBLE);
            handlerReward(vh.toudou_ll,false,dataBean.getInfoType());
            // The picture comes from the news data's background URL with a news placeholder; with
            // no news data the picture view keeps its previous image.
            try {
                CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
                if (tbNews != null){
                    glideLoadUtils.glideLoad(context, tbNews.getBackPic(), vh.pic_iv,R.mipmap.zixun_item_bg);
                }
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            // The reward text is filled even though the reward block is hidden by handlerReward
            // above.
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());

            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
            // With no news data the view-count block keeps its state from a recycled row.
            if (tbNews != null) {
                showOrHideBrowerNum(vh.brower_num_ll, vh.brower_num_tv, tbNews.getViewCount(), dataBean.getInfoType());
            }
            String cateName = dataBean.getCateName();
            //cardType 5 新品，6 行情
            int cardType = dataBean.getCardType();
            // cardType 5 shows the new-product label and 6 the market label with fixed icons; 7
            // falls to the category branch.
            if (cardType == 5) {
                //球类型
                vh.ball_type_ll.setVisibility(View.VISIBLE);
                vh.ball_name_tv.setText(context.getString(R.string.n_xinpin));
                vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_xinpin_icon);
            } else if (cardType == 6) {
                vh.ball_type_ll.setVisibility(View.VISIBLE);
                vh.ball_name_tv.setText(context.getString(R.string.n_hangqing));
                vh.ball_pic_iv.setBackgroundResource(R.mipmap.n_hangqing_icon);
            } else {
                String ballImage = dataBean.getCateImage();
                // The category shows only when both its name and its image URL are present; the
                // wrapper visibility is set here and then set again below.
                boolean isEmptyBall = !TextUtils.isEmpty(cateName) &&
                        !"null".equalsIgnoreCase(cateName)
                        && !TextUtils.isEmpty(ballImage);
                if (isEmptyBall) {
                    vh.ball_tag_brower_ll.setVisibility(View.VISIBLE);
                    vh.ball_type_ll.setVisibility(View.VISIBLE);
                    vh.ball_name_tv.setText(cateName);
                    glideLoadUtils.glideLoad(context, dataBean.getCateImage(), vh.ball_pic_iv,R.mipmap.default_pic_tcup);
                } else {
                    vh.ball_tag_brower_ll.setVisibility(View.GONE);
                    vh.ball_type_ll.setVisibility(View.GONE);
                    vh.ball_name_tv.setText("");
                }
            }

            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            // Passes the displayed label and the category name, not the topic, so the wrapper
            // shows when either has text.
            showOrHideBallTypeTagBrowerViewGroup(vh.ball_name_tv.getText().toString(), cateName, vh.ball_tag_brower_ll);

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> list = new ArrayList<>();
                list.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                vh.appreciate_rv.setAdapter(adapter);
                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            }else if (isLike == 1){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // News rows pass false for the vote flag, so push-hot disables only hot or infoType 5
            // rows.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot, false, infoType, position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if(contentUserId == userId){
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                }else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hot posts are blocked from toggling under push-hot.
                    if (isPushHot && isHot == 1) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });

            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }else if (itemViewType == 8){
        //广告类型
            View view = allDataList.get(position).getView();
            // Ad rows carry a ready-made View in the data bean. When it is null and a recycled row
            // is passed, that row is returned as it was.
            if (view != null || null == convertView){
                // Ad rows use a layout with a frame for the ad view; the holder keeps the outer
                // layout and the frame.
                AdViewHolder vh = null;
                if (null == convertView) {
                    // Inflating against the parent with attachToRoot false keeps the layout's own
                    // root params without adding the row to the list.
                    convertView = LayoutInflater.from(context).inflate(R.layout.n_item_lv_cc_showcard_ten_layout, parent, false);
                    vh = new AdViewHolder();
                    vh.content_rl = (RelativeLayout) convertView.findViewById(R.id.content_rl);
                    vh.ad_content_fl = (FrameLayout) convertView.findViewById(R.id.ad_content_fl);

                    convertView.setTag(vh);
                } else {
                    vh = (AdViewHolder) convertView.getTag();
                }
                // Stores the holder bound last for this kind.
                adViewHolder = vh;

                //clean old ad view
                if (vh.ad_content_fl.getChildCount() > 0) {
                    // A recycled row may still hold another ad view, so the frame is emptied
                    // before the new one is added; otherwise ads would stack.
                    vh.ad_content_fl.removeAllViews();
                }
                if (view != null) {
                    vh.ad_content_fl.addView(view);
                }

                //show and hide ad view
                if (allDataList.get(position).getShowOrHide() == 1) {
                    // Show state 1 sizes the outer layout to full width and content height; any
                    // other value sets width and height to 0, so the row stays in the list but
                    // takes no space.
                    ViewGroup.LayoutParams layoutParams = vh.content_rl.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    vh.content_rl.setLayoutParams(layoutParams);
                } else {
                    ViewGroup.LayoutParams layoutParams = vh.content_rl.getLayoutParams();
                    layoutParams.width = 0;
                    layoutParams.height = 0;
                    vh.content_rl.setLayoutParams(layoutParams);
                }
            }
        }else if (itemViewType == 0){
        //多图类型
            TwoViewHolder vh = null;
            // Multi-image row for cardType 2 with images, and also the fallback for any bean
            // getItemViewType cannot place. Its pictures come from a nested RecyclerView.
            if (null == convertView) {
                vh = new TwoViewHolder();
                convertView = View.inflate(context, R.layout.n_item_lv_cc_showcard_grid_layout, null);
                vh.avatar_civ = (ImageView) convertView.findViewById(R.id.avatar_civ);
                vh.ball_pic_iv = (ImageView) convertView.findViewById(R.id.ball_pic_iv);
                vh.nick_name_tv = (TextView) convertView.findViewById(R.id.nick_name_tv);
                vh.focus_state_flag_tv = (TextView) convertView.findViewById(R.id.focus_state_flag_tv);
                vh.level_tv = (TextView) convertView.findViewById(R.id.level_tv);
                vh.publish_time_tv = (TextView) convertView.findViewById(R.id.publish_time_tv);
                vh.title_tv = (TextView) convertView.findViewById(R.id.title_tv);
                vh.circle_flag_tv = (TextView) convertView.findViewById(R.id.circle_flag_tv);
                vh.share_ibtn = (ImageButton) convertView.findViewById(R.id.share_ibtn);
                vh.share_rl = (RelativeLayout) convertView.findViewById(R.id.share_rl);
                vh.evalu_rl = (RelativeLayout) convertView.findViewById(R.id.evalu_rl);
                vh.evalu_tv = (TextView) convertView.findViewById(R.id.evalu_tv);
                vh.zan_rl = (RelativeLayout) convertView.findViewById(R.id.zan_rl);
                vh.zan_pic_iv = (ImageView) convertView.findViewById(R.id.zan_pic_iv);
                vh.zan_operate_tv = (TextView) convertView.findViewById(R.id.zan_operate_tv);
                vh.toudou_ll = (LinearLayout) convertView.findViewById(R.id.toudou_ll);
                vh.bean_num_tv = (TextView) convertView.findViewById(R.id.bean_num_tv);
                vh.check_state_ibtn = (ImageButton) convertView.findViewById(R.id.check_state_ibtn);
                vh.share_count_tv = (TextView) convertView.findViewById(R.id.share_count_tv);
                vh.brower_num_ll = (LinearLayout) convertView.findViewById(R.id.brower_num_ll);
                vh.see_count_tv = (TextView) convertView.findViewById(R.id.see_count_tv);
                vh.brower_num_tv = (TextView) convertView.findViewById(R.id.brower_num_tv);
                vh.more_operate_ibtn = (ImageButton) convertView.findViewById(R.id.more_operate_ibtn);
                vh.is_topping_flag_iv = (ImageView) convertView.findViewById(R.id.is_topping_flag_iv);
                vh.operate_rl = (RelativeLayout) convertView.findViewById(R.id.bottom_operate_ll);
                vh.ball_tag_brower_ll = (ViewGroup) convertView.findViewById(R.id.ball_tag_brower_ll);
                vh.appreciate_rv = (RecyclerView) convertView.findViewById(R.id.appreciate_rv);
                vh.ball_type_ll = (LinearLayout) convertView.findViewById(R.id.ball_type_ll);
                vh.topic_type_ll = (LinearLayout) convertView.findViewById(R.id.topic_type_ll);
                vh.ball_name_tv = (TextView) convertView.findViewById(R.id.ball_name_tv);
                vh.topic_name_tv = (TextView) convertView.findViewById(R.id.topic_name_tv);
                vh.pic_rv = (RecyclerView) convertView.findViewById(R.id.pic_rv);
                vh.lable_type_tv = (TextView) convertView.findViewById(R.id.lable_type_tv);
                convertView.setTag(vh);
            } else {
                vh = (TwoViewHolder) convertView.getTag();
            }
            // Stores the holder bound last for this kind.
            twoVh = vh;

            // This is the branch that passes true, so this layout shows the bean-tossing block.
            handlerReward(vh.toudou_ll,true,dataBean.getInfoType());
            // infoType 4 lays the pictures out as a grid sized by picture count; other rows use
            // one horizontal strip. Either path removes the first decoration before adding one, so
            // rebinding keeps a single decoration.
            if (infoType == 4) {
                changeRVLayoutManageAndDecrotion(dataBean, vh.pic_rv);
            } else {
                vh.pic_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (vh.pic_rv.getItemDecorationCount() > 0) {
                    vh.pic_rv.removeItemDecoration(vh.pic_rv.getItemDecorationAt(0));
                }
                vh.pic_rv.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_6), 0));
            }
            // The picture adapter is kept in the RecyclerView tag and reused; with no images it
            // stays null and the old adapter keeps showing its data.
            CollectionHallChildRvAdapter collectionHallChildRvAdapter = null;
            try {
                String imgs = dataBean.getImages();
                List<String> imageList = convert2ImageUrls(imgs);
                if (imageList != null && imageList.size() > 0) {
                    boolean is_pre = false;
                    // infoType 4 is passed to the picture adapter as its precious-hall flag.
                    if (infoType == 4) {
                        is_pre = true;
                    }
                    //获取图片类型
                    int itemType = getItemType(dataBean.getImages());
                    // First bind creates and stores the adapter; later binds update its type, flag
                    // and data in place.
                    Object tag = vh.pic_rv.getTag();
                    if (tag == null || !(tag instanceof CollectionHallChildRvAdapter)) {
                        collectionHallChildRvAdapter = new CollectionHallChildRvAdapter(context, R.layout.v3_item_child_rv_collection_hall_layout, imageList, is_pre);
                        collectionHallChildRvAdapter.setItemType(itemType);
                        vh.pic_rv.setTag(collectionHallChildRvAdapter);
                        vh.pic_rv.setAdapter(collectionHallChildRvAdapter);
                    } else {
                        collectionHallChildRvAdapter = (CollectionHallChildRvAdapter) tag;
                        collectionHallChildRvAdapter.setItemType(itemType);
                        collectionHallChildRvAdapter.setPreciousCollectionHall(is_pre);
                        ((CollectionHallChildRvAdapter) tag).setNewData(imageList);
                        vh.pic_rv.setAdapter(collectionHallChildRvAdapter);
                    }
                }

                if (collectionHallChildRvAdapter != null) {
                    // Tapping a picture reports this row's position and the picture index to the
                    // preview callback.
                    collectionHallChildRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int subPosition) {
                            if (null != listener) {
                                listener.onClickPreviewPic(position, subPosition);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), vh.avatar_civ);
                glideLoadUtils.glideLoad(context,dataBean.getCateImage(),vh.ball_pic_iv,R.mipmap.default_pic_tcup);
            }
            vh.nick_name_tv.setText(dataBean.getUsername());
            vh.focus_state_flag_tv.setVisibility(dataBean.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
            handleLevelView(vh.level_tv, dataBean.getLevel(), dataBean.getInfoType());
            showOrHideBottomOperateView(dataBean.getInfoType(),vh.operate_rl);
            changeLableTypeShowState(vh.lable_type_tv, dataBean);
            if (sortType == 1){
                //有回复，显示回复时间
                if (dataBean.getCommCounts() > 0){
                    String time = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    vh.publish_time_tv.setText(time);
                }else {
                    //没有回复，显示创建时间
                    vh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            }else {
                vh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            if (isTop == 1) {
                vh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                vh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if (isHot == 1) {
                addIconForTitle(vh.title_tv, dataBean.getTitle());
            } else {
                vh.title_tv.setText(dataBean.getTitle());
            }
            vh.circle_flag_tv.setText(dataBean.getBarsFlag());
            vh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            vh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(vh.bean_num_tv, dataBean.getCardBean());
            vh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            vh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            vh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(vh.share_count_tv, vh.evalu_tv, vh.zan_operate_tv, dataBean);

            String cateName = dataBean.getCateName();
            boolean isEmptyBallType = !TextUtils.isEmpty(cateName) &&
                    !"null".equalsIgnoreCase(cateName);

            if (isEmptyBallType) {
                //球类型
                vh.ball_type_ll.setVisibility(View.VISIBLE);
                vh.ball_name_tv.setText(cateName);
            } else {
                vh.ball_type_ll.setVisibility(View.GONE);
                vh.ball_name_tv.setText("");
            }

            String topicName = dataBean.getTagName();
            boolean isEmptyTopic = !TextUtils.isEmpty(topicName) &&
                    !"null".equalsIgnoreCase(topicName);

            if (isEmptyTopic) {
                //话题类型
                vh.topic_type_ll.setVisibility(View.VISIBLE);
                vh.topic_name_tv.setText(topicName);
            } else {
                vh.topic_type_ll.setVisibility(View.GONE);
                vh.topic_name_tv.setText("");
            }

            showOrHideBrowerNum(vh.brower_num_ll, vh.brower_num_tv, dataBean.getViewCount(), dataBean.getInfoType());

            showOrHideBallTypeTagBrowerViewGroup(cateName, topicName, vh.ball_tag_brower_ll);

            int ltRbSpace = (int) (context.getResources().getDimension(R.dimen.qb_px_6));
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> list = new ArrayList<>();
                list.addAll(convertAppreciateTags(tags));
                vh.appreciate_rv.setVisibility(View.VISIBLE);
                vh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 adapter = new ShowCardAppreciateRvAdapter2(context, list);
                vh.appreciate_rv.setAdapter(adapter);
                if (null == vh.appreciate_rv.getTag()) {
                    vh.appreciate_rv.setTag(adapter);
                    vh.appreciate_rv.addItemDecoration(new CommonItemDecoration(ltRbSpace, ltRbSpace));
                }
            } else {
                vh.appreciate_rv.setVisibility(View.GONE);
            }

            int isLike = dataBean.getIsLike();
            if (isLike == 0){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            }else if (isLike == 1){
                vh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_two);
            }

            // Passes false for the vote flag, so push-hot disables only hot or infoType 5 rows.
            if (isShowCheckBox) {
                vh.check_state_ibtn.setVisibility(View.VISIBLE);
                vh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(vh.check_state_ibtn, isHot, false, infoType, position);
            } else {
                vh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (contentUserId == userId) {
                    //如果此卡是自己发布的，隐藏更多操作按钮
                    vh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        vh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    }else {
                        vh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }

            vh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only hot posts are blocked from toggling under push-hot.
                    if (isPushHot && isHot == 1) {
                        return;
                    }
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            });

            vh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            vh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onKaYouInfo(position);
                    }
                }
            });

            vh.share_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onShare(position);
                    }
                }
            });

            vh.evalu_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onEvaluate(position);
                    }
                }
            });
            vh.zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onZan(position);
                    }
                }
            });

            vh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTouDou(position);
                    }
                }
            });

            vh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onDetail(position);
                    }
                }
            });
        }
        // Each branch either inflated a row or reused convertView, so the result is non-null for
        // every view type.
        return convertView;
    }

    /**
     * Example: 15 shows formatNumber(15); 0 or any negative value shows the reward prompt string.
     */
    private void setRewardNumText(TextView tv_desc_reward, int rewardNum) {
        if (rewardNum > 0) {
            tv_desc_reward.setText(StringUtils.formatNumber(rewardNum));
        } else {
            tv_desc_reward.setText(context.getString(R.string.n_shang));
        }
    }

    /**
     * Only admins see the block, with the count formatted by formatNumberForCc; for everyone else
     * the text is cleared and the block hidden.
     */
    private void showOrHideBrowerNum(LinearLayout brower_num, TextView tv_brower, int checkCount, int browserNum) {
        if (isAdmin) {
            brower_num.setVisibility(View.VISIBLE);
            tv_brower.setText(StringUtils.formatNumberForCc(checkCount));
        } else {
            tv_brower.setText("");
            brower_num.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the wrapper only when both names are empty or the literal "null" in any letter case.
     * Example: ("", "null") hides it, while ("A", "") shows it.
     */
    private void showOrHideBallTypeTagBrowerViewGroup(String ballType, String saleType, ViewGroup ballTagBrowerVg) {
        boolean isNeedShowBallType = false;//是否需要显示ballType seriesTitle
        boolean isNeedShowSaleType = false;//是否需要显示SaleType  SeriesTitle
        if (!TextUtils.isEmpty(ballType) && !"null".equalsIgnoreCase(ballType)) {
            isNeedShowBallType = true;
        }
        if (!TextUtils.isEmpty(saleType) && !"null".equalsIgnoreCase(saleType)) {
            isNeedShowSaleType = true;
        }
        if (!isNeedShowBallType && !isNeedShowSaleType) {//如果ballType seriesTitle  saletype seriesTitle 都不需要显示的话直接隐藏外层（线性布局）viewGroup
            ballTagBrowerVg.setVisibility(View.GONE);
        } else {
            ballTagBrowerVg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * infoType 1 shows the official text on the official background and 2 hides the badge. Any
     * other value hands the level name to LevelUtils, which then decides the badge.
     */
    private void handleLevelView(TextView tv_vip_level, String levelName, int userCardInfoType) {
        if (userCardInfoType == 1) {
            tv_vip_level.setVisibility(View.VISIBLE);
            tv_vip_level.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            tv_vip_level.setText(context.getText(R.string.n_tc_gov));
        } else if (userCardInfoType == 2) {
            tv_vip_level.setVisibility(View.GONE);
        } else {
            LevelUtils.setUserLevel(tv_vip_level, levelName, false);
        }
    }

    /**
     * The block's visibility depends only on showRewardCount: true shows it and false hides it.
     */
    private void handlerReward(View rlLayout, boolean showRewardCount, int guessAnswer) {
        if (!showRewardCount) {
            rlLayout.setVisibility(View.GONE);
        } else {
            rlLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * infoType 2 hides the bottom action bar; every other value shows it, which resets recycled
     * rows.
     */
    private void showOrHideBottomOperateView(int guessAnswer, View ll_bottom_opearate) {
        if (guessAnswer == 2) {
            ll_bottom_opearate.setVisibility(View.GONE);
        } else {
            ll_bottom_opearate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the grid shape from getItemType. One image or none gives a vertical list with zero
     * spacing; two give 2 columns, three give 3, four give 2 columns with row spacing, and five or
     * more give 3 columns with row spacing. Each case removes the decoration at index 0 before
     * adding its own, so rebinding does not stack them; a null bean leaves the RecyclerView as it
     * is.
     */
    private void changeRVLayoutManageAndDecrotion(CCShowCardInfo.DataBean item, RecyclerView iv_gallery) {
        if (item == null) {
            return;
        }
        int imagsSize = getItemType(item.getImages());
        if (imagsSize == 0) {//表示只有一张图，或是没有
            iv_gallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            if (iv_gallery.getItemDecorationCount() > 0) {
                iv_gallery.removeItemDecoration(iv_gallery.getItemDecorationAt(0));
            }
            iv_gallery.addItemDecoration(new CommonItemDecoration(0, 0));
        } else if (imagsSize == 1) {
            iv_gallery.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            if (iv_gallery.getItemDecorationCount() > 0) {
                iv_gallery.removeItemDecoration(iv_gallery.getItemDecorationAt(0));
            }
            iv_gallery.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_7), 0));

        } else if (imagsSize == 2) {
            iv_gallery.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            if (iv_gallery.getItemDecorationCount() > 0) {
                iv_gallery.removeItemDecoration(iv_gallery.getItemDecorationAt(0));
            }
            iv_gallery.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_5), 0));
        } else if (imagsSize == 3) {
            iv_gallery.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            if (iv_gallery.getItemDecorationCount() > 0) {
                iv_gallery.removeItemDecoration(iv_gallery.getItemDecorationAt(0));
            }
            iv_gallery.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_7), (int) context.getResources().getDimension(R.dimen.qb_px_7)));
        } else if (imagsSize == 4) {
            iv_gallery.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            if (iv_gallery.getItemDecorationCount() > 0) {
                iv_gallery.removeItemDecoration(iv_gallery.getItemDecorationAt(0));
            }
            iv_gallery.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_5), (int) context.getResources().getDimension(R.dimen.qb_px_5)));
        }
    }

    /**
     * The label text is always filled from getLableType, and only its visibility depends on
     * isFromCommunity; a null bean leaves the view unchanged.
     */
    private void changeLableTypeShowState(TextView labletype, CCShowCardInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        if (isFromCommunity) {
            labletype.setVisibility(View.VISIBLE);
        } else {
            labletype.setVisibility(View.GONE);
        }
        labletype.setText(getLableType(dataBean.getCardType(), dataBean.getInfoType()));
    }

    /**
     * True as soon as any option has user vote status 1; a null or empty list returns false.
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteBeanList) {
        if (voteBeanList == null) {
            return false;
        }
        for (int i = 0; i < voteBeanList.size(); i++) {
            if (voteBeanList.get(i).getUserVoteStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The second argument is the time left in milliseconds, not an end time. Above zero, the
     * statistics string is formatted with the total and the remaining time. Otherwise every "0"
     * character in the join-count string is replaced by the total, so a total of 12 turns each "0"
     * into "12", and the ended text is appended after a space.
     */
    private void setVoteTimeViewData(TextView tv_vote_rule_time, long endTime, int totalVote) {
        if (endTime > 0) {
            String endTimeStr = DateUtils.formatMillToVote(endTime);//距离投票结束时间
            tv_vote_rule_time.setText(context.getString(R.string.n_vote_statistics, totalVote, endTimeStr));
        } else {
            String string = context.getString(R.string.n_vote_join_num).replace("0", totalVote + "");
            tv_vote_rule_time.setText(string + " " + context.getString(R.string.n_already_end));
        }
    }

    private void setForwardCommenZanCount(TextView tv_forward, TextView flowPresenter, TextView tv_zan, CCShowCardInfo.DataBean dataBean) {
        int forwardCount = 0;
        int commCount = 0;
        int zanCount = 0;
        // cardType 5 and 6 take share and comment counts from the news data but likes from the
        // bean; with no news data all three stay 0 and show placeholders. Example: 3 shares and 0
        // comments show "3" and the comment placeholder.
        if (dataBean.getCardType() == 5 || dataBean.getCardType() == 6) {
            CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
            if (tbNewsData != null) {
                forwardCount = tbNewsData.getShareCount();
                commCount = tbNewsData.getCommCount();
                zanCount = dataBean.getCounts();
            }
        } else {
            forwardCount = dataBean.getShareCount();
            commCount = dataBean.getCommCounts();
            zanCount = dataBean.getCounts();
        }

        tv_forward.setText(forwardCount > 0 ? String.valueOf(forwardCount) : context.getString(R.string.n_cc_forward));
        flowPresenter.setText(commCount > 0 ? String.valueOf(commCount) : context.getString(R.string.n_cc_comment));
        tv_zan.setText(zanCount > 0 ? String.valueOf(zanCount) : context.getString(R.string.n_cc_zan));
    }

    /**
     * Sets up the row's player for lazy loading: a new cover image each bind, the URL and title
     * handed over without playing, title and back button hidden, and fullscreen wired to the
     * button. Play tag and position link the player to this list and row. Any exception is logged
     * so the rest of the row still binds.
     */
    private void initVideoPlayer(String tvName, String videoUrl, String coverUrl, SampleCoverVideo svhotvideo, int position) {
        try {
// 增加封面
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                Glide.with(context)
                        .load(coverUrl)
                        .into(imageView);
            }
            // The cover view is created fresh on each bind and handed to the player as its
            // thumbnail.
            svhotvideo.setThumbImageView(imageView);
// 增加title
            svhotvideo.setUpLazy(videoUrl, true, null, null, tvName);
//隐藏title
            svhotvideo.getTitleTextView().setVisibility(View.GONE);
//隐藏返回键
            svhotvideo.getBackButton().setVisibility(View.GONE);
            View startButton = svhotvideo.getStartButton();
            // The play icon is replaced only when the player is not playing, so a playing row
            // keeps its current control.
            if ((startButton instanceof ImageView) && !svhotvideo.isInPlayingState()) {
                ImageView startImageButton = (ImageView) startButton;
                startImageButton.setImageResource(R.mipmap.video_play);
            }
            //设置全屏按键功能
            svhotvideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fullscreen button opens the player in a full-screen window using the
                    // adapter's context.
                    svhotvideo.startWindowFullscreen(context, false, true);
                }
            });
//is Tag and is position
            svhotvideo.setPlayTag(videoTab);
            svhotvideo.setPlayPosition(position);
//will auto change video size
            svhotvideo.setAutoFullWithSize(true);
//audio focus when you play
            svhotvideo.setReleaseWhenLossAudio(false);
//show animaction when in full screen
            svhotvideo.setShowFullAnimation(true);
//not show touch wiget
            svhotvideo.setIsTouchWiget(false);
        } catch (Exception e) {
            Log.e("NCShowCardLvAdatper", e.getMessage());
        }
    }

    /**
     * cardType 2 maps infoType 1 or 2 to the official label, 3 to community, 4 to the collection
     * hall and 5 to apply card. cardType 3 gives community only for infoType 3 and official
     * otherwise, and 4 through 7 give official. Any other combination returns an empty string.
     */
    private String getLableType(int cardType, int infoType) {
        String lable = "";
        if (cardType == 2) {
            if (infoType == 1 || infoType == 2) {
                lable = context.getString(R.string.n_tc_gov);
            } else if (infoType == 3) {
                lable = context.getString(R.string.v3_community);
            } else if (infoType == 4) {
                lable = context.getString(R.string.v3_my_precious_colletion_hall);
            } else if (infoType == 5) {// 盒饭
                lable = context.getString(R.string.apply_card);
            }
        } else if (cardType == 3) {
            lable = infoType == 3 ? context.getString(R.string.v3_community) : context.getString(R.string.n_tc_gov);
        } else if (cardType == 4) {
            lable = context.getString(R.string.n_tc_gov);
        } else if (cardType == 5 || cardType == 6 || cardType == 7) {
            lable = context.getString(R.string.n_tc_gov);
        }
        return lable;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the ListView draws nothing instead of failing.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at the position; getView and getItemViewType both go through the list
        // directly or through this call.
        return allDataList.get(position);
    }

    /**
     * Maps a bean to 0–8. cardType 2 gives 7 for infoType 5 and 0 when images are present. 3 gives
     * 3; 4 reads only the first option's voteType, where 1 gives 1, 2 gives 2, 3 gives 4 and 4
     * gives 5. 5, 6 and 7 give 6, and the ad constant gives 8. Every other case, such as cardType
     * 2 without images or an empty vote list, falls to BaseAdapter's default of 0 and is drawn as
     * a multi-image row.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof CCShowCardInfo.DataBean) {
            CCShowCardInfo.DataBean dataBean = (CCShowCardInfo.DataBean) object;
            int cardType = dataBean.getCardType();
            int infoType = dataBean.getInfoType();
            if (cardType == 2) {
                if (infoType == 5) {// 盒饭购买贴
                    return 7;
                } else {
                    //普通视频和宫略视频以及图片都是同种类型
                    if (!TextUtils.isEmpty(dataBean.getImages())) {
                        return 0;
                    }
                }
            } else if (cardType == 3) {
                return 3;
            } else if (cardType == 4) {//投票形式
                List<CCShowCardInfo.DataBean.VoteBean> voteTypeList = dataBean.getVoteList();
                if (voteTypeList != null && voteTypeList.size() > 0) {
                    if (((CCShowCardInfo.DataBean.VoteBean) dataBean.getVoteList().get(0)).getVoteType() == 1) {
                        return 1;
                    } else if (((CCShowCardInfo.DataBean.VoteBean) dataBean.getVoteList().get(0)).getVoteType() == 2) {
                        return 2;
                    } else if (((CCShowCardInfo.DataBean.VoteBean) dataBean.getVoteList().get(0)).getVoteType() == 3) {
                        return 4;
                    } else if (((CCShowCardInfo.DataBean.VoteBean) dataBean.getVoteList().get(0)).getVoteType() == 4) {
                        return 5;
                    }
                }
            } else if (cardType == 5 || cardType == 6 || cardType == 7) {//新闻卡片
                return 6;
            } else if (cardType == CCShowCardInfo.DataBean.AD_ITEM_TYPE) {//广告
                return 8;
            }
        }
        return super.getItemViewType(position);
    }


    /**
     * Sets the checkbox icon by mode, with push-hot tested first, then topping, then delete. Under
     * push-hot a hot post, a vote row or infoType 5 gets the disabled icon, and other rows show
     * checked or unchecked. Topping and delete show checked or unchecked only. With no mode flag
     * set the icon is not changed.
     */
    private void handlerCheckState(ImageButton cb_checkbox, int guessAnswer, boolean showRewardCount, int type, int position) {
        if (isPushHot) {
            //推荐必须类型
            if (guessAnswer == 1 || showRewardCount || type == 5) {
                //推荐选中失效状态
                cb_checkbox.setImageResource(R.mipmap.order_cannot_check);
            } else {
                if (!isCheck(position)) {
                    cb_checkbox.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    cb_checkbox.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }
        } else if (isTopping) {
            if (!isCheck(position)) {
                cb_checkbox.setImageResource(R.mipmap.circle_pic_one);
            } else {
                cb_checkbox.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        } else if (isDelete) {
            if (!isCheck(position)) {
                cb_checkbox.setImageResource(R.mipmap.circle_pic_one);
            } else {
                cb_checkbox.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        }
    }

    private void addIconForTitle(TextView titleTv, String title) {
        // The hot icon is read as a drawable resource on each call.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);//得到drawable对象，即所要插入的图片  
        // Two leading spaces: the first is replaced by the icon span and the second separates icon
        // and title.
        SpannableString spannableString = new SpannableString("  " + title);
        // A drawable's bounds start at zero size, so without setBounds the span would draw
        // nothing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//给插入的图片设置大小，这句话必须加，否则不显示  
        ImageSpan imgSpan = new VerticalImageSpan2(drawable);
        // The span covers only index 0, the first space, and is exclusive at both ends so typed
        // text does not extend it.
        spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
    }

    /**
     * Swaps in a new list and clears the selection, because stored positions refer to the old
     * rows; a null argument is ignored and nothing is refreshed.
     */
    public void replaceAll(List<CCShowCardInfo.DataBean> allDataList) {
        if (allDataList != null) {
            this.allDataList = allDataList;
            if (this.checkPositionList != null) {
                this.checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    //是否是选中的条目
    private boolean isCheck(int position) {
        // Positions are autoboxed, and contains compares by value, so equal positions match.
        if (checkPositionList.contains(position)) {
            return true;
        } else {
            return false;
        }
    }

    //选中的条目集合
    private void check(int selectedPosition) {
        // Topping allows one selection: any earlier position is dropped before the new one is
        // added. Other modes append without a duplicate check; the click handlers call this only
        // for unchecked positions.
        if (isTopping) {//置顶只能单选
            if (checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            checkPositionList.add(selectedPosition);
            // The refresh runs before the listener call, so the listener sees the list with the
            // new position already added.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(selectedPosition, getCheckPositionList().size(), true);
            }
        } else {
            checkPositionList.add(selectedPosition);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(selectedPosition, getCheckPositionList().size(), true);
            }
        }
    }

    private void uncheck(int selectedPosition) {
        if (isCheck(selectedPosition)) {
            // The cast makes remove(Object) run instead of remove(int). Example: with [5, 2],
            // unchecking 2 removes the value 2 and leaves [5]; without the cast it would remove
            // index 2 and throw.
            checkPositionList.remove((Integer) selectedPosition);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(selectedPosition, getCheckPositionList().size(), false);
            }
        }
    }

    //checkbox显示
    public void isShowCheckBox(boolean isShow) {

        // Changes only visibility and the selection; the topping, delete and push-hot flags keep
        // their last values.
        isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    //checkbox显示
    public void isShowCheckBox(boolean isShow, boolean isTopping, boolean isDelete, boolean isPushHot) {
        // The three flags may all be set at once; handlerCheckState then applies push-hot first,
        // then topping, then delete. The selection is cleared so positions checked under the old
        // mode do not carry over.
        this.isTopping = isTopping;
        this.isDelete = isDelete;
        this.isPushHot = isPushHot;
        isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    //checkbox的显示与否
    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    //清除所有的选项
    public void clearAllChecked() {
        // Does nothing while checkboxes are hidden; the list is then left as it is.
        if (isShowCheckBox) {
            this.checkPositionList.clear();
            notifyDataSetChanged();
        }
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

    public void checkAll() {
        // Starts from an empty list so positions are not added twice.
        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        // Topping allows one selection, so select-all ends with nothing selected.
        if (isTopping) {
            return;
        }

        if (allDataList != null && allDataList.size() > 0) {
            // Adds every position 0 to size minus one; the listener's count callback is not called
            // here.
            for (int i = 0; i < allDataList.size(); i++) {
                checkPositionList.add(i);
            }
        }

        notifyDataSetChanged();
    }

    public List<Integer> getCheckPositionList() {
        // Returns the live list, so changes made by the caller affect the selection directly.
        return checkPositionList;
    }

    //数据转换-增值点标签
    private List<SCAppreciateInfo> convertAppreciateTags(String appreciateTags) {
        List<SCAppreciateInfo> tags = new ArrayList<>();

        if (appreciateTags == null) {
            return tags;
        }

        if (appreciateTags.contains(",")) {
            String[] splits = appreciateTags.split(",");
            if (splits != null && splits.length > 0) {
                SCAppreciateInfo headerInfo = new SCAppreciateInfo();
                headerInfo.setItemType(2);
                headerInfo.setName("");
                tags.add(headerInfo);
                for (int i = 0; i < splits.length; i++) {
                    SCAppreciateInfo tagInfo = new SCAppreciateInfo();
                    tagInfo.setItemType(1);
                    tagInfo.setName(splits[i]);
                    tags.add(tagInfo);
                }
            }
        } else {
            SCAppreciateInfo headerInfo = new SCAppreciateInfo();
            headerInfo.setItemType(2);
            headerInfo.setName("");
            tags.add(headerInfo);

            SCAppreciateInfo tagInfo = new SCAppreciateInfo();
            tagInfo.setItemType(1);
            tagInfo.setName(appreciateTags);
            tags.add(tagInfo);
        }

        return tags;
    }

    // 数据转换-图片列表
    public ArrayList<String> convert2ImageUrls(String imageUrls) {
        // Splits on commas into a new list. Example: "u1,u2" gives two URLs, "u1" gives one, and
        // null or empty gives none; an empty middle part, as in "u1,,u2", stays in the list as an
        // empty string.
        ArrayList<String> urls = new ArrayList<>();

        if (!TextUtils.isEmpty(imageUrls)) {
            if (imageUrls.contains(",")) {
                String[] datas = imageUrls.split(",");
                if (datas.length > 0) {
                    urls.addAll(Arrays.asList(datas));
                }
            } else {
                urls.add(imageUrls);
            }
        }

        return urls;
    }

    // 根据逗号分隔后的项数得出相应的item类型
    private int getItemType(String text) {
        // Counts comma parts, keeping split's dropping of trailing empties. Example: "a,b,c" has 3
        // parts and returns 2, "a,b,c,d,e,f" returns 4, and "a," splits to one part and returns 0.
        // Text without a comma returns 0.
        int result = 0;
        if (!TextUtils.isEmpty(text) && text.contains(",")) {
            String[] splits = text.split(",");
            if (splits != null && splits.length == 1) {
                result = 0;
            } else if (splits != null && splits.length == 2) {
                result = 1;
            } else if (splits != null && splits.length == 3) {
                result = 2;
            } else if (splits != null && splits.length == 4) {
                result = 3;
            } else if (splits != null && splits.length > 4) {
                result = 4;
            }
        }
        return result;
    }

    /**
     * Rows call the listener from click handlers only, so setting it late still takes effect on
     * the next tap.
     */
    public void setListener(NIShowCardItemOperateListener2 listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it changes when the list is reordered or replaced.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, 0 to 8, so ListView recycles each layout
        // only into rows of the same kind.
        return 9;
    }

    /**
     * Views of the apply-card row, filled when that layout is inflated and reused through the
     * row's tag.
     */
    private class ApplyCardViewHolder {
        RecyclerView appreciate_rv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        ImageButton more_operate_ibtn;//操作
        ImageView is_topping_flag_iv;//置 顶
        TextView topic_name_tv;//讨论
        TextView title_tv;
        ImageView pic_iv;//显示图
        TextView zan_operate_tv;//操作文本
        ImageView zan_pic_iv;//操作图片
        RelativeLayout zan_rl;
        TextView evalu_tv;
        RelativeLayout evalu_rl;
        TextView share_count_tv;
        ImageButton share_ibtn;
        RelativeLayout share_rl;
        ViewGroup ball_tag_brower_ll;//球类
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;
        ImageView avatar_civ;
        TextView focus_state_flag_tv;//关注
        TextView nick_name_tv;
        TextView publish_time_tv;
        TextView see_count_tv;
        TextView bean_num_tv;
        ImageButton check_state_ibtn;
        LinearLayout topic_type_ll;
        LinearLayout toudou_ll;
        RelativeLayout operate_rl;
        //申卡价
        TextView applycard_price_tv;
        ImageView apply_card_flag_iv;
    }

    /**
     * Views of the video row, including the player; filled when the video layout is inflated.
     */
    private class FiveViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        SampleCoverVideo video_item_player;//视频内容

        RelativeLayout evalu_rl;
        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;


        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        TextView share_count_tv;
        TextView title_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;
        ImageButton check_state_ibtn;
        ImageButton share_ibtn;
    }

    /**
     * Views of the text PK row: the question, two answers, the before and after vote layouts, and
     * the two progress bars.
     */
    private class ThreeViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        TextView vote_question_tv;//投票问题

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        TextView zan_operate_tv;
        ImageView zan_pic_iv;
        RelativeLayout zan_rl;

        TextView title_tv;

        ImageButton share_ibtn;
        ImageButton check_state_ibtn;
        LinearLayout pk_before_ll;//pk前状态布局
        LinearLayout pk_after_ll;//pk后状态布局
        TextView orange_answer_tv;//橙队选项
        ProgressBar one_progress_pb;//pk条左侧进度
        ProgressBar two_progress_pb;//pk条右侧进度
        TextView orange_count_tv;//pk前投票点白蛋数量
        TextView gray_count_tv;//pk前投票点灰蛋数量
        TextView black_answer_tv;//绿队选项
        TextView vote_statistics_tv;//投票人数
    }

    /**
     * Views of the picture-text multi-vote row; the option list carries the nested option adapter
     * in its tag.
     */
    private class EightViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        TextView zan_operate_tv;
        ImageView zan_pic_iv;
        RelativeLayout zan_rl;

        TextView title_tv;

        ImageButton share_ibtn;
        ImageButton check_state_ibtn;

        //图片
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;

        TextView vote_statistics_tv;

        RecyclerView vote_options_rv;//投票选项
    }

    /**
     * Views of the multi-option text vote row; the option list holds the nested option adapter in
     * its tag.
     */
    private class FourViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        TextView vote_question_tv;//投票问题

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        TextView zan_operate_tv;
        ImageView zan_pic_iv;
        RelativeLayout zan_rl;

        TextView title_tv;

        ImageButton share_ibtn;
        ImageButton check_state_ibtn;

        //图片
        ImageView one_pic_iv;
        ImageView two_pic_iv;
        ImageView three_pic_iv;
        ImageView four_pic_iv;

        TextView vote_statistics_tv;

        RecyclerView vote_options_rv;//投票选项
    }

    /**
     * Views of the multi-image row; the picture list keeps its image adapter in its tag for reuse.
     */
    private class TwoViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        TextView title_tv;
        RecyclerView pic_rv;

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        ImageButton share_ibtn;
        ImageButton check_state_ibtn;

    }

    /**
     * Views of the news row; the single picture shows the news background image.
     */
    private class NineViewHolder {
        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        ImageView pic_iv;//图片
        TextView title_tv;

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        ImageButton share_ibtn;
        ImageButton check_state_ibtn;
    }

    /**
     * Views of the picture-text PK row, grouped into a left side for option 0 and a right side for
     * option 1.
     */
    private class SevenViewHolder {

        ViewGroup ball_tag_brower_ll;
        ImageView ball_pic_iv;
        TextView ball_name_tv;
        TextView brower_num_tv;
        LinearLayout brower_num_ll;
        LinearLayout ball_type_ll;
        TextView level_tv;

        ImageView avatar_civ;

        TextView focus_state_flag_tv;
        TextView lable_type_tv;
        TextView circle_flag_tv;
        TextView topic_name_tv;
        RelativeLayout share_rl;
        TextView nick_name_tv;
        ImageView is_topping_flag_iv;
        TextView publish_time_tv;
        TextView title_tv;

        RelativeLayout operate_rl;
        ImageButton more_operate_ibtn;
        TextView share_count_tv;
        TextView bean_num_tv;
        LinearLayout toudou_ll;
        TextView evalu_tv;
        TextView see_count_tv;
        LinearLayout topic_type_ll;
        RecyclerView appreciate_rv;

        RelativeLayout evalu_rl;

        RelativeLayout zan_rl;
        ImageView zan_pic_iv;
        TextView zan_operate_tv;
        ImageButton share_ibtn;
        ImageButton check_state_ibtn;
        TextView vote_statistics_tv;
        RelativeLayout left_pk_rl;
        ImageView left_pic_iv;//左边图片
        TextView left_go_vote_btv;//左边点击投票按钮
        LinearLayout left_vote_count_bll;//左侧投票计数
        TextView left_vote_result_btv;//左边投票结果
        ImageView left_vote_duihao_iv;//左边胜利的时候，显示对号
        ProgressBar left_progress_pb;//左边进度
        TextView left_answer_tv;//左边选项
        RelativeLayout right_pk_rl;
        ImageView right_pic_iv;//右边图片
        TextView right_go_vote_btv;//右边点击投票按钮
        LinearLayout right_vote_count_bll;//右侧投票计数
        TextView right_vote_result_btv;//右边投票结果
        ImageView right_vote_duihao_iv;//右边胜利的时候，显示对号
        ProgressBar right_progress_pb;//右边进度
        TextView right_answer_tv;//右边选项
    }
}
