/*
 * Wraps the item_rv_pt_already_refund_layout layout, whose root is a LinearLayout, and exposes
 * eleven children as final fields: seven TextViews, three ImageViews and a RelativeLayout. inflate
 * builds the view tree and hands it to bind. bind looks up each child by id in a fixed order and
 * either returns a fully populated binding or throws, naming the first missing id. bind can also
 * be called directly on a tree inflated elsewhere.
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

public final class ItemRvPtAlreadyRefundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView failTimeTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView ptTypePicIv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final ImageView shopPicIv;

  @NonNull
  public final TextView stateTv;

  /**
   * Only bind calls this, after confirming that each of the eleven children exists.
   */
  private ItemRvPtAlreadyRefundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitleTv, @NonNull TextView failTimeTv, @NonNull TextView numberTv,
      @NonNull RelativeLayout oneRl, @NonNull TextView orderNoTv, @NonNull ImageView picIv,
      @NonNull TextView priceTv, @NonNull ImageView ptTypePicIv, @NonNull TextView shopNameTv,
      @NonNull ImageView shopPicIv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.cardTitleTv = cardTitleTv;
    this.failTimeTv = failTimeTv;
    this.numberTv = numberTv;
    this.oneRl = oneRl;
    this.orderNoTv = orderNoTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.ptTypePicIv = ptTypePicIv;
    this.shopNameTv = shopNameTv;
    this.shopPicIv = shopPicIv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtAlreadyRefundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_width and layout_height attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtAlreadyRefundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params while attachToRoot stays
    // false, so the call returns the item root itself. addView then attaches it when asked. A null
    // parent with attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_rv_pt_already_refund_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtAlreadyRefundLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in the order of the constructor's parameters. Breaking out skips the return
    // and leaves id holding the child that was not found.
    missingId: {
      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.fail_time_tv;
      TextView failTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (failTimeTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.one_rl;
      // Each lookup is assigned to a typed local, so a view carrying this id but of another class
      // fails with ClassCastException rather than giving a null result.
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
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

      id = R.id.pt_type_pic_iv;
      ImageView ptTypePicIv = ViewBindings.findChildViewById(rootView, id);
      if (ptTypePicIv == null) {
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

      // The root cast throws ClassCastException if the tree was not rooted in a LinearLayout.
      return new ItemRvPtAlreadyRefundLayoutBinding((LinearLayout) rootView, cardTitleTv, failTimeTv,
          numberTv, oneRl, orderNoTv, picIv, priceTv, ptTypePicIv, shopNameTv, shopPicIv, stateTv);
    }
    // For example, a missing state_tv is reported as com.peldero.cyzsportscard:id/state_tv, the
    // package, type and entry name of the resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
