/*
 * Shows sale types as single-choice text chips where one is always marked. The index starts at 0,
 * so the first item is selected before any tap, and no method here sets it to -1. check moves the
 * selection and rebinds, resetCheckedState returns it to the first item, and setCurrPosition
 * stores an index without a rebind.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

/**
 * 卡品列表高级筛选适配器
 */
public class TradeMoreSaleTypesRvAdatper extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first sale type appears chosen by default.
     */
    private int currPosition = 0;

    public TradeMoreSaleTypesRvAdatper(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView tv = helper.itemView.findViewById(R.id.type_tv);

        if (helper.getAdapterPosition() == currPosition) {//选中时

            tv.setSelected(true);
        } else {//未选中

            tv.setSelected(false);

        }

        tv.setText(item);
    }

    public void setCurrPosition(int currPosition) {
        // Stores the index without notify, so the highlight moves only on the next rebind.
        this.currPosition = currPosition;
    }

    public int getCurrPosition() {
        return currPosition;
    }

    private boolean isChecked(int pos) {
        return pos == currPosition;
    }

    public void check(int position) {

        // Re-checking the current type is a no-op; there is no uncheck, so a type can only be
        // swapped for another.
        if (!isChecked(position)) {
            this.currPosition = position;
            notifyDataSetChanged();
        }
    }

    public void resetCheckedState() {
        // Goes back to the first item rather than to no selection, and always rebinds.
        this.currPosition = 0;
        notifyDataSetChanged();
    }
}
