package com.peldero.cyzsportscard.view.fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.adapter.ShowCardCategoryRVAdapter;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTopRankingInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.ShowCardRewardRandingTabAct;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCShowCardFragment extends LazyLoadFragment
        implements DialogInterface.OnCancelListener, NIShowCardItemOperateListener2,
        IRequestResultCallBackListener,ITouDouOperateListener,
        IRechargeBeanOperateListener, ItemClickListener,
        ISCCategoryItemClickListener, View.OnClickListener{

    private String TAG = "NCCShowCardFragment";

    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();
    /**
     * 加载新数据的标记标记
     */
    private boolean isLoadingData;

    private Context context;
    private String token = "";
    private int userId;
    private PersonalInfoApi personalInfoApi;
    private boolean isRequestingPersonalInfo;
    private SmartRefreshLayout refreshLayout;
    private NCircleShowCardLvAdatper2 adatper;
    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;
    /**
     * 信息数据集合
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private List<ShowCardTopRankingInfo.DataBean> allShowCardRankingList = new ArrayList<>();
    /**
     * 网络请求等待对话框
     */
    private KProgressHUD kProgressHUD;

    /**
     * 是否正在请求添加关注（关注用户）
     */
    private boolean isRequestingAddFocus;

    /**
     * 是否正在请求取消关注（关注用户）
     */
    private boolean isRequestCancelFocus;

    /**
     * 用户信息
     */
    private UserInfo userInfo;
    /**
     * 剩余鉴豆数量
     */
    private Double remainBeanNum;
    private int currClickPosition = -1;

    private void requestRemoveBlackBill(final String toUserId) {
        PostRequest request = OkGo.<String>post("http://app.example/api/report/unblack")
                .tag(this)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("toUserId", toUserId, new boolean[0]);

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {

                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String errMsg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr)) {
                        removeBlackBill(toUserId);
                    } else {
                        ToastUtils.show(context, errMsg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    private void requestAddBlackBill(final String toUserId) {
        PostRequest request = OkGo.<String>post("http://app.example/api/report/black-user")
                .tag(this)
                .params("userId", userId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("toUserId", toUserId, new boolean[0]);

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

                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String errMsg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr)) {
                        //拉黑成功
                        addBlackBill(toUserId);

                    } else {
                        ToastUtils.show(context, errMsg);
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 关注用户
     */
    private void requestAddFocus(final int targetId) {
        PostRequest request = OkGo.<String>post("http://app.example/api/fan/to-focus")
                .tag(105)
                .params("userId", targetId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("followerUid", userId, new boolean[0]);

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingAddFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String msg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr) && currClickPosition != -1) {
                        allDataList.get(currClickPosition).setIsFocus(1);
                        updateIsFocusDataState(1, targetId);
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingAddFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 取消关注用户
     */
    private void requestCancelFocus(final int targetId) {
        PostRequest request = OkGo.<String>post("http://app.example/api/fan/cancel-focus")
                .tag(106)
                .params("userId", targetId, new boolean[0])
                .params("token", token, new boolean[0])
                .params("followerUid", userId, new boolean[0]);

        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestCancelFocus = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    String msg = resultJsonObject.getString("msg");
                    if ("1".equals(isSuccessStr) && currClickPosition != -1) {
                        allDataList.get(currClickPosition).setIsFocus(0);
                        updateIsFocusDataState(0, targetId);
                        if (adatper != null) {
                            adatper.replaceAll(allDataList);
                        }
                    }
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestCancelFocus = false;
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * 更新同一用户所有数据的关注状态
     */
    private void updateIsFocusDataState(int focusState, int targetUserId) {
        if (allDataList != null) {
            for (int index = 0; index < allDataList.size(); index++) {
                if (targetUserId == allDataList.get(index).getUserId()) {
                    allDataList.get(index).setIsFocus(focusState);
                }
            }
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfoData() {
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(user.getId()));
            params.put("token", user.getSysToken());
            personalInfoApi.requestPersonalInfoApi("http://app.example/api/user/get/info", params, 2);
        }
    }

    @Override
    public void onStart(int requestId, Request<String, ? extends Request> request) {
        switch (requestId) {
            // 个人信息请求
            case 2:
                isRequestingPersonalInfo = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response<String> response) {

        String jsonResult = response.body();
        switch (requestId) {
            // 个人信息请求
            case 2:
                try {
                    JSONObject resultJsonObject = new JSONObject(jsonResult);
                    String isSuccessStr = resultJsonObject.getString("code");
                    if ("1".equals(isSuccessStr)) {

                        JSONObject dataJsonObject = resultJsonObject.getJSONObject("data");
                        JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                        remainBeanNum = userJsonObject.getDouble("tcupCurrency");
                        showToudouDialogFragment();

                    } else {

                        String errMsg = resultJsonObject.getString("msg");
                        ToastUtils.show(context, errMsg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestId, Response<String> response) {
        try {
            String errorMsg = response.message();
            Log.e(TAG, errorMsg);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFinish(int requestId) {
        isRequestingPersonalInfo = false;
        kProgressHUD.dismiss();
    }

    private void showToudouDialogFragment() {

        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            int circleId = allDataList.get(currClickPosition).getId();
            CCToudouDialogFragment toudouDialogFragment = new CCToudouDialogFragment();
            toudouDialogFragment.setTouDouOperateListener(this);
            Bundle args = new Bundle();
            args.putDouble("bean_count", remainBeanNum);
            args.putInt("user_id", userId);
            args.putString("token", token);
            args.putInt("id", circleId);
            toudouDialogFragment.setArguments(args);
            toudouDialogFragment.show(getChildFragmentManager(), "toudouDialogFragment");
        }

    }

    /**
     * 打赏秀卡鉴豆
     *
     * @param beanNum：打赏的鉴豆数量
     */
    public void requestRewardBean(final int beanNum) {
        final int currClickCircleId = allDataList.get(currClickPosition).getId();
        PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.<String>post("http://app.example/api/circle/award-bean")
                .tag(this)
                .params("userId", userId, new boolean[0]))
                .params("token", token, new boolean[0]))
                .params("cardBean", beanNum, new boolean[0]))
                .params("circleId", currClickCircleId, new boolean[0]);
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
                String jsonData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");

                    if ("1".equals(code)) {
                        ToastUtils.show(context, msg);
                        //替换掉已鉴豆的数据
                        JSONObject dataJsonObj = jsonObject.optJSONObject("content");
                        if (dataJsonObj != null) {
                            int cardBean = dataJsonObj.optInt("cardBean");
                            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                            dataBean.setCardBean(cardBean);
                            allDataList.set(currClickPosition, dataBean);
                            if (adatper != null) {
                                adatper.replaceAll(allDataList);
                            }
                        }
                    } else {
                        ToastUtils.show(context, msg);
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

    /**
     * 获取卡豆充值列表数据
     */
    private void getKaDouRechargeListData(boolean showProgressDialog) {

        if (userInfo != null) {
            if (userInfo.getData() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                PostRequest postRequest = OkGo.<String>post("http://app.example/api/card/buylist")
                        .tag(37)
                        .params("useerId", user.getId() + "", new boolean[0])
                        .params("token", user.getSysToken(), new boolean[0]);

                postRequest.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isLoadingData = true;
                        if (showProgressDialog) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonResult = response.body();
                        try {
                            JSONObject resultJsonObject = new JSONObject(jsonResult);
                            String isSuccessStr = resultJsonObject.getString("code");
                            if ("1".equals(isSuccessStr)) {

                                KadouRechargeInfo rechargeInfo = GsonUtils.getInstance()
                                        .fromJson(jsonResult, KadouRechargeInfo.class);
                                if (rechargeInfo != null) {
                                    if (rechargeInfo.getData() != null) {
                                        kadouRechargeList = rechargeInfo.getData();
                                        CCShowCardRechargeFrag2 rechargeFrag = new CCShowCardRechargeFrag2();
                                        rechargeFrag.setRechargeBeanOperateListener(NCCShowCardFragment.this);
                                        Bundle args = new Bundle();
                                        args.putSerializable("data", rechargeInfo);
                                        args.putDouble("bean_count", remainBeanNum);
                                        rechargeFrag.setArguments(args);
                                        rechargeFrag.show(getChildFragmentManager(), "rechargeFrag");
                                    }
                                }

                            } else {
                                String errMsg = resultJsonObject.getString("msg");
                                ToastUtils.show(context, errMsg);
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
                        isLoadingData = false;
                        if (showProgressDialog) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
            }
        }

    }

    @Override
    public void onItemClick(int position) {
        //排行榜点击
        try {
            if (allShowCardRankingList != null) {
                if (position == allShowCardRankingList.size()) {
                    //跳转到完整排行榜
                    Intent intent = new Intent(context, ShowCardRewardRandingTabAct.class);
                    startActivity(intent);
                } else {
                    //跳转到用户个人上秀卡主页
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", allShowCardRankingList.get(position).getUserId());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分类项点击监听
     *
     * @param position
     */
    @Override
    public void onCategoryItemClick(int position) {

        if (showCardCategoryRVAdapter != null) {

            if (showCardCategoryRVAdapter.isChecked(position)) {
                showCardCategoryRVAdapter.unCheck(position);
            } else {
                showCardCategoryRVAdapter.check(position);
            }
            getListData(true);
        }
        //统计分类点击事件
        if (categoryLists.size() > 0 && position != -1) {
            String cateName = categoryLists.get(position).getCateName();

            Map<String, String> valuesMap = new HashMap<>();
            valuesMap.put("type", cateName);
            MobclickAgent.onEvent(context, "Circle_Category", valuesMap);
        }


    }

    private CustomPopWindow popWindow;
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;

    public void showPayPopupwindow(int position) {
        final int itemPostion = position;
        View contentView = View.inflate(context, R.layout.dialog_pay_layout, null);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.getPopupWindow().setClippingEnabled(true);
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);

        TextView tvPrice = contentView.findViewById(R.id.price_tv);
        ImageButton cancelIbtn = contentView.findViewById(R.id.cancel_ibtn);
        final RelativeLayout alipayRl = contentView.findViewById(R.id.alipay_rl);
        final RelativeLayout wxPayRl = contentView.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = contentView.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = contentView.findViewById(R.id.wechat_cb);
        Button confirmPayBtn = contentView.findViewById(R.id.confirm_pay_btn);

        RelativeLayout kajinPayRl = contentView.findViewById(R.id.kajin_pay_rl);
        View kajinPayDividerView = contentView.findViewById(R.id.kajin_pay_divider_view);
        //隐藏卡金支付选项
        kajinPayRl.setVisibility(View.GONE);
        kajinPayDividerView.setVisibility(View.GONE);

        try {
            double price = (double) kadouRechargeList.get(position).getCardPrice() / 100;
            DecimalFormat df = new DecimalFormat("0.00");
            tvPrice.setText("¥" + df.format(price));

            cancelIbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                }
            });
            alipayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });
            wxPayRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });

            confirmPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!alipay_cb.isChecked() && !wechat_cb.isChecked()) {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                        return;
                    }
                    if (popWindow != null) {
                        popWindow.dissmiss();
                    }
                    if (alipay_cb.isChecked()) {
                        //支付宝支付
                        requestCreateRechargeOrder(itemPostion, true);
                    } else if (wechat_cb.isChecked()) {
                        //微信支付
                        boolean isWechatInstalled = UMShareAPI.get(context)
                                .isInstall(getLifecycleActivity(), SHARE_MEDIA.WEIXIN);
                        if (isWechatInstalled) {
                            requestCreateRechargeOrder(itemPostion, false);
                        } else {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
