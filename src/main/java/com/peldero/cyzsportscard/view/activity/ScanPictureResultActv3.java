/*
 * Displays a recognised player's career totals and picture layers from a SportsManInfo passed
 * under "data". onCreate lays out the view first, sizing the logo margin and the player picture
 * from the screen. It then fills the stat texts and loads the player image, the frame and a
 * background chosen by screen aspect ratio. getRatioByScreenWH serves both the layout step and the
 * background choice, so both use the same one-decimal ratio. Leaving by the back button or the
 * back key always returns RESULT_OK.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityScanPictureResultActv3Binding;
import com.peldero.cyzsportscard.module.SportsManInfo;
import com.peldero.cyzsportscard.module.model.SportsPicsData;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 功能描述：扫描图片的结果
 **/
public class ScanPictureResultActv3 extends BaseActivity {

    private final String TAG = ScanPictureResultActv3.class.getSimpleName();
    private ActivityScanPictureResultActv3Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // An extra that is not a SportsManInfo, including null, leaves the default layout on
        // screen with no message.
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        if (serializableExtra instanceof SportsManInfo) {
            SportsManInfo sportsInfo = (SportsManInfo) serializableExtra;
            SportsManInfo.PlayerdataBean playerdata = sportsInfo.getPlayerdata();
            if (playerdata != null) {
                setViewData(playerdata);

                SportsPicsData sportsPicsData = playerdata.getSportsPicsData();
                if (sportsPicsData != null) {
                    setSportsManPicViewData(sportsPicsData);
                }
            } else {
                // A SportsManInfo without player data is treated as a failed recognition.
                ToastUtils.show(context, getString(R.string.toast_cannot_recognition));
            }
        }

    }

    private void initView() {
        binding = ActivityScanPictureResultActv3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });

        //判断屏幕的尺寸显示不同的尺寸
        int boorPadding;
        // Screens with a ratio up to 1.7 get a small bottom margin under the logo and taller
        // screens a larger one; on taller screens only RelativeLayout params are adjusted.
        double ratio = getRatioByScreenWH();
        if (ratio <= 1.7) {
            ViewGroup.LayoutParams layoutParams = binding.logoIv.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                boorPadding = (int) getResources().getDimension(R.dimen.qb_px_12);
                ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = boorPadding;
                binding.logoIv.setLayoutParams(layoutParams);
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                boorPadding = (int) getResources().getDimension(R.dimen.qb_px_12);
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = boorPadding;
                binding.logoIv.setLayoutParams(layoutParams);
            }
        } else {
            ViewGroup.LayoutParams layoutParams = binding.logoIv.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                boorPadding = (int) getResources().getDimension(R.dimen.qb_px_108);
                ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = boorPadding;
                binding.logoIv.setLayoutParams(layoutParams);
            }
        }

        //按屏幕宽度设置图片的上边距和高度
        ViewGroup.LayoutParams layoutParams = binding.picIv.getLayoutParams();
        // Sizes scale with screen width in integer arithmetic: at 1080 px wide the top margin is
        // 1080*64/375 = 184 and the height 1080*162/320 = 546, with remainders dropped. The cast
        // requires picIv's parent to supply RelativeLayout params.
        int picMarginTop = DensityUtil.getSceenWidth(this) * 64 / 375;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = picMarginTop;
        binding.picIv.setLayoutParams(layoutParams);
        int picHeight = DensityUtil.getSceenWidth(this) * 162 / 320;
        ViewGroup.LayoutParams layoutParams2 = binding.picIv.getLayoutParams();
        layoutParams2.height = picHeight;
        binding.picIv.setLayoutParams(layoutParams2);
    }

    private void setViewData(SportsManInfo.PlayerdataBean playerdata) {
        if (playerdata != null) {
            // Each stat is concatenated into a string so setText never receives a plain number,
            // which it would treat as a resource id.
            binding.totalScoreTv.setText(playerdata.getTotalPoints() + "");
            binding.totalCountTv.setText(playerdata.getTotalGames() + "");
            binding.averageScoreTv.setText(playerdata.getAveragePoints() + "");
            binding.totalReboundsTv.setText(playerdata.getTotalRebounds() + "");
            binding.totalAssitsTv.setText(playerdata.getTotalAssists() + "");
            binding.totalStealsTv.setText(playerdata.getTotalSteals() + "");
            binding.totalBlockedTv.setText(playerdata.getTotalBlocked() + "");
        }
    }

    private void setSportsManPicViewData(SportsPicsData sportsPicsData) {
        if (sportsPicsData == null) {
            return;
        }
        GlideLoadUtils glideLoader = GlideLoadUtils.getInstance();
        String image = sportsPicsData.getImage();
        String frameImage = sportsPicsData.getFrameImage();

        String bgPicUrl = getBgPicUrl(sportsPicsData);

        if (glideLoader != null) {
            // The image and frame are always requested; the background is skipped when no URL was
            // found.
            glideLoader.glideLoad(ScanPictureResultActv3.this, image, binding.picIv, false);
            glideLoader.glideLoad(ScanPictureResultActv3.this, frameImage, binding.frameIv, false);
            if (!TextUtils.isEmpty(bgPicUrl)) {
                glideLoader.glideLoad(ScanPictureResultActv3.this, bgPicUrl, binding.bgPicIv, false);
            }
        }
    }

    /**
     * Picks one of four backgrounds by ratio band and falls back to the first when the chosen URL
     * is empty; a null argument yields an empty string, so nothing is loaded.
     */
    private String getBgPicUrl(SportsPicsData portraitData) {
        if (portraitData == null) {
            return "";
        }

        String needPicUrl = "";
        String one_image = portraitData.getOneImage();
        String two_image = portraitData.getTwoImage();
        String three_image = portraitData.getThreeImage();
        String four_image = portraitData.getFourImage();

        //根据屏幕高宽比选择背景图
        double ratio = getRatioByScreenWH();
        // For example, a 1080x2340 screen gives 2.166…, truncated to 2.1, so three_image is
        // chosen; 1080x1920 gives 1.77…, truncated to 1.7, so one_image.
        if (ratio <= 1.7) {
            needPicUrl = one_image;
        } else if (ratio > 1.7 && ratio <= 2.0) {
            needPicUrl = two_image;
        } else if (ratio > 2.0 && ratio <= 2.1) {
            needPicUrl = three_image;
        } else if (ratio > 2.1) {
            needPicUrl = four_image;
        }

        if (TextUtils.isEmpty(needPicUrl)) {
            needPicUrl = one_image;
        }
        return needPicUrl;
    }



    //屏幕高宽比，保留一位小数（舍去多余位）
    private double getRatioByScreenWH() {
        // Height is divided by width, and ROUND_DOWN keeps one decimal without rounding up, so
        // 2.19 becomes 2.1 and falls in the 2.0 to 2.1 band.
        float realSceenWidth = DensityUtil.getRealSceenWidth(context);
        float realSceenHeight = DensityUtil.getRealSceenHeight(context);
        double ratio = realSceenHeight / realSceenWidth;
        return new BigDecimal(ratio).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
    }

    private void showLoading() {
        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
            kProgressHUD.show();
        }
    }

    private void dismissLoading() {
        if (kProgressHUD != null && kProgressHUD.isShowing()) {
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void initImmersionBar() {
        // Content draws behind transparent status and navigation bars, with dark status-bar icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()//透明状态栏
                .transparentNavigationBar()//透明导航栏
                .navigationBarColor(android.R.color.transparent)//设置NavigationBar颜色
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Both the back button and the back key go through here, so the caller always gets RESULT_OK.
     */
    private void myFinish() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed after finishing; other keys keep their default
                // handling.
                myFinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
