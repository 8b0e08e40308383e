/*
 * Binds each collection-hall card from CCShowCardInfo.DataBean into a row. It fills in the author,
 * level badge, title, counts, ball and topic tags, an image grid and appreciation tags, and
 * forwards every tap to an NIShowCardItemOperateListener2 with the row's bind-time position. The
 * image grid and tag grid are nested RecyclerViews whose adapters are cached in each view's tag
 * and reused when the row is recycled. Multi-select state is a list of checked positions. The
 * isShowCheckBox overloads switch the mode and clear that list, and the check button toggles
 * entries through check and uncheck, which report the new count to the listener. The signed-in
 * user's id and admin flag are read once in the constructor and decide the more-operate button and
 * browse count.
 */
package com.peldero.cyzsportscard.adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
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
 * @function 珍品收藏适配器
 */
public class CollectionHallRvAdapter extends BaseQuickAdapter<CCShowCardInfo.DataBean, BaseViewHolder> {

    private final String TAG = "CollectionHallRvAdapter";

    private Context context;

    /**
     * Image-count layout types, chosen by getItemType and also passed to the child image adapter
     * through setItemType so both sides agree on the layout.
     */
    protected static final int ONE_PIC_TYPE = 0;
    protected static final int TWO_PICS_TYPE = 1;
    protected static final int THREE_PICS_TYPE = 2;
    protected static final int FOUR_PICS_TYPE = 3;
    protected static final int FIVE_UP_PICS_TYPE = 4;

    /**
     * Every callback below checks for null first, so rows bind and selection still works when no
     * listener has been set.
     */
    private NIShowCardItemOperateListener2 listener;      //监听事件

    /**
     * Stays 0 when the context is not an Activity or no user is signed in, so ownership checks
     * then compare each card's owner id against 0.
     */
    private int userId;
    /**
     * Decides whether the admin-only browse count row is shown in showOrHideBrowerNum.
     */
    private boolean isAdmin;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * The three mode flags are set together by the four-argument isShowCheckBox; handlerCheckState
     * checks them in the order push-hot, topping, delete and uses only the first that is true.
     */
    private boolean isTopping;      //当前页签是否是置顶
    private boolean isDelete;      //当前页签是否是删除
    private boolean isPushHot;      //当前页签是否是送出热点
    /**
     * Holds adapter positions, not items; entries are boxed Integers. Nothing in this class remaps
     * them when items are inserted or removed, and any mode change clears the list.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    private boolean isShowCheckBox = false;
    /**
     * Read only at bind time, so a change through setShowMoreOpetate shows after the next rebind.
     */
    private boolean isShowMoreOpetate = true;       //当前页签是否显示更多操作 true显示 false:隐藏

