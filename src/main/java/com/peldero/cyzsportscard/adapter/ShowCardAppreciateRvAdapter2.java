/*
 * A plain RecyclerView adapter for SCAppreciateInfo rows in which the row type comes from position
 * alone. Position 0 is an image row with a fixed background, and every later position is a text
 * row showing that item's name. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it by holder class. The item at position
 * 0 is counted but its data is not shown.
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
import com.peldero.cyzsportscard.module.model.SCAppreciateInfo;

import java.util.ArrayList;
import java.util.List;

public class ShowCardAppreciateRvAdapter2 extends RecyclerView.Adapter {
    /**
     * The adapter's own copy of the rows; the constructor and replaceAll copy elements in, so
     * later changes to the caller's list are not seen here.
     */
    private List<SCAppreciateInfo> allDataList = new ArrayList<>();
    private final int TEXT_ITEM_TYPE = 0;
    private final int IMAGE_ITEM_TYPE = 1;
    private Context context;


    public ShowCardAppreciateRvAdapter2(Context context, List<SCAppreciateInfo> allDataList) {
        this.context = context;
        // A null list here throws, whereas replaceAll ignores null.
        this.allDataList.addAll(allDataList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than IMAGE_ITEM_TYPE gets the text layout.
        if (viewType == IMAGE_ITEM_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.sc_appreciate_msg_one_layout, parent, false);
            RecyclerView.ViewHolder viewHolder = new ImageViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.sc_appreciate_two_layout, parent, false);
            RecyclerView.ViewHolder viewHolder = new TextViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created for the type, so it stays in step with
        // getItemViewType.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).picIv.setBackgroundResource(R.mipmap.appreciate_msg);
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).nameTv.setText(allDataList.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        return allDataList.size();
    }

    /**
     * Null keeps the current rows and skips the refresh; an empty list clears them.
     */
    public void replaceAll(List<SCAppreciateInfo> newData) {
        if (newData != null) {
            allDataList.clear();
            allDataList.addAll(newData);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Only the first position is an image row; for example, with 4 items, positions 1 to 3 are
        // text rows.
        if (position == 0) {
            return IMAGE_ITEM_TYPE;
        }
        return TEXT_ITEM_TYPE;
    }

    private class TextViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;

        public TextViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);

        }
    }

    private class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView picIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picIv = itemView.findViewById(R.id.pic_iv);
        }
    }
}
