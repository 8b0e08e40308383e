/*
 * Renders a mall group-buy message in a chat as a card, and opens the group-buy detail screen when
 * the card is tapped. The card shows the goods image, the shop avatar and name, a title prefixed
 * with a badge chosen by group type, and a price. The RongCloud message list calls
 * isMessageViewType to pick this provider, onCreateMessageContentViewHolder to build the cached
 * holder, and then bindMessageContentViewHolder for each item. getSummarySpannable gives the fixed
 * text shown in the conversation list. Prices are divided by 100.0 and shown either as one
 * formatted value or as a raw min-max range.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.message.CustomShopMallPTMsg;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * 商城拼团消息显示载体
 */
public class CustomShopMallPTProvider extends BaseMessageItemProvider<CustomShopMallPTMsg> {

    /**
     * Looks up the card's views once per inflated item, so that binding a recycled row does not
     * repeat findViewById.
     */
    class MyViewHolder extends ViewHolder {
        ImageView pic_iv;
        ImageView avatar_civ;
        TextView shop_name_tv;
        TextView title_tv;
        TextView price_tv;
        TextView sell_count_tv;
        TextView rmb_flag_tv;
        TextView jf_text_tv;

        public MyViewHolder(Context context, View itemView) {
            super(context, itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            avatar_civ = itemView.findViewById(R.id.avatar_civ);
            shop_name_tv = itemView.findViewById(R.id.shop_name_tv);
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
        // Inflated with attachToRoot false: the parent supplies the layout params, while the list
        // adapter decides when the view is attached.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_shopping_pt_msg_layout, viewGroup, false);

        return new MyViewHolder(context, inflate);
    }


    /**
     * @param parentHolder: 消息载体（消息被嵌入在的那个视图）的ViewHolder
     */
    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CustomShopMallPTMsg shoppingPTMsg, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

        MessageContent content = uiMessage.getContent();


        // Binding happens only when both the typed argument and the UiMessage content are
        // CustomShopMallPTMsg. Otherwise the holder keeps what it showed before.
        if (shoppingPTMsg != null && content instanceof CustomShopMallPTMsg) {
            // The context comes from the container holder, and the two Glide loads below are
            // skipped when it is null.
            final Context context = parentHolder.getContext();
            // onCreateMessageContentViewHolder always returns MyViewHolder, so this check only
            // guards the cast.
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;

                if (context != null) {
                    Glide.with(context).load(shoppingPTMsg.getGoodsImages()).placeholder(R.mipmap.default_pic_tcup).into(myViewHolder.pic_iv);
                    Glide.with(context).load(shoppingPTMsg.getAccountPic()).placeholder(R.mipmap.avatar).into(myViewHolder.avatar_civ);
                }

                myViewHolder.shop_name_tv.setText(shoppingPTMsg.getAccountName());
                // The title is set plainly first and is replaced further down, once the badge for
                // groupType is known.
                myViewHolder.title_tv.setText(shoppingPTMsg.getTitle());
                //拼团类型
                int groupType = shoppingPTMsg.getGroupType();

                //需要补充一个拼团类型标签
                //group_type:拼团类型 0.拼曝 1.拼核 2.组队 3.拼对 4.燃气抽 5.口子抽 6.团队抽签
                Drawable drawable = null;

                // Types 0 to 5 each pick one badge. For any groupType outside 0 to 6 the drawable
                // stays null and the title is shown without a badge.
                if (groupType == 0) {
                    //拼曝:单价(固定价格)
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pinbao);
                    // Dividing by 100.0 gives a decimal, e.g. a unit price of 1999 becomes 19.99
                    // before it is passed to formatPriceTo2Decimal.
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                } else if (groupType == 1) {
                    //拼核:单价（固定价格）
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pinhe);
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                } else if (groupType == 2) {
                    //组队：
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_zudui);

                    //有最小值和最大值范围
                    double minPrice = shoppingPTMsg.getMinPrice() / 100.0;
                    double maxPrice = shoppingPTMsg.getMaxPrice() / 100.0;
                    // The range does not go through formatPriceTo2Decimal; the doubles are joined
                    // by Java's default conversion, e.g. min 1000 and max 2550 show as
                    // "10.0-25.5".
                    myViewHolder.price_tv.setText(minPrice + "-" + maxPrice);
                } else if (groupType == 3) {
                    //拼对:单价（固定）
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_pindui);
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                } else if (groupType == 4) {
                    //燃气抽:
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_radom_qy);
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                } else if (groupType == 5) {
                    //口子抽：
                    drawable = context.getResources().getDrawable(R.mipmap.pingou_text_radom_kz);
                    myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                }

                //团队抽签 6
                if (groupType == 6) {
                    // A value of 1 picks the remaining-team badge with a single unit price. Any
                    // other value shows the team badge with a min-max range, formatted as in type
                    // 2.
                    if (shoppingPTMsg.getIsResidueRandom() == 1) {
                        //剩余组队
                        drawable = context.getResources().getDrawable(R.mipmap.pt_remain_team_random);
                        myViewHolder.price_tv.setText(StringUtils.formatPriceTo2Decimal(shoppingPTMsg.getUnitPrice() / 100.0));
                    } else {
                        drawable = context.getResources().getDrawable(R.mipmap.pt_team_random);
                        //有最小值和最大值范围
                        double minPrice = shoppingPTMsg.getMinPrice() / 100.0;
                        double maxPrice = shoppingPTMsg.getMaxPrice() / 100.0;
                        myViewHolder.price_tv.setText(minPrice + "-" + maxPrice);
                    }
                }

                String title = shoppingPTMsg.getTitle();

                //在商品标题前添加：
                if (drawable != null) {
                    // The two leading spaces give the image span a character to replace. Only
                    // index 0 is covered, so index 1 stays as a gap between the badge and the
                    // title.
                    SpannableString ss = new SpannableString("  " + title);//前面空2格
                    //设置边界
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // A Drawable's bounds are empty until set, so the intrinsic size is applied
                    // before the span draws it.
                    VerticalImageSpan2 imageSpan = new VerticalImageSpan2(drawable);
                    //设置图片
                    ss.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    myViewHolder.title_tv.setText(ss);
                } else {
                    myViewHolder.title_tv.setText(shoppingPTMsg.getTitle());
                }
            }

        }
    }

    /**
     * Opens the group-buy detail screen with the message id as an int extra "id".
     * FLAG_ACTIVITY_CLEAR_TOP clears anything above an existing instance of that screen in the
     * task.
     */
    @Override
    protected boolean onItemClick(ViewHolder holder, CustomShopMallPTMsg customShoppingPTMsg, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        if (customShoppingPTMsg != null) {
            Context context = holder.getContext();
            if (context != null) {
                int itemId = customShoppingPTMsg.getId();

                Intent intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
                intent.putExtra("id", itemId);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }
        // Returns true even when the context is null and nothing is started, so the click always
        // counts as handled.
        return true;
    }

    /**
     * 会话列表中消息回显
     */
    @Override
    public Spannable getSummarySpannable(Context context, CustomShopMallPTMsg customShoppingMessage) {
        // The conversation-list summary is the same fixed tag for every group-buy message,
        // whatever its contents.
        SpannableString spannableString = new SpannableString("[商城拼团]");
        return spannableString;
    }

    /**
     * 绑定消息类型
     */
    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // The message list uses this check to route CustomShopMallPTMsg content to this provider.
        return messageContent instanceof CustomShopMallPTMsg;
    }
}
