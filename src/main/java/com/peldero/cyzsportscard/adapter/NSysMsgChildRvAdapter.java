/*
 * Binds each system message into a row showing its title, its content and the date of its time
 * value.
 */
package com.peldero.cyzsportscard.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NSysChildMessage;
import com.peldero.cyzsportscard.utils.DateUtils;

import java.util.List;

public class NSysMsgChildRvAdapter extends BaseQuickAdapter<NSysChildMessage, BaseViewHolder> {
    public NSysMsgChildRvAdapter(int layoutResId, @Nullable List<NSysChildMessage> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NSysChildMessage item) {
        helper.setText(R.id.type_name_tv, item.getTitle());
        // The time value goes to a millisecond-based formatter, so it is expected to be in
        // milliseconds. The output pattern is set in DateUtils.
        helper.setText(R.id.time_tv, DateUtils.formatMillsToDate(item.getTime()));
        helper.setText(R.id.content_tv, item.getContent());
    }
}
