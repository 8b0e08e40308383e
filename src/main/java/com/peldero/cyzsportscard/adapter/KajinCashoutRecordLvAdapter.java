/*
 * Binds cash-out record rows. Each row shows an amount, a status label and color chosen from a
 * numeric status code, and the record's creation time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.KajinCashOutRecordInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 *卡锦提现记录
 */
public class KajinCashoutRecordLvAdapter extends EnhancedQuickAdapter<KajinCashOutRecordInfo.DataBean> {
    public KajinCashoutRecordLvAdapter(Context context, int layoutResId, List<KajinCashOutRecordInfo.DataBean> data) {
        super(context, layoutResId,data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KajinCashOutRecordInfo.DataBean item, boolean isSelectedItem) {
        // The amount is divided by 100 and shown with two decimals after "¥". Example: 5000
        // becomes "¥50.00".
        helper.setText(R.id.money_tv,"¥"+ StringUtils.formatPriceTo2Decimal((double)item.getAccountPrice()/100));

        int cashStatus=item.getCashStatus();

        // Status 1 shows the handling text in orange, 2 shows the finished text in gray, and 3
        // shows the returned text in gray. Any other value sets neither the text nor the color of
        // state_tv.
        if(cashStatus==1){
            helper.setText(R.id.state_tv,context.getString(R.string.cash_out_handling));
            helper.setTextColorRes(R.id.state_tv,R.color.orange);
        }else if(cashStatus==2){
            helper.setText(R.id.state_tv,context.getString(R.string.cash_out_finish));
            helper.setTextColorRes(R.id.state_tv,R.color.deep_gray);
        }else if(cashStatus==3){
            helper.setText(R.id.state_tv,context.getString(R.string.cash_out_back));
            helper.setTextColorRes(R.id.state_tv,R.color.deep_gray);
        }


        String createTime=item.getCreateTime();
        long millis= DateUtils.parseTimeToLong2(createTime);

        String dateStr= DateUtils.formatMillsToYMD2(millis);
        String hsmStr=DateUtils.formatMillsToMDHM(millis);

        // The creation time string is shown exactly as received, not reformatted.
        helper.setText(R.id.time_tv,createTime);

    }
}
