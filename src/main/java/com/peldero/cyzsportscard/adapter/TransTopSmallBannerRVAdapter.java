/*
 * RecyclerView adapter for the small banner strip: each bound item loads its image URL and shows a
 * frame when its position equals currSelectedPosition. Clicks are only forwarded to
 * itemClickListener with the position. The highlight moves when the caller calls check, which
 * redraws every item, and replaceAll swaps in a new URL list and redraws.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

/**
 * 交易市场中用到的小轮播图
 */
public class TransTopSmallBannerRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Index of the framed item; it starts at 0 and changes only through check.
     */
    private int currSelectedPosition = 0;
    private List<String> allDataList;
    private ItemClickListener itemClickListener;

    private final GlideLoadUtils glideLoadUtils;

    public TransTopSmallBannerRVAdapter(Context mContext, List<String> dataList) {
        this.context = mContext;
        this.allDataList = dataList;
        glideLoadUtils = GlideLoadUtils.getInstance();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the inflater does not apply the item root's XML layout
        // parameters.
        View v = LayoutInflater.from(context).inflate(R.layout.item_small_banner_rv, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder mHolder = (MyViewHolder) holder;
            ImageView pic_iv = mHolder.pic_iv;
            glideLoadUtils.glideLoad(context, allDataList.get(position), pic_iv);
            if (position == currSelectedPosition) {
                mHolder.frame_iv.setVisibility(View.VISIBLE);
            } else {
                mHolder.frame_iv.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time. check and replaceAll both redraw
            // the whole list, so each rebind refreshes the captured position.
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
        // A null list, possible only when the constructor received null, gives 0 items.
        if (allDataList != null) {
            return allDataList.size();
        }
        return 0;
    }

    public void check(int position) {
        currSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Null or empty lists are ignored and the old images stay. Otherwise the caller's list object
     * is kept by reference, not copied, and the selection index is left as is.
     */
    public void replaceAll(List<String> dataList) {
        if (dataList != null && dataList.size() > 0) {
            this.allDataList = dataList;
            notifyDataSetChanged();
        }
    }

    public int getCurrSelectedPosition() {
        return currSelectedPosition;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView pic_iv;
        ImageView frame_iv;
        View divierView;

        public MyViewHolder(View v) {
            super(v);
            pic_iv = v.findViewById(R.id.pic_iv);
            frame_iv = v.findViewById(R.id.frame_iv);
            divierView = v.findViewById(R.id.divider_view);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
