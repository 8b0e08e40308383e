/*
 * Builds and submits an apply-card trading listing. The user picks up to six pictures, a card
 * category, a manufacturer, a series and a release year from lists fetched from the server, then
 * enters a title, description, price, shipping address and validity period. check() validates the
 * form and the fields are posted as multipart parameters. Pictures come from the camera, the
 * gallery or TCAlbumsActivity into allPicturesList, are re-encoded as JPEGs of about 256 KB or
 * less by CompressPicAgainTask, and the resulting paths go to requestPublishCard; the store button
 * runs a Luban pass before that step. getData's cateType argument decides which category list is
 * refreshed and which popup opens, and the chosen indices into those lists are fields that later
 * calls read back. One progress HUD is shown by each network or compression step and hidden when
 * that step ends, and cancelling it aborts only the publish request.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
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
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.peldero.cyzsportscard.module.TransSaleCardCacheInfo;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.JsonBean;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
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
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 创建一个交易-申请卡
 */
public class NTradePublishApplyCardAct2 extends BaseActivity implements View.OnClickListener,IDeletePicListener, DialogInterface.OnCancelListener, IBridgePictureBehavior {
    private final String TAG = "NTradePublishApplyCard";

    /**
     * Upper limit on pictures. It is given to the photo adapter and subtracted from the current
     * count to cap each new camera, gallery or album selection; for example, with 4 pictures
     * already chosen, only 2 more may be picked.
     */
    private final int MAX_SELECT_PIC_SIZE = 6;

    private MyApplication myApplication;
    private KProgressHUD kProgressHUD;
    private UserInfo userInfo;

    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private TextView title_tv,right_operate_two_tv;
    private GridView pic_gv;
    private LinearLayout changshang_ll,xilie_select_ll,publish_year_select_ll;
    private TextView changshang_tv, xilie_tv,publish_year_tv;
    private EditText title_et, card_desc_et;
    private CheckBox agree_ch;
    private Button add2store_btn,confirm_publish_btn;
    private LinearLayout sale_card_address_ll,price_ll;
    private TextView address_tv, copy_tv;
    private RecyclerView  card_type_rv,valid_day_rv;

    private EditText price_et;
    private TextView  price__rmb_flag_tv,auto_refuse_price_tv,auto_agree_price_tv,guarantee_num_tv;
    private TextView trade_rule_tv,trade_agreement_tv;

    private LinearLayout auto_refuse_and_agree_ll;

    /**
     * Index into ballTypeList of the chosen card category, or -1 when none is chosen. check()
     * refuses to submit at -1, and the manufacturer and series pickers refuse to open. Picking a
     * different category resets the manufacturer and series indices to -1.
     */
    private int selectedCardTypePosition = -1;
    /**
     * Index into manufatureList of the chosen manufacturer, or -1 when none is chosen. It is the
     * row pre-checked when the manufacturer popup reopens, and it decides whether a vendorId is
     * sent when series are fetched.
     */
    private int selectChangShangPosition = -1;
    /**
     * Index into xiliemingList of the chosen series, or -1. It is cleared whenever the category or
     * the manufacturer changes, because the series list is fetched per manufacturer.
     */
    private int selectXiLiePosition = -1;
    /**
     * Index into publishYearList, or -1. When it is set, the year's property is posted as
     * "released".
     */
    private int selectPublishYearPosition = -1;

    /**
     * Holds whichever popup is currently shown, either a category list or the picture-source
     * chooser, so the click handlers can dismiss it. Each new popup overwrites the reference.
     */
    private CustomPopWindow popWindow;

    /**
     * Set just before a submit starts. requestPublishCard reads it to post isStore as 1 for
     * storing or 0 for publishing directly.
     */
    private AddStoreOrPublishEnums storeOrPublishEnums;

    /**
     * Province, city and area tables for the three-column address picker. options2Items and
     * options3Items are indexed in step with options1Items and are filled once by initJsonData
     * from the bundled province.json.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private String province, city, area="";

    /**
     * Read from the "type" extra, default 1. The value 3 skips the cached draft, sends the publish
     * to the edit endpoint, and uses the passed listing to preselect the category and the
     * manufacturer id.
     */
    private int tradeFillCardType = 1;

    private int flawType = -1;

    private TimePickerView pvTime;

    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;

    private TransFillSaleCardPhotosAdapter photosAdapter;
    private TransFillinPopwindowLvAdapter popwindowLvAdapter;
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter,validDayRvAdapter;
    /**
     * Position chosen in the validity-day row. The posted validity is read from the adapter's own
     * current selection, not from this field.
     */
    private int validTimePosition = 0;

    private AlertDialog alertDialog,openPermissionDialog;

    /**
     * Category beans from the cateType 1 response. allBallTypeNameList holds their property names
     * in the same order and backs the category chips, so both lists are replaced together to keep
     * chip positions matching bean indices.
     */
    private List<TransCateTypeInfo.DataBean> ballTypeList = new ArrayList<>();
    private List<String> allBallTypeNameList = new ArrayList<>();

    /**
     * Paths picked through TCAlbumsActivity. Each of them is also in allPicturesList, the ordered
     * list shown in the grid and uploaded. Deleting a picture from the grid also removes the
     * matching entries here.
     */
    private ArrayList<String> tcAlbumPicList = new ArrayList<>();
    private ArrayList<String> allPicturesList = new ArrayList<>();

    /**
     * Copies of the flaw_types and valid_days string arrays, loaded in onCreate. allValidDayList
     * backs the validity chips, and its entries are compared as text with a computed day count
     * when a listing is prefilled.
     */
    private List<String> allFlawTypeList = new ArrayList<>();
    private List<String> allValidDayList = new ArrayList<>();

    /**
     * Latest manufacturer, series and year beans from the server. Each stays null until its list
     * is fetched for the first time, and the selected indices above point into them.
     */
    private List<TransCateTypeInfo.DataBean> manufatureList;
    private List<TransCateTypeInfo.DataBean> xiliemingList;
    private List<TransCateTypeInfo.DataBean> publishYearList;

    /**
     * Display names chosen in the popups, joined with spaces to build the title; for example, year
     * "2020", manufacturer "A" and series "B" give "2020 A B".
     */
    private String changShang = "";
    private String xilie = "";
    private String publishTime = "";

    /**
     * Files produced by the Luban pass. The list is cleared at the start of each pass and its size
     * is compared with the input size to tell when every picture has been handled.
     */
    private List<File> compressPicList = new ArrayList<>();
    //点击返回按钮时是否需要刷新之前的页面数据
    private boolean backIsNeedRefreshData = false;

    /**
     * Restored from SharedPreferences to pre-check the agreement box. It is written as true only
     * after a successful publish.
     */
    private boolean isAgreeRule;

    private File takePhotoAvatarFile;

    /**
     * Image URLs of the listing passed in. downloadImageCount counts finished downloads, whether
     * they succeeded or not, so the grid is refreshed once after the last one.
     */
    private List<String> imageUrlList = new ArrayList<>();

    private int downloadImageCount = 0;

    /**
     * Listing passed through the "data" extra. It is non-null only when the detail, its content
     * and its sell-trading part are all present.
     */
    private TransDetailInfo.ContentBean.SellTradingBean sellTrading;

