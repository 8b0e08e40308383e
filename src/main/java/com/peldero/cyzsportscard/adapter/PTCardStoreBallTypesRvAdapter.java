/*
 * Shows card-store ball types as tabs with a name and a count, and uses single selection by
 * adapter position. check stores a position and unCheck clears it; both refresh every row so
 * convert can restyle the tabs.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTCardStoreBallTypeInfo;

import java.util.List;

public class PTCardStoreBallTypesRvAdapter extends BaseQuickAdapter<PTCardStoreBallTypeInfo, BaseViewHolder> {

    private Context context;

    /**
     * @param layoutResId The layout resource id of each item.
     */
    public PTCardStoreBallTypesRvAdapter(Context context, int layoutResId, @Nullable List<PTCardStoreBallTypeInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PTCardStoreBallTypeInfo ptCardStoreBallTypeInfo) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        TextView ballNameTv = itemView.findViewById(R.id.ball_name_tv);
        TextView countTv = itemView.findViewById(R.id.count_tv);
        View indicatorView = itemView.findViewById(R.id.indicator_view);


        // currPosition is declared further down but is set to 0 before the constructor body runs,
        // so the first tab starts selected.
        if (position == currPosition) {
            ballNameTv.setEnabled(true);
            ballNameTv.setTypeface(Typeface.DEFAULT_BOLD);
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            ballNameTv.setEnabled(false);
            ballNameTv.setTypeface(Typeface.DEFAULT);
            indicatorView.setVisibility(View.INVISIBLE);
        }
        ballNameTv.setText(ptCardStoreBallTypeInfo.getName());
        // Appending "" turns the count into a String, so setText takes a CharSequence and not the
        // int overload that expects a string resource id.
        countTv.setText(ptCardStoreBallTypeInfo.getCount()+"");

    }


    // 当前选中项的位置
    private int currPosition = 0;

    // 检查是否已选择
    public boolean isChecked(int position) {
        return currPosition == position;
    }

    // 选择项
    public void check(int position) {
        currPosition = position;
        notifyDataSetChanged();
    }

    // 取消选择项
    public void unCheck(int position) {
        // The argument is ignored. A value of -1 matches no adapter position, so no tab is drawn
        // selected.
        currPosition = -1;
        notifyDataSetChanged();
    }

}
