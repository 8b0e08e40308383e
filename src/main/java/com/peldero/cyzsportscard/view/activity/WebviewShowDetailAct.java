/*
 * Shows a detail page in a WebView and lets the user share it. onCreate reads id, title, desc,
 * web_url and type from the launching Intent, then initView sets up the WebView, appends the user
 * id and token (plus newsId when an id is present) to the URL and loads it. The page calls back
 * into the activity through the JavaScript object named app to toggle the share button, open a
 * profile or chat, or set backIsNeedRefresh. Sharing runs through a bottom popup, goShare and the
 * share SDK; a successful type-8 share then posts to a share-count endpoint and sends the new
 * count over EventBus. The back button and back key both step back through WebView history before
 * finishing.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.EventBusMsg.ArticleCountEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.commonsdk.UMConfigure;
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

public class WebviewShowDetailAct extends BaseActivity {

	private final String TAG = "";
	private WebView webView;
	private ProgressBar progressBar;
	private ImageButton back_ibtn, right_operate_ibtn;
	private TextView title_tv;
	private String title, desc, detailUrl;
	private Intent dataIntent;
	private RelativeLayout parent_rl;
	/**
	 * -1 when the Intent has no id; initView then leaves newsId out of the load URL, but the share
	 * URL still includes it.
	 */
	private int id; //专辑、卡、资讯的id
	/**
	 * -1 when absent. Decides whether the share icon starts visible (2, 3, 8) and which type value
	 * the share link carries; showShare keeps the icon hidden only for -2.
	 */
	private int type;
	private CustomPopWindow popWindow;
	private KProgressHUD kProgressHUD;
	/**
	 * Set by requestAddSharCount from the server code and by the page through submitCommSuccess.
	 */
	private boolean backIsNeedRefresh; //返回的时候是否刷新页面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_show_detail);
		// Copies the base class's HUD into this field so the share and network callbacks below can
		// show and dismiss it.
		kProgressHUD = super.kProgressHUD;

		dataIntent = getIntent();
		id = dataIntent.getIntExtra("id", -1);
		title = dataIntent.getStringExtra("title");
		desc = dataIntent.getStringExtra("desc");
		detailUrl = dataIntent.getStringExtra("web_url");
		type = dataIntent.getIntExtra("type", -1);
		// Null or empty title and desc become empty strings, so title_tv and the share text never
		// receive null.
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		if (TextUtils.isEmpty(desc)) {
			desc = "";
		}
		initView();
	}

	private void initView() {
		parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
		back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
		title_tv = (TextView) findViewById(R.id.title_tv);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		webView = (WebView) findViewById(R.id.webview);
		right_operate_ibtn = (ImageButton) findViewById(R.id.right_operate_ibtn);

		title_tv.setText(title);
		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebViewChrome());
		WebSettings settings = webView.getSettings();

		settings.setDisplayZoomControls(false);
		settings.setBuiltInZoomControls(true);
		//设置支持js
		settings.setJavaScriptEnabled(true);
		// setMixedContentMode exists only from API 21, hence the version guards here and below.
		if (android.os.Build.VERSION.SDK_INT > 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		//设置允许加载图片
		settings.setBlockNetworkImage(false);
		//设置js回调对象
		webView.addJavascriptInterface(this, "app");
		//设置此属性，可任意比例缩放。大视图模式
		settings.setUseWideViewPort(true);
		//这个属性看着像是自动适应屏幕，跟上面的属性结合起来用
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		//不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		//支持插件
		settings.setPluginState(WebSettings.PluginState.ON);
		if (Build.VERSION.SDK_INT >= 21) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		if (!TextUtils.isEmpty(detailUrl)) {
			String newUrl;
			if (id != -1) {
				newUrl = detailUrl + "?" + "newsId=" + id + "&"
						+ "userId=" + userId + "&token=" + token;
			} else {
				newUrl = detailUrl + "?" + "userId=" + userId + "&token=" + token;
			}
			webView.loadUrl(newUrl);
		}
		// Any type other than 2, 3 or 8 starts with the icon hidden until the page calls
		// showShare.
		if (type == 2) {
			right_operate_ibtn.setVisibility(View.VISIBLE);
			right_operate_ibtn.setBackgroundResource(R.mipmap.n_share);
		} else if (type == 3) {
			right_operate_ibtn.setVisibility(View.VISIBLE);
			right_operate_ibtn.setBackgroundResource(R.mipmap.n_share);
		} else if (type == 8) {
			right_operate_ibtn.setVisibility(View.VISIBLE);
			right_operate_ibtn.setBackgroundResource(R.mipmap.n_share);
		} else {
			right_operate_ibtn.setVisibility(View.GONE);
		}

		back_ibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myFinish();
			}
		});

		right_operate_ibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing needs a logged-in user; jumpLogin's result comes back to
				// onActivityResult under request code 135.
				if (!myApplication.isUserIsLogin()) {
					jumpLogin();
					return;
				}
				if (!TextUtils.isEmpty(detailUrl)) {
					showSharePopupwindow();
				}
			}
		});
	}

	private void jumpLogin() {
		Intent goLogin = new Intent(context, Login.class);
		goLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		goLogin.putExtra("is_force_login", true);
		startActivityForResult(goLogin, 135);
	}

	/**
	 * Builds a fresh popup on each tap, wiring its listeners before the window is created. The
	 * window is kept in popWindow so the click handler can close it.
	 */
	private void showSharePopupwindow() {
		View popup_layout_view = View.inflate(context, R.layout.popupwindow_share_layout, null);
		handelSharePopupwindowLogic(popup_layout_view);
		popWindow = new CustomPopWindow.PopupWindowBuilder(context)
				.setView(popup_layout_view).enableBackgroundDark(true).setOutsideTouchable(true)
				.setTouchable(true).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
				.create();
		popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
	}

	private void handelSharePopupwindowLogic(View popup_layout_view) {
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String shareUrl = detailUrl + "?" + "newsId=" + id + "&"
						+ "isShare=true" + "&"
						+ "shareId=" + id + "&"
						+ "url=" + detailUrl + "&"
						+ "type=";
				if (type == 8) {
					shareUrl += "8";  //文章
				} else {
					shareUrl += "5"; //卡、专辑
				}
				// cancel_btn matches no case, so a tap on it only closes the popup below.
				switch (v.getId()) {
					case R.id.wechat_share_ll:
						goShare(SHARE_MEDIA.WEIXIN, title, desc, shareUrl);
						break;
					case R.id.friend_circel_share_ll:
						goShare(SHARE_MEDIA.WEIXIN_CIRCLE, title, desc, shareUrl);
						break;
					case R.id.qq_share_ll:
						goShare(SHARE_MEDIA.QQ, title, desc, shareUrl);
						break;
					case R.id.webo_share_ll:
						// If the SINA app is missing, a toast is shown and nothing is shared, but
						// the popup still closes.
						boolean isInstallSina = UMShareAPI.get(context).isInstall(
								WebviewShowDetailAct.this, SHARE_MEDIA.SINA);
						if (!isInstallSina) {
							ToastUtils.showForLong(context,
									getString(R.string.uninstall_webo_app));
							break;
						}
						goShare(SHARE_MEDIA.SINA, title, desc, shareUrl);
						break;
					case R.id.copy_link_ll:
						ClipboardManager clip =
								(ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
						clip.setPrimaryClip(ClipData.newPlainText("Label", shareUrl));
						ToastUtils.show(context, context.getString(R.string.already_copy));
						break;
				}
				// Runs after every button, including cancel and the missing-app case, so the popup
				// never stays open after a tap.
				if (popWindow != null) {
					popWindow.dissmiss();
				}
			}
		};
		popup_layout_view.findViewById(R.id.wechat_share_ll).setOnClickListener(clickListener);
		popup_layout_view.findViewById(R.id.friend_circel_share_ll).setOnClickListener(clickListener);
		popup_layout_view.findViewById(R.id.qq_share_ll).setOnClickListener(clickListener);
		popup_layout_view.findViewById(R.id.webo_share_ll).setOnClickListener(clickListener);
		popup_layout_view.findViewById(R.id.copy_link_ll).setOnClickListener(clickListener);
		popup_layout_view.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);
	}

	/**
	 * The callback shows the HUD on start only for WEIXIN. Each outcome (success, error, cancel)
	 * shows a toast and dismisses the HUD, and only a success with type 8 goes on to bump the
	 * share count.
	 */
	public void goShare(final SHARE_MEDIA shareMedia, String shareTitle,
						String shareDesc, final String shareUrl) {

		ShareAction shareAction =
				new ShareAction(WebviewShowDetailAct.this).setPlatform(shareMedia).setCallback(new UMShareListener() {
					@Override
					public void onStart(SHARE_MEDIA share_media) {
						if (shareMedia == SHARE_MEDIA.WEIXIN) {
							if (kProgressHUD != null && !kProgressHUD.isShowing()) {
								kProgressHUD.show();
							}
						}
					}

					@Override
					public void onResult(SHARE_MEDIA share_media) {
						ToastUtils.show(context, getString(R.string.share_success));
						dismissDialog(share_media);
						if (type == 8) {
							requestAddSharCount();
						}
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

		//设置图片
		UMImage thumb = null;
		//设置标题
		String title = shareTitle;
		// SINA gets plain text: the app name in 【】, the title, a newline and the link, plus the
		// icon image. Every other platform gets a link card with the title, the icon as thumbnail
		// and the description.
		if (shareMedia == SHARE_MEDIA.SINA) {
			// sina
			String end = "\n" + shareUrl;
			title = "【" + getString(R.string.app_name) + "】" + shareTitle + end;
			thumb = new UMImage(context, R.mipmap.app_icon2);
			shareAction.withText(title);
			shareAction.withMedia(thumb);
		} else {
			//其他
			UMWeb web = new UMWeb(shareUrl);
			web.setTitle(title);//标题
			thumb = new UMImage(WebviewShowDetailAct.this, R.mipmap.app_icon2);
			web.setThumb(thumb);  //缩略图
			web.setDescription(shareDesc);//描述
			shareAction.withMedia(web);
		}
		shareAction.share();
	}

	/**
	 * Posts userId, token and newsId; tag(this) lets requests be cancelled by this activity as
	 * tag. The HUD is shown on start and dismissed in onFinish, which runs after success or error.
	 */
	private void requestAddSharCount() {
		PostRequest<String> stringStringRequest = OkGo.<String>post("https://app.example/api/news/share-count")
				.tag(this)
				.params("userId", userId)
				.params("token", token)
				.params("newsId", id);
		stringStringRequest.execute(new StringCallback() {
			@Override
			public void onStart(Request<String, ? extends Request> request) {
				super.onStart(request);
				if (kProgressHUD != null && !kProgressHUD.isShowing()) {
					kProgressHUD.show();
				}
			}

			@Override
			public void onSuccess(Response<String> response) {
				String string = response.body();
				try {
					JSONObject jsonObject = new JSONObject(string);
					String code = jsonObject.getString("code");
					// Only the string code "1" sets the refresh flag; any other code clears it.
					if ("1".equals(code)) {
						backIsNeedRefresh = true;
					} else {
						backIsNeedRefresh = false;
					}
					// A missing data object sends no event. A missing shareCount makes optInt
					// return 0, and 0 is posted.
					JSONObject dataObject = jsonObject.optJSONObject("data");
					if (dataObject != null) {
						int shareCount = dataObject.optInt("shareCount");
						ArticleCountEventMsg articleCountEventMsg =
								new ArticleCountEventMsg(1, shareCount, "更新分享数量");
						EventBus.getDefault().post(articleCountEventMsg);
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

	/**
	 * share_media is not used; any exception from dismissing the HUD is logged instead of thrown.
	 */
	private void dismissDialog(SHARE_MEDIA share_media) {
		try {
			if (kProgressHUD != null && kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
		} catch (Exception ex) {
			Log.e(TAG, ex.getMessage());
		}
	}

	@JavascriptInterface
	public void goToUserHomePageVC(final String toUserId) {

		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					try {
						int touid = Integer.parseInt(toUserId);
						if (touid == userId) return;
						Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
						intent.putExtra("uid", touid);
						startActivity(intent);
					} catch (Exception ex) {
						Log.e(TAG, ex.getMessage());
					}
				}
			});
		}
	}

	@JavascriptInterface
	public void showShare() {
		webView.post(new Runnable() {
			@Override
			public void run() {
				if (type == -2) {
					right_operate_ibtn.setVisibility(View.GONE);
				} else {
					right_operate_ibtn.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@JavascriptInterface
	public void hideShare() {
		webView.post(new Runnable() {
			@Override
			public void run() {
				right_operate_ibtn.setVisibility(View.GONE);
			}
		});
	}

	@JavascriptInterface
	public void gotToUserContactVC(final String userId, final String name) {

		if (webView != null) {
			webView.post(new Runnable() {
				@Override
				public void run() {
					try {
						boolean connected = RongIM.getInstance().getCurrentConnectionStatus()
								== RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
						if (connected) {
							Bundle bundle = new Bundle();
							bundle.putString("target_username", name);
							RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId, bundle);
						} else {
							Intent intent = new Intent("rongyun_conn");
							context.sendBroadcast(intent);
						}
					} catch (Exception ex) {
						Log.e(TAG, ex.getMessage());
					}
				}
			});
		}
	}

	@JavascriptInterface
	public void submitCommSuccess() {
		backIsNeedRefresh = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//登录返回
		if (requestCode == 135 && resultCode == RESULT_OK) {
			initUserData();
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri target = Uri.parse(url);
			String host = target.getHost();
			if (host != null && !TextUtils.isEmpty(detailUrl)
					&& host.equalsIgnoreCase(Uri.parse(detailUrl).getHost())) {
				webView.loadUrl(url);
			} else {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, target));
				} catch (Exception ex) {
					Log.e(TAG, "" + ex.getMessage());
				}
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Hides the share icon on the comments page reached by navigation; myFinish shows it
			// again when going back.
			if (webView.canGoBack() && url.contains("comments.html")) { //评论
				right_operate_ibtn.setVisibility(View.GONE);
			}
		}
	}

	private class MyWebViewChrome extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// The bar is hidden only at 100 and shown with the current value for any other
			// progress.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
		}
	}

	private void myFinish() {
		// Going back always makes the share icon visible again, whatever the type.
		if (webView != null && webView.canGoBack()) {
			right_operate_ibtn.setVisibility(View.VISIBLE);
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here, so it steps back through page history before the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			myFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Releases the share API only if the SDK was initialized.
		if (UMConfigure.getInitStatus()) {
			UMShareAPI.get(this).release();
		}
		super.onDestroy();
	}
}
