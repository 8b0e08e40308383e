/*
 * Binds each product into a list row with its image, name, price, sales count and shop name. The
 * price text depends on two flags. A product with isPoints 1 shows points, with a cash part in
 * front when changeType is 2. Any other product shows a plain cash amount with the currency flag
 * visible. Every amount is an integer in hundredths and is divided by 100 before formatting.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SMProductInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class SMProductListAdapter extends EnhancedQuickAdapter<SMProductInfo.DataBean> {
    private final GlideLoadUtils glideLoadUtils;

    public SMProductListAdapter(Context context, int layoutResId, List<SMProductInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SMProductInfo.DataBean item, boolean isSelected) {
        View cacheView = helper.getView();
        ImageView pic_iv = cacheView.findViewById(R.id.pic_iv);
        TextView rmb_flag_tv = cacheView.findViewById(R.id.rmb_flag_tv);
        TextView jf_points_tv = cacheView.findViewById(R.id.jf_points_tv);
        glideLoadUtils.glideLoad(context,item.getImage(),pic_iv);
        helper.setText(R.id.title_tv,item.getName());
        // 积分
        if(item.getIsPoints() == 1){
            // 2: 现金 + 积分
            if(item.getChangeType() == 2){
                rmb_flag_tv.setVisibility(View.VISIBLE);
                helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal((double)item.getCashPrice() / 100)+ "+" +
                        StringUtils.formatPriceTo2Decimal((double)item.getPrice() / 100)+ context.getString(R.string.jifen));
            }else{
                // Points-only items hide the rmb flag, since no cash part is shown.
                rmb_flag_tv.setVisibility(View.GONE);
                helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100)  + context.getString(R.string.jifen));
            }
        }else{
            // Each branch sets the flag's visibility itself, so a recycled row never keeps the
            // hidden flag from a points-only item.
            rmb_flag_tv.setVisibility(View.VISIBLE);
            helper.setText(R.id.price_tv, StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100) );
        }
        // The sales count goes through formatNumber and is appended after the 销量 label.
        helper.setText(R.id.pay_num_tv,"销量" + StringUtils.formatNumber(item.getSaleNums()));
        helper.setText(R.id.sm_name_tv,item.getShopName());
    }
}
