/*
 * Runs the screen that either creates a new album or adds pictures to one of the user's existing
 * albums, then uploads the album details and pictures in one multipart POST. onCreate starts two
 * requests in parallel, one for user info and one for the album list, and they share requestCount
 * so the progress HUD closes only after both have finished. Picture choices come back through
 * onActivityResult, which either fills allPicList for the grid or, while isShopAuth is set, fills
 * the merchant verification dialog instead. onCheckedChanged keeps the type and privacy check
 * boxes paired so at most one of each pair is checked, check() validates the form, and
 * requestUploadAlbums builds the request from the view state and photoId.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumUploadPicGvAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.module.MyAlbumInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Acts as its own click, check-change and picture-delete listener, and receives picture-selector
 * results through IBridgePictureBehavior, so most callbacks from the views and the selector land
 * on methods of this class.
 */
public class CCAlbumUploadPhotoAct extends BaseActivity implements View.OnClickListener, IDeletePicListener, CompoundButton.OnCheckedChangeListener, IBridgePictureBehavior {
    private static final String TAG = "CCAlbumUploadPhotoAct";
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private GridView pic_gv;
    /**
     * Passed to the grid adapter as its selection cap; the upload loop in requestUploadAlbums maps
     * only indices 0 to 8 to form fields, so a cap above nine would not send the extra pictures.
     */
    private final int MAX_SELECT_PIC_SIZE = 9;
    /**
     * Shared by reference with the grid adapter, the preview intent, the gallery picker call and
     * the upload loop, so every change must be followed by notifying or refreshing photosAdapter.
     */
    private List<LocalMedia> allPicList = new ArrayList<>();
    private CheckBox shop_type_cb;
    private TextView shop_auth_tv;
    private CheckBox cardfans_type_cb;
    private View card_fans_diviver;
    private EditText album_name_et;
    private EditText album_desc_et;
    private CheckBox album_public_cb;
    private CheckBox album_private_cb;
    private CheckBox agree_ch;
    private ImageView show_albums_iv;
    private MyAlbumInfo myAlbumInfo;
    /**
     * After the album list loads, index 0 holds the synthetic create-album entry with id -1 and
     * the server's albums follow it, so picker positions map directly to this list.
     */
    private List<MyAlbumInfo.DataBean> allAlbumsList = new ArrayList<>();
    private TextView tcup_rule_tv;
    /**
     * Set from the user-info response; 1 means an already verified merchant, and until that
     * response arrives it stays 0, so the form behaves as for an unverified user.
     */
    private int isShop;
    private AlbumUploadPicGvAdapter photosAdapter;
    /**
     * Routes picture results: while true, camera and gallery results go to the verification
     * dialog's image instead of allPicList. It is set when the dialog image is tapped and cleared
     * when the dialog is dismissed.
     */
    private boolean isShopAuth;
    /**
     * Compressed path of the picture chosen for merchant verification; an empty value means
     * nothing is chosen and blocks the verification request.
     */
    private String shopAuthPicPath = "";
    private AlertDialog shopAuthDialog;
    private ImageView dialogPicIv;
    private GlideLoadUtils glideLoadUtils;

    /**
     * Number of startup requests that must finish before the progress HUD is dismissed; it matches
     * the two loads started in onCreate.
     */
    private final int TOTAL_REQUST_COUNT = 2;
    /**
     * Incremented in the onFinish of both startup requests; when it reaches TOTAL_REQUST_COUNT the
     * HUD is dismissed, whichever request finishes last.
     */
    private volatile int requestCount;
    private final int CREATE_NEW_ALBUM = -1;
    /**
     * Starts as CREATE_NEW_ALBUM so that publishing without choosing from the album picker creates
     * a new album; the picker replaces it with the chosen album's id.
     */
    private int photoId = -1;//相册id
    private CustomPopWindow popWindow;
    private LinearLayout parent_ll;
    private File takePhotoAvatarFile;
    private AlertDialog openPermissionDialog;

