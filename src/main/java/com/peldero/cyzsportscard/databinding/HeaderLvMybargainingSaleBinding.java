/*
 * Binds the header_lv_mybargaining_sale layout: a LinearLayout root and sixteen named descendants,
 * held as final fields for direct access. Both inflate overloads end in bind, which looks up each
 * child in order and throws on the first one it cannot find. Only bind calls the private
 * constructor, so every instance it returns has all fields set, and each instance is tied to the
 * single tree it was built from.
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

public final class HeaderLvMybargainingSaleBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bargainCountTv;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final RelativeLayout dollarRl;

  @NonNull
  public final TextView downShelfTv;

  @NonNull
  public final TextView leftBracketTv;

  /**
   * The field is typed as the androidx CardView, so the view with id pic_cv must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView picCv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final TextView remainTv;

  @NonNull
  public final TextView rightBracketTv;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final ImageView stateFlagIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout twoLl;

  /**
   * Parameter order mirrors the lookup order in bind; a mismatch between the two would silently
   * swap views that share a type, such as the TextViews.
   */
  private HeaderLvMybargainingSaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bargainCountTv, @NonNull TextView dealPriceFlagTv,
      @NonNull RelativeLayout dollarRl, @NonNull TextView downShelfTv,
      @NonNull TextView leftBracketTv, @NonNull CardView picCv, @NonNull ImageView picIv,
      @NonNull RelativeLayout priceRl, @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull TextView remainTv, @NonNull TextView rightBracketTv, @NonNull TextView rmbTv,
      @NonNull ImageView stateFlagIv, @NonNull TextView titleTv, @NonNull LinearLayout twoLl) {
    this.rootView = rootView;
    this.bargainCountTv = bargainCountTv;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.dollarRl = dollarRl;
    this.downShelfTv = downShelfTv;
    this.leftBracketTv = leftBracketTv;
    this.picCv = picCv;
    this.picIv = picIv;
    this.priceRl = priceRl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTv = remainTv;
    this.rightBracketTv = rightBracketTv;
    this.rmbTv = rmbTv;
    this.stateFlagIv = stateFlagIv;
    this.titleTv = titleTv;
    this.twoLl = twoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLvMybargainingSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container LayoutParams and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLvMybargainingSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a parent's LayoutParams apply, then addView attaches only
    // on request; a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.header_lv_mybargaining_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLvMybargainingSaleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If state_flag_iv is absent, thirteen lookups succeed, the fourteenth breaks with id still
      // set to state_flag_iv, and title_tv and two_ll are never searched.
      id = R.id.bargain_count_tv;
      TextView bargainCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bargainCountTv == null) {
        break missingId;
      }

      id = R.id.deal_price_flag_tv;
      TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceFlagTv == null) {
        break missingId;
      }

      id = R.id.dollar_rl;
      RelativeLayout dollarRl = ViewBindings.findChildViewById(rootView, id);
      if (dollarRl == null) {
        break missingId;
      }

      id = R.id.down_shelf_tv;
      TextView downShelfTv = ViewBindings.findChildViewById(rootView, id);
      if (downShelfTv == null) {
        break missingId;
      }

      id = R.id.left_bracket_tv;
      TextView leftBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBracketTv == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      // The found view is cast to CardView on assignment, so a mismatched type fails here with
      // ClassCastException rather than reaching the missing-view message.
      CardView picCv = ViewBindings.findChildViewById(rootView, id);
      if (picCv == null) {
        break missingId;
      }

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

      id = R.id.remain_tv;
      TextView remainTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTv == null) {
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

      // The rootView cast runs only after all sixteen children are found; a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      return new HeaderLvMybargainingSaleBinding((LinearLayout) rootView, bargainCountTv,
          dealPriceFlagTv, dollarRl, downShelfTv, leftBracketTv, picCv, picIv, priceRl, priceRmbTv,
          priceUsdTv, remainTv, rightBracketTv, rmbTv, stateFlagIv, titleTv, twoLl);
    }
    // The id is turned into its package:type/entry resource name so the exception text names the
    // absent view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
