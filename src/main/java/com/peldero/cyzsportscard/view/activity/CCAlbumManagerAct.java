/*
 * Shows the user's photo albums in a paged, horizontally scrolling grid and lets them open, create
 * or batch-delete albums. getListData posts the current pageNum and either replaces allDataList
 * (first load, pull-to-refresh) or appends to it (load more), and the adapter is bound to that
 * same list. pageNum and isPullDownRefresh are shared between the refresh listeners and the
 * request callbacks, so they are set before each getListData call. Edit mode, toggled from the
 * title bar, swaps the create bar for the select-all and delete bar, and deletion maps checked
 * adapter positions back to items in allDataList. Returning with RESULT_OK from the create screen
 * triggers a full refresh.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCAlbumManageRvAdatper;
import com.peldero.cyzsportscard.module.model.CCAlbumManageInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取卡相册管理
 */

public class CCAlbumManagerAct extends BaseActivity implements DialogInterface.OnCancelListener, View.OnClickListener {
    private final String TAG = "CCAlbumManagerAct";
    private Context context;
    private ImageButton back_ibtn;
    private TextView title_tv, right_operate_two_tv,create_album_tv,delete_tv;
    private LinearLayout nodata_ll,create_album_ll;
    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;
    /**
     * pageNum is the 1-based page sent to the server. albumNum is read once from the launching
     * intent and only used for the title.
     */
    private int pageNum = 1,albumNum;
    /**
     * Read by the request callbacks to choose between replacing and appending the list, and
     * between finishRefresh and finishLoadMore.
     */
    private boolean isPullDownRefresh = false;//是否是下拉刷新
    /**
     * Backing list shared with the adapter, so an adapter position indexes this list directly.
     */
    private List<CCAlbumManageInfo.DataBean> allDataList = new ArrayList<>();
    private CCAlbumManageRvAdatper adatper;
    private RelativeLayout bottom_operate_rl,delete_rl;
    private CheckBox choice_all_cb;
    /**
     * Toggled by the title-bar button; it decides whether a refresh must also clear the adapter's
     * checked positions.
     */
    private boolean isEdit = false;//是否是编辑模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccalbum_manager);
        context = this;
        kProgressHUD = kProgressHUD;
        // Cancelling the progress dialog calls onCancel, which aborts every request tagged with
        // this activity.
        kProgressHUD.setCancellable(this);
        // Falls back to 0 when the caller passes no count, giving a title such as "(0)".
        albumNum = getIntent().getIntExtra("album_num",0);//相册数量
        initView();
        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        recycler_view = findViewById(R.id.recycler_view);
        nodata_ll = findViewById(R.id.nodata_ll);
        refreshLayout = findViewById(R.id.refreshLayout);
        bottom_operate_rl = findViewById(R.id.bottom_operate_rl);
        create_album_ll = findViewById(R.id.create_album_ll);
        create_album_tv = findViewById(R.id.create_album_tv);
        delete_rl = findViewById(R.id.delete_rl);
        choice_all_cb = findViewById(R.id.choice_all_cb);
        delete_tv = findViewById(R.id.delete_tv);

        title_tv.setText(getString(R.string.my_album)+"("+albumNum+")");
        right_operate_two_tv.setText(getString(R.string.edit));

