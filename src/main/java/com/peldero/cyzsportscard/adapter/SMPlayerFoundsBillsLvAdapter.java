/*
 * Binds each funds bill record into a list row showing its title, amount and creation time. Funds
 * are integers in hundredths and are shown with a leading "-¥". The time string is parsed to
 * milliseconds and then formatted again for display.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SMPlayerFundsBillInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class SMPlayerFoundsBillsLvAdapter extends EnhancedQuickAdapter<SMPlayerFundsBillInfo.DataDTO> {

    public SMPlayerFoundsBillsLvAdapter(Context context, int layoutResId, List<SMPlayerFundsBillInfo.DataDTO> data) {
        super(context, layoutResId, data);
    }

    /**
     * Starts without an initial data list.
     */
    public SMPlayerFoundsBillsLvAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SMPlayerFundsBillInfo.DataDTO item, boolean isSelected) {
        helper.setText(R.id.title_tv,item.getTitle());
        // Funds are divided by 100 before two-decimal formatting, so 2550 becomes 25.5 first; the
        // "-¥" prefix is added to every record.
        helper.setText(R.id.money_tv,"-¥" +
                StringUtils.formatPriceTo2Decimal((double) item.getFunds()/100));
        // parseTimeToLong2 turns the createTime string into milliseconds, which formatMillsToYMDHM
        // then turns back into the displayed text.
        helper.setText(R.id.time_tv, DateUtils.formatMillsToYMDHM(DateUtils.parseTimeToLong2(item.getCreateTime())));
    }
}
