package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.TransFillSaleCardPhotosAdapter;
import com.peldero.cyzsportscard.adapter.TransFillinPopwindowLvAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.listener.MyTextWatcher;
import com.peldero.cyzsportscard.module.NTradeAuctionPriceInfo;
import com.peldero.cyzsportscard.module.NTradeBargainTypePriceInfo;
import com.peldero.cyzsportscard.module.TransSaleCardCacheInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.JsonBean;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GetJsonDataUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.YinHaoInputFilter;
import com.peldero.cyzsportscard.view.fragment.NTradeAuctionPriceDialogFrag;
import com.peldero.cyzsportscard.view.fragment.NTradeBargainPriceDialogFrag;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.lib.camerax.utils.DoubleUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Besides serving as the activity, it acts as the click handler for most form rows, the delete
 * callback of the photo grid adapter, the cancel listener of the progress HUD (cancelling the HUD
 * aborts the publish request) and the picture selector bridge, so camera results come back through
 * onSelectFinish.
 */
public class NTradePublishSaleCardAct2 extends BaseActivity implements
        View.OnClickListener, IDeletePicListener, DialogInterface.OnCancelListener,
        IBridgePictureBehavior {
    /**
     * Used only as the log tag for the error and debug messages written by this activity.
     */
    private final String TAG = "TransFISApplyCardAct";

    private RelativeLayout parent_rl;
    private TextView right_operate_two_tv, address_tv, upper_shelf_time_tv, up_shelf_desc_tv,
            copy_tv, valid_day_desc_tv,
            auto_refuse_price_tv, auto_agree_price_tv, guarantee_num_tv, trade_rule_tv,
            trade_agreement_tv, sale_way_and_price_tv, bargain_type_bean_tv, freight_tv;
    private EditText price_et;
    private LinearLayout price_ll, sale_card_address_ll, upper_shelf_time_ll, countdown_end_time_ll,
            sale_type_ll, auto_refuse_and_agree_ll, specail_area_ll;
    private RadioButton paimai_rbtn, yikoujia_rbtn, rate_rbtn, not_rate_rbtn, code_rbtn, not_code_rbtn;
    private RadioGroup sale_type_rg, is_rate_rg, is_havecode_rg;
    private TextView countdown_end_time_hint_tv, end_time_tv;
    private CheckBox agree_ch;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private GridView pic_gv;
    private TextView upload_max_count_tv;//添加时轮播图的限制数量

    /**
     * Caps the photo count in three places: the grid adapter's capacity, the free-slot count
     * passed to the pickers in handleLogic, and, with the length of the pic_keys array, the number
     * of files attached to the upload. The hint text in initView writes the digit 6 directly, so a
     * new value here also needs that text changed.
     */
    private final int MAX_SELECT_PIC_SIZE = 6;

    private TransFillSaleCardPhotosAdapter photosAdapter;//卡单轮播图adapter
    /**
     * alertDialog is reassigned by both the leave-editing dialog and the continue-publishing
     * dialog, so it only ever refers to the one shown most recently.
     */
    private AlertDialog alertDialog, firstBargainNoticeDialog, openPermissionDialog;
    private CountDownTimer firstBargainNoticeTimer;
    private MyApplication myApplication;
    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;//加载框
    private LinearLayout changshang_ll, xilie_select_ll,
            publish_year_select_ll, affiliated_team_lin;
    private CustomPopWindow popWindow;
    private TransFillinPopwindowLvAdapter popwindowLvAdapter;
    private TextView changshang_tv, affiliated_team_tv, xilie_tv, publish_year_tv;
    private boolean isAgreeRule;
    /**
     * Each list holds the data array of the last successful response for its level. The matching
     * select*Position field is an index into that list and is meaningful only while the list is
     * unchanged.
     */
    private List<TransCateTypeInfo.DataBean> manufatureList, publishYearList, xiliemingList, teamListZc, teamList;
    /**
     * A value of -1 means nothing is chosen. check() and the vendor and series rows test
     * selectedCardTypePosition against -1 before they let the user continue.
     */
    private int selectedCardTypePosition = -1, selectChangShangPosition = -1, selectXiLiePosition = -1,
            selectTeamPosition = -1, selectPublishYearPosition = -1;
    private EditText title_et, card_desc_et, total_code_et;
    /**
     * isFromApplyCardIhave comes from the "ihave" extra and isSaleEdit from "is_sale_edit".
     * isSetTradeEndTime is not read from the intent; the end-time text watcher sets it whenever
     * the end-time label becomes non-empty or empty.
     */
    private boolean isFromApplyCardIhave, isSaleEdit, isSetTradeEndTime;
    private Button confirm_publish_btn, add2store_btn;
    private TimePickerView pvTime;
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;//默认地址
    /**
     * Three parallel lists filled once by initJsonData: for province index i, options2Items.get(i)
     * holds its city names and options3Items.get(i).get(c) holds the areas of city c, which is the
     * shape the three-level options picker expects.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String province;//被选中的省
    private String area = "";
    private String city;//被选中的市
    private TransDetailInfo.ContentBean.SellTradingBean sellTrading;//待售的卡单信息
    /**
     * If the intent carries no "type" extra this stays 1, which addCommonParame matches against
     * neither 5 nor 4, so no trading-type or price parameters are sent. The sale-type radio group
     * and setViewData overwrite it with 4 or 5.
     */
    private int tradeFillCardType = 1;//卡单发布类型，5：竞拍，4：一口价
    private boolean isTeam;//所属球队显示或隐藏
    private String[] country_types;
    private int[] coutryTypeValues;
    private NTradeSelecLableTypeRvAdapter nCountTypeRvAdapter;//国内外版选择
    private RecyclerView card_type_rv, flaw_type_rv, valid_day_rv, special_area_rv, country_type_rv;
    /**
     * Sent as the "flag" parameter of the category, special-area, series lookup and publish
     * requests. Position 0 of the country list sets it to 1 and position 1 sets it to 2.
     */
    private int interOrExternalFlag = 1;//国内外版标记
    /**
     * Stays -1 until a flaw label is tapped or setViewData copies the stored value; check()
     * refuses to submit while it is below 1. The flaw list positions 0 to 3 map to the values 1 to
     * 4.
     */
    private int flawType = -1;//瑕疵类型
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter,//篮球、足球类型等
            specailAreaTypeRvAdapter,
            flawTypeRvAdapter,//卡单瑕疵类型
            validDayRvAdapter;//有效时间adapter

    private List<TransCateTypeInfo.DataBean> ballTypeList = new ArrayList<>();//卡单大类型
    private List<String> allBallTypeNameList = new ArrayList<>();
    private List<NTradeSpecialAreaInfo.DataBean> allSpecailAreaTypeList = new ArrayList<>();//总的卡单特殊区
    /**
     * tcAlbumPicList only records the paths that came back from the in-app album screen, while
     * allPicturesList is the list the grid adapter shows and the list the compression and upload
     * steps read.
     */
    private ArrayList<String> tcAlbumPicList = new ArrayList<>();//从相册页选择的图片路径
    private ArrayList<String> allPicturesList = new ArrayList<>();//所有已选择的本地图片路径
    private List<String> allFlawTypeList = new ArrayList<>();//所有的瑕疵类型
    private List<String> allValidDayList = new ArrayList<>();//卡单所有的有效天数
    private String teamName = "";

    private View code_info_ll;//卡单总卡编号布局

    private NTradeAuctionPriceInfo auctionPriceInfo;//竞拍卡单有关信息
    private NTradeBargainTypePriceInfo tradeBargainTypePriceInfo;//挂售有关信息
    /**
     * Created in onCreate as a synchronized list. It receives the local copies of the images
     * downloaded for an edit and is appended to allPicturesList once every download has finished.
     */
    private List<String> allEditPicList;//新增或编辑选中的图片

    /**
     * Holds the raw body of the team-list response. While it is empty, a tap on the team row
     * triggers a fresh request; once filled, the tap parses this cached body instead.
     */
    private String result = "";
    /**
     * Category ids that need a team. They are compared with the chosen top-level category id to
     * show the team row, and parseCateTypeJson uses them to split the team list into its two
     * parts.
     */
    int CBA = 534,
        ZC  = 535;
    /**
     * Set just before setViewData checks a code radio button in code, so the group's listener
     * skips that one change event and keeps the card code field and layout that setViewData fills
     * in.
     */
    private boolean isInterruptCardNoRGEvent;

    /**
     * These hold the text of the year, vendor and series picked in the popups and are used to
     * rebuild the title. teamValue records the team text chosen last.
     */
    private String changShang = "", xilie = "", publishTime = "",teamValue="";
    /**
     * Filled by the Luban callback with one file per input path; the count reaching the number of
     * input paths is how compressPhotos knows every picture is done.
     */
    private List<File> compressPicList = new ArrayList<>();
    /**
     * Becomes true after any successful publish, so confirming the leave dialog afterwards returns
     * RESULT_OK to the caller.
     */
    private boolean backIsNeedRefreshData;
    /**
     * Set right before compression starts. requestPublishCard turns it into the isStore parameter,
     * and the success handler uses it to choose the success dialog's wording.
     */
    private AddStoreOrPublishEnums storeOrPublishEnums;//添加到库存或立即上架

    /**
     * The picture selector delivers camera results here. They are forwarded under request code
     * 909, so onActivityResult handles them in its camera branch.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }


    /**
     * Called by EventBus on the main thread when the bargain-price dialog reports a result, and
     * called directly by initAuctionOrBargainData. It keeps the info object for the submit step,
     * shows the price and freight, and shows the auto-refuse and auto-agree prices only for
     * bargaining listings that have at least one of them above zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBargainTypePriceEventMsg(NTradeBargainTypePriceInfo tradeBargainTypePriceInfo) {
        if (tradeBargainTypePriceInfo != null) {
            this.tradeBargainTypePriceInfo = tradeBargainTypePriceInfo;
            double price = tradeBargainTypePriceInfo.getPrice();
            double freight = tradeBargainTypePriceInfo.getFreight();
            boolean isBargain = tradeBargainTypePriceInfo.isBargain();
            double autoRefusePrice = tradeBargainTypePriceInfo.getAutoRefusePrice();
            double autoAgreePrice = tradeBargainTypePriceInfo.getAutoAgreePrice();
            changePriceTextColor(price, freight, tradeBargainTypePriceInfo.getFreightStatus());
            if (isBargain) {
                // When bargaining is on but both auto prices are zero or below, this branch
                // changes nothing, so the row keeps whatever visibility it already had.
                if (autoRefusePrice > 0 || autoAgreePrice > 0) {
                    auto_refuse_and_agree_ll.setVisibility(View.VISIBLE);
                    if (autoRefusePrice > 0) {
                        auto_refuse_price_tv.setVisibility(View.VISIBLE);
                        // The prefix is the fullwidth yen sign, the same currency sign used for
                        // the price field.
                        auto_refuse_price_tv.setText(getText(R.string.auto_refuse_price) + " \uFFE5" + StringUtils.formatPriceTo2Decimal(autoRefusePrice));
                    }
                    if (autoAgreePrice > 0) {
                        auto_agree_price_tv.setVisibility(View.VISIBLE);
                        auto_agree_price_tv.setText(getText(R.string.auto_agree_price) + " \uFFE5" + StringUtils.formatPriceTo2Decimal(autoAgreePrice));
                    }
                }
            } else {
                auto_refuse_and_agree_ll.setVisibility(View.GONE);
                auto_refuse_price_tv.setText("");
                auto_agree_price_tv.setText("");
            }
            // The guarantee amount only belongs to auctions, so it is hidden whenever a bargain
            // price is applied.
            guarantee_num_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Called by EventBus on the main thread when the auction-price dialog reports a result, and
     * called directly by initAuctionOrBargainData. It keeps the info object for check() and
     * addCommonParame, shows the guarantee label and hides the bargain-only auto price row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshAuctionTypePriceEventMsg(NTradeAuctionPriceInfo auctionPriceInfo) {
        if (auctionPriceInfo != null) {
            this.auctionPriceInfo = auctionPriceInfo;
            guarantee_num_tv.setVisibility(View.VISIBLE);
            auto_refuse_and_agree_ll.setVisibility(View.GONE);
            changePriceTextColor(auctionPriceInfo.getPrice(), auctionPriceInfo.getFreight(), auctionPriceInfo.getFreightStatus());
            // Every '0' character in the template is replaced by the bean count. For example, with
            // one '0' placeholder and a count of 50 the label shows 50; a template with more zeros
            // would have each of them replaced.
            guarantee_num_tv.setText(getString(R.string.n_guarantee_bean_num).replace("0", auctionPriceInfo.getBeanNum() + ""));
        }
    }

    /**
     * 值改变以后，修改值的颜色
     *
     * @param price
     * @param freight
     * @param freightStatus //运费状态，1：到付
     */
    private void changePriceTextColor(double price, double freight, int freightStatus) {
        // Despite its name, this sets text and not colors. A price of zero or below clears both
        // the price and the freight. A freight of -1, which initAuctionOrBargainData uses for "not
        // filled in yet", shows the price with an empty freight. Otherwise the freight template is
        // filled: status 1 shows the pay-on-delivery text, and any other status shows the amount,
        // so a freight of 8 with status 0 has its '-' replaced by the formatted 8.
        if (price > 0) {
            if (freight > -1) {
                if (freightStatus == 1) {
                    String daofu = getString(R.string.daofu);
                    // The text replaced here is the yen sign followed by '-', so pay-on-delivery
                    // drops the currency sign, while the other branch keeps it and replaces only
                    // the '-'.
                    freight_tv.setText(getString(R.string.n_trade_freight).replace("\u00A5-", daofu));
                } else {
                    String freightValue = StringUtils.formatPriceTo2Decimal(freight);
                    freight_tv.setText(getString(R.string.n_trade_freight).replace("-", freightValue));
                }
                price_et.setText("\uFFE5" + StringUtils.formatPriceTo2Decimal(price));
            } else {
                price_et.setText("\uFFE5" + StringUtils.formatPriceTo2Decimal(price));
                freight_tv.setText("");
            }

        } else {
            price_et.setText("");
            freight_tv.setText("");
        }
    }

    /**
     * The order of steps matters. initView creates the adapters that setViewListener only attaches
     * to when they are non-null, and setViewData needs those listeners in place. The EventBus
     * registration comes last, because setViewData reaches the subscriber methods by direct calls
     * and not through the bus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_fill_in_sale_card2);
        // The initial capacity matches the photo limit. Download tasks append to this list one
        // after another as each one finishes.
        allEditPicList = Collections.synchronizedList(new ArrayList<String>(MAX_SELECT_PIC_SIZE));
        String[] flawTypes = getResources().getStringArray(R.array.flaw_types);
        String[] validDays = context.getResources().getStringArray(R.array.valid_days);
        country_types = context.getResources().getStringArray(R.array.country_types);
        coutryTypeValues = getResources().getIntArray(R.array.coutry_type_values);
        Intent intent = getIntent();
        tradeFillCardType = intent.getIntExtra("type", 1);
        isFromApplyCardIhave = intent.getBooleanExtra("ihave", false);
        isSaleEdit = intent.getBooleanExtra("is_sale_edit", false);
        // These copy base-class fields into this class's own fields of the same name, and the code
        // below uses only these copies.
        myApplication = super.myApplication;
        userInfo = myApplication.getUserInfo();

        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel, which aborts the publish request while it is in
        // flight.
        kProgressHUD.setCancellable(this);
        // The preference is written as true after a successful publish, so the agreement box
        // starts checked on later visits.
        isAgreeRule = (boolean) SPUtils.get(context, "trade_is_agree_rule", false);
        // The lists are cleared before the resource arrays are added, so each list holds its array
        // exactly once.
        if (allFlawTypeList != null && allFlawTypeList.size() > 0) {
            allFlawTypeList.clear();
        }
        allFlawTypeList.addAll(Arrays.asList(flawTypes));
        if (allValidDayList != null && allValidDayList.size() > 0) {
            allValidDayList.clear();
        }
        allValidDayList.addAll(Arrays.asList(validDays));
        initView();
        setViewListener();
        // Parses the bundled province file off the main thread. The address row only opens its
        // picker once the resulting lists are non-empty.
        GetAddrssDataTask addrssDataTask = new GetAddrssDataTask();
        addrssDataTask.execute();
        // Loads the guarantee rules quietly with no dialog, so the title and rule lines are
        // already stored in fields.
        requestGuaranteeRuleData(false);
        TransDetailInfo transDetailInfo = (TransDetailInfo) intent.getSerializableExtra("data");
        // Edit mode and an approved card fill the form from the passed TransDetailInfo, whose id
        // their publish sends. setViewData runs after setViewListener, so its changes made in code
        // reach the listeners.
        if (isSaleEdit || isFromApplyCardIhave) {
            if (transDetailInfo != null) {
                TransDetailInfo.ContentBean content = transDetailInfo.getContent();
                if (content != null) {
                    sellTrading = content.getSellTrading();
                    if (sellTrading != null) {
                        setViewData();
                    }
                }
            }
        }

        //请求球类大类型
        getData(1, false);

        //请求所属球队数据--用于编辑卡单
        requestCardTypeData(false);

        EventBus.getDefault().register(this);
        showFirstBargainPublishNoticeIfNeeded();
    }

    /**
     * 挂售类型第一次进入发布页时展示提示弹窗并三秒倒计时确认按钮。
     */
    private void showFirstBargainPublishNoticeIfNeeded() {
        // Only a new bargain-price listing gets this notice, and only once per installation. The
        // preference is written before the dialog appears, so the notice counts as shown even if
        // the user leaves without confirming.
        if (tradeFillCardType != 4 || isSaleEdit) {
            return;
        }
        boolean isShown = (boolean) SPUtils.get(context, "is_shown_first_bargain_publish_notice", false);
        if (isShown) {
            return;
        }

        SPUtils.put(context, "is_shown_first_bargain_publish_notice", true);
        View view = View.inflate(context, R.layout.dialog_first_bargain_publish_notice, null);
        TextView confirm_tv = view.findViewById(R.id.confirm_tv);
        // The confirm text starts at 3 to match the three-second timer started below.
        confirm_tv.setText(getString(R.string.confirm_with_countdown, 3));

        firstBargainNoticeDialog = new AlertDialog.Builder(context).setView(view).create();
        // The dialog cannot be dismissed by the back key or an outside touch until the timer's
        // onFinish makes it cancelable.
        firstBargainNoticeDialog.setCancelable(false);
        firstBargainNoticeDialog.setCanceledOnTouchOutside(false);
        firstBargainNoticeDialog.show();

        Window window = firstBargainNoticeDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = (int) getResources().getDimension(R.dimen.qb_px_291);
            window.setAttributes(attributes);
        }

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstBargainNoticeDialog != null) {
                    firstBargainNoticeDialog.dismiss();
                }
            }
        });

        // Runs for 3000 ms with a tick every 1000 ms and updates the countdown number on each
        // tick.
        firstBargainNoticeTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before the division rounds the remaining milliseconds up to whole
                // seconds. For example 2999 ms shows 3, 1500 ms shows 2 and 1 ms shows 1, so the
                // label never shows 0 before onFinish.
                long second = (millisUntilFinished + 999L) / 1000L;
                confirm_tv.setText(getString(R.string.confirm_with_countdown, second));
            }

            @Override
            public void onFinish() {
                // Once the countdown ends, the label drops the number and the dialog can be closed
                // by back or an outside touch as well as by the button.
                confirm_tv.setText(R.string.confirm);
                confirm_tv.setEnabled(true);
                if (firstBargainNoticeDialog != null) {
                    firstBargainNoticeDialog.setCancelable(true);
                    firstBargainNoticeDialog.setCanceledOnTouchOutside(true);
                }
            }
        };
        firstBargainNoticeTimer.start();
    }


    /**
     * Binds every view, sets the input filters, and creates the grid and label adapters with their
     * layout managers. It sets the title and row visibility from the listing mode, and for
     * anything except an edit it restores the cached title and description.
     */
    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_operate_two_tv = (TextView) findViewById(R.id.right_operate_two_tv);
        pic_gv = (GridView) findViewById(R.id.pic_gv);
        upload_max_count_tv = (TextView) findViewById(R.id.upload_max_count_tv);
        changshang_ll = (LinearLayout) findViewById(R.id.changshang_ll);
        xilie_select_ll = (LinearLayout) findViewById(R.id.xilie_select_ll);
        publish_year_select_ll = findViewById(R.id.publish_year_select_ll);
        affiliated_team_lin = findViewById(R.id.affiliated_team_lin);

        changshang_tv = (TextView) findViewById(R.id.changshang_tv);
        affiliated_team_tv = findViewById(R.id.affiliated_team_tv);
        xilie_tv = (TextView) findViewById(R.id.xilie_tv);
        publish_year_tv = (TextView) findViewById(R.id.publish_year_tv);

        title_et = (EditText) findViewById(R.id.title_et);
        card_desc_et = (EditText) findViewById(R.id.card_desc_et);
        agree_ch = (CheckBox) findViewById(R.id.agree_ch);
        confirm_publish_btn = (Button) findViewById(R.id.confirm_publish_btn);
        add2store_btn = (Button) findViewById(R.id.add2store_btn);
        sale_card_address_ll = (LinearLayout) findViewById(R.id.sale_card_address_ll);
        address_tv = (TextView) findViewById(R.id.address_tv);
        upper_shelf_time_ll = (LinearLayout) findViewById(R.id.upper_shelf_time_ll);
        up_shelf_desc_tv = (TextView) findViewById(R.id.up_shelf_desc_tv);
        upper_shelf_time_tv = (TextView) findViewById(R.id.upper_shelf_time_tv);
        changshang_ll = (LinearLayout) findViewById(R.id.changshang_ll);
        copy_tv = (TextView) findViewById(R.id.copy_tv);
        flaw_type_rv = (RecyclerView) findViewById(R.id.flaw_type_rv);

        card_type_rv = (RecyclerView) findViewById(R.id.card_type_rv);
        price_ll = (LinearLayout) findViewById(R.id.price_ll);
        valid_day_desc_tv = (TextView) findViewById(R.id.valid_day_desc_tv);
        valid_day_rv = (RecyclerView) findViewById(R.id.valid_day_rv);
        price_et = (EditText) findViewById(R.id.price_et);
        auto_refuse_and_agree_ll = (LinearLayout) findViewById(R.id.auto_refuse_and_agree_ll);
        auto_refuse_price_tv = (TextView) findViewById(R.id.auto_refuse_price_tv);
        auto_agree_price_tv = (TextView) findViewById(R.id.auto_agree_price_tv);
        guarantee_num_tv = (TextView) findViewById(R.id.guarantee_num_tv);
        trade_rule_tv = (TextView) findViewById(R.id.trade_rule_tv);
        trade_agreement_tv = (TextView) findViewById(R.id.trade_agreement_tv);
        sale_way_and_price_tv = (TextView) findViewById(R.id.sale_way_and_price_tv);
        sale_type_rg = (RadioGroup) findViewById(R.id.sale_type_rg);
        sale_type_ll = (LinearLayout) findViewById(R.id.sale_type_ll);

        bargain_type_bean_tv = findViewById(R.id.bargain_type_bean_tv);
        freight_tv = findViewById(R.id.freight_tv);

        paimai_rbtn = (RadioButton) findViewById(R.id.paimai_rbtn);
        yikoujia_rbtn = (RadioButton) findViewById(R.id.yikoujia_rbtn);
        special_area_rv = findViewById(R.id.special_area_rv);
        country_type_rv = findViewById(R.id.country_type_rv);
        specail_area_ll = (LinearLayout) findViewById(R.id.specail_area_ll);
        foreign_card_layout = (ViewGroup) findViewById(R.id.foreign_card_layout);

        is_rate_rg = (RadioGroup) findViewById(R.id.is_rate_rg);
        rate_rbtn = (RadioButton) findViewById(R.id.rate_rbtn);
        not_rate_rbtn = (RadioButton) findViewById(R.id.not_rate_rbtn);

        is_havecode_rg = (RadioGroup) findViewById(R.id.is_havecode_rg);
        code_rbtn = (RadioButton) findViewById(R.id.code_rbtn);
        not_code_rbtn = (RadioButton) findViewById(R.id.not_code_rbtn);

        total_code_et = (EditText) findViewById(R.id.total_code_et);

        code_info_ll = findViewById(R.id.code_info_ll);

        countdown_end_time_ll = (LinearLayout) findViewById(R.id.countdown_end_time_ll);
        countdown_end_time_hint_tv = (TextView) findViewById(R.id.countdown_end_time_hint_tv);
        end_time_tv = (TextView) findViewById(R.id.end_time_tv);
        // The '0' in the template is replaced by the literal 6, which mirrors MAX_SELECT_PIC_SIZE.
        upload_max_count_tv.setText(getString(R.string.upload_max_count).replace("0", "6"));//可以上传的最大数量

        // The length limits match the watchers in setViewListener: a title at 100 characters or a
        // description at 800 raises a toast.
        title_et.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(100)});//过滤括号，单引号，双引号
        card_desc_et.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(800)});//过滤双引号，限制可输入字的长度
        total_code_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});//只能输入正数


        agree_ch.setChecked(isAgreeRule);

        // Each adapter is created only if it is still null. The photo adapter receives
        // allPicturesList, and later changes reach it through replaceAll.
        if (photosAdapter == null) {
            photosAdapter = new TransFillSaleCardPhotosAdapter(context, allPicturesList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

        country_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        country_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_8), 0));
        if (nCountTypeRvAdapter == null) {
            // Checking position 0 makes the first country type the default, which matches
            // interOrExternalFlag starting at 1.
            nCountTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_country_type_layout, Arrays.asList(country_types));
            nCountTypeRvAdapter.check(0);
        }
        country_type_rv.setAdapter(nCountTypeRvAdapter);


        // Four-column grid of top-level categories. Its name list starts empty and
        // parseCateTypeJson(1) fills it.
        card_type_rv.setLayoutManager(new GridLayoutManager(context, 4, LinearLayout.VERTICAL, false));
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), (int) getResources().getDimension(R.dimen.qb_px_8)));
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_ball_type_layout, allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);

        //卡主特殊区
        special_area_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        special_area_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        if (specailAreaTypeRvAdapter == null) {
            // The special-area labels start empty; getSpeciaAreaList replaces them when a category
            // is chosen.
            specailAreaTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.v3_item_trade_lable_grady_or_orange_layout, convertSpecailAreaTypeData(allSpecailAreaTypeList));
            specailAreaTypeRvAdapter.clearAllCheck();
        }
        special_area_rv.setAdapter(specailAreaTypeRvAdapter);

        flaw_type_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        flaw_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        if (flawTypeRvAdapter == null) {
            flawTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.v3_item_trade_lable_grady_or_orange_layout, allFlawTypeList);
            flawTypeRvAdapter.clearAllCheck();
        }
        flaw_type_rv.setAdapter(flawTypeRvAdapter);

        valid_day_rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        valid_day_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        if (validDayRvAdapter == null) {
            validDayRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.v3_item_trade_lable_grady_or_orange_layout, allValidDayList, true);
        }
        valid_day_rv.setAdapter(validDayRvAdapter);

        right_operate_two_tv.setVisibility(View.GONE);

        //发布竞拍或议价
        if (tradeFillCardType == 5
                || tradeFillCardType == 4
                || isSaleEdit) {
            // New auctions and bargain listings hide the sale-type choice, because the type came
            // from the intent. An edit shows it again so the seller can switch. A type of 5 or 4
            // sets the title ahead of the edit check.
            sale_type_ll.setVisibility(View.GONE);
            upper_shelf_time_ll.setVisibility(View.VISIBLE);

            if (tradeFillCardType == 5) {
                title_tv.setText(getString(R.string.n_trade_publish_auction_title));
            } else if (tradeFillCardType == 4) {
                title_tv.setText(getString(R.string.n_trade_publish_bargain_title));
            } else {
                if (isSaleEdit) {
                    title_tv.setText(getString(R.string.n_trade_editor_title));
                    sale_type_ll.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // Listings built from an approved card use the editor title and let the seller choose
            // the sale type.
            if (isFromApplyCardIhave) {//审核通过的卡单
                title_tv.setText(getString(R.string.n_trade_editor_title));
                sale_type_ll.setVisibility(View.VISIBLE);
            }
        }

        // An edit always starts from the stored record, so only the other modes restore the title
        // and description that saveCardInfoToLocal cached after the last successful publish.
        if (!isSaleEdit) {
            TransSaleCardCacheInfo localCacheCardInfo = getLocalCacheCardInfo();
            //从本地拿出缓存中的数据
            if (localCacheCardInfo != null) {
                title_et.setText(localCacheCardInfo.getTitle());
                card_desc_et.setText(localCacheCardInfo.getDesc());
            }
        }

    }

    /**
     * 特殊区是否显示
     *
     * @param isShow
     */
    private void showOrHideSpecailArea(boolean isShow) {
        // The special-area row is shown only when the chosen category returned at least one area;
        // switching the country type hides it.
        if (isShow) {
            specail_area_ll.setVisibility(View.VISIBLE);
        } else {
            specail_area_ll.setVisibility(View.GONE);
        }
    }


    /**
     * 更改内外版类型参数值
     *
     * @param isInter
     */
    private void changeInterOrExternalTypeValue(boolean isInter) {
        // Position 0 of the country list is treated as domestic (1); anything else gives 2.
        if (isInter) {
            //国内版
            interOrExternalFlag = 1;
        } else {
            interOrExternalFlag = 2;
        }
    }

    /**
     * Registers the click, item, text and radio listeners. The label adapters get listeners only
     * if they exist, so this must run after initView.
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        changshang_ll.setOnClickListener(this);
        xilie_select_ll.setOnClickListener(this);
        publish_year_select_ll.setOnClickListener(this);
        affiliated_team_lin.setOnClickListener(this);

        sale_card_address_ll.setOnClickListener(this);
        confirm_publish_btn.setOnClickListener(this);
        add2store_btn.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        price_ll.setOnClickListener(this);
        trade_rule_tv.setOnClickListener(this);
        trade_agreement_tv.setOnClickListener(this);
        // A view keeps one click listener, so the anonymous listeners set later for the end-time
        // row and the add-to-store button replace the activity listener set here, and onClick has
        // no case for either.
        countdown_end_time_ll.setOnClickListener(this);
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at the index equal to the picture count is the add-picture cell, and any
                // lower index opens the full-screen preview at that index. With 2 pictures, index
                // 2 adds and index 1 previews the second picture.
                if (position == allPicturesList.size()) {//添加更多图片
                    // When storage and camera access are already granted, the chooser is opened
                    // through the dispatcher directly. Otherwise an explanation dialog is shown
                    // first, and its grant button goes through the same dispatcher entry.
                    if (PermissionCheckUtil.checkPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})) {
                        NTradePublishSaleCardAct2PermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NTradePublishSaleCardAct2.this);
                    } else {
                        String permission = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
                        String desc = getString(R.string.permission_camera_storage_purpose);
                        AlerDialogUtils.showPermissionDialog(context, permission, desc, new IPermissionGrantListener() {
                            @Override
                            public void onGrantClick() {
                                NTradePublishSaleCardAct2PermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NTradePublishSaleCardAct2.this);
                            }
                        });
                    }
                } else {
                    if (allPicturesList.size() > 0) {
                        //在预览图片页面查看大图
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", allPicturesList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        });

        // Switching between domestic and foreign invalidates the category list. The handler
        // therefore drops the category and special-area selection, hides the special-area row,
        // stores the new flag and reloads the categories. It passes true so the edit-mode
        // auto-selection does not run again.
        if (nCountTypeRvAdapter != null) {
            nCountTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (!nCountTypeRvAdapter.isChecked(position)) {
                        if (tradeSelecLableTypeRvAdapter != null) {
                            tradeSelecLableTypeRvAdapter.unCheck();
                        }
                        if (specailAreaTypeRvAdapter != null) {
                            specailAreaTypeRvAdapter.clearAllCheck();
                        }
                        showOrHideSpecailArea(false);
                        if (position == 0) {
                            changeInterOrExternalTypeValue(true);
                        } else if (position == 1) {
                            changeInterOrExternalTypeValue(false);
                        }

                        nCountTypeRvAdapter.check(position);
                        getData(1, true);
                    }
                }
            });
        }

        // A new category resets the vendor, series and team choices, because those lists are
        // fetched per category. In edit mode the stored vendor, series and team name are also
        // blanked, so the popups' indexOf lookups no longer preselect values from the old
        // category.
        if (tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        selectedCardTypePosition = position;
                        tradeSelecLableTypeRvAdapter.check(position);
                        selectChangShangPosition = -1;
                        selectXiLiePosition = -1;
                        selectTeamPosition = -1;
                        if (isSaleEdit && sellTrading != null) {
                            teamName = "";
                            sellTrading.setVendor("");
                            sellTrading.setBubble("");
                        }
                        affiliated_team_tv.setText("");
                        changshang_tv.setText("");
                        xilie_tv.setText("");
                        // Only the two team categories show the team row, and isTeam then makes a
                        // team choice compulsory in check() and the teamId parameter meaningful.
                        if (ballTypeList.get(position).getId() == CBA || ballTypeList.get(position).getId() == ZC) {//需要选择所属球队的类型
                            isTeam = true;
                            affiliated_team_lin.setVisibility(View.VISIBLE);
                        } else {
                            isTeam = false;
                            affiliated_team_lin.setVisibility(View.GONE);
                        }

                        // Three category ids raise a centered warning toast as soon as one of them
                        // is picked.
                        showSportsWearWarnToast(ballTypeList.get(position).getId());

                        //每次切换类型，清除特殊区选择状态
                        if (specailAreaTypeRvAdapter != null) {
                            specailAreaTypeRvAdapter.clearAllCheck();
                        }

                        // The bounds check keeps the list access valid before special areas are
                        // requested for the chosen category id.
                        if (position > -1 && position < ballTypeList.size()) {
                            int categoryId = ballTypeList.get(position).getId();
                            getSpeciaAreaList(categoryId);
                        }
                    }
                }
            });
        }



        // A second tap on the checked area unchecks it, so the special area is an optional single
        // choice and specialId is only sent while one is checked.
        if (specailAreaTypeRvAdapter != null) {
            specailAreaTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!specailAreaTypeRvAdapter.isChecked(position)) {
                        specailAreaTypeRvAdapter.check(position);
                    } else {
                        specailAreaTypeRvAdapter.unCheck();
                    }
                }
            });
        }

        if (flawTypeRvAdapter != null) {
            flawTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The flaw value is the list position plus one, so position 2 gives flawType
                    // 3. A second tap does not uncheck, so once chosen a flaw type can only be
                    // changed, never cleared.
                    switch (position) {
                        case 0:
                            flawType = 1;
                            break;
                        case 1:
                            flawType = 2;
                            break;
                        case 2:
                            flawType = 3;
                            break;
                        case 3:
                            flawType = 4;
                            break;
                    }

                    if (!flawTypeRvAdapter.isChecked(position)) {
                        flawTypeRvAdapter.check(position);
                    }
                }
            });
        }

        if (validDayRvAdapter != null) {
            validDayRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // While an end time is set, the valid-day labels ignore taps, because the two
                    // settings exclude each other.
                    if (isSetTradeEndTime) {
                        return;
                    }

                    if (!validDayRvAdapter.isChecked(position)) {
                        validDayRvAdapter.check(position);
                    }
                }
            });
        }

        title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter stops input at 100 characters, so this toast fires on every
                // change that leaves the title at the limit.
                if (s.length() >= 100) {
                    //最多输入100个字符
                    ToastUtils.show(context, getString(R.string.sale_card_title_limit));
                }
            }
        });

        card_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = card_desc_et.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    if (content.length() >= 800) {
                        //最多输入800个字符
                        ToastUtils.show(context, getString(R.string.card_desc_input_over));
                    }
                }
            }
        });

        // Switching between auction and bargain replaces the price info with a reset one for the
        // new type, because the stored price object belongs to the old type. The bargain bean
        // label is only shown for bargain listings.
        sale_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean paimaiChecked = paimai_rbtn.isChecked();
                boolean yikounjiaChecked = yikoujia_rbtn.isChecked();
                if (checkedId == R.id.paimai_rbtn) {
                    //需要清除之前的设置
                    tradeFillCardType = 5;
                    bargain_type_bean_tv.setVisibility(View.GONE);
                    initAuctionOrBargainData(tradeFillCardType, true);

                } else if (checkedId == R.id.yikoujia_rbtn) {
                    tradeFillCardType = 4;
                    bargain_type_bean_tv.setVisibility(View.VISIBLE);
                    //需要清除之前的设置
                    initAuctionOrBargainData(tradeFillCardType, true);
                }
            }
        });

        is_havecode_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The flag is consumed by the first change event after setViewData set it, and
                // later changes are handled normally.
                if (isInterruptCardNoRGEvent) {
                    //一般来说是编辑卡单才进入这个条件
                    isInterruptCardNoRGEvent = false;
                    return;
                }

                // Choosing "no code" clears the total code, so the cardCode parameter is sent
                // empty, and hides its input row.
                if (checkedId == R.id.not_code_rbtn) {
                    total_code_et.setText("");
                    code_info_ll.setVisibility(View.GONE);
                } else if (checkedId == R.id.code_rbtn) {
                    code_info_ll.setVisibility(View.VISIBLE);
                }
            }
        });

        // The up-shelf time cannot be picked while an end time is set; the end-time watcher has
        // already cleared it and disabled its labels.
        upper_shelf_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSetTradeEndTime) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                showTimePicker(calendar, PickerTimeEnums.UPSHELF_TIME);
            }
        });

        countdown_end_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                showTimePicker(calendar, PickerTimeEnums.END_TIME);
            }
        });

        // A non-empty end time switches the form to ending at a fixed time. It clears and disables
        // the valid days and the up-shelf time and disables add-to-store. Clearing the end time
        // enables them again but restores no valid-day selection, so the seller must pick one
        // again before check() passes.
        end_time_tv.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //有效时间描述内容
                if (!TextUtils.isEmpty(s.toString())) {
                    isSetTradeEndTime = true;
                    valid_day_desc_tv.setEnabled(false);
                    if (validDayRvAdapter != null) {
                        validDayRvAdapter.setCurrSelectedPositionn(-1);
                        validDayRvAdapter.setCanChoice(false);
                    }
                    up_shelf_desc_tv.setEnabled(false);
                    upper_shelf_time_tv.setEnabled(false);
                    upper_shelf_time_tv.setText("");
                    add2store_btn.setEnabled(false);
                } else {
                    isSetTradeEndTime = false;
                    valid_day_desc_tv.setEnabled(true);
                    if (validDayRvAdapter != null) {
                        validDayRvAdapter.setCanChoice(true);
                    }
                    up_shelf_desc_tv.setEnabled(true);
                    upper_shelf_time_tv.setEnabled(true);
                    add2store_btn.setEnabled(true);
                }
            }
        });

        // Adding to stock runs the Luban pass before the JPEG re-encoding pass, while the publish
        // button in onClick starts the re-encoding pass directly.
        add2store_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    storeOrPublishEnums = AddStoreOrPublishEnums.ADD_TO_STORE;
                    compressPhotos(allPicturesList);
                }
            }
        });
    }

    /**
     * The three ids are the categories that trigger the warning toast.
     */
    private void showSportsWearWarnToast(int categoryId) {
        if (categoryId == 475 || categoryId == 501 || categoryId == 502) {
            ToastUtils.showCenter(context, getString(R.string.toast_publish_sports_wear_warn));
        }
    }

    /**
     * 显示或隐藏境外卡布局
     *
     * @param flag 0:隐藏，其他：显示
     */
    private void showOrHideForeignCardView(int flag) {
        if (flag == 0) {
            foreign_card_layout.setVisibility(View.GONE);
        } else {
            foreign_card_layout.setVisibility(View.VISIBLE);
        }
    }

    private ViewGroup foreign_card_layout;//境外卡布局
    /**
     * type: 1.所属厂商， 2.系列名， 3.发布年份， 5.所属球队
     *
     * @param datas
     */
    private void showPopupwindListDialog(final List<String> datas, final int type) {
        // Shows a bottom list popup over a dimming view added to the window's decor view and
        // removed again on dismiss. One list adapter is shared by all popup types and refilled
        // with replaceAll. In edit mode the preselected row is found by looking up the stored
        // value's text, and indexOf gives -1 when the value is absent.
        View view = View.inflate(context, R.layout.popupwindow_list_trans_layout, null);
        ImageView cacle_iv = (ImageView) view.findViewById(R.id.cacel_iv);
        ListView lv = (ListView) view.findViewById(R.id.listview);

        // Checked before touching the window, since a response can arrive after the activity
        // started finishing.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View dark = new View(context);
        dark.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dark.setBackgroundColor(Color.parseColor("#33000000"));
        dark.setClickable(true);
        dark.setTag("DARK_MASK_TAG");
        // The tag lookup adds at most one mask, even if the popup reopens before the earlier
        // dismiss listener removed its mask.
        if (decor.findViewWithTag("DARK_MASK_TAG") == null) {
            decor.addView(dark);
        }
        // The popup's own background dimming is turned off because the tagged mask view does the
        // dimming.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 356))
                .create();
        popWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        popWindow.getPopupWindow().setOnDismissListener(() -> {
            View dark1 = null;
            if ((dark1 = decor.findViewWithTag("DARK_MASK_TAG")) != null) {
                decor.removeView(dark1);
            }
        });

        if (datas != null) {
            if (popwindowLvAdapter == null) {
                popwindowLvAdapter = new TransFillinPopwindowLvAdapter(context, R.layout.popupwindow_item_lv_trans, datas);
            } else {
                popwindowLvAdapter.replaceAll(datas);
            }

            lv.setAdapter(popwindowLvAdapter);

            // The type numbers are 1 vendor, 2 series, 3 year and 5 team. Each checks the row
            // matching the stored position, or the edit record's value in edit mode.
            if (type == 3) {
                if (isSaleEdit) {
                    if (sellTrading != null) {
                        selectPublishYearPosition = datas.indexOf(sellTrading.getReleased());
                    }
                }

                popwindowLvAdapter.check(selectPublishYearPosition);
            } else if (type == 1) {
                if (isSaleEdit) {
                    if (sellTrading != null) {
                        selectChangShangPosition = datas.indexOf(sellTrading.getVendor());
                    }
                }

                popwindowLvAdapter.check(selectChangShangPosition);
            } else if (type == 2) {
                if (isSaleEdit) {
                    if (sellTrading != null) {
                        selectXiLiePosition = datas.indexOf(sellTrading.getBubble());
                    }
                }

                popwindowLvAdapter.check(selectXiLiePosition);
            } else if (type == 5) {
                if (isSaleEdit) {
                    selectTeamPosition = datas.indexOf(teamName);
                }
                popwindowLvAdapter.check(selectTeamPosition);
            }
        }

        cacle_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 3) {
                    // Each pick rebuilds the title from the chosen year, vendor and series joined
                    // by spaces, overwriting any text typed into the title. With year 2021, vendor
                    // A and series B the title becomes "2021 A B".
                    publishTime = datas.get(position);
                    publish_year_tv.setText(datas.get(position));
                    selectPublishYearPosition = position;
                    title_et.setText(publishTime + " " + changShang + " " + xilie);
                    title_et.setSelection(title_et.getText().length());

                } else if (type == 1) {
                    changShang = datas.get(position);
                    changshang_tv.setText(datas.get(position));
                    selectChangShangPosition = position;
                    selectXiLiePosition = -1;
                    xilie_tv.setText("");
                    // The series list is fetched by vendor id, so a new vendor clears the series
                    // position and label, and the title leaves the series out.
                    title_et.setText(publishTime + " " + changShang);
                    title_et.setSelection(title_et.getText().length());

                } else if (type == 2) {
                    xilie = datas.get(position);
                    xilie_tv.setText(datas.get(position));
                    selectXiLiePosition = position;
                    title_et.setText(publishTime + " " + changShang + " " + xilie);
                    title_et.setSelection(title_et.getText().length());

                } else if (type == 5) {
                    // The submit step reads the team through selectTeamPosition, indexing
                    // whichever team list matches the category.
                    teamValue = datas.get(position);
                    affiliated_team_tv.setText(datas.get(position));
                    selectTeamPosition = position;
                }

                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    /**
     * Builds a bottom time picker with all six fields from year to second, offering times from now
     * up to 30 days ahead for the up-shelf time or 15 days ahead for the end time. Its cancel
     * button, labelled as clearing the time, empties the matching field. Because the picker is
     * rebuilt on every tap, its title and callbacks always match the field being edited.
     */
    private void showTimePicker(Calendar date, PickerTimeEnums pickerTimeEnums) {
        Calendar startDate = Calendar.getInstance();
        Calendar selectedDate = null;
        if (date == null) {
            selectedDate = Calendar.getInstance();
        } else {
            selectedDate = startDate;
        }

        Calendar endDate = Calendar.getInstance();
        if (pickerTimeEnums == PickerTimeEnums.UPSHELF_TIME) {
            // Calendar is lenient, so adding past the month's length rolls into the next month:
            // day 20 of a 31-day month plus 30 days gives day 19 of the next month.
            endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 30);//30天后
        } else if (pickerTimeEnums == PickerTimeEnums.END_TIME) {
            endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 15);//15天后
        }

        // An up-shelf time must be later than the moment of confirming, otherwise a toast explains
        // the choice and the label keeps its old value.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (pickerTimeEnums == PickerTimeEnums.UPSHELF_TIME) {
                    if (date.getTime() > System.currentTimeMillis()) {
                        String time = DateUtils.formatMillsToDate(date.getTime());
                        upper_shelf_time_tv.setText(time);
                    } else {
                        ToastUtils.showForLong(context, getString(R.string.toast_upshelf_choice_error));
                    }
                } else if (pickerTimeEnums == PickerTimeEnums.END_TIME) {
                    //结束时间至少在三小时之后
                    long dayMills = 1000 * 60 * 60 * 3;
                    // Three hours is 10,800,000 ms. If it is now 10:00, an end time of 12:59 is
                    // rejected and 13:01 accepted.
                    long compareStartTime = System.currentTimeMillis() + dayMills;

                    if (date.getTime() > compareStartTime) {
                        String time = DateUtils.formatMillsToDate(date.getTime());
                        // Setting the label fires the end-time watcher, which locks the valid-day
                        // and up-shelf choices.
                        end_time_tv.setText(time);
                    } else {
                        // Clearing the label on a rejected pick also fires the watcher, which
                        // unlocks those choices again.
                        end_time_tv.setText("");
                        ToastUtils.showForLong(context, getString(R.string.toast_countdown_end_time_error));
                    }

                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.clear_time))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {//时间改变事件回调
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pickerTimeEnums == PickerTimeEnums.UPSHELF_TIME) {
                            upper_shelf_time_tv.setText("");
                        } else if (pickerTimeEnums == PickerTimeEnums.END_TIME) {
                            end_time_tv.setText("");
                        }
                    }
                })
                .build();

        if (pickerTimeEnums == PickerTimeEnums.UPSHELF_TIME) {
            pvTime.setTitleText(getString(R.string.trade_set_upshelf_time));
        } else if (pickerTimeEnums == PickerTimeEnums.END_TIME) {
            pvTime.setTitleText(getString(R.string.trade_set_end_time));
        }

        // When the picker runs as a dialog, its content is stretched to full width, anchored to
        // the bottom and given a slide animation and a light dim.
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
                dialogWindow.setDimAmount(0.1f);
            }
        }

        pvTime.show();
    }

    /**
     * Handles the rows and buttons registered with this activity; the end-time row and the
     * add-to-store button were given their own listeners later, so their cases never reach here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                showCancelEditorDialog();
                break;
            case R.id.changshang_ll:
                // Vendors are fetched per category, so a category must be chosen first; getData(2,
                // true) loads them and opens the popup.
                if (selectedCardTypePosition == -1) {
                    ToastUtils.show(context, getString(R.string.please_ball_type));
                    return;
                }

                if (ballTypeList != null && ballTypeList.size() > 0) {
                    if (selectedCardTypePosition >= 0) {
                        getData(2, true);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_selected_fenlei));
                    }
                }
                break;

            case R.id.xilie_select_ll:
                if (selectedCardTypePosition == -1) {
                    ToastUtils.show(context, getString(R.string.please_ball_type));
                    return;
                }

                // Series are fetched per vendor, so a vendor must be chosen first.
                if (selectChangShangPosition < 0) {
                    ToastUtils.show(context, getString(R.string.selete_manufature));
                } else {
                    getData(3, true);
                }


                break;
            case R.id.publish_year_select_ll:
                // The year list does not depend on the category, so it can be opened at any time.
                getData(4, true);
                break;
            case R.id.sale_card_address_ll:
                KeyboardUtils.hideSoftInput(this);
                // The address picker opens only after the province data has loaded.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    showPickerView();
                }

                break;
            case R.id.confirm_publish_btn:
                //发布卡单
                if (check()) {
                    storeOrPublishEnums = AddStoreOrPublishEnums.PUBLISH_NOW;
                    // Publishing skips the Luban pass and sends the pictures straight to the JPEG
                    // re-encoding task.
                    CompressPicAgainTask task = new CompressPicAgainTask(allPicturesList);
                    task.execute();
                }
                break;

            case R.id.copy_tv:
                //复制
                ClipboardManager cm = (ClipboardManager) context
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the site text from resources to the clipboard and confirms with a toast.
                cm.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.cyz_web)));
                ToastUtils.show(context, context.getString(R.string.already_copy));
                break;

            case R.id.price_ll:
                //根据卡单类型，弹出对话框

                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The dialog receives the current price info, which is null until a price has been
                // set. Its result comes back through EventBus to the matching subscriber method.
                if (tradeFillCardType == 5) {
                    NTradeAuctionPriceDialogFrag auctionPriceDialogFrag = new NTradeAuctionPriceDialogFrag();
                    auctionPriceDialogFrag.setMyArguments(auctionPriceInfo);
                    auctionPriceDialogFrag.show(getSupportFragmentManager(), "auction");
                } else if (tradeFillCardType == 4) {
                    NTradeBargainPriceDialogFrag bargainPriceDialogFrag = new NTradeBargainPriceDialogFrag();
                    bargainPriceDialogFrag.setMyArguments(tradeBargainTypePriceInfo);
                    bargainPriceDialogFrag.show(getSupportFragmentManager(), "bargain");
                }
                break;
            case R.id.trade_rule_tv:
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.trans_rule));
                intent.putExtra("web_url", "https://rules.cardshop.example/trading-rules");
                startActivity(intent);
                break;
            case R.id.trade_agreement_tv:
                //跳转到交易协议
                Intent intent1 = new Intent(context, WebviewShowDetailAct.class);
                intent1.putExtra("title", getString(R.string.tcup_xieyi));
                intent1.putExtra("web_url", "https://rules.cardshop.example/user-agreement");
                startActivity(intent1);
                break;

            case R.id.affiliated_team_lin:
                // The first tap requests the team list and opens the popup when it arrives, and
                // later taps reuse the cached body.
                if (result.isEmpty()){
                    requestCardTypeData(true);
                } else {
                    parseCateTypeJson(5, result);
                }
                break;
        }
    }

    /**
     * The path must be removed from the album and edit lists before it leaves allPicturesList,
     * because goDelectSelectPic reads it by position.
     */
    @Override
    public void onDeletePic(int position) {
        if (allPicturesList.size() > 0) {
            //相册选择和编辑下载的图片列表中对应的路径也需要删除
            goDelectSelectPic(position);
            allPicturesList.remove(position);
            if (photosAdapter != null) {
                photosAdapter.replaceAll(allPicturesList);
            }
        }

    }

    /**
     * Removes every copy of the deleted path from the album list but only the first matching entry
     * from the edit list, and does nothing for an out-of-range position.
     */
    private void goDelectSelectPic(int position) {
        if (position >= 0 && position < allPicturesList.size()) {
            String curDelectPicPath = allPicturesList.get(position);
            ArrayList<String> list = new ArrayList<>();
            for (String picPath : tcAlbumPicList) {
                if (curDelectPicPath.equals(picPath)) {
                    list.add(picPath);
                }
            }
            tcAlbumPicList.removeAll(list);

            if (isSaleEdit || isFromApplyCardIhave) {
                int match_index = -1;
                for (int i = 0; i < allEditPicList.size(); i++) {
                    String editPic = allEditPicList.get(i);
                    if (curDelectPicPath.equals(editPic)) {
                        match_index = i;
                        break;
                    }
                }
                if (match_index > -1) {
                    allEditPicList.remove(match_index);
                }
            }
        }
    }

    /**
     * Public so the permission dispatcher can call it once access is granted. Its mask uses a
     * different tag from the list popup's mask, so each popup removes only its own. The popup is
     * stored in popWindow, replacing any list popup reference.
     */
    public void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        view.findViewById(R.id.tc_album_ll).setVisibility(View.VISIBLE);
        handleLogic(view);

        if (isFinishing() || isDestroyed()) {
            return;
        }
        final ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View dark = new View(context);
        dark.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dark.setBackgroundColor(Color.parseColor("#33000000"));
        dark.setClickable(true);
        dark.setTag("DARK_PHOTO_TAG");
        if (decor.findViewWithTag("DARK_PHOTO_TAG") == null) {
            decor.addView(dark);
        }
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(false)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.getPopupWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
        popWindow.getPopupWindow().setOnDismissListener(() -> {
            View dark1 = null;
            if ((dark1 = decor.findViewWithTag("DARK_PHOTO_TAG")) != null) {
                decor.removeView(dark1);
            }
        });
    }

    private void handleLogic(View view) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                // Free slots left: with 4 pictures and a limit of 6 the pickers may return at most
                // 2. Camera and gallery do nothing at 0, while the album screen still opens and
                // receives 0 as its limit.
                int diffCount = MAX_SELECT_PIC_SIZE - allPicturesList.size();
                switch (v.getId()) {
                    case R.id.tc_album_ll:
                        Intent intent = new Intent(context, TCAlbumsActivity.class);
                        intent.putExtra("max_choice_pic_count", diffCount);
                        // The album screen's result comes back under 174 and its paths are
                        // appended in onActivityResult.
                        startActivityForResult(intent, 174);
                        break;
                    case R.id.take_photo_tv:
                        if (diffCount > 0) {
                            takePhoto2();
                        }
                        break;
                    case R.id.galley_tv:
                        if (diffCount > 0) {
                            gallery(diffCount);
                        }
                        break;
                    case R.id.cancel_tv:
                        break;

                }
            }
        };
        view.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        view.findViewById(R.id.tc_album_ll).setOnClickListener(listener);
        view.findViewById(R.id.galley_tv).setOnClickListener(listener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    private void takePhoto2() {
        // Camera results use code 909, the same code onSelectFinish forwards under.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    private void gallery(int maxSelcetFhotoCount) {
        // Gallery results use code 188; the empty list means nothing starts out preselected.
        PictureSelectUtils.galley(this, 188, maxSelcetFhotoCount, new ArrayList<>());
    }


    /**
     * Explains why access is needed, then lets the pending permission request continue or be
     * cancelled.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {

        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * Opens this app's system settings page so permissions can be granted by hand. A failure to
     * start that screen is only logged.
     */
    public void showPermissionSettingDialog() {
        String permission = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        String desc = permission;
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(desc)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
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
     * Passes the results on so the dispatcher can run the chooser or its denial handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NTradePublishSaleCardAct2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * options1Items is replaced by the parsed list, while options2Items and options3Items are
     * appended to, so this is meant to run once. A city with no area data gets a single empty
     * entry, keeping the three levels equal in length so the picker can index all of them.
     */
    private void initJsonData(ArrayList<JsonBean> jsonBean) {//解析数据
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Each array element is converted separately. If parsing fails, the exception is printed and
     * the elements parsed so far are returned, possibly none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds the three-level address picker, restores the last chosen indices from preferences,
     * and writes the chosen names to the address label.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level is read only when its list has entries, and the area falls back to an
                // empty string when the chosen city has no areas.
                province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";

                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0) {
                    area = options3Items.get(options1).get(options2).get(options3);
                } else {
                    area = "";
                }
                String currAddress = province + "-" + city + "-" + area;
                address_tv.setText(currAddress);

                // The indices are saved so the picker reopens at the same province, city and area
                // next time.
                SPUtils.put(context, "addr_option1", options1);
                SPUtils.put(context, "addr_option2", options2);
                SPUtils.put(context, "addr_option3", options3);
            }
        }).setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.deep_gray))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(" ")
                .build();

        int option1 = (int) SPUtils.get(context, "addr_option1", 0);
        int option2 = (int) SPUtils.get(context, "addr_option2", 0);
        int option3 = (int) SPUtils.get(context, "addr_option3", 0);
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.setSelectOptions(option1, option2, option3);//设置默认选中的三级项目
        pvOptions.show();
    }

    /**
     * 显示添加到库存或继续发布弹窗
     *
     * @param sellId
     */
    private void showContinuePublishDialog(boolean undercarriageOrNot, final int sellId) {
        // Shows the success dialog after a publish or after adding to stock. The close button
        // finishes an edit with RESULT_OK and otherwise clears the pictures. The continue button
        // clears the pictures, and the view button clears them and opens the listing using the
        // returned sellId.
        View convertView = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = (ImageButton) convertView.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        TextView title_tv = (TextView) convertView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) convertView.findViewById(R.id.content_tv);
        TextView price_tv = (TextView) convertView.findViewById(R.id.price_tv);
        TextView ok_tv = (TextView) convertView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) convertView.findViewById(R.id.cancel_tv);
        cancel_ibtn.setVisibility(View.VISIBLE);//显示关闭按钮
        price_tv.setVisibility(View.GONE);

        cancel_tv.setTextColor(getResources().getColor(R.color.n_red_light_ff7400));
        // True means the listing was published, false that it was added to stock; only the title
        // and picture differ.
        if (undercarriageOrNot) {//发布成功
            title_tv.setText(getString(R.string.publish_success));
            pic_iv.setBackgroundResource(R.mipmap.n_dialog_trade_publish);
        } else {
            title_tv.setText(getString(R.string.aleady_add_store));
            pic_iv.setBackgroundResource(R.mipmap.auth_success);
        }

        content_tv.setText(getString(R.string.n_trade_is_continue_publish));

        cancel_tv.setText(getString(R.string.see_product));
        ok_tv.setText(getString(R.string.n_continue_input));
        alertDialog = new AlertDialog.Builder(context).setView(convertView).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        attr.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attr);
        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                if (isSaleEdit) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    clearAllPicsAfterPubSuccess();
                }
            }
        });


        // 继续发布
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                clearAllPicsAfterPubSuccess();
            }
        });

        // 查看商品
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                clearAllPicsAfterPubSuccess();
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", sellId);
                startActivity(intent);
            }
        });
    }

    /**
     * 成功发布或添加成功消除图片
     */
    private void clearAllPicsAfterPubSuccess() {
        // Besides emptying the picture lists, this turns off edit mode, so another submit from
        // this screen goes to the new-listing endpoint rather than editing the record just saved.
        if (photosAdapter != null) {
            if (allEditPicList != null) {
                allEditPicList.clear();
                isSaleEdit = false;
            }

            tcAlbumPicList.clear();
            allPicturesList.clear();
            photosAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when nothing is cached or the cached JSON fails to parse; the failure is
     * logged.
     */
    private TransSaleCardCacheInfo getLocalCacheCardInfo() {
        String cache_card_info = (String) SPUtils.get(context, "cache_card_info", "");
        Gson gson = GsonUtils.getInstance();
        TransSaleCardCacheInfo cacheCardInfo = null;
        try {
            if (!TextUtils.isEmpty(cache_card_info)) {
                cacheCardInfo = gson.fromJson(cache_card_info, TransSaleCardCacheInfo.class);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return cacheCardInfo;
    }


    /**
     * Saves the title, description and up-shelf time as JSON in preferences; initView restores the
     * first two for the next new listing.
     */
    private void saveCardInfoToLocal() {
        Gson gson = GsonUtils.getInstance();
        try {
            TransSaleCardCacheInfo cacheCardInfo = new TransSaleCardCacheInfo();
            cacheCardInfo.setTitle(title_et.getText().toString());
            cacheCardInfo.setDesc(card_desc_et.getText().toString());
            cacheCardInfo.setUpShelfTime(upper_shelf_time_tv.getText().toString());
            String json = gson.toJson(cacheCardInfo);
            SPUtils.put(context, "cache_card_info", json);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Asks before leaving the form. Confirming returns RESULT_OK only if something was published,
     * and cancelling just closes the dialog.
     */
    private void showCancelEditorDialog() {
        View view = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_confirm_cancel_editor));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(params);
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
                if (backIsNeedRefreshData) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    /**
     * Appends returned picture paths to allPicturesList and refreshes the grid. Code 174 is the
     * in-app album, which returns plain path strings; 188 is the gallery and 909 the camera, both
     * returning selector media.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 174:
                //获取选择的图片的路径然后显示在view中
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> resultPicPaths = data.getStringArrayListExtra("data");
                        if (resultPicPaths != null && resultPicPaths.size() > 0) {
                            tcAlbumPicList.addAll(resultPicPaths);
                        }

                        if (photosAdapter != null) {
                            if (resultPicPaths != null) {
                                allPicturesList.addAll(resultPicPaths);
                            }
                            if (photosAdapter != null) {
                                photosAdapter.replaceAll(allPicturesList);
                            }
                        }
                    }
                }
                break;

            case 188://相册
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath() + "; compressed--> " + media.isCompressed());
                        }

                    }

                    if (selectList != null) {
                        allPicturesList.addAll(convert2ImagePath(selectList));
                        if (photosAdapter != null) {
                            photosAdapter.replaceAll(allPicturesList);
                        }
                    }
                }

                break;
            case 909://相机
                List<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : localMedia) {
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath());
                    }
                }

                if (localMedia != null && localMedia.size() > 0) {
                    allPicturesList.addAll(convert2ImagePath(localMedia));
                    if (photosAdapter != null) {
                        photosAdapter.replaceAll(allPicturesList);
                    }
                }
                break;
        }
    }

    /**
     * Uses the compressed path when the media is marked compressed and has one, otherwise the real
     * path, so each media item yields exactly one path.
     */
    private ArrayList<String> convert2ImagePath(List<LocalMedia> localMedias) {
        ArrayList<String> picPaths = new ArrayList<>();
        if (localMedias != null && localMedias.size() > 0) {
            for (LocalMedia media : localMedias) {
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    picPaths.add(media.getCompressPath());
                } else {
                    picPaths.add(media.getRealPath());
                }
            }
        }
        return picPaths;
    }

    /**
     * The first compression pass, run by Luban: pictures under 500 KB are left as they are, and
     * compressed copies go into the private compression folder, which the method creates if
     * needed. Once one result exists per input path, the second pass starts on allPicturesList.
     */
    private void compressPhotos(final List<String> photoPaths) {
        compressPicList.clear();
        Luban.with(this)
                .load(photoPaths)
                .ignoreBy(500)
                .setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context)))
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths that are empty, missing on disk or GIFs are kept out of
                        // compression.
                        return !(TextUtils.isEmpty(path) || !(new File(path).exists()) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        //压缩成功后调用，返回压缩后的图片文件,去发起上传卡单接口请求
                        if (file != null && file.exists()) {
                            // A missing output file falls back to the original file at the same
                            // index, so the count can still reach the number of inputs.
                            compressPicList.add(file);
                        } else {
                            if (index > -1 && index < photoPaths.size()) {
                                File originFile = new File(photoPaths.get(index));
                                compressPicList.add(originFile);
                            }
                        }

                        if (compressPicList.size() == photoPaths.size()) {
                            List<String> bytePainArrList = new ArrayList<>();
                            for (int i = 0; i < compressPicList.size(); i++) {
                                File file1 = compressPicList.get(i);
                                bytePainArrList.add(file1.getAbsolutePath());
                            }

                            CompressPicAgainTask task = new CompressPicAgainTask(allPicturesList);
                            task.execute();
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // On any compression error the user is asked to try again and the HUD is
                        // hidden.
                        ToastUtils.show(context, getString(R.string.please_try));
                        kProgressHUD.dismiss();
                    }
                }).launch();    //启动压缩
    }

    /**
     * The second compression pass: re-encodes each picture as JPEG on a background thread, then
     * starts the upload on the main thread. Paths keep their order, so the nth picture is still
     * sent under the nth picture key.
     */
    private class CompressPicAgainTask extends AsyncTask<Void, Void, List<String>> {
        private List<String> pics;

        public CompressPicAgainTask(List<String> pics) {
            this.pics = pics;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }

        @Override
        protected List<String> doInBackground(Void... avoid) {
            List<String> bitmapPath = new ArrayList<>();

            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    String filePath = pics.get(i);
                    //对图片进行再次压缩
                    String curr_compress_path = compressImageAgain(filePath);
                    if (!TextUtils.isEmpty(curr_compress_path)) {
                        bitmapPath.add(curr_compress_path);
                    } else {
                        // If re-encoding returned nothing, the original path is kept, so the
                        // output has one path per input.
                        bitmapPath.add(filePath);
                    }
                }
            }

            return bitmapPath;
        }

        @Override
        protected void onPostExecute(List<String> list) {
            super.onPostExecute(list);
            requestPublishCard(list);
        }
    }

    /**
     * Creates the folder if needed and returns the same path, so Luban has an existing target
     * directory.
     */
    private String getPath(String path) {
        File file = new File(path);
        file.mkdirs();// 创建文件夹
        return path;
    }

    /**
     * 下载编辑卡单已有的图片
     */
    private int downloadImageCount = 0;
    /**
     * Downloads one existing listing image with Glide at original size. get() blocks, which is why
     * this runs in a background task. The file is copied into the private download folder as a
     * .jpg and its path recorded in allEditPicList. When the last task finishes, the HUD is hidden
     * and all copies join allPicturesList together.
     */
    private class DownloadImageTask extends AsyncTask<Void, Void, File> {
        private String picUrl;

        public DownloadImageTask(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                kProgressHUD.show();
            }
        }

        @Override
        protected File doInBackground(Void... avoid) {
            File downLoadFile = null;
            try {
                if (picUrl != null && context != null) {
                    downLoadFile = Glide.with(context).load(picUrl)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                // Cancelling routes a failed download to onCancelled, which still runs the
                // counting in onPostExecute.
                cancel(true);
            }

            return downLoadFile;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);

            if (file != null && file.exists()) {
                String fileName = FileUtils.getFileName(file.getAbsolutePath());
                String targetPath = FileConstants.getDownloadImagePrivatePath(context) + fileName + ".jpg";
                File targetFile = new File(targetPath);
                // Any earlier copy with the same name is deleted first so the copy starts from a
                // fresh file.
                if (targetFile.exists()) {
                    targetFile.delete();
                }

                boolean isCopyOk = FileUtils.copyFile(file.getAbsolutePath(), targetPath);
                if (isCopyOk) {
                    allEditPicList.add(targetPath);
                }
            }

            downloadImageCount++;

            // Every task increments the counter, successful or not, so the pictures appear once
            // all imageUrlList entries are done.
            if (downloadImageCount == imageUrlList.size()) {
                kProgressHUD.dismiss();
                if (photosAdapter != null) {
                    allPicturesList.addAll(allEditPicList);
                    photosAdapter.replaceAll(allPicturesList);
                }
            }
        }

        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            onPostExecute(null);
        }
    }

    /**
     * The URLs of the edit record's images, split from its comma-separated images field; its size
     * is how the download tasks know they are all finished.
     */
    private List<String> imageUrlList = new ArrayList<>();
    /**
     * Records which button started the submit: adding to stock sends isStore 1, publishing now
     * sends 0.
     */
    private enum AddStoreOrPublishEnums {
        ADD_TO_STORE,   //添加到库存
        PUBLISH_NOW     //立即上架
    }

    /**
     * 图片压缩算法, 直到小于256k才罢休-->单位正好是k
     *
     * @param filePath
     * @return 返回压缩后的图片路径，未压缩时返回空字符串
     */
    private String compressImageAgain(String filePath) {

        // file.length() counts bytes, so any file over 256 bytes is re-encoded. The bitmap starts
        // at quality 100 and drops 10 at a time while the output is over 256 KB by integer
        // division, so 256.9 KB counts as 256 and stops. Below quality 0 Bitmap.compress throws;
        // that and any decoding failure are caught and yield an empty string, and the caller keeps
        // the original path.
        try {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists() && file.length() > 256) {
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    //1.质量压缩后为Byte[]类型
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                    //2.循环判断是否大于256KB，大于继续压缩，
                    while (baos.toByteArray().length / 1024 > 256) {
                        //重置baos即让下一次的写入覆盖之前的内容
                        baos.reset();
                        //否则，减小10%;
                        quality -= 10;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }
                    Log.e(TAG, "--------->" + baos.toByteArray().length / 1024);
                    //3.将压缩后的内容写入私有压缩目录
                    File cacheFile = new File(FileConstants.getCompressPicPrivateDirPath(context), System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                    return cacheFile.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return "";
    }

    /**
     * 发布卡单
     *
     * @param pics
     */
    public void requestPublishCard(List<String> pics) {
        // Does nothing without user data. An edit posts to the edit endpoint, anything else to the
        // release endpoint. The request is tagged so cancelling the HUD aborts it. Pictures are
        // attached under the picture keys by position, up to the key count; a missing file leaves
        // its key unused and does not shift later pictures.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            String url = "https://api.cardshop.example/api/sell/release-trading-info";
            if (isSaleEdit) {
                url = "https://api.cardshop.example/api/sell/release-edit-app";
            }

            PostRequest<String> request = OkGo.<String>post(url)
                    .tag(46);

            request.params("userId", userBean.getId());
            request.params("token", userBean.getSysToken());
            String[] pic_keys = getResources().getStringArray(R.array.pic_keys);
            for (int i = 0; i < pics.size(); i++) {
                if (i < pic_keys.length) {
                    String picPath = pics.get(i);
                    File file = new File(picPath);
                    if (file.exists()) {
                        request.params(pic_keys[i], file);
                    }
                }
            }

            // check() rejects a submit with no category chosen, so this position is valid on the
            // submit paths.
            int cateId = ballTypeList.get(selectedCardTypePosition).getId();
            request.params("cateId", cateId);
            if (isSaleEdit) {
                // An edit sends the year label as shown and sends an empty value when it is empty
                // or reads "null". Other modes send the chosen year's property and omit the
                // parameter when no year was picked.
                String publish_year = publish_year_tv.getText().toString();
                if (!TextUtils.isEmpty(publish_year)
                        && !"null".equalsIgnoreCase(publish_year)) {
                    request.params("released", publish_year);
                } else {
                    request.params("released", "");
                }
            } else {
                if (selectPublishYearPosition >= 0) {
                    request.params("released", publishYearList.get(selectPublishYearPosition).getProperty());
                }
            }

            // A vendor or series that wasn't chosen is sent as an empty string; an edit sends the
            // stored one that its label shows.
            if (selectChangShangPosition >= 0) {
                request.params("vendor", manufatureList.get(selectChangShangPosition).getProperty());
            } else {
                request.params("vendor", isSaleEdit ? changshang_tv.getText().toString() : "");
            }

            if (selectXiLiePosition >= 0) {
                request.params("bubble", xiliemingList.get(selectXiLiePosition).getProperty());
            } else {
                request.params("bubble", isSaleEdit ? xilie_tv.getText().toString() : "");
            }

            // The team id comes from the team list matching the category. An edit with no new pick
            // but a stored team name falls back to the stored team id; otherwise the parameter is
            // empty.
            if (isTeam) {
                if (selectTeamPosition >= 0) {
                    if(cateId == CBA){
                        request.params("teamId", teamList.get(selectTeamPosition).getId());
                    } else if(cateId == ZC) {
                        request.params("teamId", teamListZc.get(selectTeamPosition).getId());
                    }
                } else if (isSaleEdit && !TextUtils.isEmpty(teamName)) {
                    request.params("teamId", sellTrading.getTeamId());
                } else {
                    request.params("teamId", "");
                }
            } else {
                request.params("teamId", "");
            }

            String title = title_et.getText().toString().trim();
            String short_content = card_desc_et.getText().toString().trim();
            request.params("name", title);
            request.params("shortDesc", short_content);

            // An edit sends the special area, the price parameters, the listing id, shelvesType 2
            // and the flaw type. An approved card sends the listing id, prices and flaw type but
            // no special area. A new listing sends the special area, prices and flaw type.
            if (isSaleEdit) {
                if (specailAreaTypeRvAdapter != null && specailAreaTypeRvAdapter.getCurrSelectedPositionn() > -1) {
                    int curr_special_area_position = specailAreaTypeRvAdapter.getCurrSelectedPositionn();
                    if (curr_special_area_position > -1 && curr_special_area_position < allSpecailAreaTypeList.size()) {
                        request.params("specialId", allSpecailAreaTypeList.get(curr_special_area_position).getId());
                    }
                }

                addCommonParame(request);
                request.params("sellId", sellTrading.getId());
                request.params("shelvesType", "2");
                request.params("flawType", flawType);
            } else if (isFromApplyCardIhave) {
                request.params("sellId", sellTrading.getId());
                addCommonParame(request);
                request.params("flawType", flawType);
            } else {
                if (specailAreaTypeRvAdapter != null && specailAreaTypeRvAdapter.getCurrSelectedPositionn() > -1) {
                    int curr_special_area_position = specailAreaTypeRvAdapter.getCurrSelectedPositionn();
                    if (curr_special_area_position > -1 && curr_special_area_position < allSpecailAreaTypeList.size()) {
                        request.params("specialId", allSpecailAreaTypeList.get(curr_special_area_position).getId());
                    }
                }

                addCommonParame(request);
                request.params("flawType", flawType);
            }


            if (storeOrPublishEnums == AddStoreOrPublishEnums.ADD_TO_STORE) {//添加到库存
                request.params("isStore", 1);
            } else {//上架
                request.params("isStore", 0);
            }

            // check() requires one grade button to be checked, so isGrade is always 1 or 0 here.
            request.params("flag", interOrExternalFlag);
            //是否评级，1-是，0-否
            request.params("isGrade", rate_rbtn.isChecked() ? 1 : 0);

            //是否有编码：1有，0无，空：未选择
            if (code_rbtn.isChecked()) {
                request.params("isEncoded", 1);
            } else if (not_code_rbtn.isChecked()) {
                request.params("isEncoded", 0);
            } else {
                request.params("isEncoded", "");
            }

            request.params("cardCode", total_code_et.getText().toString());

            // closeTime is only sent when an end time is set; otherwise the validity days added in
            // addCommonParame decide when the listing ends.
            if (isSetTradeEndTime) {
                request.params("closeTime", end_time_tv.getText().toString());
            }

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
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        String msg = object.getString("msg");
                        // On code "1" the agreement is remembered, the title and description are
                        // cached, and the new listing id is read from data; optInt gives 0 when
                        // data is not a number. A listing from an approved card toasts the server
                        // message and closes, and the other modes show the success dialog.
                        if ("1".equals(code)) {
                            SPUtils.put(context, "trade_is_agree_rule", true);
                            saveCardInfoToLocal();

                            int sellId = object.optInt("data");
                            backIsNeedRefreshData = true;

                            if (isSaleEdit) {
                                if (storeOrPublishEnums == AddStoreOrPublishEnums.ADD_TO_STORE) {
                                    showContinuePublishDialog(false, sellId);
                                } else if (storeOrPublishEnums == AddStoreOrPublishEnums.PUBLISH_NOW) {
                                    showContinuePublishDialog(true, sellId);
                                }
                            } else {
                                if (isFromApplyCardIhave) {
                                    ToastUtils.show(context, msg);
                                    finish();
                                } else {
                                    if (storeOrPublishEnums == AddStoreOrPublishEnums.ADD_TO_STORE) {
                                        showContinuePublishDialog(false, sellId);
                                    } else if (storeOrPublishEnums == AddStoreOrPublishEnums.PUBLISH_NOW) {
                                        showContinuePublishDialog(true, sellId);
                                    }
                                }
                            }
                        } else {//状态码不为1
                            ToastUtils.show(context, msg);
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
                    // The HUD is hidden here because onFinish runs after both success and error.
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * Adds the price, freight and timing parameters. Type 5 is sent as tradingType 1 with a
     * guarantee, price and freight; type 4 is sent as tradingType 2 with bargaining, optional auto
     * prices, price and freight. Prices are sent as the decimal values the dialogs or
     * initAuctionOrBargainData produced. No price parameters are added while the matching info
     * object is null.
     */
    private void addCommonParame(PostRequest<String> request) {
        //1：竞拍
        if (tradeFillCardType == 5) {
            request.params("tradingType", 1);
            if (auctionPriceInfo != null) {
                int beanNum = auctionPriceInfo.getBeanNum();
                // A guarantee count of zero or below is sent as 0.
                if (beanNum > 0) {
                    request.params("pledgeCash", beanNum);
                } else {
                    request.params("pledgeCash", 0);
                }
                request.params("price", auctionPriceInfo.getPrice());
                int freightStatus = auctionPriceInfo.getFreightStatus();
                double freight = auctionPriceInfo.getFreight();
                if (freightStatus == 1) {
                    request.params("freightStatus", 1);
                } else {
                    request.params("freightStatus", 0);
                }

                request.params("freight", freight);
            }
        } else if (tradeFillCardType == 4) {
            //2：议价
            request.params("tradingType", 2);
            if (tradeBargainTypePriceInfo != null) {
                boolean isBargain = tradeBargainTypePriceInfo.isBargain();
                double autoRefusePrice = tradeBargainTypePriceInfo.getAutoRefusePrice();
                double autoAgreePrice = tradeBargainTypePriceInfo.getAutoAgreePrice();
                if (isBargain) {
                    request.params("isBargain", 1);
                } else {
                    request.params("isBargain", 0);
                }

                // Auto-refuse and auto-agree prices are sent only when above zero, so a zero means
                // the server never receives that setting.
                if (autoRefusePrice > 0) {
                    request.params("rejectPrice", autoRefusePrice);
                }

                if (autoAgreePrice > 0) {
                    request.params("miniAgreePrice", autoAgreePrice);
                }
                request.params("price", tradeBargainTypePriceInfo.getPrice());
                int freightStatus = tradeBargainTypePriceInfo.getFreightStatus();
                double freight = tradeBargainTypePriceInfo.getFreight();

                if (freightStatus == 1) {//1-到付
                    request.params("freightStatus", 1);
                } else {
                    request.params("freightStatus", 0);
                }

                request.params("freight", freight);
            }
        }

        // An up-shelf time that has already passed is moved to now before sending, and the label
        // shows the new value. If the label says 09:00 and it is 09:05, 09:05 is sent.
        String upShelfTime = upper_shelf_time_tv.getText().toString();
        if (!TextUtils.isEmpty(upShelfTime)) {
            long currTimeMillis = System.currentTimeMillis();
            if (currTimeMillis > DateUtils.parseTimeToLong2(upShelfTime)) {
                upShelfTime = DateUtils.formatMillsToDate(currTimeMillis);
                upper_shelf_time_tv.setText(upShelfTime);
            }

            request.params("shelvesTime", upShelfTime);
        }

        request.params("tradingChoose", 1);

        // Sends the chosen validity entry's text, which is omitted when no entry is selected, as
        // happens after an end time was set.
        if (validDayRvAdapter != null) {
            int validDayTempIndex = validDayRvAdapter.getCurrSelectedPositionn();
            if (validDayTempIndex > -1 && validDayTempIndex < allValidDayList.size()) {
                String currChoiceDay = allValidDayList.get(validDayTempIndex);
                request.params("validityTime", currChoiceDay);
            }
        }
    }

    /**
     * Fetches one category level: 1 top-level categories, 2 vendors of the chosen category, 3
     * series of the chosen vendor, 4 release years. All share a request tag. flag is true for user
     * taps; false marks the initial load, and then in edit and approved-card modes the stored
     * category is selected and its special areas requested.
     */
    private void getData(int requestType, boolean flag) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/sell/trading-category-list")
                    .tag(45)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("cateType", requestType)
                    .params("flag", interOrExternalFlag);

            if (requestType == 2) {
                //查询厂商使用
                request.params("bigCateId", ballTypeList.get(selectedCardTypePosition).getId());
            }

            if (requestType == 3) {
                // An edit uses the fetched vendor list when it has a pick, else the stored vendor
                // id when the position is set. Other modes reach this only after a vendor was
                // picked, which the series row checks.
                if (isSaleEdit) {
                    if (selectChangShangPosition >= 0 && manufatureList.size() > 0) {
                        request.params("vendorId", manufatureList.get(selectChangShangPosition).getId());
                    } else {
                        if (selectChangShangPosition >= 0) {
                            if (sellTrading != null) {
                                request.params("vendorId", sellTrading.getVendorId());
                            }
                        }
                    }
                } else {
                    request.params("vendorId", manufatureList.get(selectChangShangPosition).getId());
                }
            }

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
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        String msg = object.getString("msg");
                        if ("1".equals(code)) {
                            JSONArray dataArr = object.getJSONArray("data");
                            // parseCateTypeJson handles a non-empty data array; an empty one shows
                            // a no-data toast.
                            if (dataArr != null && dataArr.length() > 0) {
                                parseCateTypeJson(requestType, body);
                                //根据ballCateId 找到具体的球类大类型设置选中状态
                                if (isFromApplyCardIhave || isSaleEdit) {
                                    if (!flag) {//不是手动点选
                                        if (sellTrading != null) {
                                            int sellCategoryId = sellTrading.getSellCategoryId();
                                            changeBallTypeViewState(sellCategoryId);
                                            //查询特殊区
                                            getSpeciaAreaList(sellCategoryId);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.show(context, getString(R.string.no_type_data));
                            }
                        } else {
                            ToastUtils.show(context, msg);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network failures show a generic request-error toast.
                    ToastUtils.show(NTradePublishSaleCardAct2.this.context, getString(R.string.request_exception));

                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    /**
     * Loads the team list for the top-level categories. The body is kept in result before the code
     * is checked. In edit mode the label shows the team whose id matches the stored team id. When
     * isPop is true the list is then split and shown in the team popup.
     */
    private void requestCardTypeData(boolean isPop) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/sell/trading-team-list")
                    .tag(45)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("cateType", 1)
                    .params("flag", 1)
                    .params("isSell", 1);


            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);

                }

                @Override
                public void onSuccess(Response<String> response) {
                    result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            TransCateTypeInfo transCateTypeInfo = gson.fromJson(result, TransCateTypeInfo.class);
                            if (transCateTypeInfo != null && transCateTypeInfo.getData() != null){
                                List<TransCateTypeInfo.DataBean> typeDataList = transCateTypeInfo.getData();
                                if (isSaleEdit) {
                                    int teamId = sellTrading.getTeamId();
                                    for (TransCateTypeInfo.DataBean dataBean: typeDataList ) {
                                        if (dataBean.getId() == teamId){
                                            teamName = dataBean.getProperty();
                                            affiliated_team_tv.setText(dataBean.getProperty());
                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (isPop){
                        parseCateTypeJson(5, result);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }
            });
        }
    }

    /**
     * 获取默认地址信息
     */
    private void getAddressData() {
        if (userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/address/get-default")
                    .params("userId", "" + userBean.getId())
                    .params("token", userBean.getSysToken());

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();

                    try {
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        if ("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            defaultReceiveAddrInfo = gson.fromJson(body, DefaultReceiveAddrInfo.class);
                            if (defaultReceiveAddrInfo != null) {
                                DefaultReceiveAddrInfo.DataBean data = defaultReceiveAddrInfo.getData();
                                if (data != null) {
                                    String currAddress = data.getUserName() + " " + data.getPhone() + " " + data.getProvince() +
                                            " " + data.getCity() + data.getArea() + data.getStreetAddress();
                                    address_tv.setText(currAddress);
                                }
                            }
                        } else {
                            String msg = object.getString("msg");
                            ToastUtils.show(context, msg);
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
    }

    /**
     * Validates in a fixed order and stops at the first problem with a toast. The order is
     * pictures, category, title, description, flaw, grade, a code when one is declared, a team
     * when the category needs one, a positive price and for approved cards a filled-in freight, a
     * validity day unless an end time is set, and the agreement box.
     */
    private boolean check() {
        boolean flag = false;
        if (allPicturesList != null) {
            if (allPicturesList.size() == 0) {
                ToastUtils.show(context, getString(R.string.please_select_card_pic));
                return flag;
            }
        } else {
            ToastUtils.show(context, getString(R.string.please_select_card_pic));
            return flag;
        }

        if (selectedCardTypePosition == -1) {
            ToastUtils.show(context, getString(R.string.please_ball_type));
            return flag;
        }

        if (TextUtils.isEmpty(title_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return flag;
        }

        if (TextUtils.isEmpty(card_desc_et.getText().toString().trim())) {
            ToastUtils.show(context, getString(R.string.please_input_card_desc));
            return flag;
        }

        if (flawType < 1) {
            ToastUtils.show(context, getString(R.string.choice_flaw_type));
            return flag;
        }

        if (!rate_rbtn.isChecked() && !not_rate_rbtn.isChecked()) {
            ToastUtils.show(context, getString(R.string.v3_toast_trade_grade_no_choice));
            return flag;
        }

        if (code_rbtn.isChecked()) {
            if (TextUtils.isEmpty(total_code_et.getText().toString())) {
                ToastUtils.show(context, getString(R.string.v3_trade_publish_input_total_code));
                return flag;
            }
        }

        if (isTeam) {
            if (TextUtils.isEmpty(affiliated_team_tv.getText().toString().trim())) {
                ToastUtils.show(context, "请选择所属球队");
                return flag;
            }
        }

        if (tradeFillCardType == 5) {
            if (auctionPriceInfo == null) {
                ToastUtils.show(context, getString(R.string.n_please_input_price));
                return flag;
            } else {
                if (auctionPriceInfo != null) {
                    if (auctionPriceInfo.getPrice() <= 0) {
                        ToastUtils.show(context, getString(R.string.n_please_input_price));
                        return flag;
                    }
                }

                if(isFromApplyCardIhave) {
                    if (auctionPriceInfo != null) {
                        double freight = auctionPriceInfo.getFreight();
                        int freightStatus = auctionPriceInfo.getFreightStatus();
                        // initAuctionOrBargainData sets freight -1 for approved cards, so a
                        // negative freight means the seller has not yet entered one in the price
                        // dialog.
                        if (freight < 0) {
                            ToastUtils.show(context, "请填写运费！");
                            return flag;
                        }
                    }
                }
            }

        } else if (tradeFillCardType == 4) {
            if (tradeBargainTypePriceInfo == null) {
                ToastUtils.show(context, getString(R.string.n_please_input_price));
                return flag;
            } else {
                if (tradeBargainTypePriceInfo != null) {
                    if (tradeBargainTypePriceInfo.getPrice() <= 0) {
                        ToastUtils.show(context, getString(R.string.n_please_input_price));
                        return flag;
                    }
                }
                if(isFromApplyCardIhave) {
                    if (tradeBargainTypePriceInfo != null) {
                        double freight = tradeBargainTypePriceInfo.getFreight();
                        int freightStatus = tradeBargainTypePriceInfo.getFreightStatus();
                        if (freight < 0) {
                            ToastUtils.show(context, "请填写运费！");
                            return flag;
                        }
                    }
                }
            }

        }

        //未设置结束时间时
        if (!isSetTradeEndTime) {
            //有效时间校验
            if (validDayRvAdapter != null) {
                if (validDayRvAdapter.getCurrSelectedPositionn() < 0) {
                    ToastUtils.show(context, getString(R.string.selected_valid_time));
                    return flag;
                }
            }

        }

        if (!agree_ch.isChecked()) {
            ToastUtils.show(context, getString(R.string.n_i_agree_all_rule));
            return flag;
        }

        flag = true;
        return flag;
    }

    /**
     * 将球类大类型转换成名称列表
     *
     * @return
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        // Keeps the names in ballTypeList's order, so a label position in the grid is also an
        // index into ballTypeList.
        List<String> typeScreenBeanList = new ArrayList<>();

        for (int i = 0; i < ballTypeList.size(); i++) {
            TransCateTypeInfo.DataBean dataBean = ballTypeList.get(i);
            String property = dataBean.getProperty();
            typeScreenBeanList.add(property);
        }

        return typeScreenBeanList;
    }


    /**
     * Handles one category response by type. Type 1 replaces the category list and names and, in
     * edit mode, checks the stored category. Types 2, 3 and 4 store the vendor, series or year
     * list and open its popup. Type 5 splits the teams by category and shows the part matching the
     * chosen category.
     */
    private void parseCateTypeJson(int requestType, String result) {

        Gson gson = GsonUtils.getInstance();
        TransCateTypeInfo transCateTypeInfo = gson.fromJson(result, TransCateTypeInfo.class);
        if (requestType == 1) {//成功返回球卡分类数组
            if (transCateTypeInfo != null && transCateTypeInfo.getData() != null) {

                List<TransCateTypeInfo.DataBean> data = transCateTypeInfo.getData();
                if (data != null && tradeSelecLableTypeRvAdapter != null) {
                    ballTypeList.clear();
                    ballTypeList.addAll(data);
                    List<String> currBallTypeList = convertBallTypeBeanToBallTypeNames();
                    if (currBallTypeList != null) {
                        allBallTypeNameList.clear();
                        allBallTypeNameList.addAll(currBallTypeList);
                    }

                    tradeSelecLableTypeRvAdapter.replaceData(allBallTypeNameList);
                }

                if (isSaleEdit) {//编辑卡单才需要默认选择

                    int sellCategoryId = sellTrading.getSellCategoryId();
                    for (int i = 0; i < ballTypeList.size(); i++) {
                        TransCateTypeInfo.DataBean dataBean = ballTypeList.get(i);
                        int id = dataBean.getId();
                        if (id == sellCategoryId) {
                            if (tradeSelecLableTypeRvAdapter != null) {
                                selectedCardTypePosition = i;
                                tradeSelecLableTypeRvAdapter.check(i);
                            }
                            // Returning as soon as the stored category is found leaves the first
                            // match checked.
                            return;
                        }
                    }
                }

            }

        } else if (requestType == 2) {//成功返回厂商数组
            if (transCateTypeInfo != null && transCateTypeInfo.getData() != null) {
                manufatureList = transCateTypeInfo.getData();
                if (manufatureList != null && manufatureList.size() > 0) {
                    //弹窗提示选择厂商
                    List<String> manuNames = transformObject2String(manufatureList);
                    showPopupwindListDialog(manuNames, 1);
                }
            }
        } else if (requestType == 3) {
            if (transCateTypeInfo != null && transCateTypeInfo.getData() != null) {
                xiliemingList = transCateTypeInfo.getData();
                if (xiliemingList != null && xiliemingList.size() > 0) {
                    //弹窗提示选择系列名
                    List<String> xiliemingNames = transformObject2String(xiliemingList);
                    showPopupwindListDialog(xiliemingNames, 2);
                }
            }
        } else if (requestType == 4) {
            //发布年份数组
            publishYearList = transCateTypeInfo.getData();
            List<String> publishYearNames = transformObject2String(publishYearList);
            showPopupwindListDialog(publishYearNames, 3);
        } else if (requestType == 5) {
            //所属球队数据
            teamList = new ArrayList<>();
            teamListZc = new ArrayList<>();
            int selectType = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            List<TransCateTypeInfo.DataBean> typeDataList = transCateTypeInfo.getData();
            for (TransCateTypeInfo.DataBean dataBean: typeDataList ) {
                // bigCateId comes back as text, so it is compared with the team category id
                // converted to a string.
                if(String.valueOf(CBA).equals(dataBean.getBigCateId())) {
                    teamList.add(dataBean);
                } else if (String.valueOf(ZC).equals(dataBean.getBigCateId())){
                    teamListZc.add(dataBean);
                }
            }

            if( ballTypeList.get(selectType).getId() == CBA) {
                showPopupwindListDialog(transformObject2String(teamList), 5);

            } else if (ballTypeList.get(selectType).getId() == ZC) {
                showPopupwindListDialog(transformObject2String(teamListZc), 5);
            }
        }
    }

    /**
     * Extracts each item's display text in order, so popup positions line up with the source list;
     * a null or empty list gives an empty one.
     */
    private List<String> transformObject2String(List<TransCateTypeInfo.DataBean> listObj) {
        List<String> data = new ArrayList<>();
        if (listObj != null && listObj.size() > 0) {
            for (int i = 0; i < listObj.size(); i++) {
                TransCateTypeInfo.DataBean dataBean = listObj.get(i);
                String property = dataBean.getProperty();
                data.add(property);
            }
        }

        return data;
    }

    /**
     * 设置交易需要的数据
     */
    private void setViewData() {
        // Prefills the form from the record being edited. It splits the comma-separated images and
        // downloads each in its own task, copies the labels, text, flaw, country, grade, code and
        // team row, and sets the sale type. It also rebuilds the price info, selects the validity
        // days, and keeps the stored up-shelf time only if it is still in the future.
        if (sellTrading != null) {
            String images = sellTrading.getImages();
            if (!TextUtils.isEmpty(images)
                    && !"null".equalsIgnoreCase(images)) {
                imageUrlList.clear();
                if (images.contains(",")) {
                    String[] picKey = images.split(",");
                    imageUrlList.addAll(Arrays.asList(picKey));
                } else {
                    imageUrlList.add(images);
                }

                if (imageUrlList != null && imageUrlList.size() > 0) {
                    downloadImageCount = 0;
                    for (int i = 0; i < imageUrlList.size(); i++) {
                        String picUrl = imageUrlList.get(i);
                        DownloadImageTask task = new DownloadImageTask(picUrl);
                        task.execute();
                    }
                }
            }
            changshang_tv.setText(sellTrading.getVendor());
            xilie_tv.setText(sellTrading.getBubble());
            publish_year_tv.setText(sellTrading.getReleased());

            title_et.setText(sellTrading.getName());
            card_desc_et.setText(sellTrading.getShortDesc());
            //瑕疵类型
            flawType = sellTrading.getFlawType();
            changeFlawViewState(flawType);//改变选择情况

            int isChinese = sellTrading.getIsChinese();
            if(nCountTypeRvAdapter != null && nCountTypeRvAdapter.getData().size() >= 2) {
                // A stored country value of 2 selects the foreign entry and flag 2, and any other
                // value selects domestic. Nothing is changed when the adapter has fewer than two
                // entries.
                if (isChinese == 2) {
                    nCountTypeRvAdapter.check(1);
                    changeInterOrExternalTypeValue(false);
                } else {
                    nCountTypeRvAdapter.check(0);
                    changeInterOrExternalTypeValue(true);
                }
            }

            String isGrade = sellTrading.getIsGrade();
            // A grade value of "1" or "0" checks the matching button; any other value leaves both
            // unchecked, so check() asks for a choice.
            if ("1".equals(isGrade)) {
                rate_rbtn.setChecked(true);
                not_rate_rbtn.setChecked(false);
            } else if ("0".equals(isGrade)) {
                rate_rbtn.setChecked(false);
                not_rate_rbtn.setChecked(true);
            }

            String isEncoded = sellTrading.getIsEncoded();
            if ("1".equals(isEncoded)) {
                // The interrupt flag is set before setChecked so the group listener skips this
                // change, and the code text and row set here remain.
                isInterruptCardNoRGEvent = true;
                code_rbtn.setChecked(true);
                total_code_et.setText(sellTrading.getCardCode());
                code_info_ll.setVisibility(View.VISIBLE);
            } else if ("0".equals(isEncoded)) {
                isInterruptCardNoRGEvent = true;
                not_code_rbtn.setChecked(true);
                total_code_et.setText("");
                code_info_ll.setVisibility(View.GONE);
            }

            int teamType = sellTrading.getSellCategoryId();
            if (teamType == CBA || teamType == ZC){
                isTeam = true;
                affiliated_team_lin.setVisibility(View.VISIBLE);
            } else {
                isTeam = false;
                affiliated_team_lin.setVisibility(View.GONE);
            }

            int tradingType = sellTrading.getTradingType();
            int tradingChoose = sellTrading.getTradingChoose();
            if (tradingType == 1) {//1竞拍
                tradeFillCardType = 5;
                bargain_type_bean_tv.setVisibility(View.GONE);
                // Checking the button fires the sale-type listener, which resets the price info;
                // the initAuctionOrBargainData call with false that follows then replaces it with
                // the stored prices.
                paimai_rbtn.setChecked(true);
            } else {//2一口价
                tradeFillCardType = 4;
                bargain_type_bean_tv.setVisibility(View.VISIBLE);
                yikoujia_rbtn.setChecked(true);
            }

            initAuctionOrBargainData(tradeFillCardType, false);
            changeValidityDayView();

            String upShelfTime = sellTrading.getShelvesTime();
            if (!TextUtils.isEmpty(upShelfTime)
                    && !"null".equalsIgnoreCase(upShelfTime)) {
                long currTimeMillis = System.currentTimeMillis();
                if (DateUtils.parseTimeToLong2(upShelfTime) > currTimeMillis) {
                    upper_shelf_time_tv.setText(upShelfTime);
                }
            } else {
                if (!TextUtils.isEmpty(upShelfTime)
                        && !"null".equalsIgnoreCase(upShelfTime)) {
                    upper_shelf_time_tv.setText(upShelfTime);
                }
            }
        }
    }

    /**
     * 初始化 竞拍价格、挂售价格数据
     *
     * @param tradingTypeFlag 类型
     */
    private void initAuctionOrBargainData(int tradingTypeFlag, boolean isReset) {
        // Builds a price info object for type 5 or 4 and passes it straight to the subscriber
        // method, so both the form and the stored object reflect it. It reads sellTrading, which
        // is set only in the edit and approved-card modes that show the sale-type row calling
        // this. Stored amounts are divided by 100, so a stored freight of 1200 becomes 12.0.
        if (tradingTypeFlag == 5) {
            //竞拍价格数据
            NTradeAuctionPriceInfo priceInfo = new NTradeAuctionPriceInfo();
            priceInfo.setPrice(1);
            // For approved cards the auction freight is -1 with no status, so the seller must
            // enter it; check() rejects a negative freight for those cards.
            if (isFromApplyCardIhave) {
                priceInfo.setFreightText("");
                priceInfo.setFreightStatus(-1);
                priceInfo.setFreight(-1);
            } else {
                priceInfo.setFreight(sellTrading.getFreight() / 100.00);
                int freightStatus = sellTrading.getFreightStatus();
                if (freightStatus == 1) {
                    priceInfo.setFreightText(getString(R.string.daofu));
                } else {
                    priceInfo.setFreightText(String.valueOf(sellTrading.getFreight() / 100.00));
                }
                priceInfo.setFreightStatus(freightStatus);
            }

            priceInfo.setBeanNum(sellTrading.getPledgeCash());//下单需要的保证金
            onRefreshAuctionTypePriceEventMsg(priceInfo);

        } else if (tradingTypeFlag == 4) {
            //挂售价格数据
            NTradeBargainTypePriceInfo bargainTypePriceInfo = new NTradeBargainTypePriceInfo();
            if (isFromApplyCardIhave) {
                // isReset is true when the seller switches sale type, which starts the price at
                // zero so check() asks for a new one; false keeps the stored price.
                if (isReset) {
                    bargainTypePriceInfo.setPrice(0.00);
                } else {
                    bargainTypePriceInfo.setPrice(sellTrading.getPrice() / 100.00);
                }

                bargainTypePriceInfo.setFreight(-1);
                bargainTypePriceInfo.setFreightText("");
                bargainTypePriceInfo.setFreightStatus(-1);
                bargainTypePriceInfo.setAutoRefusePrice(0.00);
                bargainTypePriceInfo.setAutoAgreePrice(0.00);
                bargainTypePriceInfo.setBargain(true);
            } else {

                int freightStatus = sellTrading.getFreightStatus();

                if (freightStatus == 1) {
                    bargainTypePriceInfo.setFreightText(getString(R.string.daofu));
                } else {
                    bargainTypePriceInfo.setFreightText(String.valueOf(sellTrading.getFreight() / 100.00));
                }

                bargainTypePriceInfo.setFreightStatus(sellTrading.getFreightStatus());
                bargainTypePriceInfo.setFreight(sellTrading.getFreight() / 100.00);

                // A reset clears the price and auto prices and turns bargaining on, while the
                // stored freight is kept.
                if (isReset) {
                    bargainTypePriceInfo.setPrice(0.00);
                    bargainTypePriceInfo.setAutoRefusePrice(0.00);
                    bargainTypePriceInfo.setAutoAgreePrice(0.00);
                    bargainTypePriceInfo.setBargain(true);
                } else {
                    bargainTypePriceInfo.setPrice(sellTrading.getPrice() / 100.00);
                    bargainTypePriceInfo.setAutoRefusePrice(sellTrading.getRejectPrice() / 100.00);
                    bargainTypePriceInfo.setAutoAgreePrice(sellTrading.getMiniAgreePrice() / 100.00);
                    bargainTypePriceInfo.setBargain(sellTrading.getIsBargain() == 1 ? true : false);
                }
            }

            onRefreshBargainTypePriceEventMsg(bargainTypePriceInfo);
        }
    }


    /**
     * 选中有效时间
     */
    private void changeValidityDayView() {
        // For trading status 0, 3 or 4 the listing's length is the gap between its up and down
        // times in days, rounded, and the validity entry with that text is checked. A gap of 167
        // hours gives 6.96, which rounds to 7. Parse or null failures are caught and logged.
        try {
            int tradingStatus = sellTrading.getTradingStatus();
            //从上架时间到下架时间的天数
            if (tradingStatus == 0 || tradingStatus == 3 || tradingStatus == 4) {
                String downTime = sellTrading.getDownTime();
                String upTime = sellTrading.getUpTime();
                long downTimeLong = DateUtils.parseTimeToLong2(downTime);
                long upTimeLong = DateUtils.parseTimeToLong2(upTime);

                long dayLong = 1000 * 60 * 60 * 24;

                float validDays = ((float) downTimeLong - upTimeLong) / (float) dayLong;
                int round = Math.round(validDays);
                for (int i = 0; i < allValidDayList.size(); i++) {
                    if (allValidDayList.get(i).equals("" + round)) {
                        if (validDayRvAdapter != null) {
                            validDayRvAdapter.check(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * 设置之前的卡单大类型状态
     *
     * @param tempInt
     */
    private void changeBallTypeViewState(int tempInt) {
        // Looks up the category with this id and checks it. If no category matches, the current
        // selection stays as it is.
        int tempSelectedPosition = -1;
        for (int i = 0; i < ballTypeList.size(); i++) {
            TransCateTypeInfo.DataBean dataBean = ballTypeList.get(i);
            int id = dataBean.getId();
            if (tempInt == id) {
                selectedCardTypePosition = i;
                tempSelectedPosition = i;
                break;
            }
        }

        if (tradeSelecLableTypeRvAdapter != null && tempSelectedPosition > -1) {
            tradeSelecLableTypeRvAdapter.check(tempSelectedPosition);
        }
    }

    /**
     * 设置瑕疵类型状态
     */
    private void changeFlawViewState(int flawTypePosition) {
        // The reverse of the flaw-label click mapping: value 1 checks position 0, up to 4 at
        // position 3. Other values check nothing.
        if (flawTypeRvAdapter != null) {
            if (flawTypePosition == 1) {
                flawTypeRvAdapter.check(0);
            } else if (flawTypePosition == 2) {
                flawTypeRvAdapter.check(1);
            } else if (flawTypePosition == 3) {
                flawTypeRvAdapter.check(2);
            } else if (flawTypePosition == 4) {
                flawTypeRvAdapter.check(3);
            }
        }
    }


    /**
     * Loads the guarantee rules, whose title is in data and whose lines are in content, and keeps
     * them in dialogTitle and dialogGuaranteeRuleList. The HUD and the dialog are shown only when
     * isShowDialog is true.
     */
    private void requestGuaranteeRuleData(boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/sell/pledge-rule")
                .tag(this);

        request.params("userId", userId);
        request.params("token", token);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    String code = object.getString("code");
                    if ("1".equals(code)) {
                        String title = object.getString("data");
                        JSONArray contentArr = object.getJSONArray("content");
                        List<String> content = new ArrayList<>();
                        for (int i = 0; i < contentArr.length(); i++) {
                            String item = contentArr.getString(i);
                            content.add(item);
                        }


                        if (content != null && content.size() > 0) {
                            if (isShowDialog) {
                                showGuaranteeRuleDialog(dialogTitle, content);
                            }
                        }

                        dialogTitle = title;
                        dialogGuaranteeRuleList.clear();
                        dialogGuaranteeRuleList.addAll(content);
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
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * The title and rule lines from the last successful guarantee-rule response.
     */
    private String dialogTitle = "";
    private List<String> dialogGuaranteeRuleList = new ArrayList<>();//保证金规则

    /**
     * Shows one text row per rule line under the title, in a cancelable dialog 288 dp wide, closed
     * by its ok button.
     */
    private void showGuaranteeRuleDialog(String title, List<String> ruleContent) {
        View view = View.inflate(context, R.layout.dialog_gurantee_rule_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        LinearLayout rule_ll = (LinearLayout) view.findViewById(R.id.rule_ll);
        TextView ok_tv = view.findViewById(R.id.ok_tv);

        if (ruleContent != null && ruleContent.size() > 0) {
            if (rule_ll.getChildCount() > 0) {
                rule_ll.removeAllViews();
            }

            for (int i = 0; i < ruleContent.size(); i++) {
                View content_item_layout = View.inflate(context, R.layout.dialog_content_item_layout, null);
                TextView content_item_tv = (TextView) content_item_layout.findViewById(R.id.content_item_tv);
                String richText = ruleContent.get(i);

                content_item_tv.setText(richText);
                rule_ll.addView(content_item_layout);
            }
        }

        title_tv.setText(title);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtil.dip2px(context, 288);
        window.setAttributes(attributes);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 根据大类型id查询特殊区
     */
    public void getSpeciaAreaList(int categoryId) {
        // Requests the special areas of a category for the current country flag. A non-empty
        // result fills the list and labels and shows the row, and in edit mode the stored series
        // is looked up to find its area. An empty result hides the row. A failing code or missing
        // data leaves everything as it was.
        PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/sell/release-category-special")
                .tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("categoryId", categoryId);
        request.params("flag", interOrExternalFlag);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject object = new JSONObject(body);
                    int code = object.getInt("code");
                    if (code == 1) {
                        Gson gson = GsonUtils.getInstance();
                        NTradeSpecialAreaInfo specialAreaInfo = gson.fromJson(body, NTradeSpecialAreaInfo.class);

                        if (specialAreaInfo != null && specialAreaInfo.getData() != null) {
                            List<NTradeSpecialAreaInfo.DataBean> data = specialAreaInfo.getData();
                            if (data != null && data.size() > 0) {
                                showOrHideSpecailArea(true);
                                allSpecailAreaTypeList.clear();
                                allSpecailAreaTypeList.addAll(data);
                                if (specailAreaTypeRvAdapter != null) {
                                    specailAreaTypeRvAdapter.replaceData(convertSpecailAreaTypeData(data));
                                }

                                if (isSaleEdit) {
                                    //根据系列名反查特殊区
                                    if (!TextUtils.isEmpty(sellTrading.getBubble())) {
                                        getSpecaiAreaTypeByBubble(sellTrading.getBubble(), sellTrading.getSellCategoryId());
                                    }
                                }
                            } else {
                                //特殊区数量为0时隐藏
                                showOrHideSpecailArea(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 根据系列名反查特殊区
     */

    private void getSpecaiAreaTypeByBubble(String bubble, int ballTypeCategroyId) {
        // Asks which special area the given series belongs to and checks the matching label. This
        // runs only after getSpeciaAreaList has filled allSpecailAreaTypeList, the list the ids
        // are matched against.
        PostRequest<String> request = OkGo.<String>post("https://api.cardshop.example/api/sell/check-new-special")
                .tag(this);
        request.params("userId", userId);
        request.params("token", token);
        request.params("bubble", bubble);
        request.params("flag", interOrExternalFlag);
        request.params("cateId", ballTypeCategroyId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String body = response.body();
                    JSONObject object = new JSONObject(body);
                    int code = object.getInt("code");
                    if (code == 1) {
                        JSONObject specialObj = object.optJSONObject("data");
                        if (specialObj != null) {
                            Gson gson = GsonUtils.getInstance();
                            NTradeSpecialAreaInfo.DataBean specialAreaInfo = gson.fromJson(specialObj.toString(), NTradeSpecialAreaInfo.DataBean.class);
                            if (specialAreaInfo != null) {
                                int id = specialAreaInfo.getId();
                                for (int i = 0; i < allSpecailAreaTypeList.size(); i++) {
                                    NTradeSpecialAreaInfo.DataBean dataBean = allSpecailAreaTypeList.get(i);
                                    int temp_id = dataBean.getId();
                                    if (id == temp_id) {
                                        if (specailAreaTypeRvAdapter != null) {
                                            specailAreaTypeRvAdapter.check(i);
                                        }
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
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
     * Extracts each area's subtitle in order, so label positions index allSpecailAreaTypeList when
     * specialId is sent.
     */
    private List<String> convertSpecailAreaTypeData(List<NTradeSpecialAreaInfo.DataBean> specailAreaType) {
        List<String> dataList = new ArrayList<>();
        if (specailAreaType != null && specailAreaType.size() > 0) {
            for (int i = 0; i < specailAreaType.size(); i++) {
                NTradeSpecialAreaInfo.DataBean dataBean = specailAreaType.get(i);
                String subTitle = dataBean.getSubTitle();
                dataList.add(subTitle);
            }
        }

        return dataList;
    }

    /**
     * Cancelling the HUD aborts only requests with the publish tag; category and other requests
     * continue.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(46);
    }

    /**
     * The back key goes through the same leave dialog as the back button, and returning true stops
     * the activity from closing at once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelEditorDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * A fixed status bar color and white navigation bar, with the content not fitted to the system
     * windows.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    /**
     * Stops the notice timer, closes its dialog, deletes the compressed pictures and unregisters
     * from EventBus. The try block catches any failure here so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (firstBargainNoticeTimer != null) {
                firstBargainNoticeTimer.cancel();
            }
            if (firstBargainNoticeDialog != null && firstBargainNoticeDialog.isShowing()) {
                firstBargainNoticeDialog.dismiss();
            }
            FileUtils.deleteFilesInDir(FileConstants.getCompressPicPrivateDirPath(context));
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        super.onDestroy();
    }

    /**
     * 校验运费
     *
     * @param freight
     * @param freightStatus
     * @return
     */
    private boolean checkFreight(double freight, int freightStatus) {
        if (freightStatus == 0 && freight == 0) {
            return true;
        } else if (freightStatus == 0 && freight > 0) {
            return false;
        } else if (freightStatus > 0 && freight == 0) {
            return true;
        }

        return false;
    }

    /**
     * Reads province.json from the assets on a background thread and parses it, then fills the
     * picker lists on the main thread if anything was parsed.
     */
    private class GetAddrssDataTask extends AsyncTask<Void, Void, ArrayList<JsonBean>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<JsonBean> doInBackground(Void... arr) {
            String JsonData = new GetJsonDataUtil().getJson(context, "province.json");//获取assets目录下的json文件数据
            ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
            return jsonBean;
        }

        @Override
        protected void onPostExecute(ArrayList<JsonBean> jsonBeans) {
            super.onPostExecute(jsonBeans);
            if (jsonBeans != null && jsonBeans.size() > 0) {
                initJsonData(jsonBeans);
            }
        }
    }

    /**
     * Tells the time picker which field it sets, which in turn picks its date range, title, checks
     * and clear action.
     */
    private enum PickerTimeEnums {
        UPSHELF_TIME,
        END_TIME
    }


}
