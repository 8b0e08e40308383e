/*
 * Shows one user's photo albums in a paged two-column grid fetched from the server. The viewer can
 * open an album, like it or create one, and when uid equals userId can multi-select albums and
 * delete them. getListData fills allDataList, the same list object the adapter was built with, and
 * later changes to it are pushed to the grid with replaceData. When uid equals userId, an entry
 * item of type 1 is put first in the list; it opens album creation and counts toward the delete
 * layout's size check. pageNum, isPullDownRefresh and currPosition are shared between the click
 * handlers, the request callbacks and onActivityResult. Every request is tagged with this
 * fragment, so cancelling the progress HUD cancels all of them.
 */
package com.peldero.cyzsportscard.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.NKaYouAlbumEventBus;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NKaYouAlbumRvAdatper;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.module.model.PCUserHomePageEventMsg;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NAlbumPhotosListManagerAct;
import com.peldero.cyzsportscard.view.activity.NCCAlbumCreateAct2;
import com.peldero.cyzsportscard.view.fragment.LazyLoadFragment;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCancelListener so that cancelling the progress HUD can cancel this fragment's
 * pending requests.
 */
public class NKayouAlbumFragment extends LazyLoadFragment implements DialogInterface.OnCancelListener {
    private Context context;
    private NKaYouAlbumRvAdatper kaYouAlbumRvAdapter;
    /**
     * Page requested by getListData. It is reset to 1 on refresh, raised by load-more, and lowered
     * again when a load-more request fails.
     */
    private int pageNum = 1;
    /**
     * Tells the shared callbacks which request is running. True means a first-page reload that
     * replaces the list and ends with finishRefresh; false means an appended page that ends with
     * finishLoadMore.
     */
    private boolean isPullDownRefresh = false;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    /**
     * Id of the user whose albums are listed, read in setArguments. It is -1 if the key is absent
     * and stays 0 if no arguments are set. Comparing it with userId decides the entry item, the
     * empty-state view and whether deletion is allowed.
     */
    private int uid;
    private KProgressHUD kProgressHUD;
    private LinearLayout nodata_ll;
    private KaYouAlbumInfo kaYouAlbumInfo;
    private String TAG = "kaYouAlbumFragmeng";
    /**
     * Backing list shared by reference with the adapter. When uid equals userId after a refresh,
     * index 0 holds the type-1 entry item and the albums follow.
     */
    List<KaYouAlbumInfo.DataBean.PhotosBean> allDataList = new ArrayList<>();
    /**
     * Grid position of the last item or like button clicked, or -1 before any click. The like
     * response and onActivityResult both act on the item at this index.
     */
    private int currPosition = -1;
    private CheckBox kayou_all_choice_cb;
    private TextView kayou_choice_count_tv;
    private TextView kayou_go_delete_tv;
    private LinearLayout kayou_delete_ll;

    private AlertDialog alertDialog;

    /**
     * Delivered on the main thread because it touches views. Only operateType 1 triggers a reload;
     * other types and null events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NKaYouAlbumEventBus nKaYouAlbumEventBus) {
        if (nKaYouAlbumEventBus != null && nKaYouAlbumEventBus.getOperateType() == 1) {
            goRefreshListData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the HUD is taken from the base class.
        super.onCreate(savedInstanceState);
        context = getActivity();
        kProgressHUD = super.kProgressHUD;
        // Passing this fragment as the cancel listener means dismissing the HUD by cancel runs
        // onCancel, which aborts the tagged requests.
        kProgressHUD.setCancellable(this);
        // Registered here and unregistered in onDestroy, so refresh events can arrive even while
        // the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.n_fr_kayout_album_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recycler_view = view.findViewById(R.id.recycler_view);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        kayou_delete_ll = view.findViewById(R.id.kayou_delete_ll);
        kayou_all_choice_cb = view.findViewById(R.id.kayou_all_choice_cb);
        kayou_choice_count_tv = view.findViewById(R.id.kayou_choice_count_tv);
        kayou_go_delete_tv = view.findViewById(R.id.kayou_go_delete_tv);

        // The same px dimension is used for both gaps of the two-column grid.
        int dividerHeight = (int) getResources().getDimension(R.dimen.qb_px_12);
        recycler_view.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recycler_view.addItemDecoration(new CommonItemDecoration(dividerHeight, dividerHeight));

        // The adapter is created only once and kept across view recreation, so the loaded albums
        // and the shared allDataList survive. It is attached to each new RecyclerView.
        if (kaYouAlbumRvAdapter == null) {
            kaYouAlbumRvAdapter = new NKaYouAlbumRvAdatper(context, allDataList);
            kaYouAlbumRvAdapter.setKayouUserId(uid);
        }
        recycler_view.setAdapter(kaYouAlbumRvAdapter);

        // Must run after the adapter exists, since the listeners are set on it.
        setViewListener();
    }

    /**
     * Refreshes the "n selected" label from the adapter's checked items.
     */
    private void changeSelectedCountText() {
        if (kaYouAlbumRvAdapter != null) {
            List<?> allCheckList = kaYouAlbumRvAdapter.getAllCheckedList();
            String countStr = getString(R.string.n_ky_choice_count);
            // Every "0" in the string template is replaced by a space plus the checked count, so 3
            // checked items turn "0" into " 3".
            countStr = countStr.replace("0", " " + allCheckList.size());
            kayou_choice_count_tv.setText(countStr);
        }
    }

