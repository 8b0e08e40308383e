/*
 * Shows the signed-in user's account and security settings: identity verification state, phone
 * number, buyer and seller deposit state, and whether WeChat, Weibo and QQ are linked. onCreate
 * builds the views and then getData posts for the user record. That one response fills both the
 * link-state object (parseJson) and the profile (parseUserInfoJson), which later clicks and
 * refreshes read. Toggling a link checkbox first runs a share-SDK authorization or
 * de-authorization; its listener then calls the server bind or unbind endpoint. Any failure along
 * that path reverts the checkbox that was last clicked, using the stored viewId.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.AccountBindOrUnbindInfo;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every row and toggle, and as the cancel listener of the progress
 * HUD so that dismissing it can abort the user-info request.
 */
public class NAccoutAndSafetyActvity extends BaseActivity implements View.OnClickListener ,DialogInterface.OnCancelListener{
	private final String TAG=NAccoutAndSafetyActvity.class.getSimpleName();
	private LinearLayout parentLl;
	private Context context;
	private ImageButton backIbtn;
	private TextView titleTv;
	private RelativeLayout topNavigationRelativelayout;
	private RelativeLayout authRl;
	private TextView authStateTv;
	private ImageView authArrowIv;
	private RelativeLayout modifyPhoneNumRl;
	private TextView phoneNumberTv;
	private ImageView phoneArrowPicIv;
	private RelativeLayout modifyLoginPwdRl;
	private CheckBox wechatToggleCb;
	private CheckBox weiboToggleCb;
	private Switch notifySwitch;
	private CheckBox qqToggleCb;
	private RelativeLayout clearAccountRl;
	private RelativeLayout buyer_earnest_money_rl;
	private RelativeLayout saler_earnest_money_rl;
	private LinearLayout player_founds_ll;
	//绑定的账号数据
	private AccountBindOrUnbindInfo accountBindOrUnbindInfo;
	private TextView saler_earnest_state_tv;
	private TextView buyer_earnest_state_tv;
	private TextView player_founds_tv;
	/**
	 * Parsed profile from getData; each click branch that reads it returns early while it or its
	 * data or user is still null.
	 */
	private PersonalInfo personalInfo;
	/**
	 * True only between onStart and onFinish of the getData request, so the HUD cancel handler
	 * knows that request is in flight.
	 */
	private boolean isLoadingData;
	/**
	 * Id of the most recently clicked view; open() and close() use it to decide which link
	 * checkbox to revert after an authorization or server failure.
	 */
	private int viewId;
	/**
	 * Set once identity verification succeeds.
	 */
	private boolean isNeedRefreshRersonalCenterData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_naccout_and_safety_actvity);
		this.context = this;
		// Registers this activity as the HUD's cancel listener, which routes a user cancel to
		// onCancel(DialogInterface) at the end of the class.
		kProgressHUD.setCancellable(this);
		// Views must be found before getData, because its callback writes into them.
		initView();
		getData();
	}




	private void initView() {
		parentLl = (LinearLayout) findViewById(R.id.parent_ll);
		topNavigationRelativelayout = (RelativeLayout) findViewById(R.id.top_navigation_relativelayout);
		backIbtn = (ImageButton) findViewById(R.id.back_ibtn);
		titleTv = (TextView) findViewById(R.id.title_tv);
		authRl = (RelativeLayout) findViewById(R.id.auth_rl);
		authStateTv = (TextView) findViewById(R.id.auth_state_tv);
		authArrowIv = (ImageView) findViewById(R.id.auth_arrow_iv);
		modifyPhoneNumRl = (RelativeLayout) findViewById(R.id.modify_phone_num_rl);
		phoneNumberTv = (TextView) findViewById(R.id.phone_number_tv);
		phoneArrowPicIv = (ImageView) findViewById(R.id.phone_arrow_pic_iv);
		buyer_earnest_money_rl = (RelativeLayout) findViewById(R.id.buyer_earnest_money_rl);
		saler_earnest_money_rl = (RelativeLayout) findViewById(R.id.saler_earnest_money_rl);
		saler_earnest_state_tv = (TextView) findViewById(R.id.saler_earnest_state_tv);
		buyer_earnest_state_tv = (TextView) findViewById(R.id.buyer_earnest_state_tv);

		modifyLoginPwdRl = (RelativeLayout) findViewById(R.id.modify_login_pwd_rl);

		wechatToggleCb = (CheckBox) findViewById(R.id.wechat_toggle_cb);
		weiboToggleCb = (CheckBox) findViewById(R.id.weibo_toggle_cb);
		notifySwitch = (Switch) findViewById(R.id.notify_switch);
		qqToggleCb = (CheckBox) findViewById(R.id.qq_toggle_cb);
		clearAccountRl = (RelativeLayout) findViewById(R.id.clear_account_rl);
		player_founds_ll = (LinearLayout) findViewById(R.id.player_founds_ll);
		player_founds_tv = (TextView) findViewById(R.id.player_founds_tv);
		titleTv.setText(getString(R.string.n_account_and_safety));
		backIbtn.setOnClickListener(this);
		authRl.setOnClickListener(this);
		modifyPhoneNumRl.setOnClickListener(this);
		buyer_earnest_money_rl.setOnClickListener(this);
		saler_earnest_money_rl.setOnClickListener(this);
		player_founds_ll.setOnClickListener(this);
		modifyLoginPwdRl.setOnClickListener(this);
		wechatToggleCb.setOnClickListener(this);
		weiboToggleCb.setOnClickListener(this);
		qqToggleCb.setOnClickListener(this);
		clearAccountRl.setOnClickListener(this);

	}

	/**
	 * Copies the profile into the rows. Validation is turned into a string, so only 0 and 1 change
	 * the auth row; any other value leaves it as it was. A deposit flag counts as paid only when
	 * it equals "1"; null or any other value shows unpaid.
	 */
	private void setViewData() {
		if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
			return;
		}
		PersonalInfo.DataBean.UserBean user = personalInfo.getData().getUser();
		String validationState=user.getIsValidation()+"";
		// Unverified: the arrow stays visible because tapping opens the verification form.
		if("0".equals(validationState)){
			authStateTv.setText(getString(R.string.no_auth));
			authArrowIv.setVisibility(View.VISIBLE);
			authStateTv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
		}else if("1".equals(validationState)){
			// Verified: the arrow is hidden and the row opens the result screen instead.
			authStateTv.setText(getString(R.string.already_auth));
			authArrowIv.setVisibility(View.INVISIBLE);
			authStateTv.setTextColor(getResources().getColor(R.color.n_orange_f5ad70));
		}
		phoneNumberTv.setText(user.getPhone());
		String isDoneDeposit=user.getIsDoneDeposit();
		if("1".equals(isDoneDeposit)){
			saler_earnest_state_tv.setText(getString(R.string.earnest_paid));
			saler_earnest_state_tv.setTextColor(getColor(R.color.wait_receive));
		}else{
			saler_earnest_state_tv.setText(getString(R.string.earnest_no_pay));
			saler_earnest_state_tv.setTextColor(getColor(R.color.n_light_gray2_aaaab9));
		}
		String isDepositBuyer=user.getIsDepositBuyer();
		if("1".equals(isDepositBuyer)){
			buyer_earnest_state_tv.setText(getString(R.string.earnest_paid));
			buyer_earnest_state_tv.setTextColor(getColor(R.color.wait_receive));
		}else{
			buyer_earnest_state_tv.setText(getString(R.string.earnest_no_pay));
			buyer_earnest_state_tv.setTextColor(getColor(R.color.n_light_gray2_aaaab9));
		}
	}


	@Override
	public void onClick(View view) {
		 // Saved before the switch so that asynchronous failure handlers can later tell which
		 // toggle started the flow.
		 viewId = view.getId();
		switch (viewId){
			case R.id.back_ibtn://返回上个界面
				   finish();
				break;
			case R.id.auth_rl://实名认证
				if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
					return;
				}
				 PersonalInfo.DataBean.UserBean user = personalInfo.getData().getUser();
				 String validationState=user.getIsValidation()+"";
				 // The two states open different screens; only the verification form is started
				 // for a result, handled as request 105.
				 if ("1".equals(validationState)) {
					 Intent intent1 = new Intent(context, IdentifyAuthResultActivity.class);
					 startActivity(intent1);
				} else if("0".equals(validationState)){
					 Intent intent1 = new Intent(context, IdentifyAuthActivity.class);
					 startActivityForResult(intent1,105);
				}
				break;
			case R.id.clear_account_rl://注销账号
				Intent intent7 = new Intent(this, ClearAccountActivity.class);
				startActivity(intent7);
				break;
			case R.id.modify_login_pwd_rl://修改登录密码
				Intent intent6 = new Intent(context, ModifyPasswordAct.class);
				startActivity(intent6);
				break;
			case R.id.modify_phone_num_rl://修改手机号码
				if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
					return;
				}
				String phone = personalInfo.getData().getUser().getPhone();
				Intent intent5 = new Intent(context, NPhoneNumberActivity.class);
				intent5.putExtra("phone",phone);
				// Request 188; on success the result's "data" extra replaces the shown number.
				startActivityForResult(intent5,188);
				break;
			case R.id.qq_toggle_cb://绑定QQ
				// A CheckBox has already flipped by the time onClick runs, so unchecked here means
				// the user just cleared it and wants to unlink; checked means they want to link.
				if(!qqToggleCb.isChecked()){//解绑
					UMShareAPI.get(context).deleteOauth(this,SHARE_MEDIA.QQ,deleteAuthListener);
				}else{//绑定
					UMShareAPI.get(context).doOauthVerify(this,SHARE_MEDIA.QQ, authListener);
				}
				break;
			case R.id.wechat_toggle_cb://绑定微信
				if(!wechatToggleCb.isChecked()){//解绑
					UMShareAPI.get(context).deleteOauth(this,SHARE_MEDIA.WEIXIN,deleteAuthListener);
				}else{//绑定
					UMShareAPI.get(context).doOauthVerify(this,SHARE_MEDIA.WEIXIN, authListener);
				}
				break;
			case R.id.weibo_toggle_cb://绑定微博
				if(!weiboToggleCb.isChecked()){//解绑
					UMShareAPI.get(context).deleteOauth(this,SHARE_MEDIA.SINA,deleteAuthListener);
				}else{//绑定
					UMShareAPI.get(context).doOauthVerify(this,SHARE_MEDIA.SINA, authListener);
				}
				break;
			case R.id.buyer_earnest_money_rl:// 买家保证金
				if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
					return;
				}
				String isDepositBuyer = personalInfo.getData().getUser().getIsDepositBuyer();
				Intent intent2 = new Intent(context, EarnestMoneyPayActivity.class);
				intent2.putExtra("is_buyer",true);
				// The same payment screen serves both roles; "is_buyer" true marks the buyer flow,
				// and the seller branch below leaves it out.
				intent2.putExtra("is_paid_enarst","1".equals(isDepositBuyer)?true:false);
				// Request 199, shared by both deposit rows; a successful result reloads all user
				// data.
				startActivityForResult(intent2,199);
				break;
			case R.id.player_founds_ll:// 球员资金
				if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
					return;
				}
				// The balance is passed as a double extra under "playerFunds" for the bills list
				// to display.
				double playerFunds = personalInfo.getData().getUser().getPlayerFunds();
				Intent intent3 = new Intent(context, SMPlayerFundsBillsListAct.class);
				intent3.putExtra("playerFunds",playerFunds);
				startActivity(intent3);
				break;
			case R.id.saler_earnest_money_rl:// 卖家保证金
				if(personalInfo==null||personalInfo.getData()==null||personalInfo.getData().getUser() == null){
					return;
				}
				String isDoneDeposit = personalInfo.getData().getUser().getIsDoneDeposit();
				Intent intent4 = new Intent(context, EarnestMoneyPayActivity.class);
				intent4.putExtra("is_paid_enarst","1".equals(isDoneDeposit)?true:false);
				startActivityForResult(intent4,199);
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Every result goes to the share SDK first so its authorization flows can finish and
			// call their listeners; the switch below handles only this screen's own request codes.
			UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
			switch (requestCode){
				case 105://实名认证
					if(Activity.RESULT_OK==resultCode){//认证成功之后,刷新个人信息
						if(personalInfo!=null){
							// Updates the cached profile in place instead of reloading, then
							// redraws; this is skipped if the profile never loaded.
							personalInfo.getData().getUser().setIsValidation(1);
							isNeedRefreshRersonalCenterData=true;
							setViewData();
						}
					}
					break;
				case 188://修改手机号码
					if(Activity.RESULT_OK==resultCode&&data!=null){
						String dataStr = data.getStringExtra("data");
						// An empty or missing extra leaves the old number on screen.
						if(!TextUtils.isEmpty(dataStr)){
							phoneNumberTv.setText(dataStr);
						}
					}

					break;
				case 199://支付保证金
					if(resultCode== Activity.RESULT_OK){//支付成功,刷新界面
						// Reloading refreshes both deposit rows and the link toggles from the
						// server.
						getData();
						break;
					}
					break;
			}

	}
	/**
	 * Handles the authorization started by checking a link toggle; a success forwards the platform
	 * id to the bind request, while an error or cancel unchecks the toggle again through close().
	 */
	UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			kProgressHUD.show();
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			if(kProgressHUD!=null&&kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
			// With no data map, the HUD is dismissed but no bind request goes out, so the toggle
			// stays checked.
			if(data!=null){
				String uid=null;
				// WeChat reports its id under "openid" and the other platforms under "uid"; either
				// one is sent to the server as openId.
				if(platform==SHARE_MEDIA.WEIXIN){
					uid=data.get("openid");
				}else{
					uid=data.get("uid");
				}
				requestBindAccount(uid,platform);
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if(kProgressHUD!=null&&kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
			String message = t.getMessage();
			// A message containing the given substring shows the install prompt for longer; any
			// other message is shown as is.
			if(!TextUtils.isEmpty(message)&&message.contains("没有安装应用")){
				ToastUtils.showForLong(context, getString(R.string.please_install_app));
			}else {
				ToastUtils.show(context,message);
			}
			close();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if(kProgressHUD!=null&&kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
			ToastUtils.show(context,getString(R.string.cancel_auth));
			close();
		}
	};

	/**
	 * Loads the user record. Tag 2 lets the HUD cancel handler abort exactly this request. On code
	 * "1" the body is parsed twice, once into link state and once into the profile; any other code
	 * toasts the server's "msg".
	 */
	private void getData() {
		OkGo.<String>post("https://app.example/api/user/get/info")
				.tag(2)
				.params("userId",userId)
				.params("token",token)
				.execute(new StringCallback() {
					@Override
					public void onStart(Request<String, ? extends Request> request) {
						super.onStart(request);
						isLoadingData=true;
						kProgressHUD.show();
					}

					@Override
					public void onSuccess(Response<String> response) {
						String body = response.body();
						try {
							JSONObject jsonObject = new JSONObject(body);
							String code = jsonObject.getString("code");
							if("1".equals(code)){
								accountBindOrUnbindInfo = parseJson(body);
								// The link toggles are refreshed before the profile parse, so they
								// update even when the profile check below returns early.
								changeViewState();
								personalInfo = parseUserInfoJson(body);
								if(personalInfo==null||personalInfo.getData().getUser() == null){
									return;
								}
								setViewData();
							}else{
								String msg = jsonObject.getString("msg");
								ToastUtils.show(context,msg);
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
						isLoadingData=false;
						kProgressHUD.dismiss();
					}
				});

	}
	/**
	 * Returns a profile only when "code" is "1"; otherwise, or when the body is not valid JSON, it
	 * returns null.
	 */
	private PersonalInfo parseUserInfoJson(String json) {
		PersonalInfo mPersonalInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			String code = jsonObject.getString("code");
			if ("1".equals(code)) {
				com.google.gson.Gson gsonUtils = GsonUtils.getInstance();
				mPersonalInfo = gsonUtils.fromJson(json, PersonalInfo.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mPersonalInfo;
	}
	/**
	 * Reads the link keys, id and token from data.user when that object exists, and otherwise
	 * directly from data, because responses come in both shapes. getString throws on a missing
	 * key, so any of those five fields being absent makes this return null. A missing code or msg
	 * instead returns a partly filled object.
	 */
	private AccountBindOrUnbindInfo parseJson(String accountBindInfoStr){
		AccountBindOrUnbindInfo accountInfo=null;
		try {
			JSONObject jsonObject = new JSONObject(accountBindInfoStr);
			JSONObject dataObj = jsonObject.getJSONObject("data");
			JSONObject userObj = dataObj.optJSONObject("user");
			String qqOpenid=null;
			String wxUnionid=null;
			String weiboFlag=null;
			String userId=null;
			String token=null;
			if(userObj!=null){
				// org.json's getString turns a JSON null into the text "null", which is why
				// changeViewState tests for that word as well as for empty.
				qqOpenid= userObj.getString("qqOpenid");
				wxUnionid= userObj.getString("wxUnionid");
				weiboFlag= userObj.getString("weiboFlag");
				userId= userObj.getString("id");
				token=userObj.getString("sysToken");
			}else{
				qqOpenid= dataObj.getString("qqOpenid");
				wxUnionid= dataObj.getString("wxUnionid");
				weiboFlag= dataObj.getString("weiboFlag");
				userId= dataObj.getString("id");
				token=dataObj.getString("sysToken");
			}
			accountInfo = new AccountBindOrUnbindInfo();
			String code = jsonObject.getString("code");
			accountInfo.setCode(code);
			String msg = jsonObject.getString("msg");
			accountInfo.setMsg(msg);
			accountInfo.setUserId(userId);
			accountInfo.setQqOpenid(qqOpenid);
			accountInfo.setWxUnionid(wxUnionid);
			accountInfo.setWeiboFlag(weiboFlag);
			accountInfo.setToken(token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accountInfo;
	}
	/**
	 * Checks each toggle only when its stored key is non-empty and not the text "null". For
	 * example, wxUnionid "null" leaves WeChat unchecked, while any real id checks it. Nothing
	 * changes when no link info has been parsed.
	 */
	private void changeViewState() {
		if(accountBindOrUnbindInfo!=null){
			String qqOpenid=accountBindOrUnbindInfo.getQqOpenid();
			String wxUnionid = accountBindOrUnbindInfo.getWxUnionid();
			if(!"null".equals(wxUnionid)&&!TextUtils.isEmpty(wxUnionid)){
				wechatToggleCb.setChecked(true);
			}else{
				wechatToggleCb.setChecked(false);
			}
			String weiboFlag = accountBindOrUnbindInfo.getWeiboFlag();
			if(!"null".equals(weiboFlag)&&!TextUtils.isEmpty(weiboFlag)){
				weiboToggleCb.setChecked(true);
			}else{
				weiboToggleCb.setChecked(false);
			}
			if("null".equals(qqOpenid)||TextUtils.isEmpty(qqOpenid)){
				qqToggleCb.setChecked(false);
			}else{
				qqToggleCb.setChecked(true);
			}
		}
	}
	/**
	 * Handles the SDK de-authorization started by unchecking a toggle. On success it asks the
	 * server to unlink; on error or cancel it rechecks the toggle through open().
	 */
	UMAuthListener deleteAuthListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
			if(kProgressHUD!=null) {
				kProgressHUD.setLabel(getString(R.string.caceling_bind));
				// This HUD stays up through the server call, since requestUnBindAccount does not
				// show its own and only dismisses it in onFinish.
				kProgressHUD.show();
			}
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			requestUnBindAccount(platform);
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			if(kProgressHUD!=null&&kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
			ToastUtils.show(context,getString(R.string.cacel_bind_failure));
			open();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			if(kProgressHUD!=null&&kProgressHUD.isShowing()) {
				kProgressHUD.dismiss();
			}
			ToastUtils.show(context,getString(R.string.cancel_auth));
			open();
		}
	};
	/**
	 * Does nothing while no link info has loaded, because the userId and token come from it.
	 * Platform type codes are WeChat "0", QQ "1" and Sina "2".
	 */
	private void requestBindAccount(final String openId, final SHARE_MEDIA platform) {
		if (accountBindOrUnbindInfo != null) {
			Map<String, String> params = new HashMap<>();
			if (SHARE_MEDIA.WEIXIN == platform) {
				params.put("type", "0");
			} else if (SHARE_MEDIA.QQ == platform) {
				params.put("type", "1");
			} else if (SHARE_MEDIA.SINA == platform) {
				params.put("type", "2");
			}
			params.put("userId",accountBindOrUnbindInfo.getUserId());
			params.put("token",accountBindOrUnbindInfo.getToken());
			params.put("openId",openId);
			OkGo.<String>patch("https://app.example/api/user/third/bind")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onStart(Request<String, ? extends Request> request) {
							super.onStart(request);
							if (kProgressHUD != null) {
								kProgressHUD.setLabel(getString(R.string.dialog_binding_account));
								kProgressHUD.show();
							}
						}

						@Override
						public void onSuccess(Response<String> response) {
							try {
								String body = response.body();
								JSONObject jsonObject = new JSONObject(body);
								String code = jsonObject.getString("code");
								if ("1".equals(code)) {
									// The reply carries the updated user, so re-parsing keeps
									// later unbind requests working with current data.
									accountBindOrUnbindInfo = parseJson(body);
									if (SHARE_MEDIA.WEIXIN == platform) {
										wechatToggleCb.setChecked(true);
									} else if (SHARE_MEDIA.QQ == platform) {
										qqToggleCb.setChecked(true);
									} else if (SHARE_MEDIA.SINA == platform) {
										weiboToggleCb.setChecked(true);
									}
								}else{
									// A code other than "1" means the server refused the link, so
									// the toggle is unchecked; the server's message is still shown
									// below.
									close();
								}
								String msg = jsonObject.getString("msg");
								ToastUtils.show(context,msg);
							} catch (Exception e) {
								// A reply that is not JSON, or has no code or msg, lands here, so
								// no toast is shown and the toggle keeps its state.
								e.printStackTrace();
							}

						}

						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							// The exception message goes through String.valueOf so that a null
							// message is logged as text.
							Log.e(TAG, String.valueOf(response.getException().getMessage()));
							close();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// Dismissing here covers both the success and error paths, since
							// onFinish runs after either one.
							if (kProgressHUD != null && kProgressHUD.isShowing()) {
								kProgressHUD.dismiss();
							}
						}
					});
		}

	}

	/**
	 * Mirrors requestBindAccount with the same type codes but no openId; on refusal or network
	 * error the toggle is rechecked, since the link still exists.
	 */
	private void requestUnBindAccount(final SHARE_MEDIA platform) {
		if (accountBindOrUnbindInfo != null) {
			Map<String, String> params = new HashMap<>();
			if (SHARE_MEDIA.WEIXIN == platform) {
				params.put("type", "0");
			} else if (SHARE_MEDIA.QQ == platform) {
				params.put("type", "1");
			} else if (SHARE_MEDIA.SINA == platform) {
				params.put("type", "2");
			}
			params.put("userId",accountBindOrUnbindInfo.getUserId());
			params.put("token",accountBindOrUnbindInfo.getToken());
			OkGo.<String>patch("https://app.example/api/user/cancel-third")
					.params(params)
					.execute(new StringCallback() {
						@Override
						public void onStart(Request<String, ? extends Request> request) {
							super.onStart(request);
						}

						@Override
						public void onSuccess(Response<String> response) {
							try {
								String body = response.body();
								JSONObject jsonObject = new JSONObject(body);
								String code = jsonObject.getString("code");
								if ("1".equals(code)) {
									accountBindOrUnbindInfo = parseJson(body);
									if (SHARE_MEDIA.WEIXIN == platform) {
										wechatToggleCb.setChecked(false);
									} else if (SHARE_MEDIA.QQ == platform) {
										qqToggleCb.setChecked(false);
									} else if (SHARE_MEDIA.SINA == platform) {
										weiboToggleCb.setChecked(false);
									}
								}else{
									open();
								}
								String msg = jsonObject.getString("msg");
								ToastUtils.show(context,msg);
							} catch (Exception e) {
								e.printStackTrace();
							}

						}

						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							Log.e(TAG, String.valueOf(response.getException().getMessage()));
							open();
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (kProgressHUD != null && kProgressHUD.isShowing()) {
								kProgressHUD.dismiss();
							}
						}
					});
		}
	}
	/**
	 * Re-checks whichever link toggle viewId points to; other view ids leave all toggles
	 * unchanged.
	 */
	private void open() {
		if(viewId==R.id.wechat_toggle_cb){
			wechatToggleCb.setChecked(true);
		}else if(viewId==R.id.weibo_toggle_cb){
			weiboToggleCb.setChecked(true);
		}else if(viewId==R.id.qq_toggle_cb){
			qqToggleCb.setChecked(true);
		}
	}

	/**
	 * Unchecks whichever link toggle viewId points to, undoing a link attempt that did not
	 * complete.
	 */
	private void close() {
		if(viewId==R.id.wechat_toggle_cb){
			wechatToggleCb.setChecked(false);;
		}else if(viewId==R.id.weibo_toggle_cb){
			weiboToggleCb.setChecked(false);
		}else if(viewId==R.id.qq_toggle_cb){
			qqToggleCb.setChecked(false);
		}

	}
	@Override
	public void onCancel(DialogInterface dialogInterface) {
		// Only the user-info request carries tag 2, so bind and unbind requests keep running when
		// the HUD is cancelled.
		if(isLoadingData){//加载用户信息
			OkGo.getInstance().cancelTag(2);//取消tag对应的请求
		}
	}
}
