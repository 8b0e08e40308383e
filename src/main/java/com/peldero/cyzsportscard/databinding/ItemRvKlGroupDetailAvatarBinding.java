/*
 * Holds typed references to the views of the item_rv_kl_group_detail_avatar layout: a
 * RelativeLayout root with add and reduce images, a round avatar, a master icon, a name text and a
 * FrameLayout. Both inflate methods create the tree and return bind's result, and bind alone works
 * on an existing tree. bind resolves all six children in a fixed order and builds the binding only
 * when every one is present. The first absent id ends the call with an exception naming it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each view field is final and non-null once construction succeeds, so one binding always refers
 * to one tree.
 */
public final class ItemRvKlGroupDetailAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final CircleImageView avatarCiv;

  /**
   * The field name matches the groud_master_icon_iv id used by bind; renaming one without the
   * other breaks the lookup.
   */
  @NonNull
  public final ImageView groudMasterIconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as FrameLayout, so the one_fl element in the layout must be a FrameLayout or subclass.
   */
  @NonNull
  public final FrameLayout oneFl;

  @NonNull
  public final ImageView reduceIv;

  /**
   * Only bind calls this, after all six lookups have returned views.
   */
  private ItemRvKlGroupDetailAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addIv, @NonNull CircleImageView avatarCiv,
      @NonNull ImageView groudMasterIconIv, @NonNull TextView nameTv, @NonNull FrameLayout oneFl,
      @NonNull ImageView reduceIv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.avatarCiv = avatarCiv;
    this.groudMasterIconIv = groudMasterIconIv;
    this.nameTv = nameTv;
    this.oneFl = oneFl;
    this.reduceIv = reduceIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root gets no container-specific layout parameters until it is
   * added somewhere.
   */
  @NonNull
  public static ItemRvKlGroupDetailAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlGroupDetailAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent. A true
    // value here would hand bind the parent, and the later cast would fail.
    View root = inflater.inflate(R.layout.item_rv_kl_group_detail_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run add_iv, avatar_civ, groud_master_icon_iv, name_tv, one_fl, reduce_iv, and the
   * first null decides the message. For example, if only one_fl and reduce_iv are missing, four
   * views are found and then one_fl is reported.
   */
  @NonNull
  public static ItemRvKlGroupDetailAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.groud_master_icon_iv;
      ImageView groudMasterIconIv = ViewBindings.findChildViewById(rootView, id);
      if (groudMasterIconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_fl;
      FrameLayout oneFl = ViewBindings.findChildViewById(rootView, id);
      if (oneFl == null) {
        break missingId;
      }

      id = R.id.reduce_iv;
      ImageView reduceIv = ViewBindings.findChildViewById(rootView, id);
      if (reduceIv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ItemRvKlGroupDetailAvatarBinding((RelativeLayout) rootView, addIv, avatarCiv,
          groudMasterIconIv, nameTv, oneFl, reduceIv);
    }
    // id still holds the failing lookup's value, so the resource name here identifies exactly
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
