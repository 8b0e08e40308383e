/*
 * Binds the a_text_shadow layout to typed view references. Either inflate overload builds the view
 * tree, optionally adds it to a parent, and passes the root to bind. bind looks up six child views
 * by id and wraps them, with the root, in a holder whose fields never change. A missing child
 * makes bind throw a NullPointerException, and a root that is not a RelativeLayout makes its cast
 * fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ATextShadowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView disputeArrowIv;

  @NonNull
  public final ImageView disputeIconIv;

  @NonNull
  public final TextView disputeTextTv;




  @NonNull
  public final TextView shadow1;

  @NonNull
  public final ImageView tradeDisputeRedFlagIv;

  @NonNull
  public final RelativeLayout tradeDisputeRl;

  private ATextShadowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView disputeArrowIv,
      @NonNull ImageView disputeIconIv, @NonNull TextView disputeTextTv,
      @NonNull TextView shadow1, @NonNull ImageView tradeDisputeRedFlagIv,
      @NonNull RelativeLayout tradeDisputeRl) {
    this.rootView = rootView;
    this.disputeArrowIv = disputeArrowIv;
    this.disputeIconIv = disputeIconIv;
    this.disputeTextTv = disputeTextTv;
    this.shadow1 = shadow1;
    this.tradeDisputeRedFlagIv = tradeDisputeRedFlagIv;
    this.tradeDisputeRl = tradeDisputeRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ATextShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ATextShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while the returned view stays the
    // layout root. Inflating with true would return the parent, and bind would then search and
    // cast the parent instead.
    View root = inflater.inflate(R.layout.a_text_shadow, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ATextShadowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      id = R.id.dispute_arrow_iv;
      // Lookups follow alphabetical id order, so when several views are absent the first missing
      // one in that order is reported.
      ImageView disputeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (disputeArrowIv == null) {
        break missingId;
      }

      id = R.id.dispute_icon_iv;
      ImageView disputeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (disputeIconIv == null) {
        break missingId;
      }

      id = R.id.dispute_text_tv;
      TextView disputeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (disputeTextTv == null) {
        break missingId;
      }



      id = R.id.shadow1;
      TextView shadow1 = ViewBindings.findChildViewById(rootView, id);
      if (shadow1 == null) {
        break missingId;
      }

      id = R.id.trade_dispute_red_flag_iv;
      ImageView tradeDisputeRedFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (tradeDisputeRedFlagIv == null) {
        break missingId;
      }

      id = R.id.trade_dispute_rl;
      RelativeLayout tradeDisputeRl = ViewBindings.findChildViewById(rootView, id);
      if (tradeDisputeRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new ATextShadowBinding((RelativeLayout) rootView, disputeArrowIv, disputeIconIv,
          disputeTextTv,  shadow1, tradeDisputeRedFlagIv,
          tradeDisputeRl);
    }
    // getResourceName gives the full entry, e.g. com.peldero.cyzsportscard:id/shadow1 if that view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
