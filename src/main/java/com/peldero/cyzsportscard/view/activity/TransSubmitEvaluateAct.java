/*
 * Shows a screen where one side of a finished card trade rates the other. It displays the card
 * picture, title, the other party's avatar, nickname and price, then collects a good or bad
 * verdict, a text message or one of four preset tags, a star level and optional pictures. onCreate
 * reads the evaluation type and card data from the launching Intent, binds the views and then
 * installs listeners, and those listeners keep the submit button enabled only while check(false)
 * passes. Picking a tag writes its label into the text box, and the text watcher then locks the
 * tags until the box is emptied. Pictures come from the camera (behind a runtime permission check)
 * or the gallery, return through onActivityResult under request codes 102 and 103, and are kept as
 * file paths in picList, which feeds the picture list adapter.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.TransEvaluateUploadPicRVAdapter;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EmojiFilter;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.willy.ratingbar.BaseRatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 交易－提交评价界面
 */

@RuntimePermissions
public class TransSubmitEvaluateAct extends BaseActivity implements View.OnClickListener, ItemClickListener, IDeletePicListener {
    /**
     * Log tag taken from the class's simple name, used by the catch blocks that log exception
     * messages.
     */
    private final String TAG = TransSubmitEvaluateAct.class.getSimpleName();
    private LinearLayout parent_ll;
    private ImageButton back_ibtn;
    private ImageView pic_iv;
    private TextView desc_tv;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView price_tv;
    private RadioGroup evaluate_type_rg;
    private RadioButton good_evaluate_rbtn;
    private RadioButton bad_evaluate_rbtn;
    private ImageView content_iv;
    private EditText content_et;
    private RecyclerView pic_rv;
    private Button submit_btn;

