/*
 * Shows purchasable groups with their price, remaining and total counts, a sold-percentage
 * progress bar, a want-to-buy badge and a sold-out overlay. In remain-group mode, position 0
 * becomes a special "random remain" cell filled from the item's RemainTeamBean, and every other
 * cell hides its frame. In normal mode, the frame marks the single position held in
 * selectedPosition, which check and clearAllCheck change with a full refresh. The mode flag is
 * read only while binding, so it should be set before the data is shown.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTRandomSelGroupBeanInfo;
import com.peldero.cyzsportscard.module.model.RemainTeamBean;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

/**
 * 随机盲盒分组
 */
public class PTRandomSelGroupRvAdapter extends BaseQuickAdapter<PTRandomSelGroupBeanInfo, BaseViewHolder> {

    private Context context;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * A value of -1 means nothing is selected. It is only consulted in normal mode.
     */
    private int selectedPosition = -1;
    private boolean isPTRandomRemainGroup;

    public PTRandomSelGroupRvAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PTRandomSelGroupBeanInfo> data) {
        super(layoutResId, data);
        this.context = context;
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    /**
     * This does not refresh the list; it takes effect on the next bind.
     */
    public void setPTRandomRemainGroup(boolean PTRandomRemainGroup) {
        isPTRandomRemainGroup = PTRandomRemainGroup;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTRandomSelGroupBeanInfo item) {

        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        ImageView pic_iv = itemView.findViewById(R.id.pic_iv);
        ProgressBar progress_pb = itemView.findViewById(R.id.progress_pb);
        View outside_frame_view = itemView.findViewById(R.id.outside_frame_view);
        ViewGroup sell_out_rl = itemView.findViewById(R.id.sell_out_rl);

        int wantBuyCount = item.getWantBuyCount();
        // The badge is hidden at zero, but its text is still set.
        helper.setVisible(R.id.want_buy_count_tv, wantBuyCount > 0);
        helper.setText(R.id.want_buy_count_tv, item.getWantBuyCount() + "");

        String priceText = context.getString(R.string.random_group_price).replace("0", StringUtils.formatPriceTo2Decimal((double) item.getPrice() / 100));
        helper.setText(R.id.price_tv, priceText);

        helper.setText(R.id.curr_num_tv, context.getString(R.string.residue) + item.getRemainCount());
        helper.setText(R.id.total_num_tv, item.getTotalGroupNum() + "");

        // Sold percentage: total 200 with 50 left gives 75. Double division means a zero total
        // does not throw, and 0/0 gives NaN, which the int cast turns into 0.
        double totalPercentCount = (double) item.getTotalGroupNum();//总数量
        double residueCount = (double) item.getRemainCount();//剩余数量
        double percentCount = (totalPercentCount - residueCount) * 100 / totalPercentCount;
        // A tiny fraction such as 1 of 200 sold (0.5%) shows as 1, so a started sale never looks
        // empty.
        if (percentCount > 0 && percentCount < 1) {
            progress_pb.setProgress(1);
        } else {
            progress_pb.setProgress((int) percentCount);
        }

        if (isPTRandomRemainGroup) {
            // Position 0 is the remain cell. If its RemainTeamBean is null, the generic texts set
            // above stay and no name or image is set in this bind.
            if (position == 0) {
                outside_frame_view.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.random_remain_rl, false);
                RemainTeamBean remainTeamBean = item.getRemainTeamBean();
                if (remainTeamBean != null) {
                    helper.setText(R.id.group_name_tv, context.getString(R.string.random_remain));
                    pic_iv.setImageResource(R.drawable.pt_remain_radom_zhanwei);

                    // This overrides the group price set above with the remain bean's unit price.
                    String priceStr = context.getString(R.string.random_group_price).replace("0", StringUtils.formatPriceTo2Decimal((double) remainTeamBean.getResidueUnitPrice() / 100));
                    helper.setText(R.id.price_tv, priceStr);

                    helper.setText(R.id.curr_num_tv, remainTeamBean.getResidueNumber() + "");
                    helper.setText(R.id.total_num_tv, remainTeamBean.getResidueQuantity() + "");

                    int residueNumber = remainTeamBean.getResidueNumber(); //剩余数量
                    // This replaces the frame visibility set at the top of this branch: the frame
                    // stays only while the remain bean has stock.
                    outside_frame_view.setVisibility(residueNumber > 0 ? View.VISIBLE : View.INVISIBLE);
                    sell_out_rl.setVisibility(residueNumber == 0 ? View.VISIBLE : View.INVISIBLE);
                }
            } else {
                //先设置为invisible防止控件复用显示不对
                outside_frame_view.setVisibility(View.INVISIBLE);
                // The overlay shows only when nothing remains.
                sell_out_rl.setVisibility(item.getRemainCount() == 0 ? View.VISIBLE : View.INVISIBLE);
                helper.setVisible(R.id.random_remain_rl, true);
                if (glideLoadUtils != null) {
                    glideLoadUtils.glideLoad(context, item.getGroupImage(), pic_iv);
                }
                helper.setText(R.id.group_name_tv, item.getGroupName());
            }
        } else {
            if (glideLoadUtils != null) {
                glideLoadUtils.glideLoad(context, item.getGroupImage(), pic_iv);
            }
            helper.setText(R.id.group_name_tv, item.getGroupName());
            // Only the checked position shows the frame; any other position hides it, clearing
            // state left over from recycled views.
            outside_frame_view.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
            sell_out_rl.setVisibility(item.getRemainCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Out-of-range positions are ignored and leave the selection as it was. The full refresh is
     * needed so the previously framed cell also redraws.
     */
    public void check(int position) {
        if (position > -1 && position < getData().size()) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public boolean isChecked(int position) {
        return selectedPosition == position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Passing false lets the caller reset the selection and refresh later together with other
     * changes.
     */
    public void clearAllCheck(boolean needNotify) {
        selectedPosition = -1;
        if (needNotify) {
            notifyDataSetChanged();
        }
    }
}
