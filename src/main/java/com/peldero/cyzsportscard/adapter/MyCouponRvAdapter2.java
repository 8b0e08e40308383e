/*
 * Binds each coupon row. The coupon type chooses the background, title, avatar and owner name:
 * type 1 uses the app's own icon and name, and type 2 uses a merchant picture and name with a
 * background chosen by useType. Every row then gets its validity date, face value, spending limit
 * and a state label. That label is chosen by one adapter-wide isInvalid flag, not by each coupon.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.List;

/**
 * 我的优惠券适配器
 */

public class MyCouponRvAdapter2 extends BaseQuickAdapter<MyCouponInfo, BaseViewHolder> {
    /**
     * Applies to every row at once. Set it before the list is shown or refreshed, because rows
     * already bound keep their old label.
     */
    private boolean isInvalid = false;
    private final GlideLoadUtils glideLoadUtils;
    /**
     * Used for the date, limit and state strings, while the type branch reads getContext() from
     * the base adapter.
     */
    private Context context;

    public MyCouponRvAdapter2(Context context, int layoutResId, List<MyCouponInfo> data) {
        super(layoutResId, data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        this.context = context;
    }

    public void setInvalid(boolean invalid) {
        isInvalid = invalid;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponInfo mItem) {
        View convertView = helper.itemView;
        RelativeLayout contentRl = convertView.findViewById(R.id.content_rl);
        RelativeLayout stateBgRl = convertView.findViewById(R.id.state_bg_rl);

        ImageView avatarCiv = convertView.findViewById(R.id.avatar_civ);
        //type 1优惠券 2商家券
        int type = mItem.getType();
        // A type other than 1 or 2 leaves the background, title, avatar and name from the recycled
        // holder's last bind.
        if (type == 1) {
            contentRl.setBackgroundResource(R.mipmap.shopping_mall_coupon_bg);
            helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.tc_coupon));
            avatarCiv.setImageResource(R.mipmap.app_icon2);
            helper.setText(R.id.name_tv, getContext().getString(R.string.app_name));
        } else if (type == 2) {
            // isdel 为 1 时使用优惠券图片，否则使用商家图片
            if (null != glideLoadUtils) {
                // A default picture is passed to the loader for whichever URL is chosen.
                glideLoadUtils.glideLoad(getContext(), mItem.getIsdel() == 1 ? mItem.getCouponsIml() : mItem.getMerchantPic(), avatarCiv, R.mipmap.default_pic_tcup);
            }
            int useType = mItem.getUseType();
            // A useType other than 0, 1 or 2 keeps the background and title from the previous
            // bind.
            if (useType == 0) {
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_platform);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_common_coupon));
            } else if (useType == 1) {
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_common_coupon));
            } else if (useType == 2) {
                contentRl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_specail_coupon));
            }
            helper.setText(R.id.name_tv, mItem.getMerchantName());
        }
        helper.setText(R.id.coupon_valid_date_tv, context.getString(R.string.coupon_invalid_time) + mItem.getUseDate());
        // The face value is stored in hundredths and divided by 100.0 before formatting.
        helper.setText(R.id.price_tv, StringUtils.formatPriceTo2DecimalUpInt(mItem.getCouponsPrice() / 100.0));

        double limitPrice = mItem.getLimitPrice() / 100.0;
        // A limit of zero or below counts as no minimum spend.
        if (limitPrice > 0) {
            // String.replace swaps every "0" character in the resource text for the limit, so the
            // template must hold exactly one 0, and that 0 serves as the placeholder.
            helper.setText(R.id.price_limit_tv, context.getString(R.string.coupon_limit_text).replace("0", StringUtils.formatPriceTo2DecimalUpInt(limitPrice)));
        } else {
            helper.setText(R.id.price_limit_tv, context.getString(R.string.coupon_no_limit));
        }
        if (isInvalid) {
            stateBgRl.setBackgroundResource(R.mipmap.pt_coupon_go_use);
            helper.setText(R.id.state_tv, context.getString(R.string.coupon_invilid));
        } else {
            stateBgRl.setBackgroundResource(R.mipmap.pt_coupon_get_state);
            helper.setText(R.id.state_tv, context.getString(R.string.pt_coupon_go_use));
        }

    }
}
