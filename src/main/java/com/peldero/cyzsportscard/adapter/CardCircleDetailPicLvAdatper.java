/*
 * Shows a list of image addresses, one per row. Each string is loaded into the row's pic_iv
 * through the shared GlideLoadUtils instance, and nothing else is bound and no clicks are handled.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CardCircleDetailPicLvAdatper extends EnhancedQuickAdapter<String> {

    private final GlideLoadUtils glideLoadUtils;

    public CardCircleDetailPicLvAdatper(Context context, int layoutResId, List<String> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, boolean isOpen) {
        View view = helper.getView();
        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        // The item string is passed to the loader unchanged.
        glideLoadUtils.glideLoad(context, item, pic_iv);
    }
}
