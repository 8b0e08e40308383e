/*
 * Lets the user create or edit a shipping address. onCreate reads an int "type" extra: 6 loads an
 * existing address by its "id" extra, and 5 starts an empty form. At the same time a background
 * task loads a province/city/area list from the assets file province.json for a three-level
 * picker. Save, fetch and delete go through the IReceiveAddress implementation with request codes
 * 6, 8 and 9. The callbacks onStart, onSuccess and onFinish switch on those codes to show the
 * progress HUD, set a busy flag and react to the server's "code" field, while onCancel uses the
 * flags to cancel the matching OkGo tag.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.impl.ReceiveAddressImlApi;
import com.peldero.cyzsportscard.listener.IReceiveAddress;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.module.model.JsonBean;
import com.peldero.cyzsportscard.module.model.ReceiveAddressEditInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GetJsonDataUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.RegexUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, request callback and HUD cancel listener, so the buttons
 * registered in initView, the network events and a HUD cancel all pass through the methods below.
 */
public class ReceiveAddressAct extends BaseActivity implements View.OnClickListener, IRequestResultCallBackListener, DialogInterface.OnCancelListener{
    private final String TAG = ReceiveAddressAct.class.getSimpleName();
    private Intent dataIntent;
    private ImageButton back_ibtn;
    private TextView title_tv,right_operate_two_tv;
    private TextView receiver_desc_tv;
    private EditText receiver_et;
    private TextView phone_desc_tv;
    private EditText phone_number_et;
    private TextView country_desc_tv,country_tv;
    private TextView province_city_desc_tv,province_city_tv;
    private TextView detail_addr_desc_tv;
    private EditText detail_addr_et;
    private TextView post_office_code_desc_tv;
    private EditText post_office_code_et;
    private CheckBox switch_cb;
    private Button save_btn;
    private KProgressHUD mDialog;
    /**
     * Id of the address being edited; it stays empty in add mode, so delete is ignored there and
     * the save request sends an empty id.
     */
    String id = "";//收货地址id
    /**
     * Mode from the launching Intent: 6 edits and 5 adds; it is -1 when the extra is missing, and
     * then chageViewState changes nothing.
     */
    private int type;
    private UserInfo userInfo;
    private IReceiveAddress iReceiveAddress;

    /**
     * These three flags are set in onStart and cleared in onFinish for request codes 6, 8 and 9;
     * onCancel reads them to decide which tag to cancel.
     */
    private boolean isSavingAddress;
    private boolean isRequestingAddressData;
    private boolean isDeletingAddress;
    /**
     * Selected region parts, filled either by the picker or by a loaded address, and sent
     * unchanged by requestSaveAddressData; province and city are null until one of those happens.
     */
    private String province;
    private String city;
    private String area = "";

