/*
 * A settings screen that shows the signed-in user's avatar and name, links to other settings
 * screens, clears cached files and signs the user out. onCreate measures the cache, binds the
 * views and reads a PersonalInfo from the "data" extra, in that order, because initView prints the
 * cache size and setViewData needs the bound views. onClick sends every row tap either to another
 * activity or to one of two confirmation dialogs. Profile edits come back through onActivityResult
 * with request code 192; they update the held PersonalInfo in place and redraw the header.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.module.model.PersonalInfo;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.Map;
import java.util.Set;

/**
 * The activity is its own click listener for every row, so onClick tells taps apart only by view
 * id.
 */
public class NSettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = NSettingActivity.class.getSimpleName();
    private Context context;
    private ImageButton mBackIbtn;
    private TextView mTitleTv;
    private TextView mThreeOperateTv;
    private RelativeLayout mUserInfoRl;
    private ImageView mAvatarCircleIv;
    private TextView mNameTv;
    private RelativeLayout mAccountAndSafetyRl;
    private RelativeLayout mPayManageRl;
    private RelativeLayout mNotifySettingRl;
    private RelativeLayout mChatManageRl;
    private RelativeLayout mClearCacheRl;
    private TextView cache_size_tv;
    private RelativeLayout mAboutUsRl;
    private RelativeLayout mHelpAndFeedbackRl;
    private Button mLoginOutBtn;
    /**
     * Read once from the launching intent and shared by the click handlers, which pass it on to
     * other screens, and by onActivityResult, which changes its user fields in place.
     */
    private PersonalInfo personalInfo;
    /**
     * Measured once in onCreate and never measured again here, so the label and the "no cache"
     * check both use that first value.
     */
    private float cacheSize;
    private GlideLoadUtils glideLoadUtils;
    private ImageButton mRightOperateIbtn;
    private RelativeLayout mReceiveAddrRl;
    private RelativeLayout receive_addr_rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_setting);
        context=this;
        glideLoadUtils=GlideLoadUtils.getInstance();
        // This must run before initView, which appends "M" to the float as it stands; for example,
        // 3.2f is shown as "3.2M" and 0.0f as "0.0M".
        cacheSize = FileUtils.getCacheSize(FileConstants.APP_ROOT_PATH+ "/");
        initView();
        // If the extra is missing or has no user, setViewData is skipped and the header keeps
        // whatever the layout shows by default.
        personalInfo = (PersonalInfo) getIntent().getSerializableExtra("data");
        if(personalInfo!=null&&personalInfo.getData()!=null&&personalInfo.getData().getUser()!=null){
            setViewData();
        }

    }

    /**
     * The null checks are repeated because onActivityResult also calls this method. The avatar
     * goes through Glide with R.mipmap.avatar as its placeholder, or is set directly as a
     * background when no loader exists. An empty name leaves the text view's previous text
     * untouched.
     */
    private void setViewData(){
        if(personalInfo!=null&&personalInfo.getData()!=null&&personalInfo.getData().getUser()!=null){
            PersonalInfo.DataBean.UserBean userBean = personalInfo.getData().getUser();
            if(glideLoadUtils!=null){
                glideLoadUtils.glideLoad(context,userBean.getPic(),mAvatarCircleIv,R.mipmap.avatar);
            }else{
                mAvatarCircleIv.setBackgroundResource(R.mipmap.avatar);
            }
            if(!TextUtils.isEmpty(userBean.getName())){
                mNameTv.setText(userBean.getName());
            }
        }
    }

    private void initView() {
        mBackIbtn = (ImageButton) findViewById(R.id.back_ibtn);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mThreeOperateTv = (TextView) findViewById(R.id.three_operate_tv);
        mUserInfoRl = (RelativeLayout) findViewById(R.id.user_info_rl);
        // receive_addr_rl and mReceiveAddrRl are bound to the same view id, and only
        // receive_addr_rl is given a listener.
        receive_addr_rl = (RelativeLayout) findViewById(R.id.receive_addr_rl);
        mAvatarCircleIv = (ImageView) findViewById(R.id.avatar_circle_iv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mReceiveAddrRl = (RelativeLayout) findViewById(R.id.receive_addr_rl);
        mAccountAndSafetyRl = (RelativeLayout) findViewById(R.id.account_and_safety_rl);
        mPayManageRl = (RelativeLayout) findViewById(R.id.pay_manage_rl);
        mNotifySettingRl = (RelativeLayout) findViewById(R.id.notify_setting_rl);
        mChatManageRl = (RelativeLayout) findViewById(R.id.chat_manage_rl);
        mClearCacheRl = (RelativeLayout) findViewById(R.id.clear_cache_rl);
        cache_size_tv = (TextView) findViewById(R.id.cache_size_tv);
        mAboutUsRl = (RelativeLayout) findViewById(R.id.about_us_rl);
        mHelpAndFeedbackRl = (RelativeLayout) findViewById(R.id.help_and_feedback_rl);
        mLoginOutBtn = (Button) findViewById(R.id.login_out_btn);

        // The title is the only header text set here; the other header views keep their layout
        // defaults.
        mTitleTv.setText(getString(R.string.setting));
        cache_size_tv.setText(cacheSize+"M");
        // Listeners are attached only after every findViewById above, since setViewListener
        // dereferences these fields.
        setViewListener();
    }

    private void setViewListener() {
        mBackIbtn.setOnClickListener(this);
        mUserInfoRl.setOnClickListener(this);
        receive_addr_rl.setOnClickListener(this);
        mAccountAndSafetyRl.setOnClickListener(this);
        mPayManageRl.setOnClickListener(this);
        mNotifySettingRl.setOnClickListener(this);
        mChatManageRl.setOnClickListener(this);
        mClearCacheRl.setOnClickListener(this);
        mAboutUsRl.setOnClickListener(this);
        mHelpAndFeedbackRl.setOnClickListener(this);
        mLoginOutBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent variable serves all branches; each branch builds its own target, and the back
        // and logout branches never use it.
        Intent intent=null;
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.receive_addr_rl:
                intent=new Intent(context, ReceiveGoodsAdressListAct.class);
                intent.putExtra("title",getString(R.string.modify_address));
                startActivity(intent);
                break;
            case R.id.user_info_rl://点击个人信息详情
                // The profile and account rows do nothing at all when personalInfo or its data is
                // null, so the user gets no feedback in that case.
                if(personalInfo!=null&&personalInfo.getData()!=null){
                    intent = new Intent(context, NPersonalInfoActivity.class);
                    intent.putExtra("data",personalInfo);
                   // Request code 192 is the value onActivityResult checks before it accepts a new
                   // avatar and name.
                   startActivityForResult(intent,192);
                }
                break;
            case R.id.account_and_safety_rl://账户与安全
                if(personalInfo!=null&&personalInfo.getData()!=null){
                    intent=new Intent(context,NAccoutAndSafetyActvity.class);
                    intent.putExtra("data",personalInfo);
                    startActivity(intent);
                }
                break;
            case R.id.pay_manage_rl://支付管理
                intent=new Intent(context,PayManagerAct.class);
                startActivity(intent);
                break;
            case R.id.notify_setting_rl://推送通知
                intent=new Intent(context, PCPushNotifySettingAct.class);
                startActivity(intent);
                break;
            case R.id.chat_manage_rl://聊天管理
                intent=new Intent(context,kaliaoSettingAct.class);
                startActivity(intent);
                break;
            case R.id.clear_cache_rl://清除缓存
                // This compares the float from onCreate exactly with zero, so any nonzero
                // measurement opens the dialog.
                if (cacheSize== 0) {//如果没有缓存
                    ToastUtils.show(context, getString(R.string.no_cache));
                } else {
                    showClearCacheDialog();
                }
                break;
            case R.id.about_us_rl://关于我们
                intent=new Intent(context, AbountUsActivity.class);
                startActivity(intent);
                break;
            case R.id.help_and_feedback_rl://帮助与反馈
                intent=new Intent(context, HelpAndFeedbackAct.class);
                startActivity(intent);
                break;
            case R.id.login_out_btn:
                showExitAccountDialog();
                break;
        }
    }

    /**
     * 退出账户
     */
    private void showExitAccountDialog(){
        // This reuses the clear-cache dialog layout and hides its content line, so only the
        // question and the two buttons appear.
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById( R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.sure_exit_account));
        content_tv.setVisibility(View.GONE);
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setView(view).create();
        // The window is changed after show(). The transparent background removes the default
        // dialog frame so only the inflated layout is drawn, and the width comes from a dimension
        // resource instead of the platform default.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) context.getResources().getDimension( R.dimen.qb_px_281);//手动设置Dialog宽度
        window.setAttributes(layoutParams);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //清除SP保存的数据，退出登录
                Map<String, ?> all = SPUtils.getAll(context);
                // A null or empty map skips removal entirely, but the in-memory reset and the IM
                // logout below still run.
                if(all!=null&&all.size()>0) {
                    Set<String> keys = all.keySet();
                    for(String key:keys){
                        if("login_way".equals(key)){
                            continue;
                        }
                        if("app_version_code".equals(key)){
                            continue;
                        }
                        if("accounts".equals(key)){
                            continue;
                        }
                        if("user_cache_time".equals(key)){
                            continue;
                        }
                        if("search_cache".equals(key)){
                            continue;
                        }
                        if("kl_search_cache".equals(key)){
                            continue;
                        }
                        if("is_agree_privacy_rule".equals(key)){
                            continue;
                        }
                        if("is_global_gray".equals(key)){
                            continue;
                        }
                        if("think_tank_update_time".equals(key)){
                            continue;
                        }
                        if("use_guid_is_known".equals(key)){
                            continue;
                        }
                        if("cache_card_info".equals(key)){
                            continue;
                        }
                        if("apply_card_info".equals(key)){
                            continue;
                        }
                        if("trade_is_agree_rule".equals(key)){
                            continue;
                        }
                        if("is_agree_login_rule".equals(key)){
                            continue;
                        }
                        // Only keys that matched none of the names above reach this call, which
                        // removes them one at a time.
                        SPUtils.remove(context,key);
                    }
                }
                //设置回初始状态
                if(myApplication.getUserInfo()!=null){
                    myApplication.setUserInfo(null);
                }
                myApplication.setRongYunImIsConnected(false);
                //融云断开连接
                RongIM.getInstance().logout();
                Intent intent = new Intent(context, Login.class);
                // NEW_TASK together with CLEAR_TASK discards the whole back stack, so pressing
                // back on Login cannot return to screens from the signed-in session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Finishing here removes this screen as well, in case it outlives the task clear.
                finish();
            }
        });
    }
    /**
     * 清除缓存
     */
    private void showClearCacheDialog() {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById( R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.sure_clear_cache));
        content_tv.setText(getString(R.string.all_cache_will_clear));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        // Unlike the sign-out dialog, this one keeps the default window background and width.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = builder.setView(view).create();
        alertDialog.show();
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Both deletions run because they are stored in separate variables before the OR,
                // so the second directory is cleared even when the first call returns true.
                boolean is1 = FileUtils.deleteFilesInDir(FileConstants.APP_ROOT_PATH);
                boolean is2 = FileUtils.deleteFilesInDir(context.getCacheDir());
                // The toast and the "0M" label appear only if at least one deletion reports
                // success. The cacheSize field itself is not changed here.
                if (is1 || is2) {//成功则表示有缓存，并清理完毕
                    ToastUtils.show(context, getString(R.string.cache_clear));
                    cache_size_tv.setText("0M");

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold: the code must be 192, the result must be RESULT_OK, and
        // the data must be non-null. A cancelled profile edit leaves the header as it was.
        if(requestCode==192&&resultCode== Activity.RESULT_OK&&data!=null){
            String avatar_url = data.getStringExtra("avatar_url");
            // getStringExtra returns null for a missing extra. A null avatar URL is then handed to
            // the loader, and a null name makes setViewData skip the name, so the old name stays
            // on screen.
            String nick_name = data.getStringExtra("nick_name");
            //更新personalInfo
            if(personalInfo!=null&&personalInfo.getData()!=null&&personalInfo.getData().getUser()!=null){
                PersonalInfo.DataBean.UserBean userBean = personalInfo.getData().getUser();
                // These setters write into the same object later passed to the profile and account
                // screens, so those screens receive the edited values.
                userBean.setPic(avatar_url);
                userBean.setName(nick_name);
                setViewData();
            }
        }
    }


}
