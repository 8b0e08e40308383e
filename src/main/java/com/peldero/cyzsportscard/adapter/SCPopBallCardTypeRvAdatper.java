/*
 * Single-select list of card categories: selectedPosition holds one adapter position, or -1 for
 * none. convert marks a row's name view selected when its position matches, except position 0,
 * which is always drawn unselected. check and uncheck ignore -1, update the field and redraw all
 * rows. setSelectedPosition changes the field without redrawing.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;

import java.util.List;

public class SCPopBallCardTypeRvAdatper extends BaseQuickAdapter<ShowCardTypeInfo,BaseViewHolder> {

    /**
     * -1 means nothing is selected; any other value is the one selected adapter position.
     */
    private int selectedPosition = -1;

    public SCPopBallCardTypeRvAdatper( int layoutResId, List<ShowCardTypeInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShowCardTypeInfo showCardTypeInfo) {

        View contentView = holder.itemView;

        TextView nameTv = (TextView) contentView.findViewById(R.id.name_tv);
        //获取当前位置
        int itemPosition=holder.getAdapterPosition();
        // Row 0 is forced to unselected even when selectedPosition is 0.
        if (itemPosition==0){
            nameTv.setSelected(false);
        }else {
            if (isCheck(itemPosition)) {
                nameTv.setSelected(true);
            } else {
                nameTv.setSelected(false);
            }
        }

        nameTv.setText(showCardTypeInfo.getCateName());
    }


    /**
     * 选中
     *
     * @param position
     */
    public void check(int position) {
        // Selecting a new position replaces the old one, because only one position is stored.
        if (position != -1) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    private boolean isCheck(int position) {
        if (position == selectedPosition) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消选中
     *
     * @param position
     */
    public void uncheck(int position) {
        if (position != -1) {
            if (isCheck(position)) {
                // The selection is cleared only when the given position is the one currently
                // selected; for example, with 3 selected, uncheck(5) changes nothing.
                selectedPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike check, this does not call notifyDataSetChanged, so rows keep their current look until
     * the next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
