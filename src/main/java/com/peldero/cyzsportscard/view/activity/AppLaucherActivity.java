/*
 * Splash screen that shows a cached launcher image, optionally loads a full-screen ad, and then
 * leaves for WelcomeActivity after a version change or for MainActivity otherwise. For
 * MainActivity it forwards either a shared-link URI or push-message extras. A delayed runnable
 * (3000 ms without ads, 6000 ms with ads) and the ad callbacks race to decide the outcome.
 * mTimeIsEnd and mAdIsLoadSuccess are the state they share. Every path ends in jumpForDirecting,
 * whose fast-repeat guard lets only the first of several near-simultaneous triggers proceed.
 * onDestroy cancels the pending runnable and releases the ad.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

import com.peldero.cyzsportscard.MainActivity;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.Utils;
import com.peldero.cyzsportscard.view.WelcomeActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.utils.DoubleUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 闪屏页.
 */
public class AppLaucherActivity extends BaseActivity {
    /**
     * Log tag used when the push-routing path catches an exception.
     */
    private final String TAG =  "启动图";
    private Intent dataIntent;
    private int jumpType;
    private Context context;
    /**
     * Version code saved by an earlier run; jumpForDirecting compares the installed code against
     * it to choose the next screen.
     */
    private int localAppVersionCode;
    private FrameLayout fl_splash;
    /**
     * Stored ad flag; onCreate, the timer and the bar styling all treat only the exact string "1"
     * as ads on.
     */
    private String adToggle;
    private boolean isFirstInstall;
    private Runnable runnable;
    private CJSplash splash = new CJSplash();
    // 保证3秒后动作
    private int MIN_DELAY_TIME = 3000;
    /**
     * Longer wait used while an ad loads, giving the load up to 6000 ms before the timer decides
     * on its own.
     */
    private int MAX_DELAY_TIME = 6000;
    /**
     * Written by the ad callbacks and read by the timer to choose between showing the ad and
     * leaving the splash.
     */
    private boolean mAdIsLoadSuccess;
    /**
     * Becomes true once the timer has run; the load and error callbacks act only while it is still
     * false.
     */
    private boolean mTimeIsEnd;
    private boolean isclick;
    /**
     * Created while the activity is constructed on the main thread, so the delayed jump runs on
     * that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_laucher);
        context = this;

        initView();

        isFirstInstall = (boolean) SPUtils.get(this, "is_first_install",true);

        // With the default 0, a device that never stored a code counts as updated, because Android
        // version codes are positive; it therefore goes to WelcomeActivity.
        localAppVersionCode = (int) SPUtils.get(this, "app_version_code", 0);
        TextView app_version_name_tv = findViewById(R.id.app_version_name_tv);
        app_version_name_tv.setText("V" + PackageUtils.getVersionName(context));

        //获取activity跳转时的intent内容
       dataIntent = getIntent();
       // -1 marks a launch that carried no push jump type.
       jumpType = dataIntent.getIntExtra("jump_type", -1);
        // 开屏广告是否有效
        adToggle = (String) SPUtils.get(context, "ad_toggle", "0");
        // The ad load and the timer start together; whichever fires first, the ad callback or the
        // 6000 ms timer, decides what happens.
        if ("1".equals(adToggle)) { //加载广告
            loadSplash(DensityUtil.getSceenWidth(context),DensityUtil.getSceenHeight(context));
            jumpAfterDelay(MAX_DELAY_TIME);
        } else {
            jumpAfterDelay(MIN_DELAY_TIME);
        }
        // Runs after BaseActivity.onCreate has applied its white bar style, so the splash styling
        // replaces it.
        initImmersionBar2();
        //启动统计
        MobclickAgent.onEvent(this,"User_Launch");
    }

    /**
     * Schedules the fallback decision. For example, with ads on and a delay of 6000, if no ad
     * callback cancels it first, it shows an already loaded ad or jumps onward.
     */
    private void jumpAfterDelay(final int delayTime) {
        mTimeIsEnd = false;

        runnable = new Runnable() {
            @Override
            public void run() {
                mTimeIsEnd = true;
                if ("1".equals(adToggle)) {
                    if (mAdIsLoadSuccess) {
                        // 广告加载成功时主动显示广告，
                        splash.showAd(AppLaucherActivity.this, fl_splash);
                    } else {
                        // 广告加载失败时跳转到首页(只跳一次)
                        jumpForDirecting();
                    }
                } else {
                    jumpForDirecting();
                }
            }
        };
        handler.postDelayed(runnable, delayTime);
    }

