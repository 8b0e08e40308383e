/*
 * Binds a list of logistics companies, each with a logo and name, and shows a check mark on at
 * most one row. check stores the chosen position and redraws the list, and each bind shows the
 * mark only on the row whose position matches.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.LogisticsCompanyInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class TransLogisticsCompanyPopLvAdapter extends EnhancedQuickAdapter<LogisticsCompanyInfo.DataBean> {
    /**
     * -1 matches no row, so no mark is shown until check is called.
     */
    private int selectedPosition = -1;
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    public TransLogisticsCompanyPopLvAdapter(Context context, int layoutResId, List<LogisticsCompanyInfo.DataBean> array) {
        super(context, layoutResId, array);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, LogisticsCompanyInfo.DataBean item, boolean isSelected) {
        ImageView pic_iv = (ImageView) helper.getView().findViewById(R.id.pic_iv);
        glideLoadUtils.glideLoad(context, item.getUrl(), pic_iv);
        helper.setText(R.id.title_tv, item.getName());
        int position = helper.getPosition();
        if (selectedPosition == position){
            helper.setVisible(R.id.check_iv, true);
        }else {
            helper.setVisible(R.id.check_iv, false);
        }
    }

    /**
     * A position outside the list leaves no row marked; notifyDataSetChanged rebinds all rows so
     * the old mark is hidden.
     */
    public void check(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
