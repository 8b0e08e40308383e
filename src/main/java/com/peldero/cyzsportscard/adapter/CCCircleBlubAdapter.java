/*
 * Binds team entries in a circle grid. Each cell shows a picture, a nickname and a follower count
 * formatted by StringUtils with a localized suffix. A horizontal divider is shown on even
 * positions only.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CircleInfo5;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCCircleBlubAdapter extends EnhancedQuickAdapter<CircleInfo5.DataBean.TeamBarsBean> {

    private final GlideLoadUtils glideLoadUtils;

    public CCCircleBlubAdapter(Context context, int layoutResId, List<CircleInfo5.DataBean.TeamBarsBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CircleInfo5.DataBean.TeamBarsBean item, boolean b) {
        View mainView = helper.getView();
        // Looked up but never changed in this method.
        View horizonDivileView = mainView.findViewById(R.id.horizontal_divider);
        View dividerView = mainView.findViewById(R.id.divider_view);
        // Even positions (0, 2, 4, …) show the horizontal divider and odd positions hide it with
        // GONE, so the layout alternates by index.
        if (helper.getPosition() % 2 == 0) {
            horizonDivileView.setVisibility(View.VISIBLE);
        } else {
            horizonDivileView.setVisibility(View.GONE);
        }
        ImageView picCivIv = mainView.findViewById(R.id.pic_iv);
        // Uses the Glide overload without a placeholder, unlike the album adapters.
        glideLoadUtils.glideLoad(context, item.getPic(), picCivIv);
        helper.setText(R.id.title_tv, item.getNickName());
        // The raw fan count goes through StringUtils.formatFansCount before the localized suffix
        // is added.
        helper.setText(R.id.focus_tv, StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.focus_number_desc));
    }

}
