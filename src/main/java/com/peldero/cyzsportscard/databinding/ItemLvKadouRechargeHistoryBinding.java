/*
 * Binds the item_lv_kadou_recharge_history layout, a LinearLayout root holding one ImageView and
 * three TextViews. The inflate methods create the tree and pass its root to bind. bind finds the
 * four children by ID in declaration order and hands them to the private constructor. The first
 * absent ID ends bind with a NullPointerException that names it.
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

public final class ItemLvKadouRechargeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView douziIv;

  @NonNull
  public final TextView rechargeMoneyTv;

  @NonNull
  public final TextView rechargeTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Three of the four views are TextViews, so the call in bind must pass them in this parameter
   * order or the fields bind to the wrong views.
   */
  private ItemLvKadouRechargeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView douziIv, @NonNull TextView rechargeMoneyTv,
      @NonNull TextView rechargeTimeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.douziIv = douziIv;
    this.rechargeMoneyTv = rechargeMoneyTv;
    this.rechargeTimeTv = rechargeTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvKadouRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvKadouRechargeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's top view. Attaching happens by hand below and
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_kadou_recharge_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvKadouRechargeHistoryBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so a break leaves it pointing at the view that was not found.
    int id;
    missingId: {
      id = R.id.douzi_iv;
      ImageView douziIv = ViewBindings.findChildViewById(rootView, id);
      if (douziIv == null) {
        break missingId;
      }

      id = R.id.recharge_money_tv;
      TextView rechargeMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeMoneyTv == null) {
        break missingId;
      }

      id = R.id.recharge_time_tv;
      TextView rechargeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes bind got a LinearLayout root and throws ClassCastException otherwise.
      return new ItemLvKadouRechargeHistoryBinding((LinearLayout) rootView, douziIv,
          rechargeMoneyTv, rechargeTimeTv, titleTv);
    }
    // The message names the resource, e.g. "com.peldero.cyzsportscard:id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
