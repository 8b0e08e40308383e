/*
 * Shows the detail of one posted photo set, whose id comes from the launching intent, and lets the
 * viewer follow or unfollow its author. onCreate binds the views and posts the detail request; a
 * reply with code "1" is parsed into info, and setViewData fills the header, the image banner, the
 * thumbnail strip, the title and the description. The focus button reads the cached isFocus flag
 * in info, sends a follow request or shows a confirm dialog for unfollowing, and updates the flag
 * and label when the server accepts. Every request is tagged with this activity, so cancelling the
 * progress HUD drops whichever one is in flight. Leaving through the back key or the back button
 * returns the current focus flag to the caller as the result.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.ImageAdapter;
import com.peldero.cyzsportscard.adapter.TransTopSmallBannerRVAdapter;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.KaYouDynamicDetailInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/****
 *    卡友—>动态—>详情页
 */
public class KaYouDynamicDetailAct extends BaseActivity implements DialogInterface.OnCancelListener, ItemClickListener {

    /**
     * Log tag, used only when a response body is not valid JSON.
     */
    private final String TAG = KaYouDynamicDetailAct.class.getSimpleName();

    /**
     * The HUD inherited from the base activity; each request shows it in onStart and dismisses it
     * in onFinish, whether the request succeeds or fails.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Sent as the id parameter of the detail request; stays -1 when the intent carries no "id"
     * extra, and is still sent that way.
     */
    private int albumId;
    /**
     * Null until the first detail reply with code "1" parses. Its isFocus flag is what the focus
     * button, the follow callbacks and myFinish all read, and the follow callbacks change it in
     * place.
     */
    private KaYouDynamicDetailInfo info;
    private GlideLoadUtils glideLoadUtils;
    /**
     * URLs split from the comma-separated images string; the same list object goes to both the
     * banner adapter and the thumbnail adapter.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    /**
     * Created on the first load that has images, then refilled through replaceAll on later loads.
     */
    private TransTopSmallBannerRVAdapter transTopSmallBannerRVAdapter;
    /**
     * Set to true by a successful detail load or follow; while it is false, myFinish finishes
     * without setting a result.
     */
    private boolean backIsNeedRefresh = false; //返回时是否需要刷新上一页

    private RelativeLayout parent_rl;
    private SmartRefreshLayout refreshLayout;
    private ImageButton back_ibtn;
    private RelativeLayout user_zhuye_rl;
    private ImageView avatar_civ;
    private TextView nick_name_tv;
    private TextView level_tv;
    private TextView focus_state_tv;
    private TextView publish_time_tv;
    private TextView curr_page_tv;
    private Banner banner;
    private DrawableIndicator indicator;
    private RecyclerView recyclerview;
    private TextView circel_title_tv;
    private TextView circle_flag_tv;
    private TextView content_tv;


