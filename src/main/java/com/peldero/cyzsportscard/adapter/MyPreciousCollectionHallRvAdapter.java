/*
 * Binds each post in a list of collection cards, filling one row per item with audit state, author
 * header, title, counters, a nested grid of images and a row of tag chips. The nested image and
 * tag adapters are cached in their RecyclerView's tag, so a recycled row refills its old adapter
 * instead of building a new one. Every click is passed to a MyPreCollectionHallOperateListener
 * with the adapter position read when the row was last bound. A selection mode, switched on
 * through isShowCheckBox with its topping, delete and push-hot flags, keeps a list of checked
 * positions. Each check, uncheck, clear or mode change refreshes the whole list so the check icons
 * are redrawn.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.MyPreCollectionHallOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 藏中精粹
 */
public class MyPreciousCollectionHallRvAdapter extends BaseQuickAdapter<CCShowCardInfo.DataBean, BaseViewHolder> {

    /**
     * getItemType maps a post's image count onto these values. convert uses the value to pick the
     * grid's column count and spacing and also hands it to the child image adapter.
     */
    protected static final int ONE_PIC_TYPE = 0; // 一张图片
    protected static final int TWO_PICS_TYPE = 1; // 两张图片
    protected static final int THREE_PICS_TYPE = 2; // 三张图片
    protected static final int FOUR_PICS_TYPE = 3; // 四张图片
    protected static final int FIVE_UP_PICS_TYPE = 4; // 五张及以上图片

    /**
     * Used for string, dimension and drawable lookups and for image loading in every bind. Only an
     * Activity context lets the constructor read the logged-in user.
     */
    private Context context;
    private MyPreCollectionHallOperateListener listener;
    private final GlideLoadUtils glideLoadUtils;

    /**
     * Both stay at their defaults (0 and false) unless the constructor finds the full chain of
     * user objects. In that case the admin-only view count row stays hidden.
     */
    private int userId;
    private boolean isAdmin;

    private boolean isShowCheckBox = false;
    private boolean isShowMoreOpetate = true;
    /**
     * Holds adapter positions, not item ids, so it is emptied whenever the selection mode changes.
     * The click handler calls check only for an absent position, so entries stay distinct.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * These three mode flags are set together by the four-argument isShowCheckBox.
     * handlerCheckState tests them in the order push-hot, topping, delete.
     */
    private boolean isTopping;
    private boolean isDelete;
    private boolean isPushHot;

    private final String TAG = "CollectionHallRvAdapter";

