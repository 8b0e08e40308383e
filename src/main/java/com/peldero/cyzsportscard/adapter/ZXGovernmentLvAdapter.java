/*
 * Backs a ListView of feed posts with five row layouts: a two-option text PK vote, a multi-option
 * vote list, a video post, a two-option picture PK and a multi-option picture vote.
 * getItemViewType picks the layout from each post's cardType and the voteType of its first vote
 * option. getView then inflates or reuses that layout through a per-layout holder kept in the
 * row's tag, fills it from the post and wires its taps to the NIShowCardItemOperateListener with
 * the row position. A selection mode is switched on through isShowCheckBox and shares
 * checkPositionList and the isTopping, isDelete and isPushHot flags between getView,
 * handlerCheckState and the check helpers. Each change to that state calls notifyDataSetChanged,
 * so visible rows redraw their check icons.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one holder reference per layout (threeVh to eightVh) as fields. Each getView call
 * overwrites the field for its own layout before binding, so a field points at the holder of the
 * row bound most recently. The click handlers do not read these fields; they capture the final
 * position parameter instead.
 */
public class ZXGovernmentLvAdapter extends BaseAdapter {
    /**
     * Used as the log tag in initVideoPlayer and as the play tag given to each video player. Every
     * player created here shares this one tag and is told apart only by the row position set next
     * to it.
     */
    public static final String TAG = "ZXGovernmentLvAdapter";
    private Context context;
    /**
     * Backing list, read directly by position. replaceAll swaps this reference for the caller's
     * list, and getCount treats null as an empty list.
     */
    private List<CCShowCardInfo.DataBean> allDataList;
    /**
     * Must equal the number of distinct values getItemViewType can return (0 to 4 here). ListView
     * keeps one recycle bin per type and requires every returned type to be below
     * getViewTypeCount.
     */
    private final int TOTAL_ITEM_COUNT = 5;//条目类型总数
    /**
     * These constants are the values getItemViewType returns. cardType 4 maps to 0 for voteType 1,
     * to 1 for voteType 2, to 3 for voteType 3 and to 4 for voteType 4; cardType 3 maps to 2.
     */
    private final int FOUR_ITEM_PK_TYPE = 0;//pk类型
    private final int FIVE_ITEM_VOTE_TYPE = 1;//投票类型
    private final int SIX_ITEM_VIDEO_TYPE = 2;//视频类型

    private final int SEVEL_ITEM_PK_PICTEXT = 3;//pk图文类型
    private final int EIGHT_ITEM_VOTE_PICTEXT = 4;//投票图文类型

    /**
     * When 1, a post that has comments shows its formatted update time in place of its creation
     * time. Any other value, including the default 0, shows the creation time.
     */
    private int sortType;

    /**
     * Receives each row action together with the row position. Every click handler checks it for
     * null, so taps do nothing until setListener is called.
     */
    private NIShowCardItemOperateListener listener;
    /**
     * Holds row positions, not post ids, in the order they were checked. Because entries are
     * positions, replaceAll and both isShowCheckBox variants clear it whenever the list or the
     * selection mode changes.
     */
    private List<Integer> checkPositionList = new ArrayList<>();

    /**
     * Consulted only for posts whose owner differs from userId, and only while checkboxes are
     * hidden.
     */
    private boolean isShowMoreOpetate = true;//默认显示更多操作
    private int orderType = -1;
    private int circleType = -1;
    /**
     * Set through the four-argument isShowCheckBox. While true, check keeps at most one position
     * selected and checkAll leaves the selection empty.
     */
    private boolean isTopping;//是否置顶
    private boolean isShowCheckBox = false;//是否显示多选框
    private boolean isDelete;//是否是删除显示多选框
    /**
     * While true, handlerCheckState draws a disabled icon for hot posts and for every layout
     * except video. The check button handlers ignore taps on those same rows.
     */
    private boolean isPushHot;//是否推荐显示多选框
    /**
     * Decides in showOrHideBrowerNum whether the browse count is shown.
     */
    private boolean isAdmin;
    /**
     * Compared with each post's userId, where a match hides the more-operations button. It is also
     * handed to the vote-option adapter.
     */
    private int userId;
    /**
     * Reassigned on every getView call for its layout, either to a new holder or to the one stored
     * in convertView's tag.
     */
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SevenViewHolder sevenVh;
    private EightViewHolder eightVh;
    /**
     * Shared image loader used for avatars, category images and picture-vote option images.
     */
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    /**
     * Keeps the caller's list object itself, so changes made to it outside the adapter appear
     * after the next notifyDataSetChanged.
     */
    public ZXGovernmentLvAdapter(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        this.context = context;
        this.allDataList = allDataList;
    }

    /**
     * Takes effect on the next redraw only; this setter does not call notifyDataSetChanged.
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
     * Like the other setters, only stores the flag and does not refresh the list.
     */
    public void setShowMoreOpetate(boolean showMoreOpetate) {
        isShowMoreOpetate = showMoreOpetate;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so ListView does not ask getView or getItem for any
        // position.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Has no bounds check. It relies on ListView asking only for positions below getCount.
        return allDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a post and changes
        // meaning after replaceAll.
        return i;
    }


    /**
     * A reward of 0 or less shows the n_shang label in place of a number. A reward of 25 shows "+"
     * followed by StringUtils.formatNumber(25).
     */
    private void setRewardNumText(TextView rewardNumTv, int rewardNum) {
        if (rewardNum > 0) {
            rewardNumTv.setText("+" + StringUtils.formatNumber(rewardNum));
        } else {
            rewardNumTv.setText(context.getString(R.string.n_shang));
        }
    }

    //仅管理员显示浏览数
    private void showOrHideBrowerNum(LinearLayout brower_num_ll, TextView brower_num_tv, int viewCount) {
        // INVISIBLE, not GONE, keeps the browse-count slot's space, so the row layout stays the
        // same size for admins and others. The text is also cleared so a recycled row shows no old
        // count.
        if (isAdmin) {
            brower_num_ll.setVisibility(View.VISIBLE);
            brower_num_tv.setText(StringUtils.formatNumber(viewCount));
        } else {
            brower_num_ll.setVisibility(View.INVISIBLE);
            brower_num_tv.setText("");
        }
    }