    /**
     * The order matters: the layout must be set before initView looks up views, and the HUD must
     * be assigned before getData, whose onStart shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ka_you_dynamic_detail);
        glideLoadUtils = GlideLoadUtils.getInstance();
        kProgressHUD = super.kProgressHUD;
        // Cancelling the HUD calls onCancel below, which cancels the pending request.
        kProgressHUD.setCancellable(this);

        albumId = getIntent().getIntExtra("id", -1);

        // initView must run before getData, because the reply handler writes into the views it
        // finds.
        initView();
        getData();
    }

    private void initView() {

        parent_rl = findViewById(R.id.parent_rl);
        refreshLayout = findViewById(R.id.refreshLayout);
        back_ibtn = findViewById(R.id.back_ibtn);
        user_zhuye_rl = findViewById(R.id.user_zhuye_rl);
        avatar_civ = findViewById(R.id.avatar_civ);
        nick_name_tv = findViewById(R.id.nick_name_tv);
        level_tv = findViewById(R.id.level_tv);
        focus_state_tv = findViewById(R.id.focus_state_tv);
        publish_time_tv = findViewById(R.id.publish_time_tv);
        curr_page_tv = findViewById(R.id.curr_page_tv);
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        recyclerview = findViewById(R.id.recyclerview);
        circel_title_tv = findViewById(R.id.circel_title_tv);
        circle_flag_tv = findViewById(R.id.circle_flag_tv);
        content_tv = findViewById(R.id.content_tv);

        // Both pull gestures are turned off, so this layout never starts a refresh or a load-more
        // on this screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // The thumbnails scroll horizontally under the banner.
        recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        // Listeners are attached before any data arrives; the focus click handler returns early
        // while info is null.
        setViewListener();
    }

    /**
     * Returns at once without loaded data. A later load runs through it again and overwrites every
     * field it sets.
     */
    private void setViewData() {

        if(info == null || info.getData() == null) {
            return;
        }

        KaYouDynamicDetailInfo.DataBean dataBean = info.getData();

        // The author viewing their own post gets no focus button. A flag other than 0 or 1 leaves
        // the label as it was.
        if(userId == dataBean.getUid()) {
            focus_state_tv.setVisibility(View.GONE);
        } else {
            int isFocus = dataBean.getIsFocus(); //是否已关注 0：未关注，1：已关注
            if(isFocus == 0) {
                focus_state_tv.setText(getString(R.string.add_foucs));
                focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
            } else if(isFocus == 1) {
                focus_state_tv.setText(getString(R.string.already_fouces));
                focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            }
        }

        //用户头像
        String pic = dataBean.getPic();
        glideLoadUtils.glideLoad(context, pic, avatar_civ);
        //用户昵称
        String username = dataBean.getUsername();
        nick_name_tv.setText(username);
        //用户等级
        int level = dataBean.getLevel();
        LevelUtils.setUserLevel(level_tv, level, false);
        //发表时间
        String createTime = dataBean.getCreateTime();
        publish_time_tv.setText(createTime);
        int count = dataBean.getCount();
        // The total comes from the server's count field, not from the number of image URLs parsed
        // below.
        curr_page_tv.setText("1/" + count);
        //动态图片
        String images = dataBean.getImages();
        // An empty string or the literal text "null" skips the whole image block, so imageList and
        // both adapters keep their previous contents.
        if(!TextUtils.isEmpty(images) && !"null".equalsIgnoreCase(images)) {
            imageList.clear();

            // For example, "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. String.split
            // drops trailing empty pieces, so "a.jpg," gives one entry, while ",a.jpg" keeps an
            // empty first entry.
            if(images.contains(",")) {
                String[] split = images.split(",");
                imageList.addAll(Arrays.asList(split));
            } else {
                imageList.add(images);
            }

            if(imageList != null && imageList.size() > 0) {
                setBannerData(imageList);

                // On the first load, this activity is registered as the thumbnail click listener,
                // which leads to onItemClick.
                if(transTopSmallBannerRVAdapter == null) {
                    transTopSmallBannerRVAdapter = new TransTopSmallBannerRVAdapter(context, imageList);
                    transTopSmallBannerRVAdapter.setItemClickListener(this);
                    recyclerview.setAdapter(transTopSmallBannerRVAdapter);
                } else {
                    transTopSmallBannerRVAdapter.replaceAll(imageList);
                }
            }
        }

        //标题
        String photoName = dataBean.getPhotoName();
        // The album name is shown inside 【】 brackets.
        circel_title_tv.setText("【" + photoName + "】");
        //图片描述
        content_tv.setText(dataBean.getShortDesc());
    }

    /**
     * Stops the running banner before swapping in a new ImageAdapter over the list, then
     * reattaches the indicator and starts it again. An empty or null list leaves the banner
     * untouched.
     */
    private void setBannerData(List<String> imageList) {

        if(imageList == null || imageList.size() <= 0) {
            return;
        }
        if(banner != null) {
            banner.stop();
        }
        if(imageList.size() > 0) {
            banner.setAdapter(new ImageAdapter(imageList));
            banner.setIndicator(indicator, false);
            banner.start();
        }
    }


