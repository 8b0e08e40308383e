/*
 * Grid adapter for picked pictures plus one trailing add tile. getCount is the picture count plus
 * one, and the extra last position shows the add area. getView hides that tile once the count
 * reaches the maximum given at construction. Each picture cell loads its compressed file with
 * Glide and passes delete clicks to the listener by position. replaceAll swaps in a new list and
 * redraws the grid.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PawnUploadPicGvAdapter extends BaseAdapter {

    private int MAX_SELECT_PIC_SIZE;
    private Context context;
    private List<LocalMedia> picList;

    private IDeletePicListener deletePicListener;

    public PawnUploadPicGvAdapter(Context context, List<LocalMedia> list, int maxNum) {
        picList = new ArrayList<>();
        this.context = context;
        // Copies the given list, so later changes to the caller's list show only after replaceAll.
        picList.addAll(list);
        MAX_SELECT_PIC_SIZE = maxNum;
    }

    @Override
    public int getCount() {
        // One more than the pictures, for the add tile: 3 pictures give 4 cells.
        return picList != null ? picList.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return picList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so no state from
        // another position carries over.
        convertView = View.inflate(context, R.layout.item_pawn_upload_pic_layout, null);
        RelativeLayout picRl = convertView.findViewById(R.id.pic_rl);
        ImageView cancelIv = convertView.findViewById(R.id.cacel_iv);
        ImageView mCardPicIv = convertView.findViewById(R.id.pic_iv);
        RelativeLayout addPicLl = convertView.findViewById(R.id.add_rl);

        if (position == picList.size()) {
            // With a max of 9 and 9 pictures, the add tile sits at position 9, which equals the
            // max, so it is hidden. With 3 pictures it sits at 3 and is shown.
            if (position == MAX_SELECT_PIC_SIZE) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                picRl.setVisibility(View.INVISIBLE);
                addPicLl.setVisibility(View.VISIBLE);
            }

        } else {
            convertView.setVisibility(View.VISIBLE);
            picRl.setVisibility(View.VISIBLE);
            addPicLl.setVisibility(View.INVISIBLE);
            if (context != null) {
                Glide.with(context).load(new File(picList.get(position).getCompressPath())).into(mCardPicIv);
            }
            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deletePicListener != null) {
                        // The position is the picture's index in picList at the time this view was
                        // built.
                        deletePicListener.onDeletePic(position);
                    }
                }
            });
        }

        return convertView;
    }

    public void replaceAll(List<LocalMedia> mData) {
        // A null list is ignored and the current pictures stay.
        if (mData != null) {
            picList.clear();
            picList.addAll(mData);
            notifyDataSetChanged();
        }
    }

    public void setDeletePicListener(IDeletePicListener deletePicListener) {
        this.deletePicListener = deletePicListener;
    }
}
