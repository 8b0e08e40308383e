/*
 * Collects the views of the n3_include_trade_publish_foreign_card_layout layout: a LinearLayout
 * root with two radio groups, four radio buttons, two BLEditText fields, an image and an inner
 * LinearLayout. Both inflate overloads hand the inflated root to bind. bind checks ten ids in a
 * fixed order and passes the results to the private constructor. The object only stores
 * references. It sets no checked state, text or listener, so that wiring belongs to the caller.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLEditText;

public final class N3IncludeTradePublishForeignCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView codeDiverIv;

  @NonNull
  public final LinearLayout codeInfoLl;

  @NonNull
  public final RadioButton codeRbtn;

  /**
   * This field holds a BLEditText, an editable field, even though the name ends in Tv.
   */
  @NonNull
  public final BLEditText currCodeTv;

  /**
   * Each radio group and each radio button is its own field, found by its own id. bind does not
   * check which group a button sits in.
   */
  @NonNull
  public final RadioGroup isHavecodeRg;

  @NonNull
  public final RadioGroup isRateRg;

  @NonNull
  public final RadioButton notCodeRbtn;

  @NonNull
  public final RadioButton notRateRbtn;

  @NonNull
  public final RadioButton rateRbtn;

  @NonNull
  public final BLEditText totalCodeEt;

  private N3IncludeTradePublishForeignCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView codeDiverIv, @NonNull LinearLayout codeInfoLl,
      @NonNull RadioButton codeRbtn, @NonNull BLEditText currCodeTv,
      @NonNull RadioGroup isHavecodeRg, @NonNull RadioGroup isRateRg,
      @NonNull RadioButton notCodeRbtn, @NonNull RadioButton notRateRbtn,
      @NonNull RadioButton rateRbtn, @NonNull BLEditText totalCodeEt) {
    this.rootView = rootView;
    this.codeDiverIv = codeDiverIv;
    this.codeInfoLl = codeInfoLl;
    this.codeRbtn = codeRbtn;
    this.currCodeTv = currCodeTv;
    this.isHavecodeRg = isHavecodeRg;
    this.isRateRg = isRateRg;
    this.notCodeRbtn = notCodeRbtn;
    this.notRateRbtn = notRateRbtn;
    this.rateRbtn = rateRbtn;
    this.totalCodeEt = totalCodeEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N3IncludeTradePublishForeignCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied, and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N3IncludeTradePublishForeignCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true, the root is added by
    // addView below, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.n3_include_trade_publish_foreign_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N3IncludeTradePublishForeignCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is set before each search. The first child not
    // found ends the block with id still naming it. For example, a missing is_rate_rg leaves the
    // four ids after it unchecked.
    missingId: {
      id = R.id.code_diver_iv;
      ImageView codeDiverIv = ViewBindings.findChildViewById(rootView, id);
      if (codeDiverIv == null) {
        break missingId;
      }

      id = R.id.code_info_ll;
      LinearLayout codeInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (codeInfoLl == null) {
        break missingId;
      }

      id = R.id.code_rbtn;
      RadioButton codeRbtn = ViewBindings.findChildViewById(rootView, id);
      if (codeRbtn == null) {
        break missingId;
      }

      id = R.id.curr_code_tv;
      BLEditText currCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (currCodeTv == null) {
        break missingId;
      }

      id = R.id.is_havecode_rg;
      RadioGroup isHavecodeRg = ViewBindings.findChildViewById(rootView, id);
      if (isHavecodeRg == null) {
        break missingId;
      }

      id = R.id.is_rate_rg;
      RadioGroup isRateRg = ViewBindings.findChildViewById(rootView, id);
      if (isRateRg == null) {
        break missingId;
      }

      id = R.id.not_code_rbtn;
      RadioButton notCodeRbtn = ViewBindings.findChildViewById(rootView, id);
      if (notCodeRbtn == null) {
        break missingId;
      }

      id = R.id.not_rate_rbtn;
      RadioButton notRateRbtn = ViewBindings.findChildViewById(rootView, id);
      if (notRateRbtn == null) {
        break missingId;
      }

      id = R.id.rate_rbtn;
      RadioButton rateRbtn = ViewBindings.findChildViewById(rootView, id);
      if (rateRbtn == null) {
        break missingId;
      }

      id = R.id.total_code_et;
      BLEditText totalCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (totalCodeEt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children are found. A root of another
      // type throws ClassCastException here.
      return new N3IncludeTradePublishForeignCardLayoutBinding((LinearLayout) rootView, codeDiverIv,
          codeInfoLl, codeRbtn, currCodeTv, isHavecodeRg, isRateRg, notCodeRbtn, notRateRbtn,
          rateRbtn, totalCodeEt);
    }
    // Reached only by a break. The stored id becomes a resource name in the exception message,
    // naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
