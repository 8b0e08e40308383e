/*
 * Renders MyCouponInfo rows as coupon cards with a checkbox, for choosing a single coupon. convert
 * picks the title, avatar and background from type (type 1 shows the app's own identity), then
 * from useType. It divides money amounts by 100 before formatting them. It sets the checkbox from
 * selectedPosition only while isCanUseCoupons is on. check and unCheck redraw only when the
 * selection actually changes, while setSelectedPosition stores the index without redrawing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICouponOperateListner;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.List;

public class CouponRvDialoFragAdapter extends BaseQuickAdapter<MyCouponInfo, BaseViewHolder> {
    /**
     * -1 means no coupon is selected. The value is compared with each holder's adapter position
     * during binding.
     */
    private int selectedPosition = -1;
    private boolean isCanUseCoupons;
    private ICouponOperateListner iCouponOperateListner;
    private Context context;
    private GlideLoadUtils glideLoadUtils;


    /**
     * convert always calls getContext() itself, so the context field is read only by
     * addIconForTitle.
     */
    public CouponRvDialoFragAdapter(int layoutResId, @Nullable List<MyCouponInfo> data) {
        super(layoutResId, data);
        context = getContext();
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    public CouponRvDialoFragAdapter(Context context, int layoutResId, @Nullable List<MyCouponInfo> datas) {
        super(layoutResId, datas);
        this.context = context;
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponInfo item) {

        int dataPos = helper.getAdapterPosition();
        View rootView = helper.itemView;

        ImageView avatar_civ = rootView.findViewById(R.id.avatar_civ);
        RelativeLayout content_rl = rootView.findViewById(R.id.content_rl);

        // Type 1 uses fixed strings and the app icon and ignores the merchant name, the image and
        // useType.
        if (item.getType() == 1) {
            helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.tc_coupon));
            avatar_civ.setImageResource(R.mipmap.app_icon2);
            helper.setText(R.id.name_tv, getContext().getString(R.string.app_name));
            content_rl.setBackgroundResource(R.mipmap.pt_coupon_sm);
        } else {
            if (glideLoadUtils!=null){
                glideLoadUtils.glideLoad(getContext(),item.getCouponsIml(),avatar_civ,R.mipmap.avatar);
            }

            helper.setText(R.id.name_tv, item.getMerchantName());

            // useType 1 and 2 share the store background and differ only in title. Any other value
            // leaves the background and title from the view's previous binding.
            int couponType = item.getUseType();
            if (couponType == 0) {
                content_rl.setBackgroundResource(R.mipmap.pt_coupon_platform);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_common_coupon));
            } else if (couponType == 1) {
                content_rl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_common_coupon));
            } else if (couponType == 2) {
                content_rl.setBackgroundResource(R.mipmap.pt_coupon_bg_store);
                helper.setText(R.id.coupon_title_tv, getContext().getString(R.string.pt_store_specail_coupon));
            }

        }

        helper.setText(R.id.coupon_valid_date_tv, getContext().getString(R.string.coupon_invalid_time) + item.getUseDate());
        // For example, a couponsPrice of 1050 becomes 10.5 before formatPriceTo2DecimalUpInt
        // formats it.
        helper.setText(R.id.price_tv, StringUtils.formatPriceTo2DecimalUpInt(item.getCouponsPrice() / 100.0));

        double limitPrice = item.getLimitPrice() / 100.0;
        // A limit of zero or less shows the no-limit text. Otherwise every '0' character in the
        // coupon_limit_text template is replaced; for example, a limitPrice of 5000 becomes 50.0
        // before formatting.
        if (limitPrice > 0) {
            helper.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_limit_text).replace("0", StringUtils.formatPriceTo2DecimalUpInt(limitPrice)));
        } else {
            helper.setText(R.id.price_limit_tv, getContext().getString(R.string.coupon_no_limit));
        }

        CheckBox state_cb = rootView.findViewById(R.id.state_cb);
        state_cb.setVisibility(View.VISIBLE);
        // When coupons cannot be used, setChecked is not called, so the box keeps whatever checked
        // state the view already had and only its background changes.
        if (isCanUseCoupons) {
            state_cb.setBackgroundResource(R.drawable.shop_cart_checkbox_selector);
            if (selectedPosition == dataPos) {
                state_cb.setChecked(true);
            } else {
                state_cb.setChecked(false);
            }
        } else {
            state_cb.setBackgroundResource(R.mipmap.order_cannot_check);
        }


    }

    /**
     * Prefixes the title with an icon for value 1 or 2. Any other value leaves titleTv unchanged.
     * The two leading spaces give the span a character to replace at index 0.
     */
    private void addIconForTitle(int isShopCoupons, TextView titleTv, String title) {
        Drawable drawable = null;

        if (isShopCoupons == 1) {
            drawable = context.getResources().getDrawable(R.mipmap.v3_sm_ttitle_icon);
        } else if (isShopCoupons == 2) {
            drawable = context.getResources().getDrawable(R.mipmap.v3_pt_title_icon);
        }

        if (drawable != null) {
            String name = "  " + title;
            SpannableString spannableString = new SpannableString(name);
            // A drawable fetched from Resources starts with empty bounds, and the span draws it at
            // those bounds, so it must be sized to its intrinsic dimensions.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new VerticalImageSpan2(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleTv.setText(spannableString);
        }

    }

    /**
     * Skips the redraw when the position is already selected. Selecting a new position replaces
     * the old one.
     */
    public void check(int position) {
        if (!isChecked(position)) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only if the given position is the selected one; otherwise nothing changes and no
     * redraw happens.
     */
    public void unCheck(int position) {

        if (isChecked(position)) {
            this.selectedPosition = -1;
            notifyDataSetChanged();
        }

    }

    public boolean isChecked(int position) {
        if (selectedPosition == position) {
            return true;
        }

        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not redraw, so the caller must refresh the list to show the change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setCanUseCoupons(boolean canUseCoupons) {
        isCanUseCoupons = canUseCoupons;
    }

    public void setiCouponOperateListner(ICouponOperateListner iCouponOperateListner) {
        this.iCouponOperateListner = iCouponOperateListner;
    }
}
