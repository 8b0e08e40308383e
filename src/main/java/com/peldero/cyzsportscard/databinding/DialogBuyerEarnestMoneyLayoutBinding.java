/*
 * Gives typed access to the dialog_buyer_earnest_money_layout views under a RelativeLayout root:
 * two BLTextViews, two TextViews and an inner RelativeLayout. The inflate overloads create the
 * layout and hand its root to bind. bind finds the five ids in alphabetical order and builds the
 * binding only when all of them exist.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class DialogBuyerEarnestMoneyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BLTextView comes from the noober background library; assigning the lookup result to this type
   * makes a different widget under the id fail with ClassCastException.
   */
  @NonNull
  public final BLTextView cancelBtv;

  @NonNull
  public final TextView earnestDescTv;

  /**
   * A child RelativeLayout found under this id, separate from rootView even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout earnestMoneyRl;

  @NonNull
  public final TextView earnestTitleTv;

  @NonNull
  public final BLTextView goPayBtv;

  private DialogBuyerEarnestMoneyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView cancelBtv, @NonNull TextView earnestDescTv,
      @NonNull RelativeLayout earnestMoneyRl, @NonNull TextView earnestTitleTv,
      @NonNull BLTextView goPayBtv) {
    this.rootView = rootView;
    this.cancelBtv = cancelBtv;
    this.earnestDescTv = earnestDescTv;
    this.earnestMoneyRl = earnestMoneyRl;
    this.earnestTitleTv = earnestTitleTv;
    this.goPayBtv = goPayBtv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyerEarnestMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyerEarnestMoneyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only lends layout params; a null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.dialog_buyer_earnest_money_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyerEarnestMoneyLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a failed lookup can be named afterwards. If cancel_btv and
    // earnest_desc_tv are found but earnest_money_rl is not, id is R.id.earnest_money_rl when the
    // block is left.
    int id;
    missingId: {
      id = R.id.cancel_btv;
      BLTextView cancelBtv = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtv == null) {
        break missingId;
      }

      id = R.id.earnest_desc_tv;
      TextView earnestDescTv = ViewBindings.findChildViewById(rootView, id);
      if (earnestDescTv == null) {
        break missingId;
      }

      id = R.id.earnest_money_rl;
      RelativeLayout earnestMoneyRl = ViewBindings.findChildViewById(rootView, id);
      if (earnestMoneyRl == null) {
        break missingId;
      }

      id = R.id.earnest_title_tv;
      TextView earnestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (earnestTitleTv == null) {
        break missingId;
      }

      id = R.id.go_pay_btv;
      BLTextView goPayBtv = ViewBindings.findChildViewById(rootView, id);
      if (goPayBtv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogBuyerEarnestMoneyLayoutBinding((RelativeLayout) rootView, cancelBtv,
          earnestDescTv, earnestMoneyRl, earnestTitleTv, goPayBtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
