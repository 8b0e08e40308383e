/*
 * Holds typed references to the twenty-two child views of the item_gv_trans_more_new layout, whose
 * root is a ConstraintLayout. Callers inflate through either inflate overload or pass an already
 * inflated root to bind. Each path ends in bind, which looks the children up by id in field order
 * and passes them to the private constructor. The first lookup that returns null stops the rest
 * and raises an exception naming that id, so every field of a returned binding is non-null. The
 * children include containers such as a CardView and a BLLinearLayout, and each is found by id
 * under the same root.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGvTransMoreNewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ConstraintLayout. The other fields are views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alreadyFinishPicIv;

  @NonNull
  public final TextView alreadyFinishTv;

  @NonNull
  public final TextView auctionOrBargainCountTv;

  @NonNull
  public final CircleImageView avatarCiv;

  /**
   * A CardView found by id beneath the root and distinct from it. Lookups search the whole tree
   * under rootView, so views inside this card are reached directly.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageButton checkStateIbtn;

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
   * BLLinearLayout comes from the com.noober.background library. As with avatarCiv, a view of
   * another class under parent_ll would fail with ClassCastException when assigned in bind.
   */
  @NonNull
  public final BLLinearLayout parentLl;

  /**
   * Typed as ImageView, so the view with id pic_flag_tv must be an ImageView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImageView picFlagTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final View picMaskView;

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

  /**
   * Private, so bind is the only way to obtain an instance. It assigns the twenty-two views as
   * given and relies on bind's null checks.
   */
  private ItemGvTransMoreNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView alreadyFinishTv,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull CardView cardview, @NonNull ImageButton checkStateIbtn, @NonNull LinearLayout contentLl,
      @NonNull TextView dealPriceFlagTv, @NonNull TextView freightTv,
      @NonNull ImageView guaranteeFlagIv, @NonNull TextView nickNameTv,
      @NonNull BLLinearLayout parentLl, @NonNull ImageView picFlagTv, @NonNull ImageView picIv,
      @NonNull View picMaskView, @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv, @NonNull TextView rmbFlagTv,
      @NonNull LinearLayout sellerLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.alreadyFinishTv = alreadyFinishTv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.cardview = cardview;
    this.checkStateIbtn = checkStateIbtn;
    this.contentLl = contentLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.nickNameTv = nickNameTv;
    this.parentLl = parentLl;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not resolved against a
   * container and the view stays detached.
   */
  @NonNull
  public static ItemGvTransMoreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvTransMoreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated ConstraintLayout rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_gv_trans_more_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvTransMoreNewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the thrown message can name the first
    // view that was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block and skips the later lookups.
    // For example, if check_state_ibtn is absent, the search stops there and none of the sixteen
    // later ids are checked.
    missingId: {
      id = R.id.already_finish_pic_iv;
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

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.check_state_ibtn;
      ImageButton checkStateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIbtn == null) {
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

      id = R.id.parent_ll;
      BLLinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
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

      // Reached only after all twenty-two lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemGvTransMoreNewBinding((ConstraintLayout) rootView, alreadyFinishPicIv,
          alreadyFinishTv, auctionOrBargainCountTv, avatarCiv, cardview, checkStateIbtn, contentLl,
          dealPriceFlagTv, freightTv, guaranteeFlagIv, nickNameTv, parentLl, picFlagTv, picIv,
          picMaskView, priceRmbTv, priceUsdTv, remainTimeLl, remainTimeTv, rmbFlagTv, sellerLl,
          titleTv);
    }
    // getResourceName returns the package:type/entry form, so a missing seller_ll yields a message
    // ending in id/seller_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
