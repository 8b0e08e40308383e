/*
 * Shows a ranking of users in a RecyclerView: each row loads the avatar, shows the circle count
 * and the user name, and reports its position to ItemClickListener when tapped. The adapter keeps
 * its own copy of the entries, filled by the constructor and replaced by replaceAll, which also
 * refreshes every row.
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
import com.peldero.cyzsportscard.module.model.CircleActiveRandingInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleActiveRandingRvAdatper extends RecyclerView.Adapter<CircleActiveRandingRvAdatper.MyViewHolder> {

    /**
     * This list is never replaced, only cleared and refilled, so it is never null.
     */
    private List<CircleActiveRandingInfo> allDataList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    private final GlideLoadUtils glideLoadUtils;

    public CircleActiveRandingRvAdatper(Context context, List<CircleActiveRandingInfo> allDataList) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // A null or empty argument leaves the list empty, so the adapter starts with no rows.
        if(allDataList != null && allDataList.size() > 0){
            this.allDataList.addAll(allDataList);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout is not attached to the RecyclerView at
        // this point.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_lv_my_circle_header, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        CircleActiveRandingInfo entiy = allDataList.get(position);
        glideLoadUtils.glideLoad(context, entiy.getUserPic(), holder.user_pic_civ);
        // Joining with an empty string turns the count into text before it is shown.
        holder.count_tv.setText(entiy.getCircleCount() + "");
        holder.name_tv.setText(entiy.getUserName());
        // position is captured when the row is bound. replaceAll calls notifyDataSetChanged, which
        // rebinds all rows, so the captured positions stay current after a replace.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if(allDataList != null){
            itemCount = allDataList.size();
        }
        return itemCount;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView user_pic_civ;
        TextView count_tv;
        TextView name_tv;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            user_pic_civ = (ImageView) itemView.findViewById(R.id.avatar_iv);
            count_tv = (TextView) itemView.findViewById(R.id.count_tv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

    public void replaceAll(List<CircleActiveRandingInfo> lists){
        // The new entries are copied into the existing list. An empty argument clears every row,
        // and a null argument leaves the rows as they are.
        if(lists != null){
            allDataList.clear();
            allDataList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