    /**
     * Builds one row. When convertView is null it inflates the layout for getItemViewType and
     * caches its child views in a holder stored as the view's tag; otherwise it reuses
     * convertView's holder. It then rebinds every visible property and listener from
     * allDataList.get(position). Each property is set on every call because ListView hands back
     * rows that last showed a different post.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        // isHot and isTop are final so the anonymous handlers below can read them; the video check
        // handler uses isHot.
        final int isHot = dataBean.getIsHot();
        final int isTop = dataBean.getIsTop();
        // The owner id is compared with userId to decide whether the more-operations button
        // appears.
        int ownerUserId = allDataList.get(position).getUserId();
        // ListView recycles views per type, so a non-null convertView in each branch below comes
        // from that branch's layout, and its tag can be cast to that branch's holder class.
        final int itemType = getItemViewType(position);

        // The two answers are stored at indices 0 and 1 of the vote list; further options are not
        // shown by this layout.
        if (itemType == FOUR_ITEM_PK_TYPE) {//文字pk类型
            if(convertView == null){
                threeVh = new ThreeViewHolder();
                // The layout is inflated with a null parent, and the findViewById lookups below
                // run only once per inflated row.
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_pk_layout,null);

                threeVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                threeVh.ball_pic_iv = (ImageView) view.findViewById(R.id.ball_pic_iv);
                threeVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                threeVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                threeVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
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
                threeVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                threeVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                threeVh.brower_num_ll = (LinearLayout) view.findViewById(R.id.brower_num_ll);
                threeVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                threeVh.brower_num_tv = (TextView) view.findViewById(R.id.brower_num_tv);
                threeVh.more_operate_ibtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
                threeVh.is_topping_flag_iv = (ImageView) view.findViewById(R.id.is_topping_flag_iv);
                threeVh.share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
                threeVh.appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
                threeVh.ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
                threeVh.topic_type_ll = (LinearLayout) view.findViewById(R.id.topic_type_ll);
                threeVh.ball_name_tv = (TextView) view.findViewById(R.id.ball_name_tv);
                threeVh.topic_name_tv = (TextView) view.findViewById(R.id.topic_name_tv);
                threeVh.vote_question_tv = (TextView) view.findViewById(R.id.vote_question_tv);
                threeVh.black_answer_tv = (TextView) view.findViewById(R.id.black_answer_tv);
                threeVh.orange_answer_tv = (TextView) view.findViewById(R.id.orange_answer_tv);
                threeVh.vote_statistics_tv = (TextView) view.findViewById(R.id.vote_statistics_tv);
                threeVh.pk_before_ll = (LinearLayout) view.findViewById(R.id.pk_before_ll);
                threeVh.pk_after_ll = (LinearLayout) view.findViewById(R.id.pk_after_ll);
                threeVh.one_progress_pb = (ProgressBar) view.findViewById(R.id.one_progress_pb);
                threeVh.two_progress_pb = (ProgressBar) view.findViewById(R.id.two_progress_pb);
                threeVh.orange_count_tv = (TextView) view.findViewById(R.id.orange_count_tv);
                threeVh.gray_count_tv = (TextView) view.findViewById(R.id.gray_count_tv);

                // Storing the holder in the tag lets the reuse branch skip every findViewById
                // call.
                view.setTag(threeVh);
            }else{
                // The cast holds because a recycled view of this type was built and tagged by this
                // same branch.
                threeVh = (ThreeViewHolder) convertView.getTag();
                view = convertView;
            }

            // The bean entry is hidden on every bind in every layout, though its click listener is
            // still attached further down.
            threeVh.toudou_ll.setVisibility(View.GONE);

            if (glideLoadUtils != null) {
                // The avatar is reloaded on each bind so a recycled row replaces the previous
                // post's picture.
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), threeVh.avatar_civ);
            }
            threeVh.nick_name_tv.setText(dataBean.getUsername());

            // Both visibility states are set because a recycled row may still show the pin flag of
            // an earlier post.
            if(isTop == 1){
                threeVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            }else{
                threeVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if(isHot == 1) {
                // Hot posts get the hot icon span in front of the title through addIconForTitle.
                // Other posts get plain text, which also drops any span left by an earlier post.
                addIconForTitle(threeVh.title_tv, dataBean.getTitle());
            }else {
                threeVh.title_tv.setText(dataBean.getTitle());
            }
            threeVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1) {//表示按评论时间排序
                if (dataBean.getCommCounts() > 0) {//有评论则显示评价时间
                    // The update time goes through formartShowCardTime, while the creation time is
                    // shown as the raw string stored on the post.
                    String commentTimeStr = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    threeVh.publish_time_tv.setText(commentTimeStr);
                } else {//无评论则显示发布时间
                    threeVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                threeVh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            // These counts are first written with formatNumber. setForwardCommenZanCount below
            // then rewrites the share, comment and like texts, so what shows for those three comes
            // from that helper.
            threeVh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            threeVh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(threeVh.bean_num_tv, dataBean.getCardBean());
            threeVh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            threeVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            threeVh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(threeVh.share_count_tv, threeVh.evalu_tv, threeVh.zan_operate_tv, dataBean);
            showOrHideBrowerNum(threeVh.brower_num_ll, threeVh.brower_num_tv, dataBean.getViewCount());

            // Vote layouts show the category slot with the fixed vote label and icon, rather than
            // the post's category name used by the video layout.
            threeVh.ball_type_ll.setVisibility(View.VISIBLE);
            threeVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            threeVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            final String mTopicName = dataBean.getTagName();
            // Hides the topic chip for a null or empty value and also for the literal text "null"
            // in any letter case.
            if (!TextUtils.isEmpty(mTopicName) && !"null".equalsIgnoreCase(mTopicName)) {
                threeVh.topic_type_ll.setVisibility(View.VISIBLE);
                threeVh.topic_name_tv.setText(mTopicName);
            } else {
                threeVh.topic_type_ll.setVisibility(View.GONE);
            }

            // Only the first two options count toward the total in this layout. Options with 30
            // and 10 votes give totalVoteCount 40; a third option's votes would not be added.
            int totalVoteCount = 0;
            int blackAnswerCount = 0;
            int orangeAnswerCount = 0;
            threeVh.vote_question_tv.setText((dataBean.getVoteQuestion()));
            final List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                for (int i = 0; i < voteList.size(); i++) {
                    if (i == 0) {//0表示黑色答案
                        blackAnswerCount = voteList.get(i).getVoteCount();
                        threeVh.black_answer_tv.setText(voteList.get(0).getVoteContent());
                    } else if (i == 1) {//1 表示橙色答案
                        orangeAnswerCount = voteList.get(i).getVoteCount();
                        threeVh.orange_answer_tv.setText(voteList.get(1).getVoteContent());
                    }
                }

                totalVoteCount = blackAnswerCount + orangeAnswerCount;
            }

            // Gives the milliseconds left until the post's end date. Zero or less means voting has
            // closed, and setVoteTimeViewData turns that into the ended text.
            long leftTime = DateUtils.parseTimeToLong2(dataBean.getEndDate()) - System.currentTimeMillis();
            setVoteTimeViewData(threeVh.vote_statistics_tv, leftTime, totalVoteCount);

            // Once the user has voted on any option, the answer buttons are replaced by the result
            // bars.
            if (isAlreadyVote(voteList)) {//已投票
                threeVh.pk_before_ll.setVisibility(View.GONE);
                threeVh.pk_after_ll.setVisibility(View.VISIBLE);

                // Declared outside the loop and assigned only when totalVoteCount is positive, so
                // with no votes both bars stay at 0.
                int percentBean = 0;
                for (int i = 0; i < voteList.size(); i++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(i);

                    // Uses integer division, so results truncate: 1 and 2 votes out of 3 give 33
                    // and 66, and the two bars need not add up to 100.
                    if (totalVoteCount > 0) {
                        //两种颜色进度条，通过产签位置和个数来区分
                        percentBean = (voteBean.getVoteCount() * 100) / totalVoteCount;
                    }

                    if (i == 0) {//0表示黑色答案
                        threeVh.one_progress_pb.setProgress(percentBean);
                        // The label is the option text, then the count, then the people string;
                        // for example, option text followed by 30 and that string.
                        threeVh.gray_count_tv.setText(voteBean.getVoteContent() + blackAnswerCount + context.getString(R.string.people));

                        if (voteBean.getUserVoteStatus() == 1) {//1表示用户已投票
                            // The bar for the option the user picked is drawn orange and the other
                            // gray. The drawable is set on each bind because a recycled bar keeps
                            // its old one.
                            threeVh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_layerlist));
                        } else {
                            threeVh.one_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_progress_layerlist));
                        }

                    } else if (i == 1) {//1 表示橙色答案
                        threeVh.orange_count_tv.setText(voteBean.getVoteContent() + orangeAnswerCount + context.getString(R.string.people));
                        threeVh.two_progress_pb.setProgress(percentBean);
                        threeVh.orange_answer_tv.setText(blackAnswerCount + context.getString(R.string.people));

                        if (voteBean.getUserVoteStatus() == 1) {//1表示用户已投票
                            // The second bar uses the reverse variants of the same orange and gray
                            // drawables.
                            threeVh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_reverse_layerlist));
                        } else {
                            threeVh.two_progress_pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_reverse_progress_layerlist));
                        }
                    }
                }
            } else {//未投票
                // The user has not voted yet, so the answer buttons are shown and the result
                // section is hidden.
                threeVh.pk_before_ll.setVisibility(View.VISIBLE);
                threeVh.pk_after_ll.setVisibility(View.GONE);
            }


            //设置灵魂标签
            int space = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            // Tags arrive as one comma-separated string; an empty value or "null" hides the chip
            // grid.
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));

                threeVh.appreciate_rv.setVisibility(View.VISIBLE);
                // A new five-column grid layout manager and a new chip adapter are built on every
                // bind, even for a recycled row.
                threeVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                threeVh.appreciate_rv.setAdapter(appreciateRvAdapter);
                //避免 appreciate_rv添加ItemDecoration多次
                if (threeVh.appreciate_rv.getTag() == null) {
                    // The tag records that the spacing decoration has been added once. Without
                    // this check, each rebind would stack another CommonItemDecoration and widen
                    // the gaps.
                    threeVh.appreciate_rv.setTag(appreciateRvAdapter);
                    threeVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(space, space));
                }
            } else {
                threeVh.appreciate_rv.setVisibility(View.GONE);
            }


            // Values other than 0 and 1 set no icon, so the row keeps the icon from its previous
            // binding.
            int isZan = dataBean.getIsLike();
            if (isZan == 0) {
                threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isZan == 1) {//是否点赞 1 点赞 0反之
                threeVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // In selection mode the check button replaces the more-operations button. Outside it,
            // the check button is INVISIBLE, so it still takes up its space.
            if (isShowCheckBox) {
                threeVh.check_state_ibtn.setVisibility(View.VISIBLE);
                threeVh.more_operate_ibtn.setVisibility(View.GONE);
                // Passing true marks this layout as unselectable while in push-hot mode; only the
                // video layout passes false.
                handlerCheckState(threeVh.check_state_ibtn, isHot, true, position);
            } else {
                threeVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                // The owner's own posts never show the menu button; for everyone else's posts
                // isShowMoreOpetate decides.
                if (ownerUserId == userId) {//自己的帖子不显示更多操作
                    threeVh.more_operate_ibtn.setVisibility(View.GONE);
                } else {
                    if (isShowMoreOpetate) {
                        threeVh.more_operate_ibtn.setVisibility(View.VISIBLE);
                    } else {
                        threeVh.more_operate_ibtn.setVisibility(View.GONE);
                    }
                }
            }


            // Listeners are reassigned on every bind because this view may have served another
            // position before. Each one captures the final position parameter.
            threeVh.more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            threeVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In push-hot mode every row of this layout ignores taps, matching the
                    // disabled icon handlerCheckState draws for it.
                    if (isPushHot) {
                        return;
                    }
                    // Toggles the row's membership in checkPositionList. Both paths call
                    // notifyDataSetChanged, so the icon changes on the following redraw rather
                    // than here.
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
            threeVh.share_rl.setOnClickListener(new View.OnClickListener() {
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
            threeVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });
            // Tapping an answer changes nothing in this view. The listener receives the row
            // position and the answer index, 0 or 1.
            threeVh.black_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPKOperate(position, 0);//0表示 黑色答案
                    }
                }
            });
            threeVh.orange_answer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPKOperate(position, 1);//1表示 橙色答案
                    }
                }
            });
            threeVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            //进入详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemType == FIVE_ITEM_VOTE_TYPE) {//投票类型
            // Vote layout: any number of options, shown by a nested RecyclerView.
            if(convertView == null){
                fourVh = new FourViewHolder();
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_vote_layout,null);

                fourVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                fourVh.ball_pic_iv = (ImageView) view.findViewById(R.id.ball_pic_iv);
                fourVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                fourVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                fourVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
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
                fourVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                fourVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                fourVh.brower_num_ll = (LinearLayout) view.findViewById(R.id.brower_num_ll);
                fourVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                fourVh.brower_num_tv = (TextView) view.findViewById(R.id.brower_num_tv);
                fourVh.more_operate_ibtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
                fourVh.is_topping_flag_iv = (ImageView) view.findViewById(R.id.is_topping_flag_iv);
                fourVh.share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
                fourVh.appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
                fourVh.ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
                fourVh.topic_type_ll = (LinearLayout) view.findViewById(R.id.topic_type_ll);
                fourVh.ball_name_tv = (TextView) view.findViewById(R.id.ball_name_tv);
                fourVh.topic_name_tv = (TextView) view.findViewById(R.id.topic_name_tv);
                fourVh.vote_question_tv = (TextView) view.findViewById(R.id.vote_question_tv);
                fourVh.vote_statistics_tv = (TextView) view.findViewById(R.id.vote_statistics_tv);
                fourVh.vote_options_rv = (RecyclerView) view.findViewById(R.id.vote_options_rv);

                view.setTag(fourVh);
            }else{
                fourVh = (FourViewHolder) convertView.getTag();
                view = convertView;
            }

            fourVh.toudou_ll.setVisibility(View.GONE);

            // The nested list keeps its layout manager and decoration across rebinds, so each is
            // added only when missing. The count check stops the spacing from stacking when the
            // row is reused.
            if (fourVh.vote_options_rv.getLayoutManager() == null) {
                fourVh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }
            if (fourVh.vote_options_rv.getItemDecorationCount() == 0) {
                int space = (int) context.getResources().getDimension(R.dimen.qb_px_12);
                CommonItemDecoration decoration = new CommonItemDecoration(0, space);
                fourVh.vote_options_rv.addItemDecoration(decoration);
            }
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), fourVh.avatar_civ);
            }
            fourVh.nick_name_tv.setText(dataBean.getUsername());
            if(isTop == 1){
                fourVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            }else{
                fourVh.is_topping_flag_iv.setVisibility(View.GONE);
            }
            if(isHot == 1) {
                addIconForTitle(fourVh.title_tv, dataBean.getTitle());
            }else {
                fourVh.title_tv.setText(dataBean.getTitle());
            }
            fourVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1) {//表示按评论时间排序
                if (dataBean.getCommCounts() > 0) {//有评论则显示评价时间
                    String commentTimeStr = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    fourVh.publish_time_tv.setText(commentTimeStr);
                } else {//无评论则显示发布时间
                    fourVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                fourVh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            fourVh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            fourVh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(fourVh.bean_num_tv, dataBean.getCardBean());
            fourVh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            fourVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            fourVh.topic_name_tv.setText(dataBean.getTagName());
            setForwardCommenZanCount(fourVh.share_count_tv, fourVh.evalu_tv, fourVh.zan_operate_tv, dataBean);
            showOrHideBrowerNum(fourVh.brower_num_ll, fourVh.brower_num_tv, dataBean.getViewCount());
            dataBean.getCateName();

            fourVh.ball_type_ll.setVisibility(View.VISIBLE);
            fourVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            fourVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            final String mTopicName = dataBean.getTagName();
            if (!TextUtils.isEmpty(mTopicName) && !"null".equalsIgnoreCase(mTopicName)) {
                fourVh.topic_type_ll.setVisibility(View.VISIBLE);
                fourVh.topic_name_tv.setText(mTopicName);
            } else {
                fourVh.topic_type_ll.setVisibility(View.GONE);
            }
            fourVh.vote_question_tv.setText((dataBean.getVoteQuestion()));

            int totalVoteCount = 0;
            NShowCardVoteOptionRvAdapter sCVoteOptionRvAdapter = null;
            final List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                // Unlike the PK layouts, every option counts toward the total here; options with
                // 5, 3 and 2 votes give 10.
                for (int i = 0; i < voteList.size(); i++) {
                    totalVoteCount += voteList.get(i).getVoteCount();
                }

                // The option adapter is cached in the RecyclerView's tag. On reuse it receives the
                // new total and options through setNewData instead of a new adapter being built.
                Object voteOptionAdapterObj = fourVh.vote_options_rv.getTag();
                if (voteOptionAdapterObj != null && voteOptionAdapterObj instanceof NShowCardVoteOptionRvAdapter) {
                    final NShowCardVoteOptionRvAdapter rewardRvAdapter = (NShowCardVoteOptionRvAdapter) voteOptionAdapterObj;
                    // Passes the total, the viewer's userId and the post owner's id to the cached
                    // adapter.
                    rewardRvAdapter.setAraguments(totalVoteCount,userId, dataBean.getUserId());
                    rewardRvAdapter.setNewData(voteList);
                    sCVoteOptionRvAdapter = rewardRvAdapter;
                    fourVh.vote_options_rv.setAdapter(sCVoteOptionRvAdapter);
                } else {
                    // On first bind, the new adapter is created with the options and stored in the
                    // tag so later binds of this row can reuse it.
                    sCVoteOptionRvAdapter = new NShowCardVoteOptionRvAdapter(R.layout.n_item_child_lv_vote_options_layout, voteList);
                    fourVh.vote_options_rv.setTag(sCVoteOptionRvAdapter);
                    sCVoteOptionRvAdapter.setAraguments(totalVoteCount,userId, dataBean.getUserId());
                    fourVh.vote_options_rv.setAdapter(sCVoteOptionRvAdapter);
                }
            }

            // When the post has no options, both blocks above are skipped and the nested list
            // keeps whatever adapter and data it already had.
            if (sCVoteOptionRvAdapter != null) {
                // The item listener is replaced on each bind because the cached adapter serves
                // whichever post this row currently shows. It forwards the row position and the
                // tapped option index.
                sCVoteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                        if (listener != null) {
                            listener.onVoteOptionOperate(position, pos);
                        }
                    }
                });
            }

            // Same remaining-time calculation as the text PK layout, here with the total over all
            // options.
            long leftTime = DateUtils.parseTimeToLong2(dataBean.getEndDate()) - System.currentTimeMillis();
            setVoteTimeViewData(fourVh.vote_statistics_tv, leftTime, totalVoteCount);

            //设置灵魂标签
            int space = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));

                fourVh.appreciate_rv.setVisibility(View.VISIBLE);
                fourVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                fourVh.appreciate_rv.setAdapter(appreciateRvAdapter);
                //避免 appreciate_rv添加ItemDecoration多次
                if (fourVh.appreciate_rv.getTag() == null) {
                    fourVh.appreciate_rv.setTag(appreciateRvAdapter);
                    fourVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(space, space));
                }
            } else {
                fourVh.appreciate_rv.setVisibility(View.GONE);
            }


            int isZan = dataBean.getIsLike();
            if (isZan == 0) {
                fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isZan == 1) {//是否点赞 1 点赞 0反之
                fourVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // Selection-mode handling matches the text PK layout, including passing true so the
            // row cannot be picked in push-hot mode.
            if (isShowCheckBox) {
                fourVh.check_state_ibtn.setVisibility(View.VISIBLE);
                fourVh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(fourVh.check_state_ibtn, isHot, true, position);
            } else {
                fourVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (ownerUserId == userId) {//自己的帖子不显示更多操作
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
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            fourVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In push-hot mode taps are ignored for every row of this layout.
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

            fourVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });
            fourVh.share_rl.setOnClickListener(new View.OnClickListener() {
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
            fourVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });
            fourVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            //进入详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemType == SIX_ITEM_VIDEO_TYPE) {//视频类型
            // Video layout: the only one that shows the post's own category name and image, shows
            // the user level, and embeds a player.
            if(convertView == null){
                fiveVh = new FiveViewHolder();
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_video_layout,null);

                fiveVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                fiveVh.ball_pic_iv = (ImageView) view.findViewById(R.id.ball_pic_iv);
                fiveVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                fiveVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                fiveVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                fiveVh.video_item_player = (SampleCoverVideo) view.findViewById(R.id.video_item_player);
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
                fiveVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                fiveVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                fiveVh.brower_num_ll = (LinearLayout) view.findViewById(R.id.brower_num_ll);
                fiveVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                fiveVh.brower_num_tv = (TextView) view.findViewById(R.id.brower_num_tv);
                fiveVh.more_operate_ibtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
                fiveVh.is_topping_flag_iv = (ImageView) view.findViewById(R.id.is_topping_flag_iv);
                fiveVh.share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
                fiveVh.appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
                fiveVh.ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
                fiveVh.topic_type_ll = (LinearLayout)view.findViewById(R.id.topic_type_ll);
                fiveVh.ball_name_tv = (TextView) view.findViewById(R.id.ball_name_tv);
                fiveVh.topic_name_tv = (TextView) view.findViewById(R.id.topic_name_tv);

                view.setTag(fiveVh);
            }else{
                fiveVh = (FiveViewHolder) convertView.getTag();
                view = convertView;
            }

            fiveVh.toudou_ll.setVisibility(View.GONE);
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), fiveVh.avatar_civ);
                // The category image is loaded with default_pic_tcup passed as its fallback image.
                glideLoadUtils.glideLoad(context, dataBean.getCateImage(), fiveVh.ball_pic_iv, R.mipmap.default_pic_tcup);
            }
            fiveVh.nick_name_tv.setText(dataBean.getUsername());
            // LevelUtils writes the poster's level into level_tv; the other layouts do not set
            // level_tv.
            LevelUtils.setUserLevel(fiveVh.level_tv, dataBean.getLevel(), false);
            if (sortType == 1) {//表示按评论时间排序
                if (dataBean.getCommCounts() > 0) {//有评论则显示评价时间
                    String commentTimeStr = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    fiveVh.publish_time_tv.setText(commentTimeStr);
                } else {//无评论则显示发布时间
                    fiveVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                fiveVh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            if(isTop == 1){
                fiveVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            }else {
                fiveVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if(isHot == 1) {
                addIconForTitle(fiveVh.title_tv, dataBean.getTitle());
            }else {
                fiveVh.title_tv.setText(dataBean.getTitle());
            }

            fiveVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            fiveVh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            fiveVh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(fiveVh.bean_num_tv, dataBean.getCardBean());
            fiveVh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            fiveVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            // ball_name_tv and topic_name_tv are set here and again in the checks below, which
            // also blank them when the value is empty or "null".
            fiveVh.ball_name_tv.setText(dataBean.getCateName());
            fiveVh.topic_name_tv.setText(dataBean.getTagName());

            setForwardCommenZanCount(fiveVh.share_count_tv, fiveVh.evalu_tv, fiveVh.zan_operate_tv, dataBean);
            showOrHideBrowerNum(fiveVh.brower_num_ll, fiveVh.brower_num_tv, dataBean.getViewCount());

            // Unlike the vote layouts, the category slot shows the post's category name and hides
            // itself when there is none.
            final String mBallName = dataBean.getCateName();
            if (!TextUtils.isEmpty(mBallName) && !"null".equalsIgnoreCase(mBallName)) {
                fiveVh.ball_type_ll.setVisibility(View.VISIBLE);
                fiveVh.ball_name_tv.setText(mBallName);
            } else {
                fiveVh.ball_type_ll.setVisibility(View.GONE);
                fiveVh.ball_name_tv.setText("");
            }
            final String mTopicName = dataBean.getTagName();
            if (!TextUtils.isEmpty(mTopicName) && !"null".equalsIgnoreCase(mTopicName)) {
                fiveVh.topic_type_ll.setVisibility(View.VISIBLE);
                fiveVh.topic_name_tv.setText(mTopicName);
            } else {
                fiveVh.topic_type_ll.setVisibility(View.GONE);
                fiveVh.topic_name_tv.setText("");
            }
            //设置灵魂标签
            int space = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));

                fiveVh.appreciate_rv.setVisibility(View.VISIBLE);
                fiveVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                fiveVh.appreciate_rv.setAdapter(appreciateRvAdapter);
                if (fiveVh.appreciate_rv.getTag() == null) {
                    fiveVh.appreciate_rv.setTag(appreciateRvAdapter);
                    fiveVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(space, space));
                }
            } else {
                fiveVh.appreciate_rv.setVisibility(View.GONE);
            }

            // Rebinds the player for this row on every bind, since the player view is recycled
            // together with the row.
            initVideoPlayer(dataBean.getTitle(), dataBean.getVideo(), dataBean.getVideoImage(), fiveVh.video_item_player, position);

            int isZan = dataBean.getIsLike();
            if (isZan == 0) {
                fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isZan == 1) {//是否点赞 1 点赞 0反之
                fiveVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                fiveVh.check_state_ibtn.setVisibility(View.VISIBLE);
                fiveVh.more_operate_ibtn.setVisibility(View.GONE);
                // Passing false means a non-hot video post stays selectable in push-hot mode; no
                // other layout allows that.
                handlerCheckState(fiveVh.check_state_ibtn, isHot, false, position);
            } else {
                fiveVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (ownerUserId == userId) {//自己的帖子不显示更多操作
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
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });

            fiveVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only hot posts are blocked in push-hot mode here. This matches
                    // handlerCheckState, which, with isImgTag false, draws the disabled icon only
                    // when isHot is 1.
                    if (isHot == 1) {
                        if (isPushHot) return; //推荐状态下热门帖不可勾选
                    }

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
            fiveVh.share_rl.setOnClickListener(new View.OnClickListener() {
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
            fiveVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });
            fiveVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });

            //进入详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemType == SEVEL_ITEM_PK_PICTEXT) {//pk图文类型
            // Picture PK layout: two options, each with its own image, bound as left (index 0) and
            // right (index 1).
            if(convertView == null){
                sevenVh = new SevenViewHolder();
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_pk_layout,null);

                sevenVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                sevenVh.ball_pic_iv = (ImageView) view.findViewById(R.id.ball_pic_iv);
                sevenVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                sevenVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                sevenVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                sevenVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                sevenVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                sevenVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                sevenVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                sevenVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                sevenVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                sevenVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                sevenVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                sevenVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                sevenVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                sevenVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                sevenVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                sevenVh.brower_num_ll = (LinearLayout) view.findViewById(R.id.brower_num_ll);
                sevenVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                sevenVh.brower_num_tv = (TextView) view.findViewById(R.id.brower_num_tv);
                sevenVh.more_operate_ibtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
                sevenVh.is_topping_flag_iv = (ImageView) view.findViewById(R.id.is_topping_flag_iv);
                sevenVh.share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
                sevenVh.appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
                sevenVh.ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
                sevenVh.topic_type_ll = (LinearLayout) view.findViewById(R.id.topic_type_ll);
                sevenVh.ball_name_tv = (TextView) view.findViewById(R.id.ball_name_tv);
                sevenVh.topic_name_tv = (TextView) view.findViewById(R.id.topic_name_tv);
                sevenVh.left_pk_rl = (RelativeLayout) view.findViewById(R.id.left_pk_rl);
                sevenVh.right_pk_rl = (RelativeLayout) view.findViewById(R.id.right_pk_rl);
                sevenVh.left_pic_iv = (ImageView) view.findViewById(R.id.left_pic_iv);
                sevenVh.right_pic_iv = (ImageView) view.findViewById(R.id.right_pic_iv);
                sevenVh.left_answer_tv = (TextView) view.findViewById(R.id.left_answer_tv);
                sevenVh.right_answer_tv = (TextView) view.findViewById(R.id.right_answer_tv);
                sevenVh.vote_statistics_tv = (TextView) view.findViewById(R.id.vote_statistics_tv);
                sevenVh.left_go_vote_btv = (TextView) view.findViewById(R.id.left_go_vote_btv);
                sevenVh.right_go_vote_btv = (TextView) view.findViewById(R.id.right_go_vote_btv);
                sevenVh.left_progress_pb = (ProgressBar) view.findViewById(R.id.left_progress_pb);
                sevenVh.right_progress_pb = (ProgressBar) view.findViewById(R.id.right_progress_pb);
                sevenVh.left_vote_count_bll = (LinearLayout) view.findViewById(R.id.left_vote_count_bll);
                sevenVh.left_vote_duihao_iv = (ImageView) view.findViewById(R.id.left_vote_duihao_iv);
                sevenVh.left_vote_result_btv = (TextView) view.findViewById(R.id.left_vote_result_btv);
                sevenVh.right_vote_count_bll = (LinearLayout) view.findViewById(R.id.right_vote_count_bll);
                sevenVh.right_vote_duihao_iv = (ImageView) view.findViewById(R.id.right_vote_duihao_iv);
                sevenVh.right_vote_result_btv = (TextView) view.findViewById(R.id.right_vote_result_btv);

                view.setTag(sevenVh);
            }else{
                sevenVh = (SevenViewHolder) convertView.getTag();
                view = convertView;
            }

            sevenVh.toudou_ll.setVisibility(View.GONE);

            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), sevenVh.avatar_civ);
            }
            sevenVh.nick_name_tv.setText(dataBean.getUsername());

            if(isTop == 1){
                sevenVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            }else {
                sevenVh.is_topping_flag_iv.setVisibility(View.GONE);
            }

            if(isHot == 1) {
                addIconForTitle(sevenVh.title_tv, dataBean.getTitle());
            }else {
                sevenVh.title_tv.setText(dataBean.getTitle());
            }
            sevenVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1) {//表示按评论时间排序
                if (dataBean.getCommCounts() > 0) {//有评论则显示评价时间
                    String commentTimeStr = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    sevenVh.publish_time_tv.setText(commentTimeStr);
                } else {//无评论则显示发布时间
                    sevenVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                sevenVh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            sevenVh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            sevenVh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(sevenVh.bean_num_tv, dataBean.getCardBean());
            sevenVh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            sevenVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));
            setForwardCommenZanCount(sevenVh.share_count_tv, sevenVh.evalu_tv, sevenVh.zan_operate_tv, dataBean);
            showOrHideBrowerNum(sevenVh.brower_num_ll, sevenVh.brower_num_tv, dataBean.getViewCount());



            int totalVoteCount = 0;
            int leftAnswerCount = 0;
            int rightAnswerCount = 0;
            final List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                for (int i = 0; i < voteList.size(); i++) {
                    final CCShowCardInfo.DataBean.VoteBean vote = voteList.get(i);
                    if (i == 0) {//0表示左侧答案
                        leftAnswerCount = vote.getVoteCount();
                        sevenVh.left_answer_tv.setText(vote.getVoteContent());
                        // Option images are loaded with default_pic_tcup passed as the fallback
                        // image.
                        glideLoadUtils.glideLoad(context, vote.getVoteImage(), sevenVh.left_pic_iv, R.mipmap.default_pic_tcup);
                    } else if (i == 1) {//1 表示右侧答案
                        rightAnswerCount = vote.getVoteCount();
                        sevenVh.right_answer_tv.setText(vote.getVoteContent());
                        glideLoadUtils.glideLoad(context, vote.getVoteImage(), sevenVh.right_pic_iv, R.mipmap.default_pic_tcup);
                    }
                }

                // As in the text PK layout, only the first two options make up the total; 7 and 3
                // votes give 10.
                totalVoteCount = leftAnswerCount + rightAnswerCount;
            }

            long leftTime = DateUtils.parseTimeToLong2(dataBean.getEndDate()) - System.currentTimeMillis();
            setVoteTimeViewData(sevenVh.vote_statistics_tv, leftTime, totalVoteCount);

            // Each side swaps its vote button for its result block together with the other side,
            // depending on whether any option carries the user's vote.
            if (isAlreadyVote(voteList)) {//已投票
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

            // The bars are filled whether or not the user has voted, so the hidden result blocks
            // are kept current. 7 and 3 votes give 70 and 30.
            int percentBean = 0;
            for (int i = 0; i < voteList.size(); i++) {
                CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(i);

                if (totalVoteCount > 0) {
                    //两种颜色进度条，通过产签位置和个数来区分
                    percentBean = (voteBean.getVoteCount() * 100) / totalVoteCount;
                }

                if (i == 0) {//0表示左侧答案
                    // The check mark appears on the side the user picked and is hidden on the
                    // other.
                    if (voteBean.getUserVoteStatus() == 1) {//1表示用户已投票
                        sevenVh.left_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        sevenVh.left_vote_duihao_iv.setVisibility(View.GONE);
                    }
                    sevenVh.left_progress_pb.setProgress(percentBean);
                    // Shows the side's raw count followed by the n_vote_count text, for example 7
                    // and then that text.
                    sevenVh.left_vote_result_btv.setText(leftAnswerCount + context.getString(R.string.n_vote_count));

                } else if (i == 1) {//1 表示右侧答案

                    if (voteBean.getUserVoteStatus() == 1) {//1表示用户已投票
                        sevenVh.right_vote_duihao_iv.setVisibility(View.VISIBLE);
                    } else {
                        sevenVh.right_vote_duihao_iv.setVisibility(View.GONE);
                    }
                    sevenVh.right_progress_pb.setProgress(percentBean);
                    sevenVh.right_vote_result_btv.setText(rightAnswerCount + context.getString(R.string.n_vote_count));

                }
            }


            // Like the other vote layouts, the category slot shows the fixed vote label and icon.
            sevenVh.ball_type_ll.setVisibility(View.VISIBLE);
            sevenVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            sevenVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            final String mTopicName = dataBean.getTagName();
            if (!TextUtils.isEmpty(mTopicName) && !"null".equalsIgnoreCase(mTopicName)) {
                sevenVh.topic_type_ll.setVisibility(View.VISIBLE);
                sevenVh.topic_name_tv.setText(mTopicName);
            } else {
                sevenVh.topic_type_ll.setVisibility(View.GONE);
                sevenVh.topic_name_tv.setText("");
            }
            //设置灵魂标签
            int space = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));

                sevenVh.appreciate_rv.setVisibility(View.VISIBLE);
                sevenVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                sevenVh.appreciate_rv.setAdapter(appreciateRvAdapter);
                //避免 appreciate_rv添加ItemDecoration多次
                if (sevenVh.appreciate_rv.getTag() == null) {
                    sevenVh.appreciate_rv.setTag(appreciateRvAdapter);
                    sevenVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(space, space));
                }
            } else {
                sevenVh.appreciate_rv.setVisibility(View.GONE);
            }


            int isZan = dataBean.getIsLike();
            if (isZan == 0) {
                sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isZan == 1) {//是否点赞 1 点赞 0反之
                sevenVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            if (isShowCheckBox) {
                sevenVh.check_state_ibtn.setVisibility(View.VISIBLE);
                sevenVh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(sevenVh.check_state_ibtn, isHot, true, position);
            } else {
                sevenVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (ownerUserId == userId) {//自己的帖子不显示更多操作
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
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            sevenVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            sevenVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });
            sevenVh.share_rl.setOnClickListener(new View.OnClickListener() {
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
            sevenVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });
            sevenVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });
            // Each side button reports its index, 0 for left and 1 for right, through
            // onPKPicTextVote.
            sevenVh.left_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPKPicTextVote(position, 0);
                    }
                }
            });
            sevenVh.right_go_vote_btv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPKPicTextVote(position, 1);
                    }
                }
            });
            // In this layout, tapping the category slot also opens the topic detail, the same as
            // tapping the topic slot.
            sevenVh.ball_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });
            //进入详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });
        } else if (itemType == EIGHT_ITEM_VOTE_PICTEXT) {//投票图文类型
            // Picture vote layout with many options, each a picture option in a nested
            // RecyclerView.
            if(convertView == null){
                eightVh = new EightViewHolder();
                view = View.inflate(context, R.layout.n_item_lv_cc_showcard_pictext_multi_vote_layout,null);

                eightVh.avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
                eightVh.ball_pic_iv = (ImageView) view.findViewById(R.id.ball_pic_iv);
                eightVh.nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
                eightVh.level_tv = (TextView) view.findViewById(R.id.level_tv);
                eightVh.publish_time_tv = (TextView) view.findViewById(R.id.publish_time_tv);
                eightVh.title_tv = (TextView) view.findViewById(R.id.title_tv);
                eightVh.circle_flag_tv = (TextView) view.findViewById(R.id.circle_flag_tv);
                eightVh.share_ibtn = (ImageButton) view.findViewById(R.id.share_ibtn);
                eightVh.evalu_rl = (RelativeLayout) view.findViewById(R.id.evalu_rl);
                eightVh.evalu_tv = (TextView) view.findViewById(R.id.evalu_tv);
                eightVh.zan_rl = (RelativeLayout) view.findViewById(R.id.zan_rl);
                eightVh.zan_pic_iv = (ImageView) view.findViewById(R.id.zan_pic_iv);
                eightVh.zan_operate_tv = (TextView) view.findViewById(R.id.zan_operate_tv);
                eightVh.bean_num_tv = (TextView) view.findViewById(R.id.bean_num_tv);
                eightVh.toudou_ll = (LinearLayout) view.findViewById(R.id.toudou_ll);
                eightVh.check_state_ibtn = (ImageButton) view.findViewById(R.id.check_state_ibtn);
                eightVh.share_count_tv = (TextView) view.findViewById(R.id.share_count_tv);
                eightVh.brower_num_ll = (LinearLayout) view.findViewById(R.id.brower_num_ll);
                eightVh.see_count_tv = (TextView) view.findViewById(R.id.see_count_tv);
                eightVh.brower_num_tv = (TextView) view.findViewById(R.id.brower_num_tv);
                eightVh.more_operate_ibtn = (ImageButton) view.findViewById(R.id.more_operate_ibtn);
                eightVh.is_topping_flag_iv = (ImageView) view.findViewById(R.id.is_topping_flag_iv);
                eightVh.share_rl = (RelativeLayout) view.findViewById(R.id.share_rl);
                eightVh.appreciate_rv = (RecyclerView) view.findViewById(R.id.appreciate_rv);
                eightVh.ball_type_ll = (LinearLayout) view.findViewById(R.id.ball_type_ll);
                eightVh.topic_type_ll = (LinearLayout) view.findViewById(R.id.topic_type_ll);
                eightVh.ball_name_tv = (TextView) view.findViewById(R.id.ball_name_tv);
                eightVh.topic_name_tv = (TextView) view.findViewById(R.id.topic_name_tv);
                eightVh.vote_statistics_tv = (TextView) view.findViewById(R.id.vote_statistics_tv);
                eightVh.vote_options_rv = (RecyclerView) view.findViewById(R.id.vote_options_rv);

                view.setTag(eightVh);
            }else{
                eightVh = (EightViewHolder) convertView.getTag();
                view = convertView;
            }

            eightVh.toudou_ll.setVisibility(View.GONE);

            // Only the layout manager is added once here; no spacing decoration is added to this
            // nested list.
            if (eightVh.vote_options_rv.getLayoutManager() == null) {
                eightVh.vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
            }
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, dataBean.getUserPic(), eightVh.avatar_civ);
            }
            eightVh.nick_name_tv.setText(dataBean.getUsername());
            if(isTop == 1){
                eightVh.is_topping_flag_iv.setVisibility(View.VISIBLE);
            }else {
                eightVh.is_topping_flag_iv.setVisibility(View.GONE);
            }
            if(isHot == 1) {
                addIconForTitle(eightVh.title_tv, dataBean.getTitle());
            }else {
                eightVh.title_tv.setText(dataBean.getTitle());
            }

            eightVh.circle_flag_tv.setText(dataBean.getBarsFlag());
            if (sortType == 1) {//表示按评论时间排序
                if (dataBean.getCommCounts() > 0) {//有评论则显示评价时间
                    String commentTimeStr = DateUtils.formartShowCardTime(dataBean.getUpdateTime());
                    eightVh.publish_time_tv.setText(commentTimeStr);
                } else {//无评论则显示发布时间
                    eightVh.publish_time_tv.setText(dataBean.getCreateTime());
                }
            } else {
                eightVh.publish_time_tv.setText(dataBean.getCreateTime());
            }
            eightVh.evalu_tv.setText(StringUtils.formatNumber(dataBean.getCommCounts()));
            eightVh.zan_operate_tv.setText(StringUtils.formatNumber(dataBean.getCounts()));
            setRewardNumText(eightVh.bean_num_tv, dataBean.getCardBean());
            eightVh.share_count_tv.setText(StringUtils.formatNumber(dataBean.getShareCount()));
            eightVh.see_count_tv.setText(StringUtils.formatNumber(dataBean.getViewCount()));

            setForwardCommenZanCount(eightVh.share_count_tv, eightVh.evalu_tv, eightVh.zan_operate_tv, dataBean);
            showOrHideBrowerNum(eightVh.brower_num_ll, eightVh.brower_num_tv, dataBean.getViewCount());

            dataBean.getCateName();

            int totalVoteCount = 0;
            NSCMultiVotePicTextRvAdapter multiPicTextVoteAdapter = null;
            final List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
            if (voteList != null && voteList.size() > 0) {
                for (int i = 0; i < voteList.size(); i++) {
                    totalVoteCount += voteList.get(i).getVoteCount();
                }

                // Uses the same tag-cached adapter pattern as the vote layout, but this adapter
                // only takes the total.
                Object multiPicTextVoteObj = eightVh.vote_options_rv.getTag();
                if (multiPicTextVoteObj != null && multiPicTextVoteObj instanceof NSCMultiVotePicTextRvAdapter) {
                    final NSCMultiVotePicTextRvAdapter rewardRvAdapter = (NSCMultiVotePicTextRvAdapter) multiPicTextVoteObj;
                    rewardRvAdapter.setAraguments(totalVoteCount);
                    rewardRvAdapter.setNewData(voteList);
                    multiPicTextVoteAdapter = rewardRvAdapter;
                    eightVh.vote_options_rv.setAdapter(multiPicTextVoteAdapter);
                } else {
                    multiPicTextVoteAdapter = new NSCMultiVotePicTextRvAdapter(context, R.layout.n_item_rv_sc_pictext_multi_layout, voteList);
                    eightVh.vote_options_rv.setTag(multiPicTextVoteAdapter);
                    multiPicTextVoteAdapter.setAraguments(totalVoteCount);
                    eightVh.vote_options_rv.setAdapter(multiPicTextVoteAdapter);
                }
            }

            if (multiPicTextVoteAdapter != null) {
                // The three child ids are registered on every bind. Whichever of the three views
                // the option shows, a tap leads to the same onMultiPicTextVote call with the row
                // and option index.
                multiPicTextVoteAdapter.addChildClickViewIds(R.id.go_vote_btv, R.id.already_vote_bll, R.id.cannot_vote_btv);
                multiPicTextVoteAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                        int id = view.getId();
                        if (id == R.id.go_vote_btv || id == R.id.already_vote_bll || id == R.id.cannot_vote_btv) {
                            if (listener != null) {
                                listener.onMultiPicTextVote(position, pos);
                            }
                        }
                    }
                });
                // Tapping elsewhere on an option opens the post detail, the same as tapping the
                // row itself.
                multiPicTextVoteAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                        //进入详情
                        if (listener != null) {
                            listener.onDetail(position);
                        }
                    }
                });
            }

            // The total passed here is the sum over all options, as in the vote list layout.
            long leftTime = DateUtils.parseTimeToLong2(dataBean.getEndDate()) - System.currentTimeMillis();
            setVoteTimeViewData(eightVh.vote_statistics_tv, leftTime, totalVoteCount);

            eightVh.ball_type_ll.setVisibility(View.VISIBLE);
            eightVh.ball_name_tv.setText(context.getString(R.string.n_vote));
            eightVh.ball_pic_iv.setBackgroundResource(R.mipmap.n_sc_vote_type_icon);
            final String mTopicName = dataBean.getTagName();
            if (!TextUtils.isEmpty(mTopicName) && !"null".equalsIgnoreCase(mTopicName)) {
                eightVh.topic_type_ll.setVisibility(View.VISIBLE);
                eightVh.topic_name_tv.setText(mTopicName);
            } else {
                eightVh.topic_type_ll.setVisibility(View.GONE);
                eightVh.topic_name_tv.setText("");
            }
            //设置灵魂标签
            int space = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            String tags = dataBean.getTags();
            if (!TextUtils.isEmpty(tags) && !"null".equalsIgnoreCase(tags)) {
                List<SCAppreciateInfo> appreciateList = new ArrayList<>();
                appreciateList.addAll(convertAppreciateTags(tags));

                eightVh.appreciate_rv.setVisibility(View.VISIBLE);
                eightVh.appreciate_rv.setLayoutManager(new GridLayoutManager(context, 5, LinearLayoutManager.VERTICAL, false));
                ShowCardAppreciateRvAdapter2 appreciateRvAdapter = new ShowCardAppreciateRvAdapter2(context, appreciateList);
                eightVh.appreciate_rv.setAdapter(appreciateRvAdapter);
                //避免 appreciate_rv添加ItemDecoration多次
                if (eightVh.appreciate_rv.getTag() == null) {
                    eightVh.appreciate_rv.setTag(appreciateRvAdapter);
                    eightVh.appreciate_rv.addItemDecoration(new CommonItemDecoration(space, space));
                }
            } else {
                eightVh.appreciate_rv.setVisibility(View.GONE);
            }


            int isZan = dataBean.getIsLike();
            if (isZan == 0) {
                eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan);
            } else if (isZan == 1) {//是否点赞 1 点赞 0反之
                eightVh.zan_pic_iv.setBackgroundResource(R.mipmap.cc_zan_2);
            }

            // Selection mode works the same as in the other vote layouts, passing true to
            // handlerCheckState.
            if (isShowCheckBox) {
                eightVh.check_state_ibtn.setVisibility(View.VISIBLE);
                eightVh.more_operate_ibtn.setVisibility(View.GONE);
                handlerCheckState(eightVh.check_state_ibtn, isHot, true, position);
            } else {
                eightVh.check_state_ibtn.setVisibility(View.INVISIBLE);
                if (ownerUserId == userId) {//自己的帖子不显示更多操作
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
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreOperate(position);
                    }
                }
            });
            eightVh.check_state_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

            eightVh.avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onKaYouInfo(position);
                    }
                }
            });
            eightVh.share_rl.setOnClickListener(new View.OnClickListener() {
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
            eightVh.toudou_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTouDou(position);
                    }
                }
            });
            eightVh.topic_type_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTopicDetail(position);
                    }
                }
            });
            //进入详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onDetail(position);
                    }
                }
            });

        } else {
            // For a type outside the five handled above, the view is returned as it came in,
            // without binding.
            view = convertView;
        }
        return view;
    }

    /**
     * Returns true as soon as any option has userVoteStatus 1. A null or empty list counts as not
     * voted.
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteList) {
        if (voteList == null) {
            return false;
        }
        for (int i = 0; i < voteList.size(); i++) {
            if (voteList.get(i).getUserVoteStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Open votes, with leftTime above 0, show the total and the formatted remaining time through
     * the n_vote_statistics format string. Closed ones show the join count followed by the ended
     * label.
     */
    private void setVoteTimeViewData(TextView vote_statistics_tv, long leftTime, int totalVoteCount) {
        if (leftTime > 0) {//倒计时大于0
            String timeStr = DateUtils.formatMillToVote(leftTime);
            vote_statistics_tv.setText(context.getString(R.string.n_vote_statistics, totalVoteCount, timeStr));
        } else {
            // Every "0" character in the n_vote_join_num text is replaced with the total. With a
            // total of 12, each "0" in that text becomes "12".
            String nJoinNum = context.getString(R.string.n_vote_join_num).replace("0", "" + totalVoteCount);
            vote_statistics_tv.setText(nJoinNum + " " + context.getString(R.string.n_already_end));
        }
    }

