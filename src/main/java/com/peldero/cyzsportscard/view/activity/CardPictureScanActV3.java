/*
 * Runs a card-scanning screen: a camera snapshot or a gallery pick supplies a picture, the picture
 * is shown while a scan-line animation plays, and the animation start triggers a chain of three
 * POST requests. The first uploads the image and expects a player name and ID, the second fetches
 * card pictures by name, and the third fetches stats by ID. On success the merged result opens the
 * result screen with request code 203. Any failure shows a toast and resetTakePhoto restores the
 * live preview. The crop rectangle for camera shots is kept in fields that a layout listener
 * updates and the save step reads.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.ActivityCardPictureScanActV3Binding;
import com.peldero.cyzsportscard.module.SportsManInfo;
import com.peldero.cyzsportscard.module.model.SportsPicsData;
import com.peldero.cyzsportscard.utils.AUCImageUtils;
import com.peldero.cyzsportscard.utils.FileIOUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Mode;

import io.rong.imkit.picture.tools.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 1. 获取相机绘制框位置的信息
 * 2. 拍照后，切割原始图片，获取截屏区图片
 * 3. 上传图片到服务器识别
 * 4. 调用后台接口，获取服务器返回的识别球员卡数据
 * 5. 跳转到识别结果页面
 */
public class CardPictureScanActV3 extends BaseActivity implements IBridgePictureBehavior {
    private static final String TAG = "CardPictureScanActV3";
    private ActivityCardPictureScanActV3Binding binding;

    /**
     * Holds the most recent scan-line animation so stopAnim and onDestroy can reach it; each scan
     * start replaces it.
     */
    private Animation animation;

    /**
     * Crop frame position and size in view pixels, copied from picRangeRl on each layout pass;
     * they stay 0 until the first pass.
     */
    private int clipX;//图片保存截取的位置 x
    private int clipY;//图片保存截取的位置 y
    private int clipWidth; // 图片保存截取的位置 w
    private int clipHeight;// 图片保存截取的位置 h

