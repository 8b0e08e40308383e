/*
 * Shows a full-screen image viewer over a translucent window for the list of pictures passed in
 * the intent, opening at the given position. The viewer's browse-status callback sets a black
 * status bar when it reports 1 and closes the activity when it reports 0. Key presses go to the
 * viewer first, so it can handle them before the activity does.
 */
package com.peldero.cyzsportscard.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.PhotoLoader;

import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.listener.OnBrowseStatusListener;

import java.util.List;

public class PreviewPicturesActivity extends Activity {
    private ImageViewer imageViewer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the translucent, title-less style applies to
        // the inflated layout.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.activity_preview_pictures);
        imageViewer = findViewById(R.id.imageViewer);
        Intent intentData = getIntent();
        List<String> picList = intentData.getStringArrayListExtra("data");
        int position = intentData.getIntExtra("position", -1);
        // The viewer is only configured when the list is non-empty and a position was given, with
        // -1 being the default for a missing extra. The status listener below is registered either
        // way.
        if (picList != null && picList.size() > 0 && position != -1){
            imageViewer.overlayStatusBar(false)
                    .imageData(picList)
                    .imageLoader(new PhotoLoader())
                    .playEnterAnim(false)
                    .playExitAnim(false)
                    .duration(300)
                    .showIndex(true)
                    .draggable(false)
                    .setMaxScale(5)
                    .watch(position);
        }

        imageViewer.setOnBrowseStatusListener(new OnBrowseStatusListener() {
            @Override
            public void onBrowseStatus(int action) {
                if(action == 1){
                    changeStatusBarColor(R.color.black);
                }else if(action == 0){
                    finish();
                }
            }
        });
    }
    /**
     * Runs only on API 21 (Lollipop) and later, where Window.setStatusBarColor exists; older
     * versions leave the status bar as it is.
     */
    public void changeStatusBarColor(int stateBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(stateBarColor));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The viewer gets the first chance at the key. Only when it returns false does the default
        // Activity handling, such as finishing on back, run.
        boolean ret = imageViewer.onKeyDown(keyCode, event);
        if (ret) {
            return ret;
        }
        return super.onKeyDown(keyCode, event);
    }
}
