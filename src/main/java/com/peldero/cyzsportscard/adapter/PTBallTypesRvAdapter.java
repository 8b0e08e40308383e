/*
 * Shows ball-type names as tabs with single selection by position, where the selected tab is bold,
 * enabled and shows an indicator. Callers move the selection with check or clear it with unCheck,
 * and both refresh every row.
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

import java.util.List;

public class PTBallTypesRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    // 当前选中项的位置
    private int currPosition = 0;


    public PTBallTypesRvAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String typeStr) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        TextView ballNameTv = itemView.findViewById(R.id.ball_name_tv);
        View indicatorView = itemView.findViewById(R.id.indicator_view);


        // currPosition starts at 0, so the first tab is selected until check is called.
        if (position == currPosition) {
            ballNameTv.setEnabled(true);
            ballNameTv.setTypeface(Typeface.DEFAULT_BOLD);
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            ballNameTv.setEnabled(false);
            ballNameTv.setTypeface(Typeface.DEFAULT);
            indicatorView.setVisibility(View.INVISIBLE);
        }
        ballNameTv.setText(typeStr);
    }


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
        // The argument is ignored. Setting -1 matches no adapter position, so every tab is drawn
        // unselected.
        currPosition = -1;
        notifyDataSetChanged();
    }
}
