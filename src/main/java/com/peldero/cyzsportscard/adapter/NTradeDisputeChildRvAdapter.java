/*
 * Lists the orders inside a multi-order dispute row, showing each order's image, seller name,
 * price converted from cents with a ¥ sign, and order number. NTradeDisputeRvAdapter creates it or
 * reuses it from the inner RecyclerView's tag.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NDisputeOrderBean;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class NTradeDisputeChildRvAdapter extends BaseQuickAdapter<NDisputeOrderBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    public NTradeDisputeChildRvAdapter( Context context,int layoutResId, List<NDisputeOrderBean> data) {
        super(layoutResId, data);

        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NDisputeOrderBean item) {
        // The image load uses the adapter's getContext() rather than the context passed to the
        // constructor.
        Context context = getContext();
        View itemView = helper.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        TextView price_tv = itemView.findViewById(R.id.price_tv);
        TextView desc_tv = itemView.findViewById(R.id.desc_tv);
        TextView order_no_tv = itemView.findViewById(R.id.order_no_tv);

        desc_tv.setText(item.getSellName());
        glideLoadUtils.glideLoad(context,item.getImage(),pic_iv);
        // A price of 2599 cents shows as ¥25.99.
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(item.getPrice()/100.0));
        order_no_tv.setText(item.getOrderNo());
    }
}
