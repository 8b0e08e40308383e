/*
 * Shows the first-run welcome pager and, straight away on top of it, a privacy dialog that cannot
 * be cancelled. The two marked phrases in that dialog open the service-terms and privacy-policy
 * pages. Agreeing stores a flag and initialises the third-party SDKs; refusing stores the opposite
 * flag and ends the process. The pager keeps a radio-group indicator in step with the current page
 * and shows the start button only on the last page. The adapter receives this activity as its
 * listener, and onJump2Main records first-install state and the version code before moving to
 * MainActivity. Permission results pass through WelcomeActivityPermissionsDispatcher, which calls
 * back into the rationale and settings dialogs here.
 */
package com.peldero.cyzsportscard.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.AppThirdConfigure;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.WelcomeVpAdapter;
import com.peldero.cyzsportscard.listener.IWelcomListener;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;
import com.gyf.immersionbar.ImmersionBar;

import permissions.dispatcher.PermissionRequest;

public class WelcomeActivity extends BaseActivity implements IWelcomListener {


    /**
     * Holds this activity itself. It is assigned in onCreate before initView runs, so the adapter
     * and the dialogs built afterwards get a non-null context.
     */
    private Context context;
    /**
     * Keeps the latest settings dialog referenced after showPermissionSettingDialog returns; each
     * call replaces it with a new dialog.
     */
    private AlertDialog openPermissionDialog;
    private ViewPager viewpager;
    /**
     * begain_tv is visible only on the last pager page, and next_tv advances the pager by one
     * page.
     */
    private TextView begain_tv, next_tv;
    private RadioGroup radio_group;
    private WelcomeVpAdapter adapter;

    private final String TAG = WelcomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        setContentView(R.layout.activity_welcome);

        this.context = this;
        initView();

