/*
 * Binds team card-secret rows into a list, one row per item. Each row gets a striped background
 * chosen by its adapter position, a 1-based serial number, the team name and the card number.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTRandomSelTeamCardSecretInfo;

import java.util.List;

public class PTRanSelTeamCardSecretRvAdapter extends BaseQuickAdapter<PTRandomSelTeamCardSecretInfo.DataDTO, BaseViewHolder> {
    private Context context;

    public PTRanSelTeamCardSecretRvAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<PTRandomSelTeamCardSecretInfo.DataDTO> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PTRandomSelTeamCardSecretInfo.DataDTO dataDTO) {
        int position = helper.getAdapterPosition();
        View itemView = helper.itemView;
        // Even positions get the grey background and odd ones white, so positions 0, 1, 2 come out
        // grey, white, grey.
        if (position % 2 == 0) {
            helper.setBackgroundResource(R.id.content_ll, R.color.backgroud_e7e7e7);
        } else {
            helper.setBackgroundResource(R.id.content_ll, R.color.white);
        }
        // The pre-increment turns the 0-based position into a 1-based serial, so the first row
        // shows "1".
        helper.setText(R.id.serial_number_tv, String.valueOf(++position));
        helper.setText(R.id.ball_team_name_tv, dataDTO.getTeamName());
        helper.setText(R.id.sportor_name_tv, dataDTO.getCardNo());
    }
}
