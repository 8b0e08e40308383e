/*
 * Shows the detail of one question: onCreate reads the title and body strings from the launching
 * Intent's "question_title" and "question_content" extras into fields, then initView binds the
 * views, fills them and makes the back button close the screen. The extras must be read before
 * initView runs, because initView reads those fields.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class NTCCommonQuestionsAct extends BaseActivity {
    private String quesTitle;
    private String quesContent;
    private ImageButton back_ibtn;
    private TextView title_tv;
    private TextView question_title_tv;
    private TextView content_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_tccommon_questions);
        Intent intent = getIntent();
        quesTitle = intent.getStringExtra("question_title");
        quesContent = intent.getStringExtra("question_content");

        initView();
    }

    private void initView() {
        back_ibtn= (ImageButton) findViewById(R.id.back_ibtn);
        title_tv= (TextView) findViewById(R.id.title_tv);
        question_title_tv= (TextView) findViewById(R.id.question_title_tv);
        content_tv= (TextView) findViewById(R.id.content_tv);

        // The header text is the same for every question, whatever extras arrive.
        title_tv.setText(getString(R.string.n_question_detail_title));
        // A missing or empty extra leaves the layout's own text in place instead of clearing it.
        if (!TextUtils.isEmpty(quesTitle)){
            question_title_tv.setText(quesTitle);
        }
        if (!TextUtils.isEmpty(quesContent)){
            content_tv.setText(quesContent);
        }

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
