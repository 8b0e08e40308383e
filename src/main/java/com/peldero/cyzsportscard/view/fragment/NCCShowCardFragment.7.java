package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.ShowCardTopRankingRvAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2,
        IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener, ItemClickListener, ISCCategoryItemClickListener, View.OnClickListener {
    private String TAG = "NCCShowCardFragment";
    private boolean isLoadingData;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    private Context context;
    private CustomPopWindow popWindow;
    private KProgressHUD kProgressHUD;
    private String token = "";
    private int userId;
    private UserInfo userInfo;
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private List<ShowCardTopRankingInfo.DataBean> allShowCardRankingList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ShowCardTopRankingRvAdapter showCardTopRankingRvAdapter;
    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private NCircleShowCardLvAdatper2 adatper;
    private View headerView;
    private String shareWebUrl = "";
    private int currClickPosition = -1;

    private void getShowCardRankingList(boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                OkGo.<String>post("http://app.cardshow.example/api/circle/receive-bean")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("pageNo", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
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
                                String jsonData = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    String resultCode = jsonObject.getString("code");
                                    if ("1".equals(resultCode)) {
                                        ShowCardTopRankingInfo showCardTopRankingInfo = GsonUtils.getInstance().fromJson(jsonData, ShowCardTopRankingInfo.class);
                                        if (showCardTopRankingInfo != null && showCardTopRankingInfo.getData() != null) {
                                            List<ShowCardTopRankingInfo.DataBean> tempDataList = showCardTopRankingInfo.getData();
                                            if (listview.getHeaderViewsCount() > 0) {
                                                listview.removeHeaderView(headerView);
                                            }
                                            allShowCardRankingList.clear();
                                            if (tempDataList != null) {
                                                if (tempDataList.size() >= 10) {
                                                    List<ShowCardTopRankingInfo.DataBean> temp = tempDataList.subList(0, 10);
                                                    allShowCardRankingList.addAll(temp);
                                                } else {
                                                    allShowCardRankingList.addAll(tempDataList);
                                                }
                                                if (showCardTopRankingRvAdapter == null) {
                                                    showCardTopRankingRvAdapter = new ShowCardTopRankingRvAdapter(context, allShowCardRankingList);
                                                    showCardTopRankingRvAdapter.setItemClickListener(NCCShowCardFragment.this);
                                                    recyclerView.setAdapter(showCardTopRankingRvAdapter);
                                                } else {
                                                    showCardTopRankingRvAdapter.replaceAll(allShowCardRankingList);
                                                }
                                            }
                                        }
                                        getListData(true);
                                    } else {
                                        kProgressHUD.dismiss();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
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
    }


    private void requestZanOrCancel(int clickCircleId) {
        if (userInfo != null && userInfo.getData() != null) {
            final UserInfo.UserBean userBean = userInfo.getData().getUser();
            if (userBean != null) {
                OkGo.<String>post("http://app.cardshow.example/api/circle/thumbs-up")
                        .tag(this)
                        .params("userId", userBean.getId())
                        .params("token", userBean.getSysToken())
                        .params("circleId", clickCircleId)
                        .params("type", "1")
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                String jsonData = response.body();
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonData);
                                    String resultCode = jsonObject.getString("code");
                                    if ("1".equals(resultCode)) {
                                        int zanCount = jsonObject.optInt("data");
                                        if (currClickPosition != -1) {
                                            CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                                            int isLike = sourceData.getIsLike();
                                            if (isLike == 0) {
                                                sourceData.setIsLike(1);//0 未点赞，1 已点赞
                                                sourceData.setCounts(zanCount);
                                                allDataList.set(currClickPosition, sourceData);
                                                if (adatper != null) {
                                                    adatper.replaceAll(allDataList);
                                                }
                                            } else if (isLike == 1) {
                                                sourceData.setCounts(zanCount);
                                                sourceData.setIsLike(0); //0 未点赞，1 已点赞
                                                allDataList.set(currClickPosition, sourceData);
                                                adatper.replaceAll(allDataList);
                                            }
                                        }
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
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 133:
                if (resultCode == Activity.RESULT_OK) {
                    goRefeshData(true);
                }
                break;
            case 134:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    updateViewData(data);
                }

                break;
        }
    }

    private void updateViewData(Intent data) {
        if (data == null) {
            return;
        }
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int backShareCount = data.getIntExtra("back_share_count", -1);
            int backCommCount = data.getIntExtra("back_comm_count", -1);
            int backZanCount = data.getIntExtra("back_zan_count", -1);
            int backLikeState = data.getIntExtra("is_like", -1);
            int backChakanCount = data.getIntExtra("view_count", -1);
            int backCradBean = data.getIntExtra("back_card_bean", -1);
            if (backShareCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setShareCount(backShareCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backCommCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCommCounts(backCommCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backZanCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCounts(backZanCount);
                if (backLikeState != -1) {
                    sourceData.setIsLike(backLikeState);
                }
                allDataList.set(currClickPosition, sourceData);
            }

            if (backChakanCount != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setViewCount(backChakanCount);
                allDataList.set(currClickPosition, sourceData);
            }

            if (backCradBean != -1) {
                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                sourceData.setCardBean(backCradBean);
                allDataList.set(currClickPosition, sourceData);
            }

            if(adatper!=null){
                adatper.replaceAll(allDataList);
            }
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(Integer.valueOf(37));
        }
        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(Integer.valueOf(39));
        }
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(Integer.valueOf(40));
        }
    }


    private void showSharePopupwindow(int position) {
        View popview = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(popview, position);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popview)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }


    private void handelSharePopupwindowLogic(View popview, int position) {
        shareWebUrl = "";
        if (position > -1 && position < allDataList.size()) {
            String shareType = getShareCardType(position);
            final CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            if (dataBean != null) {
                int cardType = dataBean.getCardType();
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
                    if (tbNewsData != null) {
                        int tbNewsDataId = tbNewsData.getId();
                        shareWebUrl = tbNewsData.getUrl() + "?userId=" + userId + "&token=" + token + "&newsId=" + tbNewsDataId;
                        shareWebUrl = shareWebUrl + "&isShare=true&shareId=" + tbNewsData.getId() + "&type=" + 5 + "&url=" + shareWebUrl;
                    }
                } else if (cardType == 3) {//视频
                    shareWebUrl = "http://share.cardshow.example/share/video/index.html" + "?shareId=" + dataBean.getId() + "&type=" + 7;
                } else {
                    shareWebUrl = "http://share.cardshow.example/post.html" + "?circleId=" + dataBean.getId() + "&shareId=" + dataBean.getId() + "&type=" + shareType;
                }
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.wechat_share_ll://微信
                                goShare(SHARE_MEDIA.WEIXIN, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.friend_circel_share_ll://朋友圈

                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.qq_share_ll://QQ
                                goShare(SHARE_MEDIA.QQ, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.webo_share_ll://微博
                                goShare(SHARE_MEDIA.SINA, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.copy_link_ll://复制链接
                                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clipData = ClipData.newPlainText("Label", shareWebUrl + "&isShare=true");
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUtils.show(context, context.getString(R.string.already_copy));
                                break;
                        }
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                    }
                };
                popview.findViewById(R.id.wechat_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.friend_circel_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.qq_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.webo_share_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.copy_link_ll).setOnClickListener(onClickListener);
                popview.findViewById(R.id.cancel_btn).setOnClickListener(onClickListener);
            }
        }
    }

    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String shareWebUrl) {
        ShareAction shareAction = new ShareAction(getLifecycleActivity())
                .setPlatform(shareMedia)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (shareMedia == SHARE_MEDIA.WEIXIN) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_success));
                        requestAddShareCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_failure));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        dismissDialog(share_media);
                        ToastUtils.show(context, getString(R.string.share_cancel));
                    }
                });

        if (shareMedia == SHARE_MEDIA.SINA) {
            String shareImageUrl = getShareImageUrl();
            String shareShowDetailsContent = "【" + getString(R.string.app_name) + "】" + title + "\n" + shareWebUrl + "&isShare=true";
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage umImage = new UMImage(context, shareImageUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                shareAction.withMedias(new UMImage(context, R.mipmap.app_icon2), umImage);
            }
            shareAction.withText(shareShowDetailsContent);
        } else {
            UMWeb web = new UMWeb(shareWebUrl + "&isShare=true");
            web.setTitle(title);
            String shareImageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(shareImageUrl)) {
                UMImage image = new UMImage(context, shareImageUrl);
                image.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(image);
            } else {
                web.setThumb(new UMImage(context, R.mipmap.app_icon2));
            }
            web.setDescription(content);
            shareAction.withMedia(web);
        }
        shareAction.share();
    }


    private String getShareImageUrl() {
        String shareUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                String url = dataBean.getImages();
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    if (url.contains(",")) {
                        String[] urlArray = url.split(",");
                        if (urlArray != null && urlArray.length > 0) {
                            shareUrl = urlArray[0];
                        }
                    } else {
                        shareUrl = url;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareUrl;
    }

    private void requestAddShareCount() {
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            if (dataBean != null) {
                int cardType = dataBean.getCardType();
                String url = "http://app.cardshow.example/api/news/share-count";
                int circleId = -1;
                int newsId = -1;
                if (isXinpOrHang(cardType)) {
                    CCShowCardInfo.TbNewsData tbNewsData = dataBean.getTbNews();
                    if (tbNewsData != null) {
                        newsId = tbNewsData.getId();
                    } else {
                        return;
                    }
                } else {//圈子
                    url = "http://app.cardshow.example/api/circle/share-count";
                    circleId = dataBean.getId();
                }
                PostRequest<String> postRequest = OkGo.<String>post(url)
                        .tag(this)
                        .params("userId", userId)
                        .params("token", token);
                if (isXinpOrHang(cardType)) {
                    postRequest.params("newsId", newsId);
                } else {
                    postRequest.params("circleId", circleId);
                }
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonData = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            String resultCode = jsonObject.getString("code");
                            if ("1".equals(resultCode)) {
                                CCShowCardInfo.DataBean sourceData = allDataList.get(currClickPosition);
                                sourceData.setShareCount(sourceData.getShareCount() + 1);
                                allDataList.set(currClickPosition, sourceData);
                                if(adatper!=null){
                                    adatper.replaceAll(allDataList);
                                }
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
        }
    }
}
