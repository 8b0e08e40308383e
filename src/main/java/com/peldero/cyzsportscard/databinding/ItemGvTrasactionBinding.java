/*
 * Binds the item_gv_trasaction layout's child views to typed, final fields so that callers can
 * reach each child without repeated lookups. Both inflate overloads inflate that layout and pass
 * the resulting root to bind. bind looks up eighteen child views by id in a fixed order, then
 * passes them to the private constructor along with the root cast to LinearLayout. The instance
 * only holds references, so it always reflects the view tree it was built from. A layout that
 * lacks any required id makes bind throw rather than return a partly filled object.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is non-null once an instance exists, because bind calls the constructor only
 * after all eighteen lookups have returned a view.
 */
public final class ItemGvTrasactionBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout, exposed only through getRoot, which narrows the
     * ViewBinding return type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView alreadyFinishPicIv;

    @NonNull
    public final TextView alreadyFinishTv;

    @NonNull
    public final TextView auctionOrBargainCountTv;

    /**
     * This field is typed as CircleImageView, so the view under avatar_civ must be that widget, or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final LinearLayout contentLl;

    @NonNull
    public final TextView dealPriceFlagTv;

    @NonNull
    public final TextView freightTv;

    @NonNull
    public final ImageView guaranteeFlagIv;

    @NonNull
    public final TextView nickNameTv;

    /**
     * This field is declared as ImageView despite its name, so the view under pic_flag_tv must be
     * an ImageView for bind to succeed.
     */
    @NonNull
    public final ImageView picFlagTv;

    @NonNull
    public final ImageView picIv;

    /**
     * This field is held as a plain View, so only View methods such as visibility or background
     * are reachable without a cast.
     */
    @NonNull
    public final View picMaskView;

    @NonNull
    public final TextView priceRmbTv;

    @NonNull
    public final TextView priceUsdTv;

    @NonNull
    public final LinearLayout remainTimeLl;

    @NonNull
    public final TextView remainTimeTv;

    @NonNull
    public final LinearLayout sellerLl;

    @NonNull
    public final TextView titleTv;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null; the constructor itself checks nothing.
     */
    private ItemGvTrasactionBinding(@NonNull LinearLayout rootView, @NonNull ImageView alreadyFinishPicIv,
            @NonNull TextView alreadyFinishTv, @NonNull TextView auctionOrBargainCountTv,
            @NonNull CircleImageView avatarCiv, @NonNull LinearLayout contentLl, @NonNull TextView dealPriceFlagTv,
            @NonNull TextView freightTv, @NonNull ImageView guaranteeFlagIv, @NonNull TextView nickNameTv,
            @NonNull ImageView picFlagTv, @NonNull ImageView picIv, @NonNull View picMaskView,
            @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv, @NonNull LinearLayout remainTimeLl,
            @NonNull TextView remainTimeTv, @NonNull LinearLayout sellerLl, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.alreadyFinishPicIv = alreadyFinishPicIv;
        this.alreadyFinishTv = alreadyFinishTv;
        this.auctionOrBargainCountTv = auctionOrBargainCountTv;
        this.avatarCiv = avatarCiv;
        this.contentLl = contentLl;
        this.dealPriceFlagTv = dealPriceFlagTv;
        this.freightTv = freightTv;
        this.guaranteeFlagIv = guaranteeFlagIv;
        this.nickNameTv = nickNameTv;
        this.picFlagTv = picFlagTv;
        this.picIv = picIv;
        this.picMaskView = picMaskView;
        this.priceRmbTv = priceRmbTv;
        this.priceUsdTv = priceUsdTv;
        this.remainTimeLl = remainTimeLl;
        this.remainTimeTv = remainTimeTv;
        this.sellerLl = sellerLl;
        this.titleTv = titleTv;
    }

    /**
     * This returns the same root object on every call, and it is the view a caller would add to a
     * container or hand to an adapter.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's layout_ attributes get no LayoutParams from a
     * container until it is added somewhere.
     */
    @NonNull
    public static ItemGvTrasactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGvTrasactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams; attach is always false
        // here, and the root is added by hand below when asked. As a result, attachToParent may be
        // true only when parent is non-null.
        View root = inflater.inflate(R.layout.item_gv_trasaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs in both cases, so a layout missing an id throws here even after the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * This accepts any tree whose root is a LinearLayout and that contains all eighteen ids below
     * it. Each failed lookup leaves the labeled block with id still set to the id that failed.
     */
    @NonNull
    public static ItemGvTrasactionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The only way out of this block is a break, because the block ends in a return; reaching
        // the code after it therefore always means a lookup failed.
        missingId: {
            // Lookups run in alphabetical field order, so if both already_finish_pic_iv and
            // title_tv were absent, the error would name already_finish_pic_iv, the first one
            // checked.
            id = R.id.already_finish_pic_iv;
            ImageView alreadyFinishPicIv = ViewBindings.findChildViewById(rootView, id);
            if (alreadyFinishPicIv == null) {
                break missingId;
            }

            id = R.id.already_finish_tv;
            TextView alreadyFinishTv = ViewBindings.findChildViewById(rootView, id);
            if (alreadyFinishTv == null) {
                break missingId;
            }

            id = R.id.auction_or_bargain_count_tv;
            TextView auctionOrBargainCountTv = ViewBindings.findChildViewById(rootView, id);
            if (auctionOrBargainCountTv == null) {
                break missingId;
            }

            id = R.id.avatar_civ;
            CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
            if (avatarCiv == null) {
                break missingId;
            }

            id = R.id.content_ll;
            LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
            if (contentLl == null) {
                break missingId;
            }

            id = R.id.deal_price_flag_tv;
            TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, id);
            if (dealPriceFlagTv == null) {
                break missingId;
            }

            id = R.id.freight_tv;
            TextView freightTv = ViewBindings.findChildViewById(rootView, id);
            if (freightTv == null) {
                break missingId;
            }

            id = R.id.guarantee_flag_iv;
            ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
            if (guaranteeFlagIv == null) {
                break missingId;
            }

            id = R.id.nick_name_tv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.pic_flag_tv;
            ImageView picFlagTv = ViewBindings.findChildViewById(rootView, id);
            if (picFlagTv == null) {
                break missingId;
            }

            id = R.id.pic_iv;
            ImageView picIv = ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            id = R.id.pic_mask_view;
            View picMaskView = ViewBindings.findChildViewById(rootView, id);
            if (picMaskView == null) {
                break missingId;
            }

            id = R.id.price_rmb_tv;
            TextView priceRmbTv = ViewBindings.findChildViewById(rootView, id);
            if (priceRmbTv == null) {
                break missingId;
            }

            id = R.id.price_usd_tv;
            TextView priceUsdTv = ViewBindings.findChildViewById(rootView, id);
            if (priceUsdTv == null) {
                break missingId;
            }

            id = R.id.remain_time_ll;
            LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
            if (remainTimeLl == null) {
                break missingId;
            }

            id = R.id.remain_time_tv;
            TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (remainTimeTv == null) {
                break missingId;
            }

            id = R.id.seller_ll;
            LinearLayout sellerLl = ViewBindings.findChildViewById(rootView, id);
            if (sellerLl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root of another type, even
            // when all eighteen children were found.
            return new ItemGvTrasactionBinding((LinearLayout) rootView, alreadyFinishPicIv, alreadyFinishTv,
                    auctionOrBargainCountTv, avatarCiv, contentLl, dealPriceFlagTv, freightTv, guaranteeFlagIv,
                    nickNameTv, picFlagTv, picIv, picMaskView, priceRmbTv, priceUsdTv, remainTimeLl, remainTimeTv,
                    sellerLl, titleTv);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message, which is readable where a raw integer is not.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so callers of inflate and bind never
        // receive a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