    /**
     * 跳转到首页
     */
    private void jumpForDirecting() {
        //快速多次点击只跳执行一次
        if (DoubleUtils.isFastDoubleClick()) {
            // The timer, the ad callbacks and an ad click can each call this, and this guard drops
            // a repeat call that follows close behind the first.
            return;
        }

        clearSpSophixSecret();

        // For example, a stored code of 12 with an installed code of 13 opens WelcomeActivity,
        // while equal codes go to MainActivity.
        if(com.peldero.cyzsportscard.utils.PackageUtils.getVersionCode(context) > localAppVersionCode){//版本更新
            startActivity(new Intent(AppLaucherActivity.this, WelcomeActivity.class));
            finish();
        }else{//没有新版本,不需要版本更新
            Intent intent= new Intent(this, MainActivity.class);
            // Reuses an existing MainActivity instance instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //分享链接进入应用程序内某个页面的逻辑判断
            if(Intent.ACTION_VIEW.equals(dataIntent.getAction())){
                Uri uri= dataIntent.getData();
                if(uri != null){
                    intent.putExtra("uri",uri);
                    intent.putExtra("jump_type", 15);
                }
            }else if (jumpType != -1){ // 推送消息
                //targetid 跳转的聊天页面id
                String target_id = dataIntent.getStringExtra("target_id");
                String title = dataIntent.getStringExtra("title");
                //conversation_type 消息通道类型
                int conversation_type = dataIntent.getIntExtra("conversation_type",-1);
                intent.putExtra("conversation_type",conversation_type);
                intent.putExtra("title", title);
                if (!TextUtils.isEmpty(target_id)) {
                    intent.putExtra("target_id",target_id);
                }
                intent.putExtra("jump_type", jumpType);
            }
            startActivity(intent);
            finish();
        }
    }

    private void initView() {
        ImageView picture_iv = findViewById(R.id.picture_iv);
        //广告对应的view
        fl_splash = findViewById(R.id.fl_splash);

        // 0 means no launcher image is cached; otherwise the value names the file, e.g. 3 reads
        // "3.png" in the launcher picture folder.
        int picCountFlag = (Integer) SPUtils.get(this, "launcher_pic_count_flag", 0);
        if (picCountFlag > 0) {
            String launcherPicPath = FileConstants.getLauncherPicPath(Utils.getApp())
                    + picCountFlag + ".png";
            if (FileUtils.isFileExists(launcherPicPath)) {
                Bitmap bitmap = BitmapFactory.decodeFile(launcherPicPath);
                // If decoding fails, the layout's own image stays.
                if (bitmap != null) {
                    picture_iv.setImageBitmap(bitmap);
                }
            }
        }
    }

    // 清空缓存的 shopix_secret
    private void clearSpSophixSecret() {
        Object o = SPUtils.get(context, "shopix_secret", "");
        // Writes only when a non-empty string is stored, so an absent or already empty value costs
        // no write.
        if (o instanceof String && !TextUtils.isEmpty(((String)o))) {
            SPUtils.put(context, "shopix_secret", "");
        }
    }

