/*
 * Holds typed references to the views of the item_gv_kayou_ta_sale_card layout, whose root is a
 * CardView. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each of the eighteen child
 * views by id and passes them to the private constructor. A lookup that returns null stops the
 * search and raises an exception naming the missing id, so every field of a returned binding is
 * set. The fields are final and are assigned once, in the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemGvKayouTaSaleCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as CardView so callers need
   * no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public view field below is filled by bind from the child with the matching id. None can
   * be null, because bind throws before constructing the binding if any lookup fails.
   */
  @NonNull
  public final ImageView alreadyFinishPicIv;

  @NonNull
  public final TextView auctionOrBargainCountTv;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view with id avatar_civ must be
   * of that class or a subclass. A view of another class under that id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final TextView freightTv;

  @NonNull
  public final TextView itemviewTagTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picFlagIv;

  @NonNull
  public final ImageView picIv;

  /**
   * Declared as a plain View, so a view of any class under pic_mask_view satisfies the lookup.
   */
  @NonNull
  public final View picMaskView;

  @NonNull
  public final TextView positionTagTv;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final LinearLayout timeAndCountLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind. It stores the arguments without checks and relies
   * on bind having rejected nulls.
   */
  private ItemGvKayouTaSaleCardBinding(@NonNull CardView rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView auctionOrBargainCountTv,
      @NonNull CircleImageView avatarCiv, @NonNull LinearLayout contentLl,
      @NonNull TextView dealPriceFlagTv, @NonNull TextView freightTv, @NonNull TextView itemviewTagTv,
      @NonNull TextView nickNameTv, @NonNull ImageView picFlagIv, @NonNull ImageView picIv,
      @NonNull View picMaskView, @NonNull TextView positionTagTv, @NonNull TextView priceRmbTv,
      @NonNull TextView priceUsdTv, @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull LinearLayout timeAndCountLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.contentLl = contentLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.itemviewTagTv = itemviewTagTv;
    this.nickNameTv = nickNameTv;
    this.picFlagIv = picFlagIv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.positionTagTv = positionTagTv;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.timeAndCountLl = timeAndCountLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not resolved against a
   * container and the view is left detached.
   */
  @NonNull
  public static ItemGvKayouTaSaleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvKayouTaSaleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so the view returned here is always the inflated CardView and never
    // the parent.
    View root = inflater.inflate(R.layout.item_gv_kayou_ta_sale_card, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any expected id fails at inflation
    // time.
    return bind(root);
  }

  @NonNull
  public static ItemGvKayouTaSaleCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup returns null, the break leaves id set
    // to that value, and the code after the block turns it into a resource name.
    int id;
    // Lookups run in field order. The first one that returns null breaks out of this labeled
    // block, skipping the remaining lookups and the construction.
    missingId: {
      id = R.id.already_finish_pic_iv;
      ImageView alreadyFinishPicIv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishPicIv == null) {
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

      id = R.id.itemview_tag_tv;
      TextView itemviewTagTv = ViewBindings.findChildViewById(rootView, id);
      if (itemviewTagTv == null) {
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

      id = R.id.pic_mask_view;
      View picMaskView = ViewBindings.findChildViewById(rootView, id);
      if (picMaskView == null) {
        break missingId;
      }

      id = R.id.position_tag_tv;
      TextView positionTagTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTagTv == null) {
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

      id = R.id.time_and_count_ll;
      LinearLayout timeAndCountLl = ViewBindings.findChildViewById(rootView, id);
      if (timeAndCountLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires rootView itself to be a
      // CardView and throws ClassCastException otherwise.
      return new ItemGvKayouTaSaleCardBinding((CardView) rootView, alreadyFinishPicIv,
          auctionOrBargainCountTv, avatarCiv, contentLl, dealPriceFlagTv, freightTv, itemviewTagTv,
          nickNameTv, picFlagIv, picIv, picMaskView, positionTagTv, priceRmbTv, priceUsdTv,
          remainTimeLl, remainTimeTv, timeAndCountLl, titleTv);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing title_tv is
    // reported with a name ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
