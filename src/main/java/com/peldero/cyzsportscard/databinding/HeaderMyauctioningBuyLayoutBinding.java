/*
 * Binds the views of header_myauctioning_buy_layout, rooted at a RelativeLayout, to typed fields
 * so callers need no ID lookups of their own. Both inflate overloads inflate the layout, attach it
 * if asked, and pass the root to bind. bind looks up each child by ID and calls the private
 * constructor only after all of them are found. Any absent view stops the binding with a
 * NullPointerException naming the first missing ID, so a built instance never has an unset view
 * field.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderMyauctioningBuyLayoutBinding implements ViewBinding {
  /**
   * Stored after bind casts the supplied view to RelativeLayout, and getRoot hands it back as that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoChujiaCountTv;

  @NonNull
  public final LinearLayout autoChujiaLl;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final ImageButton deleteIbtn;

  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final TextView jingjiaCountTv;

  @NonNull
  public final TextView jingpaiDescTv;

  @NonNull
  public final LinearLayout numberLl;

  @NonNull
  public final LinearLayout offerPriceLl;

  @NonNull
  public final TextView offerPriceRmbFlagTv;

  @NonNull
  public final TextView offerPriceTv;

  @NonNull
  public final View oneDividerView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final LinearLayout priceAndCountLl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final RelativeLayout remainTimeRl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView seeNumTv;

  @NonNull
  public final LinearLayout stateLl;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final RelativeLayout topCardInfoRl;

  /**
   * Only bind calls this, passing views it has already checked, so every field here ends up
   * non-null.
   */
  private HeaderMyauctioningBuyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoChujiaCountTv, @NonNull LinearLayout autoChujiaLl,
      @NonNull TextView cardTitleTv, @NonNull ImageButton deleteIbtn,
      @NonNull ImageView guaranteeFlagIv, @NonNull TextView jingjiaCountTv,
      @NonNull TextView jingpaiDescTv, @NonNull LinearLayout numberLl,
      @NonNull LinearLayout offerPriceLl, @NonNull TextView offerPriceRmbFlagTv,
      @NonNull TextView offerPriceTv, @NonNull View oneDividerView, @NonNull ImageView picIv,
      @NonNull RelativeLayout picRl, @NonNull LinearLayout priceAndCountLl,
      @NonNull LinearLayout priceLl, @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull RelativeLayout remainTimeRl,
      @NonNull TextView remainTimeTv, @NonNull TextView seeNumTv, @NonNull LinearLayout stateLl,
      @NonNull TextView stateTv, @NonNull RelativeLayout topCardInfoRl) {
    this.rootView = rootView;
    this.autoChujiaCountTv = autoChujiaCountTv;
    this.autoChujiaLl = autoChujiaLl;
    this.cardTitleTv = cardTitleTv;
    this.deleteIbtn = deleteIbtn;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.jingjiaCountTv = jingjiaCountTv;
    this.jingpaiDescTv = jingpaiDescTv;
    this.numberLl = numberLl;
    this.offerPriceLl = offerPriceLl;
    this.offerPriceRmbFlagTv = offerPriceRmbFlagTv;
    this.offerPriceTv = offerPriceTv;
    this.oneDividerView = oneDividerView;
    this.picIv = picIv;
    this.picRl = picRl;
    this.priceAndCountLl = priceAndCountLl;
    this.priceLl = priceLl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeRl = remainTimeRl;
    this.remainTimeTv = remainTimeTv;
    this.seeNumTv = seeNumTv;
    this.stateLl = stateLl;
    this.stateTv = stateTv;
    this.topCardInfoRl = topCardInfoRl;
  }

  /**
   * Returns the RelativeLayout root itself. This, not any child field, is the view callers place
   * in their hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created without a container's layout params and
   * is not attached anywhere.
   */
  @NonNull
  public static HeaderMyauctioningBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyauctioningBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call. With true, the inflater would return the
    // parent, and bind would then search the parent and cast it to RelativeLayout instead of the
    // layout's own root.
    View root = inflater.inflate(R.layout.header_myauctioning_buy_layout, parent, false);
    // Attaching by hand keeps the returned value as the layout root. A null parent with
    // attachToParent true fails here on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of ID name and stop at the first null. For example, if
   * offer_price_rmb_flag_tv is absent, the lookups from auto_chujia_count_tv through
   * offer_price_ll succeed and id is left at R.id.offer_price_rmb_flag_tv. That ID is reported
   * even if offer_price_tv is also absent.
   */
  @NonNull
  public static HeaderMyauctioningBuyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // Success leaves the block through the return inside it, and every break lands on the throw
    // below. That is why id is declared outside the block.
    missingId: {
      id = R.id.auto_chujia_count_tv;
      TextView autoChujiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (autoChujiaCountTv == null) {
        break missingId;
      }

      id = R.id.auto_chujia_ll;
      LinearLayout autoChujiaLl = ViewBindings.findChildViewById(rootView, id);
      if (autoChujiaLl == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.delete_ibtn;
      ImageButton deleteIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIbtn == null) {
        break missingId;
      }

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.jingjia_count_tv;
      TextView jingjiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (jingjiaCountTv == null) {
        break missingId;
      }

      id = R.id.jingpai_desc_tv;
      TextView jingpaiDescTv = ViewBindings.findChildViewById(rootView, id);
      if (jingpaiDescTv == null) {
        break missingId;
      }

      id = R.id.number_ll;
      LinearLayout numberLl = ViewBindings.findChildViewById(rootView, id);
      if (numberLl == null) {
        break missingId;
      }

      id = R.id.offer_price_ll;
      LinearLayout offerPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceLl == null) {
        break missingId;
      }

      id = R.id.offer_price_rmb_flag_tv;
      TextView offerPriceRmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceRmbFlagTv == null) {
        break missingId;
      }

      id = R.id.offer_price_tv;
      TextView offerPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTv == null) {
        break missingId;
      }

      // Typed as a plain View, so this lookup accepts any view class under the ID. The narrower
      // lookups throw a ClassCastException on a view of the wrong class.
      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pic_rl;
      RelativeLayout picRl = ViewBindings.findChildViewById(rootView, id);
      if (picRl == null) {
        break missingId;
      }

      id = R.id.price_and_count_ll;
      LinearLayout priceAndCountLl = ViewBindings.findChildViewById(rootView, id);
      if (priceAndCountLl == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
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

      id = R.id.remain_time_rl;
      RelativeLayout remainTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeRl == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.see_num_tv;
      TextView seeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (seeNumTv == null) {
        break missingId;
      }

      id = R.id.state_ll;
      LinearLayout stateLl = ViewBindings.findChildViewById(rootView, id);
      if (stateLl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.top_card_info_rl;
      RelativeLayout topCardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (topCardInfoRl == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws a ClassCastException after every
      // child lookup has already succeeded.
      return new HeaderMyauctioningBuyLayoutBinding((RelativeLayout) rootView, autoChujiaCountTv,
          autoChujiaLl, cardTitleTv, deleteIbtn, guaranteeFlagIv, jingjiaCountTv, jingpaiDescTv,
          numberLl, offerPriceLl, offerPriceRmbFlagTv, offerPriceTv, oneDividerView, picIv, picRl,
          priceAndCountLl, priceLl, priceRmbTv, priceUsdTv, remainTimeLl, remainTimeRl,
          remainTimeTv, seeNumTv, stateLl, stateTv, topCardInfoRl);
    }
    // Converts the numeric ID into its package:type/entry resource name, so the message shows an
    // entry such as id/offer_price_rmb_flag_tv instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
