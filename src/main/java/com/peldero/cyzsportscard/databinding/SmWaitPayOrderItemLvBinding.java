/*
 * Binds the sm_wait_pay_order_item_lv layout to typed references for its root LinearLayout and
 * eleven child views. Callers either inflate the layout with one of the two inflate methods or
 * pass an already inflated view to bind. Both paths end in bind, which looks up each child by id
 * and builds the holder through the private constructor. The references are final, and getRoot
 * returns the same view that bind received.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class SmWaitPayOrderItemLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView brandNameTv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView rightOperateOrangeTv;

  @NonNull
  public final TextView rightOperateRedTv;

  @NonNull
  public final TextView seeOrderTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final TextView totalProductNumTv;

  /**
   * Private, so every instance comes from bind, which has already rejected a null result for each
   * argument.
   */
  private SmWaitPayOrderItemLvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView brandNameTv, @NonNull TextView cardTitleTv, @NonNull RelativeLayout oneRl,
      @NonNull ImageView picIv, @NonNull TextView priceTv, @NonNull TextView rightOperateOrangeTv,
      @NonNull TextView rightOperateRedTv, @NonNull TextView seeOrderTv,
      @NonNull TextView stateTv, @NonNull TextView totalPriceTv, @NonNull TextView totalProductNumTv) {
    this.rootView = rootView;
    this.brandNameTv = brandNameTv;
    this.cardTitleTv = cardTitleTv;
    this.oneRl = oneRl;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.rightOperateOrangeTv = rightOperateOrangeTv;
    this.rightOperateRedTv = rightOperateRedTv;
    this.seeOrderTv = seeOrderTv;
    this.stateTv = stateTv;
    this.totalPriceTv = totalPriceTv;
    this.totalProductNumTv = totalProductNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmWaitPayOrderItemLvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmWaitPayOrderItemLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. The parent, if given, only
    // supplies layout params, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.sm_wait_pay_order_item_lv, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmWaitPayOrderItemLvBinding bind(@NonNull View rootView) {
    // Set before each lookup, so that after a failed lookup leaves the block it still holds the id
    // of the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block and falls through to the throw below.
    // Only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.brand_name_tv;
      // findChildViewById searches below the root and returns null, rather than throwing, when no
      // view has the id.
      TextView brandNameTv = ViewBindings.findChildViewById(rootView, id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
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

      id = R.id.right_operate_orange_tv;
      TextView rightOperateOrangeTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateOrangeTv == null) {
        break missingId;
      }

      id = R.id.right_operate_red_tv;
      TextView rightOperateRedTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateRedTv == null) {
        break missingId;
      }

      id = R.id.see_order_tv;
      TextView seeOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (seeOrderTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.total_product_num_tv;
      TextView totalProductNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalProductNumTv == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout. A root of another type fails with
      // ClassCastException instead of the missing-id error.
      return new SmWaitPayOrderItemLvBinding((LinearLayout) rootView, brandNameTv, cardTitleTv,
          oneRl, picIv, priceTv, rightOperateOrangeTv, rightOperateRedTv, seeOrderTv, stateTv,
          totalPriceTv, totalProductNumTv);
    }
    // Lookups run in a fixed order, so only the first missing view is reported. If see_order_tv
    // were absent, the seven lookups before it succeed, id still holds R.id.see_order_tv, and the
    // message ends with its package-qualified name, ending in ":id/see_order_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
