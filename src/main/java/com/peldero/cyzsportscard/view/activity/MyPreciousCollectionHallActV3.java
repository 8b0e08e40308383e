/*
 * Shows the user's own collection entries as a paged list with pull-to-refresh, and lets the user
 * open, like, share, delete and preview each entry. getListData posts the page number, the audit
 * filter and a first-page timestamp. The response then either replaces allDataList (first load,
 * refresh or filter change) or is appended to it (load-more), and the adapter redraws from that
 * shared list. Adapter callbacks record currClickPosition, which the later like, delete, share and
 * share-count responses read back to find the entry to update. Filter choices arrive over
 * EventBus, so the activity registers in onCreate, then unregisters and cancels its tagged
 * requests in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.EventBusMsg.MyPreCollectionHallEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.MyPreciousCollectionHallRvAdapter;
import com.peldero.cyzsportscard.databinding.ActivityMyPreciousCollectionHallActV3Binding;
import com.peldero.cyzsportscard.listener.MyPreCollectionHallOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.MyPreCollectionHallFilterDialogFrag;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的珍藏馆
 */
public class MyPreciousCollectionHallActV3 extends BaseActivity implements MyPreCollectionHallOperateListener {
    /**
     * Log tag used by the JSON, share-image and progress-dialog error handlers.
     */
    private final String TAG = "MyPreciousCollectionHallActV3";

    /**
     * Opens the detail screen for the tapped entry with the focus title, for a result with the
     * same request code 134 as onDetail. A position of -1 is stored but starts nothing.
     */
    @Override
    public void onEvaluate(int position) {
        this.currClickPosition = position;
        if (position != -1) {
            int data_id = allDataList.get(position).getId();
            Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
            intent.putExtra("id", data_id);
            intent.putExtra("title", getString(R.string.foucs_title));
            startActivityForResult(intent, 134);
        }
    }

    /**
     * Opens the dynamic list of the user who owns the tapped entry, passing that owner's userId as
     * "uid" together with type 2.
     */
    @Override
    public void onKaYouInfo(int position) {
        this.currClickPosition = position;
        if (position != -1) {
            int userId = allDataList.get(position).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", userId);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onTopicDetail(int position) {

    }

    /**
     * The position is stored before the popup opens because the delete button inside the popup
     * reads currClickPosition rather than receiving a position.
     */
    @Override
    public void onMoreOperate(int position, View view) {
        this.currClickPosition = position;
        showDeletePopupWindow(view);
    }

    @Override
    public void onClickPreviewPic(int position, int selectIndex) {
        // Out-of-range positions are ignored. The entry's images value is turned into a URL list
        // by the adapter, and the preview screen opens at selectIndex within that list.
        if ((position > -1 && position < allDataList.size())) {
            String imgs = allDataList.get(position).getImages();
            if (adapter != null) {
                ArrayList<String> allImageUrlList = adapter.convert2ImageUrls(imgs);
                Intent previewIntent = new Intent(context, PreviewPicturesActivity.class);
                previewIntent.putStringArrayListExtra("data", allImageUrlList);
                previewIntent.putExtra("position", selectIndex);
                startActivity(previewIntent);
            }
        }
    }

    @Override
    public void onSelectedItemCount(int count, int position, boolean isSelectAll) {

    }

    //接收 我的珍藏馆 筛选事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventsBusMsg(MyPreCollectionHallEventMsg eventMsg) {
        // Only operateType 1 is acted on. The chosen audit status feeds the next request and the
        // chosen row is remembered for the dialog, then the list reloads from page 1 with the
        // progress dialog. Other types are ignored.
        if (eventMsg != null) {
            if (eventMsg.getOperateType() == 1) {//筛选
                auditStatus = eventMsg.getAuditStatus();
                lastSelectedPosition = eventMsg.getPosition();
                goRefeshData(true);
            }
        }
    }

