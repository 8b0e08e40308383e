/*
 * Shows card category names in an adapter list. The row whose position equals selectedPosition has
 * its text view enabled, and every other row is disabled. selectedPosition starts at -1, so no row
 * is enabled at first. check stores a new position and redraws every row.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class TransFSCCardTypeGvAdapter extends EnhancedQuickAdapter<TransCateTypeInfo.DataBean> {
    private int selectedPosition = -1;

    public TransFSCCardTypeGvAdapter(Context context, int layoutResId, List<TransCateTypeInfo.DataBean> list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, TransCateTypeInfo.DataBean item, boolean isSelected) {
        TextView view = helper.getView().findViewById(R.id.ball_name_tv);
        view.setText(item.getProperty());
        if (helper.getPosition() == selectedPosition) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    public void check(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
