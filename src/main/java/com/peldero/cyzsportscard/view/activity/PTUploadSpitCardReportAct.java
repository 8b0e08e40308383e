/*
 * Lists the report rows for one group purchase, lets the user attach a photo to a row, and submits
 * the whole report. onCreate reads the group id, builds the view and loads page 1. getListData
 * fetches a page filtered by the search word and merges it into allDataList, which the adapter
 * displays. Tapping a row's image records its position, passes a permission check and opens a
 * camera/album chooser; onActivityResult then hands the picked file to requestUploadPic for that
 * row. pageNum, isPullDownRefresh and listRequestId are shared between the refresh and load-more
 * triggers and the async callbacks, so late load-more answers can be told apart.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.EventBusMsg.SplitCardStateEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTUploadReportRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPtuploadSpitCardReportBinding;
import com.peldero.cyzsportscard.module.model.PTUploadReportInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * userId, token, kProgressHUD and myApplication are not declared here and are inherited from
 * BaseActivity.
 */
public class PTUploadSpitCardReportAct extends BaseActivity {

    private final String TAG = PTUploadSpitCardReportAct.class.getSimpleName();

    /**
     * Created in initView; every view lookup below goes through this binding, so initView must run
     * before any listener or callback touches it.
     */
    private ActivityPtuploadSpitCardReportBinding binding;
    private Context context;

    private KProgressHUD kProgressHUD;

    /**
     * Sent with every list, submit and upload request; it is 0 when the launching intent carries
     * no "group_id" extra.
     */
    private int groupId;

    /**
     * Passed to the album picker as its selection limit, and handleRequestParams only uses the
     * first picked item anyway.
     */
    private final int MAX_SELECT_PIC_SIZE = 1;

    /**
     * Set to true in the list request's onStart and back to false in its onFinish; nothing else in
     * this class reads it.
     */
    private boolean isRequestListData = false;

    /**
     * The same list instance is handed to the adapter and passed back to replaceData after each
     * change, so row positions from click callbacks index straight into it.
     */
    private List<PTUploadReportInfo.DataBean> allDataList = new ArrayList<>();

    private PTUploadReportRvAdapter ptUploadReportRvAdapter;

    /**
     * Search keyword sent as searchParam; the empty string means no filter.
     */
    private String word = "";

    /**
     * -1 means no row has been tapped yet; every use checks it against the list bounds first.
     */
    private int currPosition = -1;  // 当前点击的位置

    private CustomPopWindow popWindow;

    /**
     * 1-based page index sent as pageNo; raised before a load-more request and lowered again if
     * that request fails or returns a non-1 code.
     */
    private int pageNum = 1;

    /**
     * Read by getListData at send time to decide whether the answer replaces the list or is
     * appended to it.
     */
    private boolean isPullDownRefresh = false;  // 是否是下拉刷新数据
    // Raised by every refresh, so a load-more answer sent before it can be told apart.
    private int listRequestId;

    private AlertDialog alertDialog;   // 弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Reuses the HUD built by BaseActivity, so all three requests show and dismiss the same
        // spinner.
        kProgressHUD = super.kProgressHUD;

        groupId = getIntent().getIntExtra("group_id", 0);

        initView();

