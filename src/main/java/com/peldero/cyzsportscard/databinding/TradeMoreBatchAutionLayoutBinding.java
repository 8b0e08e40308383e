/*
 * Binds a layout rooted at a RelativeLayout with thirteen required children, among them an
 * EditText, a CheckBox, a Button, an ImageButton and a plain View. inflate builds the tree and
 * gives the root to bind, which resolves the ids one at a time in the order of the fields and
 * quits at the first one not found, reporting it through NullPointerException. Only a full set of
 * views reaches the private constructor, so callers can use every public field without null
 * checks.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * All fields are final and set once in the constructor, so one binding always refers to the same
 * view objects for its lifetime.
 */
public final class TradeMoreBatchAutionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView anonymDescTv;

  @NonNull
  public final ImageView anonymousInfoIv;

  @NonNull
  public final RelativeLayout anonymousRl;

  @NonNull
  public final EditText batchAuctionMoneyEt;

  @NonNull
  public final ImageButton batchAutionCloseIbtn;

  @NonNull
  public final TextView batchAutionTopDescTv;

  @NonNull
  public final Button batchSubmitBtn;

  @NonNull
  public final RelativeLayout batchTopRl;

  @NonNull
  public final LinearLayout inputMoneyLl;

  @NonNull
  public final CheckBox isAnonymousCb;

  @NonNull
  public final ImageView isAnonymousIv;

  @NonNull
  public final RelativeLayout isAnonymousRl;

  /**
   * Typed only as View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View shadowView;

  /**
   * Parameter order matches field order and the argument order in bind; swapping two same-typed
   * arguments, such as the three RelativeLayouts, would compile but bind the wrong views.
   */
  private TradeMoreBatchAutionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView anonymDescTv, @NonNull ImageView anonymousInfoIv,
      @NonNull RelativeLayout anonymousRl, @NonNull EditText batchAuctionMoneyEt,
      @NonNull ImageButton batchAutionCloseIbtn, @NonNull TextView batchAutionTopDescTv,
      @NonNull Button batchSubmitBtn, @NonNull RelativeLayout batchTopRl,
      @NonNull LinearLayout inputMoneyLl, @NonNull CheckBox isAnonymousCb,
      @NonNull ImageView isAnonymousIv, @NonNull RelativeLayout isAnonymousRl,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.anonymDescTv = anonymDescTv;
    this.anonymousInfoIv = anonymousInfoIv;
    this.anonymousRl = anonymousRl;
    this.batchAuctionMoneyEt = batchAuctionMoneyEt;
    this.batchAutionCloseIbtn = batchAutionCloseIbtn;
    this.batchAutionTopDescTv = batchAutionTopDescTv;
    this.batchSubmitBtn = batchSubmitBtn;
    this.batchTopRl = batchTopRl;
    this.inputMoneyLl = inputMoneyLl;
    this.isAnonymousCb = isAnonymousCb;
    this.isAnonymousIv = isAnonymousIv;
    this.isAnonymousRl = isAnonymousRl;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeMoreBatchAutionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeMoreBatchAutionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but false for attaching, and the addView below
    // does the attaching, needing parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.trade_more_batch_aution_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeMoreBatchAutionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On each break id still holds the id just tried, so the error names the first absent view in
    // field order: if is_anonymous_cb is missing, the nine views before it were found and the
    // three after it are never searched.
    missingId: {
      id = R.id.anonym_desc_tv;
      TextView anonymDescTv = ViewBindings.findChildViewById(rootView, id);
      if (anonymDescTv == null) {
        break missingId;
      }

      id = R.id.anonymous_info_iv;
      ImageView anonymousInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (anonymousInfoIv == null) {
        break missingId;
      }

      id = R.id.anonymous_rl;
      RelativeLayout anonymousRl = ViewBindings.findChildViewById(rootView, id);
      if (anonymousRl == null) {
        break missingId;
      }

      id = R.id.batch_auction_money_et;
      // An id here pointing at a view that is not an EditText fails with ClassCastException at
      // this assignment, not with the missing-view error.
      EditText batchAuctionMoneyEt = ViewBindings.findChildViewById(rootView, id);
      if (batchAuctionMoneyEt == null) {
        break missingId;
      }

      id = R.id.batch_aution_close_ibtn;
      ImageButton batchAutionCloseIbtn = ViewBindings.findChildViewById(rootView, id);
      if (batchAutionCloseIbtn == null) {
        break missingId;
      }

      id = R.id.batch_aution_top_desc_tv;
      TextView batchAutionTopDescTv = ViewBindings.findChildViewById(rootView, id);
      if (batchAutionTopDescTv == null) {
        break missingId;
      }

      id = R.id.batch_submit_btn;
      Button batchSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (batchSubmitBtn == null) {
        break missingId;
      }

      id = R.id.batch_top_rl;
      RelativeLayout batchTopRl = ViewBindings.findChildViewById(rootView, id);
      if (batchTopRl == null) {
        break missingId;
      }

      id = R.id.input_money_ll;
      LinearLayout inputMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (inputMoneyLl == null) {
        break missingId;
      }

      id = R.id.is_anonymous_cb;
      // Likewise a view with this id must be a CheckBox or subclass for the generic lookup to
      // assign.
      CheckBox isAnonymousCb = ViewBindings.findChildViewById(rootView, id);
      if (isAnonymousCb == null) {
        break missingId;
      }

      id = R.id.is_anonymous_iv;
      ImageView isAnonymousIv = ViewBindings.findChildViewById(rootView, id);
      if (isAnonymousIv == null) {
        break missingId;
      }

      id = R.id.is_anonymous_rl;
      RelativeLayout isAnonymousRl = ViewBindings.findChildViewById(rootView, id);
      if (isAnonymousRl == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups pass, so a root that is not a
      // RelativeLayout surfaces as ClassCastException here.
      return new TradeMoreBatchAutionLayoutBinding((RelativeLayout) rootView, anonymDescTv,
          anonymousInfoIv, anonymousRl, batchAuctionMoneyEt, batchAutionCloseIbtn,
          batchAutionTopDescTv, batchSubmitBtn, batchTopRl, inputMoneyLl, isAnonymousCb,
          isAnonymousIv, isAnonymousRl, shadowView);
    }
    // getResourceName gives "package:id/name", e.g. "com.peldero.cyzsportscard:id/shadow_view" when
    // only shadow_view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
