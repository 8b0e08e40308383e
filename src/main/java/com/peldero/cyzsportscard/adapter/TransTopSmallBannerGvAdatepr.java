/*
 * Binds banner image URLs into a grid-style adapter and draws a frame only on the item at
 * selectedPosition; selected moves the frame and redraws all items.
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

/**
 * 交易页面用到的小轮播图
 */
public class TransTopSmallBannerGvAdatepr extends EnhancedQuickAdapter<String> {

    private final GlideLoadUtils glideLoadUtils;
    /**
     * Starts at 0, so the first image is framed; a position outside the data frames nothing.
     */
    private int selectedPosition = 0;

    public TransTopSmallBannerGvAdatepr(Context context, int layoutResId, List<String> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, boolean isSelectedItem) {
        View itemV = helper.getView();
        ImageView picIv = itemV.findViewById(R.id.pic_iv);
        ImageView frameIv = itemV.findViewById(R.id.frame_iv);
        int position = helper.getPosition();
        if (selectedPosition == position) {
            frameIv.setVisibility(View.VISIBLE);
        } else {
            frameIv.setVisibility(View.GONE);
        }
        glideLoadUtils.glideLoad(context, item, picIv);
    }

    /**
     * notifyDataSetChanged rebinds every item, so the previously framed one loses its frame.
     */
    public void selected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
