/*
 * Binds each PCSaleCardWaitPayData row: loads its image into pic_iv through the shared
 * GlideLoadUtils instance, shows its sell name, and shows its price converted from hundredths into
 * a ¥-prefixed amount. The order info passed to the constructor or setter is held alongside the
 * rows.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class PCSaleWaitPayChildLvAdapter extends EnhancedQuickAdapter<PCSaleCardWaitPayData> {
    private final GlideLoadUtils glideLoadUtils;
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;

    public PCSaleWaitPayChildLvAdapter(Context context, int layoutResId, PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo, List<PCSaleCardWaitPayData> data) {
        super(context, layoutResId, data);
        // The helper instance is fetched once per adapter and reused for every row bound.
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
    }

    public void setPcBuyOrSaleStarCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PCSaleCardWaitPayData item, boolean isChecked) {
        View convertView = helper.getView();
        final ImageView pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        final TextView desc_tv = (TextView) convertView.findViewById(R.id.desc_tv);
        final TextView price_tv = (TextView) convertView.findViewById(R.id.price_tv);

        glideLoadUtils.glideLoad(context, item.getImage(), pic_iv);
        desc_tv.setText(item.getSellName());
        // Dividing by 100d makes the division floating point before formatting; a price of 1999
        // becomes 19.99, which is formatted and shown after ¥.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(item.getPrice() / 100d));
    }
}
