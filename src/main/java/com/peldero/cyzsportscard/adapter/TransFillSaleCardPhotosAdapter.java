/*
 * Backs a grid of picked photo paths that ends with an add cell until MAX_SELECT_PIC_SIZE paths
 * are present. getCount returns the path count plus one, or exactly the limit once the list is
 * full. getView inflates a new cell for each position: the add cell shows the add image with the
 * cancel icon hidden, and photo cells load their file with Glide and report deletes to the
 * listener. replaceAll keeps the caller's list rather than copying it.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IDeletePicListener;

import java.io.File;
import java.util.List;

public class TransFillSaleCardPhotosAdapter extends BaseAdapter {
    private Context context;
    private List<String> picList;
    private IDeletePicListener deletePicListener;
    /**
     * Upper bound on photos; at this count getCount stops offering the add cell.
     */
    private int MAX_SELECT_PIC_SIZE;

    public TransFillSaleCardPhotosAdapter(Context context, List<String> picList, int MAX_SELECT_PIC_SIZE) {
        this.context = context;
        this.picList = picList;
        this.MAX_SELECT_PIC_SIZE = MAX_SELECT_PIC_SIZE;
    }

    @Override
    public int getCount() {
        if (picList != null) {
            // Example with a limit of 3: 0 paths give 1 cell, 2 paths give 3 cells with the last
            // being add, and 3 paths give 3 cells with no add cell.
            if (picList.size() == MAX_SELECT_PIC_SIZE) {
                return MAX_SELECT_PIC_SIZE;
            } else {
                return picList.size() + 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for photo positions; the add cell's position is past the end of the list.
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a new cell is inflated on each call, so no state carries over
        // from other positions.
        View itemView = View.inflate(context, R.layout.trans_item_gv_pic_card_detail, null);
        final ImageView cancelIv = itemView.findViewById(R.id.cacel_iv);
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        // The position just past the last path is the add cell. Given getCount, it exists only
        // while fewer than MAX_SELECT_PIC_SIZE paths are listed.
        if (position == picList.size()) {
            if (position == MAX_SELECT_PIC_SIZE) {
                itemView.setVisibility(View.GONE);
                notifyDataSetChanged();
            } else {
                itemView.setVisibility(View.VISIBLE);
                cancelIv.setVisibility(View.INVISIBLE);
                picIv.setImageResource(R.mipmap.add_video_pic);
            }
        } else {
            cancelIv.setVisibility(View.VISIBLE);
            if (context != null) {
                File file = new File(picList.get(position));
                if (file.exists()) {
                    Glide.with(context).load(file).into(picIv);
                }
            }

            // Reports the photo's index in picList; does nothing when no listener is set.
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deletePicListener != null){
                        deletePicListener.onDeletePic(position);
                    }
                }
            });
        }

        return itemView;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show after the next
     * notifyDataSetChanged. A null list is ignored.
     */
    public void replaceAll(List<String> list) {
        if (list != null) {
            picList = list;
            notifyDataSetChanged();
        }
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
