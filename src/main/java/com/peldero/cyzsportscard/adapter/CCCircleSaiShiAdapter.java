/*
 * Binds match circle entries: a picture through the Glide helper with no placeholder, a nickname,
 * and a follower count formatted by StringUtils with the focus-count suffix.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CircleInfo5;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CCCircleSaiShiAdapter extends EnhancedQuickAdapter<CircleInfo5.DataBean.MatchBarsBean> {

    private final GlideLoadUtils glideLoadUtils;

    public CCCircleSaiShiAdapter(Context context, int layoutResId, List<CircleInfo5.DataBean.MatchBarsBean> data) {
        super(context, layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CircleInfo5.DataBean.MatchBarsBean item, boolean b) {
        ImageView picCivIv = helper.getView().findViewById(R.id.pic_iv);
        // Uses the overload without a placeholder, so a failed load leaves whatever the view
        // showed before.
        glideLoadUtils.glideLoad(context, item.getPic(), picCivIv);
        helper.setText(R.id.name_tv, item.getNickName());
        // formatFansCount shapes the raw count before the localized suffix is added.
        helper.setText(R.id.focus_count_tv, StringUtils.formatFansCount(item.getFans()) + context.getString(R.string.focus_number_desc));
    }

}
