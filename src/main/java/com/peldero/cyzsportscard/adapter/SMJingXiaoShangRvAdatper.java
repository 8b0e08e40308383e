/*
 * Shows shops as fixed-width cells with an image and a name, taking the list from replaseAll.
 * Tapping a cell opens one of two screens: the group product list when the entry's isGroup is 1,
 * and otherwise the shop page, with the entry's fields passed as extras. Positions outside the
 * list get a placeholder name and image.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.JingXiaoShangInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;

import java.util.List;

/**
 * @Description: 名称：精销商的RecycleView的适配器
 */
public class SMJingXiaoShangRvAdatper extends RecyclerView.Adapter {

    private Context context;
    private List<JingXiaoShangInfo.DataBean.List1Bean> jingXiaoShangInfoList;
    private final GlideLoadUtils glideLoadUtils;

    public SMJingXiaoShangRvAdatper(Context context) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view layout params from the
        // parent, which the next line relies on to be non-null.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_jingxiaoshang_sm, parent,false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each cell's width is overwritten with the qb_px_68 dimension, whatever width the XML
        // sets.
        params.width = (int) context.getResources().getDimension(R.dimen.qb_px_68);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // A position outside the list gets the placeholder text and image instead of data, and
            // no click listener is set for it.
            if (position >= 0 && position < jingXiaoShangInfoList.size()) {
                final JingXiaoShangInfo.DataBean.List1Bean dataBean = jingXiaoShangInfoList.get(position);
                String jingxiaoshaoUrl = dataBean.getShopUrl();
                glideLoadUtils.glideLoad(context,jingxiaoshaoUrl, myHolder.picIV);
                myHolder.name_tv.setText(dataBean.getShopName());
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isGroup and id are read from the list at click time, while the other
                        // extras come from dataBean captured when the row was bound.
                        JingXiaoShangInfo.DataBean.List1Bean bean = jingXiaoShangInfoList.get(position);
                        // A group entry opens the product list without any extras.
                        if (bean.getIsGroup()==1){
                            context.startActivity(new Intent(context, NPTAllProductListActivity2.class));
                        }else {
                            Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                            // This flag tells the shop screen that it was opened from a shop
                            // entry.
                            intent.putExtra("is_from_shop", true);
                            intent.putExtra("id", String.valueOf(bean.getId()));
                            intent.putExtra("back_url", dataBean.getBackUrl());
                            // shop_name carries getStoreDesc and shop_desc carries getTitle.
                            intent.putExtra("shop_name", dataBean.getStoreDesc());
                            intent.putExtra("shop_desc", dataBean.getTitle());
                            intent.putExtra("isChncard", dataBean.getIsChncard());
                            intent.putExtra("back_image", dataBean.getBackImage());
                            intent.putExtra("banner_url", dataBean.getRotationImages());
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                myHolder.name_tv.setText(context.getString(R.string.daiding));
                myHolder.picIV.setImageResource(R.mipmap.sm_daiding);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A list that has never been set counts as empty.
        return jingXiaoShangInfoList != null ? jingXiaoShangInfoList.size() : 0;
    }

    /**
     * Returns null for a negative position. Otherwise the list is read directly, so the position
     * must be inside the list that was set.
     */
    public JingXiaoShangInfo.DataBean.List1Bean getObjectByPosition(int position) {
        JingXiaoShangInfo.DataBean.List1Bean playTypeInfo = null;
        if (position >= 0) {
            playTypeInfo = jingXiaoShangInfoList.get(position);
        }
        return playTypeInfo;
    }

    /**
     * Null or empty input is ignored and the current list is kept, so an empty result never clears
     * the cells. The list is kept by reference and the whole list is redrawn.
     */
    public void replaseAll(List<JingXiaoShangInfo.DataBean.List1Bean> jingXiaoShangInfoList) {
        if (jingXiaoShangInfoList != null && jingXiaoShangInfoList.size() > 0) {
            this.jingXiaoShangInfoList = jingXiaoShangInfoList;
            notifyDataSetChanged();
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Looks up the root, image and name views once per holder, so binding does not repeat the
     * findViewById calls.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout root_rl;
        ImageView picIV;
        TextView name_tv;

        public MyViewHolder(View itemView) {
            super(itemView);
            root_rl = (LinearLayout) itemView.findViewById(R.id.root_ll);
            picIV = (ImageView) itemView.findViewById(R.id.pic_iv);
            name_tv = (TextView) itemView.findViewById(R.id.name_tv);
        }
    }

}
