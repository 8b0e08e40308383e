/*
 * Binds a hot-seller list item made of a RelativeLayout root with a circular avatar image and a
 * name label. Inflation goes through bind, which resolves avatar_iv and then name_tv and throws on
 * the first one it cannot find. A successful bind yields an immutable holder whose public fields
 * are the two children.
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

/**
 * Constructed only by bind, so avatarIv and nameTv are never null on a live instance.
 */
public final class NItemRvHotSalerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  private NItemRvHotSalerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout params but returns
    // the root itself, which bind needs.
    View root = inflater.inflate(R.layout.n_item_rv_hot_saler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvHotSalerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // avatar_iv is checked before name_tv. If both are absent, the exception names avatar_iv,
    // because the break happens while id still holds it.
    missingId: {
      id = R.id.avatar_iv;
      // A view with this id that is not a CircleImageView fails the implicit cast here with
      // ClassCastException.
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws.
      return new NItemRvHotSalerLayoutBinding((RelativeLayout) rootView, avatarIv, nameTv);
    }
    // Converts the failing id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
