/*
 * Binds one row of card categories, each entry showing its category image with a default picture
 * passed to the loader and its category name. The layout is passed in by the caller.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TradeCardTypeFirstRowInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class NTradeFirstCardTypeRvAdapter extends BaseQuickAdapter<TradeCardTypeFirstRowInfo, BaseViewHolder> {
    private final String TAG=NTradeFirstCardTypeRvAdapter.class.getSimpleName();
    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    public NTradeFirstCardTypeRvAdapter(Context context,int layoutResId, List<TradeCardTypeFirstRowInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeCardTypeFirstRowInfo item) {
        // The adapter's getContext() is used here, shadowing the context field stored by the
        // constructor.
        Context context = getContext();
        ImageView pic_iv = helper.itemView.findViewById(R.id.pic_iv);

        // The image is skipped only if GlideLoadUtils.getInstance returned null; the name is still
        // set.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, item.getClassifyImage(), pic_iv, R.mipmap.default_pic_tcup);
        }
        helper.setText(R.id.type_tv, item.getClassifyName());
    }
}
