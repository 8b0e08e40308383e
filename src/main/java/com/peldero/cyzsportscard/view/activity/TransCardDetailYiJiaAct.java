/*
 * Shows one card listing passed in by the caller and lets the signed-in user submit a bargain
 * offer on it. onCreate reads the listing from the "data" extra, binds the views, wires the
 * listeners, and fills the screen through setViewData only when the listing has content. imageList
 * is shared by the main banner, the thumbnail strip and the full-screen preview. An offer goes
 * through the price field's live bounds check, then the submit tap's check against the listing
 * price, then a confirm dialog, and finally a POST tagged with this activity. Cancelling the
 * progress HUD cancels every request carrying that tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.TransTopSmallBannerRVAdapter;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and submit buttons, as the HUD cancel listener, and
 * as the thumbnail strip's item listener.
 */
public class TransCardDetailYiJiaAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener,ItemClickListener {

    private final String TAG = "TransCardDetailYiJiaAct";
    private ScrollView scrollView;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private Banner banner;
    private DrawableIndicator indicator;
    private TextView card_title_tv;
    private LinearLayout kayou_base_info_ll;
    private TextView changshang_tv;
    private TextView xilieming_tv;
    private TextView publish_year_tv;
    private TextView price_rmb_tv;
    private TextView price_usd_tv;
    private TextView remain_time_tv;
    private TextView freight_money_tv;
    private TextView see_num_tv;
    private CircleImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView jingjia_count_tv;
    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;

