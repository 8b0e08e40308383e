/*
 * Binds the views of the upload-photo layout, whose root is a LinearLayout, to typed final fields.
 * Callers use an inflate method, which ends in bind, or pass an inflated root to bind themselves.
 * bind finds eight required children in a fixed order and builds the binding only when every one
 * is present; otherwise it throws, naming the first id not found.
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
import com.peldero.cyzsportscard.widget.MyGridView;
import com.noober.background.view.BLButton;

public final class NActivityCcalbumUploadPhotoBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind also stores this same view in parentLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText albumTitleEt;

  @NonNull
  public final ImageView arrowRightIv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final BLButton completeBtn;

  /**
   * Holds the root itself rather than a looked-up child, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final MyGridView picGv;

  @NonNull
  public final RelativeLayout privacyRl;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; instances come only from bind, after all required views were found.
   */
  private NActivityCcalbumUploadPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText albumTitleEt, @NonNull ImageView arrowRightIv,
      @NonNull ImageButton backIbtn, @NonNull BLButton completeBtn,
      @NonNull LinearLayout parentLl, @NonNull MyGridView picGv,
      @NonNull RelativeLayout privacyRl, @NonNull TextView privacyTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.albumTitleEt = albumTitleEt;
    this.arrowRightIv = arrowRightIv;
    this.backIbtn = backIbtn;
    this.completeBtn = completeBtn;
    this.parentLl = parentLl;
    this.picGv = picGv;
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
  public static NActivityCcalbumUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityCcalbumUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by addView below. Passing
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.n_activity_ccalbum_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityCcalbumUploadPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so the break leaves it holding the id of the missing
      // view.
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

      // Casts the root without any lookup. If the root is not a LinearLayout, this throws
      // ClassCastException, but only after the four earlier lookups all succeed.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.pic_gv;
      MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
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

      // Runs only when all eight lookups found their views.
      return new NActivityCcalbumUploadPhotoBinding((LinearLayout) rootView, albumTitleEt,
          arrowRightIv, backIbtn, completeBtn, parentLl, picGv, privacyRl, privacyTv, titleTv);
    }
    // Turns the failing id into its resource name. For example, if privacy_tv is absent but
    // earlier views exist, the message names privacy_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