    /**
     * 处理融云推送点击跳转：
     */
    private void handleClickNotifyJump() {
        // Handles only a data URI with the "rong" scheme and isFromPush=true. It rebuilds a
        // conversation URI and passes the "options" extra on to MainActivity.
        Intent intent = this.getIntent();
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")){
            if (intent.getData().getQueryParameter("isFromPush") != null){//判断是否由点击推送进入
                if (intent.getData().getQueryParameter("isFromPush").equals("true")){// 是否从推送进入 ，是：true  否:false
                    try {
                        String options = this.getIntent().getStringExtra("options");//传递扩展参数
                        Intent openapp = new Intent(context, MainActivity.class);
                        openapp.setData(Uri.parse("rong://" + getPackageName()).buildUpon()
                                .appendPath("cyzconversation")
                                .appendQueryParameter("isFromPush", "true")//仅标识用户是否是从点击通知消息而进入聊天页面，自定义
                                .build());

                        openapp.putExtra("options",options);
                        openapp.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(openapp);
                        finish();
                    }catch (Exception e){
                        // On any exception the error is logged and finish is not reached, so the
                        // splash stays open.
                        Log.e(TAG, e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 加载开屏广告
     * @param w 宽
     * @param h 高
     */
    private void loadSplash(int w, int h) {
        // load开始时间
        final long tLoad = System.currentTimeMillis();

        // The ad gets the screen height minus the status bar because the bar stays visible in ad
        // mode; e.g. 2340 - 80 gives 2260.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        splash.loadAd(this, "YOUR_SPLASH_AD_ID", w, h - statusBarHeight, new CJSplashListener() {
            @Override
            public void onClose() {
                // 关闭页面逻辑
                jumpForDirecting();
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
                // Records the click, then leaves the splash.
                isclick = true;
                jumpForDirecting();
            }

            @Override
            public void onError(final String p0, final String p1) {

                final long tFail = System.currentTimeMillis();

                mAdIsLoadSuccess = false;
                // If the timer has not fired, it is cancelled and the jump happens now. If it
                // already fired, it saw no loaded ad and has jumped already.
                if (!mTimeIsEnd && runnable != null) {
                    // 阻止启动页自动跳转
                    handler.removeCallbacks(runnable);
                    // 跳转到首页
                    jumpForDirecting();
                }
            }

            @Override
            public void onLoad() {
                final long tSuccess = System.currentTimeMillis();

                mAdIsLoadSuccess = true;
                // If the timer already fired, it found no loaded ad and jumped, so a late load
                // shows nothing here.
                if (!mTimeIsEnd && runnable != null) {
                    // 阻止启动页自动跳转
                    handler.removeCallbacks(runnable);
                    // 加载成功时，如果时间未过期，直接显示广告
                    splash.showAd(AppLaucherActivity.this,fl_splash);
                }
            }
        });
    }

    /**
     * 附加test
     */
    private void test() {
        // Builds the same conversation URI as handleClickNotifyJump and prints the intent's
        // intent-scheme string to standard output.
        Intent targetIntent = new Intent(Intent.ACTION_VIEW);

        targetIntent.setData(Uri.parse("rong://" + getPackageName()).buildUpon()
                .appendPath("cyzconversation")
                .appendQueryParameter("isFromPush", "true")//仅标识用户是否是从点击通知消息而进入聊天页面，自定义
                .build());
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String intentUri = targetIntent.toUri(Intent.URI_INTENT_SCHEME);
        System.out.println(intentUri);
    }

    public void initImmersionBar2() {
        // Ad mode keeps a black status bar with light text above the ad; otherwise the splash is
        // full screen. Both modes hide the navigation bar.
        if ("1".equals(adToggle)) {
            ImmersionBar.with(this)
                    .statusBarColor(android.R.color.black)//状态栏颜色
                    .statusBarDarkFont(false)//状态栏字体为亮色
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏虚拟按键
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fullScreen(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏虚拟按键
                    .init();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps it from starting another screen after the splash is
        // gone.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (splash != null) {
            // Releases the ad held by this screen.
            splash.destroy();
        }
        super.onDestroy();
    }
}
