/*
 * Binds rows of sale cards that are waiting for payment. Each row shows the card image, the sell
 * name, the price and the sell number from a PCSaleCardWaitPayData item. The image is loaded
 * through the shared GlideLoadUtils instance with no default image. pcBuyOrSaleStarCardInfo can be
 * set, but convert does not read it.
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

public class NPCSaleWaitPayChildLvAdapter extends BaseQuickAdapter<PCSaleCardWaitPayData, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils=GlideLoadUtils.getInstance();
    private PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo;

    public NPCSaleWaitPayChildLvAdapter(int layoutResId, List<PCSaleCardWaitPayData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PCSaleCardWaitPayData item) {
        Context context=getContext();
        View itemView=helper.itemView;
        ImageView pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        TextView desc_tv = (TextView) itemView.findViewById(R.id.desc_tv);
        TextView price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        TextView order_no_tv = (TextView) itemView.findViewById(R.id.order_no_tv);

        // The loader is used without a null check, and this overload passes no default image.
        glideLoadUtils.glideLoad(context,item.getImage(),pic_iv);
        desc_tv.setText(item.getSellName());
        // The price value is divided by 100.0 before formatting, so 2599 becomes 25.99 and 100
        // becomes 1.0 before StringUtils formats it.
        price_tv.setText(StringUtils.formatPriceTo2Decimal(item.getPrice()/100.0));
        order_no_tv.setText(item.getSellNo());

    }

    /**
     * Only stores the object; it triggers no refresh and no row uses it.
     */
    public void setPcBuyOrSaleStarCardInfo(PCBuyOrSaleStarCardInfo pcBuyOrSaleStarCardInfo) {
        this.pcBuyOrSaleStarCardInfo = pcBuyOrSaleStarCardInfo;
    }
}
