/*
 * Binds an item layout with a RelativeLayout root to a circular avatar image, focus and name
 * TextViews, and two nested RelativeLayouts found under relativelayout and top_rl. inflate loads
 * R.layout.item_lv_top_cc_focus and passes the root to bind. bind resolves the five ids one by one
 * and calls the private constructor only when all of them are present, so every public field is
 * non-null afterward. A missing id ends in a NullPointerException carrying that id's resource
 * name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvTopCcFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView focusTv;

  @NonNull
  public final TextView nameTv;

  /**
   * A child RelativeLayout found under the id relativelayout, distinct from rootView.
   * findChildViewById searches only the views below rootView, never the root itself.
   */
  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final RelativeLayout topRl;

  private ItemLvTopCcFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull TextView focusTv, @NonNull TextView nameTv,
      @NonNull RelativeLayout relativelayout, @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.focusTv = focusTv;
    this.nameTv = nameTv;
    this.relativelayout = relativelayout;
    this.topRl = topRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvTopCcFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvTopCcFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root and not the parent. The parent only
    // shapes the root's LayoutParams, and attaching is done below.
    View root = inflater.inflate(R.layout.item_lv_top_cc_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvTopCcFocusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // If avatar_iv is present but focus_tv is absent, the break leaves id set to R.id.focus_tv,
      // the message names focus_tv, and the later lookups are skipped.
      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemLvTopCcFocusBinding((RelativeLayout) rootView, avatarIv, focusTv, nameTv,
          relativelayout, topRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
