/*
 * Shows topic tags as recycler rows with at most one selected at a time, tracked by position
 * rather than by item. The selected row's parent_ll gets the selected state, which its drawables
 * can react to.
 */
package com.peldero.cyzsportscard.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CardBarTopicInfo;

import java.util.List;

public class CardBarTopicTagsRvAdapter extends BaseQuickAdapter<CardBarTopicInfo.DataBean.EventListBean, BaseViewHolder> {
    /**
     * -1 means no tag is selected; any other value is the adapter position of the selected tag.
     */
    private int selectedPosition = -1;

    public CardBarTopicTagsRvAdapter(int layoutResId, List<CardBarTopicInfo.DataBean.EventListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBarTopicInfo.DataBean.EventListBean item) {
        LinearLayout parentLL = helper.itemView.findViewById(R.id.parent_ll);
        helper.setText(R.id.type_tv, item.getTag());
        if (selectedPosition == helper.getAdapterPosition()) {
            parentLL.setSelected(true);
        } else {
            parentLL.setSelected(false);
        }
    }

    public void check(int position) {
        selectedPosition = position;
        // Refreshes every row so the previously selected one is cleared as well; a position
        // outside the list leaves no row selected.
        notifyDataSetChanged();
    }

    public void unCheck() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return selectedPosition == position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
