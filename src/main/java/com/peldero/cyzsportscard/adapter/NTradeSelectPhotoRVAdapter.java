/*
 * Shows a photo picker grid of local image files with an extra "add" slot at the end while the
 * list is below its maximum size. getItemCount decides whether that slot exists. onBindViewHolder
 * then shows each row either as a picture with a delete button, or as the add button. Taps on
 * either button go to the ITradeDelPicListener with the row's position. The caller is expected to
 * update its list and pass it back through replaceAll.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITradeDelPicListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NTradeSelectPhotoRVAdapter extends RecyclerView.Adapter<NTradeSelectPhotoRVAdapter.MyViewHolder> {

    private Context context;

    private List<String> picList = new ArrayList<>();

    private ITradeDelPicListener iTradeDelPicListener;//删除图片监听

    /**
     * Upper bound on pictures. It sets both the item count when full and the position compared
     * against in onBindViewHolder.
     */
    private int MAX_SELECT_PIC_SIZE;

    public NTradeSelectPhotoRVAdapter(Context context, List<String> picList, int MAX_SELECT_PIC_SIZE) {
        this.context = context;
        this.picList.clear();
        // The caller's list is copied, so this adapter never writes back to it. Unlike replaceAll,
        // there is no null check here.
        this.picList.addAll(picList);
        this.MAX_SELECT_PIC_SIZE = MAX_SELECT_PIC_SIZE;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trade_select_pic_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Captured once per bind and used later by both click listeners, so a click reports the
        // position the row had when it was last bound.
        int adapterPosition = holder.getAdapterPosition();

        /**
         * 如果已选择了最大数量的图片，则不显示添加图片按钮
         */
        if (adapterPosition == MAX_SELECT_PIC_SIZE) {

            holder.add_pic_iv.setVisibility(View.GONE);
            holder.delete_iv.setVisibility(View.VISIBLE);
            holder.pic_iv.setVisibility(View.VISIBLE);

            /**
             * 加载图片
             */
            if (context != null) {
                // The list entry is treated as a local file path and loaded through Glide into the
                // row's ImageView. The load is skipped if no context was given.
                Glide.with(context)
                        .load(new File(picList.get(position)))
                        .into(holder.pic_iv);
            }

        } else if (adapterPosition == picList.size()) {

            holder.add_pic_iv.setVisibility(View.VISIBLE);
            holder.delete_iv.setVisibility(View.GONE);
            holder.pic_iv.setVisibility(View.GONE);

        } else {

            holder.add_pic_iv.setVisibility(View.GONE);
            holder.delete_iv.setVisibility(View.VISIBLE);
            holder.pic_iv.setVisibility(View.VISIBLE);

            /**
             * 加载图片
             */
            if (context != null) {
                Glide.with(context)
                        .load(new File(picList.get(position)))
                        .into(holder.pic_iv);
            }
        }

        holder.delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTradeDelPicListener != null) {
                    // The adapter does not remove the picture itself. The listener receives the
                    // position and must supply the new list via replaceAll.
                    iTradeDelPicListener.onDeletePic(adapterPosition);
                }
            }
        });

        holder.add_pic_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iTradeDelPicListener != null) {
                    iTradeDelPicListener.onAddPic(adapterPosition);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (picList != null) {
            // Once the list holds the maximum number of pictures, no add slot is counted. For
            // example, 9 of 9 gives 9 rows. Below the maximum, one extra row is counted for the
            // add button, such as 3 pictures giving 4 rows.
            if (picList.size() == MAX_SELECT_PIC_SIZE)
                return MAX_SELECT_PIC_SIZE;
            return picList.size() + 1;
        }
        return 0;
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced and all rows are rebound, which
     * also recomputes whether the add slot exists.
     */
    public void replaceAll(List<String> list) {
        if (list != null) {
            picList.clear();
            picList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setiTradeDelPicListener(ITradeDelPicListener iTradeDelPicListener) {
        this.iTradeDelPicListener = iTradeDelPicListener;
    }

    protected class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView pic_iv;
        ImageView add_pic_iv;
        ImageView delete_iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            pic_iv = itemView.findViewById(R.id.pic_iv);
            add_pic_iv = itemView.findViewById(R.id.add_pic_iv);
            delete_iv = itemView.findViewById(R.id.delete_iv);

        }
    }
}
