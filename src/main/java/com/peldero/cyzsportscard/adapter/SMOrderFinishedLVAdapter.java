/*
 * Fills each row of a ListView of shop orders through EnhancedQuickAdapter.convert: product image,
 * title, brand, unit price, total and item count, then the status label and action buttons. Prices
 * arrive as integers and are divided by 100, then shown as points or as yuan depending on
 * isPoints. Taps on the row, the logistics button and the evaluate button go to the
 * SMOrderFinishedOperateListener with the row position. Each tap is dropped while no listener is
 * set.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.SMOrderFinishedOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class SMOrderFinishedLVAdapter extends EnhancedQuickAdapter<SMOrderInfo.DataBean> {
    private final GlideLoadUtils glideLoadUtils;
    private SMOrderFinishedOperateListener orderFinishedOperateListener;
    /**
     * Holds the image view of the row bound most recently; convert overwrites it on every call.
     */
    private ImageView pic_iv;

    public SMOrderFinishedLVAdapter(Context context, int layoutResId, List<SMOrderInfo.DataBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SMOrderInfo.DataBean item, boolean isSelected) {
        // Captured here so each click handler created below reports the position of the row it was
        // bound for.
        int position = helper.getPosition();
        View cacheView = helper.getView();
        pic_iv = cacheView.findViewById(R.id.pic_iv);

        glideLoadUtils.glideLoad(context,item.getProductImage(),pic_iv);
        helper.setText(R.id.card_title_tv,context.getString(R.string.brand_name) + item.getProductName());
        helper.setText(R.id.brand_name_tv,item.getBrand());
        // Amounts are integers in hundredths; for example an oriPrice of 12345 becomes 123.45
        // before formatting to two decimals.
        String orilPriceStr = StringUtils.formatPriceTo2Decimal((double)item.getOriPrice()/100);
        String totalPriceStr = StringUtils.formatPriceTo2Decimal((double)item.getTotalPrice()/100);
        // 是否是积分兑换
        if(item.getIsPoints() == 1){
            helper.setText(R.id.price_tv,orilPriceStr+ context.getString(R.string.jifen));
            // String.replace swaps every '0' character in the nee_jf_points text for the formatted
            // total, so the resource text can hold 0 only where the total belongs.
            helper.setText(R.id.total_price_tv, context.getString(R.string.nee_jf_points).replace("0",totalPriceStr));
        }else{
            helper.setText(R.id.price_tv,"¥" +orilPriceStr);
            helper.setText(R.id.total_price_tv, context.getString(R.string.paid_text2) + totalPriceStr);
        }

        // Every '$' in the total_product_num text is replaced by the product count; a count of 3,
        // for example, puts "3" in its place.
        helper.setText(R.id.total_product_num_tv, context.getString(R.string.total_product_num).replace("$",
                ""+ item.getProductNum()));

        // Listeners are set again on each bind because a recycled row view may have been bound to
        // another position before.
        cacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderFinishedOperateListener != null){
                    orderFinishedOperateListener.onDetail(position);
                }
            }
        });
        TextView state_tv = cacheView.findViewById(R.id.state_tv);
        TextView see_order_tv = cacheView.findViewById(R.id.see_order_tv);
        TextView right_orange_operate_tv = cacheView.findViewById(R.id.right_operate_orange_tv);
        TextView right_red_operate_tv = cacheView.findViewById(R.id.right_operate_red_tv);
        // Only a payStatus of 5 touches these four views: it shows the status, logistics and
        // evaluate views, hides the red button, and attaches the two button listeners.
        if(item.getPayStatus() == 5){// 已完成
            state_tv.setVisibility(View.VISIBLE);
            see_order_tv.setVisibility(View.VISIBLE);
            right_orange_operate_tv.setVisibility(View.VISIBLE);
            right_red_operate_tv.setVisibility(View.GONE);

            state_tv.setText(context.getString(R.string.already_finish));
            state_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            see_order_tv.setText(context.getString(R.string.see_logistics));
            see_order_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_orange_operate_tv.setText(context.getString(R.string.see_evaluate));
            right_orange_operate_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_orange_operate_tv.setBackgroundResource(R.drawable.frame_light_gray_white_solide);

            see_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(orderFinishedOperateListener != null){
                        orderFinishedOperateListener.onSeeLogistics(position);
                    }
                }
            });

            right_orange_operate_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(orderFinishedOperateListener != null){
                        orderFinishedOperateListener.onSeeEvaluate(position);
                    }
                }
            });
        }
    }

    public void setOrderFinishedOperateListener(SMOrderFinishedOperateListener orderFinishedOperateListener) {
        this.orderFinishedOperateListener = orderFinishedOperateListener;
    }
}
