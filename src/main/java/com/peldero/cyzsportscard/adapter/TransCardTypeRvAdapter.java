/*
 * Shows card category names from a list of DataBean items and marks one row selected by a stored
 * position. Each bind sizes the label from its measured text width, with a minimum width, and
 * forwards clicks to an optional listener with the bound position. check and uncheck move the
 * selection and redraw all rows. replaceAll swaps in a new list only when that list is non-empty.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.TransCateTypeInfo;
import com.peldero.cyzsportscard.utils.AppUtils;

import java.util.List;

public class TransCardTypeRvAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TransCateTypeInfo.DataBean> ballNames;
    /**
     * Starts at 0, so the first item shows as selected before any call. uncheck sets -1, which
     * matches no row.
     */
    private int currSelectedPosition = 0;
    private ItemClickListener itemClickListener;

    public TransCardTypeRvAdapter(Context context, List<TransCateTypeInfo.DataBean> ballNames) {
        this.context = context;
        this.ballNames = ballNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes from XML are not turned into
        // layout params by the inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.trans_item_rv_card_type, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            myViewHolder.ballName.setText(ballNames.get(position).getProperty());
            if (position == currSelectedPosition) {
                myViewHolder.ballName.setSelected(true);
            } else {
                myViewHolder.ballName.setSelected(false);
            }

            // The label text is measured at size 12. When it is wider than the qb_px_65 minimum,
            // the label is widened to the text width plus the qb_px_4 dimension; otherwise it uses
            // the minimum. For example, if the minimum came to 130 px, a 150 px text gives 150
            // plus the padding, while a 100 px text gives 130.
            int textWidth = (int) AppUtils.getTextWidth(context, ballNames.get(position).getProperty(), 12);
            int miniSize = (int) context.getResources().getDimension(R.dimen.qb_px_65);
            if (textWidth > miniSize) {
                // The cast requires ball_name_tv's parent in the item layout to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.ballName.getLayoutParams();
                layoutParams.width = (int) (textWidth + context.getResources().getDimension(R.dimen.qb_px_4));
                myViewHolder.ballName.setLayoutParams(layoutParams);
            } else {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewHolder.ballName.getLayoutParams();
                layoutParams.width = miniSize;
                myViewHolder.ballName.setLayoutParams(layoutParams);
            }

            // Reports the position captured at bind time and does nothing when no listener is set.
            // A click does not change the selection, so the listener must call check itself for
            // the highlight to move.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return ballNames != null ? ballNames.size() : 0;
    }

    public boolean isCheck(int position) {
        return position == currSelectedPosition;
    }

    public void uncheck() {
        currSelectedPosition = -1;
        notifyDataSetChanged();
    }

    public void check(int position) {
        currSelectedPosition = position;
        notifyDataSetChanged();
    }

    public void replaceAll(List<TransCateTypeInfo.DataBean> datas) {
        // A null or empty list is ignored and the old items stay shown. The selected position is
        // kept, not reset, so it may point past a shorter new list.
        if (datas != null && datas.size() > 0) {
            ballNames = datas;
            notifyDataSetChanged();
        }
    }

    public int getCurrSelectedPosition() {
        return currSelectedPosition;
    }

    /**
     * Does not redraw; the new selection appears on the next bind.
     */
    public void setCurrSelectedPosition(int currSelectedPosition) {
        this.currSelectedPosition = currSelectedPosition;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        TextView ballName;
        View divierView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ballName = itemView.findViewById(R.id.ball_name_tv);
            divierView = itemView.findViewById(R.id.divider_view);
        }
    }

}
