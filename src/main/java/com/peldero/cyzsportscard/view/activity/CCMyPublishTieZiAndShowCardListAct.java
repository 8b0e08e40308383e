/*
 * Shows a paged list of one user's circle entries (the kind is picked by the "type" extra),
 * together with a header for that user, and lets the viewer check entries and delete them.
 * onCreate reads the extras, binds the views and starts the first load with a progress dialog. The
 * refresh and load-more listeners set pageNum and isPullDownRefresh before each call to
 * getListData. Its success handler either replaces or extends allDataList, which the adapter
 * displays. Checked positions from the adapter are indices into allDataList, and they drive both
 * the delete request and the local removal once the server confirms it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCMyPublishLvAdapter;
import com.peldero.cyzsportscard.module.KYAlbumAndDynamicUserInfo;
import com.peldero.cyzsportscard.module.model.PCTieziAndShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 他人帖子列表和晒图墙列表共用这个界面
 */
public class CCMyPublishTieZiAndShowCardListAct extends BaseActivity
        implements View.OnClickListener, DialogInterface.OnCancelListener {

    private GlideLoadUtils glideLoadUtils;
    private KProgressHUD kProgressHUD;
    private ImageButton back_ibtn;
    private ImageView avatar_civ;//头像
    private TextView nick_name_tv;//昵称
    private TextView level_tv;//等级
    private TextView publish_time_tv;//发布时间
    private TextView right_operate_two_tv;
    private LinearLayout bottom_operate_ll;
    private TextView all_choice_tv;
    private TextView delete_tv;

    private SmartRefreshLayout refreshLayout;
    private ListView listview;
    private LinearLayout nodata_ll;
    private CCMyPublishLvAdapter adapter;

    /**
     * Tracks whether the last select-all tap checked every row. It flips only when the list has
     * data, so the next tap does the opposite.
     */
    private boolean isAllChecked = false;
    private UserInfo userInfo;
    /**
     * Id of the user whose entries are listed, taken from the "id" extra; it is 0 when the extra
     * is absent.
     */
    private int uid;

    /**
     * Backing list for the adapter: a first load or a pull-down refresh replaces its contents, and
     * a load-more page is appended to it.
     */
    private List<PCTieziAndShowCardInfo.DataBean.CirclesBean> allDataList = new ArrayList<>();
    /**
     * Page sent to the server. It is reset to 1 on refresh, raised before a load-more, and lowered
     * again when that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Stays true after a pull-down refresh until a load-more sets it false. getListData reads it
     * to choose between replacing and appending data, and between finishRefresh and
     * finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    /**
     * Sent as circleType; it is -1 when the "type" extra is missing.
     */
    int circleType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccmy_publish_list);
        glideLoadUtils = GlideLoadUtils.getInstance();
        userInfo = myApplication.getUserInfo();
        kProgressHUD = super.kProgressHUD;
        // Makes the shared progress dialog cancellable with this activity as listener, so
        // dismissing it by back press runs onCancel, which cancels in-flight requests.
        kProgressHUD.setCancellable(this);
        Intent intent = getIntent();
        circleType = intent.getIntExtra("type",-1);
        uid = intent.getIntExtra("id",0);
        initView();
        setViewListenr();
        // The first load passes true, which shows the dialog and makes the response replace
        // allDataList even though isPullDownRefresh is still false.
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        bottom_operate_ll = findViewById(R.id.bottom_operate_ll);
        all_choice_tv = findViewById(R.id.all_choice_tv);
        delete_tv = findViewById(R.id.delete_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        listview = findViewById(R.id.listview);
        nodata_ll = findViewById(R.id.nodata_ll);

        // The edit toggle starts hidden; the bottom check/delete bar is only shown through that
        // toggle's click handler.
        right_operate_two_tv.setVisibility(View.GONE);
    }

    private void setViewListenr() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        all_choice_tv.setOnClickListener(this);

        // Load-more stays off until a response returns a page of at least 10 entries.
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, and its result replaces the list because
                // isPullDownRefresh is set true.
                pageNum = 1;
                isPullDownRefresh = true;
                getListData(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request; getListData lowers it again if the server
                // reports failure or the request errors, so a retry asks for the same page.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.right_operate_two_tv:
                // The tap toggles edit mode. Closing the bar hides the checkboxes only when some
                // rows are checked, while opening it always shows them.
                if (bottom_operate_ll.getVisibility() == View.VISIBLE) {
                    bottom_operate_ll.setVisibility(View.GONE);
                    if (adapter != null) {
                        List<Integer> list = adapter.getCheckPositionList();
                        if (list != null && list.size() > 0) {
                            adapter.isShowCheckBox(false);
                        }
                    }
                } else {
                    bottom_operate_ll.setVisibility(View.VISIBLE);
                    if (adapter != null) {
                        adapter.isShowCheckBox(true);
                    }
                }
                break;
            case R.id.all_choice_tv://全选按钮
                if (allDataList != null && allDataList.size() > 0) {
                    // Example: with data loaded and isAllChecked false, a tap checks every row,
                    // shows the second icon and sets the flag to true; the next tap clears all
                    // rows and restores the first icon.
                    if (isAllChecked) {
                        //全部取消
                        if (allDataList != null && allDataList.size() > 0) {
                            if (adapter != null) {
                                adapter.uncheckAll();
                            }
                            all_choice_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.circle_pic_one), null);
                        }
                    } else {
                        //全部选中
                        if (allDataList != null && allDataList.size() > 0) {
                            if (adapter != null) {
                                adapter.checkAll();
                            }
                            all_choice_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.circle_pic_two), null);
                        }
                    }

                    isAllChecked = !isAllChecked;
                }
                break;
            case R.id.delete_tv://删除
                if (adapter != null) {
                    List<Integer> list = adapter.getCheckPositionList();
                    if (list != null && list.size() > 0) {
                        // Deletion is only requested when at least one row is checked; otherwise a
                        // prompt asks the user to choose.
                        List<String> ids = getCheckIds();
                        requestDeleteData(ids);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice));
                    }
                }
                break;
        }
    }


    //获取被选中的帖子id或晒图id
    private List<String> getCheckIds() {
        // Maps each checked position to the id of the entry at that index in allDataList. This
        // relies on the adapter positions matching allDataList, which holds because the adapter is
        // always given allDataList.
        List<String> list = new ArrayList<>();
        List<Integer> checkList = adapter.getCheckPositionList();
        for (int i = 0; i < checkList.size(); i++) {
            int position = checkList.get(i);
            list.add(String.valueOf(allDataList.get(position).getId()));
        }
        return list;
    }

    private void getListData(boolean isShowDialog) {
        // Both requests need a logged-in user's id and token; with no user data the call does
        // nothing and no callback runs.
        if (userInfo != null && userInfo.getData() != null
                && userInfo.getData().getUser() != null) {
            UserInfo.UserBean currentLoginUser = userInfo.getData().getUser();
            // The request is tagged with this activity so that onCancel can cancel it through
            // OkGo's cancelTag.
            PostRequest<String> stringPostRequest = OkGo
                    .<String>post("https://app.example/api/circle/other-list")
                    .tag(this)
                    .params("userId", currentLoginUser.getId())
                    .params("token", currentLoginUser.getSysToken())
                    .params("circleType", circleType)
                    .params("pageNum", pageNum)
                    .params("uid",uid);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    // Only the first load shows the dialog; refresh and load-more rely on the
                    // refresh layout's own indicators.
                    if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        // A code of "1" means success. Any other code shows the server's msg. A
                        // body that is not JSON or lacks these keys throws JSONException, which is
                        // only printed.
                        String code = object.getString("code");
                        if ("1".equals(code)) {//成功
                            PCTieziAndShowCardInfo mInfo = GsonUtils.getInstance().fromJson(body, PCTieziAndShowCardInfo.class);
                            // The header for the listed user is updated on every successful page,
                            // before the entries are handled.
                            setViewData(mInfo);
                            if (mInfo != null && mInfo.getData() != null && mInfo.getData().getCircles() != null) {
                                List<PCTieziAndShowCardInfo.DataBean.CirclesBean> list = mInfo.getData().getCircles();
                                // The first load (isShowDialog) or a refresh replaces the list. An
                                // empty result then hides the list and shows the no-data view
                                // instead.
                                if (isShowDialog || isPullDownRefresh) {
                                    allDataList.clear();
                                    if (list.size() > 0) {
                                        listview.setVisibility(View.VISIBLE);
                                        nodata_ll.setVisibility(View.GONE);
                                        allDataList.addAll(list);
                                        if (adapter == null) {
                                            adapter = new CCMyPublishLvAdapter(context, allDataList);
                                            listview.setAdapter(adapter);
                                        } else {
                                            adapter.replaceAll(allDataList);
                                        }

                                        // A page of 10 or more is treated as possibly followed by
                                        // another page. Example: page 1 returns 10, so load-more
                                        // is enabled; page 2 returns 4, so the list grows to 14
                                        // and load-more is disabled.
                                        if (list.size() >= 10) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        listview.setVisibility(View.GONE);
                                        nodata_ll.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // Load-more appends the new page. An empty page leaves the
                                    // list unchanged and turns load-more off.
                                    allDataList.addAll(list);
                                    if (adapter != null) {
                                        adapter.replaceAll(allDataList);
                                    }

                                    if (list.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                }
                            }
                        } else {
                            // Only a failed load-more rolls back the page number; a failed first
                            // load or refresh keeps pageNum at 1.
                            if (!isShowDialog && !isPullDownRefresh) {
                                pageNum--;
                            }
                            String msg = object.getString("msg");
                            ToastUtils.show(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The same rollback applies to network or HTTP errors. Example: load-more
                    // raised pageNum from 2 to 3, the request fails, and pageNum returns to 2.
                    if (!isShowDialog && !isPullDownRefresh) {
                        pageNum--;
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // The dialog is dismissed after every request whether or not it was shown. The
                    // layout flag then picks which indicator to stop, so after the first load
                    // (flag false) finishLoadMore is called.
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
     * Fills the header (avatar, name, level badge, create time) from the user object in the
     * response; it leaves the header unchanged if that object is missing.
     */
    private void setViewData(PCTieziAndShowCardInfo mInfo) {
        if (mInfo != null && mInfo.getData() != null && mInfo.getData().getUser() != null) {
            KYAlbumAndDynamicUserInfo user = mInfo.getData().getUser();

            glideLoadUtils.glideLoad(this, user.getPic(), avatar_civ);

            nick_name_tv.setText(user.getName());
            LevelUtils.setUserLevel(level_tv, user.getLevel(), false);
            publish_time_tv.setText(user.getCreateTime());
        }
    }


    //删除对应的帖子或晒图
    private void requestDeleteData(List<String> ids) {
        if (userInfo != null && userInfo.getData() != null
                && userInfo.getData().getUser() != null) {
            UserInfo.UserBean currentLoginUser = userInfo.getData().getUser();
            // The selected ids go into the URL query under the key "ids", while the user id and
            // token travel as form parameters.
            PostRequest<String> stringPostRequest = OkGo
                    .<String>post("https://app.example/api/circle/delete")
                    .tag(this)
                    .params("userId", currentLoginUser.getId())
                    .params("token", currentLoginUser.getSysToken())
                    .addUrlParams("ids", ids);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        String code = object.getString("code");
                        if ("1".equals(code)) {//成功
                            // After the server confirms, the deleted rows are removed locally
                            // instead of reloading the page. If none remain, the bottom bar is
                            // hidden and the no-data view is shown.
                            if (adapter != null) {
                                clearCheckedItems();
                                if (allDataList.size() > 0) {
                                    adapter.replaceAll(allDataList);
                                } else {
                                    bottom_operate_ll.setVisibility(View.GONE);
                                    listview.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            String msg = object.getString("msg");
                            ToastUtils.show(context, msg);
                        }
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
                    kProgressHUD.dismiss();
                }
            });
        }
    }

    //将被选中的条目清除掉
    private void clearCheckedItems() {
        if (allDataList != null && allDataList.size() > 0 && adapter != null) {
            List<Integer> list = adapter.getCheckPositionList();
            if (list != null && list.size() > 0) {
                List<PCTieziAndShowCardInfo.DataBean.CirclesBean> deleteTiezisList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    int position = list.get(i);
                    PCTieziAndShowCardInfo.DataBean.CirclesBean bean = allDataList.get(position);
                    deleteTiezisList.add(bean);
                }
                if (deleteTiezisList.size() > 0) {
                    // removeAll matches by equals, so it removes every entry equal to a checked
                    // bean, not only the one at the checked index.
                    allDataList.removeAll(deleteTiezisList);
                }
            }
        }
    }

    /**
     * Runs when the progress dialog is cancelled. It cancels every OkGo request tagged with this
     * activity, which covers both list loads and deletes.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }
}
