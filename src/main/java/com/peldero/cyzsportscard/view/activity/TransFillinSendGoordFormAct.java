/*
 * Lets a seller pick a logistics company and enter or scan a tracking number for one order, then
 * posts it to the server as a new entry or, when the intent flag is set, as an edit. onCreate
 * quietly prefetches the company list into allDataList. Tapping the company row shows that cached
 * list, or refetches it with the progress HUD and opens the popup. Picking a row stores
 * selectedPosition and the company name, which reuqestSubmit later uses to look up the company id.
 * A successful submit broadcasts an EventBus message, returns the company name to the caller and
 * closes; scanning goes through a permission dispatcher to a scanner activity whose result fills
 * the number field.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peldero.cyzsportscard.EventBusMsg.LogisticsCardInfoEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransLogisticsCompanyPopLvAdapter;
import com.peldero.cyzsportscard.module.model.LogisticsCompanyInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

//填写物流号表单
public class TransFillinSendGoordFormAct extends BaseActivity implements DialogInterface.OnCancelListener {
    /**
     * Log tag used by the catch blocks in sendUpdataLogisticsCardDataEventMsg and in the settings
     * dialog.
     */
    private final String TAG = "TransFillinSendGoord";
    private LinearLayout parent_ll;
    private ImageButton back_ibtn, scan_ibtn;
    private TextView title_tv, company_tv;
    private EditText logistics_num_et;
    private Button submit_btn;
    private RelativeLayout select_logistics_comp_rl;

    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;

    /**
     * Company list from the last successful list request; null until one succeeds and shared by
     * the popup and the submit lookup.
     */
    private List<LogisticsCompanyInfo.DataBean> allDataList;
    /**
     * Index into allDataList chosen in the popup, or -1 before any choice; passed to the adapter
     * so the popup marks the current row.
     */
    private int selectedPosition = -1;
    private CustomPopWindow popWindow;
    private String orderId;//取货单ID（string）
    private boolean isLogisticsEditor;// 是否是 修改物流单信息
    /**
     * True only between onStart and onFinish of the company list request, so a row tap can cancel
     * a fetch still in flight.
     */
    private boolean isLoadingLogisCompanyData = false;
    private AlertDialog openPermissionDialog;//打开应用权限的Dialog

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_fillin_send_goord_form);

        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel, which cancels requests tagged with this activity; the
        // company list request uses tag 51, so it is not stopped this way.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("id");
        // A missing "id" extra becomes an empty string, so the orderId param is never null.
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        isLogisticsEditor = intent.getBooleanExtra("is_logistics_editor", false);
        initView();
        setViewListener();
        // Silent prefetch: no HUD and no popup, it only fills allDataList so the first tap can
        // open the list at once.
        getLogisticsCompanyData(false, false);
    }

    private void initView() {
        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        select_logistics_comp_rl = findViewById(R.id.select_logistics_comp_rl);
        company_tv = findViewById(R.id.company_tv);
        logistics_num_et = findViewById(R.id.logistics_num_et);
        submit_btn = findViewById(R.id.submit_btn);
        scan_ibtn = findViewById(R.id.scan_ibtn);
        // The same form serves both flows; only the title, the button text and the submit URL
        // change.
        if (isLogisticsEditor) {
            title_tv.setText(getString(R.string.modify_logistics_code_c));
            submit_btn.setText(getString(R.string.confirm_modify_logist_code));
        } else {
            title_tv.setText(getString(R.string.fill_in_send_form));
            submit_btn.setText(getString(R.string.submit_send_goods));
        }
    }

    /**
     * isShowPopupwindow 请求接口是否弹出选择物流公司窗口
     */
    private void getLogisticsCompanyData(final boolean isShowDialog, final boolean isShowPopupwindow) {
        // Requests carrying tag 51 can be cancelled from the company row click listener.
        PostRequest<String> headers = OkGo.<String>post("https://app.example/api/sellorder/wclcompanylist");
        headers.tag(51);
        headers.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isLoadingLogisCompanyData = true;
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Any code other than "1", or a body that is not JSON, leaves allDataList as
                    // it was, so a later row tap fetches again.
                    if ("1".equals(code)) {
                        LogisticsCompanyInfo logisticsCompanyInfo = GsonUtils.getInstance().fromJson(result, LogisticsCompanyInfo.class);
                        if (logisticsCompanyInfo != null) {
                            allDataList = logisticsCompanyInfo.getData();
                            // The popup opens only for a tap-triggered fetch that returned at
                            // least one company; an empty list shows nothing.
                            if (isShowPopupwindow && allDataList != null && allDataList.size() > 0) {
                                showPopupwindListDialog(allDataList);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoadingLogisCompanyData = false;
                // Runs on success and on error, and dismisses the HUD even when this call did not
                // show it, as in the silent prefetch.
                kProgressHUD.dismiss();
            }
        });
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        logistics_num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    submit_btn.setEnabled(true);
                    // The toast appears on every edit while the text is 50 characters or longer,
                    // e.g. typing the 50th and then the 51st character shows it twice. The field
                    // length itself is not limited here.
                    if (content.length() >= 50) {
                        ToastUtils.show(context, getString(R.string.logistics_num_limit));
                    }
                } else {
                    // Clearing the field disables submit; check() still tests the number, so a
                    // submit that gets through would be caught there too.
                    submit_btn.setEnabled(false);
                }
            }
        });
        select_logistics_comp_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels an in-flight list fetch before deciding, so two list requests never run
                // at once.
                if (isLoadingLogisCompanyData) {
                    OkGo.getInstance().cancelTag(51);
                }
                // With cached data the popup opens at once; otherwise the list is fetched with the
                // HUD shown and the popup opens on success.
                if (allDataList != null && allDataList.size() > 0) {
                    showPopupwindListDialog(allDataList);
                } else {
                    getLogisticsCompanyData(true, true);
                }
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    reuqestSubmit();
                }
            }
        });
        scan_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the generated dispatcher, which checks camera and storage
                // permissions first and then calls goScan, the rationale dialog or the settings
                // dialog.
                TransFillinSendGoordFormActPermissionsDispatcher.goScanWithPermissionCheck(TransFillinSendGoordFormAct.this);
            }
        });
    }

    private void reuqestSubmit() {
        // Without a logged-in user the submit does nothing and shows no message.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();
        String logistics_num = logistics_num_et.getText().toString();
        if (null == allDataList) return;
        // Maps the chosen popup row to the server company id; this relies on allDataList being the
        // same list the popup showed.
        int logisticsCompId = allDataList.get(selectedPosition).getId();

        String url = "https://app.example/api/sellorder/logisticswrite";
        // The edit flow posts the same parameters to a different endpoint.
        if (isLogisticsEditor) {
            url = "https://app.example/api/sellorder/update-logisticswrite";//修改物流单信息
        }
        PostRequest<String> headers = OkGo.<String>post(url);
        // Tagged with the activity so cancelling the HUD aborts this submit through onCancel.
        headers.tag(this);
        headers.params("userId", user.getId())
                .params("token", user.getSysToken())
                .params("orderId", orderId)
                .params("wclothId", logisticsCompId)
                .params("logisticsId", logistics_num)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // A "1" code means success; any other code shows the server's msg text
                            // and keeps the form open for another try.
                            if ("1".equals(code)) {
                                //发送EventBus，通知更新物流信息
                                sendUpdataLogisticsCardDataEventMsg(result);

                                //编辑物流单信息成功后返回上一页，并返回修改之后的物流公司名称
                                Intent intent = new Intent();
                                // The name comes from the label, so the caller gets whatever
                                // company the user last picked in the popup.
                                intent.putExtra("logistics_company_name", company_tv.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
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

    // 发送EventBus，通知更新物流信息
    private void sendUpdataLogisticsCardDataEventMsg(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject and getInt throw when "data" or its "id" is missing; the catch
                // below logs this and no event is posted, while the submit result is still
                // returned.
                JSONObject jsonData = jsonObject.getJSONObject("data");
                int sellOrderId = jsonData.getInt("id");//订单id
                String image = jsonData.optString("image");//出售购买商品图片
                String logisticsNamePrefix = jsonData.optString("logisticsCompany");//物流企业
                // optString gives an empty string and optInt gives 0 for absent fields, so the
                // event is still built with those defaults.
                String deliverTimePrefix = jsonData.optString("deliverTime");
                int sellOrderType = jsonData.optInt("sellOrderType");//出售订单类型
                LogisticsCardInfoEventMsg sendDataEventMsg = new LogisticsCardInfoEventMsg(sellOrderId, image, logisticsNamePrefix, deliverTimePrefix, sellOrderType);
                // Posted to the default EventBus so other screens can update their logistics data
                // for this order without a new request.
                EventBus.getDefault().post(sendDataEventMsg);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * 校验数据
     */
    private boolean check() {
        // The company label is filled only by picking a row in the popup, so a non-empty label
        // here means a row was chosen in this screen.
        String company_str = company_tv.getText().toString();
        if (TextUtils.isEmpty(company_str)) {
            ToastUtils.show(context, getString(R.string.please_select_logistics_com));
            return false;
        }
        String logNum = logistics_num_et.getText().toString();
        if (TextUtils.isEmpty(logNum)) {
            ToastUtils.show(context, getString(R.string.please_input_logistics_no));
            return false;
        }
        // Only presence is checked; length and format of the tracking number are left to the
        // server.
        return true;
    }

    private void showPopupwindListDialog(final List<LogisticsCompanyInfo.DataBean> datas) {
        // Hides the keyboard first so it does not cover the bottom-anchored popup.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.popupwindow_list_trans_layout, null);
        ImageView cacel_iv = contentView.findViewById(R.id.cacel_iv);
        ListView listview = contentView.findViewById(R.id.listview);
        // A new popup is built on every call and stored in popWindow, so the click listeners
        // always dismiss the latest one.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.qb_px_448))//先初始化宽高，否则默认是 WRAP_CONTENT
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);

        //填充布局
        if (null != datas) {
            TransLogisticsCompanyPopLvAdapter typesLvAdapter = new TransLogisticsCompanyPopLvAdapter(context, R.layout.popupwindow_item_lv_logistics_company, datas);
            listview.setAdapter(typesLvAdapter);
            // Marks the previous choice; with -1 no row is marked.
            typesLvAdapter.check(selectedPosition);
        }
        cacel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // Reads from datas, the list given to this popup, rather than from allDataList.
                String name = datas.get(position).getName();
                company_tv.setText(name);
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        //取消网络请求
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 157 is the request code used by goScan, so this branch handles the scanner result.
            case 157:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String result = data.getStringExtra("data");
                        if (!TextUtils.isEmpty(result)) {
                            logistics_num_et.setText(result);
                            // Puts the cursor after the scanned text so the user can keep typing
                            // at the end.
                            logistics_num_et.setSelection(result.length());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the dispatcher once permissions are granted; the scanner returns its text in the
     * "data" extra.
     */
    public void goScan() {
        Intent mIntent = new Intent(context, ZBarScanActivity.class);
        startActivityForResult(mIntent, 157);
    }

    /**
     * Shown before the system permission prompt: OK continues the request and cancel stops it, so
     * goScan is not called.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create().show();
    }

    public void showPermissionSettingDialog() {
        String format = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        // Kept in a field; OK opens this app's system settings page so the user can grant the
        // permission by hand.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(format)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI with this app's package name points the settings
                            // screen at this app's detail page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // delegate the permission handling to the dispatcher
        TransFillinSendGoordFormActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
