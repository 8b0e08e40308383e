/*
 * Binds subscribed-content tiles in a RecyclerView list. Each tile shows an image loaded through
 * GlideLoadUtils and, when the entry holds more than one item, an album flag.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KaYouDynamicInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 卡邮已订阅数据
 */

public class KaYouDynamicRvAdapter extends BaseQuickAdapter<KaYouDynamicInfo.DataBean.DynamicListBean, BaseViewHolder> {

    /**
     * Fetched once in the constructor from the GlideLoadUtils singleton.
     */
    private final GlideLoadUtils glideLoadUtils;

    public KaYouDynamicRvAdapter(int layoutResId, List<KaYouDynamicInfo.DataBean.DynamicListBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KaYouDynamicInfo.DataBean.DynamicListBean item) {
        Context context = getContext();
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, item.getShowImage(), picIv, R.mipmap.default_pic_tcup);
        // A count above 1 marks an album; 0 or 1 hides the flag. Both branches set the flag, so a
        // reused tile never keeps the state of an earlier one.
        if (item.getCount() > 1) {//为相册
            helper.setVisible(R.id.album_flag_iv, true);
        } else {
            helper.setVisible(R.id.album_flag_iv, false);
        }
    }
}
