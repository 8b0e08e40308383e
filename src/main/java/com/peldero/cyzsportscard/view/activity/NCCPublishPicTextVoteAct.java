/*
 * Screen for composing a picture-and-text vote post: the user enters a question and a description,
 * builds a list of vote options that each need text and a picture, and picks an end time, a
 * category label and an optional topic. onCreate inflates the binding, sets up a horizontal label
 * list filled by a category request and a vertical option list whose adapter calls back into this
 * activity through IPublishMultiPicTextVoteListener, then wires clicks and registers on EventBus.
 * A picture is added by storing the tapped option index in currPosition, passing a permission
 * check, and choosing camera (request 909) or gallery (request 188); the result comes back through
 * onActivityResult into handleSelectedPic, which writes the path into that option. Publishing runs
 * check() first, then posts a multipart form whose option JSON and file parts share picKeys by
 * option index. onDestroy cancels requests tagged with the activity and unregisters from the bus.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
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
import com.peldero.cyzsportscard.adapter.NCCPublishMultiPicTextRvAdpter;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNPublishMultiPicTextVoteBinding;
import com.peldero.cyzsportscard.listener.IPublishMultiPicTextVoteListener;
import com.peldero.cyzsportscard.module.model.NPublishMultiPicTextInfo;
import com.peldero.cyzsportscard.module.model.NVoteMsgBean;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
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

/**
 * 描述：N秀片图文投票发布
 */
public class NCCPublishPicTextVoteAct extends BaseActivity implements IPublishMultiPicTextVoteListener, IBridgePictureBehavior {

    /**
     * Log tag for the publish-response parse error and the settings-intent failure.
     */
    private static final String TAG = "NCCPublishPicText";

    /**
     * Set in initView; setViewListener and every later step reach views through it, so initView
     * must run first.
     */
    private ActivityNPublishMultiPicTextVoteBinding binding;
    private CustomPopWindow popWindow;
    /**
     * Owns the vote option list; validation, upload and option JSON all read getAllVoteOptionList,
     * and picture changes edit its items in place and then call notifyDataSetChanged.
     */
    private NCCPublishMultiPicTextRvAdpter nccPublishVoteRvAdatper;
    /**
     * Its selected position is used directly as an index into allCardTypeList to get cateId, so
     * the label names must stay in the same order as allCardTypeList.
     */
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;

    /**
     * Looked up with findViewById on the binding root rather than through binding fields.
     */
    private RecyclerView card_type_rv;
    private RelativeLayout selecte_topic_rl;
    private TextView topic_tv;

    /**
     * Only assigned when the permission settings dialog is shown.
     */
    private AlertDialog openPermissionDialog;//权限缺失提示
    /**
     * Rebuilt on every showTimePicker call; the picked value lives only in dateTv.
     */
    private TimePickerView pvTime;//时间 选择器

    private final int MAX_TITLE_LENGTH = 100;
    /**
     * The counter under the description shows what is left: 120 typed characters show 500 - 120 =
     * 380.
     */
    private final int MAX_DESC_LENGTH = 500;