    /**
     * Built once in initView over allDataList; every later update passes that same list back
     * through replaceData.
     */
    private MyPreciousCollectionHallRvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout nodata_ll;
    private RecyclerView recyclerView;
    /**
     * Taken when page 1 is requested and sent unchanged with each following page until the next
     * page-1 request.
     */
    private long timeMillis;
    /**
     * Row last picked in the filter dialog, handed back to the dialog when it opens; starts at 0.
     */
    private int lastSelectedPosition = 0;
    /**
     * Audit filter sent with every list request; stays 0 until a filter event changes it.
     */
    private int auditStatus = 0;
    /**
     * Page numbers start at 1. Load-more increments this before its request, and a failed
     * load-more decrements it, so the next pull asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * False only on the load-more path. Together with isShowDialog it tells the callbacks whether
     * to append or replace, and which refresh animation to finish.
     */
    private boolean isPullDownRefresh;
    /**
     * Position of the entry last acted on. The like, delete and share-count responses read it when
     * they arrive instead of carrying their own position.
     */
    private int currClickPosition;
    private ActivityMyPreciousCollectionHallActV3Binding binding;
    /**
     * Backing list handed to the adapter; cleared and refilled on page 1, extended on load-more.
     */
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();
    /**
     * Holds whichever popup, delete or share, was built last; the share buttons dismiss this one.
     */
    private CustomPopWindow popWindow;
    /**
     * Link for the entry whose share popup was last prepared; reset to empty each time.
     */
    private String shareWebUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views and adapter must exist before the first request, because its callbacks touch
        // recyclerView, refreshLayout and adapter. Filter events are delivered only after the
        // register call below.
        initView();
        getListData(true);
        EventBus.getDefault().register(this);
    }

    private void initView() {
        binding = ActivityMyPreciousCollectionHallActV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        refreshLayout = binding.refreshLayout;
        nodata_ll = binding.nodataLl;
        recyclerView = binding.recyclerView;
        setDataToNav();//为导航栏填充数据
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created only once and receives this activity as the listener for all item
        // callbacks.
        if (adapter == null) {
            adapter = new MyPreciousCollectionHallRvAdapter(context,
                    R.layout.v3_item_rv_my_precious_collection_hall_layout, allDataList);
            adapter.setListener(this);
        }
        recyclerView.setAdapter(adapter);
        setViewListener();
    }

    /**
     * 为导航栏填充数据
     */
    private void setDataToNav() {
        binding.navInclude.titleTv.setText(getString(R.string.v3_my_precious_colletion_hall));
        // The right-hand nav button is shown with the filter icon; setViewListener makes it open
        // the filter dialog.
        binding.navInclude.rightOperateIbtn.setVisibility(View.VISIBLE);
        binding.navInclude.rightOperateIbtn.setBackgroundResource(R.mipmap.n_cc_filter_icon);
    }


    private void setViewListener() {
        binding.navInclude.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.navInclude.rightOperateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the last chosen row so it can show it as selected. Its
                // choice comes back as a MyPreCollectionHallEventMsg handled in
                // onRefreshDataEventsBusMsg.
                MyPreCollectionHallFilterDialogFrag dialog = new MyPreCollectionHallFilterDialogFrag();
                dialog.setMyArguments(lastSelectedPosition);
                dialog.show(getSupportFragmentManager(), "pch_filter_tag");
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A swipe refresh passes true, so the progress dialog also shows and the response
                // replaces the list.
                goRefeshData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incrementing before the request, with isPullDownRefresh false and no dialog,
                // marks the only path whose response is appended. For example, with page 2 loaded
                // this asks for page 3.
                pageNo++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

    }

    /**
     * 下拉刷新操作
     */
    private void goRefeshData(boolean boo) {
        // Resets to page 1 and marks a replace. boo only decides whether the progress dialog
        // shows; the result always replaces the list because isPullDownRefresh is now true.
        pageNo = 1;
        isPullDownRefresh = true;
        getListData(boo);
    }

    private void getListData(boolean isShowDialog) {
        // Posts the userId and token inherited from the base activity, the current page and a
        // fixed flag of 2; the request is tagged with this activity so onDestroy can cancel it.
        PostRequest request = OkGo.post("https://app.example/api/circle/get-collection-msgs").tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNo", pageNo)
                .params("flag", 2);
        // Only page 1 takes a fresh timestamp; later pages reuse the one stored here.
        if (pageNo == 1) {
            timeMillis = System.currentTimeMillis();
        }
        request.params("timeMillis", timeMillis);
        request.params("auditStatus", auditStatus);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The progress HUD appears only when the caller asked for it and it is not already
                // showing.
                if (isShowDialog && kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                final String resultStr = response.body();
                try {
                    final JSONObject jsonObject = new JSONObject(resultStr);
                    // optInt yields 0 when code is missing or not a number, so such bodies take
                    // the non-success branch.
                    final int code = jsonObject.optInt("code");
                    if (code == 1) {
                        List<CCShowCardInfo.DataBean> dataList = parseJson(resultStr);
                        // Load-more path: new items are appended, and an empty or unparsable page
                        // leaves the list and adapter unchanged.
                        if (!isShowDialog && !isPullDownRefresh) {
                            if (dataList != null && dataList.size() > 0) {
                                if (adapter != null) {
                                    allDataList.addAll(dataList);
                                    adapter.replaceData(allDataList);
                                }
                            }
                        } else {
                            if (dataList != null && dataList.size() > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                nodata_ll.setVisibility(View.GONE);
                                allDataList.clear();
                                allDataList.addAll(dataList);
                                if (adapter != null) adapter.replaceData(allDataList);
                                // Load-more is switched on or off only here, from the size of the
                                // replaced list. For example, 12 entries enable it and 7 disable
                                // it.
                                if (allDataList.size() >= 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            } else {
                                // An empty or unparsable replace hides the list and shows the
                                // empty view, keeping the previous items in allDataList.
                                recyclerView.setVisibility(View.GONE);
                                nodata_ll.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        // A rejected load-more rolls the page back. For example, a rejected page 3
                        // sets pageNo back to 2, so the next pull asks for page 3 again.
                        pageNo--;
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; pageNo is not rolled back on this path.
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error on load-more rolls the page back in the same way as a rejected
                // response.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNo--;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) kProgressHUD.dismiss();
                // Load-more requests stop the footer animation; the first load, a refresh and a
                // filter reload all finish the refresh header.
                if (!isShowDialog && !isPullDownRefresh) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 解析数据
     */
    private List<CCShowCardInfo.DataBean> parseJson(String resultStr) {
        // Reads data.collectionList and maps it to beans with Gson through a TypeToken. It returns
        // null when the body, data or collectionList is missing, because getJSONObject and
        // getJSONArray throw into the catch; callers treat null like an empty page.
        List<CCShowCardInfo.DataBean> list = null;
        try {
            JSONObject jsonObj = new JSONObject(resultStr);
            JSONArray jsonArray = jsonObj.getJSONObject("data").getJSONArray("collectionList");
            list = GsonUtils.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<CCShowCardInfo.DataBean>>() {
            }.getType());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return list;
    }

    @Override
    public void onDetail(int position) {
        // Unlike onEvaluate, this neither stores currClickPosition nor checks for -1. It passes
        // the card type and a flag marking the collection hall as the source.
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        int data_id = dataBean.getId();
        int data_cardtype = dataBean.getCardType();
        Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
        intent.putExtra("id", data_id);
        intent.putExtra("title", getString(R.string.show_card));
        intent.putExtra("card_type", data_cardtype);
        intent.putExtra("is_pre_collection_hall", true);
        startActivityForResult(intent, 134);
    }

    @Override
    public void onShare(int position) {
        // The stored position is what getShareImageUrl and requestAddShareCount read once the
        // share completes.
        this.currClickPosition = position;
        showSharePopupwindow(position);
    }

    @Override
    public void onZan(int position) {
        this.currClickPosition = position;
        // Only emptiness is checked before the entry's id is sent; the response updates the entry
        // at currClickPosition.
        if (allDataList != null && allDataList.size() > 0) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            requestZanOrCancel(dataBean.getId());
        }
    }

    private void showDeletePopupWindow(View anchor) {
        // The click handler for the delete row is attached after the popup is shown; the row reads
        // currClickPosition at click time.
        View contentView = View.inflate(context, R.layout.v3_popupwindow_cc_pch_delete_bg_layout, null);
        ViewGroup delete_ll = (ViewGroup) contentView.findViewById(R.id.delete_ll);
        //处理popWindow 显示内容
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //弹出PopupWindow
        View rootView = popWindow.getPopupWindow().getContentView();
        // The popup drops down under the tapped view, shifted down by the qb_px_8 dimension.
        popWindow.showAsDropDown(anchor, 0, (int) getResources().getDimension(R.dimen.qb_px_8));
        delete_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //双击过滤 ，防止重复点击
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                //删除操作
                if ((currClickPosition > -1 && currClickPosition < allDataList.size())) {
                    CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                    int deleteId = dataBean.getId();
                    List<String> idList = new ArrayList<>(1);
                    idList.add(String.valueOf(deleteId));
                    requestDeleteData(idList);
                }
            }
        });
    }

    private void requestDeleteData(List<String> list) {
        // The ids go on the query string through addUrlParams, while userId and token are body
        // params.
        OkGo.<String>post("https://app.example/api/circle/delete")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .addUrlParams("ids", list)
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
                                 final String resultStr = response.body();
                                 try {
                                     JSONObject jsonObject = new JSONObject(resultStr);
                                     // getString accepts a numeric or string code. A missing code
                                     // or msg throws, which skips both the removal and the toast.
                                     final String code = jsonObject.getString("code");
                                     String msg = jsonObject.getString("msg");
                                     if ("1".equals(code)) {
                                         if ((currClickPosition > -1 && currClickPosition < allDataList.size())) {
                                             // Removing shifts later entries up by one. For
                                             // example, deleting index 2 of 5 leaves 4 entries,
                                             // and the old index 3 becomes 2.
                                             allDataList.remove(currClickPosition);
                                             adapter.replaceData(allDataList);
                                         }
                                     }
                                     // The server's message is shown whether or not the delete
                                     // succeeded.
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
                                 kProgressHUD.dismiss();
                             }
                         }

                );
    }

    /**
     * 点赞或取消赞
     */
    private void requestZanOrCancel(int id) {
        // Sends the entry id as circleId with a fixed type of "1"; whether the request likes or
        // unlikes is decided from the entry's current isLike only when the response arrives.
        OkGo.<String>post("https://app.example/api/circle/thumbs-up")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("circleId", id)
                .params("type", "1")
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
                        String responseStr = response.body();
                        try {
                            JSONObject rootJsonObj = new JSONObject(responseStr);
                            String code = rootJsonObj.getString("code");
                            if ("1".equals(code)) {
                                // data holds the updated like count; optInt gives 0 if it is
                                // absent.
                                int counts = rootJsonObj.optInt("data");
                                if (currClickPosition != -1) {
                                    CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                    int srcIslike = dataBean.getIsLike();
                                    // The local flag is flipped from its previous value and the
                                    // server count replaces the shown one. For example, isLike 0
                                    // with 4 likes and a response of 5 becomes isLike 1 with 5.
                                    // Any other isLike value leaves the entry untouched.
                                    if (srcIslike == 0) {
                                        dataBean.setIsLike(1);
                                        dataBean.setCounts(counts);//设置点赞数量
                                        allDataList.set(currClickPosition, dataBean);
                                        if (adapter != null) {
                                            adapter.replaceData(allDataList);
                                        }
                                    } else if (srcIslike == 1) {
                                        dataBean.setCounts(counts);
                                        dataBean.setIsLike(0);
                                        allDataList.set(currClickPosition, dataBean);
                                        adapter.replaceData(allDataList);
                                    }
                                }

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

    /**
     * 显示分享弹出窗口
     */
    private void showSharePopupwindow(int position) {
        // The buttons are wired before the popup is built. The popup spans the full width and is
        // shown at the bottom of refreshLayout.
        View parentView = View.inflate(context, R.layout.popupwindow_share_layout, null);
        handelSharePopupwindowLogic(parentView, position);
        //处理popWindow 显示内容
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(parentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        //弹出PopupWindow
        popWindow.showAtLocation(refreshLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 处理分享布局弹窗的逻辑
     */
    private void handelSharePopupwindowLogic(View parentView, int position) {
        // Cleared first so a link from a previously shared entry is never reused. An out-of-range
        // position leaves the buttons without listeners.
        shareWebUrl = "";
        if ((position > -1 && position < allDataList.size())) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            if (dataBean != null) {
                // The link carries the entry id twice. The "&isShare=true" suffix is added where
                // the link is used, in the copy action and in goShare, not here.
                String web_url = "http://web.example/post.html?circleId=" + dataBean.getId() + "&shareId=" +
                        dataBean.getId() + "&type=3";
                shareWebUrl = web_url;
                View.OnClickListener shareListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each platform button forwards the entry's title and content to goShare.
                        // Copy link puts the link plus the isShare suffix on the clipboard. Cancel
                        // does nothing beyond the dismissal below.
                        switch (v.getId()) {
                            case R.id.wechat_share_ll:
                                goShare(SHARE_MEDIA.WEIXIN, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.friend_circel_share_ll:
                                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.qq_share_ll:
                                goShare(SHARE_MEDIA.QQ, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.webo_share_ll:
                                goShare(SHARE_MEDIA.SINA, dataBean.getTitle(), dataBean.getContent(), shareWebUrl);
                                break;
                            case R.id.copy_link_ll:
                                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                                ClipData data = ClipData.newPlainText("Label", shareWebUrl+"&isShare=true");
                                cmb.setPrimaryClip(data);
                                ToastUtils.show(context, context.getString(R.string.already_copy));
                                break;
                            case R.id.cancel_btn:

                                break;
                        }
                        // Every button, cancel included, closes the popup after its action.
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                    }
                };
                parentView.findViewById(R.id.wechat_share_ll).setOnClickListener(shareListener);
                parentView.findViewById(R.id.friend_circel_share_ll).setOnClickListener(shareListener);
                parentView.findViewById(R.id.qq_share_ll).setOnClickListener(shareListener);
                parentView.findViewById(R.id.webo_share_ll).setOnClickListener(shareListener);
                parentView.findViewById(R.id.copy_link_ll).setOnClickListener(shareListener);
                parentView.findViewById(R.id.cancel_btn).setOnClickListener(shareListener);
            }
        }
    }

    /**
     * The share_media argument is ignored; this only hides the progress HUD if it is showing and
     * logs any exception raised doing so.
     */
    private void dismissDialog(SHARE_MEDIA share_media) {
        try {
            if (kProgressHUD != null && kProgressHUD.isShowing()) {
                kProgressHUD.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * The callback shows the progress HUD only when sharing to WEIXIN. Every outcome hides it and
     * shows a toast, and only a successful share is reported to the server for currClickPosition.
     */
    public void goShare(final SHARE_MEDIA shareMedia, String title, String content, String webUrl) {
        UMWeb web = null;
        ShareAction shareAction = new ShareAction(this);
        shareAction.setPlatform(shareMedia);
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_success));
                requestAddShareCount();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_failure));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissDialog(share_media);
                ToastUtils.show(context, getString(R.string.share_cancel));
            }
        });

        // SINA receives a text post: the app name in 【】, the title, a line break and the link with
        // its isShare suffix. The app logo and the entry's first image are attached only when the
        // entry has an image.
        if (shareMedia == SHARE_MEDIA.SINA) {//新浪微博分享
            String imageUrl = getShareImageUrl();
            String finalTitle = "【" + getString(R.string.app_name) + "】" + title + "\n" + webUrl + "&isShare=true";//新浪微博的标题
            if (!TextUtils.isEmpty(imageUrl)) {
                UMImage thumb = new UMImage(context, imageUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                UMImage appLogo = new UMImage(context, R.mipmap.app_icon2);//设置应用图标
                shareAction.withMedias(appLogo, thumb);
            }
            shareAction.withText(finalTitle);
        } else {//其他分享平台
            // Other platforms receive a web card for the link with the title and the content as
            // description. Its thumbnail is the entry's first image, or the app icon when there is
            // none.
            web = new UMWeb(webUrl + "&isShare=true");
            web.setTitle(title);
            String imageUrl = getShareImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                UMImage thumb = new UMImage(context, imageUrl);
                thumb.compressStyle = UMImage.CompressStyle.SCALE;
                web.setThumb(thumb);
            } else {
                UMImage umImage = new UMImage(context, R.mipmap.app_icon2);
                web.setThumb(umImage);
            }
            web.setDescription(content);
            shareAction.withMedia(web);
        }
        shareAction.share();
    }

    //获取分享图片的地址，如果有多张图片则取第一张
    private String getShareImageUrl() {
        // Returns the first URL from the comma-separated images of the entry at currClickPosition.
        // For example, "a.jpg,b.jpg" gives "a.jpg", "a.jpg" gives "a.jpg", and an empty value or
        // the literal "null" gives "". Any exception, such as an out-of-range position, is logged
        // and "" is returned.
        String shareImageUrl = "";
        try {
            if (allDataList != null && allDataList.size() > 0) {
                String multiImageUrlStr = allDataList.get(currClickPosition).getImages();//多张图片 ，用逗号隔开
                if (!TextUtils.isEmpty(multiImageUrlStr) && !"null".equalsIgnoreCase(multiImageUrlStr)) {
                    if (multiImageUrlStr.contains(",")) {
                        String[] split = multiImageUrlStr.split(",");
                        if (split != null && split.length > 0) {
                            shareImageUrl = split[0];
                        }
                    } else {
                        shareImageUrl = multiImageUrlStr;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return shareImageUrl;
    }

    private void requestAddShareCount() {
        int data_id = -1;
        String request_url;
        PostRequest request = null;
        int data_cardtype = -1;
        // The endpoint and key depend on the card type. Types accepted by isXinpOrHang use the
        // news share-count endpoint keyed by the attached tbNews id as newsId; all other entries
        // use the circle endpoint keyed by the entry id as circleId.
        if (currClickPosition > -1 && currClickPosition < allDataList.size()) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
            if (dataBean != null) {
                data_cardtype = dataBean.getCardType();
                if (isXinpOrHang(data_cardtype)) {//新品 、行情卡 模块
                    CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
                    // A news-type entry without tbNews sends no request at all.
                    if (tbNews == null) {
                        return;
                    }
                    data_id = tbNews.getId();
                    request_url = "https://app.example/api/news/share-count";
                } else {
                    data_id = dataBean.getId();
                    request_url = "https://app.example/api/circle/share-count";
                }
                request = OkGo.post(request_url).tag(this).params("userId", userId)
                        .params("token", token);
                if (isXinpOrHang(data_cardtype)) {
                    request.params("newsId", data_id);
                } else {
                    request.params("circleId", data_id);
                }
                request.execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        final String resultStr = response.body();
                        try {
                            JSONObject rootObj = new JSONObject(resultStr);
                            final String code = rootObj.getString("code");
                            // On success the shown share count is raised by one locally rather
                            // than read from the response, for example from 7 to 8.
                            if ("1".equals(code)) {
                                CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
                                int previous_share = dataBean.getShareCount();
                                int curr_share = previous_share + 1;
                                dataBean.setShareCount(curr_share);
                                allDataList.set(currClickPosition, dataBean);
                                if (adapter != null) {
                                    adapter.replaceData(allDataList);
                                }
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
    }


    @Override
    protected void onDestroy() {
        // Unregistering only when registered keeps onDestroy valid even if registration never
        // happened. cancelTag then drops this activity's pending requests, so their callbacks do
        // not run against a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //判断 是否是 行情卡 、新品模块
    private boolean isXinpOrHang(int dataType) {
        boolean is_xinp_or_hang = false;
        // True only for card types 5 and 6, which requestAddShareCount routes to the news
        // endpoint.
        if (dataType == 5 || dataType == 6) {
            is_xinp_or_hang = true;
        }
        return is_xinp_or_hang;
    }
}
