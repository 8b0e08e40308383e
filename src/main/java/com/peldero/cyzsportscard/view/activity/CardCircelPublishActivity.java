/*
 * Lets the user compose a post with a title, a description and up to nine pictures, and sends it
 * to the server as one multipart POST. The "type" extra picks the screen title, whether a category
 * grid is loaded (type 2), and which type, bar and category fields go into the request. Pictures
 * come from PictureSelector's camera or gallery screens. Their compressed files are decoded,
 * stamped with the user's name, saved to a watermark directory, and those paths in wmPictureList
 * feed both the grid adapter and the upload. allPicturesList and wmPictureList are kept
 * index-aligned so a grid position can delete from both. Camera and storage access goes through
 * the generated permissions dispatcher, cancelling the progress HUD cancels every request tagged
 * with this activity, and the watermark directory is emptied in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.adapter.ShowCardCategoryRVAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;
import com.vinaygaba.rubberstamp.RubberStamp;
import com.vinaygaba.rubberstamp.RubberStampConfig;
import com.vinaygaba.rubberstamp.RubberStampPosition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

@RuntimePermissions
public class CardCircelPublishActivity extends BaseActivity implements IDeletePicListener, DialogInterface.OnCancelListener, ISCCategoryItemClickListener, IBridgePictureBehavior {

    private final String TAG = "CardCircelPublishAct";

    private ImageButton            back_ibtn;
    private TextView               publish_tv;
    private TextView               title_tv;
    private EditText               title_et;
    private EditText               desc_et;
    private GridView               pic_gv;
    /**
     * Taken from the base activity in onCreate and made cancellable with this activity as
     * listener, so a cancelled HUD reaches onCancel. Both network calls and the compressor show
     * and dismiss it.
     */
    private KProgressHUD           kProgressHUD;
    private CardCirclePicGvAdapter2 photosAdapter;
    private LinearLayout           parent_ll;
    private CustomPopWindow        popWindow;
    private AlertDialog            openPermissionDialog;
    /**
     * Set by tackPhoto to the empty timestamped file the system camera is told to write into.
     */
    private File                   takePhotoAvatarFile;

    /**发帖类型：1、球吧；2、晒卡*/
    private int type = 1;

    /**存储选择的所有图片*/
    private List<LocalMedia> allPicturesList   = new ArrayList<>();
    /**
     * Paths of the watermarked pictures, or original paths where stamping returned null. It holds
     * what the grid shows and what requestPublish uploads, and it must stay index-aligned with
     * allPicturesList for onDeletePic.
     */
    private List<String>     wmPictureList     = new ArrayList<>();

    /**
     * Upper bound on pictures, given to the grid adapter and the gallery selector. It matches the
     * nine upload fields "one" to "nine" in requestPublish.
     */
    private final int MAX_SELECT_PIC_SIZE = 9;
    private CheckBox agree_ch;
    private UserInfo userInfo;
    /**
     * Bar id from the "id" extra, -1 when absent. It is sent as barsId only for types 1 and 3;
     * type 2 sends 0.
     */
    private int      barsId = -1;
    private TextView tcup_rule_tv;
    private RecyclerView         type_recyclerview;
    private LinearLayout         cate_ll;
    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;
    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();
    /**
     * Starts from the "cateId" extra, -1 when absent, and is replaced by onCategoryItemClick. For
     * type 2, -1 is sent as an empty cateId.
     */
    private int categoryId;
    //要发布的视频路径
    private String videoUrl        = "";
    //要发布的视频截图
    private String videoScreenshot = "";
    private ImageView video_sceen_shot_iv;
    /**
     * Filled by compressPhotos' callbacks. The batch counts as done when its size reaches the
     * number of input paths.
     */
    private List<String> compressPicList = new ArrayList<>();

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // PictureSelector hands its result here through IBridgePictureBehavior. It is replayed as
        // a REQUEST_CAMERA result, so these selections are appended to the current pictures rather
        // than replacing them.
        if (result != null)
            onActivityResult(PictureConfig.REQUEST_CAMERA, result.mResultCode, result.mResultData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_circel_publish);
        userInfo = myApplication.getUserInfo();
        // setCancellable(this) routes the HUD's cancel to onCancel, which cancels the OkGo
        // requests tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        // A missing extra gives type -1. That leaves the title text unset and the category row
        // hidden, and requestPublish then adds no cardType, barsId or cateId.
        this.type = intent.getIntExtra("type", -1);
        barsId = intent.getIntExtra("id", -1);
        categoryId = intent.getIntExtra("cateId", -1);

        // Views must be looked up before listeners are attached to them and before cate_ll's
        // visibility is set below.
        initView();
        setViewListener();

        // Only the show-card type (2) uses categories, so only it shows the row and requests the
        // list.
        if(this.type == 2){
            cate_ll.setVisibility(View.VISIBLE);
            getShowCardTypeList();
        }else{
            cate_ll.setVisibility(View.GONE);
        }
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        publish_tv = (TextView) findViewById(R.id.publish_tv);
        title_et = (EditText) findViewById(R.id.title_et);
        desc_et = (EditText) findViewById(R.id.desc_et);
        pic_gv = (GridView) findViewById(R.id.pic_gv);
        agree_ch = (CheckBox) findViewById(R.id.agree_ch);
        tcup_rule_tv = (TextView) findViewById(R.id.tcup_rule_tv);
        cate_ll = (LinearLayout) findViewById(R.id.cate_ll);
        type_recyclerview = (RecyclerView) findViewById(R.id.type_recyclerview);
        video_sceen_shot_iv = (ImageView) findViewById(R.id.video_sceen_shot_iv);

        //设置分割线
        type_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Adds the same qb_px_8 spacing to CommonItemDecoration's two arguments between category
        // cells.
        type_recyclerview.addItemDecoration(new CommonItemDecoration((int)getResources().getDimension(R.dimen.qb_px_8),(int)getResources().getDimension(R.dimen.qb_px_8)));
        // Categories are laid out four per row, scrolling vertically.
        type_recyclerview.setLayoutManager(new GridLayoutManager(context,4, RecyclerView.VERTICAL,false));

        // Type 3 also relabels the publish button as "ok". Types 1 and 2 keep the layout's button
        // text.
        if (type == 1) {
            title_tv.setText(getString(R.string.publish_tiezi));
        } else if (type == 0x02) {
            title_tv.setText(getString(R.string.show_card));
        }else if(type == 3){
            title_tv.setText(getString(R.string.write_complaint_title));
            publish_tv.setText(getString(R.string.ok));
        }

        // The adapter is built once with the shared path list and the nine-picture cap. This
        // activity receives its delete callbacks.
        if (photosAdapter == null) {
            photosAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);
    }

    /**
     * 同意部分字体颜色变蓝
     *
     * @return
     */
    private SpannableString tcupRulePartFontColor() {
        // Colours the text from the first 《 through the first 》, inclusive. setSpan's end is
        // exclusive, hence +1: in "ab《cd》" the span runs from 2 to 6. Without both brackets the
        // string is returned uncoloured.
        String    ss    = getString(R.string.i_agree_tcup_rule);
        SpannableString spanText = new SpannableString(ss);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.rule_blue));
        if (ss.contains("《")) {
            if (ss.contains("》")) {
                spanText.setSpan(span, ss.indexOf("《"), ss.indexOf("》") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        return spanText;
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tcup_rule_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebviewShowDetailAct.class);
                intent.putExtra("title", getString(R.string.tcup_xieyi));
                intent.putExtra("web_url", "https://rule.example/tcup-agreement");
                startActivity(intent);
            }
        });
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the picture count is the cell after the last picture. With
                // three pictures, positions 0 to 2 open the preview and position 3 opens the
                // picker.
                if (position == wmPictureList.size()) {
                    // Goes through the generated dispatcher, so showChoicePicWayDialog runs only
                    // once CAMERA and READ_EXTERNAL_STORAGE are granted. Otherwise the rationale
                    // or denied handler below runs.
                    CardCircelPublishActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(CardCircelPublishActivity.this);
                } else {
                    if (wmPictureList.size() > 0) {
                        // Copies into a new ArrayList because putStringArrayListExtra takes an
                        // ArrayList; the tapped index is passed with it.
                        List<String>  wmPathList = new ArrayList<>();
                        for(int i = 0; i < wmPictureList.size(); i++){
                            wmPathList.add(wmPictureList.get(i));
                        }
                        if (wmPathList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", (ArrayList<String>) wmPathList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (!TextUtils.isEmpty(money)) {
                    // Only warns once the title reaches 50 characters; the text itself is not cut
                    // here.
                    if (money.length() >= 50) {
                        ToastUtils.show(context, "标题最多数输入50个字！");
                    }
                }
            }
        });
        desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                if (!TextUtils.isEmpty(money)) {
                    // Same warning scheme for the description at 500 characters, again without
                    // trimming the text.
                    if (money.length() >= 500) {
                        ToastUtils.show(context, "描述最多数输入500个字！");
                    }
                }
            }
        });
        publish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Publishing goes ahead only when EventUtils.isFastClick() returns true and every
                // check in check() passes.
                if (EventUtils.isFastClick()) {
                    if (check()) {
                        if(type == 2) {
                            // A show-card post needs at least one picture. Other types may be sent
                            // with text only.
                            if (wmPictureList.size() > 0) {
                                MobclickAgent.onEvent(context, "Circle_Show_Publish");

                                requestPublish();
                            }else {
                                ToastUtils.show(context, getString(R.string.please_upload_picture));
                            }
                        }else{

                            MobclickAgent.onEvent(context, "Cirlce_Post_Publish");

                            requestPublish();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds watermarked copies from each selected picture's compressed path. A picture whose
     * watermarked bitmap comes back null keeps its original file, so the result stays as long as
     * allPicturesList.
     */
    private List<String> addWaterMark(){
        // Inside this method, a thrown exception is caught below and the paths built so far are
        // returned. That happens, for example, when userInfo or its user is null, and the result
        // is then shorter than allPicturesList.
        List<String>  wmPathList = new ArrayList<>();

        try {
            List<String>  tempList = new ArrayList<>();
            for(int i = 0; i < allPicturesList.size(); i++){
                // Uses the selector's compressed copy of each picture, not the original file.
                tempList.add(allPicturesList.get(i).getCompressPath());
            }

            String       waterMark       = userInfo.getData().getUser().getName();
            for(int j = 0; j < tempList.size(); j++){

                // BitmapFactory.decodeFile returns null when the path is null or the file cannot
                // be decoded. The stamping utility then gets a null bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(tempList.get(j));
                //添加水印
                Bitmap      addWaterMarkBitmap = ImageUtils.drawWaterMarkToBitmap(context, bitmap, waterMark, 12, 12);
                //保存到sd卡中
                if(addWaterMarkBitmap != null) {
                    // Written to the watermark private directory, which onDestroy clears.
                    String saveFilePath = FileUtils.saveImageToLocal(addWaterMarkBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmPathList.add(saveFilePath);
                } else {
                    // Falls back to the untouched real path so this result keeps one entry per
                    // selected picture at the same index.
                    wmPathList.add(allPicturesList.get(j).getRealPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmPathList;
    }

    /**
     * 添加水印
     */
    private void goPublish(){
        // Rebuilds wmPictureList from the compressed paths and then publishes. Unlike
        // addWaterMark, a picture whose stamping returns null is dropped here rather than replaced
        // by its original.
        try {
            List<String>  tempList = new ArrayList<>();
            for(int index = 0; index < allPicturesList.size(); index++){
                tempList.add(allPicturesList.get(index).getCompressPath());
            }
            wmPictureList.clear();

            String       waterMark       = userInfo.getData().getUser().getName();
            for(int j = 0; j < tempList.size(); j++){
                Bitmap bitmap = BitmapFactory.decodeFile(tempList.get(j));
                //添加水印
                Bitmap      addWaterMarkBitmap = ImageUtils.drawWaterMarkToBitmap(context, bitmap, waterMark, 12, 12);
                //保存到sd卡中
                if(addWaterMarkBitmap != null) {
                    String  saveFilePath       = FileUtils.saveImageToLocal(addWaterMarkBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmPictureList.add(saveFilePath);
                }
            }
            // Publishes only after the stamped paths are in place, because requestPublish reads
            // wmPictureList for its file fields.
            requestPublish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in order: title, then description, then the agreement box. The first failure shows its
     * toast and returns false, so the user sees one message at a time.
     */
    private boolean check() {
        String title = title_et.getText().toString();
        String desc = desc_et.getText().toString();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, getString(R.string.input_title));
            return false;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(context, getString(R.string.input_desc));
            return false;
        }
        if (!agree_ch.isChecked()) {
            ToastUtils.show(context, getString(R.string.please_agree_tcup_rule2));
            return false;
        }
        return true;
    }

    @NeedsPermission(value = {CAMERA, READ_EXTERNAL_STORAGE})
    public void showChoicePicWayDialog() {
        // Hides the keyboard so the bottom popup is not covered by it.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        // Buttons are wired before the popup is built. Their listener reads popWindow, which is
        // assigned just below before any click can happen.
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored to the bottom of the root layout, full width, with the background dimmed.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the popup first, including cancel, which then does nothing
                // else.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        // Uses PictureSelectUtils' camera flow. Its result comes back through
                        // onSelectFinish or onActivityResult under REQUEST_CAMERA.
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        gallery();
                        break;
                    case R.id.cancel_tv:
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 拍照
     */
    @NeedsPermission(value = {CAMERA, READ_EXTERNAL_STORAGE})
    public void tackPhoto() {

        // Creates an empty "<millis>.png" in the avatar directory and asks the system camera to
        // write into it. Any exception is only logged.
        try {
            File tempFile = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!tempFile.exists()) {
                boolean mkdirs = tempFile.mkdirs();
                // mkdirs' boolean result is only logged; a failure shows up later when the file
                // cannot be created.
                Log.e("--头像图片存储路径", mkdirs + "");
            }
            String newFileName = System.currentTimeMillis() + "";
            takePhotoAvatarFile = new File(tempFile, newFileName + ".png");
            // Deletes a file with the same timestamp name so createNewFile starts from an empty
            // file.
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= 24) {
                it.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile));
            } else {
                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(it, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this, PictureConfig.REQUEST_CAMERA);
    }

    @OnShowRationale(value = {CAMERA, READ_EXTERNAL_STORAGE})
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


    @OnPermissionDenied(value = {CAMERA, READ_EXTERNAL_STORAGE})
    public void showPermissionSettingDialog() {
        String  message                 = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guarded because starting the settings intent can throw when no activity
                        // handles it; the failure is logged.
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package:" URI built from this app's package name opens this app's
                            // own details page.
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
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

    /**
     * 从相册选择
     */
    private void gallery() {
        // Passes the current selections so the gallery screen can show them. The CHOOSE_REQUEST
        // result then replaces the whole list.
        PictureSelectUtils.galley(this, PictureConfig.CHOOSE_REQUEST, MAX_SELECT_PIC_SIZE, allPicturesList);
    }

    /**
     * 压缩照片
     *
     * @param picPaths
     */
    private void compressPhotos(final List<String> picPaths) {
        // Cleared so the completion count starts at zero for this batch.
        compressPicList.clear();
        // Luban's ignoreBy(500) leaves images under 500 KB uncompressed. Output goes to the
        // compress directory, which getPath creates first.
        Luban.with(this)
                .load(picPaths)                     // 传人要压缩的图片列表
                .ignoreBy(500)                     // 忽略不压缩图片的大小
                .setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context)))      // 设置压缩后文件存储位置
                .filter(
                        new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIFs are filtered out of compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                .setCompressListener(
                        new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // Shows the HUD only if it is not already up, so repeated starts
                                // do not stack.
                                if(kProgressHUD != null) {
                                    if(!kProgressHUD.isShowing()) {
                                        kProgressHUD.show();
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                // Keeps the compressed file when it exists. Otherwise it falls
                                // back to the input path at the reported index, if that index is
                                // in range.
                                if (file != null && file.exists()) {
                                    compressPicList.add(file.getAbsolutePath());
                                }else{
                                    if(index > -1 && index < picPaths.size()) {
                                        compressPicList.add(picPaths.get(index));
                                    }
                                }
                                //压缩完成，添加水印
                                if (compressPicList.size() == picPaths.size()) {
                                    allPicturesList.clear();
                                    List<String> sourcePathList = new ArrayList<>();
                                    for(int i = 0; i < allPicturesList.size(); i++) {
                                        sourcePathList.add(allPicturesList.get(i).getCompressPath());
                                    }
                                    //为图片添加水印
                                    List<String> waterMarkFiles = addWaterMarkForPic(sourcePathList);
                                    System.out.println("水印路径：" + waterMarkFiles);
                                }
                            }

                            @Override
                            public void onError(int errno, Throwable e) {
                                ToastUtils.show(context, getString(R.string.please_try));
                                // Any compression error shows a retry toast and hides the HUD.
                                kProgressHUD.dismiss();
                            }
                        }).launch();
    }

    /**
     * Creates the directory and its parents, ignoring mkdirs' result, and returns the same path so
     * it can be used inline.
     */
    private String getPath(String path) {
        File file = new File(path);
        file.mkdirs();
        return path;
    }

    /**
     * 获取晒卡的类型列表
     */
    private void getShowCardTypeList() {
        // Without a logged-in user there is no id or token, so no request is made and the category
        // row stays empty.
        if (userInfo == null) {
            return;
        }
        if (userInfo.getData() == null) {
            return;
        }
        if (userInfo.getData().getUser() == null) {
            return;
        }
        UserInfo.UserBean user = userInfo.getData().getUser();

        // Tagging with this activity lets onCancel stop the request through OkGo's cancelTag.
        PostRequest<String> request = OkGo.<String>post("https://tcapp.example/api/circle/show-category")
                        .tag(this)
                        .params("userId", user.getId())
                        .params("token", user.getSysToken());

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                List<ShowCardTypeInfo> typeInfoList = parseSCTypeJson(json);
                // An empty or unparsable reply keeps whatever categories are already shown.
                if (typeInfoList != null && typeInfoList.size() > 0) {
                    categoryLists.clear();
                    categoryLists.addAll(typeInfoList);
                    // The first successful load creates and attaches the adapter; later loads
                    // refill it with replaceAll.
                    if (showCardCategoryRVAdapter == null) {
                        showCardCategoryRVAdapter = new ShowCardCategoryRVAdapter(context, categoryLists);
                        showCardCategoryRVAdapter.setCategoryItemClickListener(CardCircelPublishActivity.this);
                        type_recyclerview.setAdapter(showCardCategoryRVAdapter);
                    } else {
                        showCardCategoryRVAdapter.replaceAll(categoryLists);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf turns a null exception message into "null" so Log.e gets a
                // non-null string.
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or error, so the HUD is hidden in both cases.
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Never returns null. A code other than "1" or a JSON error yields an empty list, and items
     * parsed before an error stay in it.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        List<ShowCardTypeInfo> typeInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Android's JSONObject.getString also converts a numeric code, so both 1 and "1" match
            // below.
            String     code       = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson      gson      = GsonUtils.getInstance();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Each array item is re-serialised and mapped onto ShowCardTypeInfo with the
                    // shared Gson instance.
                    ShowCardTypeInfo showCardTypeInfo = gson.fromJson(item.toString(), ShowCardTypeInfo.class);
                    typeInfoList.add(showCardTypeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return typeInfoList;
    }

    private void requestPublish() {
        try {
            String  title = title_et.getText().toString().trim();
            String  desc = desc_et.getText().toString().trim();

            // A null user chain throws here, the outer catch logs it, and nothing is sent.
            UserInfo.UserBean user = userInfo.getData().getUser();
            PostRequest request = OkGo.<String>post("https://tcapp.example/api/circle/release-circle")
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("title", title)
                    .params("content", desc)
            ;
            // Types 1 and 3 send identical fields: card type 1, the bar id from the intent, and
            // category 0.
            if (type == 1) {
                request.params("cardType", 1);
                request.params("barsId", barsId);
                request.params("cateId", 0);
            } else if(type == 3) {
                request.params("cardType", 1);
                request.params("barsId", barsId);
                request.params("cateId", 0);
            } else if (type == 2) {
                request.params("cardType", 2);
                request.params("barsId", 0);
                if(categoryId == -1){
                    request.params("cateId", "");
                }else {
                    request.params("cateId", categoryId);
                }
            }

            // Each index maps to a fixed field name: 0 to "one" up to 8 to "nine". A missing file
            // leaves its field out without shifting the others, so if the second file is gone the
            // third is still sent as "three". Indices from 9 up add nothing.
            for(int index = 0; index < wmPictureList.size(); index++){
                if(index == 0) {
                    File file = new File(wmPictureList.get(0));
                    if(file.exists()){
                        request.params("one", file);
                    }
                }else if(index == 1) {
                    File file = new File(wmPictureList.get(1));
                    if(file.exists()){
                        request.params("two", file);
                    }
                }else if(index == 2) {
                    File file = new File(wmPictureList.get(2));
                    if(file.exists()){
                        request.params("three", file);
                    }
                }else if(index == 3) {
                    File file = new File(wmPictureList.get(3));
                    if(file.exists()){
                        request.params("four", file);
                    }
                }else if(index == 4) {
                    File file = new File(wmPictureList.get(4));
                    if(file.exists()){
                        request.params("five", file);
                    }
                }else if(index == 5) {
                    File file = new File(wmPictureList.get(5));
                    if(file.exists()){
                        request.params("six", file);
                    }
                }else if(index == 6) {
                    File file = new File(wmPictureList.get(6));
                    if(file.exists()){
                        request.params("seven", file);
                    }
                }else if(index == 7) {
                    File file = new File(wmPictureList.get(7));
                    if(file.exists()){
                        request.params("eight", file);
                    }
                }else if(index == 8) {
                    File file = new File(wmPictureList.get(8));
                    if(file.exists()){
                        request.params("nine", file);
                    }
                }
            }

            request.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Shows the HUD only if it is not already showing, for example after the
                    // category load.
                    if(kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    // Percentage in long arithmetic before the int cast. For example, 250 of 1000
                    // bytes gives 25.
                    int progressProgress = (int) (progress.currentSize * 100 / progress.totalSize);
                    Log.i(TAG, "上传大小：" + Formatter.formatFileSize(context, progressProgress));
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String     code       = jsonObject.getString("code");
                        // Code "1" returns RESULT_OK to the caller and closes the screen. Code
                        // "-1" opens identity verification and keeps this screen open. Any other
                        // code shows the server's "msg".
                        if("1".equals(code)){
                            setResult(RESULT_OK);
                            finish();
                        }else if("-1".equals(code)){
                            //去实名认证
                            Intent intent = new Intent(context, IdentifyAuthActivity.class);
                            startActivity(intent);
                        }else{
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    // Errors get no message of their own here; onFinish still hides the HUD.
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps each source image with the water_mark resource at the bottom right with alpha 175.
     * The negative 7 dp margins move it by that amount at both x and y. Only paths whose saved
     * file exists are returned, so the result can be shorter than the input and its indices need
     * not match.
     */
    public List<String> addWaterMarkForPic(List<String> sourcePaths) {
        List<String>  wmPathList = new ArrayList<>();

        RubberStamp rubberStamp = new RubberStamp(context);
        for (int i = 0; i < sourcePaths.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePaths.get(i));
            Bitmap watermarkedBitmap = rubberStamp.addStamp(new RubberStampConfig.RubberStampConfigBuilder()
                    .base(bitmap)//添加水印在此 Bitmap上。
                    .rubberStamp(BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark))//水印图片
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT) //在右下角
                    .alpha(175)//透明度。
                    .margin(-DensityUtil.dip2px(context, 7), -DensityUtil.dip2px(context, 7))// x，y 像素的边界 。
                    .build());

            // An empty returned path or a missing file means the save failed and that image is
            // skipped.
            String saveFilePath = FileUtils.saveImageToLocal(watermarkedBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
            if(!TextUtils.isEmpty(saveFilePath)) {
                File waterMarkFile = new File(saveFilePath);
                if (waterMarkFile.exists()) {
                    wmPathList.add(saveFilePath);
                }
            }
        }
        return wmPathList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera path and onSelectFinish both land here. New selections are appended to
        // allPicturesList, then every picture is stamped again and the grid reloaded.
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                for (LocalMedia localMedia : PictureSelector.obtainSelectorList(data)) {
                    allPicturesList.add(localMedia);
                }
                if (photosAdapter != null) {
                    // Stamps the whole list again, not only the new pictures. Earlier watermark
                    // files stay on disk until onDestroy clears the directory.
                    List<String> waterMarkPathList = addWaterMark();
                    if(waterMarkPathList != null){
                        wmPictureList.clear();
                        wmPictureList.addAll(waterMarkPathList);
                    }
                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        } else {
            switch (requestCode) {
                // A gallery result replaces the selection, because the gallery was opened with the
                // current list and returns the full set.
                case PictureConfig.CHOOSE_REQUEST:
                    if (resultCode == Activity.RESULT_OK) {
                        List<LocalMedia> localMedias       = PictureSelector.obtainSelectorList(data);
                        for (LocalMedia localMedia : localMedias) {
                            // Logs picked paths only in debug builds.
                            if(myApplication.isDebug()) {
                                Log.i("图片-----》", localMedia.getPath());
                            }
                        }
                        if (localMedias != null) {
                            allPicturesList.clear();
                            allPicturesList.addAll(localMedias);
                            List<String> waterMarkPathList = addWaterMark();
                            if (waterMarkPathList != null) {
                                wmPictureList.clear();
                                wmPictureList.addAll(waterMarkPathList);
                            }
                        }
                        if (photosAdapter != null) {
                            photosAdapter.replaceAll(wmPictureList);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the generated dispatcher call showChoicePicWayDialog or the denied
        // handler once the user answers.
        CardCircelPublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,grantResults);
    }

    @Override
    public void onDeletePic(int position) {
        // Removes the same position from both lists. This relies on addWaterMark keeping one
        // watermark entry per selected picture, index for index.
        if (allPicturesList.size() > 0) {
            allPicturesList.remove(position);
        }
        if(wmPictureList.size() > 0){
            wmPictureList.remove(position);
        }
        if(photosAdapter != null){
            // notifyDataSetChanged is used because the removal happened directly on the list.
            photosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD stops every OkGo request tagged with this activity, the category load
        // as well as the publish.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes this screen's watermark files before teardown; a failure is logged and
            // destruction continues.
            FileUtils.deleteFilesInDir(FileConstants.getWaterMarkPrivateDirPath(context));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public void onCategoryItemClick(int position) {
        if (showCardCategoryRVAdapter != null) {
            // The adapter marks the tapped cell, and its id becomes the cateId sent on publish.
            showCardCategoryRVAdapter.check(position);

            categoryId = categoryLists.get(position).getId();
        }
    }

    /**
     * 录制视频
     * @param view
     */
    public void onRecordVideo(View view) {

    }

    @Override
    public void initImmersionBar() {
        // Draws under the status bar with dark status icons and sets a white navigation bar.
        super.initImmersionBar();
        ImmersionBar
                .with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true,0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }
}
