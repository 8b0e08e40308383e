/*
 * Shows the special area entries as image tiles, loading only each entry's picture into the item's
 * ImageView. The layout is passed in by the caller.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NTradeSpecialAreaInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradeExternalBottomSpecailRvAdapter extends BaseQuickAdapter<NTradeSpecialAreaInfo.DataBean, BaseViewHolder> {
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    public NTradeExternalBottomSpecailRvAdapter(Context context, int layoutResId, List<NTradeSpecialAreaInfo.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, NTradeSpecialAreaInfo.DataBean item) {
        View itemView = helper.itemView;
        ImageView picIV = itemView.findViewById(R.id.pic_iv);
        // glideLoadUtils is final and set once from getInstance. This check skips the image only
        // if that call returned null.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context,item.getImage(),picIV);
        }

    }

}
