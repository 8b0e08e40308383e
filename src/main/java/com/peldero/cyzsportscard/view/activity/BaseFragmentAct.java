/*
 * FragmentActivity counterpart of BaseActivity. It sets context and myApplication first, then
 * copies the user id, token and name from the application, applies the white immersive bar, and
 * prepares the two loading indicators. An overload lets subclasses choose the status bar color. It
 * wraps the base context with ViewPump and pins the font scale to 1.0. A private helper can render
 * the whole window in grayscale.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BaseFragmentAct extends FragmentActivity {
    public Context context;
    public MyApplication myApplication;
    public ProgressDialog progressDialog;
    public KProgressHUD kProgressHUD;
    protected int userId ;
    protected String token ="";
    protected String nickName ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView();

        // Set before the HUD is built, since intKProgressHUD reads this field.
        context = this;
        myApplication = (MyApplication) getApplication();

        initUserData();
        // Runs after the user data here, unlike BaseActivity, where bar styling comes first.
        initImmersionBar();

        if (null == progressDialog) {
            initProgressDialog();
        }
        if (null == kProgressHUD) {
            intKProgressHUD();
        }

    }

    // global gray
    private void globalGrayStyle() {
        // A color matrix with saturation 0 is applied as the paint of a hardware layer on the
        // decor view, so everything in the window draws in grayscale.
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(filter);
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    protected void initUserData() {
        MyApplication myApplication = (MyApplication) getApplication();
        UserInfo userInfo = myApplication.getUserInfo();
        // When the user info or any nested part is null, userId stays 0 and the strings stay "".
        if (userInfo != null && userInfo.getData()!= null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
            nickName = user.getName();
        }
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);//点击对话框外部不会 dismiss
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.dialog_loading));
    }

    private void intKProgressHUD() {
        // Same settings as in BaseActivity except auto-dismiss, which is not set here.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    //设置沉浸式状态栏（background）
    public void initImmersionBar(){
        ImmersionBar.with(this)

                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)//让背景不从状态栏开始画
                .statusBarColor(R.color.white) //白色状态栏
                .statusBarDarkFont(true,0.1f)//状态栏字体是深色
                .navigationBarColor(android.R.color.white)//导航栏颜色
                .init();
    }

    /**
     * 设置沉浸式状态栏和背景颜色
     * @param tvTransparentBg 状态栏颜色
     * */
    public void initImmersionBar(int tvTransparentBg){
        // The argument is passed to ImmersionBar as the status bar color resource; the dark bar
        // text here is set without an alpha argument.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)//让背景不从状态栏开始画
                .statusBarColor(tvTransparentBg)
                .statusBarDarkFont(true)//状态栏字体是深色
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
        // For example, a system font scale of 1.3 is reset to 1.0, so sp-sized text does not grow
        // with the device setting.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1.0f) {
            config.fontScale = 1.0f;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
