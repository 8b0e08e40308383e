/*
 * Binds unpaid orders into list rows: thumbnail, name, brand, a fixed unpaid status, prices and
 * product count. The row, the see_order_tv button and the red button are wired to the optional
 * listener's onDetail, onCancelOrder and onGoPay. Unlike the other order adapters, each handler
 * asks the helper for its position when the click fires instead of capturing it at bind time.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.SMWaitPayOrdeOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 待付款
 */
public class SMWaitPayOrderLVAdapter extends EnhancedQuickAdapter<SMOrderInfo.DataBean> {
    /**
     * Overwritten on every convert call, so it only refers to the last bound row's image view.
     */
    private ImageView pic_iv;
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    /**
     * May be null; each handler checks it and ignores the click if no listener is set.
     */
    private SMWaitPayOrdeOperateListener waitPayOrdeOperateListener;

    public void setWaitPayOrdeOperateListener(SMWaitPayOrdeOperateListener waitPayOrdeOperateListener) {
        this.waitPayOrdeOperateListener = waitPayOrdeOperateListener;
    }

    public SMWaitPayOrderLVAdapter(Context context, int layoutResId, List<SMOrderInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, SMOrderInfo.DataBean item, boolean isOpen) {
        View convertView = helper.getView();
        pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        //缩略图
        glideLoadUtils.glideLoad(context, item.getProductImage(), pic_iv);
        //品名
        helper.setText(R.id.card_title_tv, item.getProductName());
        // 品牌
        helper.setText(R.id.brand_name_tv, context.getString(R.string.brand_name)+item.getBrand());
        // The status is not read from the item: every row gets the same wait_pay text in medium
        // gray.
        helper.setText(R.id.state_tv, context.getString(R.string.wait_pay));
        helper.setTextColorRes(R.id.state_tv, R.color.n_medium_gray);
        String totalPriceStr="";
        // Amounts are divided by 100.00, e.g. 2500 becomes 25.00 after two-decimal formatting.
        String productPrice = StringUtils.formatPriceTo2Decimal(item.getOriPrice() / 100.00);
        String totalPrice = StringUtils.formatPriceTo2Decimal(item.getTotalPrice() / 100.00);
        // Points orders fill the '0' placeholder of nee_jf_points with the total; String.replace
        // swaps every '0' in the template.
        if (item.getIsPoints() == 1) {
            totalPriceStr = context.getString(R.string.nee_jf_points).replace("0", totalPrice);
            helper.setText(R.id.price_tv, productPrice + context.getString(R.string.jifen));
            helper.setText(R.id.total_price_tv, totalPriceStr);
        } else {
            helper.setText(R.id.price_tv, "¥" + productPrice);
            // Cash orders show the amount still due with the need_price prefix.
            helper.setText(R.id.total_price_tv, context.getString(R.string.need_price) + totalPrice);
        }
        //总量
        helper.setText(R.id.total_product_num_tv, context.getString(R.string.total_product_num).replace("$",item.getProductNum()+""));
        //设置item的点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitPayOrdeOperateListener != null) {
                    // The position is read from the helper at click time rather than stored when
                    // the row was bound.
                    waitPayOrdeOperateListener.onDetail(helper.getPosition());
                }
            }
        });
        //设置订单的操作状态
        helper.setOnClickListener(R.id.see_order_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitPayOrdeOperateListener != null) {
                    waitPayOrdeOperateListener.onCancelOrder(helper.getPosition());
                }
            }
        });
        // The red button starts payment for this row.
        helper.setOnClickListener(R.id.right_operate_red_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitPayOrdeOperateListener != null) {
                    waitPayOrdeOperateListener.onGoPay(helper.getPosition());
                }
            }
        });
    }

}