    private void setViewListener() {

        // The on-screen back button goes through myFinish just like the back key, so both paths
        // return the same result.
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        // The action is chosen from the cached flag, not from the label text. Following happens at
        // once, while unfollowing needs a confirmation first.
        focus_state_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info == null || info.getData() == null) {
                    return;
                }
                KaYouDynamicDetailInfo.DataBean dataBean = info.getData();
                int isFocus = dataBean.getIsFocus(); //是否已关注 0：未关注，1：已关注
                int dynamicUserId = dataBean.getUid(); //动态用户Id
                if(isFocus == 0) {
                    requestAddFocus(dynamicUserId);
                } else if(isFocus == 1) {
                    showCancelFoucsDialog(dynamicUserId);
                }
            }
        });
    }

    /**
     * Reuses the clear-cache dialog layout to confirm an unfollow, hiding its content line; id is
     * the author's uid, which is passed on to requestCancelFocus.
     */
    private void showCancelFoucsDialog(int id) {

        View clearCacheView = View.inflate(context, R.layout.clear_cache_dialog_layout, null);
        TextView titleTv = clearCacheView.findViewById(R.id.title_tv);
        TextView contentTv = clearCacheView.findViewById(R.id.content_tv);
        TextView okTv = clearCacheView.findViewById(R.id.ok_tv);
        TextView cancelTv = clearCacheView.findViewById(R.id.cancel_tv);

        contentTv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.sure_cancel_foucs));
        okTv.setText(getString(R.string.ok));
        cancelTv.setText(getString(R.string.cacel));

        final AlertDialog alertDialog = new AlertDialog.Builder(context).setView(clearCacheView).create();
        alertDialog.show();

        // The window is adjusted after show(), with a transparent background so the layout's own
        // shape shows, and a width of 281 dp converted to pixels.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent); //设置AlertDialog背景透明

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(context, 281);
        window.setAttributes(params);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so the HUD appears on the page
                // itself; Cancel only closes the dialog.
                alertDialog.dismiss();

                requestCancelFocus(id);
            }
        });
    }

    /**
     * Posts the viewer's userId and token together with the album id. Only code "1" updates the
     * screen; any other code, a parse failure or a network error leaves it as it was, and onFinish
     * hides the HUD in every case.
     */
    private void getData() {
        OkGo.<String>post("https://app.example/api/photo/dynamic-detail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("id", albumId)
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
                            // A missing "code" key throws JSONException, which is caught below.
                            // getString turns a numeric 1 into "1", so both forms of the value
                            // match.
                            String code = jsonObject.getString("code");
                            if("1".equals(code)) {
                                // Once a detail load succeeds, leaving with the back key or the
                                // back button returns the focus state to the calling page.
                                backIsNeedRefresh = true;
                                Gson gson = GsonUtils.getInstance();
                                // The same body is parsed again with Gson into the typed model
                                // that setViewData reads.
                                info = gson.fromJson(body, KaYouDynamicDetailInfo.class);
                                if(info != null) {
                                    setViewData();
                                }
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

    /****
     * 添加关注
     * @param dynamicUserId
     */
    private void requestAddFocus(int dynamicUserId) {
        OkGo.<String>post("https://app.example/api/fan/to-focus")
                .tag(this)
                .params("userId", dynamicUserId)
                .params("token", token)
                .params("followerUid", userId)
                .execute(new StringCallback() {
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if("1".equals(code)) {
                                // The result flag is set before the null check, so a follow also
                                // marks the caller for refresh.
                                backIsNeedRefresh = true;
                                if(info == null || info.getData() == null) {
                                    return;
                                }
                                // The next tap on the button reads the cached flag, so that tap
                                // now leads to the unfollow dialog.
                                info.getData().setIsFocus(1);
                                focus_state_tv.setText(getString(R.string.already_fouces));
                                focus_state_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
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

    /****
     * 取消关注
     * @param dynamicUserId
     */
    private void requestCancelFocus(int dynamicUserId) {
        OkGo.<String>post("https://app.example/api/fan/cancel-focus")
                .tag(this)
                .params("userId", dynamicUserId)
                .params("token", token)
                .params("followerUid", userId)
                .execute(new StringCallback() {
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
                        String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if("1".equals(code)) {
                                if(info != null && info.getData() != null) {
                                    info.getData().setIsFocus(0);
                                    focus_state_tv.setText(getString(R.string.add_foucs));
                                    focus_state_tv.setTextColor(getResources().getColor(R.color.orange));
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

    /**
     * Every request in this class is tagged with this activity, so this one call cancels whichever
     * of them is running.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Called by the thumbnail adapter with the index of the thumbnail that was tapped.
     */
    @Override
    public void onItemClick(int position) {
        if(banner != null && transTopSmallBannerRVAdapter != null) {
            // Tapping the thumbnail that is already selected does nothing. Any other thumbnail
            // moves the banner to the same image and the frame to that thumbnail; the looping
            // banner keeps a copy of the last image at page 0, so image n is page n + 1.
            if(position != transTopSmallBannerRVAdapter.getCurrSelectedPosition()) {
                banner.setCurrentItem(position + 1);
                transTopSmallBannerRVAdapter.check(position);
            }
        }
    }

    /**
     * The result intent carries "is_focus", holding 0 or 1 as last known here, only after a
     * successful load or follow. Otherwise the activity finishes without setting a result.
     */
    private void myFinish() {

        if(backIsNeedRefresh && info != null && info.getData() != null) {
            int isFocus = info.getData().getIsFocus();
            Intent intent = new Intent();
            intent.putExtra("is_focus", isFocus); //当前关注状态
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The back key is consumed here so that it also returns the focus result; all other keys keep
     * their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_BACK) {
            myFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down.
        if(banner != null) {
            banner.destroy();
        }
        super.onDestroy();
    }
}
