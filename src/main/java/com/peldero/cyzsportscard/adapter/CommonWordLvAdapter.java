/*
 * A single-choice list adapter for CommonWordInfo rows. One stored index decides which row shows
 * the red_check background; every other row shows red_uncheck. check, unCheck and reset change
 * that index and then redraw all rows.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CommonWordInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

public class CommonWordLvAdapter extends EnhancedQuickAdapter<CommonWordInfo> {
    /**
     * -1 never equals a row position, so no row starts checked.
     */
    private int selectedPosition = -1;

    public CommonWordLvAdapter(Context context, int listItemLayoutId, List<CommonWordInfo> data) {
        super(context, listItemLayoutId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CommonWordInfo item, boolean b) {
        View contentView = helper.getView();
        ImageView state_iv = contentView.findViewById(R.id.state_iv);
        helper.setText(R.id.title_tv,item.getTitle());
        if (selectedPosition==helper.getPosition()){
            state_iv.setBackgroundResource(R.mipmap.red_check);
        }else {
            state_iv.setBackgroundResource(R.mipmap.red_uncheck);
        }
    }

    /**
     * The position is not validated. Because only one index is stored, checking a row also
     * unchecks the previous one.
     */
    public void check(int position) {

        this.selectedPosition=position;
        notifyDataSetChanged();

    }

    /**
     * Clears the selection whatever position is passed, so unCheck(5) while row 2 is checked still
     * clears row 2.
     */
    public void unCheck(int position) {

        this.selectedPosition=-1;
        notifyDataSetChanged();

    }

    public boolean isChecked(int position) {

        if (position==this.selectedPosition){
            return true;
        }

        return false;

    }

    public void reset() {

        this.selectedPosition=-1;

        notifyDataSetChanged();

    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }
}
