/*
 * Drives a ListView of card posts, binding each row of one shared layout from a
 * CCShowCardInfo.DataBean and forwarding every tap on a row or its controls to an
 * NIShowCardItemOperateListener by row position. The constructor reads the signed-in user's id and
 * admin flag once; getView uses them to hide the more-operations button on the user's own posts
 * and to show view counts only to admins. A selection mode kept in checkPositionList lets the
 * caller pick rows for topping, deleting or pushing hot. The isShowCheckBox overloads set that
 * mode, check and uncheck change the list, and every change rebinds the rows and, for single taps,
 * reports the new count to the listener.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a caller-supplied list of posts; rows are recycled through a NineViewHolder
 * kept in each row's tag.
 */
public class ZXHotLvAdapter extends BaseAdapter {

    public static final String TAG = "ZXHotLvAdapter";
    private Context context;
    private List<CCShowCardInfo.DataBean> allDataList;
    /**
     * Only the value 1 is tested: then a post with comments shows its formatted update time
     * instead of its create time.
     */
    private int sortType;
    //九种新品或行情
    private final int TOTAL_ITEM_COUNT = 1;
    /**
     * The one view type id; getItemViewType returns it, and getViewTypeCount reports one type so
     * every recycled view fits every row.
     */
    private final int NINE_ITEM_XINPIN_OR_HANQING = 0;
    /**
     * Selection-mode flags, set together only by the four-argument isShowCheckBox; they decide
     * which rows may be checked and how many.
     */
    private boolean isPushHot;
    private boolean isTopping;
    private boolean isDelete;
    /**
     * Positions into allDataList that are currently checked, in the order they were checked;
     * cleared whenever the data or the mode changes, because the positions would no longer match.
     */
    private List<Integer> checkPositionList = new ArrayList<>();
    /**
     * When false, the more-operations button is hidden on every row, not just on the user's own
     * posts.
     */
    private boolean isShowMoreOpetate = true;

    /**
     * Takes effect on the next bind; it does not call notifyDataSetChanged itself.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setShowMoreOpetate(boolean isShowMoreOpetate) {
        this.isShowMoreOpetate = isShowMoreOpetate;
    }

    /**
     * Whether rows show the check button instead of the more-operations button.
     */
    private boolean isShowCheckBox = false;

    /**
     * Holder of the row being bound; reassigned on every getView call, so it is only meaningful
     * inside one call.
     */
    private ZXHotLvAdapter.NineViewHolder nineVh;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Logged-in user's id, compared with each post's userId; stays 0 when the context is not an
     * Activity or no user is loaded.
     */
    private int userId;
    private boolean isAdmin;

