/*
 * Binds one text per team entry: its title and its price, given in cents, shown as "title |
 * ￥price".
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class PTZuduiOrderRvAdpater extends BaseQuickAdapter<PTBallTeamDialogInfo.BallTeamBean, BaseViewHolder> {

    private Context context;

    public PTZuduiOrderRvAdpater(Context context, int layoutResId, List<PTBallTeamDialogInfo.BallTeamBean> data) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTBallTeamDialogInfo.BallTeamBean data) {
        // Converts cents to yuan before formatting, so 1250 becomes 12.5, which
        // formatPriceTo2Decimal then formats.
        double dataPrice = data.getPrice() / 100.0;
        String mPrice = StringUtils.formatPriceTo2Decimal(dataPrice);
        String showPrice = "￥"+mPrice;

        String nameStr = data.getTitle() + " | " + showPrice;

        helper.setText(R.id.title_tv, nameStr);
    }
}
