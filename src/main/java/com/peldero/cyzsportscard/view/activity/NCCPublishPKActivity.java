/*
 * Screen for creating a vote post with a title, a description, a question, two answers (black and
 * orange), an end time, a card category and an optional topic. onCreate binds the views, loads the
 * category list from the server into allCardTypeList and allBallTypeNameList, wires the listeners
 * and registers for topic events on EventBus. The two lists stay index-aligned, so the adapter's
 * selected position maps to a category id. Tapping publish runs check() and then
 * requestPublishPK(), which sends every field plus the two answers as JSON. On success the screen
 * broadcasts an event, sets RESULT_OK and finishes. onDestroy cancels the requests tagged with the
 * activity and unregisters from EventBus.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Dialog;
import android.os.Bundle;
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
import com.peldero.cyzsportscard.databinding.ActivityNCcpublishPkactivityBinding;
import com.peldero.cyzsportscard.module.model.NVoteMsgBean;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NHotTopicListDialogFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 创建PK
* */
public class NCCPublishPKActivity extends BaseActivity {
    private static final String TAG = NCCPublishPKActivity.class.getSimpleName();
    private TimePickerView pvTime;
    private RecyclerView card_type_rv;
    private RelativeLayout selecte_topic_rl;
    private TextView topic_tv;
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;
    private ActivityNCcpublishPkactivityBinding binding;
    /**
     * Loaded from R.array.pic_keys; generalVoteMsg reads indexes 0 and 1 as the keys of the black
     * and orange answers, so the array needs at least two entries.
     */
    private String[] picKeys;
    /**
     * Drives only the remaining-character labels for the title and the question; the description
     * uses MAX_DESC_LENGTH. Neither value limits input in this class.
     */
    private final int MAX_TITLE_LENGTH = 100;
    private final int MAX_DESC_LENGTH = 500;

    /**
     * Names shown in the horizontal list, filled from allCardTypeList in the same order, so
     * adapter position i corresponds to allCardTypeList.get(i).
     */
    private List<String> allBallTypeNameList = new ArrayList<>();
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();
    /**
     * -1 means no topic is chosen; it is still sent as tagId when publishing.
     */
    private int topicId = -1; //话题id
    private String topicName = "";

