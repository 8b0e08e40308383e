/*
 * Fills each order row with the product image, name and brand, price labels chosen by whether the
 * item is a points item and how it is paid, and a status label with action buttons chosen by pay
 * status. Every click, on the row or on a button, goes to the single listener given to
 * setAllOrderOperateListener with the row position, and is dropped while that listener is null.
 * Amounts arrive as integer hundredths and are divided by 100 before formatting.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ISMAllOrderOperateListener;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * @Description: 名称：全部订单界面适配器
 */
public class SMAllOrderLVAdapter extends EnhancedQuickAdapter<SMOrderInfo.DataBean> {

    /**
     * Reassigned on each convert call, so it only refers to the image view of the row bound most
     * recently.
     */
    private ImageView pic_iv;

    private final GlideLoadUtils glideLoadUtils;

    public SMAllOrderLVAdapter(Context context, int layoutResId, List<SMOrderInfo.DataBean> data) {
        super(context, layoutResId, data);
        // The image loader is fetched once here and reused for every row.
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, SMOrderInfo.DataBean item, boolean selected) {
        // Kept final so the click listeners created below report the position this row was bound
        // at.
        final int position = helper.getPosition();
        View view = helper.getView();
        pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        ImageView jfCjFlagIv = (ImageView) view.findViewById(R.id.jf_cj_flag_iv);
        String productTumbnail = item.getProductImage();
        glideLoadUtils.glideLoad(context, productTumbnail, pic_iv);
        helper.setText(R.id.card_title_tv, item.getProductName());
        helper.setText(R.id.brand_name_tv, context.getString(R.string.brand_name) + item.getBrand());
        // Prices are stored in hundredths, so an oriPrice of 1999 becomes 19.99 before it is
        // passed to the formatter.
        String price = StringUtils.formatPriceTo2Decimal(item.getOriPrice() / 100.0);
        String totalPrice = StringUtils.formatPriceTo2Decimal(item.getTotalPrice() / 100.0);
        int isPoints = item.getIsPoints();// 1:积分商品
        if (isPoints == 1) { // 积分商品
            int pointGoodType = item.getPointGoodType();
            // Points-discount items show both the unit price and the total with the points suffix.
            if (pointGoodType == 3) { //积分打折
                helper.setText(R.id.price_tv, price + context.getString(R.string.jifen));
                helper.setText(R.id.total_price_tv, totalPrice + context.getString(R.string.jifen));
            } else { // 非打折
                // changeType 2 pays with points plus cash, so the cash part is formatted
                // separately from the points part.
                if (item.getChangeType() == 2) { // 2:积分+p点
                    String cashPriceEx = StringUtils.formatPriceTo2Decimal(item.getCashPrice() / 100.0);
                    // Every "0" in the template is replaced with the cash amount, and then every
                    // "%" is replaced with the points amount.
                    helper.setText(R.id.price_tv, context.getString(R.string.v3_points_money).replace("0", cashPriceEx).replace("%", price));
                    String totalCashPriceEx = StringUtils.formatPriceTo2Decimal(item.getTotalCashPrice() / 100.0);
                    helper.setText(R.id.total_price_tv, context.getString(R.string.v3_points_money).replace("0", totalCashPriceEx).replace("%", totalPrice));
                } else { // 1:积分
                    helper.setText(R.id.price_tv, price + context.getString(R.string.jifen));
                    // The total uses a different template, in which every "0" becomes the total
                    // points.
                    helper.setText(R.id.total_price_tv, context.getString(R.string.nee_jf_points).replace("0", totalPrice));
                }
            }
        } else { // 普通商品
            helper.setText(R.id.price_tv, "¥" + price);
            // Status 1 (unpaid) and status 6 (cancelled) prefix the total with the amount-due
            // label, and every other status uses the paid label.
            if (item.getPayStatus() == 1 || item.getPayStatus() == 6) { // 未支付  已经取消
                helper.setText(R.id.total_price_tv, context.getString(R.string.need_price) + totalPrice);
            } else {
                helper.setText(R.id.total_price_tv, context.getString(R.string.paid_text2) + totalPrice);
            }
        }

        // The "$" in the template is replaced with the product count.
        helper.setText(R.id.total_product_num_tv, context.getString(R.string.total_product_num).replace("$", item.getProductNum() + ""));
        // 积分商品类型：1兑换券，2积分商城，3积分打折专场
        int pointGoodType = item.getPointGoodType();
        // The flag only shows for pointGoodType 3. INVISIBLE keeps its space in the layout, so the
        // row layout does not shift.
        if (pointGoodType == 3) {
            jfCjFlagIv.setVisibility(View.VISIBLE);
        } else {
            jfCjFlagIv.setVisibility(View.INVISIBLE);
        }
        // A tap anywhere on the row that no button handles opens the order detail.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allOrderOperateListener != null) {
                    allOrderOperateListener.onDetail(position);
                }
            }
        });
        TextView stateTv = (TextView) view.findViewById(R.id.state_tv);
        ViewGroup bottomOperateLl = (ViewGroup) view.findViewById(R.id.bottom_operate_ll);
        TextView seeOrderTv = (TextView) view.findViewById(R.id.see_order_tv);
        TextView rightOrangeTv = (TextView) view.findViewById(R.id.right_operate_orange_tv);
        TextView rightRedTv = (TextView) view.findViewById(R.id.right_operate_red_tv);
        // Each status branch below sets the visibility of the state label, the bottom bar and all
        // three buttons. Any status not listed (0 included) leaves these views, their texts and
        // their listeners as they were.
        int status = item.getPayStatus();// 0删除 1未支付 2已支付待发货 3已发货 4已签收未评论 5已完成并评论 6已取消
        // Unpaid: the grey button cancels the order and the red button goes to payment.
        if (status == 1) {
            stateTv.setVisibility(View.VISIBLE);
            bottomOperateLl.setVisibility(View.VISIBLE);
            seeOrderTv.setVisibility(View.VISIBLE);
            rightOrangeTv.setVisibility(View.GONE);
            rightRedTv.setVisibility(View.VISIBLE);
            stateTv.setText(context.getString(R.string.wait_pay));
            stateTv.setTextColor(context.getResources().getColor(R.color.n_medium_black_7e7e8a));
            seeOrderTv.setText(context.getString(R.string.cancel_order));
            rightRedTv.setText(context.getString(R.string.go_pay));
            seeOrderTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            rightRedTv.setTextColor(context.getResources().getColor(R.color.red));
            seeOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onCancelOrder(position);
                    }
                }
            });
            rightRedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onGoPay(position);
                    }
                }
            });

        } else if (status == 2) {
            // Paid and awaiting shipment: the grey button sends a shipping reminder and the orange
            // button contacts customer service.
            stateTv.setVisibility(View.VISIBLE);
            bottomOperateLl.setVisibility(View.VISIBLE);
            seeOrderTv.setVisibility(View.VISIBLE);
            rightOrangeTv.setVisibility(View.VISIBLE);
            rightRedTv.setVisibility(View.GONE);
            stateTv.setText(context.getString(R.string.no_send_goods));
            stateTv.setTextColor(context.getResources().getColor(R.color.red));
            seeOrderTv.setText(context.getString(R.string.remind_send_goods));
            seeOrderTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            rightOrangeTv.setText(context.getString(R.string.contact_server));
            rightOrangeTv.setTextColor(context.getResources().getColor(R.color.orange));
            seeOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onRemindSendGoods(position);
                    }
                }
            });
            rightOrangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onContactServer(position);
                    }
                }
            });

        } else if (status == 3) {
            // Shipped: the grey button shows logistics and the orange button confirms receipt.
            stateTv.setVisibility(View.VISIBLE);
            bottomOperateLl.setVisibility(View.VISIBLE);
            seeOrderTv.setVisibility(View.VISIBLE);
            rightOrangeTv.setVisibility(View.VISIBLE);
            rightRedTv.setVisibility(View.GONE);
            stateTv.setText(context.getString(R.string.already_send_goods));
            stateTv.setTextColor(context.getResources().getColor(R.color.green_light));
            seeOrderTv.setText(context.getString(R.string.see_logistics));
            seeOrderTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            rightOrangeTv.setText(context.getString(R.string.confirm_receive_goods));
            rightOrangeTv.setTextColor(context.getResources().getColor(R.color.orange));
            seeOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            rightOrangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onConfirmReceive(position);
                    }
                }
            });
        } else if (status == 4) {
            // Signed for: points-discount items (type 3) hide the evaluate button and keep only
            // the logistics button.
            stateTv.setVisibility(View.VISIBLE);
            bottomOperateLl.setVisibility(View.VISIBLE);
            if (pointGoodType == 3) {
                seeOrderTv.setVisibility(View.VISIBLE);
                rightOrangeTv.setVisibility(View.GONE);
                rightRedTv.setVisibility(View.GONE);
            } else {
                seeOrderTv.setVisibility(View.VISIBLE);
                rightOrangeTv.setVisibility(View.VISIBLE);
                rightRedTv.setVisibility(View.GONE);
            }
            stateTv.setText(context.getString(R.string.already_signed));
            stateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            seeOrderTv.setText(context.getString(R.string.see_logistics));
            seeOrderTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            // The evaluate text and listener are set even when the button is hidden for type 3.
            rightOrangeTv.setText(context.getString(R.string.go_evaluate));
            rightOrangeTv.setTextColor(context.getResources().getColor(R.color.orange));
            seeOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            rightOrangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onEvaluate(position);
                    }
                }
            });

        } else if (status == 5) {
            // Finished and evaluated: type 3 again keeps only the logistics button, and the others
            // also get a see-evaluation button.
            stateTv.setVisibility(View.VISIBLE);
            bottomOperateLl.setVisibility(View.VISIBLE);
            if (pointGoodType == 3) {
                seeOrderTv.setVisibility(View.VISIBLE);
                rightOrangeTv.setVisibility(View.GONE);
                rightRedTv.setVisibility(View.GONE);
            } else {
                seeOrderTv.setVisibility(View.VISIBLE);
                rightOrangeTv.setVisibility(View.VISIBLE);
                rightRedTv.setVisibility(View.GONE);
            }
            stateTv.setText(context.getString(R.string.already_finish));
            stateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            seeOrderTv.setText(context.getString(R.string.see_logistics));
            seeOrderTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            rightOrangeTv.setText(context.getString(R.string.see_evaluate));
            rightOrangeTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            // This is the only branch that changes the orange button's background, and no other
            // branch sets it back.
            rightOrangeTv.setBackgroundResource(R.drawable.frame_light_gray_white_solide);
            seeOrderTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onSeeLogistics(position);
                    }
                }
            });
            rightOrangeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onSeeEvaluate(position);
                    }
                }
            });
        } else if (status == 6) {
            // Cancelled: type 3 hides the whole bottom bar, and other items show only the red
            // button.
            stateTv.setVisibility(View.VISIBLE);
            if (pointGoodType == 3) {
                bottomOperateLl.setVisibility(View.GONE);
                seeOrderTv.setVisibility(View.GONE);
                rightOrangeTv.setVisibility(View.GONE);
                rightRedTv.setVisibility(View.GONE);
            } else {
                bottomOperateLl.setVisibility(View.VISIBLE);
                seeOrderTv.setVisibility(View.GONE);
                rightOrangeTv.setVisibility(View.GONE);
                rightRedTv.setVisibility(View.VISIBLE);
            }
            // The label here is a fixed literal, not a string resource, unlike the other statuses.
            stateTv.setText("已取消");
            stateTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
            // The label differs for points items, but both labels call onRebuy.
            if (isPoints == 1) { // 积分商品
                rightRedTv.setText(context.getString(R.string.exchange_again));
            } else {
                rightRedTv.setText(context.getString(R.string.rebuy));
            }
            rightRedTv.setTextColor(context.getResources().getColor(R.color.red));
            rightRedTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allOrderOperateListener != null) {
                        allOrderOperateListener.onRebuy(position);
                    }
                }
            });
        }
    }

    /**
     * Receives every row and button action. It is read when a click happens, not when the row is
     * bound, so setting it later still takes effect for rows already shown.
     */
    private ISMAllOrderOperateListener allOrderOperateListener;

    public void setAllOrderOperateListener(ISMAllOrderOperateListener allOrderOperateListener) {
        this.allOrderOperateListener = allOrderOperateListener;
    }

}
