/*
 * Shows each card number in a list row, colouring it orange when its one-lottery flag equals 1 and
 * dark black otherwise.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.NPTCardSecreteInfo;

import java.util.List;

public class NPTCardSecreteRvAdatper extends BaseQuickAdapter<NPTCardSecreteInfo.DataBean, BaseViewHolder> {

    public NPTCardSecreteRvAdatper(int layoutResId, @Nullable List<NPTCardSecreteInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NPTCardSecreteInfo.DataBean item) {
        Context mContext = getContext();
        View itemView = helper.itemView;
        TextView card_secret_tv = (TextView) itemView.findViewById(R.id.card_secret_tv);
        card_secret_tv.setText(item.getCardNo());

        // Both branches set a colour so that a recycled row never keeps the orange of a previous
        // item. Only the exact value 1 counts as flagged.
        if(item.getIsOneLottery() == 1){
            card_secret_tv.setTextColor(mContext.getResources().getColor(R.color.n_orange_ff8c4a));
        }else{
            card_secret_tv.setTextColor(mContext.getResources().getColor(R.color.n_deep_black));
        }
    }
}
