/*
 * Hosts one fragment in a frame under a title bar with a back button, choosing the fragment and
 * title from the starting Intent. A type extra of 1 loads NCCShowCardFragment with operate type 1.
 * Any other value, including the -1 default for a missing extra, leaves the frame empty.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.view.fragment.NCCShowCardFragment;

/**
 * 装载Fragment的Activity
 */
public class ActivityContainer extends BaseFragmentAct {
    private ImageButton back_ibtn;
    private TextView title_tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        initView();
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", -1);
        String title = intent.getStringExtra("title");
        // An empty or missing title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        }
        if (type == 1) {
            NCCShowCardFragment nccShowCardFragment = new NCCShowCardFragment();
            nccShowCardFragment.setOperateType(1);
            switchContent(nccShowCardFragment);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        FrameLayout content_fl = findViewById(R.id.content_fl);
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 提交Fragment给FrameLayout
     */
    private void switchContent(Fragment fragment) {
        // replace swaps out any fragment already in content_fl instead of stacking on it. No
        // back-stack entry is added, so pressing back leaves the activity.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_fl, fragment)
                .commit();
    }
}
