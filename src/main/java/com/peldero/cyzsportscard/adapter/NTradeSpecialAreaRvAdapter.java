/*
 * Shows special-area entries as a picture with a main title and a subtitle. convert loads the
 * image through the shared GlideLoadUtils with a default picture and then sets both text fields.
 * The row layout must provide pic_iv, title_tv and sub_title_tv.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradeSpecialAreaRvAdapter extends BaseQuickAdapter<NTradeSpecialAreaInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NTradeSpecialAreaRvAdapter(int layoutResId, @Nullable List<NTradeSpecialAreaInfo.DataBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeSpecialAreaInfo.DataBean item) {
        Context context = this.getContext();

        View rootView = helper.itemView;
        ImageView pic_iv = rootView.findViewById(R.id.pic_iv);

        // Skipped when the loader instance is null, leaving the previous image in a recycled view.
        // The titles below are still set.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getImage(), pic_iv, R.mipmap.default_pic_tcup);
        }

        helper.setText(R.id.title_tv, item.getMainTitle());

        helper.setText(R.id.sub_title_tv, item.getSubTitle());

    }

}