    /**
     * Routes a selector result through onActivityResult under request code 188, the code gallery
     * picks are handled with, so both delivery paths share one handler; a null result is ignored.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if (result != null) {
            // 将选择结果转交给onActivityResult处理
            onActivityResult(188,
                    result.mResultCode, result.mResultData);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setViewListener();
    }

    /**
     * Reopens the preview only while the camera view is visible; while a captured or picked image
     * is being scanned the camera stays hidden and closed, and resetTakePhoto reopens it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (binding.camera != null && binding.camera.getVisibility() == View.VISIBLE && !binding.camera.isOpened()) {
            binding.camera.open();
        }
    }

    private void initView() {
        binding = ActivityCardPictureScanActV3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.camera.setMode(Mode.PICTURE);
        // setLifecycleOwner ties the camera view to this activity's lifecycle, alongside the
        // explicit open, close and destroy calls in onResume, onPause and onDestroy.
        binding.camera.setLifecycleOwner(this);
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.arScanIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showCenter(context, getString(R.string.toast_ar_scan_developing));
            }
        });


        binding.takePhotoIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A snapshot grabs the current preview frame rather than a full sensor capture;
                // the result arrives asynchronously in onPictureTaken below.
                binding.camera.takePictureSnapshot();
            }
        });


        binding.albumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 188, the request code onActivityResult handles for gallery picks.
                PictureSelectUtils.galley(CardPictureScanActV3.this, 188, 1, new ArrayList<>());
            }
        });

        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                super.onCameraOpened(options);
                if (myApplication.isDebug()) {
                    Log.i(TAG, "onCameraOpened");
                }

            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                if (myApplication.isDebug()) {
                    Log.i(TAG, "onCameraClosed");
                }

            }


            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                if (myApplication.isDebug()) {
                    Log.e(TAG, "onCameraClosed");
                }
            }

            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                // The cropped file is what gets uploaded, while showPicture displays the full
                // uncropped snapshot bytes; the UI switches to scan mode only when the crop was
                // saved, so a failed save leaves the preview as it was.
                String picPath = handlePhotoByTakePhone(result);
                if (!TextUtils.isEmpty(picPath) && new File(picPath).exists()) {
                    showPicture(result.getData());
                    showOrHideScanLineView(true);
                    showOrHidePicFrameView(false);
                    showOrHideTakePhotoView(false);
                    // Closing the camera here keeps the preview off until resetTakePhoto reopens
                    // it after a result or failure.
                    showOrHideCameraView(false);
                    startScanAnimByTakePhoto(picPath);
                }
            }
        });

        // Fires on every layout pass of the view tree, so the crop fields track the frame's latest
        // position and size; getX and getY are relative to the frame's parent.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clipX = (int) binding.picRangeRl.getX();
                clipY = (int) binding.picRangeRl.getY();
                clipWidth = binding.picRangeRl.getMeasuredWidth();
                clipHeight = binding.picRangeRl.getMeasuredHeight();
            }
        };

        binding.picRangeRl.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }

    /**
     * Plays the scan line once over a camera shot; the recognition upload starts when the
     * animation starts, and the line is hidden at its end whether or not the requests have
     * finished.
     */
    private void startScanAnimByTakePhoto(final String picPath) {
        binding.scanLineIv.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.scan_pic_line_anim);
        binding.scanLineIv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                requestRecognitionPic(picPath);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("onAnimationEnd");
                showOrHideScanLineView(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("onAnimationRepeat");
            }
        });
    }

    /**
     * Same as the camera variant, but the line repeats without end, so it keeps running until
     * stopAnim clears it in resetTakePhoto.
     */
    private void startScanAnimByAlbum(final String imagePath) {
        binding.scanLineIv.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.scan_pic_line_anim);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        binding.scanLineIv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                requestRecognitionPic(imagePath);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showOrHideScanLineView(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 1. 通过相机拍摄照片
     * 2. 截取适合的图片
     *
     * @param result 拍照结果
     * @return 截取后图片的保存路径，失败时为空字符串
     */
    private String handlePhotoByTakePhone(PictureResult result) {
        String picPath = "";
        try {
            byte[] resultData = result.getData();
            // An empty path is returned for missing or empty data, and also when any step throws,
            // since the catch falls through to the final return.
            if (resultData == null || resultData.length <= 0) {
                return picPath;
            }

            if (resultData != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(resultData, 0, resultData.length);

                int bitmapWidth = result.getSize().getWidth();
                int bitmapHeight = result.getSize().getHeight();
                // Scales the view-space crop into bitmap pixels by the ratio of bitmap size to
                // screen size, multiplying before dividing so integer division loses less; e.g. a
                // 900-px-wide frame on a 1080-px screen with a 720-px snapshot gives 900 * 720 /
                // 1080 = 600.
                int clipW = clipWidth * bitmapWidth / ScreenUtils.getScreenWidth(context);
                int clipH = clipHeight * bitmapHeight / ScreenUtils.getScreenHeight(context);
                // These locals shadow the fields of the same name; the fields keep view
                // coordinates and are not changed.
                int clipX = this.clipX * bitmapWidth / ScreenUtils.getScreenWidth(context);
                int clipY = this.clipY * bitmapHeight / ScreenUtils.getScreenHeight(context);

                // Every shot overwrites the same fixed file in the private picture folder, so only
                // the latest crop is kept on disk.
                String savePath = FileConstants.getPicturePrivateDirPath(context) + "scan_pic.jpeg";
                File photoFile = new File(savePath);

                bitmap = AUCImageUtils.clip(bitmap, clipX, clipY, clipW, clipH);
                FileUtils.createFileByDeleteOldFile(photoFile);
                // picPath stays empty when saving fails, which the caller reads as failure.
                boolean savaFlag = FileUtils.saveBitmap(bitmap, photoFile, true);
                if (savaFlag) {
                    picPath = savePath;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return picPath;
    }

    private void handlePhotoByAlbum(String imagePath) {
        try {
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            byte[] data = FileIOUtils.readFile2BytesByMap(imagePath);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            String savePath = FileConstants.getPicturePrivateDirPath(context) + "scan_pic.jpeg";
            File photoFile = new File(savePath);

            FileUtils.createFileByDeleteOldFile(photoFile);
            FileUtils.saveBitmap(bitmap, photoFile, true);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Hands the merged player data to the result screen under code 203; returning RESULT_OK from
     * there resets this screen to the preview.
     */
    private void jump(SportsManInfo sportsManInfo) {
        Intent intent = new Intent(context, ScanPictureResultActv3.class);
        intent.putExtra("data", sportsManInfo);
        startActivityForResult(intent, 203);
    }

    /**
     * INVISIBLE rather than GONE keeps these views' space in the layout while hidden.
     */
    private void showOrHideTakePhotoView(boolean isShow) {
        if (isShow) {
            binding.takePhotoLl.setVisibility(View.VISIBLE);
            binding.albumLl.setVisibility(View.VISIBLE);
        } else {
            binding.takePhotoLl.setVisibility(View.INVISIBLE);
            binding.albumLl.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrHideScanLineView(boolean isShow) {
        if (isShow) {
            binding.scanLineIv.setVisibility(View.VISIBLE);
        } else {
            binding.scanLineIv.setVisibility(View.INVISIBLE);
        }

    }

    private void showOrHidePicFrameView(boolean isShow) {
        if (isShow) {
            binding.takePhotoFrameIv.setVisibility(View.VISIBLE);
        } else {
            binding.takePhotoFrameIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides visibility, this opens or closes the camera so it is held only while the preview is
     * shown; the isOpened checks stop repeated calls from opening or closing twice.
     */
    private void showOrHideCameraView(boolean isShow) {
        if (isShow) {
            binding.camera.setVisibility(View.VISIBLE);
            binding.arScanIbtn.setVisibility(View.VISIBLE);
            if (!binding.camera.isOpened()) {
                binding.camera.open();
            }
        } else {
            binding.camera.setVisibility(View.INVISIBLE);
            binding.arScanIbtn.setVisibility(View.INVISIBLE);
            if (binding.camera.isOpened()) {
                binding.camera.close();
            }
        }
    }

    /**
     * Decodes the whole byte array into a new bitmap each call and does nothing for null or empty
     * data; the reset path frees that bitmap through hidePicture.
     */
    private void showPicture(byte[] data) {
        if (data != null && data.length > 0) {
            binding.showPicIv.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            binding.showPicIv.setImageBitmap(bitmap);
        }
    }

    private void hidePicture() {
        recycleBitmap(binding.showPicIv);
        binding.showPicIv.setVisibility(View.INVISIBLE);
    }


    /**
     * 释放bitmap
     *
     * @param iv 显示图片的ImageView
     */
    private void recycleBitmap(ImageView iv) {
        if (iv == null || iv.getDrawable() == null) return;

        // The drawable is detached from the view before its bitmap is recycled, so the view never
        // draws a recycled bitmap; the cast relies on the view holding a BitmapDrawable, as
        // setImageBitmap produces.
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        iv.setImageDrawable(null);
        if (bd != null) {
            Bitmap bitmap = bd.getBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    //相册返回结果
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is a gallery pick and 203 the return from the result screen; other codes are
        // ignored.
        switch (requestCode) {
            case 188: {
                //相册选择完图片==start
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        if (myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath() + "; compressed--> " + media.isCompressed());
                        }

                    }

                    if (selectList != null) {
                        // Only the first path is used even if several images come back; the UI
                        // switch mirrors the camera path, but the picked file is uploaded
                        // uncropped.
                        ArrayList<String> imagePaths = convert2ImagePath(selectList);
                        if (imagePaths.size() > 0) {
                            String imagePath = imagePaths.get(0);
                            showPicture(FileIOUtils.readFile2BytesByMap(imagePath));
                            showOrHideScanLineView(true);
                            showOrHidePicFrameView(false);
                            showOrHideTakePhotoView(false);
                            showOrHideCameraView(false);
                            startScanAnimByAlbum(imagePath);
                        }
                    }
                }
                //相册选择完图片==end
                break;
            }
            // RESULT_OK from the result screen resets to the live preview; any other result leaves
            // the screen as it was.
            case 203: {
                if (resultCode == RESULT_OK) {
                    resetTakePhoto();
                }
                break;
            }
        }
    }

    /**
     * Stops the scan line, frees the shown bitmap, and brings back the frame, the buttons and an
     * opened camera; failure callbacks in the request chain end here.
     */
    private void resetTakePhoto() {
        stopAnim();
        showOrHideScanLineView(false);
        hidePicture();
        showOrHidePicFrameView(true);
        showOrHideTakePhotoView(true);
        showOrHideCameraView(true);
    }

    /**
     * Prefers the compressed file when the picker marked the item compressed and gave a non-empty
     * path, otherwise the real path; one entry per item in order, and an empty list for null or
     * empty input.
     */
    private ArrayList<String> convert2ImagePath(List<LocalMedia> selectList) {
        ArrayList<String> imagePaths = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (LocalMedia localMedia : selectList) {
                if (localMedia.isCompressed() && !TextUtils.isEmpty(localMedia.getCompressPath())) {
                    imagePaths.add(localMedia.getCompressPath());
                } else {
                    imagePaths.add(localMedia.getRealPath());
                }
            }
        }
        return imagePaths;
    }

    private void logicHandleBeforeUploadPic(String imagePath) {
        //文件是否存在
        if (!FileUtils.isFileExists(imagePath)) {
            //警告提示
            ToastUtils.show(context, getString(R.string.toast_cannot_recognition));

            hidePicture();
            showOrHideScanLineView(false);
            showOrHidePicFrameView(true);
            showOrHideTakePhotoView(true);
            showOrHideCameraView(true);
            return;
        }
        requestRecognitionPic(imagePath);
    }

    /**
     * clearAnimation detaches the running animation from the scan line; the field itself is kept
     * for onDestroy.
     */
    private void stopAnim() {
        if (animation != null && binding.scanLineIv != null) {
            binding.scanLineIv.clearAnimation();
        }
    }

    /**
     * 1、上传图片到服务器
     * 2、服务器识别图片返回给客户端对应的球员名字和球员ID
     * 3、客户端根据球员名字获取球员卡图片信息
     * 4、客户端再根据球员ID获取对应的球员数据
     */
    private void requestRecognitionPic(String imagePath) {
        // Tagged with this activity so onDestroy can cancel it together with the two follow-up
        // requests.
        PostRequest<String> request = OkGo.<String>post("https://data.example/api/player/imageRetrieval")
                .tag(this);

        // A File value makes OkGo send the image as a multipart file field named picture.
        request.params("picture", new File(imagePath));
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                String ret = response.body();

                try {
                    JSONObject jsObject = new JSONObject(ret);

                    // status "0" is success; brief must then hold at least two pipe-separated
                    // parts, name first and ID second, e.g. "A|7" gives name "A" and ID "7", and
                    // any further parts are ignored.
                    if ("0".equals(jsObject.optString("status"))) {
                        String brief = jsObject.optString("brief");

                        if (!TextUtils.isEmpty(brief) && brief.split("\\|").length > 1) {
                            String[] datas = brief.split("\\|");
                            String playerName = datas[0];//球员的名字
                            String playerId = datas[1]; // 球员的ID

                            // The ID is carried along so the stats request can run after the card
                            // lookup succeeds.
                            requestSportsManPic(playerName, playerId);
                        } else {
                            //警告提示
                            ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                            resetTakePhoto();
                        }
                    } else {
                        //警告提示
                        ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                        resetTakePhoto();
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //警告提示
                ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                resetTakePhoto();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    private void requestSportsManPic(String playerName, String playerId) {
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/scan/get-basic-card")
                .tag(this);

        // Only the name is sent here; playerId is captured by the callback and used for the next
        // request.
        request.params("cardName", playerName);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(Response<String> response) {
                String ret = response.body();

                try {
                    JSONObject jsObject = new JSONObject(ret);
                    // code 1 means card pictures were found; getJSONObject throws when data is
                    // missing, which lands in the catch below.
                    if (jsObject.optInt("code") == 1) {//获取到球员卡图片信息
                        JSONObject data = jsObject.getJSONObject("data");
                        SportsPicsData sportsManPicInfo = GsonUtils.getInstance().fromJson(data.toString(), SportsPicsData.class);
                        if (sportsManPicInfo != null) {
                            requestSportsManDataById(playerId, sportsManPicInfo);
                        } else {
                            //警告提示
                            ToastUtils.show(context, "无法获取数据，请重新上传图片！");
                            resetTakePhoto();
                        }
                    } else {
                        //警告提示
                        ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                        resetTakePhoto();
                    }


                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //警告提示
                ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                resetTakePhoto();
            }

        });
    }

    private void requestSportsManDataById(String playerId, SportsPicsData sportsPicsData) {
        PostRequest<String> request = OkGo.<String>post("https://data.example/api/player/beststat")
                .tag(this);
        request.params("playerid", playerId);
        request.execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            @Override
            public void onSuccess(Response<String> response) {
                String ret = response.body();

                // The whole body is mapped to SportsManInfo, and the card pictures from the
                // previous step are attached to its player data before the jump, so the result
                // screen gets both in one object; missing player data counts as failure.
                SportsManInfo sportsManInfo = GsonUtils.getInstance().fromJson(ret, SportsManInfo.class);
                if (sportsManInfo != null && sportsManInfo.getPlayerdata() != null) {
                    sportsManInfo.getPlayerdata().setSportsPicsData(sportsPicsData);
                    jump(sportsManInfo);
                } else {
                    //警告提示
                    ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                    resetTakePhoto();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                //警告提示
                ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
                resetTakePhoto();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }


    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons and a white navigation bar;
        // fitsSystemWindows(false) lets the content draw under the status bar.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)
                .navigationBarColor(android.R.color.white)
                .init();
    }


    /**
     * Releases the camera when leaving the foreground; onResume reopens it only if the camera view
     * is visible.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (binding.camera.isOpened()) {
            binding.camera.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity first so the request chain stops, then
        // stops the animation and destroys the camera before the base teardown.
        OkGo.getInstance().cancelTag(this);
        if (null != animation) {
            animation.cancel();
        }

        if (binding.camera != null) {
            binding.camera.destroy();
        }

        super.onDestroy();
    }
}
