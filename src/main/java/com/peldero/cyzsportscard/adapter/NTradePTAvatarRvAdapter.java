/*
 * Shows one merchant avatar per row, loaded through the shared GlideLoadUtils with a default
 * avatar image when the picture is missing or fails to load.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradePTAvatarsInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradePTAvatarRvAdapter extends BaseQuickAdapter<NTradePTAvatarsInfo.DataBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public NTradePTAvatarRvAdapter(int layoutResId, @Nullable List<NTradePTAvatarsInfo.DataBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradePTAvatarsInfo.DataBean item) {
        Context context = this.getContext();

        View rootView = helper.itemView;

        ImageView avatar_iv = rootView.findViewById(R.id.avatar_iv);

        // When the loader instance is null, nothing is loaded and the ImageView keeps its previous
        // content.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getMerchantPic(), avatar_iv, R.mipmap.avatar);
        }

    }

}
