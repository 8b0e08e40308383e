/*
 * Binds news items to list rows by loading only the item's background picture into pic_iv. No text
 * fields are set, so any title or counts in the row layout keep whatever the layout itself
 * provides.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ZixunInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class ZiXunKaZhanLvAdapter extends EnhancedQuickAdapter<ZixunInfo> {
    private final GlideLoadUtils glideLoadUtils;

    public ZiXunKaZhanLvAdapter(Context context, int layoutResId, List<ZixunInfo> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }


    @Override
    protected void convert(BaseAdapterHelper helper, ZixunInfo item, boolean isSelected) {
        ImageView picIv = (ImageView) helper.getView().findViewById(R.id.pic_iv);
        // The mipmap resource goes to GlideLoadUtils alongside the URL, as in the sibling news
        // adapters.
        glideLoadUtils.glideLoad(context, item.getBackPic(), picIv, R.mipmap.zixun_item_bg);
    }
}
