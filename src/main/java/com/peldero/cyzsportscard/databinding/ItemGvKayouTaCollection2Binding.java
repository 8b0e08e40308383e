/*
 * Connects the item_gv_kayou_ta_collection2 layout to thirteen typed fields under a LinearLayout
 * root. The two inflate overloads differ only in whether a parent supplies layout params and
 * receives the root; both end in bind, which is also the entry point for an already inflated tree.
 * bind requires all thirteen ids below the root and checks them in alphabetical field order; the
 * first one missing raises an exception naming it and nothing is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGvKayouTaCollection2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView auctionOrBargainCountTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final TextView freightTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picFlagIv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Fourteen parameters, all non-null by the time bind calls this; TextView arguments sit side by
   * side, so a reordering here or in the call must be made in both places to keep each field on
   * its own view.
   */
  private ItemGvKayouTaCollection2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull LinearLayout contentLl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView freightTv, @NonNull TextView nickNameTv, @NonNull ImageView picFlagIv,
      @NonNull ImageView picIv, @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.contentLl = contentLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.nickNameTv = nickNameTv;
    this.picFlagIv = picFlagIv;
    this.picIv = picIv;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvKayouTaCollection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvKayouTaCollection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false means parent-derived layout params are set on root
    // but it is not yet a child; with attachToParent false and a non-null parent, the caller still
    // gets a detached root.
    View root = inflater.inflate(R.layout.item_gv_kayou_ta_collection2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvKayouTaCollection2Binding bind(@NonNull View rootView) {
    int id;
    // The label and the local String below share the name missingId; labels and variables live in
    // different namespaces, so they do not clash.
    missingId: {
      id = R.id.auction_or_bargain_count_tv;
      TextView auctionOrBargainCountTv = ViewBindings.findChildViewById(rootView, id);
      if (auctionOrBargainCountTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.deal_price_flag_tv;
      TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceFlagTv == null) {
        break missingId;
      }

      id = R.id.freight_tv;
      TextView freightTv = ViewBindings.findChildViewById(rootView, id);
      if (freightTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.pic_flag_iv;
      ImageView picFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (picFlagIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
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

      // Last lookup: if only title_tv is absent, the twelve before it succeed, id stays
      // R.id.title_tv at the break, and the exception message names it.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every local here is non-null at this point, matching the @NonNull fields; the root cast
      // throws ClassCastException if the layout's root element is some other type.
      return new ItemGvKayouTaCollection2Binding((LinearLayout) rootView, auctionOrBargainCountTv,
          avatarCiv, contentLl, dealPriceFlagTv, freightTv, nickNameTv, picFlagIv, picIv, priceRmbTv,
          priceUsdTv, remainTimeLl, remainTimeTv, titleTv);
    }
    // Runs only after a break out of the block; the resource name makes the message readable
    // instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
