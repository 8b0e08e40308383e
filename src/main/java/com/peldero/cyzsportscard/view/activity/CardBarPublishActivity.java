/*
 * Screen for writing and publishing a post in one of three modes, set by the "type" intent extra:
 * 1 and 3 post to a bar given by "id", and 2 is a picture post with a category grid and topic tags
 * loaded from the server. Pictures come from the gallery or the camera picker, arrive in
 * onActivityResult, and are kept as picked media in allPicturesList. Each is then redrawn with the
 * user's name as a watermark into wmPictureList, which both feeds the photo grid and supplies the
 * files uploaded by requestPublish. onDeletePic removes the same index from both lists, so the two
 * are treated as index-aligned. Every network request is tagged with this activity and shares one
 * progress HUD; cancelling the HUD cancels them. onDestroy empties the watermark directory.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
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
import android.text.Spannable;
import android.text.SpannableString;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardBarTopicTagsRvAdapter;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.adapter.ShowCardCategoryRVAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 发帖或发秀（发圈子）
 */
public class CardBarPublishActivity extends BaseActivity implements IDeletePicListener, DialogInterface.OnCancelListener, ISCCategoryItemClickListener, IBridgePictureBehavior {

    /**
     * Log tag for the error and upload-progress messages written by this screen.
     */
    private final String TAG = "CardCircelPublishAct";

    private RelativeLayout parent_rl;

    private ImageButton back_ibtn;

    private TextView title_tv;

    private TextView publish_tv;

    private EditText title_et;


    private EditText desc_et;//贴子的描述

    private GridView pic_gv;

    private CardCirclePicGvAdapter2 photosAdapter;

    private CheckBox agree_ch;

    private TextView tcup_rule_tv;


    /**
     * Bottom popup offering camera, gallery or cancel; showChoicePicWayDialog builds a new one
     * each time, and any of its three buttons dismisses it first.
     */
    private CustomPopWindow popWindow;


    //在屏经录或球管圈子发帖
    private int type = 1;


    //选择的所有照片
    private List<LocalMedia> allPicturesList = new ArrayList<>();

    //加水印的所有照片路径
    private List<String> wmPictureList = new ArrayList<>();

    /**
     * Handed to the photo grid adapter as its limit; gallery() passes its own literal 9, and
     * requestPublish has upload field names only for indexes 0 to 8.
     */
    private final int MAX_SELECT_PIC_SIZE = 9;
    /**
     * The description watcher only shows a toast once the text reaches this length; nothing in
     * this class cuts the text.
     */
    private final int MAX_CIRCEL_DESC_SIZE = 1000;


    /**
     * Output file for the system camera intent built in tackPhoto, created under the avatar
     * directory with a millisecond timestamp name.
     */
    private File takePhotoAvatarFile;

    /**
     * Target bar id from the "id" extra, -1 when absent; it is sent for types 1 and 3, while type
     * 2 always sends 0.
     */
    private int barsId = -1;

    /**
     * Read once in onCreate; requestPublish and addWaterMark read data.user without null checks,
     * so a missing link throws inside their try blocks and nothing is published or watermarked.
     */
    private UserInfo userInfo;

    private ImageView video_sceen_shot_iv;//小视频封面预览

    //晒卡分类筛选
    private LinearLayout cate_ll;
    private RecyclerView type_recyclerview;
    private ShowCardCategoryRVAdapter showCardCategoryRVAdapter;

    /**
     * Filled by getShowCardTypeList and shared with the category adapter; onCategoryItemClick uses
     * the clicked position as an index into it.
     */
    private List<ShowCardTypeInfo> categoryLists = new ArrayList<>();
    /**
     * Starts from the "cateId" extra (-1 when absent) and is replaced by a category click;
     * requestPublish sends an empty cateId while it is -1.
     */
    private int categoryId;


