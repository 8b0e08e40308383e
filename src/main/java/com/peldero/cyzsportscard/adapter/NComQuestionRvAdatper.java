/*
 * Shows common questions by writing each entry's name into question_tv; BaseQuickAdapter supplies
 * list handling, view holders and inflation of the constructor's layout.
 */
package com.peldero.cyzsportscard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.TCServerModel.TCServerQuestionInfo;

import java.util.List;

public class NComQuestionRvAdatper extends BaseQuickAdapter<TCServerQuestionInfo.DataBean.CommonsBean, BaseViewHolder> {
    public NComQuestionRvAdatper(int layoutResId, List<TCServerQuestionInfo.DataBean.CommonsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TCServerQuestionInfo.DataBean.CommonsBean item) {
        helper.setText(R.id.question_tv, item.getName());
    }
}
