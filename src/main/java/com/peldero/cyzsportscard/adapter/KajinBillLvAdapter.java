/*
 * Binds bill rows for sold items. Each row shows the item's picture (loaded through the shared
 * image helper), its title, creation time, sell order number, receiver name and total price.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 卡锦账单
 */
public class KajinBillLvAdapter extends EnhancedQuickAdapter<PCBuyOrSaleStarCardInfo> {
    /**
     * Fetched once in the constructor and reused for every row bound.
     */
    private final GlideLoadUtils glideLoadUtils;

    public KajinBillLvAdapter(Context context, int layoutResId, List<PCBuyOrSaleStarCardInfo> data) {
        super(context, layoutResId,data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PCBuyOrSaleStarCardInfo item, boolean isSelectedItem) {
       View view=helper.getView();
       ImageView picIv=(ImageView)view.findViewById(R.id.pic_iv);
       glideLoadUtils.glideLoad(context,item.getPicUrl(),picIv);
       helper.setText(R.id.title_tv,item.getTitle());
       helper.setText(R.id.deal_time_tv,item.getCreateTime());
       helper.setText(R.id.order_no_tv,item.getSellOrderNo());
       // The buyer column is filled from the item's receive name.
       helper.setText(R.id.buyer_id_tv,item.getReceiveName());
       // The total is divided by 100 and then formatted to two decimals. Example: 12345 becomes
       // 123.45.
       helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal((double)item.getTotalPrice()/100));

    }
}
