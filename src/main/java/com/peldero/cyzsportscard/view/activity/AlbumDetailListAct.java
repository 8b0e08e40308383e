/*
 * Shows one photo album: a header with the owner's avatar, nickname, level, follow state and
 * creation time, and the album's images in a RecyclerView with pull-to-refresh and paging.
 * onCreate reads the album id from the launching intent, binds views and listeners, then loads
 * page 1. Each load posts userId, token, pageNum and photoId to the album detail endpoint. A
 * successful reply redraws the header every time, then either replaces the image list (first load
 * or pull refresh) or appends to it (load more). The refresh listeners set pageNum and
 * isPullDownRefresh before each request, and the callback reads them to choose between replacing
 * and appending to allDataList.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.AlbumDetailRvAdapter;
import com.peldero.cyzsportscard.module.model.CCAlbumDetailInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/*
** 相册详情里的列表
* **/
public class AlbumDetailListAct extends BaseActivity implements View.OnClickListener {
    private final String TAG = "AlbumDetailListAct";
    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;
    private RelativeLayout user_zhuye_rl;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView focus_state_tv;
    private TextView publish_time_tv;
    private RecyclerView recycler_view;
    private LinearLayout nodata_ll;


    private GlideLoadUtils glideLoadUtils;
    /**
     * Album id from the intent extra "id"; it is -1 when the extra is absent and is sent as-is in
     * every request.
     */
    private int photoId;
    /**
     * Created on the first reply that has an image list; later replies reuse it through
     * replaceData.
     */
    private AlbumDetailRvAdapter adapter;


    /*分页的页码,初始化为1*/
    private int pageNum = 1;
    /*是否是下拉刷新*/
    private boolean isPullDownRefresh = false;
    /*所有的数据集合*/
    private List<String> allDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail_list);
        glideLoadUtils = GlideLoadUtils.getInstance();

        /*获取相册的ID*/
        photoId = getIntent().getIntExtra("id", -1);

        initView();

        // true makes the reply replace the list instead of appending to it.
        getDataList(true);
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        user_zhuye_rl = findViewById(R.id.user_zhuye_rl);

        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        recycler_view = findViewById(R.id.recycler_view);
        nodata_ll = findViewById(R.id.nodata_ll);

        setViewListener();
    }

    /*
     * 设置导航view的数据
     * **/
    private void setNavViewData(final CCAlbumDetailInfo.DataBean dataBean) {
        // Runs on every successful reply, load-more pages included, so the header is redrawn each
        // time; a null bean leaves the header as it was.
        if (dataBean != null) {
            /*设置是否显示关注状态*/
            //本人
            if (userId == dataBean.getUserId()) {
                // The viewer's own album, so the follow button is hidden.
                focus_state_tv.setVisibility(View.GONE);
            } else {
                //0 未关注 1:已关注
                int isFocus = dataBean.getIsFocus();
                // Values other than 0 or 1 leave the text and colour set by the layout or by an
                // earlier reply.
                if (isFocus == 0) {
                    focus_state_tv.setText(getString(R.string.add_foucs));
                    focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
                } else if (isFocus == 1) {
                    focus_state_tv.setText(getString(R.string.already_fouces));
                    focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                }
            }

            /*设置圆形头像*/
            glideLoadUtils.glideLoad(context, dataBean.getPic(), avatar_civ);
            /*设置用户名字*/
            nick_name_tv.setText(dataBean.getUsername());
            /*设置用户等级*/
            LevelUtils.setUserLevel(level_tv, dataBean.getLevel(), false);

            /*设置相册的创建时间*/
            publish_time_tv.setText(dataBean.getCreateTime());
        }
    }

    /*
    * 设置事件
    * **/
    private void setViewListener() {
        // All three views route to onClick below.
        back_ibtn.setOnClickListener(this);
        user_zhuye_rl.setOnClickListener(this);
        focus_state_tv.setOnClickListener(this);

        /*不使用上拉加载*/
        refreshLayout.setEnableLoadMore(false);
        /*刷新的监听*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restart at page 1; the flag stays true until a load more clears it.
                pageNum = 1;
                /*显示下拉刷新*/
                isPullDownRefresh = true;

                getDataList(true);
            }
        });

        /*加载更多的监听*/
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first; if the request fails or the server code is not "1", the callback
                // steps pageNum back, so the next load more asks for the same page again. Example:
                // page 2 is shown, load more sets 3, the request fails, and pageNum returns to 2.
                pageNum++;
                /*不显示下拉刷新*/
                isPullDownRefresh = false;
                getDataList(false);
            }
        });

    }


    /*分页获取相册的列表*/
    private void getDataList(final boolean isShowDialog) {
        // Tagged with the activity so OkGo can cancel it by that tag.
        OkGo.<String>post("https://api.example/api/photo/detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("photoId", photoId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The base activity's HUD is shown only if it is not already visible.
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        final String json = response.body();

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Any other code counts as failure; the body is parsed once as a
                            // JSONObject to read the code and again by Gson into the model.
                            if ("1".equals(code)) {
                                final CCAlbumDetailInfo infoBean = GsonUtils.getInstance().fromJson(json, CCAlbumDetailInfo.class);
                                if (infoBean != null) {
                                    /*相册的详情数据*/
                                    final CCAlbumDetailInfo.DataBean dataBean = infoBean.getData();

                                    /*设置导航view*/
                                    setNavViewData(dataBean);
                                    // Replace mode for the first load and for pull refresh;
                                    // otherwise this reply is a load-more page to append.
                                    if (isShowDialog || isPullDownRefresh) {
                                        // With no images, show the empty view and return, leaving
                                        // the adapter and load-more switch unchanged; onFinish
                                        // still stops the refresh animation.
                                        if (dataBean == null || dataBean.getImageList() == null) {
                                            nodata_ll.setVisibility(View.VISIBLE);
                                            return;
                                        }
                                        nodata_ll.setVisibility(View.GONE);
                                        // allDataList is the list handed to the adapter, so it is
                                        // cleared and refilled rather than reassigned.
                                        allDataList.clear();
                                        allDataList.addAll(dataBean.getImageList());
                                        if (adapter == null) {
                                            adapter = new AlbumDetailRvAdapter(R.layout.item_rv_album_detail_layout, allDataList);
                                            recycler_view.setAdapter(adapter);
                                        } else {
                                            adapter.replaceData(allDataList);
                                        }

                                        /*控制加载更多的开关*/
                                        if (dataBean.getImageList().size() >= 18) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }

                                    } else {
                                        // A load-more page is added after the images already
                                        // shown. It is skipped if there is no adapter yet or no
                                        // list, and the load-more switch is not changed here.
                                        if (dataBean != null && dataBean.getImageList() != null && adapter != null) {
                                            allDataList.addAll(dataBean.getImageList());
                                            adapter.replaceData(allDataList);
                                        }
                                    }
                                }

                            } else if (!isShowDialog && !isPullDownRefresh) {
                                // Undo the increment made in onLoadMore.
                                pageNum -= 1;
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON or has no "code" is only logged.
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Same rollback on a network or HTTP error, so the failed page is
                        // requested again next time.
                        if (!isShowDialog && !isPullDownRefresh) {
                            pageNum -= 1;
                        }


                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, and ends both the refresh and the
                        // load-more animations, whichever one started the request.
                        if (kProgressHUD != null) {
                            kProgressHUD.dismiss();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();


                    }
                });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                // The back button closes this screen.
                finish();
                break;


        }
    }

}
