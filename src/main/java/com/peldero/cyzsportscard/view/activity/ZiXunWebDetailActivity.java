/*
 * Shows a news article in a WebView and links the page to the app: it reads the article id, title
 * and URL from the launching Intent, loads the page with the user's credentials appended, and
 * records a view on the server. Page scripts call back through the JavaScript bridge named app to
 * show or hide the share button, flag a posted comment, open a user's page or start a private
 * chat, and those callbacks post their UI work to the WebView's thread. The share button opens a
 * bottom popup whose choices go through goShare, and a finished share reports the share to the
 * server and broadcasts the new count over EventBus.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.ArticleCountEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ZixunInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the cancel listener so that cancelling the inherited progress HUD, registered in
 * onCreate, aborts the OkGo requests tagged with this activity.
 */
public class ZiXunWebDetailActivity extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "ZiXunWebDetailAc";

    /**
     * Set only when the type extra is not 14; it stays null on the Bundle path or when the extra
     * is missing.
     */
    private ZixunInfo zixunInfo;
    private WebView webview;
    private ProgressBar progressBar;
    /**
     * Filled from the Intent extras in onCreate and used as both title and description of every
     * shared link.
     */
    private String title = "";
    private KProgressHUD kProgressHUD;
    /**
     * 文章作者
     */
    private String author;
    /**
     * Base page URL; query strings are appended to it for loading and sharing, and its host
     * decides which links stay inside the WebView.
     */
    private String detailUrl = "";
    /**
     * Kept as a field so the popup's click listener can dismiss it after any choice.
     */
    private CustomPopWindow popWindow;

    /**
     * 返回时是否需要刷新
     */
    private boolean backIsNeedRefresh = false;
    /**
     * 显示分享的父布局
     */
    private LinearLayout parent_ll;
    /**
     * Starts VISIBLE in initView, and the page can later hide or show it through the bridge
     * methods.
     */
    private ImageButton right_operate_ibtn;
    /**
     * Stays 0 when the extras supply no id, and the share button ignores taps while it is not
     * positive.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_xun_web_detail);

        // Reuses the base class HUD and registers this activity as its cancel listener, so
        // cancelling the HUD reaches onCancel and aborts tagged requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        // A type extra of 14 means the data extra is a Bundle with id, title and web_url; any
        // other value, including the default -1, expects a serialized ZixunInfo, and if that is
        // absent the fields keep their defaults.
        int t = intent.getIntExtra("type", -1);
        if (t == 14) {
            Bundle bundle = intent.getBundleExtra("data");
            id = bundle.getInt("id");
            title = bundle.getString("title");
            detailUrl = bundle.getString("web_url");
        } else {
            zixunInfo = (ZixunInfo) intent.getSerializableExtra("data");
            if (zixunInfo != null) {
                title = zixunInfo.getTitle();
                detailUrl = zixunInfo.getUrl();
                author = zixunInfo.getAuthor();
                id = zixunInfo.getId();
            }
        }
        // Must run after the fields are filled, because initView builds the load URL from
        // detailUrl and id, and the view-count request also sends id.
        initView();

        //增加预览量
        requestAddPreviewCount();
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        ImageButton backBtn = (ImageButton) findViewById(R.id.back_ibtn);
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        webview = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);

        titleTv.setVisibility(View.INVISIBLE);
        right_operate_ibtn.setVisibility(View.VISIBLE);
        right_operate_ibtn.setBackgroundResource(R.mipmap.n_share);

        webview.setWebViewClient(new MyWebViewClient());
        webview.setWebChromeClient(new MyWebViewChrome());
        // JavaScript is switched on and this activity is registered as the bridge named app;
        // bridge methods run on a WebView background thread, which is why they post UI changes
        // through webview.post.
        WebSettings webSettings = webview.getSettings();
        //去掉缩放控件
        webSettings.setDisplayZoomControls(false);
        //支持缩放
        webSettings.setBuiltInZoomControls(true);
        //java和js变量通讯
        webSettings.setJavaScriptEnabled(true);
        //给两个页面一个交互接口
        webview.addJavascriptInterface(this, "app");

        //webview可自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置无缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, so older versions skip it and keep
            // their default behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (!TextUtils.isEmpty(detailUrl)) {
            // The parameters are joined with ?, so detailUrl is expected to carry no query string;
            // for a detailUrl ending in a.html with userId 7 and id 42 the page gets
            // a.html?userId=7&token=...&newsId=42.
            String url = detailUrl + "?userId=" + userId + "&token=" + token + "&newsId=" + id;
            webview.loadUrl(url);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first walks the WebView history and only on the first page closes
                // with RESULT_OK through myFinish.
                boolean leaveCurrent = webview.canGoBack();
                if (leaveCurrent) {
                    webview.goBack();
                } else {
                    myFinish();
                }
            }
        });

        right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs a login; jumpLogin starts the login screen for result 135, and
                // onActivityResult calls initUserData when it returns RESULT_OK.
                if (!myApplication.isUserIsLogin()) {
                    jumpLogin();
                    return;
                }
                // Without a URL or a positive id the shared link would carry no article, so the
                // tap does nothing.
                if (detailUrl == null || id <= 0) {
                    return;
                }
                showSharePopupwindow();
            }
        });

        webview.setOnKeyListener(new View.OnKeyListener() {//设置返回键监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Consumes back-key presses only while the WebView has history; otherwise it
                // returns false and the key falls through to the activity's onKeyDown, which
                // closes the page.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {  //表示按返回键时的操作
                    webview.goBack();   //后退
                    return true;    //已处理
                }
                return false;
            }
        });
    }

    /**
     * Called from page script off the UI thread, so the visibility change is posted to the
     * WebView's thread.
     */
    @JavascriptInterface
    public void showShare() {
        webview.post(new Runnable() {
            @Override
            public void run() {
                right_operate_ibtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Counterpart of showShare; GONE takes the button out of the layout rather than just hiding
     * it.
     */
    @JavascriptInterface
    public void hideShare() {
        webview.post(new Runnable() {
            @Override
            public void run() {
                right_operate_ibtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only sets a flag, so it needs no posting; the share-count response also writes this flag.
     */
    @JavascriptInterface
    public void submitCommSuccess() {
        //评论发表成功
        backIsNeedRefresh = true;
    }

    /**
     * The page passes the user id as text; a non-numeric value makes parseInt throw, which is
     * caught and logged, and the viewer's own id opens nothing.
     */
    @JavascriptInterface
    public void goToUserHomePageVC(final String touUserId) {
        //进入用户主页
        if (webview != null) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int uid = Integer.parseInt(touUserId);
                        if (uid != userId) {
                            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                            intent.putExtra("uid", uid);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * The userId parameter shadows the field, so the conversation target is the user named by the
     * page, not the logged-in user.
     */
    @JavascriptInterface
    public void gotToUserContactVC(final String userId, final String name) {
        //私信点击回调
        if (webview != null) {
            webview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIM.getInstance().getCurrentConnectionStatus();
                        // Opens the private conversation only when the IM client reports
                        // CONNECTED; otherwise it sends the rongyun_conn broadcast and opens
                        // nothing for this tap.
                        if (connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                            //打开私聊会话
                            Bundle bundle = new Bundle();
                            bundle.putString("target_username", name);
                            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId, bundle);
                        } else {
                            context.sendBroadcast(new Intent("rongyun_conn"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Every exit through this method sets RESULT_OK before finishing, so the caller's
     * onActivityResult always sees a result.
     */
    private void myFinish() {
        setResult(RESULT_OK);
        finish();
    }

    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        // CLEAR_TOP brings an existing Login instance forward and closes the activities above it
        // instead of stacking a new one; request code 135 is matched in onActivityResult.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login", true);
        startActivityForResult(intent, 135);
    }

    /**
     * 显示分享弹窗
     */
    private void showSharePopupwindow() {
        // Inflates a fresh layout and wires its clicks on every opening, so each popup has its own
        // listener; it spans the full width at the bottom of parent_ll.
        View contentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)//是否相应外部点击事件
                .setTouchable(true)//设置popWindow可点击
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .create();
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 处理popwindow
     *
     * @param currentLayout 当前dialog界面
     */
    private void handelSharePopupwindowLogic(View currentLayout) {

        View.OnClickListener click = new View.OnClickListener() {
            // Built once when the listener is created, so it captures detailUrl and id at popup
            // time; with id 42 it reads detailUrl?newsId=42&isShare=true&shareId=42&type=5&url=
            // followed by detailUrl itself.
            String currDetailUlr = detailUrl + "?newsId=" + id + "&isShare=true&shareId=" + id + "&type=5&url=" + detailUrl;

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.wechat_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN, title, title, currDetailUlr);
                        break;
                    case R.id.friend_circel_share_ll:
                        goShare(SHARE_MEDIA.WEIXIN_CIRCLE, title, title, currDetailUlr);
                        break;
                    case R.id.qq_share_ll:
                        goShare(SHARE_MEDIA.QQ, title, title, currDetailUlr);
                        break;
                    case R.id.webo_share_ll: {
                        // Only this choice checks that its app is installed; if not, a long toast
                        // explains and nothing is shared, though the popup still closes below.
                        boolean ins = UMShareAPI.get(context).isInstall(ZiXunWebDetailActivity.this, SHARE_MEDIA.SINA);
                        if (ins) {
                            goShare(SHARE_MEDIA.SINA, title, title, currDetailUlr);
                        } else {
                            ToastUtils.showForLong(context, getString(R.string.uninstall_webo_app));
                        }
                    }
                    break;
                    case R.id.copy_link_ll: {
                        //复制链接
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", currDetailUlr));
                        ToastUtils.show(context, context.getString(R.string.already_copy));
                    }
                    break;
                    // cancel_btn shares this listener and lands here, so it only closes the popup.
                    default:
                        break;
                }
                // Reached after every choice, including cancel and a failed install check, so the
                // popup never stays open after a tap.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        };
        View wechat_share_ll = currentLayout.findViewById(R.id.wechat_share_ll);
        wechat_share_ll.setOnClickListener(click);
        View friend_circel_share_ll = currentLayout.findViewById(R.id.friend_circel_share_ll);
        friend_circel_share_ll.setOnClickListener(click);
        View qq_share_ll = currentLayout.findViewById(R.id.qq_share_ll);
        qq_share_ll.setOnClickListener(click);
        View webo_share_ll = currentLayout.findViewById(R.id.webo_share_ll);
        webo_share_ll.setOnClickListener(click);
        View copy_link_ll = currentLayout.findViewById(R.id.copy_link_ll);
        copy_link_ll.setOnClickListener(click);
        View cancel_btn = currentLayout.findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(click);
    }

    /**
     * @param platform 分享平台
     */
    public void goShare(final SHARE_MEDIA platform, String title, String desc, String realUrl) {

        // The HUD is shown on start only for WEIXIN; all four outcomes hide it through
        // dismissDialog, and only onResult reports the share to the server.
        ShareAction shareAction = new ShareAction(this).setPlatform(platform)//传入平台
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        if (platform == SHARE_MEDIA.WEIXIN && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        //分享成功
                        dismissDialog(share_media);
                        //通知服务器增加分享数
                        requestAddSharCount();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.show(context, getString(R.string.share_failure));
                        dismissDialog(share_media);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.show(context, getString(R.string.share_cancel));
                        dismissDialog(share_media);
                    }
                });
        // SINA gets plain text (app name in full-width brackets, title, newline, link) plus the
        // app icon, while every other platform gets a web card with title, description and icon
        // thumbnail.
        if (platform == SHARE_MEDIA.SINA) {
            //微博分享文字加链接和图片
            String weibo_share_content = "【" + getString(R.string.app_name) + "】" + title + "\n" + realUrl;
            UMImage image = new UMImage(context, R.mipmap.app_icon2);
            shareAction.withText(weibo_share_content);
            shareAction.withMedia(image);
        } else {
            UMWeb umWeb = new UMWeb(realUrl);
            umWeb.setTitle(title);//标题
            umWeb.setThumb(new UMImage(this, R.mipmap.app_icon2));  //缩略图
            umWeb.setDescription(desc);//描述
            shareAction.withMedia(umWeb);
        }
        shareAction.share();
    }

    /**
     * Hides the HUD if it is showing, whichever platform finished; a failure while dismissing is
     * logged instead of thrown.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null) {
                if (kProgressHUD.isShowing()) {
                    kProgressHUD.dismiss();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void requestAddSharCount() {
        // Posts userId, token and newsId, showing the HUD while the request runs.
        OkGo.<String>post("https://app.example/api/news/share-count")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("newsId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // A missing code throws JSONException, which is caught, so neither the
                            // flag nor the EventBus post changes; code "1" sets backIsNeedRefresh
                            // and any other code clears it.
                            String isSuccess = jsonObject.getString("code");
                            if ("1".equals(isSuccess)) {
                                backIsNeedRefresh = true;
                            } else {
                                backIsNeedRefresh = false;
                            }
                            // When a data object is present its shareCount is broadcast for other
                            // screens; a missing shareCount posts 0 through optInt.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                int currArticleShareCount = data.optInt("shareCount");

                                //通过eventbus通知其它页面更新分享数量
                                EventBus.getDefault().post(new ArticleCountEventMsg(1, currArticleShareCount, "更新分享数量"));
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
                        // onFinish follows both success and error, so the HUD shown in onStart is
                        // hidden here either way.
                        kProgressHUD.dismiss();
                    }
                });
    }

    private void requestAddPreviewCount() {
        // Runs once per onCreate, so each creation of this screen, recreation included, reports
        // one view; the reply is only checked for code "1" and logged in debug builds.
        OkGo.<String>post("https://app.example/api/news/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("newsId", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String isSuccess = jsonObject.getString("code");
                            if ("1".equals(isSuccess)) {
                                if (myApplication.isDebug()) {
                                    Log.e("ZiXunWebDetailAc", "已增加预览量");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the OkGo requests tagged with this activity, which covers both the view and
        // share requests.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 135 is the request code used by jumpLogin; only a RESULT_OK return calls the inherited
        // initUserData.
        if (requestCode == 135 && resultCode == RESULT_OK) {
            initUserData();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links on the same host as detailUrl load inside the WebView, and any other link goes
            // to an outside app through ACTION_VIEW, with a missing handler logged; returning true
            // in both cases stops the WebView from navigating by itself.
            if (isSameHost(url)) {
                webview.loadUrl(url);
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.e(TAG, "" + e.getMessage());
                }
            }
            return true;
        }

        private boolean isSameHost(String url) {
            // Hosts are compared ignoring case; a URL with no host, or an empty detailUrl, counts
            // as a different host and leaves the app.
            if (TextUtils.isEmpty(detailUrl) || url == null) {
                return false;
            }
            String host = Uri.parse(url).getHost();
            return host != null && host.equalsIgnoreCase(Uri.parse(detailUrl).getHost());
        }
    }

    private class MyWebViewChrome extends WebChromeClient {
        /**
         * The dialog callbacks keep the default WebChromeClient handling.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden at 100 and shown with the current value below that, so each new
            // navigation brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press that reaches the activity always closes it with RESULT_OK; WebView history
        // is walked only when the WebView's key listener consumes the press first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {

        // Releases the share API instance obtained for this activity before the base class
        // teardown.
        UMShareAPI.get(this).release();

        super.onDestroy();
    }
}
