/*
 * Shows a grid of image URLs with optional multi-select check icons. Checked rows are kept as
 * positions in allCheckPosition; check and unCheck update it and redraw, while clearAllCheck,
 * addCurrSelectedPositions and showCheckBox only change state and leave the redraw to the caller.
 * convert draws each icon from the flag and the list at bind time.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NAlbumRecordChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Checked rows stored by adapter position, with no duplicates when added through check.
     */
    private List<Integer>   allCheckPosition  =  new ArrayList<>();// 多个选中数据

    /**
     * Defaults to false, so check icons stay hidden until showCheckBox(true) is followed by a
     * redraw.
     */
    private boolean isShowCheckBox;

    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    public NAlbumRecordChildAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String imageUrl) {

        final int position = helper.getAdapterPosition();
        View itemView = helper.itemView;

        //==================================================== data start
        ImageView pic_iv    =   itemView.findViewById(R.id.pic_iv);
        //==================================================== data end

        //==================================================== state start
        ImageView check_state_iv    =   itemView.findViewById(R.id.check_state_iv);
        //==================================================== state end


        if (glideLoadUtils != null) {
            // The URL item is loaded with default_pic_tcup passed as the fallback image.
            glideLoadUtils.glideLoad(getContext(), imageUrl, pic_iv, R.mipmap.default_pic_tcup);
        }

        // The checked state is drawn only while the check icons are shown; hidden icons keep their
        // space via INVISIBLE.
        if (isShowCheckBox) {
            check_state_iv.setVisibility(View.VISIBLE);
            if (allCheckPosition.contains(position)) {
                check_state_iv.setSelected(true);
            } else {
                check_state_iv.setSelected(false);
            }
        } else {
            check_state_iv.setVisibility(View.INVISIBLE);
        }

    }




    // 判断是否选中
    public boolean isChecked(int position) {
        if (allCheckPosition.contains(position)) {
            return true;
        }
        return false;
    }

    // 选中
    public void check(int position) {
        // Adds only missing positions and redraws only when the list changed.
        if (!isChecked(position)) {
            allCheckPosition.add(position);
            notifyDataSetChanged();
        }
    }

    // 取消选中
    public void unCheck(int position) {
        if (isChecked(position)) {
            // Integer.valueOf makes remove act on the value, so unCheck(2) on [4, 2] leaves [4].
            allCheckPosition.remove(Integer.valueOf(position));
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so caller edits change the adapter's state without a redraw.
     */
    public List<Integer> getAllCheckPosition() {
        return allCheckPosition;
    }

    // 全不选
    public void clearAllCheck() {
        // Clears without redrawing; icons keep their look until the next bind.
        allCheckPosition.clear();
    }

    public void addCurrSelectedPositions(List<Integer> selectedPositions) {
        // A null list is ignored; otherwise the given positions replace all current checks, with
        // no redraw and no duplicate filtering.
        if (selectedPositions != null ) {
            allCheckPosition.clear();
            allCheckPosition.addAll(selectedPositions);
        }
    }


    public void showCheckBox(boolean isShowCheckBox) {
        // Only stores the flag; the caller must redraw for the icons to appear or disappear.
        this.isShowCheckBox = isShowCheckBox;
    }

}
