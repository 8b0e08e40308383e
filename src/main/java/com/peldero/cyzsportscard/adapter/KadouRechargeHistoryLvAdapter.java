/*
 * Binds recharge history rows. Each row shows an amount prefixed with "¥" and a time built from
 * the item's update time. If that time falls on the current calendar day, the row shows the word
 * for today plus hour and minute; otherwise it shows the full date and time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KadouRechargeHistoryInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 *为你充值历史列表
 */
public class KadouRechargeHistoryLvAdapter extends EnhancedQuickAdapter<KadouRechargeHistoryInfo.DataBean> {


    public KadouRechargeHistoryLvAdapter(Context context, int layoutResId, List<KadouRechargeHistoryInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    /**
     * Builds the adapter without a data list; rows are supplied later.
     */
    public KadouRechargeHistoryLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KadouRechargeHistoryInfo.DataBean item, boolean isSelectedItem) {

        // Dividing by 100 and then casting to int truncates. Example: 1999 becomes 19.99, which
        // shows as "¥19".
        helper.setText(R.id.recharge_money_tv,"¥"+(int)((double)item.getCardPrice()/100));
        String createTime=item.getUpdateTime();
        long createTimeMillis=DateUtils.parseTimeToLong2(createTime);

        String createDateStr=DateUtils.formatMillsToYMD2(createTimeMillis);

        // Both dates are formatted with the same year-month-day pattern, so the string comparison
        // below tests only the calendar day.
        String now=DateUtils.formatMillsToYMD2(System.currentTimeMillis());

        // An empty day string never takes the today branch.
        if(!TextUtils.isEmpty(createDateStr) && createDateStr.equals(now)){

            String hourMinStr= DateUtils.parseLongToHourMin(createTimeMillis);
            helper.setText(R.id.recharge_time_tv,context.getString(R.string.today)+" "+hourMinStr);
        }else{
            String str= DateUtils.formatMillsToYMDHM(createTimeMillis);
            helper.setText(R.id.recharge_time_tv,str);
        }


    }
}
