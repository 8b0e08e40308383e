/*
 * Binds coupons in a list of two row types. The item type of each MyCouponInfo maps 0 to the plain
 * coupon layout and 1 to the newer platform layout, and convert sends each holder to the matching
 * fill method. Both layouts show the title with a leading icon chosen by coupon type, the usage
 * remark and the validity date. addIconForTitle and the platform branch read the context field,
 * which only the two-argument constructor sets, so that constructor is needed whenever those paths
 * run.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyCouponInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.widget.VerticalImageSpan2;

import java.util.List;

public class MyCouponRvAdatper extends BaseMultiItemQuickAdapter<MyCouponInfo, BaseViewHolder> {
    private final GlideLoadUtils glideLoadUtils;
    private Context context;

    public MyCouponRvAdatper(List<MyCouponInfo> data) {
        super(data);
        glideLoadUtils = GlideLoadUtils.getInstance();
        // These keys must match the item types the MyCouponInfo entries report, since convert
        // dispatches on the same 0 and 1.
        addItemType(0, R.layout.item_my_coupon_rv_layout);
        addItemType(1, R.layout.v3_item_pt_coupon_rv_layout);
    }

    public MyCouponRvAdatper(Context context, List<MyCouponInfo> data) {
        this(data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponInfo mItem) {
        switch (helper.getItemViewType()) {
            case 0:
                setOneItemViewData(helper, mItem);
                break;
            case 1:
                setTwoItemViewData(helper, mItem);
                break;
            // Any other view type is left unbound.
            default:
                break;
        }
    }

    private void setOneItemViewData(BaseViewHolder helper, MyCouponInfo dateBean) {
        int couponType = dateBean.getType();
        Context context = getContext();
        View convertView = helper.itemView;
        ImageView picIv = convertView.findViewById(R.id.pic_iv);
        TextView titleTv = convertView.findViewById(R.id.title_tv);
        if (null != glideLoadUtils) {
            glideLoadUtils.glideLoad(context, dateBean.getCouponsIml(), picIv);
        }
        // The face value is divided by 100 and turned into a string directly, without the
        // two-decimal formatting StringUtils gives elsewhere.
        helper.setText(R.id.price_tv, dateBean.getCouponsPrice() / 100 + "");
        addIconForTitle(couponType, titleTv, dateBean.getTitle());
        helper.setText(R.id.use_condition_tv, dateBean.getRemark());
        helper.setText(R.id.valid_time_tv, dateBean.getUseDate());
    }

    private void setTwoItemViewData(BaseViewHolder helper, MyCouponInfo dateBean) {
        int couponType = dateBean.getType();

        Context context = getContext();
        View convertView = helper.itemView;
        ImageView picIv = convertView.findViewById(R.id.pic_iv);
        TextView titleTv = convertView.findViewById(R.id.title_tv);
        //useType  0 平台  1 店铺  2 特定店铺
        int useType = dateBean.getUseType();
        // A useType other than 0, 1 or 2 leaves the amount visibility, the picture and the
        // merchant text from the recycled holder.
        if (useType == 0) {
            helper.setVisible(R.id.pt_common_coupon_money_tv, true);
            picIv.setImageResource(R.mipmap.v3_pt_commo_coupn);
            helper.setText(R.id.pt_common_coupon_money_tv, dateBean.getCouponsPrice() / 100 + "");
            // This branch reads this.context rather than getContext().
            helper.setText(R.id.merchant_name_tv, this.context.getString(R.string.pt_common_coupon_desc));
        } else if (useType == 1 || useType == 2) {
            helper.setVisible(R.id.pt_common_coupon_money_tv, false);
            if (null != glideLoadUtils) {
                glideLoadUtils.glideLoad(context, dateBean.getCouponsIml(), picIv);
            }
            helper.setText(R.id.merchant_name_tv, dateBean.getMerchantName());
        }
        addIconForTitle(couponType, titleTv, dateBean.getTitle());
        helper.setText(R.id.use_condition_tv, dateBean.getRemark());
        helper.setText(R.id.valid_time_tv, dateBean.getUseDate());
    }

    private void addIconForTitle(int couponType, TextView titleTv, String content) {
        Drawable iconDrawable;
        // Type 2 gets one icon, and every other type, including unknown values, gets the other.
        if (couponType == 2) {//type 1优惠券 2商家券
            iconDrawable = context.getResources().getDrawable(R.mipmap.v3_pt_title_icon);
        } else {
            iconDrawable = context.getResources().getDrawable(R.mipmap.v3_sm_ttitle_icon);
        }
        if (null != iconDrawable) {
            // Two spaces are added in front of the text. The span covers index 0 to 1, so the icon
            // takes the place of the first space and the second space separates it from the text:
            // "Coupon" becomes an icon, a space, then "Coupon".
            SpannableString spannableString = new SpannableString("  " + content);
            // An image span draws its drawable within the drawable's bounds, and a new drawable
            // starts with empty bounds, so without this line the icon would take no space.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            VerticalImageSpan2 imageSpan = new VerticalImageSpan2(iconDrawable);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleTv.setText(spannableString);
        }
    }
}
