/*
 * Lets a user write a card-circle post with a title, a description, a card category, an optional
 * topic, and either watermarked pictures or one video, then uploads it as a multipart POST.
 * onCreate builds the views, wires the listeners and starts two requests: one decides whether the
 * extra publish menu is shown, the other fills the horizontal category row. Pictures from the
 * camera (request 909, also reached through onSelectFinish) or the gallery (188) go through
 * addWaterMark, so wmPictureList holds the stamped paths that are shown and uploaded, while
 * allPicturesList keeps the matching selector entries. A video, recorded (159) or picked alone
 * from the gallery, replaces the picture grid. Topic choices arrive as EventBus messages, and any
 * sub-publish screen that returns RESULT_OK under 194 closes this one.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.CardCircelEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NCardCirclePublishEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.ActivityNcardCirclePublishBinding;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.utils.VideoUtils;
import com.peldero.cyzsportscard.utils.YinHaoInputFilter;
import com.peldero.cyzsportscard.view.fragment.NHotTopicListDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.vinaygaba.rubberstamp.RubberStamp;
import com.vinaygaba.rubberstamp.RubberStampConfig;
import com.vinaygaba.rubberstamp.RubberStampPosition;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Serves as the picture selector's bridge host through IBridgePictureBehavior and as the delete
 * callback for the picture grid adapter.
 */
public class NCardCirclePublishActivity extends BaseActivity implements IBridgePictureBehavior, IDeletePicListener {

