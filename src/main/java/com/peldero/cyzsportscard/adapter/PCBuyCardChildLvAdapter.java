/*
 * Shows each PCSaleCardWaitPayData in a list row with its sell name, its image loaded through the
 * shared GlideLoadUtils instance, and its price. The PCBuyOrSaleStarCardInfo given to the
 * constructor or to setPcBuyOrSaleStarCardInfo is only stored, and convert never reads it or the
 * isSelected flag.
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

public class PCBuyCardChildLvAdapter extends EnhancedQuickAdapter<PCSaleCardWaitPayData> {

    private final GlideLoadUtils glideLoadUtils;
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;


    public PCBuyCardChildLvAdapter(Context context, int layoutResId, PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo, List<PCSaleCardWaitPayData> sendList) {
        super(context, layoutResId, sendList);
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PCSaleCardWaitPayData item, boolean isSelected) {
        View view = helper.getView();
        ImageView pic_iv = view.findViewById(R.id.pic_iv);
        TextView price_tv = view.findViewById(R.id.price_tv);
        TextView desc_tv = view.findViewById(R.id.desc_tv);
        desc_tv.setText(item.getSellName());
        glideLoadUtils.glideLoad(context, item.getImage(), pic_iv);
        // The price is divided by 100 and formatted with two decimals, so 500 is displayed as
        // ¥5.00.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100));

    }

    public void setPcBuyOrSaleStarCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
    }
}
