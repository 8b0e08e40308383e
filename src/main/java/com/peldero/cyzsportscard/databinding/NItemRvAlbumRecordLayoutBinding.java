/*
 * Gives typed access to a card-shaped list item: the card view root and two image views inside it.
 * bind takes the root itself as the card without a lookup. It then finds the two images by id and
 * throws on the first one missing.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvAlbumRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView checkStateIv;

  @NonNull
  public final ImageView picIv;

  private NItemRvAlbumRecordLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ImageView checkStateIv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.checkStateIv = checkStateIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvAlbumRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvAlbumRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; the parent gives layout params, and attaching below needs
    // it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_rv_album_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvAlbumRecordLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the card view.
    CardView cardview = (CardView) rootView;

    // The root cast happens before the lookups, so a non-CardView root throws ClassCastException
    // before any missing-child check. After that, id names the failing lookup, for example pic_iv
    // when check_state_iv was found but pic_iv was not.
    int id;
    missingId: {
      id = R.id.check_state_iv;
      ImageView checkStateIv = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      return new NItemRvAlbumRecordLayoutBinding((CardView) rootView, cardview, checkStateIv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
