/*
 * Runs a screen for publishing a collection: a title, up to nine pictures and one card category
 * chosen from a list the server sends. onCreate builds the views and fetches the categories.
 * Picking pictures goes through a permission check, then a bottom popup, then camera, gallery or
 * album screens whose results arrive in onActivityResult. Each new original path goes into
 * allPicturesList, and the whole list is then watermarked again into wmPictureList, which the grid
 * shows and the upload sends. The publish button validates with check() and posts a multipart
 * request; on success a three-second timer opens the collection hall and closes this screen.
 */
package com.peldero.cyzsportscard;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.ActivityN3PublishCollectionBinding;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.YinHaoInputFilter;
import com.peldero.cyzsportscard.view.activity.BaseActivity;
import com.peldero.cyzsportscard.view.activity.MyPreciousCollectionHallActV3;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.TCAlbumsActivity;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Implements IDeletePicListener so the picture grid adapter can report which grid position the
 * user deleted, handled in onDeletePic.
 */
public class N3PublishCollectionAct extends BaseActivity implements IDeletePicListener {
    private final String TAG = N3PublishCollectionAct.class.getSimpleName();
    private ActivityN3PublishCollectionBinding binding;
    private Context context;
    private AlertDialog openPermissionDialog;
    /**
     * Caps the number of pictures; the grid adapter receives it, and the picker popup uses it to
     * compute how many more may be chosen, e.g. 9 minus 4 already picked leaves 5.
     */
    private final int MAX_PIC_SIZE = 9;
    private CountDownTimer countDownTimer;
    private CardCirclePicGvAdapter2 picGvAdapter; //图片适配器
    /**
     * Grid and upload source; rebuilt in full after each addition so index i holds the watermarked
     * copy of, or the same path as, the original at index i of allPicturesList.
     */
    private List<String> wmPictureList = new ArrayList<>(); //带水印图片list
    /**
     * Original local paths in pick order; the source for watermarking and for the remaining-count
     * calculation.
     */
    private List<String> allPicturesList = new ArrayList<>();
    private CustomPopWindow popWindow;
    private ArrayList<String> tcAlbumPicList = new ArrayList<>(); //图册图片
    private RecyclerView card_type_rv; //全部球卡类型
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter; //球卡类型适配器
    /**
     * allCardTypeList holds the server category objects and allBallTypeNameList their names in the
     * same order, so one adapter position indexes both lists.
     */
    private List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList = new ArrayList<>();
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    private List<String> allBallTypeNameList = new ArrayList<>();
    /**
     * Enforced by the title's LengthFilter and used as the threshold for the limit toast.
     */
    private final int MAX_TITLE_LENGTH = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        // The category list starts empty and stays so until this request answers, so no type can
        // be chosen before that.
        getShowCardTypeList(true);
    }

    private void initView() {
        binding = ActivityN3PublishCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        card_type_rv = binding.recyclerview;
        // The adapter gets the wmPictureList reference plus the cap, and is refreshed with
        // replaceAll after each change.
        picGvAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_PIC_SIZE);
        picGvAdapter.setDeletePicListener(this);
        binding.picGv.setAdapter(picGvAdapter);
        // YinHaoInputFilter runs first, then the length filter truncates input beyond 100
        // characters.
        binding.albumTitleEt.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        card_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        // Built over the still-empty name list; clearing all checks means no type starts selected,
        // so check() blocks publishing until the user taps one.
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(this, R.layout.v3_item_rv_type_publish_collection_layout, allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);
        setViewListener();
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.confirmPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    requestPublishPerciousCollection();
                }
            }
        });
        // A tap on the cell just past the last picture counts as the add cell; a tap on any other
        // cell opens the preview, e.g. with 3 pictures, position 3 adds and positions 0 to 2
        // preview.
        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == wmPictureList.size()) { //点击加号
                    //判断权限
                    if (PermissionCheckUtil.checkPermissions(context, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO})
                    ) {
                        // All four permissions are already held, so the request goes straight
                        // through the permission dispatcher, which leads to
                        // showChoicePicWayDialog.
                        N3PublishCollectionActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(N3PublishCollectionAct.this);
                    } else {
                        // Some permission is missing: an explanatory dialog comes first, and only
                        // its grant button starts the dispatcher request.
                        String message = getString(R.string.app_name) + getString(R.string.get_camera_storeage_audio);
                        String purpose = getString(R.string.permission_camera_storeage_audio_purpose);
                        AlerDialogUtils.showPermissionDialog(context, message, purpose, new IPermissionGrantListener() {
                            @Override
                            public void onGrantClick() {
                                N3PublishCollectionActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(N3PublishCollectionAct.this);
                            }
                        });
                    }

                } else if (wmPictureList.size() > 0) {
                    // Copied into an ArrayList because putStringArrayListExtra needs that type;
                    // the tapped position tells the preview which picture to open on.
                    ArrayList<String> browseList = new ArrayList<>();
                    for (int i = 0; i < wmPictureList.size(); i++) {
                        browseList.add(wmPictureList.get(i));
                    }
                    if (browseList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", browseList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
            }
        });
        binding.albumTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Because the LengthFilter caps the text at 100, this fires whenever the text sits
                // at the cap, including each further edit made at full length.
                if (!TextUtils.isEmpty(content) && content.length() >= MAX_TITLE_LENGTH) {
                    String toastMsg = getString(R.string.v3_percious_collection_title_limit);
                    // Every "0" in the resource text is replaced with the limit, so the shown
                    // message carries 100.
                    toastMsg = toastMsg.replace("0", "" + MAX_TITLE_LENGTH);
                    ToastUtils.showCenter(context, toastMsg);
                }
            }
        });
        if (tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap on the already selected type is ignored, so once chosen a type stays
                    // chosen.
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }
    }

    //检查
    private boolean check() {

        // Checks run in this order: title, pictures, category; the first failure shows its toast
        // and stops. A title of only spaces is not empty, so it passes.
        String albumTitle = binding.albumTitleEt.getText().toString();
        if (TextUtils.isEmpty(albumTitle)) {
            ToastUtils.show(context, getString(R.string.v3_toast_input_text));
            return false;
        }

        if (wmPictureList.size() <= 0) {
            ToastUtils.show(context, getString(R.string.v3_please_select_pics));
            return false;
        }

        // A negative selected position means no type has been chosen yet.
        if (tradeSelecLableTypeRvAdapter != null && tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn() < 0) {
            ToastUtils.show(context, getString(R.string.v3_please_select_card_type));
            return false;
        }

        return true;
    }

    //发布珍藏
    private void requestPublishPerciousCollection() {
        String albumTitle = binding.albumTitleEt.getText().toString();
        // Stays -1 only when there is no adapter; otherwise the selected position indexes
        // allCardTypeList, which holds the same order as the displayed names.
        int cardTypeId = -1;
        if (tradeSelecLableTypeRvAdapter != null) {
            int currSelectPos = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            cardTypeId = allCardTypeList.get(currSelectPos).getId();
        }
        // Tagging the request with this activity lets onDestroy cancel it through cancelTag.
        PostRequest postRequest = OkGo.<String>post("https://sportsapp.example/api/circle/release-collections")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", albumTitle)
                .params("cateId", cardTypeId);
        // The string array supplies one form field name per picture index: picture i goes under
        // picKeys[i]; pictures past the array's length, and paths whose file no longer exists, are
        // not sent.
        String[] picKeys = getResources().getStringArray(R.array.pic_keys);
        for (int i = 0; i < wmPictureList.size(); i++) {
            if (i < picKeys.length) {
                File file = new File(wmPictureList.get(i));
                if (file.exists()) {
                    postRequest.params(picKeys[i], file);
                }
            }
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The progress HUD from the base activity is shown only if not already visible, so
                // overlapping requests do not show it twice.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    int code = jsonObject.optInt("code");
                    // A code of 1 means success; the toast shows and the countdown moves on three
                    // seconds later. Any other code shows the server's msg, and a missing msg
                    // throws JSONException, which is only logged.
                    if (code == 1) {
                        ToastUtils.showCenter(context, getString(R.string.v3_precious_colle_publish_success));
                        startCountDownTime();
                    } else {
                        String msg = jsonObject.getString("msg");
                        ToastUtils.show(context, msg);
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
                // onFinish follows both success and error, so the HUD is dismissed whatever the
                // outcome.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Opens the collection hall and finishes this screen, so Back does not return to the filled
     * form.
     */
    private void jump() {
        Intent intent = new Intent(context, MyPreciousCollectionHallActV3.class);
        startActivity(intent);
        finish();
    }

    private void startCountDownTime() {
        // Cancelling any earlier timer keeps two successes from scheduling two jumps.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 3000 ms total with 1000 ms ticks; the ticks do nothing, so only onFinish, three seconds
        // later, has an effect.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                jump();
            }
        };
        countDownTimer.start();
    }

    //选择图片方式对话框
    public void showChoicePicWayDialog() {
        // The keyboard is hidden so the bottom popup is not covered; the album row is set visible
        // and labelled before the listeners are wired and the popup is built.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        LinearLayout tc_alum_ll = contentView.findViewById(R.id.tc_album_ll);
        TextView tc_album_tv = contentView.findViewById(R.id.tc_album_tv);
        tc_alum_ll.setVisibility(View.VISIBLE);
        tc_album_tv.setText(getString(R.string.v3_select_from_tc_album));
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored to the root view at the bottom, full width, with the background dimmed and
        // outside taps closing it.
        popWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    // The popup closes on every choice, cancel included, before the chosen action
                    // runs.
                    popWindow.dissmiss();
                }
                // Counted from the originals, e.g. 9 minus 7 leaves 2. Only the gallery branch
                // checks that the count is above zero; the album screen receives it as is, and the
                // camera ignores it.
                int maxChoiceCount = MAX_PIC_SIZE - allPicturesList.size();
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        takePhoto2();
                        break;
                    case R.id.tc_album_ll:
                        Intent intent = new Intent(context, TCAlbumsActivity.class);
                        intent.putExtra("max_choice_pic_count", maxChoiceCount);
                        // Request code 174 routes the album result to the matching case in
                        // onActivityResult; 909 and 188 do the same for camera and gallery.
                        startActivityForResult(intent, 174);
                        break;
                    case R.id.galley_tv:
                        if (maxChoiceCount > 0) {
                            gallery(maxChoiceCount);
                        }
                        break;
                    case R.id.cancel_tv:
                        break;

                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.tc_album_ll).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    //拍照【新】
    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this, 909);
    }

    //从相册中选择
    public void gallery(int maxChoiceCount) {
        // The empty list means no media is preselected in the gallery picker.
        PictureSelectUtils.galley(this, 188, maxChoiceCount, new ArrayList<>());
    }

    //显示权限提示对话框
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context).setTitle(getString(R.string.prompt))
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

    //显示打开权限设置对话框
    public void showPermissionSettingDialog() {
        // Opens this app's system details page so the user can grant the permissions by hand; a
        // failure to start it is only logged.
        String message = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are handed to the dispatcher, which decides whether to run the guarded
        // picker method or its fallback paths.
        N3PublishCollectionActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onDeletePic(int position) {
        // The same index is removed from both lists to keep originals and watermarked copies
        // aligned, then the grid is refreshed from wmPictureList.
        if (allPicturesList.size() > 0) {
            allPicturesList.remove(position);
        }
        if (wmPictureList.size() > 0) {
            wmPictureList.remove(position);
        }
        if (picGvAdapter != null) {
            picGvAdapter.replaceAll(wmPictureList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case appends the new originals to allPicturesList, then watermarks the whole list
        // again and replaces wmPictureList, so earlier pictures are redrawn too, e.g. 2 existing
        // plus 3 new means 5 files decoded and saved.
        switch (requestCode) {
            case 174://图册选择返回
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> list = data.getStringArrayListExtra("data");
                    if (list != null && list.size() > 0) {
                        // Album picks are also kept in tcAlbumPicList, apart from the combined
                        // list.
                        tcAlbumPicList.addAll(list);
                        allPicturesList.addAll(list); //添加到全部列表中
                        List<String> listPath = addWaterMark();
                        if (listPath != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(listPath);
                        }
                        if (picGvAdapter != null) {
                            picGvAdapter.replaceAll(wmPictureList);
                        }
                    }
                }
                break;
            case 188: //图库
                // Only a RESULT_OK gallery result is used; a cancelled pick leaves the lists
                // untouched.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // The grid is made visible once gallery pictures come back.
                    binding.picGv.setVisibility(View.VISIBLE);
                    for (LocalMedia media : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getRealPath());
                        }
                    }
                    if (selectList != null) {
                        allPicturesList.addAll(convert2ImagePath(selectList));
                        List<String> listPath = addWaterMark();
                        if (listPath != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(listPath);
                        }
                    }
                    if (picGvAdapter != null) {
                        picGvAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
            case 909://拍照
                // The camera case reads the picker's list without checking resultCode and acts
                // only when the list has entries.
                List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : mediaList) {
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath());
                    }
                }
                if (mediaList != null && mediaList.size() > 0) {
                    allPicturesList.addAll(convert2ImagePath(mediaList));
                    List<String> listPath = addWaterMark();
                    if (listPath != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(listPath);
                    }
                    if (picGvAdapter != null) {
                        picGvAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
        }
    }


    /**
     * 把mediaList中的对象转为本地图片地址
     */
    private ArrayList<String> convert2ImagePath(List<LocalMedia> mediaList) {
        ArrayList<String> result = new ArrayList<>();
        if (mediaList != null && mediaList.size() > 0) {
            for (LocalMedia media : mediaList) {
                // The compressed file is preferred when compression ran and produced a path;
                // otherwise the real path is used.
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    result.add(media.getCompressPath());
                } else {
                    result.add(media.getRealPath());
                }
            }
        }
        return result;
    }

    //加水印
    private List<String> addWaterMark() {
        // The user's name is the watermark text; it stays empty when any level of the user info is
        // missing.
        UserInfo userInfo = myApplication.getUserInfo();
        String nickName = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            nickName = userInfo.getData().getUser().getName();
        }
        Bitmap newBitmap = null;
        List<String> listPath = new ArrayList<>();
        try {
            for (int i = 0; i < allPicturesList.size(); i++) {
                // Each original is decoded and handed to ImageUtils with the name; a non-null
                // result is saved as a new file in the watermark directory and that path is used,
                // otherwise the original path is kept.
                Bitmap bitmap = BitmapFactory.decodeFile(allPicturesList.get(i)); //原始图片
                newBitmap = ImageUtils.drawWaterMarkToBitmap(context, bitmap, nickName, 12, 12);
                if (newBitmap != null) {
                    String newPicPath = FileUtils.saveImageToLocal(newBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    listPath.add(newPicPath);
                } else {
                    listPath.add(allPicturesList.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listPath;
    }

    //获取球卡类型列表
    private void getShowCardTypeList(boolean showDialog) {
        PostRequest request = OkGo.<String>post("https://sportsapp.example/api/circle/show-category")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only when the caller asked for it, as onCreate does with true.
                if (showDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonResult = response.body();
                List<ShowCardTypeInfo> tempList = parseSCTypeJson(jsonResult);
                // The lists are replaced only when parsing gave at least one type, so an empty or
                // failed response keeps whatever was loaded before.
                if (tempList != null && tempList.size() > 0) {
                    allCardTypeList.clear();
                    allCardTypeList.addAll(tempList);
                    List<String> tempBallNames = convertBallTypeBeanToBallTypeNames();
                    if (tempBallNames != null) {
                        allBallTypeNameList.clear();
                        allBallTypeNameList.addAll(tempBallNames);
                    }
                    // The adapter is given the name list; its positions then match allCardTypeList
                    // for lookups at publish time.
                    tradeSelecLableTypeRvAdapter.replaceData(allBallTypeNameList);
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

    //解析球卡类型json
    private List<ShowCardTypeInfo> parseSCTypeJson(String jsonResult) {
        List<ShowCardTypeInfo> temTypeList = new ArrayList<>();
        try {
            JSONObject jo = new JSONObject(jsonResult);
            // Here code is read as a string and compared with "1"; any other value returns an
            // empty list.
            String code = jo.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray array = jo.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject tempJo = array.getJSONObject(i);
                    // Each element of data is turned back into text and mapped to ShowCardTypeInfo
                    // by the shared Gson instance.
                    ShowCardTypeInfo tempBean = gson.fromJson(tempJo.toString(), ShowCardTypeInfo.class);
                    temTypeList.add(tempBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temTypeList;
    }

    //把ShowCardType对象转为名称list
    private List<String> convertBallTypeBeanToBallTypeNames() {
        // Names are taken in list order so adapter position i matches allCardTypeList index i.
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            tempList.add(allCardTypeList.get(i).getCateName());
        }
        return tempList;
    }

    @Override
    public void initImmersionBar() {
        // Sets the status bar color and white status bar text and navigation bar, and makes the
        // layout fit the system windows.
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7) //状态栏颜色
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public void onDestroy() {
        // Cancels any upload or category request tagged with this activity and stops the timer, so
        // no callback or delayed jump runs after the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
