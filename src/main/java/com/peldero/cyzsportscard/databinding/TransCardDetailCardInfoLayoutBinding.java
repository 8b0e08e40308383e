/*
 * Wraps a card information layout in an object whose public final fields give typed access to
 * eleven child views. These are a title, a picture, a card container, a price area with two price
 * texts and bracket texts, and a remaining-time row. inflate creates the tree from the layout
 * resource and passes it to bind. bind fetches each child by id in a fixed order and constructs
 * the instance only when all eleven are present; otherwise it throws with the resource name of the
 * first missing id. The constructor is private and called only from bind, so every instance comes
 * from a successful bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransCardDetailCardInfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView leftBracketTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout priceLayoutRl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView rightBracketTv;

  @NonNull
  public final TextView rmbTv;

  /**
   * Arguments are positional and several share the TextView type, so the call in bind must pass
   * them in exactly this order. Swapping two would still compile but bind the wrong views.
   */
  private TransCardDetailCardInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTitleTv, @NonNull CardView cardView, @NonNull TextView leftBracketTv,
      @NonNull ImageView picIv, @NonNull RelativeLayout priceLayoutRl,
      @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv, @NonNull LinearLayout remainTimeLl,
      @NonNull TextView remainTimeTv, @NonNull TextView rightBracketTv, @NonNull TextView rmbTv) {
    this.rootView = rootView;
    this.cardTitleTv = cardTitleTv;
    this.cardView = cardView;
    this.leftBracketTv = leftBracketTv;
    this.picIv = picIv;
    this.priceLayoutRl = priceLayoutRl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.rightBracketTv = rightBracketTv;
    this.rmbTv = rmbTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransCardDetailCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransCardDetailCardInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by hand below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.trans_card_detail_card_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransCardDetailCardInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.card_view;
      // findChildViewById is generic, so a view with this id that is not a CardView fails with a
      // ClassCastException at this assignment rather than returning null.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.left_bracket_tv;
      TextView leftBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBracketTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_layout_rl;
      RelativeLayout priceLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutRl == null) {
        break missingId;
      }

      id = R.id.price_rmb_tv;
      TextView priceRmbTv = ViewBindings.findChildViewById(rootView, id);
      if (priceRmbTv == null) {
        break missingId;
      }

      id = R.id.price_usd_tv;
      TextView priceUsdTv = ViewBindings.findChildViewById(rootView, id);
      if (priceUsdTv == null) {
        break missingId;
      }

      id = R.id.remain_time_ll;
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLl == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.right_bracket_tv;
      TextView rightBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBracketTv == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast requires the bound root itself to
      // be a RelativeLayout.
      return new TransCardDetailCardInfoLayoutBinding((RelativeLayout) rootView, cardTitleTv,
          cardView, leftBracketTv, picIv, priceLayoutRl, priceRmbTv, priceUsdTv, remainTimeLl,
          remainTimeTv, rightBracketTv, rmbTv);
    }
    // id still holds the id of the failed lookup. For example, if price_rmb_tv is absent, the six
    // earlier lookups succeeded and the message names price_rmb_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
