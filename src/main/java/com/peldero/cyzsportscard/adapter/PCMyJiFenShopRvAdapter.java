/*
 * Binds points-shop product cards: an image, the name, the exchange count, a flag icon chosen from
 * goods type and change type, and a price line that shows either points only or cash plus points.
 * Cash and point amounts are held in hundredths and divided by 100 before StringUtils formats
 * them.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.JFShopInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class PCMyJiFenShopRvAdapter extends BaseQuickAdapter<JFShopInfo.ProductInfoBean, BaseViewHolder> {
    /**
     * Taken once per adapter from GlideLoadUtils.getInstance and reused for every row's image
     * load.
     */
    private final GlideLoadUtils glideLoadUtils;
    public PCMyJiFenShopRvAdapter(int layoutResId, @Nullable List<JFShopInfo.ProductInfoBean> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, JFShopInfo.ProductInfoBean item) {
        Context mContext = getContext();
        // A null item binds nothing, so the row keeps whatever its recycled holder showed last.
        if (item != null) {
            ImageView img = helper.itemView.findViewById(R.id.pic_iv);
            glideLoadUtils.glideLoad(mContext, item.getImage(), img);
            helper.setText(R.id.title_tv, item.getName());
            // String.replace swaps every "0" in the resource text for the count, so the text must
            // hold no other zero. A count of 12 turns each "0" into "12".
            String exchagrNum = mContext.getString(R.string.jifen_excharge_num).replace("0", item.getExchargeNum() + "");
            helper.setText(R.id.excharge_num_tv, exchagrNum);
            // The flag is made visible in both branches. Goods type 2 picks one icon set and any
            // other type picks the other, and within each set change type 2 picks the
            // cash-plus-points icon.
            if (item.getPointGoodType() == 2) {//2--品推类型
                helper.setVisible(R.id.jf_type_flag_iv, true);
                if (item.getChangeType() == 2) {//2--现金+积分
                    helper.setBackgroundResource(R.id.jf_type_flag_iv, R.mipmap.v3_pt_points_money_icon);
                } else {
                    helper.setBackgroundResource(R.id.jf_type_flag_iv, R.mipmap.v3_pt_points_exchange);
                }
            } else {
                helper.setVisible(R.id.jf_type_flag_iv, true);
                if (item.getChangeType() == 2) {//2--现金+积分
                    helper.setBackgroundResource(R.id.jf_type_flag_iv, R.mipmap.v3_zg_points_money_icon);
                } else {
                    helper.setBackgroundResource(R.id.jf_type_flag_iv, R.mipmap.v3_zg_points_exchange);
                }
            }
            // Example: cashPrice 500 and jifenNum 20000 give the rmb string plus the formatted
            // 5.0, then "+", then the formatted 200.0 followed by the jifen string.
            if (item.getChangeType() == 2) {//2--现金+积分
                String xjStr = mContext.getString(R.string.rmb) + StringUtils.formatPriceTo2Decimal(item.getCashPrice() / 100d);
                String jfStr = StringUtils.formatPriceTo2Decimal(item.getJifenNum() / 100d) + mContext.getString(R.string.jifen);
                helper.setText(R.id.consume_jf_num_tv, xjStr + "+" + jfStr);
            } else {
                helper.setText(R.id.consume_jf_num_tv, StringUtils.formatPriceTo2Decimal(item.getJifenNum() / 100d) + mContext.getString(R.string.jifen));
            }
        }
    }
}
