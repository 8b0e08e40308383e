package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
import java.util.List;

/**
 * Feed adapter for show-card posts. Row layout depends on cardType and infoType, and a selection
 * mode supports topping, delete and push-hot actions.
 */
public class NCircleShowCardLvAdatper2 extends BaseAdapter {

    private Context context;
    private NIShowCardItemOperateListener2 listener;
    private boolean isFromCommunity;//展示所有标签信息
    private String videoTab;//防止播放混乱，在外层在定义对象
    private boolean isShowCheckBox;
    /**
     * Holds adapter positions, not item ids, so it is cleared whenever the data or the selection
     * mode changes.
     */
    private List<Integer> checkPositionList;
    private boolean isAdmin;//管理员权限
    private boolean isTopping;//现在展示的是topping,多选变单选
    private boolean isDelete;//现在展示的是delete,多选
    private boolean isPushHot;//现在展示的是推送热贴，多选必须属性类型

    /**
     * A count of zero or below shows the label text instead of a number.
     */
    private void setRewardNumText(TextView tv_desc_reward, int rewardNum) {
        if (rewardNum > 0) {
            tv_desc_reward.setText(StringUtils.formatNumber(rewardNum));
        } else {
            tv_desc_reward.setText(context.getString(R.string.n_shang));
        }
    }