        // Span count 3 with HORIZONTAL orientation gives three rows that scroll sideways rather
        // than three columns.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false));
        // A transparent divider sized from the font_size_13 dimension acts only as spacing between
        // items.
        recycler_view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size((int) getResources().getDimension(R.dimen.font_size_13))
                .color(Color.TRANSPARENT)
                .build());
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets allDataList itself, so later loads only refill that list and call
        // replaceData.
        adatper = new CCAlbumManageRvAdatper(R.layout.item_rv_cc_album_manager_layout, allDataList);
        recycler_view.setAdapter(adatper);

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        create_album_tv.setOnClickListener(this);

        // Load more starts off and is switched on only once a response returns a page of at least
        // 10 items.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; the callbacks step it back if the load
                // fails, so the same page is retried next time.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        adatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //查看相册详情
                Intent intent = new Intent(context,MyAlbumDetailListAct.class);
                // The id and owner id of the tapped album go to the detail screen under the keys
                // "id" and "uid".
                int id = allDataList.get(position).getId();
                int uId = allDataList.get(position).getUserId();
                intent.putExtra("id",id);
                intent.putExtra("uid",uId);
                // Launched with request code 166, which onActivityResult does not check, so
                // returning from details does not refresh the list.
                startActivityIfNeeded(intent,166);
            }
        });
        adatper.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //删除选择按钮
                if(view instanceof ImageButton){
                    if (adatper.isChecked(position)) {
                        adatper.unCheck(position);
                    } else {
                        adatper.check(position);
                    }
                }
            }
        });
        choice_all_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box selects every album and unchecking it clears all selections.
                if(b){//全部选中
                    adatper.checkAll();
                }else {
                    adatper.unCheckAll();
                }
            }
        });
    }

    /**刷新数据*/
    private void goRefreshListData(){
        // Resetting to page 1 and flagging a pull-down refresh makes the callback replace the list
        // instead of appending to it.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
        //清空已经选择的数据
        if(null != adatper && isEdit){
            adatper.clearAllCheckList();
        }
    }

    /**获取列表数据*/
    private void getListData(boolean isShowDialog) {
        // userId and token are inherited fields. The request is tagged with this activity so
        // onCancel can abort it.
        OkGo.<String>post("https://app.example/api/photo/my-photos")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The show is skipped when the dialog is already visible, so overlapping requests
                // do not show it twice.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String code = jsonObject.getString("code");
                    // The server status is compared as a string. Only "1" is treated as success.
                    if ("1".equals(code)) {//请求成功
                        CCAlbumManageInfo info = GsonUtils.getInstance().fromJson(body, CCAlbumManageInfo.class);
                        if (info != null) {
                            List<CCAlbumManageInfo.DataBean> data = info.getData();
                            // A first load or refresh (isShowDialog true, or isPullDownRefresh
                            // true) replaces the list; a load more (both false) appends to it.
                            if (isShowDialog || isPullDownRefresh) {
                                // An empty or null page on first load or refresh leaves the
                                // current list and the no-data view as they were.
                                if (data != null && data.size() > 0) {
                                    //有数据
                                    nodata_ll.setVisibility(View.GONE);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    allDataList.clear();
                                    allDataList.addAll(data);
                                    // The adapter is normally created in initView and reuses
                                    // allDataList as its backing list; loads only swap the data.
                                    if (adatper == null) {
                                        adatper = new CCAlbumManageRvAdatper(R.layout.item_rv_cc_album_manager_layout, allDataList);
                                        recycler_view.setAdapter(adatper);
                                    } else {
                                        adatper.replaceData(allDataList);
                                    }
                                }
                            } else {
                                //加载更多
                                if (data != null && adatper != null) {
                                    allDataList.addAll(data);
                                    adatper.replaceData(allDataList);
                                }
                            }

                            // A page of 10 or more items keeps load more enabled; for example 10
                            // items enables it and 7 disables it.
                            if (data != null && data.size() >= 10) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNum -= 1;
                    }
                } catch (Exception e) {
                    // Any JSON or Gson parse failure is only logged; the list and pageNum are left
                    // as they were.
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error during load more rolls pageNum back in the same way as a failure
                // code from the server.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                // The first load from onCreate has isPullDownRefresh false, so it ends by calling
                // finishLoadMore.
                if(isPullDownRefresh){//下拉刷新
                    refreshLayout.finishRefresh();
                }else {//加载更多
                    refreshLayout.finishLoadMore();
                }

            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Aborts both the list and the delete requests, since both are tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_ibtn://返回按钮
                finish();
                break;
            case R.id.right_operate_two_tv:
                // Each tap flips the mode; the button text and the two bottom bars follow the new
                // value.
                isEdit = !isEdit;
                if(isEdit){
                    //进入编辑模式，显示底部全选、批删布局
                    right_operate_two_tv.setText(getString(R.string.complete));
                    create_album_ll.setVisibility(View.GONE);
                    delete_rl.setVisibility(View.VISIBLE);
                }else {
                    //退出编辑模式，隐藏底部全选、批删布局
                    right_operate_two_tv.setText(getString(R.string.edit));
                    create_album_ll.setVisibility(View.VISIBLE);
                    delete_rl.setVisibility(View.GONE);
                }
                break;
            case R.id.delete_tv:
                //删除
                if(null != adatper){
                    // The ids of the checked albums are sent to the server; with none checked,
                    // only a hint toast is shown.
                    List<String> list = adatper.getAllCheckListIds();
                    if(list.size() > 0){
                        requestDelALbums(list);
                    }else {
                        ToastUtils.show(context,getString(R.string.choice_del_album));
                    }
                }
                break;
            case R.id.create_album_tv://创建新相册
                Intent intent = new Intent(context, CCAlbumUploadPhotoAct.class);
                // type 2 tells the upload screen to create an album; request code 167 is the one
                // onActivityResult refreshes on.
                intent.putExtra("type",2);
                startActivityForResult(intent,167);
                break;
        }
    }

    /**请求删除相册*/
    private void requestDelALbums(List<String> checkedIds) {
        // editType 1 is sent with the checked ids, which go as URL parameters rather than form
        // fields.
        OkGo.<String>post("https://app.example/api/photo/photo-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("editType", 1)
                .addUrlParams("ids", checkedIds)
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {//请求成功

                                // The checked items are collected first because removing them by
                                // index one at a time would shift later positions.
                                List<CCAlbumManageInfo.DataBean> tempList = new ArrayList<>();
                                List<Integer> allCheckedList = adatper.getAllCheckedList();
                                for (int i = 0; i < allCheckedList.size(); i++) {
                                    int index = allCheckedList.get(i);
                                    tempList.add(allDataList.get(index));
                                }
                                // removeAll drops the collected items by equality, so their order
                                // in the checked list does not matter.
                                allDataList.removeAll(tempList);
                                if(null != adatper){
                                    // Checks are cleared before rebinding because the stored
                                    // positions no longer match the shortened list.
                                    adatper.clearAllCheckList();
                                    adatper.replaceData(allDataList);
                                }
                            }
                            // The server message is shown for every parsed response, whether or
                            // not the code is "1".
                            ToastUtils.show(context,msg);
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
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the create screen (request 167) reloads page 1 to show the
        // new album.
        if(requestCode == 167 && resultCode == RESULT_OK){//创建新相册成功
            goRefreshListData();
        }
    }
}
