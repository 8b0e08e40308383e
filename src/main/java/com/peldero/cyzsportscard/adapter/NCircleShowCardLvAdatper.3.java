package com.peldero.cyzsportscard.adapter;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the card feed. Each row's layout is chosen by getItemViewType, and a
 * selection mode (topping, delete or push-hot) tracks checked rows by position.
 */
public class NCircleShowCardLvAdatper extends BaseAdapter {

    private Context context;

    private boolean isTopping;
    private boolean isDelete;
    private boolean isPushHot;

    private boolean isShowCheckBox;

    private List<CCShowCardInfo.DataBean> allDataList;
    private NIShowCardItemOperateListener listener;

    /**
     * Holds adapter positions, not items, so it must be cleared whenever the list is replaced or
     * the mode changes. replaceAll and both isShowCheckBox overloads do this.
     */
    private List<Integer> checkPositionList;

    /**
     * Holders cache a row's child views so a recycled row skips view lookups. Each layout has its
     * own holder because its views differ.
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
        // A null or empty list counts as not voted; any entry with userVoteStatus 1 means the user
        // has voted.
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
        // Must stay above every value getItemViewType returns (currently 0 to 8). ListView keeps
        // recycled rows by type, so a type at or above this count breaks recycling.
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
        // A zero or negative end time is shown as already ended.
        if (voteEndTime > 0) {
            String endTime = DateUtils.formatMillToVote(voteEndTime);
            voteStatisticsTv.setText(context.getString(R.string.n_vote_statistics, voteCount, endTime));
        } else {
            String vote_join_num = context.getString(R.string.n_vote_join_num);
            // Every "0" character in the template is replaced. With a single "0" and voteCount 12,
            // that spot reads "12"; a template with several zeros would show the count in each
            // place.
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
        int shareCount = 0;
        int commCounts = 0;
        int counts = 0;
        int cardType = data.getCardType();
        // Types 5 and 6 wrap an article, so forward and comment counts come from tbNews while
        // likes stay on the card. With no tbNews, all three stay 0.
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
        // A zero count shows the action label instead of "0".
        forwardTv.setText(shareCount > 0 ? shareCount + "" : context.getString(R.string.n_cc_forward));
        commenTv.setText(commCounts > 0 ? commCounts + "" : context.getString(R.string.n_cc_comment));
        zanTv.setText(counts > 0 ? counts + "" : context.getString(R.string.n_cc_zan));
    }

    private void initVideoPlayer(String url, String cacheKey,
                                 String bitmapUrl,
                                 final SampleCoverVideo videoPlayer,
                                 int position) {
        // Any failure while setting up the player is only logged; the row still renders.
        try {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            if (context != null) {
                Glide.with(context)
                        .load(bitmapUrl)
                        .into(imageView);
            }

            videoPlayer.setThumbImageView(imageView);

            videoPlayer.setUpLazy(cacheKey, true, null, null, url);

            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);

            View startButton = videoPlayer.getStartButton();
            if (startButton instanceof ImageView) {
                ImageView startIv = (ImageView) startButton;
                startIv.setImageResource(R.mipmap.video_play);
            }

            videoPlayer.getFullscreenButton().setOnClickListener(v -> videoPlayer.startWindowFullscreen(context, false,
                    true));

            // The tag and position together identify this row's player, so position must be the
            // row's adapter position.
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
        Object object = getItem(position);
        if (object instanceof CCShowCardInfo.DataBean) {
            CCShowCardInfo.DataBean data = (CCShowCardInfo.DataBean) object;
            int cardType = data.getCardType();
            if (cardType == 2) {
                //图片
                String images = data.getImages();
                // A non-empty string without a comma is one image, type 0. split drops trailing
                // empty parts, so "a," also counts as one image.
                if (!TextUtils.isEmpty(images) && images.contains(",")) {
                    String[] oriImagesUrls = images.split(",");
                    if (oriImagesUrls != null) {
                        int imagesCount = oriImagesUrls.length;
                        // One image gives 0 and exactly four give 2; any other count, such as 2, 3
                        // or 5, gives 1.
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
                if (voteList != null && voteList.size() > 0) {
                    // Only the first entry's voteType picks the layout; types 1 to 4 map to 3, 4,
                    // 6 and 7. An empty list or any other voteType falls through to the default
                    // below.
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
                return 8;
            }else {
                return 0;
            }
        }
        // Reached for items that are not DataBean and for votes without a known type; BaseAdapter
        // returns 0 here.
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
        // Modes are tested in the order push-hot, topping, delete. With none set, the icon is left
        // as it was, which on a recycled row is the previous row's icon.
        if (isPushHot) {
            // In push-hot mode, an item with state 1, or one that already has a click listener,
            // shows the disabled icon whatever its selection.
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
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);

        //空两个空格用来占比用来放图片的位置
        SpannableString spannableString = new SpannableString("  " + title);
        // An ImageSpan draws within the drawable's bounds, which are empty until set; without this
        // the icon would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        VerticalImageSpan2 imageSpan = new VerticalImageSpan2(drawable);
        // The span covers only the first space; the second space stays as the gap between icon and
        // title.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleTv.setText(spannableString);
    }

    public void replaceAll(List<CCShowCardInfo.DataBean> elem) {
        // A null list is ignored, and the old data and selection stay. The list is kept by
        // reference, so later changes by the caller show up on the next refresh.
        if (elem != null) {
            allDataList = elem;
            if (checkPositionList != null) checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        if (checkPositionList.contains(position)) {
            //已选中
            return true;
        }
        return false;
    }

    private void check(int position) {
        // Topping allows one selection, so earlier picks are dropped first.
        if (isTopping) {
            //置顶只能单选，则包含之前的都取消
            if (checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
        }

        // There is no duplicate check, and uncheck removes only one occurrence, so only unchecked
        // positions should be passed here. The listener receives the new total after the refresh.
        checkPositionList.add(position);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelectedItemCount(position, getCheckPositionList().size(), true);
        }
    }

    private void uncheck(int position) {
        if (isCheck(position)) {
            //已选中，去除
            checkPositionList.remove(Integer.valueOf(position));
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(position, getCheckPositionList().size(), false);
            }
        }
    }

    /**
     * Keeps the current mode flags and only toggles visibility, dropping any selection.
     */
    public void isShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;

        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Mode flags are set before the refresh so rows redraw with the new mode's icons.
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
        // Does nothing while check boxes are hidden.
        if (isShowCheckBox) {
            //取消全选
            checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

    public void checkAll() {
        // Clears first so positions are not added twice. Topping is single-select, so in that mode
        // it returns with the selection emptied and before notifying. The listener is never called
        // from here.
        if (checkPositionList != null) checkPositionList.clear();

                //全选
                if (isTopping) return;

                if (allDataList != null && allDataList.size() > 0) {
                    // For example, five items give positions 0 to 4.
                    for (int i = 0; i < allDataList.size(); i++) {
                        checkPositionList.add(i);
                    }
                }
        notifyDataSetChanged();
    }

    public List<Integer> getCheckPositionList() {
        // Returns the live list, so changes made by the caller alter the selection directly.
        return checkPositionList;
    }

    /**
     * 转化string到List
     *
     * @param images
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String images) {
        List<SCAppreciateInfo> appreciateInfoList = new ArrayList<>();
        // Null gives an empty list. Otherwise the result starts with a type 2 entry with an empty
        // name, followed by one type 1 entry per name.
        if (images == null) return appreciateInfoList;
        String[] appreciateArray;
        if (images.contains(",")) {
            // For example, "a,b" gives the header, then "a", then "b". Trailing empty parts are
            // dropped, but a leading comma keeps an empty name.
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
            // An empty string still yields the header and one entry with an empty name.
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
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }
}
