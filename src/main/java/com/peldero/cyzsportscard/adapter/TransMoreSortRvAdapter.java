/*
 * Shows sort option strings as single-choice checkboxes. One selected position is kept, default 0
 * and -1 for none, along with a list of disabled positions that draw on a different background.
 * check ignores disabled positions, and each change redraws every row.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.ArrayList;
import java.util.List;

public class TransMoreSortRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Positions that cannot be selected, replaced as a whole by addAllUnChecked.
     */
    private List<Integer> unCheckList = new ArrayList<>();
    private int currSelectedPosition = 0;

    public TransMoreSortRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Adapter position is compared directly with the stored positions, with no header
        // adjustment.
        int position = helper.getAdapterPosition();

        View itemView = helper.itemView;
        CheckBox stateCb = (CheckBox) itemView.findViewById(R.id.state_cb);
        stateCb.setText(item);
        if (position == currSelectedPosition) {
            stateCb.setChecked(true);
        } else {
            stateCb.setChecked(false);
        }

        if (unCheckList.contains(position)) {
            itemView.setBackgroundResource(R.color.content_bg_argb);
        } else {
            itemView.setBackgroundResource(R.color.white);
        }
    }
    public boolean isChecked(int currPosition) {
        if (currPosition == currSelectedPosition) {
            return true;
        } else {
            return false;
        }
    }

    public void check(int currPosition) {
        if (!unCheckList.contains(currPosition)) {
            //如果没有在禁止列表中，就可以直接设置了
            this.currSelectedPosition = currPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * The argument is ignored, and any selection is cleared to -1.
     */
    public void unCheck(int currPosition) {
        this.currSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void addAllUnChecked(List<Integer> unCheckList){
        // An empty list leaves the previous disabled positions in place. Otherwise they are
        // replaced, and a selection that is now disabled is dropped.
        if (unCheckList.size()>0) {
            this.unCheckList.clear();
            this.unCheckList.addAll(unCheckList);
            if (this.unCheckList.contains(currSelectedPosition)) {
                this.currSelectedPosition = -1;
            }
            //禁止选择的时候要取消之前的效果
            notifyDataSetChanged();
        }

    }

    public int getCurrSelectedPosition() {
        return currSelectedPosition;
    }
}
