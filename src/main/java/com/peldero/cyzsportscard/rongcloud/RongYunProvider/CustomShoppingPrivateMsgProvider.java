/*
 * Renders a mall goods message in a chat as a card with image, name, sales count, price and points
 * labels, and opens the product detail screen when tapped. The RongCloud message list selects this
 * provider through isMessageViewType, creates the holder in onCreateMessageContentViewHolder and
 * fills it in bindMessageContentViewHolder. In that step isPoints, pointGoodType and changeType
 * decide which icon, currency flag and points label appear, and whether the price reads as a
 * single value or as cash plus points. getSummarySpannable gives the fixed conversation-list
 * summary.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.message.CustomShoppingMessage;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.view.activity.ProductDetailActivity;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CustomShoppingPrivateMsgProvider extends BaseMessageItemProvider<CustomShoppingMessage> {

    /**
     * Caches the card's views once per inflated item. jf_type_flag_iv holds the icon that marks
     * the points type.
     */
    private class MyViewHolder extends ViewHolder {
        ImageView pic_iv;
        TextView title_tv;
        ImageView jf_type_flag_iv;
        TextView price_tv;
        TextView sell_count_tv;
        TextView rmb_flag_tv;
        TextView jf_text_tv;

        public MyViewHolder(Context context, View itemView) {
            super(context, itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            jf_type_flag_iv = itemView.findViewById(R.id.jf_type_flag_iv);
            title_tv = itemView.findViewById(R.id.title_tv);
            price_tv = itemView.findViewById(R.id.price_tv);
            sell_count_tv = itemView.findViewById(R.id.sell_count_tv);
            rmb_flag_tv = itemView.findViewById(R.id.rmb_flag_tv);
            jf_text_tv = itemView.findViewById(R.id.jf_text_tv);
        }
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Inflated with attachToRoot false, leaving attachment to the list adapter.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_shoppping_private_msg_layout, viewGroup, false);
        return new MyViewHolder(context, inflate);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, CustomShoppingMessage customShoppingMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        MessageContent content = uiMessage.getContent();
        if (customShoppingMessage != null && content instanceof CustomShoppingMessage) {
            // The cast relies on onCreateMessageContentViewHolder, which always returns
            // MyViewHolder.
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            Context context = viewHolder.getContext();
            if (context != null) {
                //加载图片
                Glide.with(context).load(customShoppingMessage.getImage()).placeholder(R.mipmap.default_pic_tcup).into(myViewHolder.pic_iv);
            }
            myViewHolder.title_tv.setText(customShoppingMessage.getName());
            // The count is joined directly to the label, e.g. saleNums 35 shows as 销量35.
            myViewHolder.sell_count_tv.setText("销量" + customShoppingMessage.getSaleNums());
            myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(customShoppingMessage.getPrice() / 100));

            //对卡积分的商城商品做处理
            //KlIntegral(2):卡积分商品;Customary(1):积分商品
            int isPoints = customShoppingMessage.getIsPoints();
            // isPoints equal to 1 marks a points product, and any other value is treated as a
            // normal product. Both branches set the visibility of jf_type_flag_iv, rmb_flag_tv and
            // jf_text_tv, so a recycled row never keeps the previous row's state.
            if (isPoints == 1) {
                //积分商品标识显示
                int pointGoodType = customShoppingMessage.getPointGoodType();
                int changeType = customShoppingMessage.getChangeType();

                // pointGoodType 2 selects the card-points icons and any other value the
                // regular-points icons. In each case, changeType 2 picks the points-plus-cash
                // icon.
                if (pointGoodType == 2) {
                    //卡积分
                    myViewHolder.jf_type_flag_iv.setVisibility(View.VISIBLE);

                    if (changeType == 2) {
                        myViewHolder.jf_type_flag_iv.setBackgroundResource(R.mipmap.v3_pt_points_money_icon);
                    } else {
                        myViewHolder.jf_type_flag_iv.setBackgroundResource(R.mipmap.v3_pt_points_exchange);
                    }

                } else {
                    //普通积分
                    myViewHolder.jf_type_flag_iv.setVisibility(View.VISIBLE);

                    if (changeType == 2) {
                        myViewHolder.jf_type_flag_iv.setBackgroundResource(R.mipmap.v3_zg_points_money_icon);
                    } else {
                        myViewHolder.jf_type_flag_iv.setBackgroundResource(R.mipmap.v3_zg_points_exchange);
                    }
                }

                // changeType 2 shows both the currency flag and the points label. Other values
                // hide the currency flag with GONE, so it takes no space.
                if (changeType == 2) {
                    //积分+现金
                    myViewHolder.rmb_flag_tv.setVisibility(View.VISIBLE);
                    myViewHolder.jf_text_tv.setVisibility(View.VISIBLE);
                    myViewHolder.jf_text_tv.setText(context.getString(R.string.jifen));
                    // The cash part comes first and the price second, each cast to double and
                    // divided by 100, e.g. cashPrice 500 and price 1200 become 5.0 and 12.0 before
                    // formatting, joined with "+".
                    String priceStr = StringUtils.formatPriceTo2Decimal((double) customShoppingMessage.getCashPrice() / 100) + "+" + StringUtils.formatPriceTo2Decimal((double) customShoppingMessage.getPrice() / 100);
                    myViewHolder.price_tv.setText(priceStr);

                } else {
                    //积分兑换 只展示积分
                    myViewHolder.rmb_flag_tv.setVisibility(View.GONE);
                    myViewHolder.jf_text_tv.setVisibility(View.VISIBLE);
                    myViewHolder.jf_text_tv.setText(context.getString(R.string.jifen));
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal((double) customShoppingMessage.getPrice() / 100));
                }
            } else {
                //非积分商品
                myViewHolder.jf_type_flag_iv.setVisibility(View.INVISIBLE);//使用占满原来的图片上面的位置

                // The points label is emptied and made INVISIBLE rather than GONE, so it keeps its
                // place in the layout.
                myViewHolder.rmb_flag_tv.setVisibility(View.VISIBLE);
                myViewHolder.jf_text_tv.setVisibility(View.INVISIBLE);
                myViewHolder.jf_text_tv.setText("");
                myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal((double) customShoppingMessage.getPrice() / 100));
            }


        }
    }

    /**
     * 商品点击处理
     */
    @Override
    protected boolean onItemClick(ViewHolder viewHolder, CustomShoppingMessage customShoppingMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Opens the product detail screen. FLAG_ACTIVITY_CLEAR_TOP clears anything above an
        // existing instance of that screen in the task.
        if (customShoppingMessage != null) {
            Context context = viewHolder.getContext();
            if (context != null) {
                int itemId = customShoppingMessage.getId();

                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The id is sent as a String extra, e.g. 42 becomes "42", unlike the group-buy
                // provider, which sends an int.
                intent.putExtra("id", String.valueOf(itemId));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
        // Returns true even when nothing is started, so the click always counts as handled.
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // The message list uses this check to route CustomShoppingMessage content to this
        // provider.
        return messageContent instanceof CustomShoppingMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CustomShoppingMessage customShoppingMessage) {
        // The conversation-list summary is the same fixed tag for every goods message, whatever
        // its contents.
        SpannableString spannableString = new SpannableString("[商城]");
        return spannableString;
    }
}