    private RecyclerView recyclerview;
    private TransTopSmallBannerRVAdapter transTopSmallBannerRVAdapter;
    /**
     * Listing deserialized from the launching intent; null if the extra is absent. Submission
     * reads its sellNo, so it must hold sell-trading content before a request is sent.
     */
    private TransDetailInfo transDetailInfo;
    /**
     * Created only when under a day is left; kept here so onDestroy can cancel it and stop ticks
     * from touching the views afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * Taken from the application once in onCreate; the request is sent only if it holds a user
     * with id and token.
     */
    private UserInfo userInfo;
    private EditText price_et;
    private Button submit_yijia_btn;
    /**
     * Image URLs parsed from the listing; the same list instance is handed to the banner adapter,
     * the thumbnail adapter and the preview screen, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private LinearLayout card_jianjie_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_card_detail_yi_jia);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        // The HUD is created by BaseActivity; registering this activity as its cancel listener
        // routes a user cancel to onCancel, which drops the in-flight offer request.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        transDetailInfo = (TransDetailInfo) intent.getSerializableExtra("data");

        initView();
        setViewListener();
        // Without listing content the screen keeps its layout defaults and only the back button
        // and price field do anything useful.
        if(transDetailInfo!=null&&transDetailInfo.getContent()!=null){
            setViewData();
        }
    }

    private void initView() {
        scrollView = findViewById(R.id.scrollView);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        card_title_tv = findViewById(R.id.card_title_tv);
        card_jianjie_ll = findViewById(R.id.card_jianjie_ll);
        changshang_tv = findViewById(R.id.changshang_tv);
        xilieming_tv = findViewById(R.id.xilieming_tv);
        publish_year_tv = findViewById(R.id.publish_year_tv);
        price_rmb_tv = findViewById(R.id.price_rmb_tv);
        price_usd_tv = findViewById(R.id.price_usd_tv);
        remain_time_tv = findViewById(R.id.remain_time_tv);
        freight_money_tv = findViewById(R.id.freight_money_tv);
        see_num_tv = findViewById(R.id.see_num_tv);
        recyclerview = findViewById(R.id.recyclerview);
        kayou_base_info_ll = findViewById(R.id.kayou_base_info_ll);
        // Forced visible because the shared layout may hide this info block for other screens.
        kayou_base_info_ll.setVisibility(View.VISIBLE);

        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        jingjia_count_tv = findViewById(R.id.jingjia_count_tv);

        // Horizontal, non-reversed list used as the thumbnail strip beside the banner.
        recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        title_tv.setText(getString(R.string.want_yijia));
        price_et = findViewById(R.id.price_et);
        submit_yijia_btn = findViewById(R.id.submit_yijia_btn);
        //限制输入整数两位小数
        price_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
    }

    /**
     * Copies the listing fields into the views; the outer null chain repeats onCreate's check and
     * adds sell-trading, so a listing without it leaves the views untouched.
     */
    private void setViewData() {
        if(transDetailInfo!=null&&transDetailInfo.getContent()!=null
                &&transDetailInfo.getContent().getSellTrading()!=null){
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
            String sendPics = sellTrading.getImages();

            //banner数据
            if (!TextUtils.isEmpty(sendPics) && !"null".equalsIgnoreCase(sendPics)) {
                imageList.clear();
                // Comma-separated URLs are split, so "a.jpg,b.jpg" yields two entries; a single
                // URL without a comma is added as is.
                if (sendPics.contains(",")) {
                    String[] split = sendPics.split(",");
                    imageList.addAll(Arrays.asList(split));
                } else {
                    imageList.add(sendPics);
                }
                if (imageList != null && imageList.size() > 0) {
                    setBannerData(imageList);
                    // The thumbnail adapter is built on the first fill only; a later fill reuses
                    // it through replaceAll so the strip keeps its listener.
                    if(transTopSmallBannerRVAdapter==null){
                        transTopSmallBannerRVAdapter = new TransTopSmallBannerRVAdapter(context, imageList);
                        transTopSmallBannerRVAdapter.setItemClickListener(this);
                        recyclerview.setAdapter(transTopSmallBannerRVAdapter);
                    }else{
                        transTopSmallBannerRVAdapter.replaceAll(imageList);
                    }
                }
            }
            sellTrading.getTradingWay();
            card_title_tv.setText(sellTrading.getName());
            String vendor = sellTrading.getVendor();
            String bubble = sellTrading.getBubble();
            String released = sellTrading.getReleased();
            // All three intro fields empty hides the whole block; otherwise only the empty lines
            // inside it are hidden, and the texts are still set.
            if(TextUtils.isEmpty(vendor)&&TextUtils.isEmpty(bubble)&&TextUtils.isEmpty(released)){
                card_jianjie_ll.setVisibility(View.GONE);
            }else{
                card_jianjie_ll.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(vendor)){
                    changshang_tv.setVisibility(View.GONE);
                }
                if(TextUtils.isEmpty(bubble)){
                    xilieming_tv.setVisibility(View.GONE);
                }
                if(TextUtils.isEmpty(released)){
                    publish_year_tv.setVisibility(View.GONE);
                }
                changshang_tv.setText(vendor);
                xilieming_tv.setText(bubble);
                publish_year_tv.setText(released);
            }

            // Prices come in cents: a price of 12345 becomes 123.45 before formatting. The dollar
            // price below is shown as received, without this scaling.
            double price = sellTrading.getPrice() / 100.0;
            price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(price));
            price_usd_tv.setText(sellTrading.getDollarPrice()+"");
            double freight = sellTrading.getFreight();
            // Freight is scaled from cents the same way, so 800 shows as 8.00.
            freight_money_tv.setText(StringUtils.formatPriceTo2Decimal(freight/100.0));
            see_num_tv.setText(sellTrading.getViewCount()+getString(R.string.ci));
            jingjia_count_tv.setText(sellTrading.getSellCount()+getString(R.string.yijia_count));

