/*
 * Gives typed access to the views of the layout R.layout.activity_ptrandom_group_generate_order,
 * whose root must be a RelativeLayout. The two inflate methods build the view tree from that
 * resource and pass its root to bind. bind looks up each child by id in a fixed order and stops at
 * the first one that is missing. Only when every lookup succeeds does it call the private
 * constructor, which stores the views in final fields. Callers then use getRoot for the whole tree
 * and the public fields for single children; nothing changes after construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityPtrandomGroupGenerateOrderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind passes the same object, cast to
     * RelativeLayout, for parentViewRl, so the two fields always refer to one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * First view bind checks. If the layout lacks R.id.addr_rl, bind throws at once and no later
     * id is looked up.
     */
    @NonNull
    public final RelativeLayout addrRl;

    @NonNull
    public final TextView addressTv;

    @NonNull
    public final TextView anonymDescTv;

    @NonNull
    public final LinearLayout anonymousLl;

    @NonNull
    public final ImageButton backIbtn;

    @NonNull
    public final LinearLayout ballTeamLl;

    @NonNull
    public final RelativeLayout bottomOperateRl;

    @NonNull
    public final TextView bottomRealPayTv;

    @NonNull
    public final TextView cardTileTv;

    /**
     * Typed as a BLButton from the com.noober.background library, so bind requires the view with
     * id confirm_pay_btn to be that class or a subclass; any other view type fails the assignment
     * with a ClassCastException rather than a null.
     */
    @NonNull
    public final BLButton confirmPayBtn;

    @NonNull
    public final TextView couponDescTv;

    /**
     * Declared as plain View, so bind accepts a view of any class under coupon_divider_view; only
     * its presence is checked. The same holds for divier1, navDiviverView, oneDividerView and
     * twoDividerView.
     */
    @NonNull
    public final View couponDividerView;

    @NonNull
    public final LinearLayout couponLl;

    @NonNull
    public final TextView couponMoneyTv;

    @NonNull
    public final LinearLayout couponPriceLl;

    @NonNull
    public final TextView deliveryWayTv;

    @NonNull
    public final View divier1;

    @NonNull
    public final ImageButton editorIbtn;

    @NonNull
    public final LinearLayout fourLl;

    @NonNull
    public final LinearLayout freightLl;

    @NonNull
    public final ImageView isAnonymousIv;

    @NonNull
    public final LinearLayout jfPointLl;

    @NonNull
    public final TextView jfPointTv;

    @NonNull
    public final TextView jifenTextTv;

    @NonNull
    public final TextView nameAndPhoneTv;

    @NonNull
    public final View navDiviverView;

    @NonNull
    public final View oneDividerView;

    @NonNull
    public final RelativeLayout oneRl;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot
     * return the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout parentViewRl;

    @NonNull
    public final ImageView picIv;

    @NonNull
    public final LinearLayout priceLl;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final LinearLayout productNoLl;

    @NonNull
    public final TextView productNoTv;

    @NonNull
    public final TextView ptTypeTv;

    @NonNull
    public final TextView realPayRmbTv;

    @NonNull
    public final TextView realPayTv;

    @NonNull
    public final TextView receiverAddrDescTv;

    /**
     * Must be an androidx RecyclerView or subclass in the layout; a framework view of another
     * class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final RelativeLayout relativelayout;

    /**
     * Typed as EditText, so the view under remark_et must be an EditText or a subclass of it for
     * bind to succeed.
     */
    @NonNull
    public final EditText remarkEt;

    @NonNull
    public final LinearLayout remarkLl;

    @NonNull
    public final TextView remarkTextLenghTv;

    @NonNull
    public final ImageButton rightOperateTwoTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final RelativeLayout topAddrRl;

    @NonNull
    public final RelativeLayout topNavigationRl;

    @NonNull
    public final TextView totalGroupPriceTv;

    @NonNull
    public final View twoDividerView;

    /**
     * Last view bind checks; once it is found, the constructor runs with every collected
     * reference.
     */
    @NonNull
    public final RelativeLayout twoRl;

    private ActivityPtrandomGroupGenerateOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout addrRl, @NonNull TextView addressTv,
            @NonNull TextView anonymDescTv, @NonNull LinearLayout anonymousLl,
            @NonNull ImageButton backIbtn, @NonNull LinearLayout ballTeamLl,
            @NonNull RelativeLayout bottomOperateRl, @NonNull TextView bottomRealPayTv,
            @NonNull TextView cardTileTv, @NonNull BLButton confirmPayBtn,
            @NonNull TextView couponDescTv, @NonNull View couponDividerView,
            @NonNull LinearLayout couponLl, @NonNull TextView couponMoneyTv,
            @NonNull LinearLayout couponPriceLl, @NonNull TextView deliveryWayTv,
            @NonNull View divier1, @NonNull ImageButton editorIbtn, @NonNull LinearLayout fourLl,
            @NonNull LinearLayout freightLl, @NonNull ImageView isAnonymousIv,
            @NonNull LinearLayout jfPointLl, @NonNull TextView jfPointTv,
            @NonNull TextView jifenTextTv, @NonNull TextView nameAndPhoneTv,
            @NonNull View navDiviverView, @NonNull View oneDividerView,
            @NonNull RelativeLayout oneRl, @NonNull RelativeLayout parentViewRl,
            @NonNull ImageView picIv, @NonNull LinearLayout priceLl, @NonNull TextView priceTv,
            @NonNull LinearLayout productNoLl, @NonNull TextView productNoTv,
            @NonNull TextView ptTypeTv, @NonNull TextView realPayRmbTv, @NonNull TextView realPayTv,
            @NonNull TextView receiverAddrDescTv, @NonNull RecyclerView recyclerview,
            @NonNull RelativeLayout relativelayout, @NonNull EditText remarkEt,
            @NonNull LinearLayout remarkLl, @NonNull TextView remarkTextLenghTv,
            @NonNull ImageButton rightOperateTwoTv, @NonNull TextView titleTv,
            @NonNull RelativeLayout topAddrRl, @NonNull RelativeLayout topNavigationRl,
            @NonNull TextView totalGroupPriceTv, @NonNull View twoDividerView,
            @NonNull RelativeLayout twoRl) {
        // Plain field stores with no checks or copies; the binding only holds references to views
        // owned by the layout tree.
        this.rootView = rootView;
        this.addrRl = addrRl;
        this.addressTv = addressTv;
        this.anonymDescTv = anonymDescTv;
        this.anonymousLl = anonymousLl;
        this.backIbtn = backIbtn;
        this.ballTeamLl = ballTeamLl;
        this.bottomOperateRl = bottomOperateRl;
        this.bottomRealPayTv = bottomRealPayTv;
        this.cardTileTv = cardTileTv;
        this.confirmPayBtn = confirmPayBtn;
        this.couponDescTv = couponDescTv;
        this.couponDividerView = couponDividerView;
        this.couponLl = couponLl;
        this.couponMoneyTv = couponMoneyTv;
        this.couponPriceLl = couponPriceLl;
        this.deliveryWayTv = deliveryWayTv;
        this.divier1 = divier1;
        this.editorIbtn = editorIbtn;
        this.fourLl = fourLl;
        this.freightLl = freightLl;
        this.isAnonymousIv = isAnonymousIv;
        this.jfPointLl = jfPointLl;
        this.jfPointTv = jfPointTv;
        this.jifenTextTv = jifenTextTv;
        this.nameAndPhoneTv = nameAndPhoneTv;
        this.navDiviverView = navDiviverView;
        this.oneDividerView = oneDividerView;
        this.oneRl = oneRl;
        this.parentViewRl = parentViewRl;
        this.picIv = picIv;
        this.priceLl = priceLl;
        this.priceTv = priceTv;
        this.productNoLl = productNoLl;
        this.productNoTv = productNoTv;
        this.ptTypeTv = ptTypeTv;
        this.realPayRmbTv = realPayRmbTv;
        this.realPayTv = realPayTv;
        this.receiverAddrDescTv = receiverAddrDescTv;
        this.recyclerview = recyclerview;
        this.relativelayout = relativelayout;
        this.remarkEt = remarkEt;
        this.remarkLl = remarkLl;
        this.remarkTextLenghTv = remarkTextLenghTv;
        this.rightOperateTwoTv = rightOperateTwoTv;
        this.titleTv = titleTv;
        this.topAddrRl = topAddrRl;
        this.topNavigationRl = topNavigationRl;
        this.totalGroupPriceTv = totalGroupPriceTv;
        this.twoDividerView = twoDividerView;
        this.twoRl = twoRl;
    }

    /**
     * Returns the RelativeLayout that heads the inflated tree, the view an activity or container
     * shows, while the public fields reach its children.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attach. With a null parent,
     * LayoutInflater creates no LayoutParams for the root, so the root's layout_ attributes are
     * not applied until it is added somewhere.
     */
    @NonNull
    public static ActivityPtrandomGroupGenerateOrderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passing false here matters: with a null parent, true would reach parent.addView on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then binds. Precondition: when
     * attachToParent is true, parent must be non-null, because it is used directly for addView.
     */
    @NonNull
    public static ActivityPtrandomGroupGenerateOrderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // parent; bind needs that root and casts it to RelativeLayout. parent still supplies
        // LayoutParams for the root when it is non-null.
        View root = inflater.inflate(R.layout.activity_ptrandom_group_generate_order, parent, false);
        // Attaching by hand after inflation keeps the returned view the layout root whether or not
        // it is added, giving the same result as inflating with attachToRoot true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the binding and its views are the same in both
        // cases; a missing id still throws here after the root was already added to parent.
        return bind(root);
    }

    /**
     * Collects every child view by id below rootView with ViewBindings.findChildViewById and
     * returns a binding only if all are found. Precondition: rootView must be a RelativeLayout,
     * since it is cast at two points. The lookups do not depend on one another; their order only
     * decides which missing id is reported when several are absent.
     */
    @NonNull
    public static ActivityPtrandomGroupGenerateOrderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // A labeled block stands in for a chain of nested ifs: each break jumps past the return to
        // the error code below, with id still holding the id that failed.
        missingId: {
            // id is assigned before each lookup so that a break reports the right one. For
            // example, if addr_rl is found but address_tv is not, id equals R.id.address_tv when
            // the block is left, and the message names address_tv.
            id = R.id.addr_rl;
            RelativeLayout addrRl = ViewBindings.findChildViewById(rootView, id);
            if (addrRl == null) {
                break missingId;
            }

            id = R.id.address_tv;
            TextView addressTv = ViewBindings.findChildViewById(rootView, id);
            if (addressTv == null) {
                break missingId;
            }

            id = R.id.anonym_desc_tv;
            TextView anonymDescTv = ViewBindings.findChildViewById(rootView, id);
            if (anonymDescTv == null) {
                break missingId;
            }

            id = R.id.anonymous_ll;
            LinearLayout anonymousLl = ViewBindings.findChildViewById(rootView, id);
            if (anonymousLl == null) {
                break missingId;
            }

            id = R.id.back_ibtn;
            ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
            if (backIbtn == null) {
                break missingId;
            }

            id = R.id.ball_team_ll;
            LinearLayout ballTeamLl = ViewBindings.findChildViewById(rootView, id);
            if (ballTeamLl == null) {
                break missingId;
            }

            id = R.id.bottom_operate_rl;
            RelativeLayout bottomOperateRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperateRl == null) {
                break missingId;
            }

            id = R.id.bottom_real_pay_tv;
            TextView bottomRealPayTv = ViewBindings.findChildViewById(rootView, id);
            if (bottomRealPayTv == null) {
                break missingId;
            }

            id = R.id.card_tile_tv;
            TextView cardTileTv = ViewBindings.findChildViewById(rootView, id);
            if (cardTileTv == null) {
                break missingId;
            }

            id = R.id.confirm_pay_btn;
            // The generic lookup returns the view unchecked; the cast happens on assignment to
            // this typed local, so a view of the wrong class fails here with ClassCastException
            // instead of reaching the null check.
            BLButton confirmPayBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmPayBtn == null) {
                break missingId;
            }

            id = R.id.coupon_desc_tv;
            TextView couponDescTv = ViewBindings.findChildViewById(rootView, id);
            if (couponDescTv == null) {
                break missingId;
            }

            id = R.id.coupon_divider_view;
            View couponDividerView = ViewBindings.findChildViewById(rootView, id);
            if (couponDividerView == null) {
                break missingId;
            }

            id = R.id.coupon_ll;
            LinearLayout couponLl = ViewBindings.findChildViewById(rootView, id);
            if (couponLl == null) {
                break missingId;
            }

            id = R.id.coupon_money_tv;
            TextView couponMoneyTv = ViewBindings.findChildViewById(rootView, id);
            if (couponMoneyTv == null) {
                break missingId;
            }

            id = R.id.coupon_price_ll;
            LinearLayout couponPriceLl = ViewBindings.findChildViewById(rootView, id);
            if (couponPriceLl == null) {
                break missingId;
            }

            id = R.id.delivery_way_tv;
            TextView deliveryWayTv = ViewBindings.findChildViewById(rootView, id);
            if (deliveryWayTv == null) {
                break missingId;
            }

            id = R.id.divier1;
            View divier1 = ViewBindings.findChildViewById(rootView, id);
            if (divier1 == null) {
                break missingId;
            }

            id = R.id.editor_ibtn;
            ImageButton editorIbtn = ViewBindings.findChildViewById(rootView, id);
            if (editorIbtn == null) {
                break missingId;
            }

            id = R.id.four_ll;
            LinearLayout fourLl = ViewBindings.findChildViewById(rootView, id);
            if (fourLl == null) {
                break missingId;
            }

            id = R.id.freight_ll;
            LinearLayout freightLl = ViewBindings.findChildViewById(rootView, id);
            if (freightLl == null) {
                break missingId;
            }

            id = R.id.is_anonymous_iv;
            ImageView isAnonymousIv = ViewBindings.findChildViewById(rootView, id);
            if (isAnonymousIv == null) {
                break missingId;
            }

            id = R.id.jf_point_ll;
            LinearLayout jfPointLl = ViewBindings.findChildViewById(rootView, id);
            if (jfPointLl == null) {
                break missingId;
            }

            id = R.id.jf_point_tv;
            TextView jfPointTv = ViewBindings.findChildViewById(rootView, id);
            if (jfPointTv == null) {
                break missingId;
            }

            id = R.id.jifen_text_tv;
            TextView jifenTextTv = ViewBindings.findChildViewById(rootView, id);
            if (jifenTextTv == null) {
                break missingId;
            }

            id = R.id.name_and_phone_tv;
            TextView nameAndPhoneTv = ViewBindings.findChildViewById(rootView, id);
            if (nameAndPhoneTv == null) {
                break missingId;
            }

            id = R.id.nav_diviver_view;
            View navDiviverView = ViewBindings.findChildViewById(rootView, id);
            if (navDiviverView == null) {
                break missingId;
            }

            id = R.id.one_divider_view;
            View oneDividerView = ViewBindings.findChildViewById(rootView, id);
            if (oneDividerView == null) {
                break missingId;
            }

            id = R.id.one_rl;
            RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
            if (oneRl == null) {
                break missingId;
            }

            // The root is used directly, so there is no lookup or null check; rootView is a
            // non-null parameter. If it is not a RelativeLayout, this cast throws
            // ClassCastException before the later lookups run.
            RelativeLayout parentViewRl = (RelativeLayout) rootView;

            id = R.id.pic_iv;
            ImageView picIv = ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            id = R.id.price_ll;
            LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
            if (priceLl == null) {
                break missingId;
            }

            id = R.id.price_tv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.product_no_ll;
            LinearLayout productNoLl = ViewBindings.findChildViewById(rootView, id);
            if (productNoLl == null) {
                break missingId;
            }

            id = R.id.product_no_tv;
            TextView productNoTv = ViewBindings.findChildViewById(rootView, id);
            if (productNoTv == null) {
                break missingId;
            }

            id = R.id.pt_type_tv;
            TextView ptTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (ptTypeTv == null) {
                break missingId;
            }

            id = R.id.real_pay_rmb_tv;
            TextView realPayRmbTv = ViewBindings.findChildViewById(rootView, id);
            if (realPayRmbTv == null) {
                break missingId;
            }

            id = R.id.real_pay_tv;
            TextView realPayTv = ViewBindings.findChildViewById(rootView, id);
            if (realPayTv == null) {
                break missingId;
            }

            id = R.id.receiver_addr_desc_tv;
            TextView receiverAddrDescTv = ViewBindings.findChildViewById(rootView, id);
            if (receiverAddrDescTv == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            // Same pattern as the other lookups: a null result means no view under rootView has
            // this id, and the block is left with id set to R.id.recyclerview.
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.relativelayout;
            RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
            if (relativelayout == null) {
                break missingId;
            }

            id = R.id.remark_et;
            EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.remark_ll;
            LinearLayout remarkLl = ViewBindings.findChildViewById(rootView, id);
            if (remarkLl == null) {
                break missingId;
            }

            id = R.id.remark_text_lengh_tv;
            TextView remarkTextLenghTv = ViewBindings.findChildViewById(rootView, id);
            if (remarkTextLenghTv == null) {
                break missingId;
            }

            id = R.id.right_operate_two_tv;
            ImageButton rightOperateTwoTv = ViewBindings.findChildViewById(rootView, id);
            if (rightOperateTwoTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.top_addr_rl;
            RelativeLayout topAddrRl = ViewBindings.findChildViewById(rootView, id);
            if (topAddrRl == null) {
                break missingId;
            }

            id = R.id.top_navigation_rl;
            RelativeLayout topNavigationRl = ViewBindings.findChildViewById(rootView, id);
            if (topNavigationRl == null) {
                break missingId;
            }

            id = R.id.total_group_price_tv;
            TextView totalGroupPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (totalGroupPriceTv == null) {
                break missingId;
            }

            id = R.id.two_divider_view;
            View twoDividerView = ViewBindings.findChildViewById(rootView, id);
            if (twoDividerView == null) {
                break missingId;
            }

            id = R.id.two_rl;
            RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
            if (twoRl == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null. The root cast
            // repeats the one made for parentViewRl and cannot fail here once that one succeeded.
            return new ActivityPtrandomGroupGenerateOrderBinding((RelativeLayout) rootView, addrRl,
                    addressTv, anonymDescTv, anonymousLl, backIbtn, ballTeamLl, bottomOperateRl,
                    bottomRealPayTv, cardTileTv, confirmPayBtn, couponDescTv, couponDividerView,
                    couponLl, couponMoneyTv, couponPriceLl, deliveryWayTv, divier1, editorIbtn,
                    fourLl, freightLl, isAnonymousIv, jfPointLl, jfPointTv, jifenTextTv,
                    nameAndPhoneTv, navDiviverView, oneDividerView, oneRl, parentViewRl, picIv,
                    priceLl, priceTv, productNoLl, productNoTv, ptTypeTv, realPayRmbTv, realPayTv,
                    receiverAddrDescTv, recyclerview, relativelayout, remarkEt, remarkLl,
                    remarkTextLenghTv, rightOperateTwoTv, titleTv, topAddrRl, topNavigationRl,
                    totalGroupPriceTv, twoDividerView, twoRl);
        }
        // Runs only after a break. getResourceName turns the numeric id into the
        // package:type/entry form, for example com.peldero.cyzsportscard:id/address_tv, so the
        // message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null or a partly filled binding, so callers never receive an
        // instance with a null field. The message is the fixed prefix joined with the resource
        // name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