    public MyPreciousCollectionHallRvAdapter(
            Context context, int layoutResId, List<CCShowCardInfo.DataBean> data
    ) {
        super(layoutResId, data);
        this.context = context;

        this.glideLoadUtils = GlideLoadUtils.getInstance();

        // The application is cast to MyApplication to reach the stored user info. The nested null
        // checks let a missing user, data or user bean leave userId and isAdmin untouched.
        if (context instanceof Activity){
            MyApplication application = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = application.getUserInfo();
            if (userInfo != null){
                if (userInfo.getData() != null){
                    UserInfo.UserBean user = userInfo.getData().getUser();

                    if (user != null){
                        userId = user.getId();
                        // Only an isAdmin value of exactly 1 grants admin. Any other value is
                        // treated as a normal user.
                        isAdmin = user.getIsAdmin() == 1;
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CCShowCardInfo.DataBean item) {
        // Every click callback set below closes over this value. A callback therefore reports the
        // position from this row's latest bind.
        int position = helper.getAdapterPosition();

        View itemView = helper.itemView;

        RecyclerView picRv = itemView.findViewById(R.id.pic_rv);
        ImageView ballPicIv = itemView.findViewById(R.id.ball_pic_iv);
        ImageView avatarCiv = itemView.findViewById(R.id.avatar_civ);
        TextView nickNameTv = itemView.findViewById(R.id.nick_name_tv);
        TextView levelTv = itemView.findViewById(R.id.level_tv);
        TextView lableTypeTv = itemView.findViewById(R.id.lable_type_tv);
        TextView publishTimeTv = itemView.findViewById(R.id.publish_time_tv);
        ImageView isToppingFlagIv = itemView.findViewById(R.id.is_topping_flag_iv);
        TextView titleTv = itemView.findViewById(R.id.title_tv);
        TextView circleFlagTv = itemView.findViewById(R.id.circle_flag_tv);
        TextView beanNumTv = itemView.findViewById(R.id.bean_num_tv);
        TextView seeCountTv = itemView.findViewById(R.id.see_count_tv);
        TextView ballNameTv = itemView.findViewById(R.id.ball_name_tv);
        TextView topicNameTv = itemView.findViewById(R.id.topic_name_tv);
        TextView shareCountTv = itemView.findViewById(R.id.share_count_tv);
        TextView evaluTv = itemView.findViewById(R.id.evalu_tv);
        LinearLayout ballTypeLl = itemView.findViewById(R.id.ball_type_ll);
        LinearLayout topicTypeLl = itemView.findViewById(R.id.topic_type_ll);
        LinearLayout browerNumLl = itemView.findViewById(R.id.brower_num_ll);
        TextView browerNumTv = itemView.findViewById(R.id.brower_num_tv);
        LinearLayout ballTagBrowerLl = itemView.findViewById(R.id.ball_tag_brower_ll);
        RecyclerView appreciateRv = itemView.findViewById(R.id.appreciate_rv);

        ImageButton checkStateIbtn = itemView.findViewById(R.id.check_state_ibtn);
        ImageButton moreOperateIbtn = itemView.findViewById(R.id.more_operate_ibtn);
        ImageButton shareIbtn = itemView.findViewById(R.id.share_ibtn);
        RelativeLayout shareRl = itemView.findViewById(R.id.share_rl);
        RelativeLayout evaluRl = itemView.findViewById(R.id.evalu_rl);
        TextView evaluCountTv = itemView.findViewById(R.id.evalu_tv);
        RelativeLayout zanRl = itemView.findViewById(R.id.zan_rl);
        ImageView zanPicIv = itemView.findViewById(R.id.zan_pic_iv);
        TextView zanOperateTv = itemView.findViewById(R.id.zan_operate_tv);
        View bottomOperateInclude = itemView.findViewById(R.id.bottom_operate_include);

        ImageView auditIconIv = itemView.findViewById(R.id.audit_icon_iv);
        LinearLayout auditLl = itemView.findViewById(R.id.audit_ll);
        TextView auditStateTv = itemView.findViewById(R.id.audit_state_tv);
        TextView auditContentTv = itemView.findViewById(R.id.audit_content_tv);

        int isHot = item.getIsHot();
        int isTop = item.getIsTop();

        int auditStatus = item.getAuditStatus();
        String auditContent = item.getAuditContent();

        // Status 0 shows the refusal icon and reason and hides both the bottom action bar and the
        // more button. Status 1 shows the auditing banner with the bar but no more button. Status
        // 2 hides the audit row and shows the more button.
        if (auditStatus == 0){
            // 审核未通过
            auditIconIv.setBackgroundResource(R.mipmap.v3_sc_pch_refuse);
            auditStateTv.setText(context.getString(R.string.v3_sc_pch_refuse));
            bottomOperateInclude.setVisibility(View.GONE);
            auditContentTv.setVisibility(View.VISIBLE);
            auditLl.setVisibility(View.VISIBLE);

            moreOperateIbtn.setVisibility(View.GONE);

            // The refusal reason is appended to a fixed prefix string, and this text is shown only
            // in the rejected state.
            auditContentTv.setText(context.getString(R.string.v3_no_pass_text) + auditContent);
        }else if (auditStatus == 1){
            // 审核中
            auditIconIv.setBackgroundResource(R.mipmap.v3_sc_pch_auditing);
            auditStateTv.setText(context.getString(R.string.v3_sc_pch_auditing));
            bottomOperateInclude.setVisibility(View.VISIBLE);
            auditContentTv.setVisibility(View.GONE);
            auditLl.setVisibility(View.VISIBLE);

            moreOperateIbtn.setVisibility(View.GONE);
        }else if (auditStatus == 2){
            bottomOperateInclude.setVisibility(View.VISIBLE);
            auditContentTv.setVisibility(View.GONE);
            auditLl.setVisibility(View.GONE);

            moreOperateIbtn.setVisibility(View.VISIBLE);
        }

        // 球种图片和头像
        if (glideLoadUtils != null){
            glideLoadUtils.glideLoad(context, item.getCateImage(), ballPicIv, R.mipmap.default_pic_tcup);
            glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv, R.mipmap.n_tcup_cc_pic_icon);
        }

        nickNameTv.setText(item.getUsername());
        // The badge depends on infoType, with official, hidden and user-level cases handled in
        // handleLevelView.
        handleLevelView(levelTv, item.getLevel(), item.getInfoType());

        lableTypeTv.setText(context.getString(R.string.v3_precious_collection));
        publishTimeTv.setText(item.getCreateTime());
        if (isTop == 1) {
            isToppingFlagIv.setVisibility(View.VISIBLE);
        } else {
            isToppingFlagIv.setVisibility(View.GONE);
        }

        // A hot post gets a leading icon span in its title. Other posts get the plain title.
        if (isHot == 1) {
            addIconForTitle(titleTv, item.getTitle());
        }else {
            titleTv.setText(item.getTitle());
        }

        circleFlagTv.setText(item.getBarsFlag());
        setRewardNumText(beanNumTv, item.getCardBean());

        seeCountTv.setText(StringUtils.formatNumber(item.getViewCount()));

        ballNameTv.setText(item.getCateName());
        topicNameTv.setText(item.getTagName());

        // Share, comment and like counters come from the news sub-object for some card types; see
        // setForwardCommenZanCount.
        setForwardCommenZanCount(shareCountTv, evaluCountTv, zanOperateTv, item);

        // 球种名称
        String cateName = item.getCateName();
        // Empty, null, or the literal text "null" in any letter case all count as a missing
        // category. In that case the category block is hidden and its text cleared.
        boolean isShowCateName = !TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName);
        if (isShowCateName) {
            ballTypeLl.setVisibility(View.VISIBLE);
            ballNameTv.setText(cateName);
        } else {
            ballTypeLl.setVisibility(View.GONE);
            ballNameTv.setText("");
        }

        // 显示活动流量数据
        if (isAdmin) {
            // 是管理员则显示活动流量数据
            browerNumLl.setVisibility(View.VISIBLE);
            browerNumTv.setText(StringUtils.formatNumberForCc(item.getViewCount()));
        } else {
            browerNumTv.setText("");
            browerNumLl.setVisibility(View.GONE);
        }

        // 话题布局
        String tagName = item.getTagName();
        boolean isShowTagName = !TextUtils.isEmpty(tagName) && !"null".equalsIgnoreCase(tagName);
        if (isShowTagName) {
            topicTypeLl.setVisibility(View.GONE);
            topicNameTv.setText(tagName);
        } else {
            topicTypeLl.setVisibility(View.GONE);
            topicNameTv.setText("");
        }

        String images = item.getImages();

        // The URL list and the item type come from the same comma split, so the grid's shape
        // matches the number of images handed to the child adapter.
        ArrayList<String> imageUrls = convert2ImageUrls(images);

        // Example: "a,b,c" gives three URLs and THREE_PICS_TYPE, which selects a three-column grid
        // spaced by qb_px_5.
        int itemType = getItemType(images);
        if (itemType == ONE_PIC_TYPE) {
            picRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

            // A recycled picRv still carries the decoration added on its previous bind. Removing
            // one before adding one keeps the count at one instead of stacking spacing on every
            // rebind.
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }

            // A single image uses a vertical linear list with zero spacing.
            picRv.addItemDecoration(new CommonItemDecoration(0, 0));
        } else if (itemType == TWO_PICS_TYPE) {
            // Two images sit side by side in two columns. qb_px_7 is passed as the first spacing
            // argument and 0 as the second.
            picRv.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));

            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }

