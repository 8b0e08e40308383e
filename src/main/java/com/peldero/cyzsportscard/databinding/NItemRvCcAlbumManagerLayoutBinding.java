/*
 * Binds the album-management item layout n_item_rv_cc_album_manager_layout to typed references for
 * its CardView root and fourteen views inside it. Callers get an instance from either inflate
 * overload, which creates the tree and delegates to bind, or from bind on an existing tree. bind
 * checks each required id in turn, so the instance exists only when all fourteen views are
 * present. A failed lookup ends in an exception naming the missing id. The fields are final
 * references to the live views, so edits made through them change what is on screen.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvCcAlbumManagerLayoutBinding implements ViewBinding {
  /**
   * Same object getRoot returns; set from bind's argument after the cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumPrivacyMaskIv;

  @NonNull
  public final ImageView albumPrivateIv;

  @NonNull
  public final TextView albumPublicTv;

  @NonNull
  public final ImageView checkStateIv;

  @NonNull
  public final ImageView evaluPicIv;

  @NonNull
  public final RelativeLayout evaluRl;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Reachable only through bind, so no field here can be null.
   */
  private NItemRvCcAlbumManagerLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView albumPrivacyMaskIv, @NonNull ImageView albumPrivateIv,
      @NonNull TextView albumPublicTv, @NonNull ImageView checkStateIv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull TextView nameTv, @NonNull TextView photoNumTv, @NonNull ImageView picIv,
      @NonNull TextView timeTv, @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv,
      @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.albumPrivacyMaskIv = albumPrivacyMaskIv;
    this.albumPrivateIv = albumPrivateIv;
    this.albumPublicTv = albumPublicTv;
    this.checkStateIv = checkStateIv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.nameTv = nameTv;
    this.photoNumTv = photoNumTv;
    this.picIv = picIv;
    this.timeTv = timeTv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container LayoutParams.
   */
  @NonNull
  public static NItemRvCcAlbumManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCcAlbumManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate LayoutParams; attaching is done separately so that inflate
    // returns the item root and bind searches it, not the parent.
    View root = inflater.inflate(R.layout.n_item_rv_cc_album_manager_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCcAlbumManagerLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error below can name the id that failed.
    int id;
    // A null from any lookup breaks to the throw after the block; the return is reached only when
    // every view was found.
    missingId: {
      id = R.id.album_privacy_mask_iv;
      // Returns null if no view below rootView has this id; a view of another type throws
      // ClassCastException at this assignment instead.
      ImageView albumPrivacyMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPrivacyMaskIv == null) {
        break missingId;
      }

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

      // Lookup order decides which id is reported: with check_state_iv and pic_iv both missing,
      // the error names check_state_iv and pic_iv is never searched.
      id = R.id.check_state_iv;
      ImageView checkStateIv = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIv == null) {
        break missingId;
      }

      id = R.id.evalu_pic_iv;
      ImageView evaluPicIv = ViewBindings.findChildViewById(rootView, id);
      if (evaluPicIv == null) {
        break missingId;
      }

      id = R.id.evalu_rl;
      RelativeLayout evaluRl = ViewBindings.findChildViewById(rootView, id);
      if (evaluRl == null) {
        break missingId;
      }

      id = R.id.evalu_tv;
      TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluTv == null) {
        break missingId;
      }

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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      id = R.id.zan_pic_iv;
      ImageView zanPicIv = ViewBindings.findChildViewById(rootView, id);
      if (zanPicIv == null) {
        break missingId;
      }

      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, after all fourteen lookups have
      // succeeded.
      return new NItemRvCcAlbumManagerLayoutBinding((CardView) rootView, albumPrivacyMaskIv,
          albumPrivateIv, albumPublicTv, checkStateIv, evaluPicIv, evaluRl, evaluTv, nameTv,
          photoNumTv, picIv, timeTv, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName gives the full package:type/name form of the failed id, for example ending
    // in id/zan_pic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
