/*
 * Binds an item_child_elv_mybargaining_sale2 view tree to typed references for its root
 * LinearLayout and twelve descendant views. bind is the single place that finds the children,
 * checking each ID in a fixed order, and either returns a fully populated object or throws naming
 * the first missing ID. The inflate methods only inflate the layout, optionally add it to a
 * parent, and then delegate to bind.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemChildElvMybargainingSale2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chujiaTv;

  /**
   * Typed as plain View, so bind accepts any view class under divider_view without a cast failure.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView offerPriceStateTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView rmbFlagTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private; instances come only from bind after all twelve lookups succeeded, so no field is ever
   * null.
   */
  private ItemChildElvMybargainingSale2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView chujiaTv, @NonNull View dividerView, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull TextView offerPriceStateTv, @NonNull LinearLayout oneLl,
      @NonNull LinearLayout priceLl, @NonNull TextView reasonTv, @NonNull RelativeLayout rl1,
      @NonNull TextView rmbFlagTv, @NonNull TextView stateTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.chujiaTv = chujiaTv;
    this.dividerView = dividerView;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.offerPriceStateTv = offerPriceStateTv;
    this.oneLl = oneLl;
    this.priceLl = priceLl;
    this.reasonTv = reasonTv;
    this.rl1 = rl1;
    this.rmbFlagTv = rmbFlagTv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildElvMybargainingSale2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildElvMybargainingSale2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the returned view is the layout's root; a parent,
    // if given, still provides layout params for it.
    View root = inflater.inflate(R.layout.item_child_elv_mybargaining_sale2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildElvMybargainingSale2Binding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the failing ID survives the break and can be reported
    // below.
    int id;
    missingId: {
      id = R.id.chujia_tv;
      // Each lookup searches only the root's descendants; a view of a different class under this
      // ID throws ClassCastException at this assignment rather than taking the break.
      TextView chujiaTv = ViewBindings.findChildViewById(rootView, id);
      if (chujiaTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.offer_price_state_tv;
      TextView offerPriceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceStateTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      // rl1 is looked up like every other ID; its position in the order only matters for which ID
      // is reported when several are missing.
      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rmb_flag_tv;
      TextView rmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlagTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemChildElvMybargainingSale2Binding((LinearLayout) rootView, chujiaTv, dividerView,
          levelTv, nickNameTv, offerPriceStateTv, oneLl, priceLl, reasonTv, rl1, rmbFlagTv, stateTv,
          timeTv);
    }
    // Converts the failing numeric ID to "package:type/entry", e.g. a missing time_tv gives a name
    // ending in ":id/time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
