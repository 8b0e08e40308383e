/*
 * Binds the n_item_rv_trade_home_specail_layout layout, whose root is a ConstraintLayout, to five
 * child views, including a BLTextView from the com.noober.background library. Callers inflate the
 * layout or pass an existing root to bind. Either way, bind confirms that go_auction_tv, pic_iv,
 * state_desc_tv, title_tv and zhuanchang_rl all exist before any field is set, so a caller never
 * sees a partly bound item.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class NItemRvTradeHomeSpecailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView goAuctionTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView stateDescTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout zhuanchangRl;

  private NItemRvTradeHomeSpecailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView goAuctionTv, @NonNull ImageView picIv, @NonNull TextView stateDescTv,
      @NonNull TextView titleTv, @NonNull RelativeLayout zhuanchangRl) {
    this.rootView = rootView;
    this.goAuctionTv = goAuctionTv;
    this.picIv = picIv;
    this.stateDescTv = stateDescTv;
    this.titleTv = titleTv;
    this.zhuanchangRl = zhuanchangRl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvTradeHomeSpecailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvTradeHomeSpecailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_rv_trade_home_specail_layout, parent, false);
    // With attachToParent true the inflated root is appended to parent here, so parent must be
    // non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvTradeHomeSpecailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The search order fixes which ID is reported when several are missing. It stops at the first
    // null, so a layout lacking both pic_iv and title_tv reports pic_iv.
    missingId: {
      id = R.id.go_auction_tv;
      // The result is typed as BLTextView, so the view with this ID must be that class or a
      // subclass, or the assignment fails with ClassCastException.
      BLTextView goAuctionTv = ViewBindings.findChildViewById(rootView, id);
      if (goAuctionTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.state_desc_tv;
      TextView stateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (stateDescTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zhuanchang_rl;
      RelativeLayout zhuanchangRl = ViewBindings.findChildViewById(rootView, id);
      if (zhuanchangRl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new NItemRvTradeHomeSpecailLayoutBinding((ConstraintLayout) rootView, goAuctionTv,
          picIv, stateDescTv, titleTv, zhuanchangRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
