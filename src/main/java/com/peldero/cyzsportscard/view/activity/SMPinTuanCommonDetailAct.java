/*
 * Shows the detail page of one group-purchase listing. getData posts the id from the launch
 * intent, stores the parsed detail and price-range objects in fields, and setViewData paints
 * prices, status sections, shop info, pictures and the buyer list from them. A CountDownTimer
 * counts toward sale start or end and reloads the detail when it finishes; an EventBus message and
 * pull-to-refresh also reload it. Buttons lead to sharing, login, ordering, team selection, chat
 * with the seller and picture preview, and most of them read the stored detail and do nothing
 * while it is still null.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.EventBusMsg.LoginSuccessEMsg;
import com.peldero.cyzsportscard.EventBusMsg.SMPtDetailEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.NPTBuyHistoryRvAdatpter;
import com.peldero.cyzsportscard.adapter.PTPlayWaysRvAdapter;
import com.peldero.cyzsportscard.adapter.SMProductPicLvAdatper;
import com.peldero.cyzsportscard.enums.TradeShareTypeEnums;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.module.model.PTDetailInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.PTQRCodeDialogFrag;
import com.peldero.cyzsportscard.view.fragment.PTSelectBallTeamDialogFrag;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMPinTuanCommonDetailAct extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    private final String TAG = "SMPinTuanDetailAct";
    /**
     * Group id read from the launch intent extra "id", 0 when the extra is absent. Both getData
     * and requestBallTeamData send it as groupId.
     */
    private int productId;
    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private ImageButton collection_ibtn;
    private ImageButton share_ibtn;
    private Banner banner;
    private SmartRefreshLayout refresh;
    private ImageView card_pic_iv;
    private TextView now_price_tv;
    private ImageView pt_type_iv;
    private TextView pt_personal_count_tv;
    private TextView pt_total_count_tv;
    private RelativeLayout pt_downtime_going_rl;
    private TextView day_tv;
    private TextView hour_tv;
    private TextView minutes_tv;
    private TextView second_tv;
    private LinearLayout publish_time_ll;
    private LinearLayout manufacturer_ll;
    private LinearLayout series_ll;
    private TextView publish_year_tv;
    private TextView changshang_tv;
    private TextView xilieming_tv;
    private RelativeLayout link_rl;
    private ListView pic_listview;
    private LinearLayout contact_kefu_ll;
    private LinearLayout invite_ll;
    private LinearLayout pt_now_buy_ll;
    private TextView pt_now_buy_price_tv;
    private RelativeLayout pt_plays_desc_rl;
    private ImageButton play_way_arrow_ibtn;
    private TextView play_rule_tv;
    private RelativeLayout countdown_bg_rl;
    private LinearLayout buyer_history_ll;
    private RecyclerView buyers_rv;
    private LinearLayout nodata_ll;
    private TextView card_title_tv;
    private TextView pt_limit_condition_tv;
    private ImageView shop_avatar_icv;
    private TextView shop_name_tv;
    private TextView complete_pt_count_tv;
    private TextView wechat_code_tv;
    private TextView tiktok_code_tv;
    private ImageView tiktok_qrcode_iv;
    private ImageView wechat_qrcode_iv;
    private RelativeLayout pt_downtime_end_rl;
    private RelativeLayout qr_code_rl;

    /**
     * At most one timer runs at a time. setViewData and startCountDownTime cancel the previous
     * timer before replacing it, and onDestroy cancels it so its onFinish cannot trigger a reload
     * after the page is gone.
     */
    private CountDownTimer countDownTimer;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Latest detail from getData. It stays null until the first successful response that has a
     * data object, which is why the click handlers check it. A failed reload, or one without data,
     * keeps the previous value.
     */
    private PTDetailInfo.DataDTO data;
    private TextView total_need_people_num_tv;
    private TextView jion_people_num_tv;
    private PTPlayWaysRvAdapter ptPlayWaysRvAdapter;
    private TextView pingou_desc_tv;
    private TextView now_buy_desc_tv;
    /**
     * Holds whichever popup was shown last, either the type-explanation sheet or the share sheet.
     * Each dismiss handler closes the popup this field refers to at that moment.
     */
    private CustomPopWindow popWindow;
    private RelativeLayout wait_sale_time_rl;
    private TextView wait_sale_day_tv;
    private TextView wait_sale_hour_tv;
    private TextView wait_sale_minutes_tv;
    private TextView wait_sale_second_tv;
    private TextView price_unit_tv;
    private TextView wait_or_end_sale_tv;
    /**
     * Price range and unpaid count from the response's content object. It is replaced only when a
     * response carries one, so a later response without it keeps the old range.
     */
    private PTDetailInfo.GroupPriceScopeBean groupPriceScopeBean;
    private TextView pt_type_tv;
    private NPTBuyHistoryRvAdatpter nptBuyHistoryRvAdatpter;
    /**
     * Stays -1 until getUserlevel succeeds, then holds data.user.level from that response.
     */
    private int userLevel = -1;
    private TextView start_sale_time_tv;
    private TextView purchasegoup_count_tv;
    private ImageButton pt_type_icon_ibtn;
    private TextView pt_code_tv;
    private SMProductPicLvAdatper smProductPicLvAdatper;
    private LinearLayout bottom_ll;
    /**
     * Banner image URLs. onStart restarts the banner only when this list is non-empty.
     */
    private List<String> allBannerList = new ArrayList<>();
    private DrawableIndicator indicator;
    /**
     * The buyer-history adapter was constructed with this list, and setBuyHistoryViewData refills
     * it in place.
     */
    private List<PTDetailInfo.PTUserBean> allBuyerList = new ArrayList<>();
    private LinearLayout my_card_secret_ll;

    /**
     * Time between onStart and onSuccess of getData. startCountDownTime subtracts
     * networkConsumeTime from the remaining time, so time already spent on the request is not
     * shown as still left.
     */
    private long networkStartTime;
    private long networkEndTime;
    private long networkConsumeTime;

    /**
     * Runs on the main thread. Only operate type 1 reloads the detail; a null message or any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(SMPtDetailEventMsg msg) {
        if (msg != null && msg.getOperateType() == 1) {
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sm_pintuan_detail_acttivity);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Missing extra yields 0, which is still posted as the group id.
        productId = getIntent().getIntExtra("id",0);
        // Views must be looked up before listeners are bound and before any response can reach
        // setViewData.
        initView();
        setViewListener();
        // Passing false means the level is only stored here and never opens the order page. Both
        // requests start before EventBus registration, so the first load is already under way when
        // events can arrive.
        getUserlevel(false);
        getData();
        EventBus.getDefault().register(this);
    }

    /**
     * Looks up every view from the layout and wires the buyer list. It must run before
     * setViewListener and before any data arrives.
     */
    private void initView() {
        parent_rl = (RelativeLayout) findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        collection_ibtn = (ImageButton) findViewById(R.id.collection_ibtn);
        share_ibtn = (ImageButton) findViewById(R.id.share_ibtn);
        banner = (Banner) findViewById(R.id.banner);
        indicator = (DrawableIndicator) findViewById(R.id.indicator);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        card_pic_iv = (ImageView) findViewById(R.id.card_pic_iv);
        now_price_tv = (TextView) findViewById(R.id.now_price_tv);
        pt_type_iv = (ImageView) findViewById(R.id.pt_type_iv);
        pt_total_count_tv = (TextView) findViewById(R.id.pt_total_count_tv);
        pt_personal_count_tv = (TextView) findViewById(R.id.pt_personal_count_tv);
        pt_downtime_going_rl = (RelativeLayout) findViewById(R.id.pt_downtime_going_rl);
        day_tv = (TextView) findViewById(R.id.day_tv);
        hour_tv = (TextView) findViewById(R.id.hour_tv);
        minutes_tv = (TextView) findViewById(R.id.minutes_tv);
        second_tv = (TextView) findViewById(R.id.second_tv);
        publish_time_ll = (LinearLayout) findViewById(R.id.publish_time_ll);
        manufacturer_ll = (LinearLayout) findViewById(R.id.manufacturer_ll);
        series_ll = (LinearLayout) findViewById(R.id.series_ll);
        publish_year_tv = (TextView) findViewById(R.id.publish_year_tv);
        changshang_tv = (TextView) findViewById(R.id.changshang_tv);
        xilieming_tv = (TextView) findViewById(R.id.xilieming_tv);
        link_rl = (RelativeLayout) findViewById(R.id.link_rl);
        jion_people_num_tv = (TextView) findViewById(R.id.jion_people_num_tv);
        total_need_people_num_tv = (TextView) findViewById(R.id.total_need_people_num_tv);
        pic_listview = (ListView) findViewById(R.id.pic_listview);
        contact_kefu_ll = (LinearLayout) findViewById(R.id.contact_kefu_ll);
        invite_ll = (LinearLayout) findViewById(R.id.invite_ll);
        pt_now_buy_ll = (LinearLayout) findViewById(R.id.pt_now_buy_ll);
        pt_now_buy_price_tv = (TextView) findViewById(R.id.pt_now_buy_price_tv);
        pt_plays_desc_rl = (RelativeLayout) findViewById(R.id.pt_plays_desc_rl);
        play_way_arrow_ibtn = (ImageButton) findViewById(R.id.play_way_arrow_ibtn);
        price_unit_tv = (TextView) findViewById(R.id.price_unit_tv);
        countdown_bg_rl = (RelativeLayout) findViewById(R.id.countdown_bg_rl);
        card_title_tv = (TextView) findViewById(R.id.card_title_tv);
        pt_limit_condition_tv = (TextView) findViewById(R.id.pt_limit_condition_tv);
        shop_avatar_icv = (ImageView) findViewById(R.id.shop_avatar_icv);
        shop_name_tv = (TextView) findViewById(R.id.shop_name_tv);
        complete_pt_count_tv = (TextView) findViewById(R.id.complete_pt_count_tv);
        wechat_code_tv = (TextView) findViewById(R.id.wechat_code_tv);
        tiktok_code_tv = (TextView) findViewById(R.id.tiktok_code_tv);
        tiktok_qrcode_iv = (ImageView) findViewById(R.id.tiktok_qrcode_iv);
        wechat_qrcode_iv = (ImageView) findViewById(R.id.wechat_qrcode_iv);
        pt_downtime_end_rl = (RelativeLayout) findViewById(R.id.pt_downtime_end_rl);
        play_rule_tv = (TextView) findViewById(R.id.play_rule_tv);
        bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
        wait_sale_time_rl = (RelativeLayout) findViewById(R.id.wait_sale_time_rl);
        wait_sale_day_tv = (TextView) findViewById(R.id.wait_sale_day_tv);
        wait_sale_hour_tv = (TextView) findViewById(R.id.wait_sale_hour_tv);
        wait_sale_minutes_tv = (TextView) findViewById(R.id.wait_sale_minutes_tv);
        wait_sale_second_tv = (TextView) findViewById(R.id.wait_sale_second_tv);
        pingou_desc_tv = (TextView) findViewById(R.id.pingou_desc_tv);
        now_buy_desc_tv = (TextView) findViewById(R.id.now_buy_desc_tv);
        wait_or_end_sale_tv = (TextView) findViewById(R.id.wait_or_end_sale_tv);
        qr_code_rl = (RelativeLayout) findViewById(R.id.qr_code_rl);
        pt_type_tv = (TextView) findViewById(R.id.pt_type_tv);
        buyer_history_ll = (LinearLayout) findViewById(R.id.buyer_history_ll);
        buyers_rv = (RecyclerView) findViewById(R.id.buyers_rv);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        pt_type_icon_ibtn = (ImageButton) findViewById(R.id.pt_type_icon_ibtn);
        start_sale_time_tv = (TextView) findViewById(R.id.start_sale_time_tv);
        purchasegoup_count_tv = (TextView) findViewById(R.id.purchasegoup_count_tv);
        pt_code_tv = (TextView) findViewById(R.id.pt_code_tv);
        my_card_secret_ll = (LinearLayout) findViewById(R.id.my_card_secret_ll);

        //初始化默认不可以点的viewgroup，等待数据获取并处理完成之后，再判断是否可以点击开启
        invite_ll.setSelected(false);
        // Only the status-3 branch of setViewData enables the buy button and selects the invite
        // area again.
        pt_now_buy_ll.setEnabled(false);

        // The adapter receives allBuyerList itself, so later updates go through that same list
        // object.
        nptBuyHistoryRvAdatpter = new NPTBuyHistoryRvAdatpter(R.layout.n_item_rv_pt_history_layout,allBuyerList);
        buyers_rv.setLayoutManager(new LinearLayoutManager(context));
        buyers_rv.setAdapter(nptBuyHistoryRvAdatpter);
    }

    /**
     * Shows the buyer list when the detail has at least one purchase user, otherwise the
     * empty-state view. setViewData calls this last, so a non-empty list makes buyer_history_ll
     * visible even in the pre-sale or ended states whose branches hid it.
     */
    private void setBuyHistoryViewData() {
        if(null == data){
            return;
        }
        List<PTDetailInfo.PTUserBean> purchaseUsers = data.getPurchaseUsers();
        if(null != purchaseUsers && purchaseUsers.size() > 0){
            buyer_history_ll.setVisibility(View.VISIBLE);
            buyers_rv.setVisibility(View.VISIBLE);
            nodata_ll.setVisibility(View.GONE);
            // Clearing before addAll keeps repeated reloads from piling up duplicate rows.
            allBuyerList.clear();
            allBuyerList.addAll(purchaseUsers);
            nptBuyHistoryRvAdatpter.setProductName(data.getTitle());
            nptBuyHistoryRvAdatpter.replaceData(allBuyerList);
        }else{
            buyer_history_ll.setVisibility(View.GONE);
            buyers_rv.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the stored detail onto the page in a fixed order: banner first, then price and type by
     * groupType, then status sections and countdown by groupTeamsStatus, then text fields and
     * pictures, and the buyer list last. Views that the matching branch does not touch keep
     * whatever an earlier call left in them.
     */
    private void setViewData() {
        if(null == data){
            return;
        }
        // Any running timer is cancelled first. Only statuses 2 and 3 start a new one, so every
        // other status leaves no timer running.
        if(null != countDownTimer){
            countDownTimer.cancel();
        }

        generaBannerData(data.getGoodsImages());

        // Server amounts are divided by 100 before formatting. For example, a unit price of 12345
        // is formatted from 123.45.
        double unitPrice = data.getUnitPrice();        //当前价格

        // replace swaps every '0' character in the template, not only a placeholder. With a single
        // 0 in the template, a level limit of 5 turns it into 5; any other 0 in the text would
        // change as well.
        pt_limit_condition_tv.setText(getString(R.string.pt_limite_user_level).replace("0", "" + data.getLevelLimit()));

        String productType = "";
        // groupType values 0 to 5 each choose a unit word, type label, icon and price layout. Any
        // other value leaves productType empty, so the unit reads just "/".
        int groupType = data.getGroupType();
        if(groupType == 0){
            productType = getString(R.string.package_unit);
            pt_type_tv.setText(getString(R.string.pt_random_kabao));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_pinbao_1);
            now_price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice / 100));
            pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100));
            now_buy_desc_tv.setText(getString(R.string.pt_now_buy));
            pt_total_count_tv.setText(getString(R.string.pt_total_count_text).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if(groupType == 1){
            productType = getString(R.string.box_unit);
            pt_type_tv.setText(getString(R.string.pt_random_kahe));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_pinhe_1);
            now_price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice / 100));
            pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100));
            now_buy_desc_tv.setText(getString(R.string.pt_now_buy));
            pt_total_count_tv.setText(getString(R.string.pt_total_count_text).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if(groupType == 2){
            // Type 2 shows a min-max range from groupPriceScopeBean instead of the unit price. For
            // example, 1000 and 5000 are formatted from 10 and 50 and joined with "-". Without a
            // range bean, both price views keep their previous text. Smaller text sizes make room
            // for the range.
            productType = getString(R.string.group_unit);
            pt_type_tv.setText(getString(R.string.zudui));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_zudui_1);
            now_buy_desc_tv.setText(getString(R.string.go_zudui));

            if(null != groupPriceScopeBean){
                double minPrice = groupPriceScopeBean.getMinPrice();
                double maxPrice = groupPriceScopeBean.getMaxPrice();
                now_price_tv.setText(StringUtils.formatPriceTo2Decimal(minPrice / 100) + "-" + StringUtils.formatPriceTo2Decimal(maxPrice / 100));
                pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(minPrice / 100) + "-" + StringUtils.formatPriceTo2Decimal(maxPrice / 100));
            }
            pt_total_count_tv.setText(getString(R.string.pt_zudui_total_count).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Only this branch sets the unit text size, so it stays at 15sp if a later reload
            // returns a different type.
            price_unit_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }else if(groupType == 3){
            productType = getString(R.string.dui_unit);
            pt_type_tv.setText(getString(R.string.pt_random_qiudui));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_pindui_1);
            now_price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice / 100));
            pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100));
            now_buy_desc_tv.setText(getString(R.string.pt_now_buy));
            pt_total_count_tv.setText(getString(R.string.pt_total_count_text).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if(groupType == 4){
            productType = getString(R.string.fen_unit);
            pt_type_tv.setText(getString(R.string.pt_random_qy));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_qiuyuan);
            now_price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice / 100));
            pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100));
            now_buy_desc_tv.setText(getString(R.string.pt_now_buy));
            pt_total_count_tv.setText(getString(R.string.pt_total_count_text).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }else if(groupType == 5){
            productType = getString(R.string.fen_unit);
            pt_type_tv.setText(getString(R.string.pt_random_kz));
            pt_type_iv.setBackgroundResource(R.mipmap.n_pt_kazhong);
            now_price_tv.setText(StringUtils.formatPriceTo2Decimal(unitPrice / 100));
            pt_now_buy_price_tv.setText(getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(data.getUnitPrice() / 100));
            now_buy_desc_tv.setText(getString(R.string.pt_now_buy));
            pt_total_count_tv.setText(getString(R.string.pt_total_count_text).replace("0", "" + data.getQuantity()));
            now_price_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        String groupSellNo = data.getGroupSellNo();
        // A non-empty sell number that does not contain "TCTN" replaces the type label set above.
        // A number that does contain it keeps the label.
        if(!TextUtils.isEmpty(groupSellNo) && !groupSellNo.contains("TCTN")){
            pt_type_tv.setText(groupSellNo);
        }

        price_unit_tv.setText("/" + productType);

        // nowTime is the server's clock. startCountDownTime falls back to the device clock only
        // when this string is empty.
        String nowTime = data.getNowTime();
        int groupTeamsStatus = data.getGroupTeamsStatus();
        // Only statuses 2, 3 and 4 change the status sections. Any other value leaves visibility
        // and button states as an earlier call set them.
        if(2 == groupTeamsStatus){         //预售时间
            buyer_history_ll.setVisibility(View.GONE);
            pt_downtime_going_rl.setVisibility(View.GONE);
            pt_downtime_end_rl.setVisibility(View.GONE);
            wait_sale_time_rl.setVisibility(View.VISIBLE);
            now_buy_desc_tv.setVisibility(View.GONE);
            wait_or_end_sale_tv.setVisibility(View.VISIBLE);
            purchasegoup_count_tv.setVisibility(View.GONE);
            wait_or_end_sale_tv.setText(getString(R.string.pt_wait_sale));
            invite_ll.setSelected(false);
            pt_now_buy_ll.setEnabled(false);
            // Pre-sale counts down to the on-sale time in the wait_sale digit views.
            startCountDownTime(data.getOnSaleTime(),nowTime,true);
        }else if(3 == groupTeamsStatus){    //拼团中
            buyer_history_ll.setVisibility(View.VISIBLE);
            pt_downtime_going_rl.setVisibility(View.VISIBLE);
            pt_downtime_end_rl.setVisibility(View.GONE);
            wait_sale_time_rl.setVisibility(View.GONE);
            now_buy_desc_tv.setVisibility(View.VISIBLE);
            wait_or_end_sale_tv.setVisibility(View.GONE);
            wait_or_end_sale_tv.setText("");
            invite_ll.setSelected(true);
            pt_now_buy_ll.setEnabled(true);

            // Without a range bean the unpaid count falls back to 0, which hides the hint.
            int noPayCount = null != groupPriceScopeBean ? groupPriceScopeBean.getNoPayCount() : 0;
            if(noPayCount > 0){
                purchasegoup_count_tv.setVisibility(View.VISIBLE);
                purchasegoup_count_tv.setText(getString(R.string.n_purchasegroup_count).replace("0",""+noPayCount));
            }else{
                purchasegoup_count_tv.setVisibility(View.GONE);
            }
            // A running group counts down to the due time in the day, hour, minute and second
            // views.
            startCountDownTime(data.getDueTime(),nowTime,false);

        }else if(4 == groupTeamsStatus ){          //已结束
            buyer_history_ll.setVisibility(View.GONE);
            pt_downtime_going_rl.setVisibility(View.GONE);
            pt_downtime_end_rl.setVisibility(View.VISIBLE);
            now_buy_desc_tv.setVisibility(View.GONE);
            wait_or_end_sale_tv.setVisibility(View.VISIBLE);
            purchasegoup_count_tv.setVisibility(View.GONE);
            wait_or_end_sale_tv.setText(getString(R.string.already_end));
            invite_ll.setSelected(false);
            // The ended state also makes the invite area unclickable and sets the
            // running-countdown digits to 0, since no timer is started for it.
            invite_ll.setClickable(false);
            pt_now_buy_ll.setEnabled(false);
            wait_sale_time_rl.setVisibility(View.GONE);
            day_tv.setText("0");
            hour_tv.setText("0");
            minutes_tv.setText("0");
            second_tv.setText("0");
        }
        card_title_tv.setText(data.getTitle());

        String released = data.getReleased();
        String vendor = data.getVendor();
        String bubble = data.getBubble();
        // Each optional attribute row is hidden when its value is empty or is the literal text
        // "null", which is treated the same as a missing value.
        if(!TextUtils.isEmpty(released) && !"null".equalsIgnoreCase(released)){
            publish_time_ll.setVisibility(View.VISIBLE);
            publish_year_tv.setText(data.getReleased());
        }else{
            publish_time_ll.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(vendor) && !"null".equalsIgnoreCase(vendor)){
            manufacturer_ll.setVisibility(View.VISIBLE);
            changshang_tv.setText(data.getVendor());
        }else{
            manufacturer_ll.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bubble) && !"null".equalsIgnoreCase(bubble)){
            series_ll.setVisibility(View.VISIBLE);
            xilieming_tv.setText(data.getBubble());
        }else{
            series_ll.setVisibility(View.GONE);
        }
        pt_code_tv.setText(data.getGroupNo());
        start_sale_time_tv.setText(data.getOnSaleTime());
        // Remaining places = quantity − currentNumber. For example, 10 and 3 show 7 over "/10".
        // The branches below override this: pre-sale shows the full quantity and the ended state
        // shows 0.
        jion_people_num_tv.setText(String.valueOf(data.getQuantity()- data.getCurrentNumber()));
        if(2 == groupTeamsStatus){         //预售中
            jion_people_num_tv.setText(String.valueOf(data.getQuantity()));
        }else if(3 == groupTeamsStatus){   //拼团中
            String joinCount = String.valueOf(data.getQuantity()- data.getCurrentNumber());
            jion_people_num_tv.setText(joinCount);
        }else if(4 == groupTeamsStatus){   //已结束
            jion_people_num_tv.setText("0");
        }
        total_need_people_num_tv.setText("/" + data.getQuantity());
        glideLoadUtils.glideLoad(context,data.getAccountPic(),shop_avatar_icv,R.mipmap.avatar);
        shop_name_tv.setText(data.getAccountName());
        complete_pt_count_tv.setText(getString(R.string.pt_shop_finish_num).replace("0","" + data.getFrequency()));

        wechat_code_tv.setText(data.getWeChatNo());
        tiktok_code_tv.setText(data.getTikTokNo());

        refreshProductDetailPics(data.getProductImages());

        play_rule_tv.setText(data.getPlayRule());

        //设置购买历史视图数据
        setBuyHistoryViewData();
    }

    /**
     * Picks the progress caption. Status 4 shows the finished text whatever the type; otherwise
     * type 2 gets the team wording and every other type the group-buy wording. Nothing is set
     * while data is null.
     */
    private void setBuyProgressDesc() {
        if(null != data){
            int groupTeamsStatus = data.getGroupTeamsStatus();
            int groupType = data.getGroupType();
            if(groupTeamsStatus == 4){
                pingou_desc_tv.setText(getString(R.string.pt_already_finish));
            }else{
                if(groupType == 2){
                    pingou_desc_tv.setText(getString(R.string.doing_zudui));
                }else{
                    pingou_desc_tv.setText(getString(R.string.doing_pingou));
                }
            }
        }
    }

    /**
     * Builds each contact line as label, space, number and space, then highlights from just after
     * the first full-width colon "：" to the end. Without such a colon, indexOf returns -1 and the
     * highlight starts at 0, covering the whole line. It reads data with no null check, so a
     * detail must already be loaded.
     */
    private void setWechatAndTiktokNo() {
        String wechatPre = getString(R.string.wechat_with_point) + " ";
        String wechatSuffix = data.getWeChatNo()+" ";
        String wechatStr = wechatPre + wechatSuffix;
        SpannableString wechatNoSpan = new SpannableString(wechatStr);
        wechatNoSpan.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.content_bg_argb)), wechatStr.indexOf("：") + 1, wechatStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        wechat_code_tv.setText(wechatNoSpan);

        String tiktokPre = getString(R.string.tiktok_with_point) + " ";
        String tiktokSuffix = data.getTikTokNo()+" ";
        String tiktokStr = tiktokPre + tiktokSuffix;
        SpannableString tiktokNoSpan = new SpannableString(tiktokStr);
        tiktokNoSpan.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.content_bg_argb)), tiktokStr.indexOf("：") + 1, tiktokStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tiktok_code_tv.setText(tiktokNoSpan);
    }

    /**
     * Takes the current time from the server string when there is one, subtracts the request
     * duration, and then either zeroes the matching digits at once or starts a one-second timer.
     * isWaitSale chooses between the pre-sale digit views and the running-group ones.
     */
    private void startCountDownTime(String endTime, String nowtTime, final boolean isWaitSale) {
        if(null != countDownTimer){
            countDownTimer.cancel();
        }
        long endLongTime = DateUtils.parseTimeToLong2(endTime);
        long nowLongTime = System.currentTimeMillis();
        if(!TextUtils.isEmpty(nowtTime)){
            nowLongTime = DateUtils.parseTimeToLong2(nowtTime);
        }

        // For example, an end of 12:00:00, a server time of 11:59:00 and a 400 ms request leave
        // 59600 ms to count down.
        long remainTime = endLongTime - nowLongTime - networkConsumeTime;

        // If the deadline has already passed, or the request time used up what was left, the
        // digits show zeros and no timer starts, so no automatic reload follows either.
        if(endLongTime <= nowLongTime || remainTime <= 0){
            if(isWaitSale){
                wait_sale_day_tv.setText("0");
                wait_sale_hour_tv.setText("0");
                wait_sale_minutes_tv.setText("0");
                wait_sale_second_tv.setText("0");
            }else{
                day_tv.setText("0");
                hour_tv.setText("0");
                minutes_tv.setText("0");
                second_tv.setText("0");
            }
            return;
        }
        countDownTimer = new CountDownTimer(remainTime,1000) {
            @Override
            public void onTick(long l) {
                DateUtils.formartTimestamp(l);
                // The returned list is read by index 0 to 3 as day, hour, minute and second text.
                List<String> hmss = DateUtils.formartMillToTime3(l);

                if(isWaitSale){
                    wait_sale_day_tv.setText(hmss.get(0));
                    wait_sale_hour_tv.setText(hmss.get(1));
                    wait_sale_minutes_tv.setText(hmss.get(2));
                    wait_sale_second_tv.setText(hmss.get(3));
                }else{
                    day_tv.setText(hmss.get(0));
                    hour_tv.setText(hmss.get(1));
                    minutes_tv.setText(hmss.get(2));
                    second_tv.setText(hmss.get(3));
                }
            }

            @Override
            public void onFinish() {
                //重新请求接口，更新页面数据
                getData();

                // The last onTick can still show about a second left, so the digits are zeroed
                // explicitly here. The getData call above reloads the page, and its setViewData
                // replaces this timer if the new status needs one.
                if(isWaitSale){
                    wait_sale_day_tv.setText("0");
                    wait_sale_hour_tv.setText("0");
                    wait_sale_minutes_tv.setText("0");
                    wait_sale_second_tv.setText("0");
                }else{
                    day_tv.setText("0");
                    hour_tv.setText("0");
                    minutes_tv.setText("0");
                    second_tv.setText("0");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Splits the comma-separated URL string into the picture list. The adapter is created on first
     * use and has its contents replaced afterwards. An empty string leaves the list as it was.
     */
    private void refreshProductDetailPics(String productPics){
        if(!TextUtils.isEmpty(productPics)){
            List<String> pics = new ArrayList<>();
            if(productPics.contains(",")){
                String arrays[] = productPics.split(",");
                for(int j=0;j<arrays.length;j++){
                    pics.add(arrays[j]);
                }
            }else{
                pics.add(productPics);
            }
            if(pics.size() > 0){
                if (null == smProductPicLvAdatper) {
                    smProductPicLvAdatper = new SMProductPicLvAdatper(context,R.layout.item_lv_sm_detail_product_pic, pics);
                    pic_listview.setAdapter(smProductPicLvAdatper);
                } else {
                    smProductPicLvAdatper.replaceAll(pics);
                }
            }
        }
    }

    private void setViewListener() {
        // Load-more is turned off. Pull-to-refresh just calls getData, and getData's onFinish ends
        // the refresh animation.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        back_ibtn.setOnClickListener(this);
        collection_ibtn.setOnClickListener(this);
        share_ibtn.setOnClickListener(this);
        invite_ll.setOnClickListener(this);
        pt_plays_desc_rl.setOnClickListener(this);
        link_rl.setOnClickListener(this);
        pt_now_buy_ll.setOnClickListener(this);
        wechat_qrcode_iv.setOnClickListener(this);
        tiktok_qrcode_iv.setOnClickListener(this);
        wechat_code_tv.setOnLongClickListener(this);
        tiktok_code_tv.setOnLongClickListener(this);
        contact_kefu_ll.setOnClickListener(this);
        qr_code_rl.setOnClickListener(this);
        card_pic_iv.setOnClickListener(this);
        pt_type_icon_ibtn.setOnClickListener(this);
        my_card_secret_ll.setOnClickListener(this);

        //绑定产品图片列表的点击事件侦听器
        pic_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row index becomes the preview's start position. Rows and preview are
                // both built from the same product image string, so the positions line up.
                previewPicutres(i,data.getProductImages());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every handler that reads the detail checks it first, because taps can arrive before the
        // first load finishes.
        switch(view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.card_pic_iv:
                if(null != data){
                    previewPicutres(0,"");
                }
                break;
            case R.id.contact_kefu_ll:
                //需要校验卖家信息完整性
                if(null != data){
                    String sellerUserId = data.getAccountId();
                    String sellerName = data.getAccountName();
                    // Chat opens only for a seller id that is non-empty and not "null". The
                    // product message is sent first, but chat opens without waiting for that send
                    // to finish.
                    if(!TextUtils.isEmpty(sellerUserId) && !"null".equalsIgnoreCase(sellerUserId)){
                        //向卖家发送商品自定义消息
                        sendMessage2ShoppingPTServer();

                        Bundle bundle = new Bundle();
                        // The extras bundle carries type 16 and the seller name for the
                        // conversation screen.
                        bundle.putInt("type",16);
                        bundle.putString("target_username",sellerName);
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, sellerUserId, bundle);
                    }
                }
                break;
            case R.id.invite_ll:
            case R.id.share_ibtn:
                // Invite and share both require login. Without it, the login screen opens and the
                // click ends there.
                if(!myApplication.isUserIsLogin()){
                    jumpLogin();
                    return;
                }
                if(null != data){
                    showSharePopupwindow();
                }
                break;
            case R.id.link_rl:
                if(null != data){
                    String nameListUri = data.getNameListUri();
                    // A usable name-list link opens in the web view with type -2; otherwise a
                    // toast reports that there is no name list.
                    if(!TextUtils.isEmpty(nameListUri) && !"null".equalsIgnoreCase(nameListUri)){
                        Intent intent = new Intent(context,WebviewShowDetailAct.class);
                        intent.putExtra("web_url",data.getNameListUri());
                        intent.putExtra("type",-2);
                        startActivity(intent);
                    }else{
                        ToastUtils.show(context,getString(R.string.no_name_bills));
                    }
                }
                break;
            case R.id.my_card_secret_ll:
                if(null == data){
                    return;
                }
                int groupId = data.getId();
                Intent intent = new Intent(context,NPTCardSecreteListAct.class);
                intent.putExtra("is_from_pt_detail",true);
                intent.putExtra("group_id",groupId);
                startActivity(intent);
                break;
            case R.id.pt_now_buy_ll:
                // Buying requires login as well, and goBuy then chooses the path by group type.
                if(!myApplication.isUserIsLogin()){
                    jumpLogin();
                    return;
                }
                goBuy();
                break;
            case R.id.pt_plays_desc_rl:
                // Each tap toggles the rule text and swaps the arrow icon to match.
                if(play_rule_tv.getVisibility() == View.VISIBLE){
                    play_rule_tv.setVisibility(View.GONE);
                    play_way_arrow_ibtn.setBackgroundResource(R.mipmap.n_arrow_righ_black);
                }else{
                    play_rule_tv.setVisibility(View.VISIBLE);
                    play_way_arrow_ibtn.setBackgroundResource(R.mipmap.n_arrow_up_black);
                }
                break;
            case R.id.pt_type_icon_ibtn:
                if(null != data){
                    showPTTypeExplainDialog(data.getRemark());
                }

                break;
            case R.id.qr_code_rl:
                if(null != data){
                    // Opens the QR-code dialog with the whole detail and mode 1, under the tag
                    // "wechat_code".
                    PTQRCodeDialogFrag.newInstance(data,1).show(getSupportFragmentManager(),"wechat_code");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the remark in a bottom sheet three quarters of the screen high, for example 1440 px on
     * a 1920 px screen. An empty remark shows the no-remark view instead. The local play_rule_tv
     * belongs to the inflated sheet and hides the activity field of the same name.
     */
    private void showPTTypeExplainDialog(String remark) {
        View inflate = View.inflate(context, R.layout.dialog_pt_type_explain_layout, null);
        LinearLayout remark_ll = (LinearLayout) inflate.findViewById(R.id.remark_ll);
        LinearLayout no_remark_ll = (LinearLayout) inflate.findViewById(R.id.no_remark_ll);
        ImageButton cancel_ibtn = (ImageButton) inflate.findViewById(R.id.cancel_ibtn);
        TextView play_rule_tv = (TextView) inflate.findViewById(R.id.play_rule_tv);
        if(!TextUtils.isEmpty(remark)){
            remark_ll.setVisibility(View.VISIBLE);
            no_remark_ll.setVisibility(View.GONE);
            play_rule_tv.setText(remark);
        }else{
            remark_ll.setVisibility(View.GONE);
            no_remark_ll.setVisibility(View.VISIBLE);
        }

        //在底部popupwindow中显示
        int sceenHeight = DensityUtil.getSceenHeight(context);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, sceenHeight * 3 / 4)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        // Cancel closes whatever popWindow refers to when it is tapped.
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dissmiss();
            }
        });
    }

    /**
     * Opens the picture preview for a comma-separated URL string, starting at the given index.
     * Nothing happens for an empty string. The index is passed on unchanged, so it must match the
     * order of the split.
     */
    private void previewPicutres(int position,String productPics){
        if(!TextUtils.isEmpty(productPics)){
            ArrayList<String> pics = new ArrayList<>();
            if(productPics.contains(",")){
                String arrays[] = productPics.split(",");
                for(int j=0;j<arrays.length;j++){
                    pics.add(arrays[j]);
                }
            }else{
                pics.add(productPics);
            }
            if(pics.size() > 0){
                Intent intent = new Intent(context,PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data",pics);
                intent.putExtra("position",position);
                startActivity(intent);
            }
        }
    }

    /**
     * Sends a custom product card to the seller. The price range is 0.00 to 0.00 unless the range
     * bean is loaded. The picture is the show image, or the raw goods-image string when the show
     * image is empty or "null". Success and failure are only logged, and only in debug builds.
     */
    private void sendMessage2ShoppingPTServer() {

        double minPrice = 0.00;
        double maxPrice = 0.00;
        if(null != groupPriceScopeBean){
            minPrice = groupPriceScopeBean.getMinPrice();
            maxPrice = groupPriceScopeBean.getMaxPrice();
        }

        if(null != data){
            String pic = "";
            if(!TextUtils.isEmpty(data.getShowImage()) && !"null".equalsIgnoreCase(data.getShowImage())){
                pic = data.getShowImage();
            }else{
                pic = data.getGoodsImages();
            }
            CustomShopMallPTMsg msg = new CustomShopMallPTMsg(pic,data.getAccountName(),data.getAccountPic(), data.getTitle(),data.getId(),data.getGroupType(),data.getUnitPrice(), minPrice, maxPrice);
            RongIM.getInstance().sendMessage(
                    Conversation.ConversationType.PRIVATE,
                    data.getAccountId(), msg,
                    "",
                    "",
                    new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            if(myApplication.isDebug()){
                                Log.e(TAG,"向商城拼团客服发送商品消息成功！");
                            }
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if(myApplication.isDebug()){
                                Log.e(TAG,"向商城拼团客服发送商品消息失败！"+errorCode);
                            }
                        }
                    });
        }

    }


    /**
     * Team purchases (type 2) first load the available teams, and the user picks one in a dialog.
     * Every other type goes straight to order creation with the stored detail.
     */
    private void goBuy() {
        if(null != data){
            int groupTeamsStatus = data.getGroupTeamsStatus();
            int groupType = data.getGroupType();
            if(groupType == 2){      //组队 进入选择队伍的dialog弹窗
                requestBallTeamData();
            }else{
                if(groupType == 0 && groupTeamsStatus == 3){
                    jumpGenerOrderAct();
                }else{
                    jumpGenerOrderAct();
                }
            }
        }
    }

    /**
     * Hands the whole detail object to the order screen under the extra "data".
     */
    private void jumpGenerOrderAct() {
        if(null != data){
            Intent intent = new Intent(context,PTGenerateOrderAct.class);
            intent.putExtra("data",data);
            startActivity(intent);
        }
    }

    /**
     * Request code 135 links the result to onActivityResult, which posts the login-success event
     * and calls initUserData.
     */
    private void jumpLogin() {
        Intent intent = new Intent(context, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_force_login",true);
        startActivityForResult(intent,135);
    }

    /**
     * Posts user id, token and group id, tagged with this activity. On code 1 the body is parsed
     * with Gson into the range bean and the detail, and setViewData repaints the page. Any other
     * code shows the server's msg. Malformed JSON is only logged.
     */
    private void getData() {
        PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/groupPurchase/getPurchaseDetails").tag(this)
                .params("userId", userId).params("token", token)
                .params("groupId", productId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Marks the start of the request so onSuccess can measure how long it took.
                networkStartTime = System.currentTimeMillis();
                if(null != kProgressHUD && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                networkEndTime = System.currentTimeMillis();
                // The request time is measured before setViewData runs, so startCountDownTime can
                // subtract it from the remaining time.
                networkConsumeTime = networkEndTime - networkStartTime;

                String resultStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int code = jsonObject.getInt("code");
                    if(code == 1){
                        PTDetailInfo pTDetailInfo = GsonUtils.getInstance().fromJson(resultStr, PTDetailInfo.class);
                        if(null != pTDetailInfo){
                            if(null != pTDetailInfo.getContent()){
                                groupPriceScopeBean = pTDetailInfo.getContent();
                            }
                            if(null != pTDetailInfo.getData()){
                                data = pTDetailInfo.getData();
                                setViewData();
                            }
                        }
                    }else{
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context,msg);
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
                kProgressHUD.dismiss();
                refresh.finishRefresh();
                // Cleared after each request, so a measured delay is applied only with the
                // response it belongs to.
                networkConsumeTime = 0;
            }
        });
    }


    @Override
    public boolean onLongClick(View view) {
        // Long-pressing either contact line copies the raw number, without the label or the
        // trailing space.
        switch(view.getId()){
            case R.id.wechat_code_tv:
                if(null != data){
                    copyToClipboard(data.getWeChatNo());
                }
                break;
            case R.id.tiktok_code_tv:
                if(null != data){
                    copyToClipboard(data.getTikTokNo());
                }
                break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    /**
     * The parameter named data hides the detail field; here it is only the text to copy.
     */
    private void copyToClipboard(String data) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label",data));
        ToastUtils.showCenter(context,context.getString(R.string.already_copy));
    }




    /**
     * Fetches the user's level into userLevel. When isJump is true and a loaded detail has a level
     * limit above that level, it opens order creation. onCreate passes false, so there it only
     * stores the level.
     */
    private void getUserlevel(final boolean isJump) {
        PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/user/get/info").params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(null != kProgressHUD && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if(code == 1){
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        userLevel = user.getInt("level");

                        // Every condition must hold, including a loaded detail, before the order
                        // screen opens.
                        if(null != SMPinTuanCommonDetailAct.this.data && SMPinTuanCommonDetailAct.this.data.getLevelLimit() > userLevel && isJump){
                            jumpGenerOrderAct();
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
                kProgressHUD.dismiss();
            }
        });
    }



    /**
     * The share buttons are wired by handelSharePopupwindowLogic before the popup is built. The
     * popup is anchored to the bottom of the refresh layout.
     */
    private void showSharePopupwindow() {
        View contentView = View.inflate(context,R.layout.popupwindow_share_layout,null);
        handelSharePopupwindowLogic(contentView);
        //show the popupwindow.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(refresh,Gravity.BOTTOM,0,0);
    }

    /**
     * Wires the share sheet only when a detail is loaded; otherwise the buttons have no listeners.
     * All buttons, cancel included, share one listener, which dismisses the popup after handling
     * the tapped target.
     */
    private void handelSharePopupwindowLogic(View contentView) {
        if(null != data){

            View.OnClickListener mOnClickListener;
            // The link carries the group id twice, as groupId and shareId, plus type 9. Outbound
            // shares and the copied link append "&isShare=true"; the in-app group share uses the
            // link without it.
            final String url = "http://api.example/buytogether.html?groupId="+data.getId()+"&shareId="+data.getId()+"&type=9";

            mOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager cm;
                    switch(view.getId()){
                        case R.id.share_to_group_ll:

                            if(null != data){
                                String imgUrl = "";
                                String productImages = data.getGoodsImages();
                                // The card picture is the first goods image, or empty when the
                                // string is empty or "null".
                                if(!TextUtils.isEmpty(productImages) && !"null".equalsIgnoreCase(productImages)){
                                    if(productImages.contains(",")){
                                        String arrays[] = productImages.split(",");
                                        if(null != arrays && arrays.length > 0){
                                            imgUrl = arrays[0];
                                        }
                                    }else{
                                        imgUrl = productImages;
                                    }
                                }

                                //跳转到群组列表页面进行分享
                                Intent intent = new Intent(context,KLMyGroupListAct.class);
                                intent.putExtra("data",new TCShareLinkToGroupMessage(data.getId(),data.getTitle(),data.getTitle(),url,imgUrl, TradeShareTypeEnums.SM_PT.getTypeValue()));
                                startActivity(intent);
                            }
                            break;
                        case R.id.wechat_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN,data.getTitle(),data.getTitle(),url);
                            break;
                        case R.id.friend_circel_share_ll:
                            goShare(SHARE_MEDIA.WEIXIN_CIRCLE,data.getTitle(),data.getTitle(),url);
                            break;
                        case R.id.qq_share_ll:
                            goShare(SHARE_MEDIA.QQ,data.getTitle(),data.getTitle(),url);
                            break;
                        case R.id.webo_share_ll:
                            // Weibo sharing is attempted only when the app is installed; otherwise
                            // a long toast tells the user.
                            boolean installSina = UMShareAPI.get(context).isInstall(SMPinTuanCommonDetailAct.this, SHARE_MEDIA.SINA);
                            if(installSina){
                                goShare(SHARE_MEDIA.SINA,data.getTitle(),data.getTitle(),url);
                            }else{
                                ToastUtils.showForLong(context,getString(R.string.uninstall_webo_app));
                            }
                            break;
                        case R.id.copy_link_ll:
                            cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData textCd = ClipData.newPlainText("Label", url+"&isShare=true");
                            cm.setPrimaryClip(textCd);
                            ToastUtils.show(context,context.getString(R.string.already_copy));
                            break;
                    }

                    if(null != popWindow){
                        popWindow.dissmiss();
                    }
                }
            };

            LinearLayout share_to_group_ll = (LinearLayout) contentView.findViewById(R.id.share_to_group_ll);
            share_to_group_ll.setVisibility(View.VISIBLE);
            share_to_group_ll.setOnClickListener(mOnClickListener);
            contentView.findViewById(R.id.wechat_share_ll).setOnClickListener(mOnClickListener);
            contentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(mOnClickListener);
            contentView.findViewById(R.id.qq_share_ll).setOnClickListener(mOnClickListener);
            contentView.findViewById(R.id.webo_share_ll).setOnClickListener(mOnClickListener);
            contentView.findViewById(R.id.copy_link_ll).setOnClickListener(mOnClickListener);

            // Cancel matches no case in the switch, so a tap on it only dismisses the popup.
            contentView.findViewById(R.id.cancel_btn).setOnClickListener(mOnClickListener);
        }
    }



    /**
     * Shares through the social SDK. Weibo gets plain text (app name in brackets, title, newline,
     * link), with the logo and first product image attached when there is one. Every other
     * platform gets a web card with title, description and a thumbnail, which is the first product
     * image or else the app icon. The progress HUD appears only for WeChat and is hidden on every
     * outcome.
     */
    public void goShare(final SHARE_MEDIA shareMedia, final String title, final String description, final String  url){

        ShareAction shareAction = new ShareAction(this).setPlatform(shareMedia).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if(shareMedia == SHARE_MEDIA.WEIXIN && null != kProgressHUD && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtils.show(context,getString(R.string.share_success));
                dismissDialog(share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtils.show(context,getString(R.string.share_failure));
                dismissDialog(share_media);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show(context,getString(R.string.share_cancel));
                dismissDialog(share_media);
            }
        });
        if(shareMedia == SHARE_MEDIA.SINA){
            // For example, a title T and link L give "【app name】T", a newline, then L followed by
            // "&isShare=true".
            String sinaText = "【"+getString(R.string.app_name)+"】"+title +"\n"+url+"&isShare=true";
            String shareImageUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(shareImageUrl)){
                UMImage shareImage = new UMImage(SMPinTuanCommonDetailAct.this,shareImageUrl);
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，适合普通很大的图
                UMImage logoImage = new UMImage(SMPinTuanCommonDetailAct.this, R.mipmap.app_icon2);
                UMImage[] mediaList = {logoImage, shareImage};
                shareAction.withMedias(mediaList);
            }
            shareAction.withText(sinaText);
        }else {
            UMWeb web = new UMWeb(url+"&isShare=true");
            web.setTitle(title);

            String shareImageUrl = getShareImageUrl();
            if(!TextUtils.isEmpty(shareImageUrl)){
                UMImage umImage = new UMImage(SMPinTuanCommonDetailAct.this, shareImageUrl);
                umImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，适合普通很大的图
                web.setThumb(umImage);
            }else{
                UMImage shareImage = new UMImage(SMPinTuanCommonDetailAct.this, R.mipmap.app_icon2);
                web.setThumb(shareImage);
            }

            web.setDescription(description);
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    /**
     * Hides the HUD if it is showing. Exceptions from dismissing are caught and logged.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if(null != kProgressHUD && kProgressHUD.isShowing()){
                kProgressHUD.dismiss();
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Returns the first entry of the comma-separated product images, so "a.jpg,b.jpg" gives
     * "a.jpg". It is empty when no detail or images are loaded. Note that this reads product
     * images, while the banner and the group share read goods images.
     */
    private String getShareImageUrl() {
        String imgUrl = "";
        if(null != data){
            String productImages = data.getProductImages();
            if(!TextUtils.isEmpty(productImages)){
                if(productImages.contains(",")){
                    String arrays[] = productImages.split(",");
                    if(null != arrays && arrays.length > 0){
                        imgUrl = arrays[0];
                    }
                }else{
                    imgUrl = productImages;
                }
            }
        }
        return imgUrl;
    }



    /**
     * Loads this group's teams and opens the team-selection dialog. The dialog info combines the
     * stored detail's ids and numbers, the response's min and max price, the picture (show image
     * or goods images) and the team list built by paseJson.
     */
    private void requestBallTeamData() {
        PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/groupPurchase/getOrganizeTeam").tag(this)
                .params("userId", userId).params("token", token)
                .params("groupId", productId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(null != kProgressHUD && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultStr);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if(code == 1){
                        JSONObject data = jsonObject.getJSONObject("data");
                        // paseJson parses the same body again. A missing groupNumbers array
                        // throws, which lands in the catch below, so no dialog appears.
                        List<PTBallTeamDialogInfo.BallTeamBean> ballTeamBeanList = paseJson(resultStr);
                        PTBallTeamDialogInfo ptBallTeamDialogInfo = new PTBallTeamDialogInfo();

                        if(null != SMPinTuanCommonDetailAct.this.data){
                            int groupId = SMPinTuanCommonDetailAct.this.data.getId();
                            int groupType = SMPinTuanCommonDetailAct.this.data.getGroupType();
                            String groupSellNo = SMPinTuanCommonDetailAct.this.data.getGroupSellNo();

                            ptBallTeamDialogInfo.setGroudId(groupId);
                            ptBallTeamDialogInfo.setGroupType(groupType);
                            ptBallTeamDialogInfo.setGroupSellNo(groupSellNo);
                            ptBallTeamDialogInfo.setMerchantId(SMPinTuanCommonDetailAct.this.data.getMerchantId());
                            ptBallTeamDialogInfo.setGroupNo(SMPinTuanCommonDetailAct.this.data.getGroupNo());
                        }

                        double minPrice = data.getDouble("minPrice");
                        double maxPrice = data.getDouble("maxPrice");
                        if(!TextUtils.isEmpty(SMPinTuanCommonDetailAct.this.data.getShowImage()) && !"null".equalsIgnoreCase(SMPinTuanCommonDetailAct.this.data.getShowImage())){
                            ptBallTeamDialogInfo.setCardPicUrl(SMPinTuanCommonDetailAct.this.data.getShowImage());
                        }else{
                            ptBallTeamDialogInfo.setCardPicUrl(SMPinTuanCommonDetailAct.this.data.getGoodsImages());
                        }
                        ptBallTeamDialogInfo.setCardTitle(SMPinTuanCommonDetailAct.this.data.getTitle());
                        ptBallTeamDialogInfo.setMinPrice(minPrice);
                        ptBallTeamDialogInfo.setMaxPrice(maxPrice);
                        ptBallTeamDialogInfo.setBallTeamBean(ballTeamBeanList);

                        PTSelectBallTeamDialogFrag ptSelectBallTeamDialogFrag = new PTSelectBallTeamDialogFrag();
                        ptSelectBallTeamDialogFrag.setMyArguments(ptBallTeamDialogInfo);

                        ptSelectBallTeamDialogFrag.show(getSupportFragmentManager(),"ballteam_tag");
                    }else{
                        ToastUtils.show(context,msg);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Turns each entry of data.groupNumbers into a team bean. cardNo becomes the title, isBuy 1
     * means sold, and isSplit and parentId default to -1 when absent. Missing required keys throw
     * JSONException to the caller.
     */
    private List<PTBallTeamDialogInfo.BallTeamBean> paseJson(String result) throws JSONException {
        List<PTBallTeamDialogInfo.BallTeamBean> allTeamList = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(result);
        JSONObject data = jsonObject.getJSONObject("data");
        if(null != data){
            JSONArray groupNumbers = data.getJSONArray("groupNumbers");
            for(int i=0;i<groupNumbers.length();i++){
                JSONObject oneTeam = groupNumbers.getJSONObject(i);
                int id = oneTeam.getInt("id");
                String cardNo = oneTeam.getString("cardNo");
                int isBuy = oneTeam.getInt("isBuy");
                double price = oneTeam.getDouble("price");
                int isSplit = oneTeam.optInt("isSplit",-1);
                int parentId = oneTeam.optInt("parentId",-1);
                PTBallTeamDialogInfo.BallTeamBean ballTeamBean = new PTBallTeamDialogInfo.BallTeamBean();
                ballTeamBean.setId(id);
                ballTeamBean.setTitle(cardNo);
                ballTeamBean.setSold(isBuy==1);
                ballTeamBean.setPrice(price);
                ballTeamBean.setIsSplit(isSplit);
                ballTeamBean.setParentId(parentId);

                allTeamList.add(ballTeamBean);
            }
        }
        return allTeamList;
    }


    /**
     * Rebuilds the banner list from a comma-separated string. An empty or "null" string leaves the
     * previous list and banner untouched.
     */
    private void generaBannerData(String topPics) {
        if(!TextUtils.isEmpty(topPics) && !"null".equalsIgnoreCase(topPics)){
            allBannerList.clear();
            if(topPics.contains(",")){
                String[] split = topPics.split(",");
                for(String s : split){
                    allBannerList.add(s);
                }
            }else{
                allBannerList.add(topPics);
            }

            if(allBannerList.size() > 0){
                setBannerData(allBannerList);
            }
        }
    }
    /**
     * Stops the banner, installs a new adapter with fit-center images and the custom indicator,
     * restarts it, and binds taps to open the preview at the tapped position.
     */
    private void setBannerData(List<String> bannerList) {
        if(null == bannerList || bannerList.size() <= 0){
            return;
        }

        if(null != banner) {
            banner.stop();
        }
        if(bannerList.size() > 0 ){
            //图片加载
            banner.setAdapter(new ImageAdapter(bannerList, ImageView.ScaleType.FIT_CENTER));

            //设置自定义指示器
            banner.setIndicator(indicator, false);
            banner.start();//开始轮播
            if(null != banner){
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Reads the current detail at tap time, so the preview follows the most
                        // recent load.
                        previewPicutres(position,SMPinTuanCommonDetailAct.this.data.getGoodsImages());
                    }
                });
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result for request 135 posts the login-success event and calls initUserData,
        // whatever the result code.
        if(requestCode == 135){
            LoginSuccessEMsg loginSuccessEMsg = new LoginSuccessEMsg(this,true);
            EventBus.getDefault().post(loginSuccessEMsg);

            initUserData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initUserData runs each time the page returns to the foreground. The banner restarts only
        // if images have been loaded, pairing with the stop in onStop.
        initUserData();

        if(null != banner && allBannerList.size() > 0){
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(null != banner){
            banner.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps the timer's onFinish from calling getData after the page is
        // destroyed. Unregistering is guarded because it must only happen when this activity is
        // registered.
        if(null != countDownTimer){
            countDownTimer.cancel();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        if(null != banner){
            banner.destroy();
        }
        super.onDestroy();
    }
}
