/*
 * Searches card-album users by keyword and shows them in a pageable list. onCreate reads the
 * optional photo type, wires the views in initView and setViewListener, then fires a first search
 * with no keyword. Every load goes through goSearch, which posts the current word, pageNum and
 * photo type, then replaces allDataList or appends to it depending on isShowDialog and
 * isPullDownRefresh. The listeners set pageNum, word and isPullDownRefresh before each request,
 * and the response callbacks read them. Requests are tagged with this activity, so cancelling the
 * HUD, starting a new keyword search or destroying the activity can abort them.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCAlbumCardFansSearchRvAdatper;
import com.peldero.cyzsportscard.module.model.CCAlbumShopSearchInfo;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CCAlbumSearchAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "CCAlbumShopSearchAct";

    private LinearLayout search_ll, nodata_ll;
    private EditText search_et;
    private TextView title_tv, right_operate_two_tv;
    private ImageButton back_ibtn;

    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;

    /**
     * The 1-based page to request. Load-more raises it before the request, and the callbacks lower
     * it again when that page fails, so a failed page is retried rather than skipped.
     */
    private int pageNum = 1;
    /**
     * True only for a page-1 reload from goRefreshData. Together with isShowDialog it decides
     * whether onSuccess replaces or appends results, and it makes onFinish choose between
     * finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * The keyword sent as searchParam. The TextWatcher keeps it in step with the edit text, but it
     * only reaches the server when a search or refresh is triggered.
     */
    private String word = "";
    private List<CCAlbumShopSearchInfo> allDataList = new ArrayList<>();
    private CCAlbumCardFansSearchRvAdatper adatper;
    /**
     * Set in onStart and cleared in onFinish, so the IME search handler can tell whether a request
     * is still in flight.
     */
    private boolean isSearching = false;
    private KProgressHUD kProgressHUD;
    private Context context;
    /**
     * Holds the intent extra "type". Values 1 and 2 are forwarded as photoType; any other value,
     * including the default 0, sends no photo type.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_shop_search);
        context = this;
        // The HUD comes from the base class. Registering this activity as its cancel listener
        // means dismissing the HUD runs onCancel, which aborts the tagged requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        type = getIntent().getIntExtra("type",0);

        initView();

        goSearch(true);
    }

    private void initView() {
        recycler_view = findViewById(R.id.recycler_view);
        nodata_ll = findViewById(R.id.nodata_ll);
        refreshLayout = findViewById(R.id.refreshLayout);
        search_ll = findViewById(R.id.search_ll);
        search_et = findViewById(R.id.search_et);
        title_tv = findViewById(R.id.title_tv);
        back_ibtn = findViewById(R.id.back_ibtn);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);

        // getDimension returns pixels as a float, and the int cast truncates the fraction.
        int padding = (int) getResources().getDimension(R.dimen.qb_px_4);
        right_operate_two_tv.setPadding(padding, padding, padding, padding);
        right_operate_two_tv.setText(getString(R.string.cancel));
        title_tv.setText(getString(R.string.card_fans));

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        if (adatper == null) {
            adatper = new CCAlbumCardFansSearchRvAdatper(R.layout.item_rv_cc_album_cardfans_search, allDataList);
            recycler_view.setAdapter(adatper);
        }

        adatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in allDataList, the same list goSearch passes to
                // replaceData. The clicked user's userId is passed on as "uid".
                int userId = allDataList.get(position).getUserId();
                Intent intent = new Intent(context, KaYouAlbumHomePageAct.class);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }
        });

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load-more stays off until a page returns at least 10 items. goSearch re-evaluates this
        // after each successful response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. With both isShowDialog and
                // isPullDownRefresh false, onSuccess appends the results, and a failure rolls
                // pageNum back.
                pageNum++;
                isPullDownRefresh = false;
                goSearch(false);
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
                // Only word and the header buttons change here, because typing never sends a
                // request. Clearing the text resets word to empty, and goSearch then sends an
                // empty searchParam.
                String string = s.toString();
                if (!TextUtils.isEmpty(string)) {
                    back_ibtn.setVisibility(View.GONE);
                    right_operate_two_tv.setVisibility(View.VISIBLE);
                    word = string;
                } else {
                    word = "";
                }
            }
        });

        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button turns focusability off, so a tap has to turn it back on before
                // focus can be requested.
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                search_et.findFocus();
            }
        });

        search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    back_ibtn.setVisibility(View.GONE);
                    right_operate_two_tv.setVisibility(View.VISIBLE);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for any other action
                // leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(CCAlbumSearchAct.this);
                    String editString = search_et.getText().toString();
                    if (TextUtils.isEmpty(editString)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {
                        // A request that is still in flight is cancelled, so its callbacks cannot
                        // overwrite the results of this new search.
                        if (isSearching) {
                            OkGo.getInstance().cancelTag(CCAlbumSearchAct.this);
                        }
                        // Restarts from page 1. Because isShowDialog is true, onSuccess replaces
                        // the list instead of appending to it.
                        pageNum = 1;
                        goSearch(true);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        right_operate_two_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyboardUtils.isSoftInputVisible(CCAlbumSearchAct.this)) {
                    KeyboardUtils.hideSoftInput(CCAlbumSearchAct.this);
                }

                // Resets to the list with no keyword. word is cleared before goRefreshData, so the
                // reload sends an empty searchParam. The field is made non-focusable so it drops
                // focus until it is tapped again.
                word = "";
                back_ibtn.setVisibility(View.VISIBLE);
                right_operate_two_tv.setVisibility(View.GONE);
                search_et.setText("");
                search_et.setFocusable(false);
                search_et.setFocusableInTouchMode(false);
                goRefreshData();
            }
        });
    }

    private void goRefreshData() {
        pageNum = 1;
        isPullDownRefresh = true;
        goSearch(true);
    }

    private void goSearch(final boolean isShowDialog) {
        // Every page request carries userId, token and the current pageNum. The tag links the
        // request to this activity so cancelTag can find it.
        PostRequest postRequest = OkGo.<String>post("https://app.example/api/photo/all-list")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum);

        // searchParam is present on every request and is an empty string when no keyword is set.
        if (!TextUtils.isEmpty(word)) {
            postRequest.params("searchParam", word);
        } else {
            postRequest.params("searchParam", "");
        }

        // photoType is only added for type 1 or 2.
        if (type == 1){
            postRequest.params("photoType", 1);
        } else if (type == 2){
            postRequest.params("photoType", 2);
        }

        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isSearching = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseString = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        List<CCAlbumShopSearchInfo> shopSearchInfos = parseShopJson(responseString);
                        // Both flags false is the load-more case: the page is appended to
                        // allDataList. Otherwise (first load, keyword search or pull refresh) the
                        // list is replaced, and an empty or null page shows nodata_ll in place of
                        // the list.
                        if (!isShowDialog && !isPullDownRefresh) {
                            if (shopSearchInfos != null && adatper != null) {
                                allDataList.addAll(shopSearchInfos);
                                adatper.replaceData(allDataList);
                            }
                        } else {
                            if (shopSearchInfos != null && shopSearchInfos.size() > 0) {
                                nodata_ll.setVisibility(View.GONE);
                                recycler_view.setVisibility(View.VISIBLE);

                                allDataList.clear();
                                allDataList.addAll(shopSearchInfos);

                                if (adatper == null){
                                    adatper = new CCAlbumCardFansSearchRvAdatper(R.layout.item_rv_cc_album_cardfans_search, allDataList);
                                    recycler_view.setAdapter(adatper);
                                } else {
                                    adatper.replaceData(allDataList);
                                }
                            } else {
                                nodata_ll.setVisibility(View.VISIBLE);
                                recycler_view.setVisibility(View.GONE);
                            }
                        }

                        // A page of 10 or more items enables load-more. For example, 10 items on
                        // page 1 turn it on, and 7 items on page 2 turn it off again.
                        if (shopSearchInfos != null && shopSearchInfos.size() >= 10) {
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Log.e(TAG, String.valueOf(response.message()));
                // A network or HTTP error during load-more rolls pageNum back the same way as a
                // code other than "1".
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish follows both success and error, so the flag and the HUD are reset on
                // either path.
                isSearching = false;

                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }

                // Closes whichever refresh-layout animation belongs to this request, based on
                // isPullDownRefresh at the time the request finishes.
                if (isPullDownRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Builds one CCAlbumShopSearchInfo for each element of the "data" array. Numeric fields use
     * optInt and become 0 when absent. pic, username and signature use getString, which throws
     * JSONException if the key is missing, and that drops the whole page into the catch in
     * onSuccess. circleCount is stored as showCardNum and photoCount as photoNum.
     */
    private List<CCAlbumShopSearchInfo> parseShopJson(String responseString) throws JSONException {
        List<CCAlbumShopSearchInfo> cards = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(responseString);
        JSONArray jsonArray = jsonObject.getJSONArray("data");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);

            int id = object.optInt("id");
            int userId = object.optInt("userId");
            String pic = object.getString("pic");
            String userName = object.getString("username");
            int level = object.optInt("level");
            int sellCount = object.optInt("sellCount");
            int showCardNum = object.optInt("circleCount");
            int photoNum = object.optInt("photoCount");
            String signature = object.getString("signature");

            CCAlbumShopSearchInfo info = new CCAlbumShopSearchInfo();

            info.setId(id);
            info.setUserId(userId);
            info.setPic(pic);
            info.setUserName(userName);
            info.setSellCount(sellCount);
            info.setLevel(level);
            info.setShowCardNum(showCardNum);
            info.setSignature(signature);
            info.setPhotoNum(photoNum);
            cards.add(info);
        }
        return cards;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Aborts any outstanding request tagged with this activity before the activity is torn
        // down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
