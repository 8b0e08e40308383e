/*
 * Shows one album post: it reads the post id from the launching intent, posts it with the user id,
 * token and page number to the dynamic-detail endpoint, and fills the poster row, a header (album
 * name, photo count, short description) and a three-column image grid from the reply. Images
 * arrive as one comma-separated string that getImages splits; a first load replaces the grid and a
 * load-more page appends to allDataList, the same list the adapter was built with. The follow
 * button calls the follow or unfollow endpoint and records the new state, which myFinish returns
 * as the activity result when the page is left by the back button or back key. Tapping the album
 * title opens the album page with request code 154, and onActivityResult applies the follow state
 * it sends back. Every request is tagged with this activity, so cancelling the progress dialog or
 * destroying the activity cancels whatever is still running.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumDynamicDetailRvAdapter;
import com.peldero.cyzsportscard.module.model.KaYouDynamicDetailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.google.gson.Gson;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：卡邮相册动态详情
 **/
public class KaYouDynamicDetailAct2 extends BaseActivity implements DialogInterface.OnCancelListener {

    /**
     * Set to this activity in onCreate and used for inflating views, starting activities and
     * building dialogs.
     */
    private Context context;
    private final String TAG = KaYouDynamicDetailAct2.class.getSimpleName();
    private KProgressHUD kProgressHUD;
    //接口返回的数据
    private KaYouDynamicDetailInfo info;
    /**
     * Post id sent as "id" in every list request; stays -1 when the launching intent carries no
     * "id" extra.
     */
    private int albumId = -1;
    private View headerView;
    private TextView hdNameTv, hdPhotoNumTv, hdContentTv;
    private RelativeLayout parent_rl;
    private ImageButton back_ibtn;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private RelativeLayout user_zhuye_rl;
    private ImageView avatar_civ;
    private TextView nick_name_tv,level_tv,focus_state_tv,publish_time_tv;
    private LinearLayout album_title_and_count_ll;
    /**
     * One-based page sent with each list request; a refresh resets it to 1, load more raises it
     * first and lowers it again if that page fails.
     */
    private int pageNum = 1;
    private boolean isPullDownRefresh = false;//是否正在下拉刷新
    //没有数据展示
    private LinearLayout nodata_ll;
    private AlbumDynamicDetailRvAdapter adapter;
    /**
     * Backing list of image URLs; the adapter receives this same instance, so clearing or
     * appending here changes what the grid shows.
     */
    private List<String> allDataList = new ArrayList<>();
    //底部布局
    private LinearLayout bottom_layout_ll;
    private GlideLoadUtils glideLoadUtils;
    private boolean backIsNeedRefresh;
    private boolean backIsNeedRrefreshFocus;//返回时，是否需要回传关注状态
    /**
     * Follow state returned by myFinish: 1 after a successful follow, 0 after a successful
     * unfollow, and -1 if the request succeeded while no detail data was loaded.
     */
    private int backIsFocus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ka_you_album_detail);
        context = this;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The progress HUD comes from the base class; passing this activity as its cancel listener
        // routes a user cancel to onCancel, which aborts the tagged requests.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);

        // Initial load uses isShowDialog true, so the grid is replaced rather than appended to.
        albumId = getIntent().getIntExtra("id",-1);
        initHeaderView();
        initView();

        getListData(true);
    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header above the image
        // grid.
        headerView = View.inflate(context, R.layout.header_kayou_album_dynamic2_layout,null);
        hdNameTv = headerView.findViewById(R.id.name_tv);
        hdPhotoNumTv = headerView.findViewById(R.id.photo_num_tv);
        hdContentTv = headerView.findViewById(R.id.content_tv);
        album_title_and_count_ll = headerView.findViewById(R.id.album_title_and_count_ll);
    }

    private void initView() {
        parent_rl = findViewById(R.id.parent_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        //用户信息
        user_zhuye_rl = findViewById(R.id.user_zhuye_rl);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);

        recyclerview = findViewById(R.id.recyclerview);
        nodata_ll = findViewById(R.id.nodata_ll);
        bottom_layout_ll = findViewById(R.id.bottom_layout_ll);
        bottom_layout_ll.setVisibility(View.GONE);
        recyclerview.setLayoutManager(new GridLayoutManager(context,
                3,
                GridLayoutManager.VERTICAL,
                false));
        // A fully transparent divider, so it only adds a one-unit gap between rows.
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size((int) (getResources().getDimension(R.dimen.qb_px_1)))
                .color(0x00000000).build());
        // The adapter is created once here; the header and click listener both depend on it
        // existing before setViewListener runs.
        if (adapter == null) {
            adapter = new AlbumDynamicDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
            recyclerview.setAdapter(adapter);
        }
        adapter.addHeaderView(headerView);
        setViewListener();
    }
    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a detail reply has been parsed, since the follow state and
                // poster id come from it.
                if (info == null||info.getData() == null){
                    return;
                }
                KaYouDynamicDetailInfo.DataBean data = info.getData();
                int isFocus = data.getIsFocus();
                int uid = data.getUid();
                // 0 means not followed and follows directly; 1 means followed and asks for
                // confirmation first; any other value does nothing.
                if (isFocus == 0){
                    requestAddFocus(uid);
                }else if (isFocus == 1){
                    showCancelFoucsDialog(uid);
                }
            }
        });
        // Both gestures start disabled; load more is switched on only after a reply with a full
        // enough page of images.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                goRefreshListData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page with both flags false, which makes the reply
                // append and makes a failure undo this increment.
                pageNum = pageNum + 1;
                isPullDownRefresh = false;
                getListData(false);
            }
        });
        if (adapter != null){
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A copy of the URL list and the tapped position go to the preview screen, so
                    // later changes to allDataList do not touch the extras.
                    if (allDataList.size() > 0){
                        Intent intent = new Intent(context,PreviewPicturesActivity.class);
                        ArrayList<String> list = new ArrayList<>(allDataList);
                        intent.putStringArrayListExtra("data",list);
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                }
            });
        }
        album_title_and_count_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null||info.getData() == null){
                    return;
                }
                // Opens the album page for the post's album id; request code 154 is matched in
                // onActivityResult to pick up a changed follow state.
                int photoId = info.getData().getPhotoId();
                Intent intent = new Intent(context,KaYouAlbumDetailAct2.class);
                intent.putExtra("id",photoId);
                startActivityForResult(intent,154);
            }
        });
    }
    /**
     * Resets to page 1 and marks a pull-down refresh so the reply replaces the grid and onFinish
     * ends the refresh animation.
     */
    private void goRefreshListData(){
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }
    /**
     * 获取列表数据
     */
    private void getListData(final boolean isShowDialog) {
        // Sends the current user and token with the post id and pageNum; the reply is parsed as
        // JSON and only code "1" counts as success.
        PostRequest<String> request = OkGo.<String>post("https://api.sportscard.example/api/photo/dynamic-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id",albumId)
                .params("pageNum", pageNum);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Shown for every list request, including load more, and not shown twice if
                // another request already raised it.
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // On success the whole reply is kept in info, so the follow button and the
                    // album-title link read its latest data.
                    if ("1".equals(code)){
                        Gson gson = GsonUtils.getInstance();
                        info = gson.fromJson(result, KaYouDynamicDetailInfo.class);
                        if (info != null && info.getData() != null){
                            //设置数据
                            setViewData(info.getData());
                            // The header and poster row are refreshed on every page, while the
                            // image list is split from the comma-separated images field.
                            List<String> list = getImages(info.getData().getImages());
                            // A first load or refresh replaces the grid, or shows the no-data view
                            // when the reply has no images; otherwise the page is appended.
                            if (isShowDialog || isPullDownRefresh) {
                                if (list != null&&list.size() > 0) {
                                    nodata_ll.setVisibility(View.GONE);
                                    recyclerview.setVisibility(View.VISIBLE);
                                    // Clearing before addAll keeps a refresh from duplicating
                                    // images already shown.
                                    allDataList.clear();
                                    allDataList.addAll(list);
                                    if (adapter == null) {
                                        adapter = new AlbumDynamicDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
                                        recyclerview.setAdapter(adapter);
                                    } else {
                                        adapter.replaceData(allDataList);
                                    }
                                } else {
                                    nodata_ll.setVisibility(View.VISIBLE);
                                    recyclerview.setVisibility(View.GONE);
                                }
                            } else {
                                // Load more appends without hiding the no-data view, so an empty
                                // later page leaves the existing grid unchanged.
                                if (list != null && adapter != null) {
                                    allDataList.addAll(list);
                                    adapter.replaceData(allDataList);
                                }
                            }
                            // At least 18 images in this reply enables loading another page; for
                            // example 18 on page 1 enables it, and 5 on page 2 turns it off.
                            if (list != null && list.size() >= 18 ){
                                refreshLayout.setEnableLoadMore(true);
                            }else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    } else if (!isShowDialog && !isPullDownRefresh) {
                        // Only a failed load-more page rolls back: with pageNum 2 a non-"1" code
                        // sets it back to 1, so the next load more asks for page 2 again.
                        pageNum = pageNum - 1;
                    }
                } catch (JSONException e) {
                    Log.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback as a non-"1" code, for network or HTTP failures during load more.
                if (!isShowDialog && !isPullDownRefresh) {
                    pageNum = pageNum - 1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                // Ends whichever animation matches the request kind; the first load and load more
                // both take the finishLoadMore branch.
                if (isPullDownRefresh){
                    refreshLayout.finishRefresh();
                }else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
    /**
     * Turns the comma-separated images field into a list: "a,b,c" gives [a, b, c], "a" gives [a],
     * and empty, null or the text "null" give an empty list.
     */
    private List<String> getImages(String images){
        List<String> imagesList = new ArrayList<>();
        if (!TextUtils.isEmpty(images)&&!"null".equalsIgnoreCase(images)){
            imagesList.clear();
            if (images.contains(",")){
                // String.split drops trailing empty pieces, so "a,b," yields [a, b]; empty pieces
                // in the middle are kept.
                String[] split = images.split(",");
                imagesList.addAll(Arrays.asList(split));
            }else{
                imagesList.add(images);
            }
        }
        return imagesList;
    }
    /**
     * Fills the poster row and the album header from one detail record; called after each list
     * reply and after a follow change so the button matches the data.
     */
    private void setViewData(KaYouDynamicDetailInfo.DataBean data){
        if (data != null){
            int isFocus = data.getIsFocus();
            //关注状态
            changeFocusState(isFocus);
            //头像
            glideLoadUtils.glideLoad(context,data.getPic(),avatar_civ);
            //昵称
            nick_name_tv.setText(data.getUsername()+"("+StringUtils.formatSellCount(data.getSellCount())+")");
            //等级
            LevelUtils.setUserLevel(level_tv,data.getLevel(),false);
            //发布时间
            publish_time_tv.setText(data.getCreateTime());
            // Hides the follow button for the user's own post; INVISIBLE keeps its space, so the
            // row layout does not shift.
            if (data.getUid() == userId){
                focus_state_tv.setVisibility(View.INVISIBLE);
            }else {
                focus_state_tv.setVisibility(View.VISIBLE);
            }
            //卡友相册信息
            hdNameTv.setText("【"+data.getPhotoName()+"】");
            // Photo count followed by the localized unit string, for example 12 and the unit text.
            hdPhotoNumTv.setText(data.getPhotoCount()+getString(R.string.zhang));
            hdContentTv.setText(data.getShortDesc());
        }
    }
    /**
     * Only 0 and 1 change the button; any other value leaves its text and color as they were.
     */
    private void changeFocusState(int isFocus){
        if (isFocus == 0){
            focus_state_tv.setText(getString(R.string.add_foucs));
            focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
        }else if (isFocus == 1){
            focus_state_tv.setText(getString(R.string.already_fouces));
            focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
        }
    }
    /**
     * 显示取消关注提示框
     */
    private void showCancelFoucsDialog(final int fansId) {
        // Reuses the generic confirm layout with the message text hidden, so only the title
        // question and the two buttons appear.
        View contentView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        TextView content_tv = contentView.findViewById(R.id.content_tv);
        TextView ok_tv = contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = contentView.findViewById(R.id.cancel_tv);
        content_tv.setVisibility(View.GONE);
        title_tv.setText(getString(R.string.sure_cancel_foucs));
        ok_tv.setText(getString(R.string.ok));
        cancel_tv.setText(getString(R.string.cacel));
        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // A transparent window background lets the layout's own shape show, and the width is fixed
        // at 281 dp converted to pixels.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtil.dip2px(context,281);
        window.setAttributes(layoutParams);
        //设置监听器
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The dialog closes before the request starts, so the progress HUD is the only thing shown
        // while unfollowing.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                //请求取消关注
                requestCancelFocus(fansId);
            }
        });
    }
    /**
     * Follows the poster: the poster's id goes as userId and the current user as followerUid, and
     * on code "1" the stored state and button switch to followed.
     */
    private void requestAddFocus(int fansId) {
        PostRequest<String> request = OkGo.<String>post("https://api.sportscard.example/api/fan/to-focus")
                .tag(this)
                .params("userId", fansId)
                .params("token", token)
                .params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        // Set only on a successful follow or unfollow, so myFinish returns the
                        // new state.
                        backIsNeedRrefreshFocus = true;
                        // Updating the parsed data as well as the button keeps the next tap on the
                        // follow button choosing unfollow.
                        if (info != null && info.getData() != null){
                            backIsFocus = 1;
                            info.getData().setIsFocus(1);
                            setViewData(info.getData());
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG,e.getMessage());
                }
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
     * Mirror of requestAddFocus against the unfollow endpoint; on code "1" the stored state
     * becomes 0 and the button shows not followed.
     */
    private void requestCancelFocus(int fansId) {
        PostRequest<String> request = OkGo.<String>post("https://api.sportscard.example/api/fan/cancel-focus")
                .tag(this)
                .params("userId", fansId)
                .params("token", token)
                .params("followerUid", userId);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                    kProgressHUD.show();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Sets the return flag even if no detail data is loaded, in which case
                    // backIsFocus stays at its last value.
                    if ("1".equals(code)) {
                        backIsNeedRrefreshFocus = true;
                        if (info != null && info.getData() != null){
                            backIsFocus = 0;
                            info.getData().setIsFocus(0);
                            setViewData(info.getData());
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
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
        // The follow state and the button are updated here; -1 means the album page sent no focus
        // state back.
        if (requestCode == 154 && resultCode == RESULT_OK){
            // A missing intent or a missing "is_focus" extra leaves the current state alone.
            if (data != null){
                int isFocus = data.getIntExtra("is_focus", -1);
                if (isFocus != -1){
                    if (info != null && info.getData() != null){
                        info.getData().setIsFocus(isFocus);
                    }
                    changeFocusState(isFocus);
                }
            }
        }
    }

    /**
     * Called when the user cancels the progress HUD; drops every request tagged with this
     * activity, whose callbacks then still run their finish step.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }
    /**
     * Every exit path on this page goes through here so a changed follow state reaches the caller
     * as RESULT_OK with "is_focus"; with no change no result is set.
     */
    private void myFinish() {
        if (backIsNeedRrefreshFocus){
            Intent intent = new Intent();
            intent.putExtra("is_focus", backIsFocus);
            setResult(RESULT_OK, intent);
        }
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here so it also goes through myFinish instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            myFinish();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels outstanding tagged requests before teardown so their callbacks stop touching
        // views of a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
