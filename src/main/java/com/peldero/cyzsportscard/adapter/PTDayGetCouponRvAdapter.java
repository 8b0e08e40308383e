/*
 * Builds the daily coupon list. Each row shows an image, the store name, a background and title
 * chosen by coupon type, an expiry line, the amount and spend limit converted from cents, and a
 * button styled by claim state.
 */
package com.peldero.cyzsportscard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTDayCouponInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class PTDayGetCouponRvAdapter extends BaseQuickAdapter<PTDayCouponInfo, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    public PTDayGetCouponRvAdapter(int layoutResId, @Nullable List<PTDayCouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PTDayCouponInfo ptDayCouponInfo) {
        View itemView = holder.itemView;
        ImageView avatarCiv = itemView.findViewById(R.id.avatar_civ);
        RelativeLayout contentRl = itemView.findViewById(R.id.content_rl);
        ViewGroup stateRl = itemView.findViewById(R.id.state_rl);
        if (glideLoadUtils != null) {
            // When isdel is 1 the coupon image URL is shown instead of the avatar URL.
            // R.mipmap.avatar is passed as the fourth argument.
            glideLoadUtils.glideLoad(getContext(), ptDayCouponInfo.getIsdel() == 1 ? ptDayCouponInfo.getCouponsIml() : ptDayCouponInfo.getAvatarUrl(), avatarCiv, R.mipmap.avatar);
        }
        holder.setText(R.id.name_tv, ptDayCouponInfo.getStoreName());
        int useType = ptDayCouponInfo.getType();// 0.平台通用优惠券 1.商家通用优惠券 2.卡商特卖优惠券
        // Types 0, 1 and 2 each set a background and a title. Types 1 and 2 share a background and
        // differ only in title. Any other type leaves both as they were.
        switch (useType) {
            case 0:
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_platform);
                holder.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_common_coupon));
                break;
            case 1:
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                holder.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_common_coupon));
                break;
            case 2:
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                holder.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_specail_coupon));
                break;
        }
        String creteDate = ptDayCouponInfo.getInvalidTime();
        holder.setText(R.id.coupon_valid_date_tv, getContext().getString(R.string.coupon_invalid_time) + creteDate);
        // Amounts are stored in cents, so 500 becomes 5.0 before it is formatted.
        double price = (double) ptDayCouponInfo.getPrice() / 100.0d;
        holder.setText(R.id.price_tv, StringUtils.formatPriceTo2DecimalUpInt(price));
        double limitPrice = (double) ptDayCouponInfo.getLimitPrice() / 100.0d;
        // A limit of zero or less shows the no-limit text.
        if (limitPrice > 0) {
            // replace swaps every "0" character in the limit template for the formatted limit, so
            // a limit of 10000 cents is formatted from 100.0 and put in place of each zero.
            holder.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_limit_text).replace("0", StringUtils.formatPriceTo2DecimalUpInt(limitPrice)));
        } else {
            holder.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_no_limit));
        }

        // 优惠券状态 0:可领取，1已领取
        holder.setText(R.id.state_tv, ptDayCouponInfo.getState() == 1 ? getContext().getString(R.string.coupon_go_use):getContext().getString(R.string.pt_get_coupon));
        // A state of 1 shows the go-use text and background. Any other state value shows the claim
        // text and background.
        stateRl.setBackgroundResource(ptDayCouponInfo.getState() == 1 ? R.mipmap.pt_coupon_go_use : R.mipmap.pt_coupon_get_state);
    }
}