    /**
     * The base activity's HUD, shared by every request here; its cancel listener is this activity,
     * so cancelling it cancels all requests tagged with this.
     */
    private KProgressHUD kProgressHUD;

    private AlertDialog openPermissionDialog;

    private String videoUrl = "";//录制视频存储路径

    private String videoScreenshot = "";//录制视频截图存储路径

    private RecyclerView topic_rv;//显示所有话题

    private CardBarTopicTagsRvAdapter topicTagsRvAdapter;

    /**
     * Same list instance the topic adapter was built with; the adapter's selected position is used
     * as an index into it when publishing.
     */
    private List<CardBarTopicInfo.DataBean.EventListBean> allTopicList = new ArrayList<>();


    /**
     * Results from the picker fragment are sent through onActivityResult with code 909, so they
     * take the camera branch and are appended to the current picks instead of replacing them.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (result != null) {
            // A null result is ignored, leaving the current pictures unchanged.
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }


    /**
     * Order matters: the HUD cancel listener is set before any request starts, the extras are read
     * before initView because it picks the title from type, and listeners are wired after the
     * views and topic adapter exist.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cardbar_publish);

        userInfo = myApplication.getUserInfo();

        kProgressHUD = super.kProgressHUD;

        kProgressHUD.setCancellable(this);

        Intent gainIntent = getIntent();
        // Defaults to -1 when the extra is absent, overriding the field's initial 1; with -1 no
        // title is set and requestPublish adds no cardType, barsId or cateId.
        type = gainIntent.getIntExtra("type", -1);
        barsId = gainIntent.getIntExtra("id", -1);
        categoryId = gainIntent.getIntExtra("cateId", -1);

        initView();

        setViewListener();

        // Only picture-post mode shows the category section and loads its categories and topic
        // tags; other modes hide the section and make neither request.
        if(type==2){
            cate_ll.setVisibility(View.VISIBLE);

            //获取圈子分类数据
            getShowCardTypeList();
            //获取圈子话题数据
            getTopicTagData();
        }else{
            cate_ll.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up every view, sets up the two grids (4 columns for categories, 3 for topics), builds
     * the topic and photo adapters around the field lists, and sets the title text by type.
     */
    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        publish_tv = findViewById(R.id.publish_tv);

        title_et = findViewById(R.id.title_et);
        desc_et = findViewById(R.id.desc_et);
        pic_gv = findViewById(R.id.pic_gv);
        agree_ch = findViewById(R.id.agree_ch);
        tcup_rule_tv = findViewById(R.id.tcup_rule_tv);
        cate_ll = findViewById(R.id.cate_ll);
        type_recyclerview = findViewById(R.id.type_recyclerview);
        video_sceen_shot_iv = findViewById(R.id.video_sceen_shot_iv);
        topic_rv = findViewById(R.id.topic_rv);

