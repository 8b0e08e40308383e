/*
 * Shows the about screen: the app version, a service phone number, and rows that open rule and
 * policy pages in WebviewShowDetailAct or the app-market listing. A single click handler
 * dispatches on the view id. Tapping the phone number goes through
 * AbountUsActivityPermissionsDispatcher. The dispatcher either calls callPhone at once or, after
 * the CALL_PHONE request, calls back into the rationale, denied or never-ask-again methods here.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.AppMarketUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;

import permissions.dispatcher.PermissionRequest;

/**
 * 功能描述：关于我们
 */
public class AbountUsActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = AbountUsActivity.class.getSimpleName();

    private ImageButton back_ibtn;
    private TextView title_tv;
    private RelativeLayout about_us_rl;
    private TextView app_version_name_tv;
    private TextView server_phone_tv;
    private RelativeLayout evaluate_app_rl;
    private RelativeLayout guarantee_trans_rule_rl;
    private RelativeLayout tc_privacy_rl;
    private RelativeLayout transaction_rule_rl;
    private final String PATCH_CODE = "0";
    private TextView version_name_tv;
    /**
     * Holds the latest settings dialog; each never-ask-again result replaces it with a new one.
     */
    private AlertDialog openPermissionDialog;
    private TextView tcup_server_agreement_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abount_us);
        initView();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        about_us_rl = findViewById(R.id.about_us_rl);
        app_version_name_tv = findViewById(R.id.app_version_name_tv);
        server_phone_tv = findViewById(R.id.server_phone_tv);
        evaluate_app_rl = findViewById(R.id.evaluate_app_rl);
        guarantee_trans_rule_rl = findViewById(R.id.guarantee_trans_rule_rl);
        tc_privacy_rl = findViewById(R.id.tc_privacy_rl);
        transaction_rule_rl = findViewById(R.id.transaction_rule_rl);
        version_name_tv = findViewById(R.id.version_name_tv);
        tcup_server_agreement_tv = findViewById(R.id.tcup_server_agreement_tv);

        title_tv.setText(getString(R.string.about_us));


        if (!TextUtils.isEmpty(PATCH_CODE)) {
            // Both labels show whatever PackageUtils.getVersionName returns, prefixed with V, so
            // 2.3.1 becomes V2.3.1.
            app_version_name_tv.setText("V" + PackageUtils.getVersionName(context));
            version_name_tv.setText("V" + PackageUtils.getVersionName(context));
        } else {
            app_version_name_tv.setText("V" + PackageUtils.getVersionName(context));
            version_name_tv.setText("V" + PackageUtils.getVersionName(context));
        }


        // This activity handles the clicks of the back button, the phone label and every link row
        // in onClick.
        back_ibtn.setOnClickListener(this);
        about_us_rl.setOnClickListener(this);
        server_phone_tv.setOnClickListener(this);
        evaluate_app_rl.setOnClickListener(this);
        tc_privacy_rl.setOnClickListener(this);
        guarantee_trans_rule_rl.setOnClickListener(this);
        transaction_rule_rl.setOnClickListener(this);
        tcup_server_agreement_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each link case opens WebviewShowDetailAct with a web_url. Most also pass a title, while
        // the about-us case passes type 4 instead.
        switch (v.getId()) {
            case R.id.about_us_rl:
                intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("type", 4);
                intent.putExtra("web_url", "https://rule.cardapp.example/about-us");
                startActivity(intent);
                break;
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.evaluate_app_rl:
                // 评价应用
                AppMarketUtils.launchAppDetail();
                break;
            case R.id.guarantee_trans_rule_rl:
                intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.tcup_xieyi));
                intent.putExtra("web_url", "https://rule.cardapp.example/tcup-agreement");
                startActivity(intent);
                break;
            case R.id.server_phone_tv:
                // The number to dial is the label's current text. An empty label returns without
                // any permission request.
                String num = server_phone_tv.getText().toString();
                if (TextUtils.isEmpty(num)) {
                    return;
                }
                // Routed through the dispatcher, which keeps the number while a permission request
                // is outstanding.
                AbountUsActivityPermissionsDispatcher.callPhoneWithPermissionCheck(this, num);
                break;
            case R.id.tc_privacy_rl:
                intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("web_url", "https://rule.cardapp.example/tcup-secret");
                startActivity(intent);
                break;
            case R.id.tcup_server_agreement_tv:
                // 跳转《服务协议》
                intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.server_rule));
                intent.putExtra("web_url", "https://rule.cardapp.example/service-terms");
                startActivity(intent);
                break;
            case R.id.transaction_rule_rl:
                intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.trans_rule));
                intent.putExtra("web_url", "https://rule.cardapp.example/trading-rules");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call runs first. The dispatcher then handles the CALL_PHONE result for its
        // request code and clears the pending call.
        AbountUsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Opens the dialer with the number filled in through a tel: URI. It is reached directly when
     * the permission is held, or later through the pending request's grant.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Shown when the system says a rationale is due. OK calls proceed, which repeats the system
     * request; Cancel calls cancel, which reports the denial through callPhonePermissionDenide.
     */
    public void showCallPhonePermissionRatinal(final PermissionRequest request) {
        // TODO: 重新设计弹框
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.need_call_phone_permission))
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
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Called on a plain denial or from the rationale's Cancel button; it only shows a toast.
     */
    public void callPhonePermissionDenide() {
        ToastUtils.show(context, getString(R.string.call_phone_permission_denide));
    }

    /**
     * Called when a denial comes with no rationale flag, meaning the system will not ask again. OK
     * sends the user to this app's page in the system settings.
     */
    public void callPhonePermissionNeverAskAgain() {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A failure to open the settings screen is logged instead of
                                // crashing the activity.
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG, e.getMessage());
                                }
                            }
                        })
                .setNegativeButton(getString(R.string.cacel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
        openPermissionDialog.show();
    }
}
