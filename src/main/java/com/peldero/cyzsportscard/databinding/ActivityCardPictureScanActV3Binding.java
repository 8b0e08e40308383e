/*
 * Binds the activity_card_picture_scan_act_v3 layout, whose RelativeLayout root holds a CameraView
 * from the otaliastudios library along with image views, image buttons and linear layouts. Either
 * inflate overload builds the tree, optionally attaches it to a parent, and passes the root to
 * bind. bind finds eleven views by id and returns them, with the root, in a holder with final
 * fields. Any absent view stops binding with a NullPointerException, so none of the fields is ever
 * null.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * A holder cannot be built from outside: the constructor is private and bind is the only method
 * that calls it.
 */
public final class ActivityCardPictureScanActV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumIv;

  @NonNull
  public final LinearLayout albumLl;

  @NonNull
  public final ImageButton arScanIbtn;

  @NonNull
  public final ImageButton backIbtn;

  /**
   * If the view with id camera is some other class, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final RelativeLayout picRangeRl;

  @NonNull
  public final ImageView scanLineIv;

  @NonNull
  public final ImageView showPicIv;

  @NonNull
  public final ImageView takePhotoFrameIv;

  /**
   * Typed as ImageView, so the take-photo view can be a plain ImageView or any subclass of it,
   * such as ImageButton.
   */
  @NonNull
  public final ImageView takePhotoIbtn;

  @NonNull
  public final LinearLayout takePhotoLl;

  private ActivityCardPictureScanActV3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumIv, @NonNull LinearLayout albumLl,
      @NonNull ImageButton arScanIbtn, @NonNull ImageButton backIbtn, @NonNull CameraView camera,
      @NonNull RelativeLayout picRangeRl, @NonNull ImageView scanLineIv,
      @NonNull ImageView showPicIv, @NonNull ImageView takePhotoFrameIv,
      @NonNull ImageView takePhotoIbtn, @NonNull LinearLayout takePhotoLl) {
    this.rootView = rootView;
    this.albumIv = albumIv;
    this.albumLl = albumLl;
    this.arScanIbtn = arScanIbtn;
    this.backIbtn = backIbtn;
    this.camera = camera;
    this.picRangeRl = picRangeRl;
    this.scanLineIv = scanLineIv;
    this.showPicIv = showPicIv;
    this.takePhotoFrameIv = takePhotoFrameIv;
    this.takePhotoIbtn = takePhotoIbtn;
    this.takePhotoLl = takePhotoLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityCardPictureScanActV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardPictureScanActV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent supplies layout
    // params; bind needs that root to search and cast it.
    View root = inflater.inflate(R.layout.activity_card_picture_scan_act_v3, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardPictureScanActV3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      id = R.id.album_iv;
      // Ids are checked in alphabetical order, so if several views are absent the message names
      // the first in that order, e.g. album_iv before camera.
      ImageView albumIv = ViewBindings.findChildViewById(rootView, id);
      if (albumIv == null) {
        break missingId;
      }

      id = R.id.album_ll;
      LinearLayout albumLl = ViewBindings.findChildViewById(rootView, id);
      if (albumLl == null) {
        break missingId;
      }

      id = R.id.ar_scan_ibtn;
      ImageButton arScanIbtn = ViewBindings.findChildViewById(rootView, id);
      if (arScanIbtn == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.camera;
      // The generic lookup is cast to CameraView at this assignment, so a mismatched widget type
      // fails here rather than later.
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.pic_range_rl;
      RelativeLayout picRangeRl = ViewBindings.findChildViewById(rootView, id);
      if (picRangeRl == null) {
        break missingId;
      }

      id = R.id.scan_line_iv;
      ImageView scanLineIv = ViewBindings.findChildViewById(rootView, id);
      if (scanLineIv == null) {
        break missingId;
      }

      id = R.id.show_pic_iv;
      ImageView showPicIv = ViewBindings.findChildViewById(rootView, id);
      if (showPicIv == null) {
        break missingId;
      }

      id = R.id.take_photo_frame_iv;
      ImageView takePhotoFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoFrameIv == null) {
        break missingId;
      }

      id = R.id.take_photo_ibtn;
      ImageView takePhotoIbtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoIbtn == null) {
        break missingId;
      }

      id = R.id.take_photo_ll;
      LinearLayout takePhotoLl = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoLl == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCardPictureScanActV3Binding((RelativeLayout) rootView, albumIv, albumLl,
          arScanIbtn, backIbtn, camera, picRangeRl, scanLineIv, showPicIv, takePhotoFrameIv,
          takePhotoIbtn, takePhotoLl);
    }
    // id still holds the lookup that failed; getResourceName returns its package-qualified name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
