/*
 * Shows a horizontal-style strip of hot-seller avatars with names. Once the list has at least five
 * entries, a "more" overlay appears on the last entry only. convert runs for each bound row, loads
 * the avatar with a default image, and decides the overlay's visibility from the row's position
 * and the current data size.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradeMoreHotSalerRvAdapter extends BaseQuickAdapter<NTradeHotSalerInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NTradeMoreHotSalerRvAdapter(int layoutResId, @Nullable List<NTradeHotSalerInfo.DataBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeHotSalerInfo.DataBean item) {
        View rootView = helper.itemView;

        ImageView avatar_iv = rootView.findViewById(R.id.avatar_iv);
        RelativeLayout more_avatar_rl = rootView.findViewById(R.id.more_avatar_rl);

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(getContext(), item.getUserPic(), avatar_iv, R.mipmap.avatar);
        }

        // The position and the size are read on every bind, so the overlay follows the current
        // list length after data changes.
        int adapterPosition = helper.getAdapterPosition();
        int size = getData().size();

        // Example: with 6 items only position 5 shows the overlay, and with 4 items no row shows
        // it. INVISIBLE is used rather than GONE so the overlay keeps its space and rows stay the
        // same size.
        if (size >= 5) {
            if (adapterPosition == (size - 1)) {
                more_avatar_rl.setVisibility(View.VISIBLE);
            } else {
                more_avatar_rl.setVisibility(View.INVISIBLE);
            }
        } else {
            more_avatar_rl.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.name_tv, item.getUserName());
    }
}
