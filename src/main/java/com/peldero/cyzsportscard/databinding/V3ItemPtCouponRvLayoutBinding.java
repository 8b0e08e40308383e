/*
 * Binds the v3_item_pt_coupon_rv_layout tree: a RelativeLayout root plus ten typed child views
 * stored in final fields. The inflate overloads create the tree from the layout resource and pass
 * it to bind. bind finds each child by id in a fixed order and only then calls the private
 * constructor. A missing id makes bind throw a NullPointerException naming that id, so a returned
 * binding always has all ten views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class V3ItemPtCouponRvLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView merchantNameTv;

  @NonNull
  public final CardView picCv;

  @NonNull
  public final FrameLayout picFl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView ptCommonCouponMoneyTv;

  @NonNull
  public final CheckBox stateCb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useConditionTv;

  @NonNull
  public final TextView validTimeTv;

  /**
   * Only bind calls this, and only once all ten lookups returned non-null views.
   */
  private V3ItemPtCouponRvLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView merchantNameTv, @NonNull CardView picCv, @NonNull FrameLayout picFl,
      @NonNull ImageView picIv, @NonNull RelativeLayout priceRl,
      @NonNull TextView ptCommonCouponMoneyTv, @NonNull CheckBox stateCb,
      @NonNull TextView titleTv, @NonNull TextView useConditionTv, @NonNull TextView validTimeTv) {
    this.rootView = rootView;
    this.merchantNameTv = merchantNameTv;
    this.picCv = picCv;
    this.picFl = picFl;
    this.picIv = picIv;
    this.priceRl = priceRl;
    this.ptCommonCouponMoneyTv = ptCommonCouponMoneyTv;
    this.stateCb = stateCb;
    this.titleTv = titleTv;
    this.useConditionTv = useConditionTv;
    this.validTimeTv = validTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ItemPtCouponRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemPtCouponRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout parameters; attaching is
    // done separately so the value handed to bind is this layout's root, not parent.
    View root = inflater.inflate(R.layout.v3_item_pt_coupon_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemPtCouponRvLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // holding the id of the view that was not found. For example, if merchant_name_tv, pic_cv and
    // pic_fl are found but pic_iv is not, the message names pic_iv.
    missingId: {
      id = R.id.merchant_name_tv;
      TextView merchantNameTv = ViewBindings.findChildViewById(rootView, id);
      if (merchantNameTv == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      CardView picCv = ViewBindings.findChildViewById(rootView, id);
      if (picCv == null) {
        break missingId;
      }

      id = R.id.pic_fl;
      FrameLayout picFl = ViewBindings.findChildViewById(rootView, id);
      if (picFl == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      // pic_iv and title_tv are ids that other layouts also use; the search covers only rootView's
      // descendants, so it finds this tree's views.
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.pt_common_coupon_money_tv;
      TextView ptCommonCouponMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (ptCommonCouponMoneyTv == null) {
        break missingId;
      }

      id = R.id.state_cb;
      // Assigning the generic result to CheckBox adds a cast at this line, so a view of another
      // class under state_cb throws ClassCastException here.
      CheckBox stateCb = ViewBindings.findChildViewById(rootView, id);
      if (stateCb == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.use_condition_tv;
      TextView useConditionTv = ViewBindings.findChildViewById(rootView, id);
      if (useConditionTv == null) {
        break missingId;
      }

      id = R.id.valid_time_tv;
      TextView validTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (validTimeTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind accepts only a root of that type, which getRoot then
      // returns without a further cast.
      return new V3ItemPtCouponRvLayoutBinding((RelativeLayout) rootView, merchantNameTv, picCv,
          picFl, picIv, priceRl, ptCommonCouponMoneyTv, stateCb, titleTv, useConditionTv,
          validTimeTv);
    }
    // Resolves the numeric id to its package:type/entry name so the exception says which id is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
