/*
 * Displays one image per string item: the bound row's pic_iv view and the string are handed to the
 * GlideLoadUtils singleton, along with default_pic_tcup as the fallback image.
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

public class AlbumDynamicDetailRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public AlbumDynamicDetailRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        // The loader is kept for the adapter's lifetime, so each bind reuses it.
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Context context = getContext();
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, item, picIv, R.mipmap.default_pic_tcup);
    }
}
