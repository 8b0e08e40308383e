/*
 * Binds card-bean history rows: the title, an amount signed and coloured by use type, and the
 * update time. The time shows as today plus hour and minute when it falls on the current date,
 * otherwise as full date and time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KadouConsumHistoryInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class KadouConsumHistoryLvAdapter extends EnhancedQuickAdapter<KadouConsumHistoryInfo.DataBean> {
    public KadouConsumHistoryLvAdapter(Context context, int layoutResId, List<KadouConsumHistoryInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    public KadouConsumHistoryLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KadouConsumHistoryInfo.DataBean bean, boolean isScrolling) {
        helper.setText(R.id.title_tv, bean.getTitle());
        int useType = bean.getUseType();//4:被转卡
        // Only use type 4 gets a plus sign and the light red colour; every other type shows a
        // minus sign in deep black. So 12.5 beans of type 4 read "+" followed by the formatted
        // 12.5.
        if (4 == useType) {
            helper.setText(R.id.recharge_money_tv, "+" + StringUtils.formatPriceTo2Decimal(bean.getCardBean()));
            helper.setTextColorRes(R.id.recharge_money_tv, R.color.n_red_light_ff7400);
        } else {
            helper.setText(R.id.recharge_money_tv, "-" + StringUtils.formatPriceTo2Decimal(bean.getCardBean()));
            helper.setTextColorRes(R.id.recharge_money_tv, R.color.n_deep_black);
        }

        String time = bean.getUpdateTime();
        long timeL = DateUtils.parseTimeToLong2(time);
        String releaseTimeYMD = DateUtils.formatMillsToYMD2(timeL);
        String currentTimeYMD = DateUtils.formatMillsToYMD2(System.currentTimeMillis());
        // Same day is decided by comparing the date strings of the update time and the device
        // clock; an empty date string falls to the full format.
        if (!TextUtils.isEmpty(releaseTimeYMD) && releaseTimeYMD.equals(currentTimeYMD)) {
            String hourMin = DateUtils.parseLongToHourMin(timeL);
            helper.setText(R.id.recharge_time_tv, context.getString(R.string.today) + " " + hourMin);
        } else {
            helper.setText(R.id.recharge_time_tv, DateUtils.formatMillsToYMDHM(timeL));
        }
    }
}
