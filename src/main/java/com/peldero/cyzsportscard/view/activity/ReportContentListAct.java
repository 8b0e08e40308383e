/*
 * Shows four report reasons for the user id passed in the toUserId extra and opens the submit
 * screen with the text of whichever reason is tapped. The list closes itself once the submit
 * screen returns RESULT_OK for request code 190.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

/**
 * 举报内容列表页
 */
public class ReportContentListAct extends BaseActivity implements View.OnClickListener {

    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView report_content_1_tv;
    private TextView report_content_2_tv;
    private TextView report_content_3_tv;
    private TextView report_content_4_tv;
    /**
     * Replaced in onCreate by the intent extra, which is null when the launching screen did not
     * set it.
     */
    private String toUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_content_list);

        toUserId = getIntent().getStringExtra("toUserId");
        initView();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);
        report_content_1_tv = (TextView) findViewById(R.id.report_content_1_tv);
        report_content_2_tv = (TextView) findViewById(R.id.report_content_2_tv);
        report_content_3_tv = (TextView) findViewById(R.id.report_content_3_tv);
        report_content_4_tv = (TextView) findViewById(R.id.report_content_4_tv);

        title_tv.setText(getString(R.string.report_reason_title));

        setViewListener();
    }

    private void setViewListener() {
        back_ibtn.setOnClickListener(this);
        report_content_1_tv.setOnClickListener(this);
        report_content_2_tv.setOnClickListener(this);
        report_content_3_tv.setOnClickListener(this);
        report_content_4_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            // All four reasons open the same submit screen, with the tapped reason's text.
            case R.id.report_content_1_tv:
            case R.id.report_content_2_tv:
            case R.id.report_content_3_tv:
            case R.id.report_content_4_tv:
                // The cast to TextView holds because only the four reason labels reach this
                // branch, and each one sends its own displayed text as the reason.
                Intent data = new Intent(this, SumitReportContentAct.class);
                data.putExtra("toUserId", toUserId);
                data.putExtra("reason", ((TextView) v).getText().toString());
                startActivityForResult(data, 190);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 190 matches the request code used in onClick; a cancelled submit leaves the list open
        // for another choice.
        if (requestCode == 190 && resultCode == RESULT_OK) {
            // 提交举报后，关闭举报列表页面
            finish();
        }
    }
}