    /**
     * Only admins see the count, and it shows checkCount.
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
     * The literal text "null", in any case, counts as empty, the same as a null or empty string.
     * The group is hidden only when both values are empty.
     */
    private void showOrHideBallTypeTagBrowerViewGroup(String ballType, String saleType, ViewGroup fvbtt) {
        boolean isNeedShowBallType = false;//是否需要显示ballType seriesTitle
        boolean isNeedShowSaleType = false;//是否需要显示SaleType  SeriesTitle
        if (!TextUtils.isEmpty(ballType) && !"null".equalsIgnoreCase(ballType)) {
            isNeedShowBallType = true;
        }
        if (!TextUtils.isEmpty(saleType) && !"null".equalsIgnoreCase(saleType)) {
            isNeedShowSaleType = true;
        }
        if (!isNeedShowBallType && !isNeedShowSaleType) {//如果ballType seriesTitle  saletype seriesTitle 都不需要显示的话直接隐藏外层（线性布局）viewGroup
            fvbtt.setVisibility(View.GONE);
        } else {
            fvbtt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Type 1 always shows the official badge and type 2 always hides the view. For other types
     * this method does not set visibility.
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

    private void handlerReward(View rlLayout, boolean showRewardCount, int guessAnswer) {
        if (!showRewardCount) {
            rlLayout.setVisibility(View.GONE);
        } else {
            rlLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * guessAnswer 2 hides the bottom operation bar; any other value shows it.
     */
    private void showOrHideBottomOperateView(int guessAnswer, View ll_bottom_opearate) {
        if (guessAnswer == 2) {
            ll_bottom_opearate.setVisibility(View.GONE);
        } else {
            ll_bottom_opearate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the grid for the image area from the code returned by getItemType. Codes 0 to 4 map
     * to: one vertical column with no spacing, 2 columns with horizontal spacing, 3 columns with
     * horizontal spacing, 2 columns with spacing both ways, and 3 columns with spacing both ways.
     * Any other code keeps the recycled view's previous layout manager and decoration.
     */
    private void changeRVLayoutManageAndDecrotion(CCShowCardInfo.DataBean item, RecyclerView iv_gallery) {
        if (item == null) {
            return;
        }
        int imagsSize = getItemType(item.getImages());
        if (imagsSize == 0) {//表示只有一张图，或是没有
            iv_gallery.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // Rows are recycled, so the old decoration goes before a new one is added. Otherwise
            // spacing would stack on each rebind. Only index 0 is removed, so this keeps one
            // decoration only while this method is the only one adding them.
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

    private void changeLableTypeShowState(TextView labletype, CCShowCardInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        // The text is set even when the label is hidden.
        if (isFromCommunity) {
            labletype.setVisibility(View.VISIBLE);
        } else {
            labletype.setVisibility(View.GONE);
        }
        labletype.setText(getLableType(dataBean.getCardType(), dataBean.getInfoType()));
    }

    /**
     * True if any option has userVoteStatus 1. A null list counts as not voted.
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

    private void setVoteTimeViewData(TextView tv_vote_rule_time, long endTime, int totalVote) {
        // An endTime of zero or below is treated as a finished vote.
        if (endTime > 0) {
            String endTimeStr = DateUtils.formatMillToVote(endTime);//距离投票结束时间
            tv_vote_rule_time.setText(context.getString(R.string.n_vote_statistics, totalVote, endTimeStr));
        } else {
            // Every "0" character in the resource string is replaced, not only a placeholder. For
            // example, with totalVote 12 each "0" becomes "12".
            String string = context.getString(R.string.n_vote_join_num).replace("0", totalVote + "");
            tv_vote_rule_time.setText(string + " " + context.getString(R.string.n_already_end));
        }
    }

    private void setForwardCommenZanCount(TextView tv_forward, TextView flowPresenter, TextView tv_zan, CCShowCardInfo.DataBean dataBean) {
        int forwardCount = 0;
        int commCount = 0;
        int zanCount = 0;
        // News cards 5 and 6 take share and comment counts from tbNews. If tbNews is null, all
        // three counts stay 0 and the label texts show. Card type 7 uses the post's own counts.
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
            svhotvideo.setThumbImageView(imageView);
// 增加title
            svhotvideo.setUpLazy(videoUrl, true, null, null, tvName);
//隐藏title
            svhotvideo.getTitleTextView().setVisibility(View.GONE);
//隐藏返回键
            svhotvideo.getBackButton().setVisibility(View.GONE);
            View startButton = svhotvideo.getStartButton();
            // The play icon is reset only when the player is idle, so a recycled row that is
            // playing keeps its current icon.
            if ((startButton instanceof ImageView) && !svhotvideo.isInPlayingState()) {
                ImageView startImageButton = (ImageView) startButton;
                startImageButton.setImageResource(R.mipmap.video_play);
            }
            //设置全屏按键功能
            svhotvideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Returns an empty string for combinations not listed here.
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
            // For card type 3, only infoType 3 is community; everything else is official.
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
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes allDataList is set and the position is in range.
        return allDataList.get(position);
    }

    /**
     * View types used: 0 image or video post, 1, 2, 4, 5 vote posts by voteType 1 to 4, 3 card
     * type 3, 6 news, 7 infoType 5 purchase post, 8 ad. Anything else, including a type-2 post
     * with no images or a vote post with an empty list, falls back to BaseAdapter's type 0.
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
                    // Only the first option's voteType decides the layout for the whole vote.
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


    private void handlerCheckState(ImageButton cb_checkbox, int guessAnswer, boolean showRewardCount, int type, int position) {
        // Push-hot mode takes priority over topping and delete. When none of the three is set, the
        // icon is left as it was.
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
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);//得到drawable对象，即所要插入的图片  
        // Two leading spaces: the icon replaces the first character, and the second separates it
        // from the title. A null title still renders, as "null".
        SpannableString spannableString = new SpannableString("  " + title);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//给插入的图片设置大小，这句话必须加，否则不显示  
        ImageSpan imgSpan = new VerticalImageSpan2(drawable);
        spannableString.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTv.setText(spannableString);
    }

    private List<CCShowCardInfo.DataBean> allDataList;

    /**
     * A null list is ignored and the old data stays. A new list clears the selection, because the
     * stored positions belonged to the old rows.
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
        // Positions are stored boxed, so this matches by Integer value.
        if (checkPositionList.contains(position)) {
            return true;
        } else {
            return false;
        }
    }

    //选中的条目集合
    private void check(int selectedPosition) {
        // Topping allows one selection, so the list is emptied before adding. The listener always
        // receives the count after the change.
        if (isTopping) {//置顶只能单选
            if (checkPositionList.size() > 0) {
                checkPositionList.clear();
            }
            checkPositionList.add(selectedPosition);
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
            // The cast makes this remove(Object), removing the value. Without it, remove(int)
            // would treat the position as an index.
            checkPositionList.remove((Integer) selectedPosition);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectedItemCount(selectedPosition, getCheckPositionList().size(), false);
            }
        }
    }

    //checkbox显示
    public void isShowCheckBox(boolean isShow) {

        // This overload changes visibility only and keeps the current topping, delete and push-hot
        // flags. Selections are always dropped.
        isShowCheckBox = isShow;
        if (checkPositionList != null && checkPositionList.size() > 0) {
            checkPositionList.clear();
        }
        notifyDataSetChanged();
    }

    //checkbox显示
    public void isShowCheckBox(boolean isShow, boolean isTopping, boolean isDelete, boolean isPushHot) {
        // Switching mode drops existing selections, since the rules differ per mode: topping
        // allows one, and push-hot disables some rows.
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
        // Does nothing while checkboxes are hidden. The listener is not told about the cleared
        // count.
        if (isShowCheckBox) {
            this.checkPositionList.clear();
            notifyDataSetChanged();
        }
    }

}
