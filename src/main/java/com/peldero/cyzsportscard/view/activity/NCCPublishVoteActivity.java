/*
 * Runs a screen for composing and posting a vote post with a title, a description, a vote
 * question, at least two options, an end time, a ball category and an optional topic. onCreate
 * loads the option keys from resources, builds the views, requests the category list to fill the
 * horizontal selector, wires the listeners and then registers with EventBus so topic changes reach
 * onReceiveDataEventBus. On publish, check() validates the fields in a fixed order and stops at
 * the first gap with a toast. Only then does requestPublishVote read the same fields, turn the
 * selected category position into an id and post them. allCardTypeList and allBallTypeNameList
 * must stay aligned by index, because the selector shows names while the request reads ids by the
 * same position.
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
import com.peldero.cyzsportscard.adapter.NCCPublishVoteRvAdatper;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityNCcPublishVoteLayoutBinding;
import com.peldero.cyzsportscard.listener.IPublishVoteListener;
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
import com.lzy.okgo.request.PostRequest;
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

/**
 * 发布投票
 */
public class NCCPublishVoteActivity extends BaseActivity implements IPublishVoteListener {


    /**
     * Log tag, used when the publish response cannot be parsed as JSON.
     */
    private static final String TAG = "NCCPublishVoteActivity";
    /**
     * Horizontal list of category names, filled from allBallTypeNameList.
     */
    private RecyclerView card_type_rv;
    /**
     * Rebuilt from scratch each time the end-date row is tapped.
     */
    private TimePickerView pvTime;

    private RelativeLayout selecte_topic_rl;     //话题选择
    private TextView topic_tv;   //已选择的话题

    /**
     * Read only by the title watcher to show how many characters remain, e.g. a 30-character title
     * shows 70.
     */
    private final int MAX_TITLE_LENGTH = 100; //标题最多100个字
    private final int MAX_DESC_LENGTH = 500; //描述最多500个字
    private ActivityNCcPublishVoteLayoutBinding binding;
    /**
     * Names shown by the category adapter, in the same order as allCardTypeList.
     */
    private List<String> allBallTypeNameList = new ArrayList<>(); //所有球种类名称List
    /**
     * Category beans whose ids are read by the selected position when publishing.
     */
    private List<ShowCardTypeInfo> allCardTypeList = new ArrayList<>();     //所有球种类bean
    private NTradeSelecLableTypeRvAdapter tradeSelecLableTypeRvAdapter;

    /**
     * -1 means no topic is chosen; it is still sent as tagId in that case.
     */
    private int topicId = -1;      //话题的id
    private String topicName = "";      //话题名

    /**
     * Keys from R.array.pic_keys, indexed by an option's position in the full option list; options
     * at or past its length are left out of the request.
     */
    private String[] picKeys;   //键数组
    private NCCPublishVoteRvAdatper nccPublishVoteRvAdatper;


    /**
     * Runs on the main thread. Operate type 1 stores the chosen topic id and name, type 2 resets
     * them to -1 and empty, and any other type changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDataEventBus(NCardCirclePublishEventMsg msg) {
        if (null != msg) {
            int operateType = msg.getOperateType();
            if (operateType == 1) {
                //已添加话题
                topicId = msg.getId();
                topicName = msg.getTopicName();
                if (null != topic_tv) {
                    topic_tv.setText(topicName);
                }
            } else if (operateType == 2) {
                //已删除话题
                topicId = -1;
                topicName = "";
                if (null != topic_tv) {
                    topic_tv.setText("");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded first so that getVoteOpstions always has the key array when publishing.
        picKeys = getResources().getStringArray(R.array.pic_keys);
        // Must precede setViewListener and the category request, which use the binding, the views
        // and the adapters created here.
        initView();
        getShowCardTypeList(true);
        setViewListener();
        // Registered last; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void setViewListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves four views and dispatches on the view id.
                switch (v.getId()) {
                    case R.id.back_ibtn:
                        NCCPublishVoteActivity.this.finish();
                        break;

                    case R.id.end_time_ll:
                        //截止日期
                        showTimePicker();
                        break;

                    case R.id.selecte_topic_rl:
                        //选择话题
                        NHotTopicListDialogFragment hotTopicListDialogFragment = new NHotTopicListDialogFragment();
                        hotTopicListDialogFragment.show(getSupportFragmentManager(), "hot_topic");
                        break;


                    case R.id.confirm_publish_btn:
                        //确认发布
                        if (check()) {
                            requestPublishVote();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        binding.backIbtn.setOnClickListener(onClickListener);
        binding.endTimeLl.setOnClickListener(onClickListener);
        selecte_topic_rl.setOnClickListener(onClickListener);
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
                String content = s.toString();
                //剩余输入字数
                if (!TextUtils.isEmpty(content)) {
                    // Remaining count is the limit minus the current length, e.g. 100 - 42 = 58.
                    int number = MAX_TITLE_LENGTH - s.toString().length();
                    binding.titleCountTv.setText(number + "");
                } else {
                    // Empty text shows the full limit of 100.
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
                //剩余输入字数
                if (!TextUtils.isEmpty(content)) {
                    // Same count for the description against 500, e.g. 120 characters shows 380.
                    int number = MAX_DESC_LENGTH - s.toString().length();
                    binding.descCountTv.setText(number + "");
                } else {
                    binding.descCountTv.setText(MAX_DESC_LENGTH + "");
                }
            }
        });


        binding.addVoteOpstionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new option is added only when every existing option has text. For example,
                // ["A", ""] shows a toast, while ["A", "B"] adds a third row.
                if (null != nccPublishVoteRvAdatper) {
                    List<String> allOpstionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
                    int emptyCount = 0;
                    for(int i = 0; i < allOpstionList.size(); i++){
                        if(TextUtils.isEmpty(allOpstionList.get(i))){
                            emptyCount++;
                        }
                    }
                    if(emptyCount > 0){
                        ToastUtils.show(context,getString(R.string.n_toast_vote_option_empty));
                    }else{
                        nccPublishVoteRvAdatper.addOption();
                    }
                }
            }
        });


        // Not null here because initView creates the adapter before this runs.
        if (null != tradeSelecLableTypeRvAdapter) {
            tradeSelecLableTypeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the item that is already selected does nothing, so a selection
                    // cannot be cleared by tapping.
                    if (!tradeSelecLableTypeRvAdapter.isChecked(position)) {
                        //当前位置的item未被选中
                        tradeSelecLableTypeRvAdapter.check(position);
                    }
                }
            });
        }
    }

    /**
     * Called back by the options adapter through IPublishVoteListener, which initView registers,
     * to remove the row at that position.
     */
    @Override
    public void delVoteOption(int position) {
        nccPublishVoteRvAdatper.delOption(position);
    }

