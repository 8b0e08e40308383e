/*
 * Binds grid cells of CCMostNewInfo items, each showing a picture, a hot marker and, in check
 * mode, a check icon chosen from a list of checked positions. Clicks on a cell or its check icon
 * only report the position to ICCNewestOperateListener; the icon changes only when the listener
 * side calls check or unCheck, which update allCheckedList and redraw the grid. allDataList
 * mirrors the items given to the constructor or to replaceAllData. Checked entries are positions,
 * not items, so replacing the data clears them.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCNewestOperateListener;
import com.peldero.cyzsportscard.module.model.CCMostNewInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 最新拍图适配器
 */
public class CCMostNewGvAdapter extends EnhancedQuickAdapter<CCMostNewInfo> {

    /**
     * Set only by showCheckState; convert reads it on every bind to show or remove the check icon.
     */
    private boolean isShowCheck;
    private ICCNewestOperateListener iccNewestOperateListener;
    /**
     * The adapter's own copy of the data; replaceAllData refills it and then hands it to the base
     * adapter's replaceAll.
     */
    private List<CCMostNewInfo> allDataList = new ArrayList<>();
    /**
     * Holds row positions as Integer values, so contains and the loop in unCheck compare by value.
     */
    private List<Integer> allCheckedList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;

    /**
     * items must not be null, because allDataList.addAll(items) would throw a
     * NullPointerException.
     */
    public CCMostNewGvAdapter(Context context, int layoutResId, List<CCMostNewInfo> items) {
        super(context, layoutResId, items);
        glideLoadUtils = GlideLoadUtils.getInstance();
        allDataList.clear();
        allCheckedList.clear();
        allDataList.addAll(items);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final CCMostNewInfo item, boolean isSelected) {
        View mItemView = helper.getView();
        final ImageView ivPic = (ImageView) mItemView.findViewById(R.id.pic_iv);
        final ImageView ivHot = (ImageView) mItemView.findViewById(R.id.is_hot_iv);
        final ImageView ivCheckState = (ImageView) mItemView.findViewById(R.id.check_state_iv);

        glideLoadUtils.glideLoad(context, item.getShowImageUrl(), ivPic);

        final int isHot = item.getIsHot();
        // Only the value 1 counts as hot; any other value hides the marker with INVISIBLE, so the
        // cell keeps its layout space.
        if (1 == isHot) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.INVISIBLE);
        }

        if (isShowCheck) {
            ivCheckState.setVisibility(View.VISIBLE);
            // A checked position wins over the hot state: a hot cell that is in the list still
            // shows the checked icon.
            if (allCheckedList.contains(helper.getPosition())) {
                ivCheckState.setImageResource(R.mipmap.newest_checked);
            } else {
                // Unchecked hot cells get the cannot-check icon, which matches the click handler
                // below ignoring them.
                if (isHot == 1) {
                    ivCheckState.setImageResource(R.mipmap.order_cannot_check);
                } else {
                    ivCheckState.setImageResource(R.mipmap.newest_uncheck);
                }
            }
            // A new listener is set on each bind, replacing the one left on a reused cell view.
            ivCheckState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iccNewestOperateListener != null) {
                        // isHot is captured when the cell is bound, so clicks on a hot cell's icon
                        // never reach the listener.
                        if (isHot != 1) {
                            iccNewestOperateListener.onClickCheckState(helper.getPosition());
                        }
                    }
                }
            });
        } else {
            // GONE, unlike INVISIBLE above, frees the icon's space when check mode is off.
            ivCheckState.setVisibility(View.GONE);
        }

        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iccNewestOperateListener != null) {
                    iccNewestOperateListener.onItemClick(helper.getPosition());
                }
            }
        });
    }

    /**
     * A null list is ignored and leaves data and checks as they were; otherwise checks are cleared
     * because old positions would point at new items.
     */
    public void replaceAllData(List<CCMostNewInfo> replaceData) {
        if (replaceData != null) {
            allDataList.clear();
            allCheckedList.clear();
            allDataList.addAll(replaceData);
            replaceAll(allDataList);
        }
    }

    public void showCheckState(boolean status) {
        isShowCheck = status;
        notifyDataSetChanged();
    }

    public boolean isShowCheck() {
        return isShowCheck;
    }

    /**
     * -1 is treated as no position and skipped; any other value is appended and the grid redrawn.
     */
    public void check(int position) {
        if (position != -1) {
            allCheckedList.add(position);
            notifyDataSetChanged();
        }
    }

    public void unCheck(int position) {
        if (position != -1) {
            if (allCheckedList.contains(position)) {
                // The loop finds the index of the matching value, because
                // allCheckedList.remove(position) would treat the int as an index; for [4, 1],
                // unCheck(1) must remove the value 1 at index 1.
                for (int i = 0; i < allCheckedList.size(); i++) {
                    if (position == allCheckedList.get(i)) {
                        allCheckedList.remove(i);
                        break;
                    }
                }
                // The grid is redrawn only when the position was found and removed.
                notifyDataSetChanged();
            }
        }
    }

    public boolean isChecked(int position) {
        if (allCheckedList.contains(position)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the adapter's own list, so changes by the caller change which cells show as checked.
     */
    public List<Integer> getSelectedPositions() {
        return allCheckedList;
    }

    public void setIccNewestOperateListener(ICCNewestOperateListener iccNewestOperateListener) {
        this.iccNewestOperateListener = iccNewestOperateListener;
    }
}
