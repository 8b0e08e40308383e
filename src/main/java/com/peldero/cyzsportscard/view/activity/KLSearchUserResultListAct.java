/*
 * Shows users matching a keyword in pages and lets the user open a profile or start a chat from a
 * row. The keyword arrives in the "word" extra and is searched at once; a new keyword from the
 * search action is added to the shared "kl_search_cache" history and searched from page 1.
 * goRefreshData resets paging and bumps requestGeneration, then getListData posts the query and
 * replaces or appends to allDataList, the list the adapter shows. Requests tagged with the
 * activity are cancelled when the progress dialog is cancelled or the screen is destroyed.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLSearchUserRvAdatper;
import com.peldero.cyzsportscard.module.model.KLSearchUserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KLSearchUserResultListAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = "KLSearchUserResultListAct";
    private EditText search_et;
    private ImageButton clear_input_text_itn;
    private LabelsView labelsView;
    private TextView cancel_tv;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private KLSearchUserRvAdatper klSearchUserRvAdatper;
    /**
     * Page last requested, starting at 1: load-more increments it before sending, and a failure on
     * a later page decrements it back.
     */
    private int pageNum;
    /**
     * Counts fresh searches; each request records the value it was sent with, so replies to an
     * older search can be recognised and dropped.
     */
    private int requestGeneration;
    private KProgressHUD kProgressHUD;
    private Context context;
    /**
     * True while the current request is a first-page load; load-more sets it to false.
     */
    private boolean isPullDownRefresh;
    /**
     * Keyword sent as searchParam with every page request, including load-more.
     */
    private String word = "";
    private List<KLSearchUserInfo.DataBean> allDataList = new LinkedList<>();

    /**
     * Copy of the saved search history, used to skip duplicates and cap new keywords before they
     * are written back.
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();

    private LinearLayout nodata_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klsearch_user_result_list);
        context = this;
        // The progress dialog comes from the base class. Registering this activity as its cancel
        // listener makes cancelling the dialog call onCancel, which aborts running requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // context and word must be set before initView, which uses context for the layout manager
        // and adapter and writes word into the input box.
        word = getIntent().getStringExtra("word");
        initView();
        goRefreshData();
    }

    @Override
    protected void onStart() {
        // History is reread each time the screen starts, so keywords the entry screen saved in the
        // meantime are seen by the duplicate check.
        super.onStart();
        //从SP中读取历史搜索词存到集合中
        initSearchKeywordList();
    }

    private void initView() {
        search_et = findViewById(R.id.search_et);
        labelsView = findViewById(R.id.labels);
        cancel_tv = findViewById(R.id.cancel_tv);
        clear_input_text_itn = findViewById(R.id.clear_input_text_itn);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        if (klSearchUserRvAdatper == null) {
            // The adapter is built around allDataList, and the click listeners use its positions
            // as indexes into that list.
            klSearchUserRvAdatper = new KLSearchUserRvAdatper(context, R.layout.item_rv_kl_search_user_layout, allDataList);
        }
        klSearchUserRvAdatper.addChildClickViewIds(R.id.chat_tv);
        recyclerview.setAdapter(klSearchUserRvAdatper);
        if (!TextUtils.isEmpty(word)) {
            // The input is filled before setViewListener registers the text watcher, so this
            // initial text does not trigger it.
            search_et.setText(word);
        }
        setViewListener();
    }

    private void setViewListener() {
        /*关闭页面*/
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /*清除输入内容*/
        clear_input_text_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
            }
        });

        /*搜索框回车键监听*/
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(KLSearchUserResultListAct.this);//隐藏键盘
                    // This local variable shadows the field. The request uses the field, which is
                    // set to the input here.
                    String word = search_et.getText().toString();
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        KLSearchUserResultListAct.this.word = word;
                        // The keyword is recorded in the history before the request is sent,
                        // whether or not that request then succeeds.
                        saveSearchKeyWord2Local(word);
                        //实现搜索逻辑
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });


        /*输入框实时变化监听*/
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typed text becomes the keyword when the search action runs. Emptying the input
                // clears the keyword and the results and shows the no-data layout.
                if (TextUtils.isEmpty(s)) {
                    word = "";
                    nodataViewShow();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Load-more stays off until a reply carries 20 or more users.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before sending; a failed reply for this page undoes the
                // increment, so the next attempt asks for the same page again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (klSearchUserRvAdatper != null) {
            klSearchUserRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int uid = allDataList.get(position).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", uid);
                    startActivity(intent);
                }
            });
            klSearchUserRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int viewId = view.getId();
                    if (viewId == R.id.chat_tv) { //跳转单聊
                        KLSearchUserInfo.DataBean dataBean = allDataList.get(position);
                        // The numeric user id becomes the chat target id as a string, and the user
                        // name goes in the bundle.
                        startConversation("" + dataBean.getUserId(), dataBean.getUserName());
                    }
                }
            });
        }
    }

    /*没有输入内容的时候显示空布局，隐藏结果列表*/
    private void nodataViewShow() {
        // Empties the shared list and hands it to the adapter, so no stale rows remain behind the
        // no-data layout.
        allDataList.clear();
        if (klSearchUserRvAdatper != null) {
            recyclerview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            klSearchUserRvAdatper.replaceData(allDataList);
        }
    }

    private void goRefreshData() {
        // Example: searching "a" sets the generation to 1, and searching "ab" before that reply
        // arrives sets it to 2. The reply for "a" then carries 1, fails the check in onSuccess and
        // is ignored, and its error cannot change pageNum either.
        requestGeneration++;
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    private void getListData(final boolean isShowDialog) {
        // Both values are captured at send time because the fields may change before the reply
        // arrives.
        final int generation = requestGeneration;
        final boolean pullDown = isPullDownRefresh;
        OkGo.<String>post("https://api.example/api/user/search-user-chat")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("searchParam", word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only fresh searches pass isShowDialog as true, so load-more never shows
                        // the dialog; the isShowing check keeps it from being shown twice.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replies that belong to an older search are dropped here, before they
                        // touch the list or the paging state.
                        if (generation != requestGeneration) return;
                        String data = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            int code = jsonObject.optInt("code");
                            // Only code 1 is treated as success. Any other code on a load-more
                            // rolls pageNum back, and a first-page reply with another code leaves
                            // the screen as it was.
                            if (code == 1) {
                                List<KLSearchUserInfo.DataBean> list = parseJson(data);
                                if (list != null) {
                                    // Appends for load-more, where isShowDialog is false and the
                                    // field marks a later page. A first-page reply instead
                                    // replaces the list, or shows the no-data layout when it has
                                    // no users.
                                    if (!isShowDialog && !isPullDownRefresh) {
                                        allDataList.addAll(list);
                                        if (klSearchUserRvAdatper != null) {
                                            klSearchUserRvAdatper.replaceData(allDataList);
                                        }
                                    } else {
                                        if (list.size() > 0) {
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(list);
                                            if (klSearchUserRvAdatper != null) {
                                                klSearchUserRvAdatper.replaceData(allDataList);
                                            }
                                        } else {
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // A reply of 20 or more users enables load-more, and 19 or
                                    // fewer disables it. For example, 20 users on page 1 allow
                                    // page 2, and 7 users on page 2 stop paging.
                                    if (list.size() >= 20) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            } else if (!pullDown) {
                                // Example: load-more raises pageNum from 1 to 2; if page 2 comes
                                // back with a non-success code it returns to 1, and the next
                                // load-more asks for page 2 again.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a load-more for the current search undoes its page increment; an
                        // error for a superseded search leaves pageNum to the newer request.
                        if (!pullDown && generation == requestGeneration) pageNum--;
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, so the dialog and the indicator are
                        // closed on either outcome.
                        kProgressHUD.dismiss();
                        // Stops the indicator this request started.
                        if (pullDown) {
                            // Closes the indicator that matches this request's kind, using the
                            // value captured at send time.
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private List<KLSearchUserInfo.DataBean> parseJson(String data) {
        // Parses the whole body into KLSearchUserInfo and returns its data list. A null parse
        // result gives an empty list, and a null data list is caught by the null check in
        // onSuccess.
        KLSearchUserInfo klSearchUserInfo = GsonUtils.getInstance().fromJson(data, KLSearchUserInfo.class);
        if (klSearchUserInfo != null) {
            return klSearchUserInfo.getData();
        }
        return new ArrayList<>();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the progress dialog aborts every request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Requests still running are cancelled before the activity is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /*SP中获取搜索关键字，存到集合中*/
    private void initSearchKeywordList() {
        // Cleared first, so reloading on each start replaces the list rather than appending the
        // saved keywords again.
        if (allSearchDataList.size() > 0) {
            allSearchDataList.clear();
        }
        String json = (String) SPUtils.get(context, "kl_search_cache", "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                if (allSearchDataList.size() > 0) {
                    allSearchDataList.clear();
                }
                for (int i = 0; i < array.length(); i++) {
                    String keyword = array.getString(i);
                    allSearchDataList.add(keyword);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*创建聊天*/
    private void startConversation(String targetId, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("target_username", userName);
        // Opens a private one-to-one chat with the target user through RongIM.
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, bundle);
    }

    /*保存搜索关键字记录*/
    private void saveSearchKeyWord2Local(String keyWord) {
        if (TextUtils.isEmpty(keyWord))return;
        try {
            // An existing keyword is neither moved nor rewritten. With 100 saved, the oldest is
            // dropped so the new keyword goes first. The list is written to the shared key, so the
            // entry screen shows it as a label when it resumes.
            if (!allSearchDataList.contains(keyWord)) {
                if (allSearchDataList.size() >= 100) {
                    //移除最后一条并且添加一条新的搜索记录到最前面
                    allSearchDataList.removeLast();//移除尾部
                    allSearchDataList.addFirst(keyWord);//添加到头部
                } else {
                    allSearchDataList.addFirst(keyWord);//添加到头部
                }
                String json = GsonUtils.getInstance().toJson(allSearchDataList);
                SPUtils.put(context, "kl_search_cache", json);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
