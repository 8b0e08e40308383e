/*
 * Binds one sold-card order per row of a BaseQuickAdapter list, showing its image, sale name,
 * price in yuan and sale number. The layout id comes from the caller and must contain pic_iv,
 * desc_tv, price_tv and order_no_tv.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class TransSaleCardLvAdapter extends BaseQuickAdapter<PCSaleCardWaitPayData, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();


    public TransSaleCardLvAdapter(int layoutResId, List<PCSaleCardWaitPayData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PCSaleCardWaitPayData data) {
        Context context = getContext();

        View item_view = baseViewHolder.itemView;

        ImageView pic_iv = (ImageView) item_view.findViewById(R.id.pic_iv);
        TextView desc_tv = (TextView) item_view.findViewById(R.id.desc_tv);
        TextView price_tv = (TextView) item_view.findViewById(R.id.price_tv);
        TextView order_no_tv = (TextView) item_view.findViewById(R.id.order_no_tv);

        glideLoadUtils.glideLoad(context, data.getImage(), pic_iv);

        desc_tv.setText(data.getSellName());

        // The price is in fen, so 990 is shown as ¥9.90.
        double priceYuan = data.getPrice() / 100.0d;

        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(priceYuan));

        order_no_tv.setText(data.getSellNo());
    }
}
