/*
 * Runs a paged search that lists users or circle entries matching a keyword, and lets the viewer
 * follow or unfollow each result in place. The intent supplies the starting keyword and a search
 * type, and the type picks the endpoint, the extra POST parameters and how the reply is parsed.
 * getListData either replaces allDataList or appends a page to it, then pushes the list to the
 * grid adapter. The adapter calls back through onAddFoucs and onCancelFoucs. These set
 * DEFAULT_FLAG before requestFoucsOrCacel reads it to pick the follow or unfollow call.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCFocusAndShowCardSearchAdapter;
import com.peldero.cyzsportscard.listener.ICCCircleOperateListener;
import com.peldero.cyzsportscard.module.CCFocusAndShowCardSearchInfo;
import com.peldero.cyzsportscard.module.CCFocusAndShowCardSearchInfo.DataBean;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's follow and unfollow callback and as the progress HUD's cancel listener,
 * so the activity's dialogs, list state and requests all live in one object.
 */
public class CardCircleUserSearchAct extends BaseActivity implements ICCCircleOperateListener, DialogInterface.OnCancelListener {

    private static final String TAG = "CardCircleUserSearchAct";

    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private LinearLayout search_ll;
    private EditText search_et;
    private GridView gridView;
    private LinearLayout nodata_ll;
    private TextView cancel_tv;

