/*
 * Gives typed access to the views of the activity_ntrade_meger_order_evaluate layout, including a
 * rating bar, a text input, two lists and two buttons. inflate builds the tree and hands it to
 * bind. bind looks up each view by id in field order and throws with the first missing id's name.
 * The included top navigation block is wrapped in its own binding rather than kept as a plain
 * View, so its inner views are reached through includeNav.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLImageView;
import com.willy.ratingbar.BaseRatingBar;

public final class ActivityNtradeMegerOrderEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseRatingBar baseratingbar;

  @NonNull
  public final RelativeLayout cardInfoRl;

  @NonNull
  public final RecyclerView cardMultiRv;

  @NonNull
  public final BLEditText contentEt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final RecyclerView evaluateRv;

  @NonNull
  public final TextView evaluateTypeTv;

  /**
   * Holds a nested binding made from the included view, not the view itself. Its root and children
   * belong to the same tree as this binding's root.
   */
  @NonNull
  public final TopNavigationLayoutBinding includeNav;

  @NonNull
  public final Button onekeyEvaluateBtn;

  @NonNull
  public final BLImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final BLButton splitEvaluateBtn;

  /**
   * Called only by bind once every lookup has succeeded and the nested navigation binding has been
   * built.
   */
  private ActivityNtradeMegerOrderEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull BaseRatingBar baseratingbar, @NonNull RelativeLayout cardInfoRl,
      @NonNull RecyclerView cardMultiRv, @NonNull BLEditText contentEt, @NonNull TextView descTv,
      @NonNull RecyclerView evaluateRv, @NonNull TextView evaluateTypeTv,
      @NonNull TopNavigationLayoutBinding includeNav, @NonNull Button onekeyEvaluateBtn,
      @NonNull BLImageView picIv, @NonNull TextView priceTv,
      @NonNull BLButton splitEvaluateBtn) {
    this.rootView = rootView;
    this.baseratingbar = baseratingbar;
    this.cardInfoRl = cardInfoRl;
    this.cardMultiRv = cardMultiRv;
    this.contentEt = contentEt;
    this.descTv = descTv;
    this.evaluateRv = evaluateRv;
    this.evaluateTypeTv = evaluateTypeTv;
    this.includeNav = includeNav;
    this.onekeyEvaluateBtn = onekeyEvaluateBtn;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.splitEvaluateBtn = splitEvaluateBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtradeMegerOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtradeMegerOrderEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToParent set to false so that root is the layout's own top view and not the
    // parent. The view is then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ntrade_meger_order_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNtradeMegerOrderEvaluateBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id, reported below.
    int id;
    // Each failed lookup breaks out with id set to the view being checked. If both pic_iv and
    // price_tv are absent, for example, only pic_iv is reported.
    missingId: {
      id = R.id.baseratingbar;
      BaseRatingBar baseratingbar = ViewBindings.findChildViewById(rootView, id);
      if (baseratingbar == null) {
        break missingId;
      }

      id = R.id.card_info_rl;
      RelativeLayout cardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoRl == null) {
        break missingId;
      }

      id = R.id.card_multi_rv;
      RecyclerView cardMultiRv = ViewBindings.findChildViewById(rootView, id);
      if (cardMultiRv == null) {
        break missingId;
      }

      id = R.id.content_et;
      BLEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.evaluate_rv;
      RecyclerView evaluateRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateRv == null) {
        break missingId;
      }

      id = R.id.evaluate_type_tv;
      TextView evaluateTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTypeTv == null) {
        break missingId;
      }

      id = R.id.include_nav;
      // The include is looked up as a plain View first, so its presence is checked here like any
      // other required id before its own contents are bound.
      View includeNav = ViewBindings.findChildViewById(rootView, id);
      if (includeNav == null) {
        break missingId;
      }
      // id is not changed before this call, so this method does not write the include's id into
      // the exception below. The nested bind runs its own lookups on the included subtree.
      TopNavigationLayoutBinding binding_includeNav = TopNavigationLayoutBinding.bind(includeNav);

      id = R.id.onekey_evaluate_btn;
      Button onekeyEvaluateBtn = ViewBindings.findChildViewById(rootView, id);
      if (onekeyEvaluateBtn == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      BLImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.split_evaluate_btn;
      BLButton splitEvaluateBtn = ViewBindings.findChildViewById(rootView, id);
      if (splitEvaluateBtn == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, to the constructor. Casting the root
      // to LinearLayout here requires the layout's top view to be that type.
      return new ActivityNtradeMegerOrderEvaluateBinding((LinearLayout) rootView, baseratingbar,
          cardInfoRl, cardMultiRv, contentEt, descTv, evaluateRv, evaluateTypeTv,
          binding_includeNav, onekeyEvaluateBtn, picIv, priceTv, splitEvaluateBtn);
    }
    // id holds the last id assigned before the break, and getResourceName makes it readable, for
    // example a name ending in id/split_evaluate_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
