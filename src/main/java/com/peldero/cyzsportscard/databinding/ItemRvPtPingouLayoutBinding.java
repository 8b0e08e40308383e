/*
 * Binds the pingou list item layout to typed fields, with a LinearLayout as the root. inflate
 * builds the view tree from the layout resource and passes its root to bind. bind looks up the
 * twelve required children in alphabetical ID order and hands them to the private constructor. Any
 * missing child stops the lookup and throws, so a returned binding always has every field set.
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

public final class ItemRvPtPingouLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so binding a view from a layout with another top
   * element throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView currPingouNumTv;

  @NonNull
  public final TextView numberTv;

  /**
   * A container looked up like the text and image views; bind treats it as required just the same.
   */
  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView ptTypePicIv;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final ImageView shopPicIv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView totalPingouNumTv;

  /**
   * Private; bind is the only caller, and it passes the views only after each has been found.
   */
  private ItemRvPtPingouLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitleTv, @NonNull TextView currPingouNumTv, @NonNull TextView numberTv,
      @NonNull RelativeLayout oneRl, @NonNull ImageView picIv, @NonNull TextView priceTv,
      @NonNull ImageView ptTypePicIv, @NonNull TextView remainTimeTv, @NonNull TextView shopNameTv,
      @NonNull ImageView shopPicIv, @NonNull TextView stateTv, @NonNull TextView totalPingouNumTv) {
    this.rootView = rootView;
    this.cardTitleTv = cardTitleTv;
    this.currPingouNumTv = currPingouNumTv;
    this.numberTv = numberTv;
    this.oneRl = oneRl;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.ptTypePicIv = ptTypePicIv;
    this.remainTimeTv = remainTimeTv;
    this.shopNameTv = shopNameTv;
    this.shopPicIv = shopPicIv;
    this.stateTv = stateTv;
    this.totalPingouNumTv = totalPingouNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtPingouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtPingouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added below instead, which keeps
    // root pointing at the item view rather than at the parent.
    View root = inflater.inflate(R.layout.item_rv_pt_pingou_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtPingouLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.card_title_tv;
      // The search covers the root's descendants, not the root itself. A view found with the wrong
      // class throws ClassCastException at this assignment.
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.curr_pingou_num_tv;
      TextView currPingouNumTv = ViewBindings.findChildViewById(rootView, id);
      if (currPingouNumTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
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
      // price_tv also appears in other item layouts, but the search is scoped to this root, so the
      // IDs do not clash.
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.pt_type_pic_iv;
      ImageView ptTypePicIv = ViewBindings.findChildViewById(rootView, id);
      if (ptTypePicIv == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_pic_iv;
      ImageView shopPicIv = ViewBindings.findChildViewById(rootView, id);
      if (shopPicIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.total_pingou_num_tv;
      TextView totalPingouNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPingouNumTv == null) {
        break missingId;
      }

      // Only reached after all twelve lookups return non-null.
      return new ItemRvPtPingouLayoutBinding((LinearLayout) rootView, cardTitleTv, currPingouNumTv,
          numberTv, oneRl, picIv, priceTv, ptTypePicIv, remainTimeTv, shopNameTv, shopPicIv,
          stateTv, totalPingouNumTv);
    }
    // id is the ID of the failed lookup, and getResourceName turns it into the package:id/name
    // form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
