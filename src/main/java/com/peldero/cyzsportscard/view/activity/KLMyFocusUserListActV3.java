/*
 * Shows a searchable list of the users the current user follows, loaded page by page from the
 * server. A keyword can arrive in the launching Intent. The first page is requested at startup, on
 * pull-to-refresh and on the keyboard search action, while load-more requests the following pages.
 * All these paths go through getListData, which shares pageNum, word and allDataList with the
 * listeners: refreshes replace the list, load-more appends to it, and load-more is switched on
 * only after a page of at least 20 items. Tapping a row opens that user's profile screen, and the
 * chat button opens a private RongIM conversation.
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
import com.peldero.cyzsportscard.adapter.KLMyFocusUsersRvAdapter;
import com.peldero.cyzsportscard.module.model.MyAttentionInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：我关注的用户列表
 */
public class KLMyFocusUserListActV3 extends BaseActivity implements DialogInterface.OnCancelListener {

    private ImageButton back_ibtn, clear_input_text_itn;

    private TextView title_tv, cancel_tv;

    private EditText search_et;

    private LabelsView labelsView;

    private Context context;

    private final String TAG = "KLSearchUserResultListAct";

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerview;

    /**
     * True after goRefreshData starts a first-page load, false after a load-more.
     */
    private boolean isPullDownRefresh;

    private LinearLayout nodata_ll;

    private KLMyFocusUsersRvAdapter klSearchUserRvAdatper;

    /**
     * Keyword sent as searchParam with every request; null when the Intent carries none, and reset
     * to "" when the field is cleared.
     */
    private String word = "";

    /**
     * 1-based page to request; goRefreshData resets it to 1 and load-more raises it by one.
     */
    private int pageNum;

    private KProgressHUD kProgressHUD;

