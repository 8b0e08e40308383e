/*
 * Search entry screen for two search types, picked by the "type" extra: 2 and 3. It keeps a
 * per-type search history, newest first and capped at 20 words on insert, in allDataList. It
 * stores the history as a JSON array string through SPUtils and shows it as clickable labels. On
 * create and on pull-to-refresh it fetches hot merchants and hot products into two RecyclerViews.
 * Submitting a word, tapping a label or tapping a hot item opens the matching list or detail
 * screen. For any other type value, history is neither read nor saved, and jump opens nothing.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTHotRvAdapter;
import com.peldero.cyzsportscard.adapter.SMHotRvAdapter;
import com.peldero.cyzsportscard.enums.SearchLableOperateEnum;
import com.peldero.cyzsportscard.module.model.PTHotProductInfo;
import com.peldero.cyzsportscard.module.model.SMHotProductInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMAndPTSearchActivity extends BaseActivity {

    private final String TAG = "SMAndPTSearchActivity";
    private Context context;
    private EditText search_et;
    private TextView cancel_tv;
    private ImageButton clear_input_text_ibtn, delete_history_ibtn;
    private LabelsView labelsView;
    /**
     * In-memory history, newest first; reloaded from storage by initLabes and serialized whole by
     * saveWordsToLocal.
     */
    private LinkedList<String> allDataList = new LinkedList<>();
    private LinearLayout history_content_ll, pt_hot_ll, sm_hot_ll;
    private RecyclerView pt_hot_rv, sm_hot_rv;
    private PTHotRvAdapter ptHotRvAdapter;
    private SMHotRvAdapter smProductListAdapter;
    /**
     * Backing list for the hot-merchant adapter; item clicks index into it, so it must stay in
     * step with the adapter's data.
     */
    private List<PTHotProductInfo> allPTHostList = new ArrayList<>();
    /**
     * Backing list for the hot-product adapter, indexed the same way by its item clicks.
     */
    private List<SMHotProductInfo> allSMHotList = new ArrayList<>();
    /**
     * 2 or 3 selects the storage key and the result screen; -1 when the extra is missing.
     */
    private int searchType;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smand_ptsearch);
        context = this;
        searchType = getIntent().getIntExtra("type", -1);
        initView();
        // Must run after initView, since it fills labelsView and toggles history_content_ll.
        initLabes();
        requestHotListData();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(R.color.backgroud_e7e7e7)//修改flyMe OS状态栏字体颜色
                .fitsSystemWindows(true)
                .statusBarColor(R.color.backgroud_e7e7e7)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        search_et = (EditText) findViewById(R.id.search_et);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        clear_input_text_ibtn = (ImageButton) findViewById(R.id.clear_input_text_ibtn);
        history_content_ll = (LinearLayout) findViewById(R.id.history_content_ll);
        delete_history_ibtn = (ImageButton) findViewById(R.id.delete_history_ibtn);
        labelsView = (LabelsView) findViewById(R.id.labels);
        pt_hot_ll = (LinearLayout) findViewById(R.id.pt_hot_ll);
        sm_hot_ll = (LinearLayout) findViewById(R.id.sm_hot_ll);
        pt_hot_rv = (RecyclerView) findViewById(R.id.pt_hot_rv);
        sm_hot_rv = (RecyclerView) findViewById(R.id.sm_hot_rv);

        pt_hot_rv.setLayoutManager(new LinearLayoutManager(this));
        if (ptHotRvAdapter == null) {
            ptHotRvAdapter = new PTHotRvAdapter(context, R.layout.item_rv_pt_hot_layout, allPTHostList);
        }
        pt_hot_rv.setAdapter(ptHotRvAdapter);

        sm_hot_rv.setLayoutManager(new LinearLayoutManager(this));
        if (smProductListAdapter == null) {
            smProductListAdapter = new SMHotRvAdapter(context, R.layout.item_rv_sm_hot_layout, allSMHotList);
            sm_hot_rv.setAdapter(smProductListAdapter);
        }

        // Called after both adapters exist, because item-click listeners are attached only to
        // non-null adapters.
        setViewListener();
    }

    private void setViewListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        delete_history_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLableOperate(SearchLableOperateEnum.DELETE);
            }
        });

        clear_input_text_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search key; other actions return false so the
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(SMAndPTSearchActivity.this);
                    String searchContent = search_et.getText().toString();
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.show(context, getString(R.string.please_key_word));
                        return true;
                    }
                    // Only new words are stored. A repeated word is not moved to the front, but
                    // the search still runs. At 20 entries, the oldest is dropped before the new
                    // one goes first, so the list stays at 20.
                    if (!allDataList.contains(searchContent)) {
                        if (allDataList.size() >= 20) {
                            allDataList.removeLast();
                            allDataList.addFirst(searchContent);
                        } else {
                            allDataList.addFirst(searchContent);
                        }
                        // SAVE writes the list to storage, then QUERY reloads it from storage into
                        // allDataList and the labels.
                        searchLableOperate(SearchLableOperateEnum.SAVE);
                        searchLableOperate(SearchLableOperateEnum.QUERY);
                    }
                    jump(searchContent);
                    return true;
                }
                return false;
            }
        });

        //设置Label点击事件
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Searches with the label's shown text; the history list is left unchanged.
                String keyWords = label.getText().toString();
                jump(keyWords);
            }
        });

        if (ptHotRvAdapter != null) {
            ptHotRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the merchant's product list without the is_search flag that jump sets
                    // for typed searches.
                    String merchantName = allPTHostList.get(position).getMerchantName();
                    Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                    intent.putExtra("word", merchantName);
                    startActivity(intent);
                }
            });
        }

        if (smProductListAdapter != null) {
            smProductListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    int productId = allSMHotList.get(position).getProductId();
                    Intent intentDetail = new Intent(context, ProductDetailActivity.class);
                    // The product id is passed as a String extra named "id".
                    intentDetail.putExtra("id", String.valueOf(productId));
                    startActivity(intentDetail);
                }
            });
        }

        // Only pull-to-refresh is active; the hot lists are not paged.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestHotListData();
            }
        });
    }

    private void requestHotListData() {
        // Posts the session's userId and token; the response fills both hot sections at once.
        PostRequest<String> stringPostRequest = OkGo.<String>post("https://app.example/api/groupPurchase/getGroupAndMallInfo")
                .tag(this)
                .params("userId", userId)
                .params("token", token);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObj = new JSONObject(body);
                    // optInt turns a missing code into 0, which is treated as failure with no
                    // message shown.
                    int code = jsonObj.optInt("code");
                    if (code == 1) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        // getJSONArray throws if either array is missing, so neither section is
                        // updated in that case.
                        JSONArray groupHotMerchants = data.getJSONArray("groupHotMerchants");
                        JSONArray mallHotProducts = data.getJSONArray("mallHotProducts");

                        // Each array is turned back into text and parsed with Gson into model
                        // arrays.
                        List<PTHotProductInfo> ptHotData = parsePTHotJson(groupHotMerchants.toString());
                        List<SMHotProductInfo> smHotData = parseSMHotJson(mallHotProducts.toString());

                        // An empty result hides the section but leaves the old entries in
                        // allPTHostList.
                        if (ptHotData != null && ptHotData.size() > 0) {
                            pt_hot_ll.setVisibility(View.VISIBLE);
                            allPTHostList.clear();
                            allPTHostList.addAll(ptHotData);
                            if (ptHotRvAdapter != null) {
                                // Replaces the adapter's data with the freshly filled backing
                                // list.
                                ptHotRvAdapter.replaceData(allPTHostList);
                            }
                        } else {
                            // Hidden rather than cleared, so earlier items are not shown to the
                            // user.
                            pt_hot_ll.setVisibility(View.GONE);
                        }

                        if (smHotData != null && smHotData.size() > 0) {
                            sm_hot_ll.setVisibility(View.VISIBLE);
                            allSMHotList.clear();
                            allSMHotList.addAll(smHotData);
                            if (smProductListAdapter != null) {
                                smProductListAdapter.replaceData(allSMHotList);
                            }
                        } else {
                            sm_hot_ll.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the refresh animation whether the request succeeded or failed.
                refreshLayout.finishRefresh();
            }
        });
    }

    private List<PTHotProductInfo> parsePTHotJson(String json) {
        // Arrays.asList wraps the parsed array in a fixed-size list, which is only read here; the
        // data is copied into the backing list before display.
        return Arrays.asList(GsonUtils.getInstance().fromJson(json.toString(), PTHotProductInfo[].class));
    }

    private List<SMHotProductInfo> parseSMHotJson(String json) {
        return Arrays.asList(GsonUtils.getInstance().fromJson(json.toString(), SMHotProductInfo[].class));
    }

    /**
     * A null operation does nothing. DELETE removes the current type's stored key, clears the
     * in-memory list and labels, and hides the history section.
     */
    private void searchLableOperate(SearchLableOperateEnum op) {
        if (op == null) return;
        if (op == SearchLableOperateEnum.QUERY) {
            initLabes();
        } else if (op == SearchLableOperateEnum.SAVE) {
            saveWordsToLocal();
        } else if (op == SearchLableOperateEnum.DELETE) {
            String key = "";

            // Only types 2 and 3 have a storage key; for any other type the in-memory list is
            // still cleared.
            if (searchType == 2) {
                key = "sm_search_new_cache";
                SPUtils.remove(context, key);
            } else if (searchType == 3) {
                key = "pt_search_new_cache";
                SPUtils.remove(context, key);
            }
            allDataList.clear();
            labelsView.setLabels(allDataList);
            history_content_ll.setVisibility(allDataList.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces allDataList with the stored words in their saved order. With nothing stored, the
     * section's visibility follows whatever is already in memory.
     */
    private void initLabes() {
        String key = "";
        String words = "";
        if (searchType == 2) {
            key = "sm_search_new_cache";
            words = (String) SPUtils.get(context, key, "");
        } else if (searchType == 3) {
            key = "pt_search_new_cache";
            words = (String) SPUtils.get(context, key, "");
        }

        if (TextUtils.isEmpty(words)) {
            history_content_ll.setVisibility(allDataList.size() > 0 ? View.VISIBLE : View.GONE);
            return;
        }
        try {
            JSONArray wordArray = new JSONArray(words);
            if (allDataList.size() > 0) {
                allDataList.clear();
            }
            for (int i = 0; i < wordArray.length(); i++) {
                String keyWords = wordArray.getString(i);
                allDataList.add(keyWords);
            }
            // Labels are set only for a non-empty list, so a stored empty array leaves the old
            // labels but hides their section.
            if (allDataList.size() > 0) {
                labelsView.setLabels(allDataList);
            }
            history_content_ll.setVisibility(allDataList.size() > 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveWordsToLocal() {
        // Gson writes the list as a JSON array of strings, the form initLabes reads back with
        // JSONArray.
        String json = GsonUtils.getInstance().toJson(allDataList);
        String key = "";
        if (searchType == 2) {
            key = "sm_search_new_cache";
            SPUtils.put(context, key, json);
        } else if (searchType == 3) {
            key = "pt_search_new_cache";
            SPUtils.put(context, key, json);
        }
    }

    /**
     * Type 2 opens the shopping-mall list and type 3 the group list with is_search set. Both
     * receive the word under "word".
     */
    private void jump(String keyWords) {
        if (searchType == 2) {
            Intent smIntent = new Intent(context, ShoppingMallMoreActivity.class);
            smIntent.putExtra("word", keyWords);
            startActivity(smIntent);
        } else if (searchType == 3) {
            Intent ptIntent = new Intent(context, NPTAllProductListActivity2.class);
            ptIntent.putExtra("word", keyWords);
            ptIntent.putExtra("is_search", true);
            startActivity(ptIntent);
        }
    }
}
