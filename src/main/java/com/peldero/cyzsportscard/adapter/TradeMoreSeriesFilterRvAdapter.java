/*
 * Shows card series as single-choice text chips, where -1 means no series is chosen. convert
 * highlights the chip whose adapter position matches currPosition. check, uncheck and cancelCheck
 * update that index and call notifyDataSetChanged, while setCurrPosition changes it without a
 * refresh.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

/**
 * 卡品列表高级筛选系列筛选适配器
 */
public class TradeMoreSeriesFilterRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Index of the chosen series, or -1 for none.
     */
    private int currPosition = -1;

    public TradeMoreSeriesFilterRvAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textTv = helper.itemView.findViewById(R.id.text_tv);

        // The comparison is made at each bind, so after notifyDataSetChanged every visible chip
        // picks up the current selection.
        if (helper.getAdapterPosition() == currPosition) {//选中时

            textTv.setSelected(true);
        } else {//未选中

            textTv.setSelected(false);

        }

        textTv.setText(item);
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int currPosition) {
        // Does not notify; pair it with a refresh if the change must show at once.
        this.currPosition = currPosition;
    }

    public boolean isChecked(int pos){
        return pos == currPosition;
    }

    public void check(int position){

        // Only a change of selection causes a full rebind.
        if(!isChecked(position)){
            this.currPosition = position;
            notifyDataSetChanged();
        }
    }

    public void uncheck(int position){

        // Ignored unless the given position is the one selected.
        if(isChecked(position)){
            this.currPosition = -1;
            notifyDataSetChanged();
        }
    }

    public void cancelCheck(){
        this.currPosition = -1;
        // Clears the selection even when nothing was selected, and always rebinds.
        notifyDataSetChanged();
    }
}