        type_recyclerview.setItemAnimator(new DefaultItemAnimator());
        // The same resource dimension is passed as both spacing values, giving equal gaps in both
        // directions for the category grid.
        type_recyclerview.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), (int) getResources().getDimension(R.dimen.qb_px_10)));
        type_recyclerview.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));


        topic_rv.setItemAnimator(new DefaultItemAnimator());
        topic_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_3), (int) getResources().getDimension(R.dimen.qb_px_10)));
        topic_rv.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        // The topic adapter is built here around allTopicList, so getTopicTagData normally only
        // replaces its data.
        if (topicTagsRvAdapter == null) {
            topicTagsRvAdapter = new CardBarTopicTagsRvAdapter(R.layout.item_rv_cardbar_topic_layout, allTopicList);
        }
        topic_rv.setAdapter(topicTagsRvAdapter);


        // Type 3 also relabels the publish button; a type outside 1 to 3 keeps the layout's
        // default title.
        if (type == 1) {
            title_tv.setText(getString(R.string.publish_tiezi));
        } else if (type == 2) {
            title_tv.setText(getString(R.string.send_cardbar_title));
        } else if (type == 3) {
            title_tv.setText(getString(R.string.write_complaint_title));
            publish_tv.setText(getString(R.string.ok));
        }

        // Built around wmPictureList with the nine-picture limit; this activity is its delete
        // listener, so removing a thumbnail calls onDeletePic.
        if (photosAdapter == null) {
            photosAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_SELECT_PIC_SIZE);
            photosAdapter.setDeletePicListener(this);
        }
        pic_gv.setAdapter(photosAdapter);

    }

    private SpannableString tcupRulePartFontColor() {
        String rule = getString(R.string.i_agree_tcup_rule);
        SpannableString spannableString = new SpannableString(rule);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.rule_blue));

        if (rule.contains("《") && rule.contains("》")) {
            spannableString.setSpan(colorSpan, rule.indexOf("《"), rule.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Wires back, agreement link, photo grid, the two text length warnings, publish and topic
     * selection.
     */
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
                // Opens the agreement page in the in-app web view screen under the agreement
                // title.
                Intent intent = new Intent(context,WebviewShowDetailAct.class);
                intent.putExtra("title",getString(R.string.tcup_xieyi));
                intent.putExtra("web_url","https://rule.publisher.example/tcup-agreement");
                startActivity(intent);
            }
        });

        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap at the position equal to the photo count is treated as the add cell; it
                // goes through the permissions dispatcher, which runs showChoicePicWayDialog once
                // camera and storage are granted or shows the rationale first.
                if (position == wmPictureList.size()) {
                    CardBarPublishActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(CardBarPublishActivity.this);
                } else {

                    // The watermarked paths are copied into a new ArrayList because
                    // putStringArrayListExtra needs that type; the preview then opens at the
                    // tapped index.
                    List<String> waterList = new ArrayList<>();
                    if (wmPictureList.size() > 0) {

                        for (int i = 0; i < wmPictureList.size(); i++) {
                            waterList.add(wmPictureList.get(i));
                        }
                    }

                    if (waterList.size() > 0) {
                        Intent intent = new Intent(context, PreviewPicturesActivity.class);
                        intent.putStringArrayListExtra("data", (ArrayList<String>) waterList);
                        intent.putExtra("position", position);
                        startActivity(intent);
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
                // Only warns: each edit that leaves 50 or more characters shows the toast again,
                // and the text itself is not shortened.
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    int count = input.length();

                    if (count >= 50) {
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
                // Same warning pattern as the title, with the limit taken from
                // MAX_CIRCEL_DESC_SIZE.
                String input = s.toString();
                if (!TextUtils.isEmpty(input)) {
                    int count = input.length();

                    if (count >= MAX_CIRCEL_DESC_SIZE) {
                        ToastUtils.show(context, "描述最多数输入" + MAX_CIRCEL_DESC_SIZE + "个字！");
                    }

                }
            }
        });


        publish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick screens out quick repeat taps before check() runs, and check() shows
                // the toast for the first missing input, so both must pass before any publish.
                if (EventUtils.isFastClick() && check()) {
                    // Only picture-post mode needs a picture; modes 1 and 3 can publish text
                    // alone. Each path logs its own analytics event before the request.
                    if (type == 2) {//晒卡发布必须有图片
                        if (wmPictureList.size() > 0) {
                            MobclickAgent.onEvent(context,"Circle_Show_Publish");
                            requestPublish();
                        }else{
                            ToastUtils.show(context,getString(R.string.please_upload_picture));
                        }
                    } else {
                        MobclickAgent.onEvent(context,"Cirlce_Post_Publish");
                        requestPublish();
                    }
                }
            }
        });

        if (topicTagsRvAdapter != null) {
            topicTagsRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Tapping an unchecked topic checks it and tapping the checked one clears it;
                    // requestPublish reads the choice later through getSelectedPosition.
                    int selectedPosition = topicTagsRvAdapter.getSelectedPosition();

                    if (!topicTagsRvAdapter.isChecked(position)) {
                        topicTagsRvAdapter.check(position);
                    }else{
                        topicTagsRvAdapter.unCheck();
                    }

                }
            });
        }
    }


    /**
     * Builds a watermarked copy of every picked picture: decodes each compressed path, draws the
     * user name with 12F and 12F into the bitmap, and saves it to the watermark directory. When
     * drawing returns null, the picture's real path is used at that index instead. An exception
     * stops the loop and returns the paths built so far. Example: three picks where the second
     * bitmap comes back null give [saved1, real2, saved3].
     */
    private List<String> addWaterMark() {
        List<String> waterPathList = new ArrayList<>();

        try {

            //所有图片路径
            List<String> allPicPathList = new ArrayList<>();

            for (int i = 0; i < allPicturesList.size(); i++) {
                LocalMedia localMedia = allPicturesList.get(i);
                allPicPathList.add(localMedia.getCompressPath());
            }
            // Read before the loop, so a missing user name throws before any picture is handled
            // and an empty list is returned.
            String userName = userInfo.getData().getUser().getName();

            for (int i = 0; i < allPicPathList.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(allPicPathList.get(i));


                Bitmap bitmap1 = ImageUtils.drawWaterMarkToBitmap(context, bitmap, userName, 12F, 12F);

                if (bitmap1 != null) {
                    String savePath = FileUtils.saveImageToLocal(bitmap1, FileConstants.getWaterMarkPrivateDirPath(context));
                    waterPathList.add(savePath);
                } else {
                    waterPathList.add(allPicturesList.get(i).getRealPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return waterPathList;
    }

    private void goPublish() {
        try {
            //所有图片路径
            List<String> allPicPathList = new ArrayList<>();

            for (int i = 0; i < allPicturesList.size(); i++) {
                LocalMedia localMedia = allPicturesList.get(i);
                allPicPathList.add(localMedia.getCompressPath());
            }
            wmPictureList.clear();

            String userName = userInfo.getData().getUser().getName();

            for (int i = 0; i < allPicPathList.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(allPicPathList.get(i));


                Bitmap bitmap1 = ImageUtils.drawWaterMarkToBitmap(context, bitmap, userName, 12F, 12F);

                if (bitmap1 != null) {
                    String savePath = FileUtils.saveImageToLocal(bitmap1, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmPictureList.add(savePath);
                }
            }

            requestPublish();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in a fixed order (title, then description, then the agreement box) and stops at the
     * first failure with its toast. The text is checked untrimmed here, while requestPublish sends
     * it trimmed.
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

    //显示选择拍照还是去相册
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showChoicePicWayDialog() {
        // Reached only through the generated permission dispatcher after camera and storage
        // permissions are granted; the keyboard is hidden, the option layout is inflated and wired
        // again, and the popup is anchored to the bottom of parent_rl.
        KeyboardUtils.hideSoftInput(CardBarPublishActivity.this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);

        handleLogic(contentView);

        // Dims the background, takes focus and closes on an outside touch, spanning the full width
        // with the content's height.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)//显示的布局
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //弹出的位置
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }


    /**
     * One listener serves all three options: it dismisses the popup first, then starts the camera
     * picker or the gallery by view id, and cancel only closes.
     */
    private void handleLogic(View view) {
        KeyboardUtils.hideSoftInput(CardBarPublishActivity.this);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int i = v.getId();
                if (i == R.id.take_photo_tv) {
                    takePhoto2();
                } else if (i == R.id.galley_tv) {
                    gallery();
                } else if (i == R.id.cancel_tv) {
                }
            }

        };


        view.findViewById(R.id.take_photo_tv).setOnClickListener(onClickListener);

        view.findViewById(R.id.galley_tv).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);

    }


    /**
     * 录制视频
     *
     * @param view
     */
    public void onRecordVideo(View view) {
    }

    public void tackPhoto() {

        //request code =102

        try {
            File file = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!file.exists()) {
                boolean mk = file.mkdirs();
                Log.e("--头像图片存储路径", mk + "");
            }
            long currentTimeMillis = System.currentTimeMillis();

            takePhotoAvatarFile = new File(file, currentTimeMillis + ".png");
            if (takePhotoAvatarFile.exists()) {
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri

                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile));
            } else {
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(intentFromCapture, 102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Request code 909 matches the camera branch of onActivityResult and the code onSelectFinish
     * uses.
     */
    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this, 909);
    }


    //*************************************** 图片选择器***************************************

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Shown before the system permission prompt; OK calls proceed to ask for the permissions,
        // and cancel calls cancel so the choice popup does not open.
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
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
                }).setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create();
        openPermissionDialog.show();
    }


    /**
     * Passes the grant results to the generated dispatcher, which runs showChoicePicWayDialog when
     * all requested permissions were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CardBarPublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Request code 188 selects the gallery branch of onActivityResult, which replaces the whole
     * selection; the current picks and the limit of 9 are passed to the picker.
     */
    private void gallery() {
        PictureSelectUtils.galley(this, 188, 9, allPicturesList);
    }


    private void compressPhotos(final List<String> picPaths) {

        compressPicList.clear();
        Luban.with(this).load(picPaths).ignoreBy(500).setTargetDir(getPath(FileConstants.getCompressPicPrivateDirPath(context))).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用，启动 loading UI
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(int index, File file) {
                // 压缩成功后调用，返回压缩后的图片文件

                if (file != null && file.exists()) {
                    compressPicList.add(file.getAbsolutePath());
                } else {
                    if (index > -1 && index < picPaths.size()) {
                        compressPicList.add(picPaths.get(index));
                    }
                }

                if (compressPicList.size() == picPaths.size()) {
                    allPicturesList.clear();

                    List<String> allPicPathList = new ArrayList<>();

                    for (int i = 0; i < allPicturesList.size(); i++) {
                        LocalMedia localMedia = allPicturesList.get(i);
                        allPicPathList.add(localMedia.getCompressPath());
                    }

                    List<String> waterPathList = addWaterMarkForPic(allPicPathList);
                    System.out.println("水印路径：" + waterPathList);

                }
            }

            @Override
            public void onError(int index, Throwable e) {
                // 当压缩过程出现问题时调用
                ToastUtils.show(context, getString(R.string.please_try));
                kProgressHUD.dismiss();
            }
        }).launch();
    }


    private List<String> compressPicList = new ArrayList<>();


    /**
     * Creates the directory and its parents if needed, ignoring mkdirs' result, and returns the
     * same path string for use as a compression target.
     */
    private String getPath(String str) {
        File file = new File(str);
        file.mkdirs();
        return str;
    }

    /**
     * 获得晒卡分类筛选类型列表
     */
    private void getShowCardTypeList() {

        // Needs a logged-in user with data and user set; otherwise no request is made and the
        // category grid stays empty.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) {
            return;
        }

        UserInfo.UserBean userBean = userInfo.getData().getUser();

        // Tagged with this activity so onCancel can cancel it through OkGo.
        PostRequest postRequest = OkGo.post("https://app.publisher.example/api/circle/show-category").tag(this)
                .params("userId", userBean.getId())
                .params("token", userBean.getSysToken());

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                // The HUD is shown only if no other request has already shown it, since every
                // request here shares the same one.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }

            }

            @Override
            public void onSuccess(Response<String> response) {

                // parseSCTypeJson gives an empty list on a failure code or bad JSON, and the check
                // below then keeps whatever categories were shown before.
                String success = response.body();
                List<ShowCardTypeInfo> categoryLists = parseSCTypeJson(success);

                if (categoryLists != null && categoryLists.size() > 0) {
                    CardBarPublishActivity.this.categoryLists.clear();

                    CardBarPublishActivity.this.categoryLists.addAll(categoryLists);
                    // initView does not create this adapter, so the first successful load creates
                    // it, registers this activity for clicks and attaches it; later loads only
                    // replace its data.
                    if (showCardCategoryRVAdapter == null) {
                        showCardCategoryRVAdapter = new ShowCardCategoryRVAdapter(context, CardBarPublishActivity.this.categoryLists);
                        showCardCategoryRVAdapter.setCategoryItemClickListener(CardBarPublishActivity.this);
                        type_recyclerview.setAdapter(showCardCategoryRVAdapter);
                    } else {
                        showCardCategoryRVAdapter.replaceAll(CardBarPublishActivity.this.categoryLists);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.getException().getMessage()));
            }


            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and after error alike, so the HUD always closes when this
                // request ends.
                kProgressHUD.dismiss();
            }
        });

    }


    /**
     * 获取发圈子话题数据
     */
    private void getTopicTagData() {

        // Sends the userId and token fields inherited from BaseActivity instead of reading
        // userInfo, and shows no HUD.
        PostRequest postRequest = OkGo.post("https://app.publisher.example/api/circle/circle-tags").tag(this)
                .params("userId", userId)
                .params("token", token);

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {

                String s = response.body();

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getString throws JSONException when "code" is missing; that is caught and
                    // logged below and the topic list stays as it was.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        CardBarTopicInfo cardBarListInfo = GsonUtils.getInstance().fromJson(s, CardBarTopicInfo.class);

                        if (cardBarListInfo != null && cardBarListInfo.getData() != null) {

                            List<CardBarTopicInfo.DataBean.EventListBean> eventList = cardBarListInfo.getData().getEventList();

                            // A missing or empty event list leaves the previous topics in place; a
                            // non-empty one replaces them.
                            if (eventList != null && eventList.size() > 0) {

                                allTopicList.clear();

                                allTopicList.addAll(eventList);

                                if (topicTagsRvAdapter == null) {
                                    topicTagsRvAdapter = new CardBarTopicTagsRvAdapter(R.layout.item_rv_cardbar_topic_layout,allTopicList);
                                    topic_rv.setAdapter(topicTagsRvAdapter);
                                } else {
                                    topicTagsRvAdapter.replaceData(allTopicList);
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
                Log.e(TAG, String.valueOf(response.message()));
            }
        });
    }


    //解析晒卡分类
    private List<ShowCardTypeInfo> parseSCTypeJson(String scJson) {

        // Parses the top-level "code" and, only when it is "1", turns each element of the "data"
        // array into a ShowCardTypeInfo with Gson. Any JSONException is printed and the items
        // parsed so far are returned, so a bad fourth element yields the first three. Any other
        // code gives an empty list.
        List<ShowCardTypeInfo> temList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(scJson);
            String code = jsonObject.getString("code");

            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray data = jsonObject.getJSONArray("data");


                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    ShowCardTypeInfo showCardTypeInfo = gson.fromJson(item.toString(), ShowCardTypeInfo.class);
                    temList.add(showCardTypeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return temList;
    }

    /**
     * Builds one multipart POST from user credentials, trimmed title and content, mode-specific
     * fields and up to nine picture files. Any exception while building it is printed and nothing
     * is sent.
     */
    private void requestPublish() {
        try {
            String title = title_et.getText().toString().trim();
            String desc = desc_et.getText().toString().trim();

            UserInfo.UserBean userBean = userInfo.getData().getUser();

            PostRequest postRequest = OkGo.post("https://app.publisher.example/api/circle/release-circle").tag(this)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("title", title)
                    .params("content", desc);
            // Types 1 and 3 send the same fields: cardType 1, the bar id from the intent, and
            // cateId 0.
            if (type == 1) {
                postRequest.params("cardType", 1);//圈子，1卡片，2晒卡
                postRequest.params("barsId", barsId);//圈子，卡片，晒卡
                postRequest.params("cateId", 0);//圈子与晒卡的类型
            } else if (type == 3) {
                postRequest.params("cardType", 1);//圈子，1卡片，2晒卡
                postRequest.params("barsId", barsId);//圈子，卡片，晒卡
                postRequest.params("cateId", 0);//圈子与晒卡的类型
            } else if (type == 2) {//晒卡
                postRequest.params("cardType", 2);//圈子，1卡片，2晒卡
                postRequest.params("barsId", 0);//圈子，卡片，晒卡

                // tagId is added only when a topic is selected; getSelectedPosition returning -1
                // means none, and that field is left out.
                if(topicTagsRvAdapter!=null){
                    int selectedPosition = topicTagsRvAdapter.getSelectedPosition();
                    if(selectedPosition!=-1){
                        postRequest.params("tagId", allTopicList.get(selectedPosition).getId());
                    }
                }
                // A missing category is sent as an empty cateId value instead of -1.
                if (categoryId == -1) {
                    postRequest.params("cateId", "");
                } else {
                    postRequest.params("cateId", categoryId);//圈子与晒卡的类型
                }
            }
            // Maps list indexes 0 to 8 to the fields "one" to "nine". A file that is missing on
            // disk is skipped and leaves a gap, so with three paths where the second is gone, only
            // "one" and "three" are sent. Indexes past 8 are not sent.
            for (int i = 0; i < wmPictureList.size(); i++) {
                if (i == 0) {
                    File file = new File(wmPictureList.get(0));
                    if (file.exists()) {
                        postRequest.params("one", file);
                    }
                } else if (i == 1) {
                    File file = new File(wmPictureList.get(1));
                    if (file.exists()) {
                        postRequest.params("two", file);
                    }
                } else if (i == 2) {
                    File file = new File(wmPictureList.get(2));
                    if (file.exists()) {
                        postRequest.params("three", file);
                    }
                } else if (i == 3) {
                    File file = new File(wmPictureList.get(3));
                    if (file.exists()) {
                        postRequest.params("four", file);
                    }
                } else if (i == 4) {
                    File file = new File(wmPictureList.get(4));
                    if (file.exists()) {
                        postRequest.params("five", file);
                    }
                } else if (i == 5) {
                    File file = new File(wmPictureList.get(5));
                    if (file.exists()) {
                        postRequest.params("six", file);
                    }
                } else if (i == 6) {
                    File file = new File(wmPictureList.get(6));
                    if (file.exists()) {
                        postRequest.params("seven", file);
                    }
                } else if (i == 7) {
                    File file = new File(wmPictureList.get(7));
                    if (file.exists()) {
                        postRequest.params("eight", file);
                    }
                } else if (i == 8) {
                    File file = new File(wmPictureList.get(8));
                    if (file.exists()) {
                        postRequest.params("nine", file);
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
                    // Upload progress as a whole percentage, for example 512000 of 1024000 bytes
                    // gives 50.
                    int total = (int) (progress.currentSize * 100 / progress.totalSize);
                    Log.i(TAG, "上传大小：" + Formatter.formatFileSize(context, total));
                }

                @Override
                public void onSuccess(Response<String> response) {

                    String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");

                        // On code "1" a bus event tells the circle screens to refresh, and the
                        // activity returns RESULT_OK and finishes. On "-1" the identity
                        // verification screen opens and this page stays. Any other code shows the
                        // server's "msg".
                        if ("1".equals(code)) {
                            //发布成功，告知圈子更新动态

                            EventBus.getDefault().post(new CardCircelEventMsg(2, "更新Count"));

                            setResult(RESULT_OK);
                            finish();
                        } else if ("-1".equals(code)) {//认证
                            Intent intent = new Intent(context, IdentifyAuthActivity.class);
                            startActivity(intent);
                        } else {
                            String msg = jsonObject.getString("msg");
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
                    // Closes the shared HUD whether the publish succeeded or failed.
                    kProgressHUD.dismiss();
                }
            });

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 给图片加水印
     *
     * @param original 图片绝对路径
     * @return new image file path
     */
    public List<String> addWaterMarkForPic(List<String> original) {
        List<String> list = new ArrayList<>();
        RubberStamp rubberStamp = new RubberStamp(context);

        for (int i = 0; i < original.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(original.get(i));
            RubberStampConfig config = new RubberStampConfig.RubberStampConfigBuilder()
                    .base(bitmap)
                    .rubberStamp(BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark))
                    .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT)
                    .alpha(175)
                    .margin(-DensityUtil.dip2px(context, 7), -DensityUtil.dip2px(context, 7))
                    .build();
            String path = FileUtils.saveImageToLocal(rubberStamp.addStamp(config), FileConstants.getWaterMarkPrivateDirPath(context));
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    list.add(path);
                }
            }
        }
        return list;
    }

    ///*************************返回*******************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery code 188 replaces the selection; camera code 909, which onSelectFinish also
        // uses, appends to it. Both branches then regenerate watermarks for every picture, writing
        // new files each time, and refresh the grid.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {//图库
            if (resultCode == RESULT_OK) {
                List<LocalMedia> temList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : temList) {
                    // Each picked path is logged only in debug builds.
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath());
                    }
                }
                // The gallery returns the full selection, so the old picks are cleared before the
                // new ones are added and all of them are watermarked again.
                if (temList != null) {
                    allPicturesList.clear();
                    allPicturesList.addAll(temList);

                    List<String> stringList = addWaterMark();
                    if (stringList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(stringList);
                    }
                }
                // The grid is refreshed from wmPictureList even when no new list was built.
                if (photosAdapter != null) {
                    photosAdapter.replaceAll(wmPictureList);
                }

            }

        } else if (requestCode == 909) {//拍照
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);

                // Camera results are added after the existing picks, so earlier gallery choices
                // stay in place.
                for (int i = 0; i < selectList.size(); i++) {
                    allPicturesList.add(selectList.get(i));
                }

                if (photosAdapter != null) {
                    // addWaterMark always returns a list, so the null check never skips this; on
                    // an exception the list can hold fewer paths than allPicturesList.
                    List<String> stringList = addWaterMark();
                    if (stringList != null) {
                        wmPictureList.clear();
                        wmPictureList.addAll(stringList);
                    }

                    photosAdapter.replaceAll(wmPictureList);
                }
            }
        }

    }

    /**
     * Removes the same index from the picked media and the watermarked paths, then redraws the
     * grid. Example: deleting position 1 of [a, b, c] leaves [a, c] in both lists. The size checks
     * only skip a list that is already empty.
     */
    @Override
    public void onDeletePic(int position) {

        if (allPicturesList.size() > 0) {
            allPicturesList.remove(position);
        }

        if (wmPictureList.size() > 0) {
            wmPictureList.remove(position);
        }

        if (photosAdapter != null) {
            photosAdapter.replaceAll(wmPictureList);
        }
    }

    /**
     * Called when the user cancels the shared HUD; it cancels every OkGo request tagged with this
     * activity, which covers the category, topic and publish requests.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Watermarked copies are needed only while this screen is open, so they are deleted before
        // teardown; a failure is logged and does not stop onDestroy.
        try {
            FileUtils.deleteFilesInDir(FileConstants.getWaterMarkPrivateDirPath(context));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        super.onDestroy();
    }

    /**
     * Marks the clicked category in the grid and stores its id for publishing; this does nothing
     * until the first successful category load has created the adapter.
     */
    @Override
    public void onCategoryItemClick(int position) {
        if (showCardCategoryRVAdapter != null) {
            showCardCategoryRVAdapter.check(position);
            categoryId = categoryLists.get(position).getId();
        }
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Content is laid out without fitting system windows, with dark status-bar text and a
        // white navigation bar.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white).init();
    }
}