    //地址三级联动
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items[i] holds the city names of province i, and
     * options3Items[i][c] holds the areas of city c in that province, which is the shape the
     * picker needs.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Both caps the receiver field through a LengthFilter and is the length at which the watcher
     * shows the limit toast.
     */
    private final int RECEIVE_NAME_MAX_LENGTH = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);
        // Reuses the base class HUD; registering this activity as its cancel listener routes a
        // user cancel to onCancel.
        mDialog = kProgressHUD;
        mDialog.setCancellable(this);
        // Loads the region data off the main thread; until onPostExecute fills the option lists,
        // tapping the region field does nothing.
        new GetAddrssDataTask().execute();
        iReceiveAddress = new ReceiveAddressImlApi(this);
        userInfo = myApplication.getUserInfo();
        dataIntent = getIntent();
        type = dataIntent.getIntExtra("type",-1);
        initView();
        // Only edit mode fetches the stored address; id is kept in the field because delete and
        // save reuse it later.
        if(6 == type){
            //修改收货地址
            id = dataIntent.getStringExtra("id");
            requestGetReceiveAddrById(id);
        }
    }

    private void initView(){
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        receiver_desc_tv = findViewById(R.id.receiver_desc_tv);
        receiver_et = findViewById(R.id.receiver_et);
        phone_desc_tv = findViewById(R.id.phone_desc_tv);
        phone_number_et = findViewById(R.id.phone_number_et);
        country_desc_tv = findViewById(R.id.country_desc_tv);
        country_tv = findViewById(R.id.country_tv);
        province_city_desc_tv = findViewById(R.id.province_city_desc_tv);
        province_city_tv = findViewById(R.id.province_city_tv);
        detail_addr_desc_tv = findViewById(R.id.detail_addr_desc_tv);
        detail_addr_et = findViewById(R.id.detail_addr_et);
        post_office_code_desc_tv = findViewById(R.id.post_office_code_desc_tv);
        post_office_code_et = findViewById(R.id.post_office_code_et);
        switch_cb = findViewById(R.id.switch_cb);
        province_city_tv = findViewById(R.id.province_city_tv);
        save_btn = findViewById(R.id.save_btn);
        //设置右边的操作
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.delete));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.n_deep_black));
        right_operate_two_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,15f);

        //设置收货人最多能输入
        InputFilter[] filters = {new InputFilter.LengthFilter(RECEIVE_NAME_MAX_LENGTH)};

        receiver_et.setFilters(filters);

        // Must run after all views are found, since it recolours labels and sets the title for the
        // current mode.
        chageViewState();//改变布局的显示

        back_ibtn.setOnClickListener(this);
        //省市选择
        province_city_tv.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        //收货人输入的监听
        receiver_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputValue = editable.toString();
                if(!TextUtils.isEmpty(inputValue)){
                    if(inputValue.length() >= RECEIVE_NAME_MAX_LENGTH){//最多输入
                        ToastUtils.showCenter(context,getString(R.string.n_addr_reveiver_limite,RECEIVE_NAME_MAX_LENGTH));
                    }
                }
            }
        });

    }

    /**
    * @describle:改变各个视图的状态
    */

    private void chageViewState() {
        // Edit mode greys the labels and keeps the delete action visible; add mode uses darker
        // labels and hides delete, since there is no id to delete yet.
        if(6 == type){
            //修改收货地址
            receiver_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            phone_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            province_city_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            detail_addr_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            post_office_code_desc_tv.setTextColor(getResources().getColor(R.color.light_gray_rgb));
            title_tv.setText(getString(R.string.editor_address));
            save_btn.setVisibility(View.VISIBLE);
            right_operate_two_tv.setVisibility(View.VISIBLE);
        }else if(5 == type){
            //新增收货地址
            receiver_desc_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            phone_desc_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            province_city_desc_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            detail_addr_desc_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            post_office_code_desc_tv.setTextColor(getResources().getColor(R.color.deep_gray));
            title_tv.setText(getString(R.string.n_add_receive_addr));
            save_btn.setVisibility(View.VISIBLE);
            right_operate_two_tv.setVisibility(View.GONE);
        }
    }

    /***
     * @describle:更新界面的数据
     */

    private void setDataForView(ReceiveAddressEditInfo p) {
        // Copies the region parts into the fields first, so saving an edited address without
        // reopening the picker sends the stored province, city and area.
        ReceiveAddressEditInfo.DataBean dataBean = p.getData();
        province = dataBean.getProvince();
        city = dataBean.getCity();
        area = dataBean.getArea();
        receiver_et.setText(dataBean.getUserName());
        try {
            String receiverString = dataBean.getUserName();
            if(6 == type){
                if(!TextUtils.isEmpty(receiverString)){
                    // Moves the cursor to the end of the filled name. The try guards setSelection,
                    // which throws when the index exceeds the text length, for example when the
                    // LengthFilter has shortened a stored eight-character name to six.
                    receiver_et.setSelection(receiverString.length());
                }
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }

        phone_number_et.setText(dataBean.getPhone());
        // Shown as the three parts joined with hyphens, in the same format the picker writes, e.g.
        // Guangdong-Shenzhen-Nanshan.
        province_city_tv.setText(province + "-" + city + "-" + area);
        detail_addr_et.setText(dataBean.getStreetAddress());
        post_office_code_et.setText(dataBean.getPost());
        // Only a defAddress of exactly 1 checks the default switch; any other value clears it.
        if(dataBean.getDefAddress() == 1){
            switch_cb.setChecked(true);
        }else{
            switch_cb.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.province_city_tv:
                KeyboardUtils.hideSoftInput(this);
                // Opens the picker only after GetAddrssDataTask has filled the lists; if the
                // assets file parsed to nothing, the tap has no effect.
                if (options1Items.size() > 0 && options2Items.size() > 0) {
                    showPickerView();
                }
                break;
            case R.id.right_operate_two_tv:
                // Delete is offered only once an id exists, which after onCreate happens only in
                // edit mode.
                if(!TextUtils.isEmpty(id)){
                    //删除
                    showDeleteDialog();
                }
                break;
            case R.id.save_btn:
                //保存
                if(check()){
                    requestSaveAddressData();
                }
                break;
        }
    }

    /***
     * @describle:展示删除对话框
     */

    private void showDeleteDialog() {
        // Reuses a generic two-button dialog layout and replaces its texts with the delete
        // confirmation.
        View dialogView = View.inflate(context,R.layout.clear_cache_dialog_layout,null);
        TextView title_tv = dialogView.findViewById(R.id.title_tv);
        TextView content_tv = dialogView.findViewById(R.id.content_tv);
        TextView ok_tv = dialogView.findViewById(R.id.ok_tv);
        TextView cancel_tv = dialogView.findViewById(R.id.cancel_tv);
        title_tv.setText(getString(R.string.sure_deltete_address));
        content_tv.setText(getString(R.string.delete_address_desc));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(ReceiveAddressAct.this).setView(dialogView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes(); // 获取对话框当前的参数值
        // Fixes the dialog width at 281dp converted to pixels for the current screen density; the
        // transparent window background lets the layout draw its own background.
        layoutParams.width = DensityUtil.dip2px(context,281f); // 宽度
        window.setAttributes(layoutParams);
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the confirmation before deleting, so that only the HUD shown in
                // onStart covers the request.
                alertDialog.dismiss();
                //删除地址
                requestDeleteAddressById(id);
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /***
     * @describle:请求删除地址
     */

    private void requestDeleteAddressById(String id) {
        // Does nothing, with no message, when no user is logged in or no id is known.
        if(userInfo == null || TextUtils.isEmpty(id)){
            return;
        }
        // userId and token identify the caller; request code 9 ties the callbacks and the cancel
        // tag to this delete.
        UserInfo.UserBean user = userInfo.getData().getUser();
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("userId", String.valueOf(user.getId()));
        mapParam.put("token", user.getSysToken());
        mapParam.put("id", id);
        iReceiveAddress.delelteReceiveAddressById("https://app.example/api/address/del-adress", mapParam, 9);
    }

    /**
     * Unlike delete and save, this fetch sends no token; request code 8 routes the reply to
     * setDataForView.
     */
    private void requestGetReceiveAddrById(String id) {
        if(userInfo != null){
            String userId = userInfo.getData().getUser().getId()+"";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("userId",userId);
            paramMap.put("id",id);
            iReceiveAddress.getReceiveAddressData("https://app.example/api/address/get-adress", paramMap, 8);
        }
    }

    private void requestSaveAddressData() {
        if(userInfo != null){
            String receiver = receiver_et.getText().toString();
            // Spaces are removed from the phone number before sending, so input typed as 138 0000
            // 0000 is sent as 13800000000.
            String phone = phone_number_et.getText().toString().replaceAll(" ","");
            String detailAddress = detail_addr_et.getText().toString();
            String postOfficeCode = post_office_code_et.getText().toString();
            // defAddress is sent as the string "1" when the switch is checked and "0" otherwise.
            String isDefaultAddr = "0";
            if(switch_cb.isChecked()){
                isDefaultAddr = "1";
            }
            UserInfo.UserBean user = userInfo.getData().getUser();
                Map<String, String> userMap = new HashMap<>();
            userMap.put("userId", "" + user.getId());
            userMap.put("token", user.getSysToken());
            userMap.put("id", id);
            userMap.put("userName", receiver);
            userMap.put("phone", phone);
            userMap.put("province", province);
            userMap.put("city", city);
            userMap.put("area", area);
            userMap.put("streetAddress", detailAddress);
            userMap.put("defAddress", isDefaultAddr);
            userMap.put("post", postOfficeCode);
            // Request code 6 marks this request as a save for the callbacks and for cancelling.
            iReceiveAddress.requestSaveAddressData("https://app.example/api/address/save", userMap,6);
        }
    }

    /**
     * Validates fields in screen order and stops at the first failure with a matching toast; the
     * postal code is never checked, so it may be left empty.
     */
    private boolean check() {
        String receiver = receiver_et.getText().toString();
        if(TextUtils.isEmpty(receiver)){
            ToastUtils.show(context,getString(R.string.please_input_receiver));
            return false;
        }
        String phone = phone_number_et.getText().toString();
        if(TextUtils.isEmpty(phone)){
            ToastUtils.show(context,getString(R.string.please_input_phone_number));
            return false;
        }
        // The number is tested as typed, before requestSaveAddressData removes spaces.
        if(!RegexUtils.isMobileExact(phone)){
            ToastUtils.show(context,getString(R.string.please_input_correct_phone_number));
            return false;
        }
        // Checks the displayed region text rather than the province, city and area fields.
        String provinceCity = province_city_tv.getText().toString();
        if(TextUtils.isEmpty(provinceCity)){
            ToastUtils.show(context,getString(R.string.please_select_province_city));
            return false;
        }

        String detailAddr = detail_addr_et.getText().toString();
        if(TextUtils.isEmpty(detailAddr)){
            ToastUtils.show(context,getString(R.string.please_input_detail_addr));
            return false;
        }

        return true;
    }

    /**
    * @describle:开始请求的时候调用
    */
    @Override
    public void onStart(int requestCode, Request<String, ? extends Request> request) {
        // Each known code raises its busy flag and shows the HUD with a label; any other code is
        // ignored.
        if(6 == requestCode){
            isSavingAddress = true;
            mDialog.setLabel(getString(R.string.dialog_please_wait));
            mDialog.show();
        }else if(8 == requestCode){
            isRequestingAddressData = true;
            mDialog.setLabel(getString(R.string.dialog_please_wait));
            mDialog.show();
        }else if(9 == requestCode){
            isDeletingAddress = true;
            mDialog.setLabel(getString(R.string.dialog_deleting));
            mDialog.show();
        }
    }

    /**
    * @describle:请求成功的回调
    */
    @Override
    public void onSuccess(int requestCode, Response<String> response) {
        // Success means the server's "code" is "1". org.json's getString also turns a numeric 1
        // into "1", so either form matches; a missing code or msg throws JSONException, which is
        // only printed.
        if(6 == requestCode){
            String result=response.body().toString();
            try {
                JSONObject jsonObject=new JSONObject(result);
                String code=jsonObject.getString("code");
                String msg=jsonObject.getString("msg");
                if("1".equals(code)){
                    // RESULT_OK tells the caller the address list changed. The activity closes
                    // only on success; otherwise the server message is shown and the form stays
                    // open for correction.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    //保存失败
                    ToastUtils.show(context,msg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(8 == requestCode){
            //刷新界面
            String result = response.body();
            try {
               JSONObject jsonObject = new JSONObject(result);
                String code =jsonObject.getString("code");
                String msg =jsonObject.getString("msg");
                if("1".equals(code)){
                    // The same body is parsed again with Gson into the model; a null result leaves
                    // the form as it was.
                    ReceiveAddressEditInfo dataInofO = parseJosnData(result);
                    if(dataInofO != null){
                        setDataForView(dataInofO);
                    }
                }else{
                    ToastUtils.show(context,msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else if(9 == requestCode){
            //删除地址
            String result = response.body();
            try {
                JSONObject jsonObject = new JSONObject(result);
                String code =jsonObject.getString("code");
                String msg =jsonObject.getString("msg");
                // A successful delete closes the screen with RESULT_OK, just like a successful
                // save.
                if("1".equals(code)){
                    //删除成功
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtils.show(context,msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, Response<String> response) {
        // Only logs the failure; String.valueOf turns a null exception message into the text
        // "null" before logging.
        Log.e(TAG,String.valueOf(response.getException().getMessage()));
    }

    @Override
    public void onFinish(int requestCode) {
        // Clears the flag set in onStart and hides the single shared HUD, so finishing any of the
        // three requests hides it.
        if(6 == requestCode){
            isSavingAddress = false;
            mDialog.dismiss();
        }else if(8 == requestCode){
            isRequestingAddressData = false;
            mDialog.dismiss();
        }else if(9 == requestCode){
            isDeletingAddress = false;
            mDialog.dismiss();
        }
    }

    /**
    * @describle:解析json数据
    */

    private ReceiveAddressEditInfo parseJosnData(String json) {
        // Returns null instead of throwing when Gson cannot map the response, and the caller
        // checks for that.
        ReceiveAddressEditInfo dataInfo = null;
        try {
            // 使用 Gson
            dataInfo = GsonUtils.getInstance().fromJson(json,ReceiveAddressEditInfo.class);
        } catch (Exception e1) {
            Log.e(TAG,e1.getMessage());
        }
        return dataInfo;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Checks the flags in the order save, fetch, delete and cancels the OkGo requests tagged
        // with the number of the first busy one only.
        if(isSavingAddress){
            OkGo.getInstance().cancelTag(6);
        }else if(isRequestingAddressData){
            OkGo.getInstance().cancelTag(8);
        }else if(isDeletingAddress){
            OkGo.getInstance().cancelTag(9);
        }
    }

    /**
     * Reads and parses the region file in doInBackground, then builds the picker lists in
     * onPostExecute on the main thread, which is where onClick reads them.
     */
    private class GetAddrssDataTask extends AsyncTask<Void,Void,ArrayList<JsonBean>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<JsonBean> doInBackground(Void... voids) {
            String JsonData = new GetJsonDataUtil().getJson(context,"province.json");//获取assets目录下的json文件数据
            ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
            return jsonBean;
        }

        @Override
        protected void onPostExecute(ArrayList<JsonBean> jsonBeen) {
            super.onPostExecute(jsonBeen);
            // A failed or empty parse leaves the lists empty, which keeps onClick from opening the
            // picker.
            if(jsonBeen != null && jsonBeen.size() > 0){
                initJsonData(jsonBeen);
            }
        }
    }
    /**
     * Builds the second and third picker levels from each province's city list. For a province
     * with cities A (areas x, y) and B (no areas), options2Items gets [A, B] and options3Items
     * gets [[x, y], [""]].
     */
    private void initJsonData(ArrayList<JsonBean> jsonBeans) {//解析数据
        options1Items = jsonBeans;
        for (int i = 0; i < options1Items.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = options1Items.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (options1Items.get(i).getCityList().get(c).getArea() == null || options1Items.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    City_AreaList.addAll(options1Items.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
    }

    /**
     * Maps each array element to a JsonBean with Gson. On any exception it returns the beans
     * parsed so far, and an empty list if the text is not a JSON array.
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

    private void showPickerView() {// 弹出选择器

        // Builds a new picker on every tap. Its listener gets one index per column and turns them
        // into names from the three lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                area = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                String countryText = province + "-" + city + "-" + area;
                province_city_tv.setText(countryText);

            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.deep_gray))//确定按钮文字颜色
                .setSubmitText(getString(R.string.ok))
                .build();

        // Passing all three lists links the columns, so choosing province i shows options2Items[i]
        // as cities and options3Items[i] for their areas.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }
}