    /**
     * The adapter is built on this same list instance, and every update changes it in place before
     * replaceData, so click positions index straight into it.
     */
    private List<MyAttentionInfo.ContentBean> allDataList = new LinkedList<>();   //服务器拉取的全部列表数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klmy_focus_user_list_act_v3);
        context = this;
        kProgressHUD = super.kProgressHUD;
        // Cancelling the dialog reaches onCancel, which cancels the tagged requests.
        kProgressHUD.setCancellable(this);
        word = getIntent().getStringExtra("word");
        initView();
        // The first page is requested as soon as the views exist, using the Intent keyword if
        // there is one.
        goRefreshData();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        search_et = findViewById(R.id.search_et);
        labelsView = findViewById(R.id.labels);
        cancel_tv = findViewById(R.id.cancel_tv);
        clear_input_text_itn = findViewById(R.id.clear_input_text_itn);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        title_tv.setText(getString(R.string.v3_my_focus));
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once and holds the shared allDataList.
        if (klSearchUserRvAdatper == null) {
            klSearchUserRvAdatper = new KLMyFocusUsersRvAdapter(context, R.layout.item_rv_kl_my_focus_users_layout, allDataList);
        }
        // Registers chat_tv so taps on it go to the child click listener instead of the row click.
        klSearchUserRvAdatper.addChildClickViewIds(R.id.chat_tv);
        recyclerview.setAdapter(klSearchUserRvAdatper);
        if (!TextUtils.isEmpty(word)) {
            // Runs before setViewListener attaches the text watcher, so filling the field here
            // does not trigger it.
            search_et.setText(word);
        }
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clear_input_text_itn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which empties the list and shows the
                // no-data view.
                search_et.setText("");
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled and consumed with true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(KLMyFocusUserListActV3.this);
                    if (TextUtils.isEmpty(search_et.getText().toString())) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                    } else {
                        // The typed text becomes the keyword only here, and every new search
                        // restarts from page 1.
                        word = search_et.getText().toString();
                        goRefreshData();
                    }
                    return true;
                }
                return false;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text becomes the keyword when the search action runs. Clearing the text
                // empties the list and shows the no-data view without asking the server.
                if (TextUtils.isEmpty(s)) {
                    word = "";
                    nodataViewShow();
                }
            }

        });
        // Load-more stays off until a response delivers a full page.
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
                // The page number advances before the request. A failed load-more steps it back
                // in onError.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (klSearchUserRvAdatper != null) {
            klSearchUserRvAdatper.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // position indexes allDataList directly because the adapter holds that list.
                    int focusUserId = allDataList.get(position).getUserId();
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", focusUserId);
                    startActivity(intent);
                }
            });
            klSearchUserRvAdatper.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (view.getId() == R.id.chat_tv) {
                        MyAttentionInfo.ContentBean contentBean = allDataList.get(position);
                        int targetUid = contentBean.getUserId();
                        String targetName = contentBean.getName();
                        startConversation(targetUid + "", targetName);
                    }
                }
            });
        }
    }

    /**
     * 功能描述：展示空数据默认图
     */
    private void nodataViewShow() {
        // Clears the shared list first, then hands it to the adapter; the views switch only when
        // the adapter exists.
        allDataList.clear();
        if (klSearchUserRvAdatper != null) {
            recyclerview.setVisibility(View.GONE);
            nodata_ll.setVisibility(View.VISIBLE);
            klSearchUserRvAdatper.replaceData(allDataList);
        }
    }

    /**
     * 功能描述：请求第一页数据
     */
    private void goRefreshData() {
        // Resetting to page 1 also changes pageNum for any load-more still running, so its onError
        // will not step the page back.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * 功能描述：获取列表数据
     *
     * @param isShowDialog 是否展示对话框
     */
    private void getListData(final boolean isShowDialog) {
        // Records the page this request asked for, so onError can tell whether pageNum has changed
        // since.
        final int requestPage = pageNum;
        OkGo.<String>post("https://app.example/api/fan/my-focus")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("searchParam", word)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Only first-page loads show the blocking dialog; load-more uses the
                        // refresh layout's footer.
                        if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Example: load-more raises pageNum from 1 to 2 and the request fails;
                        // requestPage and pageNum are both 2, so pageNum drops to 1 and the next
                        // load-more asks for page 2 again. If a refresh has reset pageNum to 1
                        // meanwhile, 1 differs from 2 and nothing changes.
                        if (!isShowDialog && pageNum == requestPage) {
                            pageNum--;
                        }
                        ToastUtils.show(context, getString(R.string.operate_error));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the dialog after either outcome, then stops the refresh or
                        // load-more animation that matches this request.
                        kProgressHUD.dismiss();
                        if (isShowDialog) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optInt gives 0 for a missing or non-numeric code, so such responses
                            // change nothing.
                            if (jsonObject.optInt("code") == 1) {
                                // The body is parsed again with Gson into the model classes.
                                List<MyAttentionInfo.ContentBean> nowList = parseJson(body);
                                if (nowList != null) {
                                    // Only load-more passes false and appends.
                                    // goRefreshData and pull-to-refresh pass true and replace the
                                    // whole list.
                                    if (!isShowDialog) {
                                        allDataList.addAll(nowList);
                                        if (klSearchUserRvAdatper != null) {
                                            klSearchUserRvAdatper.replaceData(allDataList);
                                        }
                                    } else {
                                        // An empty first page switches to the no-data view but
                                        // leaves allDataList and the adapter content as they were.
                                        if (nowList.size() > 0) {
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_ll.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(nowList);
                                            if (klSearchUserRvAdatper != null) {
                                                klSearchUserRvAdatper.replaceData(allDataList);
                                            }
                                        } else {
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_ll.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    // 20 counts as a full page: 20 or more items enable load-more,
                                    // fewer disable it, e.g. 20 items switch it on and 13 switch
                                    // it off.
                                    if (nowList.size() >= 20) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged; the list stays unchanged.
                            Log.e(TAG, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 功能描述：解析JSON
     */
    private List<MyAttentionInfo.ContentBean> parseJson(String body) {
        // Returns an empty list only when Gson yields null; getContent can still return null,
        // which the caller checks before using the list.
        MyAttentionInfo contentRootBean = GsonUtils.getInstance().fromJson(body, MyAttentionInfo.class);
        if (contentRootBean != null) {
            return contentRootBean.getContent();
        }
        return new ArrayList<MyAttentionInfo.ContentBean>();
    }

    /**
     * 功能描述：开启会话
     */
    private void startConversation(String targetUid, String targetName) {
        Bundle bundle = new Bundle();
        // The display name goes in the bundle under "target_username"; the conversation target is
        // the user id as a string.
        bundle.putString("target_username", targetName);
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetUid, bundle);
    }


    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Runs when the progress dialog is cancelled and cancels every OkGo request tagged with
        // this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending list requests before destruction so their callbacks do not act on a
        // finished activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

}
