/*
 * Shows pending requests to join a group as a list of cards and lets the user drop or accept each
 * one. The applicants arrive as a serialized KLApplyJionGroupKayouInfo under the "data" extra and
 * fill allDataList, which the RecyclerView adapter displays. Tapping cancel removes the entry
 * locally. Tapping ok stores the tapped position in currClickPosition and posts an accept request.
 * The request's success handler reads that same position, removes the card, and once none remain
 * returns the accepted ids to the caller and closes.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peldero.cyzsportscard.LayoutManger.CardLayoutManager;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KLGroupApplyRvAdapter;
import com.peldero.cyzsportscard.module.model.KLApplyJionGroupKayouInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请加入群列表
 *
 */
public class KLGroupApplyListAct extends BaseActivity {
    private final String TAG = "KLGroupApplyListAct";
    private KLGroupApplyRvAdapter adapter;
    /**
     * Backs the adapter; onCreate fills it before the adapter is built, and both the cancel branch
     * and the request read entries by adapter position, so indexes here must match what is on
     * screen.
     */
    List<KLApplyJionGroupKayouInfo.DataBean.ApplyListBean> allDataList = new ArrayList<>();
    /**
     * -1 means no card has been tapped yet; the success handler skips removal while it is still
     * -1.
     */
    private int currClickPosition = -1;
    /**
     * Ids of accepted applications, added on each successful accept and returned under "data" once
     * the list empties.
     */
    private ArrayList<Integer> allAgreeIdsList = new ArrayList<>();
    private boolean backIsNeedRefreshData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klgroup_apply_list);
        Intent intent= getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // A missing or differently typed extra leaves the list empty, and the screen then shows no
        // cards.
        if(serializable != null){
            if(serializable instanceof KLApplyJionGroupKayouInfo){
                KLApplyJionGroupKayouInfo classInfo = (KLApplyJionGroupKayouInfo) serializable;
                KLApplyJionGroupKayouInfo.DataBean data = classInfo.getData();
                if(data.getApplyList() != null){
                    allDataList.clear();
                    allDataList.addAll(data.getApplyList());
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new CardLayoutManager());
        adapter  = new KLGroupApplyRvAdapter(R.layout.item_rv_handle_apply_group,allDataList);
        recyclerView.setAdapter(adapter);

        if(adapter != null){
            // Only these two child views are routed to the click listener below.
            adapter.addChildClickViewIds(R.id.cancel_tv,R.id.ok_tv);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Kept in a field so requestHandleGroupApply and its later success callback
                    // find the same entry.
                    currClickPosition = position;
                    if(view.getId() == R.id.cancel_tv){
                        // 如果是取消申请，这里直接删除
                        allDataList.remove(currClickPosition);//从数据集移除
                        adapter.notifyDataSetChanged();//刷新
                    }else if(view.getId() == R.id.ok_tv){
                        // Type 1 means accept; for example, tapping ok on the second card sends
                        // the id of allDataList.get(1) as detailId.
                        requestHandleGroupApply(1);//同意
                    }
                }
            });
        }
    }

    /**
     *  处理申请加群
     */
    private void requestHandleGroupApply(int type){
        // Tagged with this activity so its requests can be cancelled by tag through OkGo.
        PostRequest<String> request = OkGo.<String>post("https://api.example/api/groupChat/groupChat-resolve")
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("type",type)
                .params("detailId",allDataList.get(currClickPosition).getId());
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if(kProgressHUD != null && !kProgressHUD.isShowing()){
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    // Only a code of "1" counts as success; any other code leaves the list and the
                    // result unchanged.
                    if("1".equals(code)){
                        backIsNeedRefreshData = true;
                        if(adapter != null){
                            if (currClickPosition > -1) {
                                // 当前申请的id
                                int currGroupId = allDataList.get(currClickPosition).getId();
                                allAgreeIdsList.add(currGroupId);

                                adapter.remove(currClickPosition);
                                // 先查看是否已经处理完了所有的群申请
                                if(adapter.getData().size() == 0){
                                    // 全部处理完了,回传全部同意的ID列表
                                    Intent intent = new Intent();
                                    intent.putExtra("data",allAgreeIdsList);
                                    setResult(RESULT_OK,intent);
                                    // The id list reaches the launching screen through its
                                    // activity result.
                                    finish();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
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

                // 隐藏ProgressHUD
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)   // 解决标题栏侵入问题，需要指定putBarcolor属性
                .statusBarColor(R.color.translucent_bg)
                .transparentStatusBar()
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns RESULT_OK with no data intent, so the caller gets no id list on this
            // path.
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
