/*
 * Lists picked image file paths followed by one extra add cell, so the row count is always one
 * more than the number of paths. Each path row loads its file with Glide when the file exists and
 * shows a cancel button that reports the row to the delete listener. The trailing cell shows the
 * add image with the cancel button hidden. Taps on any picture, including the add cell, go to the
 * item click listener with the row position.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransEvaluateUploadPicRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Adapter-owned list: replaceAll clears and refills it rather than keeping the caller's list.
     */
    private List<String> picList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private IDeletePicListener deletePicListener;
    public TransEvaluateUploadPicRVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trans_item_rv_evaluate, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read once at bind time; both click handlers report this captured value.
        final int adapterPosition = holder.getAdapterPosition();
        if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            final ImageView pic_iv = myViewHolder.pic_iv;
            final ImageButton cacel_ibtn = myViewHolder.cacel_ibtn;
            // The row at index picList.size() is the trailing add cell. When two paths are listed,
            // that cell sits at index 2 and is hidden, so no third picture can be added from it.
            // For example, with one path, index 1 shows the add image; with two paths, index 2 is
            // gone.
            if (adapterPosition == picList.size()) {
                if (adapterPosition == 2){
                    // Only the view is hidden; the row is still counted by getItemCount.
                    holder.itemView.setVisibility(View.GONE);
                }else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    cacel_ibtn.setVisibility(View.INVISIBLE);
                    pic_iv.setImageResource(R.mipmap.add_video_pic);
                }
            } else {
                // Visibility and the cancel button are set back to visible here because a recycled
                // holder may come from a hidden or add cell.
                holder.itemView.setVisibility(View.VISIBLE);
                cacel_ibtn.setVisibility(View.VISIBLE);
                if (context != null) {
                    File file = new File(picList.get(adapterPosition));
                    // Paths that don't exist on disk are not loaded.
                    if (file.exists()) {
                        Glide.with(context).load(file).into(pic_iv);
                    }
                }

                cacel_ibtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(deletePicListener != null){
                            deletePicListener.onDeletePic(adapterPosition);
                        }
                    }
                });
            }

            // Set on every row, including the add cell. Tapping the add cell therefore passes
            // picList.size() to the listener, which tells it apart from a picture.
            pic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemClick(adapterPosition);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return picList.size()+1;
    }

    /**
     * A null list is ignored. An empty list clears every picture and leaves only the add cell.
     */
    public void replaceAll(List<String> list){
        if(list != null){
            picList.clear();
            picList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        View divider;
        ImageView pic_iv;
        ImageButton cacel_ibtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            pic_iv = itemView.findViewById(R.id.pic_iv);
            cacel_ibtn = itemView.findViewById(R.id.cacel_ibtn);
            divider = itemView.findViewById(R.id.pic_iv);
        }
    }

}
