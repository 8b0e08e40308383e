/*
 * Binds item_trans_detail_similar_card_layout, whose LinearLayout root must contain seventeen
 * named children: three ImageViews, nine TextViews, three LinearLayouts, a CircleImageView and a
 * plain View. Callers obtain an instance only through inflate or bind. bind resolves the children
 * one by one in alphabetical field order and returns a binding only if each lookup succeeds. A
 * missing child stops the sequence at once and raises a NullPointerException carrying that child's
 * resource name, so a returned binding never holds a null field.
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

public final class ItemTransDetailSimilarCardLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout, the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView nickNameTv;

  /**
   * Typed as ImageView, and bind looks it up as an ImageView under pic_flag_tv.
   */
  @NonNull
  public final ImageView picFlagTv;

  @NonNull
  public final ImageView picIv;

  /**
   * Plain View, so only the generic View API applies without a cast.
   */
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
  public final LinearLayout sellerLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes seventeen child parameters in the same order bind passes them. Several share a type, so
   * a swapped argument would still compile.
   */
  private ItemTransDetailSimilarCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView alreadyFinishTv,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull LinearLayout contentLl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView freightTv, @NonNull TextView nickNameTv, @NonNull ImageView picFlagTv,
      @NonNull ImageView picIv, @NonNull View picMaskView, @NonNull TextView priceRmbTv,
      @NonNull TextView priceUsdTv, @NonNull LinearLayout remainTimeLl,
      @NonNull TextView remainTimeTv, @NonNull LinearLayout sellerLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.alreadyFinishTv = alreadyFinishTv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.contentLl = contentLl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.nickNameTv = nickNameTv;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.sellerLl = sellerLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransDetailSimilarCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false: the root's layout attributes stay unresolved and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransDetailSimilarCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only contributes layout params, and the addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trans_detail_similar_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransDetailSimilarCardLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Only one failure is ever reported. If content_ll and title_tv were both absent, id ends as
    // content_ll after the fifth lookup. The twelve later lookups, title_tv among them, never run.
    missingId: {
      ImageView alreadyFinishPicIv = ViewBindings.findChildViewById(rootView, R.id.already_finish_pic_iv);
      if (alreadyFinishPicIv == null) {
        id = R.id.already_finish_pic_iv;
        break missingId;
      }

      TextView alreadyFinishTv = ViewBindings.findChildViewById(rootView, R.id.already_finish_tv);
      if (alreadyFinishTv == null) {
        id = R.id.already_finish_tv;
        break missingId;
      }

      TextView auctionOrBargainCountTv = ViewBindings.findChildViewById(rootView, R.id.auction_or_bargain_count_tv);
      if (auctionOrBargainCountTv == null) {
        id = R.id.auction_or_bargain_count_tv;
        break missingId;
      }

      // Must be a CircleImageView or subclass. A different class under avatar_civ causes
      // ClassCastException at this assignment, not the null branch.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, R.id.avatar_civ);
      if (avatarCiv == null) {
        id = R.id.avatar_civ;
        break missingId;
      }

      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, R.id.content_ll);
      if (contentLl == null) {
        id = R.id.content_ll;
        break missingId;
      }

      TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, R.id.deal_price_flag_tv);
      if (dealPriceFlagTv == null) {
        id = R.id.deal_price_flag_tv;
        break missingId;
      }

      TextView freightTv = ViewBindings.findChildViewById(rootView, R.id.freight_tv);
      if (freightTv == null) {
        id = R.id.freight_tv;
        break missingId;
      }

      TextView nickNameTv = ViewBindings.findChildViewById(rootView, R.id.nick_name_tv);
      if (nickNameTv == null) {
        id = R.id.nick_name_tv;
        break missingId;
      }

      ImageView picFlagTv = ViewBindings.findChildViewById(rootView, R.id.pic_flag_tv);
      if (picFlagTv == null) {
        id = R.id.pic_flag_tv;
        break missingId;
      }

      ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
      if (picIv == null) {
        id = R.id.pic_iv;
        break missingId;
      }

      // Looked up as a plain View, so any view class under pic_mask_view passes.
      View picMaskView = ViewBindings.findChildViewById(rootView, R.id.pic_mask_view);
      if (picMaskView == null) {
        id = R.id.pic_mask_view;
        break missingId;
      }

      TextView priceRmbTv = ViewBindings.findChildViewById(rootView, R.id.price_rmb_tv);
      if (priceRmbTv == null) {
        id = R.id.price_rmb_tv;
        break missingId;
      }

      // Both price TextViews are required, so a layout with only one of them fails here or at
      // price_rmb_tv.
      TextView priceUsdTv = ViewBindings.findChildViewById(rootView, R.id.price_usd_tv);
      if (priceUsdTv == null) {
        id = R.id.price_usd_tv;
        break missingId;
      }

      // remain_time_ll and remain_time_tv are distinct IDs checked one after the other, so the
      // layout must define both.
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, R.id.remain_time_ll);
      if (remainTimeLl == null) {
        id = R.id.remain_time_ll;
        break missingId;
      }

      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, R.id.remain_time_tv);
      if (remainTimeTv == null) {
        id = R.id.remain_time_tv;
        break missingId;
      }

      LinearLayout sellerLl = ViewBindings.findChildViewById(rootView, R.id.seller_ll);
      if (sellerLl == null) {
        id = R.id.seller_ll;
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The cast to LinearLayout
      // throws if the layout root is any other class.
      return new ItemTransDetailSimilarCardLayoutBinding((LinearLayout) rootView,
          alreadyFinishPicIv, alreadyFinishTv, auctionOrBargainCountTv, avatarCiv, contentLl,
          dealPriceFlagTv, freightTv, nickNameTv, picFlagTv, picIv, picMaskView, priceRmbTv,
          priceUsdTv, remainTimeLl, remainTimeTv, sellerLl, titleTv);
    }
    // Reached only by break; getResourceName maps id to a name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
