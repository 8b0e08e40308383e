/*
 * Shows a paged list of show-card posts (circle type 2) in a ListView and lets the viewer like
 * posts, open their detail or comments, tip card beans, and buy more beans through Alipay or
 * WeChat Pay. The host feeds the page number and pull-down flag in through refreshData, and
 * getListData uses them to decide whether a response appends to the list or replaces it. The
 * adapter reports each row action by position, which is stored in currClickPosition and read again
 * by steps that finish later. Tipping runs as a chain: a personal-info call fetches the bean
 * balance, then a tip dialog opens, and its callbacks either post the reward or load recharge
 * packages, create an order and start a payment. After either payment path reports success, the
 * balance is fetched again, which reopens the tip dialog for the same row.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PCShowCardLvAdatper;
import com.peldero.cyzsportscard.listener.ICardCircleItemOperateListener;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRefreshDataListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.IShowCardItemOperateListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.module.PersonalInfoApi;
import com.peldero.cyzsportscard.module.model.AlipayInfo;
import com.peldero.cyzsportscard.module.model.KadouGeneralOrderInfo;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.WXPayInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.CardCircelPublishActivity;
import com.peldero.cyzsportscard.view.activity.CardCircleDetailActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PCTieziAndShowCardTabAct2;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.content.ContextCompat;

/**
 * Implements the adapter's row callbacks, the tip and recharge dialogs' callbacks,
 * PersonalInfoApi's result callback and the HUD cancel listener, so all of those report back into
 * this one object.
 */
public class PCShowCardFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener, ICardCircleItemOperateListener, IShowCardItemOperateListener, IRequestResultCallBackListener, ITouDouOperateListener, IRechargeBeanOperateListener {
    private final String TAG = "PCShowCardFragment";
    private CustomPopWindow customPopWindow;
    private LinearLayout parent_ll;
    private ListView listview;
    private LinearLayout nodata_ll;
    private KProgressHUD kProgressHUD;
    private Activity activity;
    private ImageButton new_showcard_itn;
    private UserInfo userInfo;
    /**
     * Copies of the logged-in user's id and token, filled by initUserInfo and again by onTouDou;
     * requestRewardBean and the tip dialog read these copies rather than userInfo.
     */
    private int userId;
    private String token = "";
    private PCShowCardLvAdatper adatper;
    /**
     * Page index sent with the list request; reloads reset it to 1, otherwise the host sets it
     * through refreshData, and nothing in this class increments it.
     */
    private int pageNum = 1;
    /**
     * Set only by refreshData and read inside getListData's callbacks, so it decides both whether
     * a load without a dialog appends or replaces and which finish callback the host receives.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Backing list handed to the adapter: replaced on refresh, appended on load-more, and indexed
     * by currClickPosition.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    /**
     * Row the user last acted on, or -1 before any action; the like, tip and payment steps read it
     * when their responses arrive, so it must still point at the same post by then.
     */
    private int currClickPosition = -1;
    private IRefreshDataListener refreshDataListener;
    private PersonalInfoApi personalInfoApi;
    /**
     * Bean balance taken from the personal-info response and passed to both the tip dialog and the
     * recharge dialog.
     */
    private double remainBeanNum;
    /**
     * These four flags mark requests with numeric tags 2, 37, 39 and 40 as in flight, so onCancel
     * cancels a tag only while its request is running.
     */
    private boolean isRequestingPersonalInfo;
    private boolean isLoadingData;
    private boolean isRequestingGetAlipayData;
    private boolean isRequestingGetWxPay;
    /**
     * Recharge packages from the buy-list response; the payment popup and order creation index it
     * by the position the recharge dialog passes back, so it must be loaded first.
     */
    private List<KadouRechargeInfo.DataBean> kadouRechargeList;
    /**
     * Signed order string from the Alipay data request, read by payRunnable on its worker thread.
     */
    private String orderInfo = "";

