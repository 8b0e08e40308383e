/*
 * Binds each play-way entry's title and description into the layout passed to the constructor.
 */
package com.peldero.cyzsportscard.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTPlaysWaysBean;

import java.util.List;

public class PTPlayWaysRvAdapter extends BaseQuickAdapter<PTPlaysWaysBean, BaseViewHolder> {

    public PTPlayWaysRvAdapter(int layoutResId, List<PTPlaysWaysBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PTPlaysWaysBean item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.desc_tv, item.getDesc());
    }
}
