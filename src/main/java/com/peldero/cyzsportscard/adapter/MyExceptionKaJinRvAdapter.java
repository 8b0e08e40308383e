/*
 * Binds one exception-deposit record to a RecyclerView row built on BaseQuickAdapter. convert
 * looks up the row's views by id and loads the item's picture through the shared GlideLoadUtils
 * instance, with a small default placeholder. It then fills the title, the two prices, the
 * complainant, the order number and the complaint time from the item.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyExceptionKaJinInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.List;

public class MyExceptionKaJinRvAdapter extends BaseQuickAdapter<MyExceptionKaJinInfo, BaseViewHolder> {

    /**
     * Obtained once from GlideLoadUtils.getInstance() in the constructor and reused for every row
     * this adapter binds.
     */
    private final GlideLoadUtils glideLoadUtils;

    public MyExceptionKaJinRvAdapter(int layoutResId, List<MyExceptionKaJinInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyExceptionKaJinInfo item) {
        final Context ct = getContext();

        ImageView picIv = helper.itemView.findViewById(R.id.pic_iv);
        ImageView stateFlagIv = helper.itemView.findViewById(R.id.state_flag_iv);
        ImageView guaranteeFlagIv = helper.itemView.findViewById(R.id.guarantee_flag_iv);
        TextView titleTv = helper.itemView.findViewById(R.id.title_tv);
        TextView priceRmbTv = helper.itemView.findViewById(R.id.price_rmb_tv);
        TextView priceUsdTv = helper.itemView.findViewById(R.id.price_usd_tv);

        TextView handleStateTv = helper.itemView.findViewById(R.id.handle_state_tv);
        TextView complainantTv = helper.itemView.findViewById(R.id.complainat_tv);
        TextView orderNoTv = helper.itemView.findViewById(R.id.order_no_tv);
        TextView complaintTimeTv = helper.itemView.findViewById(R.id.complaint_time_tv);
        TextView serviceInterventionTv = helper.itemView.findViewById(R.id.service_intervention_tv);


        double  price = item.getPrice();
        double dollarPrice = item.getDollarPrice();
        // The RMB price is divided by 100 before display, so a stored 12345 shows as "123.45".
        // String.valueOf on a double keeps at least one decimal, so a stored 100 shows as "1.0".
        price = price / 100;
        glideLoadUtils.glideLoad(ct, item.getPicUrl(), picIv, R.mipmap.default_small_tcup);

        titleTv.setText(item.getTitle());
        priceRmbTv.setText(String.valueOf(price));
        // The dollar price is shown exactly as returned, without the division by 100 that the RMB
        // price gets.
        priceUsdTv.setText(String.valueOf(dollarPrice));

        complainantTv.setText(item.getComplainant());
        orderNoTv.setText(item.getOrderNo());
        complaintTimeTv.setText(item.getComplaintTime());

    }
}
