/*
 * Binds six child views of a layout rooted at a RelativeLayout: four TextViews and two
 * LinearLayouts. inflate builds the layout and passes its root to bind, which resolves all six
 * children by id before constructing the binding, so no public field is ever null. The labelled
 * block lets every failed lookup jump to a single error path.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the
 * RelativeLayout passed there.
 */
public final class TakePhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView galleyTv;

  @NonNull
  public final LinearLayout recordVideoLl;

  @NonNull
  public final TextView takePhotoTv;

  @NonNull
  public final LinearLayout tcAlbumLl;

  @NonNull
  public final TextView tcAlbumTv;

  private TakePhotoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView galleyTv, @NonNull LinearLayout recordVideoLl,
      @NonNull TextView takePhotoTv, @NonNull LinearLayout tcAlbumLl, @NonNull TextView tcAlbumTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.galleyTv = galleyTv;
    this.recordVideoLl = recordVideoLl;
    this.takePhotoTv = takePhotoTv;
    this.tcAlbumLl = tcAlbumLl;
    this.tcAlbumTv = tcAlbumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater only reads layout params
    // from parent; addView then attaches the view, and a null parent with attachToParent true
    // would throw there.
    View root = inflater.inflate(R.layout.take_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on failure id holds the first of the six in
    // this order that was not found, and later views are never searched.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.galley_tv;
      TextView galleyTv = ViewBindings.findChildViewById(rootView, id);
      if (galleyTv == null) {
        break missingId;
      }

      id = R.id.record_video_ll;
      LinearLayout recordVideoLl = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoLl == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      id = R.id.tc_album_ll;
      LinearLayout tcAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (tcAlbumLl == null) {
        break missingId;
      }

      id = R.id.tc_album_tv;
      TextView tcAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (tcAlbumTv == null) {
        break missingId;
      }

      // Casting throws ClassCastException if rootView is not a RelativeLayout, after all six
      // children were found.
      return new TakePhotoLayoutBinding((RelativeLayout) rootView, cancelTv, galleyTv, recordVideoLl,
          takePhotoTv, tcAlbumLl, tcAlbumTv);
    }
    // getResourceName turns the numeric id into "package:type/name", for example
    // "com.peldero.cyzsportscard:id/galley_tv" when galley_tv is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
