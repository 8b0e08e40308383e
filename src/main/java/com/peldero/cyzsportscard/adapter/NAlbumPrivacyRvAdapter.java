/*
 * Shows a list of strings, each with a check icon, and allows at most one selected row. The
 * selected index lives in currSelectedPosition, -1 for none; check, uncheck and clearAllCheck
 * change it and redraw, and convert marks only the row whose position matches.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

public class NAlbumPrivacyRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the single selected row; -1 means nothing is selected, and selecting a new row
     * implicitly deselects the old one.
     */
    private int currSelectedPosition    =   -1;// 当前选中项

    public NAlbumPrivacyRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // Compared with currSelectedPosition below, so the stored index must use the same adapter
        // positions.
        final int position = helper.getAdapterPosition();
        View itemView = helper.itemView;

        //==================================================== state start
        ImageView check_state_iv    =   itemView.findViewById(R.id.check_state_iv);
        //==================================================== state end

        //==================================================== data start
        TextView name_tv    =   itemView.findViewById(R.id.name_tv);

        name_tv.setText(item);
        //==================================================== data end


        if (position == currSelectedPosition) {
            // The icon's look comes from its selected state, so whatever drawable the layout
            // assigns switches with it.
            check_state_iv.setSelected(true);
        } else {
            check_state_iv.setSelected(false);
        }
    }



    // 选中
    public void check(int position) {
        currSelectedPosition    =   position;
        notifyDataSetChanged();
    }
    // 取消选中
    public void uncheck(int position) {
        // The argument is not read; any call clears whatever row was selected.
        currSelectedPosition    =   -1;
        notifyDataSetChanged();
    }
    // 判断是否选中
    public boolean isCheck(int position) {
        // True only for the one stored index, so for example isCheck(-1) is true when nothing is
        // selected.
        if (position == currSelectedPosition) {
            return true;
        }
        return false;
    }
    // 全不选
    public void clearAllCheck() {
        currSelectedPosition    =   -1;
        notifyDataSetChanged();
    }

    public int getCurrSelectedPosition() {
        return currSelectedPosition;
    }

    public void setCurrSelectedPosition(int currSelectedPosition) {
        // Sets the index without redrawing; the icons change only at the next bind or
        // notifyDataSetChanged.
        this.currSelectedPosition = currSelectedPosition;
    }
}
