/*
 * Binds item_small_banner_gv, a LinearLayout root holding two required ImageViews, frameIv and
 * picIv. Callers either inflate or bind a ready view. bind checks frame_iv before pic_iv and
 * returns only when both exist; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing ID.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemSmallBannerGvBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed to the layout's root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView frameIv;

  @NonNull
  public final ImageView picIv;

  private ItemSmallBannerGvBinding(@NonNull LinearLayout rootView, @NonNull ImageView frameIv,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.frameIv = frameIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallBannerGvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallBannerGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent's layout params apply
    // without the inflater attaching the view itself.
    View root = inflater.inflate(R.layout.item_small_banner_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallBannerGvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      ImageView frameIv = ViewBindings.findChildViewById(rootView, R.id.frame_iv);
      if (frameIv == null) {
        id = R.id.frame_iv;
        break missingId;
      }

      // findChildViewById searches only beneath rootView. If the layout repeats pic_iv, the first
      // match found is the one bound.
      ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
      if (picIv == null) {
        id = R.id.pic_iv;
        break missingId;
      }

      return new ItemSmallBannerGvBinding((LinearLayout) rootView, frameIv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