    /**
     * Reads the user only when the context is an Activity; for any other context, userId stays 0
     * and isAdmin stays false.
     */
    public CollectionHallRvAdapter(Context context, int layoutResId, @Nullable List<CCShowCardInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.glideLoadUtils = GlideLoadUtils.getInstance();

        if (context instanceof Activity) {
            // The cast requires the Activity's Application to be MyApplication; any other
            // Application class throws ClassCastException here.
            MyApplication application = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = application.getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                // Only the value 1 counts as admin; any other value leaves isAdmin false.
                this.isAdmin = user.getIsAdmin() == 1 ? true : false;
            }
        }
    }

    /**
     * Runs on every bind, including rebinds of recycled rows, so each branch below must set both
     * the visible and the hidden state of the views it touches.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void convert(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") CCShowCardInfo.DataBean item) {
        // Copied into final locals below, so every click callback reports the position the row had
        // when it was bound.
        int position = holder.getAdapterPosition();
        View view = holder.itemView;
        RecyclerView picRv = view.findViewById(R.id.pic_rv);
        ImageView ballPicIv = view.findViewById(R.id.ball_pic_iv);
        ImageView avatarCiv = view.findViewById(R.id.avatar_civ);
        TextView nickNameTv = view.findViewById(R.id.nick_name_tv);
        TextView focusStateFlagTv = view.findViewById(R.id.focus_state_flag_tv);
        TextView levelTv = view.findViewById(R.id.level_tv);
        TextView lableTypeTv = view.findViewById(R.id.lable_type_tv);
        TextView publishTimeTv = view.findViewById(R.id.publish_time_tv);
        ImageView isToppingFlagIv = view.findViewById(R.id.is_topping_flag_iv);
        TextView titleTv = view.findViewById(R.id.title_tv);
        TextView circleFlagTv = view.findViewById(R.id.circle_flag_tv);
        LinearLayout toudouLl = view.findViewById(R.id.toudou_ll);
        TextView beanNumTv = view.findViewById(R.id.bean_num_tv);
        TextView seeCountTv = view.findViewById(R.id.see_count_tv);
        TextView ballNameTv = view.findViewById(R.id.ball_name_tv);
        TextView topicNameTv = view.findViewById(R.id.topic_name_tv);
        TextView shareCountTv = view.findViewById(R.id.share_count_tv);
        TextView evaluTv = view.findViewById(R.id.evalu_tv);

        LinearLayout ballTypeLl = view.findViewById(R.id.ball_type_ll);
        LinearLayout topicTypeLl = view.findViewById(R.id.topic_type_ll);

        LinearLayout browerNumLl = view.findViewById(R.id.brower_num_ll);
        TextView browerNumTv = view.findViewById(R.id.brower_num_tv);
        LinearLayout ballTagBrowerLl = view.findViewById(R.id.ball_tag_brower_ll);

        RecyclerView appreciateRv = view.findViewById(R.id.appreciate_rv);

        ImageButton checkStateIbtn = view.findViewById(R.id.check_state_ibtn);
        ImageButton moreOperateIbtn = view.findViewById(R.id.more_operate_ibtn);
        ImageButton shareIbtn = view.findViewById(R.id.share_ibtn);
        RelativeLayout shareRl = view.findViewById(R.id.share_rl);

        RelativeLayout evaluRl = view.findViewById(R.id.evalu_rl);
        TextView evaluOperateTv = view.findViewById(R.id.evalu_tv);
        RelativeLayout zanRl = view.findViewById(R.id.zan_rl);
        ImageView zanPicIv = view.findViewById(R.id.zan_pic_iv);
        TextView zanOperateTv = view.findViewById(R.id.zan_operate_tv);

        RelativeLayout commentRl = view.findViewById(R.id.comment_rl);      //一条评论
        ImageView commAvatarCiv = view.findViewById(R.id.comm_avatar_civ);
        TextView timeTv = view.findViewById(R.id.time_tv);
        TextView commNameTv = view.findViewById(R.id.comm_name_tv);
        TextView contentTv = view.findViewById(R.id.content_tv);

        //一条评论数据
        CCShowCardInfo.CardCircleCommDTO cardCircleCommDTO = item.getCardCircleCommDTO();
        // The single-comment preview row is shown only when the card carries a comment DTO, and
        // hidden otherwise so a recycled row does not keep a previous comment.
        if (cardCircleCommDTO != null) {
            commentRl.setVisibility(View.VISIBLE);
            // The field is final and set from getInstance, so this guard only matters if that call
            // returns null.
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, cardCircleCommDTO.getUserPic(), commAvatarCiv, R.mipmap.avatar);
            }
            commNameTv.setText(cardCircleCommDTO.getUsername());
            timeTv.setText(cardCircleCommDTO.getCreateTime());
            contentTv.setText(cardCircleCommDTO.getCircleComm());
        } else {
            commentRl.setVisibility(View.GONE);
        }

        int isHot = item.getIsHot();
        int isTop = item.getIsTop();

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getCateImage(), ballPicIv, R.mipmap.default_pic_tcup);
            glideLoadUtils.glideLoad(context, item.getUserPic(), avatarCiv, R.mipmap.n_tcup_cc_pic_icon);
        }
        nickNameTv.setText(item.getUsername());

        //头像角标逻辑
        focusStateFlagTv.setVisibility(item.getIsFocus() == 1 ? View.VISIBLE : View.GONE);
        // The level badge depends on infoType: 1 shows the official badge, 2 hides it, and any
        // other value defers to LevelUtils.
        handleLevelView(levelTv, item.getLevel(), item.getInfoType());

        // The label is always the same string resource, whatever the card's data.
        lableTypeTv.setText(context.getString(R.string.v3_precious_collection));
        publishTimeTv.setText(item.getCreateTime());
        //置顶
        if (isTop == 1) {
            isToppingFlagIv.setVisibility(View.VISIBLE);
        } else {
            isToppingFlagIv.setVisibility(View.GONE);
        }
        //热度标题处理
        if (isHot == 1) {
            // Hot cards get an icon drawn over the start of the title; other cards show plain
            // text.
            addIconForTitle(titleTv, item.getTitle());
        } else {
            titleTv.setText(item.getTitle());
        }

        circleFlagTv.setText(item.getBarsFlag());

        // A zero or negative bean count shows the reward label text instead of a number.
        setRewardNumText(beanNumTv, item.getCardBean());

        seeCountTv.setText(StringUtils.formatNumber(item.getViewCount()));

        // These two texts are overwritten below once the "null" checks decide whether each tag is
        // shown.
        ballNameTv.setText(item.getCateName());
        topicNameTv.setText(item.getTagName());

        //转发、评论、点赞数
        setForwardCommenZanCount(shareCountTv, evaluTv, zanOperateTv, item);

        //是否显示球的相关标签
        String ballType = item.getCateName();
        // The literal text "null" in any case, such as "NULL", counts as absent, the same as an
        // empty or null value.
        boolean isShowBall = !TextUtils.isEmpty(ballType) && !"null".equalsIgnoreCase(ballType) ? true : false;
        if (isShowBall) {
            ballTypeLl.setVisibility(View.VISIBLE);
            ballNameTv.setText(ballType);
        } else {
            ballTypeLl.setVisibility(View.GONE);
            ballNameTv.setText("");
        }
        //是否显示话题的相关标签
        String topicType = item.getTagName();
        // Same absent rule as the ball tag: empty, null or the text "null" hides the topic row and
        // clears its text.
        boolean isShowTopic = !TextUtils.isEmpty(topicType) && !"null".equalsIgnoreCase(topicType) ? true : false;
        if (isShowTopic) {
            topicTypeLl.setVisibility(View.VISIBLE);
            topicNameTv.setText(topicType);
        } else {
            topicTypeLl.setVisibility(View.GONE);
            topicNameTv.setText("");
        }

        // The browse count is shown only to admins; the ball and topic container hides only when
        // both tags are absent.
        showOrHideBrowerNum(browerNumLl, browerNumTv, item.getViewCount(), item.getInfoType());
        showOrHideBallTypeTagBrowerViewGroup(ballType, topicType, ballTagBrowerLl);

        //图片
        ArrayList<String> urls = convert2ImageUrls(item.getImages());

        // The type comes from the comma count of the raw string. For example, "a,b,c" gives
        // THREE_PICS_TYPE and a 3-column grid, and six URLs give FIVE_UP_PICS_TYPE with 3 columns
        // and gaps in both directions.
        int itemType = getItemType(item.getImages());
        if (itemType == ONE_PIC_TYPE) {
            picRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Removing the earlier decoration before adding a new one keeps gaps from piling up
            // each time a recycled row is rebound with a different layout.
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }
            picRv.addItemDecoration(new CommonItemDecoration(0, 0));
        } else if (itemType == TWO_PICS_TYPE) {
            // Two images use a 2-column grid with only a horizontal gap; four images use the same
            // 2 columns but with gaps in both directions, making a 2x2 block.
            picRv.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }
            picRv.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_7), 0));
        } else if (itemType == THREE_PICS_TYPE) {
            picRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }
            picRv.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_5), 0));
        } else if (itemType == FOUR_PICS_TYPE) {
            picRv.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }
            picRv.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_7), (int) context.getResources().getDimension(R.dimen.qb_px_7)));
        } else if (itemType == FIVE_UP_PICS_TYPE) {
            picRv.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
            if (picRv.getItemDecorationCount() > 0) {
                picRv.removeItemDecorationAt(0);
            }
            picRv.addItemDecoration(new CommonItemDecoration((int) context.getResources().getDimension(R.dimen.qb_px_5), (int) context.getResources().getDimension(R.dimen.qb_px_5)));
        }

        //图片适配器
        CollectionHallChildRvAdapter picAdapter = null;
        // The child adapter is cached in the view's tag so that recycled rows reuse it. On reuse,
        // its type and flag are reset and its data is replaced with setNewInstance.
        Object tag = picRv.getTag();
        if (tag != null && (tag instanceof CollectionHallChildRvAdapter)) {
            picAdapter = (CollectionHallChildRvAdapter) tag;
            picAdapter.setItemType(itemType);
            picAdapter.setPreciousCollectionHall(true);
            picRv.setAdapter(picAdapter);
            picAdapter.setNewInstance(urls);
        } else {
            // New child adapters get the precious flag through the constructor's last argument,
            // which matches the setPreciousCollectionHall(true) call on the reuse path.
            picAdapter = new CollectionHallChildRvAdapter(context, R.layout.v3_item_child_rv_collection_hall_layout, urls, true);
            picAdapter.setItemType(itemType);
            picRv.setAdapter(picAdapter);
            picRv.setTag(picAdapter);
        }

        if (picAdapter != null) {
            final int pos1 = position;
            // Set again on every bind so the outer position matches the current card. For example,
            // tapping the third image of row 4 calls onClickPreviewPic(4, 2).
            picAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (listener != null) {
                        listener.onClickPreviewPic(pos1, position);
                    }
                }
            });
        }

        //鉴赏
        int m_gap = (int) context.getResources().getDimension(R.dimen.qb_px_6);
        // Appreciation tags use the same absent rule as the ball and topic tags. When they are
        // present, the list begins with an empty type-2 entry, built by convertAppreciateTags.
        String appreciateTagStr = item.getTags();
        if (!TextUtils.isEmpty(appreciateTagStr) && !"null".equalsIgnoreCase(appreciateTagStr)) {
            appreciateRv.setVisibility(View.VISIBLE);
            List<SCAppreciateInfo> appreciateInfos = new ArrayList<>();
            appreciateInfos.addAll(convertAppreciateTags(appreciateTagStr));
            // The decoration and the 5-column layout manager are added only once per view, so a
            // rebind does not stack gaps or replace the grid.
            if (appreciateRv.getItemDecorationCount() == 0) {
                appreciateRv.addItemDecoration(new CommonItemDecoration(m_gap, m_gap));
            }
            if (appreciateRv.getLayoutManager() == null) {
                appreciateRv.setLayoutManager(new GridLayoutManager(context, 5, RecyclerView.VERTICAL, false));
            }

            ShowCardAppreciateRvAdapter2 appreciateRvAdapter2 = null;
            Object appreciateTag = appreciateRv.getTag();
            // This uses the same tag-caching pattern as the image grid; on reuse, replaceAll swaps
            // in this card's tags.
            if (appreciateTag != null && (appreciateTag instanceof ShowCardAppreciateRvAdapter2)) {
                appreciateRvAdapter2 = (ShowCardAppreciateRvAdapter2) appreciateTag;
                appreciateRv.setAdapter(appreciateRvAdapter2);
                appreciateRvAdapter2.replaceAll(appreciateInfos);
            } else {
                appreciateRvAdapter2 = new ShowCardAppreciateRvAdapter2(context, appreciateInfos);
                appreciateRv.setAdapter(appreciateRvAdapter2);
                appreciateRv.setTag(appreciateRvAdapter2);
            }
        } else {
            appreciateRv.setVisibility(View.GONE);
        }

        // Only 0 and 1 are handled; any other value leaves whatever background the recycled view
        // last had.
        int zanState = item.getIsLike();
        if (zanState == 0) {
            zanPicIv.setBackgroundResource(R.mipmap.cc_zan);
        } else if (zanState == 1) {
            zanPicIv.setBackgroundResource(R.mipmap.cc_zan_2);
        }

        int ownerId = item.getUserId();
        // In select mode the check button replaces the more button. Outside it, the check button
        // is INVISIBLE so it keeps its space, and the more button hides for the user's own cards
        // or when more operations are turned off.
        if (isShowCheckBox) {
            checkStateIbtn.setVisibility(View.VISIBLE);
            moreOperateIbtn.setVisibility(View.GONE);
            // cannotCheck is always false here, so only the hot flag can lock the check icon.
            handlerCheckState(checkStateIbtn, isHot, false, position);
        } else {
            checkStateIbtn.setVisibility(View.INVISIBLE);
            if (ownerId == userId) {
                moreOperateIbtn.setVisibility(View.GONE);
            } else {
                if (isShowMoreOpetate) {
                    moreOperateIbtn.setVisibility(View.VISIBLE);
                } else {
                    moreOperateIbtn.setVisibility(View.GONE);
                }
            }
        }

        //事件处理
        final int pos = position;
        moreOperateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreOperate(pos);
                }
            }
        });
        // In push-hot mode, cards that are already hot ignore taps; otherwise each tap toggles the
        // position and rebinds every row through notifyDataSetChanged.
        checkStateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPushHot && isHot == 1) {      //送出热点页签下已是热点的不可选中
                    return;
                }
                if (isCheck(pos)) {
                    uncheck(pos);
                } else {
                    check(pos);
                }
            }
        });

        avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onKaYouInfo(pos);
                }
            }
        });
        shareRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onShare(pos);
                }
            }
        });
        evaluRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEvaluate(pos);
                }
            }
        });
        zanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onZan(pos);
                }
            }
        });

        toudouLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTouDou(pos);
                }
            }
        });

        topicTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopicDetail(pos);
                }
            }
        });


        // A tap anywhere on the row that child views don't consume opens the detail for this
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetail(pos);
                }
            }
        });
    }

    /**
     * Picks the check icon for the first mode flag that is true, in the order push-hot, topping,
     * delete. If none is set, no icon is assigned and the recycled button keeps its previous
     * image.
     */
    private void handlerCheckState(ImageButton checkStateIbtn, int isHot, boolean cannotCheck, int position) {
        if (isPushHot) {      //当前是送出热点页签
            // In push-hot mode, hot cards always show the locked icon, whatever their checked
            // state.
            if (cannotCheck || isHot == 1) {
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
            if (!isCheck(position)) {
                checkStateIbtn.setImageResource(R.mipmap.circle_pic_one);
            } else {
                checkStateIbtn.setImageResource(R.mipmap.n_circle_checked_orange);
            }
        }
    }

    /**
     * Visibility depends only on isAdmin. The text is cleared when the row is hidden so a recycled
     * row does not keep an old count.
     */
    private void showOrHideBrowerNum(LinearLayout browerNumLl, TextView browerNumTv, int viewCount, int infoType) {
        if (isAdmin) {
            browerNumLl.setVisibility(View.VISIBLE);
            browerNumTv.setText(StringUtils.formatNumberForCc(viewCount));
        } else {
            browerNumTv.setText("");
            browerNumLl.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same absent rule as convert, so the container hides only when both the ball tag and
     * the topic tag are missing.
     */
    private void showOrHideBallTypeTagBrowerViewGroup(String ballTypeTag, String topicTypeTag, ViewGroup ballTagBrowerVg) {
        boolean isShowBallTag = !TextUtils.isEmpty(ballTypeTag) && !"null".equalsIgnoreCase(ballTypeTag) ? true : false;
        boolean isShowTopicTag = !TextUtils.isEmpty(topicTypeTag) && !"null".equalsIgnoreCase(topicTypeTag) ? true : false;
        if (isShowBallTag || isShowTopicTag) {
            ballTagBrowerVg.setVisibility(View.VISIBLE);
        } else {
            ballTagBrowerVg.setVisibility(View.GONE);
        }
    }

    /**
     * @param transTv  转发
     * @param commentTv  评论
     * @param zanTv  点赞数
     * @param dataBean
     */
    private void setForwardCommenZanCount(TextView transTv, TextView commentTv, TextView zanTv, CCShowCardInfo.DataBean dataBean) {
        // Card types 5 and 6 take share and comment counts from the nested news data and likes
        // from the card. If that news data is null, all three stay 0. Every other type reads all
        // three from the card itself.
        int shareCount = 0;
        int commCount = 0;
        int zanCount = 0;
        int cardType = dataBean.getCardType();
        if (cardType != 5 && cardType != 6) {
            shareCount = dataBean.getShareCount();
            commCount = dataBean.getCommCounts();
            zanCount = dataBean.getCounts();
        } else {
            //分享数量
            CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
            if (tbNewsData != null) {
                shareCount = tbNewsData.getShareCount();
                commCount = tbNewsData.getCommCount();
                zanCount = dataBean.getCounts();
            }
        }

        // A zero count shows the action label instead of a number. For example, shareCount 0 shows
        // the forward text, and 12 shows "12".
        transTv.setText(shareCount > 0 ? String.valueOf(shareCount) : context.getString(R.string.n_cc_forward));
        commentTv.setText(commCount > 0 ? String.valueOf(commCount) : context.getString(R.string.n_cc_comment));
        zanTv.setText(zanCount > 0 ? String.valueOf(zanCount) : context.getString(R.string.n_cc_zan));
    }

    /**
     * Positive counts go through StringUtils.formatNumber; zero or negative counts show the reward
     * label.
     */
    private void setRewardNumText(TextView beanNumTv, int beanNum) {
        if (beanNum > 0) {
            beanNumTv.setText(StringUtils.formatNumber(beanNum));
        } else {
            beanNumTv.setText(context.getString(R.string.n_shang));
        }
    }

    /**
     * Two spaces are prepended and the span covers only the first one, so the icon replaces that
     * space and the second space separates it from the title.
     */
    private void addIconForTitle(TextView titleTv, String title) {
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        SpannableString spannableString = new SpannableString("  " + title);
        //调整矩形框高度范围
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan2 imageSpan = new VerticalImageSpan2(drawable);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
    }

    /**
     * The level argument is used only in the fallback branch; the official and hidden cases ignore
     * it.
     */
    private void handleLevelView(TextView levelTv, String level, int infoType) {
        if (infoType == 1) {
            levelTv.setVisibility(View.VISIBLE);
            levelTv.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            levelTv.setText(context.getText(R.string.n_tc_gov));
        } else if (infoType == 2) {
            levelTv.setVisibility(View.GONE);
        } else {
            LevelUtils.setUserLevel(levelTv, level, false);
        }
    }

    /**
     * A null or empty string gives an empty list. String.split drops trailing empty pieces, so
     * "a,b," gives [a, b], while "a,,b" keeps an empty middle entry.
     */
    public ArrayList<String> convert2ImageUrls(String str) {
        ArrayList<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            if (str.contains(",")) {
                String[] split = str.split(",");
                if (split.length > 0) {
                    urls.addAll(Arrays.asList(split));
                }
            } else {
                urls.add(str);
            }
        }
        return urls;
    }

    /**
     * @param images
     * @return 0：只有一张图片 1：两张图片，2：3张图片，3：4张图片，4：5张及以上图片
     */
    private int getItemType(String images) {
        // Strings without a comma, including empty ones, count as one picture. The string ","
        // splits to length 0 and also stays ONE_PIC_TYPE.
        int itemType = ONE_PIC_TYPE;
        if (!TextUtils.isEmpty(images) && images.contains(",")) {
            String[] split = images.split(",");
            if (split != null) {
                if (split.length == 1) {
                    itemType = ONE_PIC_TYPE;
                } else if (split.length == 2) {
                    itemType = TWO_PICS_TYPE;
                } else if (split.length == 3) {
                    itemType = THREE_PICS_TYPE;
                } else if (split.length == 4) {
                    itemType = FOUR_PICS_TYPE;
                } else if (split.length > 4) {
                    itemType = FIVE_UP_PICS_TYPE;
                }
            }
        }
        return itemType;
    }

    /**
     * Changes only whether checkboxes show; the mode flags keep their values. The selection is
     * cleared and every row is rebound.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets all three mode flags together with checkbox visibility, so callers switch tabs in one
     * call; any earlier selection is dropped.
     */
    public void isShowCheckBox(boolean isShowCheckBox, boolean isTopping, boolean isDelete, boolean isPushHot) {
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

    /**
     * Does nothing outside select mode, where the list is expected to be empty already.
     */
    public void clearAllChecked() {
        if (isShowCheckBox) {
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared before the topping check, so in topping mode this call only empties the
     * selection and returns before notifyDataSetChanged. Otherwise it selects positions 0 to
     * size-1. No count is reported to the listener on either path.
     */
    public void checkAll() {
        List<CCShowCardInfo.DataBean> data = getData();

        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        if (isTopping) {      //置顶页签应该不支持一键全选，其它页签可进行一键全选
            return;
        }

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                checkPositionList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    private boolean isCheck(int position) {
        // Uses Integer equality through autoboxing, so positions compare by value.
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    private void check(int position) {
        // Topping mode allows a single selection, so any earlier choice is replaced rather than
        // added to.
        if (isTopping && checkPositionList.size() > 0) {      //置顶时只能选中一个
            checkPositionList.clear();
        }
        checkPositionList.add(position);
        notifyDataSetChanged();
        if (listener != null) {
            // The count is read after the add, so it already includes this position.
            listener.onSelectedItemCount(position, getCheckPositionList().size(), true);
        }
    }

    private void uncheck(int position) {
        if (isCheck(position)) {
            // The Integer cast selects remove(Object), which removes by value. With the list [5],
            // remove(5) by index would throw instead of removing the entry.
            checkPositionList.remove((Integer) position);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }

    /**
     * Returns the live list, so changes a caller makes to it change this adapter's selection
     * directly.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * "a,b" gives [empty type-2, a, b] and "a" gives [empty type-2, a]. The string "," splits to
     * nothing and returns an empty list with no leading blank entry.
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String tagStr) {
        List<SCAppreciateInfo> tags = new ArrayList<>();
        if (tagStr == null) {
            return tags;
        }
        if (tagStr.contains(",")) {    //多个标签
            String[] split = tagStr.split(",");
            if (split != null && split.length > 0) {
                SCAppreciateInfo beginEmptyInfo = new SCAppreciateInfo();
                beginEmptyInfo.setItemType(2);
                beginEmptyInfo.setName("");
                tags.add(beginEmptyInfo);

                for (int i = 0; i < split.length; i++) {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(1);
                    info.setName(split[i]);
                    tags.add(info);
                }
            }
        } else {
            SCAppreciateInfo beginEmptyInfo = new SCAppreciateInfo();
            beginEmptyInfo.setItemType(2);
            beginEmptyInfo.setName("");
            tags.add(beginEmptyInfo);

            SCAppreciateInfo info = new SCAppreciateInfo();
            info.setItemType(1);
            info.setName(tagStr);
            tags.add(info);
        }
        return tags;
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

    /**
     * Does not trigger a rebind; the new value applies to rows as they are bound next.
     */
    public void setShowMoreOpetate(boolean isShowMoreOpetate){
        this.isShowMoreOpetate = isShowMoreOpetate;
    }

    /**
     * Callbacks read this field when clicked rather than when bound, so a listener set after
     * binding still receives events.
     */
    public void setListener(NIShowCardItemOperateListener2 listener) {
        this.listener = listener;
    }
}
