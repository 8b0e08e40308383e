/*
 * Connects the n_item_rv_trade_dispute_child_layout layout, a LinearLayout root, to five required
 * children: a CardView, an ImageView and three text views. inflate builds the tree from the layout
 * resource and hands it to bind. bind resolves every child by ID in a fixed order and builds the
 * binding only when all five exist; otherwise it throws, naming the missing one.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvTradeDisputeChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  private NItemRvTradeDisputeChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardview, @NonNull TextView descTv, @NonNull TextView orderNoTv,
      @NonNull ImageView picIv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.descTv = descTv;
    this.orderNoTv = orderNoTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvTradeDisputeChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvTradeDisputeChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater resolve the root's layout params against it, while
    // attachToRoot false defers attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.n_item_rv_trade_dispute_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvTradeDisputeChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned right before every lookup, so after a break it still holds the ID that
    // failed. With cardview and desc_tv present but order_no_tv absent, the message names
    // order_no_tv.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root element is a LinearLayout, as getRoot's
      // return type requires.
      return new NItemRvTradeDisputeChildLayoutBinding((LinearLayout) rootView, cardview, descTv,
          orderNoTv, picIv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
