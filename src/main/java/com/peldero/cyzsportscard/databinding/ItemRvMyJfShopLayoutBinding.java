/*
 * Binds the item_rv_my_jf_shop_layout resource to a binding whose root is a CardView, exposing
 * three text views and two image views as public fields. The inflate overloads create the view
 * tree and delegate to bind, which looks up all five children by id and throws on the first absent
 * one. A constructed binding therefore never holds a null view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

@SuppressWarnings("all")
public final class ItemRvMyJfShopLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView consumeJfNumTv;

  @NonNull
  public final TextView exchargeNumTv;

  @NonNull
  public final ImageView jfTypeFlagIv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView titleTv;

  private ItemRvMyJfShopLayoutBinding(@NonNull CardView rootView,
      @NonNull TextView consumeJfNumTv, @NonNull TextView exchargeNumTv,
      @NonNull ImageView jfTypeFlagIv, @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.consumeJfNumTv = consumeJfNumTv;
    this.exchargeNumTv = exchargeNumTv;
    this.jfTypeFlagIv = jfTypeFlagIv;
    this.picIv = picIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMyJfShopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMyJfShopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false, so the parent only contributes layout params. Attaching happens
    // through addView below, which throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.item_rv_my_jf_shop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMyJfShopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and a miss breaks out with id on that view. For example, a
    // missing jf_type_flag_iv is reported after the two text views before it were found.
    missingId: {
      id = R.id.consume_jf_num_tv;
      TextView consumeJfNumTv = ViewBindings.findChildViewById(rootView, id);
      if (consumeJfNumTv == null) {
        break missingId;
      }

      id = R.id.excharge_num_tv;
      TextView exchargeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (exchargeNumTv == null) {
        break missingId;
      }

      id = R.id.jf_type_flag_iv;
      ImageView jfTypeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (jfTypeFlagIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView.
      return new ItemRvMyJfShopLayoutBinding((CardView) rootView, consumeJfNumTv, exchargeNumTv,
          jfTypeFlagIv, picIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
