/*
 * Runs a customer-service screen: on create it builds a four-column grid of self-help entries and
 * a vertical list of common questions, then posts the user id and token to fetch both and fills
 * them when the reply's code is 1. Tapping an entry opens a detail screen with that entry's data.
 * The online-message row and the phone row are gated through PermissionsDispatcher annotations,
 * which pair each @NeedsPermission method with its denied, never-ask-again and rationale handlers
 * and route system results back through onRequestPermissionsResult. Two dialog fields are shared
 * by those handlers: permissionInfoDialog explains why permissions are wanted, and
 * openPermissionDialog offers the app's settings page. The phone row opens a bottom popup over a
 * dimming mask whose buttons open the conversation screen or dial a shown number.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NComQuestionRvAdatper;
import com.peldero.cyzsportscard.adapter.NSelfServerRvAapter;
import com.peldero.cyzsportscard.module.TCServerModel.TCServerQuestionInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sdk.xmwebviewsdk.interf.HttpResponseCallBack;
import com.sdk.xmwebviewsdk.utils.CommonUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NTCServerActivity extends BaseActivity implements View.OnClickListener{

    private final String TAG = "NTCServerActivity";

    private ImageButton back_ibtn;
    private TextView title_tv;
    private RecyclerView auto_service_rv,questions_rv;
    private LinearLayout online_msg_ll,call_server_phone_ll;
    private NSelfServerRvAapter nSelfServerRvAapter;
    private TextView name_tv;
    /**
     * Backing list for the self-help grid; the item click listener indexes it by adapter position,
     * so it must hold the same entries in the same order as the adapter shows.
     */
    private List<TCServerQuestionInfo.DataBean.SelfHelpsBean> allSelfServerList = new ArrayList<>();
    private NComQuestionRvAdatper nComQuestionRvAdatper;
    /**
     * Backing list for the common-questions list, indexed by adapter position in the same way as
     * allSelfServerList.
     */
    private List<TCServerQuestionInfo.DataBean.CommonsBean> allCommonQuestionsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntcserver);
        Intent intent = getIntent();
        // initView must follow setContentView because every findViewById depends on the inflated
        // layout, and it must precede getListData because the reply fills the adapters it creates.
        initView();
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        auto_service_rv = findViewById(R.id.auto_service_rv);
        questions_rv = findViewById(R.id.questions_rv);
        online_msg_ll = findViewById(R.id.online_msg_ll);
        call_server_phone_ll = findViewById(R.id.call_server_phone_ll);
        name_tv = findViewById(R.id.name_tv);

        title_tv.setText(getString(R.string.n_tc_server));
        // The greeting is the n_hello string followed directly by nickName, with no separator
        // added here.
        name_tv.setText(getString(R.string.n_hello)+nickName);

        // The adapter starts over the still-empty list; rows appear only after the getListData
        // reply fills it.
        nSelfServerRvAapter = new NSelfServerRvAapter(R.layout.n_item_rv_self_server_layout,allSelfServerList);
        // GridLayoutManager extends LinearLayoutManager, so it can be held in that type; this one
        // lays items out four per row, scrolling vertically.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(context,4,RecyclerView.VERTICAL,false);
        auto_service_rv.setLayoutManager(linearLayoutManager);
        // getDimension returns pixels as a float, and the cast drops the fraction, so 20.75
        // becomes 20.
        int px_20 = (int) getResources().getDimension(R.dimen.qb_px_20);
        auto_service_rv.addItemDecoration(new CommonItemDecoration(0,px_20));
        auto_service_rv.setAdapter(nSelfServerRvAapter);

        nComQuestionRvAdatper = new NComQuestionRvAdatper(R.layout.n_item_rv_common_questions_layout,allCommonQuestionsList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        questions_rv.setLayoutManager(linearLayoutManager2);
        questions_rv.setAdapter(nComQuestionRvAdatper);

        back_ibtn.setOnClickListener(this);
        online_msg_ll.setOnClickListener(this);
        call_server_phone_ll.setOnClickListener(this);

        if (null != nSelfServerRvAapter)
        {
            nSelfServerRvAapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The selected bean is put as the "data" extra, which compiles only because
                    // SelfHelpsBean is Serializable or Parcelable; nickName goes along so the next
                    // screen can reuse it.
                    TCServerQuestionInfo.DataBean.SelfHelpsBean selfHelpsBean = allSelfServerList.get(position);
                    Intent intent = new Intent(context,NTCSelfQuestionSecondListAct.class);
                    intent.putExtra("data",selfHelpsBean);
                    intent.putExtra("nick_name",nickName);
                    startActivity(intent);
                }
            });
        }

        if (null != nComQuestionRvAdatper)
        {
            nComQuestionRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the question's name and answer strings are passed, not the bean itself.
                    TCServerQuestionInfo.DataBean.CommonsBean commonsBean = allCommonQuestionsList.get(position);
                    Intent intent = new Intent(context,NTCCommonQuestionsAct.class);
                    intent.putExtra("question_title",commonsBean.getName());
                    intent.putExtra("question_content",commonsBean.getAnswer());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three clickable views registered in initView by their id.
        int id = v.getId();
        if (id == R.id.back_ibtn) {
            finish();
        } else if (id == R.id.online_msg_ll) {
            String[] permissions;
            // On API 33 (TIRAMISU) and above, the two READ_MEDIA permissions take the place of
            // READ_EXTERNAL_STORAGE, which is always denied there. Each array must equal the
            // @NeedsPermission set of the method dispatched for that API level below, or this check
            // and the dispatcher will disagree about what is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = new String[]{Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        READ_MEDIA_AUDIO,READ_MEDIA_VIDEO};
            } else {
                permissions = new String[]{Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
            }

            // When any permission in the array is missing, the explanation dialog is shown first
            // and the dispatcher then requests what is missing; when all are already held, the
            // conversation screen opens directly without going through the dispatcher.
            if (!PermissionCheckUtil.checkPermissions(this, permissions)) {
                showPermissionInfoDialog(this,
                        getString(R.string.app_name)+getString(R.string.get_camera_callphone_location_audio2),
                        getString(R.string.per_camera_callphone_location_audio_purpose2));
                // Chooses the dispatcher entry whose @NeedsPermission set matches the array built
                // above for the same API level.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU)
                {
                    NTCServerActivityPermissionsDispatcher.startOnlineServiceTPlusWithPermissionCheck(this);
                }
                else
                {
                    NTCServerActivityPermissionsDispatcher.startOnlineServicePreTWithPermissionCheck(this);
                }
            } else {
                startActivity(new Intent(NTCServerActivity.this,CaltaVexInteligenceServerConverAct.class));
            }
        } else if (id == R.id.call_server_phone_ll) {
            // The explanation dialog is shown only when CALL_PHONE is missing and no rationale is
            // due; when a rationale is due, showCallPhonePermissionRatinal shows its own dialog
            // and adds the explanation after the user agrees.
            if (!PermissionCheckUtil.checkPermissions(context,new String[]{Manifest.permission.CALL_PHONE}))
            {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE))
                {
                    showPermissionInfoDialog(this,
                            getString(R.string.app_name)+getString(R.string.need_call_phone_permission),
                            getString(R.string.permission_callphone_purpose));
                }
            }
            // Always goes through the dispatcher: if CALL_PHONE is held, showCallPhoneDialog runs
            // at once; otherwise it runs only after the user grants the request.
            NTCServerActivityPermissionsDispatcher.showCallPhoneDialogWithPermissionCheck(this,this);
        }
    }

    /**
     * Builds the explanation dialog from a custom layout and keeps it in permissionInfoDialog, so
     * the dismiss checks in the online-service methods and onRequestPermissionsResult act on the
     * latest one shown.
     */
    private void showPermissionInfoDialog(Context context, String title, String message){
        View permissionInfoView = View.inflate(context,R.layout.dialog_permission_info_layout_v2,null);
        TextView title_tv = permissionInfoView.findViewById(R.id.title_tv);
        TextView content_tv = permissionInfoView.findViewById(R.id.content_tv);

        title_tv.setText(title);
        content_tv.setText(message);

        permissionInfoDialog = new AlertDialog.Builder(context)
                .setView(permissionInfoView)
                .create();
        permissionInfoDialog.show();
        // Touches outside the dialog do not close it, so it stays up until one of the dismiss
        // calls closes it.
        permissionInfoDialog.setCanceledOnTouchOutside(false);
        // getWindow can return null, so the gravity is set only when a window exists; TOP keeps
        // the dialog at the top of the screen.
        if (null != permissionInfoDialog.getWindow()) {
            permissionInfoDialog.getWindow().setGravity(Gravity.TOP);

        }
    }

    /**
     * Permission names written as compile-time string constants so they can appear both in the
     * runtime arrays in onClick and inside the annotation values below.
     */
    public static final String READ_MEDIA_AUDIO = "android.permission.READ_MEDIA_AUDIO";
    public static final String READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO";

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission({Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void startOnlineServicePreT(){
        if (null != permissionInfoDialog && permissionInfoDialog.isShowing())
        {
            permissionInfoDialog.dismiss();
        }
        startActivity(new Intent(NTCServerActivity.this,CaltaVexInteligenceServerConverAct.class));
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission({Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, READ_MEDIA_AUDIO,READ_MEDIA_VIDEO})
    public void startOnlineServiceTPlus(){
        if (null != permissionInfoDialog && permissionInfoDialog.isShowing())
        {
            permissionInfoDialog.dismiss();
        }
        startActivity(new Intent(NTCServerActivity.this,CaltaVexInteligenceServerConverAct.class));
    }


    @OnNeverAskAgain({Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onlineServicePermissionNeverAskAgainPreT()
    {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.per_camera_callphone_location_audio_purpose2))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button opens this app's details page in system settings,
                        // built as a "package:" Uri around the package name; if no screen can take
                        // the intent, the exception is logged and the dialog stays.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    @OnNeverAskAgain({Manifest.permission.CALL_PHONE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, READ_MEDIA_AUDIO,READ_MEDIA_VIDEO})
    void onlineServicePermissionNeverAskAgainTPlus()
    {
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.per_camera_callphone_location_audio_purpose2))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    /**
     * Posts the user id and token and, on a reply whose code is 1, copies the self-help and
     * common-question lists into the backing lists and refreshes both adapters; needDialog
     * controls only whether the progress HUD is shown when the request starts.
     */
    private void getListData(boolean needDialog){
        String url = "https://tcapp.example/api/user/get_questions";
        // Tagging the request with the activity lets onDestroy cancel it through cancelTag(this).
        PostRequest<String> request = OkGo.<String>post(url).tag(this);
        request.params("userId",userId);
        request.params("token",token);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (needDialog && null != kProgressHUD && !kProgressHUD.isShowing())
                {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(body);
                    // getInt throws JSONException when "code" is absent or not numeric; the catch
                    // below logs it and both lists keep their current rows. Any code other than 1
                    // also leaves them unchanged with no message.
                    int code = jsonObject.getInt("code");
                    if (code == 1)
                    {
                        // The body is parsed a second time, now whole into TCServerQuestionInfo,
                        // once the code check has passed.
                        TCServerQuestionInfo tcServerQuestionInfo = GsonUtils.getInstance().fromJson(body, TCServerQuestionInfo.class);
                        if (null != tcServerQuestionInfo && null != tcServerQuestionInfo.getData())
                        {
                            List<TCServerQuestionInfo.DataBean.SelfHelpsBean> selfHelps = tcServerQuestionInfo.getData().getSelfHelps();
                            // A null or empty list leaves the current rows in place rather than
                            // clearing them: a refresh returning an empty selfHelps array keeps
                            // the entries already shown.
                            if (null != selfHelps && selfHelps.size()>0)
                            {
                                allSelfServerList.clear();
                                allSelfServerList.addAll(selfHelps);
                                if (null != nSelfServerRvAapter)
                                {
                                    nSelfServerRvAapter.replaceData(allSelfServerList);
                                }
                            }
                            // Common questions are handled independently, so one list can be
                            // updated while the other keeps its earlier rows.
                            List<TCServerQuestionInfo.DataBean.CommonsBean> commons = tcServerQuestionInfo.getData().getCommons();
                            if (null != commons && commons.size()>0)
                            {
                                allCommonQuestionsList.clear();
                                allCommonQuestionsList.addAll(commons);
                                if (null != nComQuestionRvAdatper)
                                {
                                    nComQuestionRvAdatper.replaceData(allCommonQuestionsList);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the HUD is closed whichever way the
                // request ends.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Holds the most recent settings-offer dialog created by any never-ask-again handler.
     */
    private AlertDialog openPermissionDialog;
    /**
     * Holds the explanation dialog from showPermissionInfoDialog; several methods check isShowing
     * before dismissing it.
     */
    private AlertDialog permissionInfoDialog;

    @NeedsPermission({Manifest.permission.CALL_PHONE})
    public void showCallPhoneDialog(Context context){
        try {
            if (context instanceof Activity) {
                KeyboardUtils.hideSoftInput((Activity) context);
            }
            View popView = View.inflate(context, R.layout.dialog_call_phone_layout, null);
                // Returns before any view is added when the activity is finishing or destroyed.
                if (isFinishing() || isDestroyed()) {
                    return;
            }
            // The decor view is the window's root, so the mask added to it covers the whole
            // screen.
            final ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            // 添加一个阴影
            View maskView = new View(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(layoutParams);
            // Translucent black ARGB colour, with alpha 0x33 of 0xFF, about twenty percent
            // opacity.
            maskView.setBackgroundColor(Color.parseColor("#33000000"));
            // A clickable mask consumes touches, so views underneath cannot be tapped while the
            // popup is up.
            maskView.setClickable(true);
            maskView.setTag(DARK_MASK_TAG);
            // The tag lookup stops a second mask from being stacked when one is still attached.
            if (rootView.findViewWithTag(DARK_MASK_TAG) == null) {
                rootView.addView(maskView);
            }

            // The library's own background dimming is off because the mask above already darkens
            // the screen; focusable and outside-touchable let a tap outside or the back key close
            // the popup.
            final CustomPopWindow customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                    .setView(popView)
                    .enableBackgroundDark(false)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .setTouchable(true)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            // Buttons are wired before the popup is shown.
            handleLogic(popView, customPopWindow);
            customPopWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (context instanceof Activity) {
                // The popup is anchored to the activity's decor view at the bottom edge, full
                // width and as tall as its content.
                customPopWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
            // Every way the popup closes, whether outside tap, back key or a button, runs this
            // listener, which removes the mask found by its tag.
            customPopWindow.getPopupWindow().setOnDismissListener(() -> {
                View viewWithTag = rootView.findViewWithTag(DARK_MASK_TAG);
                if (viewWithTag != null) {
                    rootView.removeView(viewWithTag);
                }
            });
        }
        catch (Exception e)
        {
            // Any exception while building or showing the popup is only logged.
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Tag that marks the mask view so it can be found again both to avoid duplicates and to remove
     * it.
     */
    private static final String DARK_MASK_TAG = "DARK_MASK_TAG";

    /**
     * 各种点击事件的逻辑部分，代码顺序按照界面从上至下。
     */
    private void handleLogic(View contentView, final CustomPopWindow customPopWindow) {
        // 联系政府热线部分
        LinearLayout contact_gov_server_ll = (LinearLayout) contentView.findViewById(R.id.contact_gov_server_ll);

        // The two number rows and the text views whose displayed numbers are dialled.
        LinearLayout phone1_ll = (LinearLayout) contentView.findViewById(R.id.phone1_ll);
        LinearLayout phone2_ll = (LinearLayout) contentView.findViewById(R.id.phone2_ll);
        TextView phone1_tv = (TextView) contentView.findViewById(R.id.phone1_tv);
        TextView phone2_tv = (TextView) contentView.findViewById(R.id.phone2_tv);
        // The contact row is forced visible whatever the layout sets.
        contact_gov_server_ll.setVisibility(View.VISIBLE);
        KeyboardUtils.hideSoftInput(this);

        // Every button first dismisses the popup, which also removes the mask, then acts by id;
        // cancel_tv matches no branch and so only closes the popup.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                int id = v.getId();
                if (id == R.id.contact_gov_server_ll) {
                    startActivity(new Intent(NTCServerActivity.this,CaltaVexInteligenceServerConverAct.class));
                } else if (id == R.id.phone1_ll) {
                    // callPhone is called directly rather than through the dispatcher; this popup
                    // is reachable only through showCallPhoneDialog, which runs after CALL_PHONE
                    // is held. The number dialled is whatever text the row shows.
                    callPhone(phone1_tv.getText().toString());
                } else if (id == R.id.phone2_ll) {
                    callPhone(phone2_tv.getText().toString());
                }
            }
        };

        contact_gov_server_ll.setOnClickListener(listener);

        phone1_ll.setOnClickListener(listener);
        phone2_ll.setOnClickListener(listener);

        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * Picks one of two service targets by the parity of userId and opens a private conversation
     * through RongIM with the chosen display name in the bundle; for userId 10 the target is
     * "39065" with server_c, for userId 7 it is "39064" with server_t.
     */
    private void startConversationWithGovSever(){
        String userName;
        String targetId;
        if ((userId % 2)==0){
            userName = getString(R.string.server_c);
            targetId = "39065";
        }
        else {
            userName = getString(R.string.server_t);
            targetId = "39064";
        }
        Bundle bundle = new Bundle();
        bundle.putString("target_username",userName);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,targetId,bundle);
    }

    @NeedsPermission({Manifest.permission.CALL_PHONE})
    public void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    public void showCallPhonePermissionRatinal(final PermissionRequest request){
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name)+getString(R.string.need_call_phone_permission))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();

                        String permissionInfoTitle = getString(R.string.app_name)+getString(R.string.need_call_phone_permission);
                        String permissionInfomessage = getString(R.string.permission_callphone_purpose);
                        showPermissionInfoDialog(NTCServerActivity.this,permissionInfoTitle,permissionInfomessage);
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionDenide(){
        ToastUtils.show(context,getString(R.string.call_phone_permission_denide));
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    public void callPhonePermissionNeverAskAgain(){

        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(getString(R.string.need_callphone_perssion_desc))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches requestCode to the pending request and calls the granted, denied
        // or never-ask-again method; the explanation dialog is then closed whatever the outcome,
        // and is already gone when the granted method dismissed it.
        NTCServerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);

        if (null != permissionInfoDialog && permissionInfoDialog.isShowing())
        {
            permissionInfoDialog.dismiss();
        }
    }

    /**
     * Starts a chat session through CommonUtils.startCloudServe with userId as both the visitor
     * and receive ids, the nickname URL-encoded and the phone number; success and failure messages
     * are only logged.
     */
    private void startCaltaVexChat(){
        Map<String, String> params = new HashMap<>();
        params.put("visitorId", "" + userId);
        params.put("receive_id", "" + userId);
        params.put("nickName", Uri.encode(nickName));
        params.put("phone", phoneNumber);
        CommonUtils.startCloudServe(this, 0, "YOUR_ACCOUNT_ID", "YOUR_ACCESS_KEY", params, new HttpResponseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e(TAG,s);
            }

            @Override
            public void onFailUre(String s) {
                Log.e(TAG,s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the list request tagged with this activity so its callbacks no longer act after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
