/*
 * Shows the logged-in user's mall orders that are awaiting receipt as a paged list, and handles
 * the row actions that the adapter reports back. Pull-down refresh and load-more both go through
 * getData, which posts the current page and passes a successful reply to handleLogicAfterGetData.
 * That method appends to totalOrderInfoList, the list the adapter mirrors, and switches the empty
 * view and load-more on or off. Each row action first records currClickPosition, which later
 * callbacks use to find the order. Confirming receipt is a chain: fetch the profile, then either
 * prompt to set a payment password or open a keypad whose finished password is posted with the
 * order id, and the row is removed on success.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.SMWaitReceiveOrderLVAdapter;
import com.peldero.cyzsportscard.listener.SMWaitReceiveOrderOperateListener;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.ForgetPayPwdAct;
import com.peldero.cyzsportscard.view.activity.LogisticsDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.peldero.cyzsportscard.view.activity.SettingPayPasswordAct;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xyzlf.custom.keyboardlib.IKeyboardListener;
import com.xyzlf.custom.keyboardlib.KeyboardDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单待收货列表
 */
public class SMWaitReceiveOrderListFrag extends LazyLoadFragment implements SMWaitReceiveOrderOperateListener {

    /**
     * Log tag for the keypad callbacks and for the results of sending shopping messages.
     */
    private final String TAG = "SMWaitReceiveOrder";
    private SmartRefreshLayout refreshLayout;
    private ListView listview;

    private LinearLayout nodata_ll;

    private SMWaitReceiveOrderLVAdapter smWaitReceiveOrderLVAdapter;

    private UserInfo userInfo ;

    /**
     * Holds every order loaded so far, across all pages. The adapter is built on this list and is
     * refreshed from it through replaceAll, so any add or remove here needs a replaceAll call
     * after it.
     */
    private List<SMOrderInfo.DataBean> totalOrderInfoList = new ArrayList<>();

    /**
     * Set by whichever listener started the latest getData call. The callbacks read it to choose
     * between refresh and load-more handling and to decide which animation to finish, so it must
     * be set before getData runs.
     */
    private boolean isPullDownRefresh ;

    /**
     * The 1-based page sent as pageNum. Load-more increments it before the request, and a failed
     * request decrements it again: if page 3 fails it drops back to 2, so the next pull asks for
     * page 3 again.
     */
    private int currPage = 1;

    /**
     * getData switches to the points order endpoint only when this is 2. setArguments may override
     * the default.
     */
    private int shopOrderType = 1;//默认传1：普通商品，传2：积分商品
    /**
     * The most recent page returned. Only its size is used, to decide the empty view and the
     * load-more state.
     */
    private List<SMOrderInfo.DataBean> currPageOrderInfoList;

    private RelativeLayout parent_rl;
    /**
     * Taken from the base class's progressDialog in onCreate. It is shown only while the
     * confirm-receipt request runs.
     */
    private ProgressDialog mDialgo;
    /**
     * -1 means no row has been chosen. The remind, detail, contact and logistics handlers do
     * nothing while it is -1, and a successful confirm-receipt removes the row at this index.
     */
    private int currClickPosition = -1;//当前点击的是哪一项
    private boolean isComfirmReceiveGoods = false;

    /**
     * 是否设置了支付密码
     * 0：没有设置
     * 1：已经设置支付密码
     */
    private String isPayPassword;

    /**
     * Kept so that a successful confirm can dismiss the keypad and the wrong-password dialog can
     * clear or close it. It stays null until the keypad is first shown.
     */
    private KeyboardDialog keyboardDialog;


