/*
 * Shows an order's cards as a swipeable stack under a cover image, revealing one card number per
 * swipe and playing a cached video effect when a revealed card is flagged special. onCreate reads
 * the order id and asks OkGo for the effect settings. That request's onFinish always starts the
 * card-detail request, so the cards load even if the effect call fails. The effect response sets
 * the cover and decides whether to download the good-card video into a local file. The card
 * response fills allCardMsgBeans and builds one view per card. Swipes from the cover (position -1)
 * and from each card then come back through onSwipeResult, which removes views, pages in images
 * and updates the revealed list and remaining count.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.listener.GifListener;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;
import com.peldero.cyzsportscard.module.model.PTOrderInfo;
import com.peldero.cyzsportscard.module.model.PTSecretEffectInfo;
import com.peldero.cyzsportscard.swipecard.FreeMovementImageView;
import com.peldero.cyzsportscard.swipecard.ISwipeListener;
import com.peldero.cyzsportscard.swipecard.SwipeEnums;
import com.peldero.cyzsportscard.utils.FileIOUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.SPUtils;
import com.peldero.cyzsportscard.view.fragment.PTCardSecretListBottomDialogFrag;
import com.peldero.cyzsportscard.widget.IntercepterFrameLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.utils.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own GifListener, to hide the swipe hint after one play, and as the ISwipeListener
 * for the cover and every card view.
 */
public class PTSeeCardSecretActivity extends BaseActivity implements GifListener, ISwipeListener {
    private final String TAG = PTSeeCardSecretActivity.class.getSimpleName();
    private Context context;
    private KProgressHUD kProgressHUD;
    /**
     * The order id from the launching intent's "id" extra, or 0 when it is absent; it is sent with
     * the card-detail request and handed to the list dialogs.
     */
    private int orderId;
    /**
     * Effect settings from the first request; it stays null when that request fails or returns a
     * code other than 1, and handleVideoEffectFileLogic then does nothing.
     */
    private PTSecretEffectInfo.DataBean data;

    private ImageButton back_ibtn;
    private TextView title_tv;
    private ImageButton promt_ibtn;
    private TextView swipe_count_tv;
    private RelativeLayout card_content_rl;
    private ImageView swipe_arrow_iv;
    private FreeMovementImageView cover_iv;
    private IntercepterFrameLayout container_fl;
    private TextView card_secret_desc_tv;
    private TextView card_secret_info_tv;
    private TextView appear_card_secret_tv;
    private TextView all_secret_tv;
    private VideoView video_view;

