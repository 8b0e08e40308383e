package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTradeSelecLableTypeRvAdapter;
import com.peldero.cyzsportscard.adapter.PreCollectionHallAucitRvAdapter;
import com.peldero.cyzsportscard.adapter.SCAppreciatePushHotRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityPreciousCollectionHallAuditActV3Binding;
import com.peldero.cyzsportscard.listener.IPreCollectionHallPreviewPicListener;
import com.peldero.cyzsportscard.listener.MyTextWatcher;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.PreciousCollcationHallAuditInfo;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 藏品大厅审核页
 */
public class PreciousCollectionHallAuditActV3 extends BaseActivity implements IPreCollectionHallPreviewPicListener {
    private final String TAG = "PreciousCollectionHallAuditActV3";
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private RecyclerView recyclerView;
    private int pageNo = 1;
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    private PreCollectionHallAucitRvAdapter adapter;
    private boolean isPullDownRefresh;
    private long timeMillis;
    private ActivityPreciousCollectionHallAuditActV3Binding binding;
    private String[] refuseTexts;
    private AlertDialog alertDialog;
    private List<String> allAgreeSelectedIds = new ArrayList<>();
    private int currPosition = -1;
    private SCAppreciatePushHotRvAdapter scAppreciatePushHotRvAdapter;
    private List<SCAppreciateMsgInfo> allAppreciateMsgList = new ArrayList<>();
    private PreciousCollcationHallAuditInfo.DataBean infoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        refuseTexts = getResources().getStringArray(R.array.v3_pch_refuse_texts);
        getListData(true);
    }

    private void initView() {
        binding = ActivityPreciousCollectionHallAuditActV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshLayout = binding.refreshLayout;
        nodata_ll = binding.nodataLl;
        recyclerView = binding.recyclerView;
        binding.navInclude.titleTv.setText(getString(R.string.v3_pch_admin_audit_title));
        binding.navInclude.rightOperateTwoTv.setVisibility(View.VISIBLE);
        binding.navInclude.rightOperateTwoTv.setText(getString(R.string.v3_pch_batch_audit));
        binding.navInclude.rightOperateTwoTv.setTextColor(getColor(R.color.v3_orange_ff7e42));

        //审核的所有卡片列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            adapter = new PreCollectionHallAucitRvAdapter(context, R.layout.v3_item_rv_precious_collection_hall_audit_layout, allDataList);
        }
        recyclerView.setAdapter(adapter);


        //底部评价标签列表
        int padding16 = (int) getResources().getDimension(R.dimen.qb_px_16);
        int padding10 = (int) getResources().getDimension(R.dimen.qb_px_10);
        int padding16Top = (int) getResources().getDimension(R.dimen.qb_px_16);
        binding.appreciateRv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        binding.appreciateRv.addItemDecoration(new CommonItemDecoration(padding16, padding10));
        if (scAppreciatePushHotRvAdapter == null) {
            scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
            binding.appreciateRv.setAdapter(scAppreciatePushHotRvAdapter);
        }
        setViewListener();
    }

    /**
     * 重置状态
     */
    private void resetAuditState() {
        binding.auditBottomOperateLl.setVisibility(View.GONE);
        binding.appreciateBottomOperateLl.setVisibility(View.GONE);
        binding.navInclude.rightOperateTwoTv.setVisibility(View.VISIBLE);
        changeSelectedCountViewState(0);
        allAgreeSelectedIds.clear();
        if (adapter != null) {
            adapter.isShowCheckBox(false);
            adapter.clearAllChecked();
        }
        if (scAppreciatePushHotRvAdapter != null) {
            scAppreciatePushHotRvAdapter.clearAllChecked();
        }
    }

    private void setViewListener() {
        //导航返回点击
        binding.navInclude.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //批量管理
        binding.navInclude.rightOperateTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.auditBottomOperateLl.setVisibility(View.VISIBLE);
                binding.appreciateBottomOperateLl.setVisibility(View.GONE);
                binding.navInclude.rightOperateTwoTv.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.isShowCheckBox(true);
                }
            }
        });
        //点击评价标签评价按钮
        binding.appreciateOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scAppreciatePushHotRvAdapter != null) {
                    List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
                    requestAudit(true, allAgreeSelectedIds,"",convertAppreciateTags2String(allCheckedPositionList));
                }
            }
        });
        //点击评价标签取消按钮
        binding.appreciateCancelIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAuditState();
            }
        });
        //点击取消按钮
        binding.cancelIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAuditState();
            }
        });
        //点击了同意
        binding.agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取所有选中框的位置
                if (adapter != null) {
                    List<String> ids = getSelectedIds(adapter.getCheckPositionList());
                    if (ids.size() > 0) {
                        binding.appreciateBottomOperateLl.setVisibility(View.VISIBLE);
                        allAgreeSelectedIds.clear();
                        allAgreeSelectedIds.addAll(ids);
                        requestAppreciateTags(true);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice));
                    }
                }
            }
        });
        //点击了拒绝
        binding.refuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取所有选中框的位置
                if (adapter != null) {
                    List<String> ids = getSelectedIds(adapter.getCheckPositionList());
                    if (ids.size() > 0) {
                        binding.appreciateBottomOperateLl.setVisibility(View.GONE);
                        showRefuseDialog(ids);
                    } else {
                        ToastUtils.show(context, getString(R.string.please_choice));
                    }
                }
            }
        });
        //刷新和加载更多监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefeshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        if (adapter != null) {
            adapter.addChildClickViewIds(R.id.refuse_tv, R.id.agree_tv, R.id.check_state_ibtn);
            //设置图片预览的监听
            adapter.setPreviewPicListener(this);

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                    currPosition = position;
                    int id = view.getId();
                    if (id == R.id.refuse_tv) {
                        //拒绝按钮
                        binding.appreciateBottomOperateLl.setVisibility(View.GONE);
                        //只有一个元素
                        List<String> ids = new ArrayList<>(1);
                        ids.add(allDataList.get(position).getId() + "");
                        showRefuseDialog(ids);
                    } else if (id == R.id.agree_tv) {
                        //同意按钮
                        binding.appreciateBottomOperateLl.setVisibility(View.VISIBLE);
                        allAgreeSelectedIds.clear();
                        allAgreeSelectedIds.add(allDataList.get(position).getId() + "");
                        requestAppreciateTags(true);
                    } else if (id == R.id.check_state_ibtn) {
                        //选择按钮
                        if (adapter.isCheck(position)) {
                            adapter.uncheck(position);
                        } else {
                            adapter.check(position);
                        }
                        changeSelectedCountViewState(adapter.getCheckPositionList().size());
                    }
                }
            });

        }

        if (scAppreciatePushHotRvAdapter != null) {
            //选中评价标签的item
            scAppreciatePushHotRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (scAppreciatePushHotRvAdapter.isChecked(position)) {
                        scAppreciatePushHotRvAdapter.uncheck(position);
                    } else {
                        scAppreciatePushHotRvAdapter.check(position);
                    }
                }
            });
        }
    }

    @Override
    public void onClickPreviewPic(int currSelectedCardPosition, int selectedPrviewPosition) {
        if (currSelectedCardPosition > -1 && currSelectedCardPosition < allDataList.size()) {
            String imgs = allDataList.get(currSelectedCardPosition).getImages();
            if (adapter != null) {
                ArrayList<String> listImgs = adapter.convert2ImageUrls(imgs);
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", listImgs);
                intent.putExtra("position", selectedPrviewPosition);
                startActivity(intent);
            }
        }
    }

    /**
     * 返回所有选中卡片的id
     *
     * @param checkPositionList 所有选中按钮的位置
     * @return 所有选中的id
     */
    private List<String> getSelectedIds(List<Integer> checkPositionList) {
        List<String> ids = new ArrayList<>();
        if (checkPositionList != null) {
            for (int i = 0; i < checkPositionList.size(); i++) {
                int position = checkPositionList.get(i);
                ids.add(allDataList.get(position).getId() + "");
            }
        }
        return ids;
    }

    private void showRefuseDialog(List<String> ids) {
        View view = View.inflate(context, R.layout.v3_dialog_pch_refuse_layout, null);
        ImageButton cancel_ibtn = view.findViewById(R.id.cancel_ibtn);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        RecyclerView type_rv = view.findViewById(R.id.type_rv);
        EditText content_et = view.findViewById(R.id.content_et);
        type_rv.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        int padding10 = (int) getResources().getDimension(R.dimen.qb_px_10);
        type_rv.addItemDecoration(new CommonItemDecoration(padding10, padding10));
        NTradeSelecLableTypeRvAdapter typeRvAdapter = new NTradeSelecLableTypeRvAdapter(context, R.layout.v3_item_rv_pch_audit_refuse_layout, Arrays.asList(refuseTexts));
        typeRvAdapter.setCurrSelectedPositionn(-1);
        type_rv.setAdapter(typeRvAdapter);
        typeRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!typeRvAdapter.isChecked(position)) {
                    typeRvAdapter.check(position);
                    content_et.setText("");//清空输入框
                }
            }
        });
        content_et.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (!TextUtils.isEmpty(s.toString())) {
                    typeRvAdapter.clearAllCheck();
                }
            }
        });
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_363);
        window.setAttributes(attributes);

        cancel_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了确定
                alertDialog.dismiss();
                String str = content_et.getText().toString();
                int currSelectedPositionn = typeRvAdapter.getCurrSelectedPositionn();
                if (currSelectedPositionn < 0 && TextUtils.isEmpty(str)) {
                    ToastUtils.show(context, getString(R.string.v3_pch_select_refuse_reason));
                    return;
                }
                String auditContent = "";
                //选中了预设原因则使用预设文本，否则使用自定义内容
                if (currSelectedPositionn > -1 && currSelectedPositionn < refuseTexts.length) {
                    auditContent = refuseTexts[currSelectedPositionn];
                } else {
                    auditContent = str;
                }
                //执行请求
                requestAudit(false, ids, auditContent,"");
            }
        });
    }

    private void showConfirmDialog(List<String> ids) {
        View view = View.inflate(context, R.layout.dialog_sm_delete_order, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(this.getString(R.string.v3_dialog_pch_delete));
        ok_tv.setText(this.getString(R.string.confirm));
        cancel_tv.setText(this.getString(R.string.v3_just_mind));
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_281);
        window.setAttributes(attributes);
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
                if (scAppreciatePushHotRvAdapter != null) {
                    List<Integer> allCheckedPositionList = scAppreciatePushHotRvAdapter.getAllCheckedPositionList();
                    requestAudit(true, ids, "",convertAppreciateTags2String(allCheckedPositionList));
                }
            }
        });
    }

    /**
     * 下拉刷新，重新获取数据
     */
    private void goRefeshData(boolean isShowDialog) {
        pageNo = 1;
        isPullDownRefresh = true;
        getListData(isShowDialog);
    }

    /**
     * 获取数据
     */
    private void getListData(final boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/get-collection-msgs")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNo)
                .params("flag", 1);
        if (pageNo == 1) {
            timeMillis = System.currentTimeMillis();
        }
        request.params("timeMillis", timeMillis);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject objJson = new JSONObject(json);
                    int code = objJson.optInt("code");
                    if (code == 1) {
                        PreciousCollcationHallAuditInfo info = GsonUtils.getInstance().fromJson(json, PreciousCollcationHallAuditInfo.class);
                        if (info != null && info.getData() != null) {
                            infoData = info.getData();
                            setViewData(infoData);
                            List<CCShowCardInfo.DataBean> listData = info.getData().getCollectionList();
                            if (isShowDialog || isPullDownRefresh) {
                                //下拉刷新
                                if (listData != null && listData.size() > 0) {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    nodata_ll.setVisibility(View.GONE);
                                    allDataList.clear();
                                    allDataList.addAll(listData);
                                    if (adapter != null) {
                                        adapter.replaceData(allDataList);
                                    }
                                    //下拉刷新需要判断是否还有数据
                                    if (allDataList.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    binding.navInclude.rightOperateTwoTv.setVisibility(View.VISIBLE);//请求到数据后才显示该控件
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    binding.navInclude.rightOperateTwoTv.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                //上拉加载更多
                                if (listData != null && listData.size() > 0) {
                                    if (adapter != null) {
                                        allDataList.addAll(listData);
                                        adapter.replaceData(allDataList);
                                    }
                                }
                            }

                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        pageNo -= 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNo -= 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }

                //上拉加载更多
                if (!isShowDialog && !isPullDownRefresh) {
                    refreshLayout.finishLoadMore();
                } else {
                    //下拉刷新
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void setViewData(PreciousCollcationHallAuditInfo.DataBean data) {
        if (data == null) {
            return;
        }
        int auditCount = data.getAuditCount();
        String waitAuditCount = this.getString(R.string.v3_pch_wait_audit_count).replace("0", auditCount + "");
        binding.auditStateTv.setText(waitAuditCount);
    }

    private void changeSelectedCountViewState(int checkCount) {
        String selectedCount = this.getString(R.string.v3_pch_selected_count).replace("0", String.valueOf(checkCount));
        binding.selectedCountTv.setText(selectedCount);
    }

    /**
     * 拼接所有口碑标签
     *
     * @param allCheckedPositionList 所有选中的位置
     * @return 以逗号分隔的标签
     */
    private String convertAppreciateTags2String(List<Integer> allCheckedPositionList) {
        StringBuffer stringBuffer = new StringBuffer();
        if (allCheckedPositionList != null) {
            for (int i = 0; i < allCheckedPositionList.size(); i++) {
                int position = allCheckedPositionList.get(i);
                stringBuffer.append(allAppreciateMsgList.get(position).getTag());
                if (i < allCheckedPositionList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
        }
        return stringBuffer.toString();
    }

    private void requestAudit(boolean isAgree, List<String> ids, String auditContent,String tags) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/process-collection")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        if (isAgree) {
            request.params("processFlag", 1);
            if (!TextUtils.isEmpty(tags)){
                request.params("tags", tags);
            }
        } else {
            request.params("processFlag", 0);
            request.params("auditContent", auditContent);
        }
        request.addUrlParams("ids", ids);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject objJson = new JSONObject(json);
                    int code = objJson.optInt("code");
                    String msg = objJson.getString("msg");
                    if (code == 1) {
                        if (ids.size() > 1) {
                            //记录所有选中的元素，再从列表里删除掉
                            removeDeletedDataFromList();
                        } else {
                            //删除某个元素
                            if (currPosition > -1 && currPosition < allDataList.size()) {
                                allDataList.remove(currPosition);
                            }
                        }

                        //界面更新
                        adapter.replaceData(allDataList);

                        if (allDataList.size() < 1) {
                            recyclerView.setVisibility(View.GONE);
                            nodata_ll.setVisibility(View.VISIBLE);
                            resetAuditState();
                            binding.navInclude.rightOperateTwoTv.setVisibility(View.GONE);
                        } else {
                            //同意或拒绝后的所有卡片都再设置成非选中状态
                            resetAuditState();
                        }
                        if (infoData != null) {
                            int auditCount = infoData.getAuditCount();
                            auditCount -= ids.size();
                            infoData.setAuditCount(auditCount);
                            setViewData(infoData);
                            changeSelectedCountViewState(0);
                        }
                    }
                    ToastUtils.show(context, msg);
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

    private void removeDeletedDataFromList() {
        List<Integer> checkPositionList = adapter.getCheckPositionList();
        List<CCShowCardInfo.DataBean> deleteList = new ArrayList<>();
        for (int i = 0; i < checkPositionList.size(); i++) {
            deleteList.add(allDataList.get(checkPositionList.get(i)));
        }
        if (deleteList.size() > 0) {
            allDataList.removeAll(deleteList);
        }
        //清空所有选择的状态
        if (adapter != null && adapter.getIsShowCheckBox()) {
            adapter.clearAllChecked(false);
        }

    }

    private void requestAppreciateTags(boolean isShowDialog) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/circle/get-collection-label")
                .tag(this)
                .params("userId", userId)
                .params("token", token);

        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                try {
                    JSONObject objJson = new JSONObject(json);
                    int code = objJson.optInt("code");
                    if (code == 1) {
                        List<SCAppreciateMsgInfo> list = parseAppreciateJson(json);
                        if (list != null && list.size() > 0) {
                            allAppreciateMsgList.clear();
                            allAppreciateMsgList.addAll(list);
                            if (allAppreciateMsgList.size() > 0) {
                                if (scAppreciatePushHotRvAdapter == null) {
                                    scAppreciatePushHotRvAdapter = new SCAppreciatePushHotRvAdapter(R.layout.item_rv_sc_appreciate_push_hot_layout, allAppreciateMsgList);
                                    binding.appreciateRv.setAdapter(scAppreciatePushHotRvAdapter);
                                } else {
                                    scAppreciatePushHotRvAdapter.replaceData(allAppreciateMsgList);
                                }
                            }
                        }
                    } else {
                        String msg = objJson.getString("msg");
                        ToastUtils.show(context, msg);
                    }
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

    private List<SCAppreciateMsgInfo> parseAppreciateJson(String json) {
        List<SCAppreciateMsgInfo> infos = new ArrayList<>();
        Gson gson = GsonUtils.getInstance();
        try {
            JSONObject mainObj = new JSONObject(json);
            JSONArray array = mainObj.optJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                SCAppreciateMsgInfo info = gson.fromJson(array.getJSONObject(i).toString(), SCAppreciateMsgInfo.class);
                infos.add(info);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return infos;
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
