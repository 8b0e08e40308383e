package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NSCMultiVotePicTextRvAdapter;
import com.peldero.cyzsportscard.adapter.NShowCardVoteOptionRvAdapter;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

/**
 * 晒卡圈详情（晒卡圈）
 */
public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {

    private ScrollView scrollview;
    private RelativeLayout parent_rl;
    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;
    private LinearLayout top_content_ll;//晒卡内容

    private RelativeLayout user_zhuye_rl;//用户信息
    private ImageView avatar_civ;//头像
    private TextView nick_name_tv;//昵称
    private TextView level_tv;//用户等级
    private TextView gov_icon_tv;//官方标识
    private TextView focus_state_tv;//关注状态
    private TextView publish_time_tv;//时间戳

    private View hot_comm_layout;//热门评论部分 id:hot_comm_layout
    private ImageView hot_comm_avatar_civ;//用户头像
    private TextView hot_comm_nick_name_tv;//用户昵称
    private TextView hot_comm_level_tv;//用户等级
    private ImageView hot_comment_iv;//热门评论包icon
    private RelativeLayout hot_comm_finger_zan_rl;//评论点赞
    private ImageView hot_comm_finger_zan_iv;//评论点赞图标
    private TextView hot_comm_zan_count_tv;//评论点赞量
    private ImageButton hot_comm_delete_comment_ibtn;//删除评论
    private TextView hot_comm_fans_num_tv;//评论用户粉丝数量
    private TextView hot_comm_content_tv;//评论内容
    private ListView hot_comm_reply_content_lv;//评论回复列表
    private TextView hot_comm_total_reply_count_tv;//总共评论数量

    private LinearLayout nodata_ll;//暂无评论
    private LinearLayout bottom_operate_ll;//写评论

    private TextView topic_name_tv;
    private TextView content_tv;
    private TextView vote_question_tv;//投票问题标题
    private RecyclerView vote_options_rv;//投票子选项
    private LinearLayout reward_and_rank_ll;//活动ll
    private LinearLayout ball_tag_brower_ll;//铁甲ll
    private LinearLayout reward_beans_ll;//悬赏ll
    private TextView reward_beans_num_tv;//悬赏豆数
    private TextView two_user_name_tv;
    private TextView one_user_name_tv;
    private TextView three_user_name_tv;
    private RelativeLayout evalu_rl;
    private TextView see_all_randing_tv;//查看所有打赏
    private LinearLayout comment_nodata_ll;
    private TextView share_count_tv;

    private View applycard_include;
    private TextView applycard_price_tv;//申请列表价格
    private TextView audit_state_tv;
    private TextView circle_flag_tv;//同步的图文标志
    private ImageButton share_ibtn;
    private TextView evalu_tv;

    private ListView comment_listview;//评论列表
    private View divider_view;//分割线
    private View long_divider_view;//分割线
    private View short_divider_view;//分割线
    private RecyclerView appreciate_rv;//打赏列表

    private LinearLayout topic_type_ll;//话题标签
    private LinearLayout ball_type_ll;//铁甲icon
    private ImageView ball_pic_iv;//铁甲图标
    private TextView ball_name_tv;//铁甲名称
    private LinearLayout brower_num_ll;//话题标签下，浏览量
    private TextView brower_num_tv;//浏览量
    private TextView circel_title_tv;//标题
    private TextView one_bean_num_tv, two_bean_num_tv, three_bean_num_tv;//投豆量
    private ImageView one_user_pic_civ, two_user_pic_civ, three_user_pic_civ;//投豆用户头像
    private LinearLayout toudou_ll;//投豆布局
    private TextView toudou_randing_tv, toudou_num_tv;
    private TextView hot_comment_num_tv;

    private Banner banner;
    private DrawableIndicator indicator;
    private ImageView temp_banner_bg_iv;
    private RecyclerView multi_pt_vote_options_rv;//多项投票子选项
    private TextView multi_pt_vote_statistics_tv;//多项投票统计

    private View sc_pics_include;
    private View sc_pk_include;
    private View sc_votes_include;
    private View sc_pk_pictext_include;
    private View sc_multi_pictext_vote_include;

    private NShowCardVoteOptionRvAdapter voteOptionRvAdapter;//子投票项目adapter

    private NSCMultiVotePicTextRvAdapter multiVotePicTextRvAdapter;//图文混合多项投票adapter
    private RelativeLayout one_pk_rl,two_pk_rl;
    private TextView pk_vote_question_tv;
    private TextView black_answer_tv,orange_answer_tv;
    private TextView orange_count_tv,gray_count_tv;
    private TextView pk_vote_statistics_tv;
    private ProgressBar one_progress_pb,two_progress_pb;
    private LinearLayout pk_before_ll,pk_after_ll;

    private RelativeLayout pk_pt_left_rl,pk_pt_right_rl;
    private TextView pk_pt_left_answer_tv,pk_pt_right_answer_tv;
    private ImageView pk_pt_left_pic_iv,pk_pt_right_pic_iv;
    private TextView pk_pt_left_go_vote_btv,pk_pt_right_go_vote_btv;
    private ProgressBar pk_pt_left_progress_pb,pk_pt_right_progress_pb;
    private LinearLayout pk_pt_left_vote_count_bll,pk_pt_right_vote_count_bll;
    private ImageView pk_pt_left_vote_duihao_iv,pk_pt_right_vote_duihao_iv;
    private TextView pk_pt_left_vote_result_btv,pk_pt_right_vote_result_btv;
    private TextView pk_pt_vote_statistics_tv;
    private RelativeLayout pk_pt_left_vote_or_result_rl,pk_pt_right_vote_or_result_rl;

    /**
     * Binds every view this screen uses and sets up the vote, multi-vote and reward lists. It must
     * run before any data is shown, because the later steps write to these fields without null
     * checks.
     */
    private void initView() {
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);//根布局
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);//刷新
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);//返回
        user_zhuye_rl = (RelativeLayout) findViewById(R.id.user_zhuye_rl);//用户信息
        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);//用户头像
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);//昵称
        level_tv = (TextView) findViewById(R.id.level_tv);//用户等级
        gov_icon_tv = (TextView) findViewById(R.id.gov_icon_tv);//官方标识
        focus_state_tv = (TextView) findViewById(R.id.focus_state_tv);//关注状态
        publish_time_tv = (TextView) findViewById(R.id.publish_time_tv);//发布时间
        toudou_randing_tv = (TextView) findViewById(R.id.toudou_randing_tv);//投豆榜单
        see_all_randing_tv = (TextView) findViewById(R.id.see_all_randing_tv);//查看所有打赏
        one_user_pic_civ = (ImageView) findViewById(R.id.one_user_pic_civ);//头像
        two_user_pic_civ = (ImageView) findViewById(R.id.two_user_pic_civ);
        three_user_pic_civ = (ImageView) findViewById(R.id.three_user_pic_civ);
        one_bean_num_tv = (TextView) findViewById(R.id.one_bean_num_tv);//豆子数量
        two_bean_num_tv = (TextView) findViewById(R.id.two_bean_num_tv);
        three_bean_num_tv = (TextView) findViewById(R.id.three_bean_num_tv);
        one_user_name_tv = (TextView) findViewById(R.id.one_user_name_tv);//用户名称
        two_user_name_tv = (TextView) findViewById(R.id.two_user_name_tv);
        three_user_name_tv = (TextView) findViewById(R.id.three_user_name_tv);
        toudou_ll = (LinearLayout) findViewById(R.id.toudou_ll);//投豆部局
        toudou_num_tv = (TextView) findViewById(R.id.toudou_num_tv);//投豆数量
        hot_comment_num_tv = (TextView) findViewById(R.id.hot_comment_num_tv);//评论量
        comment_nodata_ll = (LinearLayout) findViewById(R.id.comment_nodata_ll);
        comment_listview = (ListView) findViewById(R.id.comment_listview);//评论列表
        write_comment_ll = (LinearLayout) findViewById(R.id.write_comment_ll);//写评论
        share_ibtn = (ImageButton) findViewById(R.id.share_ibtn);//分享
        evalu_rl = (RelativeLayout) findViewById(R.id.evalu_rl);//评论
        zan_rl = (RelativeLayout) findViewById(R.id.zan_rl);//点赞
        zan_pic_iv = (ImageView) findViewById(R.id.zan_pic_iv);//点赞icon
        evalu_tv = (TextView) findViewById(R.id.evalu_tv);//评论量
        zan_operate_tv = (TextView) findViewById(R.id.zan_operate_tv);//点赞量
        share_count_tv = (TextView) findViewById(R.id.share_count_tv);//分享量

        hot_comm_layout = findViewById(R.id.hot_comm_layout);//热门评论包layout
        hot_comm_avatar_civ = (ImageView) findViewById(R.id.hot_comm_avatar_civ);//评论者头像
        hot_comm_nick_name_tv = (TextView) findViewById(R.id.hot_comm_nick_name_tv);//评论者昵称
        hot_comm_level_tv = (TextView) findViewById(R.id.hot_comm_level_tv);//评论者等级
        hot_comment_iv = (ImageView) findViewById(R.id.hot_comment_iv);//评论包
        hot_comm_finger_zan_rl = (RelativeLayout) findViewById(R.id.finger_zan_rl);//评论点赞包
        hot_comm_finger_zan_iv = (ImageView) findViewById(R.id.finger_zan_iv);//评论点赞图标
        hot_comm_zan_count_tv = (TextView) findViewById(R.id.zan_count_tv);//评论点赞量
        hot_comm_delete_comment_ibtn = (ImageButton) findViewById(R.id.delete_comment_ibtn);//删除评论
        hot_comm_fans_num_tv = (TextView) findViewById(R.id.hot_comm_fans_num_tv);//粉丝数量
        hot_comm_content_tv = (TextView) findViewById(R.id.hot_comm_content_tv);//评论内容
        hot_comm_reply_content_lv = (ListView) findViewById(R.id.reply_content_lv);//评论的回复列表
        hot_comm_total_reply_count_tv = (TextView) findViewById(R.id.total_reply_count_tv);//共几条评论
        short_divider_view = findViewById(R.id.short_divider_view);//短分割线
        long_divider_view = findViewById(R.id.long_divider_view);//长分割线
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);//暂无评论
        bottom_operate_ll = (LinearLayout) findViewById(R.id.bottom_operate_ll);
        divider_view = findViewById(R.id.bottom_divider_view);
        appreciate_rv = (RecyclerView) findViewById(R.id.appreciate_rv);//打赏用户包
        brower_num_ll = (LinearLayout) findViewById(R.id.brower_num_ll);//浏览量包
        brower_num_tv = (TextView) findViewById(R.id.brower_num_tv);//浏览量
        topic_type_ll = (LinearLayout) findViewById(R.id.topic_type_ll);//话题标签
        ball_type_ll = (LinearLayout) findViewById(R.id.ball_type_ll);//铁甲包
        ball_pic_iv = (ImageView) findViewById(R.id.ball_pic_iv);//铁甲图标
        ball_name_tv = (TextView) findViewById(R.id.ball_name_tv);//铁甲名称
        topic_name_tv = (TextView) findViewById(R.id.topic_name_tv);//话题名称
        reward_and_rank_ll = (LinearLayout) findViewById(R.id.reward_and_rank_ll);//活动
        ball_tag_brower_ll = (LinearLayout) findViewById(R.id.ball_tag_brower_ll);//铁甲包
        circel_title_tv = (TextView) findViewById(R.id.circel_title_tv);//图文标题
        circle_flag_tv = (TextView) findViewById(R.id.circle_flag_tv);//同步到图文
        content_tv = (TextView) findViewById(R.id.content_tv);//圈详情文字内容
        top_content_ll = (LinearLayout) findViewById(R.id.top_content_ll);//晒卡内容
        reward_beans_ll = (LinearLayout) findViewById(R.id.reward_beans_ll);//悬赏
        reward_beans_num_tv = (TextView) findViewById(R.id.reward_beans_num_tv);//悬赏x豆
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        temp_banner_bg_iv = (ImageView) findViewById(R.id.temp_banner_bg_iv);
        appreciate_rv = (RecyclerView) findViewById(R.id.appreciate_rv);//打赏用户包
        sc_pics_include = findViewById(R.id.sc_pics_include);//带图晒卡

        /**pk模式 include*/
        sc_pk_include = findViewById(R.id.sc_pk_include);
        sc_votes_include = findViewById(R.id.sc_votes_include);
        sc_pk_pictext_include = findViewById(R.id.sc_pk_pictext_include);
        sc_multi_pictext_vote_include = findViewById(R.id.sc_multi_pictext_vote_include);

        one_pk_rl = (RelativeLayout) findViewById(R.id.one_pk_rl);
        two_pk_rl = (RelativeLayout) findViewById(R.id.two_pk_rl);

        pk_vote_question_tv = (TextView) findViewById(R.id.pk_vote_question_tv);
        orange_count_tv = (TextView) findViewById(R.id.orange_count_tv);
        gray_count_tv = (TextView) findViewById(R.id.gray_count_tv);
        pk_vote_statistics_tv = (TextView) findViewById(R.id.pk_vote_statistics_tv);

        one_progress_pb = (ProgressBar) findViewById(R.id.one_progress_pb);
        two_progress_pb = (ProgressBar) findViewById(R.id.two_progress_pb);
        black_answer_tv = (TextView) findViewById(R.id.black_answer_tv);
        orange_answer_tv = (TextView) findViewById(R.id.orange_answer_tv);
        pk_before_ll = (LinearLayout) findViewById(R.id.pk_before_ll);
        pk_after_ll = (LinearLayout) findViewById(R.id.pk_after_ll);

        /**图片文字对比模式 include*/
        pk_pt_left_rl = (RelativeLayout) findViewById(R.id.pk_pt_left_rl);
        pk_pt_right_rl = (RelativeLayout) findViewById(R.id.pk_pt_right_rl);
        pk_pt_left_pic_iv = (ImageView) findViewById(R.id.pk_pt_left_pic_iv);
        pk_pt_right_pic_iv = (ImageView) findViewById(R.id.pk_pt_right_pic_iv);
        pk_pt_left_answer_tv = (TextView) findViewById(R.id.pk_pt_left_answer_tv);
        pk_pt_right_answer_tv = (TextView) findViewById(R.id.pk_pt_right_answer_tv);
        pk_pt_left_go_vote_btv = (TextView) findViewById(R.id.pk_pt_left_go_vote_btv);
        pk_pt_right_go_vote_btv = (TextView) findViewById(R.id.pk_pt_right_go_vote_btv);
        pk_pt_left_progress_pb = (ProgressBar) findViewById(R.id.pk_pt_left_progress_pb);
        pk_pt_right_progress_pb = (ProgressBar) findViewById(R.id.pk_pt_right_progress_pb);
        pk_pt_left_vote_count_bll = (LinearLayout) findViewById(R.id.pk_pt_left_vote_count_bll);
        pk_pt_left_vote_duihao_iv = (ImageView) findViewById(R.id.pk_pt_left_vote_duihao_iv);
        pk_pt_left_vote_result_btv = (TextView) findViewById(R.id.pk_pt_left_vote_result_btv);
        pk_pt_right_vote_count_bll = (LinearLayout) findViewById(R.id.pk_pt_right_vote_count_bll);
        pk_pt_right_vote_duihao_iv = (ImageView) findViewById(R.id.pk_pt_right_vote_duihao_iv);
        pk_pt_right_vote_result_btv = (TextView) findViewById(R.id.pk_pt_right_vote_result_btv);
        pk_pt_vote_statistics_tv = (TextView) findViewById(R.id.pk_pt_vote_statistics_tv);
        pk_pt_left_vote_or_result_rl = (RelativeLayout) findViewById(R.id.pk_pt_left_vote_or_result_rl);
        pk_pt_right_vote_or_result_rl = (RelativeLayout) findViewById(R.id.pk_pt_right_vote_or_result_rl);

        applycard_include = findViewById(R.id.applycard_include);
        applycard_price_tv = (TextView) findViewById(R.id.applycard_price_tv);//申请列表价格
        multi_pt_vote_options_rv = (RecyclerView) findViewById(R.id.multi_pt_vote_options_rv);
        multi_pt_vote_statistics_tv = (TextView) findViewById(R.id.multi_pt_vote_statistics_tv);
        vote_question_tv = (TextView) findViewById(R.id.vote_question_tv);//投票标题
        vote_options_rv = (RecyclerView) findViewById(R.id.vote_options_rv);//投票子项目
        vote_statistics_tv = (TextView) findViewById(R.id.vote_statistics_tv);//投票具体统计
        /**投票子项目列表*/
        vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
        // getDimension returns pixels as a float, and the cast drops the fraction, so 12.75px
        // becomes 12.
        int temp_lv_margin = (int) context.getResources().getDimension(R.dimen.qb_px_12);
        vote_options_rv.addItemDecoration(new CommonItemDecoration(0, temp_lv_margin));
        // The single-vote adapter is created only if none exists yet. The multi-vote adapter below
        // is rebuilt on every call instead.
        if(voteOptionRvAdapter == null){
            // Both vote adapters are constructed with the same allVoteList field, so that one list
            // feeds both vote layouts.
            voteOptionRvAdapter = new NShowCardVoteOptionRvAdapter(R.layout.n_item_child_lv_vote_options_layout,allVoteList);
            vote_options_rv.setAdapter(voteOptionRvAdapter);
        }
        /**打赏信息列表*/
        int temp_spacing = (int) getResources().getDimension(R.dimen.qb_px_10);
        // The reward list is a vertical grid of 4 columns, so 9 rewarders fill 3 rows: 4, 4 and 1.
        appreciate_rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false));
        // The same qb_px_10 spacing is passed for both decoration arguments.
        appreciate_rv.addItemDecoration(new CommonItemDecoration(temp_spacing, temp_spacing));
        //多项投票子选项
        multi_pt_vote_options_rv.setLayoutManager(new LinearLayoutManager(context));
        multiVotePicTextRvAdapter = new NSCMultiVotePicTextRvAdapter(context,R.layout.n_item_rv_sc_pictext_multi_layout,allVoteList);
        multi_pt_vote_options_rv.setAdapter(multiVotePicTextRvAdapter);
        /**隐藏短分割线，显示长分割线*/
        short_divider_view.setVisibility(View.GONE);
        long_divider_view.setVisibility(View.VISIBLE);
        /**默认先隐藏*/
        brower_num_ll.setVisibility(View.GONE);
        // 预收藏大厅-状态变化
        changePreCollectionHallViewState(null);

    }

    /**
     * 预收藏大厅-状态变化
     */
    private void changePreCollectionHallViewState(CircleDetailInfo.DataBean.DetailBean detailInfo) {
        // 显示预收藏大厅的信息
        audit_ll = (LinearLayout) findViewById(R.id.audit_ll);
        // Looks up the audit views each time it is called, so the visibility calls below always
        // have views to work on, including the first call from initView.
        audit_state_tv = (TextView) findViewById(R.id.audit_state_tv);
        audit_icon_iv = (ImageView) findViewById(R.id.audit_icon_iv);
        more_operate_ibtn = (ImageButton) findViewById(R.id.more_operate_ibtn);
        // Visibility is switched from isPreCollectionHall before the null check on detailInfo. The
        // null call from initView therefore sets up the layout for the mode without any data. In
        // pre-collection hall mode the audit row and the more-operations button show and the
        // follow state hides. Otherwise it is the other way round.
        if (isPreCollectionHall) {
            audit_ll.setVisibility(View.VISIBLE);// 审核状态
            focus_state_tv.setVisibility(View.GONE);// 关注状态
            more_operate_ibtn.setVisibility(View.VISIBLE);// 更多操作
        } else {
            audit_ll.setVisibility(View.GONE);// 审核状态
            focus_state_tv.setVisibility(View.VISIBLE);// 关注状态
            more_operate_ibtn.setVisibility(View.GONE);// 更多操作
        }
        // With no detail, only the mode visibility above is applied. Category, view count, audit
        // state and button enabling keep their previous state.
        if(null== detailInfo){
            return;
        }
        // 审核状态
        if (isPreCollectionHall&&null!=detailInfo) {
            String cateName = detailInfo.getCateName();
            // If glideLoadUtils is null, the category image is not loaded and ball_pic_iv keeps
            // whatever it showed before.
            if (null != glideLoadUtils)
                glideLoadUtils.glideLoad(context, detailInfo.getCateImage(), ball_pic_iv, R.mipmap.default_pic_tcup);
            // An empty name, or the literal text "null" in any letter case, counts as no category.
            // The whole category row is then hidden.
            if (!TextUtils.isEmpty(cateName) && !"null".equalsIgnoreCase(cateName)) {
                ball_type_ll.setVisibility(View.VISIBLE);
                ball_name_tv.setText(cateName);
            } else {
                ball_type_ll.setVisibility(View.GONE);
                // Clears the name as well as hiding it, so an old category does not show again if
                // the row is made visible later without a new name.
                ball_name_tv.setText("");
            }

            // 仅当是管理员的时候才显示浏览量
            if (null != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()) {
                int isAdmin = userInfo.getData().getUser().getIsAdmin();
                if (isAdmin == 1) {
                    brower_num_ll.setVisibility(View.VISIBLE);
                    // The view count is passed through StringUtils.formatNumberForCc before
                    // display rather than shown as the raw number.
                    brower_num_tv.setText(StringUtils.formatNumberForCc(detailInfo.getViewCount()));
                } else {
                    // Clears the count before hiding, so a non-admin never has an admin's figure
                    // left in the view.
                    brower_num_tv.setText("");
                    brower_num_ll.setVisibility(View.GONE);
                }
            }

            int auditStatus = detailInfo.getAuditStatus();
            String auditContent = detailInfo.getAuditContent();

            //审核操作
            if (auditStatus == 0) {//未通过
                audit_ll.setVisibility(View.VISIBLE);// 审核状态
                audit_icon_iv.setBackgroundResource(R.mipmap.v3_sc_pch_refuse);
                // If auditContent is null, TextView shows an empty text rather than failing.
                audit_state_tv.setText(auditContent);
            } else if (auditStatus == 1) {//审核中
                audit_ll.setVisibility(View.VISIBLE);
                audit_icon_iv.setBackgroundResource(R.mipmap.v3_sc_pch_auditing);
                audit_state_tv.setText(context.getString(R.string.v3_sc_pch_detail_auditing));
            } else if (auditStatus == 2) {//审核通过
                audit_ll.setVisibility(View.GONE);
            }
            // Commenting, sharing, opening comments and liking are enabled only when the audit
            // status is exactly 2. Statuses 0, 1 and any unknown value all disable them. Outside
            // pre-collection hall mode this block is skipped, and these views keep their current
            // enabled state.
            write_comment_ll.setEnabled(auditStatus == 2);
            share_ibtn.setEnabled(auditStatus == 2);
            evalu_rl.setEnabled(auditStatus == 2);
            zan_rl.setEnabled(auditStatus == 2);
        }
    }


}
