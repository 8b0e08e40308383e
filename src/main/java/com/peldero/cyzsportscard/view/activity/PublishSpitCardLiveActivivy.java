/*
 * Collects a start and end time for a live session and posts them, together with the user,
 * merchant and group ids, to the server to create it. Two rows open a shared bottom time picker
 * whose selection callback enforces the limits: the start must be more than 10 minutes from now
 * and the end more than 30 minutes after the start. Picking a new start clears any end already
 * chosen. The confirm button re-validates both fields through check before requestCreateLive sends
 * the request. The progress HUD is cancellable, and cancelling it drops the in-flight request by
 * its tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peldero.cyzsportscard.EventBusMsg.SplitCardStateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityPublishSpitCardZhiboBinding;
import com.peldero.cyzsportscard.enums.StartOrEndTimeEnum;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建溅卡直播
 */
public class PublishSpitCardLiveActivivy extends BaseActivity implements
        DialogInterface.OnCancelListener{
    private final String TAG="PublishSpitCardZhiBoActivivy";
    private ActivityPublishSpitCardZhiboBinding binding;
    private TimePickerView pvTime;
    /**
     * Both ids are read from the intent in onCreate, default to 0, and are sent unchanged as
     * merchantId and groupId.
     */
    private int merchantId,groupId;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the HUD prepared by BaseActivity. Registering this activity as its cancel
        // listener makes a user cancel of the HUD call onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        merchantId = intent.getIntExtra("merchant_id", 0);
        groupId = intent.getIntExtra("group_id", 0);
        initView();
    }

    private void initView() {
        // The layout is inflated with view binding here rather than in onCreate, so binding is
        // only usable after initView has run.
        binding = ActivityPublishSpitCardZhiboBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.topNavInclude.titleTv.setText(getString(R.string.v3_create_live));
        setViewListener();
    }

    private void setViewListener() {
        binding.topNavInclude.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublishSpitCardLiveActivivy.this.finish();
            }
        });
        binding.startTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(StartOrEndTimeEnum.START_TIME);
            }
        });
        binding.endTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The end check is measured against the start text, so the end picker stays closed
                // until a start has been chosen.
                if(TextUtils.isEmpty(binding.startTimeTv.getText().toString())){
                    ToastUtils.show(context,getString(R.string.please_select_start_time));
                }else{
                    showTimePicker(StartOrEndTimeEnum.END_TIME);
                }
            }
        });
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(check()){
                    requestCreateLive();
                }
            }
        });
    }
    /**
     * Returns true only when both fields are non-empty and the end is more than 30 minutes after
     * the start. Each failing case shows its own toast before returning false.
     */
    private boolean check() {
        String start_time = binding.startTimeTv.getText().toString();
        String end_time = binding.endTimeTv.getText().toString();
        if(TextUtils.isEmpty(start_time)){
            ToastUtils.show(context,getString(R.string.toast_select_start_time));
            return false;
        }
        if(TextUtils.isEmpty(end_time)){
            ToastUtils.show(context,getString(R.string.toast_select_end_time));
            return false;
        }
        boolean compareStartAndEndTime = compareStartAndEndTime(true);
        if(!compareStartAndEndTime){
            return false;
        }
        return true;
    }
    /**
     * 到达结束时间：
     * 1、结束时间需要晚于开始时间30分钟
     */
    private boolean compareStartAndEndTime(boolean isShowTimeLimitToast) {
        // Parses both displayed texts back to milliseconds with DateUtils.parseTimeToLong2 and
        // requires a strict gap above 30 minutes (1,800,000 ms). For example, a start of 10:00
        // with an end of 10:30 fails, and 10:31 passes. Every caller here passes true, so the
        // toast is always shown on failure.
        String startTime = binding.startTimeTv.getText().toString();
        String endTime = binding.endTimeTv.getText().toString();
        long startTimes = DateUtils.parseTimeToLong2(startTime);
        long endTimes = DateUtils.parseTimeToLong2(endTime);
        if(endTimes > startTimes + 30 * 60 * 1000){
            return true;
        }
        if(isShowTimeLimitToast){
            ToastUtils.showForLong(context,getString(R.string.toast_end_time_limit));
        }
        return false;
    }
    private void showTimePicker(StartOrEndTimeEnum startOrEndTimeEnum) {
        // The picker opens at now plus 10 minutes for a start and at now plus 30 minutes for an
        // end. Calendar is lenient by default, so a minute value above 59 rolls over into the next
        // hour, for example 10:55 plus 10 becomes 11:05.
        Calendar selectedDate = Calendar.getInstance();
        if(startOrEndTimeEnum == StartOrEndTimeEnum.START_TIME){
            //最短10分钟后开卡
            selectedDate.set(Calendar.MINUTE, selectedDate.get(Calendar.MINUTE)+10);
        }else if(startOrEndTimeEnum == StartOrEndTimeEnum.END_TIME){
            selectedDate.set(Calendar.MINUTE, selectedDate.get(Calendar.MINUTE)+30);
        }

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long selectTimes = date.getTime();
                if(startOrEndTimeEnum == StartOrEndTimeEnum.START_TIME){
                    // The 10-minute limit is recomputed when a value is confirmed, not when the
                    // picker opened. A picker left open for a while can therefore reject the very
                    // time it was opened at.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE)+10);
                    if(selectTimes > calendar.getTimeInMillis()){
                        // An end chosen earlier may no longer fit the new start, so it is cleared
                        // and must be picked again.
                        if(!TextUtils.isEmpty(binding.endTimeTv.getText().toString())){
                            compareStartAndEndTime(true);
                            binding.endTimeTv.setText("");
                        }
                        binding.startTimeTv.setText(DateUtils.formatMillsToDate(selectTimes));
                    }else{
                        ToastUtils.showForLong(context,getString(R.string.toast_live_start_time_limit));
                    }
                }else if(startOrEndTimeEnum == StartOrEndTimeEnum.END_TIME){
                    String startTime = binding.startTimeTv.getText().toString();
                    long startTimes = DateUtils.parseTimeToLong2(startTime);
                    // Applies the same strict 30-minute gap as compareStartAndEndTime. A rejected
                    // pick also empties any end shown before.
                    if(selectTimes > startTimes + 30* 60 * 1000){
                        binding.endTimeTv.setText(DateUtils.formatMillsToDate(selectTimes));
                    }else{
                        ToastUtils.showForLong(context,getString(R.string.toast_end_time_limit));
                        binding.endTimeTv.setText("");
                    }
                }
            }
        })
                .setDate(selectedDate)//设置时间
                .setSubmitColor(getResources().getColor(R.color.black))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.clear_time))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(startOrEndTimeEnum == StartOrEndTimeEnum.START_TIME){
                            binding.startTimeTv.setText("");
                        }else if(startOrEndTimeEnum == StartOrEndTimeEnum.END_TIME){
                            binding.endTimeTv.setText("");
                        }
                    }
                })
                .build();

        // In dialog mode the container is stretched to full width at the bottom, and the window
        // slides in from below with a light dim. The null check covers a picker built without a
        // dialog.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);//设置灰色背景色深度
            }
        }
        pvTime.show();
    }
    /**
     * Sends the start and end exactly as displayed. The request is tagged with this activity so
     * onCancel can cancel it by that tag.
     */
    private void requestCreateLive() {
        String start_time = binding.startTimeTv.getText().toString();
        String end_time = binding.endTimeTv.getText().toString();
        PostRequest postRequest = OkGo.<String>post("https://api.cardapp.example/api/groupPurchase/createLive")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("merchantId", merchantId)
                .params("groupId", groupId)
                .params("startTime", start_time)
                .params("endTime", end_time);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown when the request starts unless it is already visible; onFinish
                // dismisses it after either success or error.
                if(kProgressHUD!=null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // A code of 1 posts a SplitCardStateEventMsg(1, 0) on EventBus and closes the
                    // screen. The server message is toasted whenever the body parses. A body that
                    // is not JSON, or that lacks code or msg, throws JSONException and is only
                    // logged.
                    int code = jsonObj.getInt("code");
                    String msg = jsonObj.getString("msg");
                    if(code == 1){
                        EventBus.getDefault().post(new SplitCardStateEventMsg(1, 0));
                        PublishSpitCardLiveActivivy.this.finish();
                    }
                    ToastUtils.show(context,msg);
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
                if(kProgressHUD!=null){
                    kProgressHUD.dismiss();
                }
            }
        });
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which here is the create request,
        // when the user cancels the HUD.
        OkGo.getInstance().cancelTag(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
