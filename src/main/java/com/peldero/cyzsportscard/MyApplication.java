/*
 * Application that holds process-wide state for the app's screens: the signed-in user, whether the
 * IM connection is up, two dialog switches and a static application Context. Loading the class
 * sets the default refresh header and footer for every SmartRefreshLayout. onCreate then loads a
 * native library and initializes Utils, the HTTP client, toasts and fonts in that order, and it
 * starts the third-party SDKs only when the stored privacy agreement equals 1. getResources pins
 * the font scale, and a hot-fix routine sends its patch status text to a static listener or
 * buffers it until one is set.
 */
package com.peldero.cyzsportscard;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.PackageUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.Utils;
import com.hjq.toast.Toaster;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    //获取userInfo
    private UserInfo userInfo;
    private boolean rongYunImIsConnected;//融云是否已经连接

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public boolean isRongYunImIsConnected() {
        return rongYunImIsConnected;
    }

    public void setRongYunImIsConnected(boolean rongYunImIsConnected) {
        this.rongYunImIsConnected = rongYunImIsConnected;
    }

    /**
     * True only when the user, its data and the data's user are all non-null; for example, a
     * UserInfo whose getData() returns null counts as logged out.
     */
    public boolean isUserIsLogin() {
        return this.userInfo != null
                && this.userInfo.getData() != null
                && this.userInfo.getData().getUser() != null;
    }

    private final String TAG = "MyAppliction";
    //是否是debug模式
    private boolean isDebug;
    //sophix的secret key
    private String sophixSecret = "";

    /**
     * Both dialog switches start true in each process and change only through their setters.
     */
    private boolean isShowComplaitDialog = true;
    private boolean isShowWaitPayTradeOrderDialog = true;

    /**
     * Null until onCreate runs, so getAppContext returns null if it is called earlier.
     */
    private static Context appContext;

    //配置全局的SmartRefreshLayout样式
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // The static block runs when the class loads, before onCreate, so these creators
            // become the defaults for every refresh layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //指定为经典Header
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        isDebug = BuildConfig.DEBUG;
        try {
            // An UnsatisfiedLinkError from this load is an Error, not an Exception, so the catch
            // below does not stop it.
            System.loadLibrary("msaoaidsec");
            Utils.init(this);
            initOkGo();
            //初始化全局吐司框架
            Toaster.init(this);
            //初始化全局字体
            initFontConfig();
            // Reads the agreement flag with a default of 0, so on a first launch, with nothing
            // stored, no SDK starts here. The (int) cast throws ClassCastException if a
            // non-Integer was stored; that and any other Exception in the block is logged, and the
            // remaining steps are skipped.
            Object isAgreePrivacyRule = SPUtils.get(appContext, "is_agree_privacy_rule", 0);
            if ((int) isAgreePrivacyRule == 1) {
                //初始化第三方SDK
                new AppThirdConfigure(this).initAllThirdSdk();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void initFontConfig() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Sets up the shared OkGo client. Headers and bodies are logged only in debug, and in this
     * release build logging is off. Every request gets 40-second connect, read and write timeouts,
     * one retry, no cache, and the common parameters appType=2 and the app version.
     */
    private void initOkGo() {
        //OKgo网络访问框架注册
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        if (isDebug) {
            loggingInterceptor.setColorLevel(Level.INFO);
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            loggingInterceptor.setColorLevel(Level.OFF);
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(loggingInterceptor);
        //全局统一超时时间40秒
        builder.readTimeout(40000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(40000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(40000, TimeUnit.MILLISECONDS);
        // With the system property server.standin set (tests, the start runner), every request goes
        // to the server stand-in at that URL, keeping its path and query; X-Forwarded-Proto tells the
        // stand-in the scheme the app asked for. Unset, nothing changes.
        HttpUrl standIn = HttpUrl.parse(System.getProperty("server.standin", ""));
        if (standIn != null) {
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("X-Forwarded-Proto", chain.request().url().scheme()).url(chain.request().url()
                    .newBuilder().scheme(standIn.scheme()).host(standIn.host()).port(standIn.port()).build()).build()));
        }
        // Read once at startup, so every request carries the installed version name as appVersion.
        String versionName = PackageUtils.getVersionName(getApplicationContext());
        HttpParams params = new HttpParams();
        params.put("appType", 2);
        params.put("appVersion", versionName);
        OkGo.getInstance().init(this).setOkHttpClient(builder.build()).setCacheMode(CacheMode.NO_CACHE)
                .setRetryCount(1).addCommonParams(params);
    }

    public boolean isDebug() {
        return isDebug;
    }

    //阿里云Sophix
    String appVersion;
    String exc = "";

    /**
     * Falls back to version 1.0 when the package lookup throws, and keeps the message in exc so
     * the load callback can report it. Each status line goes to msgDisplayListener when one is
     * set; otherwise it is appended to cacheMsg after a newline.
     */
    private void initHotfix() {
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            exc = e.getMessage();
            appVersion = "1.0";
        }
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug(true)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info,
                                       final int handlePatchVersion) {
                        //补丁加载回调通知
                        String resultMsg = "Mode:" + mode
                                + " Code:" + code
                                + " Info:" + info
                                + " HandlePatchVersion:" + handlePatchVersion + "appVersion:"
                                + appVersion + "excMsg:" + exc;
                        if (MyApplication.msgDisplayListener != null) {
                            MyApplication.msgDisplayListener.handle(resultMsg);
                        } else {
                            MyApplication.cacheMsg.append("\n").append(resultMsg);
                        }
                    }
                }).initialize();
    }

    /**
     * Shared by every caller: status lines collect here while no listener is set, and nothing in
     * this class clears it.
     */
    public static StringBuilder cacheMsg = new StringBuilder();

    public static MsgDisplayListener msgDisplayListener = null;

    public interface MsgDisplayListener {
        void handle(String msg);
    }


    /**
     * Forces a font scale of 1.0 on every call; for example, a system scale of 1.3 is reset to
     * 1.0, so text size ignores the user's font size setting. The configuration is updated only
     * when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) { // 非默认值
            configuration.fontScale = 1.0f; // 设置正常字体大小的倍数
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public boolean isShowComplaitDialog() {
        return isShowComplaitDialog;
    }

    public void setShowComplaitDialog(boolean showComplaitDialog) {
        isShowComplaitDialog = showComplaitDialog;
    }

    public boolean isShowWaitPayTradeOrderDialog() {
        return isShowWaitPayTradeOrderDialog;
    }

    public void setShowWaitPayTradeOrderDialog(boolean showWaitPayTradeOrderDialog) {
        isShowWaitPayTradeOrderDialog = showWaitPayTradeOrderDialog;
    }

    public String getSophixSecret() {
        return sophixSecret;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
