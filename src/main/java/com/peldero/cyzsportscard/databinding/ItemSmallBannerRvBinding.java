/*
 * Binds item_small_banner_rv: a LinearLayout root with a plain View divider and two ImageViews,
 * all required. inflate builds the tree, and bind resolves divider_view, frame_iv and pic_iv in
 * that order. The private constructor stores them only after all three are found.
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

public final class ItemSmallBannerRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so only generic View calls such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView frameIv;

  @NonNull
  public final ImageView picIv;

  private ItemSmallBannerRvBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ImageView frameIv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.frameIv = frameIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallBannerRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallBannerRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate(inflater) lands here with parent null and attachToParent false, so nothing is added
    // and no parent layout params are applied.
    View root = inflater.inflate(R.layout.item_small_banner_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallBannerRvBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view);
      // If divider_view is absent, the later lookups never run. The thrown message names
      // divider_view even when frame_iv or pic_iv are also missing.
      if (dividerView == null) {
        id = R.id.divider_view;
        break missingId;
      }

      ImageView frameIv = ViewBindings.findChildViewById(rootView, R.id.frame_iv);
      if (frameIv == null) {
        id = R.id.frame_iv;
        break missingId;
      }

      ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
      if (picIv == null) {
        id = R.id.pic_iv;
        break missingId;
      }

      return new ItemSmallBannerRvBinding((LinearLayout) rootView, dividerView, frameIv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
