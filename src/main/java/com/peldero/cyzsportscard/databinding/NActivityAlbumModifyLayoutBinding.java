/*
 * Binds the n_activity_album_modify_layout layout: a LinearLayout root with a name field, back and
 * complete buttons, a cover image, two arrows, and two RelativeLayout rows with their text. bind
 * searches ten ids among the children. It takes parentLl directly from the root without a search,
 * so that entry can never be reported missing. All paths through inflate end in bind and the
 * private constructor.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLImageView;

public final class NActivityAlbumModifyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText albumNameEt;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final BLButton completeBtn;

  @NonNull
  public final ImageView converArrowRightIv;

  @NonNull
  public final RelativeLayout modifyAlbumCoverRl;

  /**
   * This field refers to the same object as rootView, so changes made through either name affect
   * the same view.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final BLImageView picIv;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView titleTv;

  private NActivityAlbumModifyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText albumNameEt, @NonNull ImageView arrowRightIv, @NonNull ImageButton backIbtn,
      @NonNull BLButton completeBtn, @NonNull ImageView converArrowRightIv,
      @NonNull RelativeLayout modifyAlbumCoverRl, @NonNull LinearLayout parentLl,
      @NonNull BLImageView picIv, @NonNull RelativeLayout privacyRl, @NonNull TextView privacyTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.albumNameEt = albumNameEt;
    this.arrowRightIv = arrowRightIv;
    this.backIbtn = backIbtn;
    this.completeBtn = completeBtn;
    this.converArrowRightIv = converArrowRightIv;
    this.modifyAlbumCoverRl = modifyAlbumCoverRl;
    this.parentLl = parentLl;
    this.picIv = picIv;
    this.privacyRl = privacyRl;
    this.privacyTv = privacyTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityAlbumModifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityAlbumModifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater. addView below does it, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.n_activity_album_modify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityAlbumModifyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a failed lookup exits with id naming that child. For
    // example, a missing complete_btn stops the search before conver_arrow_right_iv.
    missingId: {
      id = R.id.album_name_et;
      EditText albumNameEt = ViewBindings.findChildViewById(rootView, id);
      if (albumNameEt == null) {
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

      id = R.id.conver_arrow_right_iv;
      ImageView converArrowRightIv = ViewBindings.findChildViewById(rootView, id);
      if (converArrowRightIv == null) {
        break missingId;
      }

      id = R.id.modify_album_cover_rl;
      RelativeLayout modifyAlbumCoverRl = ViewBindings.findChildViewById(rootView, id);
      if (modifyAlbumCoverRl == null) {
        break missingId;
      }

      // The root view itself carries the parent_ll id.
      LinearLayout parentLl = (LinearLayout) rootView;

      // The root cast above runs before this and the remaining three lookups. A root that is not a
      // LinearLayout throws ClassCastException before pic_iv, privacy_rl, privacy_tv or title_tv
      // is searched.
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

      // rootView is passed twice, once as the root and once as parentLl. This makes getRoot() and
      // parentLl return the same view.
      return new NActivityAlbumModifyLayoutBinding((LinearLayout) rootView, albumNameEt,
          arrowRightIv, backIbtn, completeBtn, converArrowRightIv, modifyAlbumCoverRl, parentLl,
          picIv, privacyRl, privacyTv, titleTv);
    }
    // Only the ten searched ids can reach this line, since parentLl needs no lookup. The id is
    // resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