    /**
     * Picks where the share, comment and like counts come from by cardType. Types 5 and 6 take the
     * share and comment counts from the attached tbNews record and the likes from the post; every
     * other type takes all three from the post. A missing tbNews leaves all three at 0.
     */
    private void setForwardCommenZanCount(TextView share_count_tv, TextView evalu_tv, TextView zan_operate_tv, CCShowCardInfo.DataBean picTextDataBean) {
        int forwardCount = 0;//转发数
        int commentCount = 0;//评论数
        int zanCount = 0;//赞数
        if (picTextDataBean.getCardType() == 5 || picTextDataBean.getCardType() == 6) {
            CCShowCardInfo.TbNewsData tbNews = picTextDataBean.getTbNews();
            if (tbNews != null) {
                forwardCount = tbNews.getShareCount();
                commentCount = tbNews.getCommCount();
                zanCount = picTextDataBean.getCounts();
            }
        } else {
            forwardCount = picTextDataBean.getShareCount();
            commentCount = picTextDataBean.getCommCounts();
            zanCount = picTextDataBean.getCounts();
        }

        // A zero count shows the matching action label instead of a number. Positive counts are
        // shown through String.valueOf without formatting, so 12000 appears as "12000".
        share_count_tv.setText((forwardCount > 0) ? String.valueOf(forwardCount) : context.getString(R.string.n_cc_forward));
        evalu_tv.setText((commentCount > 0) ? String.valueOf(commentCount) : context.getString(R.string.n_cc_comment));
        zan_operate_tv.setText((zanCount > 0) ? String.valueOf(zanCount) : context.getString(R.string.n_cc_zan));
    }



