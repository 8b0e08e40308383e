/*
 * Lists series names and highlights one chosen row. checked stores the chosen position, and
 * convert compares it with each row's position, colouring the match light gray and all others
 * black.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SMXilieInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class SMXilieLvAdatper extends EnhancedQuickAdapter<SMXilieInfo.DataBean> {

    /**
     * -1 matches no row position, so nothing is highlighted until checked is called.
     */
    private int selectedPosition = -1;

    public SMXilieLvAdatper(Context context, int layoutResId, List<SMXilieInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SMXilieInfo.DataBean item, boolean isOpen) {
        helper.setText(R.id.title_tv, item.getSeries());
        // Each row's color is set in both branches, so a reused view never keeps an old highlight.
        if (selectedPosition == helper.getPosition()) {
            helper.setTextColorRes(R.id.title_tv, R.color.light_gray_argb);
        } else {
            helper.setTextColorRes(R.id.title_tv, R.color.black);
        }
    }

    /**
     * Only stores the position; colors change when rows are next bound, such as after the data set
     * is refreshed.
     */
    public void checked(int selectedPosition) {

        this.selectedPosition = selectedPosition;
    }

}
