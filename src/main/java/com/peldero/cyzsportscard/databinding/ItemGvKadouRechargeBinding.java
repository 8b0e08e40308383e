/*
 * Binds the item_gv_kadou_recharge layout: inflate or bind checks for three required children
 * under a LinearLayout root and returns a holder whose public fields point at them, and a missing
 * one ends in a NullPointerException naming its id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemGvKadouRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor from the lookup in bind; callers write into these views directly.
   */
  @NonNull
  public final TextView kadouNumTv;

  @NonNull
  public final LinearLayout moneyRmbLl;

  @NonNull
  public final TextView moneyTv;

  private ItemGvKadouRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView kadouNumTv, @NonNull LinearLayout moneyRmbLl,
      @NonNull TextView moneyTv) {
    this.rootView = rootView;
    this.kadouNumTv = kadouNumTv;
    this.moneyRmbLl = moneyRmbLl;
    this.moneyTv = moneyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvKadouRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvKadouRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gv_kadou_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvKadouRechargeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order kadou_num_tv, money_rmb_ll, money_tv; when several are absent, only
    // the first in this order is reported.
    missingId: {
      id = R.id.kadou_num_tv;
      TextView kadouNumTv = ViewBindings.findChildViewById(rootView, id);
      if (kadouNumTv == null) {
        break missingId;
      }

      id = R.id.money_rmb_ll;
      LinearLayout moneyRmbLl = ViewBindings.findChildViewById(rootView, id);
      if (moneyRmbLl == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      return new ItemGvKadouRechargeBinding((LinearLayout) rootView, kadouNumTv, moneyRmbLl,
          moneyTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
