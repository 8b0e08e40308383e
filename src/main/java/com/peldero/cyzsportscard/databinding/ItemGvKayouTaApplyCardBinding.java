/*
 * Holds the nine child views of the item_gv_kayou_ta_apply_card layout, whose root is a
 * LinearLayout. inflate creates the tree, optionally adds it to a parent, and passes it to bind;
 * bind finds each child by id beneath the root, and only if all nine exist does it call the
 * private constructor, so every public field is non-null once an instance exists.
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

public final class ItemGvKayouTaApplyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view bind finds at avatar_civ
   * must be of that class, not just any ImageView.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Declared as ImageView and looked up at pic_flag_tv.
   */
  @NonNull
  public final ImageView picFlagTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView titleTv;

  private ItemGvKayouTaApplyCardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull LinearLayout contentLl,
      @NonNull TextView nickNameTv, @NonNull ImageView picFlagTv, @NonNull ImageView picIv,
      @NonNull TextView priceRmbTv, @NonNull TextView priceUsdTv, @NonNull TextView remainTimeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.contentLl = contentLl;
    this.nickNameTv = nickNameTv;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeTv = remainTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvKayouTaApplyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvKayouTaApplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built detached even when a parent is given; attaching happens afterward with
    // parent.addView, which appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.item_gv_kayou_ta_apply_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvKayouTaApplyCardBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in field order; the labeled block lets every failure share one throw below
    // instead of nine copies.
    missingId: {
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

      // Argument order must match the parameter list, since several neighbours share a type
      // (priceRmbTv and priceUsdTv are both TextView) and a swap would still compile.
      return new ItemGvKayouTaApplyCardBinding((LinearLayout) rootView, avatarCiv, contentLl,
          nickNameTv, picFlagTv, picIv, priceRmbTv, priceUsdTv, remainTimeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