    /**
     * 支付宝支付业务
     *
     */
    final int SDK_PAY_FLAG = 102;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HUD must come from the base class before setCancellable, and userInfo must be read
        // before initUserInfo copies the id and token. Passing this as the cancel listener routes
        // a user's cancel of the spinner to onCancel, which drops running requests.
        // PersonalInfoApi reports back to this fragment's four-argument callbacks with the request
        // code it is given. The WeChat result receiver is registered here and unregistered in
        // onDestroy.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        personalInfoApi = new PersonalInfoApi(this);
        userInfo = myApplication.getUserInfo();
        initUserInfo();
        activity = getActivity();
        registerWxPayResultReceiver();
    }

    private void initUserInfo() {
        // With no logged-in user, userId stays 0 and token stays empty.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the layout supplies the list, the empty-state view and the
        // publish button looked up below.
        View view = inflater.inflate(R.layout.fr_pc_tiezi_and_showcard, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parent_ll = (LinearLayout) view.findViewById(R.id.parent_ll);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);
        new_showcard_itn = (ImageButton) view.findViewById(R.id.new_showcard_itn);
        new_showcard_itn.setBackgroundResource(R.mipmap.write_showcard);
        new_showcard_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 opens the publisher for a show card; request code 133 makes
                // onActivityResult reload page 1 whatever the result code.
                Intent intent = new Intent(context, CardCircelPublishActivity.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 133);
            }
        });
    }

    @Override
    protected void loadData() {
        // First lazy load; pageNum starts at 1 and isPullDownRefresh starts false, and because a
        // dialog is shown this takes the replace branch.
        getListData(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        // Resetting to page 1 before reloading with a dialog makes the response replace the list
        // rather than append to it.
        pageNum = 1;
        getListData(true);
    }

    private void getListData(final boolean isShowDialog) {
        // Nothing is sent when no user is logged in, so neither the HUD nor the host's finish
        // callback runs.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://api.example/api/circle/other-list")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum)
                    .params("circleType", 2);
            // The uid filter is added only when the host is PCTieziAndShowCardTabAct2; under any
            // other host the request goes without it.
            if (activity instanceof PCTieziAndShowCardTabAct2) {
                request.params("uid", ((PCTieziAndShowCardTabAct2) activity).getUid());
            }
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
                    String jsonStr = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        // A missing "code" key throws and is caught at the bottom, where the error
                        // is only printed.
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) { // 表示成功
                            PCTieziAndShowCardInfo info = GsonUtils.getInstance().fromJson(jsonStr, PCTieziAndShowCardInfo.class);
                            if (info != null && info.getData() != null && info.getData().getCircles() != null) {
                                List<PCTieziAndShowCardInfo.DataBean.CirclesBean> dataList = info.getData().getCircles();
                                if (!isShowDialog && !isPullDownRefresh) { // 上拉
                                    // A load-more appends even an empty page; an empty page then
                                    // turns load-more off below, and the empty-state view is left
                                    // as it was.
                                    allDataList.addAll(dataList);
                                    if (adatper != null) {
                                        adatper.replaceAll(allDataList);
                                    }
                                    // A page of 10 or more rows is taken to mean more may follow:
                                    // 10 rows enable load-more, 7 rows disable it.
                                    if (dataList.size() >= 10) {
                                        if (refreshDataListener != null) {
                                            refreshDataListener.setIsCanLoadMore(true);
                                        }
                                    } else { // 没有更多数据
                                        if (refreshDataListener != null) {
                                            refreshDataListener.setIsCanLoadMore(false);
                                        }
                                    }
                                } else {
                                    // A refresh with no rows shows the empty-state view and hides
                                    // the list, leaving allDataList and the adapter unchanged.
                                    if (dataList.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                        allDataList.clear();
                                        allDataList.addAll(dataList);
                                        // The adapter is created once, on the first refresh that
                                        // returns rows, and holds allDataList itself; later loads
                                        // go through replaceAll. Owner controls come from the
                                        // host's isSelfTieziOrShowcard and are off under any other
                                        // host.
                                        if (adatper == null) {
                                            if (activity instanceof PCTieziAndShowCardTabAct2) {
                                                boolean selfTieziOrShowcard = ((PCTieziAndShowCardTabAct2) activity).isSelfTieziOrShowcard();
                                                adatper = new PCShowCardLvAdatper(context, allDataList, selfTieziOrShowcard);
                                            } else {
                                                adatper = new PCShowCardLvAdatper(context, allDataList, false);
                                            }
                                            adatper.setListener(PCShowCardFragment.this);
                                            listview.setAdapter(adatper);
                                        } else {
                                            adatper.replaceAll(allDataList);
                                        }
                                        if (dataList.size() >= 10) {
                                            if (refreshDataListener != null) {
                                                refreshDataListener.setIsCanLoadMore(true);
                                            }
                                        } else {
                                            if (refreshDataListener != null) {
                                                refreshDataListener.setIsCanLoadMore(false);
                                            }
                                        }
                                    } else {
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        listview.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // A non-"1" code shows the server's msg to the user.
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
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
                    // Runs after success or error; the HUD is dismissed even for loads that never
                    // showed it, and the host is told to stop its pull-down or load-more indicator
                    // according to isPullDownRefresh.
                    kProgressHUD.dismiss();
                    if (isPullDownRefresh) {
                        if (refreshDataListener != null) {
                            refreshDataListener.onFinishRefresh();
                        }
                    } else {
                        if (refreshDataListener != null) {
                            refreshDataListener.onFinishLoadMore();
                        }
                    }
                }
            });
        }
    }

    private void requestZanOrCancel(int circleId) {
        // One endpoint toggles the like. On success the row is found through currClickPosition,
        // not circleId, and its isLike is flipped locally without a reload; for example, a row
        // with isLike 0 becomes 1 and the adapter redraws. Values other than 0 and 1 are left
        // unchanged.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://api.example/api/circle/thumbs-up")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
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
                    String jsonStr = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) { // 表示成功
                            if (currClickPosition != -1) {
                                PCTieziAndShowCardInfo.DataBean.CirclesBean circlesBean = allDataList.get(currClickPosition);
                                int isLike = circlesBean.getIsLike(); // 当前点赞的状态
                                if (isLike == 0) { // 没有点赞
                                    circlesBean.setIsLike(1);
                                    allDataList.set(currClickPosition, circlesBean);
                                    if (adatper != null) {
                                        adatper.replaceAll(allDataList);
                                    }
                                } else if (isLike == 1) { // 已点赞
                                    circlesBean.setIsLike(0);
                                    allDataList.set(currClickPosition, circlesBean);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 133 comes back from the publisher and 134 from the comment page opened by onEvaluate;
        // only 134 requires RESULT_OK before page 1 is reloaded.
        if (requestCode == 133) {
            pageNum = 1;
            getListData(true);
        } else if (requestCode == 134) {
            if (resultCode == Activity.RESULT_OK) {
                pageNum = 1;
                getListData(true);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Requests tagged with this fragment (list, like and reward) are cancelled every time; the
        // numeric-tag requests are cancelled only while their flags show them running.
        OkGo.getInstance().cancelTag(this);
        if (isRequestingPersonalInfo) {
            OkGo.getInstance().cancelTag(2);
        }
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(37);
        }
        if (isRequestingGetAlipayData) {
            OkGo.getInstance().cancelTag(39);
        }
        if (isRequestingGetWxPay) {
            OkGo.getInstance().cancelTag(40);
        }
    }

    @Override
    public void onDetail(int position) {
        // -1 is ignored. This uses plain startActivity, so coming back from the detail page does
        // not reload the list.
        this.currClickPosition = position;
        if (position != -1) {
            int id = allDataList.get(position).getId();
            Intent intent = new Intent(context, CCShowCardDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.show_card));
            startActivity(intent);
        }
    }

    @Override
    public void onShare(int postion) {
        // Only records the row; no share action starts here.
        this.currClickPosition = postion;
    }

    @Override
    public void onZan(int position) {
        // Records the row so the like response can find it, then sends the toggle for that post's
        // id; nothing is sent while the list is empty.
        this.currClickPosition = position;
        if (allDataList != null && allDataList.size() > 0) {
            int circleId = allDataList.get(position).getId();
            requestZanOrCancel(circleId);
        }
    }

    @Override
    public void onEvaluate(int postion) {
        // Request code 134 makes a RESULT_OK return from the comment page reload page 1.
        this.currClickPosition = postion;
        if (postion != -1) {
            int id = allDataList.get(postion).getId();
            Intent intent = new Intent(context, CardCircleDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(intent, 134);
        }
    }

    @Override
    public void onKaYouInfo(int position) {
        this.currClickPosition = position;
        if (position != -1) {
            // The local userId is the poster's id and shadows the field; the poster's page opens
            // only when it differs from the logged-in user's id kept in this.userId, so tapping
            // your own avatar does nothing.
            int userId = allDataList.get(position).getUserId();
            if (userId != this.userId) {
                Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onTouDou(int position) {
        // First step of tipping: refreshes the cached id and token, then asks for personal info
        // with code 2; the tip dialog opens only after that response supplies the current balance.
        this.currClickPosition = position;
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        getUserInfoData();
    }

    private void getUserInfoData() {
        // Sends request code 2 through PersonalInfoApi, whose results return through onStart,
        // onSuccess and onFinish below. It is also called after a successful payment, so the new
        // balance reopens the tip dialog for currClickPosition.
        if (userInfo != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(user.getId()));
            params.put("token", user.getSysToken());
            personalInfoApi.requestPersonalInfoApi("https://api.example/api/user/get/info", params, 2);
        }
    }

    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // Only code 2 sets the in-flight flag that onCancel checks and shows the HUD.
        if (requestCode == 2) {
            isRequestingPersonalInfo = true;
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        String jsonStr = response.body();
        // On code "1", data.user.tcupCurrency becomes the balance and the tip dialog opens; a
        // missing key throws JSONException, which is only printed, and no dialog appears.
        if (requestCode == 2) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                String code = jsonObject.getString("code");
                if ("1".equals(code)) { // 表示成功
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject user = data.getJSONObject("user");
                    remainBeanNum = user.getDouble("tcupCurrency"); // 剩余卡豆的数量
                    showToudouDialogFragment();
                } else {
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showToudouDialogFragment() {
        // Needs currClickPosition to be a valid row. The dialog receives the balance, the cached
        // id and token, and the post id, and reports back through onRewardBean or onRechargeBean.
        int id = allDataList.get(currClickPosition).getId();
        CCToudouDialogFragment touDouDialogFragment = new CCToudouDialogFragment();
        touDouDialogFragment.setTouDouOperateListener(this);
        Bundle bundle = new Bundle();
        bundle.putDouble("bean_count", remainBeanNum);
        bundle.putInt("user_id", userId);
        bundle.putString("token", token);
        bundle.putInt("id", id);
        touDouDialogFragment.setArguments(bundle);
        touDouDialogFragment.show(getChildFragmentManager(), "toudouDialogFragment");
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Only logs the error; onFinish still clears the flag and hides the HUD.
        Log.e(TAG, String.valueOf(response.message()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Runs for every code PersonalInfoApi reports, so the flag is cleared and the HUD
        // dismissed without checking requestCode.
        isRequestingPersonalInfo = false;
        kProgressHUD.dismiss();
    }

    /**
     * 发送打赏卡豆
     *
     * @param rewardBeanCount 打赏的卡豆数
     */
    public void requestRewardBean(int rewardBeanCount) {
        // Uses the cached userId and token set by initUserInfo or onTouDou and the post at
        // currClickPosition. On success the server's msg is shown and page 1 is reloaded with a
        // dialog, so the list reflects the server rather than a local edit.
        int id = allDataList.get(currClickPosition).getId();
        PostRequest request = OkGo.<String>post("https://api.example/api/circle/award-bean").tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("cardBean", rewardBeanCount);
        request.params("circleId", id);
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
                String jsonStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    if ("1".equals(code)) { // 表示成功
                        ToastUtils.show(context, msg);
                        pageNum = 1;
                        getListData(true);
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
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                kProgressHUD.dismiss();
            }
        });
    }

    private void getKaDouRechargeListData(final boolean isShowDialog) {
        // Tag 37 and isLoadingData let onCancel stop this request. On success the packages are
        // kept for the payment steps, and the recharge dialog opens with the full response and the
        // current balance; that dialog reports the chosen package through onPay. isShowDialog
        // controls both showing and dismissing the HUD, and goRechargeKadou always passes true.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://api.example/api/card/buylist").tag(37);
            request.params("useerId", user.getId() + "");
            request.params("token", user.getSysToken());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isLoadingData = true;
                    if (isShowDialog) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String jsonStr = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) { // 表示成功
                            KadouRechargeInfo info = GsonUtils.getInstance().fromJson(jsonStr, KadouRechargeInfo.class);
                            if (info != null && info.getData() != null) {
                                kadouRechargeList = info.getData();
                                CCShowCardRechargeFrag2 fr = new CCShowCardRechargeFrag2();
                                fr.setRechargeBeanOperateListener(PCShowCardFragment.this);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", info);
                                bundle.putDouble("bean_count", remainBeanNum);
                                fr.setArguments(bundle);
                                fr.show(getChildFragmentManager(), "rechargeFrag");
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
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
                    isLoadingData = false;
                    if (isShowDialog) {
                        kProgressHUD.dismiss();
                    }
                }
            });
        }
    }

    public void showPayPopupwindow(final int rechargeIndex) {
        // Bottom sheet for paying for package rechargeIndex of kadouRechargeList. It is shown
        // before its contents are filled, and the card-balance row and its divider are hidden,
        // leaving Alipay and WeChat as the choices.
        View popview = View.inflate(context, R.layout.dialog_pay_layout, null);
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popview)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(false) //是否PopupWindow 以外触摸dissmiss
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        customPopWindow.getPopupWindow().setClippingEnabled(true);
        customPopWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
        TextView price_tv = (TextView) popview.findViewById(R.id.price_tv);
        ImageButton cancel_ibtn = (ImageButton) popview.findViewById(R.id.cancel_ibtn);
        RelativeLayout alipay_rl = (RelativeLayout) popview.findViewById(R.id.alipay_rl);
        RelativeLayout wx_pay_rl = (RelativeLayout) popview.findViewById(R.id.wx_pay_rl);
        final CheckBox alipay_cb = (CheckBox) popview.findViewById(R.id.alipay_cb);
        final CheckBox wechat_cb = (CheckBox) popview.findViewById(R.id.wechat_cb);
        Button confirm_pay_btn = (Button) popview.findViewById(R.id.confirm_pay_btn);
        RelativeLayout kajin_pay_rl = (RelativeLayout) popview.findViewById(R.id.kajin_pay_rl);
        View kajin_pay_divider_view = popview.findViewById(R.id.kajin_pay_divider_view);
        kajin_pay_rl.setVisibility(View.GONE);
        kajin_pay_divider_view.setVisibility(View.GONE);

        try {
            // The package price is divided by 100 and formatted to two decimals, so 1990 becomes
            // 19.9 and shows as ¥19.90.
            double price = kadouRechargeList.get(rechargeIndex).getCardPrice() / 100.0;
            DecimalFormat df = new DecimalFormat("0.00");
            price_tv.setText("¥" + df.format(price));

            cancel_ibtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }
                }
            });
            // Tapping either row checks its box and clears the other, so choosing through the rows
            // leaves exactly one method selected.
            alipay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alipay_cb.setChecked(true);
                    wechat_cb.setChecked(false);
                }
            });
            wx_pay_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wechat_cb.setChecked(true);
                    alipay_cb.setChecked(false);
                }
            });
            confirm_pay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a checked method, only a prompt is shown and the sheet stays open.
                    // Alipay is tried first if both boxes are checked. The sheet is dismissed
                    // before the WeChat install check, so a missing WeChat app ends the flow with
                    // only a long toast.
                    if (alipay_cb.isChecked() || wechat_cb.isChecked()) { // 表示选中支付方式
                        if (customPopWindow != null) {
                            customPopWindow.dissmiss();
                        }
                        if (alipay_cb.isChecked()) {
                            requestCreateRechargeOrder(rechargeIndex, true);
                        } else if (wechat_cb.isChecked()) { // 微信支付
                            boolean isInstallWx = UMShareAPI.get(context).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                            if (!isInstallWx) { // 未安装微信客户端
                                ToastUtils.showForLong(context, getString(R.string.uninstall_wechat_app));
                                return;
                            }
                            requestCreateRechargeOrder(rechargeIndex, false);
                        }
                    } else {
                        ToastUtils.show(context, getString(R.string.selected_pay_way));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestCreateRechargeOrder(final int rechargeIndex, final boolean isAlipay) {
        // Creates a server order for the chosen package under tag 38, then uses the order's card
        // record number to fetch payment parameters from the Alipay or WeChat endpoint depending
        // on isAlipay. A non-"1" code ends the flow with no message. The HUD covers only this
        // step; the payment-parameter requests do not show it.
        if (userInfo != null && userInfo.getData() != null) {
            String rechargeId = kadouRechargeList.get(rechargeIndex).getId() + "";
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://api.example/api/trading/create-android").tag(38);
            request.params("userId", user.getId() + "");
            request.params("token", user.getSysToken());
            request.params("cardId", rechargeId);
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String jsonStr = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String code = jsonObject.getString("code");
                        if ("1".equals(code)) { // 表示成功
                            // This local orderInfo shadows the String field of the same name; only
                            // reqeustGetAliPayData sets that field.
                            KadouGeneralOrderInfo orderInfo = GsonUtils.getInstance().fromJson(jsonStr, KadouGeneralOrderInfo.class);
                            if (orderInfo != null && orderInfo.getData() != null) {
                                if (isAlipay) {
                                    reqeustGetAliPayData(orderInfo);
                                } else {
                                    reqeustGetWXPayData(orderInfo);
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

    private void reqeustGetWXPayData(KadouGeneralOrderInfo orderInfo) {
        // Fetches signed payment parameters for the order under tag 40 and passes them to the
        // WeChat SDK as a PayReq. The result is not awaited here; WxPayResultReceiver handles the
        // outcome broadcast.
        if (userInfo == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        GetRequest request = OkGo.<String>get("https://api.example/api/pay/wxpay/kdwxpay").tag(40);
        request.params("userId", user.getId() + "");
        request.params("token", user.getSysToken());
        request.params("orderNo", orderInfo.getData().getCardRecordNo());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingGetWxPay = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) { // 表示成功
                        WXPayInfo info = GsonUtils.getInstance().fromJson(jsonStr, WXPayInfo.class);
                        if (info != null && info.getData() != null) {
                            // The API object is created and registered on every payment, and each
                            // PayReq field is copied one to one from the server's data.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
                            api.registerApp("YOUR_WX_APP_ID");
                            PayReq req = new PayReq();
                            req.appId = info.getData().getAppid();
                            req.partnerId = info.getData().getPartnerid();
                            req.prepayId = info.getData().getPrepayid();
                            req.packageValue = info.getData().getPackageX();
                            req.nonceStr = info.getData().getNonceStr();
                            req.timeStamp = info.getData().getTimestamp();
                            req.sign = info.getData().getSign();
                            api.sendReq(req);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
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
                isRequestingGetWxPay = false;
            }
        });
    }

    private void reqeustGetAliPayData(KadouGeneralOrderInfo orderInfo) {
        // The body is parsed straight into AlipayInfo with no code check. Its data, the signed
        // order string, is stored in the field before the worker thread starts, because
        // payRunnable reads that field.
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            GetRequest request = OkGo.<String>get("https://api.example/api/pay/alipay/kaalipay").tag(39);
            request.params("userId", user.getId() + "");
            request.params("token", user.getSysToken());
            request.params("orderNo", orderInfo.getData().getCardRecordNo());
            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    isRequestingGetAlipayData = true;
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String jsonStr = response.body();
                    AlipayInfo info = GsonUtils.getInstance().fromJson(jsonStr, AlipayInfo.class);
                    if (info != null) {
                        PCShowCardFragment.this.orderInfo = info.getData();
                        //实例化一个线程
                        final Thread thread = new Thread(payRunnable);
                        //启动线程
                        thread.start();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    isRequestingGetAlipayData = false;
                }
            });
        }
    }

    /**
     * 拉起支付宝app支付的实现
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on this worker thread;
            // true asks the SDK to show its loading UI. The result map goes back through mHandler,
            // which handles it on the main thread that created it.
            PayTask alipay = new PayTask(getActivity());
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 支付宝支付返回结果
     */
    private Handler mHandler = new Handler() {
        // A success status shows a toast and refetches the balance, which reopens the tip dialog;
        // any other status, including a user cancel, shows the failure toast.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;

            String resultStatus = result.get("resultStatus");
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(context, getString(R.string.toast_recharge_success));
                getUserInfoData();
            } else {
                ToastUtils.show(context, getString(R.string.toast_recharge_fail));
            }
        }
    };

    private void registerWxPayResultReceiver() {
        // Listens for "wx_pay_result_action"; RECEIVER_NOT_EXPORTED limits delivery to broadcasts
        // from inside the app. It is registered on the same context that onDestroy unregisters
        // from.
        wxPayResultReceiver = new WxPayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wx_pay_result_action");
        ContextCompat.registerReceiver(context, wxPayResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 前往充值页面
     */
    public void goRechargeKadou() {
        // Always shows the HUD while the package list loads.
        getKaDouRechargeListData(true);
    }

    @Override
    public void onRewardBean(int rewardBeanCount) {
        // Tip dialog callback; the amount goes straight to the reward request for the current row.
        requestRewardBean(rewardBeanCount);
    }

    @Override
    public void onRechargeBean() {
        // Tip dialog callback used when the user chooses to recharge instead of tipping.
        goRechargeKadou();
    }

    @Override
    public void onPay(int position) {
        // Recharge dialog callback; position indexes kadouRechargeList, which the same response
        // filled.
        showPayPopupwindow(position);
    }

    private WxPayResultReceiver wxPayResultReceiver;

    private class WxPayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing "result" extra reads as false and shows the failure toast. Success
                // follows the same path as Alipay: a toast, then a balance refetch that reopens
                // the tip dialog.
                boolean boolExtra = intent.getBooleanExtra("result", false);
                if (boolExtra) {
                    ToastUtils.show(context, getString(R.string.toast_recharge_success));
                    getUserInfoData();
                } else {
                    ToastUtils.show(context, getString(R.string.toast_recharge_fail));
                }
            }
        }
    }

    @Override
    public void onMoreOperate(int positon) {

    }

    public void refreshData(Bundle bundle) {
        // Host entry point for pull-down and load-more. For example, isShowDialog false,
        // isPullDownRefresh false and pageNum 3 append page 3, while isPullDownRefresh true with
        // pageNum 1 replaces the list. A missing pageNum defaults to 1 and missing booleans read
        // as false. A null bundle sends nothing, so the host gets no finish callback.
        if (bundle != null) {
            boolean isShowDialog = bundle.getBoolean("isShowDialog");
            isPullDownRefresh = bundle.getBoolean("isPullDownRefresh");
            pageNum = bundle.getInt("pageNum", 1);
            getListData(isShowDialog);
        }
    }

    public void setRefreshDataListener(IRefreshDataListener refreshDataListener) {
        // May stay null; every use in getListData checks for null first.
        this.refreshDataListener = refreshDataListener;
    }

    @Override
    public void onDestroy() {
        // Cancels requests tagged with this fragment and unregisters the WeChat receiver before
        // the base class tears down.
        OkGo.getInstance().cancelTag(this);
        if(wxPayResultReceiver!=null){
            context.unregisterReceiver(wxPayResultReceiver);
        }
        super.onDestroy();
    }
}
