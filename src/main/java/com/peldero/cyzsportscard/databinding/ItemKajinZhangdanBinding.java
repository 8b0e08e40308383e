/*
 * Binds the item_kajin_zhangdan layout's twelve child views to final fields, with a RelativeLayout
 * root. These include nested RelativeLayout and LinearLayout groups, a CardView, an ImageView and
 * five TextViews. inflate inflates the layout and delegates to bind. bind resolves the ids in
 * alphabetical field order and constructs the binding only if every one is found. Because the
 * lookups search the whole tree under the root, nested views are found regardless of which
 * container they sit in.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Every public field is non-null after construction, because bind is the only caller of the
 * private constructor and it stops at the first null.
 */
public final class ItemKajinZhangdanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is a RelativeLayout group, distinct from the root; callers use it to change the bottom
     * block as one unit.
     */
    @NonNull
    public final RelativeLayout bottomRl;

    @NonNull
    public final TextView buyerIdTv;

    /**
     * This field is typed as the AndroidX CardView, so the view under the cardview id must be that
     * class or a subclass.
     */
    @NonNull
    public final CardView cardview;

    @NonNull
    public final RelativeLayout contentRl;

    @NonNull
    public final TextView dealTimeTv;

    /**
     * These three LinearLayout fields are separate containers; changing one does not affect the
     * others.
     */
    @NonNull
    public final LinearLayout oneLl;

    @NonNull
    public final TextView orderNoTv;

    /**
     * picIv is a plain ImageView here, unlike the circular image widgets used in other bindings of
     * this package, so no clipping comes from the view type.
     */
    @NonNull
    public final ImageView picIv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final LinearLayout threeLl;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final LinearLayout twoLl;

    /**
     * The constructor is private and does no checks, so callers cannot build a binding with
     * missing views.
     */
    private ItemKajinZhangdanBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomRl,
            @NonNull TextView buyerIdTv, @NonNull CardView cardview, @NonNull RelativeLayout contentRl,
            @NonNull TextView dealTimeTv, @NonNull LinearLayout oneLl, @NonNull TextView orderNoTv,
            @NonNull ImageView picIv, @NonNull TextView priceTv, @NonNull LinearLayout threeLl,
            @NonNull TextView titleTv, @NonNull LinearLayout twoLl) {
        this.rootView = rootView;
        this.bottomRl = bottomRl;
        this.buyerIdTv = buyerIdTv;
        this.cardview = cardview;
        this.contentRl = contentRl;
        this.dealTimeTv = dealTimeTv;
        this.oneLl = oneLl;
        this.orderNoTv = orderNoTv;
        this.picIv = picIv;
        this.priceTv = priceTv;
        this.threeLl = threeLl;
        this.titleTv = titleTv;
        this.twoLl = twoLl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKajinZhangdanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKajinZhangdanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation, so LayoutParams come from parent while adding
        // happens below. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.item_kajin_zhangdan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs even when the root was just added to parent, so a missing id throws after the
        // view is already attached.
        return bind(root);
    }

    @NonNull
    public static ItemKajinZhangdanBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Leaving this block is possible only through a break, since it ends with a return. The
        // code after it therefore runs only on a failed lookup.
        missingId: {
            // bottom_rl is checked first; if it and two_ll were both absent, only bottom_rl would
            // appear in the error.
            id = R.id.bottom_rl;
            RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.buyer_id_tv;
            TextView buyerIdTv = ViewBindings.findChildViewById(rootView, id);
            if (buyerIdTv == null) {
                break missingId;
            }

            id = R.id.cardview;
            CardView cardview = ViewBindings.findChildViewById(rootView, id);
            if (cardview == null) {
                break missingId;
            }

            id = R.id.content_rl;
            RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.deal_time_tv;
            TextView dealTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (dealTimeTv == null) {
                break missingId;
            }

            id = R.id.one_ll;
            LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
            if (oneLl == null) {
                break missingId;
            }

            id = R.id.order_no_tv;
            TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
            if (orderNoTv == null) {
                break missingId;
            }

            id = R.id.pic_iv;
            ImageView picIv = ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.three_ll;
            LinearLayout threeLl = ViewBindings.findChildViewById(rootView, id);
            if (threeLl == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.two_ll;
            LinearLayout twoLl = ViewBindings.findChildViewById(rootView, id);
            if (twoLl == null) {
                break missingId;
            }

            // The root cast requires a RelativeLayout, and it fails with ClassCastException even
            // when all twelve children were found.
            return new ItemKajinZhangdanBinding((RelativeLayout) rootView, bottomRl, buyerIdTv, cardview, contentRl,
                    dealTimeTv, oneLl, orderNoTv, picIv, priceTv, threeLl, titleTv, twoLl);
        }
        // getResourceName maps the failed id to its package:type/entry name so the message
        // identifies the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
