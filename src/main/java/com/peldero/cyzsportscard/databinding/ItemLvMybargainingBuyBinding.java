/*
 * Holds typed references to the children of the item_lv_mybargaining_buy layout: twenty-six views
 * plus the LinearLayout root. A caller either inflates the layout through one of the two inflate
 * methods or passes an existing tree to bind. bind resolves each id in a fixed order, stops at the
 * first one it cannot find and throws, and otherwise passes every resolved view to the private
 * constructor, which stores it in a final public field. Nothing here sets text or images; the
 * fields only give later code direct access to the views.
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

public final class ItemLvMybargainingBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyFinishTv;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final LinearLayout chuajiaAndStateLl;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final TextView jingpaiDescTv;

  @NonNull
  public final TextView leftBracketTv;

  @NonNull
  public final LinearLayout offerPriceLl;

  @NonNull
  public final TextView offerPriceRmbFlagTv;

  @NonNull
  public final TextView offerPriceTv;

  @NonNull
  public final CardView picCardview;

  @NonNull
  public final ImageView picIv;

  /**
   * Typed as plain View, so whatever class the layout uses for pic_mask_view passes the lookup.
   */
  @NonNull
  public final View picMaskView;

  @NonNull
  public final RelativeLayout priceLayoutRl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final ImageView rejectReasonIv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView rightBracketTv;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final ImageView stateFlagIv;

  @NonNull
  public final LinearLayout stateLl;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topCardInfoRl;

  /**
   * With twenty-seven parameters, many of them TextView, LinearLayout or RelativeLayout, two
   * arguments of the same type can be swapped without a compile error and each field would then
   * point at the other view; the call in bind must match this order exactly.
   */
  private ItemLvMybargainingBuyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyFinishTv, @NonNull RelativeLayout bottomRl,
      @NonNull LinearLayout chuajiaAndStateLl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView jingpaiDescTv, @NonNull TextView leftBracketTv,
      @NonNull LinearLayout offerPriceLl, @NonNull TextView offerPriceRmbFlagTv,
      @NonNull TextView offerPriceTv, @NonNull CardView picCardview, @NonNull ImageView picIv,
      @NonNull View picMaskView, @NonNull RelativeLayout priceLayoutRl,
      @NonNull LinearLayout priceLl, @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull ImageView rejectReasonIv, @NonNull LinearLayout remainTimeLl,
      @NonNull TextView remainTimeTv, @NonNull TextView rightBracketTv, @NonNull TextView rmbTv,
      @NonNull ImageView stateFlagIv, @NonNull LinearLayout stateLl, @NonNull TextView stateTv,
      @NonNull TextView titleTv, @NonNull RelativeLayout topCardInfoRl) {
    this.rootView = rootView;
    this.alreadyFinishTv = alreadyFinishTv;
    this.bottomRl = bottomRl;
    this.chuajiaAndStateLl = chuajiaAndStateLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.jingpaiDescTv = jingpaiDescTv;
    this.leftBracketTv = leftBracketTv;
    this.offerPriceLl = offerPriceLl;
    this.offerPriceRmbFlagTv = offerPriceRmbFlagTv;
    this.offerPriceTv = offerPriceTv;
    this.picCardview = picCardview;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.priceLayoutRl = priceLayoutRl;
    this.priceLl = priceLl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.rejectReasonIv = rejectReasonIv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.rightBracketTv = rightBracketTv;
    this.rmbTv = rmbTv;
    this.stateFlagIv = stateFlagIv;
    this.stateLl = stateLl;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
    this.topCardInfoRl = topCardInfoRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvMybargainingBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root attributes produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvMybargainingBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used to build layout params here; the view is never attached by the inflater
    // itself.
    View root = inflater.inflate(R.layout.item_lv_mybargaining_buy, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    // Even right after inflation every child is checked, so a layout that loses one of these ids
    // fails on first inflate rather than later.
    return bind(root);
  }

  @NonNull
  public static ItemLvMybargainingBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A null result at any lookup breaks out of this label, bypassing the return so control
    // reaches the exception with id naming the failed lookup.
    missingId: {
      id = R.id.already_finish_tv;
      // The found view is cast to the variable's type, so a child with this id but a class other
      // than TextView throws ClassCastException instead of the missing-view error.
      TextView alreadyFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishTv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.chuajia_and_state_ll;
      LinearLayout chuajiaAndStateLl = ViewBindings.findChildViewById(rootView, id);
      if (chuajiaAndStateLl == null) {
        break missingId;
      }

      id = R.id.deal_price_flag_tv;
      TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceFlagTv == null) {
        break missingId;
      }

      id = R.id.jingpai_desc_tv;
      TextView jingpaiDescTv = ViewBindings.findChildViewById(rootView, id);
      if (jingpaiDescTv == null) {
        break missingId;
      }

      id = R.id.left_bracket_tv;
      TextView leftBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBracketTv == null) {
        break missingId;
      }

      id = R.id.offer_price_ll;
      LinearLayout offerPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLl == null) {
        break missingId;
      }

      id = R.id.offer_price_rmb_flag_tv;
      TextView offerPriceRmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceRmbFlagTv == null) {
        break missingId;
      }

      id = R.id.offer_price_tv;
      TextView offerPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTv == null) {
        break missingId;
      }

      id = R.id.pic_cardview;
      // For example, if the layout declared pic_cardview as a plain FrameLayout, this assignment
      // would throw ClassCastException.
      CardView picCardview = ViewBindings.findChildViewById(rootView, id);
      if (picCardview == null) {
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

      id = R.id.price_layout_rl;
      RelativeLayout priceLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutRl == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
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

      id = R.id.reject_reason_iv;
      ImageView rejectReasonIv = ViewBindings.findChildViewById(rootView, id);
      if (rejectReasonIv == null) {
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

      id = R.id.right_bracket_tv;
      TextView rightBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBracketTv == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      id = R.id.state_flag_iv;
      ImageView stateFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (stateFlagIv == null) {
        break missingId;
      }

      id = R.id.state_ll;
      LinearLayout stateLl = ViewBindings.findChildViewById(rootView, id);
      if (stateLl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_card_info_rl;
      // Last lookup; if top_card_info_rl alone is absent, the other twenty-five were found and the
      // error names only this id.
      RelativeLayout topCardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (topCardInfoRl == null) {
        break missingId;
      }

      // All twenty-six lookups succeeded. The root must be a LinearLayout, or this cast throws
      // ClassCastException after every child has already been found.
      return new ItemLvMybargainingBuyBinding((LinearLayout) rootView, alreadyFinishTv, bottomRl,
          chuajiaAndStateLl, dealPriceFlagTv, jingpaiDescTv, leftBracketTv, offerPriceLl,
          offerPriceRmbFlagTv, offerPriceTv, picCardview, picIv, picMaskView, priceLayoutRl,
          priceLl, priceRmbTv, priceUsdTv, rejectReasonIv, remainTimeLl, remainTimeTv,
          rightBracketTv, rmbTv, stateFlagIv, stateLl, stateTv, titleTv, topCardInfoRl);
    }
    // id is the lookup that broke out of the labeled block. Only the first absent child is named,
    // in alphabetical order of id, so a layout missing both bottom_rl and title_tv reports only
    // "com.peldero.cyzsportscard:id/bottom_rl".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so callers never hold a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
