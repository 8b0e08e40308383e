/*
 * Binds each recharge option in a grid to a cell showing its price and bean count, and highlights
 * one cell. The highlighted cell is the one whose row position matches the stored selection: it
 * gets a deep red frame and red text, and every other cell gets a gray frame and gray text.
 * Calling selected(int) stores a new position and redraws all cells, so only one cell is ever
 * styled as selected.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.KadouRechargeInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 咔豆充值列表
 */
public class KadouRechargeGvAdapter extends EnhancedQuickAdapter<KadouRechargeInfo.DataBean> {

    /**
     * Starts at 0, so the first cell is highlighted before any selection is made.
     */
    private int currSelectedPosition = 0;

    public KadouRechargeGvAdapter(Context context, int layoutResId, List<KadouRechargeInfo.DataBean> data) {
        super(context, layoutResId,data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, KadouRechargeInfo.DataBean item, boolean isSelectedItem) {
        View view = helper.getView();
        LinearLayout moneyRmbLl=(LinearLayout)view.findViewById(R.id.money_rmb_ll);
        TextView moneyTv=(TextView)view.findViewById(R.id.money_tv);
        TextView kadouNumTv=(TextView)view.findViewById(R.id.kadou_num_tv);


        // Both branches set the frame and both text colors because item views are reused. Without
        // the else branch, a recycled cell would keep the red styling of an earlier selected cell.
        if(helper.getPosition() == currSelectedPosition){//选中

            moneyRmbLl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_frame_deep_red_no_solid_c4_shape));
            moneyTv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
            kadouNumTv.setTextColor(context.getResources().getColor(R.color.n_red_deep_ff523b));
        }else{
            moneyRmbLl.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.n_frame_lightgray_no_solid_c4_shape));
            moneyTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));
            kadouNumTv.setTextColor(context.getResources().getColor(R.color.n_light_gray2_aaaab9));

        }


        // Casting to double before dividing by 100 keeps the fraction until formatting. Example:
        // 2000 becomes 20.0.
        double price=(double)item.getCardPrice()/100;
        // The pattern "0" prints no decimals. DecimalFormat rounds half-even by default, so 10.5
        // prints as "10" and 20.0 prints as "20".
        DecimalFormat df = new DecimalFormat("0");
        helper.setText(R.id.money_tv,df.format(price)+context.getString(R.string.yuan));
        helper.setText(R.id.kadou_num_tv,item.getCardNum()+context.getString(R.string.n_bean));


    }

    /**
     * 被选中的item
     * @param selectedPositon
     */
    public void selected(int selectedPositon){
        // The position is not range-checked. A value with no matching row leaves every cell gray.
        this.currSelectedPosition = selectedPositon;
        notifyDataSetChanged();

    }
}
