/*
 * Shows a paged list of news items fetched from a web endpoint, with pull-to-refresh, load-more
 * and a placeholder view when the first page is empty. Every load path (first display, lazy load,
 * pull-down, load-more, return from the detail screen) goes through getDataList, which reads
 * pageNum and isPullDownRefresh to decide whether the response replaces or extends allDataList.
 * The response JSON is turned into ZixunInfo objects by paseJson, and allDataList is both the
 * adapter's data and the source for item clicks. Cancelling the progress dialog cancels every
 * request tagged with this fragment.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ZiXunXinPinLvAdapter;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.module.model.ZixunInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯  新品
 */
public class CardXinPinFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener{


    /**
     * One-based page index sent with each request; a failed load-more moves it back one so the
     * same page is asked for again.
     */
    private int pageNum = 1;
    private Context context;
    /**
     * True only after a pull-down refresh; it makes the next response replace the list and picks
     * finishRefresh over finishLoadMore in onFinish. It stays true until a load-more resets it.
     */
    private boolean isPullDownRefresh = false;
    private ZiXunXinPinLvAdapter ziXunLvAdapter;
    /**
     * Backing list for the adapter; an item click reads the entry at the clicked position.
     */
    private List<ZixunInfo> allDataList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private String TAG = CardXinPinFragment.class.getSimpleName();

    private KProgressHUD kProgressHUD;

    /**
     * Stays 0 and token stays empty until initUserData finds a logged-in user.
     */
    private int userId;
    private String token = "";



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_information_culture_share, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Load-more starts disabled and is only enabled after a response returns a full page.
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset to the first page so the response replaces the current list.
                pageNum = 1;
                isPullDownRefresh = true;
                getDataList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; rolled back in onSuccess or onError if the load
                // fails.
                pageNum = pageNum + 1;
                isPullDownRefresh = false;
                getDataList(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                // The clicked item is passed whole as a Serializable extra; request code 144 is
                // matched in onActivityResult to trigger a reload.
                intent.putExtra("data", (Serializable) allDataList.get(position));
                intent.putExtra("type", 1);
                startActivityForResult(intent, 144);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDataList(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Takes the dialog prepared by the superclass and registers this fragment as its cancel
        // listener, so cancelling it ends the pending requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }


    @Override
    protected void loadData() {
        getDataList(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        pageNum = 1;
        getDataList(true);
    }


    /**
     * 初始化 用户信息
     */
    private void initUserData() {
        // Called before each request so a login change is picked up; if any part of the user chain
        // is null, the previous userId and token are kept.
        UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean userData = userInfo.getData().getUser();
            userId = userData.getId();
            token = userData.getSysToken();
        }
    }

    /**
     * 获取 资讯列表
     */
    private void getDataList(final boolean isShowDialog) {
        initUserData();
        // Tagged with this fragment so onCancel can cancel it; newsType is fixed at 2 for this
        // list.
        OkGo.<String>post("https://tcapp.cardapp.example/api/news/news-list")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("pageNum",pageNum)
                .params("newsType",2)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog appears only for loads that replace the list without a
                        // pull-down, since pull-down and load-more show their own indicators.
                        if (isShowDialog){
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only code "1" counts as success; a missing "code" key throws and is
                            // caught below without changing pageNum.
                            String state = jsonObject.getString("code");
                            if ("1".equals(state)) {
                                List<ZixunInfo> ziXunResult = paseJson(body);

                                // A dialog load or pull-down replaces the list; anything else is a
                                // load-more page appended to it.
                                if (isShowDialog || isPullDownRefresh) {
                                    allDataList.clear();
                                    if (ziXunResult != null && ziXunResult.size() > 0) {
                                        allDataList.addAll(ziXunResult);

                                        listview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        // The adapter is created on the first non-empty
                                        // replace-mode result and refilled after that.
                                        if (ziXunLvAdapter == null) {
                                            ziXunLvAdapter = new ZiXunXinPinLvAdapter(context, R.layout.item_lv_xinping, allDataList);
                                            listview.setAdapter(ziXunLvAdapter);
                                        } else {
                                            ziXunLvAdapter.replaceAll(allDataList);
                                        }

                                        // A page of 10 or more items is taken to mean more may
                                        // exist; for example a page of 7 items disables load-more.
                                        if (ziXunResult.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // An empty first page shows the placeholder; load-more
                                        // keeps whatever state it had before.
                                        listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (ziXunResult != null) {
                                        // Appending an empty page adds nothing and, since 0 is
                                        // below 10, disables load-more.
                                        allDataList.addAll(ziXunResult);
                                        // If no adapter exists yet, appended items sit in
                                        // allDataList without being shown.
                                        if (ziXunLvAdapter != null) {
                                            ziXunLvAdapter.replaceAll(allDataList);
                                        }

                                        if (ziXunResult.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    }
                                }

                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // A rejected load-more request moves back one page, so for example
                                // a failed page 3 leaves pageNum at 2 and the next load-more asks
                                // for page 3 again.
                                pageNum--;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismissed on every finish, even when the dialog was never shown for this
                        // load.
                        kProgressHUD.dismiss();
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * 资讯列表 Json解析
     *
     * @param json
     * @return
     */
    private List<ZixunInfo> paseJson(String json) {
        //JsonParser parser = new JsonParser():新建Json解析器
        //再配合Gson的fromJson()方法就可以完美地将数据解析成bean对象
        List<ZixunInfo> ziXunResult = new ArrayList<>();
        try {
            // org.json pulls out the "data" array, which is then reserialized to text and parsed
            // again as a Gson tree so each element can be mapped with the shared Gson instance.
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data_array = jsonObject.getJSONArray("data");
            JsonParser parser = new JsonParser();
            //新建Json数组,并获得data对应的数组对象
            JsonArray jsonArray = parser.parse(data_array.toString()).getAsJsonArray();
            Gson gson = GsonUtils.getInstance();
            for (JsonElement ziXunInfo : jsonArray) {
                ZixunInfo info = gson.fromJson(ziXunInfo, ZixunInfo.class);
                ziXunResult.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException, such as a missing "data" key, yields an empty list rather than null.
        return ziXunResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen reports RESULT_OK to ask for a refresh, which reloads page one with
        // the dialog.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            getDataList(true);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this fragment, which includes any pending list
        // request.
        OkGo.getInstance().cancelTag(this);
    }
}
