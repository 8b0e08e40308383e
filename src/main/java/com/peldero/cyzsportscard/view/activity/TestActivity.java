/*
 * Decodes the bundled asset one.jpg into a Bitmap and shows it in a single ImageView, with
 * transparent status and navigation bars so the content fills the screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.gyf.immersionbar.ImmersionBar;

import java.io.IOException;
import java.io.InputStream;

public class TestActivity extends BaseActivity {

    private final String TAG = "TestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ImageView showIv = (ImageView) findViewById(R.id.show_iv);
        //使用到BitMapFactory.decodeStream(InputStream inputStream)方法，得到bitmap对象
        try {
            // open throws IOException when the asset is missing; the error is logged and the
            // ImageView is left without an image.
            InputStream is = getAssets().open("one.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            showIv.setImageBitmap(bitmap);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    @Override
    public void initImmersionBar() {
        // fitsSystemWindows(false) lets the layout draw under both transparent bars, and dark
        // status-bar text keeps it readable over light content.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar() //状态栏颜色，不写默认透明色
                .transparentNavigationBar()
                .navigationBarColor(android.R.color.transparent)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();  //必须调用方可沉浸式
    }
}