    /**
     * Current keyword. It starts from the "word" extra and is overwritten each time the IME search
     * action fires, so later refresh and load-more requests reuse the last submitted keyword.
     */
    private String word;
    private int userId;
    private UserInfo userInfo;
    /**
     * Read from the "type" extra, with -1 when it is absent. getListData branches on 2, 3, 9 and
     * 10 to build the request, and onSuccess branches on 9 and 10 to choose manual parsing.
     */
    private int searchType;
    private final int CANCEL_FOCUS_FLAG = 1;
    private final int ADD_FOCUS_FLAG = 2;
    private boolean isRequestingFourcOrCancel;
    /**
     * Holds either ADD_FOCUS_FLAG or CANCEL_FOCUS_FLAG. It must be set before requestFoucsOrCacel
     * runs, because that method reads it to choose its endpoint.
     */
    private int DEFAULT_FLAG = -1;
    private String token = "";
    private CCFocusAndShowCardSearchAdapter adatper;
    /**
     * Recent keywords, newest first. The search action caps the list at ten entries and saves it
     * as JSON under "cc_search_cache".
     */
    private LinkedList<String> allSearchDataList = new LinkedList<>();
    /**
     * Grid position of the result opened for detail, kept so onActivityResult knows which row to
     * update. It stays -1 until an item is clicked.
     */
    private int currPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_and_showcard_search);
        // userId and token stay at their defaults when any level of the user info is missing.
        // getListData repeats the same null checks and sends nothing in that case.
        userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        // Cancelling the progress HUD invokes onCancel below, which drops every request tagged
        // with this activity.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        word = intent.getStringExtra("word");
        searchType = intent.getIntExtra("type", -1);
        initView();
        // The first load passes true, so the progress dialog shows and the reply replaces the list
        // instead of being appended.
        getListData(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        search_ll = (LinearLayout) findViewById(R.id.search_ll);
        search_et = (EditText) findViewById(R.id.search_et);
        gridView = (GridView) findViewById(R.id.gridview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);

        title_tv.setText("");
        if (!TextUtils.isEmpty(word)) {
            search_et.setText(word);
            search_et.setSelection(word.length());
        }
        setViewListener();
    }

    private void setViewListener() {
        // Load-more stays off until a reply brings back at least ten items. getListData switches
        // it on or off after every successful page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts from page one, and isPullDownRefresh makes onSuccess
                // replace the list and onFinish end the refresh animation.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum moves forward before the request is made. If the page fails, onSuccess
                // or onError steps it back, so the next pull asks for the same page again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //搜索框的监听事件
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(CardCircleUserSearchAct.this);
                    word = search_et.getText().toString();
                    if (TextUtils.isEmpty(word)) {
                        ToastUtils.show(context, getString(R.string.please_sm_search_word));
                    } else {

                        //缓存搜索历史 LinkedList<String>
                        if (!allSearchDataList.contains(word)) {
                            if (allSearchDataList.size() > 9) {
                                allSearchDataList.removeLast();
                                allSearchDataList.addFirst(word);

                            } else {
                                allSearchDataList.addFirst(word);
                            }
                            String json = GsonUtils.getInstance().toJson(allSearchDataList);
                            SPUtils.put(context, "cc_search_cache", json);
                        }
                        // A new keyword restarts paging. Passing true makes the reply replace the
                        // current results.
                        pageNum = 1;
                        getListData(true);
                    }
                    return true;
                }
                return false;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a result that belongs to the viewer does nothing. Any other tap opens
                // that user's page and stores the position for the result handler.
                if (allDataList != null && allDataList.size() > 0) {
                    int tempUserId = allDataList.get(position).getUserId();
                    if (tempUserId != userId) {
                        currPosition = position;
                        Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                        intent.putExtra("uid", tempUserId);
                        startActivityForResult(intent, 162);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The opened page returns an int "data" extra. 0 clears the row's follow state and 1 sets
        // it. Any other value, or -1 for a missing extra, leaves the row alone. The grid is then
        // redrawn from allDataList.
        if (requestCode == 162 && resultCode == Activity.RESULT_OK && data != null) {
            int flag = data.getIntExtra("data", -1);
            if (currPosition != -1 && flag != -1) {
                DataBean dataBean = allDataList.get(currPosition);
                if (flag == 0) {
                    dataBean.setIsFocus(0);
                    if (adatper != null) {
                        adatper.replaceAll(allDataList);
                    }
                } else if (flag == 1) {
                    dataBean.setIsFocus(1);
                    if (adatper != null) {
                        adatper.replaceAll(allDataList);
                    }
                }
            }
        }
    }

    /**
     * pageNum and isPullDownRefresh are shared by the refresh and load-more listeners and by every
     * getListData callback. The callbacks read them when the reply arrives, not when the request
     * was made.
     */
    private int pageNum = 1;
    private boolean isPullDownRefresh = false;

    /**
     * isShowDialog does two jobs. It shows the progress HUD, and together with isPullDownRefresh
     * it decides whether a successful page replaces allDataList (first load, new search,
     * pull-down) or is appended to it (load more).
     */
    private void getListData(final boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "";
            if (searchType == 2) {
                url = "https://app.example/api/circle/focus-list";
            } else if (searchType == 3) {
                url = "https://app.example/api/circle/list";
            } else if (searchType == 9 || searchType == 10) {
                url = "https://app.example/api/user/search-user";
            }
            // Every search type sends userId, token and pageNum. The type-specific parameters are
            // added to the same request below.
            PostRequest postRequest = OkGo.post(url)
                    .tag(this)
                    .params("userId", user.getId())
                    .params("token", user.getSysToken())
                    .params("pageNum", pageNum);
            if (searchType == 2) {
                postRequest.params("searchType", 2)
                        .params("searchParam", word);
            } else if (searchType == 3) {
                postRequest.params("circleType", 2)
                        .params("orderType", "1")
                        .params("searchType", 2)
                        .params("cateId", "")
                        .params("searchParam", word);
            } else if (searchType == 9 || searchType == 10) {
                postRequest.params("searchParam", word);
            }
            // The request carries this activity as its tag, so onCancel can abort it when the HUD
            // is dismissed.
            postRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (isShowDialog) {
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    final String s = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        // Only code "1" counts as success. Any other code shows the server's "msg"
                        // as a toast.
                        if ("1".equals(code)) {
                            CCFocusAndShowCardSearchInfo ccFocusAndShowCardSearchInfo = null;
                            // Types 9 and 10 send back a bare "data" array, which parseJson maps
                            // field by field. Other types are mapped as a whole by Gson into the
                            // same wrapper class.
                            if (searchType == 9 || searchType == 10) {
                                JSONArray data1 = jsonObject.optJSONArray("data");
                                if (data1 != null) {
                                    ccFocusAndShowCardSearchInfo = parseJson(data1);
                                }
                            } else {
                                ccFocusAndShowCardSearchInfo = GsonUtils.getInstance().fromJson(s, CCFocusAndShowCardSearchInfo.class);
                            }

                            if (ccFocusAndShowCardSearchInfo != null && ccFocusAndShowCardSearchInfo.getData() != null) {
                                List<DataBean> data = ccFocusAndShowCardSearchInfo.getData();

                                // The replace path for first load, new search or pull-down. An
                                // empty page clears the grid and shows the no-data view. A
                                // non-empty page becomes the whole list, and the adapter is
                                // created on the first reply.
                                if (isShowDialog || isPullDownRefresh) {
                                    if (data.size() > 0) {
                                        nodata_ll.setVisibility(View.GONE);
                                        gridView.setVisibility(View.VISIBLE);
                                        allDataList.clear();
                                        allDataList.addAll(data);
                                        if (adatper == null) {
                                            adatper = new CCFocusAndShowCardSearchAdapter(context, R.layout.myattention_item_gv, allDataList);
                                            adatper.setCircleOperateListener(CardCircleUserSearchAct.this);
                                            gridView.setAdapter(adatper);
                                        } else {
                                            adatper.replaceAll(allDataList);
                                        }
                                        // A full page of ten or more suggests more results, so
                                        // load-more is enabled. Fewer than ten means this was the
                                        // last page.
                                        if (data.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        allDataList.clear();
                                        if (adatper != null) {
                                            adatper.replaceAll(allDataList);
                                        }
                                        nodata_ll.setVisibility(View.VISIBLE);
                                        gridView.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The load-more path appends the page to the rows already
                                    // shown. An empty page adds nothing and turns load-more off.
                                    allDataList.addAll(data);
                                    if (adatper != null) {
                                        adatper.replaceAll(allDataList);
                                    }
                                    if (data.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        } else {
                            // Only a failed load-more steps pageNum back. For example, page 2 is
                            // shown, load-more asks for 3, the server refuses, and pageNum returns
                            // to 2 so the next pull retries page 3.
                            if (!isShowDialog && !isPullDownRefresh) {
                                pageNum -= 1;
                            }
                            String msg = jsonObject.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (!isShowDialog && !isPullDownRefresh) {
                        pageNum -= 1;
                    }
                    if (kProgressHUD != null) {
                        kProgressHUD.dismiss();
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after both success and error. Which indicator to stop depends on
                    // isPullDownRefresh, so a first load or a keyword search also ends by calling
                    // finishLoadMore.
                    kProgressHUD.dismiss();
                    if (isPullDownRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Builds one DataBean per array object from id, name, pic, fans and isFocus. Missing keys
     * become 0 or "" through the opt getters. If any element is not an object, the method logs and
     * returns null, which makes onSuccess skip the reply.
     */
    private CCFocusAndShowCardSearchInfo parseJson(JSONArray data) {
        CCFocusAndShowCardSearchInfo ccFocusAndShowCardSearchInfo = null;
        try {
            List<DataBean> dataBeans = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject dataJSONObj = data.getJSONObject(i);
                int id = dataJSONObj.optInt("id");
                String name = dataJSONObj.optString("name");
                String pic = dataJSONObj.optString("pic");
                int fans = dataJSONObj.optInt("fans");
                int isAttention = dataJSONObj.optInt("isFocus");
                DataBean dataBean = new DataBean();
                dataBean.setUsername(name);
                dataBean.setUserPic(pic);
                dataBean.setFans(fans);
                dataBean.setIsFocus(isAttention);
                dataBean.setUserId(id);
                dataBeans.add(dataBean);
            }
            ccFocusAndShowCardSearchInfo = new CCFocusAndShowCardSearchInfo();
            ccFocusAndShowCardSearchInfo.setData(dataBeans);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return ccFocusAndShowCardSearchInfo;
    }

    /**
     * Sends the follow or unfollow call for the row at currPostion. The row's user goes in as
     * userId and the viewer goes in as followerUid. On code "1", the row's isFocus is flipped
     * locally (0 to 1 or 1 to 0) instead of reloading the list. The server's msg is shown as a
     * toast whatever the code.
     */
    private void requestFoucsOrCacel(final int currPostion) {
        DataBean dataBean = allDataList.get(currPostion);
        int userIdGz = dataBean.getUserId();
        String url = "";
        if (DEFAULT_FLAG == ADD_FOCUS_FLAG) {
            url = "https://app.example/api/fan/to-focus";
        } else if (DEFAULT_FLAG == CANCEL_FOCUS_FLAG) {
            url = "https://app.example/api/fan/cancel-focus";
        }
        OkGo.<String>post(url).tag(this).params("userId", userIdGz).params("token", token).params("followerUid", userId).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingFourcOrCancel = true;
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        DataBean dataBeanTemp = allDataList.get(currPostion);
                        int isFocus = dataBeanTemp.getIsFocus();
                        if (isFocus == 0) {
                            dataBeanTemp.setIsFocus(1);
                            allDataList.set(currPostion, dataBeanTemp);
                            adatper.replaceAll(allDataList);
                        } else if (isFocus == 1) {
                            dataBeanTemp.setIsFocus(0);
                            allDataList.set(currPostion, dataBeanTemp);
                            adatper.replaceAll(allDataList);
                        }
                    }
                    String msg = jsonObject.getString("msg");
                    ToastUtils.show(context, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingFourcOrCancel = false;
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before an unfollow, using a transparent dialog 281dp wide. Only the OK
     * button sends the request. DEFAULT_FLAG has already been set to CANCEL_FOCUS_FLAG by
     * onCancelFoucs.
     */
    private void showCancelFoucsDialog(final int currPosition) {
        View view = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) view.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The width can only be changed after show(), because the dialog's window attributes are
        // in place only once it is shown.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                requestFoucsOrCacel(currPosition);
            }
        });
    }

    @Override
    public void onCancelFoucs(int position) {
        DataBean dataBean = allDataList.get(position);
        int followerUid = dataBean.getUserId();
        if (userId != followerUid) {
            int isFocus = dataBean.getIsFocus();
            if (isFocus == 1) {
                DEFAULT_FLAG = CANCEL_FOCUS_FLAG;
                showCancelFoucsDialog(position);
            }
        } else {
            ToastUtils.show(context, getString(R.string.no_operate_self));
        }
    }

    @Override
    public void onAddFoucs(int position) {
        DataBean dataBean = allDataList.get(position);
        int userId1 = dataBean.getUserId();
        int isFocus = dataBean.getIsFocus();
        if (userId != userId1) {
            if (isFocus == 0) {
                DEFAULT_FLAG = ADD_FOCUS_FLAG;
                requestFoucsOrCacel(position);
            }
        } else {
            ToastUtils.show(context, getString(R.string.no_operate_self));
        }
    }

    /**
     * Holds the rows behind the grid, which the adapter receives at construction and again through
     * each replaceAll. Positions from the adapter callbacks and from currPosition are indexes into
     * this list.
     */
    private List<DataBean> allDataList = new ArrayList<>();

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }
}
