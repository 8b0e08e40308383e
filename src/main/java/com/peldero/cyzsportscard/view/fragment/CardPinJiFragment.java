/*
 * Shows a paged news list fetched with newsType 4 in a pull-to-refresh ListView, and opens a web
 * detail screen for any tapped item. It also reports page visibility to MobclickAgent. getDataList
 * is the single load path. It refreshes the user id and token, posts them with pageNum, and
 * converts the data array through paseJson. Refresh and first loads replace allDataList, while
 * load-more appends to it. The listeners set pageNum and isPullDownRefresh before each request,
 * and the callbacks read those shared fields to decide how to merge results and which animation to
 * end.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ZiXunPinJiLvAdapter;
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

//评级 4
public class CardPinJiFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {

    /**
     * Page requested from the server. It starts at 1 and is reset by refresh paths. Load-more
     * increments it, and a failed load-more decrements it back.
     */
    private int pageNum = 1;
    private Context context;
    private LinearLayout nodata_ll;
    private ListView listview;
    /**
     * True after a pull-down refresh and false after a load-more. Dialog loads do not change it.
     * The callbacks use it to pick replace or append, and which animation to finish.
     */
    private boolean isPullDownRefresh = false;
    private SmartRefreshLayout refreshLayout;
    /**
     * List the adapter shows and item clicks read by position. It is replaced on first loads and
     * refreshes and extended on load-more.
     */
    private List<ZixunInfo> allDataList = new ArrayList<>();

    private ZiXunPinJiLvAdapter ziXunLvAdapter;
    /**
     * Page name reported to MobclickAgent in onResume and onPause.
     */
    private String TAG = "CardPinJiFragment";
    /**
     * Credentials sent with each request. initUserData fills them, and they keep these defaults
     * (empty token, id 0) when no user data exists.
     */
    private String token = "";
    private int userId;
    private KProgressHUD kProgressHUD;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Uses the base class's HUD and makes this fragment its cancel listener, so cancelling the
        // dialog calls onCancel.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page record; onPause ends it, so each visible period is counted
        // once.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_information_child_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        listview = (ListView) view.findViewById(R.id.listview);
        nodata_ll = view.findViewById(R.id.nodata_ll);


        // Load-more starts disabled and is switched on only after a page of 10 or more items
        // arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 without the dialog. Setting the flag makes the
                // response replace the list and finishRefresh be called.
                pageNum = 1;
                isPullDownRefresh = true;
                getDataList(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the following page. If the request fails or the code is not "1", the
                // callbacks decrement it so the same page is retried.
                pageNum++;
                isPullDownRefresh = false;
                getDataList(false);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Unlike a url check, nothing here filters items: every tap opens the detail
                // screen with the item and type 1. Request code 144 brings control back to
                // onActivityResult.
                Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                intent.putExtra("data", (Serializable) allDataList.get(position));
                intent.putExtra("type", 1);
                startActivityForResult(intent, 144);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load with the dialog. isShowDialog true makes the result replace the list.
        getDataList(true);
    }

    @Override
    protected void loadData() {
        getDataList(true);
    }

    @Override
    protected void tryLoadMemoryData() {
        pageNum = 1;
        // Restarts at page 1 because this load replaces the list.
        getDataList(true);
    }


    private void initUserData() {
        // Refreshed before every request. If the application holds no user, or the user has no
        // data, the earlier id and token stay in use.
        UserInfo memoryDataUser = myApplication.getUserInfo();
        if (memoryDataUser != null) {

            if (memoryDataUser.getData() != null && memoryDataUser.getData().getUser() != null) {
                UserInfo.UserBean user = memoryDataUser.getData().getUser();
                userId = user.getId();
                token = user.getSysToken();
            }

        }
    }

    private void getDataList(boolean isShowDialog) {
        initUserData();

        String url = "https://news-api.example/api/news/news-list";
        // The fragment tag lets onCancel cancel this request by tag.
        OkGo.<String>post(url).tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("newsType", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD appears only for dialog loads, and only if it is not already
                        // showing.
                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Success means the code field reads "1"; a numeric 1 also matches
                            // because getString returns it as text.
                            if ("1".equals(code)) {
                                List<ZixunInfo> itemCategoryInfoList = paseJson(json);

                                // Dialog loads and pull-down refreshes clear and rebuild the list;
                                // load-more falls through to the append branch.
                                if (isShowDialog || isPullDownRefresh) {
                                    allDataList.clear();

                                    if (itemCategoryInfoList != null && itemCategoryInfoList.size() > 0) {
                                        allDataList.addAll(itemCategoryInfoList);

                                        listview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);

                                        // The adapter is built once around allDataList; later
                                        // loads hand it the list again through replaceAll.
                                        if (ziXunLvAdapter == null) {
                                            ziXunLvAdapter = new ZiXunPinJiLvAdapter(context, R.layout.item_lv_zixun_pinji, allDataList);
                                            listview.setAdapter(ziXunLvAdapter);
                                        } else {
                                            ziXunLvAdapter.replaceAll(allDataList);
                                        }

                                        // A full page (10 or more items) enables load-more. For
                                        // example, 12 items enables it and 4 disables it.
                                        if (itemCategoryInfoList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // No items on a replacing load shows the no-data view in
                                        // place of the list.
                                        listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }


                                } else {

                                    // paseJson always returns a list, so this runs for every
                                    // successful load-more. The new items are appended, and the
                                    // adapter is refreshed only if it already exists.
                                    if (itemCategoryInfoList != null) {
                                        allDataList.addAll(itemCategoryInfoList);
                                        if (ziXunLvAdapter != null) {
                                            ziXunLvAdapter.replaceAll(allDataList);
                                        }

                                        if (itemCategoryInfoList.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    }

                                }


                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // Undoes the increment from onLoadMore when the server rejects the
                                // page.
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
                        // onFinish runs after success or error, so the HUD and the active
                        // animation are always cleared.
                        kProgressHUD.dismiss();
                        // The flag as last set by a listener decides whether the refresh or the
                        // load-more animation is finished.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    private List<ZixunInfo> paseJson(String jsonString) {
        // Collects the elements of "data" as ZixunInfo objects using the shared Gson instance,
        // after writing the org.json array back to text for Gson to parse. A body without "data",
        // or one that is not JSON, prints the exception and yields an empty list.
        List<ZixunInfo> itemCategoryInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray arrayJONS = jsonObject.getJSONArray("data");
            JsonElement elementArr = new JsonParser().parse(arrayJONS.toString());
            JsonArray jsonElements = elementArr.getAsJsonArray();

            Gson gson = GsonUtils.getInstance();
            for (JsonElement item : jsonElements) {
                itemCategoryInfoList.add(gson.fromJson(item, ZixunInfo.class));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemCategoryInfoList;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the detail screen returns RESULT_OK, the list is reloaded from page 1 with the
        // dialog.
        if (requestCode == 144 && resultCode == Activity.RESULT_OK) {
            pageNum = 1;
            getDataList(true);
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels the OkGo requests tagged with this fragment when the HUD is cancelled.
        OkGo.getInstance().cancelTag(this);
    }
}
