/*
 * Backs a grid of picked LocalMedia items, loading each item's compressed file through Glide,
 * followed by a trailing add-camera cell. getCount always adds one slot for the add cell. When the
 * list reaches MAX_SELECT_PIC_SIZE, that slot is still counted but its view is set GONE. Each
 * photo cell's cancel icon reports its position to the delete listener, and replaceAll stores the
 * caller's list directly.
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
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class TransFillSaleCardPhotosAdapter2 extends BaseAdapter {
    private Context context;
    private List<LocalMedia> picList;
    private IDeletePicListener deletePicListener;
    private int MAX_SELECT_PIC_SIZE;

    public TransFillSaleCardPhotosAdapter2(Context context, List<LocalMedia> picList, int MAX_SELECT_PIC_SIZE) {
        this.context = context;
        this.picList = picList;
        this.MAX_SELECT_PIC_SIZE = MAX_SELECT_PIC_SIZE;
    }

    @Override
    public int getCount() {
        if (picList != null) {
            // Example with a limit of 3 and 3 items: getCount is 4, and position 3 is the hidden
            // add cell.
            return picList.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for photo positions; the add slot has no item.
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call instead of reusing convertView.
        View itemView = View.inflate(context, R.layout.trans_item_gv_pic_card_detail, null);
        final ImageView cancelIv = itemView.findViewById(R.id.cacel_iv);
        ImageView picIv = itemView.findViewById(R.id.pic_iv);
        // The position equal to the item count is the add cell, hidden only when that count equals
        // the limit.
        if (position == picList.size()) {
            if (position == MAX_SELECT_PIC_SIZE) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                cancelIv.setVisibility(View.INVISIBLE);
                picIv.setImageResource(R.mipmap.add_pic_camera);
            }
        } else {
            cancelIv.setVisibility(View.VISIBLE);
            if (context != null) {
                // Loads getCompressPath without checking that the file exists.
                Glide.with(context).load(new File(picList.get(position).getCompressPath())).into(picIv);
            }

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
     * Keeps a reference to the given list rather than copying it; a null list is ignored.
     */
    public void replaceAll(List<LocalMedia> list) {
        if (list != null) {
            picList = list;
            notifyDataSetChanged();
        }
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
