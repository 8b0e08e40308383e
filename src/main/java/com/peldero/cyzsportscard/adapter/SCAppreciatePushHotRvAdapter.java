/*
 * Shows recommended tags as a multi-select list: each row's name view is marked selected when its
 * adapter position is in allCheckedPositionList. check and uncheck ignore -1 and redraw all rows
 * after a change. clearAllCheckedNoNotify empties the list without redrawing.
 * setAllCheckedPositionList swaps in a caller's list by reference.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SCAppreciateMsgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 鉴赏推荐热门Adapter
 */

public class SCAppreciatePushHotRvAdapter extends BaseQuickAdapter<SCAppreciateMsgInfo,BaseViewHolder> {

    // 被选中的位置
    private List<Integer> allCheckedPositionList = new ArrayList<>();


    public SCAppreciatePushHotRvAdapter( int layoutResId, List<SCAppreciateMsgInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SCAppreciateMsgInfo appreciateMsgInfo) {
        // The position is read at bind time and looked up in the checked list.
        int itemPosition = holder.getAdapterPosition();
        View contentView = holder.itemView;
        TextView nameTv = (TextView) contentView.findViewById(R.id.name_tv);

        // 判断是否被选中
        if (isChecked(itemPosition)) {
            // The selected state is what a state-based background or text colour in the row layout
            // can react to.
            nameTv.setSelected(true);
        } else {
            nameTv.setSelected(false);
        }
        nameTv.setText(appreciateMsgInfo.getTag());
    }

    /**
     * 判断选中
     *
     * @param position
     * @return
     */
    public boolean isChecked(int position) {
        // False for an empty list; otherwise the int is boxed and matched by value.
        return allCheckedPositionList.size() > 0 && allCheckedPositionList.contains(position);
    }

    /**
     * 添加选中的项目
     *
     * @param position
     */
    public void check(int position) {
        // -1 is skipped, which is the value RecyclerView uses for a holder with no position.
        if (position != -1) {
            allCheckedPositionList.add(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除移除选中的项目
     *
     * @param position
     */
    public void uncheck(int position) {
        if (position != -1) {
            if (isChecked(position)) {
                // Integer.valueOf removes the stored value, not the element at that index.
                allCheckedPositionList.remove(Integer.valueOf(position));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 清除所有状态为选中的项目
     */
    public void clearAllChecked() {
        // Empties the selection and redraws every row.
        allCheckedPositionList.clear();
        notifyDataSetChanged();
    }

    /**
     * Empties the list without redrawing, for callers that refresh the view themselves.
     */
    public void clearAllCheckedNoNotify() {
        if (null!=allCheckedPositionList&&allCheckedPositionList.size()>0){
            allCheckedPositionList.clear();
        }
    }

    /**
     * 获取所有状态为选中的列表
     *
     * @return
     */
    public List<Integer> getAllCheckedPositionList() {
        // Returns the live list, so a caller's changes alter which rows show as selected.
        return allCheckedPositionList;
    }

    /**
     * Keeps the caller's list itself, so later check and uncheck calls modify that same list.
     */
    public void setAllCheckedPositionList(List<Integer> allCheckedPositionList) {
        this.allCheckedPositionList = allCheckedPositionList;
    }

}
