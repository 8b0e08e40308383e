/*
 * Lists hot merchants. Each row shows the merchant picture loaded through the shared
 * GlideLoadUtils instance, the merchant name, and a label followed by the number of items on sale.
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
import com.peldero.cyzsportscard.module.model.PTHotProductInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class PTHotRvAdapter extends BaseQuickAdapter<PTHotProductInfo, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PTHotRvAdapter(Context context, int layoutResId, @Nullable List<PTHotProductInfo> data) {
        super(layoutResId, data);
        this.context = context;
        // The image loader is fetched once in the constructor and reused for every row.
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PTHotProductInfo ptHotProductInfo) {
        View itemView = helper.itemView;
        ImageView avatarCiv = itemView.findViewById(R.id.avatar_civ);
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, ptHotProductInfo.getMerchantPic(), avatarCiv, R.mipmap.avatar);
        }
        helper.setText(R.id.sm_name_tv, ptHotProductInfo.getMerchantName());
        // The quantity is appended to the localised label by string concatenation, so no number
        // formatting is applied.
        helper.setText(R.id.saling_count_tv, context.getString(R.string.pt_merchant_saling_count) + ptHotProductInfo.getSaleingQuantity());
    }
}
