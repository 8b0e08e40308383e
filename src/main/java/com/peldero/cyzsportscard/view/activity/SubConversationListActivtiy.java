/*
 * Shows a screen titled from the launching intent's "title" extra, with a back button that closes
 * it.
 */
package com.peldero.cyzsportscard.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class SubConversationListActivtiy extends BaseFragmentAct {
    private TextView title_tv;
    private ImageButton back_ibtn;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_conversation_list_activtiy);
        // Read before initView, which needs it to choose the header text.
        title = getIntent().getStringExtra("title");
        initView();
        setViewListener();
    }

    private void initView() {
        back_ibtn = findViewById(R.id.back_ibtn);
        title_tv = findViewById(R.id.title_tv);

        // TextUtils.isEmpty is true for both a null and an empty extra, so a missing title falls
        // back to the generic message string.
        if (!TextUtils.isEmpty(title)) {
            title_tv.setText(title);
        } else {
            title_tv.setText(getString(R.string.message));
        }

    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
