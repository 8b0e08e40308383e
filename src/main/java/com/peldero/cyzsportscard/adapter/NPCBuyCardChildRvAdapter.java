/*
 * Binds purchase rows built from PCSaleCardWaitPayData. Each row loads the card image through the
 * shared GlideLoadUtils instance and shows the sell name, the price and the sell number. The price
 * value is divided by 100 before formatting. pcBuyOrSaleStarCardInfo is held through its setter,
 * but convert never reads it, so setting it does not change any row.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class NPCBuyCardChildRvAdapter extends BaseQuickAdapter<PCSaleCardWaitPayData, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils=GlideLoadUtils.getInstance();
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;

    public NPCBuyCardChildRvAdapter(int layoutResId, List<PCSaleCardWaitPayData> data) {
        super(layoutResId, data);
        this.pcBuyOrSaleStarCardInfo=pcBuyOrSaleStarCardInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, PCSaleCardWaitPayData item) {
        Context context=getContext();
        View itemView=helper.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        TextView price_tv = itemView.findViewById(R.id.price_tv);
        TextView desc_tv = itemView.findViewById(R.id.desc_tv);
        TextView order_no_tv = itemView.findViewById(R.id.order_no_tv);

        desc_tv.setText(item.getSellName());
        // This overload passes no default image, and the loader is called without a null check.
        glideLoadUtils.glideLoad(context,item.getImage(),pic_iv);
        // The price is divided by 100.0 into a double before formatting, so a stored 12345 is
        // passed as 123.45 and a stored 5 as 0.05.
        price_tv.setText(StringUtils.formatPriceTo2Decimal(item.getPrice()/100.0));
        order_no_tv.setText(item.getSellNo());
    }

    /**
     * Only stores the object; no rebind follows, and nothing in the binding reads it.
     */
    public void setPcBuyOrSaleStarCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
    }
}
