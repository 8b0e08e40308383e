/*
 * Binds one grid cell of the user's saved products. A cell shows the product image, name, price, a
 * sold count and the shop name.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyCollectionInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class MyCollectionGvAdapter extends EnhancedQuickAdapter<MyCollectionInfo.ContentBean> {

    private final GlideLoadUtils glideLoadUtils;

    public MyCollectionGvAdapter(Context context, int layout, List<MyCollectionInfo.ContentBean> data) {
        super(context, layout, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, MyCollectionInfo.ContentBean item, boolean b) {
        ImageView iv = helper.getView().findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, item.getProductUrl(), iv);
        helper.setText(R.id.card_title_tv, item.getProductName());
        // The product price is stored in hundredths, so 1999 displays as 19.99.
        helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal(item.getProductPrice() / 100.0));
        // The count is appended to the localized "sold" prefix with no formatting.
        helper.setText(R.id.pay_num_tv, context.getString(R.string.sell_number) + item.getSaleNums());
        helper.setText(R.id.sm_name_tv, item.getShopName());
    }
}
