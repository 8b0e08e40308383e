package com.peldero.cyzsportscard.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description 圈子晒卡lv适配器
 */
public class NCircleShowCardLvAdatper2 extends BaseAdapter {
    private NIShowCardItemOperateListener2 listener;

    // 选中的项的位置集合
    private List<Integer> checkPositionList;

    /**
     * Mode flags that are exposed through the getters below. checkAll refuses to select rows while
     * isTopping is set.
     */
    private boolean isTopping;
    private boolean isDelete;
    private boolean isPushHot;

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
     * Selects every row by adding positions 0 to size-1 of allDataList. The old selection is
     * always dropped first, so in topping mode this only clears the selection and returns before
     * any redraw is requested.
     */
    public void checkAll() {
        if (checkPositionList != null) {
            checkPositionList.clear();
        }

        if (isTopping) {
            return;
        }

        // With three rows the list ends as [0, 1, 2]. An empty or null data list leaves the
        // selection empty, but the view is still told to refresh.
        if (allDataList != null && allDataList.size() > 0) {
            for (int i = 0; i < allDataList.size(); i++) {
                checkPositionList.add(i);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change the adapter's
     * selection directly.
     */
    public List<Integer> getCheckPositionList() {
        return checkPositionList;
    }

    // 全量数据
    private List<CCShowCardInfo.DataBean> allDataList;

    //数据转换-增值点标签
    private List<SCAppreciateInfo> convertAppreciateTags(String appreciateTags) {
        List<SCAppreciateInfo> tags = new ArrayList<>();

        if (appreciateTags == null) {
            return tags;
        }

        if (appreciateTags.contains(",")) {
            // String.split drops trailing empty pieces, so "a,b," still gives only a and b. A
            // string made only of commas gives zero pieces, and then the header is skipped too.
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
        ArrayList<String> urls = new ArrayList<>();

        if (!TextUtils.isEmpty(imageUrls)) {
            if (imageUrls.contains(",")) {
                // Trailing empty pieces are dropped by split, so "u1,u2," also gives two entries.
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
        int result = 0;
        if (!TextUtils.isEmpty(text) && text.contains(",")) {
            // "a,b" gives 1, "a,b,c" gives 2, "a,b,c,d" gives 3, and five or more pieces give 4.
            // "a," splits to one piece and gives 0.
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

    public void setListener(NIShowCardItemOperateListener2 listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 9;
    }

    /**
     * Caches one row layout's child views, so a recycled row is not searched again for its views.
     * A holder must only be reused with a row of the same view type, because each holder class
     * names a different set of views.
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
     * Holds only the outer row container and the frame that the ad content is placed in.
     */
    private class AdViewHolder {
        RelativeLayout content_rl;
        FrameLayout ad_content_fl;
    }

    /**
     * Same shared header and footer views as the other holders, plus the video player for the row.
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
     * Adds the vote question and two-sided bar. The before and after layouts exist separately so
     * one row can show either state.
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
     * Adds up to four fixed image slots and a list of vote options.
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
     * Has the same fields as EightViewHolder, but is a separate class so that each layout keeps
     * its own holder type.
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
     * Adds a list of pictures in place of a single image view.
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
     * Adds a single picture view to the shared fields.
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
     * Adds a left and a right side, each with its own image, vote button, count, result, tick
     * mark, progress bar and answer.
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