        // The privacy dialog is shown each time onCreate runs, after the views exist. It stays
        // above the pager until the user picks agree or refuse.
        showPrivacyPolicyDialog(context);
    }

    private void initView() {
        viewpager = findViewById(R.id.viewpager);
        begain_tv = findViewById(R.id.begain_tv);
        next_tv = findViewById(R.id.next_tv);
        radio_group = findViewById(R.id.radio_group);


        adapter = new WelcomeVpAdapter(context);
        // Registers this activity as the adapter's IWelcomListener, which is how onJump2Main can
        // be reached from the pages.
        adapter.setiWelcomListener(this);

        viewpager.setAdapter(adapter);

        // 给viewpager 添加状态改变的监听
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Positions 0 to 3 map to the four radio buttons; any other position leaves the
                // current check unchanged.
                if (position == 0) {
                    radio_group.check(R.id.rbtn1);
                } else if (position == 1) {
                    radio_group.check(R.id.rbtn2);
                } else if (position == 2) {
                    radio_group.check(R.id.rbtn3);
                } else if (position == 3) {
                    radio_group.check(R.id.rbtn4);
                }

                // The start button appears only on the final page. With 4 pages, position 3 shows
                // it and positions 0 to 2 hide it.
                if (adapter != null) {
                    if (position == adapter.getCount() - 1) {
                        begain_tv.setVisibility(View.VISIBLE);
                    } else {
                        begain_tv.setVisibility(View.GONE);
                    }
                }
            }
        });


        // 点击下一个
        next_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps an index past the last page, so tapping next on the final page
                // keeps the pager where it is.
                viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Saves the first-install flag as false and the current version code, then starts
     * MainActivity. finish() keeps the user from navigating back to the welcome screen.
     */
    @Override
    public void onJump2Main() {
        // 存储安装标记 和 应用的版本

        SPUtils.put(this, "is_first_install", false);
        SPUtils.put(this, "app_version_code", PackageUtils.getVersionCode(context));

        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().init();
    }

    /**
     * 获取权限
     */
    public void requestPermission() {
        // The dispatcher calls this once the camera and storage permissions are held or have just
        // been granted. Here it only logs, and only when myApplication reports debug mode.
        if (myApplication.isDebug())
            Log.i(TAG, "权限已申请");
    }

    /**
     * 当第一次申请的权限，没有勾选不再询问
     * 下次进来申请权限，返回true，就会执行这个方法
     * 用户一开始点击了拒绝
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Shown by the dispatcher when the system says a rationale is due. OK dismisses the dialog
        // and calls request.proceed(), which asks the system again; Cancel dismisses it and calls
        // request.cancel().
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
                .create()
                .show();
    }


    /**
     * 功能描述：当用户拒绝了某些权限且用户在申请界面点击了不再提示，再次申请时不再弹框直接执行该方法。
     */
    public void showPermissionSettingDialog() {
        // Reached when a permission was denied and the system will no longer show its own prompt.
        // OK opens this app's page in the system settings so the user can grant the permission
        // there.
        String neverAskAgainDesc = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(neverAskAgainDesc)
                .setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starting the settings screen is wrapped in a try block, so a
                                // failure is only logged and does not crash the activity.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call runs first. The dispatcher then matches the request code and routes the
        // result to requestPermission or to the settings dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the privacy dialog from a custom layout. Because it is not cancellable, back presses
     * and outside taps cannot dismiss it, so one of the two buttons must be chosen.
     */
    private void showPrivacyPolicyDialog(Context context) {
        View inflate = View.inflate(context, R.layout.dialog_privacy_policy_layout, null);
        TextView agree_tv = (TextView) inflate.findViewById(R.id.agree_tv);
        TextView refuse_tv = (TextView) inflate.findViewById(R.id.refuse_tv);
        TextView info_tv = (TextView) inflate.findViewById(R.id.info_tv);


        handleTcUpRule(info_tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(inflate)
                .setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The width is 328 dp converted to pixels. The height is two thirds of the screen height
        // using integer division, so a 1920 px screen gives 1920 * 2 / 3 = 1280 px.
        layoutParams.width = DensityUtil.dip2px(context, 328);

        layoutParams.height = DensityUtil.getSceenHeight(context) * 2 / 3;

        window.setAttributes(layoutParams);


        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Agreement is stored as 1, and only then are the third-party SDKs initialised
                // with the application context rather than this activity.
                SPUtils.put(context, "is_agree_privacy_rule", 1);
                new AppThirdConfigure(getApplicationContext()).initAllThirdSdk();
            }
        });

        refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                SPUtils.put(context, "is_agree_privacy_rule", 0);
                // Refusal is stored as 0 and the whole process is killed, so the app cannot be
                // used without agreeing.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


    /**
     * 注册 《平台服务协议》 《隐私政策》点击事件
     */
    private void handleTcUpRule(TextView info_tv) {
        // A transparent highlight keeps the link text from showing a background colour when it is
        // pressed.
        info_tv.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String info = getString(R.string.dialog_privacy_info);


        SpannableString spannableString = new SpannableString(info);

        // The first 《…》 pair in the text becomes the service-terms link. The span end is
        // exclusive, so adding 1 includes the closing mark: for text starting 《A》, start is 0 and
        // end is 3. The text must contain both marks, since indexOf returns -1 without them and
        // setSpan rejects that range.
        int colora1 = info.indexOf("《");
        int colora2 = info.indexOf("》") + 1;

        // Each link gets a ClickableSpan that opens WebviewShowDetailAct with a web_url and a
        // title. The span is drawn in rule_blue without an underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("web_url", "https://rule.cardapp.example/service-terms");
                intent.putExtra("title", getString(R.string.server_rule));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, colora1, colora2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)), colora1, colora2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // lastIndexOf picks the final 《…》 pair for the privacy policy. If the text holds only one
        // pair, both links cover the same range.
        int color2a1 = info.lastIndexOf("《");
        int color2a2 = info.lastIndexOf("》") + 1;

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.privacy_policy));
                intent.putExtra("web_url", "https://rule.cardapp.example/tcup-secret");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        }, color2a1, color2a2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)), color2a1, color2a2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //⚠此方法必须调用
        info_tv.setMovementMethod(LinkMovementMethod.getInstance());
        // The spans' onClick methods are only reached because LinkMovementMethod was set on the
        // TextView just above.
        info_tv.setText(spannableString);
    }
}
