/*
 * Binds a row in the merchant search results for albums. The album picture and the shop avatar are
 * loaded through the Glide helper. The text shows "name(number)", a level badge drawn by
 * LevelUtils, photo and show-card counts with localized suffixes, and the signature.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCAlbumShopSearchInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;

import java.util.List;

/**
 * Description: 相册搜索商户
 */

public class CCAlbumShopSearchRvAdatper extends BaseQuickAdapter<CCAlbumShopSearchInfo, BaseViewHolder> {

    /**
     * Shared loader instance, obtained once per adapter.
     */
    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumShopSearchRvAdatper(int layoutResId, List<CCAlbumShopSearchInfo> dataList) {
        super(layoutResId, dataList);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCAlbumShopSearchInfo shopSearchInfo) {
        final Context mContext = getContext();
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        // This TextView is not set here; LevelUtils.setUserLevel below styles it from the item's
        // level.
        TextView levelTv = helper.itemView.findViewById(R.id.level_tv);
        ImageView shopPicIv = helper.itemView.findViewById(R.id.shop_pic_civ);
        // Both images are loaded only when a context is available, and both fall back to the
        // default picture placeholder.
        if (mContext != null) {
            glideLoadUtils.glideLoad(mContext, shopSearchInfo.getPic(), picIv, R.mipmap.default_pic_tcup);
            // The shop avatar uses the same generic placeholder as the album picture, not an
            // avatar-specific one.
            glideLoadUtils.glideLoad(mContext, shopSearchInfo.getShopPic(), shopPicIv, R.mipmap.default_pic_tcup);
        }
        //商户名称(商户编号)
        helper.setText(R.id.nick_name_tv, shopSearchInfo.getShopName() + "(" + shopSearchInfo.getShopNum() + ")");
        //用户等级
        LevelUtils.setUserLevel(levelTv, shopSearchInfo.getLevel(), false);
        //照片张数
        helper.setText(R.id.photo_num_tv, shopSearchInfo.getPhotoNum() + mContext.getString(R.string.photo_num));
        //晒卡张数
        helper.setText(R.id.showcard_num_tv, shopSearchInfo.getShowCardNum() + mContext.getString(R.string.showcard_num));
        //签名描述
        helper.setText(R.id.desc_tv, shopSearchInfo.getSignature());
    }

}
