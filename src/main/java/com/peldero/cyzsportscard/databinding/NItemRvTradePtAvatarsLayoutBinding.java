/*
 * Binds the n_item_rv_trade_pt_avatars_layout layout, a LinearLayout root holding one
 * CircleImageView from the de.hdodenhof.circleimageview library. inflate and bind share the same
 * path, so a binding exists only when that avatar view is present.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemRvTradePtAvatarsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  private NItemRvTradePtAvatarsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvTradePtAvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvTradePtAvatarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params to the inflated root. Attachment happens only
    // through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_rv_trade_pt_avatars_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvTradePtAvatarsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      // The found view is cast to CircleImageView on assignment, so a plain ImageView carrying
      // avatar_iv would throw ClassCastException instead of the missing-view error.
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      return new NItemRvTradePtAvatarsLayoutBinding((LinearLayout) rootView, avatarIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
