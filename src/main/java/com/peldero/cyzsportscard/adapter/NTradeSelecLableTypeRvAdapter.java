/*
 * Renders a single-choice list of text labels, tracking the selected row by position. There are
 * two display modes fixed at construction. In valid-day mode the background and text colour are
 * set directly, and a greyed-out look is used when choosing is disabled. In the other mode only
 * the view's selected state is toggled. check, unCheck and clearAllCheck change the selected
 * position and redraw all rows, while setCurrSelectedPositionn changes it without redrawing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;

import java.util.List;

public class NTradeSelecLableTypeRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * Starts at 0, so the first label shows as selected until something else is chosen. A value of
     * -1 means no label is selected.
     */
    private int currSelectedPositionn = 0;
    private boolean isCanChoice = true;//是否可以选中，预设为可以

    /**
     * Fixed by the four-argument constructor. The three-argument constructor leaves it false,
     * which selects the setSelected display mode.
     */
    private boolean isFromValidDay = false;

    public NTradeSelecLableTypeRvAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    public NTradeSelecLableTypeRvAdapter(Context context, int layoutResId, @Nullable List<String> data, boolean isFromValidDay) {
        super(layoutResId, data);
        this.context = context;
        this.isFromValidDay = isFromValidDay;
    }

    /**
     * Only valid-day mode reads isCanChoice. In the other mode this call just redraws the rows.
     */
    public void setCanChoice(boolean canChoice) {
        isCanChoice = canChoice;//若为true表示可以选择，为false表示不可以选择
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int adapterPosition = helper.getAdapterPosition();
        View rootView = helper.itemView;
        TextView textView = rootView.findViewById(R.id.name_tv);

        if (isFromValidDay) {

            /**
             * 根据是否可选，按照意图变换颜色
             */
            if (isCanChoice) {

                if (adapterPosition == currSelectedPositionn) {//当前选中的item
                    textView.setBackgroundResource(R.drawable.trade_publish_valid_day_selected_shape);
                    textView.setTextColor(context.getColor(R.color.white));
                } else {//其他item
                    textView.setBackgroundResource(R.drawable.trade_publish_valid_day_unselected);
                    textView.setTextColor(context.getColor(R.color.black));
                }

            } else {

                // When choosing is disabled, every row gets the grey look, regardless of which
                // position is stored as selected.
                textView.setBackgroundResource(R.drawable.trade_publish_valid_day_cannot_choice_shape);
                textView.setTextColor(context.getColor(R.color.v3_gray_A3A3A3));

            }


        } else {

            if (adapterPosition == currSelectedPositionn) {//当前选中的item
                // The look of the selected state comes from the row layout's resources. Here only
                // the view's selected flag is switched.
                textView.setSelected(true);
            } else {//其他item
                textView.setSelected(false);
            }

        }

        textView.setText(item);
    }

    public boolean isChecked(int position) {
        return position == currSelectedPositionn;
    }

    public void check(int position) {
        // Negative positions are ignored, so check(-1) leaves the current selection in place. Use
        // unCheck or clearAllCheck to clear it.
        if (position > -1) {
            currSelectedPositionn = position;
            notifyDataSetChanged();
        }
    }

    public void unCheck() {
        // -1 never equals an adapter position of a bound row, so after the redraw no row is shown
        // as selected.
        currSelectedPositionn = -1;//未选中时赋值-1
        notifyDataSetChanged();
    }

    public int getCurrSelectedPositionn() {
        return currSelectedPositionn;
    }

    /**
     * No notifyDataSetChanged here, so rows already on screen keep their old highlight until they
     * are bound again.
     */
    public void setCurrSelectedPositionn(int currSelectedPositionn) {
        this.currSelectedPositionn = currSelectedPositionn;
    }

    public void clearAllCheck() {
        currSelectedPositionn = -1;//未选中时赋值-1
        notifyDataSetChanged();
    }
}
