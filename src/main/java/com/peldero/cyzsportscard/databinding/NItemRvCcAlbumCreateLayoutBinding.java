/*
 * Binds the album-creation item layout n_item_rv_cc_album_create_layout to typed references for
 * its CardView root and six views. inflate builds the tree and passes it to bind, which looks up
 * each required id in order and throws, naming the first one that is absent. createAlbumLl is the
 * root view itself, taken straight from bind's argument without a lookup.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvCcAlbumCreateLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumPrivateIv;

  @NonNull
  public final TextView albumPublicTv;

  /**
   * A second CardView found below the root, distinct from rootView and createAlbumLl.
   */
  @NonNull
  public final CardView cardview;

  /**
   * Always the same object as rootView, because bind assigns it from the root.
   */
  @NonNull
  public final CardView createAlbumLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final TextView timeTv;

  private NItemRvCcAlbumCreateLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView albumPrivateIv, @NonNull TextView albumPublicTv,
      @NonNull CardView cardview, @NonNull CardView createAlbumLl, @NonNull TextView nameTv,
      @NonNull TextView photoNumTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.albumPrivateIv = albumPrivateIv;
    this.albumPublicTv = albumPublicTv;
    this.cardview = cardview;
    this.createAlbumLl = createAlbumLl;
    this.nameTv = nameTv;
    this.photoNumTv = photoNumTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvCcAlbumCreateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCcAlbumCreateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive LayoutParams while still
    // returning the item root for bind.
    View root = inflater.inflate(R.layout.n_item_rv_cc_album_create_layout, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCcAlbumCreateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leads to an error naming exactly the view that was
    // missing.
    missingId: {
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

      // The root is used directly because findChildViewById searches only below rootView and could
      // not return it; a non-CardView root throws ClassCastException here, before the later
      // lookups run.
      CardView createAlbumLl = (CardView) rootView;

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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new NItemRvCcAlbumCreateLayoutBinding((CardView) rootView, albumPrivateIv,
          albumPublicTv, cardview, createAlbumLl, nameTv, photoNumTv, timeTv);
    }
    // Builds the message from the resource name of the failed id, such as one ending in id/time_tv
    // when time_tv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
