/*
 * Displays each self-service question as a row holding its title and its answer text.
 */
package com.peldero.cyzsportscard.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.TCServerModel.TCServerQuestionInfo;

import java.util.List;

public class NTCSelfQuestionSecondRvAdapter extends BaseQuickAdapter<TCServerQuestionInfo.DataBean.SelfHelpsBean.QuestionListBean, BaseViewHolder> {
    public NTCSelfQuestionSecondRvAdapter(int layoutResId, @Nullable List<TCServerQuestionInfo.DataBean.SelfHelpsBean.QuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TCServerQuestionInfo.DataBean.SelfHelpsBean.QuestionListBean item) {
        // The name fills the title view and the answer fills the content view. Both are set
        // directly with no formatting or hiding, so a missing field simply shows blank.
        helper.setText(R.id.question_title_tv, item.getName());
        helper.setText(R.id.content_tv, item.getAnswer());
    }
}
