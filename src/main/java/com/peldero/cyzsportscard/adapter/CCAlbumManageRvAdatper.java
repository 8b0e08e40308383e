/*
 * Binds album rows for a management list. Each row shows the cover, name, update time, photo count
 * and a privacy badge. In edit mode each row also shows a check button, drawn from a list of
 * checked adapter positions. check, unCheck, checkAll and unCheckAll change that list and redraw
 * the rows. getAllCheckListIds turns the stored positions into album ids. Because positions are
 * stored rather than ids, the checked list only stays meaningful while the data keeps its order
 * and size.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICCAlbumManagerListener;
import com.peldero.cyzsportscard.module.model.CCAlbumManageInfo;
import com.peldero.cyzsportscard.utils.DateUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:相册管理页
 */

public class CCAlbumManageRvAdatper extends BaseQuickAdapter<CCAlbumManageInfo.DataBean, BaseViewHolder> {

    /**
     * When false, convert hides every row's check button; setEdit switches it and redraws.
     */
    private boolean isEdit = false;
    /**
     * Holds adapter positions as Integer values, not album ids; check does not test for an
     * existing entry, so checking position 3 twice stores 3 twice and one unCheck(3) leaves it
     * checked.
     */
    private List<Integer> allCheckedList = new ArrayList<>();
    private final GlideLoadUtils glideLoadUtils;
    private ICCAlbumManagerListener mAlbumManagerListener;

    public CCAlbumManageRvAdatper(int layoutResId, List<CCAlbumManageInfo.DataBean> dataList) {
        super(layoutResId, dataList);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, CCAlbumManageInfo.DataBean dataBean) {
        final Context mContext = getContext();
        // The update time string is parsed to milliseconds, then reformatted for display, and a
        // localized suffix is appended below.
        long timeLong = DateUtils.parseTimeToLong2(dataBean.getUpdateTime());
        String updateTimeStr = DateUtils.formatMillsToYMDWhithHZ(timeLong);
        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(mContext, dataBean.getShowImageUrl(), picIv, R.mipmap.default_pic_tcup);
        }
        helper.setText(R.id.name_tv, dataBean.getName());
        helper.setText(R.id.time_tv, updateTimeStr + mContext.getString(R.string.update));
        helper.setText(R.id.photo_num_tv, String.valueOf(dataBean.getPhotoCount()));
        //相册隐私
        if (dataBean.getIsPrivacy() == 1) {
            helper.setVisible(R.id.album_private_iv, true);
            helper.setVisible(R.id.album_public_tv, false);
        } else {
            helper.setVisible(R.id.album_private_iv, false);
            helper.setVisible(R.id.album_public_tv, true);
        }
        if (isEdit) {
            //先设置可见,再设置图片
            helper.setVisible(R.id.check_state_ibtn, true);
            // The row's current adapter position is looked up in the checked list, so a row that
            // moves keeps the check of whatever position it now occupies.
            if (allCheckedList.contains(helper.getAdapterPosition())) {
                helper.setBackgroundResource(R.id.check_state_ibtn, R.mipmap.red_check);
            } else {
                helper.setBackgroundResource(R.id.check_state_ibtn, R.mipmap.red_uncheck);
            }
        } else {
            helper.setVisible(R.id.check_state_ibtn, false);
        }
    }

    /**
     * Redraws all rows so that check buttons appear or disappear; the checked list itself is left
     * as it is.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isChecked(int operator) {
        if (allCheckedList.contains(operator)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * -1, the value RecyclerView uses for no position, is ignored so that a click on a detached
     * row adds nothing.
     */
    public void check(int operator) {
        if (operator != -1) {
            allCheckedList.add(operator);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears first so that each index from 0 to size-1 appears exactly once; with three albums the
     * list becomes [0, 1, 2].
     */
    public void checkAll() {
        allCheckedList.clear();
        List<CCAlbumManageInfo.DataBean> arrayList = getData();
        for (int i = 0; i < arrayList.size(); i++) {
            allCheckedList.add(i);
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike unCheckAll, this does not redraw, so visible rows keep their old check marks until
     * the next refresh.
     */
    public void clearAllCheckList() {
        allCheckedList.clear();
    }

    public void unCheckAll() {
        allCheckedList.clear();
        notifyDataSetChanged();
    }

    public void unCheck(int operator) {
        if (operator != -1) {
            // The cast makes Java choose remove(Object) over remove(int index); with list [5, 2],
            // unCheck(2) removes the value 2, not the element at index 2.
            allCheckedList.remove((Integer) operator);
            notifyDataSetChanged();
        }
    }

    /**
     * Ids come out in the order the positions were checked, not in list order; a stored position
     * past the end of the current data makes getData().get throw IndexOutOfBoundsException.
     */
    public List<String> getAllCheckListIds() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < allCheckedList.size(); i++) {
            int position = allCheckedList.get(i);
            ids.add(String.valueOf(getData().get(position).getId()));
        }
        return ids;
    }

    /**
     * Returns the live list, so changes made by a caller alter the check state without a redraw.
     */
    public List<Integer> getAllCheckedList() {
        return allCheckedList;
    }

    public void setAlbumManagerListener(ICCAlbumManagerListener albumManagerListener) {
        mAlbumManagerListener = albumManagerListener;
    }

}