    /**
     * 初始化列表中的视频播放器
     */
    private void initVideoPlayer(final String title,final String videoUrl,final String coverUrl,
                                 final SampleCoverVideo coverVideo, final int position) {
        // Builds a new cover ImageView on each call and gives it to the player as its thumbnail.
        // Any exception during setup is caught and logged, so getView still returns the row.
        try {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (context != null) {
                Glide.with(context)
                        .load(coverUrl)
                        .into(imageView);
            }
            coverVideo.setThumbImageView(imageView);
            // The title is passed to the player, but the player's title view is hidden right
            // after.
            coverVideo.setUpLazy(videoUrl, true, null, null, title);
            //隐藏title
            coverVideo.getTitleTextView().setVisibility(View.GONE);
            //隐藏返回键
            coverVideo.getBackButton().setVisibility(View.GONE);

            View startButton = coverVideo.getStartButton();
            if(startButton instanceof ImageView){

                ((ImageView)startButton).setImageResource(R.mipmap.video_play);
            }

            //设置全屏按键功能
            coverVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coverVideo.startWindowFullscreen(context, false, true);
                }
            });
            //防止错位设置
            coverVideo.setPlayTag(TAG);
            // The row position, paired with the shared TAG, identifies which list row a player
            // belongs to when rows are recycled.
            coverVideo.setPlayPosition(position);
            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
            coverVideo.setAutoFullWithSize(true);
            //音频焦点冲突时是否释放
            coverVideo.setReleaseWhenLossAudio(false);
            //全屏动画
            coverVideo.setShowFullAnimation(false);
            //小屏时不触摸滑动
            coverVideo.setIsTouchWiget(false);
        } catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must stay equal to the number of layouts getItemViewType can return.
        return TOTAL_ITEM_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Chooses by cardType. 3 is video, and 4 is a vote whose layout comes from the voteType of
        // the first option only. cardType 4 with a first voteType of 2 returns 1, the vote list
        // layout. Anything else, including cardType 4 with no options or an unknown voteType,
        // falls through to BaseAdapter's default of 0, the text PK layout.
        Object itemObject = getItem(position);
        if(itemObject instanceof CCShowCardInfo.DataBean){
            CCShowCardInfo.DataBean info = (CCShowCardInfo.DataBean)itemObject;
            if(info.getCardType() == 3){//视频类型
                return SIX_ITEM_VIDEO_TYPE;
            }else if(info.getCardType() == 4){//投票贴类型
                List<CCShowCardInfo.DataBean.VoteBean> voteList = info.getVoteList();
                if(voteList != null && voteList.size() > 0){
                    int voteType = info.getVoteList().get(0).getVoteType();
                    if(voteType == 1){
                        return FOUR_ITEM_PK_TYPE;
                    }else if(voteType == 2){
                        return FIVE_ITEM_VOTE_TYPE;
                    }else if(voteType == 3){//pk图文类型
                        return SEVEL_ITEM_PK_PICTEXT;
                    }else if(voteType == 4){//投票图文类型
                        return EIGHT_ITEM_VOTE_PICTEXT;
                    }
                }
            }
        }
        return super.getItemViewType(position);
    }

    //推荐的样式待定
    private void handlerCheckState(ImageButton check_state_ibtn, int isHot, boolean isImgTag, int position) {
        // Draws the check icon for a row in selection mode. In push-hot mode, hot posts and every
        // layout passing isImgTag true get the disabled icon, and other rows show whether their
        // position is checked. Topping and delete modes just show membership. With none of the
        // three modes on, no icon is set and the button keeps its current image.
        if (isPushHot) {//处于推荐状态
            if (isHot == 1 || isImgTag) {//热门帖或图文帖不可勾选
                check_state_ibtn.setImageResource(R.mipmap.order_cannot_check);
            } else {
                if (!isCheck(position)) {
                    check_state_ibtn.setImageResource(R.mipmap.circle_pic_one);
                } else {
                    check_state_ibtn.setImageResource(R.mipmap.n_circle_checked_orange);
                }
            }
        } else {
            if (isTopping) {//处于置顶状态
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
     * 给可能是热门的帖子加个图标
     */
    private void addIconForTitle(TextView tv, String content) {
        // Prepends two spaces and turns the first into the hot image span, leaving the second as a
        // gap before the title, so "Hello" becomes the icon, a space, then "Hello". A null title
        // shows the text "null" after the icon, because of string concatenation.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        SpannableString spannableString = new SpannableString("  " + content);
        // The bounds are set to the drawable's intrinsic size because an image span draws at its
        // drawable's bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan2 span = new VerticalImageSpan2(drawable);
        // The range 0 to 1 covers exactly the first space.
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * A null list is ignored and the current data is kept. A non-null list replaces the reference,
     * and the checked positions are cleared because they indexed the old list.
     */
    public void replaceAll(List<CCShowCardInfo.DataBean> allDataList) {
        if (allDataList != null) {
            this.allDataList = allDataList;
            if (checkPositionList != null) {
                checkPositionList.clear();
            }
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        // Passing an int autoboxes it, so contains compares positions by value.
        if (checkPositionList.contains(position)) {
            return true;
        }
        return false;
    }

    private void check(int position) {
        // In topping mode a new check first drops any earlier one, so at most one position is
        // selected at a time; the other modes allow many.
        if (isTopping && checkPositionList.size() > 0) checkPositionList.clear();
        checkPositionList.add(position);
        // Redraws all rows, then reports the tapped position, the new selected count and true for
        // checked.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectedItemCount(position, getCheckPositionList().size(), true);
        }
    }

    private void uncheck(int position) {
        // When the position is not checked this does nothing, not even the listener callback.
        if (isCheck(position)) {
            // The cast to Integer makes List.remove(Object) remove by value. Calling remove(int)
            // would drop the entry at that index instead, so position 5 in a two-item list would
            // throw.
            checkPositionList.remove((Integer) position);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }


    /**
     * Toggles checkboxes without changing the topping, delete or push-hot flags, so a mode set by
     * the four-argument version stays in force. Any selection is cleared.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Sets all selection-mode flags together, then clears the selection so earlier picks never
     * carry into the new mode.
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

    public void clearAllChecked() {
        // Does nothing while checkboxes are hidden. Unlike check and uncheck, it sends no listener
        // callback.
        if (isShowCheckBox) {
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Always clears the selection first. In topping mode it returns right after, leaving nothing
     * selected and calling no notifyDataSetChanged on that path.
     */
    public void checkAll() {
        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        if (isTopping) return;

        // Otherwise every index from 0 to size-1 is added, so 4 rows give [0, 1, 2, 3]. No
        // push-hot filtering and no listener callback happen here.
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                checkPositionList.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }


    /**
     * 从字符串转成灵魂标签集合
     *
     * @param tags 逗号分隔的标签
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String tags) {
        // Builds the chip list: a leading item of type 2 with an empty name, then one type 1 item
        // per tag. "fast,strong" gives three items and "fast" alone gives two. String.split drops
        // trailing empty pieces, so "a," gives the start item plus "a"; "," alone gives an empty
        // array and thus an empty list; ",a" keeps an empty first tag.
        List<SCAppreciateInfo> dataList = new ArrayList<>();
        if (tags == null) return dataList;

        if (tags.contains(",")) {//逗号分隔
            String[] tagArray = tags.split(",");
            if (tagArray != null && tagArray.length > 0) {
                //首项为空名称的起始项
                SCAppreciateInfo startInfo = new SCAppreciateInfo();
                startInfo.setItemType(2);
                startInfo.setName("");
                dataList.add(startInfo);

                for (int i = 0; i < tagArray.length; i++) {
                    SCAppreciateInfo info = new SCAppreciateInfo();
                    info.setItemType(1);
                    info.setName(tagArray[i]);
                    dataList.add(info);
                }
            }
        } else {
            SCAppreciateInfo startInfo = new SCAppreciateInfo();
            startInfo.setItemType(2);
            startInfo.setName("");
            dataList.add(startInfo);

            SCAppreciateInfo info = new SCAppreciateInfo();
            info.setItemType(1);
            info.setName(tags);
            dataList.add(info);
        }
        return dataList;
    }

    public boolean isTopping() {
        return isTopping;
    }

    public void setListener(NIShowCardItemOperateListener listener) {
        this.listener = listener;
    }

    /**
     * Views of the vote list layout, looked up once per inflated row and reused through the row's
     * tag.
     */
    private class FourViewHolder{
        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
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
        LinearLayout brower_num_ll;
        TextView brower_num_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;//置顶标记

        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;
        TextView vote_question_tv;

        TextView vote_statistics_tv;
        /**
         * Its tag holds the option adapter that getView reuses across binds.
         */
        RecyclerView vote_options_rv;

        /**
         * Its tag is set once the chip spacing decoration has been added.
         */
        RecyclerView appreciate_rv;
        ImageView one_pic_iv, two_pic_iv, three_pic_iv, four_pic_iv;
        RelativeLayout share_rl;
    }

    /**
     * Views of the video layout, including the embedded player.
     */
    private class FiveViewHolder{
        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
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
        LinearLayout brower_num_ll;
        TextView brower_num_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;//置顶标记

        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;

        RecyclerView appreciate_rv;
        RelativeLayout share_rl;
        //视频播放
        SampleCoverVideo video_item_player;
    }

    /**
     * Views of the text PK layout, with one gray bar and one orange bar for the two answers.
     */
    private class ThreeViewHolder{

        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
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
        LinearLayout brower_num_ll;
        TextView brower_num_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;//置顶标记

        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;
        TextView vote_question_tv;

        TextView black_answer_tv;
        TextView orange_answer_tv;
        TextView vote_statistics_tv;

        /**
         * Shown until the user votes; pk_after_ll takes over once any option has userVoteStatus 1.
         */
        LinearLayout pk_before_ll;
        LinearLayout pk_after_ll;

        ProgressBar one_progress_pb;//黑色进度条
        ProgressBar two_progress_pb;//橙色进度条

        TextView orange_count_tv;
        TextView gray_count_tv;

        RecyclerView appreciate_rv;
        RelativeLayout share_rl;
    }

    /**
     * Views of the picture PK layout, split into a left side (option 0) and a right side (option
     * 1).
     */
    private class SevenViewHolder{

        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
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
        LinearLayout brower_num_ll;
        TextView brower_num_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;//置顶标记


        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;
        RelativeLayout left_pk_rl;
        RelativeLayout right_pk_rl;
        ImageView left_pic_iv;
        ImageView right_pic_iv;
        TextView left_answer_tv;
        TextView right_answer_tv;
        TextView vote_statistics_tv;
        /**
         * Vote buttons shown only before the user has voted on either side.
         */
        TextView left_go_vote_btv;
        TextView right_go_vote_btv;
        ProgressBar left_progress_pb;
        ProgressBar right_progress_pb;
        /**
         * Result block swapped with left_go_vote_btv according to the vote state.
         */
        LinearLayout left_vote_count_bll;

        ImageView left_vote_duihao_iv;
        TextView left_vote_result_btv;
        LinearLayout right_vote_count_bll;
        ImageView right_vote_duihao_iv;
        TextView right_vote_result_btv;


        RecyclerView appreciate_rv;
        RelativeLayout share_rl;
    }

    /**
     * Views of the picture vote layout, whose options live in vote_options_rv.
     */
    private class EightViewHolder{

        ImageView avatar_civ;
        ImageView ball_pic_iv;
        TextView nick_name_tv;
        TextView level_tv;
        TextView publish_time_tv;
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
        LinearLayout brower_num_ll;
        TextView brower_num_tv;
        ImageButton more_operate_ibtn;
        ImageView is_topping_flag_iv;//置顶标记

        LinearLayout ball_type_ll;
        LinearLayout topic_type_ll;
        TextView ball_name_tv;
        TextView topic_name_tv;
        TextView vote_statistics_tv;
        /**
         * Its tag caches the picture option adapter reused across binds.
         */
        RecyclerView vote_options_rv;

        RecyclerView appreciate_rv;
        ImageView one_pic_iv, two_pic_iv, three_pic_iv, four_pic_iv;
        RelativeLayout share_rl;
    }

}