    private void setViewListener() {
        // Load-more stays off until a page with at least 10 albums arrives, as decided in
        // getListData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails, onError or a non-1 code
                // steps it back. For example, 2 becomes 3, and a failure returns it to 2.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        kaYouAlbumRvAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currPosition = position;
                // Type 0 is a real album, which opens the album manager with its id, name, privacy
                // and cover. Any other type is the entry item, which opens album creation.
                if (allDataList.get(position).getItemType() == 0) {
                    KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);
                    int album_id = photosBean.getId();
                    Intent intent = new Intent(context, NAlbumPhotosListManagerAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", uid);
                    bundle.putInt("album_id", album_id);
                    bundle.putString("albumName", photosBean.getName());
                    bundle.putInt("album_privacy", photosBean.getIsPrivacy());
                    bundle.putString("album_pic", photosBean.getShowImageUrl());
                    // Always true here, since this screen is a user's main page.
                    bundle.putBoolean("is_from_user_main_page", true);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NCCAlbumCreateAct2.class);
                    startActivity(intent);
                }
            }
        });

        // Only these two child views report child clicks: the selection mark and the like area.
        kaYouAlbumRvAdapter.addChildClickViewIds(R.id.check_state_iv, R.id.zan_rl);
        kaYouAlbumRvAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.check_state_iv) {
                    // Toggles one item's checked state in the adapter and then updates the count
                    // label. The all-choice checkbox is not changed.
                    if (kaYouAlbumRvAdapter.isChecked(position)) {
                        kaYouAlbumRvAdapter.unCheck(position);
                    } else {
                        kaYouAlbumRvAdapter.check(position);
                    }
                    changeSelectedCountText();
                } else if (viewId == R.id.zan_rl) {
                    currPosition = position;
                    // Bounds check before reading the album, since the click position comes from
                    // the adapter.
                    if (position > -1 && position < allDataList.size()) {
                        KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(position);
                        int id = photosBean.getId();
                        requestZanOrCancel(id);
                    }
                }
            }
        });

        // Also fires when showKaYouDeleteLayout unchecks the box, which clears every selection.
        kayou_all_choice_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (kaYouAlbumRvAdapter != null) {
                    if (isChecked) {
                        kaYouAlbumRvAdapter.checkAll();
                    } else {
                        kaYouAlbumRvAdapter.clearAllCheckList();
                    }
                }
                changeSelectedCountText();
            }
        });

        kayou_go_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (kaYouAlbumRvAdapter != null) {
                    // The adapter supplies the ids of the checked albums. Nothing is sent until
                    // the user confirms in the dialog.
                    List<String> allCheckList = kaYouAlbumRvAdapter.getAllCheckListIds();
                    if (allCheckList.size() > 0) {
                        showDeltePicsDialog(allCheckList);
                    } else {
                        ToastUtils.show(context, getString(R.string.n_please_choice_del_content));
                    }
                }
            }
        });

    }

    /**
     * Builds a custom confirmation dialog. Only the OK button sends the delete request, for the
     * ids captured when the dialog opened.
     */
    private void showDeltePicsDialog(List<String> allCheckList) {
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.n_dialog_del_pic_layout, null);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView content_tv = view.findViewById(R.id.content_tv);
        TextView cancel_tv = view.findViewById(R.id.cancel_tv);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        title_tv.setText("确定要删除卡册吗？");
        content_tv.setText("此卡册全部图片都会被删除哦");
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cancel));
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        alertDialog.show();

        // The width is set after show(), when the dialog window exists, so that 295dp converted to
        // px by DensityUtil replaces the default width.
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 295);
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
                // The dialog is dismissed before the request so that the HUD from onStart shows
                // over the grid.
                alertDialog.dismiss();
                requestDelAlbum(allCheckList);
            }
        });
    }

    /**
     * uid is captured here, when the arguments are attached, so it is known before onViewCreated
     * hands it to the adapter.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            uid = bundle.getInt("uid", -1);
        }
    }

    /**
     * Starts a first-page reload. Callers include the lazy-load hooks, pull-down, the event bus,
     * the delete flow and the 10006 result.
     */
    public void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * Sends type "1" for both like and unlike. The server returns the new count in data, and the
     * local like flag is flipped from whatever it currently is.
     */
    private void requestZanOrCancel(final int id) {
        String type = "1";
        OkGo.<String>post("https://api.example/api/photo/album-thumbs")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", id)
                .params("type", type)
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
                            if ("1".equals(code)) {
                                int count = jsonObject.optInt("data");
                                // The response applies to the item at currPosition, which the like
                                // click set. A flag of 0 becomes 1 and a flag of 1 becomes 0, and
                                // the count is taken from the server either way.
                                if (currPosition != -1) {
                                    KaYouAlbumInfo.DataBean.PhotosBean photosBean = allDataList.get(currPosition);
                                    int isThumbsUp = photosBean.getIsThumbsUp();
                                    if (isThumbsUp == 0) {//点赞
                                        photosBean.setIsThumbsUp(1);
                                        photosBean.setCounts(count);
                                        allDataList.set(currPosition, photosBean);
                                        if (kaYouAlbumRvAdapter != null) {
                                            kaYouAlbumRvAdapter.replaceData(allDataList);
                                        }

                                    } else if (isThumbsUp == 1) {//取消赞
                                        photosBean.setCounts(count);
                                        photosBean.setIsThumbsUp(0);
                                        allDataList.set(currPosition, photosBean);
                                        kaYouAlbumRvAdapter.replaceData(allDataList);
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
                        // The HUD is dismissed whether the request succeeded or failed.
                        kProgressHUD.dismiss();
                    }
                });

    }


    /**
     * editType 1 with the checked ids sent as URL parameters deletes those albums. On a code of
     * "1", the select mode is reset and the list is reloaded.
     */
    private void requestDelAlbum(List<String> checkList) {
        OkGo.<String>post("https://api.example/api/photo/photo-edit")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("editType", 1)
                .addUrlParams("ids", checkList)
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

                            if ("1".equals(code)) {//删除图册成功
                                // If the owner deleted as many albums as the list holds, a
                                // PCUserHomePageEventMsg(1) is posted and the select layout is
                                // hidden. Otherwise showKaYouDeleteLayout(true) is called, which
                                // clears the selections and either keeps the select layout visible
                                // or posts PCUserHomePageEventMsg(1) with a toast when no albums
                                // beyond the first item are left.
                                if (uid == userId && checkList.size() == allDataList.size()) {
                                    EventBus.getDefault().post(new PCUserHomePageEventMsg(1));
                                    showKaYouDeleteLayout(false);

                                } else {
                                    showKaYouDeleteLayout(true);
                                }
                                goRefreshListData();
                                ToastUtils.show(context, msg);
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

    /**
     * Loads page pageNum of uid's albums. isShowDialog is true only from goRefreshListData;
     * together with isPullDownRefresh it decides whether the page replaces or extends allDataList.
     */
    private void getListData(boolean isShowDialog) {
        OkGo.<String>post("https://api.example/api/photo/photo-other")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("uid", uid)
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
                            if ("1".equals(code)) {
                                Gson gson = GsonUtils.getInstance();
                                kaYouAlbumInfo = gson.fromJson(body, KaYouAlbumInfo.class);
                                if (kaYouAlbumInfo != null && kaYouAlbumInfo.getData() != null) {
                                    List<KaYouAlbumInfo.DataBean.PhotosBean> allDatas = kaYouAlbumInfo.getData().getPhotos();

                                    // On a reload, the list is cleared, the entry item is added
                                    // when applicable, and then the page's albums are appended in
                                    // that order, so the entry stays at index 0.
                                    if (isShowDialog || isPullDownRefresh) {//下拉刷新
                                        if (allDatas != null && allDatas.size() > 0) {
                                            nodata_ll.setVisibility(View.GONE);
                                            recycler_view.setVisibility(View.VISIBLE);
                                            allDataList.clear();
                                            addFirstData2List();
                                            allDataList.addAll(allDatas);   //先清空allDataList再添加进去
                                            if (kaYouAlbumRvAdapter == null) {
                                                kaYouAlbumRvAdapter = new NKaYouAlbumRvAdatper(context, allDataList);
                                                kaYouAlbumRvAdapter.setKayouUserId(uid);
                                                recycler_view.setAdapter(kaYouAlbumRvAdapter);
                                            } else {
                                                kaYouAlbumRvAdapter.replaceData(allDataList);
                                            }
                                        } else {    //当前用户显示创建卡册
                                            // With no albums, the owner still sees the grid
                                            // holding just the entry item, while any other viewer
                                            // sees the no-data view.
                                            if (uid == userId) {
                                                nodata_ll.setVisibility(View.GONE);
                                                recycler_view.setVisibility(View.VISIBLE);
                                                allDataList.clear();
                                                addFirstData2List();
                                                if (kaYouAlbumRvAdapter != null) {
                                                    kaYouAlbumRvAdapter.replaceData(allDataList);
                                                }
                                            } else {
                                                nodata_ll.setVisibility(View.VISIBLE);
                                                recycler_view.setVisibility(View.GONE);
                                            }

                                        }
                                    } else {     //加载更多
                                        // A load-more page is appended after the items already
                                        // shown, then pushed to the adapter.
                                        if (allDatas != null && kaYouAlbumRvAdapter != null) {
                                            allDataList.addAll(allDatas);
                                            kaYouAlbumRvAdapter.replaceData(allDataList);
                                        }
                                    }
                                    // A full page is taken as 10 or more albums. For example, 10
                                    // items enable load-more, while 7 or a null list disable it.
                                    if (allDatas != null && allDatas.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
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
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        // Stops whichever refresh-layout animation matches the request kind, after
                        // failures as well.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    //添加创建卡册的入口项
    private void addFirstData2List() {
        // Only the owner gets the entry item, marked by type 1 on an otherwise empty bean.
        if (uid == userId) {
            KaYouAlbumInfo.DataBean.PhotosBean photosBean = new KaYouAlbumInfo.DataBean.PhotosBean();
            photosBean.setItemType(1);
            allDataList.add(photosBean);
        }
    }


    /**
     * Both lazy-loading hooks from the base class reload from page 1.
     */
    @Override
    protected void loadData() {
        goRefreshListData();
    }

    @Override
    protected void tryLoadMemoryData() {
        goRefreshListData();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every request tagged with this fragment, including likes, deletes and list
        // pages.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 169 with RESULT_OK copies a new cover URL and privacy value onto the item
        // at currPosition. Empty or -1 values leave the item unchanged.
        if (requestCode == 169) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String coverUrl = data.getStringExtra("cover_url");
                int privacy = data.getIntExtra("privacy", -1);
                if (!TextUtils.isEmpty(coverUrl) && currPosition != -1) {
                    allDataList.get(currPosition).setShowImageUrl(coverUrl);
                }
                if (privacy != -1 && currPosition != -1) {
                    allDataList.get(currPosition).setIsPrivacy(privacy);
                }
                if (kaYouAlbumRvAdapter != null) {
                    kaYouAlbumRvAdapter.replaceData(allDataList);
                }
            } else if (resultCode == 10005) {  //从列表移除当前卡册
                if (currPosition != -1) {
                    allDataList.remove(currPosition);
                    if (kaYouAlbumRvAdapter != null) {
                        kaYouAlbumRvAdapter.replaceData(allDataList);
                    }
                }

            } else if (resultCode == 10006) { //刷新列表
                goRefreshListData();
            }
        }
    }

    /**
     * Switches the grid between normal and multi-select mode. The all-choice box is unchecked
     * first so no selection carries over.
     */
    public void showKaYouDeleteLayout(boolean isShow) {
        if (kayou_all_choice_cb.isChecked()) {
            kayou_all_choice_cb.setChecked(false);
        }
        //当为当前用户时显示该布局
        if (isShow) {
            // Requires more than one item because, for the owner, index 0 is the entry item. A
            // list holding only that item has nothing to delete.
            if (uid == userId && allDataList.size() > 1) {
                kayou_delete_ll.setVisibility(View.VISIBLE);
                if (kaYouAlbumRvAdapter != null) {
                    kaYouAlbumRvAdapter.clearAllCheckListNoRefresh();
                    kaYouAlbumRvAdapter.isShowCheckBox(true);
                }
            } else {
                EventBus.getDefault().post(new PCUserHomePageEventMsg(1));
                ToastUtils.show(context, getString(R.string.n_no_del_album));
            }
        } else {
            kayou_delete_ll.setVisibility(View.GONE);
            if (kaYouAlbumRvAdapter != null) {
                kaYouAlbumRvAdapter.clearAllCheckListNoRefresh();
                kaYouAlbumRvAdapter.isShowCheckBox(false);
            }
        }
        // Runs in every branch, so the count label always matches the selections just cleared.
        changeSelectedCountText();
    }


    @Override
    public void onDestroy() {
        // Guarded so that unregistering happens only if registration took place in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }



}