    /**
     * Label texts shown in card_type_rv, rebuilt from allCardTypeList in the same order so index i
     * names card type i.
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();

    /**
     * -1 means no topic; it is sent as tagId unchanged, so -1 goes to the server when none was
     * chosen.
     */
    private int topicId = -1;
    private String topicName = "";
    /**
     * Index of the option whose picture is being added or removed; set before the picker opens
     * because the picker result carries no position, and stays -1 until the first tap.
     */
    private int currPosition = -1;//当前点击的是哪个图片选择器
    /**
     * Loaded from resources in onCreate; entry i is both the upload part name and the NVoteMsgBean
     * key for option i.
     */
    private String[] picKeys;//图片上传名称
    private final int MAX_SELECT_PIC_SIZE = 1;

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Results from the picture library's bridge are fed into onActivityResult as request 909,
        // so they take the camera branch, which reads the list without looking at the result code.
        if (result != null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }

    }

    /**
     * 发布-话题页面返回的事件
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDataEventBus(NCardCirclePublishEventMsg msg) {
        // Topic dialog result: operateType 1 stores the chosen id and name, 2 clears them back to
        // -1 and empty, and any other value is ignored.
        if (msg != null) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {//手动选择
                topicId = msg.getId();
                topicName = msg.getTopicName();
                if (topic_tv != null) {
                    topic_tv.setText(topicName);
                }
            } else if (operateType == 2) {//手动删除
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
        super.onCreate(savedInstanceState);
        // picKeys is loaded before anything can index it, and initView must come before
        // setViewListener, which dereferences binding, selecte_topic_rl and the label adapter.
        picKeys = getResources().getStringArray(R.array.pic_keys);
        initView();
        // Runs asynchronously with the progress HUD; the label list stays empty until the response
        // arrives.
        getShowCardTypeList(true);
        setViewListener();
        //注册 eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the back button, topic row, end-time row and publish button to one click handler, the
     * description counter, the add-option guard and label selection.
     */
    private void setViewListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_ibtn:
                        finish();
                        break;
                    case R.id.selecte_topic_rl://选择话题
                        NHotTopicListDialogFragment topicListDialogFragment = new NHotTopicListDialogFragment();
                        topicListDialogFragment.show(getSupportFragmentManager(), "hot_topic");
                        break;
                    case R.id.end_time_ll://选择日期
                        showTimePicker();
                        break;
                    case R.id.confirm_publish_btn:
                        // check() shows its own toast for the first failing field, so a false
                        // result just does nothing here.
                        if (check()) {
                            requestPublishVote();
                        }
                        break;
                }
            }
        };
        binding.backIbtn.setOnClickListener(clickListener);
        binding.endTimeLl.setOnClickListener(clickListener);
        selecte_topic_rl.setOnClickListener(clickListener);
        binding.confirmPublishBtn.setOnClickListener(clickListener);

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
                    // Counts down from MAX_DESC_LENGTH by the current length; an empty field
                    // resets the counter to the full 500.
                    int currCount = MAX_DESC_LENGTH - content.length();
                    binding.descCountTv.setText(currCount + "");
                } else {
                    binding.descCountTv.setText(MAX_DESC_LENGTH + "");
                }

            }
        });

        //添加投票选项
        binding.addVoteOpstionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new option row is added only when every existing option has both text and a
                // picture; with two options where the second lacks a picture, votePicEmptySize is
                // 1, so a toast is shown and no row is added.
                if (nccPublishVoteRvAdatper != null) {
                    //添加之前进行判断，是否数据是否完整
                    List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
                    int voteTextEmptySize = 0;
                    for (int i = 0; i < allVoteOptionList.size(); i++) {
                        String optionText = allVoteOptionList.get(i).getOptionText();//选项内容
                        if (TextUtils.isEmpty(optionText)) {
                            voteTextEmptySize++;
                        }
                    }
                    //判断图片是否为空
                    int votePicEmptySize = 0;
                    for (int i = 0; i < allVoteOptionList.size(); i++) {
                        String votePicPath = allVoteOptionList.get(i).getPicPath();
                        if (TextUtils.isEmpty(votePicPath)) {
                            votePicEmptySize++;
                        }
                    }
                    if (voteTextEmptySize > 0 || votePicEmptySize > 0) {
                        ToastUtils.show(context, getString(R.string.n_toast_vote_option_empty));
                    } else {//增加新选项
                        nccPublishVoteRvAdatper.addOption();
                    }
                }
            }
        });

        //选择标签
        if (tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }
    }

    /**
     * 删除选项
     *
     * @param postion
     */
    @Override
    public void delVoteOption(int postion) {
        // Removal is left to the adapter; currPosition is not touched here.
        nccPublishVoteRvAdatper.delOption(postion);
    }

    /**
     * 添加图片
     *
     * @param postion
     */
    @Override
    public void addVotePic(int postion) {
        // Stored before the permission flow because the picked picture returns later through
        // onActivityResult with no position of its own.
        currPosition = postion;
        //请求拍照权限
        NCCPublishPicTextVoteActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCPublishPicTextVoteAct.this);
    }

    /**
     * 删除图片
     *
     * @param postion
     */
    @Override
    public void delVotePic(int postion) {
        currPosition = postion;
        List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();

        // The bounds check ignores positions the adapter no longer holds; clearing to "" makes the
        // option count as missing a picture in check() and in the add-option guard.
        if (currPosition > -1 && currPosition < allVoteOptionList.size()) {
            allVoteOptionList.get(postion).setPicPath("");
            nccPublishVoteRvAdatper.notifyDataSetChanged();//更新列表
        }
    }


    private void initView() {
        //先实例化Binding
        binding = ActivityNPublishMultiPicTextVoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());//activity显示
        //获得 要初始化使用的 View
        LinearLayout root_view = binding.getRoot();
        card_type_rv = (RecyclerView) root_view.findViewById(R.id.card_type_rv);
        selecte_topic_rl = (RelativeLayout) root_view.findViewById(R.id.selecte_topic_rl);
        topic_tv = (TextView) root_view.findViewById(R.id.topic_tv);
        card_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        // Built once over the still-empty name list; clearAllCheck leaves no label chosen, which
        // check() detects as a selected position below 0.
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_lable_type_layout, allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);
        // 初始化适配器
        nccPublishVoteRvAdatper = new NCCPublishMultiPicTextRvAdpter(context);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // This activity receives the adapter's delete-option, add-picture and delete-picture
        // callbacks.
        nccPublishVoteRvAdatper.setPublishVoteListener(this);//adapter设置监听器
        binding.recyclerview.setAdapter(nccPublishVoteRvAdatper);
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        //控制时间范围：从现在到一年后
        Calendar selectedDate = Calendar.getInstance();
        // startDate is the same object as selectedDate; the range runs from now to the same moment
        // one year later, e.g. a call on 5 March allows up to 5 March of the next year.
        Calendar startDate = selectedDate;
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = date.getTime();
                // The picker range starts at the current minute, so a choice can still be in the
                // past; such a choice only shows a toast and leaves dateTv unchanged.
                if (time > System.currentTimeMillis()) {
                    String timeStr = DateUtils.formatMillsToDate(time);
                    // The text shown here is exactly what requestPublishVote sends as endDate, so
                    // DateUtils' format is the format the server receives.
                    binding.dateTv.setText(timeStr);
                } else {
                    ToastUtils.showForLong(context, "截止日期不得低于当前时间！");
                }
            }
        }).setRangDate(startDate, endDate)//起始-终止年月日设定

                .setSubmitColor(getResources().getColor(R.color.black))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.clear_time))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分，不显示秒
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //时间清空点击时间回调
                        binding.dateTv.setText("");
                    }
                })
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Makes the picker container span the full width at the bottom of the dialog, with a
            // slide animation and a light 0.1 dim on the window.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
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
     * 数据校验
     */
    private boolean check() {
        // Checks run in a fixed order and the first failure shows a toast and returns false:
        // question, description, at least two complete options, every option's text, every
        // option's picture, end time, label. Three options with two complete and one text-only
        // pass the count of 2 and the text check, then fail on pictures.
        boolean flag = true;
        //判断投票问题
        if (TextUtils.isEmpty(binding.questionEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_input_vote_question));
            return false;
        }
        //判断内容
        if (TextUtils.isEmpty(binding.descEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_input_content));
            return false;
        }
        // With no adapter the option checks are skipped entirely.
        if (nccPublishVoteRvAdatper != null) {
            //判断 文字和图片都完整的投票选项是否不少于2个
            List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();

            int allVoteOpstionSize = 0;
            for (int i = 0; i < allVoteOptionList.size(); i++) {
                String optionText = allVoteOptionList.get(i).getOptionText();//选项内容
                String votePicPath = allVoteOptionList.get(i).getPicPath();
                if (!TextUtils.isEmpty(optionText) && !TextUtils.isEmpty(votePicPath)) {//都不为空
                    allVoteOpstionSize++;
                }
            }
            // An option counts only when it has both text and a picture.
            if (allVoteOpstionSize < 2) {//投票选项必须两个以上
                ToastUtils.show(context, getString(R.string.n_vote_opstion_limite2));
                return false;
            }
            //校验 投票选项中的文字
            if (!checkVoteText()) {
                ToastUtils.showForLong(context, getString(R.string.vote_text_no_input));
                return false;
            }
            //校验2-校验 投票选项中图片链接
            if (!checkVotePic()) {
                ToastUtils.showForLong(context, getString(R.string.vote_pic_no_upload));
                return false;
            }
        }
        //判断过期日期
        if (TextUtils.isEmpty(binding.dateTv.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_selecte_end_time));
            return false;
        }
        //判断是否选择标签
        if (tradeSelecLableTypeRvAdapter != null) {
            int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            if (currSelectedPositionn < 0) {
                ToastUtils.show(context, getString(R.string.n_please_choice_ball_type));
                return false;
            }
        }

        return flag;
    }

    /**
     * 判断投票 文字
     *
     * @return
     */
    private boolean checkVoteText() {
        // Returns false when there is no adapter, true when no option has empty text; an empty
        // option list has zero empties and so returns true.
        boolean flag = false;
        if (nccPublishVoteRvAdatper == null) {
            return flag;
        }
        List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
        int emptySize = 0;
        for (int i = 0; i < allVoteOptionList.size(); i++) {
            String optionText = allVoteOptionList.get(i).getOptionText();//选项内容
            String votePicPath = allVoteOptionList.get(i).getPicPath();
            if (TextUtils.isEmpty(optionText)) {
                emptySize++;
            }
        }
        if (emptySize <= 0) {//投票选项都有文字
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 校验图片
     *
     * @return
     */
    private boolean checkVotePic() {
        // Same rule as checkVoteText but for picture paths: false with no adapter, true only when
        // no option lacks a path.
        boolean flag = false;
        if (nccPublishVoteRvAdatper == null) {
            return flag;
        }
        List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
        int emptySize = 0;
        for (int i = 0; i < allVoteOptionList.size(); i++) {
            String votePicPath = allVoteOptionList.get(i).getPicPath();//图片内容
            if (TextUtils.isEmpty(votePicPath)) {
                emptySize++;
            }
        }
        if (emptySize <= 0) {//投票选项都有图片
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * 发布-图文投票
     */
    private void requestPublishVote() {
        // Reads all form values from the views at send time, so anything edited after check() is
        // sent as it stands.
        String content = binding.descEt.getText().toString();//分享内容
        String voteQuestion = binding.questionEt.getText().toString();
        String endDate = binding.dateTv.getText().toString();//结束日期
        int currSelectedPositionn = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
        // Assumes check() has already guaranteed a selected position of 0 or more, and that the
        // label names were built from allCardTypeList in the same order.
        int cateId = allCardTypeList.get(currSelectedPositionn).getId();//卡牌类型id
        // Tagged with the activity so the cancelTag call in onDestroy stops it; the question is
        // sent as title while voteQuestion is sent empty.
        PostRequest getRequest = OkGo.<String>post("https://app.example/api/circle/post-vote")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", voteQuestion)
                .params("content", content)
                .params("voteQuestion", "")
                .params("cardType", 4)
                .params("voteType", 4)
                .params("voteMsgs", getVoteOpstions())//投票选项json字符串
                .params("endDate", endDate)
                .params("cateId", cateId)
                .params("tagId", topicId);
        //动态拼接 图片上传
        if (nccPublishVoteRvAdatper != null) {
            List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
            // Option i's file goes under picKeys[i], the same key its text has in voteMsgs;
            // options whose path is empty or whose file no longer exists get no file part but keep
            // their text entry.
            for (int i = 0; i < allVoteOptionList.size(); i++) {
                String picPath = allVoteOptionList.get(i).getPicPath();
                if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
                    File file = new File(picPath);
                    String extension = FileUtils.getFileExt(file.getName());
                    String key = picKeys[i];
                    // Only the extension "png" is sent as image/png; every other extension is
                    // named .jpg and sent as image/jpeg.
                    if ("png".equals(extension)) {
                        getRequest.params(key, file, key + ".png", MediaType.parse("image/png"));
                    } else {
                        getRequest.params(key, file, key + ".jpg", MediaType.parse("image/jpeg"));
                    }
                }
            }
        }
        getRequest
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
                        String rsp = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(rsp);
                            int code = jsonObject.getInt("code");
                            jsonObject.getString("code");
                            // Only code 1 counts as success: a ShowCard event with value 3 is
                            // posted on the bus, RESULT_OK is returned to the caller and the
                            // screen closes; any other code leaves the screen open with no
                            // message.
                            if (code == 1) {
                                EventBus.getDefault().post(new NShowCardEventMsg(3));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            // A response that is not valid JSON, or lacks code, is only logged.
                            Log.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the HUD shown in onStart is always
                        // dismissed.
                        kProgressHUD.dismiss();
                    }
                });

    }

    /**
     * 拼装 投票选项
     *
     * @return
     */
    private String getVoteOpstions() {
        String voteOpstions = "";
        List<NVoteMsgBean> list = new ArrayList<>();
        if (nccPublishVoteRvAdatper != null) {
            List<NPublishMultiPicTextInfo> allVoteOption = nccPublishVoteRvAdatper.getAllVoteOptionList();
            for (int i = 0; i < allVoteOption.size(); i++) {
                String optionText = allVoteOption.get(i).getOptionText();
                if (!TextUtils.isEmpty(optionText) && i < picKeys.length) {
                    list.add(new NVoteMsgBean(picKeys[i], optionText));
                }
            }
            voteOpstions = GsonUtils.getInstance().toJson(list);
        }
        return voteOpstions;
    }

    /**
     * Loads the card categories for the label list; this request is tagged with the constant 64,
     * not the activity, so it is a different tag from the one cancelled in onDestroy.
     */
    private void getShowCardTypeList(final boolean isShowDialog) {
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/circle/show-category")
                .tag(64)
                .params("userId", userId)
                .params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The HUD is shown only when the caller asks for it; onCreate passes true.
                if (isShowDialog) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String rsp = response.body();
                List<ShowCardTypeInfo> showCardTypeList = parseSCTypeJson(rsp);
                // An empty or failed parse keeps the previous lists and labels unchanged.
                if (showCardTypeList == null || showCardTypeList.size() <= 0) {
                    return;
                }
                // Both lists are refilled in place, and the names are derived from
                // allCardTypeList, so label position i maps to card type i when cateId is looked
                // up.
                allCardTypeList.clear();
                allCardTypeList.addAll(showCardTypeList);
                List<String> bts = convertBallTypeBeanToBallTypeNames();
                if (bts != null) {
                    allBallTypeNameList.clear();
                    allBallTypeNameList.addAll(bts);
                }
                tradeSelecLableTypeRvAdapter.replaceData(allBallTypeNameList);//更新数据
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
     * 卡牌类型json数据解析
     *
     * @param rsp
     * @return
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String rsp) {
        // Parses only when code is the string "1", mapping each data element to ShowCardTypeInfo
        // with Gson; on a JSON error it returns whatever was added before the error, so the result
        // is never null.
        List<ShowCardTypeInfo> tempSCTypeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(rsp);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject btObj = data.getJSONObject(i);
                    String cardTypeInfoStr = btObj.toString();
                    ShowCardTypeInfo ballTypeBean = gson.fromJson(cardTypeInfoStr, ShowCardTypeInfo.class);
                    tempSCTypeList.add(ballTypeBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempSCTypeList;
    }

    /**
     * 将所有的 卡牌类型 数据合成--类型名称列表
     *
     * @return
     */
    private List<String> convertBallTypeBeanToBallTypeNames() {
        // Keeps allCardTypeList order so label positions and card types stay aligned.
        List<String> newBallTypeNames = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            String categoryName = allCardTypeList.get(i).getCateName();
            newBallTypeNames.add(categoryName);
        }
        return newBallTypeNames;
    }

    /**
     * 显示从相册或拍照选择的弹窗
     */
    public void showChoicePicWayDialog() {
        // The soft keyboard is hidden so the popup is not covered, and the album row of the layout
        // is hidden; the popup is kept in popWindow so the click handler can dismiss it.
        KeyboardUtils.hideSoftInput(this);//软键盘弹出隐藏
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        contentView.findViewById(R.id.tc_album_ll).setVisibility(View.GONE);
        // handle 点击事件
        handleLogic(contentView);
        // 创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//背景变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(binding.parentLl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 弹窗中拍照、相册、取消的点击处理
     */
    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);//软键盘弹出隐藏
        // Every click dismisses the popup first; cancel_tv has no case of its own, so it only
        // dismisses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        takePhoto2();//启动拍照
                        break;
                    case R.id.galley_tv:
                        // Gallery selection is capped at one picture, because only the first
                        // result is used anyway.
                        gallery(1);
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 启动拍照
     */
    private void takePhoto2() {

        // Request code 909 matches the camera branch in onActivityResult.
        PictureSelectUtils.tackPhoto(this, 909);
    }

    /**
     * 选择相册照片
     */
    private void gallery(int maxSelectNum) {
        // An empty preselection list means earlier picks are not shown as already selected.
        List<LocalMedia> selectionData = new ArrayList<>();
        int requestCode = 188;
        PictureSelectUtils.galley(this, requestCode, maxSelectNum, selectionData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch (also reached through onSelectFinish) does not check resultCode, while
        // the gallery branch needs RESULT_OK; both use only the first returned item.
        super.onActivityResult(requestCode, resultCode, data);
        //拍照选择图片
        if (requestCode == 909) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            for (LocalMedia media : selectList) {
                // Picked paths are logged only in debug builds.
                if (myApplication.isDebug()) {
                    Log.i("图片-----》", media.getPath());
                }
            }
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                handleSelectedPic(media);
            }
        } else if (requestCode == 188) {//相册选择
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                for (LocalMedia media : selectList) {
                    if (myApplication.isDebug()) {
                        Log.i("图片-----》", media.getPath() + "; compressed--> " + media.isCompressed());
                    }
                }
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia media = selectList.get(0);
                    handleSelectedPic(media);
                }
            }
        }
    }

    /**
     * 处理 选择照片或拍照回调的图片
     *
     * @param media
     */
    private void handleSelectedPic(LocalMedia media) {
        // Uses the compressed path when the library marked the media as compressed and gave a
        // non-empty path, otherwise the real path. It is skipped when currPosition is out of
        // range, for example -1, or beyond the list after options were deleted.
        if (media != null) {
            List<NPublishMultiPicTextInfo> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
            String compressPath = media.getCompressPath();
            String realPath = media.getRealPath();
            if (currPosition > -1 && currPosition < allVoteOptionList.size()) {
                if (media.isCompressed() && !TextUtils.isEmpty(compressPath)) {
                    allVoteOptionList.get(currPosition).setPicPath(compressPath);
                } else {
                    allVoteOptionList.get(currPosition).setPicPath(realPath);
                }
                nccPublishVoteRvAdatper.notifyDataSetChanged();//更新列表
            }
        }
    }

    /**
     * 由权限申请dispatcher 内部类回调
     *
     * @param request
     */
    public void onShowPermissionRationale(final PermissionRequest request) {
        // Rationale dialog: OK calls proceed to continue the permission request, cancel calls
        // cancel to abort it.
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name) + getString(R.string.get_camera_and_storage))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();//同意
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();// 取消
                    }
                })
                .create().show();
    }

    /**
     * 设置权限
     */
    public void showPermissionSettingDialog() {
        // Offers to open this app's system details page so the user can grant the camera and
        // storage permissions by hand; a failure to start that screen is only logged.
        String text = getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(text)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG,e.getMessage());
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
    public void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] ints) {
        super.onRequestPermissionsResult(requestCode, grantResults, ints);
        // The second parameter holds the permission names and the third the grant results, which
        // is the array the dispatcher needs to decide whether to continue to the picture popup.
        NCCPublishPicTextVoteActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, ints);
    }

    @Override
    protected void onDestroy() {
        // Stops the publish request tagged with this activity, and unregisters from EventBus only
        // if registered, so that topic events are no longer delivered.
        OkGo.getInstance().cancelTag(this);
        //取消注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
