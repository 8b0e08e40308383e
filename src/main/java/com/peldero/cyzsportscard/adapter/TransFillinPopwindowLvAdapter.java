/*
 * Lists plain strings, setting each row's title and colouring the row at selectedPosition light
 * gray and all others black. selectedPosition starts at -1, so every row is black until check
 * stores a position and redraws all rows.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class TransFillinPopwindowLvAdapter extends EnhancedQuickAdapter<String> {
    private int selectedPosition = -1;

    public TransFillinPopwindowLvAdapter(Context context, int layoutResId, List<String> list) {
        super(context, layoutResId, list);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, String item, boolean isSelected) {
        helper.setText(R.id.title_tv, item);

        int position = helper.getPosition();
        if(selectedPosition == position){
            helper.setTextColorRes(R.id.title_tv, R.color.light_gray_argb);
        }else{
            helper.setTextColorRes(R.id.title_tv, R.color.black);
        }
    }

    public void check(int position){
        this.selectedPosition = position;

        notifyDataSetChanged();
    }
}
