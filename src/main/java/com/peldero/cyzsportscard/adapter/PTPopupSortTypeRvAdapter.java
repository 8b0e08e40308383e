/*
 * Shows a list of sort options in which one row, the first by default, is highlighted as selected.
 * check and unCheck change the selection and redraw every row. setCurrSelectedPosition changes it
 * without redrawing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

public class PTPopupSortTypeRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int currSelectedPosition = 0;

    private Context context;
    private final String TAG = "PTPopupSortTypeRvAdapter";

    public PTPopupSortTypeRvAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View itemView = helper.itemView;

        TextView title_tv = itemView.findViewById(R.id.title_tv);
        ImageView state_iv = itemView.findViewById(R.id.state_iv);

        title_tv.setText(item);

        // The selected row gets orange text and the check icon. Others hide the icon with
        // INVISIBLE, which keeps its space, so titles stay aligned.
        if (helper.getAdapterPosition() == currSelectedPosition) {
            title_tv.setTextColor(context.getColor(R.color.orange_ff770f));
            state_iv.setVisibility(View.VISIBLE);
            state_iv.setBackgroundResource(R.mipmap.v3_pt_popup_checked);
        } else {
            state_iv.setVisibility(View.INVISIBLE);
            title_tv.setTextColor(context.getColor(R.color.v3_gray_595959));
        }
    }

    public boolean isCheck(int position) {
        return currSelectedPosition == position;
    }

    /**
     * notifyDataSetChanged rebinds every row, so both the old and the new selection redraw.
     */
    public void check(int position) {
        currSelectedPosition = position;
        notifyDataSetChanged();
    }


    public void unCheck(int position) {
        // The selection goes back to position 0 whatever position is passed.
        currSelectedPosition = 0;
        notifyDataSetChanged();
    }

    public int getCurrSelectedPosition() {
        return currSelectedPosition;
    }

    public void setCurrSelectedPosition(int currSelectedPosition) {
        // No redraw follows, so rows show the new selection only when they are next bound.
        this.currSelectedPosition = currSelectedPosition;
    }
}
