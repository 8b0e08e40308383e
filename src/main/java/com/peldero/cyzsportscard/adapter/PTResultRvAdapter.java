/*
 * Renders result report cards with a title, buyer name and picture. The list is split into two
 * sections: the current user's reports come before midSpitPosition, and others' reports start at
 * it, with a section label on the first card of each section. Anonymous buyers are masked unless
 * the buyer is the current user. Both setters must run before binding, because neither refreshes
 * the list.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTResultInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PTResultRvAdapter extends BaseQuickAdapter<PTResultInfo, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    private final String TAB = "PTResultRvAdapter";
    /**
     * With the default of -1, no position is below it or equal to it, so every card takes the last
     * branch: no label and black names.
     */
    private int midSpitPosition = -1; //除起myReport中间 他人report位置 (有头布局需要减1)
    private int currUserId;

    public PTResultRvAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PTResultInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, PTResultInfo cardInfo) {
        View itemView = helper.itemView;
        ImageView flag_iv = itemView.findViewById(R.id.flag_iv);
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        TextView name_tv = itemView.findViewById(R.id.name_tv);
        TextView lable_tv = itemView.findViewById(R.id.lable_tv);
        LinearLayout product_name_ll = itemView.findViewById(R.id.product_name_ll);

        helper.setText(R.id.title_tv, cardInfo.getCardName());
        helper.setText(R.id.name_tv, cardInfo.getUserName());

        // Anonymity is ignored for the viewer's own purchases, so the current user still sees
        // their own name.
        if (cardInfo.getIsAnonymous() == 1 && cardInfo.getPurchaseUserId() != currUserId) {
            //匿名
            helper.setText(R.id.name_tv, context.getString(R.string.v3_anonymous_buyer));
        } else {
            //非匿名
            helper.setText(R.id.name_tv, cardInfo.getUserName());
        }
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, cardInfo.getPicUrl(), pic_iv, R.mipmap.default_pic_tcup);
        }

        //lable 标识 id 在midSpitPosition上面            则为 "我的赛事" 并且 文字为橙色
        //id 等于midSpitPosition的item 文字 为他人赛事       为黑色
        //id 在midSpitPosition下面                     则为 "空" 并且 文字为黑色
        int itemPosition = helper.getAdapterPosition();
        // A header shifts data items down by one, so subtracting 1 when any header exists makes
        // the first card position 0.
        if (getHeaderLayoutCount() > 0) {
            //有headview id需要-1
            itemPosition -= 1;
        }
        // Example with midSpitPosition 3: cards 0 to 2 are the user's, with orange names and a "my
        // report" label on card 0 only. Card 3 carries the "others" label, and cards 4 and later
        // have no label.
        if (itemPosition < midSpitPosition) {
            if (itemPosition == 0) {
                product_name_ll.setVisibility(View.VISIBLE);
                lable_tv.setText(context.getString(R.string.n_my_report_lable));
            } else {
                product_name_ll.setVisibility(View.GONE);
                lable_tv.setText("");
            }
            name_tv.setTextColor(context.getResources().getColor(R.color.n_orange_f5ad70));
        } else if (itemPosition == midSpitPosition) {
            product_name_ll.setVisibility(View.VISIBLE);
            lable_tv.setText(context.getString(R.string.n_others_report));
            name_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        } else {
            product_name_ll.setVisibility(View.GONE);
            lable_tv.setText("");
            name_tv.setTextColor(context.getResources().getColor(R.color.n_deep_black));
        }
    }

    /**
     * This does not refresh the list; already bound cards keep their old labels until they are
     * bound again.
     */
    public void setMidSpitPosition(int midSpitPosition) {
        this.midSpitPosition = midSpitPosition;
    }

    /**
     * Compared with each card's purchaser id to decide whether anonymity applies.
     */
    public void setCurrUserId(int currUserId) {
        this.currUserId = currUserId;
    }
}
