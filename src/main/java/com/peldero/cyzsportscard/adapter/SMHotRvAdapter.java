/*
 * Binds hot-product entries into rows showing the product image, name, price, sales count and shop
 * name. The image goes through the shared GlideLoadUtils instance and the text goes through the
 * holder's setText.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SMHotProductInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class SMHotRvAdapter extends BaseQuickAdapter<SMHotProductInfo, BaseViewHolder> {

    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public SMHotRvAdapter(Context context, int layoutResId, List<SMHotProductInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, SMHotProductInfo item) {
        View view = helper.itemView;
        ImageView picIv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView rmbFlagTv = (TextView) view.findViewById(R.id.rmb_flag_tv);
        // The image is only loaded when a loader instance was obtained in the constructor.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getProductImage(), picIv);
        }
        helper.setText(R.id.title_tv, item.getProductName());
        // The currency mark is made visible on every bind.
        rmbFlagTv.setVisibility(View.VISIBLE);
        // The price is in hundredths, so 2500 is shown as the formatted 25.0.
        helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal(item.getPrice()/100.0));
        // The sales label and the count are joined with one space.
        helper.setText(R.id.pay_num_tv, context.getString(R.string.sell_number) + " " + item.getSaleNums());
        helper.setText(R.id.sm_name_tv, item.getShopName());
    }

}
