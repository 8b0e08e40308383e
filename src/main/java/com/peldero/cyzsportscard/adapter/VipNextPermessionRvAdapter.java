/*
 * Binds each entry of VipLevelsInfo's next-permission list to a row: its image URL is loaded into
 * pic_iv through the shared GlideLoadUtils instance, and its permission text is set on
 * per_desc_tv.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.VipCenter.VipLevelsInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class VipNextPermessionRvAdapter extends BaseQuickAdapter<VipLevelsInfo.DataBean.VipListBean.NextPermissionListBean, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    public VipNextPermessionRvAdapter(int layoutResId, List<VipLevelsInfo.DataBean.VipListBean.NextPermissionListBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, VipLevelsInfo.DataBean.VipListBean.NextPermissionListBean item) {
        Context context = getContext();
        //图标
        String image = item.getImage();
        //描述文案
        String permission = item.getPermission();

        // The image view is looked up on itemView directly, while the text goes through
        // helper.setText; both point into the same inflated row.
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, image, picIv);

        //描述
        helper.setText(R.id.per_desc_tv, permission);
    }
}
