/*
 * Shows an album's photo URLs with a mode-dependent check button on each cell.
 * AlbumOperateEnums.UPDATE_ALBUM_COVER keeps a single selected position, MULTIPLE_CHOICE keeps a
 * list of positions, and any other mode hides the buttons. A tap on a check button only reports
 * the data position to ICCAlbumManagerListener. Selection changes only through check, unCheck,
 * checkAll, clearCheck and unCheckAll, which redraw via notifyDataSetChanged except in the cases
 * unCheckAll skips. Positions are data indexes with the header offset removed.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.AlbumOperateEnums;
import com.peldero.cyzsportscard.listener.ICCAlbumManagerListener;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CCAlbumManageDetailRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private ICCAlbumManagerListener albumManagerListener;
    private AlbumOperateEnums albumOperateEnums = AlbumOperateEnums.NONE;
    /**
     * Data positions checked in multiple-choice mode. Duplicates are not prevented, so calling
     * check twice for the same position stores it twice.
     */
    private List<Integer> allCheckedList = new ArrayList<>();   // 多个图片的选中状态
    /**
     * -1 means no cover is chosen; it holds a data position only in cover mode.
     */
    private int selectedAlbumCoverPosition = -1;     // 约卡相册封面的图片的选中状态
    private final GlideLoadUtils glideLoadUtils;

    public CCAlbumManageDetailRvAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final Context mContext = getContext();
        // 去掉头部后的数据位置
        int realAdapterPosition = helper.getAdapterPosition();
        // Subtracts one whenever any header exists. For example, with a header, adapter position 3
        // becomes data position 2, matching the indexes checkAll stores.
        if (getHeaderLayoutCount() > 0) {
            realAdapterPosition -= 1;
        }
        final int adapterPosition = realAdapterPosition;

        View itemView = helper.itemView;
        ImageView picIv = (ImageView) itemView.findViewById(R.id.pic_iv);
        ImageButton checkStateIbtn = (ImageButton) itemView.findViewById(R.id.check_state_ibtn);

        if (glideLoadUtils != null) {
            glideLoadUtils.glideLoad(mContext, item, picIv, R.mipmap.default_pic_tcup);
        }

        // In cover mode only the one matching position shows the checked image; in multiple-choice
        // mode every listed position does.
        if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            helper.setVisible(R.id.check_state_ibtn, true);
            if (selectedAlbumCoverPosition == adapterPosition) {
                helper.setImageResource(R.id.check_state_ibtn, R.mipmap.red_check);
            } else {
                helper.setImageResource(R.id.check_state_ibtn, R.mipmap.red_uncheck_white_border);
            }
        } else if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            helper.setVisible(R.id.check_state_ibtn, true);
            //判断是否选中某张照片
            if (allCheckedList.contains(adapterPosition)) {
                helper.setImageResource(R.id.check_state_ibtn, R.mipmap.red_check);
            } else {
                helper.setImageResource(R.id.check_state_ibtn, R.mipmap.red_uncheck_white_border);
            }
        } else {
            helper.setVisible(R.id.check_state_ibtn, false);
        }

        // The click reports the position computed at bind time, captured in the final local.
        checkStateIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumManagerListener != null) {
                    albumManagerListener.onCheckState(adapterPosition);
                }
            }
        });
    }

    /**
     * 编辑状态
     */
    public void setEdit(AlbumOperateEnums albumOperateEnums) {
        // Changing mode keeps both selection stores as they are, so earlier checks reappear if
        // their mode is set again.
        this.albumOperateEnums = albumOperateEnums;
        notifyDataSetChanged();
    }

    /**
     * 判断是否选中状态
     */
    public boolean isChecked(int position) {
        // Returns false in any other mode, even if positions are stored.
        if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            if (allCheckedList.contains(position)) {
                return true;
            }
        } else if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            if (selectedAlbumCoverPosition == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * 选中图片
     */
    public void check(int position) {
        // Does nothing for -1 or in modes other than the two checking modes. In cover mode the new
        // position replaces the previous one.
        if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            if (position != -1) {
                allCheckedList.add(position);
                notifyDataSetChanged();
            }
        } else if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            if (position != -1) {
                selectedAlbumCoverPosition = position;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 取消选择图片
     */
    public void unCheck(int position) {
        if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            if (position != -1) {
                // Integer.valueOf makes this the remove(Object) overload, which removes one
                // occurrence of the value rather than the element at that index.
                allCheckedList.remove(Integer.valueOf(position));
                notifyDataSetChanged();
            }
        } else if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            if (position != -1) {
                // Any non-(-1) position clears the cover selection, even if it is not the selected
                // one.
                selectedAlbumCoverPosition = -1;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the list with every index from 0 to size-1 in any mode; for example, five photos give
     * 0, 1, 2, 3, 4.
     */
    public void checkAll() {
        allCheckedList.clear();
        List<String> data = getData();
        for (int j = 0; j < data.size(); j++) {
            allCheckedList.add(j);
        }
        notifyDataSetChanged();
    }

    /**
     * 清除掉所有选中的状态，并刷新
     */
    public void clearCheck() {
        // In a non-checking mode both stores are cleared, and every branch redraws.
        if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            allCheckedList.clear();
        } else if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            selectedAlbumCoverPosition = -1;
        } else {
            allCheckedList.clear();
            selectedAlbumCoverPosition = -1;
        }
        notifyDataSetChanged();
    }

    /**
     * 清除掉所有选中的状态，仅多选模式下刷新
     */
    public void unCheckAll() {
        // Only multiple-choice mode redraws here; in the other branches the state changes but the
        // views show it only on the next refresh.
        if (albumOperateEnums == AlbumOperateEnums.MULTIPLE_CHOICE) {
            allCheckedList.clear();
            notifyDataSetChanged();
        } else if (albumOperateEnums == AlbumOperateEnums.UPDATE_ALBUM_COVER) {
            selectedAlbumCoverPosition = -1;
        } else {
            allCheckedList.clear();
            selectedAlbumCoverPosition = -1;
        }
    }

    public AlbumOperateEnums getAlbumOperateEnums() {
        return albumOperateEnums;
    }

    /**
     * Returns the live list, so changes made by the caller alter the adapter's selection.
     */
    public List<Integer> getAllCheckedList() {
        return allCheckedList;
    }

    public int getSelectedAlbumCoverPosition() {
        return selectedAlbumCoverPosition;
    }

    public void setAlbumManagerListener(ICCAlbumManagerListener albumManagerListener) {
        this.albumManagerListener = albumManagerListener;
    }
}
