/*
 * Shows a list of shop entries in a RecyclerView, each row holding a picture and a name, and opens
 * a screen for the shop when a row is tapped. The list comes from the two-argument constructor or
 * from replaseAll. replaseAll only swaps in a non-empty list and then rebinds every row.
 * onBindViewHolder reads the entry at the bound position and loads its image through the shared
 * GlideLoadUtils instance. The click handler opens NPTAllProductListActivity2 when isGroup is 1,
 * and otherwise opens ShoppingMallMoreActivity with the shop's fields as extras.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.module.model.JingXiaoShangInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.view.activity.NPTAllProductListActivity2;
import com.peldero.cyzsportscard.view.activity.ShoppingMallMoreActivity;

import java.util.List;

public class SMJingXiaoShangRvAdatper2 extends RecyclerView.Adapter{
    private Context context;
    /**
     * Stays null when only the one-argument constructor is used, until replaseAll supplies a list;
     * getItemCount returns 0 in that case, so no rows are bound.
     */
    private List<JingXiaoShangInfo.DataBean.List2Bean> jingXiaoShangInfoList;
    private final GlideLoadUtils glideLoadUtils;
    private ItemClickListener itemClickListener;

    public SMJingXiaoShangRvAdatper2(Context context) {
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    public SMJingXiaoShangRvAdatper2(Context context, List<JingXiaoShangInfo.DataBean.List2Bean> jingXiaoShangInfoList) {
        // Chains to the one-argument constructor so the Glide helper is obtained on both
        // construction paths.
        this(context);
        this.jingXiaoShangInfoList = jingXiaoShangInfoList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root of the XML are not applied, and
        // the layout manager's default params are used for the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lv_jingxiaoshang_sm2,null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      if(holder instanceof MyViewHolder){
          MyViewHolder viewHolder = (MyViewHolder) holder;
          // 有数据
          if(position>=0 && position<jingXiaoShangInfoList.size()){
              JingXiaoShangInfo.DataBean.List2Bean jingXiaoShangBean
                      = jingXiaoShangInfoList.get(position);
               String pic_url = jingXiaoShangBean.getShopUrl();
               glideLoadUtils.glideLoad(context,pic_url,viewHolder.picIV);
               viewHolder.name_tv.setText(jingXiaoShangBean.getShopName());
              viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                          // Looks the entry up again by the position captured at bind time; the
                          // extras below read the bean captured at bind, which is the same entry
                          // as long as the list has not been replaced since.
                          JingXiaoShangInfo.DataBean.List2Bean bean = jingXiaoShangInfoList.get(position);
                          // An isGroup of 1 opens the product list screen with no extras; every
                          // other value opens the shop screen with the extras below.
                          if(bean.getIsGroup() == 1){
                              Intent intent = new Intent(context, NPTAllProductListActivity2.class);
                              context.startActivity(intent);
                          }else{
                              Intent intent = new Intent(context, ShoppingMallMoreActivity.class);
                              intent.putExtra("is_from_shop", true);
                              // The numeric id is sent as a String, so the receiving screen has to
                              // read it with getStringExtra.
                              intent.putExtra("id", String.valueOf(bean.getId()));
                              intent.putExtra("back_url", jingXiaoShangBean.getBackUrl());
                              intent.putExtra("shop_name", jingXiaoShangBean.getStoreDesc());
                              intent.putExtra("shop_desc", jingXiaoShangBean.getTitle());
                              intent.putExtra("isChncard", jingXiaoShangBean.getIsChncard());
                              intent.putExtra("back_image", jingXiaoShangBean.getBackImage());
                              intent.putExtra("banner_url", jingXiaoShangBean.getRotationImages());
                              context.startActivity(intent);
                          }
                  }
              });
          }else{// 无数据
              viewHolder.name_tv.setText(context.getString(R.string.daiding));
              viewHolder.picIV.setImageResource(R.mipmap.sm_daiding);
          }

      }
    }

    @Override
    public int getItemCount() {
        if(jingXiaoShangInfoList !=null){
            return jingXiaoShangInfoList.size();
        }
        return 0;
    }

    private class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv;
        ImageView picIV;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            picIV = itemView.findViewById(R.id.pic_iv);
            name_tv = itemView.findViewById(R.id.name_tv);
        }
    }

    /**
     * Returns null for negative positions; positions at or past the list size go straight to
     * List.get, which throws IndexOutOfBoundsException.
     */
    public JingXiaoShangInfo.DataBean.List2Bean getObjectByPosition(int position){
        if(position>=0){
            return jingXiaoShangInfoList.get(position);
        }else{
            return null;
        }
    }

    /**
     * A null or empty list is ignored, so the current rows stay on screen; a non-empty list is
     * kept by reference, not copied, and every row is rebound.
     */
    public void replaseAll(List<JingXiaoShangInfo.DataBean.List2Bean> jingXiaoShangInfoList){
        if(jingXiaoShangInfoList != null && jingXiaoShangInfoList.size()>0){
            this.jingXiaoShangInfoList = jingXiaoShangInfoList;
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
