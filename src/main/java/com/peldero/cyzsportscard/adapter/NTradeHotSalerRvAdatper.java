/*
 * Shows a list of hot sellers as an avatar image plus user name per row, and reports row taps to
 * an optional ItemClickListener. The adapter keeps its own copy of the seller list. The
 * constructor fills that copy, and replaceData swaps its contents and redraws every row.
 * onCreateViewHolder inflates a row and MyViewHolder looks up its two views once. onBindViewHolder
 * then fills those views from the list entry at that position and attaches the click handler.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.NTradeHotSalerInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NTradeHotSalerRvAdatper extends RecyclerView.Adapter<NTradeHotSalerRvAdatper.MyViewHolder> {

    /**
     * Owned by the adapter: the constructor and replaceData copy entries into it, so later changes
     * to the caller's list are not seen until replaceData is called again.
     */
    private List<NTradeHotSalerInfo.DataBean> allHotSalerList = new ArrayList<>();
    private Context context;

    private final GlideLoadUtils glideLoadUtils;

    public ItemClickListener itemClickListener;

    public NTradeHotSalerRvAdatper(Context context, List<NTradeHotSalerInfo.DataBean> allHotSalerList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
        // A null list leaves the adapter empty instead of failing.
        if (allHotSalerList != null) {
            this.allHotSalerList.addAll(allHotSalerList);
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.n_item_rv_hot_saler_layout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        NTradeHotSalerInfo.DataBean model = allHotSalerList.get(position);

        // GlideLoadUtils.getInstance() is the only source of this field, and the null check skips
        // image loading if it returned null.
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(context, model.getUserPic(), holder.avatar_iv, false);
        }

        holder.name_tv.setText(model.getUserName());

        /**
         * item点击事件
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later moves of the row. It can be RecyclerView.NO_POSITION (-1)
                    // while the row is not bound.
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return allHotSalerList.size();
    }

    public void replaceData(List<NTradeHotSalerInfo.DataBean> list) {
        // A null list is ignored and keeps the current rows. Otherwise the whole list is replaced
        // and every row is rebound.
        if (list != null) {
            allHotSalerList.clear();
            allHotSalerList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Caches the avatar and name views so that findViewById runs once per inflated row rather than
     * on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar_iv;
        TextView name_tv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar_iv = itemView.findViewById(R.id.avatar_iv);
            name_tv = itemView.findViewById(R.id.name_tv);

        }

    }

}
