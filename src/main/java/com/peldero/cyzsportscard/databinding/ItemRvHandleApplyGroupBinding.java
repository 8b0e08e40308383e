/*
 * Holds typed references to the views of the item_rv_handle_apply_group layout: a RelativeLayout
 * root with a round avatar, a divider, a bottom row, an image button and four text views. Both
 * inflate methods build the tree and pass its root to bind, and a caller that already has the tree
 * calls bind directly. bind resolves all eight children by id in a set order and only then
 * constructs the binding. Any absent id ends the call with an exception that names it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Each view field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class ItemRvHandleApplyGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the CircleImageView class from the de.hdodenhof library, so the avatar_civ view in
   * the layout must be that class.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  /**
   * Declared as a plain View, so any widget with the bottom_divider_view id satisfies it.
   */
  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageButton cancelIbn;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView okTv;

  /**
   * Reached only from bind, after each view has been found.
   */
  private ItemRvHandleApplyGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull View bottomDividerView,
      @NonNull LinearLayout bottomLl, @NonNull ImageButton cancelIbn, @NonNull TextView cancelTv,
      @NonNull TextView descTv, @NonNull TextView nameTv, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.bottomDividerView = bottomDividerView;
    this.bottomLl = bottomLl;
    this.cancelIbn = cancelIbn;
    this.cancelTv = cancelTv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root receives no container-specific layout parameters until it is added
   * to one.
   */
  @NonNull
  public static ItemRvHandleApplyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHandleApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false because a true value makes LayoutInflater return the parent
    // rather than this layout's root. The manual addView below then does the attaching, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_rv_handle_apply_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById casts to whatever the local variable declares. A view found under avatar_civ
   * that is not a CircleImageView therefore fails with ClassCastException at its assignment, not
   * with the missing-view message. Lookups run in alphabetical id order, and the first one that
   * returns null is the one reported.
   */
  @NonNull
  public static ItemRvHandleApplyGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bottom_divider_view;
      View bottomDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.cancel_ibn;
      ImageButton cancelIbn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbn == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout means bind only accepts a tree whose root is a RelativeLayout.
      return new ItemRvHandleApplyGroupBinding((RelativeLayout) rootView, avatarCiv,
          bottomDividerView, bottomLl, cancelIbn, cancelTv, descTv, nameTv, okTv);
    }
    // id still holds the value assigned just before the failing lookup, so the name resolved here
    // is exactly the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
