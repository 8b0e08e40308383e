/*
 * Adapter over the DataBean items of PCSelfOrOtherAlbumInfo that hands the layout and list to
 * EnhancedQuickAdapter; its convert writes nothing into the row views.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.module.model.PCSelfOrOtherAlbumInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class PCSelefOrOtherGvAdapter extends EnhancedQuickAdapter<PCSelfOrOtherAlbumInfo.DataBean> {
    public PCSelefOrOtherGvAdapter(Context context, int layoutResId, List<PCSelfOrOtherAlbumInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PCSelfOrOtherAlbumInfo.DataBean item, boolean isChecked) {

    }

}
