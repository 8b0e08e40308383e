/*
 * Gives an item_rv_cc_album_card_shop row typed access to five required children under a
 * RelativeLayout root, one of them a CircleImageView from the hdodenhof library. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind looks each
 * child up in a fixed order and either builds the instance or throws, naming the first absent id.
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

public final class ItemRvCcAlbumCardShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView albumPicIv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final ImageView shopPicIv;

  private ItemRvCcAlbumCardShopBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView albumPicIv, @NonNull LinearLayout oneLl,
      @NonNull TextView photoNumTv, @NonNull TextView shopNameTv, @NonNull ImageView shopPicIv) {
    this.rootView = rootView;
    this.albumPicIv = albumPicIv;
    this.oneLl = oneLl;
    this.photoNumTv = photoNumTv;
    this.shopNameTv = shopNameTv;
    this.shopPicIv = shopPicIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcAlbumCardShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcAlbumCardShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so the inflater never attaches. The manual addView below does
    // the attaching, and it dereferences parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_rv_cc_album_card_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCcAlbumCardShopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run album_pic_iv, one_ll, photo_num_tv, shop_name_tv, shop_pic_iv. Only the first
    // absent view is reported even if several are missing; for example, missing one_ll and
    // shop_pic_iv yields a message for one_ll.
    missingId: {
      id = R.id.album_pic_iv;
      CircleImageView albumPicIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPicIv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.photo_num_tv;
      TextView photoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (photoNumTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_pic_iv;
      ImageView shopPicIv = ViewBindings.findChildViewById(rootView, id);
      if (shopPicIv == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast throws ClassCastException
      // for a root of any other type.
      return new ItemRvCcAlbumCardShopBinding((RelativeLayout) rootView, albumPicIv, oneLl,
          photoNumTv, shopNameTv, shopPicIv);
    }
    // getResourceName resolves id against the root's Resources. The failure surfaces as an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