        // Initial load goes through the refresh path, so page 1 replaces the (empty) list and the
        // spinner is shown.
        goRefreshData();

    }

    private void initView() {
        binding = ActivityPtuploadSpitCardReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.topNavInclude.titleTv.setText(getString(R.string.v3_upload_report_title));

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The adapter gets allDataList itself rather than a copy, so later clear/addAll calls on
        // the list are what it shows after replaceData.
        ptUploadReportRvAdapter = new PTUploadReportRvAdapter(context, R.layout.v3_item_rv_pt_upload_report_layout, allDataList);
        // Lets the adapter compare each row against the logged-in user when binding.
        ptUploadReportRvAdapter.setLoginUserId(userId);
        binding.recyclerview.setAdapter(ptUploadReportRvAdapter);

        setViewListener();
    }

    private void setViewListener() {

        binding.topNavInclude.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });

        // 加载更多
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; getListData's failure paths undo
                // it so the next load-more asks for the same page again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // 适配器点击监听
        if (ptUploadReportRvAdapter != null) {
            // Without registering the id, the child click listener below never fires for the card
            // image.
            ptUploadReportRvAdapter.addChildClickViewIds(R.id.card_pic_iv);
            ptUploadReportRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Stored before the permission check because the picked photo arrives later in
                    // onActivityResult, and the upload needs to know which row it belongs to.
                    currPosition = position;
                    int id = view.getId();
                    if (id == R.id.card_pic_iv) {
                        // Goes through the permissions dispatcher so the camera/storage permission
                        // is checked first; its results are fed back in
                        // onRequestPermissionsResult.
                        PTUploadSpitCardReportActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(PTUploadSpitCardReportAct.this);
                    }
                }
            });
        }

        // 提交按钮
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission is not sent directly; it waits for the OK button in the confirmation
                // dialog.
                showConfirmDialog();
            }
        });

        // 键盘监听事件
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSubmit = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.hideSoftInput(PTUploadSpitCardReportAct.this);

                    // 关键字查询
                    word = binding.searchEt.getText().toString();
                    // Only the IME search action commits the typed text to word; typing alone does
                    // not change the filter.
                    goRefreshData();

                    isSubmit = true;
                }
                return isSubmit;
            }
        });

        // 搜索框编辑监听事件
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String searchKeys = s.toString();

                // Clearing the box drops the filter and reloads page 1 at once, so the full list
                // comes back without pressing search.
                if (TextUtils.isEmpty(searchKeys)) {

                    word = "";
                    goRefreshData();
                }
            }
        });

    }

    // 从第一页重新加载数据
    private void goRefreshData() {
        pageNum = 1;
        // Bumping the id marks any load-more still in flight as stale; getListData captures the id
        // per request and compares it when the answer arrives.
        listRequestId = listRequestId + 1;
        // Set before getListData reads it, so this request is treated as a replace, not an append.
        isPullDownRefresh = true;

        getListData(true);
    }

    // 弹出提交确认框
    private void showConfirmDialog() {
        // Reuses a generic two-button dialog layout; its content line is hidden and only the title
        // text is shown.
        View view = View.inflate(context, R.layout.dialog_sm_delete_order, null);

        TextView titleTV = (TextView) view.findViewById(R.id.title_tv);
        TextView contentTV = (TextView) view.findViewById(R.id.content_tv);
        TextView cacelTV = (TextView) view.findViewById(R.id.cancel_tv);
        TextView okTV = (TextView) view.findViewById(R.id.ok_tv);

        contentTV.setVisibility(View.GONE); // 隐藏content
        titleTV.setText(getString(R.string.dialog_upload_split_report));
        okTV.setText(getString(R.string.ok));
        cacelTV.setText(getString(R.string.cacel));

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        alertDialog = dialog.setView(view).create();
        alertDialog.show();

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog width is fixed at 281 dp converted to pixels and applied to the window after
        // show().
        int widthPx = DensityUtil.dip2px(context, 281f);
        params.width = widthPx;
        window.setAttributes(params);

        cacelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts so the progress spinner is not
                // hidden behind it.
                alertDialog.dismiss();
                requestSubmitReport(groupId);
            }
        });

    }

    /**
     * 获取列表数据
     */
    private void getListData(boolean isShowLoading) {
        // Captured at send time because isPullDownRefresh can change before the response arrives,
        // for example when a refresh starts during a load-more.
        final boolean pullDownRefresh = isPullDownRefresh;
        // Example: a load-more is sent with id 3, then a refresh bumps the id to 4; when the old
        // answer arrives 3 != 4, so it is dropped instead of appending page 2 to the new page 1.
        final int requestId = listRequestId;
        OkGo.<String>post("https://api.app.example/api/groupPurchase/getPurchaseReports")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupId)
                .params("pageNo", pageNum)
                .params("searchParam", word) // 搜索参数，输入的关键字
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        isRequestListData = true;
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Refresh answers are never dropped here; only a load-more whose id no
                        // longer matches is ignored, and pageNum is left alone because the refresh
                        // already reset it to 1.
                        if (!pullDownRefresh && requestId != listRequestId) {
                            return;
                        }

                        String respondData = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(respondData);
                            int code = jsonObject.getInt("code");
                            // A code other than 1 counts as failure; for load-more the page
                            // counter is rolled back, while refresh just keeps what is shown.
                            if (code == 1) {

                                // The raw body is parsed twice: once with JSONObject to read the
                                // code, then with Gson into the typed model.
                                PTUploadReportInfo listInfo = GsonUtils.getInstance().fromJson(respondData, PTUploadReportInfo.class);
                                if (listInfo != null && listInfo.getData() != null) {

                                    List<PTUploadReportInfo.DataBean> dataBeanList = listInfo.getData();

                                    if (dataBeanList != null && dataBeanList.size() > 0) {

                                        // Refresh: show the list, hide the empty view and replace
                                        // every row with this page.
                                        if (isShowLoading || pullDownRefresh) {
                                            binding.recyclerview.setVisibility(View.VISIBLE);
                                            binding.nodataLl.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(dataBeanList);
                                            if (ptUploadReportRvAdapter != null) {
                                                ptUploadReportRvAdapter.replaceData(allDataList);
                                            }
                                        } else {
                                            // Load-more: append this page to the rows already
                                            // shown and rebind the adapter.
                                            if (ptUploadReportRvAdapter != null) {
                                                allDataList.addAll(dataBeanList);
                                                ptUploadReportRvAdapter.replaceData(allDataList);
                                            }
                                        }

                                        // A full page of 20 or more rows means there may be
                                        // another page; a short page, say 7 rows, turns load-more
                                        // off.
                                        if (dataBeanList.size() >= 20) {
                                            // 允许加载更多
                                            binding.refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            binding.refreshLayout.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // An empty page on refresh shows the no-data view; an
                                        // empty page on load-more only turns further loading off.
                                        if (isShowLoading || pullDownRefresh) {
                                            binding.recyclerview.setVisibility(View.GONE);
                                            binding.nodataLl.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.refreshLayout.setEnableLoadMore(false);
                                        }
                                    }
                                }
                            } else if (!pullDownRefresh) {
                                // Example: pageNum went from 2 to 3 for this load-more; a non-1
                                // code sets it back to 2 so the next pull retries page 3.
                                pageNum = pageNum - 1;
                            }

                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a still-current load-more rolls the page back; a stale one was
                        // already superseded by a refresh that set pageNum to 1.
                        if (!pullDownRefresh && requestId == listRequestId) {
                            pageNum = pageNum - 1;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestListData = false;
                        // Dismissed on both success and error paths because onFinish follows
                        // either.
                        if (kProgressHUD != null) kProgressHUD.dismiss();
                        // Stops whichever indicator started this request, so the pull-down or
                        // load-more spinner does not hang.
                        if (isShowLoading || pullDownRefresh) {
                            // 下拉刷新
                            binding.refreshLayout.finishRefresh();
                        } else {
                            // 加载更多
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 弹出选择照片方式的弹窗
     */
    public void showChoicePicWayDialog() {
        // Hides the keyboard first so the bottom popup is not pushed up or covered by it.
        KeyboardUtils.hideSoftInput(this);
        View popView = View.inflate(context, R.layout.take_photo_layout, null);
        // The album row is hidden, so only the camera, gallery and cancel entries are visible.
        popView.findViewById(R.id.tc_album_ll).setVisibility(View.GONE);
        handleLogic(popView);
        // Full-width, wrap-height popup with a dimmed background; it is focusable and closes on
        // outside touch.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // Anchored at the bottom of the root layout.
        popWindow.showAtLocation(binding.parentRl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wires one shared listener to every entry of the photo popup; each tap first closes the
     * popup, then branches on the clicked view id.
     */
    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                int id = v.getId();
                // The cancel entry matches neither branch, so tapping it only closes the popup.
                if (id == R.id.take_photo_tv) {    // 拍照
                    takePhoto2();
                } else if (id == R.id.galley_tv) {    // 从相册选择
                    gallery(MAX_SELECT_PIC_SIZE);
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tc_album_ll).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);

    }

    // 打开相机
    private void takePhoto2() {
        // 909 is the request code that onActivityResult matches for the camera result.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    // 从相册中选择图片
    private void gallery(int maxSize) {
        // 188 is the request code that onActivityResult matches for the album result.
        PictureSelectUtils.galley(this, 188, maxSize, null);
    }

    /**
     * 弹出权限申请说明的弹窗，由用户选择继续申请或取消
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Lets the pending permission request go on and show the system prompt.
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Abandons the permission request, so the photo chooser does not open.
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    private AlertDialog openPermissionDialog;

    /**
     * 弹出打开权限设置的弹窗
     */
    public void showPermissionSettingDialog() {
        String permission = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        // Kept in a field so the dialog instance stays reachable after it is shown.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(permission)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Opens this app's own system details page via a package: URI so the
                            // user can grant the permission there; failure to launch is only
                            // logged.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
                })
                .create();

        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the permissions dispatcher, which decides whether the
        // guarded photo chooser may now open.
        PTUploadSpitCardReportActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Both branches end in handleRequestParams, which uploads the first picked image for
            // the row stored in currPosition.
            case 909:   // 拍照
                {
                    // Results are read with PictureSelector.obtainSelectorList from the returned
                    // intent.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia localMedia : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("\u56fe\u7247-----\u300b", localMedia.getPath());
                        }
                    }
                    handleRequestParams(selectList);
                }
                break;
            case 188:   // 相册
                {
                    // The album result is processed only when the picker returned RESULT_OK.
                    if (resultCode == Activity.RESULT_OK) {
                        List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                        for (LocalMedia localMedia : selectList) {
                            if (myApplication.isDebug()) {
                                Log.i("\u56fe\u7247-----\u300b", localMedia.getPath() + "; compressed--> " + localMedia.isCompressed());
                            }
                        }
                        if (selectList != null) {
                            handleRequestParams(selectList);
                        }
                    }
                }
                break;
        }
    }

    private void handleRequestParams(List<LocalMedia> selectList) {

        // Nothing happens on a null or empty selection; with more than one item, only the first is
        // used.
        if (selectList != null && selectList.size() > 0) {
            LocalMedia localMedia = selectList.get(0);
            String compressPath = localMedia.getCompressPath();
            // Prefers the compressed copy when one exists, otherwise falls back to the original
            // file path.
            String realPath = TextUtils.isEmpty(compressPath) ? localMedia.getRealPath() : compressPath;
            File uploadFile = new File(realPath);
            // A path that does not point to an existing file produces an error toast instead of an
            // upload.
            if (uploadFile.exists()) {

                // Re-checks the stored position, since the list may have been refreshed or
                // shortened while the picker was open.
                if (currPosition > -1 && currPosition < allDataList.size()) {

                    // The upload identifies the row by its purchase user, card, group and order
                    // ids rather than by list position.
                    PTUploadReportInfo.DataBean dataBean = allDataList.get(currPosition);

                    // 调用上传接口
                    requestUploadPic(dataBean.getPurchaseUserId(), dataBean.getCardId(), dataBean.getGroupId(), dataBean.getOrderId(), uploadFile);
                }

            } else {
                ToastUtils.show(context, getString(R.string.v3_choice_pic_error));
            }
        }
    }

    // 提交
    private void requestSubmitReport(int groupId) {
        // Same endpoint as the image upload; flag 1 marks the whole-report submission, while the
        // upload sends flag 0.
        OkGo.<String>post("https://api.app.example/api/groupPurchase/submitReport")
                .tag(this)
                .params("groupId", groupId)
                .params("flag", 1)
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

                        String respondData = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(respondData);
                            int code = jsonObject.getInt("code");
                            // On success, other screens are told the split-card state changed and
                            // this screen closes; otherwise the server's msg is shown as a toast.
                            if (code == 1) {

                                // Posted before finish() so listeners can update while this
                                // activity is closing.
                                EventBus.getDefault().post(new SplitCardStateEventMsg(2));

                                finish();
                            } else {
                                // getString throws JSONException when msg is missing, and that is
                                // caught and logged below.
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
                        if (kProgressHUD != null) kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 调用接口上传图片
     */
    private void requestUploadPic(int purchaseUserId, int cardId, int groupId, int orderId, File uploadFile) {
        // Multipart upload of one file for one row, sent with flag 0.
        OkGo.<String>post("https://api.app.example/api/groupPurchase/submitReport")
                .tag(this)
                .params("userId", purchaseUserId)
                .params("cardId", cardId)
                .params("groupId", groupId)
                .params("orderId", orderId)
                .params("imageMsg", uploadFile)
                .params("flag", 0)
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

                        String respondData = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(respondData);
                            int code = jsonObject.getInt("code");
                            // On success the row shows the local file instead of reloading the
                            // list from the server.
                            if (code == 1) {

                                // currPosition is read when the answer arrives, so the image goes
                                // to whichever row is stored at that moment, within list bounds.
                                if (currPosition > -1 && currPosition < allDataList.size()) {
                                    if (uploadFile != null) {
                                        String absolutePath = uploadFile.getAbsolutePath();
                                        allDataList.get(currPosition).setLocalCardPicUrl(absolutePath);
                                        allDataList.get(currPosition).setReportUrl("");  // 清空之前的图片Url

                                        if (ptUploadReportRvAdapter != null) {
                                            ptUploadReportRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                }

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
                        if (kProgressHUD != null) kProgressHUD.dismiss();
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Cancels every request sent with tag(this), which covers the list, submit and upload
        // calls.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
