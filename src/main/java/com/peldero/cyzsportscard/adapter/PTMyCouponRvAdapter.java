/*
 * Builds the user's own coupon list. Type 1 coupons show a fixed app icon, app name, title and
 * background. Other types load a merchant or coupon image and pick a background and title from the
 * use type. Every row then shows the use date, and the amount and spend limit converted from
 * cents.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.PTMyCouponInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

public class PTMyCouponRvAdapter extends BaseQuickAdapter<PTMyCouponInfo, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils = GlideLoadUtils.getInstance();

    /**
     * The context argument is not stored. The adapter's getContext() is used instead.
     */
    public PTMyCouponRvAdapter(Context context, int layoutResId, @Nullable List<PTMyCouponInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PTMyCouponInfo ptMyCouponInfo) {
        View itemView = holder.itemView;
        ImageView avatarCiv = itemView.findViewById(R.id.avatar_civ);
        RelativeLayout contentRl = itemView.findViewById(R.id.content_rl);

        // Type 1 uses local resources only, so nothing is loaded over the network for these rows.
        if (ptMyCouponInfo.getType() == 1) {// 平台优惠券
            holder.setText(R.id.coupon_title_tv, getContext().getString(R.string.tc_coupon));
            avatarCiv.setImageResource(R.mipmap.app_icon2);
            holder.setText(R.id.name_tv, getContext().getString(R.string.app_name));
            contentRl.setBackgroundResource(R.mipmap.pt_coupon_sm);
        } else {
            if (glideLoadUtils != null) {
                // When isdel is 1 the coupon image URL replaces the merchant picture.
                // R.mipmap.avatar is passed as the fourth argument.
                glideLoadUtils.glideLoad(getContext(), ptMyCouponInfo.getIsdel() == 1 ? ptMyCouponInfo.getCouponsIml() : ptMyCouponInfo.getMerchantPic(), avatarCiv, R.mipmap.avatar);
            }
            holder.setText(R.id.name_tv, ptMyCouponInfo.getMerchantName());
            int useType = ptMyCouponInfo.getUseType();// 适用范围 0：平台通用 1：商家通用 2：商家专用
            // Use types 0, 1 and 2 each set a background and a title. Any other value leaves both
            // untouched.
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
        }

        // The use date is shown after the expiry label taken from coupon_invalid_time.
        String creteDate = ptMyCouponInfo.getUseDate();
        holder.setText(R.id.coupon_valid_date_tv, getContext().getString(R.string.coupon_invalid_time)  + creteDate);

        // Amounts are stored in cents. For example, 1500 becomes 15.0 before formatting.
        double price = (double) ptMyCouponInfo.getCouponsPrice() / 100.0d;
        holder.setText(R.id.price_tv, StringUtils.formatPriceTo2DecimalUpInt(price));
        double limitPrice = (double) ptMyCouponInfo.getLimitPrice() / 100.0d;
        // A limit of zero or less shows the no-limit text instead.
        if (limitPrice > 0) {
            // Every "0" character in the limit template is replaced with the formatted limit, so
            // the template's zero placeholder carries the amount.
            holder.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_limit_text).replace("0", StringUtils.formatPriceTo2DecimalUpInt(limitPrice)));
        } else {
            holder.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_no_limit));
        }
    }
}
