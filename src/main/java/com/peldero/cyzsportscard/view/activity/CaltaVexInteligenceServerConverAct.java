/*
 * Loads a customer-service chat page into a web view, inside an activity that builds on
 * XMWebViewActivity. onCreate copies the signed-in user's details from the application object into
 * fields and binds the views. It then asks CommonUtils.initCloudUrl for the chat URL, passing
 * those details as parameters. The success callback loads the returned URL into the web view, so
 * the fields and the view must both be ready before the request starts.
 */
package com.peldero.cyzsportscard.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;
import com.sdk.xmwebviewsdk.ui.XMWebViewActivity;
import com.sdk.xmwebviewsdk.utils.CommonUtils;
import com.sdk.xmwebviewsdk.view.XMWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天对话页
 * 用途：
 *      通过initUserData初始化用户信息；
 *      通过initCaltaVexChat获取客服H5地址并加载；
 */
public class CaltaVexInteligenceServerConverAct extends XMWebViewActivity {

  private static final String TAG = "CaltaVexIntelServerConverAct";

  private ImageButton back_ibtn;
  private TextView title_tv;
  private XMWebView xmWebView;

  /**
   * Keeps 0 and the string fields keep "" when initUserData finds no user, so the request then
   * sends "0" as the visitor id.
   */
  protected int userId;
  protected String token = "";
  protected String nickName = "", avatarUrl = "", phoneNumber = "";

  public CaltaVexInteligenceServerConverAct() {
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_holly_crm_inteligence_server_conver);
    // Order matters. User data must be loaded before initCaltaVexChat builds its parameters, and
    // initView must find xmWebView before the chat callback loads into it.
    initImmersionBar();
    initUserData();
    initView();
    initCaltaVexChat();
  }

  private void initView() {
    back_ibtn = findViewById(R.id.back_ibtn);
    title_tv = findViewById(R.id.title_tv);
    xmWebView = findViewById(R.id.xmWebView);
    // Passes the bound web view to the base class setter before anything is loaded into it.
    setXmWebView(xmWebView);
    title_tv.setText(getString(R.string.intelligence_server));
    back_ibtn.setOnClickListener((view) -> finish());
  }

  protected void initUserData() {
    MyApplication myApplication = (MyApplication) this.getApplication();
    UserInfo userInfo = myApplication.getUserInfo();
    // Each level is checked for null; if any level is missing, the defaults set at declaration
    // stay in place.
    if (userInfo != null && userInfo.getData() != null) {
      UserInfo.UserBean user = userInfo.getData().getUser();
      if (user != null) {
        this.userId = user.getId();
        this.token = user.getSysToken();
        this.nickName = user.getName();
        this.avatarUrl = user.getPic();
        this.phoneNumber = user.getPhone();
      }
    }
  }

  private void initCaltaVexChat() {
    Map param = new HashMap();
    // The same user id, turned into a string by concatenation, fills both visitorId and
    // receive_id.
    param.put("visitorId", "" + this.userId);
    param.put("receive_id", "" + this.userId);
    // Only the nickname is URL-encoded, so a space in it is sent as %20; the phone number goes in
    // as it is.
    param.put("nickName", Uri.encode(this.nickName));
    param.put("phone", this.phoneNumber);
    CommonUtils.initCloudUrl(0, "YOUR_ACCOUNT_ID", "YOUR_APP_KEY", param, new HttpResponseCallBack<String>() {
      public void onSuccess(final String url) {
        Log.e(TAG, "onSuccess");
        // Posting to the view runs loadUrl on the main thread, whichever thread delivers the
        // callback.
        xmWebView.post(new Runnable() {
          public void run() {
            xmWebView.loadUrl(url);
          }
        });
      }

      // A failure is only logged, so the web view stays empty.
      public void onFailUre(String error) {
        Log.e(TAG, error);
      }
    });
  }

  public void initImmersionBar() {
    // Sets white bars with dark status-bar icons, and fitsSystemWindows keeps the layout below the
    // status bar.
    ImmersionBar.with(this).flymeOSStatusBarFontColor(android.R.color.white)
        .fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.1f)
        .navigationBarColor(android.R.color.white).init();
  }

  protected void onDestroy() {
    super.onDestroy();
  }
}