    /**
     * Rule title and rule lines from the guarantee-rule request, kept so a rule dialog can be
     * shown later without refetching.
     */
    private List<String> dialogGuaranteeRuleList = new ArrayList<>();
    private String dialogTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_activity_trade_publish_apply_card_layout);
        // The arrays are read and copied into the lists before initView, because the validity
        // adapter created there is built over allValidDayList.
        String[] flawTypeArray = getResources().getStringArray(R.array.flaw_types);
        String[] validDayArray = context.getResources().getStringArray(R.array.valid_days);
        Intent intent = getIntent();
        tradeFillCardType = intent.getIntExtra("type", 1);
        myApplication = super.myApplication;
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Registers this activity as the HUD's cancel listener, so cancelling the HUD reaches
        // onCancel, which aborts the publish request.
        kProgressHUD.setCancellable(this);
        isAgreeRule = (boolean) SPUtils.get(context,"trade_is_agree_rule",false);
        // Each list is cleared before it is filled, so the resource entries never appear twice.
        if(allFlawTypeList != null && allFlawTypeList.size() > 0) {
            allFlawTypeList.clear();
        }
        allFlawTypeList.addAll(Arrays.asList(flawTypeArray));
        if(allValidDayList != null && allValidDayList.size() > 0) {
            allValidDayList.clear();
        }
        allValidDayList.addAll(Arrays.asList(validDayArray));
        // initView must run before setViewListener, which attaches listeners to the views and
        // adapters that initView creates.
        initView();
        setViewListener();
        // The address tables are loaded on a background thread. Until they arrive, tapping the
        // address row does nothing.
        GetAddrssDataTask getDataTask = new GetAddrssDataTask();
        getDataTask.execute();
        // Fetches the guarantee rules quietly, with no HUD and no dialog, so they are ready later.
        // getData(1) then loads the card categories that fill the category chips.
        requestGuaranteeRuleData(false);
        getData(1);

        /*--------sellTrading------*/

        Intent intent1 = getIntent();
        // The listing is read after getData(1) has been issued, but the category response is
        // delivered on the main thread only after onCreate returns. sellTrading is therefore
        // already set when parseCateTypeJson uses it to preselect the category.
        TransDetailInfo tradeDetail = (TransDetailInfo) intent1.getSerializableExtra("data");
        if(tradeDetail != null && tradeDetail.getContent() != null && tradeDetail.getContent().getSellTrading() != null) {
            sellTrading = tradeDetail.getContent().getSellTrading();
            setViewData();
        }
    }


    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        pic_gv = findViewById(R.id.pic_gv);
        changshang_ll = findViewById(R.id.changshang_ll);
        xilie_select_ll = findViewById(R.id.xilie_select_ll);
        publish_year_select_ll = findViewById(R.id.publish_year_select_ll);

        changshang_tv = findViewById(R.id.changshang_tv);
        xilie_tv = findViewById(R.id.xilie_tv);
        publish_year_tv = findViewById(R.id.publish_year_tv);

        title_et = findViewById(R.id.title_et);
        card_desc_et = findViewById(R.id.card_desc_et);
        agree_ch = findViewById(R.id.agree_ch);
        confirm_publish_btn = findViewById(R.id.confirm_publish_btn);
        add2store_btn = findViewById(R.id.add2store_btn);
        sale_card_address_ll = findViewById(R.id.sale_card_address_ll);
        address_tv = findViewById(R.id.address_tv);
        changshang_ll = findViewById(R.id.changshang_ll);
        copy_tv = findViewById(R.id.copy_tv);
        card_type_rv = findViewById(R.id.card_type_rv);
        price_ll = findViewById(R.id.price_ll);
        valid_day_rv = findViewById(R.id.valid_day_rv);
        price_et = findViewById(R.id.price_et);
        auto_refuse_and_agree_ll = findViewById(R.id.auto_refuse_and_agree_ll);
        auto_refuse_price_tv = findViewById(R.id.auto_refuse_price_tv);
        auto_agree_price_tv = findViewById(R.id.auto_agree_price_tv);
        guarantee_num_tv = findViewById(R.id.guarantee_num_tv);

        trade_rule_tv = findViewById(R.id.trade_rule_tv);
        trade_agreement_tv = findViewById(R.id.trade_agreement_tv);
        price__rmb_flag_tv = findViewById(R.id.price__rmb_flag_tv);

        // Each text field gets YinHaoInputFilter plus a hard length cap: 100 characters for the
        // title and 800 for the description. The text watchers only show a toast once the cap is
        // reached.
        title_et.setFilters(new InputFilter[]{new YinHaoInputFilter(),new InputFilter.LengthFilter(100)});
        card_desc_et.setFilters(new InputFilter[]{new YinHaoInputFilter(),new InputFilter.LengthFilter(800)});
        agree_ch.setChecked(isAgreeRule);


        // The adapter receives allPicturesList and the picture cap. Later changes to the list are
        // pushed to it with notifyDataSetChanged or replaceAll.
        if(photosAdapter == null) {
            photosAdapter = new TransFillSaleCardPhotosAdapter(context,allPicturesList,MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

        card_type_rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        //itemDecoration设置投项之间的间隙
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12),0));
        // The category chips start empty and are filled by parseCateTypeJson. clearAllCheck starts
        // with no chip selected, matching selectedCardTypePosition of -1.
        if(tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context,R.layout.n_item_trade_lable_type_layout,allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);

        valid_day_rv.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        //itemDecoration设置投项之间的间隙
        valid_day_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12),0));
        // The same chip adapter class backs the validity-day row, built over the resource list of
        // day strings.
        if(validDayRvAdapter == null) {
            validDayRvAdapter = new NTradeSelecLableTypeRvAdapter(context,R.layout.n_item_trade_lable_type_layout,allValidDayList);
        }
        valid_day_rv.setAdapter(validDayRvAdapter);

        right_operate_two_tv.setVisibility(View.GONE);

        title_tv.setText(getString(R.string.fill_in_apply_card_title));

        // Restores a saved draft title and description unless the type is 3, in which case the
        // form is filled from the passed listing.
        if(tradeFillCardType != 3) {
            TransSaleCardCacheInfo cacheInfo = getLocalCacheCardInfo();
            if(cacheInfo != null) {
                title_et.setText(cacheInfo.getTitle());
                card_desc_et.setText(cacheInfo.getDesc());
            }
        }

    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);

        changshang_ll.setOnClickListener(this);
        xilie_select_ll.setOnClickListener(this);
        publish_year_select_ll.setOnClickListener(this);
        sale_card_address_ll.setOnClickListener(this);
        confirm_publish_btn.setOnClickListener(this);
        add2store_btn.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        price_ll.setOnClickListener(this);

        trade_rule_tv.setOnClickListener(this);
        trade_agreement_tv.setOnClickListener(this);

        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at the position equal to the picture count (the cell after the last
                // picture) goes through the permission dispatcher to the source chooser. Any other
                // tap opens the full-screen preview at that index with the whole path list.
                if(position == allPicturesList.size()) {
                    NTradePublishApplyCardAct2PermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NTradePublishApplyCardAct2.this);
                } else {
                    if(allPicturesList.size() > 0) {
                        Intent intent = new Intent(context,PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data",allPicturesList);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                }
            }
        });

        if(tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the already chosen category does nothing. Picking a different one
                    // clears the manufacturer and series indices and their labels, since both
                    // lists are fetched for a category.
                    if(!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        selectedCardTypePosition = position;
                        tradeSelecLableTypeRvAdapter.check(position);
                        selectChangShangPosition = -1;
                        selectXiLiePosition = -1;

                        changshang_tv.setText("");
                        xilie_tv.setText("");
                    }
                }
            });
        }
        if(validDayRvAdapter != null) {
            validDayRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only a new position changes the validity choice; tapping the selected day
                    // keeps it.
                    if(!validDayRvAdapter.isChecked(position)) {
                        validTimePosition = position;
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
                // Shows the toast on every edit while the title sits at the 100-character cap set
                // by the length filter.
                if(s.length() >= 100) {
                    ToastUtils.show((Context) context,getString(R.string.sale_card_title_limit));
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
                // The same warning for the 800-character description cap. An empty field is
                // skipped.
                String cardDesc = card_desc_et.getText().toString();
                if(!TextUtils.isEmpty(cardDesc)) {
                    if(cardDesc.length() >= 800) {
                        ToastUtils.show(context,getString(R.string.card_desc_input_over));
                    }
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
                // The currency sign is visible only while the price field contains text.
                if(!TextUtils.isEmpty(s.toString())) {
                    price__rmb_flag_tv.setVisibility(View.VISIBLE);
                } else {
                    price__rmb_flag_tv.setVisibility(View.GONE);
                }
            }
        });

        // Replaces the activity-wide listener set earlier for this button, so storing does not go
        // through onClick. After validation it marks the request as store-only and starts the
        // Luban pass, which hands off to the JPEG pass and then to the upload.
        add2store_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check()) {
                    storeOrPublishEnums = AddStoreOrPublishEnums.ADD_TO_STORE;
                    compressPhotos(allPicturesList);
                }
            }
        });
    }

    /**
     * Here type 1 is manufacturer, 2 is series and 3 is release year, one less than the cateType
     * passed to getData. The type picks which stored index is pre-checked and which fields a tap
     * updates.
     */
    private void showPopupwindListDialog(List<String> datas, final int type) {
        View popwindView = View.inflate(context,R.layout.popupwindow_list_trans_layout,null);
        ImageView cancel_iv = (ImageView) popwindView.findViewById(R.id.cacel_iv);
        ListView pop_listview = (ListView) popwindView.findViewById(R.id.listview);

        // Full-width bottom sheet, 356 dp tall, that dims the background and closes on an outside
        // touch.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popwindView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context,356))
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);

        if(datas != null) {
            // One list adapter is reused by all three popups and refreshed with replaceAll, so the
            // pre-check has to follow each refresh.
            if(popwindowLvAdapter == null) {
                popwindowLvAdapter = new TransFillinPopwindowLvAdapter(context,R.layout.popupwindow_item_lv_trans,datas);
            } else {
                popwindowLvAdapter.replaceAll(datas);
            }
            pop_listview.setAdapter(popwindowLvAdapter);

            if(type == 3) {
                popwindowLvAdapter.check(selectPublishYearPosition);
            } else if(type == 1) {
                popwindowLvAdapter.check(selectChangShangPosition);
            } else if(type == 2) {
                popwindowLvAdapter.check(selectXiLiePosition);
            }
        }

        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dissmiss();
            }
        });

        pop_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick stores the name, the label and the index, then rewrites the title from
                // year, manufacturer and series in that order. Picking a manufacturer leaves the
                // series out of the title, for example "2020 A".
                if (type == 3) {
                    publishTime = datas.get(position);
                    publish_year_tv.setText(datas.get(position));
                    selectPublishYearPosition = position;
                    title_et.setText(publishTime + " " + changShang + " " + xilie);
                } else if (type == 1) {
                    changShang = datas.get(position);
                    changshang_tv.setText(datas.get(position));
                    selectChangShangPosition = position;

                    //选择了新的厂商后，原来选择的系列名不再适用
                    selectXiLiePosition = -1;
                    xilie_tv.setText("");

                    title_et.setText(publishTime + " " + changShang );
                } else if (type == 2) {
                    xilie = datas.get(position);
                    xilie_tv.setText(datas.get(position));
                    selectXiLiePosition = position;

                    title_et.setText(publishTime + " " + changShang + " " + xilie);
                }
                // popWindow is shared with the picture chooser, so it is null-checked before
                // dismissing.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                showCancelEditorDialog();
                break;
            case R.id.changshang_ll:
                // A category is required first because manufacturer fetches are scoped by the
                // category id. The fetch only runs once categories have been loaded into
                // ballTypeList.
                if(selectedCardTypePosition == -1) {
                    ToastUtils.show(context,getString(R.string.please_ball_type));
                    break;
                }
                if(ballTypeList != null && ballTypeList.size() > 0) {
                    if(selectedCardTypePosition >= 0) {
                        getData(2);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_selected_fenlei));
                    }
                }
                break;
            case R.id.xilie_select_ll:
                if(selectedCardTypePosition == -1) {
                    ToastUtils.show(context,getString(R.string.please_ball_type));
                    break;
                }
                // Series need a chosen manufacturer, because getData(3) sends that manufacturer's
                // id as vendorId.
                if(selectChangShangPosition < 0) {
                    ToastUtils.show(context, getString(R.string.selete_manufature));
                } else {
                    //三级系列名
                    getData(3);
                }
                break;
            case R.id.publish_year_select_ll:
                // Release years do not depend on other choices, so the fetch runs at once.
                getData(4);
                break;
            case R.id.sale_card_address_ll:
                // Hides the keyboard so it does not cover the picker. The picker opens only after
                // GetAddrssDataTask has filled the province and city tables; otherwise the tap is
                // ignored.
                KeyboardUtils.hideSoftInput(this);
                if(options1Items.size() > 0 && options2Items.size() > 0) {
                    showPickerView();
                }
                break;
            case R.id.confirm_publish_btn:
                //直接发布
                if(check()) {
                    // Publishing directly skips the Luban pass and runs only the JPEG
                    // recompression before the upload.
                    storeOrPublishEnums = AddStoreOrPublishEnums.PUBLISH_NOW;
                    CompressPicAgainTask compressPicAgainTask = new CompressPicAgainTask(allPicturesList);
                    compressPicAgainTask.execute();
                }
                break;
            case R.id.copy_tv:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", getString(R.string.cyz_web));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // The copied text is the cyz_web string resource, placed as plain text with the
                // label "Label".
                ToastUtils.show(context,context.getString(R.string.already_copy));
                break;
            case R.id.trade_rule_tv:
                // Both rule rows open WebviewShowDetailAct with a title string and a fixed page
                // address as extras.
                Intent tcupRuleIntent = new Intent(context,WebviewShowDetailAct.class);
                tcupRuleIntent.putExtra("title", getString(R.string.trans_rule));
                tcupRuleIntent.putExtra("web_url", "https://rule.cardtrade.example/trading-rules");
                startActivity(tcupRuleIntent);
                break;
            case R.id.trade_agreement_tv:
                Intent tcupAgreementIntent = new Intent(context,WebviewShowDetailAct.class);
                tcupAgreementIntent.putExtra("title", getString(R.string.tcup_xieyi));
                tcupAgreementIntent.putExtra("web_url", "https://rule.cardtrade.example/tcup-agreement");
                startActivity(tcupAgreementIntent);
                break;
        }
    }

    /**
     * Maps beans to their property names in order, so a popup row index equals the bean index.
     * Null or empty input gives an empty list.
     */
    private List<String> transformObject2String(List<TransCateTypeInfo.DataBean> datas) {
        List<String> names = new ArrayList<>();
        if(datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                names.add(datas.get(i).getProperty());
            }
        }
        return names;
    }

    @Override
    public void onDeletePic(int position) {
        if(allPicturesList.size() > 0) {
            // The album entry must be removed before the picture itself, since goDelectSelectPic
            // reads the path at this position. After that the list shifts left and the adapter is
            // refreshed.
            goDelectSelectPic(position);
            allPicturesList.remove(position);
            if(photosAdapter != null) {
                photosAdapter.notifyDataSetChanged();
            }
        }
    }

    //删除图片时，如果图片的路径在从同程相册选择的图片路径集合列表中也必须删除
    private void goDelectSelectPic(int duplicatePicPosition) {
        // The position is bounds-checked first. Matches are collected and then removed with
        // removeAll, so tcAlbumPicList is never modified while it is being iterated.
        if(duplicatePicPosition >=0 && duplicatePicPosition < allPicturesList.size()) {
            String duplicatePicPath = allPicturesList.get(duplicatePicPosition);
            List<String> delectData = new ArrayList<>();
            for (String picPath : tcAlbumPicList) {
                if(duplicatePicPath.equals(picPath)) {
                    delectData.add(picPath);
                }
            }
            tcAlbumPicList.removeAll(delectData);
        }
    }

    /**
     * Reached through the ...WithPermissionCheck call once access is granted. Shows a bottom sheet
     * with camera, gallery, album and cancel entries, and the album entry is forced visible.
     */
    public void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        //打开从同城拍相册
        View popwindView = View.inflate(context,R.layout.take_photo_layout,null);
        View tc_album_ll = popwindView.findViewById(R.id.tc_album_ll);
        tc_album_ll.setVisibility(View.VISIBLE);
        handleLogic(popwindView);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popwindView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);


    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                // Remaining slots are computed when the entry is tapped, for example 6 - 4 = 2.
                // Camera and gallery do nothing when no slot is left, while the album still opens
                // with that count. Every entry, including cancel, first dismisses the popup.
                int leftCanSelectPicSize = MAX_SELECT_PIC_SIZE - allPicturesList.size();
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        if(leftCanSelectPicSize > 0) {
                            takePhoto2();
                        }
                        break;
                    case R.id.galley_tv:
                        //打开相册
                        if(leftCanSelectPicSize > 0) {
                            gallery(leftCanSelectPicSize);
                        }
                        break;
                    case R.id.tc_album_ll:
                        //用TCAlbumsActivity打开同程相册
                        Intent intent = new Intent(context, TCAlbumsActivity.class);
                        intent.putExtra("max_choice_pic_count",leftCanSelectPicSize);
                        // Request code 174 sends the album result to the branch that records the
                        // paths in both picture lists.
                        startActivityForResult(intent,174);
                        break;
                }
            }
        };

        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.tc_album_ll).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /*------用这个对应commonFragMent处理从拍照功能run别回来的结果----------*/
    private void takePhoto2() {
        // Request 909 is the code that onActivityResult treats as a camera or selector result.
        PictureSelectUtils.tackPhoto(this,909);
    }

    private void gallery(int selectedPicCount) {
        // Request 188 with the remaining slot count as the maximum and no preselected items.
        PictureSelectUtils.galley(this,188,selectedPicCount,new ArrayList<>());
    }
    /*------End 用这个对应commonFragMent处理从拍照功能run别回来的结果----------*/

    private void galley() {
        Intent intent=new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        /*---------通过startActivityForResult 的方式启动一个activity , 在该activity 结束的时候 , 将会回调前一个Activity的onActivityResult()方法--*/
        startActivityForResult(intent, 103);
    }

    public void tackPhoto() {
        try {
            File dir = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!dir.exists()) {
                boolean createSuccess = dir.mkdirs();
                Log.e("--头像图片存储路径",createSuccess + "");
            }
            //创建照片的储存路径
            long currentTimeMillis = System.currentTimeMillis();
            takePhotoAvatarFile = new File(dir, currentTimeMillis + ".png");
            if(takePhotoAvatarFile != null && takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                Uri photoURI = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(intent,102);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }


    /*------------授权dialog----------------*/
    //权限逻辑处理
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Explains the access request before the system prompt. OK tells the dispatcher to
        // continue, and Cancel aborts the request.
        AlertDialog dialog = new AlertDialog.Builder(context)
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
                .create();
        dialog.show();
    }

    public void showPermissionSettingDialog() {
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        // Opens this app's system details screen, where access can be granted by hand. A failure
        // to start that screen is only logged.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package",getPackageName(),null));
                            startActivity(localIntent);
                        } catch (Exception e) {
                            Log.e(TAG,e.getMessage());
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permissions dispatcher, which then calls the matching annotated
        // method of this activity.
        NTradePublishApplyCardAct2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /*------End 授权dialog----------------*/

    /**
     * 解析数据
     */
    private void initJsonData(ArrayList<JsonBean> jsonBean) {//解析数据
        // Keeps the province list and appends one city list and one list of per-city area lists
        // for each province, so options1Items, options2Items and options3Items share indices. For
        // example, province 2, city 0 is options2Items.get(2).get(0).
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

                /*
                * 添加城市数据
                */
            options2Items.add(CityList);

                /*
                * 添加地区数据
                */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * 解析数据
     *
     * @param result
     * @return
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        // Parses each array element with Gson. Any exception stops parsing and returns what has
        // been built so far, so bad JSON gives an empty or partial list.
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
     * 弹出地址选择框
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                city = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                area = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                String tx = province + "-" + city + "-" + area;
                address_tv.setText(tx);

                SPUtils.put(context,"addr_option1",options1);
                SPUtils.put(context,"addr_option2",options2);
                SPUtils.put(context,"addr_option3",options3);
            }
        })

                .setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)

                .setSubmitColor(getResources().getColor(R.color.deep_gray))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(" ")
                .build();



        // The saved indices default to 0, meaning the first province, city and area, on first use.
        int addrOption1 = (int) SPUtils.get(context,"addr_option1",0);
        int addrOption2 = (int) SPUtils.get(context,"addr_option2",0);
        int addrOption3 = (int) SPUtils.get(context,"addr_option3",0);

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.setSelectOptions(addrOption1,addrOption2,addrOption3);
        pvOptions.show();
    }

    private void showContinuePublishDialog(boolean publishSuccess, final int sellId) {
        View base_dialog_view = View.inflate(context, R.layout.n_dialog_trade_common_layout, null);
        ImageButton cancel_ibtn = base_dialog_view.findViewById(R.id.cancel_ibtn);
        ImageView pic_iv = base_dialog_view.findViewById(R.id.pic_iv);
        TextView title_tv = base_dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = base_dialog_view.findViewById(R.id.content_tv);
        TextView price_tv = base_dialog_view.findViewById(R.id.price_tv);
        TextView ok_tv = base_dialog_view.findViewById(R.id.ok_tv);
        TextView cancel_tv = base_dialog_view.findViewById(R.id.cancel_tv);

        /*--------init view param-------*/
        pic_iv.setBackgroundResource(R.mipmap.n_dialog_trade_publish);
        cancel_tv.setTextColor(getResources().getColor(R.color.n_red_light_ff7400));
        cancel_ibtn.setVisibility(View.VISIBLE);
        price_tv.setVisibility(View.GONE);


        if(publishSuccess) {
            title_tv.setText(getString(R.string.publish_success));
        } else {
            title_tv.setText(getString(R.string.aleady_add_store));
        }

        content_tv.setText(getString(R.string.n_trade_is_continue_publish));
        cancel_tv.setText(getString(R.string.see_product));


        alertDialog = new AlertDialog.Builder(context)
                .setView(base_dialog_view).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(layoutParams);

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Intent intent = new Intent(context,NTransCardDetailActivity2.class);
                intent.putExtra("id",sellId);
                startActivity(intent);
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                //继续发布取消已选择的所有图片
                if(photosAdapter != null) {
                    tcAlbumPicList.clear();
                    allPicturesList.clear();
                    photosAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stores only the title and description, as JSON under "apply_card_info". It runs when leaving
     * through the cancel dialog and after a successful publish, and getLocalCacheCardInfo reads it
     * back.
     */
    private void saveCardInfoToLocal() {
        Gson gson = GsonUtils.getInstance();
        try {
            TransSaleCardCacheInfo cacheInfo = new TransSaleCardCacheInfo();
            cacheInfo.setTitle(title_et.getText().toString());
            cacheInfo.setDesc(card_desc_et.getText().toString());
            String cacheInfoJson = gson.toJson(cacheInfo);
            SPUtils.put(context,"apply_card_info",cacheInfoJson);
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
    }

    /**
     * Returns null when nothing is saved or the stored JSON cannot be parsed, so callers must
     * null-check.
     */
    private TransSaleCardCacheInfo getLocalCacheCardInfo() {
        String localCardInfoJson = (String) SPUtils.get(context,"apply_card_info","");
        TransSaleCardCacheInfo cardInfo = null;
        Gson gson = GsonUtils.getInstance();
        try {
            if(!TextUtils.isEmpty(localCardInfoJson)) {
                cardInfo = gson.fromJson(localCardInfoJson,TransSaleCardCacheInfo.class);
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
        return cardInfo;
    }

    private void showCancelEditorDialog() {
        View base_dialog_view = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = base_dialog_view.findViewById(R.id.title_tv);
        TextView content_tv = base_dialog_view.findViewById(R.id.content_tv);
        TextView cancel_tv = base_dialog_view.findViewById(R.id.cancel_tv);
        TextView ok_tv = base_dialog_view.findViewById(R.id.ok_tv);

        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_confirm_cancel_editor));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));

        alertDialog = new AlertDialog.Builder(context).setView(base_dialog_view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width =  DensityUtil.dip2px(context,281);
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
                // Confirming saves the draft text first and then closes. RESULT_OK is set only if
                // a publish succeeded during this visit.
                saveCardInfoToLocal();
                alertDialog.dismiss();
                if(backIsNeedRefreshData) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Selector results from the library bridge arrive here and are replayed as request 909,
        // the camera branch, whichever picker produced them.
        if(result != null) {
            onActivityResult(909,result.mResultCode,result.mResultData);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909:
                //1 拍照后
                List<LocalMedia> tackPhotoResult = PictureSelector.obtainSelectorList(data);
                for (LocalMedia localMedia : tackPhotoResult) {
                    if(myApplication.isDebug()) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                }
                // Paths are appended to allPicturesList and the whole list is pushed to the
                // adapter. This branch does not look at resultCode and adds only when the
                // selection list is non-empty.
                if(tackPhotoResult != null && tackPhotoResult.size() > 0) {
                    allPicturesList.addAll(convert2ImagePath(tackPhotoResult));
                    if(photosAdapter != null) {
                        photosAdapter.replaceAll(allPicturesList);
                    }
                }
                break;
            case 188 :
                //从系统相册取到照片之后
                if(resultCode == RESULT_OK) {
                    List<LocalMedia> gallerySelectResult = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : gallerySelectResult) {
                        if(myApplication.isDebug()) {
                            Log.i("图片-----》", localMedia.getPath() + "; compressed--> " + localMedia.isCompressed());
                        }
                    }
                    if(gallerySelectResult != null) {
                        allPicturesList.addAll(convert2ImagePath(gallerySelectResult));
                        if(photosAdapter != null) {
                            photosAdapter.replaceAll(allPicturesList);
                        }
                    }
                }
                break;
            case 174:
                //从同程相册取到照片之后
                if(resultCode == RESULT_OK && data != null) {
                    ArrayList<String> selectedPics = data.getStringArrayListExtra("data");
                    if(selectedPics != null && selectedPics.size() > 0) {
                        tcAlbumPicList.addAll(selectedPics);
                        allPicturesList.addAll(selectedPics);
                    }
                    if(photosAdapter != null) {
                        if(photosAdapter != null) {
                            photosAdapter.replaceAll(allPicturesList);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    private void addTakePhoto2AllPictureList(List<LocalMedia> tackPhotoResult) {
        if(tackPhotoResult != null) {
            ArrayList<String> imagesResult = convert2ImagePath(tackPhotoResult);
            if(imagesResult.size() > 0) {
                allPicturesList.addAll(imagesResult);
            }
        }
    }

    private void addSelectPics2AllPictureList(List<LocalMedia> gallerySelectResult) {
        if(gallerySelectResult != null) {
            ArrayList<String> imagesResult = convert2ImagePath(gallerySelectResult);
            if(imagesResult.size() > 0) {
                allPicturesList.addAll(imagesResult);
            }
        }
    }

    //已压缩且有压缩路径时取压缩路径，否则取原图路径
    private ArrayList<String> convert2ImagePath(List<LocalMedia> localMedias) {
        // Null or empty input gives an empty list. The output has one path per media item, in
        // input order.
        ArrayList<String> imagenPaths = new ArrayList<>();
        if(localMedias != null && localMedias.size() > 0) {
            for (LocalMedia localMedia : localMedias) {
                if(localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    imagenPaths.add(localMedia.getCompressPath());
                } else {
                    imagenPaths.add(localMedia.getRealPath());
                }
            }
        }
        return imagenPaths;
    }

    /**
     * 压缩photo
     *
     * @param imgList
     */
    private void compressPhotos(List<String> imgList) {

        // Luban pass: images of 500 KB or less are left unchanged, and outputs go to the private
        // compression directory, which getPath creates if needed.
        compressPicList.clear();
        Luban.with(this)
                .load(imgList)                            // 传人要压缩的图片列表
                .ignoreBy(500)                                  // 忽略不压缩图片的大小
                .setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context)))                        // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Only paths that are non-empty, exist on disk and are not GIFs are
                        // compressed. The check lowercases the path, so "a.GIF" is also excluded.
                        return !(TextUtils.isEmpty(path) || !new File(path).exists() || path.toLowerCase().endsWith(".gif"));
                    }
                })//设置过滤的条件
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                        if(kProgressHUD != null) {
                            if(!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(int index,File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if(file != null && file.exists()) {
                            // When there is no output file, the original path at that index is
                            // used instead, so the result count still advances.
                            compressPicList.add(file);
                        } else {
                            if(index > -1 && index < imgList.size()) {
                                compressPicList.add(new File(imgList.get(index)));
                            }
                        }
                        //压缩完成
                        if (compressPicList.size() == imgList.size()) {
                            List<String> compressPicPathList = new ArrayList<>();
                            for (int i = 0; i < compressPicList.size(); i++) {
                                compressPicPathList.add(compressPicList.get(i).getAbsolutePath());
                            }
                            CompressPicAgainTask compressPicAgainTask = new CompressPicAgainTask(allPicturesList);
                            compressPicAgainTask.execute();
                        }
                    }

                    @Override
                    public void onError(int i,Throwable e) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.show(context,getString(R.string.please_try));
                        kProgressHUD.dismiss();
                    }
                }).launch();    //启动压缩

    }

    private String getPath(String path) {
        // Creates the directory and any missing parents if needed and returns the same path, so
        // Luban has a place to write.
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * 发布接口
     *
     * @param compPicPaths
     */
    public void requestPublishCard(List<String> compPicPaths) {

        // Nothing is sent without a logged-in user. User id and token are sent with every request.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String requestUrl = "";

            // Type 3 posts to the edit endpoint and any other type to the release endpoint. Tag 46
            // is what onCancel uses to abort this request.
            if(tradeFillCardType == 3) {
                requestUrl = "https://tcapp.cardtrade.example/api/sell/release-edit-app";
            } else {
                requestUrl = "https://tcapp.cardtrade.example/api/sell/release-sell";
            }

            PostRequest postRequest = OkGo.post(requestUrl)
                    .tag(46);
            postRequest.params("userId",user.getId());
            postRequest.params("token",user.getSysToken());

            // Picture i is posted under the i-th key of pic_keys. Pictures beyond the number of
            // keys, and paths whose file no longer exists, are skipped; for example, with five
            // keys a sixth picture is not sent.
            String[] picKeys = getResources().getStringArray(R.array.pic_keys);
            for (int i=0;i<compPicPaths.size();i++) {
                if(i < picKeys.length) {
                    File file = new File(compPicPaths.get(i));
                    if(file.exists()) {
                        postRequest.params(picKeys[i],file);
                    }
                }
            }
            // check() has already rejected the index -1, so the category is always present in the
            // request.
            postRequest.params("cateId",ballTypeList.get(selectedCardTypePosition).getId());

            // Manufacturer, series and year are optional and are sent only when a row has been
            // chosen from the fetched lists.
            if(selectChangShangPosition >=0) {
                postRequest.params("vendor",manufatureList.get(selectChangShangPosition).getProperty());
            }

            if(selectXiLiePosition >=0) {
                postRequest.params("bubble",xiliemingList.get(selectXiLiePosition).getProperty());
            }

            if(selectPublishYearPosition >=0) {
                postRequest.params("released",publishYearList.get(selectPublishYearPosition).getProperty());
            }

            String shopName = title_et.getText().toString().trim();
            String transDesc = card_desc_et.getText().toString().trim();
            postRequest.params("name",shopName);
            postRequest.params("shortDesc",transDesc);
            postRequest.params("price",price_et.getText().toString());

            // tradingChoose is always 2 in this request, and the shipping address is the label
            // text as displayed.
            postRequest.params("tradingChoose",2);
            //发货地址
            postRequest.params("shipAdress",address_tv.getText().toString());

            // Validity is the adapter's current selection, sent as the day string. It is left out
            // when that position is outside the day list.
            if(validDayRvAdapter != null) {
                int currSelectedPosition = validDayRvAdapter.getCurrSelectedPositionn();
                if(currSelectedPosition > -1 && currSelectedPosition < allValidDayList.size()) {
                    postRequest.params("validityTime",allValidDayList.get(currSelectedPosition));
                }
            }

            //直接发布 0 暂存 1
            if(storeOrPublishEnums == AddStoreOrPublishEnums.ADD_TO_STORE) {
                postRequest.params("isStore",1);
            } else {
                postRequest.params("isStore",0);
            }

            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);

                    if (kProgressHUD != null) {
                        if(!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        // Code "1" means success: the draft text is saved, the rule agreement is
                        // stored so the box starts checked next time, RESULT_OK is set and the
                        // screen closes. Any other code shows the server's message.
                        if ("1".equals(code)) {
                            saveCardInfoToLocal();
                            //同意了交易规则
                            SPUtils.put(context,"trade_is_agree_rule",true);
                            jsonObject.optInt("data");
                            backIsNeedRefreshData = true;
                            ToastUtils.show(context,context.getString(R.string.n_publish_success));
                            setResult(RESULT_OK);
                            finish();
                        } else {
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
                    // onFinish runs after both success and error, so the HUD is hidden either way.
                    kProgressHUD.dismiss();
                }
            });
        }

    }

    //type == 1 球类、type == 2 厂商、type == 3 系列、type == 4 发行年份
    private void getData(final int type) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            // Tagged 45. onCancel does not cancel this tag, so a category fetch continues if the
            // HUD is cancelled.
            PostRequest postRequest = OkGo.post("https://tcapp.cardtrade.example/api/sell/list")
                    .tag(45);
            postRequest.params("userId",user.getId());
            postRequest.params("token",user.getSysToken());
            postRequest.params("cateType",type);
            // Manufacturers are scoped by the chosen category's id, and series by the chosen
            // manufacturer's id.
            if(type == 2) {
                postRequest.params("bigCateId",ballTypeList.get(selectedCardTypePosition).getId());
            }
            if(type == 3) {
                // In type 3 the manufacturer id comes from the fetched list when it is available.
                // Otherwise it comes from the passed listing's vendorId, as long as a manufacturer
                // index is set.
                if(tradeFillCardType == 3) {
                    if(selectChangShangPosition >= 0 && manufatureList.size() > 0) {
                        postRequest.params("vendorId",manufatureList.get(selectChangShangPosition).getId());
                    } else {
                        //厂商列表可能还没有拿到
                        if(selectChangShangPosition >= 0 && sellTrading != null) {
                            postRequest.params("vendorId",sellTrading.getVendorId());
                        }
                    }
                } else {
                    postRequest.params("vendorId",manufatureList.get(selectChangShangPosition).getId());
                }
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (kProgressHUD != null) {
                        if(!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        String msg = jsonObject.getString("msg");
                        if("1".equals(code)) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Only a success code with a non-empty data array reaches
                            // parseCateTypeJson, which parses the whole body again. An empty array
                            // shows a toast and leaves the lists unchanged, and a missing or
                            // non-array data field is caught and ignored.
                            if(data != null && data.length() > 0) {
                                parseCateTypeJson(type,result);
                            } else {
                                ToastUtils.show(context,getString(R.string.no_type_data));
                            }
                        } else {
                            ToastUtils.show(context,msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // A network error shows a toast, and onFinish then hides the HUD.
                    ToastUtils.show(context,getString(R.string.request_exception));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    private void getAddressData() {
        if(userInfo != null && userInfo.getData() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();
            PostRequest postRequest = OkGo.post("https://tcapp.cardtrade.example/api/address/get-default")
                    .params("userId",""+userBean.getId())
                    .params("token",userBean.getSysToken());
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String result = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String code = jsonObject.getString("code");
                        if("1".equals(code)) {
                            Gson gson = GsonUtils.getInstance();
                            defaultReceiveAddrInfo = gson.fromJson(result,DefaultReceiveAddrInfo.class);
                            if(defaultReceiveAddrInfo != null) {
                                DefaultReceiveAddrInfo.DataBean addressInfo = defaultReceiveAddrInfo.getData();
                                if(addressInfo != null) {
                                    String address = addressInfo.getUserName() + " " + addressInfo.getPhone() + " " +
                                            addressInfo.getProvince() + " "+ addressInfo.getCity() +
                                            addressInfo.getArea() + addressInfo.getStreetAddress();
                                    address_tv.setText(address);
                                }
                            }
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
                }
            });

        }
    }

    /**
     * Validates in display order and shows a toast only for the first failure: pictures, category,
     * title, description, price, address, then agreement.
     */
    private boolean check() {
        if(allPicturesList == null || allPicturesList.size() == 0) {
            ToastUtils.show(context,getString(R.string.please_select_card_pic));
            return false;
        }
        if(selectedCardTypePosition == -1) {
            ToastUtils.show(context, getString(R.string.please_ball_type));
            return false;
        }
        if(TextUtils.isEmpty(title_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        if(TextUtils.isEmpty(card_desc_et.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_card_desc));
            return false;
        }
        String price = price_et.getText().toString();
        if(TextUtils.isEmpty(price)) {
            ToastUtils.show(context, getString(R.string.please_input_apply_card_price));
            return false;
        }

        // Only whole numbers are range-checked, so "100000000" is rejected. Text that does not
        // parse as an int, such as "12.5" or a value beyond int range, is caught and goes on to
        // the next check.
        try {
            int priceInt = Integer.parseInt(price);

            if(priceInt > 99999999) {
                ToastUtils.show(context, getString(R.string.max_price_error));
                return false;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(address_tv.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_receive_address));
            return false;
        }

        if(!agree_ch.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_agree_tcup_rule));
            return false;
        }
        return true;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD aborts only requests tagged 46, the publish request. Category and
        // rule requests keep running.
        OkGo.getInstance().cancelTag(46);
    }

    /**
     * Same mapping as transformObject2String, but it reads ballTypeList directly.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> ballTypeNames = new ArrayList<>();
        for (int i = 0; i < ballTypeList.size(); i++) {
            ballTypeNames.add(ballTypeList.get(i).getProperty());
        }
        return ballTypeNames;
    }

    private void parseCateTypeJson(int type,String json) {
        // Here type is the cateType sent to getData. The body is parsed into one bean list and
        // handled by type.
        TransCateTypeInfo cateTypeInfo = GsonUtils.getInstance().fromJson(json,TransCateTypeInfo.class);
        if(type == 1) {
            if(cateTypeInfo != null && cateTypeInfo.getData() != null) {
                List<TransCateTypeInfo.DataBean> dataBeans = cateTypeInfo.getData();
                if(dataBeans != null && tradeSelecLableTypeRvAdapter != null) {
                    // The bean list and the name list are replaced together, keeping chip
                    // positions aligned with ballTypeList indices.
                    ballTypeList.clear();
                    ballTypeList.addAll(dataBeans);
                    List<String> ballTypeNames = convertBallTypeBeanToBallTypeNames();
                    if(ballTypeNames != null) {
                        allBallTypeNameList.clear();
                        allBallTypeNameList.addAll(ballTypeNames);
                    }
                    tradeSelecLableTypeRvAdapter.replaceData(allBallTypeNameList);
                }

                // In type 3 the category whose id matches the listing's category id is checked and
                // recorded. The loop stops at the first match, and nothing is selected if none
                // match.
                if(tradeFillCardType == 3) {
                    int cateId = sellTrading.getSellCategoryId();
                    for (int i=0;i<ballTypeList.size();i++) {
                        if(ballTypeList.get(i).getId() == cateId) {
                            if(tradeSelecLableTypeRvAdapter != null) {
                                selectedCardTypePosition = i;
                                tradeSelecLableTypeRvAdapter.check(i);
                            }
                            return;
                        }
                    }
                }
            }
        } else if(type == 2) {
            //type == 2 制造商
            if(cateTypeInfo != null && cateTypeInfo.getData() != null) {
                List<TransCateTypeInfo.DataBean> dataBeans = cateTypeInfo.getData();
                // The manufacturer popup (popup type 1) opens only for a non-empty list.
                // manufatureList is replaced even before that check.
                manufatureList = dataBeans;
                if(manufatureList != null && manufatureList.size() > 0) {
                    showPopupwindListDialog(transformObject2String(manufatureList),1);
                }
            }
        } else if(type == 3) {
            //type == 3 系列
            if(cateTypeInfo != null && cateTypeInfo.getData() != null) {
                List<TransCateTypeInfo.DataBean> dataBeans = cateTypeInfo.getData();
                xiliemingList = dataBeans;
                if(xiliemingList != null && xiliemingList.size() > 0) {
                    showPopupwindListDialog(transformObject2String(xiliemingList),2);
                }
            }
        } else if(type == 4) {
            //type == 4 发行年份
            publishYearList = cateTypeInfo.getData();
            showPopupwindListDialog(transformObject2String(publishYearList),3);
        }
    }

    private void setViewData() {
        if(sellTrading != null) {
            //判断是否有图片
            String images = sellTrading.getImages();
            // The images value is a comma-separated list of URLs, for example "u1,u2" gives two
            // download tasks. An empty value or the literal text "null" skips downloading.
            if(!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
                imageUrlList.clear();
                if(images.contains(",")) {
                    String[] multiUrl = images.split(",");
                    imageUrlList.addAll(Arrays.asList(multiUrl));
                } else {
                    imageUrlList.add(images);
                }
                if(imageUrlList != null && imageUrlList.size() > 0) {
                    // The counter is reset before any task starts so the grid refresh triggers
                    // after exactly this batch.
                    downloadImageCount = 0;
                    for (int i=0;i<imageUrlList.size();i++) {
                        new DownloadImageTask(imageUrlList.get(i)).execute();
                    }
                }
            }
            // Only labels and text fields are filled from the listing. The manufacturer, series
            // and year indices stay -1, so those values are posted only if chosen again.
            changshang_tv.setText(sellTrading.getVendor());
            xilie_tv.setText(sellTrading.getBubble());
            publish_year_tv.setText(sellTrading.getReleased());
            title_et.setText(sellTrading.getName());
            card_desc_et.setText(sellTrading.getShortDesc());
            // The server price is divided by 100 before being formatted to two decimals.
            price_et.setText(StringUtils.formatPriceTo2Decimal(sellTrading.getPrice() / 100));
            address_tv.setText(sellTrading.getShipAdress());

            changeValidityDayView();
        }

    }

    //更新指定天数的视图
    private void changeValidityDayView() {
        try {
            // Only for statuses 0, 3 and 4 is the validity rebuilt from the listing's down and up
            // times. The gap in milliseconds is divided by 86,400,000 and rounded to whole days; a
            // 7-day gap gives 7, and the chip whose text equals "7" is checked.
            int tradingStatus = sellTrading.getTradingStatus();
            if(tradingStatus == 0
                    || tradingStatus == 3 || tradingStatus==4) {
                String downTimeStr = sellTrading.getDownTime();
                String upTimeStr = sellTrading.getUpTime();
                long downTimeLong = DateUtils.parseTimeToLong2(downTimeStr);
                long upTimeLong = DateUtils.parseTimeToLong2(upTimeStr);
                float diffMills = (float) downTimeLong - upTimeLong;
                float day = (diffMills / (24*60*60*1000));
                int diffDay = Math.round(day);
                for (int i=0;i<allValidDayList.size();i++) {
                    if(allValidDayList.get(i).equals(""+diffDay)) {
                        validTimePosition = i;
                        if(validDayRvAdapter != null) {
                            validDayRvAdapter.check(i);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure, or a missing time, is only logged and leaves the default validity
            // position.
            Log.e(TAG,e.getMessage());
        }
    }

    //获取担保规则
    private void requestGuaranteeRuleData(final boolean isShowDialog) {
        // userId and token come from the base class. The request is tagged with this activity, and
        // the HUD is used only when isShowDialog is true.
        PostRequest postRequest = OkGo.post("https://tcapp.cardtrade.example/api/sell/pledge-rule").tag(this)
                .params("userId", userId).params("token",token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(isShowDialog) {
                    if(kProgressHUD != null) {
                        if(!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonStr = response.body();
                try {
                    JSONObject rootJs = new JSONObject(jsonStr);
                    String code = rootJs.getString("code");
                    if("1".equals(code)) {
                        // The title is read from "data" and the rule lines from "content". Both
                        // are stored for later dialogs.
                        String title = rootJs.getString("data");
                        JSONArray contentJa = rootJs.getJSONArray("content");
                        List<String> contents = new ArrayList<>();
                        for (int i=0;i<contentJa.length();i++) {
                            contents.add(contentJa.getString(i));
                        }
                        if(contents.size() > 0) {
                            if(isShowDialog) {
                                showGuaranteeRuleDialog(dialogTitle,contents);
                            }
                        }
                        dialogTitle = title;
                        dialogGuaranteeRuleList.clear();
                        dialogGuaranteeRuleList.addAll(contents);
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

                // The HUD is hidden when the request ends, whatever isShowDialog was.
                kProgressHUD.dismiss();
            }
        });

    }

    private void showGuaranteeRuleDialog(String title,List<String> ruleContent) {
        View dialogContentView = View.inflate(context,R.layout.dialog_gurantee_rule_layout,null);
        TextView title_tv =  dialogContentView.findViewById(R.id.title_tv);
        LinearLayout content_ll = dialogContentView.findViewById(R.id.rule_ll);
        TextView ok_tv = dialogContentView.findViewById(R.id.ok_tv);

        // Existing rows are removed first, then one inflated row per rule line is added to
        // rule_ll.
        if(ruleContent != null && ruleContent.size() > 0) {
            if(content_ll.getChildCount() > 0) {
                content_ll.removeAllViews();
            }
            for (int i=0;i<ruleContent.size();i++) {
                View dialogItemView = View.inflate(context,R.layout.dialog_content_item_layout,null);
                TextView item_tv = (TextView) dialogItemView.findViewById(R.id.content_item_tv);
                item_tv.setText(ruleContent.get(i));
                content_ll.addView(dialogItemView);
            }
        }

        title_tv.setText(title);

        // A local dialog variable, separate from the alertDialog field, so the other dialogs'
        // field is left untouched.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setView(dialogContentView).setCancelable(true).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context,288);
        window.setAttributes(layoutParams);

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private String compressImageAgain(String imagePath) {
        // Returns "" when the path is empty, the file is 256 bytes or smaller, or decoding or
        // writing fails. CompressPicAgainTask then keeps the original path.
        String compressImageAgainPath = "";
        try {
            if(!TextUtils.isEmpty(imagePath)) {
                File imageFile = new File(imagePath);
                if(imageFile.exists() && imageFile.length() > 256) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

                    /*---------进行压缩-----*/
                    int options = 100;
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG,options,baos);
                    while (baos.toByteArray().length / 1024 > 256) {
                        baos.reset();
                        options = options - 10;
                        bitmap.compress(Bitmap.CompressFormat.JPEG,options,baos);
                    }
                    Log.e(TAG,"--------->" + baos.toByteArray().length / 1024);

                    File rePhotoDir = new File(FileConstants.getCompressPicPrivateDirPath(context));
                    // The output is named by the current time in milliseconds inside the
                    // compression directory, which onDestroy empties.
                    File rePhotoFile = new File(rePhotoDir,System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(rePhotoFile);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                    compressImageAgainPath = rePhotoFile.getAbsolutePath();

                }
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
        return compressImageAgainPath;
    }

    /**
     * Reads province.json from assets off the main thread, then builds the picker tables on the
     * main thread in onPostExecute. An empty result leaves the tables empty and the picker closed.
     */
    private class GetAddrssDataTask extends AsyncTask<Void,Void,ArrayList<JsonBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<JsonBean> doInBackground(Void... params) {
            ArrayList<JsonBean> jsonBean = null;
            String JsonData = new GetJsonDataUtil().getJson(context, "province.json");//获取assets目录下的json文件数据
            jsonBean = parseData(JsonData);
            return jsonBean;
        }

        @Override
        protected void onPostExecute(ArrayList<JsonBean> jsonBeans) {
            super.onPostExecute(jsonBeans);
            if(jsonBeans != null && jsonBeans.size() > 0) {
                initJsonData(jsonBeans);
            }
        }
    }

    /**
     * Records which submit path started the upload. It is read only to choose the isStore value.
     */
    private enum AddStoreOrPublishEnums {
        ADD_TO_STORE,//加入店铺
        PUBLISH_NOW//直接发布
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and shows the same leave-confirmation dialog as the back
        // button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelEditorDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons, no fitting to system windows, and a white navigation bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        try {
            // Empties the compression directory, which holds both Luban output and the
            // recompressed JPEGs. A failure is only logged and does not block onDestroy.
            FileUtils.deleteFilesInDir(FileConstants.getCompressPicPrivateDirPath(context));
        } catch (Exception e) {
            Log.e(TAG,e.getMessage());
        }
        super.onDestroy();
    }

    //压缩图片
    private class CompressPicAgainTask extends AsyncTask<Void,Void,List<String>> {
        /**
         * The list given at creation. It is read on the background thread while the upload input
         * is built.
         */
        private List<String> pics;

        public CompressPicAgainTask(List<String> pics) {
            this.pics = pics;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The HUD is shown on the main thread before the background work starts.
            if(kProgressHUD != null) {
                if(!kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            List<String> rePhotos = new ArrayList<>();
            if(pics != null && pics.size() > 0) {
                // Each picture gets one attempt. A failed recompression keeps the original path,
                // so the output has the same length and order as the input and picture keys stay
                // matched.
                for (int i=0;i<pics.size();i++) {
                    String rePhoto = compressImageAgain(pics.get(i));
                    if(!TextUtils.isEmpty(rePhoto)) {
                        //压缩成功
                        rePhotos.add(rePhoto);
                    } else {
                        //压缩失败
                        rePhotos.add(pics.get(i));
                    }
                }
            }
            return rePhotos;
        }

        @Override
        protected void onPostExecute(List<String> strings) {
            // Runs on the main thread and hands the paths to requestPublishCard, whose onFinish
            // hides the HUD.
            super.onPostExecute(strings);
            //发布卡片
            requestPublishCard(strings);
        }
    }

    //从网络下载图片
    private class DownloadImageTask extends AsyncTask<Void,Void,File> {
        private String picUrl;

        public DownloadImageTask(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        protected File doInBackground(Void... params) {
            File outFile = null;
            try {
                if(picUrl != null && context != null) {
                    // Glide's downloadOnly(...).get() blocks until the file is ready, which is why
                    // it runs in doInBackground. Any failure leaves outFile null.
                    outFile = Glide.with(context).load(picUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                }
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
                // Cancelling from inside doInBackground makes AsyncTask call onCancelled instead
                // of onPostExecute.
                cancel(true);
            }
            return outFile;
        }

        @Override
        protected void onCancelled(File file) {
            super.onCancelled(file);
            // Passes null to onPostExecute so a failed download still increases the counter and
            // the final grid refresh is not skipped.
            onPostExecute(null);
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if(file != null && file.exists()) {
                //复制到我们能够管理的位置
                String destPath = FileConstants.getDownloadImagePrivatePath(context) + FileUtils.getFileName(file.getAbsolutePath()) + ".jpg";
                File oldFile = new File(destPath);
                if(oldFile.exists()) {
                    oldFile.delete();
                }
                boolean result = FileUtils.copyFile(file.getAbsolutePath(),destPath);
                if(result) {
                    allPicturesList.add(destPath);
                }
            }
            downloadImageCount++;
            // The grid is refreshed once, when the number of finished tasks equals the number of
            // URLs.
            if(downloadImageCount == imageUrlList.size()) {
                if(photosAdapter != null) {
                    photosAdapter.replaceAll(allPicturesList);
                }
            }
        }
    }
}