            picRv.addItemDecoration(
                    new CommonItemDecoration(
                            (int) context.getResources().getDimension(R.dimen.qb_px_7),
                            0
                    )
            );
        } else if (itemType == THREE_PICS_TYPE) {
            picRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));

            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }

            picRv.addItemDecoration(
                    new CommonItemDecoration(
                            (int) context.getResources().getDimension(R.dimen.qb_px_5),
                            0
                    )
            );
        } else if (itemType == FOUR_PICS_TYPE) {
            // Four images use the same two columns as the two-image case. They differ only in also
            // passing qb_px_7 as the second decoration argument.
            picRv.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));

            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }

            picRv.addItemDecoration(
                    new CommonItemDecoration(
                            (int) context.getResources().getDimension(R.dimen.qb_px_7),
                            (int) context.getResources().getDimension(R.dimen.qb_px_7)
                    )
            );
        } else if (itemType == FIVE_UP_PICS_TYPE) {
            // Five or more images use three columns, like the three-image case, but with qb_px_5
            // passed for both decoration arguments.
            picRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));

            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }

            picRv.addItemDecoration(
                    new CommonItemDecoration(
                            (int) context.getResources().getDimension(R.dimen.qb_px_5),
                            (int) context.getResources().getDimension(R.dimen.qb_px_5)
                    )
            );
        }

        CollectionHallChildRvAdapter childRvAdapter;
        // On a recycled row the cached adapter is reused. Its item type is set before
        // setNewInstance, so the new images are drawn with this row's layout type.
        Object childTag = picRv.getTag();
        if (childTag != null && childTag instanceof CollectionHallChildRvAdapter) {
            childRvAdapter = (CollectionHallChildRvAdapter) childTag;
            childRvAdapter.setPreciousCollectionHall(true);
            childRvAdapter.setItemType(itemType);

            picRv.setAdapter(childRvAdapter);

            childRvAdapter.setNewInstance(imageUrls);
        } else {
            childRvAdapter = new CollectionHallChildRvAdapter(
                    context,
                    R.layout.v3_item_child_rv_collection_hall_layout,
                    imageUrls
            );
            childRvAdapter.setPreciousCollectionHall(true);
            childRvAdapter.setItemType(itemType);

            picRv.setAdapter(childRvAdapter);
            picRv.setTag(childRvAdapter);
        }

        // The click listener is replaced on every bind so it captures this row's position.
        // position1 is the tapped image's index inside the post.
        if (childRvAdapter != null) {
            childRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position1) {
                    if (listener != null) {
                        listener.onClickPreviewPic(position, position1);
                    }
                }
            });
        }

        // 赏析标签间距
        int itemSpace = (int) context.getResources()
                .getDimension(R.dimen.qb_px_6);

        // Tags use the same empty/"null" test as the category name. If none are present, the whole
        // chip grid is hidden.
        String tags = item.getTags();
        boolean isShowAppreciateTags = !TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags);
        if (isShowAppreciateTags) {
            appreciateRv.setVisibility(View.VISIBLE);
            List<SCAppreciateInfo> appreciateInfoList = new ArrayList<>();
            // convertAppreciateTags yields one leading entry of item type 2 with an empty name,
            // then one type-1 entry per tag.
            appreciateInfoList.addAll(
                    convertAppreciateTags(tags)
            );

            // Same single-decoration rule as picRv: remove the previous bind's spacing before
            // adding qb_px_6 in both directions.
            if (appreciateRv.getItemDecorationCount() > 0) {
                appreciateRv.removeItemDecorationAt(0);
            }

            appreciateRv.addItemDecoration(
                    new CommonItemDecoration(itemSpace, itemSpace)
            );
            // Tags are laid out five per row, and a new layout manager is set on every bind.
            appreciateRv.setLayoutManager(
                    new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false)
            );

            // A cached chip adapter gets its list swapped through replaceAll. Otherwise a new
            // adapter is built and stored in the view tag for later rebinds.
            Object tag = appreciateRv.getTag();
            ShowCardAppreciateRvAdapter2 appreciateRvAdapter;
            if (tag != null
                    && tag instanceof ShowCardAppreciateRvAdapter2) {
                appreciateRvAdapter = (ShowCardAppreciateRvAdapter2) tag;
                appreciateRv.setAdapter(appreciateRvAdapter);

                appreciateRvAdapter.replaceAll(appreciateInfoList);
            } else {
                appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(
                        context, appreciateInfoList
                );
                appreciateRv.setAdapter(appreciateRvAdapter);

                appreciateRv.setTag(appreciateRvAdapter);
            }
        } else {
            appreciateRv.setVisibility(View.GONE);
        }

        // Only 0 and 1 change the like icon. Any other value leaves the background the recycled
        // view already had.
        int isLike = item.getIsLike(); // -- 是否赞过 0-未赞过 1-赞过
        if (isLike == 0) {
            zanPicIv.setBackgroundResource(R.mipmap.cc_zan);
        } else if (isLike == 1) {
            zanPicIv.setBackgroundResource(R.mipmap.cc_zan_2);
        }

        moreOperateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreOperate(position, moreOperateIbtn);
                }
            }
        });

        // Draws the check icon for the current mode and whether this position is selected.
        handlerCheckState(checkStateIbtn, isHot, false, position);

        checkStateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In push-hot mode a post that is already hot cannot be selected, so its taps are
                // ignored.
                if (isPushHot && isHot == 1){
                    return;
                }else {
                    // check and uncheck both call notifyDataSetChanged, which rebinds every row.
                    // That is how this button's icon and the others get redrawn.
                    if (isCheck(position)) {
                        uncheck(position);
                    } else {
                        check(position);
                    }
                }
            }
        });

        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKaYouInfo(position);
                }
            }
        });

        shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare(position);
                }
            }
        });

        evaluRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvaluate(position);
                }
            }
        });

        zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZan(position);
                }
            }
        });

        topicTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicDetail(position);
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetail(position);
                }
            }
        });
    }

    /**
     * Picks the check icon by mode, in priority order push-hot, then topping, then delete. If none
     * of the three flags is set, the icon is left as it was. In push-hot mode a hot item, or a
     * true isShowCheckBox argument, shows the cannot-check icon. Otherwise an empty circle or an
     * orange check is shown depending on isCheck.
     */
    private void handlerCheckState(
            ImageButton checkStateIbtn, int isHot, boolean isShowCheckBox, int position
    ) {
        if (isPushHot) {
            if (isHot == 1 || isShowCheckBox) {
                checkStateIbtn.setImageResource(R.mipmap.order_cannot_check);
            } else {
                if (!isCheck(position)) {
                    checkStateIbtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }
        } else if (isTopping) {
            if (!isCheck(position)) {
                checkStateIbtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
                checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        } else if (isDelete) {
            // 删除
            if (!isCheck(position)) {
                checkStateIbtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
                checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        }
    }

    /**
     * 是否显示或隐藏热度,
     * 在不是管理员的情况下
     */
    private void showOrHideBrowerNum(
            LinearLayout browerNumLl, TextView browerNumTv, int viewCount, int itemType
    ) {
        if (isAdmin) {
            browerNumLl.setVisibility(View.VISIBLE);
            browerNumTv.setText(StringUtils.formatNumberForCc(viewCount));
        } else {
            browerNumTv.setText("");
            browerNumLl.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏球种名称, 话题, 活动流量
     */
    private void showOrHideBallTypeTagBrowerViewGroup(
            String ballCateName, String tagName, ViewGroup group
    ) {
        boolean isNotShowCateName = TextUtils.isEmpty(ballCateName) || "null".equalsIgnoreCase(ballCateName);
        boolean isNotShowTagName = TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName);

        if (isNotShowCateName && isNotShowTagName) {
            group.setVisibility(View.GONE);
        } else {
            group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For card types 5 and 6, share and comment counts come from the news object. If that object
     * is null, all three counts stay 0. The like count always comes from the item itself. A count
     * of zero or less shows its label string instead of a number.
     */
    private void setForwardCommenZanCount(
            TextView shareCountTv,
            TextView commentCountTv,
            TextView zanCountTv,
            CCShowCardInfo.DataBean item
    ) {
        int forwardCount = 0;
        int commentCount = 0;
        int zanCount = 0;

        int cardType = item.getCardType();

        if (cardType == 5 || cardType == 6) {
            CCShowCardInfo.TbNewsData news = item.getTbNews();

            if (news != null) {
                forwardCount = news.getShareCount();
                commentCount = news.getCommCount();
                zanCount = item.getCounts();
            }
        } else {
            forwardCount = item.getShareCount();
            commentCount = item.getCommCounts();
            zanCount = item.getCounts();
        }

        shareCountTv.setText(
                forwardCount > 0 ? String.valueOf(forwardCount) : context.getString(R.string.n_cc_forward)
        );
        commentCountTv.setText(
                commentCount > 0 ? String.valueOf(commentCount) : context.getString(R.string.n_cc_comment)
        );
        zanCountTv.setText(
                zanCount > 0 ? String.valueOf(zanCount) : context.getString(R.string.n_cc_zan)
        );
    }


    /**
     * A positive reward shows a plus sign before the formatted number. Zero or negative shows the
     * reward label instead.
     */
    private void setRewardNumText(TextView textView, int cardBean) {
        if (cardBean > 0) {
            textView.setText("+" + StringUtils.formatNumber(cardBean));
        } else {
            textView.setText(context.getString(R.string.n_shang));
        }
    }

    /**
     * The title is prefixed with two spaces, and the hot icon span replaces only the first one,
     * leaving the second as a gap before the text. setBounds gives the drawable its intrinsic
     * size, which the span needs in order to draw it.
     */
    private void addIconForTitle(TextView titleTv, String title) {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        SpannableString spannableString = new SpannableString("  " + title);

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new VerticalImageSpan2(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        titleTv.setText(spannableString);
    }

    /**
     * infoType 1 shows an official badge with its own background. infoType 2 hides the badge. Any
     * other value delegates to LevelUtils.setUserLevel with the level string.
     */
    private void handleLevelView(TextView levelTv, String level, int infoType) {
        if (infoType == 1) {
            // gov 官方
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            levelTv.setText(context.getText(R.string.n_tc_gov));
        } else if (infoType == 2) {
            // kol
            levelTv.setVisibility(View.GONE);
        } else {
            // 非后台推送, 圈子信息模块信息
            LevelUtils.setUserLevel(levelTv, level, false);
        }
    }

    /**
     * Null or empty input gives an empty list, and a string without commas becomes one URL.
     * Otherwise the string is split on commas; Java's split drops trailing empty pieces but keeps
     * leading ones. So "a,b," gives [a, b], ",a" gives ["", a], and "," gives an empty array,
     * which adds nothing.
     */
    public ArrayList<String> convert2ImageUrls(String images) {
        ArrayList<String> imageUrls = new ArrayList<>();

        if (!TextUtils.isEmpty(images)) {
            if (images.contains(",")) {
                String[] img = images.split(",");
                if (img.length > 0) {
                    imageUrls.addAll(Arrays.asList(img));
                }
            } else {
                imageUrls.add(images);
            }
        }

        return imageUrls;
    }

    /**
     * 获取itemType
     */
    private int getItemType(String images) {
        // Without a comma the post counts as one image, even if the string is empty. With commas
        // the number of split pieces picks the type. Example: "a,b,c,d,e,f" splits into six,
        // giving FIVE_UP_PICS_TYPE. A string of only commas splits into zero pieces and keeps
        // ONE_PIC_TYPE.
        int type = ONE_PIC_TYPE;

        if (TextUtils.isEmpty(images)) {
            return type;
        }

        if (images.contains(",")) {
            String[] img = images.split(",");

            if (img != null) {
                if (img.length == 1) {
                    type = ONE_PIC_TYPE;
                } else if (img.length == 2) {
                    type = TWO_PICS_TYPE;
                } else if (img.length == 3) {
                    type = THREE_PICS_TYPE;
                } else if (img.length == 4) {
                    type = FOUR_PICS_TYPE;
                } else if (img.length > 4) {
                    type = FIVE_UP_PICS_TYPE;
                }
            }
        }

        return type;
    }

    /**
     * Changes only the checkbox flag and keeps the topping, delete and push-hot modes as they
     * were. Any selection is dropped, and every row is rebound.
     */
    public void isShowCheckBox(boolean isShow) {
        isShowCheckBox = isShow;

        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Sets all three modes and the checkbox flag in one call. It then clears the selection,
     * because positions picked under the previous mode no longer apply.
     */
    public void isShowCheckBox(boolean isShow,
                               boolean isTopping, boolean isDelete, boolean isPushHot) {
        this.isTopping = isTopping;
        this.isDelete = isDelete;
        this.isPushHot = isPushHot;
        isShowCheckBox = isShow;

        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }

        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    /**
     * Acts only while checkbox mode is on. Otherwise it neither clears nor refreshes.
     */
    public void clearAllChecked() {
        if (isShowCheckBox) {
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The selection is always emptied first. In topping mode it returns at that point with nothing
     * added and no refresh. Otherwise every position from 0 to size-1 is added; for three items
     * the list becomes [0, 1, 2]. The listener is not notified here.
     */
    public void checkAll() {
        List<CCShowCardInfo.DataBean> data = getData();

        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        if (isTopping) {
            // 置顶只能选一个
            return;
        }

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                checkPositionList.add(i);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Integer.valueOf makes remove delete the matching value rather than an index. With the list
     * [5], remove(5) as an int would index past the end instead of removing the entry 5.
     */
    private void uncheck(int position) {
        if (isCheck(position)) {
            checkPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();

            if (listener != null) {
                // Reports the position, the number still selected after removal, and false for an
                // uncheck.
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }

    /**
     * Topping mode clears any earlier pick before adding, so at most one position is ever selected
     * there. The listener receives the count after the addition, together with true.
     */
    private void check(int position) {
        if (isTopping && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }

        checkPositionList.add(position);
        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectedItemCount(position, getCheckPositionList().size(), true);
        }
    }

    /**
     * The int is boxed, so contains compares by value.
     */
    private boolean isCheck(int position) {
        return checkPositionList.contains(position);
    }

    /**
     * Returns the adapter's own list rather than a copy. Changes made by a caller alter the
     * selection without redrawing any rows.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * 处理后台返回的标签
     * 例如: 球星,Topps Chrome 1952
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String tags) {
        if (tags == null) {
            return new ArrayList<>();
        }

        List<SCAppreciateInfo> appreciateInfoList = new ArrayList<>();

        if (tags.contains(",")) {
            String[] split = tags.split(",");

            // A string of only commas splits into zero pieces. That case skips this block, so not
            // even the header entry is added and the list stays empty.
            if (split != null && split.length > 0) {
                SCAppreciateInfo appreciateInfo = new SCAppreciateInfo();
                appreciateInfo.setItemType(2);
                appreciateInfo.setName("");
                appreciateInfoList.add(appreciateInfo);

                for (int i = 0; i < split.length; i++) {
                    SCAppreciateInfo appreciateInfo1 = new SCAppreciateInfo();
                    appreciateInfo1.setItemType(1);
                    appreciateInfo1.setName(split[i]);

                    appreciateInfoList.add(appreciateInfo1);
                }
            }
        } else {
            SCAppreciateInfo appreciateInfo = new SCAppreciateInfo();
            appreciateInfo.setItemType(2);
            appreciateInfo.setName("");
            appreciateInfoList.add(appreciateInfo);

            SCAppreciateInfo appreciateInfo1 = new SCAppreciateInfo();
            appreciateInfo1.setItemType(1);
            appreciateInfo1.setName(tags);
            appreciateInfoList.add(appreciateInfo1);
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

    public void setShowMoreOpetate(boolean showMoreOpetate) {
        isShowMoreOpetate = showMoreOpetate;
    }

    /**
     * The listener is read at click time rather than at bind time, so it may be set or replaced
     * after rows are bound. While it is null, clicks do nothing.
     */
    public void setListener(MyPreCollectionHallOperateListener listener) {
        this.listener = listener;
    }

}
