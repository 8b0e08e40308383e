/*
 * Shows topic entries as a list in which at most one row, the one whose index is in
 * selectedPosition, draws its name as selected, and the first row never does. check and uncheck
 * change that index and redraw the whole list, while setSelectedPosition only stores it.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;

import java.util.List;

public class SCPopTopicRvAdapter extends BaseQuickAdapter<CardBarTopicInfo.DataBean.EventListBean, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;

    public SCPopTopicRvAdapter(int layoutResId, List<CardBarTopicInfo.DataBean.EventListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBarTopicInfo.DataBean.EventListBean item) {
        View itemView = helper.itemView;
        TextView nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        int position = helper.getAdapterPosition();
        // Row 0 is always drawn unselected, even when selectedPosition is 0.
        if (position == 0) {
            nameTv.setSelected(false);
        } else {
            if (isCheck(position)) {
                nameTv.setSelected(true);
            } else {
                nameTv.setSelected(false);
            }
        }
        nameTv.setText(item.getTag());
    }

    public void check(int position) {
        if (position != -1) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        return position == selectedPosition;
    }

    /**
     * Clears only when the given position is the selected one, so with row 3 selected, uncheck(2)
     * leaves row 3 selected and does not redraw.
     */
    public void uncheck(int position) {
        if (position != -1) {
            boolean isSelected = isCheck(position);
            if (isSelected) {
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Does not redraw, so the caller has to refresh the list for the change to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
