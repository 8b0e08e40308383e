package com.peldero.cyzsportscard.view.activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.EventBusMsg.NVoteDataEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IAvatarListener;
import com.peldero.cyzsportscard.listener.IHotCommReplyListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IReplyCommentListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.CCShowCardRankingInfo;
import com.peldero.cyzsportscard.module.model.CircleDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, IAvatarListener, IReplyCommentListener, IHotCommReplyListener, View.OnClickListener {

    private KProgressHUD kProgressHUD;
    private SmartRefreshLayout refreshLayout;

    private int pageNum;
    private boolean isPullDownRefresh;
    private int userId;
    private String token;
    private int circleId;

    private int cardType;
    /** 偷豆相关数据 */
    private CCShowCardRankingInfo ccShowCardRankingInfo;

    private CircleDetailInfo circleDetailInfo;
    private UserInfo userInfo;

    private PersonalInfoApi personalInfoApi;

    private CustomPopWindow popWindow;
    private RelativeLayout parent_rl;

    private boolean backIsNeedRefresh;
    private int backShareCount;
    private int backCardBean;// 返回的豆子总数

    private TextView share_count_tv;

    /**
     * 对指定位置的选项投票
     */
    private void requestPKVote(boolean isReqPeakVote,int position, int circleId, int voteId) {
        PostRequest<String> request = (PostRequest<String>) OkGo.<String>post("http://app.cardhub.example/api/circle/initiate-vote")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 1) {
                        // 投票的话更新数据
                        if (circleDetailInfo != null) {
                            CircleDetailInfo.DataBean data = circleDetailInfo.getData();
                            if (data != null) {
                                CircleDetailInfo.DataBean.DetailBean detail =data.getDetail();
                                if (detail != null) {
                                    CCShowCardInfo.DataBean.VoteBean voteBean=detail.getVoteList().get(position);
                                    voteBean.setVoteCount(voteBean.getVoteCount()+1);
                                    // 设置已经投票了
                                    voteBean.setUserVoteStatus(1);

                                    // 设置数据
                                    setVoteViewData(detail);
                                    EventBus.getDefault().post(new NVoteDataEventMsg(1,position,voteBean.getVoteCount(),voteBean.getUserVoteStatus()));
                                }
                            }
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (Exception e) {
                    Log.e("CardCircleDetailAct", e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 判断用户是否已经投票
     *
     * @param voteBeans 投票选项
     * @return
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> voteBeans) {
        boolean isAlreadyVote = false;
        if (voteBeans == null) return isAlreadyVote;
        int dataLength = voteBeans.size();
        for (int index = 0; index < dataLength; index++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = voteBeans.get(index);
            // 判断一下用户是否已经投票了
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {
                isAlreadyVote = true;
                break;
            }
        }
        return isAlreadyVote;
    }

    private void showSharePopupwindow() {
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    private String getShareCardType() {
        String shareCardType = "";
        if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null) {
            CircleDetailInfo.DataBean.DetailBean detail = circleDetailInfo.getData().getDetail();
            int cardType = detail.getCardType();
            if (cardType == 3) {
                // 答案卡
                shareCardType = "7";
            } else if (cardType == 4) {
                // pk卡
                List<CCShowCardInfo.DataBean.VoteBean> voteList = detail.getVoteList();
                if (voteList != null && voteList.size() > 0) {
                    CCShowCardInfo.DataBean.VoteBean voteBean = detail.getVoteList().get(0);
                    int voteType = voteBean.getVoteType();
                    if (voteType == 1) {
                        // 单选
                        shareCardType = "10";
                    } else if (voteType == 2) {
                        // 多选
                        shareCardType = "11";
                    }
                }
            } else {
                // 其他卡
                shareCardType = "3";
            }
        }
        return shareCardType;
    }

    private void handelSharePopupwindowLogic(View contentView) {
        CircleDetailInfo.DataBean.DetailBean detailBean = circleDetailInfo.getData().getDetail();
        if (detailBean != null) {
            String type = getShareCardType();
            String uri = "http://api.cardhub.example/post.html?" + "circleId=" + detailBean.getId() + "&shareId=" + detailBean.getId() + "&type=" + type;
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ, detailBean.getTitle(), detailBean.getContent(), uri);
                            break;
                        case R.id.webo_share_ll:
                            boolean isInstalledWeibo = UMShareAPI.get(context).isInstall(NCCShowCardDetailActivity.this, SHARE_MEDIA.SINA);
                            if (!isInstalledWeibo) {
                                String uninstall_webo_app = getString(R.string.uninstall_webo_app);
                                ToastUtils.showForLong(context, uninstall_webo_app);
                            } else {
                                goShare(SHARE_MEDIA.SINA, detailBean.getTitle(), detailBean.getContent(), uri);
                            }
                            break;
                        case R.id.copy_link_ll:
                            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 将文本内容放到系统剪贴板里。
                            String sUri = uri + "&isShare=true";
                            cm.setPrimaryClip(ClipData.newPlainText("Label", sUri));
                            String share_link_copy_success = context.getString(R.string.already_copy);
                            ToastUtils.show(context,share_link_copy_success );
                            break;
                        default:
                            break;
                    }
                    if (popWindow != null) {
                        //执行后，让popWindow消失
                        popWindow.dissmiss();
                    }
                }
            };

            View wechat_share_ll = contentView.findViewById(R.id.wechat_share_ll);
            wechat_share_ll.setOnClickListener(onClickListener);

            View friend_circel_share_ll = contentView.findViewById(R.id.friend_circel_share_ll);
            friend_circel_share_ll.setOnClickListener(onClickListener);

            View qq_share_ll = contentView.findViewById(R.id.qq_share_ll);
            qq_share_ll.setOnClickListener(onClickListener);

            View webo_share_ll = contentView.findViewById(R.id.webo_share_ll);
            webo_share_ll.setOnClickListener(onClickListener);

            View copy_link_ll = contentView.findViewById(R.id.copy_link_ll);
            copy_link_ll.setOnClickListener(onClickListener);

            View cancel_btn = contentView.findViewById(R.id.cancel_btn);
            cancel_btn.setOnClickListener(onClickListener);
        }
    }

    public void goShare(SHARE_MEDIA shareMedia, final String title, String description, String targUrl) {
        ShareAction shareAction = new ShareAction(this)
                .setPlatform(shareMedia)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            // 网络请求起始部分
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        String share_success = getString(R.string.share_success);
                        ToastUtils.show(context, share_success);
                        dismissDialog(platform);

                        requestAddShareCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        String share_failure = getString(R.string.share_failure);
                        ToastUtils.show(context, share_failure);
                        dismissDialog(platform);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        String share_cancel = getString(R.string.share_cancel);
                        ToastUtils.show(context, share_cancel);
                        dismissDialog(platform);
                    }
                });
        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String webText = "【" + getString(R.string.app_name) + "】" + title + "\n" + targUrl + "&isShare=true";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage image0 = new UMImage(this, shareImageUrl);
                image0.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage image1 = new UMImage(this, R.mipmap.app_icon2);
                shareAction.withMedias(image1,image0);
            }
            shareAction.withText(webText);
        } else {
            UMWeb uMWeb = new UMWeb(targUrl + "&isShare=true");
            uMWeb.setTitle(title);//标题
            String shareImageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                // 显示活动图片
                UMImage thumb = new UMImage(this, shareImageUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                uMWeb.setThumb(thumb);  //缩略图
            } else {
                // 显示默认图片
                UMImage image1 = new UMImage(this, R.mipmap.app_icon2);
                uMWeb.setThumb(image1);  //缩略图
            }
            uMWeb.setDescription(description);//描述
            shareAction.withMedia(uMWeb);
        }
        shareAction.share();
    }

    private void dismissDialog(SHARE_MEDIA platform) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
    }

    /**
     * 获取分享图片的地址
     *
     * @return
     */
    private String getShareImageUrl() {
        String returnUrl = "";
        try {

            if (circleDetailInfo != null && circleDetailInfo.getData() != null && circleDetailInfo.getData().getDetail() != null) {
                String images_url = circleDetailInfo.getData().getDetail().getImages();
                if (!TextUtils.isEmpty(images_url) && !"null".equalsIgnoreCase(images_url)) {
                    // 多张图片时取第一张
                    if (images_url.contains(",")) {
                        String[] split = images_url.split(",");
                        if (split != null && split.length > 0) {
                            returnUrl = split[0];
                        }
                    } else {
                        returnUrl = images_url;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("CardCircleDetailAct", e.getMessage());
        }
        return returnUrl;
    }

    // 分享之后需要请求的接口
    private void requestAddShareCount() {
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> request = (PostRequest<String>) OkGo.<String>post("http://app.cardhub.example/api/circle/share-count")
                .tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken())
                .params("circleId", circleId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // 刷新活动的列表数据
                        backIsNeedRefresh = true;
                        // 更新当前的活动数据
                        if (!jsonObject.isNull("data")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            backShareCount = dataObject.optInt("shareCount");
                        }

                        CircleDetailInfo.DataBean.DetailBean dataBean = circleDetailInfo.getData().getDetail();
                        int shareCount = dataBean.getShareCount();
                        shareCount++;
                        dataBean.setShareCount(shareCount);
                        share_count_tv.setText("" + shareCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    // 获取用户数据
    private void getUserInfoData() {
        if (userInfo != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("userId", String.valueOf(userBean.getId()));
            paramsMap.put("token", userBean.getSysToken());
            personalInfoApi.requestPersonalInfoApi("http://app.cardhub.example/api/user/get/info", paramsMap, 2);
        }
    }

    // 获取偷豆的排名数据
    public void getToudouRankingData(final boolean isShowDialog) {
        if (userInfo != null) {
            if (userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean userBean = userInfo.getData().getUser();
                userId = userBean.getId();
                token = userBean.getSysToken();
            }
        }
        PostRequest<String> request = (PostRequest<String>) OkGo.<String>post("http://app.cardhub.example/api/circle/circleBean-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", circleId)
                .params("pageNum", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gsonIntance = GsonUtils.getInstance();
                        ccShowCardRankingInfo = gsonIntance.fromJson(resultDate, CCShowCardRankingInfo.class);
                        setToudouRankingViewData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();

                if (isPullDownRefresh) {
                    // 下拉刷新
                    refreshLayout.finishRefresh();
                } else {
                    // 上拉加载
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void requestRewardBean(int bean) {
        PostRequest<String> request = (PostRequest<String>) OkGo.<String>post("http://app.cardhub.example/api/circle/award-bean")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("cardBean", bean)
                .params("circleId", circleId);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultDate = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultDate);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        // 请求成功之后刷新一下数据显示
                        getToudouRankingData(true);

                        JSONObject contentObject = jsonObject.optJSONObject("content");
                        if (contentObject != null) {
                            backIsNeedRefresh = true;
                            backCardBean = contentObject.optInt("cardBean");
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(context, msg);
                        kProgressHUD.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
