/*
 * Binds the item_lv_trans_salecard_detail layout, whose root is a LinearLayout, to five typed
 * child references. inflate builds the tree, and bind looks up each child by id, throwing with the
 * resource name of the first one missing. Only after all five are found is the private constructor
 * called, so every field is non-null.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLImageView;

public final class ItemLvTransSalecardDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardInfoRl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView orderNoTv;

  /**
   * A BLImageView from the noober background library, so the layout must declare that class at
   * pic_iv; a plain ImageView there would fail the assignment in bind.
   */
  @NonNull
  public final BLImageView picIv;

  @NonNull
  public final TextView priceTv;

  private ItemLvTransSalecardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cardInfoRl, @NonNull TextView descTv, @NonNull TextView orderNoTv,
      @NonNull BLImageView picIv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.cardInfoRl = cardInfoRl;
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
  public static ItemLvTransSalecardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvTransSalecardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is false; with attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_lv_trans_salecard_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvTransSalecardDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // Lookups run card_info_rl, desc_tv, order_no_tv, pic_iv, price_tv; if desc_tv and price_tv
    // are both absent, the message names desc_tv.
    missingId: {
      id = R.id.card_info_rl;
      RelativeLayout cardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoRl == null) {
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
      BLImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new ItemLvTransSalecardDetailBinding((LinearLayout) rootView, cardInfoRl, descTv,
          orderNoTv, picIv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
