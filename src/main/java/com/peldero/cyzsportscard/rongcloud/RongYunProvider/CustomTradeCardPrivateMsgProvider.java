/*
 * Renders a custom trade-card chat message as a card and opens that card's detail screen when it
 * is tapped. onCreateMessageContentViewHolder inflates the card layout and wraps it in
 * MyViewHolder, which looks up the child views once. bindMessageContentViewHolder casts the holder
 * back and fills it from the CustomTradeCardMessage fields. The status flag and count line are
 * chosen from tradingChoose, tradingType, tradingStatus and isBargain. Price and freight are
 * stored in hundredths and divided by 100 before display. isMessageViewType limits this provider
 * to CustomTradeCardMessage content, and getSummarySpannable supplies the fixed summary text.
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
import com.peldero.cyzsportscard.message.CustomTradeCardMessage;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CustomTradeCardPrivateMsgProvider extends BaseMessageItemProvider<CustomTradeCardMessage> {

    public CustomTradeCardPrivateMsgProvider(){
        // Asks the base provider to show read state on every row this provider renders.
        mConfig.showReadState = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        // Inflated with attachToRoot false so the adapter attaches the view itself. The returned
        // MyViewHolder is the type the bind step casts to.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_trade_card_msg_layout, parent, false);
        return new MyViewHolder(context, view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, CustomTradeCardMessage customTradeCardMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        io.rong.imlib.model.MessageContent messageContent = uiMessage.getContent();
        if (customTradeCardMessage != null) {
            // The cast holds because onCreateMessageContentViewHolder always returns a
            // MyViewHolder.
            MyViewHolder myViewHolder= (MyViewHolder) viewHolder;
            Context context = viewHolder.getContext();
            if (context != null) {
                // The placeholder shows until Glide has loaded the card picture from the URL.
                Glide.with(context).load(customTradeCardMessage.getShowImageUrl()).placeholder(R.mipmap.default_pic_tcup).into(myViewHolder.pic_iv);
            }


            int isBargain = customTradeCardMessage.getIsBargain();
            int tradingType = customTradeCardMessage.getTradingType();
            int tradingStatus = customTradeCardMessage.getTradingStatus();
            int tradingChoose = customTradeCardMessage.getTradingChoose();
            // tradingChoose picks the layout. With 1, the count and freight lines are shown and
            // the flag depends on tradingType. With 2, the card-wanted flag is shown and both
            // lines are hidden. Any other value changes none of these views.
            if (1 == tradingChoose) {//出售
                myViewHolder.auction_or_bargain_count_tv.setVisibility(View.VISIBLE);
                myViewHolder.freight_tv.setVisibility(View.VISIBLE);

                if (1 == tradingType) {//拍卖
                    // Any tradingStatus above 1 counts as finished. A status of 2 gets the
                    // chengjiao flag; 0 or 1 gets the jingpai flag.
                    if (tradingStatus > 1) {//拍卖完成
                        myViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                        myViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.chengjiao_ht);
                    } else {//正在拍卖中
                        myViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                        myViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.jingpai_ht);
                    }
                    myViewHolder.auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                    // The count text is the sell count followed by the jingjia_count string, so a
                    // count of 3 shows "3" and then that suffix.
                    myViewHolder.auction_or_bargain_count_tv.setText(customTradeCardMessage.getSellCount() + context.getString(R.string.jingjia_count));
                } else if (2 == tradingType) {//一价
                    if (tradingStatus > 1) {//已交易
                        // INVISIBLE, unlike GONE, keeps the count line's space reserved in the
                        // layout while hiding it.
                        myViewHolder.auction_or_bargain_count_tv.setVisibility(View.INVISIBLE);
                        myViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                        myViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.chengjiao_ht);
                    } else {
                        if (1 == isBargain) {//可议价
                            myViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                            myViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.keyijia_ht);
                            myViewHolder.auction_or_bargain_count_tv.setTextColor(context.getResources().getColor(R.color.trans_light_red));
                            myViewHolder.auction_or_bargain_count_tv.setText(customTradeCardMessage.getSellCount() + context.getString(R.string.yijia_count));
                        } else {//不可以议价
                            // Without bargaining the flag is removed from the layout entirely. The
                            // count line shows the can_not_yijia text in place of a number.
                            myViewHolder.pic_flag_iv.setVisibility(View.GONE);
                            myViewHolder.auction_or_bargain_count_tv.setText(context.getString(R.string.can_not_yijia));
                        }
                    }
                }
            } else if (2 == tradingChoose) {//求卡
                myViewHolder.pic_flag_iv.setVisibility(View.VISIBLE);
                myViewHolder.pic_flag_iv.setBackgroundResource(R.mipmap.qiuka_ht);
                myViewHolder.auction_or_bargain_count_tv.setVisibility(View.INVISIBLE);
                myViewHolder.freight_tv.setVisibility(View.INVISIBLE);
            }

            // Only pledgeStatus 1 shows the guarantee flag. Any other value hides it but keeps its
            // space.
            if (customTradeCardMessage.getPledgeStatus() == 1) {//担保
                myViewHolder.guarantee_flag_iv.setVisibility(View.VISIBLE);
            } else {//不担保
                myViewHolder.guarantee_flag_iv.setVisibility(View.INVISIBLE);
            }


            if (context != null) {
                // Avatar and nickname come from the message itself, using the same placeholder as
                // the card picture.
                Glide.with(context).load(customTradeCardMessage.getUserPic()).placeholder(R.mipmap.default_pic_tcup).into(myViewHolder.avatar_civ);
            }
            myViewHolder.nick_name_tv.setText(customTradeCardMessage.getUserName());


            myViewHolder.title_tv.setText(customTradeCardMessage.getName());


            // The price is kept in hundredths, so 12345 becomes 123.45 before StringUtils formats
            // it. The dollar price is not scaled, so 12.5 prints as "12.5".
            double mPrice = customTradeCardMessage.getPrice() / 100.0;
            double mDollarPrice = customTradeCardMessage.getDollarPrice();
            myViewHolder.price_rmb_tv.setText(StringUtils.formatPriceTo2Decimal(mPrice));
            myViewHolder.price_usd_tv.setText("" + mDollarPrice);


            double freight = customTradeCardMessage.getFreight();
            int freightStatus = customTradeCardMessage.getFreightStatus();//0-包邮，1-不包邮
            // A freight of exactly 0 shows a text chosen by freightStatus: 1 gives daofu and
            // anything else gives free_freight. Any other amount is scaled like the price, so 1500
            // shows the freight_with_flag text followed by 15.0 as formatted by StringUtils.
            if (0 == freight) {
                if (1 == freightStatus) {
                    myViewHolder.freight_tv.setText(context.getString(R.string.daofu));
                } else {
                    myViewHolder.freight_tv.setText(context.getString(R.string.free_freight));
                }
            } else {
                myViewHolder.freight_tv.setText(context.getString(R.string.freight_with_flag) + StringUtils.formatPriceTo2Decimal(customTradeCardMessage.getFreight() / 100.0));
            }

        }

    }


    @Override
    protected boolean onItemClick(ViewHolder viewHolder, CustomTradeCardMessage customTradeCardMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        if (customTradeCardMessage != null) {
            Context context = viewHolder.getContext();
            if (context != null) {
                int id = customTradeCardMessage.getId();
                // Only the message's int id travels to the detail screen, under the extra key
                // "id".
                Intent intent = new Intent(context, NTransCardDetailActivity2.class);
                intent.putExtra("id", id);
                // If the detail activity is already in the task, CLEAR_TOP clears the activities
                // above it instead of stacking a further copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // The kit asks this to choose a provider for each message; this provider claims only
        // CustomTradeCardMessage content.
        boolean isMessage = messageContent instanceof CustomTradeCardMessage;
        System.out.println("isMessageViewType--> " + isMessage);
        return isMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CustomTradeCardMessage customTradeCardMessage) {
        // Every trade message gets the same fixed summary text, whatever it contains.
        String message = "[交易]";
        return new SpannableString(message);
    }

    /**
     * Caches the card's child views, found once per inflated row, so each bind avoids searching
     * the layout again.
     */
    private class MyViewHolder extends ViewHolder {
        ImageView pic_flag_iv;
        ImageView pic_iv;
        ImageView guarantee_flag_iv;
        ImageView avatar_civ;
        TextView nick_name_tv;
        TextView title_tv;
        TextView price_rmb_tv;
        TextView auction_or_bargain_count_tv;
        TextView price_usd_tv;
        TextView freight_tv;

        public MyViewHolder(Context context, View itemView) {
            super(context, itemView);
            pic_flag_iv = (ImageView) itemView.findViewById(R.id.pic_flag_iv);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
            guarantee_flag_iv = (ImageView) itemView.findViewById(R.id.guarantee_flag_iv);
            avatar_civ = (ImageView) itemView.findViewById(R.id.avatar_civ);
            nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            price_rmb_tv = (TextView) itemView.findViewById(R.id.price_rmb_tv);
            auction_or_bargain_count_tv = (TextView) itemView.findViewById(R.id.auction_or_bargain_count_tv);
            price_usd_tv = (TextView) itemView.findViewById(R.id.price_usd_tv);
            freight_tv = (TextView) itemView.findViewById(R.id.freight_tv);
        }
    }
}
