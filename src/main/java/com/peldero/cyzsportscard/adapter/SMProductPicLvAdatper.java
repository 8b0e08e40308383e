/*
 * Shows a list of image URLs, each loaded into a square ImageView. The square's side equals the
 * screen width minus the qb_px_13 dimension on each side. The side is computed once in the
 * constructor and applied to every row in convert.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class SMProductPicLvAdatper extends EnhancedQuickAdapter<String> {
    private final GlideLoadUtils glideLoadUtils;
    private int picWidth;
    private int picHeight;

    public SMProductPicLvAdatper(Context context, int layoutResId, List<String> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // getDimension returns a float, and the cast to int drops any fraction.
        int padding = (int) context.getResources().getDimension(R.dimen.qb_px_13);
        int width = DensityUtil.getSceenWidth(context);
        // 正方形图片，宽度为屏幕宽减两侧边距
        int h = width - padding * 2;
        picWidth = h;
        picHeight = h;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, boolean isSelected) {
        View cacheView = helper.getView();
        ImageView pic_iv = cacheView.findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context,item,pic_iv);

        // The size is set on every bind, so recycled rows keep the square size; setLayoutParams
        // also requests a new layout pass with it.
        ViewGroup.LayoutParams layoutParams = pic_iv.getLayoutParams();
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;
        pic_iv.setLayoutParams(layoutParams);
    }
}
