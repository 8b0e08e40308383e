/*
 * Shows team names in a quick-adapter list where at most one row is marked selected, tracked by
 * one stored position. Binding compares each row's adapter position with that position to set the
 * text view's selected state. check, uncheck and cancelCheck change the position and redraw every
 * row.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.TradeTeamModel;

import java.util.List;

public class TradeMoreTeamRvAdapter extends BaseQuickAdapter<TradeTeamModel, BaseViewHolder> {

    /**
     * Index of the selected row, or -1 for none. setCurrPosition changes it without redrawing, so
     * the caller must refresh the list.
     */
    private int currPosition;

    public TradeMoreTeamRvAdapter(int layoutResId, List<TradeTeamModel> data) {
        super(layoutResId, data);
        currPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeTeamModel item) {
        TextView view = helper.itemView.findViewById(R.id.text_tv);
        if(helper.getAdapterPosition() == currPosition){
            view.setSelected(true);
        }else{
            view.setSelected(false);
        }
        view.setText(item.getTeamName());
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        this.currPosition = currPosition;
    }

    public boolean isChecked(int position) {
        return position == currPosition;
    }

    /**
     * Redraws only when the selection actually moves, so checking the row that is already selected
     * does nothing.
     */
    public void check(int position){
        if(!isChecked(position)){
            currPosition = position;
            notifyDataSetChanged();
        }
    }

    public void uncheck(int position){
        if(isChecked(position)){
            currPosition = -1;
            notifyDataSetChanged();
        }

    }

    public void cancelCheck(){
        currPosition = -1;
        notifyDataSetChanged();
    }
}
