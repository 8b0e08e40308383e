/*
 * Shows a paged list of shop orders with a shipped-complete pay status, and lets the user open an
 * order, track its shipment, rate it or confirm receipt. Pull-down refresh and pull-up load-more
 * both call getData. getData posts the page number and appends each returned page to
 * totalOrderInfoList, which backs the list adapter. The adapter reports row actions back through
 * the listener methods, which first store the row index in currClickPosition. Confirming receipt
 * is a chain of calls: getUserInfo checks whether a pay password exists, then either offers to set
 * one or opens a keyboard dialog. The entered password goes to requestReceiveGoods, and on success
 * that row is removed.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.peldero.cyzsportscard.adapter.SMSendFinishedOrderLVAdapter;
import com.peldero.cyzsportscard.listener.SMSendFinishedOrderOperateListener;
import com.peldero.cyzsportscard.module.model.FillinEvaluateInfo;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.ForgetPayPwdAct;
import com.peldero.cyzsportscard.view.activity.LogisticsDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMOrderDetailActivity;
import com.peldero.cyzsportscard.view.activity.SMProductEvaluateAct;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商铺订单发货完成列表界面
 */
public class SMSendFinishedOrderListFrag extends LazyLoadFragment implements SMSendFinishedOrderOperateListener {

    private final String TAG = SMSendFinishedOrderListFrag.class.getSimpleName();
    private ListView listview;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout parent_rl;
    private LinearLayout nodata_ll;
    /**
     * Accumulates every page loaded since the last pull-down refresh. The adapter is built on this
     * list, and the positions passed to the row callbacks index into it.
     */
    private List<SMOrderInfo.DataBean> totalOrderInfoList = new ArrayList<>();
    /**
     * Holds only the rows of the latest response. Its size decides whether another page is
     * offered.
     */
    private List<SMOrderInfo.DataBean> currPageOrderInfoList;
    private UserInfo userInfo;
    /**
     * Set before each getData call. It decides whether a failed request rolls back currPage and
     * which indicator onFinish stops.
     */
    private boolean isPullDownRefresh;
    /**
     * Page numbering starts at 1. A pull-down refresh resets it to 1, and each load-more adds one
     * before the request is sent.
     */
    private int currPage = 1;//当前页
    private SMSendFinishedOrderLVAdapter smSendFinishedOrderLVAdapter;
    /**
     * Comes from the arguments under "shop_order_type". A value of 2 makes getData use the points
     * order endpoint; any other value uses the shop order list.
     */
    private int shopOrderType = 1;//商铺订单类型，2：积分订单
    /**
     * Written by each row callback before it acts. requestReceiveGoods later removes this index on
     * success, so the index must still point at the confirmed row when that response arrives.
     */
    private int currClickPosition = -1;//当前操作的位置
    /**
     * Alias of the inherited progressDialog, assigned in onCreate. It is shown only while the
     * confirm-receipt request runs.
     */
    private ProgressDialog mDialgo;
    //是否是发货完成确认收货
    private boolean isComfirmReceiveGoods = false;

