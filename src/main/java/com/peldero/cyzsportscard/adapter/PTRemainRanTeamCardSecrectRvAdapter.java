/*
 * Lists remaining teams with their remaining number and a unit price shown in yuan, on a striped
 * background.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTRemainTeamRandCardSecretInfo;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

/**
 * 随机剩余球队-球队卡秘RecyclerView适配器
 */
public class PTRemainRanTeamCardSecrectRvAdapter extends BaseQuickAdapter<PTRemainTeamRandCardSecretInfo.DataDTO, BaseViewHolder> {

    private Context context;

    public PTRemainRanTeamCardSecrectRvAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PTRemainTeamRandCardSecretInfo.DataDTO> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTRemainTeamRandCardSecretInfo.DataDTO item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.team_tv, item.getTeamName());
        helper.setText(R.id.number_tv, item.getResidueNumber() + "");
        // The unit price is divided by 100 and prefixed with the yuan sign, so 899 shows as ￥
        // followed by 8.99.
        String priceStr = "￥" + StringUtils.formatPriceTo2Decimal((double) item.getTeamUnitPrice() / 100);
        helper.setText(R.id.price_tv, priceStr);
        // Odd positions (1, 3, …) get light grey and position 0 is white, the reverse of the
        // striping used for team card secrets.
        helper.setBackgroundResource(R.id.content_rl, (position + 1) % 2 == 0 ? R.color.light_gray_f9f9f9 : R.color.white);
    }
}
