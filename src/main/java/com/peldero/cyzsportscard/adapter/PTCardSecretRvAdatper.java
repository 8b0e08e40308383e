/*
 * Lists card entries with an image loaded through the shared GlideLoadUtils instance, the card
 * number and the series name. A divider separates rows and is hidden under the last one.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PTCardSecretRvAdatper extends BaseQuickAdapter<NPTCardSecreteInfo.CardMsgBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PTCardSecretRvAdatper(Context context, int layoutResId, @Nullable List<NPTCardSecreteInfo.CardMsgBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NPTCardSecreteInfo.CardMsgBean cardMsgBean) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        // The Context passed to the constructor is used for loading rather than the adapter's
        // getContext().
        glideLoadUtils.glideLoad(context, cardMsgBean.getImageUrl(), picIv);
        helper.setText(R.id.card_secret_tv, cardMsgBean.getCardNo());
        helper.setText(R.id.series_tv, cardMsgBean.getSeriesName());
        // The last row hides its divider. With 3 items, position 2 hides it and positions 0 and 1
        // show it. Both branches set visibility because row views are reused for other positions.
        if (position == getData().size() - 1) {
            helper.setVisible(R.id.divider_view, false);
        }else {
            helper.setVisible(R.id.divider_view, true);
        }
    }
}
