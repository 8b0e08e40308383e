/*
 * Screen for composing a two-sided picture vote: the user enters a question and a description,
 * attaches one image and one answer for a blue side and an orange side, picks an end time and a
 * category, can pick a topic, and then submits everything as a multipart POST. On creation it
 * inflates the view binding, loads the category list from the server into a horizontal chip list,
 * wires the listeners and registers on EventBus so the topic dialog can report the chosen topic
 * back. Image picking first records which side is being edited in blueOrOrangePicEnums; the picker
 * result then comes back through onActivityResult or onSelectFinish into handleSelectedPic, which
 * stores the path for that side and shows its preview. Publishing runs check() and then
 * requestPublishPK(); when the server answers code 1 the screen posts NShowCardEventMsg(3), sets
 * RESULT_OK and finishes. allCardTypeList and allBallTypeNameList are kept in the same order, so
 * one adapter position indexes both.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.NCardCirclePublishEventMsg;
import com.peldero.cyzsportscard.EventBusMsg.NShowCardEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNCcpublishPicTextPkactivityBinding;
import com.peldero.cyzsportscard.module.model.NVoteMsgBean;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NHotTopicListDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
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

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class NCCPublishPicTextPKActivity extends BaseActivity implements IBridgePictureBehavior {
    private static final String TAG = "NCCPublishPKActivity";
    private TextView topic_tv;
    private CustomPopWindow popWindow;
    private ActivityNCcpublishPicTextPkactivityBinding binding;
    /**
     * Used only to work out the remaining-character counter shown for the question field; nothing
     * here truncates or blocks longer input.
     */
    private final int MAX_TITLE_LENGTH = 100;
    /**
     * Same role as MAX_TITLE_LENGTH, but for the description counter.
     */
    private final int MAX_DESC_LENGTH = 500;
    /**
     * Category display names, in the same order as allCardTypeList. This list instance is handed
     * to the adapter in initView and is refilled after the category request succeeds.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    /**
     * Full category records from the server. requestPublishPK reads the id at the adapter's
     * selected position, so this list must stay index-aligned with allBallTypeNameList.
     */
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;
    /*话题id*/
    private int topicId = -1;
    /*话题名称*/
    private String topicName = "";
    /**
     * An empty string means no blue image is attached. check() rejects an empty path and also a
     * path whose file no longer exists.
     */
    private String bluePicPath = "";//蓝色图片路径
    private String orangePicPath = "";//橙色图片路径
    private final int MAX_SELECT_PIC_SIZE = 1;
    /**
     * Marks which side the next picked image or delete click applies to.
     */
    private enum BlueOrOrangePicEnums {
        BLUE_PIC, ORANGE_PIC
    }

    /**
     * Set by the click handlers before the picker opens or a delete runs. handleSelectedPic and
     * showOrHidePicView read it, so while it is null neither side is updated.
     */
    private BlueOrOrangePicEnums blueOrOrangePicEnums;
    /**
     * Loaded from R.array.pic_keys in onCreate. generalVoteMsg uses entries 0 and 1 as the blue
     * and orange option keys, so the array needs at least two entries.
     */
    private String[] picKeys;
    /*选择类型*/
    private RecyclerView card_type_rv;
    /*选择话题*/
    private RelativeLayout selecte_topic_rl;

    private GlideLoadUtils glideLoadUtils;

    /**
     * Result bridge for the picture selector's fragment. It forwards to onActivityResult with
     * request code 909, so the result takes the same branch as a camera result and passes the
     * fragment's result code and data along unchanged.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (null != result) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    /**
     * Topic dialog results arrive here. Operate type 1 stores the topic id and name, type 2 resets
     * them to -1 and "", and any other type is ignored. It runs on the main thread, so it can
     * write topic_tv directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDataEventBus(NCardCirclePublishEventMsg eventMsg) {
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {
                topicId = eventMsg.getId();
                // This local shadows the field of the same name; the next line copies it into the
                // field.
                String topicName = eventMsg.getTopicName();
                this.topicName = topicName;
                if (topic_tv != null) {
                    topic_tv.setText(topicName);
                }
            } else if (operateType == 2) {//点击删除话题按钮
                topicId = -1;
                topicName = "";
                if (topic_tv != null) {
                    topic_tv.setText("");
                }
            }
        }
    }

    /**
     * The order matters here. initView must create the binding and the adapter before
     * getShowCardTypeList, because that request's success callback calls replaceData on the
     * adapter. setViewListener also needs both to exist, since it attaches the item click listener
     * only when the adapter is non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideLoadUtils = GlideLoadUtils.getInstance();
        picKeys = getResources().getStringArray(R.array.pic_keys);
        initView();
        getShowCardTypeList(true);
        setViewListener();
        EventBus.getDefault().register(this);
    }

    /**
     * A single click listener switches on the view id for every button. Text watchers keep the two
     * remaining-character counters up to date.
     */
    private void setViewListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_ibtn:
                        finish();
                        break;
                    case R.id.end_time_ll:
                        showTimePicker();
                        break;
                    case R.id.selecte_topic_rl:
                        // The dialog returns no value here; its choice comes back as an
                        // NCardCirclePublishEventMsg handled by onReceiveDataEventBus.
                        NHotTopicListDialogFragment topicListDialogFragment = new NHotTopicListDialogFragment();
                        topicListDialogFragment.show(getSupportFragmentManager(), "hot_topic");
                        break;
                    case R.id.confirm_publish_btn:
                        if (check()) {
                            requestPublishPK();
                        }
                        break;
                    case R.id.add_blue_pic_ibtn://添加蓝色照片
                        // The side is recorded before the permission check and the picker run,
                        // because the result arrives later in handleSelectedPic and needs to know
                        // which path to fill.
                        blueOrOrangePicEnums = BlueOrOrangePicEnums.BLUE_PIC;
                        // The picture-source popup is opened through the dispatcher, not by
                        // calling showChoicePicWayDialog directly.
                        NCCPublishPicTextPKActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCPublishPicTextPKActivity.this);
                        break;
                    case R.id.add_orange_pic_ibtn://添加橙色照片
                        blueOrOrangePicEnums = BlueOrOrangePicEnums.ORANGE_PIC;
                        NCCPublishPicTextPKActivityPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCPublishPicTextPKActivity.this);
                        break;
                    case R.id.blue_del_pic_iv://点击删除蓝色照片
                        // The enum is set on delete too, so that showOrHidePicView(false) hides
                        // the preview for the side that was tapped.
                        blueOrOrangePicEnums = BlueOrOrangePicEnums.BLUE_PIC;
                        bluePicPath = "";
                        showOrHidePicView(false);
                        break;
                    case R.id.orange_del_pic_iv://点击删除橙色照片
                        blueOrOrangePicEnums = BlueOrOrangePicEnums.ORANGE_PIC;
                        orangePicPath = "";
                        showOrHidePicView(false);
                        break;
                }
            }
        };
        binding.backIbtn.setOnClickListener(onClickListener);
        binding.endTimeLl.setOnClickListener(onClickListener);
        selecte_topic_rl.setOnClickListener(onClickListener);
        binding.confirmPublishBtn.setOnClickListener(onClickListener);
        binding.addBluePicIbtn.setOnClickListener(onClickListener);
        binding.addOrangePicIbtn.setOnClickListener(onClickListener);
        binding.blueDelPicIv.setOnClickListener(onClickListener);
        binding.orangeDelPicIv.setOnClickListener(onClickListener);
        binding.descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // The remaining count is the maximum minus the current length. For example,
                    // 120 characters gives 500 - 120 = "380", and a cleared field shows "500".
                    int currLength = MAX_DESC_LENGTH - content.length();
                    binding.descCountTv.setText(currLength + "");
                } else {
                    binding.descCountTv.setText(MAX_DESC_LENGTH + "");
                }
            }
        });
        binding.questionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Same counter logic as for the description. A 30-character question shows 100
                    // - 30 = "70".
                    int currLength = MAX_TITLE_LENGTH - content.length();
                    binding.questionCountTv.setText(currLength + "");
                } else {
                    binding.questionCountTv.setText(MAX_TITLE_LENGTH + "");
                }
            }
        });
        // initView has already run at this point, so the adapter exists. Only an unchecked
        // position is passed to check(), so tapping the current choice leaves it selected.
        if (tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        //选中
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }
    }

    private void initView() {
        // The binding inflates the whole layout. The recycler, topic row and topic text are then
        // looked up by id on its root view.
        binding = ActivityNCcpublishPicTextPkactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LinearLayout root = binding.getRoot();
        card_type_rv = root.findViewById(R.id.card_type_rv);
        selecte_topic_rl = root.findViewById(R.id.selecte_topic_rl);
        topic_tv = root.findViewById(R.id.topic_tv);

        // Horizontal chips, spaced by a 12px dimension horizontally and 0 vertically.
        card_type_rv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12),
                0));
        // The adapter is created once and bound to allBallTypeNameList, which is still empty here.
        // It starts with nothing checked, so the user has to tap a category.
        if (null == tradeSelecLableTypeRvAdapter) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context,
                    R.layout.n_item_trade_lable_type_layout, allBallTypeNameList);
            //全部取消选择
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);
    }

    private TimePickerView pvTime;

    private void showTimePicker() {
        // All three calendars start at the current time. The picker opens on now and allows dates
        // from now up to the same moment one year later.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The upper bound is one year ahead. For example, if the year field is 2030, the picker
        // range ends in 2031.
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picker allows earlier hours of today, so the callback rejects any time not
                // strictly after the current time. It shows a toast and leaves dateTv unchanged.
                if (date.getTime() > System.currentTimeMillis()) {
                    // The formatted text in dateTv is exactly what requestPublishPK sends as
                    // endDate; check() only tests that it is non-empty.
                    String startDateStr = DateUtils.formatMillsToDate(date.getTime());
                    binding.dateTv.setText(startDateStr);
                } else {
                    ToastUtils.showForLong(context, "截止日期不得低于当前时间！");
                }
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.clear_time))
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否弹出对话框风格
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.dateTv.setText("");
                    }
                })
                .build();
        // The dialog is restyled: its content container becomes full width and is pinned to the
        // bottom, with a slide animation and a light dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();
    }

    /**
     * 生成投票选项的json
     */
    private String generalVoteMsg() {
        // Builds a JSON array of exactly two NVoteMsgBean entries, blue first and orange second,
        // each pairing a picKeys entry with that side's answer text. The field names come from
        // Gson's mapping of NVoteMsgBean.
        String blueAnswer = binding.blueAnswerEt.getText().toString();
        String orangeAnswer = binding.orangeAnswerEt.getText().toString();
        List<NVoteMsgBean> voteMsgBeanList = new ArrayList<>();
        NVoteMsgBean blueMsgBean = new NVoteMsgBean(picKeys[0], blueAnswer);
        NVoteMsgBean orangeMsgBean = new NVoteMsgBean(picKeys[1], orangeAnswer);
        voteMsgBeanList.add(blueMsgBean);//蓝色
        voteMsgBeanList.add(orangeMsgBean);//橙色
        Gson gson = GsonUtils.getInstance();
        return gson.toJson(voteMsgBeanList);
    }

    /**
     * Expects check() to have passed first. In particular, the category lookup indexes
     * allCardTypeList with the adapter's selected position, which check() requires to be
     * non-negative.
     */
    private void requestPublishPK() {
        String desc = binding.descEt.getText().toString();
        String question = binding.questionEt.getText().toString();
        String endTime = binding.dateTv.getText().toString();
        int cateId = allCardTypeList.get(tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn()).getId();


        // The question text is sent as title and the description as content. cardType 4 and
        // voteType 3 are fixed, voteQuestion is always empty, and tagId is -1 when no topic is
        // chosen.
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/circle/post-vote")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", question)
                .params("content", desc)
                .params("voteQuestion", "")//目前传空字符串
                .params("cardType", 4)
                .params("voteType", 3)
                .params("voteMsgs", generalVoteMsg())
                .params("endDate", endTime)
                .params("cateId", cateId)
                .params("tagId", topicId);
        // The blue image goes in the "one" file part. Only an extension of exactly "png" is sent
        // as one.png with image/png; any other extension, such as jpeg or webp, is sent as one.jpg
        // with image/jpeg.
        if (!TextUtils.isEmpty(bluePicPath)) {
            File file = new File(bluePicPath);
            if ("png".equals(FileUtils.getFileExt(bluePicPath))) {
                postRequest.params("one", file, "one.png", MediaType.parse("image/png"));
            } else {
                postRequest.params("one", file, "one.jpg", MediaType.parse("image/jpeg"));
            }
        }
        // The orange image uses the "two" part, with the same extension rule as the blue image.
        if (!TextUtils.isEmpty(orangePicPath)) {
            File file = new File(orangePicPath);
            if ("png".equals(FileUtils.getFileExt(orangePicPath))) {
                postRequest.params("two", file, "two.png", MediaType.parse("image/png"));
            } else {
                postRequest.params("two", file, "two.jpg", MediaType.parse("image/jpeg"));
            }
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The shared progress HUD is shown only if it is not already visible; onFinish
                // dismisses it.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    jsonObject.getString("code");
                    // Only code 1 counts as success. Any other code leaves the screen open with no
                    // message shown.
                    if (code == 1) {
                        EventBus.getDefault().post(new NShowCardEventMsg(3));
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // A malformed response body is only logged; the user sees no feedback.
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
                kProgressHUD.dismiss();

            }
        });
    }

    /**
     * 获取类目配置列表
     */
    private void getShowCardTypeList(boolean isShowDialog) {
        // A category request runs on every creation. Its result fills the chip list that check()
        // and requestPublishPK rely on.
        OkGo.<String>post("https://app.example/api/circle/show-category")
                .tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isShowDialog decides whether the HUD appears; onFinish dismisses it
                        // either way.
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        List<ShowCardTypeInfo> cardTypeInfoList = parseSCTypeJson(body);
                        // When the list is empty or parsing failed, the existing lists and chips
                        // are kept as they were.
                        if (cardTypeInfoList != null && cardTypeInfoList.size() > 0) {
                            allCardTypeList.clear();
                            allCardTypeList.addAll(cardTypeInfoList);
                            List<String> ballTypeNames = convertBallTypeBeanToBallTypeNames();

                            if (ballTypeNames != null) {
                                allBallTypeNameList.clear();
                                allBallTypeNameList.addAll(ballTypeNames);
                            }
                            // This passes the same list instance that the adapter was built with,
                            // after its contents have been replaced.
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
     * Never returns null. A code other than "1" gives an empty list, and getString also turns a
     * numeric code 1 into "1". If a JSONException occurs partway through the loop, the items
     * parsed before it are kept and returned.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String jsonStr) {
        List<ShowCardTypeInfo> typeInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tempJsonStr = jsonArray.getJSONObject(i).toString();
                    ShowCardTypeInfo ballTypeBean = gson.fromJson(tempJsonStr, ShowCardTypeInfo.class);
                    typeInfoList.add(ballTypeBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return typeInfoList;
    }

    /**
     * Produces display names index-for-index with allCardTypeList; for example, a record at index
     * 2 gives the name at index 2.
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> typeNameList = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            typeNameList.add(allCardTypeList.get(i).getCateName());
        }
        return typeNameList;
    }

    /**
     * Checks run in a fixed order: question, description, blue image and its answer, orange image
     * and its answer, end time, then category. The first failure shows its toast and returns
     * false. A side's answer text is checked only after its image file is found on disk.
     */
    private boolean check() {
        String question = binding.questionEt.getText().toString();
        String desc = binding.descEt.getText().toString();
        if (TextUtils.isEmpty(question)) {
            ToastUtils.show(context, getString(R.string.n_please_input_vote_question));
            return false;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.show(context, getString(R.string.n_please_input_content));
            return false;
        }
        if (TextUtils.isEmpty(bluePicPath)) {
            ToastUtils.show(context, getString(R.string.please_upload_blue_pic));
            return false;
        } else {
            File file = new File(bluePicPath);
            if (!file.exists()) {
                ToastUtils.show(context, getString(R.string.please_upload_blue_pic));
                return false;
            } else {
                String blueText = binding.blueAnswerEt.getText().toString();
                if (TextUtils.isEmpty(blueText)) {
                    ToastUtils.show(context, getString(R.string.n_blue_answer_desc));
                    return false;
                }
            }
        }
        if (TextUtils.isEmpty(orangePicPath)) {
            ToastUtils.show(context, getString(R.string.please_upload_orange_pic));
            return false;
        } else {
            File file = new File(orangePicPath);
            if (!file.exists()) {
                ToastUtils.show(context, getString(R.string.please_upload_orange_pic));
                return false;
            } else {
                String orangeText = binding.orangeAnswerEt.getText().toString();
                if (TextUtils.isEmpty(orangeText)) {
                    ToastUtils.show(context, getString(R.string.n_orange_answer_desc));
                    return false;
                }
            }
        }
        String selectedDate = binding.dateTv.getText().toString();
        if (TextUtils.isEmpty(selectedDate)) {
            ToastUtils.show(context, getString(R.string.n_please_selecte_end_time));
            return false;
        }
        // A negative selected position means no category chip has been checked.
        if (tradeSelecLableTypeRvAdapter != null) {
            int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            if (currSelectedPositionn < 0) {
                ToastUtils.show(context, getString(R.string.n_please_choice_ball_type));
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the soft keyboard, removes the tc_album_ll row from the popup, wires the remaining
     * buttons and shows the popup full width at the bottom of parentLl. Within this class it is
     * reached only through the dispatcher call in the image-button handlers.
     */
    public void showChoicePicWayDialog() {
        KeyboardUtils.hideSoftInput(this);
        View popView = View.inflate(context, R.layout.take_photo_layout, null);
        popView.findViewById(R.id.tc_album_ll).setVisibility(View.GONE);
        handleLogic(popView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(popView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(binding.parentLl, Gravity.BOTTOM, 0, 0);
    }

    //处理逻辑
    private void handleLogic(View view) {
        // Every button first dismisses the popup. cancel_tv has no case in the switch, so tapping
        // it only closes the popup.
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener onClickListener = new View.OnClickListener() {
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
                        gallery(1);
                        break;
                }
            }
        };
        TextView take_photo_tv = view.findViewById(R.id.take_photo_tv);
        take_photo_tv.setOnClickListener(onClickListener);
        TextView galley_tv = view.findViewById(R.id.galley_tv);
        galley_tv.setOnClickListener(onClickListener);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(onClickListener);
    }

    /*拍照*/
    private void takePhoto2() {
        // The camera result uses request code 909, which onActivityResult handles the same way as
        // a result forwarded by onSelectFinish.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    private void gallery(int count) {
        ArrayList<LocalMedia> choiceList = new ArrayList<>();
        // Opens the gallery with request code 188, a maximum of count items (1 here), and no
        // preselected media.
        PictureSelectUtils.galley(this, 188, count, choiceList);
    }

    /**
     * The gallery branch (188) acts only on RESULT_OK, while the 909 branch does not check the
     * result code. Both branches use just the first selected item, which matches the
     * single-image-per-side layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (final LocalMedia media : selectList) {
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath() + "; compressed--> " + media.isCompressed());
                    }
                }
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia choicePic = selectList.get(0);
                    handleSelectedPic(choicePic);
                }
            }
        } else if (requestCode == 909) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (LocalMedia media : selectList) {
                if (myApplication.isDebug()) {
                    Log.i("图片-----》", media.getPath());
                }
            }
            if (selectList != null && selectList.size() > 0) {
                LocalMedia choicePic = selectList.get(0);
                handleSelectedPic(choicePic);
            }
        }
    }

    /**
     * Prefers the compressed path, but only when the media is marked compressed and that path is
     * non-empty; otherwise it uses the real path. For example, compressed=true with an empty
     * compress path still falls back to the real path. The path is then stored for the side named
     * by blueOrOrangePicEnums.
     */
    private void handleSelectedPic(LocalMedia picLocalMedia) {
        String compressPath = picLocalMedia.getCompressPath();
        boolean compressed = picLocalMedia.isCompressed();//是否压缩过
        if (compressed && !TextUtils.isEmpty(compressPath)) {
            if (blueOrOrangePicEnums == BlueOrOrangePicEnums.BLUE_PIC) {
                bluePicPath = compressPath;
            } else if (blueOrOrangePicEnums == BlueOrOrangePicEnums.ORANGE_PIC) {
                orangePicPath = compressPath;
            }
        } else {
            if (blueOrOrangePicEnums == BlueOrOrangePicEnums.BLUE_PIC) {
                bluePicPath = picLocalMedia.getRealPath();
            } else if (blueOrOrangePicEnums == BlueOrOrangePicEnums.ORANGE_PIC) {
                orangePicPath = picLocalMedia.getRealPath();
            }
        }
        // The preview loads from the path just stored, so the image shown and the file later
        // uploaded are the same.
        if (blueOrOrangePicEnums == BlueOrOrangePicEnums.BLUE_PIC) {
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(this, bluePicPath, binding.bluePicIv);
            }
        } else if (blueOrOrangePicEnums == BlueOrOrangePicEnums.ORANGE_PIC) {
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(this, orangePicPath, binding.orangePicIv);
            }
        }
        showOrHidePicView(true);
    }

    /**
     * Toggles the preview and delete icon against the add button for the current side only.
     * Showing a preview hides the add button, and hiding it brings the add button back.
     */
    private void showOrHidePicView(boolean isShow) {
        if (blueOrOrangePicEnums == BlueOrOrangePicEnums.BLUE_PIC) {
            if (isShow) {
                binding.blueDelPicIv.setVisibility(View.VISIBLE);
                binding.bluePicIv.setVisibility(View.VISIBLE);
                binding.addBluePicIbtn.setVisibility(View.GONE);
            } else {
                binding.blueDelPicIv.setVisibility(View.GONE);
                binding.bluePicIv.setVisibility(View.GONE);
                binding.addBluePicIbtn.setVisibility(View.VISIBLE);
            }
        } else if (blueOrOrangePicEnums == BlueOrOrangePicEnums.ORANGE_PIC) {
            if (isShow) {
                binding.orangeDelPicIv.setVisibility(View.VISIBLE);
                binding.orangePicIv.setVisibility(View.VISIBLE);
                binding.addOrangePicIbtn.setVisibility(View.GONE);
            } else {
                binding.orangeDelPicIv.setVisibility(View.GONE);
                binding.orangePicIv.setVisibility(View.GONE);
                binding.addOrangePicIbtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private AlertDialog openPermissionDialog;

    /**
     * Asks the user again after an earlier denial. OK calls proceed() to request the permissions
     * once more, and cancel calls cancel() to drop the request. Nothing in this class calls it
     * directly.
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        //表示在用户拒绝后,再次弹出权限请求对话框时调用
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //app内再次弹出权限申请对话框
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

    //权限拒绝后的提示
    public void showPermissionSettingDialog() {
        // Shown when the permissions cannot be requested in the app any more. OK opens this app's
        // system details settings page, built from its package name, and any failure to start that
        // page is only logged.
        String showTipMsg = getString(R.string.app_name) +
                getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(showTipMsg)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //打开设置界面
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            //下面这种方法可以调转至当前手机上APP的设置界面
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

    /**
     * The result is passed on to NCCPublishPicTextPKActivityPermissionsDispatcher, which completes
     * the pending showChoicePicWayDialogWithPermissionCheck call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求分发给生成的类
        NCCPublishPicTextPKActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity, which includes an in-flight publish request,
        // before the screen goes away.
        OkGo.getInstance().cancelTag(this);
        // The isRegistered guard keeps unregister from running on a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
