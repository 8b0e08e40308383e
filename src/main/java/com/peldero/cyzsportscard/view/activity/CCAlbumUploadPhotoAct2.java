/*
 * Screen where the user creates a new album or adds photos to an existing one, then uploads up to
 * nine watermarked pictures with a name, a short description and a public or private flag. On
 * start it builds the views and fetches the user's albums, putting a "create album" entry at index
 * 0 so the picker can switch between a new album and an existing one. Photos come from the camera
 * (result code 909) or the gallery (result code 188), behind a runtime permission check. Every
 * result re-watermarks the whole selection into wmPictureList, which feeds the grid and the
 * upload. allPicList and wmPictureList are kept index-aligned, so deleting a picture removes the
 * same index from both.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.module.MyAlbumInfo;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description:我的相簿---上传照片页面
 */
@RuntimePermissions
public class CCAlbumUploadPhotoAct2 extends BaseActivity implements View.OnClickListener, IDeletePicListener, CompoundButton.OnCheckedChangeListener, IBridgePictureBehavior {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView right_operate_two_tv;
    private LinearLayout parent_ll;
    /*
     * 是否店家卡友，0-非 1-是
     */
    private int isShop;
    /**
     * Views are bound in initView from the activity_ccalbum_upload_photo2 layout and must not be
     * used before onCreate has called it.
     */
    private TextView shop_auth_tv;
    private View card_fans_diviver;
    private ImageView show_albums_iv;
    private EditText album_name_et;
    private EditText album_desc_et;
    private GridView pic_gv;
    private CheckBox album_public_cb;
    private CheckBox album_private_cb;
    private CheckBox agree_ch;
    private TextView tcup_rule_tv;
    /**
     * Last album list response from the server; the list the picker reads is allAlbumsList.
     */
    private MyAlbumInfo myAlbumInfo;
    private GlideLoadUtils glideLoadUtils;
    private CustomPopWindow popWindow;
    private static final String TAG = "CCAlbumUploadPhotoAct";
    //表示允许用户最多能选择的图片数量
    private final int MAX_SELECT_PIC_SIZE = 9;
    //所有已选中的图片
    private List<LocalMedia> allPicList = new ArrayList<>();
    /**
     * Watermarked file paths, one per entry of allPicList at the same index; this is the list the
     * grid shows and the list that gets uploaded.
     */
    private List<String> wmPictureList = new ArrayList<>();
    private CardCirclePicGvAdapter2 photosAdapter;
    /**
     * Output file for the camera capture started by tackPhoto.
     */
    private File takePhotoAvatarFile;
    private AlertDialog openPermissionDialog;
    /**
     * Albums for the picker, with the "create album" entry (id -1) always at index 0 once the list
     * has loaded.
     */
    private List<MyAlbumInfo.DataBean> allAlbumsList = new ArrayList<>();
    //创建新的相簿
    private final int CREATE_NEW_ALBUM = -1;
    //所选相簿的id，-1 表示创建新的相簿
    private int photoId = -1;

