/*
 * Drives a form for publishing a card listing: it shows card details passed in the launching
 * intent, lets the user attach pictures from the camera or gallery, and collects sale type,
 * bargain thresholds, validity period, listing time, freight and shipping address. Publishing runs
 * check(), then compressPhotos(), whose Luban callbacks fill compressPicList and call
 * requestPublishCard() once every picture has a result. That method posts the files and form
 * fields with OkGo and closes the activity with RESULT_OK when the server answers code "1". A
 * background task loads a province, city and district tree into three parallel lists that feed the
 * address picker. The sale section, the pricing, validity and address checks, and the address text
 * filling apply only when the intent "type" extra is 1.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransFSCCardTypeGvAdapter;
import com.peldero.cyzsportscard.adapter.TransFillSaleCardPhotosAdapter;
import com.peldero.cyzsportscard.adapter.TransFillinPopwindowLvAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.module.model.DefaultReceiveAddrInfo;
import com.peldero.cyzsportscard.module.model.JsonBean;
import com.peldero.cyzsportscard.module.model.TransDetailInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GetJsonDataUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class TransIHaveCardSaleActivity extends BaseActivity implements View.OnClickListener,IDeletePicListener {
    /**
     * Log tag used by the catch blocks in tackPhoto, the settings-dialog intent and the freight
     * parser.
     */
    private final String TAG = "TransFISApplyCardAct";
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private GridView pic_gv;
    private TextView ball_name_tv;
    private TextView changshang_tv;
    private TextView xilie_tv;
    private TextView publish_year_tv;
    private EditText title_et;
    private EditText card_desc_et;
    private ImageButton editor_ibtn;
    private CheckBox agree_ch;
    private TextView tcup_rule_tv;
    /**
     * Assigned in initView from the same view id as agree_ch, so both fields point to one
     * checkbox; check() reads agree_ch.
     */
    private CheckBox isGgreenRule;
    private Button confirm_publish_btn;
    private RelativeLayout parent_rl;
    private CustomPopWindow popWindow;
    private String[] ball_types;
    private String[] testItems;
    /**
     * Empty file that tackPhoto creates before launching the camera; the code 102 branch of
     * onActivityResult accepts it only once the camera has written at least one byte into it.
     */
    private File takePhotoAvatarFile;
    /**
     * Local paths of the chosen pictures in the order they were added, shared with photosAdapter;
     * a grid click at a position equal to its size opens the picture chooser, and its first three
     * entries become the upload fields one, two and three.
     */
    private List<String> allPicturesList = new ArrayList<>();
    private TransFillSaleCardPhotosAdapter photosAdapter;
    /**
     * Passed to photosAdapter as the picture limit; requestPublishCard also names only the first
     * three compressed files.
     */
    private final int MAX_SELECT_PIC_SIZE = 3;
    private TransDetailInfo.ContentBean transDetailInfo;
    private TransFSCCardTypeGvAdapter transFSCCardTypeGvAdapter;
    private TransFillinPopwindowLvAdapter popwindowLvAdapter;
    private RadioGroup freight_radiogroup;
    private RadioButton freight_12_rbtn;
    private RadioButton freight_15_rbtn;
    private RadioButton freight_18_rbtn;
    private RadioButton online_rbtn;
    private RadioButton offline_rbtn;
    private RelativeLayout sale_card_address_rl;
    private TextView copy_tv;
    private AlertDialog openPermissionDialog;
    private EditText freight_money_et;
    private AlertDialog alertDialog;
    /**
     * Freight sent as the "freight" parameter; set to 12, 15 or 18 by the preset radio buttons,
     * parsed from freight_money_et by FreightTextWatcher, and reset to 0 when that field is
     * emptied.
     */
    private double freightMoney;
    private TextView freight__rmb_flag_tv;
    private RadioGroup trading_way_rg;
    private KProgressHUD kProgressHUD;
    private LinearLayout sale_card_content_ll;
    /**
     * Read from the intent "type" extra, -1 when absent; the value 1 reveals the sale section,
     * enables the extra checks in check() and lets the address picker write into address_et.
     */
    private int saleOrApplyType;
    private RadioGroup sale_type_rg;
    private RadioButton yikoujia_rbtn;
    private RadioButton paimai_rbtn;
    private EditText ask_price_et;
    private LinearLayout bargain_price_parent_ll;
    private CheckBox is_argree_bargain_cb;
    private LinearLayout bargain_price_ll;
    private TextInputEditText auto_refuse_price_tiet;
    private TextInputEditText auto_agree_price_tiet;
    private LinearLayout is_agree_yijia_ll;
    private RadioGroup is_agree_yijian_rg;
    private RadioButton yes_rbtn;
    private RadioButton no_rbtn;
    private RadioGroup day_radiogroup;
    private String[] valid_days;
    private RadioButton one_day_rbtn;
    private RadioButton three_day_rbtn;
    private RadioButton seven_day_rbtn;
    private RadioButton fifteen_day_rbtn;
    private RadioButton thirty_day_rbtn;
    private EditText address_et;
    /**
     * Index of the checked child of day_radiogroup, used to pick the matching valid_days entry; -1
     * means nothing chosen, which check() rejects when the type is 1.
     */
    private int validTimePosition = -1;
    private RelativeLayout upper_shelf_time_rl;
    private TextView upper_shelf_time_tv;
    private TimePickerView pvTime;
    private View bargain_divider_view;
    private TextView upper_shelf_time_desc_tv;
    private MyApplication myApplication;
    private UserInfo userInfo;
    private DefaultReceiveAddrInfo defaultReceiveAddrInfo;
    /**
     * Three parallel lists for the address picker: options1Items holds provinces,
     * options2Items.get(i) holds the city names of province i, and options3Items.get(i).get(j)
     * holds the districts of city j of that province, all filled by initJsonData.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>> > options3Items = new ArrayList<>();
    /**
     * Last picker selection, joined by showPickerView into the address text; area starts as "" so
     * a missing district leaves an empty segment.
     */
    private String province ;
    private String city ;
    private String area = "";

    /**
     * Reads province.json through GetJsonDataUtil and parses it in doInBackground, off the main
     * thread; onPostExecute runs on the main thread and builds the picker lists only when at least
     * one province was parsed, so an unreadable or empty file leaves the lists empty.
     */
    private class GetAddrssDataTask extends AsyncTask<Void,Void, ArrayList<JsonBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected ArrayList<JsonBean> doInBackground(Void... voids) {
            String JsonData = new GetJsonDataUtil().getJson(context,"province.json");
            ArrayList<JsonBean> jsonBean = parseData(JsonData);
            return jsonBean;
        }

        @Override
        protected void onPostExecute(ArrayList<JsonBean> jsonBeans) {
            super.onPostExecute(jsonBeans);
            // Skips initJsonData for a null or empty result so the picker lists stay empty rather
            // than half built.
            if (null != jsonBeans && jsonBeans.size() > 0) {
                initJsonData(jsonBeans);
            }
        }
    }
    /**
     * Resource arrays and intent extras are read before initView because initView decides from
     * saleOrApplyType whether to show the sale section; listeners are attached only after every
     * view has been looked up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_sale_ihave_card);
        Resources resources = context.getResources();
        ball_types = resources.getStringArray(R.array.ball_types);
        testItems = resources.getStringArray(R.array.test_items);
        valid_days = resources.getStringArray(R.array.valid_days);
        Intent intent = getIntent();
        saleOrApplyType = intent.getIntExtra("type",-1);
        // The "data" extra may be absent; then the card fields stay blank and requestPublishCard
        // later dismisses the progress HUD without sending anything.
        transDetailInfo = (TransDetailInfo.ContentBean) intent.getSerializableExtra("data");
        myApplication = super.myApplication;
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        initView();
        setViewListener();

        // Started before the form is prefilled; the editor button opens the address picker only
        // after this task has produced province and city items.
        new GetAddrssDataTask().execute();
        if (null != transDetailInfo && null != transDetailInfo.getSellTrading()) {
           // Prefill happens only when the card detail and its sell-trading block are both
           // present, since setViewData reads from getSellTrading() without a null check.
           setViewData();
        }

    }

    /**
     * Copies the category, vendor, bubble and released values into display-only text views and
     * prefills the editable title and description from the same sell-trading block that
     * requestPublishCard reads again when posting.
     */
    private void setViewData() {
        TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getSellTrading();
        String cateName = sellTrading.getCateName();
        String vendor = sellTrading.getVendor();
        String bubble = sellTrading.getBubble();
        String released = sellTrading.getReleased();

        ball_name_tv.setText(cateName);
        changshang_tv.setText(vendor);
        xilie_tv.setText(bubble);
        publish_year_tv.setText(released);

        title_et.setText(sellTrading.getName());
        card_desc_et.setText(sellTrading.getShortDesc());

    }

    /**
     * Looks up every view, builds the rule links, binds the picture grid to allPicturesList and
     * sets the title bar texts.
     */
    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        pic_gv = findViewById(R.id.pic_gv);
        ball_name_tv = findViewById(R.id.ball_name_tv);
        changshang_tv = findViewById(R.id.changshang_tv);
        xilie_tv = findViewById(R.id.xilie_tv);
        publish_year_tv = findViewById(R.id.publish_year_tv);
        title_et = findViewById(R.id.title_et);
        card_desc_et = findViewById(R.id.card_desc_et);
        editor_ibtn = findViewById(R.id.editor_ibtn);
        agree_ch = findViewById(R.id.agree_ch);
        tcup_rule_tv = findViewById(R.id.tcup_rule_tv);
        confirm_publish_btn = findViewById(R.id.confirm_publish_btn);

        sale_card_content_ll = findViewById(R.id.sale_card_content_ll);
        sale_type_rg = findViewById(R.id.sale_type_rg);
        yikoujia_rbtn = findViewById(R.id.yikoujia_rbtn);
        paimai_rbtn = findViewById(R.id.paimai_rbtn);
        ask_price_et = findViewById(R.id.ask_price_et);
        bargain_price_parent_ll = findViewById(R.id.bargain_price_parent_ll);
        is_argree_bargain_cb = findViewById(R.id.is_argree_bargain_cb);
        bargain_price_ll = findViewById(R.id.bargain_price_ll);
        auto_refuse_price_tiet = findViewById(R.id.auto_refuse_price_tiet);
        auto_agree_price_tiet = findViewById(R.id.auto_agree_price_tiet);
        is_agree_yijia_ll = findViewById(R.id.is_agree_yijia_ll);
        is_agree_yijian_rg = findViewById(R.id.is_agree_yijian_rg);
        yes_rbtn = findViewById(R.id.yes_rbtn);
        no_rbtn = findViewById(R.id.no_rbtn);

        day_radiogroup = findViewById(R.id.day_radiogroup);
        one_day_rbtn = findViewById(R.id.one_day_rbtn);
        three_day_rbtn = findViewById(R.id.three_day_rbtn);
        seven_day_rbtn = findViewById(R.id.seven_day_rbtn);
        fifteen_day_rbtn = findViewById(R.id.fifteen_day_rbtn);
        thirty_day_rbtn = findViewById(R.id.thirty_day_rbtn);

        sale_card_address_rl = findViewById(R.id.sale_card_address_rl);
        address_et = findViewById(R.id.address_et);

        freight_money_et = findViewById(R.id.freight_money_et);
        freight_radiogroup = findViewById(R.id.freight_radiogroup);
        freight_12_rbtn = findViewById(R.id.freight_12_rbtn);
        freight_15_rbtn = findViewById(R.id.freight_15_rbtn);

        freight_18_rbtn = findViewById(R.id.freight_18_rbtn);

        upper_shelf_time_rl = findViewById(R.id.upper_shelf_time_rl);
        upper_shelf_time_tv =  findViewById(R.id.upper_shelf_time_tv);

        bargain_divider_view = findViewById(R.id.bargain_divider_view);
        freight__rmb_flag_tv = findViewById(R.id.freight__rmb_flag_tv);
        upper_shelf_time_desc_tv = findViewById(R.id.upper_shelf_time_desc_tv);
        copy_tv =  findViewById(R.id.copy_tv);
        trading_way_rg =  findViewById(R.id.trading_way_rg);
        online_rbtn = findViewById(R.id.online_rbtn);
        offline_rbtn = findViewById(R.id.offline_rbtn);
        // Must run after tcup_rule_tv has been found, because tcupRule writes the spanned text
        // into it.
        tcupRule();
        isGgreenRule =  findViewById(R.id.agree_ch);
        // The adapter is created once and shares allPicturesList, so later changes to the list
        // reach the grid after notifyDataSetChanged or replaceAll.
        if (null == photosAdapter) {
            photosAdapter = new TransFillSaleCardPhotosAdapter(context, allPicturesList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

        right_operate_two_tv.setVisibility(View.VISIBLE);
        title_tv.setText(getString(R.string.fill_in_sale_card_title));
        right_operate_two_tv.setText(getString(R.string.cacel));

        // Type 1 shows the sale fields and the listing-time row; for any other type they keep the
        // visibility the layout gives them.
        if (saleOrApplyType == 1) {
            // 寄卖
            sale_card_content_ll.setVisibility(View.VISIBLE);
            upper_shelf_time_rl.setVisibility(View.VISIBLE);
        }
    }

    // 交易规则与平台用户协议链接
    private void tcupRule() {
        String rule = getString(R.string.tcup_trans_rule2);
        SpannableString spannableString = new SpannableString(rule);
        ClickableSpan clickableSpan = null;
        //交易规则
        int start = rule.indexOf("《");
        // The +1 makes the end index include the closing mark, since setSpan treats end as
        // exclusive.
        int end = rule.indexOf("》")+1;
        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.trans_rule));
                String sellerTipsUrl = "https://rule.example/trading-rules";
                intent.putExtra("web_url", sellerTipsUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in the rule colour without an underline; the extra
                // ForegroundColorSpan below gives the same colour to the span range.
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan,start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        //平台用户协议
        start = end;
        end = rule.lastIndexOf("》")+1;
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.tcup_xieyi));
                String sellerTipsUrl = "https://rule.example/tcup-agreement";
                intent.putExtra("web_url", sellerTipsUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.rule_blue));
                ds.setUnderlineText(false);
            }
        },start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rule_blue)),start,end,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps on the text view to the ClickableSpan onClick
        // handlers.
        tcup_rule_tv.setMovementMethod(LinkMovementMethod.getInstance());
        tcup_rule_tv.setText(spannableString);
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        sale_card_address_rl.setOnClickListener(this);
        tcup_rule_tv.setOnClickListener(this);
        confirm_publish_btn.setOnClickListener(this);
        editor_ibtn.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        // Only the cell whose position equals the list size opens the chooser; taps on existing
        // pictures do nothing here, and removal arrives through onDeletePic.
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (position == allPicturesList.size()) {
                    showChoicePicWayDialog();
                }
            }
        });

        // Choosing auction greys out, unchecks and disables the bargain checkbox and hides the
        // threshold row; choosing the other option re-enables the checkbox but leaves the
        // thresholds hidden until it is checked again. The bottom margin switches between 16dp and
        // 1dp to match.
        sale_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.paimai_rbtn) {
                    is_argree_bargain_cb.setTextColor(getResources().getColor(R.color.divider));
                    // Unchecking here also fires the checkbox listener below, which hides the
                    // threshold row and shows the divider.
                    is_argree_bargain_cb.setChecked(false);
                    is_argree_bargain_cb.setEnabled(false);
                    bargain_price_ll.setVisibility(View.GONE);

                    LinearLayout.LayoutParams checkBoxLayoutParams = (LinearLayout.LayoutParams) is_argree_bargain_cb.getLayoutParams();
                    checkBoxLayoutParams.bottomMargin = DensityUtil.dip2px(context,16);
                    is_argree_bargain_cb.setLayoutParams(checkBoxLayoutParams);

                } else {
                    is_argree_bargain_cb.setTextColor(getResources().getColor(R.color.black));
                    is_argree_bargain_cb.setEnabled(true);
                    bargain_price_ll.setVisibility(View.GONE);

                    LinearLayout.LayoutParams checkBoxLayoutParams = (LinearLayout.LayoutParams) is_argree_bargain_cb.getLayoutParams();
                    checkBoxLayoutParams.bottomMargin = DensityUtil.dip2px(context,1);
                    is_argree_bargain_cb.setLayoutParams(checkBoxLayoutParams);

                }
            }
        });

        // The threshold row and the divider are shown opposite to each other: checked shows the
        // auto-refuse and auto-accept fields and hides the divider, unchecked does the reverse.
        is_argree_bargain_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    //同意
                    bargain_price_ll.setVisibility(View.VISIBLE);
                    bargain_divider_view.setVisibility(View.GONE);
                } else {
                    bargain_price_ll.setVisibility(View.GONE);
                    bargain_divider_view.setVisibility(View.VISIBLE);
                }
            }
        });

        // 有效时间
        day_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                for(int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                    if (radioButton.isChecked()) {
                        validTimePosition = j;
                    }
                }
            }
        });

        upper_shelf_time_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker();
            }
        });

        // Preset freight buttons store the amount and write it into freight_money_et, which fires
        // FreightTextWatcher. Example: picking 15 sets the text "15", the watcher parses it with
        // parseInt back to 15, hides the preset group and shows the currency sign. A cleared check
        // (id -1) matches no case and leaves freightMoney as it is.
        freight_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.freight_12_rbtn:
                        freightMoney = 12;
                        freight_money_et.setText((int) freightMoney+"");
                        break;
                    case R.id.freight_15_rbtn:
                        freightMoney = 15;
                        freight_money_et.setText((int) freightMoney+"");
                        break;
                    case R.id.freight_18_rbtn:
                        freightMoney = 18;
                        freight_money_et.setText((int) freightMoney+"");
                        break;

                }
            }
        });

        // On focus the cursor moves to the end of any existing amount so typing appends to it.
        freight_money_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String freightStr = freight_money_et.getText().toString();
                    if (!TextUtils.isEmpty(freightStr)) {
                        freight_money_et.setSelection(freightStr.length());
                    }
                }
            }
        });
        freight_money_et.addTextChangedListener(new FreightTextWatcher());

        // Only warns once the title reaches 100 characters; the text itself is not cut.
        title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int inputLength = s.length();

                if (inputLength >= 100) {
                    ToastUtils.show(context,getString(R.string.sale_card_title_limit));
                }

            }
        });

        // Same warning pattern for the description at 800 characters; an empty description skips
        // the length test.
        card_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputDescStr = card_desc_et.getText().toString();
                if (!TextUtils.isEmpty(inputDescStr)) {
                    int descLength = inputDescStr.length();
                    if (descLength >= 800) {
                        ToastUtils.show(context,getString(R.string.card_desc_input_over));
                    }
                }
            }
        });

    }

    /**
     * Clears the preset group and also unchecks each RadioButton child one by one; used when the
     * freight field is emptied so the group reappears with nothing selected.
     */
    private void resetFreightRadioButtonState() {
        freight_radiogroup.clearCheck();
        for (int i=0;i<freight_radiogroup.getChildCount();i++) {
            View view = freight_radiogroup.getChildAt(i);
            if (view instanceof RadioButton) {
                ((RadioButton)view).setChecked(false);
            }
        }
    }

    /**
     * Opens a dialog-style picker for year, month, day, hour and minute, preset to one hour from
     * now. Example: at 23:40 nextHour is 24, and the lenient Calendar rolls that to 00:40 on the
     * following day.
     */
    private void showTimePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nextHour = currentHour + 1;
        calendar.set(Calendar.HOUR_OF_DAY, nextHour);

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                // The formatted text shown here is what requestPublishCard later sends as
                // "shelvesTime".
                String upperShelfTime = DateUtils.formatMillsToDate(date.getTime());
                upper_shelf_time_tv.setText(upperShelfTime);
                upper_shelf_time_desc_tv.setVisibility(View.VISIBLE);
            }
        })
                .setDate(calendar)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true,false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // In dialog mode the picker has its own Dialog; its container is stretched to full width
        // at the bottom and the window gets a slide animation and a light dim.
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
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                dialogWindow.setDimAmount(0.1f);//设置半透明背景蒙版
            }
        }

        pvTime.show();
    }

    /**
     * Central click handler for the views registered in setViewListener; the picture grid,
     * listing-time row and radio groups have their own listeners.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back_ibtn:
                showCancelEditorDialog();
                break;
            case R.id.confirm_publish_btn:
                // Publishing only starts compression; the upload itself is started from the
                // compression callback once every picture has a result.
                if (check()) {
                    compressPhotos(allPicturesList);
                }
                break;
            case R.id.copy_tv:
                // Copies a fixed string resource to the clipboard and confirms with a toast.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.cyz_web)));
                ToastUtils.show(context,context.getString(R.string.already_copy));
                break;
            case R.id.editor_ibtn:
                KeyboardUtils.hideSoftInput(this);
                // The editor button waits until the address task has filled the province and city
                // lists, while the address row opens the picker directly.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    showPickerView();
                }
                break;
            case R.id.sale_card_address_rl:
                showPickerView();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the picture at the reported position and refreshes the grid; nothing happens when
     * the list is already empty.
     */
    @Override
    public void onDeletePic(int position) {
        if (allPicturesList.size() > 0) {
            allPicturesList.remove(position);
            if (null != photosAdapter) {
                photosAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Hides the keyboard, wires the take-photo, gallery and cancel entries, then shows the chooser
     * as a full-width popup anchored to the bottom of parent_rl.
     */
    private void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        //处理popWindow显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView
     */
    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        TransIHaveCardSaleActivityPermissionsDispatcher.tackPhotoWithPermissionCheck(TransIHaveCardSaleActivity.this);
                        break;
                    case R.id.galley_tv:
                        galley();
                        break;
                    case R.id.cancel_tv:
                        break;
                }
            }
        };

        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * Picks an image from the external MediaStore collection; the result comes back to
     * onActivityResult with request code 103.
     */
    private void galley() {
        Intent intent = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 103);
    }

    /**
     * Creates an empty timestamped .png in the private avatar directory and hands it to the camera
     * as the output target; the result is handled under request code 102. Any exception is logged
     * and the camera is not started.
     */
    public void tackPhoto() {
        try {
            File avatarDirFile = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!avatarDirFile.exists()) {
                boolean mkdir = avatarDirFile.mkdirs();
                Log.e("--头像图片存储路径", mkdir + "");
            }
            long timestamp = System.currentTimeMillis();
            // A millisecond timestamp names the file; an existing file of that name is deleted and
            // recreated so it starts empty, which is what lets onActivityResult treat a length of
            // at least one byte as a captured photo.
            takePhotoAvatarFile = new File(avatarDirFile, timestamp + ".png");
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();

            Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 兼容Android7.0 使用共享文件的形式
            if (Build.VERSION.SDK_INT >= 24) {
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile));
            } else {
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(takeIntent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Explains why camera and storage access are needed; OK resumes the pending PermissionRequest
     * and Cancel aborts it.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(getString(R.string.prompt))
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
                });
        alertBuilder.create().show();
    }

    /**
     * Shown when the permission cannot be requested again; OK opens this app's system settings
     * page, and a failure to start that screen is only logged.
     */
    public void showPermissionSettingDialog() {
        String rationalText = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle(getString(R.string.need_perssion))
                .setMessage(rationalText)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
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
                });
        openPermissionDialog = alertBuilder.create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which decides whether to call tackPhoto or
        // one of the denial handlers.
        TransIHaveCardSaleActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Builds the city and district columns for each province. A city with a null or empty area
     * list gets a single "" entry so the third column is never empty. Example: a province with
     * cities C1 (areas A, B) and C2 (no areas) adds [C1, C2] to options2Items and [[A, B], [""]]
     * to options3Items. options1Items is replaced while the other two lists are appended to.
     */
    private void initJsonData(ArrayList<JsonBean> jsonBeens) {
        options1Items = jsonBeens;

        for (int i = 0; i < jsonBeens.size(); i++) {
            ArrayList<String> cityOptionsItems = new ArrayList<>();
            ArrayList<ArrayList< String >> districtOptionItems = new ArrayList<> ();

            for (int j = 0; j < jsonBeens.get(i).getCityList().size(); j++) {
                String cityName = jsonBeens.get(i).getCityList().get(j).getName();
                cityOptionsItems.add(cityName);
                ArrayList<String> childItem = new ArrayList<>();
                if (jsonBeens.get(i).getCityList().get(j).getArea() == null  || jsonBeens.get(i).getCityList().get(j).getArea().size() == 0) {
                    childItem.add("");
                } else {
                    childItem.addAll(jsonBeens.get(i).getCityList().get(j).getArea());
                }
                districtOptionItems.add(childItem);
            }
            options2Items.add(cityOptionsItems);
            options3Items.add(districtOptionItems);
        }
    }

    /**
     * Converts each element of the JSON array into a JsonBean with Gson; on any parse failure the
     * stack trace is printed and the beans read so far are returned, possibly none.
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
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }

    // 地址选择
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";
                area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";
                // Example: picking province P, city C and an empty district gives "P-C-"; the text
                // reaches address_et only for type 1.
                String address = province+"-"+city+"-"+area;
                if (saleOrApplyType == 1) {
                    // 寄卖
                    address_et.setText(address);
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.deep_gray))
                .setSubmitText(getString(R.string.ok))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Back button and back key both land here; Cancel only closes the dialog, OK closes it and
     * finishes the activity without setting a result. The dialog width is fixed at 281dp converted
     * to pixels.
     */
    private void showCancelEditorDialog() {
        View dialogView = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);

        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.dialog_confirm_cancel_editor));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        alertDialog = new AlertDialog.Builder(context)
                .setView(dialogView)
                .create();
        alertDialog.show();
        Window alertWindow = alertDialog.getWindow();
        WindowManager.LayoutParams params = alertWindow.getAttributes();
        params.width = DensityUtil.dip2px(context,281);
        alertWindow.setAttributes(params);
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
                finish();
            }
        });
    }

    /**
     * Code 102 does not look at resultCode; a photo counts as taken only if the pre-created file
     * now has content. Code 103 requires RESULT_OK and a readable file path. Code 108 with
     * RESULT_OK reloads the default shipping address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102://拍照
                if (takePhotoAvatarFile != null && takePhotoAvatarFile.exists() && takePhotoAvatarFile.length() >= 1) {
                    String avatarFilePath = takePhotoAvatarFile.getAbsolutePath();
                    allPicturesList.add(avatarFilePath);
                    if (null != photosAdapter){
                        photosAdapter.replaceAll(allPicturesList);
                    }
                } else {
                    //重新拍照或者更换头像图片
                    ToastUtils.updateToast(getString(R.string.get_pic_failure),Toast.LENGTH_LONG);
                }

                break;
            case 103:   // 从相册获取
                if (requestCode == 103 && resultCode == RESULT_OK) {

                    Uri uri = data.getData();

                    // Resolves the content Uri to a filesystem path through the DATA column,
                    // because compression and upload both work from file paths.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualimagecursor = getContentResolver().query(uri, proj, null, null, null);
                    actualimagecursor.moveToFirst();
                    int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                    String imagePath = actualimagecursor.getString(actual_image_column_index);

                    actualimagecursor.close();
                    // The picture is kept only when the path is non-empty and the file exists;
                    // otherwise a short failure toast is shown and the list is unchanged.
                    if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
                        allPicturesList.add(imagePath);
                        if (null != photosAdapter){
                            photosAdapter.replaceAll(allPicturesList);
                        }
                    } else {
                        //重新拍照或者更换头像图片
                        ToastUtils.updateToast(getString(R.string.get_pic_failure),Toast.LENGTH_SHORT);
                    }
                }
                break;
            case 108:
                // 地址需要重新请求下
                if (resultCode == RESULT_OK) {
                    getAddressData();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Clears compressPicList first so a repeated publish starts from nothing. Luban skips
     * compressing files under 500 KB and the filter excludes blank paths and .gif files. Each
     * onSuccess adds either the compressed file or, if that is missing, the original at the same
     * index. Example: with three pictures the third onSuccess brings the count to 3 and starts the
     * upload. Any error toasts a retry message and hides the HUD.
     */
    private void compressPhotos(List<String> pictureList) {
        compressPicList.clear();
        Luban.with(TransIHaveCardSaleActivity.this)
                .load(pictureList)                                   // 传人要压缩的图片列表
                .ignoreBy(500)                                  // 忽略不压缩图片的大小 kb
                .setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context)))  // 设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));//设置过滤gif
                    }
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，显示 loading
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        if (null != file && file.exists()) {
                            compressPicList.add(file);
                        } else{
                            if (index > -1 && index < pictureList.size()) {
                                compressPicList.add(new File(pictureList.get(index)));
                            }
                        }
                        if (compressPicList.size() == pictureList.size()) {
                            // 图片全部压缩完成，开始上传
                            requestPublishCard();
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        ToastUtils.show(context, getString(R.string.please_try));
                        kProgressHUD.dismiss();
                    }
                }).launch();
    }
    /**
     * Creates the target directory if needed and returns the path unchanged, so Luban always has
     * an existing folder to write into.
     */
    private String getPath(String path) {
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * Filled by compressPhotos and read by requestPublishCard; its size reaching the picture count
     * is the signal that uploading can begin.
     */
    private List<File> compressPicList = new ArrayList<>();

    /**
     * Needs a logged-in user and the card's sell-trading block; when either is missing it only
     * dismisses the HUD that compression showed, so the user sees no request.
     */
    public void requestPublishCard() {
        if (null != userInfo && null != userInfo.getData() && null != userInfo.getData().getUser()) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();

            PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/sell/release-sell")
                    .tag(46);
            // Files at indexes 0, 1 and 2 go out as "one", "two" and "three"; a file that no
            // longer exists is skipped and any fourth file is ignored.
            for (int i = 0; i < compressPicList.size(); i++) {
                if (i == 0) {
                    File pic = compressPicList.get(0);
                    if (pic.exists()) {
                        postRequest.params("one", pic);
                    }
                } else if (i == 1) {
                    File picTwo = compressPicList.get(1);
                    if (picTwo.exists()) {
                        postRequest.params("two", picTwo);
                    }
                } else if (i == 2) {
                    File picThree = compressPicList.get(2);
                    if (picThree.exists()) {
                        postRequest.params("three", picThree);
                    }
                }
            }
            if (null != transDetailInfo && null != transDetailInfo.getSellTrading()) {
                TransDetailInfo.ContentBean.SellTradingBean sellTrading = transDetailInfo.getSellTrading();

                // Category, vendor, bubble, released and sellId come from the intent data rather
                // than the screen, while the title, description and address come from the edit
                // fields.
                int category_id = sellTrading.getSellCategoryId();
                String vendor = sellTrading.getVendor();
                String bubble = sellTrading.getBubble();
                String released = sellTrading.getReleased();

                String shortDesc = card_desc_et.getText().toString();
                String name = title_et.getText().toString();


                String address = address_et.getText().toString();

                int sellId = sellTrading.getId();
                postRequest.params("userId",userBean.getId())
                        .params("token",userBean.getSysToken())
                        .params("cateId",category_id)
                        .params("vendor",vendor)
                        .params("bubble",bubble)
                        .params("released",released)
                        .params("name",name)
                        .params("shortDesc",shortDesc)
                        .params("sellId",sellId);

                // 销售方式
                if (yikoujia_rbtn.isChecked()) {
                    postRequest.params("tradingType",2);    // 一口价
                } else if (paimai_rbtn.isChecked()) {
                    postRequest.params("tradingType",1); // 拍卖
                }

                // 一口价且同意议价时，传自动拒绝价和自动接受价
                if (yikoujia_rbtn.isChecked() && is_argree_bargain_cb.isChecked()) {
                    postRequest.params("isBargain",1);
                    String autoRejectPriceStr = auto_refuse_price_tiet.getText().toString();
                    String autoAcceptPriceStr = auto_agree_price_tiet.getText().toString();
                    if (!TextUtils.isEmpty(autoRejectPriceStr)) {
                        postRequest.params("rejectPrice",autoRejectPriceStr);
                    }
                    if (!TextUtils.isEmpty(autoAcceptPriceStr)) {
                        postRequest.params("miniAgreePrice",autoAcceptPriceStr);
                    }
                } else {
                    postRequest.params("isBargain",0);
                }

                // The listing time is the text chosen in showTimePicker and is left out when that
                // text view is empty.
                String upperShelfTime = upper_shelf_time_tv.getText().toString();
                if (!TextUtils.isEmpty(upperShelfTime)) {
                    postRequest.params("shelvesTime",upperShelfTime);
                }
                // 单价
                String price = ask_price_et.getText().toString();
                // The price goes out as the raw text; check() has already parsed it and kept it
                // between 1 and 99999999 for type 1.
                postRequest.params("price",price);

                // 运费
                postRequest.params("freight",freightMoney);

                // Always sent as 1, whichever trading-way button is shown.
                postRequest.params("tradingChoose",1);
                // 有效时间
                if (validTimePosition > -1) {
                    postRequest.params("validityTime",valid_days[validTimePosition]);
                }
                // 发货地址
                postRequest.params("shipAdress",address);
                // onStart shows the HUD only if compression has not already shown it, and onFinish
                // hides it whether the request succeeded or failed.
                postRequest.execute(new StringCallback() {


                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (null != kProgressHUD && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getString throws when "code" or "msg" is missing; that JSONException
                            // is only printed, so no toast appears and the activity stays open.
                            String resultCodeStr = jsonObject.getString("code");
                            String message = jsonObject.getString("msg");
                            // On code "1" the caller gets RESULT_OK and this screen closes; the
                            // server message is toasted for success and failure alike.
                            if ("1".equals(resultCodeStr)) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            ToastUtils.show(context,message);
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
            } else {
                kProgressHUD.dismiss();
            }

        } else {
            kProgressHUD.dismiss();
        }
    }

    /**
     * Fetches the user's default shipping address and writes it into address_et; it returns early
     * when there is no user info or no data block.
     */
    private void getAddressData() {
        if (null == userInfo || null ==userInfo.getData()) {
            return;
        }

        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/address/get-default");
        postRequest.params("userId",userBean.getId()+"").params("token",userBean.getSysToken());
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCodeStr = jsonObject.getString("code");
                    if ("1".equals(resultCodeStr)) {
                        Gson gson = GsonUtils.getInstance();
                        defaultReceiveAddrInfo = gson.fromJson(result,DefaultReceiveAddrInfo.class);
                        if (null != defaultReceiveAddrInfo) {
                            DefaultReceiveAddrInfo.DataBean dataBean = defaultReceiveAddrInfo.getData();
                            if (null != dataBean) {
                                // Name, phone and province are separated by spaces, while city,
                                // area and street are concatenated with no separator, e.g. "N 138
                                // P CAS".
                                String addressStr = dataBean.getUserName()+" "+dataBean.getPhone()+" "+dataBean.getProvince()+" "+dataBean.getCity()+""+dataBean.getArea()+""+dataBean.getStreetAddress();
                                address_et.setText(addressStr);
                            }
                        }
                    } else {
                        // A non-"1" code shows the server message and leaves address_et untouched.
                        String message = jsonObject.getString("msg");
                        ToastUtils.show(context,message);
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
     * Runs the checks in a fixed order and stops at the first failure with its own toast: at least
     * one picture, a title, a description and the agreement checkbox; for type 1 also a sale type,
     * threshold consistency, a valid price, a validity period, non-negative freight and an
     * address.
     */
    private boolean check() {
        if (null != allPicturesList && allPicturesList.size() != 0) {
            String title = title_et.getText().toString();
            String cardDesc = card_desc_et.getText().toString();
            if (TextUtils.isEmpty(title)) {
                ToastUtils.show(context,getString(R.string.please_input_title));
                return false;
            }
            if (TextUtils.isEmpty(cardDesc)) {
                ToastUtils.show(context,getString(R.string.please_input_card_desc));
                return false;
            }
            // 交易规则
            if (!agree_ch.isChecked()) {
                ToastUtils.show(context,getString(R.string.please_agree_tcup_rule));
                return false;
            }
            // 寄卖才验证
            if (saleOrApplyType == 1) {
                if (!yikoujia_rbtn.isChecked() && !paimai_rbtn.isChecked()) {
                    ToastUtils.show(context,getString(R.string.please_selecte_sale_type));
                    return false;
                }
                // 同意议价时，自动拒绝价不能高于自动接受价
                boolean isAgreeBargain = is_argree_bargain_cb.isChecked();
                if (isAgreeBargain) {
                    String autoRejectPriceStr = auto_refuse_price_tiet.getText().toString();
                    String autoAcceptPriceStr = auto_agree_price_tiet.getText().toString();
                    if (!TextUtils.isEmpty(autoRejectPriceStr) && !TextUtils.isEmpty(autoAcceptPriceStr)) {
                        try {
                            double autoRejectPrice = Double.parseDouble(autoRejectPriceStr);
                            double autoAcceptPrice = Double.parseDouble(autoAcceptPriceStr);
                            if (autoAcceptPrice < autoRejectPrice) {
                                ToastUtils.showForLong(context,context.getString(R.string.auto_refuse_price_dayu_agree));
                                return false;
                            }
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                            return false;
                        }
                    }
                }
                // 填写目标价格
                String price = ask_price_et.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.show(context,getString(R.string.please_ask_price));
                    return false;
                }
                try {
                    String autoAcceptPriceStr = auto_agree_price_tiet.getText().toString();
                    String autoRejectPriceStr = auto_refuse_price_tiet.getText().toString();
                    // The price must lie between 1 and 99999999 inclusive; for example "0.5" fails
                    // the lower bound and "100000000" the upper one.
                    double priceDouble = Double.parseDouble(price);
                    if (priceDouble < 1) {
                        ToastUtils.show(context,getString(R.string.ask_price_need_dayu_zero));
                        return false;
                    }
                    if (priceDouble > 99999999d) {
                        ToastUtils.show(context,getString(R.string.max_price_error));
                        return false;
                    }
                    // These threshold checks read the fields even when the bargain row is hidden,
                    // because hidden fields keep their text.
                    if (!TextUtils.isEmpty(autoAcceptPriceStr)) {
                        double autoAcceptPrice = Double.parseDouble(autoAcceptPriceStr);
                        if (autoAcceptPrice <= 0) {
                            ToastUtils.show(context,"自动接受价格需要大于0元");
                            return false;
                        }
                        // The auto-accept price must be above 0 and not above the asking price;
                        // for example price 100 with accept 120 fails.
                        if (priceDouble < autoAcceptPrice) {
                            ToastUtils.showForLong(context,getString(R.string.ask_price_xiaoyu_agreeprice));
                            return false;
                        }
                    }
                    if (!TextUtils.isEmpty(autoRejectPriceStr)) {
                        double autoRejectPrice = Double.parseDouble(autoRejectPriceStr);
                        if (autoRejectPrice <= 0) {
                            ToastUtils.show(context,"自动决绝价格需要大于0元");
                            return false;
                        }
                        // The auto-refuse price must likewise be above 0 and not above the asking
                        // price.
                        if (priceDouble < autoRejectPrice) {
                            ToastUtils.showForLong(context,getString(R.string.ask_price_too_lower));
                            return false;
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }

                // Requires a validity option; the index is set only by the day group listener.
                if (validTimePosition == -1) {
                    ToastUtils.show(context,getString(R.string.selected_valid_time));
                    return false;
                }

                String freightStr = freight_money_et.getText().toString();
                // Uses the numeric field rather than the text, so an emptied freight field counts
                // as 0 and passes.
                if (freightMoney < 0) {
                    ToastUtils.show(context,getString(R.string.please_input_freight2));
                    return false;
                }

                String address = address_et.getText().toString();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.show(context,getString(R.string.selected_send_address));
                    return false;
                }

            }

            return true;
        } else {
            ToastUtils.show(context,getString(R.string.please_select_card_pic));
            return false;
        }

    }

    /**
     * Sends the back key to the cancel confirmation so an unfinished listing is not dropped
     * without asking; other keys go to the default handling.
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
     * Keeps freightMoney in step with freight_money_et. Text with a "." is parsed as a double and
     * other text as an int, e.g. "12.5" gives 12.5 and "20" gives 20. A value that fails to parse,
     * such as "." alone or an int past Integer.MAX_VALUE, is logged and the previous amount stays.
     * Typing hides the preset buttons and shows the currency sign; clearing the field sets the
     * amount to 0 and brings the presets back with nothing selected.
     */
    private class FreightTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String freightStrTemp = editable.toString();
            if (!TextUtils.isEmpty(freightStrTemp)) {
                freight_radiogroup.setVisibility(View.GONE);
                freight__rmb_flag_tv.setVisibility(View.VISIBLE);
                // Moves the cursor to the end after each change, including text written by the
                // preset buttons.
                freight_money_et.setSelection(freightStrTemp.length());
                try {
                    // 包含"."，则是小数
                    if (freightStrTemp.contains(".")) {
                        freightMoney = Double.parseDouble(freightStrTemp);
                    } else {
                        freightMoney = Integer.parseInt(freightStrTemp);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage());
                }

            } else {
                freightMoney = 0;
                freight_radiogroup.setVisibility(View.VISIBLE);
                freight__rmb_flag_tv.setVisibility(View.GONE);
                resetFreightRadioButtonState();
            }
        }
    }
}
