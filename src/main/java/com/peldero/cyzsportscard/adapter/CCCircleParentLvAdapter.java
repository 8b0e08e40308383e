/*
 * Binds a left-hand category list with a single highlighted row. The row at currCheckedPosition
 * gets a white background, a visible left marker and blue text. Every other row gets the content
 * background, a hidden marker and gray text. check moves the highlight and redraws the list.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCCircleParentInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * Description: 父容器
 */

public class CCCircleParentLvAdapter extends EnhancedQuickAdapter<CCCircleParentInfo.DataBean> {

    /**
     * Starts at 0, so the first row is highlighted before any call to check.
     */
    private int currCheckedPosition = 0;

    public CCCircleParentLvAdapter(Context context, int layoutResId, List<CCCircleParentInfo.DataBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CCCircleParentInfo.DataBean item, boolean b) {
        View mainView = helper.getView();
        View leftView = mainView.findViewById(R.id.left_view);
        TextView nameTv = mainView.findViewById(R.id.name_tv);
        // Both branches set every property they touch, so a recycled view always loses its earlier
        // highlight.
        if (currCheckedPosition == helper.getPosition()) {
            mainView.setBackgroundResource(R.color.white);
            leftView.setVisibility(View.VISIBLE);
            nameTv.setText(item.getName());
            nameTv.setTextColor(context.getResources().getColor(R.color.cc_blue));
        } else {
            mainView.setBackgroundResource(R.color.content_bg_argb);
            // INVISIBLE keeps the marker's width, so names stay aligned across highlighted and
            // plain rows.
            leftView.setVisibility(View.INVISIBLE);
            nameTv.setText(item.getName());
            nameTv.setTextColor(context.getResources().getColor(R.color.deep_gray));
        }
    }

    /**
     * No bounds check is made; a position past the end or a negative one simply leaves no row
     * highlighted.
     */
    public void check(int position) {
        this.currCheckedPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return currCheckedPosition;
    }

}