    // 评价标签
    private String[] buyerEvaluateItems;
    /**
     * Both label arrays are loaded in onCreate before initView runs, because initView copies
     * entries 0 to 3 of the array matching the evaluation type into the four tag buttons; that
     * array needs at least four entries or an ArrayIndexOutOfBoundsException is thrown.
     */
    private String[] salerEvaluateItems;
    // 评价类型[买家／和卖家]
    private int evaluateType;
    // 星卡数据对象
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;
    // 评价标签
    private RadioGroup radio_group;
    /**
     * The four tag buttons sit inside radio_group; the text each one shows and the text it writes
     * into content_et both come from the same index of the label array chosen by evaluateType.
     */
    private RadioButton one_rbtn;
    private RadioButton two_rbtn;
    private RadioButton three_rbtn;
    private RadioButton four_rbtn;
    // 用户信息
    private UserInfo userInfo;
    // 加载进度条
    private KProgressHUD kProgressHUD;
    // 上传图片集合
    private List<String> picList = new ArrayList<>();
    // 图片RV适配器
    private TransEvaluateUploadPicRVAdapter uploadPicRVAdapter;
    // 拍照时头像存储文件
    private File takePhotoAvatarFile;
    // 权限提示Dialog
    private AlertDialog openPermissionDialog;
    // 拍照／相册
    private CustomPopWindow popWindow;
    // 标题控件
    private TextView title_tv;
    // GlideLoadUtils
    private GlideLoadUtils glideLoadUtils;
    // 复位标签状态时屏蔽标签选择事件
    private boolean isCheckEventInterrupt = false;
    // 打分控件
    private RatingBar rating_bar;
    /**
     * Star widget whose rating is truncated to an int and sent as starLevel when the evaluation is
     * submitted.
     */
    private BaseRatingBar baseratingbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_submit_evaluate);

        // 初始化图片加载工具类
        glideLoadUtils = GlideLoadUtils.getInstance();
        // 获取用户数据
        userInfo = myApplication.getUserInfo();

        // Reuses the progress HUD held by the base activity so the submit request callbacks can
        // show and dismiss it.
        kProgressHUD = super.kProgressHUD;
        // 获取评价类型
        Intent intent = getIntent();
        // 1 means the seller rates the buyer and 2 means the buyer rates the seller; a missing
        // extra gives -1, in which case no tag labels are set and the submit endpoint stays an
        // empty string.
        evaluateType = intent.getIntExtra("type", -1);
        // 获取卖卡信息
        pcBuyOrSaleStarCardInfo = (PCBuyOrSaleStarCardInfo) intent.getSerializableExtra("data");

        // Loaded before initView because initView indexes into these arrays to label the tag
        // buttons.
        buyerEvaluateItems = getResources().getStringArray(R.array.buyer_good_evluate_items);
        salerEvaluateItems = getResources().getStringArray(R.array.saler_good_evluate_items);

        // Views must be bound before setViewData fills them and before setViewListener attaches
        // listeners, since both use the view fields directly.
        initView();
        // 设置数据
        if (pcBuyOrSaleStarCardInfo != null) {
            setViewData();
        }
        setViewListener();
    }

    /**
     * 设置视图数据
     */
    private void setViewData() {
        // Nothing is loaded when no card data was passed in the Intent.
        if (pcBuyOrSaleStarCardInfo != null) {
            glideLoadUtils.glideLoad(context, pcBuyOrSaleStarCardInfo.getPicUrl(), pic_iv);
            desc_tv.setText(pcBuyOrSaleStarCardInfo.getTitle());
            glideLoadUtils.glideLoad(context, pcBuyOrSaleStarCardInfo.getAvatarUrl(), avatar_civ);
            nick_name_tv.setText(pcBuyOrSaleStarCardInfo.getNikeName());
            // 单位分, 转成元
            double price = pcBuyOrSaleStarCardInfo.getPrice() / 100.0;
            // The price arrives in fen: for example 12345 becomes 123.45 after the division by
            // 100.0, which is then formatted and prefixed with the yuan sign.
            price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(price));
        }
    }

    private void initView() {
        parent_ll = (LinearLayout) findViewById(R.id.parent_ll);

        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);

        title_tv = (TextView) findViewById(R.id.title_tv);

        pic_iv = (ImageView) findViewById(R.id.pic_iv);
        desc_tv = (TextView) findViewById(R.id.desc_tv);

        avatar_civ = (ImageView) findViewById(R.id.avatar_civ);
        nick_name_tv = (TextView) findViewById(R.id.nick_name_tv);
        price_tv = (TextView) findViewById(R.id.price_tv);

        evaluate_type_rg = (RadioGroup) findViewById(R.id.evaluate_type_rg);
        good_evaluate_rbtn = (RadioButton) findViewById(R.id.good_evaluate_rbtn);
        bad_evaluate_rbtn = (RadioButton) findViewById(R.id.bad_evaluate_rbtn);

        content_iv = (ImageView) findViewById(R.id.content_iv);
        content_et = (EditText) findViewById(R.id.content_et);

        pic_rv = (RecyclerView) findViewById(R.id.pic_rv);

        submit_btn = (Button) findViewById(R.id.submit_btn);

        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        one_rbtn = (RadioButton) findViewById(R.id.one_rbtn);
        two_rbtn = (RadioButton) findViewById(R.id.two_rbtn);
        three_rbtn = (RadioButton) findViewById(R.id.three_rbtn);
        four_rbtn = (RadioButton) findViewById(R.id.four_rbtn);

        // 星星
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);

        baseratingbar = (BaseRatingBar) findViewById(R.id.baseratingbar);
        // 输入框填写表情问题处理
        content_et.setFilters(new InputFilter[]{new EmojiFilter()});

        // 1: 卖家评价买家, 2: 买家评价卖家
        if (evaluateType == 1) {
            // Type 1 (seller rating buyer) uses the seller label array; a type other than 1 or 2
            // leaves the buttons with their layout text.
            one_rbtn.setText(salerEvaluateItems[0]);
            two_rbtn.setText(salerEvaluateItems[1]);
            three_rbtn.setText(salerEvaluateItems[2]);
            four_rbtn.setText(salerEvaluateItems[3]);
        } else if (evaluateType == 2) {
            one_rbtn.setText(buyerEvaluateItems[0]);
            two_rbtn.setText(buyerEvaluateItems[1]);
            three_rbtn.setText(buyerEvaluateItems[2]);
            four_rbtn.setText(buyerEvaluateItems[3]);
        }

        // Vertical list of chosen pictures; the adapter is created only once and reports item
        // clicks to this activity through onItemClick.
        pic_rv.setLayoutManager(new LinearLayoutManager(context));
        pic_rv.setItemAnimator(new DefaultItemAnimator());

        if (uploadPicRVAdapter == null) {
            uploadPicRVAdapter = new TransEvaluateUploadPicRVAdapter(context);
            uploadPicRVAdapter.setItemClickListener(this);
        }

        pic_rv.setAdapter(uploadPicRVAdapter);

        title_tv.setText(getString(R.string.trans_evaluate_title));
    }

    /**
     * 设置视图监听
     */
    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        // 好评／差评选择状态监听
        evaluate_type_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only a good verdict shows the tags; INVISIBLE hides them for a bad verdict while
                // keeping their space in the layout. Any tag already chosen and its text stay in
                // content_et.
                switch (checkedId) {
                    case R.id.good_evaluate_rbtn:
                        // 好评 -- 显示标签
                        radio_group.setVisibility(View.VISIBLE);
                        break;
                    case R.id.bad_evaluate_rbtn:
                        radio_group.setVisibility(View.INVISIBLE);
                        break;
                }
                // Submit availability is recomputed because choosing a verdict can complete the
                // required input: for example, with text already typed, picking good turns the
                // button on.
                if (check(false)) {
                    submit_btn.setEnabled(true);
                } else {
                    submit_btn.setEnabled(false);
                }
            }
        });
        // 评价内容端编辑框
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the programmatic setText done when a tag is
                // picked.
                String text = s.toString();

                // Any non-empty text, typed or filled in by a tag, locks all four tags so a second
                // tag cannot overwrite the message; emptying the box is the only path that unlocks
                // them.
                if (!TextUtils.isEmpty(text)) {
                    // At 100 characters or more a limit toast appears on each further change; this
                    // code only warns and does not shorten the text.
                    if (text.length() >= 100) {
                        ToastUtils.show(context, getString(R.string.trans_evaluate_limit));
                    }
                    // 禁用标签按钮
                    one_rbtn.setEnabled(false);
                    two_rbtn.setEnabled(false);
                    three_rbtn.setEnabled(false);
                    four_rbtn.setEnabled(false);
                    // Keeps the cursor at the end of the text, which matters after a tag has
                    // replaced the whole content.
                    content_et.setSelection(text.length());
                } else {
                    // 恢复标签按钮状态
                    one_rbtn.setEnabled(true);
                    // Clearing the box also unchecks the chosen tag, so picking that same tag
                    // again fires the group listener and refills the box.
                    two_rbtn.setEnabled(true);
                    three_rbtn.setEnabled(true);
                    four_rbtn.setEnabled(true);

                    // 重置标签选择状态
                    resetEvaluateRadioBtnState();
                }

                // Submit availability follows the text, so emptying the box disables the button
                // even when a verdict is chosen.
                if (check(false)) {
                    submit_btn.setEnabled(true);
                } else {
                    submit_btn.setEnabled(false);
                }
            }
        });

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Set while resetEvaluateRadioBtnState unchecks buttons, so those programmatic
                // changes do not rewrite the text box.
                if (isCheckEventInterrupt) {
                    return;
                }
                String text = content_et.getText().toString();
                switch (checkedId) {
                    // Each case checks its own button, writes the matching label for the current
                    // evaluation type into content_et (which triggers the text watcher and locks
                    // the tags) and hides content_iv.
                    case R.id.one_rbtn:
                        one_rbtn.setChecked(true);
                        if (evaluateType == 2) {
                            content_et.setText(buyerEvaluateItems[0]);
                        } else if (evaluateType == 1) {
                            content_et.setText(salerEvaluateItems[0]);
                        }
                        content_iv.setVisibility(View.GONE);
                        content_et.setSelection(text.length());
                        break;
                    case R.id.two_rbtn:
                        two_rbtn.setChecked(true);
                        if (evaluateType == 2) {
                            content_et.setText(buyerEvaluateItems[1]);
                        } else if (evaluateType == 1) {
                            content_et.setText(salerEvaluateItems[1]);
                        }
                        content_iv.setVisibility(View.GONE);
                        content_et.setSelection(text.length());
                        break;
                    case R.id.three_rbtn:
                        three_rbtn.setChecked(true);
                        if (evaluateType == 2) {
                            content_et.setText(buyerEvaluateItems[2]);
                        } else if (evaluateType == 1) {
                            content_et.setText(salerEvaluateItems[2]);
                        }
                        content_iv.setVisibility(View.GONE);
                        content_et.setSelection(text.length());
                        break;
                    case R.id.four_rbtn:
                        four_rbtn.setChecked(true);
                        if (evaluateType == 2) {
                            content_et.setText(buyerEvaluateItems[3]);
                        } else if (evaluateType == 1) {
                            content_et.setText(salerEvaluateItems[3]);
                        }
                        content_iv.setVisibility(View.GONE);
                        content_et.setSelection(text.length());
                        break;
                }
            }
        });
    }

    /**
     * 设置标签RadioButton状态
     */
    private void resetEvaluateRadioBtnState() {
        // The flag is raised before the unchecks so the radio_group listener ignores them, then
        // lowered so real user picks are handled again.
        isCheckEventInterrupt = true;
        int childCount = radio_group.getChildCount();
        // The instanceof test skips any child that is not a RadioButton, and only buttons that are
        // currently checked are changed.
        for (int i = 0; i < childCount; i++) {
            View childAt = radio_group.getChildAt(i);
            if (childAt instanceof RadioButton) {
                RadioButton rbtn = (RadioButton) childAt;
                if (rbtn.isChecked()) {
                    rbtn.setChecked(false);
                }
            }
        }

        isCheckEventInterrupt = false;
    }

    /**
     * 检查数据
     *
     * @param isNeedToast 检查不通过时是否弹出提示
     * @return 数据是否可以提交
     */
    private boolean check(boolean isNeedToast) {
        // Two rules decide submission: a good or bad verdict must be chosen and the text box must
        // be non-empty. Tags and the star rating are not required, so a good verdict with one
        // typed character passes.
        if (!good_evaluate_rbtn.isChecked() && !bad_evaluate_rbtn.isChecked()) {
            // isNeedToast is false for the live button-state checks in the listeners and true only
            // from the submit click, so the checks made while typing never show toasts.
            if (isNeedToast) {
                ToastUtils.show(context, getString(R.string.please_select_good_or_bad_evaluate));
            }
            return false;
        }

        String editContent = content_et.getText().toString();
        if (TextUtils.isEmpty(editContent)) {
            if (isNeedToast) {
                ToastUtils.show(context, getString(R.string.please_input_evalute_content));
            }
            return false;
        }

        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Submit runs check(true) so a failing rule is explained by a toast before any request is
        // sent.
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.submit_btn:
                // 检查数据
                if (check(true)) {
                    requestSubmitEvaluate();
                }
                break;
        }
    }

    /**
     * 请求网络提交评价
     */
    private void requestSubmitEvaluate() {
        // Without card data there is no orderId to send, so the request is skipped silently; the
        // same happens when the user data or its inner user object is missing.
        if (pcBuyOrSaleStarCardInfo == null) {
            return;
        }
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userBean = userInfo.getData().getUser();

            // 评价内容
            String evaluateContent = content_et.getText().toString();
            // 评价结果 1:好评 2:差评 -1:无
            int evaluateResutl = -1;
            // Verdict code is 1 for good and 2 for bad; -1 remains only if neither is checked,
            // which check(true) rules out on the submit path.
            if (bad_evaluate_rbtn.isChecked()) {
                evaluateResutl = 2;
            }
            if (good_evaluate_rbtn.isChecked()) {
                evaluateResutl = 1;
            }
            String url = "";
            // The endpoint follows the role: type 1 posts to the seller evaluation path, type 2 to
            // the buyer evaluation path.
            if (evaluateType == 1) {
                // 卖家 提交评价
                url = "https://tcapp.example/api/sellorder/evaluOrder-seller";
            } else if (evaluateType == 2) {
                // 提交评价 --买家
                url = "https://tcapp.example/api/sellorder/evaluOrder";
            }

            // Fractional ratings are truncated, for example 3.5 stars is sent as 3.
            int starLevel = (int) baseratingbar.getRating();
            // The request is tagged with this activity so OkGo can cancel it by tag; the
            // parameters identify the user, its session token and the order, followed by the
            // message, verdict code and star level.
            OkGo.<String>post(url).tag(this)
                    .params("userId", userBean.getId())
                    .params("token", userBean.getSysToken())
                    .params("orderId", pcBuyOrSaleStarCardInfo.getId())
                    .params("message", evaluateContent)
                    .params("evaluType", evaluateResutl)
                    .params("starLevel", starLevel)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            // The HUD opens when the request starts and is closed in onFinish,
                            // which runs after success or error.
                            kProgressHUD.setLabel(getString(R.string.dialog_submiting));
                            kProgressHUD.show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                String body = response.body();
                                // The body is parsed as a JSON object with code and msg fields; a
                                // missing field or a non-JSON body throws, and the exception is
                                // only logged, leaving the screen open.
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.getString("code");
                                String msg = jsonObject.getString("msg");

                                // Code "1" means accepted: the server message is toasted,
                                // RESULT_OK is set for the caller and the screen closes; any other
                                // code keeps the screen open and shows the message.
                                if ("1".equals(code)) {
                                    // 提交成功
                                    ToastUtils.show(context, msg);
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    // 提交失败
                                    ToastUtils.show(context, msg);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Errors add nothing beyond the base callback; the HUD still closes in
                            // onFinish.
                            super.onError(response);

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            kProgressHUD.dismiss();
                        }
                    });
        }
    }

    /**
     * 删除选择图片点击回调
     *
     * @param position 被删除图片的位置
     */
    @Override
    public void onDeletePic(int position) {
        // position indexes picList directly, so adapter positions must match the list order; the
        // updated list is then handed back to the adapter to redraw.
        picList.remove(position);
        if (uploadPicRVAdapter != null) {
            uploadPicRVAdapter.replaceAll(picList);
        }
    }

    /**
     * Any item click opens the camera or gallery chooser; the position is not used.
     */
    @Override
    public void onItemClick(int position) {
        // 添加图片点击回调

        // 弹出选择从相册还中拍照获取图片的框
        showChoicePicWayDialog();
    }

    /**
     * 弹出选择从相册还中拍照获取图片的框(底部)
     */
    private void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        //利用layoutInflater获得View
        View popView = View.inflate(context, R.layout.take_photo_layout, null);
        // The listeners are attached before popWindow is built; they read the popWindow field only
        // when clicked, by which time it refers to the window created below.
        handleLogic(popView);

        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();

        // Anchored to the root layout and pinned to the bottom edge with no offset, at full width
        // and wrapped height.
        popWindow.showAtLocation(parent_ll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 逻辑处理
     *
     * @param popView 拍照／相册弹窗视图
     */
    private void handleLogic(View popView) {
        KeyboardUtils.hideSoftInput(this);

        View.OnClickListener listener = new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                // Every choice, including cancel, closes the popup first.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (view.getId()) {
                    case R.id.take_photo_tv:
                        // The camera path goes through the generated dispatcher so CAMERA and
                        // WRITE_EXTERNAL_STORAGE are checked first, and tackPhoto runs only once
                        // both are granted; the gallery path has no such check here.
                        TransSubmitEvaluateActPermissionsDispatcher.tackPhotoWithPermissionCheck(TransSubmitEvaluateAct.this);
                        break;
                    case R.id.galley_tv:
                        galley();
                        break;
                    case R.id.cancel_tv:
                        break;
                }
            }
        };
        popView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        popView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        popView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }


    // 从相册获取图片
    private void galley() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 开启一个带有返回值的Activity，请求码为103
        startActivityForResult(intent, 103);

    }

    // 拍照获取图片
    @NeedsPermission({ //需要开启权限
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE//sd卡权限
    })
    public void tackPhoto() {
        // 选择拍照获取图片
        try {
            // 头像图片存储目录
            String avatarPrivateDirPath = FileConstants.getAvatarPrivateDirPath(context);

            // 检查存储目录是否存在
            File file = new File(avatarPrivateDirPath);
            // The private avatar directory is created on first use; the result of mkdirs is only
            // logged.
            if (!file.exists()) {
                boolean rst = file.mkdirs();
                Log.e("--头像图片存储路径", rst + "");
            }

            // The file name is the current time in milliseconds plus .png, so a millis value of
            // 5000 would give 5000.png.
            long currentTimeMillis = System.currentTimeMillis();
            // 创建照片文件
            takePhotoAvatarFile = new File(file, currentTimeMillis + ".png");
            // 如果照片文件存在，则删除
            if (takePhotoAvatarFile.exists()) {
                // Any leftover file with the same name is removed and a fresh empty file is
                // created, so a non-zero length after the camera returns can only come from the
                // new photo.
                takePhotoAvatarFile.delete();
            }
            // 创建文件
            takePhotoAvatarFile.createNewFile();

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 对N版本进行处理
                Uri uriForFile = FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider", takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                // 非N版本处理
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoAvatarFile));
            }
            // The result comes back to onActivityResult with request code 102.
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            // Any failure while creating the file or starting the camera is only logged, so
            // nothing visible happens.
            Log.e(TAG, e.getMessage());
        }
    }

    @OnShowRationale({
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE//sd卡权限
    })//提示权限弹窗
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Shown when the system reports that a rationale is due; OK resumes the pending permission
        // request and Cancel abandons it.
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
                .create()
                .show();
    }

    /**
     * 拒绝授权权限回调
     */
    @OnPermissionDenied({
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE//sd卡权限
    })//权限被拒绝
    public void showPermissionSettingDialog() {
        String content = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        // When the permissions are refused, this dialog offers to open the app's system settings
        // page, where the user can grant camera and storage access by hand.
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(content)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // 进入APP权限设置界面
                        try {
                            // The package Uri built from getPackageName targets this app's details
                            // page; if that page cannot be started, the error is only logged.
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
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create();

        openPermissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which decides whether tackPhoto or the
        // denial dialog runs; without this call the camera flow would not continue after the
        // system prompt.
        TransSubmitEvaluateActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 is the camera capture started in tackPhoto, and 103 is the gallery pick started in
        // galley.
        switch (requestCode) {
            case 102: {
                // 拍照获取图片
                if (takePhotoAvatarFile != null && takePhotoAvatarFile.exists() && (takePhotoAvatarFile.length() >= 1)) {
                    String absolutePath = takePhotoAvatarFile.getAbsolutePath();
                    // The absolute path is appended and the whole list is passed to the adapter
                    // again.
                    picList.add(absolutePath);
                    if (uploadPicRVAdapter != null) {
                        uploadPicRVAdapter.replaceAll(picList);
                    }
                } else {
                    ToastUtils.updateToast(getString(R.string.get_pic_failure), Toast.LENGTH_LONG);
                }
                break;
            }
            case 103: {
                // 从相册获取图片
                if (requestCode == 103 && resultCode == RESULT_OK) {
                    Uri uri_from_galley = data.getData();   // 原图Uri
                    // The picked content Uri is resolved to a file path by reading the MediaStore
                    // DATA column from the first row of the query.
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(
                            uri_from_galley, proj, null, null, null);
                    cursor.moveToFirst();
                    String image_path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    // The path is kept only if it is non-empty and the file exists on disk;
                    // otherwise a short failure toast is shown.
                    if (!TextUtils.isEmpty(image_path) && new File(image_path).exists()) {
                        picList.add(image_path);
                        if (uploadPicRVAdapter != null) {
                            uploadPicRVAdapter.replaceAll(picList);
                        }
                    } else {
                        ToastUtils.updateToast(getString(R.string.get_pic_failure), Toast.LENGTH_SHORT);
                    }
                }
                break;
            }
        }
    }
}