    private final String TAG = "NCardCirclePublishAct";
    private AlertDialog openPermissionDialog;
    /**
     * Character limits, each used twice: by the length filter on its field and by the
     * remaining-count label that the text watcher updates.
     */
    private final int MAX_TITLE_LENGTH = 100;
    private final int MAX_DESC_LENGTH = 500;
    private CardCirclePicGvAdapter2 picGvAdapter;
    private ActivityNcardCirclePublishBinding binding;
    private RecyclerView card_type_rv;
    private TextView topic_tv;
    private RelativeLayout selecte_topic_rl;
    private CustomPopWindow popWindow;
    /**
     * Picture cap passed to both the grid adapter and the gallery helper.
     */
    private int MAX_PIC_SIZE = 6;
    /**
     * Categories parsed from the server, in server order. The name list and the adapter use the
     * same order, so an adapter position indexes this list directly when requestPublish looks up
     * cateId.
     */
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    /**
     * Watermarked file paths shown in the grid and uploaded as the numbered picture fields.
     * addWaterMark returns one path per entry of allPicturesList, so an index means the same
     * picture in both lists.
     */
    private List<String> wmPictureList = new ArrayList<>();
    /**
     * Selector results from which the watermarked files are rebuilt each time. The gallery helper
     * also receives this list.
     */
    private List<LocalMedia> allPicturesList = new ArrayList<>();
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;
    private List<String> allBallTypeNameList = new ArrayList<>();
    /**
     * -1 together with an empty topicName means no topic. The value is sent as tagId unchanged,
     * including -1.
     */
    private int topicId = -1;
    private String topicName = "";
    /**
     * Local path of the chosen video. Empty means picture mode, and check and the publish button
     * both test this.
     */
    private String videoUrl = "";
    private String videoScreenshotUrl = "";
    /**
     * Created lazily by getVideoDuration and reused across calls. onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private int selectedCardTypePosition = -1;

    /**
     * Sends the selector's fragment result through onActivityResult under the camera code 909, so
     * these pictures are appended to the current selection and watermarked again like a captured
     * photo. A null result is ignored.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (null != result) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    /**
     * Runs on the main thread, so the topic label can be updated directly. A null message, or an
     * operate type other than 1 or 2, leaves the topic unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDataEventBus(NCardCirclePublishEventMsg msg) {
        if (msg != null) {
            int operateType = msg.getOperateType();
            // Type 1 picks a topic and stores its id and name. Type 2 clears the label and resets
            // topicId and topicName to no topic.
            if (operateType == 1) {
                topicId = msg.getId();
                topicName = msg.getTopicName();
                if (topic_tv != null) {
                    topic_tv.setText(topicName);
                }
            } else if (operateType == 2) {
                topicId = -1;
                topicName = "";
                if (topic_tv != null) {
                    topic_tv.setText("");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView creates the binding and the category adapter that
        // setViewlistener attaches to. Both network requests are sent only after the views exist,
        // because their callbacks write to them. getShowCardTypeList(true) asks for the progress
        // HUD to be shown.
        super.onCreate(savedInstanceState);
        initView();
        setViewlistener();
        getUserData();
        getShowCardTypeList(true);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Builds the layout through view binding. The category row, topic label and topic row are
        // then looked up by id from the same root.
        binding = ActivityNcardCirclePublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = binding.getRoot();
        card_type_rv = root.findViewById(R.id.card_type_rv);
        topic_tv = root.findViewById(R.id.topic_tv);
        selecte_topic_rl = root.findViewById(R.id.selecte_topic_rl);
        // The length filter cuts input at MAX_TITLE_LENGTH characters, so the remaining counter
        // for the title stays at zero or above. The description uses the same pair of filters with
        // its own limit.
        binding.titleEt.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});//最大输入长度
        binding.descEt.setFilters(new InputFilter[]{new YinHaoInputFilter(), new InputFilter.LengthFilter(MAX_DESC_LENGTH)});//最大输入长度
        // The adapter is built around the same wmPictureList instance. Later changes reach the
        // grid through replaceAll(wmPictureList).
        picGvAdapter = new CardCirclePicGvAdapter2(context, wmPictureList, MAX_PIC_SIZE);
        picGvAdapter.setDeletePicListener(this);
        binding.picGv.setAdapter(picGvAdapter);

        card_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Horizontal spacing between category chips, from the qb_px_12 dimension.
        card_type_rv.addItemDecoration(new CommonItemDecoration(((int) getResources().getDimension(R.dimen.qb_px_12)), 0));
        // The adapter is created only once and starts with nothing checked. check() therefore
        // refuses to publish until the user taps a category.
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_lable_type_layout, allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);
    }

    private void setViewlistener() {
        // One listener serves three buttons, told apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.back_ibtn:
                        finish();
                        break;
                    case R.id.other_publish_tv:
                        showOtherPopupWindow();
                        break;
                    case R.id.confirm_publish_btn:
                        // Video mode is chosen only when the cover frame is visible and videoUrl
                        // is not empty. After the video is deleted, the frame is GONE and videoUrl
                        // is empty, so publishing falls back to pictures.
                        boolean isReady = check();
                        if (isReady) {
                            if (binding.showVideoScreenShotFl.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(videoUrl)) {
                                requestPublish(true);
                            } else {
                                requestPublish(false);
                            }
                        }
                        break;
                }
            }
        };
        binding.backIbtn.setOnClickListener(onClickListener);
        binding.otherPublishTv.setOnClickListener(onClickListener);
        binding.confirmPublishBtn.setOnClickListener(onClickListener);

        binding.titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many characters remain. For example, 30 characters typed into the
                // title leaves 100 - 30 = 70. Cleared text shows the full limit again.
                String editable = s.toString();
                if (!TextUtils.isEmpty(editable)) {
                    int currLength = editable.length();
                    int remaining = MAX_TITLE_LENGTH - currLength;
                    binding.titleCountTv.setText(remaining + "");
                } else {
                    binding.titleCountTv.setText(MAX_TITLE_LENGTH + "");
                }
            }
        });
        binding.descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same counter logic as the title, against MAX_DESC_LENGTH. For example, 120
                // characters typed shows 380.
                String editable = s.toString();
                if (!TextUtils.isEmpty(editable)) {
                    int currLength = editable.length();
                    int remaining = MAX_DESC_LENGTH - currLength;
                    binding.descCountTv.setText(remaining + "");
                } else {
                    binding.descCountTv.setText(MAX_DESC_LENGTH + "");
                }

            }
        });

        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The cell at index wmPictureList.size(), one past the last picture, is treated as
                // the add tile. With two pictures, positions 0 and 1 open the preview and position
                // 2 starts adding.
                if (position == wmPictureList.size()) {
                    // If storage, camera and audio permissions are all granted already, the
                    // PermissionsDispatcher helper leads straight to showChoicePicWayDialog.
                    // Otherwise an explanation dialog is shown first, and its grant button starts
                    // the same permission request.
                    if (PermissionCheckUtil.checkPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})) {
                        NCardCirclePublishActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCardCirclePublishActivity.this);
                    } else {
                        //弹出一个中间带按钮dialog，点击去申请拍照和存储权限dialog
                        String per_ti = getString(R.string.app_name) + getString(R.string.get_camera_storeage_audio);
                        String per_purpose = getString(R.string.permission_camera_storeage_audio_purpose);
                        AlerDialogUtils.showPermissionDialog(context, per_ti, per_purpose, new IPermissionGrantListener() {
                            @Override
                            public void onGrantClick() {
                                NCardCirclePublishActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCardCirclePublishActivity.this);
                            }
                        });
                    }
                } else {//预览选取的图片
                    if (wmPictureList.size() > 0) {
                        //预览本地图片
                        ArrayList<String> dataList = new ArrayList<>();
                        for (int j = 0; j < wmPictureList.size(); j++) {
                            String loadPath = wmPictureList.get(j);
                            dataList.add(loadPath);
                        }
                        if (dataList.size() > 0) {
                            Intent intent = new Intent(context, PreviewPicturesActivity.class);
                            intent.putStringArrayListExtra("data", dataList);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        if (tradeSelecLableTypeRvAdapter != null) {
            // Tapping an unchecked category checks it and records the position. Tapping the chip
            // that is already checked does nothing, so a selection cannot be cleared by tapping it
            // again.
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    boolean checked = tradeSelecLableTypeRvAdapter.isChecked(position);
                    if (!checked) {
                        selectedCardTypePosition = position;
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }
        selecte_topic_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the topic list dialog. This screen changes its topic only in
                // onReceiveDataEventBus.
                NHotTopicListDialogFragment topicListDialogFragment = new NHotTopicListDialogFragment();
                topicListDialogFragment.show(getSupportFragmentManager(), "hot_topic");
            }
        });

        binding.deleteVideoIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the video also clears both picture lists and brings back the empty
                // grid. After this, check() asks for new media before publishing.
                videoUrl = "";
                videoScreenshotUrl = "";
                allPicturesList.clear();
                wmPictureList.clear();
                if (picGvAdapter != null) {
                    picGvAdapter.replaceAll(wmPictureList);
                }
                binding.showVideoScreenShotFl.setVisibility(View.GONE);
                binding.startPlayVideoIbtn.setVisibility(View.GONE);
                binding.picGv.setVisibility(View.VISIBLE);
            }
        });
        binding.startPlayVideoIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player screen gets the cover path and the video path under the keys pic_url
                // and video_url.
                Intent intent = new Intent(NCardCirclePublishActivity.this, SimplePlayVideoActivity.class);
                intent.putExtra("pic_url", videoScreenshotUrl);
                intent.putExtra("video_url", videoUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Removes the same index from both lists so they stay aligned. The size checks only skip empty
     * lists; the position must still be a valid index. The grid is then refreshed from
     * wmPictureList.
     */
    @Override
    public void onDeletePic(int position) {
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

    /**
     * Opens a small menu below the other-publish label with four other post types. Each starts its
     * own screen under request code 194, and any tap also closes the menu. popWindow is shared
     * with the picture-source popup, so dissmiss acts on whichever popup was created last.
     */
    private void showOtherPopupWindow() {
        View contentView = View.inflate(context, R.layout.n_popup_cc_publish_other_layout, null);
        ImageView arrow_up_iv = contentView.findViewById(R.id.arrow_up_iv);
        LinearLayout publish_pk_ll = contentView.findViewById(R.id.publish_pk_ll);
        LinearLayout publish_vote_ll = contentView.findViewById(R.id.publish_vote_ll);
        LinearLayout pic_text_pk_ll = contentView.findViewById(R.id.pic_text_pk_ll);
        LinearLayout pic_text_multi_vote_ll = contentView.findViewById(R.id.pic_text_multi_vote_ll);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.publish_pk_ll:
                        Intent publishPKIntent = new Intent(context, NCCPublishPKActivity.class);
                        startActivityForResult(publishPKIntent, 194);
                        break;
                    case R.id.publish_vote_ll:
                        Intent publishVoteIntent = new Intent(context, NCCPublishVoteActivity.class);
                        startActivityForResult(publishVoteIntent, 194);
                        break;
                    case R.id.pic_text_pk_ll:
                        Intent publishPicTextPKIntent = new Intent(context, NCCPublishPicTextPKActivity.class);
                        startActivityForResult(publishPicTextPKIntent, 194);
                        break;
                    case R.id.pic_text_multi_vote_ll:
                        Intent publishPicTextMultiVoteIntent = new Intent(context, NCCPublishPicTextVoteAct.class);
                        startActivityForResult(publishPicTextMultiVoteIntent, 194);
                        break;
                }
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        };
        publish_pk_ll.setOnClickListener(onClickListener);
        publish_vote_ll.setOnClickListener(onClickListener);
        pic_text_pk_ll.setOnClickListener(onClickListener);
        pic_text_multi_vote_ll.setOnClickListener(onClickListener);