    //拍照回调
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // The selector result is forwarded with request code 909, the same code takePhoto2 uses,
        // so both paths for camera results are handled by one case in onActivityResult.
        if (result != null) {
            int resultCode = result.mResultCode;
            Intent data = result.mResultData;
            onActivityResult(909, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the two requests because their callbacks write to views such as
        // shop_auth_tv and show_albums_iv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_upload_photo);
        glideLoadUtils = GlideLoadUtils.getInstance();
        initView();
        getUserData();
        getMyAlbumListData();
    }

    private void initView() {
        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        shop_type_cb = findViewById(R.id.shop_type_cb);
        shop_auth_tv = findViewById(R.id.shop_auth_tv);
        card_fans_diviver = findViewById(R.id.card_fans_diviver);
        cardfans_type_cb = findViewById(R.id.cardfans_type_cb);
        show_albums_iv = findViewById(R.id.show_albums_iv);
        album_name_et = findViewById(R.id.album_name_et);
        album_desc_et = findViewById(R.id.album_desc_et);
        pic_gv = findViewById(R.id.pic_gv);
        album_public_cb = findViewById(R.id.album_public_cb);
        album_private_cb = findViewById(R.id.album_private_cb);
        agree_ch = findViewById(R.id.agree_ch);
        tcup_rule_tv = findViewById(R.id.tcup_rule_tv);


        back_ibtn.setImageResource(R.mipmap.cancel);
        back_ibtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // The dimension is converted to whole pixels and used as equal padding on all four sides
        // so the cancel icon sits inside the button.
        int qb_px_4 = (int) getResources().getDimension(R.dimen.qb_px_4);
        back_ibtn.setPadding(qb_px_4, qb_px_4, qb_px_4, qb_px_4);

        title_tv.setText(getString(R.string.create_album));
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.publish));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.red));
        right_operate_two_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.album_publish_red_shape));

        // The adapter is created once and given allPicList itself, so later edits to that list are
        // what the grid displays after a refresh.
        if (photosAdapter == null) {
            photosAdapter = new AlbumUploadPicGvAdapter(context, allPicList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);
        setViewListener();
    }

    private void setViewListener() {
        //返回按钮
        back_ibtn.setOnClickListener(this);
        //发布相册
        right_operate_two_tv.setOnClickListener(this);
        //tcup协议
        tcup_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the in-app web view on the agreement page, passing the title and page
                // address as extras.
                Intent webViewintent = new Intent(context, WebviewShowDetailAct.class);
                webViewintent.putExtra("title", getString(R.string.tcup_xieyi));
                webViewintent.putExtra("web_url", "https://rule.cardapp.example/tcup-agreement");
                startActivity(webViewintent);

            }
        });

        //相册名称
        album_name_et.addTextChangedListener(new TextWatcher() {
            //1、beforeTextChanged方法 ：该方法为编辑框内容变化前调用，方法的三个参数的含义为： s : 变化前的内容 start : 内容开始变化的索引位置 count : 被改变的内容数量 after : 变化后添加的内容数量
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //2、onTextChanged方法：为编辑框内容变化时调用，方法的四个参数的含义为： s : 变化后的内容 start : 内容开始变化的索引位置 before : 变化前的内容数量 count : 变化后的内容数量
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //3、afterTextChanged方法：为编辑框内容变化后调用，这个方法根据需求实现。
            @Override
            public void afterTextChanged(Editable s) {
                // Only warns once the name reaches 20 characters; the text is not cut, so the
                // warning repeats on each edit while the length stays at 20 or more.
                String txt = s.toString();
                if (!TextUtils.isEmpty(txt)) {
                    if (txt.length() >= 20) {
                        ToastUtils.show(context, getString(R.string.album_name_max_limite));
                    }
                }
            }
        });
        //相册描述
        album_desc_et.addTextChangedListener(new TextWatcher() {
            //1、beforeTextChanged方法 ：该方法为编辑框内容变化前调用，方法的三个参数的含义为： s : 变化前的内容 start : 内容开始变化的索引位置 count : 被改变的内容数量 after : 变化后添加的内容数量
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //2、onTextChanged方法：为编辑框内容变化时调用，方法的四个参数的含义为： s : 变化后的内容 start : 内容开始变化的索引位置 before : 变化前的内容数量 count : 变化后的内容数量
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //3、afterTextChanged方法：为编辑框内容变化后调用，这个方法根据需求实现。
            @Override
            public void afterTextChanged(Editable s) {
                // Same 20-character warning as the name field, with the description message; the
                // text is still accepted at any length.
                String txt = s.toString();
                if (!TextUtils.isEmpty(txt)) {
                    if (txt.length() >= 20) {
                        ToastUtils.show(context, getString(R.string.album_desc_max_limite));
                    }
                }
            }
        });
        //相册图片
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The code treats the cell whose position equals the list size as the add button:
                // with three pictures, positions 0 to 2 open the preview and position 3 opens the
                // picture-source chooser.
                if (position == allPicList.size()) {//+Button
                    // Goes through the permission dispatcher, which runs showChoicePicWayDialog
                    // with parent_ll as the anchor once camera and storage access is settled.
                    CCAlbumUploadPhotoActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(CCAlbumUploadPhotoAct.this, parent_ll);
                } else if (allPicList.size() > 0) {//预览图片
                    // The preview receives compressed paths in the same order as the grid, so the
                    // clicked position also indexes the right picture in pathList.
                    ArrayList<String> pathList = new ArrayList<>();
                    for (int i = 0; i < allPicList.size(); i++) {
                        LocalMedia localMedia = allPicList.get(i);
                        String compressPath = localMedia.getCompressPath();
                        pathList.add(compressPath);
                    }
                    if (pathList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", pathList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        });
        //选择相册
        show_albums_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only after the album list has loaded, because before that the
                // list is empty.
                if (allAlbumsList.size() > 0) {
                    showPickerView(allAlbumsList);
                }
            }
        });
        // All four boxes share onCheckedChanged, which keeps shop versus card fans and public
        // versus private mutually exclusive.
        shop_type_cb.setOnCheckedChangeListener(this);
        cardfans_type_cb.setOnCheckedChangeListener(this);
        album_public_cb.setOnCheckedChangeListener(this);
        album_private_cb.setOnCheckedChangeListener(this);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: type, name, description, at
     * least one picture, then privacy. A verified merchant skips the type check because
     * requestUploadAlbums forces type 1 for them.
     */
    private boolean check() {
        if (isShop != 1) {//如果不是商户或未认证过就判断选择的哪一个类型
            if (!shop_type_cb.isChecked() && !cardfans_type_cb.isChecked()) {
                ToastUtils.show(context, getString(R.string.please_choice_album_type));
                return false;
            }
        }
        String name = album_name_et.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, getString(R.string.please_input_album_name));
            return false;
        }
        String desc = album_desc_et.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(context, getString(R.string.please_input_album_desc));
            return false;
        }
        if (allPicList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_choice_pic));
            return false;
        }
        // Both boxes can be unchecked, since unchecking one does not check the other, so an
        // explicit choice is required here.
        if (!album_public_cb.isChecked() && !album_private_cb.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_choice_public_or_private));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Publishing runs only when check() passes; the back button closes the screen without
        // saving.
        switch (v.getId()) {
            case R.id.back_ibtn://返回
                finish();
                break;
            case R.id.right_operate_two_tv:
                if (check()) {
                    requestUploadAlbums();
                }
                break;
        }
    }

    private void getUserData() {
        // Loads the user's profile to learn whether they are a verified merchant, which decides
        // how the type controls behave.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.cardapp.example/api/user/get/info").tag(103);
        stringPostRequest.params("userId", userId, true);
        stringPostRequest.params("token", token, true);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String resultJson = response.body();
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    // The server marks success with code "1"; for any other code its msg is shown
                    // to the user.
                    if ("1".equals(code)) {
                        JSONObject json = new JSONObject(resultJson);
                        JSONObject data = json.getJSONObject("data");
                        JSONObject user = data.getJSONObject("user");
                        // optInt yields 0 when isShop is missing, so such a user is treated as
                        // unverified.
                        isShop = user.optInt("isShop");
                        // For a verified merchant the card-fans option and its divider are hidden,
                        // leaving the merchant type as the only visible choice.
                        if (isShop == 1) {//如果是商户认证
                            shop_auth_tv.setText(getString(R.string.already_auth));
                            cardfans_type_cb.setVisibility(View.GONE);
                            card_fans_diviver.setVisibility(View.GONE);
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so the counter advances even when a
                // request fails and the HUD can still close.
                requestCount++;
                if (requestCount == TOTAL_REQUST_COUNT) {
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            }
        });
    }

    //获取个人相册
    private void getMyAlbumListData() {
        // Fetches the user's existing albums so new pictures can be added to one of them instead
        // of creating a new album.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.cardapp.example/api/photo/my-photos").tag(this);
        stringPostRequest.params("userId", userId, true);
        stringPostRequest.params("token", token, true);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson gson = GsonUtils.getInstance();
                        myAlbumInfo = gson.fromJson(resultJson, MyAlbumInfo.class);
                        if (myAlbumInfo != null) {
                            if (myAlbumInfo.getData() != null) {
                                List<MyAlbumInfo.DataBean> data = myAlbumInfo.getData();
                                // Clearing first keeps repeated loads from duplicating entries;
                                // the create-album entry is then added before the server albums so
                                // it always sits at index 0.
                                if (allAlbumsList.size() > 0) {//每次数据更新前清空原有数据
                                    allAlbumsList.clear();
                                }
                                addDataToAlbumList();
                                allAlbumsList.addAll(data);
                                // Visibility follows the server's own count, not allAlbumsList:
                                // with zero server albums the chooser is hidden even though the
                                // list holds the create entry.
                                if (data != null) {
                                    if (data.size() > 0) {
                                        show_albums_iv.setVisibility(View.VISIBLE);
                                    } else {
                                        show_albums_iv.setVisibility(View.GONE);
                                    }
                                }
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

            @Override
            public void onFinish() {
                super.onFinish();
                requestCount++;
                if (requestCount == TOTAL_REQUST_COUNT) {
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }
            }
        });
    }

    //新增“创建相册”
    private void addDataToAlbumList() {
        MyAlbumInfo.DataBean dataBean = new MyAlbumInfo.DataBean();
        // The id -1 equals CREATE_NEW_ALBUM, so choosing this entry makes the upload leave out
        // photoId and the server treats the request as a new album.
        dataBean.setId(CREATE_NEW_ALBUM);//-1为新建相册
        dataBean.setName(getString(R.string.create_album));
        allAlbumsList.add(dataBean);
    }

    //选择相册
    private void showPickerView(List<MyAlbumInfo.DataBean> dataBeans) {
        // Hides the soft keyboard first so it does not cover the bottom picker.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // Only the first selection level is used; options1 indexes the album list passed to
        // setPicker.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MyAlbumInfo.DataBean dataBean = allAlbumsList.get(options1);
                // Storing the id here is what links the later upload to the chosen album, or to a
                // new album when it is -1.
                int id = dataBean.getId();
                photoId = id;

                String tx = dataBeans.get(options1).getName();

                // Choosing create clears the form and moves focus to the name field; choosing an
                // existing album fills the form from that album's stored values.
                if (id == CREATE_NEW_ALBUM) {
                    title_tv.setText(getString(R.string.create_album));
                    resetViewState();
                    album_name_et.requestFocus();
                } else {
                    title_tv.setText(getString(R.string.upload_pic));
                    setViewDataForMyAlbum(dataBean);
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.deep_gray))//确定按钮文字颜色
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cacel))
                .build();
        pvOptions.setPicker(dataBeans);
        pvOptions.show();
    }

    /***重置视图数据状态***/
    private void resetViewState() {
        // A verified merchant keeps the merchant type checked, while other users must choose a
        // type again; the picture list is left untouched.
        if (isShop == 1) {
            shop_type_cb.setChecked(true);
        } else {
            shop_type_cb.setChecked(false);
        }
        cardfans_type_cb.setChecked(false);
        album_name_et.setText("");
        album_desc_et.setText("");
        album_private_cb.setChecked(false);
        album_public_cb.setChecked(false);
    }

    /***设置视图数据***/
    private void setViewDataForMyAlbum(MyAlbumInfo.DataBean dataBean) {
        // Each setChecked call passes through onCheckedChanged, which unchecks the partner box, so
        // a type of 1 or 2 leaves exactly one type box checked. Other type values, and privacy
        // values other than 0 or 1, leave those boxes as they were.
        if (dataBean != null) {
            int photoType = dataBean.getPhotoType();
            String name = dataBean.getName();
            String shortDesc = dataBean.getShortDesc();
            int isPrivacy = dataBean.getIsPrivacy();
            if (photoType == 1) {//商户认证
                shop_type_cb.setChecked(true);
            } else if (photoType == 2) {
                cardfans_type_cb.setChecked(true);
            }
            album_name_et.setText(name);
            album_desc_et.setText(shortDesc);
            if (isPrivacy == 1) {//私密
                album_private_cb.setChecked(true);
            } else if (isPrivacy == 0) {//公开
                album_public_cb.setChecked(true);

            }
        }
    }

    //上传相册
    private void requestUploadAlbums() {
        //PHOTO_TYPE 1用户片库 2卡片粉丝【必填】
        int photoType = 1;
        // Type 1 is used for verified merchants and for users who checked the merchant box;
        // otherwise type 2, card fans, is sent.
        if (isShop == 1) {//已认证商户
            photoType = 1;
        } else {
            if (shop_type_cb.isChecked()) {//商户
                photoType = 1;
            } else {//卡片粉丝
                photoType = 2;
            }
        }

        String photoName = album_name_et.getText().toString();
        String shortDesc = album_desc_et.getText().toString();

        // Public is 0 and private is 1; if neither box is checked the value falls back to 0,
        // although check() already requires a choice.
        int privacy = 0;
        if (album_public_cb.isChecked()) {
            privacy = 0;
        } else if (album_private_cb.isChecked()) {
            privacy = 1;
        } else {
            privacy = 0;
        }

        String url = "https://api.cardapp.example/api/photo//upload-photo";
        // The form holds user identity, album fields, the optional photoId and up to nine picture
        // files under fixed field names.
        PostRequest<String> stringPostRequest = OkGo.<String>post(url).tag(104);
        stringPostRequest.params("userId", userId, true);
        stringPostRequest.params("token", token, true);
        // photoId goes out only for an existing album; leaving it out tells the server to create
        // one.
        if (photoId != CREATE_NEW_ALBUM) {//photoId 选中的相册id，新建相册不传
            stringPostRequest.params("photoId", photoId, true);
        }
        stringPostRequest.params("photoType", photoType, true);//1用户片库 2卡片粉丝【必填】
        stringPostRequest.params("name", photoName, true);//相册名称【必填】
        stringPostRequest.params("shortDesc", shortDesc, true);//描述【必填】

        stringPostRequest.params("isPrivacy", privacy, true);//0公开 1私有【必填】

        // Each index maps to a fixed field, 0 to "one" through 8 to "nine": three pictures send
        // one, two and three. A file missing from disk is skipped and leaves its field empty, and
        // indices past 8 are not sent.
        for (int i = 0; i < allPicList.size(); i++) {
            if (i == 0) {
                File one = new File(allPicList.get(0).getCompressPath());
                if (one.exists()) {
                    stringPostRequest.params("one", one);
                }
            } else if (i == 1) {
                File two = new File(allPicList.get(1).getCompressPath());
                if (two.exists()) {
                    stringPostRequest.params("two", two);
                }
            } else if (i == 2) {
                File three = new File(allPicList.get(2).getCompressPath());
                if (three.exists()) {
                    stringPostRequest.params("three", three);
                }
            } else if (i == 3) {
                File four = new File(allPicList.get(3).getCompressPath());
                if (four.exists()) {
                    stringPostRequest.params("four", four);
                }
            } else if (i == 4) {
                File five = new File(allPicList.get(4).getCompressPath());
                if (five.exists()) {
                    stringPostRequest.params("five", five);
                }
            } else if (i == 5) {
                File six = new File(allPicList.get(5).getCompressPath());
                if (six.exists()) {
                    stringPostRequest.params("six", six);
                }
            } else if (i == 6) {
                File seven = new File(allPicList.get(6).getCompressPath());
                if (seven.exists()) {
                    stringPostRequest.params("seven", seven);
                }
            } else if (i == 7) {
                File eight = new File(allPicList.get(7).getCompressPath());
                if (eight.exists()) {
                    stringPostRequest.params("eight", eight);
                }
            } else if (i == 8) {
                File nine = new File(allPicList.get(8).getCompressPath());
                if (nine.exists()) {
                    stringPostRequest.params("nine", nine);
                }
            }
        }
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                // The upload percentage is currentSize times 100 divided by totalSize; for
                // example, 512 of 2048 bytes gives 25.
                long prCurrentSize = progress.currentSize;
                long prTotalSize = progress.totalSize;
                //已上传的百分比
                int percentage = (int) (prCurrentSize * 100 / prTotalSize);
                String s = Formatter.formatFileSize(context, percentage);
                Log.i(TAG, "上传大小：" + s);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // On success the caller gets RESULT_OK and the screen closes; the server
                    // message is shown whether or not the upload succeeded.
                    if ("1".equals(code)) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    ToastUtils.show(context, msg);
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

                // This request is not counted in requestCount, so the HUD is dismissed directly
                // when it finishes.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });


    }

    @Override
    public void onDeletePic(int position) {
        // The position comes from the adapter's delete callback and indexes allPicList; the
        // refresh then redraws the grid from the shared list.
        if (allPicList.size() > 0) {
            allPicList.remove(position);
        }
        if (photosAdapter != null) {
            photosAdapter.notifyDataSetChanged();
        }
    }

    //显示商户认证弹窗
    private void showShopAuthoDialog() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        // The dialog shows a picture slot, a clear icon and a confirm button; dialogPicIv is
        // stored in a field so onActivityResult can load the chosen picture into it.
        View view = View.inflate(context, R.layout.dialog_show_autho_layout, null);
        dialogPicIv = view.findViewById(R.id.pic_iv);
        final ImageView cacel_iv = view.findViewById(R.id.cacel_iv);
        final TextView ok_tv = view.findViewById(R.id.ok_tv);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        shopAuthDialog = builder.create();
        shopAuthDialog.show();
        // The width is set on the window after show(), replacing the default dialog width with the
        // fixed dimension.
        Window window = shopAuthDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float qb_px_281 = getResources().getDimension(R.dimen.qb_px_281);
        params.width = (int) qb_px_281;
        window.setAttributes(params);
        // Whenever the dialog closes, verification mode ends and the chosen path is cleared; for
        // an unverified user the type falls back to card fans.
        shopAuthDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isShopAuth = false;
                shopAuthPicPath = "";//弹窗关闭路径设置为空
                if (isShop != 1) {
                    shop_type_cb.setChecked(false);
                    cardfans_type_cb.setChecked(true);
                }
            }
        });

        View shaopAuthDialogRootView = shopAuthDialog.getWindow().getDecorView().getRootView();
        dialogPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before opening the gallery so the result is sent to the
                // dialog, and the selection is limited to one picture.
                isShopAuth = true;
                gallery(1, true);
            }
        });
        cacel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the chosen path and restores the camera placeholder, so confirming
                // afterwards shows the missing-picture toast.
                shopAuthPicPath = "";
                dialogPicIv.setBackgroundResource(R.mipmap.add_pic_camera);
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopAuthDialog.dismiss();
                // The request is sent only when a path is set and the file still exists on disk;
                // otherwise the user is asked to pick a verification picture.
                if (!TextUtils.isEmpty(shopAuthPicPath) && new File(shopAuthPicPath).exists()) {
                    File authFile = new File(shopAuthPicPath);
                    requestShopAuth(authFile);
                } else {
                    ToastUtils.show(context, getString(R.string.please_shop_auth_pic));
                }

            }
        });
    }

    //商户认证
    private void requestShopAuth(File authFile) {
        // Uploads the single verification picture with the user's id and token; code "1" means the
        // server accepted it.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://api.cardapp.example/api/photo/shop-identity").tag(this);
        stringPostRequest.params("userId", userId, true);
        stringPostRequest.params("token", token, true);
        stringPostRequest.params("pic", authFile);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null) {
                    if (!kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resultJson = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        shopAuthDialog.dismiss();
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }


    //上传图片方式
    public void showChoicePicWayDialog(View view) {
        // Reached through the permission dispatcher; the chooser pop-up is full width and anchored
        // at the bottom of the given view.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        //handle view
        handleLogic(contentView);
        // The pop-up is kept in popWindow so its buttons can close it before acting.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create()
                .showAtLocation(view, Gravity.BOTTOM, 0, 0); //相对于 + 号正中位置 Gravity.CENTER，下方With Gravity.BOTTOM
    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up closes before any action, so cancel, which has no case below, only
                // closes it.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        // Verification mode limits the gallery to one picture; otherwise up to
                        // nine can be chosen.
                        if (isShopAuth) {//商户认证
                            gallery(1, true);
                        } else {
                            gallery(9, false);
                        }

                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    public void tackPhoto() {
        try {
            String privatePicDirPath = FileConstants.getAvatarPrivateDirPath(context);
            File privatePicDir = new File(privatePicDirPath);
            if (!privatePicDir.exists()) {
                boolean mkdirsResult = privatePicDir.mkdirs();
                Log.e("--头像图片存储路径", mkdirsResult + "");
            }
            Intent takePhototIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            long timeMillis = System.currentTimeMillis();
            takePhotoAvatarFile = new File(privatePicDir, timeMillis + ".png");
            if (takePhotoAvatarFile.exists()) {//防止兼容性问题，已经存在先删除
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri authPhotoUri = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                takePhototIntent.putExtra(MediaStore.EXTRA_OUTPUT, authPhotoUri);
            } else {
                takePhototIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(takePhototIntent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //请求启用照相机
    private void takePhoto2() {
        // Launches the camera with request code 909; the result is handled in onActivityResult
        // case 909, which onSelectFinish also feeds.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * Explains why camera and storage access is needed; OK lets the pending permission request
     * continue and cancel abandons it.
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
                }).create().show();
    }

    //在用户拒绝后再次询问会出现不再询问选项需要提供手动打开权限界面
    public void showPermissionSettingDialog() {
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is also passed to the dispatcher so it can run or abandon the call that
        // waited on the permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //关联自动生成的权限回调
        CCAlbumUploadPhotoActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /*******打开相册********/
    private void gallery(int ChoicePicMaxNums, boolean isShowCropImage) {
        // Request code 188 routes the result to the gallery case; the current allPicList is passed
        // along with the maximum count.
        PictureSelectUtils.galley(this, 188, ChoicePicMaxNums, allPicList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera pictures are appended to the existing list, while in verification mode only
            // the first result is used and shown in the dialog.
            case 909://拍照结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (isShopAuth) {//商户认证
                        if (dialogPicIv != null) {
                            if (context != null) {
                                shopAuthPicPath = selectList.get(0).getCompressPath();
                                Glide.with(context).load(new File(shopAuthPicPath)).into(dialogPicIv);
                            }
                        }
                    } else {//上传相册
                        // Appending keeps pictures chosen earlier; replaceAll then refreshes the
                        // grid from the combined list.
                        for (LocalMedia media : selectList) {
                            allPicList.add(media);
                        }
                        if (photosAdapter != null) {
                            photosAdapter.replaceAll(allPicList);
                        }
                    }
                }
                break;
            // Gallery results replace the whole list rather than adding to it, so the returned
            // selection becomes the complete picture set.
            case 188://相册选择结果回调
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> locMedia = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : locMedia) {
                        // Chosen paths are logged only in debug builds.
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    if (isShopAuth) {//商户认证
                        if (dialogPicIv != null) {
                            if (context != null) {
                                shopAuthPicPath = locMedia.get(0).getCompressPath();
                                Glide.with(context).load(new File(shopAuthPicPath)).into(dialogPicIv);
                            }
                        }
                    } else {//上传相册
                        if (locMedia != null) {
                            allPicList.clear();
                            allPicList.addAll(locMedia);
                        }
                        if (photosAdapter != null) {
                            photosAdapter.replaceAll(allPicList);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Checking one box of a pair unchecks its partner; that setChecked(false) fires this method
     * again with isChecked false, which does nothing, so there is no loop. Unchecking a box leaves
     * its partner unchanged, so both can end up unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.shop_type_cb://商户
                if (isChecked) {
                    shop_type_cb.setChecked(true);
                    cardfans_type_cb.setChecked(false);
                    // Only an unverified user is sent to the verification dialog; a verified
                    // merchant just keeps the merchant type.
                    if (isShop != 1) {//如果不是已商户认证，就进行商户认证弹窗
                        showShopAuthoDialog();
                    }
                }
                break;
            case R.id.cardfans_type_cb://卡片粉丝
                if (isChecked) {
                    shop_type_cb.setChecked(false);
                    cardfans_type_cb.setChecked(true);
                }
                break;
            case R.id.album_public_cb://公开
                if (isChecked) {
                    album_private_cb.setChecked(false);
                    album_public_cb.setChecked(true);
                }
                break;
            case R.id.album_private_cb://私密
                if (isChecked) {
                    album_private_cb.setChecked(true);
                    album_public_cb.setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
