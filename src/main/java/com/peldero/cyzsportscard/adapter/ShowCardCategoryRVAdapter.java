/*
 * Shows card categories as rows of text in a RecyclerView, with at most one row highlighted. The
 * adapter keeps its own copy of the list and one selected index, where -1 means none.
 * onBindViewHolder compares each position with that index and sets the selected state on the row
 * and its text, so the highlight comes from the layout's selector resources. A tap is only passed
 * on as a position to the registered listener, and the highlight changes only through check and
 * unCheck.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.module.model.ShowCardTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowCardCategoryRVAdapter extends RecyclerView.Adapter<ShowCardCategoryRVAdapter.ViewHolder> {

    private Context context;
    private List<ShowCardTypeInfo> infoList = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when none is selected. Because it is a single int, only
     * one row can be selected at a time.
     */
    private int selectedPosition = -1;//选中的item

    public ShowCardCategoryRVAdapter(Context context, List<ShowCardTypeInfo> infoList) {
        this.context = context;
        // Copies the items into the adapter's own list, so later changes to the caller's list show
        // only after replaceAll.
        this.infoList.addAll(infoList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_showcard_category, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.type_tv.setText(infoList.get(position).getCateName());

        // Both branches must set the state, because a recycled holder keeps the selected flag from
        // the row it showed before.
        if (selectedPosition == position) {
            holder.parent_ll.setSelected(true);
            holder.type_tv.setSelected(true);
        } else {
            holder.parent_ll.setSelected(false);
            holder.type_tv.setSelected(false);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryItemClickListener != null) {
                    // Passes the bound position on; the adapter itself does not change the
                    // selection on a click.
                    categoryItemClickListener.onCategoryItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (infoList != null) {
            return infoList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView type_tv;

        LinearLayout parent_ll;

        ImageView state_pic_iv;

        public ViewHolder(View itemView) {
            super(itemView);

            type_tv = (TextView) itemView.findViewById(R.id.type_tv);
            parent_ll = (LinearLayout) itemView.findViewById(R.id.parent_ll);
            state_pic_iv = (ImageView) itemView.findViewById(R.id.state_pic_iv);
        }
    }

    public void check(int position) {
        selectedPosition = position;
        // Rebinds every row so that both the old and the new selected rows redraw.
        notifyDataSetChanged();
    }

    public void unCheck(int position) {
        // Resets to no selection, whichever row was highlighted.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return selectedPosition == position;
    }

    public void replaceAll(List<ShowCardTypeInfo> infoList) {
        // A null or empty list is ignored and the current rows stay, so replaceAll with an empty
        // list leaves three existing rows on screen. The selected index is kept as it is.
        if (infoList != null && infoList.size() > 0) {
            this.infoList.clear();
            this.infoList.addAll(infoList);
            notifyDataSetChanged();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    private ISCCategoryItemClickListener categoryItemClickListener;

    public void setCategoryItemClickListener(ISCCategoryItemClickListener categoryItemClickListener) {
        this.categoryItemClickListener = categoryItemClickListener;
    }
}