    /**
     * Results from the topic dialog arrive here on the main thread: operateType 1 selects a topic,
     * 2 clears it, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDataEventBus(NCardCirclePublishEventMsg eventMsg) {
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {//选中话题
                this.topicId = eventMsg.getId();
                this.topicName = eventMsg.getTopicName();
                if (topic_tv != null) {
                    topic_tv.setText(topicName);
                }
            } else if (operateType == 2) {//话题置空
                this.topicId = -1;
                this.topicName = "";
                if (topic_tv != null) {
                    topic_tv.setText("");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picKeys = getResources().getStringArray(R.array.pic_keys);
        initView();
        // Passing true shows the progress HUD while the categories load; the adapter starts empty
        // and is filled when the request succeeds.
        getShowCardTypeList(true);
        // Must run after initView, because it uses binding, selecte_topic_rl and the adapter
        // created there.
        setViewListener();
        EventBus.getDefault().register(this);
    }

    private void setViewListener() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.back_ibtn:
                        finish();
                        break;
                    case R.id.confirm_publish_btn:
                        // The post is sent only when every required field passes check(); check()
                        // shows a toast for the first missing one.
                        boolean isPass = check();
                        if (isPass) {
                            requestPublishPK();
                        }
                        break;
                    case R.id.end_time_ll:
                        showTimePicker();
                        break;
                    case R.id.selecte_topic_rl:
                        // The chosen topic does not come back as a return value; it arrives
                        // through onReceiveDataEventBus.
                        NHotTopicListDialogFragment dialogFragment = new NHotTopicListDialogFragment();
                        dialogFragment.show(getSupportFragmentManager(), "hot_topic");
                        break;
                    default:
                        break;
                }
            }
        };
        binding.backIbtn.setOnClickListener(clickListener);
        binding.endTimeLl.setOnClickListener(clickListener);
        selecte_topic_rl.setOnClickListener(clickListener);
        binding.confirmPublishBtn.setOnClickListener(clickListener);
        binding.titleEt.addTextChangedListener(new TextWatcher() {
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
                    // Shows the characters left. A 12-character title shows 88. The value is not
                    // clamped, so 105 characters would show -5.
                    int count = MAX_TITLE_LENGTH - content.length();
                    binding.titleCountTv.setText(count + "");
                } else {
                    // An empty field shows the full limit, the same as 100 minus 0.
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
                String content = s.toString();
                if (!TextUtils.isEmpty(content)) {
                    // Same counting with the 500 limit: a 20-character description shows 480.
                    int count = MAX_DESC_LENGTH - content.length();
                    binding.descCountTv.setText(count + "");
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
                    // The question shares the title's limit of 100.
                    int count = MAX_TITLE_LENGTH - content.length();
                    binding.questionCountTv.setText(count + "");
                } else {
                    binding.questionCountTv.setText(MAX_TITLE_LENGTH + "");
                }
            }
        });

        if (tradeSelecLableTypeRvAdapter != null) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only an unchecked item is passed to check(); tapping the item that is
                    // already checked does nothing here.
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }

    }

    private void initView() {
        binding = ActivityNCcpublishPkactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The root of the binding is a LinearLayout; the recycler view, topic row and topic label
        // are looked up by id on it.
        LinearLayout linearLayout = binding.getRoot();
        card_type_rv = linearLayout.findViewById(R.id.card_type_rv);
        selecte_topic_rl = linearLayout.findViewById(R.id.selecte_topic_rl);
        topic_tv = linearLayout.findViewById(R.id.topic_tv);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        card_type_rv.setLayoutManager(layoutManager);
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        // The adapter is created once and backed by allBallTypeNameList. It starts with nothing
        // checked, and check() rejects publishing while the selected position is negative.
        if (tradeSelecLableTypeRvAdapter == null) {
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_lable_type_layout, allBallTypeNameList);
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);
    }

    private void showTimePicker() {
        //时间选择器
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from now to the same moment one year later.
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) + 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long selectedTimeMills = date.getTime();
                long currTimeMills = System.currentTimeMillis();
                // A time chosen while the picker was open can already be past, so any time not
                // strictly after now is rejected and dateTv keeps its old text.
                if (selectedTimeMills > currTimeMills) {
                    String endTime = DateUtils.formatMillsToDate(selectedTimeMills);
                    // This formatted text is later sent as endDate, and check() treats an empty
                    // label as no end time.
                    binding.dateTv.setText(endTime);
                } else {
                    ToastUtils.showForLong(context, "截止日期不得低于当前时间！");
                }
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(this.getResources().getColor(R.color.black))
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.clear_time))
                .setCancelColor(this.getResources().getColor(R.color.black))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cancel button is labelled as clearing the time. It empties dateTv,
                        // so check() will again ask for an end time.
                        binding.dateTv.setText("");
                    }
                })
                .build();

        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            // Stretches the picker container to full width and pins it to the bottom of the
            // dialog.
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

    private String generalVoteMsg() {
        // Builds two entries, (picKeys[0], black answer) and (picKeys[1], orange answer),
        // serialized by Gson in that order; the JSON field names come from NVoteMsgBean.
        String blackAnswer = binding.blackAnswerEt.getText().toString();
        String orangeAnswer = binding.orangeAnswerEt.getText().toString();
        List<NVoteMsgBean> voteMsgBeans = new ArrayList<>();
        NVoteMsgBean blackMsg = new NVoteMsgBean(picKeys[0], blackAnswer);
        NVoteMsgBean orangeMsg = new NVoteMsgBean(picKeys[1], orangeAnswer);
        voteMsgBeans.add(blackMsg);
        voteMsgBeans.add(orangeMsg);
        return GsonUtils.getInstance().toJson(voteMsgBeans);
    }

    private void requestPublishPK() {
        String title = binding.titleEt.getText().toString();
        String desc = binding.descEt.getText().toString();
        String question = binding.questionEt.getText().toString();
        String date = binding.dateTv.getText().toString();
        // Maps the selected adapter position to a category id. This relies on check() having
        // rejected a negative position and on both lists sharing indexes.
        int cateId = allCardTypeList.get(tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn()).getId();
        OkGo.<String>post("https://app.example/api/circle/post-vote")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", title)
                .params("content", desc)
                .params("voteQuestion", question)
                .params("cardType", 4)
                .params("voteType", 1)
                .params("voteMsgs", generalVoteMsg())
                .params("endDate", date)
                .params("cateId", cateId)
                .params("tagId", topicId)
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
                        String jsonStr = response.body();
                        try {
                            JSONObject jObj = new JSONObject(jsonStr);
                            int code = jObj.getInt("code");
                            String message = jObj.getString("code");
                            // Only code 1 counts as success; any other code or a parse failure
                            // leaves the screen open without a message.
                            if (code == 1) {

                                // Broadcast to EventBus subscribers before the result is set and
                                // the screen closes.
                                EventBus.getDefault().post(new NShowCardEventMsg(3));
                                setResult(RESULT_OK);
                                finish();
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 获取卡类型列表
     */
    private void getShowCardTypeList(boolean isShowDialg) {
        OkGo.<String>post("https://app.example/api/circle/show-category")
                .tag(64)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isShowDialg lets callers load without the HUD; onCreate passes true.
                        if (isShowDialg && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String jsonStr = response.body();
                        List<ShowCardTypeInfo> tempList = parseSCTypeJson(jsonStr);
                        // An empty or failed response leaves the previous lists and the adapter
                        // unchanged.
                        if (tempList != null && tempList.size() > 0) {
                            allCardTypeList.clear();
                            allCardTypeList.addAll(tempList);

                            List<String> ballTypeNames = convertBallTypeBeanToBallTypeNames();
                            if (ballTypeNames != null) {
                                allBallTypeNameList.clear();
                                allBallTypeNameList.addAll(ballTypeNames);
                            }
                            // Refreshes the adapter after both lists are rebuilt, so names and
                            // categories sit at the same indexes.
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
     * Never returns null. The list is empty when code is not "1", when the JSON is malformed, or
     * when data has no items. An error partway through the array returns the items parsed so far.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String jsonStr) {
        List<ShowCardTypeInfo> tempList = new ArrayList<>();
        try {
            JSONObject jObj = new JSONObject(jsonStr);
            String code = jObj.getString("code");
            if ("1".equals(code)) {
                Gson mGson = GsonUtils.getInstance();
                JSONArray jArr = jObj.getJSONArray("data");
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jObjOne = jArr.getJSONObject(i);
                    // Each element is turned back into a string and parsed by Gson into
                    // ShowCardTypeInfo.
                    ShowCardTypeInfo tempCardTypeInfo = mGson.fromJson(jObjOne.toString(), ShowCardTypeInfo.class);
                    tempList.add(tempCardTypeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tempList;
    }

    private List<String> convertBallTypeBeanToBallTypeNames() {
        List<String> tempNameList = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            tempNameList.add(allCardTypeList.get(i).getCateName());
        }
        return tempNameList;
    }

    /**
     * Checks the fields in form order and stops at the first problem. With both the title and the
     * question empty, only the title toast appears.
     */
    private boolean check() {
        if (TextUtils.isEmpty(binding.titleEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.please_input_title));
            return false;
        }
        if (TextUtils.isEmpty(binding.descEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_input_content));
            return false;
        }
        if (TextUtils.isEmpty(binding.questionEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_input_vote_question));
            return false;
        }
        if (TextUtils.isEmpty(binding.blackAnswerEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_black_answer));
            return false;
        }
        if (TextUtils.isEmpty(binding.orangeAnswerEt.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_orange_answer));
            return false;
        }
        if (TextUtils.isEmpty(binding.dateTv.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_selecte_end_time));
            return false;
        }

        // The adapter is created in initView; a negative selected position means no category has
        // been chosen.
        if (tradeSelecLableTypeRvAdapter != null) {
            int currCheckedIndex = tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn();
            if (currCheckedIndex < 0) {
                ToastUtils.show(context, getString(R.string.n_please_choice_ball_type));
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity, including a publish that is still
        // running.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