    /**
     * A new dialog is created for each confirm attempt. The field is kept so the success and
     * wrong-password paths can dismiss it or clear its digits.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Filled from the user info response. "0" means no pay password is set and "1" means one
     * exists; any other value opens no dialog.
     */
    private String isPayPassword;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            shopOrderType = args.getInt("shop_order_type", 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here. getData and requestReceiveGoods return early when it or its data is
        // null; no request is then sent, so nothing here stops a running refresh indicator.
        userInfo = myApplication.getUserInfo();
        mDialgo = progressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_smorder_list, null);
        return view;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh);
        parent_rl = (RelativeLayout) rootView.findViewById(R.id.parent_rl);
        listview = (ListView) rootView.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) rootView.findViewById(R.id.nodata_ll);

        refreshLayout.setEnableLoadMore(false);//默认一开始没有数据，所以不能上拉加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (totalOrderInfoList != null && totalOrderInfoList.size() > 0) {
                    totalOrderInfoList.clear();
                    smSendFinishedOrderLVAdapter.replaceAll(totalOrderInfoList);
                }
                isPullDownRefresh = true;
                currPage = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getData rolls it back on failure.
                // Example: after page 3, a pull-up sets currPage to 4; if the server answers with
                // a code other than "1" or the network fails, currPage returns to 3, so the next
                // pull-up asks for page 4 again.
                isPullDownRefresh = false;
                currPage++;
                getData();
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh runs the refresh listener above, so every load starts again from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void tryLoadMemoryData() {
        // Same as loadData: the list is reloaded from the server rather than from rows held in
        // memory.
        refreshLayout.autoRefresh();
    }

    /**
     * Posts userId, token, payStatus 3 and pageNum. A response with code "1" is parsed with Gson
     * and passed to handleLogicAfterGetData; any other code shows the server's msg as a toast.
     */
    private void getData() {
        String shopOrderUrl = "https://app.example/api/mallProductOrder/shop-OrderList";
        // Only the endpoint changes with the order type; the parameters sent are the same.
        if (shopOrderType == 2) {
            shopOrderUrl = "https://app.example/api/points/orders-list";
        }
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean userData = userInfo.getData().getUser();
        PostRequest request = OkGo.<String>post(shopOrderUrl);
        request.params("userId", "" + userData.getId());
        request.params("token", userData.getSysToken());
        request.params("payStatus", 3);//支付状态：发货完成
        request.params("pageNum", "" + currPage);//当前页
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // A body that is not JSON, or that lacks "code" or "msg", ends in the catch
                    // block, where the exception is only printed.
                    if ("1".equals(code)) {
                        SMOrderInfo shopOrderInfo = GsonUtils.getInstance().fromJson(body, SMOrderInfo.class);
                        handleLogicAfterGetData(shopOrderInfo);
                    } else {
                        // Only load-more rolls back the page. A pull-down refresh has already set
                        // it to 1.
                        if (!isPullDownRefresh) {
                            currPage--;
                        }
                        String msg = object.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isPullDownRefresh) {
                    currPage--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the indicator matching the
                // request type is always stopped.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends the new page, then updates visibility and load-more state. Example: a pull-down
     * returning 10 rows shows the list and enables load-more; a later load-more returning 4 rows
     * disables it, while one returning 10 keeps it on. A pull-down returning 0 rows shows the
     * empty view and leaves load-more as it was.
     */
    private void handleLogicAfterGetData(SMOrderInfo shopOrderInfo) {
        if (null != shopOrderInfo && null != shopOrderInfo.getData()) {
            currPageOrderInfoList = shopOrderInfo.getData();
            // The rows are appended before the adapter is touched, so the adapter always receives
            // the combined list.
            totalOrderInfoList.addAll(currPageOrderInfoList);
            if (isPullDownRefresh) {
                if (currPageOrderInfoList.size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                    listview.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }
            } else {
                // A page shorter than 10 rows is treated as the last one.
                if (currPageOrderInfoList.size() < 10) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
            if (smSendFinishedOrderLVAdapter == null) {
                smSendFinishedOrderLVAdapter = new SMSendFinishedOrderLVAdapter(context, R.layout.sm_all_order_item_lv, totalOrderInfoList);
                // Registering this fragment means the row buttons call onDetail, onSeeLogistics,
                // onConfirmReceive and onEvaluate with the tapped position.
                smSendFinishedOrderLVAdapter.setSendFinishedOrderOperateListener(this);
                listview.setAdapter(smSendFinishedOrderLVAdapter);
            } else {
                // Puts the adapter back on the ListView if a different one is attached, before the
                // rows are replaced.
                if (listview.getAdapter() != smSendFinishedOrderLVAdapter) {
                    listview.setAdapter(smSendFinishedOrderLVAdapter);
                }
                smSendFinishedOrderLVAdapter.replaceAll(totalOrderInfoList);
            }
        }
    }

    /**
     * 请求确认收货
     *
     * @param id          订单id
     * @param payPassword 支付密码
     */
    private void requestReceiveGoods(String id, String payPassword) {
        // Posts the order id and the pay password. The request is tagged 18.
        String putProductOrder = "https://app.example/api/mallProductOrder/putProductOrder";
        if (userInfo == null || userInfo.getData() == null) {
            return;
        }
        UserInfo.UserBean userData = userInfo.getData().getUser();
        PostRequest request = OkGo.<String>post(putProductOrder)
                .tag(18);
        request.params("userId", "" + userData.getId());
        request.params("token", userData.getSysToken());
        request.params("id", id);
        request.params("payPassword", payPassword);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The wait dialog is shown here and dismissed in onFinish, whatever the outcome.
                mDialgo.setMessage(getString(R.string.dialog_please_wait));
                mDialgo.show();
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String msg = object.getString("msg");
                    String code = object.getString("code");
                    // On success the keyboard closes, and the row at currClickPosition is dropped
                    // from the shared list and redrawn.
                    if ("1".equals(code)) {
                        //发货完成确认收货
                        if (keyboardDialog != null) {
                            keyboardDialog.dismiss();
                        }
                        totalOrderInfoList.remove(currClickPosition);
                        smSendFinishedOrderLVAdapter.replaceAll(totalOrderInfoList);
                    } else if ("-2".equals(code)) {//支付密码错误
                        showPayPwdErrorDialog();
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
                mDialgo.dismiss();
            }
        });
    }

    @Override
    public void onDetail(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            String id = "" + totalOrderInfoList.get(currClickPosition).getId();
            Intent intent = new Intent(context, SMOrderDetailActivity.class);
            intent.putExtra("id", id);
            startActivityForResult(intent, 118);
        }
    }

    @Override
    public void onSeeLogistics(int position) {
        currClickPosition = position;
        if (currClickPosition != -1) {
            try {
                SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
                String id = dataBean.getId() + "";
                String productImage = dataBean.getProductImage();
                String logisticsCompany = dataBean.getLogisticsCompany();
                Intent intent = new Intent(context, LogisticsDetailActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("id", "" + id);
                intent.putExtra("image_url", productImage);
                intent.putExtra("loginstics_name", logisticsCompany);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfirmReceive(int position) {
        currClickPosition = position;
        isComfirmReceiveGoods = true;
        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
        String id = dataBean.getId() + "";
        getUserInfo(id);
    }

    @Override
    public void onEvaluate(int position) {
        currClickPosition = position;
        SMOrderInfo.DataBean dataBean = totalOrderInfoList.get(currClickPosition);
        if (null != dataBean) {
            FillinEvaluateInfo fillinEvaluateInfo = new FillinEvaluateInfo("" + dataBean.getId(), dataBean.getProductName(), dataBean.getOriPrice(), dataBean.getProductImage(), dataBean.getBrand());
            Intent intent = new Intent(context, SMProductEvaluateAct.class);
            intent.putExtra("data", fillinEvaluateInfo);
            startActivityForResult(intent, 119);
        }
    }

    /**
     * 获取用户个人信息
     *
     * @param orderId
     */
    private void getUserInfo(String orderId) {
        // If user data is missing, userId 0 and an empty token are sent, and the request still
        // goes out.
        int userId = 0;
        String token = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            userId = userBean.getId();
            token = userBean.getSysToken();
        }
        PostRequest request = OkGo.<String>post("https://app.example/api/user/get/info");
        // Tagging with the fragment groups this request under this instance in OkGo.
        request.tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    // Reads data.user.isPayPassword. "0" leads to the set-password dialog and "1"
                    // opens the keyboard for orderId; a code other than "1" shows nothing.
                    if ("1".equals(code)) {
                        JSONObject dataJson = object.getJSONObject("data");
                        JSONObject userJson = dataJson.getJSONObject("user");
                        isPayPassword = userJson.getString("isPayPassword");
                        if ("0".equals(isPayPassword)) {//去设置支付密码
                            showSettingPayPwdDialog();
                        } else if ("1".equals(isPayPassword)) {//弹出输入支付密码的键盘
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 去设置支付密码
     */
    private void showSettingPayPwdDialog() {
        // Uses the shared trade dialog layout. The close icon and the cancel text only dismiss the
        // dialog; the OK text dismisses it and opens SettingPayPasswordAct with request code 139.
        View root = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton delete_ibtn = root.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = root.findViewById(R.id.pic_iv);
        TextView title_tv = root.findViewById(R.id.title_tv);
        TextView content_tv = root.findViewById(R.id.content_tv);
        TextView cancel_tv = root.findViewById(R.id.cancel_tv);
        TextView ok_tv = root.findViewById(R.id.ok_tv);

        delete_ibtn.setVisibility(View.VISIBLE);
        pic_iv.setBackgroundResource(R.mipmap.n_dilaog_set_pay_pwd);
        title_tv.setText(getString(R.string.n_please_set_pay_pwd));
        content_tv.setText(getText(R.string.n_not_set_pay_pwd));
        ok_tv.setText(getString(R.string.n_go_set_pwd));
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(root).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon and the cancel text fall through to the same dismiss.
                switch (v.getId()) {
                    case R.id.cancel_ibtn://删除
                    case R.id.cancel_tv://取消
                        alertDialog.dismiss();
                        break;
                    case R.id.ok_tv://去设置支付密码
                        alertDialog.dismiss();
                        Intent setting_pay_pwd_intent = new Intent(context, SettingPayPasswordAct.class);
                        startActivityForResult(setting_pay_pwd_intent, 139);
                        break;
                }
            }
        };
        delete_ibtn.setOnClickListener(listener);
        cancel_tv.setOnClickListener(listener);
        ok_tv.setOnClickListener(listener);
        alertDialog.show();
        // The window is adjusted after show(), once the dialog window has been set up. A
        // transparent background lets the layout's own shape show, and the width is fixed to the
        // qb_px_295 dimension.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        p.width = (int) this.getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(p);
    }

    /**
     * 输入支付密码
     */
    private void showInputPwdDialog(String orderId) {
        //显示键盘
        keyboardDialog = new KeyboardDialog(context);
        keyboardDialog.getWindow();
        keyboardDialog.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String pwd) {
                Log.i(TAG, "onPasswordChange");
            }

            @Override
            public void onPasswordComplete(String pwd) {
                Log.i(TAG, "onPasswordComplete");
                // Each completed entry sends a confirm request. The keyboard stays open until the
                // request succeeds.
                requestReceiveGoods(orderId, pwd);
            }

            @Override
            public void onForgetPwd() {
                // Opens ForgetPayPwdAct without closing the keyboard.
                Log.i(TAG, "onForgetPwd");
                //忘记密码
                Intent intent_forget = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent_forget);
            }
        });
        keyboardDialog.show();
    }

    /**
     * 支付密码错误，忘记密码 or 重新输入
     */
    private void showPayPwdErrorDialog() {
        View root = LayoutInflater.from(context).inflate(R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) root.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) root.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) root.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) root.findViewById(R.id.content_tv);
        TextView cancel_tv = (TextView) root.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) root.findViewById(R.id.ok_tv);

        cancel_ibtn.setVisibility(View.INVISIBLE);
        content_tv.setVisibility(View.INVISIBLE);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_pay_pwd_error);
        title_tv.setText(getString(R.string.n_pay_pwd_error));
        cancel_tv.setText(getString(R.string.n_forget_pwd));
        ok_tv.setText(getString(R.string.n_try_again));
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(root).create();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码
                alertDialog.dismiss();
                // Forget path: the keyboard is closed first, so the user returns to the list
                // rather than to a stale entry.
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.dismiss();
                }
                Intent intent = new Intent(context, ForgetPayPwdAct.class);
                startActivity(intent);
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新输入密码
                alertDialog.dismiss();
                // Retry path: the digits are cleared in the still-open keyboard, so the next
                // complete entry sends a fresh confirm request.
                if (keyboardDialog != null && keyboardDialog.isShowing()) {
                    keyboardDialog.clearPwd();
                }
            }
        });
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        p.width = (int) this.getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(p);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

}
