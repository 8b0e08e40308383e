/*
 * Serves TCShareLinkToGroupMessage in the chat list: isMessageViewType picks these messages,
 * onCreateMessageContentViewHolder inflates the bubble, bindMessageContentViewHolder fills it,
 * onItemClick routes a tap by shareType, and getSummarySpannable gives the conversation list
 * preview. MyViewHolder keeps the three views found once at inflation, so binding does no lookups.
 * The message itself is the only state; nothing is kept between calls.
 */
package com.peldero.cyzsportscard.rongcloud.RongYunProvider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.TradeShareTypeEnums;
import com.peldero.cyzsportscard.message.TCShareLinkToGroupMessage;
import com.peldero.cyzsportscard.view.activity.NTransCardDetailActivity2;
import com.peldero.cyzsportscard.view.activity.SMPinTuanCommonDetailActivity2;
import com.peldero.cyzsportscard.view.activity.WebviewShowDetailAct;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Chat bubble for a link shared to a group: title, text and picture. A tap opens what it points
 * at: the trade card detail, the mall group-buy detail, or (one-key sale) the shared page.
 */
public class TCShareLinkToGroupItemProvider extends BaseMessageItemProvider<TCShareLinkToGroupMessage> {

    public TCShareLinkToGroupItemProvider() {
        // mConfig belongs to BaseMessageItemProvider; setting showReadState in the constructor has
        // it in place before any bubble is drawn.
        mConfig.showReadState = true;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        // attachToRoot is false because the list attaches the view itself; passing parent still
        // lets the layout's own size params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tc_share_link_layout, parent, false);
        return new MyViewHolder(context, view);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder viewHolder1, TCShareLinkToGroupMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // A null message leaves the recycled view showing what it last held.
        if (message == null) {
            return;
        }
        // The cast holds because onCreateMessageContentViewHolder always builds a MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        myViewHolder.title_tv.setText(message.getTitle());
        myViewHolder.content_tv.setText(message.getContent());
        Context context = viewHolder.getContext();
        if (TextUtils.isEmpty(message.getImagePic())) {
            // A one-key sale share has no picture: the app's default one stands in.
            myViewHolder.pic_iv.setImageResource(R.mipmap.default_pic_tcup);
        } else if (context != null) {
            // Glide ties the load to the context's lifecycle and shows the default picture until
            // it arrives; without a context the view keeps its previous picture.
            Glide.with(context).load(message.getImagePic()).placeholder(R.mipmap.default_pic_tcup).into(myViewHolder.pic_iv);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder viewHolder, TCShareLinkToGroupMessage message, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        Context context = viewHolder.getContext();
        // false tells the list the tap was not handled when there is nothing to open.
        if (message == null || context == null) {
            return false;
        }
        Intent intent;
        int shareType = message.getShareType();
        // The extra keys id, title, desc and web_url must match what each target screen reads;
        // every share type other than COMMON and SM_PT, one-key sale included, falls to the web
        // branch.
        if (shareType == TradeShareTypeEnums.COMMON.getTypeValue()) {
            intent = new Intent(context, NTransCardDetailActivity2.class);
            intent.putExtra("id", message.getId());
        } else if (shareType == TradeShareTypeEnums.SM_PT.getTypeValue()) {
            intent = new Intent(context, SMPinTuanCommonDetailActivity2.class);
            intent.putExtra("id", message.getId());
        } else {
            intent = new Intent(context, WebviewShowDetailAct.class);
            intent.putExtra("title", message.getTitle());
            intent.putExtra("desc", message.getContent());
            intent.putExtra("web_url", message.getLink());
        }
        // If the target screen is already in the task, the screens above it close and it comes to
        // the front instead of being stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // true marks the tap as handled.
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // instanceof is false for null, so a null content never matches this provider.
        return messageContent instanceof TCShareLinkToGroupMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, TCShareLinkToGroupMessage message) {
        // The conversation list preview is a fixed label followed by the shared title.
        String title = message != null && message.getTitle() != null ? message.getTitle() : "";
        // Null message or title gives just the label; a title such as Rookie Card gives [分享]Rookie
        // Card.
        return new SpannableString("[分享]" + title);
    }

    private class MyViewHolder extends ViewHolder {
        TextView title_tv;
        TextView content_tv;
        ImageView pic_iv;

        public MyViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Looked up once per holder, so binding a recycled holder reuses these references.
            title_tv = (TextView) itemView.findViewById(R.id.title_tv);
            content_tv = (TextView) itemView.findViewById(R.id.content_tv);
            pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);
        }
    }
}
