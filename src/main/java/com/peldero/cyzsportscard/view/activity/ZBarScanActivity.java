/*
 * Scans one-dimensional barcodes with a ZBarView and hands the first decoded text back to the
 * caller as the "data" extra with RESULT_OK. The camera preview and recognition start in onStart
 * and stop in onStop, so the camera is released whenever the screen is no longer visible. A
 * flashlight button is shown only while the view reports dark surroundings, and isOpenLight
 * records whether the light was last switched on or off.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public class ZBarScanActivity extends Activity implements QRCodeView.Delegate {


    private final String TAG = ZBarScanActivity.class.getSimpleName();

    private Context context;
    private ZBarView mZBarView;
    private ImageButton toggle_ibtn;

    private ImageButton back_ibtn;
    /**
     * Starts false and flips after every toggle click, so it decides whether the next click closes
     * or opens the flashlight.
     */
    private boolean isOpenLight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zbar_scan);

        context = this;
        initImmersionBar();
        initView();

    }

    /**
     * Must run after setContentView in onCreate, because every view here is looked up from that
     * layout.
     */
    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        toggle_ibtn = (ImageButton) findViewById(R.id.toggle_ibtn);

        mZBarView.changeToScanBarcodeStyle(); // 切换成扫描条码样式
        mZBarView.setType(BarcodeType.ONE_DIMENSION, null); // 只识别一维条码
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);  // 只识别扫描框内的区域
        mZBarView.getScanBoxView().setTipText("");  // 不显示提示文案

        // The status bar is made transparent in initImmersionBar, so content is drawn under it;
        // pushing the top bar down by the status bar height keeps its buttons visible.
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_nav_rl);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        topLayout.setLayoutParams(layoutParams);

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the camera before finishing so the preview is released at once, not only
                // when onStop runs.
                mZBarView.stopCamera();
                finish();
            }
        });

        mZBarView.setDelegate(this);

        toggle_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isOpenLight false, a click sets the shut_down icon, opens the light and
                // flips the flag to true; the next click reverses all three.
                if (isOpenLight) {
                    toggle_ibtn.setBackgroundResource(R.mipmap.open_flashlight);
                    mZBarView.closeFlashlight();
                }else {
                    toggle_ibtn.setBackgroundResource(R.mipmap.shut_down_flashlight);
                    mZBarView.openFlashlight();
                }
                isOpenLight = !isOpenLight;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so the camera runs only while the activity is visible.
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        // Switching the light off here and restoring the open icon keeps the button in step with a
        // camera that is now stopped.
        mZBarView.closeFlashlight();
        toggle_ibtn.setBackgroundResource(R.mipmap.open_flashlight);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    /**
     * Gives a 200 ms vibration as feedback for a successful scan.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * Called by the ZBarView delegate with the decoded text. The activity finishes right after, so
     * the caller receives the result from the Intent set below.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();
        mZBarView.startSpot(); // 开始识别
        Intent intent = new Intent();
        intent.putExtra("data", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only a toast is shown; the activity stays open with no preview.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtils.show(context,getString(R.string.scan_failure));
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 环境过暗时显示闪光灯开关，否则隐藏
        mZBarView.getScanBoxView().getTipText();
        getString(R.string.open_light);
        // The flashlight button is needed only in the dark, so it is shown when isDark is true and
        // otherwise made INVISIBLE, which still keeps its place in the layout.
        if (isDark) {
            toggle_ibtn.setVisibility(View.VISIBLE);
        } else {
            toggle_ibtn.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Called in onCreate before initView, which uses the status bar height to offset the top bar.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarColor(android.R.color.transparent)     //状态栏颜色
                .navigationBarColor(android.R.color.white)//导航栏颜色
                .init();
    }

}