    /**
     * Bridge callback from the picture selector fragment; it passes the result into
     * onActivityResult under code 909, the same code takePhoto2 uses, so these results go through
     * the camera branch, which appends rather than replaces.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are set up before the album request is sent because its success callback changes
        // show_albums_iv visibility.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_upload_photo2);
        glideLoadUtils = GlideLoadUtils.getInstance();
        initView();
        getMyAlbumListData();
    }

    private void initView() {
        parent_ll = findViewById(R.id.parent_ll);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        shop_auth_tv = findViewById(R.id.shop_auth_tv);
        card_fans_diviver = findViewById(R.id.card_fans_diviver);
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
        int px4 = (int) getResources().getDimension(R.dimen.qb_px_4);
        back_ibtn.setPadding(px4, px4, px4, px4);
        title_tv.setText(getString(R.string.create_album));
        right_operate_two_tv.setVisibility(View.VISIBLE);
        right_operate_two_tv.setText(getString(R.string.upload));
        right_operate_two_tv.setTextColor(getResources().getColor(R.color.red));
        right_operate_two_tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.album_publish_red_shape));
        // The adapter is created only once and holds wmPictureList, so the grid always shows
        // watermarked paths, never the raw picks.
        if (photosAdapter == null) {
            photosAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

        setViewListener();

    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        //凸创服务协议
        tcup_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.tcup_xieyi));
                intent.putExtra("web_url", "https://rule.cardsite.example/tcup-agreement");
                startActivity(intent);
            }
        });
        album_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String textValue = editable.toString();
                // Only warns and does not cut the text: the toast appears when the 20th character
                // is typed and again on every later edit while the length stays at 20 or more.
                if (!TextUtils.isEmpty(textValue) && textValue.length() >= 20) {
                    ToastUtils.show(context, getString(R.string.album_name_max_limite));
                }
            }
        });
        album_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String textValue = editable.toString();
                // Same warning as the name field, with a threshold of 50 characters.
                if (!TextUtils.isEmpty(textValue) && textValue.length() >= 50) {
                    ToastUtils.show(context, getString(R.string.album_desc_max_limite));
                }
            }
        });
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of picked pictures is treated as the add cell:
                // with 3 pictures, positions 0 to 2 open the preview and position 3 asks for a new
                // picture. The request goes through the generated dispatcher so that permissions
                // are checked first.
                if (position == allPicList.size()) {
                    CCAlbumUploadPhotoAct2PermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(CCAlbumUploadPhotoAct2.this, parent_ll);
                } else {
                    if (allPicList.size() > 0) {
                        List<String> picList = new ArrayList<>();
                        // The preview gets the compressed paths from allPicList, not the
                        // watermarked ones, and opens at the tapped index.
                        for (int i = 0; i < allPicList.size(); i++) {
                            String compressPath = allPicList.get(i).getCompressPath();
                            picList.add(compressPath);
                        }
                        if (picList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", (ArrayList<String>) picList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        show_albums_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is empty only until the album request succeeds; after that it holds at
                // least the "create album" entry.
                if (allAlbumsList.size() > 0) {
                    showPickerView(allAlbumsList);
                }
            }
        });
        // Both boxes share onCheckedChanged, which keeps at most one of them checked.
        album_public_cb.setOnCheckedChangeListener(this);
        album_private_cb.setOnCheckedChangeListener(this);
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: name, then
     * description, then at least one picture, then a visibility choice.
     */
    private boolean check() {
        String albumNameStr = album_name_et.getText().toString();
        if (TextUtils.isEmpty(albumNameStr)) {
            ToastUtils.show(context, getString(R.string.please_input_album_name));
            return false;
        }
        String albumDescStr = album_desc_et.getText().toString();
        if (TextUtils.isEmpty(albumDescStr)) {
            ToastUtils.show(context, getString(R.string.please_input_album_desc));
            return false;
        }
        if (allPicList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_choice_pic));
            return false;
        }
        if (!album_public_cb.isChecked() && !album_private_cb.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_choice_public_or_private));
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_two_tv:
                if (check()) {
                    // check() has already confirmed that pictures were picked; this also needs the
                    // watermark step to have produced at least one path, because wmPictureList is
                    // what gets uploaded.
                    if (wmPictureList.size() > 0) {
                        requestUploadAlbums();
                    } else {
                        ToastUtils.show(context, getString(R.string.please_upload_picture));
                    }
                }
                break;
        }
    }

    /**
     * Rebuilds the full watermark list from every entry in allPicList, not only new ones, so each
     * pick result re-stamps all pictures. When a watermark bitmap can't be made, the real path is
     * used at that index to keep the lists aligned: with 3 picks where the second fails, the
     * result is [watermarked0, real1, watermarked2]. An exception stops the loop, and the partial
     * list built so far is returned.
     */
    private List<String> addWaterMark() {
        List<String> watermarkList = new ArrayList<>();
        try {
            List<String> picList = new ArrayList<>();
            for (int i = 0; i < allPicList.size(); i++) {
                picList.add(allPicList.get(i).getCompressPath());
            }
            for (int i = 0; i < picList.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(picList.get(i));
                // Draws the nickName field onto the decoded bitmap; the two 12 values are passed
                // straight to ImageUtils.
                Bitmap bitmap1 = ImageUtils.drawWaterMarkToBitmap(context, bitmap, nickName, 12, 12);
                String imgSavePath = "";
                if (bitmap1 != null) {
                    // Each watermarked copy is written as a new file in the app's private
                    // watermark directory.
                    imgSavePath = FileUtils.saveImageToLocal(bitmap1, FileConstants.getWaterMarkPrivateDirPath(context));
                    watermarkList.add(imgSavePath);
                } else {
                    watermarkList.add(allPicList.get(i).getRealPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return watermarkList;
    }

    /**
     * Fetches the user profile and stores its isShop flag (0 or 1); when the response code is not
     * "1", the server message is shown.
     */
    private void getUserData() {
        OkGo.<String>post("https://app.cardsite.example/api/user/get/info")
                .tag(103)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String json = response.body();
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // The body is parsed a second time here; data.user is read from
                                // that second object.
                                JSONObject dataObj = new JSONObject(json);
                                JSONObject data = dataObj.getJSONObject("data");
                                JSONObject user = data.getJSONObject("user");
                                // optInt returns 0 when the field is absent, so a missing flag
                                // counts as "not a shop".
                                isShop = user.optInt("isShop");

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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }


    /**
     * Loads the user's albums and rebuilds allAlbumsList when the server returns code "1"; any
     * other code, or a JSON error, leaves the list and the icon unchanged.
     */
    private void getMyAlbumListData() {
        OkGo.<String>post("https://app.cardsite.example/api/photo/my-photos")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObj = new JSONObject(json);
                            String code = jsonObj.getString("code");
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                myAlbumInfo = gson.fromJson(json, MyAlbumInfo.class);
                                if (myAlbumInfo != null) {
                                    if (myAlbumInfo.getData() != null) {
                                        List<MyAlbumInfo.DataBean> data = myAlbumInfo.getData();
                                        if (allAlbumsList.size() > 0) {
                                            // Clearing first keeps a repeat load from stacking a
                                            // second sentinel entry and duplicate albums.
                                            allAlbumsList.clear();
                                        }
                                        // The sentinel is added before the server data so it
                                        // always sits at index 0; for example, 2 server albums
                                        // give a list of 3 with "create album" first.
                                        addDataToAlbumList();
                                        allAlbumsList.addAll(data);
                                        // Visibility depends only on the server albums, not the
                                        // sentinel, so the picker icon is hidden when the user has
                                        // no albums to choose from.
                                        if (data == null || data.size() <= 0) {
                                            show_albums_iv.setVisibility(View.GONE);
                                        } else {
                                            show_albums_iv.setVisibility(View.VISIBLE);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds the picker entry that means "create a new album": its id is CREATE_NEW_ALBUM (-1) and
     * its name is the create-album text.
     */
    private void addDataToAlbumList() {

        MyAlbumInfo.DataBean dataBean = new MyAlbumInfo.DataBean();
        dataBean.setId(CREATE_NEW_ALBUM);
        dataBean.setName(getString(R.string.create_album));
        allAlbumsList.add(dataBean);
    }

    /**
     * Hides the keyboard and opens a single-column picker over the given albums. On confirm, the
     * chosen index selects from allAlbumsList, the same list the caller passes in, and sets
     * photoId. The sentinel resets the form for a new album; a real album locks the name field and
     * fills in its data.
     */
    private void showPickerView(final List<MyAlbumInfo.DataBean> dataBeans) {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                MyAlbumInfo.DataBean dataBean = allAlbumsList.get(options1);
                photoId = dataBean.getId();
                String selectName = dataBeans.get(options1).getName();
                // Title and form follow the choice: new album means an empty editable form, while
                // an existing album keeps its name fixed because the upload targets that album by
                // id.
                if (photoId == CREATE_NEW_ALBUM) {
                    title_tv.setText(getString(R.string.create_album));
                    resetViewState();
                } else {
                    title_tv.setText(getString(R.string.upload_pic));
                    album_name_et.setEnabled(false);
                    setViewDataForMyAlbum(dataBean);
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gray))
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.deep_gray))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cacel))
                .build();

        // Feeds the picker the album list in order, so picker index n is allAlbumsList index n.
        pvOptions.setPicker(dataBeans);//条件选择器
        pvOptions.show();
    }

    /**
     * Clears both boxes so the user has to choose visibility again; check() blocks upload until
     * they do.
     */
    private void resetViewState() {
        album_name_et.setText("");
        album_desc_et.setText("");
        album_private_cb.setChecked(false);
        album_public_cb.setChecked(false);
        album_name_et.setEnabled(true);
        // Focus and the keyboard go to the name field because it is the first thing check()
        // requires.
        album_name_et.requestFocus();
        KeyboardUtils.showSoftInput(this);
    }

    /**
     * 根据我的相簿改变当前相簿相关信息
     */
    private void setViewDataForMyAlbum(MyAlbumInfo.DataBean dataBean) {
        if (dataBean != null) {
            int photoType = dataBean.getPhotoType();
            String name = dataBean.getName();
            String shortDesc = dataBean.getShortDesc();
            //是否私有 0-非 1-是
            int isPrivacy = dataBean.getIsPrivacy();
            album_name_et.setText(name);
            album_desc_et.setText(shortDesc);
            // Only 1 (private) and 0 (public) check a box; any other value leaves both boxes as
            // they were. Checking one box fires onCheckedChanged, which unchecks the other.
            if (isPrivacy == 1) {
                album_private_cb.setChecked(true);
            } else if (isPrivacy == 0) {
                album_public_cb.setChecked(true);
            }
        }
    }

    /**
     * 上传专辑
     */
    private void requestUploadAlbums() {
        String albumNameStr = album_name_et.getText().toString();
        String albumDescStr = album_desc_et.getText().toString();
        // Public wins if both boxes are somehow checked; if neither is, the value stays 0, but
        // check() has already ruled that case out.
        int checkIsPrivate = 0;
        if (album_public_cb.isChecked()) {
            checkIsPrivate = 0;
        } else {
            if (album_private_cb.isChecked()) {
                checkIsPrivate = 1;
            }
        }
        PostRequest<String> postRequest = OkGo.<String>post("https://app.cardsite.example/api/photo//upload-photo")
                .tag(104)
                .params("userId", userId)
                .params("token", token);

        //photoId 相册id 创建相册，photoId传空，photoType传入2
        if (photoId == CREATE_NEW_ALBUM) {
            postRequest.params("photoId", "");
        }else{
            postRequest.params("photoId",photoId);
        }
        postRequest.params("photoType", 2)
                .params("name", albumNameStr)
                .params("shortDesc", albumDescStr)
                .params("isPrivacy", checkIsPrivate);
        // Each index gets a fixed key, "one" for index 0 through "nine" for index 8, and indexes
        // past 8 are ignored. A path whose file no longer exists is skipped without shifting the
        // others: if index 1 is missing, "two" is absent while "three" is still sent.
        for (int i = 0; i < wmPictureList.size(); i++) {
            if (i == 0) {
                File file1 = new File(wmPictureList.get(0));
                if (file1.exists()) {
                    postRequest.params("one", file1);
                }
            } else if (i == 1) {
                File file2 = new File(wmPictureList.get(1));
                if (file2.exists()) {
                    postRequest.params("two", file2);
                }
            } else if (i == 2) {
                File file3 = new File(wmPictureList.get(2));
                if (file3.exists()) {
                    postRequest.params("three", file3);
                }
            } else if (i == 3) {
                File file4 = new File(wmPictureList.get(3));
                if (file4.exists()) {
                    postRequest.params("four", file4);
                }
            } else if (i == 4) {
                File file5 = new File(wmPictureList.get(4));
                if (file5.exists()) {
                    postRequest.params("five", file5);
                }
            } else if (i == 5) {
                File file6 = new File(wmPictureList.get(5));
                if (file6.exists()) {
                    postRequest.params("six", file6);
                }
            } else if (i == 6) {
                File file7 = new File(wmPictureList.get(6));
                if (file7.exists()) {
                    postRequest.params("seven", file7);
                }
            } else if (i == 7) {
                File file8 = new File(wmPictureList.get(7));
                if (file8.exists()) {
                    postRequest.params("eight", file8);
                }
            } else if (i == 8) {
                File file9 = new File(wmPictureList.get(8));
                if (file9.exists()) {
                    postRequest.params("nine", file9);
                }
            }
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                long currentSize = progress.currentSize;//当前上传大小
                long total = progress.totalSize; //总大小
                // Integer percentage of the bytes sent so far; for example, 512 of 2048 bytes
                // gives 512*100/2048 = 25. Multiplying before dividing keeps the precision that
                // integer division would lose the other way round.
                int zhankaiTotal = (int) (currentSize * 100 / total);
                String formatFileSize = Formatter.formatFileSize(context, zhankaiTotal);
                Log.i(TAG, "上传大小：" + formatFileSize);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    String msg = jsonObject.getString("msg");
                    // Only code "1" counts as success; on success the caller receives RESULT_OK
                    // before this screen finishes.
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
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    @Override
    public void onDeletePic(int position) {
        try {
            // The guard is on allPicList; wmPictureList is assumed to have the same length because
            // both are rebuilt together on every pick result.
            if (allPicList.size() > 0) {
                allPicList.remove(position);
                wmPictureList.remove(position);
            }
            if (photosAdapter != null) {
                photosAdapter.replaceAll(wmPictureList);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 弹出选择拍照还是从相册获取图片的对话框
     *
     * @param view
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showChoicePicWayDialog(View view) {
        KeyboardUtils.hideSoftInput(this);
        View inflate = View.inflate(context, R.layout.take_photo_layout, null);
        handleLogic(inflate);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(inflate)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires the three sheet buttons to one listener. The sheet is dismissed before any action, so
     * cancel only needs to close it.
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
                        //打开Camera 拍照
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        // The arguments here are not what the picker receives: gallery() passes
                        // MAX_SELECT_PIC_SIZE and the current allPicList to the utility.
                        gallery(9, false);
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
     * 拍摄照片--图像
     */
    public void tackPhoto() {
        try {
            //获取手机存储私有路径
            File file = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!file.exists()) {
                boolean mkdirs = file.mkdirs();
                Log.e("--头像图片存储路径", mkdirs + "");
            }
            //照片名
            long l = System.currentTimeMillis();
            takePhotoAvatarFile = new File(file, l + ".png");
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uriForFile = null;
            //版本判断
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForFile = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                uriForFile = Uri.fromFile(takePhotoAvatarFile);
                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uriForFile);
            }
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Camera capture through the picture selector; the 909 code routes its result to the camera
     * branch of onActivityResult.
     */
    private void takePhoto2() {
        //单独拍照
        PictureSelectUtils.tackPhoto(this, 909);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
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
                .create().show();
    }

    /**
     * 显示打开权限的dialog
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showPermissionSettingDialog() {
        String permission = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(permission)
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
                }).create();
        openPermissionDialog.show();
    }

    private void gallery(int maxPicSize, boolean isSelectedRealPic) {
        // Request code 188 selects the gallery branch of onActivityResult, and the current picks
        // are handed to the selector together with the nine-picture cap.
        PictureSelectUtils.galley(this, 188, MAX_SELECT_PIC_SIZE, allPicList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must forward to the generated dispatcher; without it, a grant would never call
        // showChoicePicWayDialog and a refusal would never show the settings dialog.
        CCAlbumUploadPhotoAct2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results (909) are added to the existing picks, while gallery results (188)
        // replace them. For example, 3 gallery picks followed by one photo give 4 pictures, and a
        // new gallery pick then leaves only the gallery selection.
        if (requestCode == 909) {
            if (resultCode == RESULT_OK) {
                //拍照时，没有添加水印，所以先添加水印
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainSelectorList(data);
                // The photo is appended before the list is re-watermarked, so the new picture gets
                // a stamp along with the earlier ones.
                for (LocalMedia lm : obtainMultipleResult) {
                    allPicList.add(lm);
                }
                // In this branch both the watermarking and the grid refresh depend on the adapter
                // existing; it is created in initView, so after onCreate that always holds.
                if (photosAdapter != null) {
                    List<String> waterMarkList = addWaterMark();
                    if (waterMarkList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(waterMarkList);
                    }
                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        } else if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMediaList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia localMedia : localMediaList) {
                    // Picked paths are logged only in debug builds of the application.
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", localMedia.getPath());
                    }
                }
                if (localMediaList != null) {
                    // The gallery result is the complete new selection, so the old picks are
                    // dropped before it is added.
                    allPicList.clear();
                    allPicList.addAll(localMediaList);
                    List<String> waterMarkList = addWaterMark();
                    if (waterMarkList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(waterMarkList);
                    }
                }
                if (photosAdapter != null) {
                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.album_public_cb:
                if (isChecked) {
                    album_private_cb.setChecked(false);
                    album_public_cb.setChecked(true);
                }
                break;
            case R.id.album_private_cb:
                if (isChecked) {
                    album_private_cb.setChecked(true);
                    album_public_cb.setChecked(false);
                }
                break;
        }
    }
}
