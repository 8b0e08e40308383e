/*
 * Binds one ListView row per bill entry. Each row gets a signed, coloured amount chosen by
 * useType, a title, an optional order number, and a time shown as "today" plus hour and minute or
 * as a full date. Every value comes straight from the bound DataBean, and the adapter keeps no
 * state of its own.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaJinBillInfo2;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 最新的卡金收支账单适配器
 */

public class KaJinBillLvAdapter2 extends EnhancedQuickAdapter<KaJinBillInfo2.DataBean> {


    public KaJinBillLvAdapter2(Context context, int layoutResId, List<KaJinBillInfo2.DataBean> data) {
        super(context, layoutResId, data);
    }

    /**
     * Builds the adapter without an initial list of entries.
     */
    public KaJinBillLvAdapter2(Context context, int layoutResId) {
        super(context, layoutResId);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, KaJinBillInfo2.DataBean item, boolean selected) {
        int useType = item.getUseType();
        // The balance is divided by 100.00 before formatting, so a balance of 12345 shows as
        // "-¥123.45". Types 1 and 2 get a minus sign and the dark colour; types 3 and 4 get a plus
        // sign and the orange colour. Any other useType leaves the amount view unwritten.
        if (1 == useType) {//购买商品
            helper.setText(R.id.recharge_money_tv, "-¥" + StringUtils.formatPriceTo2Decimal(item.getBalance() / 100.00));
            helper.setTextColor(R.id.recharge_money_tv, context.getResources().getColor(R.color.n_deep_black));
        } else if (2 == useType) {//已购商品退货
            helper.setText(R.id.recharge_money_tv, "-¥" + StringUtils.formatPriceTo2Decimal(item.getBalance() / 100.00));
            helper.setTextColor(R.id.recharge_money_tv, context.getResources().getColor(R.color.n_deep_black));
        } else if (3 == useType) {//售出商品
            helper.setText(R.id.recharge_money_tv, "+¥" + StringUtils.formatPriceTo2Decimal(item.getBalance() / 100.00));
            helper.setTextColor(R.id.recharge_money_tv, context.getResources().getColor(R.color.n_red_light_ff7400));
        } else if(4 == useType){//已售商品退货
            helper.setText(R.id.recharge_money_tv, "+¥" + StringUtils.formatPriceTo2Decimal(item.getBalance() / 100.00));
            helper.setTextColor(R.id.recharge_money_tv, context.getResources().getColor(R.color.n_red_light_ff7400));
        }
        String title = item.getTitle();
        helper.setText(R.id.title_tv, title);

        String orderNo = item.getOrderNo();
        // The order line is hidden when the order number is empty or is the literal text "null".
        if (!TextUtils.isEmpty(orderNo) && !"null".equals(orderNo)) {
            helper.setVisible(R.id.order_no_tv, true);
            helper.setText(R.id.order_no_tv, context.getString(R.string.order_no_text) + orderNo);
        } else {
            helper.setVisible(R.id.order_no_tv, false);
        }

        // The row counts as today when the creation time and the current time format to the same
        // year-month-day string. If so, only the hour and minute follow the today label; otherwise
        // the full date and time are shown.
        long createTimer = DateUtils.parseTimeToLong2(item.getCreateTime());
        String createDate = DateUtils.formatMillsToYMD2(createTimer);
        String todayDate = DateUtils.formatMillsToYMD2(System.currentTimeMillis());
        if (!TextUtils.isEmpty(createDate) && createDate.equals(todayDate)) {
            String createTime = DateUtils.parseLongToHourMin(createTimer);
            helper.setText(R.id.recharge_time_tv, context.getString(R.string.today) + " " + createTime);
        } else {
            helper.setText(R.id.recharge_time_tv, DateUtils.formatMillsToYMDHM(createTimer));
        }
    }
}
