/*
 * Shows each string in the list as an image address in its row's picture view. A default picture
 * resource is handed to the loader with the address.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NShowCardChildPicRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;

    public NShowCardChildPicRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Context mContext = getContext();
        View itemView = helper.itemView;
        ImageView pic_iv = (ImageView) itemView.findViewById(R.id.pic_iv);

        // The item itself is the image address. Nothing else in the row is bound, so the other
        // views keep whatever the layout gives them.
        if(glideLoadUtils != null){
          glideLoadUtils.glideLoad(mContext,item,pic_iv,R.mipmap.default_pic_tcup);
        }
    }
}
