/*
 * Shows a RecyclerView row for each ranked user, with an avatar, a name and a follow marker, and
 * reports row taps by position to an ItemClickListener. The adapter copies the data into its own
 * list at construction and in replaceAll. Because of that, changes to the caller's list don't
 * affect the rows until replaceAll is called again.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.CCFocusRankingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CCFocusRankingRvAdatper extends RecyclerView.Adapter<CCFocusRankingRvAdatper.MyViewHolder> {

    private Context context;
    private List<CCFocusRankingInfo> allDataList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private final GlideLoadUtils glideLoadUtils;

    /**
     * Null or empty input leaves the list empty instead of failing.
     */
    public CCFocusRankingRvAdatper(Context context, List<CCFocusRankingInfo> allData) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        if (null != allData && allData.size() > 0) {
            allDataList.addAll(allData);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the item layout's root layout params are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_top_cc_focus, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CCFocusRankingInfo cayInfo = allDataList.get(position);
        glideLoadUtils.glideLoad(context, cayInfo.getUserPic(), holder.avatar_iv);
        // Only state 1 shows the focus marker. INVISIBLE hides it while keeping its space in the
        // row layout.
        if (cayInfo.getIsFocus() == 1) {
            holder.focus_tv.setVisibility(View.VISIBLE);
        } else {
            holder.focus_tv.setVisibility(View.INVISIBLE);
        }
        holder.name_tv.setText(cayInfo.getUserName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    // The position is the one captured at bind time. replaceAll calls
                    // notifyDataSetChanged, which rebinds rows with fresh positions.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return allDataList != null ? allDataList.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar_iv;
        TextView focus_tv;
        TextView name_tv;

        public MyViewHolder(View view) {
            super(view);
            avatar_iv = view.findViewById(R.id.avatar_iv);
            focus_tv = view.findViewById(R.id.focus_tv);
            name_tv = view.findViewById(R.id.name_tv);
        }
    }

    /**
     * Null is ignored and the current rows stay, while an empty list clears them.
     */
    public void replaceAll(List<CCFocusRankingInfo> data) {
        if (null != data) {
            allDataList.clear();
            allDataList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
