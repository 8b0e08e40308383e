/*
 * Gives typed access to a list item whose card view root holds one image view. bind looks that
 * view up and throws NullPointerException naming pic_iv when it is absent.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvBottomExternalSpecailLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView picIv;

  private NItemRvBottomExternalSpecailLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvBottomExternalSpecailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvBottomExternalSpecailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Attaching is done by addView below,
    // which fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_rv_bottom_external_specail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvBottomExternalSpecailLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup the labeled block can fail only at pic_iv, so id holds R.id.pic_iv
    // whenever the message is built.
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException for any other root type.
      return new NItemRvBottomExternalSpecailLayoutBinding((CardView) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
