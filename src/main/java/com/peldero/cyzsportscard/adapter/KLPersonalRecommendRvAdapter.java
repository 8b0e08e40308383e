/*
 * Binds recommended users on the personal home page into rows that show an avatar and a name. The
 * layout comes from the caller and must contain avatar_civ and name_tv.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/*
* 我的主页，推荐用户列表
* */
public class KLPersonalRecommendRvAdapter extends BaseQuickAdapter<KLKayouInfo, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    /**
     * Takes the image helper from GlideLoadUtils.getInstance once, and every bound row reuses it.
     */
    public KLPersonalRecommendRvAdapter(int layoutResId, @Nullable List<KLKayouInfo> data) {
        super(layoutResId, data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLKayouInfo item) {
        Context context = getContext();
        View itemView = helper.itemView;
        // Both views are looked up on each bind rather than cached in the holder.
        ImageView avatar_civ = itemView.findViewById(R.id.avatar_civ);
        TextView name_tv = itemView.findViewById(R.id.name_tv);
        // Without the helper the avatar is not loaded, but the name is still set.
        if (glideLoadUtils!=null){
            glideLoadUtils
                    .glideLoad(context, item.getPic(), avatar_civ, R.mipmap.default_pic_tcup);
        }
        name_tv.setText(item.getName());
    }
}
