package com.peldero.cyzsportscard.view.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCHotCommentLvAdapter;
import com.peldero.cyzsportscard.adapter.NSCMultiVotePicTextRvAdapter;
import com.peldero.cyzsportscard.adapter.NShowCardVoteOptionRvAdapter;
import com.peldero.cyzsportscard.enums.AllCommOrHotCommEnum;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.CommListBeanInfo;
import com.peldero.cyzsportscard.module.model.CommentReplyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NSCTouDouRankDialogFrag;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import java.util.List;

/**
 * Detail screen for a card circle post; it acts as click, dialog-cancel, request-result, bean,
 * avatar and reply listener for its own views and dialogs.
 */
public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener,
        IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {

    private ImageButton back_ibtn;
    private RelativeLayout one_pk_rl;
    private RelativeLayout two_pk_rl;
    private RelativeLayout pk_pt_left_vote_or_result_rl;
    private RelativeLayout pk_pt_right_vote_or_result_rl;
    private LinearLayout topic_type_ll;
    private List<CommentReplyInfo> allHotCommDataList;
    private View hot_comm_layout;
    private ImageView hot_comm_avatar_civ;
    private TextView hot_comm_nick_name_tv;
    private TextView hot_comm_level_tv;
    private TextView hot_comm_fans_num_tv;
    private TextView focus_state_tv;
    private ImageView hot_comment_iv;
    private TextView hot_comm_zan_count_tv;
    private ImageButton hot_comm_delete_comment_ibtn;
    private ImageView hot_comm_finger_zan_iv;
    private RelativeLayout hot_comm_finger_zan_rl;
    private TextView hot_comm_content_tv;
    private TextView hot_comm_total_reply_count_tv;
    private ListView hot_comm_reply_content_lv;
    private ImageButton more_operate_ibtn;
    private SmartRefreshLayout refreshLayout;
    private TextView see_all_randing_tv;
    private ImageButton share_ibtn;
    private LinearLayout toudou_ll;
    private RelativeLayout user_zhuye_rl;
    private LinearLayout write_comment_ll;
    private RelativeLayout zan_rl;

    private CommListBeanInfo ccHotCommentInfo;

    private String token;

    private int userId;

    private UserInfo userInfo;

    private String repleyUserNameHint;

    private int circleId;

    private int pageNum;

    private boolean isPullDownRefresh;

    private List<CCShowCardInfo.DataBean.VoteBean> allVoteList;

    private GlideLoadUtils glideLoadUtils;

    private CCHotCommentLvAdapter ccHotCommentLvAdapter;
    private NShowCardVoteOptionRvAdapter voteOptionRvAdapter;
    private NSCMultiVotePicTextRvAdapter multiVotePicTextRvAdapter;
    private FocusTypeEnums focusTypeEnums;


    private CircleDetailInfo circleDetailInfo;


    /**
     * Records which follow control started the current follow or unfollow action.
     */
    private enum FocusTypeEnums {
        COMMENT_FOCUS, HOT_COMM_FOCUS, NAV_NOMAL_FOCUS
    }


    /**
     * Fills the hot comment block from ccHotCommentInfo, or hides the whole block when there is
     * none.
     */
    private void setHotCommViewData() {
        if (ccHotCommentInfo != null) {
            hot_comm_layout.setVisibility(View.VISIBLE);
            String userPic = ccHotCommentInfo.getUserPic();
            glideLoadUtils.glideLoad(context, userPic, hot_comm_avatar_civ);

            String username = ccHotCommentInfo.getUsername();
            hot_comm_nick_name_tv.setText(username);

            int level = ccHotCommentInfo.getLevel();
            LevelUtils.setUserLevel(hot_comm_level_tv, level, false);

            String createTime = ccHotCommentInfo.getCreateTime();
            hot_comm_fans_num_tv.setText(createTime);

            hot_comment_iv.setVisibility(View.VISIBLE);

            int likeCount = ccHotCommentInfo.getLikeCount();
            // Converted to text first, because setText with a bare int would be taken as a string
            // resource id.
            hot_comm_zan_count_tv.setText(likeCount + "");

            int commUserId = ccHotCommentInfo.getCommUserId();
            if (commUserId == userId) {
                List<CommentReplyInfo> list = ccHotCommentInfo.getList();
                if (list != null && list.size() == 0) {
                    hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
                } else {
                    hot_comm_delete_comment_ibtn.setVisibility(View.INVISIBLE);
                }
            } else {
                hot_comm_delete_comment_ibtn.setVisibility(View.VISIBLE);
            }


            int isThumpUp = ccHotCommentInfo.getIsThumpUp();
            // Only 1 counts as liked; every other value shows the unliked icon.
            if (isThumpUp == 1) {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_two);
            } else {
                hot_comm_finger_zan_iv.setImageResource(R.mipmap.finger_zan_one);
            }

            String circleComm = ccHotCommentInfo.getCircleComm();
            hot_comm_content_tv.setText(circleComm);

            int replyCount = ccHotCommentInfo.getReplyCount();
            String totalReplyCountStr = getString(R.string.total_reply_count);
            // Every "0" character in the resource text is replaced, not just the first, so the
            // template must hold exactly one zero; with replyCount 12, "0 replies" becomes "12
            // replies".
            String replaceReplyCount = totalReplyCountStr.replace("0", String.valueOf(replyCount));
            hot_comm_total_reply_count_tv.setText(replaceReplyCount);

            List<CommentReplyInfo> list = ccHotCommentInfo.getList();
            if (list != null && list.size() > 0) {
                List<CommentReplyInfo> finallyList = list;
                // allHotCommDataList must already exist before the first bind; it is cleared only
                // when the new reply list has entries.
                allHotCommDataList.clear();
                if (list.size() > 3) {
                    finallyList = list.subList(0, 2);
                }

                allHotCommDataList.addAll(finallyList);
                if (ccHotCommentLvAdapter == null) {
                    ccHotCommentLvAdapter = new CCHotCommentLvAdapter(context, R.layout.item_tiezi_reply_layout, allHotCommDataList);
                    ccHotCommentLvAdapter.setiHotCommReplyListener(this);

                    hot_comm_reply_content_lv.setAdapter(ccHotCommentLvAdapter);
                } else {
                    // The adapter was built around allHotCommDataList itself, so later binds
                    // refill that same list through replaceAll instead of creating a new adapter.
                    ccHotCommentLvAdapter.replaceAll(allHotCommDataList);
                }
            }

            /*
             * 查看作者主页
             * */
            hot_comm_avatar_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The commenter id is read at click time, so it follows whatever hot
                        // comment was bound last.
                        int commUserId = ccHotCommentInfo.getCommUserId();

                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", commUserId);
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.e("CardCircleDetailAct", e.getMessage());
                    }
                }
            });

            /*
             * 评论跟贴,点击热门评论
             * */
            hot_comm_content_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repleyUserNameHint = "";
                    repleyUserNameHint = "@" + ccHotCommentInfo.getUsername();

                    int id = ccHotCommentInfo.getId();

                    //防止用户自己回复自己跟贴
                    if (userId != commUserId) {
                        // commUserId is the value captured when this view was bound, not re-read
                        // at click time. Type 2 marks a reply to the hot comment, against type 1
                        // for a comment on the post itself.
                        showCommentDialogFragment(AllCommOrHotCommEnum.HOT_COMMENT, 2, id, commUserId);
                    }
                }
            });


            /*
             * 跟贴点赞or取消
             * **/
            hot_comm_finger_zan_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        int id = ccHotCommentInfo.getId();
                        requestCommZanOrCancel(AllCommOrHotCommEnum.HOT_COMMENT, id);
                    } catch (Exception e) {
                        Log.e("CardCircleDetailAct", e.getMessage());
                    }
                }
            });


            /*
             * 点击热门评论-查看全部回复，跳转到查看热门评论回复列表界面
             * */
            hot_comm_total_reply_count_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = ccHotCommentInfo.getId();
                    Intent intent = new Intent(context, SeeMoreReplyConentListAct.class);
                    intent.putExtra("id", id);
                    intent.putExtra("data", ccHotCommentInfo);
                    // Request code 158 identifies this screen's result when it comes back to
                    // onActivityResult.
                    startActivityForResult(intent, 158);
                }
            });
        } else {
            hot_comm_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Wires every click, refresh and vote listener; the vote adapters get their listeners only if
     * they already exist when this runs.
     */
    private void setViewListenr() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });


        /*
         * 点击头像，前往动态列表界面
         * */
        user_zhuye_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every detail-based action does nothing until circleDetailInfo, its data and its
                // detail are all loaded.
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int userId = detail.getUserId();
                            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            intent.putExtra("uid", userId);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        /*
         * 关注
         * */
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            // Marks this follow action as started from the top bar; the hot
                            // comment menu sets HOT_COMM_FOCUS instead, so the value reflects the
                            // last entry point used.
                            focusTypeEnums = FocusTypeEnums.NAV_NOMAL_FOCUS;
                            int isFocus = detail.getIsFocus();
                            // 0 follows at once, 1 asks for confirmation before unfollowing; any
                            // other value does nothing.
                            if (isFocus == 0) {
                                int userId = detail.getUserId();
                                requestGuanzuMyFan(userId);
                            } else if (isFocus == 1) {
                                int userId = detail.getUserId();
                                showCancelFoucsDialog(userId);
                            }
                        }
                    }
                }
            }
        });

        /*
         * 显示投豆榜单
         * */
        see_all_randing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int rankId = detail.getId();
                            NSCTouDouRankDialogFrag cardCircleTouDouRankDialogFrag = new NSCTouDouRankDialogFrag();
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", rankId);
                            cardCircleTouDouRankDialogFrag.setArguments(bundle);
                            cardCircleTouDouRankDialogFrag.show(getSupportFragmentManager(), "bean_rank");
                        }
                    }
                }
            }
        });

        toudou_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId and token are refreshed from the stored user before the self-check, so
                // the comparison uses the current login; if no user data is present the earlier
                // values stay.
                if (userInfo != null && userInfo.getData() != null) {
                    UserInfo.UserBean user = userInfo.getData().getUser();
                    if (user != null) {
                        userId = user.getId();
                        token = user.getSysToken();
                    }
                }

                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int exhibitorId = detail.getUserId();
                            // Spending beans on one's own post is refused with a toast; only
                            // another user's post goes on to load the user's data.
                            if (exhibitorId == userId) {
                                ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
                            } else {
                                getUserInfoData();
                            }

                        }
                    }
                }

            }
        });


        share_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sharing is offered only after the post detail has loaded.
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        showSharePopupwindow();
                    }
                }

            }
        });


        /*
         * 写评论
         * */
        write_comment_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int userId = detail.getUserId();
                            //到卡圈输入评论type为1
                            showCommentDialogFragment(AllCommOrHotCommEnum.ALL_COMMENT, 1, circleId, userId);
                        }
                    }
                }
            }
        });


        /*
         * 点赞或取消
         * */
        zan_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            requestZanOrCancel(detail);
                        }
                    }
                }
            }
        });


        hot_comm_delete_comment_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (ccHotCommentInfo != null) {
                        // Marks the follow state carried in the bundle as belonging to the hot
                        // comment, not to the post author in the top bar.
                        focusTypeEnums = FocusTypeEnums.HOT_COMM_FOCUS;
                        int commUserId = ccHotCommentInfo.getCommUserId();
                        int id = ccHotCommentInfo.getId();
                        int isFocus = ccHotCommentInfo.getIsFocus();
                        Bundle bundle = new Bundle();
                        bundle.putInt("commUserId", commUserId);
                        bundle.putInt("commId", id);
                        bundle.putInt("isFocus", isFocus);

                        showDelCommentPopWindow(bundle);
                    }
                } catch (Exception e) {
                    Log.e("CardCircleDetailAct", e.getMessage());
                }
            }
        });


        /*
         * 下拉刷新与加载更多
         * */
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down restarts paging at page 1 and reloads both the hot comment and the
                // bean ranking.
                pageNum = 1;
                isPullDownRefresh = true;
                requestHotCommentData(true);
                getToudouRankingData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so the request asks for the next page.
                pageNum++;
                isPullDownRefresh = false;
                requestGetData(false);
            }
        });

        if (voteOptionRvAdapter != null) {
            voteOptionRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goVote(position);
                }
            });
        }

        if (multiVotePicTextRvAdapter != null) {
            multiVotePicTextRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    goVote(position);
                }
            });
        }

        more_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap in quick succession so the menu is not opened twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                showDeletePreCollectionHall();

            }
        });

        one_pk_rl.setOnClickListener(this);
        two_pk_rl.setOnClickListener(this);
        pk_pt_left_vote_or_result_rl.setOnClickListener(this);
        pk_pt_right_vote_or_result_rl.setOnClickListener(this);
        topic_type_ll.setOnClickListener(this);
    }


    /**
     * Votes for the option at the tapped row, unless the user has already voted in this list, in
     * which case only a toast is shown.
     */
    private void goVote(int position) {
        if (circleDetailInfo != null) {
            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
            if (data != null) {
                CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                if (detail != null) {
                    List<CCShowCardInfo.DataBean.VoteBean> voteList = detail.getVoteList();
                    if (voteList != null) {
                        if (voteList != null && voteList.size() > 0) {
                            // The position is used directly as an index into the detail's vote
                            // list, so the adapter rows must be in the same order as that list;
                            // the item is read before the already-voted check.
                            CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(position);
                            if (isAlreadyVote(voteList)) {
                                ToastUtils.show(context, getString(R.string.n_already_vote));
                            } else {
                                int voteId = voteBean.getId();
                                requestPKVote(true, position, circleId, voteId);
                            }
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_pk_rl:
            case R.id.pk_pt_left_vote_or_result_rl:
                // allVoteList must be non-null here, since size() is called without a check; the
                // size guards keep index 0 and index 1 from being read when fewer options exist.
                if (allVoteList.size() > 0) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = allVoteList.get(0);
                    if (isAlreadyVote(allVoteList)) {
                        ToastUtils.show(context, getString(R.string.n_already_vote));
                    } else {
                        requestPKVote(false, 0, circleId, voteBean.getId());
                    }
                }

                break;
            case R.id.two_pk_rl:
            case R.id.pk_pt_right_vote_or_result_rl:
                // The right-hand option is index 1 and needs at least two options.
                if (allVoteList.size() > 1) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = allVoteList.get(1);
                    if (isAlreadyVote(allVoteList)) {
                        ToastUtils.show(context, getString(R.string.n_already_vote));
                    } else {
                        requestPKVote(true, 1, circleId, voteBean.getId());
                    }
                }


                break;
            case R.id.topic_type_ll:
                if (circleDetailInfo != null) {
                    CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                    if (data != null) {
                        CircleDetailInfo.DataBean.DetailBean detail = data.getDetail();
                        if (detail != null) {
                            int tagId = detail.getTagId();
                            Intent intent = new Intent(context, NCCTopicDetailActivity.class);
                            intent.putExtra("id", tagId);
                            startActivity(intent);
                        }
                    }
                }

                break;
        }
    }
}
