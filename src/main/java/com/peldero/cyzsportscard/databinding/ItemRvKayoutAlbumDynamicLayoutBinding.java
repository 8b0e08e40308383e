/*
 * Holds typed references to the two image views of the item_rv_kayout_album_dynamic_layout layout,
 * which has a RelativeLayout root. Both inflate methods create the tree and return bind's result,
 * and bind can also be called on an existing tree. bind finds both images before the binding is
 * built, and throws with the id of the first one missing.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Both image fields are final and set only by the private constructor.
 */
public final class ItemRvKayoutAlbumDynamicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumFlagIv;

  @NonNull
  public final ImageView picIv;

  /**
   * Called only by bind once both lookups have returned non-null views.
   */
  private ItemRvKayoutAlbumDynamicLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumFlagIv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.albumFlagIv = albumFlagIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKayoutAlbumDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKayoutAlbumDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout root. Attaching to the
    // parent, when asked for, is done by addView afterwards.
    View root = inflater.inflate(R.layout.item_rv_kayout_album_dynamic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * album_flag_iv is checked before pic_iv. When both are missing, the error names album_flag_iv.
   */
  @NonNull
  public static ItemRvKayoutAlbumDynamicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.album_flag_iv;
      ImageView albumFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (albumFlagIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ItemRvKayoutAlbumDynamicLayoutBinding((RelativeLayout) rootView, albumFlagIv,
          picIv);
    }
    // Turns the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