    private void initView() {
        // The binding root becomes the content view; three views are also looked up by id on that
        // root.
        binding = ActivityNCcPublishVoteLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View rootView = binding.getRoot();
        card_type_rv = rootView.findViewById(R.id.card_type_rv);
        selecte_topic_rl = rootView.findViewById(R.id.selecte_topic_rl);
        topic_tv = rootView.findViewById(R.id.topic_tv);


        card_type_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adds a horizontal gap of qb_px_12 between category chips.
        card_type_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_12), 0));
        if (null == tradeSelecLableTypeRvAdapter) {
            // The adapter is given allBallTypeNameList, which fills later when the category
            // request returns.
            tradeSelecLableTypeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.n_item_trade_lable_type_layout, allBallTypeNameList);
            // Starts with nothing selected, so check() fails until the user picks a category.
            tradeSelecLableTypeRvAdapter.clearAllCheck();
        }
        card_type_rv.setAdapter(tradeSelecLableTypeRvAdapter);


        // The options adapter holds the option texts read by check(), getVoteOpstions and the
        // add-option handler.
        nccPublishVoteRvAdatper = new NCCPublishVoteRvAdatper(context);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(context));
        nccPublishVoteRvAdatper.setPublishVoteListener(this);
        binding.recyclerview.setAdapter(nccPublishVoteRvAdatper);
    }


    private void showTimePicker() {
        //时间选择器
        Calendar rangStartDate = Calendar.getInstance();
        Calendar rangEndDate = Calendar.getInstance();
        // Selectable range runs from now to one year ahead.
        rangEndDate.set(Calendar.YEAR, rangEndDate.get(Calendar.YEAR) + 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A time at or before now is rejected with a toast and leaves the previous date
                // text unchanged.
                if (date.getTime() > System.currentTimeMillis()) {
                    // This formatted text is what check() tests and what is sent as endDate.
                    String endDate = DateUtils.formatMillsToDate(date.getTime());
                    binding.dateTv.setText(endDate);
                } else {
                    ToastUtils.showForLong(context, "截止日期不得低于当前时间！");
                }
            }
        }).setRangDate(rangStartDate, rangEndDate)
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
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清空时间
                        binding.dateTv.setText("");
                    }
                })
                .build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            // Stretches the picker container to full width and anchors it at the bottom.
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
                // A light dim of 0.1 behind the bottom sheet.
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pvTime.show();

    }


    //检查内容是否完整
    private boolean check() {

        // Order of checks: title, description, question, options, end date, category. Only the
        // first failure is reported.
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

        //检查投票选项数量
        if(null != nccPublishVoteRvAdatper){
            List<String> allVoteOptionList = nccPublishVoteRvAdatper.getAllVoteOptionList();
            // Counts options with text; at least two are required. For example, ["A", "", "B"]
            // gives 2 and passes, while ["A", ""] gives 1 and fails.
            int filledCount = 0;
            for(int i = 0; i < allVoteOptionList.size(); i ++){
               String value = allVoteOptionList.get(i);
                if(!TextUtils.isEmpty(value)){
                    filledCount++;
                }
            }

            if(filledCount < 2){
                ToastUtils.show(context,getString(R.string.n_vote_opstion_limite));
                return false;
            }

        }

        if (TextUtils.isEmpty(binding.dateTv.getText().toString())) {
            ToastUtils.show(context, getString(R.string.n_please_selecte_end_time));
            return false;
        }

        if (null != tradeSelecLableTypeRvAdapter) {
            // A negative position means no category is selected.
            if (tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn() < 0) {
                ToastUtils.show(context, getString(R.string.n_please_choice_ball_type));
                return false;
            }
        }

        return true;
    }


    private void requestPublishVote() {
        String title = binding.titleEt.getText().toString();

        String content = binding.descEt.getText().toString();

        String voteQuestion = binding.questionEt.getText().toString();
        String endDate = binding.dateTv.getText().toString();
        // The selected position indexes allCardTypeList, which relies on it matching the order of
        // the shown names.
        int cateId = allCardTypeList.get(tradeSelecLableTypeRvAdapter.getCurrSelectedPositionn()).getId();


        // Tagged with this activity so the cancelTag(this) call in onDestroy can cancel it.
        PostRequest postRequest = OkGo.post("https://api.cardapp.example/api/circle/post-vote").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("title", title)
                .params("content", content)
                .params("voteQuestion", voteQuestion)
                .params("cardType", 4)//投票传 4
                .params("voteType", 2)
                .params("voteMsgs", getVoteOpstions())
                .params("endDate", endDate)//投票截止时间
                .params("cateId", cateId)//卡片球种id
                .params("tagId", topicId)//话题id

        ;
        // The progress HUD is shown when the request starts and dismissed in onFinish, whether it
        // succeeds or fails.
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String resonseStr = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(resonseStr);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("code");
                    // Only code 1 counts as success; any other code leaves the screen open.
                    if (code == 1) {
                        // Notifies other screens through an NShowCardEventMsg of type 3, returns
                        // RESULT_OK to the caller and closes.
                        EventBus.getDefault().post(new NShowCardEventMsg(3));
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the screen stays open.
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
                kProgressHUD.dismiss();

            }
        });

    }


    //获取投票选项
    private String getVoteOpstions() {
        // Builds key and content pairs from the non-empty options. Each key is taken by the
        // option's position in the full list, so ["Red", "", "Blue"] gives picKeys[0] with Red and
        // picKeys[2] with Blue.
        List<NVoteMsgBean> allOpstionList = new ArrayList<>();
        if (null != nccPublishVoteRvAdatper) {

            List<String> allOpstions = nccPublishVoteRvAdatper.getAllVoteOptionList();
            for (int i = 0; i < allOpstions.size(); i++) {
                String content = allOpstions.get(i);
                if(!TextUtils.isEmpty(content)){
                    if(i < picKeys.length){
                        allOpstionList.add(new NVoteMsgBean(picKeys[i],content));
                    }
                }
            }
            return GsonUtils.getInstance().toJson(allOpstionList);
        }
        // An empty string is returned only when the options adapter is null.
        return "";
    }


    //获取秀卡分类列表
    private void getShowCardTypeList(final boolean isShowDialog) {
        // Fetches the categories for the selector; isShowDialog decides whether the progress HUD
        // is shown.
        PostRequest cardTepeRequest = OkGo.post("https://api.cardapp.example/api/circle/show-category").tag(64)
                .params("userId", userId)
                .params("token", token);
        cardTepeRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                List<ShowCardTypeInfo> cardTypeList = parseSCTypeJson(responseStr);
                // An empty or failed parse keeps the previous lists, so the selector keeps
                // whatever it showed before.
                if (null != cardTypeList && cardTypeList.size() > 0) {
                    // The beans are replaced before the names are derived from them, which keeps
                    // both lists in the same order.
                    allCardTypeList.clear();
                    allCardTypeList.addAll(cardTypeList);
                    List<String> newBalltypeList = convertBallTypeBeanToBallTypeNames();
                    if (null != newBalltypeList) {
                        allBallTypeNameList.clear();
                        allBallTypeNameList.addAll(newBalltypeList);
                    }
                    // Hands the refreshed name list to the adapter so the chips are redrawn.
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
                // Guarded, since the HUD comes from the base class and may be absent.
                if (null != kProgressHUD) {
                    kProgressHUD.dismiss();
                }
            }
        });
    }

    /**
     * Compares code as the string "1". Any other code or malformed JSON yields an empty list,
     * never null.
     */
    private List<ShowCardTypeInfo> parseSCTypeJson(String json) {
        List<ShowCardTypeInfo> cardTypeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            if ("1".equals(code)) {
                Gson gson = GsonUtils.getInstance();
                JSONArray dataArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    // Each array element is re-serialized and mapped to a ShowCardTypeInfo by
                    // Gson.
                    ShowCardTypeInfo showCardTypeInfo = gson.fromJson(dataArray.getJSONObject(i).toString(), ShowCardTypeInfo.class);
                    cardTypeList.add(showCardTypeInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cardTypeList;
    }


    //将球种bean列表转换为球种名称列表
    private List<String> convertBallTypeBeanToBallTypeNames() {
        // Keeps the bean order so index i names the bean at index i.
        List<String> allTradeBallType = new ArrayList<>();
        for (int i = 0; i < allCardTypeList.size(); i++) {
            allTradeBallType.add(allCardTypeList.get(i).getCateName());
        }
        return allTradeBallType;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity and unregisters from EventBus before
        // the activity is torn down.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
