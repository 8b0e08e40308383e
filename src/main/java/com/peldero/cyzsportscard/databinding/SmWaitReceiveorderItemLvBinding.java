/*
 * Binds the sm_wait_receiveorder_item_lv layout to typed references for its root LinearLayout and
 * thirteen child views. Both inflate methods inflate the layout and hand the result to bind, and
 * bind can also be called on a view inflated elsewhere. bind fetches each child by id in a fixed
 * order and passes them all to the private constructor. The instance only holds these references,
 * and getRoot returns the view that bind received.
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

public final class SmWaitReceiveorderItemLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final TextView brandNameTv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final ImageView jfCjFlagIv;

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
   * Reached only from bind, after every lookup has returned a non-null view, so the public fields
   * are never null.
   */
  private SmWaitReceiveorderItemLvBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomOperateLl, @NonNull TextView brandNameTv,
      @NonNull TextView cardTitleTv, @NonNull ImageView jfCjFlagIv, @NonNull RelativeLayout oneRl,
      @NonNull ImageView picIv, @NonNull TextView priceTv, @NonNull TextView rightOperateOrangeTv,
      @NonNull TextView rightOperateRedTv, @NonNull TextView seeOrderTv, @NonNull TextView stateTv,
      @NonNull TextView totalPriceTv, @NonNull TextView totalProductNumTv) {
    this.rootView = rootView;
    this.bottomOperateLl = bottomOperateLl;
    this.brandNameTv = brandNameTv;
    this.cardTitleTv = cardTitleTv;
    this.jfCjFlagIv = jfCjFlagIv;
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
  public static SmWaitReceiveorderItemLvBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmWaitReceiveorderItemLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent only supplies layout params here, and
    // attaching happens through the addView below when asked.
    View root = inflater.inflate(R.layout.sm_wait_receiveorder_item_lv, parent, false);
    // Calls addView on the parent directly, so attachToParent true with a null parent ends in a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmWaitReceiveorderItemLvBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which the error path after the block turns
    // into a resource name.
    int id;
    // A break from any null check skips the return and lands on the throw, so no half-filled
    // binding is ever built.
    missingId: {
      id = R.id.bottom_operate_ll;
      // The generic lookup takes its type from the variable. A view with this id but a different
      // class fails with ClassCastException at this assignment, not with a null.
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.brand_name_tv;
      TextView brandNameTv = ViewBindings.findChildViewById(rootView, id);
      if (brandNameTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.jf_cj_flag_iv;
      ImageView jfCjFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (jfCjFlagIv == null) {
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

      // rootView is cast to LinearLayout here; a root of any other class makes this cast fail.
      return new SmWaitReceiveorderItemLvBinding((LinearLayout) rootView, bottomOperateLl,
          brandNameTv, cardTitleTv, jfCjFlagIv, oneRl, picIv, priceTv, rightOperateOrangeTv,
          rightOperateRedTv, seeOrderTv, stateTv, totalPriceTv, totalProductNumTv);
    }
    // If two views are missing, only the first one in lookup order is named. With
    // bottom_operate_ll and state_tv both absent, the message names bottom_operate_ll, because the
    // first lookup already breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    // The label and this String share the name missingId; Java keeps labels and variables apart,
    // so both are valid.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
