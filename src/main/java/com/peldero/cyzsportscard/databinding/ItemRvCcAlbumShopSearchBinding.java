/*
 * Binds the item_rv_cc_album_shop_search row: a RelativeLayout root with ten required children,
 * among them a CardView, five TextViews, a plain ImageView and a CircleImageView. The inflate
 * overloads produce the view tree and delegate to bind. bind resolves children one by one and
 * builds the binding only when none is missing; otherwise it throws with the first missing id. The
 * class holds no state beyond the final view references and the root returned by getRoot.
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

public final class ItemRvCcAlbumShopSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView photoNumTv;

  /**
   * picIv is a plain ImageView while shopPicCiv is a CircleImageView. These field types must match
   * the views in the layout, or the assignments in bind fail.
   */
  @NonNull
  public final ImageView picIv;

  @NonNull
  public final CircleImageView shopPicCiv;

  @NonNull
  public final TextView showcardNumTv;

  private ItemRvCcAlbumShopSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull TextView descTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull RelativeLayout oneRl,
      @NonNull TextView photoNumTv, @NonNull ImageView picIv, @NonNull CircleImageView shopPicCiv,
      @NonNull TextView showcardNumTv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.descTv = descTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.oneRl = oneRl;
    this.photoNumTv = photoNumTv;
    this.picIv = picIv;
    this.shopPicCiv = shopPicCiv;
    this.showcardNumTv = showcardNumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcAlbumShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation: null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcAlbumShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The branch below adds the root to parent itself, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_cc_album_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCcAlbumShopSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Order: cardview, desc_tv, level_tv, nick_name_tv, one_ll, one_rl, photo_num_tv, pic_iv,
    // shop_pic_civ, showcard_num_tv. Each step assigns id before searching, so when shop_pic_civ
    // is the first absent view, the block exits with id equal to R.id.shop_pic_civ.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      // one_rl is searched below the root, so it refers to a nested RelativeLayout, not rootView.
      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      id = R.id.photo_num_tv;
      TextView photoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (photoNumTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.shop_pic_civ;
      CircleImageView shopPicCiv = ViewBindings.findChildViewById(rootView, id);
      if (shopPicCiv == null) {
        break missingId;
      }

      id = R.id.showcard_num_tv;
      TextView showcardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (showcardNumTv == null) {
        break missingId;
      }

      // All ten lookups succeeded. Casting the root to RelativeLayout throws ClassCastException if
      // the layout's root is another type.
      return new ItemRvCcAlbumShopSearchBinding((RelativeLayout) rootView, cardview, descTv,
          levelTv, nickNameTv, oneLl, oneRl, photoNumTv, picIv, shopPicCiv, showcardNumTv);
    }
    // Resolves the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
