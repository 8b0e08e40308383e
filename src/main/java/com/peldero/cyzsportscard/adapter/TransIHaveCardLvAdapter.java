/*
 * Binds list rows for card entries, each showing a picture, avatar, title, nickname and a price.
 * The price is shown after the ¥ sign, taken from the stored value divided by 100. Two buttons per
 * row, one to see the apply-card info and one to contact the user, report the row's position to
 * the listener set through setTransIHaveCardListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITransIHaveCardListener;
import com.peldero.cyzsportscard.module.model.TransIHaveCardInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class TransIHaveCardLvAdapter extends EnhancedQuickAdapter<TransIHaveCardInfo> {
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();
    private ITransIHaveCardListener transIHaveCardListener;
    public TransIHaveCardLvAdapter(Context context, int layoutResId, List<TransIHaveCardInfo> array) {
        super(context, layoutResId, array);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, TransIHaveCardInfo item, boolean isSelected) {
        // Views are looked up on each bind from the row's root view.
        View view = helper.getView();

        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        TextView desc_tv = (TextView) view.findViewById(R.id.desc_tv);
        ImageView avatar_civ = (ImageView) view.findViewById(R.id.avatar_civ);
        TextView nick_name_tv = (TextView) view.findViewById(R.id.nick_name_tv);
        TextView price_tv = (TextView) view.findViewById(R.id.price_tv);
        TextView see_apply_card_tv = (TextView) view.findViewById(R.id.see_apply_card_tv);
        TextView contact_apply_card_user_tv = (TextView) view.findViewById(R.id.contact_apply_card_user_tv);

        glideLoadUtils.glideLoad(context, item.getPicUrl(), pic_iv);
        glideLoadUtils.glideLoad(context, item.getAvatarUrl(), avatar_civ);
        desc_tv.setText(item.getTitle());
        nick_name_tv.setText(item.getNickName());
        price_tv.setText("\u00a5" + StringUtils.formatPriceTo2Decimal(item.getPrice() / 100.0));
        see_apply_card_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transIHaveCardListener != null){
                    // The position is read from the helper when the click happens, not when the
                    // row was bound.
                    transIHaveCardListener.onSeeApplyCardInfo(helper.getPosition());
                }
            }
        });

        contact_apply_card_user_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (transIHaveCardListener != null){
                    transIHaveCardListener.onContactApplyCardUser(helper.getPosition());
                }
            }
        });
    }

    /**
     * With no listener set, both buttons ignore clicks.
     */
    public void setTransIHaveCardListener(ITransIHaveCardListener transIHaveCardListener) {
        this.transIHaveCardListener = transIHaveCardListener;
    }
}
