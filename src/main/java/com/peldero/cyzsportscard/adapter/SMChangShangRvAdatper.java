/*
 * Shows a list of shop images, loading each entry's shop URL into its row and reporting row taps
 * by position to an optional ItemClickListener. The data comes only from replaseAll, and until
 * that receives a non-empty list the adapter reports zero items.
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
import com.peldero.cyzsportscard.module.model.ChangShangInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class SMChangShangRvAdatper extends RecyclerView.Adapter {

    private Context context;
    private List<ChangShangInfo.DataBean> changshangInfoList;
    private final GlideLoadUtils glideLoadUtils;

    public SMChangShangRvAdatper(Context context) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the layout_* attributes on the XML root
        // are not applied to the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_changshang_sm, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only holders created by this adapter are bound, and any other holder type is left
        // untouched.
        if (holder instanceof MyViewHolder) {
            String changshangUrl = changshangInfoList.get(position).getShopUrl();
            MyViewHolder myHolder = (MyViewHolder) holder;
            glideLoadUtils.glideLoad(context,changshangUrl, myHolder.picIV);
            myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position captured at bind time is reported, not the holder's current
                        // position.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A list that has never been set counts as empty instead of failing.
        return changshangInfoList != null ? changshangInfoList.size() : 0;
    }

    /**
     * Returns null for a negative position. Otherwise the list is read directly, so the position
     * must be inside the list that was set.
     */
    public ChangShangInfo.DataBean getObjectByPosition(int position) {
        ChangShangInfo.DataBean playTypeInfo = null;
        if (position >= 0) {
            playTypeInfo = changshangInfoList.get(position);
        }
        return playTypeInfo;
    }

    /**
     * Null or empty input is ignored and the previous list stays, so this method cannot clear the
     * list. The list is kept by reference and redrawn in full.
     */
    public void replaseAll(List<ChangShangInfo.DataBean> changshangInfoList) {
        if (changshangInfoList != null && changshangInfoList.size() > 0) {
            this.changshangInfoList = changshangInfoList;
            notifyDataSetChanged();
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Finds the row's image and divider views once when the holder is created.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView picIV;
        View dividerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            picIV = (ImageView) itemView.findViewById(R.id.pic_iv);
            dividerView = itemView.findViewById(R.id.divider_view);
        }
    }

}
