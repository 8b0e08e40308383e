/*
 * Holds typed references to the views of the item_rv_coupon_fragment layout, whose root is a
 * RelativeLayout holding an image, a price block, a check box and several text views. An instance
 * comes from one of two paths: inflating the layout through either inflate method, or passing an
 * already inflated root to bind. Both inflate methods end in bind, which finds every child by id
 * before the private constructor stores them. So a returned binding never has a null view field,
 * and a missing view fails the whole call.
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

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the
 * single view tree it was built from.
 */
public final class ItemRvCouponFragmentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView rmbFlagTv;

  @NonNull
  public final CheckBox stateCb;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView useConditionTv;

  @NonNull
  public final TextView validTimeTv;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private ItemRvCouponFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView picIv,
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

  /**
   * With no parent, LayoutInflater has no container to build layout parameters for the root, so
   * the root's layout_ attributes take effect only once the caller adds it somewhere.
   */
  @NonNull
  public static ItemRvCouponFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCouponFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // Parent is still passed so the root gets layout parameters that match it.
    View root = inflater.inflate(R.layout.item_rv_coupon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight views in a fixed order and returns only when all are present. For example,
   * if title_tv and valid_time_tv are both absent, the exception names title_tv because it is
   * checked first.
   */
  @NonNull
  public static ItemRvCouponFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemRvCouponFragmentBinding((RelativeLayout) rootView, picIv, priceRl, priceTv,
          rmbFlagTv, stateCb, titleTv, useConditionTv, validTimeTv);
    }
    // getResourceName returns the name in package:type/entry form, for example ending in
    // id/pic_iv, so the message names the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
