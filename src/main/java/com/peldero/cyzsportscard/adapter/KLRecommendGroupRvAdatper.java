/*
 * Binds recommended groups into rows that show a group picture and a group name, with the layout
 * supplied by the caller.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KLRecommendGroupInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class KLRecommendGroupRvAdatper extends BaseQuickAdapter<KLRecommendGroupInfo, BaseViewHolder> {

    private final GlideLoadUtils glideLoadUtils;

    public KLRecommendGroupRvAdatper(int layoutResId, @Nullable List<KLRecommendGroupInfo> data) {
        super(layoutResId, data);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLRecommendGroupInfo item) {
        Context context = getContext();
        // The layout must contain pic_iv and group_name_tv. The picture is loaded with
        // R.mipmap.default_pic_tcup as the last argument.
        ImageView pic_iv = helper.itemView.findViewById(R.id.pic_iv);
        if (glideLoadUtils!=null){
            glideLoadUtils
                    .glideLoad(context, item.getGroupPic(), pic_iv, R.mipmap.default_pic_tcup);
        }
        helper.setText(R.id.group_name_tv, item.getGroupName());
    }
}
