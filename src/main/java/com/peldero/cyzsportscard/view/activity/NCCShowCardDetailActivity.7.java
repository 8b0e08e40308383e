package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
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
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.CCToudouDialogFragment;
import com.peldero.cyzsportscard.view.fragment.SCardCommentDialogFragment;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardDetailActivity extends BaseActivity implements
        DialogInterface.OnCancelListener, IRequestResultCallBackListener,
        ITouDouOperateListener, IRechargeBeanOperateListener,
        IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {

    /**
     * Index into allDataList of the comment being followed, or -1 for none.
     */
    private int currPosition;
    private KProgressHUD kProgressHUD;
    private boolean isRequestingGuanZhu;
    private boolean isRequestingCancelGuanzhu;
    private int circleId;
    private CircleDetailInfo circleDetailInfo;
    private boolean isRequestingPersonalInfo;
    private NShowCardVoteOptionRvAdapter voteOptionRvAdapter;
    private NSCMultiVotePicTextRvAdapter multiVotePicTextRvAdapter;
    private double remainBeanNum;
    /**
     * Every comment by this user id is updated when a follow or unfollow succeeds.
     */
    private int focusCommUserId;
    private Banner banner;
    private DrawableIndicator indicator;
    private TextView focus_state_tv, black_answer_tv, orange_answer_tv, pk_vote_question_tv
            , pk_vote_statistics_tv, gray_count_tv, orange_count_tv, vote_statistics_tv, vote_question_tv;
    // pk图文
    private LinearLayout pk_pt_left_vote_count_bll, pk_pt_right_vote_count_bll, pk_before_ll, pk_after_ll;
    private ImageView pk_pt_left_pic_iv, pk_pt_right_pic_iv,
            pk_pt_left_vote_duihao_iv, pk_pt_right_vote_duihao_iv;
    private TextView pk_pt_left_answer_tv, pk_pt_right_answer_tv, pk_pt_vote_statistics_tv, pk_pt_left_vote_result_btv,
            pk_pt_right_vote_result_btv, pk_pt_left_go_vote_btv, pk_pt_right_go_vote_btv
            , multi_pt_vote_statistics_tv;
    private ProgressBar pk_pt_left_progress_pb, pk_pt_right_progress_pb, one_progress_pb, two_progress_pb;
    private GlideLoadUtils glideLoadUtils;
    private int userId;
    private String token;
    private FocusTypeEnums focusTypeEnums;
    private CommListBeanInfo ccHotCommentInfo;
    private List<CommListBeanInfo> allDataList;
    private boolean isLoadingData;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    private View sc_pics_include, sc_votes_include, sc_pk_pictext_include, sc_pk_include, sc_multi_pictext_vote_include;
    private ArrayList<String> imageList;
    private List<CCShowCardInfo.DataBean.VoteBean> allVoteList;
    private String preInputContent,repleyUserNameHint;// 输入法默认展示内容

    /**
     * Records which item a pending follow or unfollow applies to. onSuccess reads it to decide
     * which state to update.
     */
    private enum FocusTypeEnums {

        COMMENT_FOCUS, HOT_COMM_FOCUS, NAV_NOMAL_FOCUS
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels everything tagged with this activity first. The numeric tags are then cancelled
        // only while their request flag is set, and they match the `what` codes of those requests.
        OkGo.getInstance().cancelTag(this);
        if (isRequestingGuanZhu) {
            int CIRCLE_FOCUS = 11;
            OkGo.getInstance().cancelTag(CIRCLE_FOCUS);// 关注
        }
        if (isRequestingCancelGuanzhu) {
            int CIRCLE_FOCUS_CANCEL = 14;
            OkGo.getInstance().cancelTag(CIRCLE_FOCUS_CANCEL);// 取消关注
        }
        if (isLoadingData) {
            int CIRCLE_DETAIL = 37;
            OkGo.getInstance().cancelTag(CIRCLE_DETAIL);
        }
        if (isRequestingGetAlipayData) {
            int GET_ALIPAY_DATA = 39;
            OkGo.getInstance().cancelTag(GET_ALIPAY_DATA);// 充值相关
        }
        if (isRequestingGetWxPay) {
            int GET_WXPAY_DATA = 40;
            OkGo.getInstance().cancelTag(GET_WXPAY_DATA);
        }
    }

    /********************
     * 网络请求回调
     ********************/
    @Override
    public void onStart(int what, Request<String, ? extends Request> request) {
        if (what == 11) {//关注
            isRequestingGuanZhu = true;
            kProgressHUD.show();
        } else if (what == 14) {//取消关注
            isRequestingCancelGuanzhu = true;
            kProgressHUD.show();
        } else if (what == 2) {// 得到个人中心信息
            isRequestingPersonalInfo = true;
            // Shows the HUD only when it is not already visible, since this request can overlap
            // other requests that show it.
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    @Override
    public void onSuccess(int what, Response<String> response) {
        String result = response.body();
        if (what == 11) {//关注
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws when "code" or "msg" is missing. That is caught below, so no
                // toast is shown and no follow state changes.
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        // 导航栏关注，只是普通的关注
                        circleDetailInfo.getData().getDetail().setIsFocus(1);
                        // The selected state is the "not followed" look: false after a follow and
                        // true after an unfollow.
                        focus_state_tv.setSelected(false);
                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        int isFocus = 1;
                        if (allDataList.size() > 0) {
                            // -1 means no comment position is set, and then only the bulk update
                            // below applies.
                            if (currPosition != -1) {
                                CommListBeanInfo ccCommentInfo = allDataList.get(currPosition);
                                ccCommentInfo.setIsFocus(isFocus);
                                allDataList.set(currPosition, ccCommentInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(1);
                        }
                    }
                    // Besides the single item updated above, every loaded comment by
                    // focusCommUserId gets the new follow state.
                    changeFocusListData(true);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        } else if (what == 14) {//取消关注
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                String msg = jsonObject.getString("msg");
                if ("1".equals(code)) {
                    if (focusTypeEnums == FocusTypeEnums.NAV_NOMAL_FOCUS) {
                        circleDetailInfo.getData().getDetail().setIsFocus(0);
                        focus_state_tv.setSelected(true);
                    } else if (focusTypeEnums == FocusTypeEnums.COMMENT_FOCUS) {
                        int isFocus = 0;
                        if (allDataList.size() > 0) {
                            if (currPosition != -1) {
                                CommListBeanInfo ccCommentInfo = allDataList.get(currPosition);
                                ccCommentInfo.setIsFocus(isFocus);
                                allDataList.set(currPosition, ccCommentInfo);
                            }
                        }
                    } else if (focusTypeEnums == FocusTypeEnums.HOT_COMM_FOCUS) {
                        if (ccHotCommentInfo != null) {
                            ccHotCommentInfo.setIsFocus(0);
                        }
                    }
                    changeFocusListData(false);
                    ToastUtils.show(context, msg);
                } else {
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        } else if (what == 2) {// 得到个人中心信息
            // 成功请求到数据就显示投豆对话框，否则提示错误信息
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject user = data.getJSONObject("user");
                    // optDouble returns NaN when the field is absent or not numeric, and that
                    // value is passed on as the dialog's bean_count.
                    remainBeanNum = user.optDouble("tcupCurrency");// 最多可以投出这么多豆
                    // The bean dialog opens only after this request succeeds with code "1", so
                    // remainBeanNum is fresh when it is shown.
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException jsonE) {
                jsonE.printStackTrace();
            }
        }
    }

    //关注改变数据
    private void changeFocusListData(boolean isFocus) {
        // A user can have several comments in the list, so all of them are updated, not just the
        // one that was tapped. An empty list is a no-op.
        for (int i = 0; i < allDataList.size(); i++) {
            CommListBeanInfo commentInfo = allDataList.get(i);
            int commUserId = commentInfo.getCommUserId();
            if (focusCommUserId == commUserId) {
                if (isFocus) {// 关注
                    allDataList.get(i).setIsFocus(1);
                } else {// 取消关注
                    allDataList.get(i).setIsFocus(0);
                }
            }
        }
    }

    @Override
    public void onError(int what, Response<String> response) {
        String error = response.message();
        Log.e("CardCircleDetailAct", error);
    }

    @Override
    public void onFinish(int what) {
        isRequestingGuanZhu = false;
        isRequestingCancelGuanzhu = false;
        // Runs for every request code, so the HUD is hidden even when another request started it.
        // Only the two follow flags are cleared here.
        kProgressHUD.dismiss();
    }

    private void addIconForTitle(TextView textView, String title) {
        // 给标题添加类别图标
        Drawable drawable = context.getResources().getDrawable(R.mipmap.hot_showcard);
        // Only the first of the two spaces is covered by the image span (range 0 to 1), so the
        // second space stays as a gap between the icon and the title.
        SpannableString ss1 = new SpannableString("  " + title);// 留两个空格给图片
        // ImageSpan draws inside the drawable's bounds, and a freshly loaded drawable has empty
        // bounds, so without this the icon would not be drawn.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());// 设置边界
        VerticalImageSpan2 verticalImageSpan2 = new VerticalImageSpan2(drawable);
        ss1.setSpan(verticalImageSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss1);
    }

    // 投票
    private void setVoteViewData(CircleDetailInfo.DataBean.DetailBean showcardInfo) {
        if (showcardInfo == null) return;
        // 投票
        List<CCShowCardInfo.DataBean.VoteBean> voteList = showcardInfo.getVoteList();
        if (voteList != null && voteList.size() > 0) {
            // allVoteList is replaced only when the new list is non-empty. An empty or null list
            // keeps the previous options.
            allVoteList.clear();
            allVoteList.addAll(voteList);
            int totalVoteCount = totalVoteCount(voteList);
            String voteQuestion = showcardInfo.getVoteQuestion();
            // The first option's voteType picks the layout for the whole vote. A type other than 1
            // to 4 changes no visibility and leaves the previous layout showing.
            int voteType = voteList.get(0).getVoteType();
            if (voteType == 1) {//pk type
                sc_pics_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_pk_pictext_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.VISIBLE);
                // Remaining time is measured against the current clock, so it is negative once the
                // end date has passed.
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(pk_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                pk_vote_question_tv.setText(voteQuestion);
                for (int i = 0; i < voteList.size(); i++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList.get(i);
                    String voteContent = voteBean.getVoteContent();
                    int voteCount = voteBean.getVoteCount();
                    int percent;
                    if (totalVoteCount > 0)
                        percent = (voteCount * 100) / totalVoteCount;
                    else percent = 0;
                    // Chooses between the result bars and the answer buttons. Only the first two
                    // options are shown in the PK layout.
                    if (isAlreadyVote(voteList)) {
                        pk_before_ll.setVisibility(View.GONE);
                        pk_after_ll.setVisibility(View.VISIBLE);
                        if (i == 0) {
                            gray_count_tv.setText(voteContent + voteCount + getString(R.string.people));
                            // With no votes the progress is left unchanged rather than reset to 0.
                            if (totalVoteCount > 0)
                                one_progress_pb.setProgress(percent);
                            // An option the current user voted for (userVoteStatus 1) gets the
                            // orange bar, and any other option gets the gray one.
                            if (voteBean.getUserVoteStatus() == 1)
                                one_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_layerlist));
                            else one_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_progress_layerlist));
                        } else if (i == 1) {
                            orange_count_tv.setText(voteContent + voteCount + getString(R.string.people));
                            if (totalVoteCount > 0)
                                two_progress_pb.setProgress(percent);
                            if (voteBean.getUserVoteStatus() == 1)
                                two_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_orange_progress_reverse_layerlist));
                            else
                                two_progress_pb.setProgressDrawable(getResources().getDrawable(R.drawable.n_sc_detail_pk_gray_reverse_progress_layerlist));
                        }
                    } else {
                        pk_before_ll.setVisibility(View.VISIBLE);
                        pk_after_ll.setVisibility(View.GONE);
                        if (i == 0) {
                            black_answer_tv.setText(voteContent);
                        } else if (i == 1) {
                            orange_answer_tv.setText(voteContent);
                        }
                    }
                }
            } else if (voteType == 3) {// pic pktext vote
                sc_pics_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_pk_pictext_include.setVisibility(View.VISIBLE);
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(pk_pt_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                List<CCShowCardInfo.DataBean.VoteBean> voteList1 = showcardInfo.getVoteList();
                int leftVoteCount = 0, rightVoteCount = 0, voteCount = 0;
                if (voteList1 != null && voteList1.size() > 0) {
                    for (int i = 0; i < voteList1.size(); i++) {
                        CCShowCardInfo.DataBean.VoteBean voteBean = voteList1.get(i);
                        if (i == 0) {
                            leftVoteCount = voteBean.getVoteCount();
                            pk_pt_left_answer_tv.setText(voteBean.getVoteContent());
                            glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), pk_pt_left_pic_iv, R.mipmap.default_pic_tcup);
                        } else if (i == 1) {
                            rightVoteCount = voteBean.getVoteCount();
                            pk_pt_right_answer_tv.setText(voteBean.getVoteContent());
                            glideLoadUtils.glideLoad(context, voteBean.getVoteImage(), pk_pt_right_pic_iv, R.mipmap.default_pic_tcup);
                        }
                    }
                    // Only options 0 and 1 are counted, so any further options are left out of
                    // this total and the percentages below.
                    voteCount = leftVoteCount + rightVoteCount;
                }
                long leftTime1 = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                // This second call on the same view overrides the one above, so the count shown is
                // the sum of only the first two options.
                setVoteTimeViewData(pk_pt_vote_statistics_tv, leftTime1, voteCount);
                if (isAlreadyVote(voteList1)) {// 已投票状态，显示数据进度
                    pk_pt_left_vote_count_bll.setVisibility(View.VISIBLE);
                    pk_pt_left_go_vote_btv.setVisibility(View.GONE);
                    pk_pt_right_vote_count_bll.setVisibility(View.VISIBLE);
                    pk_pt_right_go_vote_btv.setVisibility(View.GONE);
                } else {// 未投票状态，显示投票按钮
                    pk_pt_left_vote_count_bll.setVisibility(View.GONE);
                    pk_pt_left_go_vote_btv.setVisibility(View.VISIBLE);
                    pk_pt_right_vote_count_bll.setVisibility(View.GONE);
                    pk_pt_right_go_vote_btv.setVisibility(View.VISIBLE);
                }
                for (int j = 0; j < voteList1.size(); j++) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = voteList1.get(j);
                    int percent1;
                    if (voteCount > 0)
                        percent1 = (voteBean.getVoteCount() * 100) / voteCount;
                    else percent1 = 0;
                    if (j == 0) {
                        // The check mark marks the option the current user voted for.
                        if (voteBean.getUserVoteStatus() == 1) {
                            pk_pt_left_vote_duihao_iv.setVisibility(View.VISIBLE);
                        } else
                            pk_pt_left_vote_duihao_iv.setVisibility(View.GONE);
                        pk_pt_left_progress_pb.setProgress(percent1);
                        pk_pt_left_vote_result_btv.setText(leftVoteCount + context.getString(R.string.n_vote_count));
                    } else if (j == 1) {
                        if (voteBean.getUserVoteStatus() == 1) {
                            pk_pt_right_vote_duihao_iv.setVisibility(View.VISIBLE);
                        } else
                            pk_pt_right_vote_duihao_iv.setVisibility(View.GONE);
                        pk_pt_right_progress_pb.setProgress(percent1);
                        pk_pt_right_vote_result_btv.setText(rightVoteCount + context.getString(R.string.n_vote_count));
                    }
                }
            } else if (voteType == 4) {// multi pic pk text vote
                sc_pics_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.VISIBLE);
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(multi_pt_vote_statistics_tv, leftTime, totalVoteCount(voteList));
                if (multiVotePicTextRvAdapter != null) {
                    // Adapters get the total first so their percentages use it, then the refreshed
                    // allVoteList. If an adapter is null, its list is not updated.
                    multiVotePicTextRvAdapter.setAraguments(totalVoteCount(showcardInfo.getVoteList()));
                    multiVotePicTextRvAdapter.replaceData(allVoteList);
                }
            } else if (voteType == 2) {// multi text vote
                sc_pics_include.setVisibility(View.GONE);
                sc_pk_include.setVisibility(View.GONE);
                sc_multi_pictext_vote_include.setVisibility(View.GONE);
                sc_votes_include.setVisibility(View.VISIBLE);
                long leftTime = DateUtils.parseTimeToLong2(showcardInfo.getEndDate()) - System.currentTimeMillis();
                setVoteTimeViewData(vote_statistics_tv, leftTime, totalVoteCount(voteList));
                vote_question_tv.setText(voteQuestion);
                if (voteOptionRvAdapter != null) {
                    // Passes the viewing user's id and the post author's id along with the total.
                    voteOptionRvAdapter.setAraguments(totalVoteCount(showcardInfo.getVoteList()),userId,showcardInfo.getUserId());
                    voteOptionRvAdapter.replaceData(allVoteList);
                }
            }
        }
    }

    /**
     * Builds a list with one header item (type 2, empty name) followed by one content item (type
     * 1) per tag. Null input gives an empty list.
     */
    private List<SCAppreciateInfo> convertAppreciateTags(String appreciateTags) {
        List<SCAppreciateInfo> appreciateInfos = new ArrayList<>();
        if (appreciateTags == null) return appreciateInfos;
        // 转成头部item和内容item
        SCAppreciateInfo headerItem, bean;
        // Without a comma the whole string becomes one item, so "a" gives a header plus "a".
        if (appreciateTags.contains(",")) {
            // String.split drops trailing empty strings: "a,b," gives header, a, b. "," gives an
            // empty array, so no items, not even the header, are added.
            String[] split = appreciateTags.split(",");
            if (split != null && split.length > 0) {
                headerItem = new SCAppreciateInfo();
                headerItem.setItemType(2);
                headerItem.setName("");
                appreciateInfos.add(headerItem);
                for (int i = 0; i < split.length; i++) {
                    bean = new SCAppreciateInfo();
                    bean.setItemType(1);
                    bean.setName(split[i]);
                    appreciateInfos.add(bean);
                }
            }
        } else {
            headerItem = new SCAppreciateInfo();
            headerItem.setItemType(2);
            headerItem.setName("");
            appreciateInfos.add(headerItem);

            bean = new SCAppreciateInfo();
            bean.setItemType(1);
            bean.setName(appreciateTags);
            appreciateInfos.add(bean);
        }
        return appreciateInfos;
    }

    /**
     * Reads preInputContent and repleyUserNameHint as they are at call time, so set them before
     * calling. circleId is always the main post, while circleIdOrCommId is the reply target.
     */
    private void showCommentDialogFragment(AllCommOrHotCommEnum allCommOrHotCommEnum, int operateType,
                                           int circleIdOrCommId, int toUserId) {
        SCardCommentDialogFragment dialogFragment = new SCardCommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("operate_type", operateType);
        bundle.putSerializable("allCommOrHotCommEnum", allCommOrHotCommEnum);
        bundle.putString("preInputContent", preInputContent);// 默认输入框内容
        bundle.putString("repleyUserNameHint", repleyUserNameHint);// 输入框提示
        bundle.putInt("circleId", circleId);// 主贴id
        bundle.putInt("circleIdOrCommId", circleIdOrCommId);// 主贴或评论id
        bundle.putInt("toUserId", toUserId);// 回复的目标用户id
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "commentDialogFrag");
    }

    /**
     * Stored value becomes the input box's default text the next time the comment dialog is
     * opened.
     */
    public void setPreInputContent(String str) {
        this.preInputContent = str;
    }

    /**
     * bean_count caps how many beans can be given. It comes from the personal info response.
     */
    private void showToudouDialogFragment() {
        CCToudouDialogFragment dialogFragment = new CCToudouDialogFragment();
        dialogFragment.setTouDouOperateListener(NCCShowCardDetailActivity.this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", circleId);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "toudouDialogFragment");
    }

    private void setBannerData(List<String> images) {
        // The banner is stopped before a new adapter is set. A null or empty list leaves the
        // current banner as it is.
        if (images != null && images.size() > 0) {
            if (banner != null)
                banner.stop();
            if (images.size() > 0) {
                //轮播图
                banner.setAdapter(new ImageAdapter(images, ImageView.ScaleType.FIT_CENTER));
                //轮播图的未选中状态和选中状态
                banner.setIndicator(indicator, false);
                banner.isAutoLoop(false);//不自动轮播
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        /*实现轮播图点击,高清预览*/
                        if (imageList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", imageList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    public void goRechargeKadou() {
        startActivity(new Intent(context, NMyKaDouRechargeActivity.class));
    }
}
