/*
 * Wraps an inflated item_my_coupon_rv_layout and keeps final references to its eight named child
 * views. Among them is a nested RelativeLayout and a CheckBox. The inflate overloads build a
 * detached root, optionally add it to a parent, and pass it to bind. bind resolves every id in a
 * fixed order and constructs the binding only when all are present. Otherwise it throws, naming
 * the first missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemMyCouponRvLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView picIv;

  /**
   * A RelativeLayout inside the root, looked up by price_rl; it is distinct from rootView, even
   * though both share the same type.
   */
  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView rmbFlagTv;

  /**
   * Typed as CheckBox, so a view of another class under state_cb throws ClassCastException during
   * bind.
   */
  @NonNull
  public final CheckBox stateCb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useConditionTv;

  @NonNull
  public final TextView validTimeTv;

  private ItemMyCouponRvLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView picIv,
      @NonNull RelativeLayout priceRl, @NonNull TextView priceTv, @NonNull TextView rmbFlagTv,
      @NonNull CheckBox stateCb, @NonNull TextView titleTv, @NonNull TextView useConditionTv,
      @NonNull TextView validTimeTv) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.priceRl = priceRl;
    this.priceTv = priceTv;
    this.rmbFlagTv = rmbFlagTv;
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
  public static ItemMyCouponRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCouponRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, which still takes layout params
    // from parent when one is given.
    View root = inflater.inflate(R.layout.item_my_coupon_rv_layout, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCouponRvLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each break leaves this block without reaching the return, and the throw below then reports
    // whatever id was set last.
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // Example: if pic_iv, price_rl and price_tv are found but rmb_flag_tv is not, id stays
      // R.id.rmb_flag_tv, and state_cb onward are never searched.
      id = R.id.rmb_flag_tv;
      TextView rmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlagTv == null) {
        break missingId;
      }

      id = R.id.state_cb;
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

      // The root must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new ItemMyCouponRvLayoutBinding((RelativeLayout) rootView, picIv, priceRl, priceTv,
          rmbFlagTv, stateCb, titleTv, useConditionTv, validTimeTv);
    }
    // The resource name has the form package:id/entry, and only the first missing id in lookup
    // order is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