    /**
     * Reads the order type when arguments are attached. A null bundle or a missing key leaves the
     * type at 1.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            shopOrderType = args.getInt("shop_order_type", 1);
        }
    }

    /**
     * Caches the logged-in user once. getData, requestReceiveGoods and requestRemindSendGoods send
     * nothing when this user or its data is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userInfo = myApplication.getUserInfo();
        mDialgo = progressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view, so no container applies the root's XML layout params at
        // this point.
        View rootView = inflater.inflate(R.layout.fragment_smorder_list, null) ;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        parent_rl = (RelativeLayout) view.findViewById(R.id.parent_rl);

        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        refreshLayout.setEnableLoadMore(false);//默认先关闭上拉加载更多功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Empties the list before the refresh so that the reply's addAll starts from
                // nothing. The adapter always exists here when the list has rows, because rows
                // only arrive through handleLogicAfterGetData, which creates it.
                if(totalOrderInfoList != null && totalOrderInfoList.size() > 0){
                    totalOrderInfoList.clear();
                    smWaitReceiveOrderLVAdapter.replaceAll(totalOrderInfoList);
                }
                // The flag and the page must be set before getData, because its callbacks read
                // both of them.
                isPullDownRefresh = true;
                currPage = 1;
                getData();
            }
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page moves forward before the request is sent; onError or a code other than
                // "1" moves it back.
                isPullDownRefresh = false;
                currPage ++;
                getData();
            }
        });


    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and fires the onRefresh listener, so the first load goes
        // through the same reset path as a pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void tryLoadMemoryData() {
        // A reload from memory also goes through the full refresh path, so the list is cleared and
        // page 1 is fetched again.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取订单列表
     */
    private void getData(){
        String url = "https://tcapp.shopdemo.example/api/mallProductOrder/shop-OrderList";
        //如果为积分商品
        if(shopOrderType == 2){
            url = "https://tcapp.shopdemo.example/api/points/orders-list";//积分地址
        }
        // Without a cached user and its data, nothing is posted.
        int userId = 0 ;
        String sysToken = "";
        if(userInfo != null && userInfo.getData() !=  null){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            sysToken = user.getSysToken();

            // Posts the user id, the token and a fixed payStatus value of 2; the page number is
            // added in the next call.
            PostRequest postRequest = OkGo.<String>post(url)
                    .params("userId",""+ userId)
                    .params("token",sysToken)
                    .params("payStatus",2);
            postRequest.params("pageNum",""+currPage)
            .execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();

                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        // Only code "1" is parsed into SMOrderInfo; any other code shows the
                        // server's msg as a toast.
                        if("1".equals(code)){
                            SMOrderInfo smOrderInfo =
                                    GsonUtils.getInstance().fromJson(
                                            data,SMOrderInfo.class);

                            handleLogicAfterGetData(smOrderInfo);

                        }else{
                            // Undoes the load-more increment so the failed page is requested
                            // again. A refresh stays on page 1.
                            if(!isPullDownRefresh && currPage > 1){
                                currPage --;
                            }
                            String  msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON, or that has no code key, only prints the stack
                        // trace: no toast is shown and the page is not rolled back.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if(!isPullDownRefresh && currPage > 1){
                        currPage --;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    //结束动画
                    if(isPullDownRefresh){
                        refreshLayout.finishRefresh();
                    }else{
                        refreshLayout.finishLoadMore();

                    }

                }
            });
        }
    }


    /**
     * 获取到数据之后的逻辑判断
     * @param smOrderInfo
     */
    private void handleLogicAfterGetData(SMOrderInfo smOrderInfo) {
        // If the data array is null, the reply is ignored completely and the views and load-more
        // state stay as they were.
        if(smOrderInfo != null){
            if(smOrderInfo.getData() != null){
                currPageOrderInfoList = smOrderInfo.getData();
                totalOrderInfoList.addAll(currPageOrderInfoList);

                // After a refresh, a first page with any rows shows the list and turns load-more
                // on, even if it has only 3 rows. An empty first page shows the empty view
                // instead.
                if(isPullDownRefresh){
                    if(currPageOrderInfoList.size() >  0){
                        refreshLayout.setEnableLoadMore(true);
                        listview.setVisibility(View.VISIBLE);
                        nodata_ll.setVisibility(View.GONE);
                    }else{
                        listview.setVisibility(View.GONE);
                        nodata_ll.setVisibility(View.VISIBLE);
                    }
                }else{
                    // During load-more, a page with fewer than 10 rows is treated as the last one.
                    // For example, 7 rows turns load-more off, while 10 rows keeps it on.
                    if(currPageOrderInfoList.size() < 10){
                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        refreshLayout.setEnableLoadMore(true);
                    }
                }

                // The adapter is created on the first successful reply and given this fragment as
                // its row listener. Later replies reattach it if the ListView is no longer using
                // it, then push the whole list again.
                if(smWaitReceiveOrderLVAdapter == null){
                    smWaitReceiveOrderLVAdapter = new SMWaitReceiveOrderLVAdapter(context,R.layout.sm_wait_receiveorder_item_lv,totalOrderInfoList);
                    smWaitReceiveOrderLVAdapter.setWaitReceiveOrderOperateListener(this);
                    listview.setAdapter(smWaitReceiveOrderLVAdapter);
                }else{
                    if(listview.getAdapter() != smWaitReceiveOrderLVAdapter){
                        listview.setAdapter(smWaitReceiveOrderLVAdapter);
                    }
                    smWaitReceiveOrderLVAdapter.replaceAll(totalOrderInfoList);
                }
            }
            
        }
    }

    /**
     * 确认收货
     * @param orderId
     * @param payPassword
     */
    private void requestReceiveGoods(final String orderId, String payPassword) {

        int userId = 0 ;
        String sysToken = "";
        if(userInfo != null && userInfo.getData() !=  null){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            sysToken = user.getSysToken();

            // Posts the order id together with the payment password typed on the keypad.
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://tcapp.shopdemo.example/api/mallProductOrder/putProductOrder").tag(18);
            stringPostRequest.params("userId",""+ userId)
                    .params("token",sysToken)
                    .params("id",orderId)
                    .params("payPassword",payPassword)
                    .execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Shows a blocking dialog during the call; onFinish dismisses it whatever the
                    // outcome.
                    mDialgo.setMessage(getString(R.string.dialog_please_wait));
                    mDialgo.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String data = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String code = jsonObject.getString("code");
                        String  msg = jsonObject.getString("msg");
                        if("1".equals(code)){
                            // On success this closes the keypad and removes the row recorded by
                            // onConfirmReceive. It relies on currClickPosition still pointing at
                            // the same order as when the keypad was opened.
                            if(keyboardDialog != null){
                                keyboardDialog.dismiss();
                            }
                            totalOrderInfoList.remove(currClickPosition);
                            smWaitReceiveOrderLVAdapter.replaceAll(totalOrderInfoList);

                        }else if("-2".equals(code)){
                            // Code -2 opens the wrong-password dialog and leaves the keypad open
                            // so the user can try again.
                            showPayPwdErrorDialog();
                        }else{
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
                    mDialgo.dismiss();
                }
            });
        }
    }


    /**
     * 提醒发货
     * @param clickPosition
     */
    @Override
    public void onRemindSendGoods(int clickPosition) {

        currClickPosition = clickPosition;

        if(currClickPosition != -1){
            // Looks up the order at the stored position and asks the server for a shipping
            // reminder.
            String orderId = ""+ totalOrderInfoList.get(currClickPosition).getId();
            requestRemindSendGoods(orderId);
        }
    }

    private void requestRemindSendGoods(String orderId){

        int userId = 0 ;
        String sysToken = "";

        // An empty order id also stops the request.
        if(userInfo != null && userInfo.getData() !=  null && !TextUtils.isEmpty(orderId)){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            sysToken = user.getSysToken();

            PostRequest<String> stringPostRequest = OkGo.<String>post("https://tcapp.shopdemo.example/api/mallProductOrder/apply-delivery").tag(25);
            stringPostRequest.params("userId",""+ userId)
                    .params("token",sysToken)
                    .params("id",orderId)
                    .execute(new StringCallback() {

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // Uses the base class's progress HUD rather than mDialgo.
                            kProgressHUD.setLabel(getString(R.string.dialog_please_wait));
                            kProgressHUD.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // code is read but not checked. If the key is missing, the
                                // exception skips the toast; in every other case the server's msg
                                // is shown.
                                jsonObject.getString("code");
                                String  msg = jsonObject.getString("msg");

                                ToastUtils.show(context,msg);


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

    /**
     * 查看详情
     * @param clickPosition
     */
    @Override
    public void onDetail(int clickPosition) {
        this.currClickPosition = clickPosition;

        if(currClickPosition != -1){

            // Rows whose pointGoodType is 3 open no detail screen.
            if(totalOrderInfoList.get(currClickPosition).getPointGoodType() == 3){
                return;
            }
            String orderId = ""+ totalOrderInfoList.get(currClickPosition).getId();

            Intent intent = new Intent(context, SMOrderDetailActivity.class);
            intent.putExtra("id",orderId);
            // Request code 118 ties this back to onActivityResult, which reloads the list when the
            // detail screen returns RESULT_OK.
            startActivityForResult(intent,118);
        }
    }

    /**
     * 联系客服
     * @param clickPosition
     */
    @Override
    public void onContactServer(int clickPosition) {
        this.currClickPosition = clickPosition;
        if(currClickPosition != -1){

            SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
            String shopUserId = dataBean.getShopUserId();
            int isPoints = dataBean.getIsPoints();

            // A shop user id that is empty, or that is the literal text "null", opens no chat.
            if(!TextUtils.isEmpty(shopUserId) && !"null".equals(shopUserId)){
                Bundle extras = new Bundle();
                // Orders whose isPoints is not 1 add type 9 to the conversation extras. The shop
                // phone and shop name are passed in both cases.
                if(isPoints != 1){
                    extras.putInt("type", 9);
                }
                extras.putString("phone", dataBean.getShopPhone());
                extras.putString("target_username", dataBean.getShopName());
                // Opens a private conversation with the shop's user through the IM library.
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, dataBean.getShopUserId(), extras);
            }

        }
    }

    /**
     * 自己封装的积分商品消息
     * @param dataBean
     */
    private void sendMessage2ShoppingServer(SMOrderInfo.DataBean dataBean) {
        if(dataBean != null){
            // Only points orders (isPoints 1) are sent. oriPrice is cast to int, so any fraction
            // is dropped; for example, 12.9 becomes 12.
            if(dataBean.getIsPoints() == 1){
                CustomShoppingMessage customShoppingMessage =
                        CustomShoppingMessage.obtain(dataBean.getId(),dataBean.getProductName(),dataBean.getProductImage(),
                                (int) dataBean.getOriPrice(), dataBean.getProductNum(),dataBean.getIsPoints(),dataBean.getPointGoodType(),dataBean.getChangeType(),dataBean.getCashPrice());
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, dataBean.getShopUserId(), customShoppingMessage, "", "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Send results are logged only when myApplication.isDebug() returns true;
                        // nothing is shown to the user.
                        if(myApplication.isDebug()){
                            Log.e(TAG,"向商城客服发送商品消息成功！");
                        }
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        if(myApplication.isDebug()){
                            Log.e(TAG,"向商城客服发送商品消息失败！"+errorCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * 查看物流
     * @param clickPosition
     */
    @Override
    public void onSeeLogistics(int clickPosition) {
        this.currClickPosition = clickPosition;

        if(currClickPosition != -1){
            // Any exception thrown while reading the row or starting the screen is caught and
            // printed.
            try {
                SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
                String orderId = dataBean.getId()+"";
                String image_url = dataBean.getProductImage() ;
                String loginstics_name = dataBean.getLogisticsCompany() ;


                Intent intent = new Intent(context, LogisticsDetailActivity.class);

                // Passes type 2, the order id as a string, the product image and the logistics
                // company name as extras.
                intent.putExtra("type", 2);
                intent.putExtra("id",""+orderId);
                intent.putExtra("image_url",image_url);
                intent.putExtra("loginstics_name",loginstics_name);
                startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 确认收货
     * @param clickPosition
     */
    @Override
    public void onConfirmReceive(int clickPosition) {
        // Stores the row so requestReceiveGoods can remove it later, then starts the password
        // check through getUserInfo.
        this.currClickPosition = clickPosition;
        isComfirmReceiveGoods = true;
        String orderId = ""+ totalOrderInfoList.get(currClickPosition).getId();
        getUserInfo(orderId);
    }

    /**
     * Fetches the profile again to find out whether a payment password has been set before asking
     * for one.
     */
    private void getUserInfo(String orderId) {

        int userId = 0;
        String sysToken = "";
        // With no cached user, the request is still sent, with userId 0 and an empty token.
        if(userInfo != null && userInfo.getData()!= null && userInfo.getData().getUser() != null){
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            sysToken = user.getSysToken();
        }

        OkGo.<String>post("https://tcapp.shopdemo.example/api/user/get/info").tag(this)
                .params("userId",userId)
                .params("token",sysToken)
                .execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if(kProgressHUD != null &&!kProgressHUD.isShowing()){
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.getString("code");
                            if("1".equals(code)){
                                JSONObject data1 = jsonObject.getJSONObject("data");
                                JSONObject user = data1.getJSONObject("user");
                                //是否设置过支付密码
                                isPayPassword = user.getString("isPayPassword");

                                // A value of 0 leads to the set-password prompt and 1 leads to the
                                // keypad. Any other value, or a code other than "1", does nothing.
                                if("0".equals(isPayPassword)){//没设置支付密码
                                    showSettingPayPwdDialog();
                                }else if("1".equals(isPayPassword)){//设置了支付密码
                                    showInputPwdDialog(orderId);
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
                        // The HUD is dismissed when the call finishes, whatever the outcome.
                        kProgressHUD.dismiss();
                    }
                });
    }


    /**
     * Reuses the shared trade dialog layout with the close icon visible. OK opens
     * SettingPayPasswordAct with request code 139; both cancel controls only dismiss the dialog.
     */
    private void showSettingPayPwdDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);

        ImageButton cancelImageButton = view.findViewById(R.id.cancel_ibtn);
        ImageView picImageView = view.findViewById(R.id.pic_iv);
        TextView titleTextView = view.findViewById(R.id.title_tv);
        TextView contentTextView = view.findViewById(R.id.content_tv);
        TextView cancelTextView = view.findViewById(R.id.cancel_tv);
        TextView okTextView = view.findViewById(R.id.ok_tv);

        cancelImageButton.setVisibility(View.VISIBLE);
        picImageView.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        titleTextView.setText(getString(R.string.n_please_set_pay_pwd));
        contentTextView.setText(getText(R.string.n_not_set_pay_pwd));
        okTextView.setText(getString(R.string.n_go_set_pwd));

        // The click listener below captures this dialog, so the dialog has to be created before
        // the listener.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.cancel_ibtn:
                    case R.id.cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.ok_tv:
                        dialog.dismiss();
                        Intent intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(intent, 139);
                        break;
                }
            }
        };

        cancelImageButton.setOnClickListener(onClickListener);
        cancelTextView.setOnClickListener(onClickListener);
        okTextView.setOnClickListener(onClickListener);

        // The transparent background and the width, taken from the qb_px_295 dimension, are
        // applied to the window after show().
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);

    }

    /**
     * Each call builds a new keypad and replaces keyboardDialog. The finished password goes
     * straight to requestReceiveGoods along with the order id captured here.
     */
    private void showInputPwdDialog(final String orderId) {
        keyboardDialog  = new KeyboardDialog(context);
        keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
                //密码改变
                Log.i(TAG,"onPasswordChange");
            }
            @Override
            public void onPasswordComplete(String password) {
                //密码输入完毕
                Log.i(TAG,"onPasswordComplete");
                requestReceiveGoods(orderId,password);

            }
            @Override
            public void onForgetPwd() {
                //忘记密码
                Log.i(TAG,"onForgetPwd");
                // Forgot-password opens ForgetPayPwdAct and leaves the keypad open.
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });
        keyboardDialog.show();
    }

    /**
     * Uses the same layout as the set-password prompt, but hides the close icon and the body text
     * and relabels the buttons as forgot password and try again.
     */
    private void showPayPwdErrorDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);

        ImageButton cancelImageButton = view.findViewById(R.id.cancel_ibtn);
        ImageView picImageView = view.findViewById(R.id.pic_iv);
        TextView titleTextView = view.findViewById(R.id.title_tv);
        TextView contentTextView = view.findViewById(R.id.content_tv);
        TextView cancelTextView = view.findViewById(R.id.cancel_tv);
        TextView okTextView = view.findViewById(R.id.ok_tv);

        cancelImageButton.setVisibility(View.INVISIBLE);
        contentTextView.setVisibility(View.INVISIBLE);
        cancelTextView.setTextColor(getResources().getColor(R.color.n_deep_black));

        picImageView.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        titleTextView.setText(getString(R.string.n_pay_pwd_error));
        cancelTextView.setText(getString(R.string.n_forget_pwd));
        okTextView.setText(getString(R.string.n_try_again));

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .create();

        // Forgot password closes this dialog and the keypad before opening ForgetPayPwdAct.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if(keyboardDialog != null && keyboardDialog.isShowing()){
                    keyboardDialog.dismiss();
                }

                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });

        // Try again only clears the typed digits, so the same keypad, still holding the same order
        // id, can submit again.
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                if(keyboardDialog != null && keyboardDialog.isShowing()){
                    keyboardDialog.clearPwd();
                }


            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 118 from the detail screen with RESULT_OK triggers a reload. autoRefresh
        // then runs the same list-clearing path as a pull-down.
        if(requestCode == 118 && resultCode == Activity.RESULT_OK){

            if(refreshLayout != null){
                refreshLayout.autoRefresh();
            }

        }
    }
}
