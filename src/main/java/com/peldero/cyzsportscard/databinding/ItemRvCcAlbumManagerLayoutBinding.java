/*
 * Binds the item_rv_cc_album_manager_layout row, whose LinearLayout root holds nine required
 * children: three ImageViews, an ImageButton, four TextViews and a CardView. Either inflate
 * overload inflates and then calls bind. bind finds each child by id and throws on the first one
 * missing; otherwise it passes all ten views to the private constructor. Fields are final and set
 * once, so a binding always points at the views it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvCcAlbumManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView albumPrivacyMaskIv;

  @NonNull
  public final ImageView albumPrivateIv;

  @NonNull
  public final TextView albumPublicTv;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView timeTv;

  private ItemRvCcAlbumManagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumPrivacyMaskIv, @NonNull ImageView albumPrivateIv,
      @NonNull TextView albumPublicTv, @NonNull CardView cardview,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView nameTv, @NonNull TextView photoNumTv,
      @NonNull ImageView picIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.albumPrivacyMaskIv = albumPrivacyMaskIv;
    this.albumPrivateIv = albumPrivateIv;
    this.albumPublicTv = albumPublicTv;
    this.cardview = cardview;
    this.checkStateIbtn = checkStateIbtn;
    this.nameTv = nameTv;
    this.photoNumTv = photoNumTv;
    this.picIv = picIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCcAlbumManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCcAlbumManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here. Attaching is left to the branch below, which
    // calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_cc_album_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCcAlbumManagerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Children are checked in the order album_privacy_mask_iv, album_private_iv, album_public_tv,
    // cardview, check_state_ibtn, name_tv, photo_num_tv, pic_iv, time_tv. id always holds the one
    // being checked, so a break leaves it on the first absent view.
    missingId: {
      id = R.id.album_privacy_mask_iv;
      ImageView albumPrivacyMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPrivacyMaskIv == null) {
        break missingId;
      }

      id = R.id.album_private_iv;
      ImageView albumPrivateIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPrivateIv == null) {
        break missingId;
      }

      id = R.id.album_public_tv;
      TextView albumPublicTv = ViewBindings.findChildViewById(rootView, id);
      if (albumPublicTv == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.check_state_ibtn;
      // findChildViewById returns a generic type. A view with this id that is not an ImageButton
      // therefore fails with ClassCastException at this assignment, rather than being reported as
      // missing.
      ImageButton checkStateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIbtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemRvCcAlbumManagerLayoutBinding((LinearLayout) rootView, albumPrivacyMaskIv,
          albumPrivateIv, albumPublicTv, cardview, checkStateIbtn, nameTv, photoNumTv, picIv,
          timeTv);
    }
    // Example: with cardview and time_tv both absent, id is R.id.cardview here, and the message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
