/*
 * Keeps a single selection over a list of string labels. currSelectedPositionn holds the selected
 * adapter position, or -1 for none. convert sets the selected state of that row's name_tv, which
 * drives any selector styling in the layout. check, unCheck and clearAllCheck change the index and
 * rebind all rows, while setCurrSelectedPositionn changes it without a refresh.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

public class NEvaluateTypeRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    private int currSelectedPositionn = -1;

    public NEvaluateTypeRvAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int adapterPosition = helper.getAdapterPosition();

        View itemView = helper.itemView;
        TextView name_tv = itemView.findViewById(R.id.name_tv);

        // Both branches set the state, because a recycled row may still be marked selected from an
        // earlier position.
        if (adapterPosition == currSelectedPositionn) {
            name_tv.setSelected(true);
        } else {
            name_tv.setSelected(false);
        }

        name_tv.setText(item);
    }

    public boolean isChecked(int childPostiion) {
        // True only for the stored index; with nothing selected, only -1 matches.
        return childPostiion == currSelectedPositionn ? true : false;
    }

    public void check(int childPosition) {
        // Negative positions are ignored, so check never clears the selection; unCheck or
        // clearAllCheck do that.
        if (childPosition > -1) {
            currSelectedPositionn = childPosition;
            notifyDataSetChanged();
        }
    }

    public void unCheck() {
        currSelectedPositionn = -1;
        notifyDataSetChanged();
    }

    public int getCurrSelectedPositionn() {
        return currSelectedPositionn;
    }

    /**
     * No rebind here; rows show the new selection only at their next bind.
     */
    public void setCurrSelectedPositionn(int currSelectedPositionn) {
        this.currSelectedPositionn = currSelectedPositionn;
    }

    public void clearAllCheck() {
        currSelectedPositionn = -1;
        notifyDataSetChanged();
    }
}
