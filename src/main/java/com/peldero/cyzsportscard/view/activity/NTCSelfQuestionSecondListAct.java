/*
 * Lists the questions of one self-help category: onCreate takes the category object passed as the
 * "data" Serializable extra, then initView shows the category name as the title and hands its
 * question list to a RecyclerView adapter. The category must be assigned before initView runs,
 * because initView reads it. The back button finishes the activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NTCSelfQuestionSecondRvAdapter;
import com.peldero.cyzsportscard.module.TCServerModel.TCServerQuestionInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.io.Serializable;
import java.util.List;

public class NTCSelfQuestionSecondListAct extends BaseActivity {
    private ImageButton back_ibtn;
    private TextView title_tv;
    private RecyclerView recyclerview;
    private NTCSelfQuestionSecondRvAdapter ntcSelfQuestionSecondRvAdapter;

    private String userName;
    private TCServerQuestionInfo.DataBean.SelfHelpsBean selfHelpsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntcself_question_list);

        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // A missing extra or one of any other type leaves selfHelpsBean null, so no adapter is set
        // later.
        if(data!=null&&data instanceof TCServerQuestionInfo.DataBean.SelfHelpsBean){
            selfHelpsBean = (TCServerQuestionInfo.DataBean.SelfHelpsBean) data;
        }

        initView();
    }

    private void initView() {
        back_ibtn= (ImageButton) findViewById(R.id.back_ibtn);
        title_tv= (TextView) findViewById(R.id.title_tv);
        recyclerview= (RecyclerView) findViewById(R.id.recyclerview);

        // LinearLayoutManager's default orientation stacks the rows vertically.
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        //添加分割线
        recyclerview.addItemDecoration(new CommonItemDecoration(0, (int) getResources().getDimension(R.dimen.qb_px_12)));
        // Without a category the list gets no adapter and stays empty, and the title keeps its
        // layout text.
        if (selfHelpsBean!=null){
            title_tv.setText(selfHelpsBean.getName());
            List<TCServerQuestionInfo.DataBean.SelfHelpsBean.QuestionListBean> questionList = selfHelpsBean.getQuestionList();
            // The adapter gets the category's list as returned, together with the row layout each
            // question is drawn with.
            ntcSelfQuestionSecondRvAdapter = new NTCSelfQuestionSecondRvAdapter(R.layout.n_item_rv_self_questions_second_layout, questionList);
            recyclerview.setAdapter(ntcSelfQuestionSecondRvAdapter);
        }

        back_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