    private GlideLoadUtils glideLoadUtils;
    private List<NPTCardSecreteInfo.CardMsgBean> allCardMsgBeans = new ArrayList<>();//调用接口获取到的所有卡密信息
    private List<NPTCardSecreteInfo.CardMsgBean> allAppearMsgBeans = new ArrayList<>();//已出现的卡信息
    /**
     * Kept in the same order as allCardMsgBeans, so index i is card i and is the view whose pic_iv
     * reports position i.
     */
    private List<View> allSwipeViews = new ArrayList<>();//所有实例化出来的详细数据
    private GifListener gifListener;
    private final int PIC_PAGE_SIZE = 10;//图片每页加载数量
    /**
     * Zero-based page of card images already asked for; loadPicWithPaging covers indexes page*10
     * up to page*10+9.
     */
    private int picPageNum;
    /**
     * Null until the card-detail request succeeds; the two list buttons do nothing while it is
     * null, because they need its group id.
     */
    private PTOrderInfo ptOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptsee_card_secret);
        context = this;
        kProgressHUD = super.kProgressHUD;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Passed as orderId to the card-detail request; a missing extra gives 0.
        orderId = getIntent().getIntExtra("id", 0);
        // Registers this activity, so the delayed callback posted by startPlaySwipeArrowGif lands
        // in gifPlayComplete below.
        setGifListener(this);
        initView();
        // Starts the request chain; the card-detail request follows from this request's onFinish.
        requesEffectData();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        promt_ibtn = (ImageButton) findViewById(R.id.promt_ibtn);
        swipe_count_tv = (TextView) findViewById(R.id.swipe_count_tv);
        video_view = (VideoView) findViewById(R.id.video_view);
        card_content_rl = (RelativeLayout) findViewById(R.id.card_content_rl);
        swipe_arrow_iv = (ImageView) findViewById(R.id.swipe_arrow_iv);
        container_fl = (IntercepterFrameLayout) findViewById(R.id.container_fl);
        cover_iv = (FreeMovementImageView) findViewById(R.id.cover_iv);
        card_secret_desc_tv = (TextView) findViewById(R.id.card_secret_desc_tv);
        card_secret_info_tv = (TextView) findViewById(R.id.card_secret_info_tv);
        appear_card_secret_tv = (TextView) findViewById(R.id.appear_card_secret_tv);
        all_secret_tv = (TextView) findViewById(R.id.all_secret_tv);
        // The cover reports position -1, so onSwipeResult can tell it apart from cards, which use
        // 0 to n-1.
        cover_iv.setPosition(-1);
        cover_iv.setiSwipeListener(this);
        title_tv.setText(getString(R.string.see_card_secrete_title));
        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        promt_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon, so the tip dialog is not opened twice.
                if (DoubleUtils.isFastDoubleClick())
                    return;
                showTipDialog();
            }
        });

        appear_card_secret_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The revealed-cards list gets false and allAppearMsgBeans; the all-cards list
                // below gets true and allCardMsgBeans, under the same order id and group id.
                if (ptOrderInfo != null) {
                    PTCardSecretListBottomDialogFrag secretListBottomDialogFrag = new PTCardSecretListBottomDialogFrag();
                    secretListBottomDialogFrag.setMyArguments(
                            false,
                            orderId,
                            ptOrderInfo.getGroupId(),
                            allAppearMsgBeans);
                    secretListBottomDialogFrag.show(getSupportFragmentManager(), "appear_secret");
                }
            }
        });

        all_secret_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ptOrderInfo != null) {
                    PTCardSecretListBottomDialogFrag secretListBottomDialogFrag = new PTCardSecretListBottomDialogFrag();
                    secretListBottomDialogFrag.setMyArguments(
                            true,
                            orderId,
                            ptOrderInfo.getGroupId(),
                            allCardMsgBeans
                    );
                    secretListBottomDialogFrag.show(getSupportFragmentManager(), "all_secret");
                }
            }
        });
    }

    private void showTipDialog() {
        View view = View.inflate(context, R.layout.dialog_pt_rub_card_tip_layout, null);
        TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        // The window is changed only after show(), once the dialog has created it; colour 0 makes
        // its background fully transparent, and the width comes from a dimension resource. Both
        // buttons only dismiss.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.qb_px_285);
        window.setAttributes(layoutParams);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the effect settings for this user; the body must hold "code" 1 before it is parsed
     * with Gson into PTSecretEffectInfo.
     */
    private void requesEffectData() {
        OkGo
                .<String>post("https://api.example/api/groupPurchase/getSpecialEffects")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The HUD is shared by every request here, so it is shown only if no other
                        // request has shown it already.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responStr);
                            int code = jsonObject.getInt("code");
                            // Any other code leaves data null and the cover empty; bad JSON is
                            // caught below and only logged.
                            if (code == 1) {
                                Gson gson = GsonUtils.getInstance();
                                PTSecretEffectInfo info = gson.fromJson(responStr, PTSecretEffectInfo.class);
                                if (info != null && info.getData() != null) {
                                    data = info.getData();
                                    //处理视频文件逻辑
                                    handleVideoEffectFileLogic();
                                    //设置封面图
                                    glideLoadUtils.glideLoad(context, data.getCoverImage(), cover_iv);
                                }

                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and after error alike, so the card list is always
                        // requested once this request ends.
                        super.onFinish();
                        //获取卡密数据
                        getSecretData();
                    }
                });
    }

    /**
     * Downloads the good-card video when the server's count is higher than the one stored last
     * time, or when the local copy is missing or empty. For example, stored 3 and server 4 starts
     * a download, while stored 4 and server 4 downloads only if the file is absent or 0 bytes. The
     * stored default of -1 makes the first run with any count of 0 or more download. The new count
     * is stored whether or not a download started.
     */
    private void handleVideoEffectFileLogic() {
        if (data == null)
            return;
        int goodCount = data.getGoodCount();
        int oldGoodCount = (int) SPUtils.get(context, "pt_video_effect_count", -1);

        if (goodCount > oldGoodCount) {
            String goodCardVideoUrl = data.getGoodSpecialUrl();
            if (!TextUtils.isEmpty(goodCardVideoUrl)) {
                //请求为新的视频文件
                requestDownloadGoodCardVideo(goodCardVideoUrl, false);
            }
        } else {
            File goodCardVideo = new File(FileConstants.getPTGoodCardVideoAbPath(context));
            // This also covers a file left empty by an earlier copy that failed.
            if (!goodCardVideo.exists() || (goodCardVideo.exists() && goodCardVideo.length() <= 0)) {
                String goodCardVideoUrl = data.getGoodSpecialUrl();
                if (!TextUtils.isEmpty(goodCardVideoUrl)) {
                    //请求新的视频文件
                    requestDownloadGoodCardVideo(goodCardVideoUrl, false);
                }
            }
        }

        //存储最新的特效数量
        SPUtils.put(context, "pt_video_effect_count", goodCount);
    }

    /**
     * 请求获取好卡的视频文件
     */
    private void requestDownloadGoodCardVideo(String downUrl, final boolean isShow) {
        // OkGo saves the body as good_card_video.mp4 in the private cache folder, and onSuccess
        // copies it to the good-card video path read by startPlayGoodCardEffect.
        // handleVideoEffectFileLogic passes isShow false, so this download runs without showing
        // the HUD.
        OkGo
                .<File>get(downUrl)
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .execute(new FileCallback(FileConstants.getPrivateCachePath(context), "good_card_video.mp4") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        if (isShow && kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        File videoFile = response.body();
                        // The copy result is not checked; if writing fails, the error is only
                        // logged and the good-card path may stay missing or empty until the next
                        // visit.
                        if (videoFile.exists()) {
                            //写入本地
                            writeGoodCardVideo2Local(videoFile);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Dismisses the shared HUD whatever isShow was, so a download that ends
                        // late also hides a HUD shown by the card request.
                        if (kProgressHUD != null)
                            kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Copies a downloaded file to the countdown-video path that startPlayVideo reads, and returns
     * false when an IOException is caught and logged.
     */
    private boolean writeCountDownVideo2Local(File videoFile) {
        boolean result = false;
        try {
            result = FileIOUtils.writeFileFromIS(FileConstants.getPTSecretCountDownVideoAbPath(this), new FileInputStream(videoFile));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Copies the cached download to the good-card video path, and returns false when an
     * IOException is caught and logged.
     */
    private boolean writeGoodCardVideo2Local(File videoFile) {
        boolean result = false;
        try {
            result = FileIOUtils.writeFileFromIS(FileConstants.getPTGoodCardVideoAbPath(context), new FileInputStream(videoFile));
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Hides the card area and plays the countdown video, if that file exists and is not empty.
     * When the video ends, the card area, cover and arrow come back and the swipe-hint GIF starts.
     */
    private void startPlayVideo() {
        try {
            video_view.setVisibility(View.VISIBLE);
            card_content_rl.setVisibility(View.INVISIBLE);
            File videoFile = new File(FileConstants.getPTSecretCountDownVideoAbPath(context));
            // The video view stays visible and the card area stays hidden when the file is missing
            // or empty, because the completion handler that restores them is never set.
            if (videoFile.exists() && videoFile.length() > 0) {
                video_view.setVideoPath(videoFile.getAbsolutePath());
                video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        video_view.setVisibility(View.INVISIBLE);
                        card_content_rl.setVisibility(View.VISIBLE);
                        swipe_arrow_iv.setVisibility(View.VISIBLE);
                        cover_iv.setVisibility(View.VISIBLE);
                        startPlaySwipeArrowGif();
                    }
                });
                video_view.start();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Plays the swipe-hint GIF once and then hides it. Glide gives no end-of-playback event here,
     * so the code adds up the frame delays and posts gifPlayComplete after that total. The memory
     * cache is skipped so each call decodes a fresh GifDrawable.
     */
    private void startPlaySwipeArrowGif() {
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(true);
        Glide.with(context)
                .asGif()
                .apply(requestOptions)
                .load(R.drawable.swipe_card_anim)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Reflection walks GifDrawable's private state, then its frame loader,
                        // then its GIF decoder, so getDelay(i) can be called for each frame. If
                        // any field, class or method is not found, the exception is printed, no
                        // callback is posted and the arrow stays visible.
                        try {
                            Field statefiled = GifDrawable.class.getDeclaredField("state");
                            statefiled.setAccessible(true);

                            Class<?> gifStateClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                            Field frameLoaderField = gifStateClazz.getDeclaredField("frameLoader");
                            frameLoaderField.setAccessible(true);

                            Class<?> gifFrameLoaderClazz = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                            Field gifDecoderField = gifFrameLoaderClazz.getDeclaredField("gifDecoder");
                            gifDecoderField.setAccessible(true);

                            Class<?> gifDecoderClazz = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Method getDelayMethod = gifDecoderClazz.getDeclaredMethod("getDelay", int.class);
                            getDelayMethod.setAccessible(true);

                            Object gifFrameLoader = frameLoaderField.get(statefiled.get(resource));
                            Object gifDecoder = gifDecoderField.get(gifFrameLoader);

                            // Setting the loop count to 1 makes the summed delay match one full
                            // play.
                            resource.setLoopCount(1);
                            int totalDuration = 0;
                            // The total is in milliseconds; for example 20 frames at 50 ms each
                            // give 1000, so the arrow hides one second after the GIF is ready.
                            for (int i = 0, count = resource.getFrameCount(); i < count; i++) {
                                totalDuration += (int) getDelayMethod.invoke(gifDecoder, i);
                            }

                            swipe_arrow_iv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //gif播放完毕后的监听
                                    if (gifListener != null)
                                        gifListener.gifPlayComplete();
                                }
                            }, totalDuration);

                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide go on and set the GIF into swipe_arrow_iv
                        // itself.
                        return false;
                    }
                })
                .into(swipe_arrow_iv);
    }

    /**
     * Fetches the order detail. On code 1 the "data" object becomes ptOrderInfo, and its card list
     * replaces allCardMsgBeans before the views are rebuilt. A response without a card list leaves
     * the old cards and views as they were.
     */
    private void getSecretData() {
        OkGo
                .<String>post("https://api.example/api/groupPurchase/groupDetail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("orderId", orderId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (kProgressHUD != null && !kProgressHUD.isShowing())
                            kProgressHUD.show();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String responStr = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(responStr);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // This local JSONObject hides the field data inside this method
                                // only; the effect settings are left unchanged.
                                JSONObject data = jsonObject.getJSONObject("data");
                                Gson gson = GsonUtils.getInstance();
                                ptOrderInfo = gson.fromJson(data.toString(), PTOrderInfo.class);
                                if (ptOrderInfo != null && ptOrderInfo.getCardMsgs() != null) {
                                    allCardMsgBeans.clear();
                                    allCardMsgBeans.addAll(ptOrderInfo.getCardMsgs());
                                    setCardViewData();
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
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * Starts Glide loads for one page of up to 10 card views, using the URL stored in each pic_iv
     * tag. For example, 23 cards and page 2 give indexes 20 to 22, since toIndex is capped at the
     * list size. Views whose tag is missing, not a string or empty are skipped and keep their XML
     * image.
     */
    private void loadPicWithPaging(int pageNum) {
        try {
            if (allSwipeViews.size() == 0)
                return;
            int fromIndex = pageNum * PIC_PAGE_SIZE;
            int toIndex = fromIndex + PIC_PAGE_SIZE;
            int listSize = allSwipeViews.size();
            // A fromIndex past the end makes subList throw; the catch below only logs it, so
            // nothing loads for that page.
            List<View> viewNewList = allSwipeViews.subList(fromIndex, toIndex > listSize ? listSize : toIndex);
            for (int i = 0; i < viewNewList.size(); i++) {
                View v = viewNewList.get(i);
                ImageView pic_iv = v.findViewById(R.id.pic_iv);
                if (pic_iv == null)
                    continue;
                Object tag = pic_iv.getTag();
                if (tag == null)
                    continue;
                if (tag instanceof String) {
                    String imgUrl = pic_iv.getTag().toString();
                    if (TextUtils.isEmpty(imgUrl))
                        continue;
                    glideLoadUtils.glideLoad(context, imgUrl, pic_iv, R.mipmap.n_tcup_cc_pic_icon);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Inflates one swipeable view per card and resets paging to the first page. The image URL goes
     * into each view's tag so it can be loaded later, page by page, instead of all at once.
     */
    private void setCardViewData() {
        picPageNum = 0;//重置为第一页
        if (allSwipeViews.size() > 0)
            allSwipeViews.clear();
        if (allCardMsgBeans != null && allCardMsgBeans.size() > 0) {
            String s = getString(R.string.pt_swipe_count);
            // The count string is made by putting the card count in place of every "0" in the
            // template text.
            s = s.replace("0", allCardMsgBeans.size() + "");
            swipe_count_tv.setText(s);
            //视图数据实例化添加显示
            for (int i = 0; i < allCardMsgBeans.size(); i++) {
                NPTCardSecreteInfo.CardMsgBean cardMsgBean = allCardMsgBeans.get(i);
                //倒序往下叠加
                View layout = View.inflate(context, R.layout.swipe_imageview_layout, null);
                FreeMovementImageView pic_iv = (FreeMovementImageView) layout.findViewById(R.id.pic_iv);
                // This index is the position the view reports to onSwipeResult when it is swiped
                // off.
                pic_iv.setPosition(i);
                //最下面一张不能被滑动
                if (i == allCardMsgBeans.size() - 1)
                    pic_iv.setCanSwipe(false);
                else
                    pic_iv.setCanSwipe(true);
                pic_iv.setiSwipeListener(this);
                String imageUrl = cardMsgBean.getImageUrl();
                if (TextUtils.isEmpty(imageUrl))
                    imageUrl = "";
                // An empty string stands in for a missing URL, so loadPicWithPaging skips this
                // view.
                pic_iv.setTag(imageUrl);
                allSwipeViews.add(layout);
            }

            if (allSwipeViews.size() > 0) {
                // FrameLayout draws later children on top, so adding in reverse puts card 0 on top
                // of the stack and the last card at the bottom. Restoring the order keeps index i
                // matched to card i.
                Collections.reverse(allSwipeViews);//倒序，将第一张显示在最上方
                for (View v : allSwipeViews) {
                    container_fl.addView(v);
                }
                Collections.reverse(allSwipeViews);//恢复原顺序

                //视图添加后加载第一页图片
                loadPicWithPaging(picPageNum);
            }
        }
    }

    public void setGifListener(GifListener gifListener) {
        this.gifListener = gifListener;
    }

    /**
     * Called through gifListener once the summed GIF duration has passed.
     */
    @Override
    public void gifPlayComplete() {
        if (swipe_arrow_iv != null)
            swipe_arrow_iv.setVisibility(View.GONE);
    }

    /**
     * A swipe at position p reveals card p+1. The cover (-1) reveals card 0 and is only hidden,
     * while a card swipe removes the topmost child, which is card p. Swipes at the last position,
     * or any swipe when there are no cards (−1 is not below −1), change nothing, and NONE is
     * ignored.
     */
    @Override
    public void onSwipeResult(SwipeEnums result, int position) {
        if (result == SwipeEnums.NONE)
            return;
        if (position < allCardMsgBeans.size() - 1) {
            if (position == -1) {//第一次向下滑动隐藏封面图
                cover_iv.setVisibility(View.INVISIBLE);
            } else {//否则滑动移除最上面视图，显示出下一张图
                if (container_fl.getChildCount() > 0)
                    container_fl.removeViewAt(container_fl.getChildCount() - 1);
            }

            // Loads the next page one card ahead: the swipe at 8 reveals card 9 and loads page 1
            // (cards 10 to 19), and the swipe at 18 reveals card 19 and loads page 2.
            if (position > 0 && ((position + 2) % PIC_PAGE_SIZE == 0))
                loadPicWithPaging(++picPageNum);

            //设置单个卡信息
            appear_card_secret_tv.setVisibility(View.VISIBLE);
            card_secret_desc_tv.setVisibility(View.VISIBLE);
            card_secret_info_tv.setVisibility(View.VISIBLE);
            // Adds to the revealed list that the revealed-cards dialog shows; with 20 cards, the
            // first cover swipe leaves a remaining count of 19.
            NPTCardSecreteInfo.CardMsgBean cardMsgBean = allCardMsgBeans.get(position + 1);
            allAppearMsgBeans.add(cardMsgBean);
            card_secret_desc_tv.setText(cardMsgBean.getCardNo());

            //显示剩余数量
            int remainCount = allCardMsgBeans.size() - allAppearMsgBeans.size();
            swipe_count_tv.setVisibility(View.VISIBLE);
            String s = getString(R.string.pt_swipe_count);
            s = s.replace("0", remainCount + "");
            swipe_count_tv.setText(s);

            // Stops a good-card clip still playing from an earlier swipe before a new card takes
            // over.
            if (video_view.isPlaying()) {
                video_view.stopPlayback();
                video_view.setVisibility(View.INVISIBLE);
            }

            // Only 1 counts as special; other values reveal the card with no effect and leave
            // touch interception as it is.
            int isSpecial = cardMsgBean.getIsSpecial();
            if (isSpecial == 1) {//播放好卡视频
                // Touches on the card stack are intercepted while the good-card clip plays;
                // startPlayGoodCardEffect turns this off again on completion or when no clip exists.
                container_fl.setmIsIntercepter(true);
                //播放好卡特效
                startPlayGoodCardEffect();
            }
        }
    }

    /**
     * Plays the cached good-card video over the stack. Whether or not the file exists, touch
     * interception on the card container is switched off afterwards, so swiping can go on.
     */
    private void startPlayGoodCardEffect() {
        video_view.setVisibility(View.VISIBLE);
        File goodCardVideo = new File(FileConstants.getPTGoodCardVideoAbPath(this));
        // Existence is the only check here; an empty file left by a failed copy is still passed to
        // the video view.
        if (goodCardVideo.exists()) {
            video_view.setVideoPath(goodCardVideo.getAbsolutePath());
            video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    container_fl.setmIsIntercepter(false);
                    video_view.setVisibility(View.INVISIBLE);

                }
            });
            video_view.start();
        } else {
            // With no local clip, there is nothing to wait for, so touches and the video view are
            // restored at once.
            container_fl.setmIsIntercepter(false);
            video_view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only a video paused partway through; a position of 0 or one at the full duration
        // is left alone.
        int currentPosition = video_view.getCurrentPosition();
        if (currentPosition > 0 && currentPosition < video_view.getDuration())
            video_view.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (video_view != null && video_view.isPlaying())
            video_view.pause();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .flymeOSStatusBarFontColor(android.R.color.white)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.black)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the activity.
        if (video_view != null && video_view.isPlaying())
            video_view.stopPlayback();

        super.onDestroy();
    }
}
