/*
 * Shows a weekly points check-in screen: it loads the user's point balance and a Monday-first list
 * of sign-in flags from the server, marks each day's state, and lets the user sign in for today.
 * All network calls go through OkGo with the activity as tag, so cancelling the shared progress
 * HUD drops every pending request through onCancel. A level response is parsed with Gson into
 * jfPointLevel, and setViewData then drives the per-day helpers, which find views by building
 * resource names such as day3_fl and resolving them with getIdentifier. A successful sign-in
 * reloads both the level data and the balance, and sets a flag that makes leaving the screen
 * return RESULT_OK.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.JFModel.DataItem;
import com.peldero.cyzsportscard.module.JFModel.JFPointLevel;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so the activity itself can be handed to the progress HUD, and
 * OnClickListener so the four clickable views set in initView share one handler.
 */
public class PCJiFenSignActivity2 extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
    private static final String TAG = "PCJiFenSignActivity";
    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageView third_day_lift_iv;
    private ImageView seven_day_lift_iv;
    private RelativeLayout gift_rl;//奖励赠送相对布局
    private FrameLayout day1_fl;
    private FrameLayout day2_fl;
    private FrameLayout day3_fl;
    private FrameLayout day4_fl;
    private FrameLayout day5_fl;
    private FrameLayout day6_fl;
    private FrameLayout day7_fl;
    //当天签到成功的绿勾布局
    private ImageView day1_sign_success_iv;
    private ImageView day2_sign_success_iv;
    private ImageView day3_sign_success_iv;
    private ImageView day4_sign_success_iv;
    private ImageView day5_sign_success_iv;
    private ImageView day6_sign_success_iv;
    private ImageView day7_sign_success_iv;
    private View yellow_line_view;//黄色线条
    //每一天对应的积分数量
    private RelativeLayout day1_point_rl;
    private RelativeLayout day2_point_rl;
    private RelativeLayout day3_point_rl;
    private RelativeLayout day4_point_rl;
    private RelativeLayout day5_point_rl;
    private RelativeLayout day6_point_rl;
    private RelativeLayout day7_point_rl;
    private TextView day1_point_num_tv;
    private TextView day2_point_num_tv;
    private TextView day3_point_num_tv;
    private TextView day4_point_num_tv;
    private TextView day5_point_num_tv;
    private TextView day6_point_num_tv;
    private TextView day7_point_num_tv;

    //底部每天的签到状态图标
    private ImageView day1_sign_state_iv;
    private ImageView day2_sign_state_iv;
    private ImageView day3_sign_state_iv;
    private ImageView day4_sign_state_iv;
    private ImageView day5_sign_state_iv;
    private ImageView day6_sign_state_iv;
    private ImageView day7_sign_state_iv;
    //签到了几天布局
    private FrameLayout sign_which_day_fl;
    private TextView sign_which_day_tv;
    //签到按钮状态
    private Button sign_state_btn;
    //可用积分
    private TextView useable_jifen_num_tv;
    private LinearLayout go_exchange_ll;
    //签到说明和签到详情
    private TextView detail_tv;

    //签到说明网址
    private String actDetailWebUrl = "";
    //积分等级数据
    private JFPointLevel jfPointLevel;
    //返回是否需要刷新列表数据
    private boolean backIsNeedRefreshData = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there resolves
        // against it.
        setContentView(R.layout.activity_pc_ji_fen_sign2);
        // Registers this activity as the HUD's cancel listener, so when the user cancels the HUD,
        // onCancel drops every request tagged with this activity.
        kProgressHUD.setCancellable(this);
        initView();
        //获取用户积分数据、积分等级数据
        requestJiFenData(false);
        requestPointLevelData();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets a status bar in go_sign_status_color with white, non-dark font and
        // fitsSystemWindows, so the content starts below the bar.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.go_sign_status_color)
                .statusBarDarkFont(false)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        third_day_lift_iv = (ImageView) findViewById(R.id.third_day_lift_iv);
        seven_day_lift_iv = (ImageView) findViewById(R.id.seven_day_lift_iv);
        gift_rl = (RelativeLayout) findViewById(R.id.gift_rl);
        day1_fl = (FrameLayout) findViewById(R.id.day1_fl);
        day2_fl = (FrameLayout) findViewById(R.id.day2_fl);
        day3_fl = (FrameLayout) findViewById(R.id.day3_fl);
        day4_fl = (FrameLayout) findViewById(R.id.day4_fl);
        day5_fl = (FrameLayout) findViewById(R.id.day5_fl);
        day6_fl = (FrameLayout) findViewById(R.id.day6_fl);
        day7_fl = (FrameLayout) findViewById(R.id.day7_fl);
        day1_sign_success_iv = (ImageView) findViewById(R.id.day1_sign_success_iv);
        day2_sign_success_iv = (ImageView) findViewById(R.id.day2_sign_success_iv);
        day3_sign_success_iv = (ImageView) findViewById(R.id.day3_sign_success_iv);
        day4_sign_success_iv = (ImageView) findViewById(R.id.day4_sign_success_iv);
        day5_sign_success_iv = (ImageView) findViewById(R.id.day5_sign_success_iv);
        day6_sign_success_iv = (ImageView) findViewById(R.id.day6_sign_success_iv);
        day7_sign_success_iv = (ImageView) findViewById(R.id.day7_sign_success_iv);
        yellow_line_view = findViewById(R.id.yellow_line_view);
        day1_point_rl = (RelativeLayout) findViewById(R.id.day1_point_rl);
        day2_point_rl = (RelativeLayout) findViewById(R.id.day2_point_rl);
        day3_point_rl = (RelativeLayout) findViewById(R.id.day3_point_rl);
        day4_point_rl = (RelativeLayout) findViewById(R.id.day4_point_rl);
        day5_point_rl = (RelativeLayout) findViewById(R.id.day5_point_rl);
        day6_point_rl = (RelativeLayout) findViewById(R.id.day6_point_rl);
        day7_point_rl = (RelativeLayout) findViewById(R.id.day7_point_rl);
        day1_point_num_tv = (TextView) findViewById(R.id.day1_point_num_tv);
        day2_point_num_tv = (TextView) findViewById(R.id.day2_point_num_tv);
        day3_point_num_tv = (TextView) findViewById(R.id.day3_point_num_tv);
        day4_point_num_tv = (TextView) findViewById(R.id.day4_point_num_tv);
        day5_point_num_tv = (TextView) findViewById(R.id.day5_point_num_tv);
        day6_point_num_tv = (TextView) findViewById(R.id.day6_point_num_tv);
        day7_point_num_tv = (TextView) findViewById(R.id.day7_point_num_tv);
        day1_sign_state_iv = (ImageView) findViewById(R.id.day1_sign_state_iv);
        day2_sign_state_iv = (ImageView) findViewById(R.id.day2_sign_state_iv);
        day3_sign_state_iv = (ImageView) findViewById(R.id.day3_sign_state_iv);
        day4_sign_state_iv = (ImageView) findViewById(R.id.day4_sign_state_iv);
        day5_sign_state_iv = (ImageView) findViewById(R.id.day5_sign_state_iv);
        day6_sign_state_iv = (ImageView) findViewById(R.id.day6_sign_state_iv);
        day7_sign_state_iv = (ImageView) findViewById(R.id.day7_sign_state_iv);
        sign_which_day_fl = (FrameLayout) findViewById(R.id.sign_which_day_fl);
        sign_which_day_tv = (TextView) findViewById(R.id.sign_which_day_tv);
        sign_state_btn = (Button) findViewById(R.id.sign_state_btn);
        useable_jifen_num_tv = (TextView) findViewById(R.id.useable_jifen_num_tv);
        go_exchange_ll = (LinearLayout) findViewById(R.id.go_exchange_ll);
        detail_tv = (TextView) findViewById(R.id.detail_tv);

        title_tv.setText(getString(R.string.jf_sign));

        //布局完成后调整签到天数布局的位置
        gift_rl.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ChangeGiftLocation();
                    }
                });

        back_ibtn.setOnClickListener(this);
        sign_state_btn.setOnClickListener(this);
        go_exchange_ll.setOnClickListener(this);
        detail_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the four views given this listener in initView is routed here by its id.
        switch (v.getId()) {
            case R.id.back_ibtn://返回，签到后通知上一页刷新数据
                // Goes through myFinish rather than finish so a completed sign-in is reported to
                // the calling screen.
                myFinish();
                break;
            case R.id.sign_state_btn://点击签到
                requestSign();
                break;
            case R.id.go_exchange_ll://去兑换积分商品
                startActivity(new Intent(context, JiFenShopListActivity.class));
                break;
            case R.id.detail_tv://查看签到说明
                // The cached URL avoids a request; an empty value means it was never loaded or the
                // last load did not return code 1.
                if (!TextUtils.isEmpty(actDetailWebUrl)) {
                    showJFSignActDetailDialog(actDetailWebUrl);
                } else {
                    //获取签到说明网址数据
                    requestActDetailData();
                }
                break;
        }
    }

    /**
     * 获取签到说明网址数据
     */
    private void requestActDetailData() {
        // Tagged with the activity so onCancel can drop it; userId and token come from the base
        // activity.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/points/sign-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The guard keeps an overlapping request from showing a HUD that is already on
                // screen.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // Only a code of "1" fills the URL and opens the dialog; any other code leaves
                    // actDetailWebUrl empty, so the next tap asks the server again.
                    if ("1".equals(code)) {
                        JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                        //签到说明网址
                        actDetailWebUrl = dataJsonObj.getString("description");
                        showJFSignActDetailDialog(actDetailWebUrl);
                    }
                } catch (JSONException e) {
                    // A malformed body or a missing data or description key ends here, and no
                    // dialog is shown.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the HUD is always hidden once this request
                // ends.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 显示签到说明详细
     */
    private void showJFSignActDetailDialog(String url) {
        // Inflated without a parent, because the dialog builder takes the view as its content.
        final View jfSignDetailView = View.inflate(context, R.layout.dialog_jf_sign_act_detail_layout, null);
        ImageButton cancel_ibn = (ImageButton) jfSignDetailView.findViewById(R.id.cancel_ibn);
        WebView webView = (WebView) jfSignDetailView.findViewById(R.id.webview);

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(jfSignDetailView)
                .create();
        // The window height is changed after show(), once the dialog's window exists and has its
        // attributes.
        alertDialog.show();
        //设置高度为屏幕的2/3
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int sceenHeight = DensityUtil.getSceenHeight(context);
        // Two thirds of the height DensityUtil reports, using integer math, e.g. a 1920 px screen
        // gives 2 * 1920 / 3 = 1280 px.
        lp.height = 2 * sceenHeight / 3;
        window.setAttributes(lp);

        cancel_ibn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The URL is loaded into the dialog's WebView after the dialog is already visible.
        webView.loadUrl(url);
    }

    /**
     * Returns the view's absolute screen position as {x, y}; it is only meaningful after layout,
     * which is why it is called from the global-layout callback.
     */
    private int[] getViewOutLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取在屏幕上的绝对坐标
        return location;
    }

    /**
     * 布局显示后才能获取各个元素的实际位置，根据第3天和第7天布局的位置设置签到天数布局的左边距
     */
    private void ChangeGiftLocation() {
        ViewGroup.LayoutParams grLayoutParams = sign_which_day_fl.getLayoutParams();
        int signDayWidth = 0;
        // Widths are read only when the badge sits in a RelativeLayout; otherwise both stay 0 and
        // no margin is written. They are declared layout widths, not measured ones, so
        // MATCH_PARENT or WRAP_CONTENT would enter as -1 or -2.
        boolean isRelativeLayout = grLayoutParams instanceof RelativeLayout.LayoutParams;
        if (isRelativeLayout) {
            signDayWidth = grLayoutParams.width;
        }

        ViewGroup.LayoutParams t3LayoutParams = day3_fl.getLayoutParams();
        int day3Width = 0;
        if (isRelativeLayout) {
            day3Width = t3LayoutParams.width;
        }
        // Centres the badge over day3_fl, e.g. day3 120 px wide and badge 80 px gives diff 40 and
        // margin x + 20, while badge 100 px and day3 80 px gives diff 20 and margin x - 10.
        if (day3Width > signDayWidth) {
            int widthDiff = day3Width - signDayWidth;
            if (isRelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grLayoutParams;
                params.leftMargin = getViewOutLocation(day3_fl)[0] + (widthDiff) / 2;
                sign_which_day_fl.setLayoutParams(params);
            }
        } else {
            int widthDiff = signDayWidth - day3Width;
            if (isRelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grLayoutParams;
                params.leftMargin = getViewOutLocation(day3_fl)[0] - widthDiff / 2;
                sign_which_day_fl.setLayoutParams(params);
            }
        }

        // Repeats the same centring against day7_fl, still using day3's width, on the same params
        // object; this pass runs last, so the margin left in place is the one aligned with the
        // seventh day.
        if (day3Width > signDayWidth) {
            int widthDiff = day3Width - signDayWidth;
            if (isRelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grLayoutParams;
                params.leftMargin = getViewOutLocation(day7_fl)[0] + (widthDiff) / 2;
                sign_which_day_fl.setLayoutParams(params);
            }
        } else {
            int widthDiff = signDayWidth - day3Width;
            if (isRelativeLayout) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) grLayoutParams;
                params.leftMargin = getViewOutLocation(day7_fl)[0] - widthDiff / 2;
                sign_which_day_fl.setLayoutParams(params);
            }
        }
    }

    private void changeYellowLineWidgh(int currentDay) {
        // currentDay is a 0-based index turned into day 1 to 7; an index outside 0..6 matches no
        // case, location stays {0, 0} and the line width becomes 0.
        int day = currentDay + 1;
        int[] location = new int[2];
        switch (day) {
            case 1:
                day1_fl.getLocationOnScreen(location);//获取在屏幕上的绝对左上角
                break;
            case 2:
                day2_fl.getLocationOnScreen(location);
                break;
            case 3:
                day3_fl.getLocationOnScreen(location);
                break;
            case 4:
                day4_fl.getLocationOnScreen(location);
                break;
            case 5:
                day5_fl.getLocationOnScreen(location);
                break;
            case 6:
                day6_fl.getLocationOnScreen(location);
                break;
            case 7:
                day7_fl.getLocationOnScreen(location);
                break;
        }
        ViewGroup.LayoutParams layoutParams = yellow_line_view.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            // The line's width becomes the chosen day frame's left screen x, e.g. a frame starting
            // at x = 400 stretches the line to 400 px.
            layoutParams.width = location[0];
            yellow_line_view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 请求签到
     */
    private void requestSign() {
        // Posts the sign-in for today; the result decides whether the screen reloads and whether
        // leaving it reports RESULT_OK.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/points/user-signIn")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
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
                    // msg and data are read before the code check, so a response without them
                    // throws into the catch, which hides the HUD.
                    int codeInt = jsonObject.optInt("code");
                    String msgStr = jsonObject.getString("msg");
                    JSONObject dataJsonObj = jsonObject.getJSONObject("data");
                    double pointsDouble = dataJsonObj.optDouble("points");
                    if (1 == codeInt) {
                        backIsNeedRefreshData = true;
                        // points is in hundredths, e.g. 500 is formatted from 5.0.
                        ToastUtils.show(context, "签到成功！获得" + StringUtils.formatPriceTo2Decimal(pointsDouble / 100) + "积分");
                        //再次更新等级数据和积分数据
                        requestPointLevelData();
                        requestJiFenData(false);
                    } else {
                        kProgressHUD.dismiss();
                    }
                    // msg is shown on both outcomes, after the success toast when the sign-in
                    // worked.
                    ToastUtils.show(context, msgStr);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failed requests hide the HUD here, because this callback's onFinish does not.
                kProgressHUD.dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 请求用户积分详情
     */
    private void requestJiFenData(final boolean needRefresh) {
        // No onStart or onFinish override, so this request never shows or hides the HUD, and only
        // its success path changes the screen.
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/points/expire-points")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // getInt throws if code is missing or not numeric, landing in the catch with
                    // the balance text unchanged.
                    int codeInt = jsonObject.getInt("code");
                    if (codeInt == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        // lastDay is read with getString, so a response without it throws and the
                        // balance is not shown; this value and expirePoints are read but not used.
                        dataObj.getString("lastDay");//积分过期时间
                        double userPointsDouble = dataObj.getDouble("userPoints");//用户总积分
                        dataObj.optDouble("expirePoints", 0);//过期积分
                        //可用积分数量
                        useable_jifen_num_tv.setText(StringUtils.formatPriceTo2Decimal(userPointsDouble / 100));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 签到等级数据
     */
    private void requestPointLevelData() {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/points/points-level")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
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
                    int codeInt = jsonObject.optInt("code");
                    if (1 == codeInt) {
                        Gson gson = GsonUtils.getInstance();
                        // The whole body, not just data, is mapped onto JFPointLevel, and the
                        // result is stored in the field because the helpers read the field rather
                        // than the parameter.
                        jfPointLevel = gson.fromJson(body, JFPointLevel.class);
                        setViewData(jfPointLevel);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also hides the HUD that requestSign left showing after a successful sign-in.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * 设置控件显示数据
     */
    private void setViewData(JFPointLevel jfPointLevel) {
        // Null means no successful level response yet, so the screen keeps its current state.
        if (jfPointLevel == null) {
            return;
        }
        // Any exception from the helpers, such as a null data list, is logged here and the
        // remaining updates are skipped.
        try {
            List<Integer> contentList = jfPointLevel.getContent();
            int signCount = 0;
            if (contentList != null) {
                for (int i = 0; i < contentList.size(); i++) {
                    //0表示未签到，1表示已签到
                    if (contentList.get(i) == 1) {
                        signCount++;
                        // Only signed days are passed, so from here changeSignDayViewState always
                        // takes its signed branch, and unsigned days keep their current
                        // visibility.
                        changeSignDayViewState(i, contentList.get(i));
                    }
                }
            }
            // The three calls below read jfPointLevel, which requestPointLevelData sets before
            // calling this method.
            changeSignStateIcon();
            //更改签到按钮状态
            changeIsCanSignBtnState();
            //更改签到每天积分状态显示
            changeEveryDaySignPointsState();

            //签到了几天
            sign_which_day_tv.setText(getString(R.string.already_sign_days).replace("0", String.valueOf(signCount)));

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return;
        }
    }

    /**
     * 每天签到积分状态变化
     */
    private void changeEveryDaySignPointsState() {
        // Loops over the reward list, not the flag list; a row's selection is updated only for
        // indexes the flag list also covers.
        List<Integer> contentList = jfPointLevel.getContent();
        List<DataItem> data = jfPointLevel.getData();
        for (int i = 0; i < data.size(); i++) {
            DataItem detailDataJson = data.get(i);

            if (i < contentList.size()) {
                changePointLevelViewState(i, contentList.get(i));
            }
            // The label id is built from the index, e.g. i = 2 gives day3_point_num_tv;
            // getIdentifier returns 0 for a name with no id, such as an eighth entry, and that
            // entry is skipped.
            String dayViewName = "day" + ((i + 1)) + "_point_num_tv";
            String packageName = context.getPackageName();
            int viewId = getResources().getIdentifier(dayViewName, "id", packageName);
            if (viewId != 0) {
                View view = findViewById(viewId);
                if (view != null && view instanceof TextView) {
                    String totalReward = detailDataJson.getExtra();
                    // Dropping blank or literal "null" extra text lets a day without a bonus show
                    // only its points.
                    if (TextUtils.isEmpty(totalReward) || "null".equalsIgnoreCase(totalReward)) {//可能为空串或"null"字符串
                        totalReward = "";
                    }
                    // Each label reads "+", the points divided by 100.0 (e.g. 250 gives 2.5 before
                    // formatting), the jf_num string, then the extra text; the last day uses the
                    // same format.
                    if (i == (data.size() - 1)) {
                        ((TextView) view).setText("+" + StringUtils.formatPriceTo2Decimal(detailDataJson.getPoints() / 100.0) + getString(R.string.jf_num) + totalReward);
                    } else {
                        ((TextView) view).setText("+" + StringUtils.formatPriceTo2Decimal(detailDataJson.getPoints() / 100.0) + getString(R.string.jf_num) + totalReward);
                    }
                }
            }
        }
    }

    /**
     * 是否可以签到按钮状态
     */
    private void changeIsCanSignBtnState() {
        if (jfPointLevel == null || jfPointLevel.getContent() == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        int currentDayWeek = c.get(Calendar.DAY_OF_WEEK);//1-周日，2-周一， 3-周二，4-周三，5-周四，6-周五，7-周六
        int currIndex = -1;
        // DAY_OF_WEEK runs from 1 = Sunday to 7 = Saturday and is mapped to a Monday-first index:
        // Monday 2 becomes 0, Saturday 7 becomes 5, and Sunday 1 becomes 6.
        if (currentDayWeek >= 2) {
            currIndex = currentDayWeek - 2;
        } else {
            currIndex = 6;
        }
        List<Integer> contentList = jfPointLevel.getContent();
        // Only the entry at today's index changes the button; if the list is shorter than that,
        // the button keeps whatever state it had.
        for (int i = 0; i < contentList.size(); i++) {
            if (currIndex == i) {
                if (contentList.get(i) == 1) {
                    // Disabling the button blocks a second sign-in request for today until the
                    // flags change.
                    sign_state_btn.setEnabled(false);
                    sign_state_btn.setText(getString(R.string.today_already_signed));
                } else {
                    sign_state_btn.setEnabled(true);
                    sign_state_btn.setText(getString(R.string.now_sign));
                }
            }
        }
    }

    /**
     * 改变签到天数状态
     *
     * @param dayIndex 周几索引值，0-周一，1-周二，6-周日
     * @param value    0表示未签到，1表示已签到
     */
    private void changeSignDayViewState(int dayIndex, int value) {
        // Builds both view names from the 0-based index, e.g. index 0 gives day1_fl and
        // day1_sign_success_iv; a missing id or a view of another type is left alone.
        int day = dayIndex + 1;
        String flDayViewName = "day" + day + "_fl";
        String downSuccessIvName = "day" + day + "_sign_success_iv";
        String packageName = context.getPackageName();
        int flViewId = getResources().getIdentifier(flDayViewName, "id", packageName);
        int successViewId = getResources().getIdentifier(downSuccessIvName, "id", packageName);
        //那一天
        if (flViewId != 0) {
            View view = findViewById(flViewId);
            if (view instanceof FrameLayout) {
                if (value == 1) {//已签到，状态变化
                    view.setVisibility(View.INVISIBLE);//使得View不可见，但是该View仍然占用Layout的空间
                } else {
                    // When a day is signed, its day frame is hidden and its green tick is shown,
                    // and unsigned days get the reverse.
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
        //底部绿勾
        if (successViewId != 0) {
            View view = findViewById(successViewId);
            if (view instanceof ImageView) {
                if (value == 1) {//已签到，状态变化
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 更改底部周一到周日的签到状态，当前日期之后的不可签到
     */
    private void changeSignStateIcon() {
        // Recomputes today's Monday-first index on each call, with the same mapping the button
        // uses.
        Calendar c = Calendar.getInstance();
        int currentDayWeek = c.get(Calendar.DAY_OF_WEEK);//1-周日，2-周一， 3-周二，4-周三，5-周四，6-周五，7-周六
        int currIndex = -1;
        if (currentDayWeek >= 2) {
            currIndex = currentDayWeek - 2;
        } else {
            currIndex = 6;
        }
        if (jfPointLevel == null || jfPointLevel.getContent() == null) {
            return;
        }
        List<Integer> contentList = jfPointLevel.getContent();
        // Returns before touching any icon when today's index falls past the end of the list, e.g.
        // a six-entry list on a Sunday (index 6).
        if (currIndex <= -1 || currIndex >= contentList.size()) {
            return;
        }
        for (int i = 0; i < contentList.size(); i++) {
            ImageView ivSignState = getSignStateIv(i);
            if (ivSignState != null) {
                int value = contentList.get(i);
                // Past days get the gray signed icon or the unsigned icon; today gets the signed
                // icon, or the same cannot-sign icon as future days while it is still unsigned.
                if (i < currIndex) {//该日期在当前时间之前
                    if (value == 1) {
                        ivSignState.setBackgroundResource(R.mipmap.jf_sign_signed_gray);
                    } else {
                        ivSignState.setBackgroundResource(R.mipmap.jf_sign_unsign);
                    }
                } else if (i == currIndex) {
                    if (value == 1) {
                        ivSignState.setBackgroundResource(R.mipmap.jf_sign_already_signed);
                    } else {
                        ivSignState.setBackgroundResource(R.mipmap.jf_sign_cannot_sign);
                    }
                } else {//在当前时间之后，不可签到
                    ivSignState.setBackgroundResource(R.mipmap.jf_sign_cannot_sign);
                }
            }
        }
    }

    /**
     * Resolves day{n}_sign_state_iv from a 0-based index, and returns null when no such id exists
     * or the view is not an ImageView; the caller skips nulls.
     */
    private ImageView getSignStateIv(int dayIndex) {
        String dayViewName = "day" + ((dayIndex + 1)) + "_sign_state_iv";
        String packageName = context.getPackageName();
        int viewId = getResources().getIdentifier(dayViewName, "id", packageName);
        if (viewId != 0) {
            View view = findViewById(viewId);
            if (view instanceof ImageView) {
                return (ImageView) view;
            }
        }
        return null;
    }

    /**
     * 改变每天积分布局状态，当前日期之后的设为选中状态
     */
    private void changePointLevelViewState(int dayIndex, int value) {
        // Recomputes today's index on every call; rows after today are selected, so on a Wednesday
        // (index 2) indexes 3 to 6 are selected and 0 to 2 are not.
        Calendar c = Calendar.getInstance();
        int currentDayWeek = c.get(Calendar.DAY_OF_WEEK);//1-周日，2-周一， 3-周二，4-周三，5-周四，6-周五，7-周六
        int currIndex = -1;
        if (currentDayWeek >= 2) {
            currIndex = currentDayWeek - 2;
        } else {
            currIndex = 6;
        }

        String dayViewName = "day" + ((dayIndex + 1)) + "_point_rl";
        String packageName = context.getPackageName();
        int viewId = getResources().getIdentifier(dayViewName, "id", packageName);
        if (viewId != 0) {
            View view = findViewById(viewId);
            if (view instanceof RelativeLayout) {
                if (dayIndex > currIndex) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the HUD is cancelled, because onCreate passed this activity to setCancellable.
        OkGo.getInstance().cancelTag(this);//取消当前Activity中所有的请求
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here, so it reports the sign-in result the same way
        // the back button does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void myFinish() {
        //签到成功后返回，通知上一页刷新数据
        if (backIsNeedRefreshData) {
            // Without a successful sign-in no result is set, and the calling screen gets the
            // default result.
            setResult(RESULT_OK);
        }
        finish();
    }
}