        int anchorWidth = binding.otherPublishTv.getMeasuredWidth();
        //------计算小箭头距离右边的距离start------
        arrow_up_iv.measure(0, 0);
        int arrowWidth = arrow_up_iv.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = arrow_up_iv.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = (anchorWidth - arrowWidth) / 2;
        }
        arrow_up_iv.setLayoutParams(layoutParams);
        //------计算小箭头距离右边的距离end------
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //------计算popupWindow距离左边位置start------
        PopupWindow popupWindow = popWindow.getPopupWindow();
        // The popup content is measured the same way so its width is known before it is shown.
        View windowContentView = popupWindow.getContentView();
        windowContentView.measure(0, 0);
        int popW = windowContentView.getMeasuredWidth();
        // A horizontal offset of anchor width minus popup width lines up their right edges. For
        // example, 120 - 300 = -180 moves the popup 180 px left of the anchor's left edge.
        int offset = anchorWidth - popW;
        float yoff = getResources().getDimension(R.dimen.qb_px_20);
        //------计算popupWindow距离左边位置end------
        popWindow.showAsDropDown(binding.otherPublishTv, offset, (int) getResources().getDimension(R.dimen.qb_px_6));
    }

    /**
     * 弹出取照片方式的PopupWindow
     */
    public void showChoicePicWayDialog() {
        // Public because the permission helper calls it once the permissions are granted. The
        // keyboard is hidden first so the bottom sheet is not covered, and the record-video row is
        // made visible in the shared take-photo layout.
        KeyboardUtils.hideSoftInput(this);
        View view = View.inflate(context, R.layout.take_photo_layout, null);
        LinearLayout record_video_ll = view.findViewById(R.id.record_video_ll);
        record_video_ll.setVisibility(View.VISIBLE);
        handleLogic(view);//实现对各个按钮的点击事件
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * The popup is dismissed before each action. Cancel and unknown ids do nothing beyond that.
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
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        gallery();
                        break;
                    case R.id.record_video_ll:
                        goRecordVideo();
                        break;
                    case R.id.cancel_tv:
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.record_video_ll).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * Request code 909 matches the camera case in onActivityResult.
     */
    private void takePhoto2() {
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * Request code 188 matches the gallery case in onActivityResult. MAX_PIC_SIZE and the current
     * selection are passed to the helper.
     */
    public void gallery() {
        PictureSelectUtils.galley(this, 0, 188, MAX_PIC_SIZE, allPicturesList);
    }

    //向用户解释申请权限的原因
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Called by the permission helper to explain a request. proceed continues the pending
        // request and cancel ends it.
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        request.cancel();
                    }
                })
                .create().show();
    }

    //权限被拒绝后提示用户去设置中开启权限
    public void showPermissionSettingDialog() {
        String per_ti = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);

        // Opens this app's system details page so the user can grant the permissions by hand. A
        // failure to start that screen is only logged. The dialog is kept in openPermissionDialog.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(per_ti)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            //跳转手机权限设置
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results to the dispatcher is what lets a grant continue to
        // showChoicePicWayDialog.
        NCardCirclePublishActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Builds the release request as a multipart form. b true sends the video and its cover with
     * cardType 3; false sends cardType 2 with each picture under its own field. An exception
     * anywhere while building, such as the category lookup, is caught and printed, and no request
     * is sent.
     */
    private void requestPublish(boolean b) {
        try {
            String title = binding.titleEt.getText().toString().trim();
            String desc = binding.descEt.getText().toString().trim();
            // check() has rejected position -1 before this runs, so the adapter's selection
            // indexes allCardTypeList, which has the same order as the chip names.
            int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            ShowCardTypeInfo showCardTypeInfo = allCardTypeList.get(currSelectedPositionn);
            int cateId = showCardTypeInfo.getId();

            PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/circle/release-circle").tag(this)
                    .params("userId", userId)
                    .params("token", token)
                    .params("title", title)
                    .params("content", desc);
            // barsId is always 0. tagId is -1 when no topic was chosen.
            postRequest.params("barsId", 0);
            postRequest.params("tagId", topicId);
            postRequest.params("cateId", cateId);
            if (b) {//视频
                postRequest.params("cardType", 3);
                postRequest.params("video", new File(videoUrl));
                postRequest.params("videoImage", new File(videoScreenshotUrl));
            } else {
                postRequest.params("cardType", 2);
                // Picture index i maps to a fixed field name, from one up to nine. A picture whose
                // file no longer exists is skipped and leaves a gap: if the second file is
                // missing, one and three are sent without two. Indices above 8 get no field.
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
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // The shared progress HUD is shown only if it is not already visible, because
                    // the other requests use it too.
                    if (kProgressHUD != null) {
                        if (!kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void uploadProgress(Progress progress) {
                    super.uploadProgress(progress);
                    // Upload percentage as an integer. For example, 512 of 2048 bytes sent gives
                    // 512 * 100 / 2048 = 25.
                    int p = (int) (progress.currentSize * 100 / progress.totalSize);
                    String strSize = Formatter.formatFileSize(context, p);
                    Log.i(TAG, "上传大小：" + strSize);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.getString("code");
                        // Code "1" posts CardCircelEventMsg type 2, sets RESULT_OK for the caller
                        // and closes the screen. "-1" opens identity verification and keeps the
                        // draft. Any other code shows the server's msg. A body that is not valid
                        // JSON is only printed.
                        if ("1".equals(code)) {
                            EventBus.getDefault().post(new CardCircelEventMsg(2, "更新Count"));
                            setResult(RESULT_OK);
                            finish();
                        } else if ("-1".equals(code)) {
                            //实名认证
                            Intent identifyIntent = new Intent(context, IdentifyAuthActivity.class);
                            startActivity(identifyIntent);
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
                    // Runs after both success and error, so the HUD is hidden either way.
                    kProgressHUD.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 给传入路径的图片添加图片水印，返回保存后的图片路径
     */
    public List<String> addWaterMarkForPic(List<String> allPaths) {
        // Decodes each path, stamps the water_mark image at the bottom right with alpha 175 and
        // margins of minus 7 dp, and saves the result in the private watermark folder. Paths whose
        // saved file is empty or missing are dropped, so the result can be shorter than the input.
        List<String> wmPaths = new ArrayList<>();
        RubberStamp rubberStamp = new RubberStamp(context);  //创建对象
        for (int i = 0; i < allPaths.size(); i++) {
            String imgPath = allPaths.get(i);
            Bitmap originalBitmap = null;
            originalBitmap = BitmapFactory.decodeFile(imgPath);
            Bitmap stamp = rubberStamp.addStamp(
                    new RubberStampConfig.RubberStampConfigBuilder()
                            .base(originalBitmap)// 设置要添加水印的背景图片
                            .rubberStamp(BitmapFactory.decodeResource(getResources(), R.mipmap.water_mark))//水印图片
                            .rubberStampPosition(RubberStampPosition.BOTTOM_RIGHT)//设置水印在背景图中的位置
                            .alpha(175)//设置水印图片的透明度——The alpha should be between 0 & 255
                            .margin(-DensityUtil.dip2px(context, 7), -DensityUtil.dip2px(context, 7))//设置水印和边界的距离
                            .build());

            String saveImagePath = FileUtils.saveImageToLocal(stamp, FileConstants.getWaterMarkPrivateDirPath(context));//保存水印文件目录
            if (!TextUtils.isEmpty(saveImagePath) && new File(saveImagePath).exists()) {
                wmPaths.add(saveImagePath);//保存返回的图片
            }
        }
        return wmPaths;
    }

    private void getShowCardTypeList(boolean isShow) {
        String url = "https://api.example/api/circle/show-category";
        // This request is tagged 64, not this, so cancelTag(this) in onDestroy does not cancel it.
        OkGo.<String>post(url).tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isShow controls only whether the HUD is raised. onFinish hides it in
                        // every case.
                        if (isShow) {
                            if (kProgressHUD != null) {
                                if (!kProgressHUD.isShowing()) {
                                    kProgressHUD.show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        List<ShowCardTypeInfo> showCardTypeInfoList = parseSCTypeJson(body);
                        // An empty result, from a failed code or bad JSON, leaves the current
                        // categories and chips unchanged. Otherwise both lists are replaced in the
                        // same order and the adapter is refreshed from the names.
                        if (showCardTypeInfoList != null && showCardTypeInfoList.size() > 0) {
                            allCardTypeList.clear();
                            allCardTypeList.addAll(showCardTypeInfoList);
                            List<String> ballTypeNameList = convertBallTypeBeanToBallTypeNames();
                            if (ballTypeNameList != null) {
                                allBallTypeNameList.clear();
                                allBallTypeNameList.addAll(ballTypeNameList);
                            }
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

    /**
     * Always returns a list, never null. It is empty unless the code is "1". Each entry of the
     * data array is mapped with Gson. A malformed element stops the loop and returns the items
     * parsed so far.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String body) {
        List<ShowCardTypeInfo> list = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(body);
            String code = jsonObject.getString("code"); //1===成功
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    JSONObject dataJsonObject = dataJsonArray.getJSONObject(i);
                    ShowCardTypeInfo showCardTypeInfo = gson.fromJson(dataJsonObject.toString(), ShowCardTypeInfo.class);
                    list.add(showCardTypeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One name per category, in the same order, so chip i names allCardTypeList entry i.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> ballTypeNameList = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            ShowCardTypeInfo ballTypeInfo = allCardTypeList.get(i);
            ballTypeNameList.add(ballTypeInfo.getCateName());
        }
        return ballTypeNameList;
    }


    /**
     * Decides whether this account may use the other-publish menu. Only isCircleOfficial == 1
     * shows the label. Any other value, including a missing field that optInt reads as 0, makes it
     * INVISIBLE, so its space in the layout is kept.
     */
    private void getUserData() {
        String mUrl = "https://api.example/api/user/get/info";
        OkGo.<String>post(mUrl)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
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
                            String jsonStr = response.body();
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                JSONObject returnObj = new JSONObject(jsonStr);
                                JSONObject dataJsonObject = returnObj.getJSONObject("data");
                                JSONObject userJsonObject = dataJsonObject.getJSONObject("user");
                                int isCircleOfficial = userJsonObject.optInt("isCircleOfficial");//判断是否是卡圈官方账号
                                if (isCircleOfficial == 1) {
                                    binding.otherPublishTv.setVisibility(View.VISIBLE);
                                } else {
                                    binding.otherPublishTv.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // A failed code shows the server's message and leaves the label as
                                // the layout set it.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four request codes: 159 recorded video, 188 gallery selection, 194 other publish
        // screens, 909 camera or selector bridge.
        switch (requestCode) {
            case 159://录像
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // A recorded video switches the screen to video mode and takes both paths
                        // from the result extras.
                        binding.showVideoScreenShotFl.setVisibility(View.VISIBLE);
                        binding.startPlayVideoIbtn.setVisibility(View.VISIBLE);
                        binding.picGv.setVisibility(View.GONE);
                        videoUrl = data.getStringExtra("video_url");
                        videoScreenshotUrl = data.getStringExtra("pic_url");
                        // Glide.with throws for a destroyed activity, so the cover is loaded only
                        // while this one is alive. Memory and disk caching are skipped, so the
                        // image is read from the file.
                        if (!isDestroyed()) {
                            Glide.with(this).load(new File(videoScreenshotUrl))
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不缓存
                                    .into(binding.videoSceenShotIv);
                        }
                        // MediaPlayer reports the duration in milliseconds, and DateUtils formats
                        // it for the time label.
                        long duration = getVideoDuration(videoUrl);
                        String forString = DateUtils.formartVideoGuration(duration);
                        binding.videoTimeTv.setText(forString);
                    }
                }
                break;
            case 188:
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
                    // A selection of exactly one video switches to video mode and clears the
                    // picture selection. The cover is a thumbnail saved in the private picture
                    // folder. If the thumbnail or the save fails, videoScreenshotUrl keeps its
                    // previous value.
                    if (localMedias.size() == 1 && PictureMimeType.isHasVideo(localMedias.get(0).getMimeType())) {//视频
                        binding.showVideoScreenShotFl.setVisibility(View.VISIBLE);
                        binding.startPlayVideoIbtn.setVisibility(View.VISIBLE);
                        binding.picGv.setVisibility(View.GONE);
                        allPicturesList.clear();
                        videoUrl = localMedias.get(0).getRealPath();
                        Bitmap videoPicMap = VideoUtils.getVideoThumb(videoUrl);
                        if (videoPicMap != null) {
                            String videoScreenshotPathTemp = FileUtils.saveImageToLocal(videoPicMap, FileConstants.getPicturePrivateDirPath(context));
                            if (!TextUtils.isEmpty(videoScreenshotPathTemp)) {
                                videoScreenshotUrl = videoScreenshotPathTemp;
                                Glide.with(context).load(new File(videoScreenshotUrl)).into(binding.videoSceenShotIv);
                            }
                        }

                    } else {//图文
                        // A gallery result replaces the whole picture selection (clear, then
                        // addAll), and every picture is watermarked again from its source.
                        binding.showVideoScreenShotFl.setVisibility(View.GONE);
                        binding.picGv.setVisibility(View.VISIBLE);
                        for (LocalMedia media : localMedias) {
                            if (myApplication.isDebug()) {
                                Log.i("图片-----》", media.getRealPath());
                            }
                        }
                        if (localMedias != null) {
                            allPicturesList.clear();
                            allPicturesList.addAll(localMedias);
                            List<String> wmPictureList2 = addWaterMark();
                            if (wmPictureList2 != null) {
                                wmPictureList.clear();
                                wmPictureList.addAll(wmPictureList2);
                            }
                        }
                        if (picGvAdapter != null) {
                            picGvAdapter.replaceAll(wmPictureList);
                        }
                    }
                }
                break;
            case 194://发布成功
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 909://拍照
                // A camera or bridge result is appended to the existing selection, and then every
                // picture is watermarked again. Two gallery pictures plus one photo give three
                // entries and three new watermark files.
                if (resultCode == RESULT_OK) {
                    binding.showVideoScreenShotFl.setVisibility(View.GONE);
                    binding.picGv.setVisibility(View.VISIBLE);
                    List<LocalMedia> resultList = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < resultList.size(); i++) {
                        LocalMedia media = resultList.get(i);
                        allPicturesList.add(media);
                    }

                    if (picGvAdapter != null) {
                        List<String> wmPictureList2 = addWaterMark();
                        if (wmPictureList2 != null) {
                            wmPictureList.clear();
                            wmPictureList.addAll(wmPictureList2);
                        }
                        picGvAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
        }
    }

    /**
     * 获取视频的时长
     */
    private long getVideoDuration(String videoUrl) {
        // Returns 0 for an empty path or an IOException. reset puts the shared player back to its
        // idle state so setDataSource can be called on the next use. Other exceptions are not
        // caught here.
        if (TextUtils.isEmpty(videoUrl)) {
            return 0;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

        }
        int duration = 0;
        try {
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();//时长
            mediaPlayer.reset();

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
        }
        return duration;
    }

    /**
     * 给相册选取或者是相机拍照后的照片添加用户名水印
     */
    private List<String> addWaterMark() {
        // The user's name is the watermark text. It stays empty if any level of the stored user
        // info is missing.
        UserInfo userInfo = myApplication.getUserInfo();
        String userName = "";
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            userName = userInfo.getData().getUser().getName();
        }
        List<String> wmPaths = new ArrayList<>();
        try {
            List<String> allHeadImgPath = new ArrayList<>();
            // Uses the compressed file when the selector produced one with a non-empty path,
            // otherwise the real path.
            for (int i = 0; i < allPicturesList.size(); i++) {
                LocalMedia media = allPicturesList.get(i);
                if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    allHeadImgPath.add(media.getCompressPath());
                } else {
                    allHeadImgPath.add(media.getRealPath());
                }
            }

            for (int i = 0; i < allHeadImgPath.size(); i++) {
                String imgPath = allHeadImgPath.get(i);
                Bitmap srcBitmap = BitmapFactory.decodeFile(imgPath);
                // The name is drawn at an offset of 12 by 12 through ImageUtils.
                float dx = 12.0f;
                float dy = 12.0f;
                Bitmap newBitmap = ImageUtils.drawWaterMarkToBitmap(context, srcBitmap, userName, dx, dy);
                // A picture whose watermark bitmap comes back null keeps its own path, so wmPaths
                // stays as long as allPicturesList.
                if (newBitmap != null) {
                    String savedPath = FileUtils.saveImageToLocal(newBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    wmPaths.add(savedPath);
                } else {
                    wmPaths.add(imgPath);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wmPaths;
    }

    /**
     * 去录像
     */
    public void goRecordVideo() {
        // Request code 159 matches the recorded-video case in onActivityResult.
        Intent intent = new Intent(this, RecordVideoActivity.class);
        startActivityForResult(intent, 159);
    }

    /**
     * Validates in a fixed order: title, description, media, category. The first failure shows its
     * own toast and stops. Emptiness here is tested on the untrimmed text.
     */
    private boolean check() {
        boolean isReady = true;
        String title = binding.titleEt.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        String desc = binding.descEt.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(context, getString(R.string.n_please_input_content));
            return false;
        }

        // Needs at least one watermarked picture or a video path.
        if (wmPictureList.size() == 0 && TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show(context, getString(R.string.n_please_choice_video_or_pic));
            return false;
        }
        int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
        if (currSelectedPositionn == -1) {
            ToastUtils.show(context, getString(R.string.n_please_choice_ball_type));
            return false;
        }
        return isReady;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which are the publish and user-info calls.
        // It then unregisters from EventBus and releases the player before the base class cleanup.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
