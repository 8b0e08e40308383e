/*
 * Binds the item_rv_cc_album_cardfans_search row: a RelativeLayout root holding a CardView, five
 * TextViews, a LinearLayout, a nested RelativeLayout and a CircleImageView, all required. inflate
 * creates the view tree and hands its root to bind. bind resolves each of the nine children by id
 * in a fixed order, stops at the first absent one, and calls the private constructor only when all
 * are found. The instance just stores the references; it keeps no other state and changes nothing
 * in the views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemRvCcAlbumCardfansSearchBinding implements ViewBinding {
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

  /**
   * Looked up below the root by the one_rl id, so it is a nested RelativeLayout separate from
   * rootView.
   */
  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final CircleImageView picIv;

  @NonNull
  public final TextView showcardNumTv;

  private ItemRvCcAlbumCardfansSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull TextView descTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull RelativeLayout oneRl,
      @NonNull TextView photoNumTv, @NonNull CircleImageView picIv, @NonNull TextView showcardNumTv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.descTv = descTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.oneRl = oneRl;
    this.photoNumTv = photoNumTv;
    this.picIv = picIv;
    this.showcardNumTv = showcardNumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcAlbumCardfansSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root,
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcAlbumCardfansSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so only on request, and needs parent to be
    // non-null then.
    View root = inflater.inflate(R.layout.item_rv_cc_album_cardfans_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCcAlbumCardfansSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookup order is cardview, desc_tv, level_tv, nick_name_tv, one_ll, one_rl, photo_num_tv,
    // pic_iv, showcard_num_tv. If both level_tv and pic_iv are absent, the break happens with id
    // set to R.id.level_tv, and only that name is reported.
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
      CircleImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.showcard_num_tv;
      TextView showcardNumTv = ViewBindings.findChildViewById(rootView, id);
      if (showcardNumTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemRvCcAlbumCardfansSearchBinding((RelativeLayout) rootView, cardview, descTv,
          levelTv, nickNameTv, oneLl, oneRl, photoNumTv, picIv, showcardNumTv);
    }
    // The message joins a fixed prefix with the resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
