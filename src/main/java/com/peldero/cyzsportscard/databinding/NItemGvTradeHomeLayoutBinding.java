/*
 * Wraps one inflated trade-home item layout whose root is a CardView and keeps a final reference
 * to each of its twenty child views, so callers reach them through fields instead of repeated ID
 * lookups. Instances come only from bind, either called directly on an existing view or reached
 * through inflate, which inflates the layout resource and hands its root to bind. bind resolves
 * every child before the private constructor runs, so a constructed binding never holds a null
 * view. A child that cannot be found aborts the whole bind with a NullPointerException naming its
 * resource ID.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and set once in the constructor, and the class keeps no other state, so
 * each binding stays tied to the single view tree it was built from.
 */
public final class NItemGvTradeHomeLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CardView, so binding a root of any other type fails with
   * ClassCastException, and only after all twenty children were found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView alreadyFinishPicIv;

  @NonNull
  public final TextView alreadyFinishTv;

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
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Declared as ImageView, so text setters are not available on it without a cast.
   */
  @NonNull
  public final ImageView picFlagTv;

  @NonNull
  public final ImageView picIv;

  /**
   * Typed as a plain View, so only View-level methods such as visibility or background apply to it
   * without a cast.
   */
  @NonNull
  public final View picMaskView;

  @NonNull
  public final RelativeLayout pictureContainer;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView rmbFlagTv;

  @NonNull
  public final LinearLayout sellerLl;

  @NonNull
  public final TextView titleTv;

  private NItemGvTradeHomeLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView alreadyFinishTv,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull LinearLayout contentLl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView freightTv, @NonNull ImageView guaranteeFlagIv,
      @NonNull TextView nickNameTv, @NonNull ImageView picFlagTv, @NonNull ImageView picIv,
      @NonNull View picMaskView, @NonNull RelativeLayout pictureContainer,
      @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull TextView rmbFlagTv, @NonNull LinearLayout sellerLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.alreadyFinishTv = alreadyFinishTv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.contentLl = contentLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.nickNameTv = nickNameTv;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.pictureContainer = pictureContainer;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.rmbFlagTv = rmbFlagTv;
    this.sellerLl = sellerLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemGvTradeHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to build
    // LayoutParams from until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemGvTradeHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: a given parent only supplies LayoutParams for the root, and
    // any attaching is done by hand below.
    View root = inflater.inflate(R.layout.n_item_gv_trade_home_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this call throws
      // NullPointerException. The root is added before bind runs, so if bind then throws, the view
      // is already a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemGvTradeHomeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.already_finish_pic_iv;
      // findChildViewById returns null when no view with this ID is found under rootView; break
      // then jumps past the return to the throw, with id still holding this ID.
      ImageView alreadyFinishPicIv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishPicIv == null) {
        break missingId;
      }

      id = R.id.already_finish_tv;
      TextView alreadyFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishTv == null) {
        break missingId;
      }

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

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.pic_flag_tv;
      ImageView picFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (picFlagTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pic_mask_view;
      View picMaskView = ViewBindings.findChildViewById(rootView, id);
      if (picMaskView == null) {
        break missingId;
      }

      id = R.id.picture_container;
      RelativeLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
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

      id = R.id.rmb_flag_tv;
      TextView rmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlagTv == null) {
        break missingId;
      }

      id = R.id.seller_ll;
      LinearLayout sellerLl = ViewBindings.findChildViewById(rootView, id);
      if (sellerLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null.
      return new NItemGvTradeHomeLayoutBinding((CardView) rootView, alreadyFinishPicIv,
          alreadyFinishTv, auctionOrBargainCountTv, avatarCiv, contentLl, dealPriceFlagTv,
          freightTv, guaranteeFlagIv, nickNameTv, picFlagTv, picIv, picMaskView, pictureContainer,
          priceRmbTv, priceUsdTv, remainTimeLl, remainTimeTv, rmbFlagTv, sellerLl, titleTv);
    }
    // getResourceName gives "package:type/entry". A missing title view therefore reports "Missing
    // required view with ID: com.peldero.cyzsportscard:id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported. With both pic_iv and title_tv absent, pic_iv is
    // looked up first, so id holds it at the break and title_tv is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
