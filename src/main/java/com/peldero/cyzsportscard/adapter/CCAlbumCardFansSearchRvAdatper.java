/*
 * Binds seller search results to rows that show an avatar, the name followed by the sale count, a
 * level badge, a photo count and a signature line. Signatures that are empty or the literal text
 * null fall back to a stock string.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCAlbumShopSearchInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;

import java.util.List;

public class CCAlbumCardFansSearchRvAdatper extends BaseQuickAdapter<CCAlbumShopSearchInfo, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumCardFansSearchRvAdatper(int layoutResId, @Nullable List<CCAlbumShopSearchInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCAlbumShopSearchInfo item) {
        Context context = getContext();
        View itemView = helper.itemView;
        ImageView itemAlbumPicSdv = itemView.findViewById(R.id.pic_iv);
        TextView level_tv = itemView.findViewById(R.id.level_tv);
        if(context != null){
            glideLoadUtils.glideLoad(context,item.getPic(),itemAlbumPicSdv, R.mipmap.default_pic_tcup);
        }
        // The sale count is appended in parentheses: a user with 12 sales shows as name(12).
        helper.setText(R.id.nick_name_tv,item.getUserName() + "(" + item.getSellCount() + ")");
        LevelUtils.setUserLevel(level_tv,item.getLevel(),false);
        // The photo number is placed in front of the photo_num string resource.
        helper.setText(R.id.photo_num_tv,item.getPhotoNum()+ context.getString(R.string.photo_num));
        // 没有设置过个性签名时显示默认文字
        String signature = item.getSignature();
        // The comparison ignores case, so a signature of NULL or Null also shows the no_speak
        // text.
        if(!TextUtils.isEmpty(signature) && !"null".equalsIgnoreCase(signature)){
            helper.setText(R.id.desc_tv,item.getSignature());
        }else{
            helper.setText(R.id.desc_tv,context.getString(R.string.no_speak));
        }
    }
}
