/*
 * Binds orders that are waiting to ship or have shipped into list rows. It loads the thumbnail,
 * writes name and brand, and picks a price format from isPoints, pointGoodType and changeType. It
 * sets the status label, a flag image and two action buttons from pay status 2 or 3. The row and
 * buttons report the position captured at bind time to the optional listener, which is read when
 * each click fires.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.SMWaitReceiveOrderOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * 待收货的订单适配
 */
public class SMWaitReceiveOrderLVAdapter extends EnhancedQuickAdapter<SMOrderInfo.DataBean> {
    /**
     * Overwritten on each convert call; only the latest row's image view is kept.
     */
    private ImageView pic_iv;
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    /**
     * May be null; each handler checks it, so clicks before it is set do nothing.
     */
    private SMWaitReceiveOrderOperateListener waitReceiveOrderOperateListener;

    public void setWaitReceiveOrderOperateListener(SMWaitReceiveOrderOperateListener waitReceiveOrderOperateListener) {
        this.waitReceiveOrderOperateListener = waitReceiveOrderOperateListener;
    }

    public SMWaitReceiveOrderLVAdapter(Context context, int layoutResId, List<SMOrderInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, SMOrderInfo.DataBean item, boolean isOpen) {
        final int position = helper.getPosition();
        View convertView = helper.getView();
        pic_iv = (ImageView) convertView.findViewById(R.id.pic_iv);

        // Flag image shown only when pointGoodType is 3 and the status is 2 or 3; other statuses
        // leave it as it was.
        ImageView jf_cj_flag_iv = (ImageView) convertView.findViewById(R.id.jf_cj_flag_iv);
        //缩略图
        glideLoadUtils.glideLoad(context, item.getProductImage(), pic_iv);
        //品名

        helper.setText(R.id.card_title_tv, item.getProductName());
        // 品牌
        helper.setText(R.id.brand_name_tv, context.getString(R.string.brand_name) + item.getBrand());

        String totalPriceStr = "";
        // Stored amounts are divided by 100.00, e.g. 1500 becomes 15.00, for both the unit price
        // and the order total.
        String productPrice = StringUtils.formatPriceTo2Decimal(item.getOriPrice()/100.00);//单个商品的价格
        String totalPrice = StringUtils.formatPriceTo2Decimal(item.getTotalPrice()/100.00);//商品的总价
        if (item.getIsPoints() == 1) {
            // pointGoodType 3 shows both unit and total as plain points, with the jifen suffix and
            // no cash part.
            if (item.getPointGoodType()==3) {
                helper.setText(R.id.price_tv, productPrice + context.getString(R.string.jifen));
                helper.setText(R.id.total_price_tv, totalPrice + context.getString(R.string.jifen));
            } else {
                // Points plus cash fills v3_points_money in two steps: first every '0' is replaced
                // with the cash amount, then every '%' with the points. The '0' step must run
                // first, or it would also rewrite zeros inside an inserted points value such as
                // 10.00.
                if (item.getChangeType()==2) {//积分加现金显示
                    String cashPrice = StringUtils.formatPriceTo2Decimal(item.getCashPrice()/100.00);
                    String format = context.getString(R.string.v3_points_money).replace("0", cashPrice).replace("%", productPrice);
                    helper.setText(R.id.price_tv, format);
                    // The total uses the order's total cash amount, not the unit cash price times
                    // the count, with the same two replacements.
                    String totalCashPrice = StringUtils.formatPriceTo2Decimal(item.getTotalCashPrice()/100.00);
                    String format2 = context.getString(R.string.v3_points_money).replace("0", totalCashPrice).replace("%", totalPrice);
                    helper.setText(R.id.total_price_tv, format2);
                } else {
                    // Points-only orders: the '0' in nee_jf_points becomes the total, and the unit
                    // price gets the jifen suffix.
                    totalPriceStr = context.getString(R.string.nee_jf_points).replace("0", totalPrice);
                    helper.setText(R.id.price_tv, productPrice + context.getString(R.string.jifen));
                    helper.setText(R.id.total_price_tv, totalPriceStr);
                }
            }
        } else {
            // Cash orders show a yuan sign before the unit price and the paid_text2 prefix before
            // the total.
            helper.setText(R.id.price_tv, "¥" + productPrice);
            helper.setText(R.id.total_price_tv, context.getString(R.string.paid_text2) + totalPrice);
        }
        // The '$' in the template is replaced with the product count.
        helper.setText(R.id.total_product_num_tv, context.getString(R.string.total_product_num).replace("$", item.getProductNum() + ""));
        //设置item的点击监听
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitReceiveOrderOperateListener != null) {
                    waitReceiveOrderOperateListener.onDetail(position);
                }
            }
        });
        //设置订单的操作状态
        TextView state_tv = (TextView) convertView.findViewById(R.id.state_tv);
        TextView see_order_tv = (TextView) convertView.findViewById(R.id.see_order_tv);
        TextView right_operate_orange_tv = (TextView) convertView.findViewById(R.id.right_operate_orange_tv);
        // Statuses other than 2 or 3 leave the labels, flag and button handlers untouched on this
        // view.
        int payStatus = item.getPayStatus();//订单状态 2-待发货 3-已发货
        // Waiting to ship: the gray button sends a shipping reminder and the orange button
        // contacts the service desk.
        if (payStatus == 2) {
            if (item.getPointGoodType()==3) {
                jf_cj_flag_iv.setVisibility(View.VISIBLE);
            } else {
                jf_cj_flag_iv.setVisibility(View.INVISIBLE);
            }
            state_tv.setText(context.getString(R.string.n_wait_send_good));
            state_tv.setTextColor(context.getResources().getColor(R.color.wait_send));
            // Only the text changes here; the gray button's color is not set in this branch.
            see_order_tv.setText(context.getString(R.string.remind_send_goods));
            right_operate_orange_tv.setText(context.getString(R.string.contact_server));
            right_operate_orange_tv.setTextColor(context.getResources().getColor(R.color.orange));
            see_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitReceiveOrderOperateListener != null) {
                        waitReceiveOrderOperateListener.onRemindSendGoods(position);
                    }
                }
            });
            right_operate_orange_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitReceiveOrderOperateListener != null) {
                        waitReceiveOrderOperateListener.onContactServer(position);
                    }
                }
            });
        } else if (payStatus == 3) {
            // Same flag rule as status 2, so a type-3 points item keeps its flag after shipping.
            if (item.getPointGoodType()==3) {
                jf_cj_flag_iv.setVisibility(View.VISIBLE);
            } else {
                jf_cj_flag_iv.setVisibility(View.INVISIBLE);
            }
            // Shipped: the label uses the wait_receive color, the gray button opens logistics and
            // the orange button confirms receipt.
            state_tv.setText(context.getString(R.string.already_send_goods));
            state_tv.setTextColor(context.getResources().getColor(R.color.wait_receive));
            see_order_tv.setText(context.getString(R.string.see_logistics));
            right_operate_orange_tv.setText(context.getString(R.string.confirm_receive_goods));
            right_operate_orange_tv.setTextColor(context.getResources().getColor(R.color.orange));
            see_order_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitReceiveOrderOperateListener != null) {
                        waitReceiveOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            right_operate_orange_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (waitReceiveOrderOperateListener != null) {
                        waitReceiveOrderOperateListener.onConfirmReceive(position);
                    }
                }
            });
        }
    }

}
