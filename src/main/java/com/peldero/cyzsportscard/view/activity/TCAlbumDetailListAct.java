/*
 * Shows the images of one album in a three-column grid, loaded page by page from a server, lets
 * the user select several, and hands back their local file paths to the caller. onCreate reads the
 * title, album id and an optional selection limit from the intent, then loads page 1.
 * Pull-to-refresh restarts at page 1 and load-more fetches the next page; both paths share
 * pageNum, isPullDownRefresh and allDataList. The adapter reports taps through onCheckState, which
 * applies the limit. Confirming maps the checked positions to URLs, a background task resolves
 * each URL to a file through Glide, and the activity finishes with RESULT_OK and the path list.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCAlbumManageDetailRvAdapter;
import com.peldero.cyzsportscard.enums.AlbumOperateEnums;
import com.peldero.cyzsportscard.listener.ICCAlbumManagerListener;
import com.peldero.cyzsportscard.module.model.CCAlbumManageDetailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class TCAlbumDetailListAct extends BaseActivity implements View.OnClickListener, DialogInterface.OnCancelListener, ICCAlbumManagerListener {

    //返回按钮
    private ImageButton back_ibtn;
    //顶部中部标题
    private TextView title_tv;
    //取消按钮
    private TextView right_operate_two_tv;

    //刷新控件
    private SmartRefreshLayout refreshLayout;
    //列表
    private RecyclerView recyclerview;
    //空数据布局
    private LinearLayout nodata_ll;

    private LinearLayout complete_ll;

    private RelativeLayout bottom_operate_rl;

    //进度条
    private KProgressHUD kProgressHUD;
    private final String TAG = "TCAlbumsActiivty";

    private String title;
    private CCAlbumManageDetailInfo info;
    private CCAlbumManageDetailRvAdapter adapter;

    /**
     * Page number sent with each request; load-more increments it before requesting, and a failed
     * load-more request decrements it again, so a retry asks for the same page.
     */
    private int pageNum = 1;
    private int albumId;

    /**
     * True only for a pull-to-refresh; it makes onFinish call finishRefresh instead of
     * finishLoadMore, and together with isShowDialog it decides whether a response replaces or
     * extends the list.
     */
    private boolean isPullDownRefresh = false;
    /**
     * The same list instance is handed to the adapter, so the positions the adapter reports as
     * checked are indexes into this list.
     */
    private LinkedList<String> allDataList = new LinkedList<>();

    /**
     * A value of -1, which is also the default when the extra is absent, means there is no limit
     * on how many images can be selected.
     */
    private int maxChoicePicCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tcalbum_detail_list);
        context = this;

        // The cancel listener is this activity, so cancelling the progress dialog reaches onCancel
        // and aborts the request tagged with this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        // With no album_id extra, -1 is sent to the server as photoId.
        albumId = intent.getIntExtra("album_id", -1);
        maxChoicePicCount = intent.getIntExtra("max_choice_pic_count", -1);

        initView();

        getListData(true);
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        right_operate_two_tv = findViewById(R.id.right_operate_two_tv);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        complete_ll = findViewById(R.id.complete_ll);
        bottom_operate_rl = findViewById(R.id.bottom_operate_rl);

        // The back button is hidden; the cancel text on the right is the way to leave without a
        // result.
        back_ibtn.setVisibility(View.INVISIBLE);
        right_operate_two_tv.setVisibility(View.VISIBLE);

        title_tv.setText(title);
        right_operate_two_tv.setText(getString(R.string.cancel));


        recyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        int divider = DensityUtil.dip2px(context, 1.f);
        recyclerview.addItemDecoration(new CommonItemDecoration(divider, divider));
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        right_operate_two_tv.setOnClickListener(this);
        complete_ll.setOnClickListener(this);
        // Load-more stays disabled until a response carries a page of at least 18 images.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
    }

    private void goRefreshListData() {
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    /**
     * isShowDialog is true for the first load and for refresh, and false for load-more. The
     * progress dialog is shown on start whenever it is not already showing, whatever the flag's
     * value.
     */
    private void getListData(final boolean isShowDialog) {
        OkGo.<String>post("https://api.example/api/photo/detail")//
                .tag(this)//
                .params("userId", userId)//
                .params("token", token)//
                .params("pageNum", pageNum)//
                .params("photoId", albumId)//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if(kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // Only a code of "1" updates the screen; any other code leaves the
                            // list and the empty view as they were.
                            if("1".equals(jsonObject.getString("code"))){
                                Gson gson = GsonUtils.getInstance();
                                info = gson.fromJson(body, CCAlbumManageDetailInfo.class);


                                if(info != null && info.getData() != null){
                                    List<String> imageList = info.getData().getImageList();
                                    // The first load and a refresh replace the whole list; a
                                    // load-more response is appended instead.
                                    if(isShowDialog || isPullDownRefresh){
                                        if(imageList != null && imageList.size() > 0){
                                            nodata_ll.setVisibility(View.GONE);
                                            recyclerview.setVisibility(View.VISIBLE);
                                            bottom_operate_rl.setVisibility(View.VISIBLE);
                                            // The list is cleared and refilled in place rather
                                            // than replaced, because the adapter holds a reference
                                            // to this same list.
                                            allDataList.clear();
                                            allDataList.addAll(imageList);
                                            if(adapter == null){
                                                adapter = new CCAlbumManageDetailRvAdapter(R.layout.item_gv_cc_album_manager_detail, allDataList);
                                                adapter.setAlbumManagerListener(TCAlbumDetailListAct.this);
                                                adapter.setEdit(AlbumOperateEnums.MULTIPLE_CHOICE);
                                                recyclerview.setAdapter(adapter);
                                            }else{
                                                adapter.replaceData(allDataList);
                                            }
                                        }else{
                                            // An empty or missing image list on the first load or
                                            // a refresh shows the empty layout and hides the grid
                                            // and the bottom bar.
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            recyclerview.setVisibility(View.GONE);
                                            bottom_operate_rl.setVisibility(View.GONE);
                                        }
                                    }else{
                                        // An appended page is dropped if no adapter exists yet,
                                        // which happens when the first load returned no images.
                                        if(imageList != null && adapter != null){
                                            allDataList.addAll(imageList);

                                            adapter.replaceData(allDataList);
                                        }
                                    }

                                    // A page shorter than 18 is taken as the last one. For
                                    // example, 18 images enable load-more, while 7 images disable
                                    // it so no further page is requested.
                                    if(imageList != null && imageList.size() >= 18)
                                        refreshLayout.setEnableLoadMore(true);
                                    else
                                        refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged; onFinish still
                            // dismisses the dialog and ends the refresh or load-more animation.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls back the increment made in onLoadMore, so only load-more failures
                        // change the page number.
                        if(!isShowDialog)
                            pageNum--;

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if(kProgressHUD != null)
                            kProgressHUD.dismiss();
                        // The first load from onCreate leaves isPullDownRefresh false, so it ends
                        // with finishLoadMore as well.
                        if(isPullDownRefresh)
                            refreshLayout.finishRefresh();
                        else
                            refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.complete_ll :
                if(adapter != null){
                    // Each checked position indexes allDataList, so the URLs are collected in the
                    // order the adapter returns the positions.
                    List<Integer> checkedlList = adapter.getAllCheckedList();
                    if(checkedlList != null && checkedlList.size() > 0){
                        ArrayList<String> allImageUrlList = new ArrayList<>();
                        for (int i = 0, size = checkedlList.size(); i < size; i++) {
                            int position = checkedlList.get(i);
                            String imageUrl = allDataList.get(position);
                            allImageUrlList.add(imageUrl);
                        }
                        // File lookup blocks on downloads, so it runs in an AsyncTask instead of
                        // on the main thread.
                        new GetGlideImagePathTask(allImageUrlList).execute();
                    }else{
                        ToastUtils.show(context, getString(R.string.please_choice_photo));
                    }
                }

                break;
            case R.id.right_operate_two_tv :
                finish();
                break;
        }
    }

    /**
     * The inner class uses the activity's progress dialog, setResult and finish, so it reports the
     * result to whoever started this activity.
     */
    private class GetGlideImagePathTask extends AsyncTask<Void, Void, ArrayList<String>>{
        private ArrayList<String> allImageUrlList;

        private GetGlideImagePathTask(ArrayList<String> allImageUrlList) {
            this.allImageUrlList = allImageUrlList;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(kProgressHUD != null && !kProgressHUD.isShowing())
                kProgressHUD.show();
        }

        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> allImagePathArray = new ArrayList<>();
            if(allImageUrlList != null && allImageUrlList.size() > 0){
                for (int i = 0; i < allImageUrlList.size(); i++) {
                    String imageUrl = allImageUrlList.get(i);
                    // A URL that fails to resolve still adds an entry, the empty path, so the
                    // output list has one entry per input URL in the same order.
                    allImagePathArray.add(getGlideImagePath(imageUrl));
                }
            }
            return allImagePathArray;
        }

        @Override
        protected void onPostExecute(ArrayList<String> allImagePathArray) {
            super.onPostExecute(allImagePathArray);
            kProgressHUD.dismiss();
            // The task is started only with a non-empty URL list and adds one path per URL, so
            // this branch sets the result under the "data" extra and finishes, even if some paths
            // are empty.
            if(allImagePathArray != null && allImagePathArray.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("data", allImagePathArray);
                setResult(RESULT_OK, intent);

                finish();
            }

        }
    }

    /**
     * 获取Glide网络图片URL对应的文件路径
     * @param url 网络图片URL图片
     * @return 对应的文件路径
     */
    private String getGlideImagePath(String url) {
        // The empty path is returned when the URL is empty, when context is null, or when the
        // download is interrupted or fails.
        String path = "";
        if(!TextUtils.isEmpty(url) && context != null){
            // downloadOnly with SIZE_ORIGINAL fetches the unresized file into Glide's disk cache,
            // and get() blocks until the file is ready; this is why the method is called only from
            // doInBackground.
            FutureTarget<File> target = Glide.with(this)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            File result = null;
            try {
                result = target.get();
                path = result.getAbsolutePath();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return path;
    }

    @Override
    public void onCheckState(int position) {
        if(adapter != null){
            List<Integer> checkedlList = adapter.getAllCheckedList();
            // Without a limit, the tap simply toggles the item's state.
            if(this.maxChoicePicCount == -1){
                if(adapter.isChecked(position)){
                    adapter.unCheck(position);
                }else{
                    adapter.check(position);
                }
            }else{
                // The count is checked before toggling. When checkedlList already holds
                // maxChoicePicCount items, a tap on an unchecked item only shows the tip.
                if(!adapter.isChecked(position) && checkedlList.size() >= this.maxChoicePicCount){
                    int count = this.maxChoicePicCount;
                    // Every "0" character in the string resource is replaced with the limit, so
                    // for a limit of 9 each "0" in the text becomes "9".
                    String max_choice_photo_count_tip = getString(R.string.toast_max_choice_photo_count).replace("0", count + "");
                    ToastUtils.show(context, max_choice_photo_count_tip); return;
                }


                // Reached only when the limit is not exceeded, so checking here can raise the
                // count to at most maxChoicePicCount.
                if(adapter.isChecked(position)){
                    adapter.unCheck(position);
                }else{
                    adapter.check(position);
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels every OkGo request tagged with this activity, which covers the list request made
        // in getListData.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
