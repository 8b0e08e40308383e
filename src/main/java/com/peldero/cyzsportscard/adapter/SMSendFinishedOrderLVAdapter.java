/*
 * Binds shipped and signed orders into list rows, one SMOrderInfo.DataBean per row, loading the
 * thumbnail, formatting prices and choosing the status label and action buttons from the item's
 * pay status. Each call to convert also sets fresh click handlers for the row and, for statuses 3
 * and 4, for its two action buttons. Every handler passes the row position captured at bind time
 * to the optional operate listener. The listener is read when a click fires, so it may be set
 * before or after rows are bound.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.SMSendFinishedOrderOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 已发货和待签收
 */

public class SMSendFinishedOrderLVAdapter extends EnhancedQuickAdapter<SMOrderInfo.DataBean> {
    /**
     * Overwritten on every convert call, so it only holds the image view of the row bound most
     * recently.
     */
    private ImageView pic_iv;
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    /**
     * May stay null; every click handler checks it before calling, so clicks are dropped until a
     * listener is set.
     */
    private SMSendFinishedOrderOperateListener sendFinishedOrderOperateListener;

    public void setSendFinishedOrderOperateListener(SMSendFinishedOrderOperateListener sendFinishedOrderOperateListener) {
        this.sendFinishedOrderOperateListener = sendFinishedOrderOperateListener;
    }

    public SMSendFinishedOrderLVAdapter(Context context, int layoutResId, List<SMOrderInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, SMOrderInfo.DataBean item, boolean isOpen) {
        // Captured once per bind; all handlers created below report this value, not the position
        // at click time.
        final int position = helper.getPosition();
        View convertView = helper.getView();
        pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);
        //缩略图
        glideLoadUtils.glideLoad(context, item.getProductImage(), pic_iv);
        //品名
        helper.setText(R.id.card_title_tv, context.getString(R.string.brand_name)+item.getProductName());
        // 品牌
        helper.setText(R.id.brand_name_tv, item.getBrand());
        String totalPriceStr="";
        // Dividing by the double 100.00 gives a fractional amount, e.g. a stored 1999 becomes
        // 19.99 before the two-decimal formatter runs.
        String productPrice = StringUtils.formatPriceTo2Decimal(item.getOriPrice() / 100.00);
        String totalPrice = StringUtils.formatPriceTo2Decimal(item.getTotalPrice() / 100.00);
        // isPoints 1 shows the amounts as points. String.replace swaps every '0' character in the
        // nee_jf_points template for the total, so the template's placeholder is a literal 0.
        if (item.getIsPoints() == 1) {
            totalPriceStr = context.getString(R.string.nee_jf_points).replace("0", totalPrice);
            helper.setText(R.id.price_tv, productPrice + context.getString(R.string.jifen));
            helper.setText(R.id.total_price_tv, totalPriceStr);
        } else {
            // Cash orders put a yuan sign before the unit price and the paid_text2 prefix before
            // the total.
            helper.setText(R.id.price_tv, "¥" + productPrice);
            helper.setText(R.id.total_price_tv, context.getString(R.string.paid_text2) + totalPrice);
        }
        // The '$' in the total_product_num template is replaced by the count, e.g. 3 items gives
        // that template with 3 in place of '$'.
        helper.setText(R.id.total_product_num_tv,context.getString(R.string.total_product_num).replace("$",item.getProductNum()+""));
        //设置item的点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendFinishedOrderOperateListener != null) {
                    sendFinishedOrderOperateListener.onDetail(position);
                }
            }
        });
        //设置订单的操作状态
        TextView state_tv = (TextView) convertView.findViewById(R.id.state_tv);
        TextView see_order_tv = (TextView) convertView.findViewById(R.id.see_order_tv);
        TextView right_operate_orange_tv = (TextView) convertView.findViewById(R.id.right_operate_orange_tv);
        TextView right_operate_red_tv = (TextView) convertView.findViewById(R.id.right_operate_red_tv);
        // Only 3 and 4 are handled; any other value leaves the status text, button texts,
        // visibility and button handlers as they were on this view.
        int payStatus=item.getPayStatus();//订单状态 3-已发货 4-已收货
        // Shipped: the red button is hidden, the gray button opens logistics and the orange button
        // confirms receipt.
        if(payStatus==3){
            right_operate_red_tv.setVisibility(View.GONE);
            state_tv.setText(context.getString(R.string.already_send_goods));
            state_tv.setTextColor(context.getResources().getColor(R.color.green_light));
            see_order_tv.setText(context.getString(R.string.see_logistics));
            see_order_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            right_operate_orange_tv.setText(context.getString(R.string.confirm_receive_goods));
            right_operate_orange_tv.setTextColor(context.getResources().getColor(R.color.orange));
            see_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendFinishedOrderOperateListener != null) {
                        sendFinishedOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            right_operate_orange_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendFinishedOrderOperateListener != null) {
                        sendFinishedOrderOperateListener.onConfirmReceive(position);
                    }
                }
            });
        }else if(payStatus==4) {
            // All four views get an explicit visibility here, so the row layout does not depend on
            // what an earlier bind of this view set.
            state_tv.setVisibility(View.VISIBLE);
            see_order_tv.setVisibility(View.VISIBLE);
            right_operate_orange_tv.setVisibility(View.VISIBLE);
            right_operate_red_tv.setVisibility(View.GONE);
            state_tv.setText(context.getString(R.string.already_signed));
            state_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            see_order_tv.setText(context.getString(R.string.see_logistics));
            see_order_tv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            // For a signed order the orange button switches from confirming receipt to evaluating
            // and calls onEvaluate.
            right_operate_orange_tv.setText(context.getString(R.string.go_evaluate));
            right_operate_orange_tv.setTextColor(context.getResources().getColor(R.color.orange));
            see_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendFinishedOrderOperateListener != null) {
                        sendFinishedOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            right_operate_orange_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sendFinishedOrderOperateListener != null) {
                        sendFinishedOrderOperateListener.onEvaluate(position);
                    }
                }
            });
        }
    }

}
