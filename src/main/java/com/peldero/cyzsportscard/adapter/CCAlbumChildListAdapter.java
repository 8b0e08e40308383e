/*
 * Shows one image per string item, loading it into pic_iv through the GlideLoadUtils singleton
 * with default_pic_tcup as the fallback. The load is skipped when the adapter has no context.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class CCAlbumChildListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumChildListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    private final String TAG = "CCAlbumChildListAdapter";
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Context context = getContext();
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        // With no context, the row keeps whatever image its view already had.
        if(context != null){
            glideLoadUtils.glideLoad(context,item,picIv, R.mipmap.default_pic_tcup);
        }
    }
}
