/*
 * Lists wait-pay sale-card entries as a picture, a seller name and a price, with a divider line
 * under every row except the last. convert runs per bound row. The price arrives in hundredths and
 * is scaled to a two-decimal yuan string.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PCSaleCardWaitPayData;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class NTradeMultiEvaluateRvAdapter extends BaseQuickAdapter<PCSaleCardWaitPayData, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NTradeMultiEvaluateRvAdapter(int layoutResId, @Nullable List<PCSaleCardWaitPayData> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, PCSaleCardWaitPayData item) {
        Context context = this.getContext();

        // Compared with the current data size below to find the last row.
        int pos = helper.getAdapterPosition();
        View rootView = helper.itemView;

        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView price_tv = rootView.findViewById(R.id.price_tv);
        TextView desc_tv = rootView.findViewById(R.id.desc_tv);
        desc_tv.setText(item.getSellName());

        /**
         * 图片
         */
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getImage(), pic_iv);
        }

        /**
         * 价格
         */
        price_tv.setText("¥" + StringUtils.formatPriceTo2Decimal(item.getPrice() / 100.0));

        /**
         * 分割线控制
         */
        if (pos == (getData().size() - 1)) {
            helper.setVisible(R.id.divier_view, false);
        } else {
            helper.setVisible(R.id.divier_view, true);
        }

    }

}
