/*
 * Binds the album item layout n_item_rv_cc_album to typed references for its CardView root and the
 * sixteen views inside it, so callers reach each view through a final field instead of repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * required id in a fixed order and then either builds the binding or throws. bind can also be
 * called directly on a tree that was inflated elsewhere. The instance holds only references, so
 * any change made through a field shows up in the displayed views.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemRvCcAlbumBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to CardView in bind; getRoot returns this same object, not a
   * copy or the parent.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView albumPrivacyMaskIv;

  @NonNull
  public final ImageView albumPrivateIv;

  @NonNull
  public final TextView albumPublicTv;

  /**
   * Must be a CircleImageView in the layout; a view of another class at avatar_civ makes bind
   * throw ClassCastException at the assignment rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView avatarCiv;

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
  public final TextView nickNameTv;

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
   * Private, so instances come only from bind, after every field has passed its null check.
   */
  private NItemRvCcAlbumBinding(@NonNull CardView rootView, @NonNull ImageView albumPrivacyMaskIv,
      @NonNull ImageView albumPrivateIv, @NonNull TextView albumPublicTv,
      @NonNull CircleImageView avatarCiv, @NonNull ImageView checkStateIv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull TextView nameTv, @NonNull TextView nickNameTv, @NonNull TextView photoNumTv,
      @NonNull ImageView picIv, @NonNull TextView timeTv, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.albumPrivacyMaskIv = albumPrivacyMaskIv;
    this.albumPrivateIv = albumPrivateIv;
    this.albumPublicTv = albumPublicTv;
    this.avatarCiv = avatarCiv;
    this.checkStateIv = checkStateIv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.nameTv = nameTv;
    this.nickNameTv = nickNameTv;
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
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
   * until something adds it to one.
   */
  @NonNull
  public static NItemRvCcAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCcAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams from the root's layout
    // attributes; attachToRoot stays false because with true the inflater returns the parent, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.n_item_rv_cc_album, parent, false);
    // When attachToParent is true, parent must be non-null; the root is added with the
    // LayoutParams built above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCcAlbumBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    // The labeled block gives every failed lookup one exit: a null result breaks out to the throw
    // below, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.album_privacy_mask_iv;
      // findChildViewById searches the views below rootView and returns null when the id is
      // absent; because lookups stop at the first null, if both album_privacy_mask_iv and zan_rl
      // are missing only album_privacy_mask_iv is reported.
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

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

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

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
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

      // The cast needs a CardView root; any other root type throws ClassCastException here, even
      // though every lookup succeeded.
      return new NItemRvCcAlbumBinding((CardView) rootView, albumPrivacyMaskIv, albumPrivateIv,
          albumPublicTv, avatarCiv, checkStateIv, evaluPicIv, evaluRl, evaluTv, nameTv, nickNameTv,
          photoNumTv, picIv, timeTv, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // zan_rl gives a message ending in id/zan_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
