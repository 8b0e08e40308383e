/*
 * Binds hot-seller entries into a ranked-style row for a BaseQuickAdapter list. Each row gets the
 * seller's avatar (with a default avatar image), name, user level and sell count. The library
 * inflates the given layout and calls convert for each visible item, so the layout must contain
 * pic_iv, level_tv, name_tv and sell_count_tv.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;

import java.util.List;

public class NTradeHotSalerSortRvAdapter extends BaseQuickAdapter<NTradeHotSalerInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NTradeHotSalerSortRvAdapter(int layoutResId, @Nullable List<NTradeHotSalerInfo.DataBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeHotSalerInfo.DataBean item) {
        View rootView = helper.itemView;
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);
        TextView level_tv = rootView.findViewById(R.id.level_tv);


        // If the shared loader is null, the avatar is not loaded and the row keeps whatever image
        // the view already has.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(getContext(), item.getUserPic(), pic_iv, R.mipmap.avatar);
        }


        helper.setText(R.id.name_tv, item.getUserName());
        // The level display is delegated to LevelUtils, which is given the TextView directly and
        // false as its third argument.
        LevelUtils.setUserLevel(level_tv, item.getUserLevel(), false);
        // Appending an empty string turns the count into text. For example, 12 becomes "12", which
        // matters because an int passed directly would be read as a resource id.
        helper.setText(R.id.sell_count_tv, (item.getSellCounts() + ""));
    }
}