            //距离结束时间
            String downTime = sellTrading.getDownTime();
            long endTimeMillis = DateUtils.parseTimeToLong2(downTime);
            long currentTimeMillis = System.currentTimeMillis();
            long leftTime = endTimeMillis - currentTimeMillis;
            // Only a future end time gets a countdown. Otherwise the raw downTime text from the
            // listing is shown after the label.
            if (endTimeMillis > currentTimeMillis && leftTime > 0) {
                // Under one day left, a one-second ticker updates the text live. A day or more is
                // formatted once and left static.
                if (!DateUtils.timeIsGreaterThanOneDay(leftTime)) {
                    // Ticks use the millisecond remainder passed in by CountDownTimer, so the
                    // display counts down from leftTime to zero.
                    countDownTimer = new CountDownTimer(leftTime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String timeFormat = DateUtils.formartTimestamp(millisUntilFinished);
                            remain_time_tv.setText(getString(R.string.remain) + timeFormat);
                        }

                        @Override
                        public void onFinish() {
                            remain_time_tv.setText(getString(R.string.remain) + "00:00:00");
                        }
                    };
                    countDownTimer.start();
                } else {
                    String timeFormat = DateUtils.formartTimestamp(leftTime);
                    remain_time_tv.setText(getString(R.string.remain) + timeFormat);
                }
            } else {
                remain_time_tv.setText(getString(R.string.remain) +downTime);
            }

            //卖家信息
            TransDetailInfo.ContentBean.SellUserBean sellUser = transDetailInfo.getContent().getSellUser();
            if(sellUser!=null){
                glideLoadUtils.glideLoad(context, sellUser.getPic(), avatar_civ);
                // Seller line reads name followed by the seller's sales count in parentheses, for
                // example "name(12)".
                nick_name_tv.setText(sellUser.getName()  + "(" + sellUser.getSellCounts() + ")");
                LevelUtils.setUserLevel(level_tv,sellUser.getLevel(),true);
            }
        }
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        submit_yijia_btn.setOnClickListener(this);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Tapping a banner page opens the preview at that page index; with no images
                // nothing opens.
                if (imageList.size() > 0) {
                    Intent intent = new Intent(context, PreviewPicturesActivity.class);
                    intent.putStringArrayListExtra("data", imageList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });

        price_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The bounds check runs on every edit, so the submit button tracks the current
                // text; for example, 0.5 disables it and 10 enables it.
                String priceStr = s.toString();
                if(!TextUtils.isEmpty(priceStr)){
                    try {
                        Double price = Double.parseDouble(priceStr);
                        // Values below 1 or above 99999999 show a toast, disable the button and
                        // return.
                        if(price<1){
                            ToastUtils.show(context,getString(R.string.lowest_price_limit));
                            submit_yijia_btn.setEnabled(false);
                            return;
                        }
                        if(price>99999999.0){
                            ToastUtils.show(context,getString(R.string.max_price_error));
                            submit_yijia_btn.setEnabled(false);
                            return;
                        }
                        submit_yijia_btn.setEnabled(true);
                    }catch (Exception e){
                        e.printStackTrace();;
                    }

                }else{
                    // Clearing the field disables the button too.
                    submit_yijia_btn.setEnabled(false);
                }

            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the soft keyboard is showing; only the hide case acts
                // beyond debug logging.
                if (height > 0) {
                    if(myApplication.isDebug()){
                        Log.i(TAG, "显示");
                    }
                } else {
                    if(myApplication.isDebug()){
                        Log.i(TAG, "隐藏");
                    }
                    String priceStr = price_et.getText().toString();
                    if(!TextUtils.isEmpty(priceStr)){
                        // When the keyboard closes with a price entered, the scroll to the bottom
                        // is posted so it runs after the layout has settled to the new height.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Stops any running autoplay before swapping in a new adapter, then restarts it.
     */
    private void setBannerData(List<String> imgUrls) {
        if (imgUrls != null && imgUrls.size() > 0) {
            if (banner != null) {
                banner.stop();
            }
            if (imgUrls.size() > 0) {
                banner.setAdapter(new ImageAdapter(imgUrls));
                // Passing false keeps the indicator as the separate view from the layout rather
                // than adding it into the banner.
                banner.setIndicator(indicator, false);
                banner.start();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_ibtn:
                finish();
                break;
            // This check does not repeat the lower bound from the text watcher; it relies on the
            // button being disabled below 1.
            case R.id.submit_yijia_btn:
                String priceStr = price_et.getText().toString();
                if (TextUtils.isEmpty(priceStr)) {
                    ToastUtils.show(context, getString(R.string.please_bargain_price));
                } else {
                    try {
                        double price = Double.parseDouble(priceStr);
                        // If the listing content or its sell-trading part is missing, the submit
                        // tap does nothing.
                        if (transDetailInfo != null && transDetailInfo.getContent() != null
                                && transDetailInfo.getContent().getSellTrading() != null) {
                            double price1 = transDetailInfo.getContent().getSellTrading().getPrice();
                            // The offer must not exceed the listing price in yuan. With a listing
                            // price of 12345 cents, 130 is rejected with a toast, while 100 or
                            // 123.45 goes on to the dialog.
                            if (price > price1 / 100.0) {
                                ToastUtils.show(context, getString(R.string.yijian_price_error));
                                return;
                            }
                            // Nothing is sent until the user confirms in the dialog.
                            showDialog(price);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils.show(context,"请输入正确的金额！" );
                    }
                }
                break;
        }
    }

    /**
     * Confirmation dialog showing the offered amount; only the OK button starts the request.
     */
    private void showDialog(double price) {
        View dialogView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView price_tv = dialogView.findViewById(R.id.price_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        // A double is concatenated directly, so an offer of 100 displays as "¥100.0".
        price_tv.setText("¥"+price);
        content_tv.setText(getString(R.string.submit_bargain_desc));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        // The width is set after show(), once the dialog's window exists, using a dimension
        // resource.
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_300);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so the HUD from onStart is
                // the only thing on top of the screen.
                requestSubmitBargain(price);
            }
        });
    }

    /**
     * Builds a one-button prompt for a missing delivery address: cancel and its divider are
     * hidden, and OK opens the address list.
     */
    private void showAddAddressDialog() {
        View dialogView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        View bottom_divider_view = dialogView.findViewById(R.id.bottom_divider_view);

        content_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getText(R.string.dialog_no_addr_title));
        content_tv.setText(getString(R.string.dialog_no_addr_desc));
        ok_tv.setText(getString(R.string.go_add_addr));
        cancel_tv.setText(getString(R.string.cacel));

        cancel_tv.setVisibility(View.GONE);
        bottom_divider_view.setVisibility(View.GONE);
        ok_tv.setBackgroundResource(R.color.white);
        ok_tv.setTextColor(getColor(R.color.n_red_light_ff7400));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is a fixed 281 dp converted to pixels for this device.
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, ReceiveGoodsAdressListAct.class);
                startActivity(intent);
            }
        });
    }

    private void requestSubmitBargain(double price) {
        // Without a full user record the method returns silently and no request is made.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getContent().getSellTrading();
            // Tagging the request with this activity lets onCancel find and cancel it through
            // OkGo.
            PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/sell/bargaining-commit")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("sellNo", sellTrading.getSellNo())
                    .params("highestPrice",price);
            // The HUD shows in onStart and is dismissed in onFinish, which the callback runs after
            // either success or error.
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    kProgressHUD.show();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        // A code of "1" means accepted. The success screen opens, the caller gets
                        // RESULT_OK, and this screen closes. Any other code shows the server's msg
                        // text.
                        if ("1".equals(code)) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            dataObject.getString("sellNo");
                            Intent intent = new Intent(context, TransYijiaSubmitSuccessAct.class);
                            startActivity(intent);
                            setResult(RESULT_OK);
                            finish();
                        } else {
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
                    // Transport or HTTP failures show a generic operate-error toast.
                    ToastUtils.show(context,getString(R.string.operate_error));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        if (banner != null) {
            // Taps on the already selected thumbnail are ignored; any other tap moves the banner
            // and marks the new thumbnail as checked.
            if (transTopSmallBannerRVAdapter != null && position != transTopSmallBannerRVAdapter.getCurrSelectedPosition()) {
                // The looping banner keeps a copy of the last image at page 0, so image n is page n + 1.
                banner.setCurrentItem(position + 1);
                transTopSmallBannerRVAdapter.check(position);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) { //cancel dialog 同时取消请求
        // Cancels every OkGo request tagged with this activity, which covers the offer request.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // The keyboard listener is removed and the timer cancelled before teardown so neither runs
        // against destroyed views.
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(banner!=null){
            // Releases the banner's own resources once the screen is gone for good.
            banner.destroy();
        }
        super.onDestroy();
    }
}
