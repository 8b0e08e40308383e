/*
 * Binds the views of one inflated layout to typed final fields, so callers reach each view without
 * repeated lookups. Callers either use an inflate method, which inflates the layout and then hands
 * the root to bind, or pass an already inflated root straight to bind. bind looks up every
 * required child in a fixed order and builds the binding only when all of them are found.
 * Otherwise it throws, naming the first id that had no view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLImageView;

public final class NActivityAlbumUPhotoLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that parentLl holds.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumDescTv;

  @NonNull
  public final EditText albumTitleEt;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final BLButton completeBtn;

  @NonNull
  public final RelativeLayout navRl;

  @NonNull
  public final View oneDividerView;

  /**
   * Not looked up by id: bind casts the root view itself, so parentLl and getRoot() always return
   * one and the same view.
   */
  @NonNull
  public final RelativeLayout parentLl;

  @NonNull
  public final MyGridView picGv;

  @NonNull
  public final BLImageView picIv;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView uploadDescTv;

  @NonNull
  public final ImageView uploadPhotoIv;

  @NonNull
  public final RelativeLayout uploadPhotoRl;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private NActivityAlbumUPhotoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumDescTv, @NonNull EditText albumTitleEt,
      @NonNull ImageView arrowRightIv, @NonNull ImageButton backIbtn,
      @NonNull BLButton completeBtn, @NonNull RelativeLayout navRl, @NonNull View oneDividerView,
      @NonNull RelativeLayout parentLl, @NonNull MyGridView picGv, @NonNull BLImageView picIv,
      @NonNull RelativeLayout privacyRl, @NonNull TextView privacyTv, @NonNull TextView titleTv,
      @NonNull View topDivider, @NonNull TextView uploadDescTv, @NonNull ImageView uploadPhotoIv,
      @NonNull RelativeLayout uploadPhotoRl) {
    this.rootView = rootView;
    this.albumDescTv = albumDescTv;
    this.albumTitleEt = albumTitleEt;
    this.arrowRightIv = arrowRightIv;
    this.backIbtn = backIbtn;
    this.completeBtn = completeBtn;
    this.navRl = navRl;
    this.oneDividerView = oneDividerView;
    this.parentLl = parentLl;
    this.picGv = picGv;
    this.picIv = picIv;
    this.privacyRl = privacyRl;
    this.privacyTv = privacyTv;
    this.titleTv = titleTv;
    this.topDivider = topDivider;
    this.uploadDescTv = uploadDescTv;
    this.uploadPhotoIv = uploadPhotoIv;
    this.uploadPhotoRl = uploadPhotoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityAlbumUPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent, so the
    // caller must add or set it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityAlbumUPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout params, and attaching is done
    // by addView below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.n_activity_album_u_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same missing-view checks apply whether the caller
    // inflates or binds.
    return bind(root);
  }

  @NonNull
  public static NActivityAlbumUPhotoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the id of
      // the view that was not found.
      id = R.id.album_desc__tv;
      // findChildViewById searches the children of rootView by id and returns null when none
      // matches, which the null check turns into a break.
      TextView albumDescTv = ViewBindings.findChildViewById(rootView, id);
      if (albumDescTv == null) {
        break missingId;
      }

      id = R.id.album_title_et;
      EditText albumTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleEt == null) {
        break missingId;
      }

      id = R.id.arrow_right_iv;
      ImageView arrowRightIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowRightIv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.complete_btn;
      BLButton completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.nav_rl;
      RelativeLayout navRl = ViewBindings.findChildViewById(rootView, id);
      if (navRl == null) {
        break missingId;
      }

      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      // A plain cast with no lookup: if the root is not a RelativeLayout, this throws
      // ClassCastException. That happens only when the seven earlier lookups all succeed;
      // otherwise a missing view is reported first.
      RelativeLayout parentLl = (RelativeLayout) rootView;

      id = R.id.pic_gv;
      MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      BLImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.privacy_rl;
      RelativeLayout privacyRl = ViewBindings.findChildViewById(rootView, id);
      if (privacyRl == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.upload_desc_tv;
      TextView uploadDescTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadDescTv == null) {
        break missingId;
      }

      id = R.id.upload_photo_iv;
      ImageView uploadPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoIv == null) {
        break missingId;
      }

      id = R.id.upload_photo_rl;
      RelativeLayout uploadPhotoRl = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRl == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The root is passed twice,
      // once as rootView and once as parentLl.
      return new NActivityAlbumUPhotoLayoutBinding((RelativeLayout) rootView, albumDescTv,
          albumTitleEt, arrowRightIv, backIbtn, completeBtn, navRl, oneDividerView,
          parentLl, picGv, picIv, privacyRl, privacyTv, titleTv, topDivider, uploadDescTv,
          uploadPhotoIv, uploadPhotoRl);
    }
    // getResourceName turns the int id into its full resource name for the message. For example,
    // if the pic_gv lookup failed after seven successes, id is R.id.pic_gv and its name is shown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
