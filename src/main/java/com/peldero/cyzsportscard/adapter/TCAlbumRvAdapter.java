/*
 * Shows card photo albums, each cell with a cover image and the album name followed by its photo
 * count in full-width brackets.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaYouAlbumInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 卡牌相册适配器
 */
public class TCAlbumRvAdapter extends BaseQuickAdapter<KaYouAlbumInfo.DataBean.PhotosBean, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public TCAlbumRvAdapter(int layoutResId, @Nullable List<KaYouAlbumInfo.DataBean.PhotosBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KaYouAlbumInfo.DataBean.PhotosBean item) {

        Context mContext = getContext();
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        if (glideLoadUtils != null) {
            // The cover comes from the item's show-image URL, and the default card picture
            // resource is passed to the loader.
            glideLoadUtils.glideLoad(mContext, item.getShowImageUrl(), picIv, R.mipmap.default_pic_tcup);
        }
        // For example, an album named Rookies with 12 photos is shown as Rookies（12）.
        helper.setText(R.id.album_name_tv, item.getName() + "（" + item.getPhotoCount() + "）");

    }
}
