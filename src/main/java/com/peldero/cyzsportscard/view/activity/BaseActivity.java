/*
 * Base for the app's activities. On create it applies a white immersive status bar, copies the
 * logged-in user's fields from the application into protected fields, and prepares a
 * ProgressDialog and a KProgressHUD for subclasses. It wraps the base context with ViewPump and
 * pins the font scale to 1.0 so layouts ignore the system text size.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseActivity extends AppCompatActivity {
    public Context context;
    public MyApplication myApplication;
    public ProgressDialog progressDialog;
    public KProgressHUD kProgressHUD;
    protected int userId ;
    protected String token ="";
    protected String nickName ="";
    protected String avatarUrl ="";
    protected String phoneNumber ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView();

        // Bar styling runs first, so a subclass that styles bars after super.onCreate overrides
        // it.
        initImmersionBar();
        context = this;
        initUserData();
        myApplication = (MyApplication) getApplication();
        if (null == progressDialog) {
            initProgressDialog();
        }
        if (null == kProgressHUD) {
            // Must follow the assignment of context, because the HUD is created from that field.
            intKProgressHUD();
        }

    }

    /**
     * Creates the HUD on first use if onCreate has not made it yet.
     */
    public KProgressHUD getkProgressHUD() {
        if (kProgressHUD == null) {
            intKProgressHUD();
        }
        return kProgressHUD;
    }

    //子类初始化userId等值
    protected void initUserData() {
        // Subclasses may override this. When the user info or any nested part is null, the fields
        // keep their defaults, 0 and "".
        MyApplication myApplication = (MyApplication) getApplication();
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData()!= null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
            nickName = user.getName();
            avatarUrl = user.getPic();
            phoneNumber = user.getPhone();

        }
    }

    private void intKProgressHUD() {
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f)
                .setAutoDismiss(false);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);//点击对话框外部不会 dismiss
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.dialog_loading));
    }
    
    //设置沉浸式状态栏
    public void initImmersionBar(){
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white) //白色状态栏
                .statusBarDarkFont(true,0.1f)//状态栏字体是深色
                .navigationBarColor(android.R.color.white)//导航栏颜色
                .init();
    }
    /**
     * 使用ViewPump包装Context
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Lets ViewPump interceptors take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * 手机设置了字体的大小，会影响app的界面大小，无论手机设置多大，app的界面大小都是同样的大小
     */
    @Override
    public Resources getResources() {
        // For example, a system font scale of 1.3 is reset to 1.0 before the resources are
        // returned, so sp sizes match the default setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
