/*
 * Shows the shipment tracking for one order and lets the user copy the tracking code or, when
 * allowed, change it. onCreate reads the order id, order type, carrier name, ship time and trade
 * details from the launching Intent. It then picks one of three endpoints by type and calls
 * getData, which posts the id with the user's id and token. On success, setDataView fills the
 * header and lists the trace events in reverse of the order received. An edit screen started with
 * request code 196 can update the carrier name and trigger a reload. myFinish then reports
 * RESULT_OK to the caller only if that name changed.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.LogisticsDetailLvAdater;
import com.peldero.cyzsportscard.module.model.LogisticsInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that cancelling a dialog this activity listens to can abort the
 * request tagged 24.
 */
public class LogisticsDetailActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private ScrollView scrollview;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView copy_logistics_no_tv;

    /**
     * Comes from the "is_logistics_editor" extra (default false) and only decides whether the
     * modify link is visible.
     */
    private boolean isCanLogisticsCodeEditor;


    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;

    private Intent dataIntent;
    private String id;
    private String imageUrl;
    private String logisticsName;
    private String deliverTime;
    /**
     * Set only when the edit screen returns a non-empty company name; myFinish reads it to decide
     * whether to return RESULT_OK.
     */
    private boolean backIsRefreshData;
    private ListView listview;
    private GlideLoadUtils glideLoadUtils;

    private TextView modify_logistics_tv;
    /**
     * True from a request's onStart until its onFinish, so onCancel aborts only while a request is
     * running.
     */
    private boolean isLoadingData = false;
    /**
     * From the "type" extra, default -1; 1 and 3 pick their own endpoints and send "orderId", and
     * any other value uses the buyer endpoint and sends "id".
     */
    private int type;
    /**
     * Empty until onCreate assigns it, so getData must not run before that assignment.
     */
    private String webUrl = "";
    private int sellOrderType;
    private LogisticsInfo logisticsInfo;
    private TextView logistics_name_tv;
    private TextView delivery_time_tv;
    private TextView logistics_no_tv;

    /**
     * isFromBuyer, toAccountTime and tradeState are used together only to decide whether the
     * account-time line is shown.
     */
    private boolean isFromBuyer;
    private String toAccountTime;
    private TextView kajin_account_time_tv;
    private int tradeState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        kProgressHUD = super.kProgressHUD;
        userInfo = myApplication.getUserInfo();

        dataIntent = getIntent();
        isCanLogisticsCodeEditor = dataIntent.getBooleanExtra("is_logistics_editor", false);
        type = dataIntent.getIntExtra("type", -1);
        id = dataIntent.getStringExtra("id");
        imageUrl = dataIntent.getStringExtra("image_url");
        logisticsName = dataIntent.getStringExtra("loginstics_name");
        deliverTime = dataIntent.getStringExtra("deliverTime");
        isFromBuyer = dataIntent.getBooleanExtra("is_buyer",false);
        toAccountTime = dataIntent.getStringExtra("to_account_time");
        tradeState = dataIntent.getIntExtra("trading_state",-1);
        // Runs before webUrl is chosen; that order is harmless because initView only binds views
        // and listeners and never sends a request.
        initView();

        //请求链接
        if (type == 1) {
            //卖家订单详情 -》 物流详情
            webUrl = "https://app.cardshop.example/api/sellorder/find-sell-Logistics";
            sellOrderType = dataIntent.getIntExtra("sell_order_type", 0);
        } else if (type == 3) {

            webUrl = "https://app.cardshop.example/api/groupPurchase/find-group-Logistics";
        }
        else {
            //买家订单列表 -》 物流详情
            //买家订单详情 -》 物流详情
            webUrl = "https://app.cardshop.example/api/mallProductOrder/find-Logistics";
        }

        // Called last so the request goes to the endpoint chosen just above.
        getData();
    }

    private void initView() {
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        copy_logistics_no_tv = (TextView) findViewById(R.id.copy_logistics_no_tv);
        listview = (ListView) findViewById(R.id.listview);
        modify_logistics_tv = (TextView) findViewById(R.id.modify_logistics_tv);
        logistics_name_tv = (TextView) findViewById(R.id.logistics_name_tv);
        delivery_time_tv = (TextView) findViewById(R.id.delivery_time_tv);
        logistics_no_tv = (TextView) findViewById(R.id.logistics_no_tv);
        kajin_account_time_tv = (TextView) findViewById(R.id.kajin_account_time_tv);

        title_tv.setText(LogisticsDetailActivity.this.getText(R.string.logistics));


        //判断是否可以修改物流码
        if (isCanLogisticsCodeEditor) {
            modify_logistics_tv.setVisibility(View.VISIBLE);
        } else {
            modify_logistics_tv.setVisibility(View.GONE);
        }


        setViewListener();
    }

    private void setViewListener() {
        // Posted so that the scroll to the top runs after the first layout pass, when the content
        // height is known.
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        back_ibtn.setOnClickListener(this);

        copy_logistics_no_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load logisticsInfo is null, so a tap on copy does
                // nothing and shows no toast.
                if (logisticsInfo != null && logisticsInfo.getData() != null) {
                    String logisticCodeText = logisticsInfo.getData().getLogisticCode();
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", logisticCodeText);
                    cmb.setPrimaryClip(clip);
                    ToastUtils.show(context, context.getString(R.string.already_copy));
                }
            }
        });
        modify_logistics_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TransFillinSendGoordFormAct.class);
                intent.putExtra("id", "" + id);
                intent.putExtra("is_logistics_editor", true);
                // The code 196 must match the check in onActivityResult, or the edit result is
                // ignored.
                startActivityForResult(intent, 196);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 196 matches the edit screen started from
        // modify_logistics_tv. The list is reloaded after any successful edit, even when no
        // company name comes back.
        if (requestCode == 196 && resultCode == RESULT_OK) {
            if (data != null) {
                String logistics_company_name = data.getStringExtra("logistics_company_name");
                if (!TextUtils.isEmpty(logistics_company_name)) {
                    // Only a non-empty name marks the caller for a refresh; a reload alone does
                    // not.
                    backIsRefreshData = true;
                    logisticsName=logistics_company_name;
                    logistics_name_tv.setText(logistics_company_name);
                }
            }
            //物流码修改了啊
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ibtn) {
            myFinish();
        }
    }

    private void getData() {
        // With an empty id or no logged-in user, nothing is sent and no message is shown.
        if (!TextUtils.isEmpty(id)) {
            if (userInfo != null && userInfo.getData() != null) {
                final UserInfo.UserBean user = userInfo.getData().getUser();
                // Tag 24 is the same tag onCancel passes to cancelTag, which links the progress
                // dialog to this request.
                PostRequest request = OkGo.post(webUrl).tag(24)
                        .params("userId", String.valueOf(user.getId()))
                        .params("token", user.getSysToken());
                if (type == 1) {
                    request.params("orderId", id);
                } else if (type == 3) {
                    request.params("orderId", id);

                } else {
                    request.params("id", id);
                }

                request.execute(new StringCallback() {

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Paired with the reset in onFinish, which runs after both success and
                        // error.
                        isLoadingData = true;
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.getString("code");
                            // The server signals success with code "1"; any other code shows the
                            // server's msg as a toast. A body without "code" or "msg" ends in the
                            // JSONException catch with no toast.
                            if ("1".equals(code)) {
                                // Stored in the field so the copy button can read the tracking
                                // code later.
                                logisticsInfo = parseJosn(s);
                                if (logisticsInfo != null) {
                                    setDataView( logisticsInfo);
                                }
                            } else {
                                String msg = jsonObject.getString("msg");
                                ToastUtils.show(LogisticsDetailActivity.this.context, msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.show(LogisticsDetailActivity.this.context, LogisticsDetailActivity.this.getString(R.string.request_exception));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isLoadingData = false;
                        // onFinish follows both onSuccess and onError, so the HUD is hidden on
                        // either outcome.
                        kProgressHUD.dismiss();
                    }
                });
            }
        }
    }


    private void setDataView(LogisticsInfo logisticsInfo) {
        if (logisticsInfo != null && logisticsInfo.getData() != null) {
            //初始化 header
            ImageView pic_iv = (ImageView) findViewById(R.id.pic_iv);
            pic_iv.setBackgroundResource(R.mipmap.logistics_car);
            // Uses logisticsName, which onActivityResult may already have replaced with the edited
            // company name.
            logistics_name_tv.setText(logisticsName);
            // With an empty ship time, the view keeps whatever text it already had.
            if(!TextUtils.isEmpty(deliverTime)){
                delivery_time_tv.setText(context.getString(R.string.deliver_time)+deliverTime);
            }

            logistics_no_tv.setText(context.getString(R.string.logistics_no)+logisticsInfo.getData().getLogisticCode());

            // Only type 1 with tradeState 3, a buyer caller and a non-empty toAccountTime shows
            // the account-time line; every other combination hides it.
            if(type == 1 && tradeState == 3){
                if(isFromBuyer){
                    if(isFromBuyer && !TextUtils.isEmpty(toAccountTime)){
                        kajin_account_time_tv.setVisibility(View.VISIBLE);
                        kajin_account_time_tv.setText(toAccountTimeRichText(toAccountTime));
                    }else {
                        kajin_account_time_tv.setVisibility(View.GONE);
                    }
                }else {
                    kajin_account_time_tv.setVisibility(View.GONE);
                }

            }else {
                kajin_account_time_tv.setVisibility(View.GONE);
            }


            //填充 body
            List<LogisticsInfo.DataBean.TracesBean> traces = logisticsInfo.getData().getTraces();
            if(null != traces && traces.size()>0){

                // Reverses the list inside logisticsInfo in place. If the list is null or empty,
                // the previous adapter stays in place.
                Collections.reverse(traces);
                LogisticsDetailLvAdater logisticsDetailLvAdater = new LogisticsDetailLvAdater(context,R.layout.item_rl_logistics_detail,traces);
                listview.setAdapter(logisticsDetailLvAdater);
            }
        }
    }


    /**
     * Puts the time, padded with a space on each side, in place of "$" and colours from the first
     * space to just past the last one. For example, the template "A$B" with time "T" gives "A T B"
     * and a span from index 1 to 4, which covers " T ". Any spaces already in the template widen
     * the span.
     */
    private SpannableString toAccountTimeRichText(String toAccountTime) {
        String totalText = getString(R.string.toaccount_time);
        String replaceText = totalText.replace("$", " " + toAccountTime + " ");
        SpannableString spannableString = new SpannableString(replaceText);
        //设置字体颜色
        int colorSpanStart = replaceText.indexOf(" ");
        int colorSpanEnd = replaceText.lastIndexOf(" ") + 1;

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.toaccounttime));
        spannableString.setSpan(colorSpan, colorSpanStart, colorSpanEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
    /**
     * Returns null when Gson fails, and the caller then leaves the views unchanged.
     */
    private LogisticsInfo parseJosn(String s) {
        LogisticsInfo logisticsInfo = null;
        try {
            logisticsInfo = GsonUtils.getInstance().fromJson(s, LogisticsInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logisticsInfo;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Nothing is cancelled when no request is running.
        if (isLoadingData) {
            OkGo.getInstance().cancelTag(24);
        }
    }

    private void myFinish() {
        // Without a change of carrier name the result stays as set by the framework, so the caller
        // does not refresh.
        if (backIsRefreshData) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key here and consumes it, so it goes through myFinish and sets the
        // result just like the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
