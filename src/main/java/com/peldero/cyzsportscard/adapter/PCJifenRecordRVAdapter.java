/*
 * Binds point-history rows, showing each record's title, its time, and its point amount with a
 * sign chosen by record type.
 */
package com.peldero.cyzsportscard.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCJifenRecordInfo;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class PCJifenRecordRVAdapter extends BaseQuickAdapter<PCJifenRecordInfo.PointRecord, BaseViewHolder> {

    public PCJifenRecordRVAdapter(int layoutResId, @Nullable List<PCJifenRecordInfo.PointRecord> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, PCJifenRecordInfo.PointRecord item) {
        helper.setText(R.id.desc_tv,item.getTitle());
        helper.setText(R.id.time_tv,item.getTime());
        // Points are held in hundredths and divided by 100 before formatting. A type 1 record with
        // point 1250 shows "+" followed by the formatted 12.5; type 2 gets "-", and any other type
        // gets no sign.
        if (item.getType() == 2) {//2--消耗
            helper.setText(R.id.jf_count_tv, "-" + StringUtils.formatPriceTo2Decimal(item.getPoint() / 100d));
        } else if (item.getType() == 1) {
            helper.setText(R.id.jf_count_tv, "+" + StringUtils.formatPriceTo2Decimal(item.getPoint() / 100d));
        } else {
            helper.setText(R.id.jf_count_tv, StringUtils.formatPriceTo2Decimal(item.getPoint() / 100d));
        }
    }
}
