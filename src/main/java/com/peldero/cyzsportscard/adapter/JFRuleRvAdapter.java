/*
 * An expandable list of JFRuleInfo.DataItem rules. Each row shows a title and a description that
 * is shown or hidden by a per-position Boolean in allItemStateList, with a down or right arrow to
 * match. initAllItemStateList must be called with the data size before expandView or collapseView
 * can change anything. While the list is empty, rows bind without their visibility being touched.
 * Rows alternate between two background colours by position.
 */
package com.peldero.cyzsportscard.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.JFRuleInfo;

import java.util.ArrayList;
import java.util.List;

public class JFRuleRvAdapter extends BaseQuickAdapter<JFRuleInfo.DataItem, BaseViewHolder> {
    private List<Boolean> allItemStateList=new ArrayList<>();


    public JFRuleRvAdapter(int layoutResId, @Nullable List<JFRuleInfo.DataItem> data) {
        super(layoutResId, data);
    }

    public void initAllItemStateList(int size){
        // Clears the list and refills it with size false values, so re-initialising collapses
        // every row.
        if (allItemStateList.size()>0){
            allItemStateList.clear();
        }

        for (int i= 0;i<size;i++){
            allItemStateList.add(false);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, JFRuleInfo.DataItem item) {
        View rootView = helper.itemView;

        TextView content_tv = rootView.findViewById(R.id.content_tv);

        helper.setText(R.id.title_tv,item.getTitle());
        helper.setText(R.id.content_tv,item.getDescription());
        int adapterPosition = helper.getAdapterPosition();

        // Once filled, the state list needs an entry for every adapter position, because
        // get(adapterPosition) is not range-checked.
        if (allItemStateList.size()>0){
            if (allItemStateList.get(adapterPosition)==true){
                content_tv.setVisibility(View.VISIBLE);
                helper.setBackgroundResource(R.id.arrow_pic_iv,R.mipmap.arrow_down_black_jf);
            }else {
                content_tv.setVisibility(View.GONE);
                helper.setBackgroundResource(R.id.arrow_pic_iv,R.mipmap.arrow_right_black_jf);
            }
        }

        //设置item的背景色
        if (adapterPosition%2==0){
            // Even positions 0, 2, 4 get white, and odd positions get the tinted colour.
            rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            rootView.setBackgroundColor(Color.parseColor("#FFF6F3"));
        }
    }


    /**
     * Positions outside 0 to size-1, including -1, are ignored without a redraw.
     */
    public void expandView(int position){

        if (position>-1&&position<allItemStateList.size()){
            allItemStateList.set(position,true);
            notifyDataSetChanged();
        }

    }

    public void collapseView(int position){

        if (position>-1&&position<allItemStateList.size()){
            allItemStateList.set(position,false);
            notifyDataSetChanged();
        }

    }

    /**
     * Any out-of-range position reads as collapsed.
     */
    public boolean isExpand(int position){

        if (position>-1&&position<allItemStateList.size()){
            return allItemStateList.get(position);
        }

        return false;

    }
}
