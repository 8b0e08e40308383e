/*
 * Shows a grid of user images for a card-store group, loading each image URL into the row's
 * ImageView through the shared GlideLoadUtils instance with a local mipmap resource passed
 * alongside.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTCardStoreInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PTCardStoreRvAdapter extends BaseQuickAdapter<PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO, BaseViewHolder> {
    /**
     * One shared instance from getInstance() serves every row.
     */
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PTCardStoreRvAdapter(int layoutResId, @Nullable List<PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO groupUserImageDtosDTO) {
        View itemView = helper.itemView;
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        if (glideLoadUtils != null) {
            // The adapter's own getContext() is used, because this adapter does not take a Context
            // in its constructor.
            glideLoadUtils.glideLoad(getContext(), groupUserImageDtosDTO.getImageUrl(), picIv, R.mipmap.n_tcup_cc_pic_icon);
        }
    }
}
