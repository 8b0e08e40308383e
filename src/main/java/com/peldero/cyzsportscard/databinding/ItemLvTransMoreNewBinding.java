/*
 * Gives typed access to the children of the item_lv_trans_more_new layout. inflate produces the
 * view tree and hands it to bind. bind looks up each required child by id in a fixed order, throws
 * on the first one missing, and otherwise passes all of them to the private constructor. A
 * returned instance therefore has every public field non-null, and its final fields stay tied to
 * that one tree. The root is reachable only through getRoot; no other field refers to it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvTransMoreNewBinding implements ViewBinding {
  /**
   * The layout's top view, obtained in bind by casting the passed view rather than by lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alreadyFinishPicIv;

  @NonNull
  public final TextView alreadyFinishTv;

  @NonNull
  public final TextView auctionOrBargainCountTv;

  /**
   * Declared as CircleImageView, so the view at avatar_civ must be that class or the assignment
   * from the lookup throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final TextView freightTv;

  /**
   * 是否支持担保
   */
  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final LinearLayout kayouLl;

  /**
   * 昵称
   */
  @NonNull
  public final TextView nickNameTv;

  /**
   * An ImageView, not a TextView, so it takes image setters.
   */
  @NonNull
  public final ImageView picFlagTv;

  /**
   * 产品图片
   */
  @NonNull
  public final ImageView picIv;

  @NonNull
  public final View picMaskView;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final LinearLayout priceUsaLl;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private: only bind calls it, after confirming each argument is non-null.
   */
  private ItemLvTransMoreNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView alreadyFinishTv,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull RelativeLayout contentRl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView freightTv, @NonNull ImageView guaranteeFlagIv, @NonNull LinearLayout kayouLl,
      @NonNull TextView nickNameTv, @NonNull ImageView picFlagTv, @NonNull ImageView picIv,
      @NonNull View picMaskView, @NonNull RelativeLayout picRl, @NonNull LinearLayout priceLl,
      @NonNull TextView priceRmbTv, @NonNull LinearLayout priceUsaLl, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.alreadyFinishTv = alreadyFinishTv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.contentRl = contentRl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.kayouLl = kayouLl;
    this.nickNameTv = nickNameTv;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.picRl = picRl;
    this.priceLl = priceLl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsaLl = priceUsaLl;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same RelativeLayout that bind cast from its argument, typed more narrowly than
   * ViewBinding's View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ XML attributes get no layout params and the view
   * is left unattached.
   */
  @NonNull
  public static ItemLvTransMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ItemLvTransMoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; the add is done
    // explicitly below.
    View root = inflater.inflate(R.layout.item_lv_trans_more_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere from item_lv_trans_more_new; the root must be a
   * RelativeLayout for the cast in the return to succeed.
   */
  @NonNull
  public static ItemLvTransMoreNewBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the throw, with id left at the one just tried.
    // Order decides what is reported: with pic_iv and remain_time_tv both absent, pic_iv is named.
    missingId: {
      id = R.id.already_finish_pic_iv;
      // Returns null when no descendant of the root has this id, which is what sends control to
      // the throw.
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

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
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

      id = R.id.kayou_ll;
      LinearLayout kayouLl = ViewBindings.findChildViewById(rootView, id);
      if (kayouLl == null) {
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

      id = R.id.pic_rl;
      RelativeLayout picRl = ViewBindings.findChildViewById(rootView, id);
      if (picRl == null) {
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

      id = R.id.price_usa_ll;
      LinearLayout priceUsaLl = ViewBindings.findChildViewById(rootView, id);
      if (priceUsaLl == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type surfaces as
      // ClassCastException only once every child was found.
      return new ItemLvTransMoreNewBinding((RelativeLayout) rootView, alreadyFinishPicIv,
          alreadyFinishTv, auctionOrBargainCountTv, avatarCiv, contentRl, dealPriceFlagTv,
          freightTv, guaranteeFlagIv, kayouLl, nickNameTv, picFlagTv, picIv, picMaskView, picRl,
          priceLl, priceRmbTv, priceUsaLl, priceUsdTv, remainTimeLl, remainTimeTv, titleTv);
    }
    // Converts the int id into its full resource name so the message names the missing view, for
    // example ending in id/price_ll.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as NullPointerException, the same type inflate passes on to its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
