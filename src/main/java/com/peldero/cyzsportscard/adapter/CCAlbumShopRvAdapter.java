/*
 * Binds merchant album cards. Each card loads the album picture and the merchant avatar through
 * the shared Glide helper, both with the same placeholder. It then fills in the merchant name and
 * the photo count with a localized suffix.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCAlbumShopInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class CCAlbumShopRvAdapter extends BaseQuickAdapter<CCAlbumShopInfo, BaseViewHolder> {

    /**
     * Fetched once in the constructor and reused for every row bind.
     */
    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumShopRvAdapter(int layoutResId, List<CCAlbumShopInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCAlbumShopInfo albumShopInfo) {
        final Context mContext = getContext();
        ImageView albumPicIv = helper.itemView.findViewById(R.id.album_pic_iv);
        ImageView shopPicIv = helper.itemView.findViewById(R.id.shop_pic_iv);
        // Image loads run only when the adapter has a context.
        if (mContext != null) {
            glideLoadUtils.glideLoad(mContext, albumShopInfo.getPic(), albumPicIv, R.mipmap.default_pic_tcup);
            glideLoadUtils.glideLoad(mContext, albumShopInfo.getUserPic(), shopPicIv, R.mipmap.default_pic_tcup);
        }
        //商户名称
        helper.setText(R.id.shop_name_tv, albumShopInfo.getShopName());
        //照片张数
        helper.setText(R.id.photo_num_tv, albumShopInfo.getPhotoNum() + mContext.getString(R.string.photo_num));
    }

}