    /**
     * The list is held as given, not copied, so later changes to it show after
     * notifyDataSetChanged.
     */
    public ZXHotLvAdapter(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();

        // User details come from the MyApplication reached through the Activity; any other context
        // leaves userId 0 and isAdmin false, which hides view counts.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            MyApplication myApplication = (MyApplication) activity.getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                int isAdminValue = userBean.getIsAdmin();
                // Only the value 1 grants admin; 0 or any other value does not.
                isAdmin = isAdminValue == 1;
            }
        }

        this.context = context;
        this.allDataList = allDataList;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list instead of throwing.
        if (allDataList != null) {
            return allDataList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across replaceAll.
        return position;
    }

    /**
     * 获取多少种布局
     */
    @Override
    public int getViewTypeCount() {
        return TOTAL_ITEM_COUNT;
    }

    /**
     * Builds or reuses the row view, fills every field from the post, then rebinds all click
     * handlers so a recycled row reports its current position rather than the one it was first
     * made for.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);

        int isHot = dataBean.getIsHot();
        int isTop = dataBean.getIsTop();
        // Post author's id, used to tell the user's own posts apart.
        int userid1 = allDataList.get(position).getUserId();

        // Every post reaches this branch: getItemViewType returns this value for card types 5, 6
        // and 7, and BaseAdapter's default for other types is also 0.
        if (getItemViewType(position) == NINE_ITEM_XINPIN_OR_HANQING) {//九种新品或行情
            // A null view means ListView has no recycled row to offer, so the layout is inflated
            // and its child views are looked up once.
            if (view == null) {
                nineVh = new ZXHotLvAdapter.NineViewHolder();
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_nine_layout, null);
                nineVh.avatar_civ = view.findViewById(R.id.avatar_civ);
                nineVh.ball_pic_iv = view.findViewById(R.id.ball_pic_iv);
                nineVh.nick_name_tv = view.findViewById(R.id.nick_name_tv);
                nineVh.level_tv = view.findViewById(R.id.level_tv);
                nineVh.publish_time_tv = view.findViewById(R.id.publish_time_tv);
                nineVh.pic_iv = view.findViewById(R.id.pic_iv);
                nineVh.title_tv = view.findViewById(R.id.title_tv);
                nineVh.share_rl = view.findViewById(R.id.share_rl);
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
                nineVh.brower_num_ll = view.findViewById(R.id.brower_num_ll);
                nineVh.see_count_tv = view.findViewById(R.id.see_count_tv);
                nineVh.more_operate_ibtn = view.findViewById(R.id.more_operate_ibtn);
                nineVh.is_topping_flag_iv = view.findViewById(R.id.is_topping_flag_iv);
                nineVh.brower_num_tv = view.findViewById(R.id.brower_num_tv);
                nineVh.bottom_operate_ll = view.findViewById(R.id.bottom_operate_ll);
                nineVh.appreciate_rv = view.findViewById(R.id.appreciate_rv);
                nineVh.ball_type_ll = view.findViewById(R.id.ball_type_ll);
                nineVh.topic_type_ll = view.findViewById(R.id.topic_type_ll);
                nineVh.ball_name_tv = view.findViewById(R.id.ball_name_tv);
                nineVh.topic_name_tv = view.findViewById(R.id.topic_name_tv);

                // Tag chips are laid out five per row in a vertical grid; the layout manager is
                // set once per inflated row and survives recycling.
                nineVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5,
                        RecyclerView.VERTICAL, false));

                // Stores the holder so the recycled-view branch can skip the findViewById calls.
                view.setTag(nineVh);
            } else {
                nineVh = (ZXHotLvAdapter.NineViewHolder) view.getTag();
            }

            // The bottom action bar is always hidden in this list, so its counters and buttons are
            // never seen even though they are still filled below.
            nineVh.bottom_operate_ll.setVisibility(View.GONE);

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), nineVh.avatar_civ, R.mipmap.avatar);
            }
            nineVh.nick_name_tv.setText(dataBean.getUsername());
            nineVh.level_tv.setText(context.getString(R.string.n_tc_gov));
            // With sortType 1 a post with at least one comment shows its update time run through
            // DateUtils; a post with none, or any other sort type, shows createTime as received.
            if (sortType == 1) {
                if (dataBean.getCommCounts() > 0) {
                    String date = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    nineVh.publish_time_tv.setText(date);
                } else {
                    nineVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                nineVh.publish_time_tv.setText(dataBean.getCreateTime());
            }

            // INVISIBLE rather than GONE keeps the like and tip areas taking up their space in the
            // layout.
            nineVh.zan_rl.setVisibility(View.INVISIBLE);
            nineVh.toudou_ll.setVisibility(View.INVISIBLE);
            //Glide加载图片
            CCShowCardInfo.TbNewsData tbNews = null;
            // The background picture comes from the attached news data; any exception while
            // reading it is logged and the row keeps binding without a picture.
            try {
                tbNews = dataBean.getTbNews();
                if (tbNews != null) {
                    glideLoadUtils.glideLoad(context, tbNews.getBackPic(), nineVh.pic_iv, R.mipmap.zixun_item_bg);
                }
            } catch (Exception e) {
                Log.e("CircleAdapter", e.getMessage());
            }
            // A top flag of 1 shows the pinned marker; any other value hides it, which also clears
            // it on a recycled row.
            if (isTop == 1) {//当前帖子被指定置顶
                nineVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            } else {
                nineVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            // Hot posts get an icon drawn before the title; others show the plain title.
            if (isHot == 1) {
                addIconForTitle(nineVh.title_tv, dataBean.getTitle());
            } else {
                nineVh.title_tv.setText(dataBean.getTitle());
            }
            nineVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            // The tip count shows as "+" and the formatted number when positive, otherwise as a
            // label.
            setRewardNumText(nineVh.bean_num_tv, dataBean.getCardBean());
            nineVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            // Share, comment and like counts, each replaced by a label when not positive.
            setForwardCommenZanCount(nineVh.share_count_tv, nineVh.evalu_tv, nineVh.zan_operate_tv, dataBean);
            // The view-count area is updated only when news data exists; otherwise it keeps
            // whatever a recycled row last showed.
            if (tbNews != null) {
                showOrHideBrowerNum(nineVh.brower_num_ll, nineVh.brower_num_tv, tbNews.getViewCount());
            }
            dataBean.getCateName();

            // Card type 5 shows the new-product badge and 6 the market badge; every other type
            // hides the badge.
            int tagType = dataBean.getCardType();
            //5新品 6行情
            if (tagType == 5) {
                nineVh.ball_type_ll.setVisibility(View.VISIBLE);
                nineVh.ball_name_tv.setText(context.getString(R.string.n_xinpin));
                nineVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_xinpin_icon);
            } else if (tagType == 6) {
                nineVh.ball_type_ll.setVisibility(View.VISIBLE);
                nineVh.ball_name_tv.setText(context.getString(R.string.n_hangqing));
                nineVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_hangqing_icon);
            } else {
                nineVh.ball_type_ll.setVisibility(View.GONE);
            }

            String tagName = dataBean.getTagName();
            // An empty tag name or the literal text "null" in any letter case counts as no topic;
            // the text is also blanked so a recycled row shows nothing stale.
            if (TextUtils.isEmpty(tagName) || "null".equalsIgnoreCase(tagName)) {
                nineVh.topic_type_ll.setVisibility(View.GONE);
                nineVh.topic_name_tv.setText("");
            } else {
                nineVh.topic_type_ll.setVisibility(View.VISIBLE);
                nineVh.topic_name_tv.setText(tagName);
            }
            Resources resources = context.getResources();
            // Spacing used both horizontally and vertically between tag chips.
            int itemPadding = (int) resources.getDimension(R.dimen.qb_px_6);
            String tags = dataBean.getTags();
            // Tags follow the same empty-or-"null" rule; otherwise the comma-separated string
            // becomes a fresh chip adapter on every bind.
            if (TextUtils.isEmpty(tags) || "null".equalsIgnoreCase(tags)) {
                nineVh.appreciate_rv.setVisibility(View.GONE);
            } else {
                List<SCAppreciateInfo> tag_list = new ArrayList<>();
                List<SCAppreciateInfo> sCAppreciateInfoList = convertAppreciateTags(tags);
                tag_list.addAll(sCAppreciateInfoList);
                nineVh.appreciate_rv.setVisibility(View.VISIBLE);
                ShowCardAppreciateRvAdapter2 showCardAppreciateRvAdapter2 = new ShowCardAppreciateRvAdapter2(context, tag_list);
                nineVh.appreciate_rv.setAdapter(showCardAppreciateRvAdapter2);
                // The tag marks a RecyclerView that already has its spacing decoration;
                // decorations add up, so without this check each rebind of a recycled row would
                // add another gap.
                if (nineVh.appreciate_rv.getTag() == null) {
                    nineVh.appreciate_rv.setTag(showCardAppreciateRvAdapter2);
                    nineVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(itemPadding, itemPadding));
                }
            }

            // Like state 0 shows the plain heart, 1 the filled one; any other value leaves the
            // image as it was.
            int is_like = dataBean.getIsLike();
            if (is_like == 0) {//未点赞
                nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (is_like == 1) {//已经点赞
                nineVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // In selection mode the check button replaces the more-operations button, and its icon
            // follows the current mode and this row's checked state.
            if (isShowCheckBox) {
                nineVh.check_state_ibtn.setVisibility(View.VISIBLE);
                nineVh.more_operate_ibtn.setVisibility(View.GONE);

                handlerCheckState(nineVh.check_state_ibtn, isHot, false, position);
            } else {
                nineVh.check_state_ibtn.setVisibility(View.INVISIBLE);

                // The user's own posts never get the more-operations button; other posts get it
                // only while isShowMoreOpetate is true.
                if (userid1 == this.userId) {//自己不能操作自己
                    nineVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        nineVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        nineVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }
            // Each handler captures this bind's position and does nothing while no listener is
            // set.
            nineVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            // Toggles this row's selection; in push-hot mode a hot post ignores the tap, matching
            // the disabled icon handlerCheckState shows.
            nineVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isPushHot) {
                        if (isHot == 1) {
                            return;
                        }
                    }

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

            nineVh.share_rl.setOnClickListener(new View.OnClickListener() {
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

            // A tap anywhere else on the row opens the post's detail.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });

        }

        return view;
    }

    /**
     * Returns true as soon as one option has a user vote status of 1; a null or empty list gives
     * false.
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteBeanList) {
        if (voteBeanList == null) {
            return false;
        }
        for (int i = 0; i < voteBeanList.size(); i++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = voteBeanList.get(i);
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A positive millisecond value shows the vote count with DateUtils' time text; zero or less
     * shows the join count followed by the ended label.
     */
    private void setVoteTimeViewData(TextView textView, long voteTimeMills, int voteNum) {
        if (voteTimeMills > 0L) {
            String timeDefferenece = DateUtils.formatMillToVote(voteTimeMills);
            textView.setText(context.getString(R.string.n_vote_statistics, voteNum, timeDefferenece));
        } else {
            String nvote_join_num = context.getString(R.string.n_vote_join_num);
            // Every "0" character in the resource string is replaced by the count, so with a count
            // of 12 a single "0" becomes "12".
            nvote_join_num = nvote_join_num.replace("0", "" + voteNum);
            nvote_join_num += " " + context.getString(R.string.n_already_end);
            textView.setText(nvote_join_num);
        }
    }

    /**
     * Picks the counts by card type and writes each one, or its label when not positive, into the
     * three views.
     */
    private void setForwardCommenZanCount(TextView forward_count_tv,
                                          TextView commen_count_tv,
                                          TextView zan_count_tv,
                                          CCShowCardInfo.DataBean dataBean) {
        int shareCount = 0;//转发数量
        int commCount = 0;//评论数量
        int countCount = 0;//赞数量
        int cardType = dataBean.getCardType();//5 新品  6 行情
        // For new-product and market posts, share and comment counts come from the attached news
        // data while likes still come from the post; without news data all three stay 0 and the
        // labels show.
        if (cardType == 5 || cardType == 6) {
            CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
            if (tbNews != null) {
                shareCount = tbNews.getShareCount();
                commCount = tbNews.getCommCount();
                countCount = dataBean.getCounts();
            }
        } else {
            shareCount = dataBean.getShareCount();//转发数量
            commCount = dataBean.getCommCounts();//评论数量
            countCount = dataBean.getCounts();//赞数量
        }
        if (shareCount > 0) {
            forward_count_tv.setText(String.valueOf(shareCount));
        } else {
            forward_count_tv.setText(context.getString(R.string.n_cc_forward));
        }
        if (commCount > 0) {
            commen_count_tv.setText(String.valueOf(commCount));
        } else {
            commen_count_tv.setText(context.getString(R.string.n_cc_comment));
        }
        if (countCount > 0) {
            zan_count_tv.setText(String.valueOf(countCount));
        } else {
            zan_count_tv.setText(context.getString(R.string.n_cc_zan));
        }
    }

    /**
     * 返回item项的布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // The item is checked to be a DataBean before its card type is read, so any other object
        // falls through to the default type.
        Object object = getItem(position);
        if (object instanceof CCShowCardInfo.DataBean) {
            int cardType = ((CCShowCardInfo.DataBean) object).getCardType();
            //5新品 6行情
            if (cardType == 5 || cardType == 6 || cardType == 7) {
                return NINE_ITEM_XINPIN_OR_HANQING;
            }
        }
        // BaseAdapter's default returns 0, the same value as the branch above.
        return super.getItemViewType(position);
    }

    /**
     * Sets the check icon: in push-hot mode a hot row, or one flagged by isCheckByHot, shows the
     * disabled icon; topping and delete modes show the empty or checked icon. With none of the
     * three modes set the icon is left unchanged.
     */
    private void handlerCheckState(ImageButton check_state_ibtn, int isHot, boolean isCheckByHot, int position) {
        if (isPushHot) {
            if (isHot == 1 || isCheckByHot) {
                check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
            } else {
                if (!isCheck(position)) {
                    check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    check_state_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }
        } else {
            if (isTopping) {
                if (!isCheck(position)) {
                    check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    check_state_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            } else if (isDelete) {
                if (!isCheck(position)) {
                    check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    check_state_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }
        }
    }

    /**
     * 在标题前加热门图标
     */
    private void addIconForTitle(TextView customTextView, String title) {
        // 原图片
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        // Two leading spaces: the span below covers only the first, turning it into the icon, and
        // the second keeps a gap before the title.
        SpannableString spannable = new SpannableString("  " + title);
        //精确计算图片高度和宽度
        int iconHeight = drawable.getIntrinsicHeight();
        int iconWidth = drawable.getIntrinsicWidth();
        // A drawable taken from resources has empty bounds until set, and a span draws at those
        // bounds, so its intrinsic size is set here.
        drawable.setBounds(0, 0, iconWidth,
                iconHeight);
        VerticalImageSpan2 imgSpan2 = new VerticalImageSpan2(drawable);
        // Exclusive on both ends, so text inserted next to the icon does not take on the span.
        spannable.setSpan(imgSpan2, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customTextView.setText(spannable);
    }

    /**
     * A null list is ignored and the old data stays; otherwise the new list replaces the old one
     * and the selection is dropped, since its positions pointed into the old list.
     */
    public void replaceAll(List<CCShowCardInfo.DataBean> temp) {
        if (temp != null) {
            allDataList = temp;
            if (checkPositionList != null) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search of the checked positions; lists stay at most the row count long.
     */
    private boolean isCheck(int position) {
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * Adds a position, redraws so the icon updates, then tells the listener the position and the
     * new selected count with true for a check.
     */
    private void check(int position) {
        // Topping allows one selection at a time, so any earlier choice is dropped first; checking
        // row 4 after row 2 leaves only 4.
        if (isTopping) {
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

    /**
     * Does nothing when the position is not checked, so neither a redraw nor a listener call
     * happens.
     */
    private void uncheck(int position) {
        if (isCheck(position)) {
            // Boxing makes this remove(Object), deleting the value; remove(int) would treat the
            // position as an index, so removing 3 from [3, 7] would fail.
            checkPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }

    /**
     * Shows or hides the check buttons and empties the selection but keeps the current topping,
     * delete and push-hot flags.
     */
    public void isShowCheckBox(boolean isShow) {
        this.isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets the mode flags together with visibility; each call starts with an empty selection.
     */
    public void isShowCheckBox(boolean isShow, boolean isTopping, boolean isDelete, boolean isPushHot) {
        this.isTopping = isTopping;
        this.isDelete = isDelete;
        this.isPushHot = isPushHot;

        this.isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    /**
     * Only clears while check buttons are shown; otherwise the call does nothing.
     */
    public void clearAllChecked() {
        if (isShowCheckBox) {
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Selects every row from 0 to size minus 1 after clearing, without notifying the listener of
     * the count.
     */
    public void checkAll() {
        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        // Topping allows a single selection, so select-all ends with nothing chosen and returns
        // before redrawing.
        if (isTopping) {
            return;
        }

        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                checkPositionList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so changes made through it change the selection directly.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    /**
     * Receives every row action by position; null is allowed and silences all of them.
     */
    private NIShowCardItemOperateListener listener;

    /**
     * Splits the comma-separated tags into chip items, always led by an item of type 2 with an
     * empty name: "a,b" gives [prefix, a, b] and "a" gives [prefix, a].
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String tags) {
        List<SCAppreciateInfo> tagList = new ArrayList<>();
        if (tags == null) {
            return tagList;
        }

        if (tags.contains(",")) {
            // String.split drops trailing empty parts, so "a,b," also gives [prefix, a, b], while
            // "," gives an empty array and no items at all.
            String[] tagArr = tags.split(",");
            if (tagArr != null && tagArr.length > 0) {
                //增加一个前缀item
                SCAppreciateInfo scAppreciateInfo = new SCAppreciateInfo();
                // Type 2 marks the leading item and type 1 each tag name.
                scAppreciateInfo.setItemType(2);
                scAppreciateInfo.setName("");
                tagList.add(scAppreciateInfo);
                for (int i = 0; i < tagArr.length; i++) {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(1);
                    info.setName(tagArr[i]);
                    tagList.add(info);
                }
            }
        } else {
            //增加一个前缀item
            SCAppreciateInfo scAppreciateInfo = new SCAppreciateInfo();
            // No comma means the whole string is one tag.
            scAppreciateInfo.setItemType(2);
            scAppreciateInfo.setName("");
            tagList.add(scAppreciateInfo);
            SCAppreciateInfo info = new SCAppreciateInfo();
            info.setItemType(1);
            info.setName(tags);
            tagList.add(info);
        }
        return tagList;
    }

    /**
     * Caches the looked-up child views of one row so that recycled rows skip findViewById; the
     * instance lives in the row's tag and is refilled on every bind.
     */
    private class NineViewHolder {
        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
        ImageView pic_iv;
        TextView title_tv;
        RelativeLayout share_rl;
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
        LinearLayout brower_num_ll;
        TextView see_count_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;
        TextView brower_num_tv;
        LinearLayout bottom_operate_ll;
        RecyclerView appreciate_rv;
        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;
    }

    /**
     * Whether the selection mode allows only one row to be checked.
     */
    public boolean isTopping() {
        return isTopping;
    }

    /**
     * Replaces any earlier listener; the handlers read this field at tap time, so rows already
     * bound use the new one.
     */
    public void setListener(NIShowCardItemOperateListener listener) {
        this.listener = listener;
    }

    /**
     * 打赏数为0时显示默认文字
     */
    private void setRewardNumText(TextView textView, int num) {
        // A positive tip count shows with a leading "+"; zero or a negative value shows the tip
        // label instead.
        String text;
        if (num > 0) {
            text = "+" + StringUtils.formatNumber(num);
            textView.setText(text);
        } else {
            text = context.getString(R.string.n_shang);
            textView.setText(text);
        }
    }

    /**
     * Only admins see the view count; others get the area made INVISIBLE, keeping its space, with
     * its text blanked.
     */
    private void showOrHideBrowerNum(LinearLayout brower_num_ll, TextView brower_num_tv, int browerNum) {
        if (isAdmin) {
            brower_num_ll.setVisibility(View.VISIBLE);
            brower_num_tv.setText(StringUtils.formatNumber(browerNum));
        } else {
            brower_num_ll.setVisibility(View.INVISIBLE);
            brower_num_tv.setText("");
        }
    }
}
