/*
 * Binds the swipe_imageview_layout layout, whose root is a RelativeLayout, to a holder exposing
 * that root and its single FreeMovementImageView child. The inflate methods inflate the layout and
 * pass it to bind. bind looks up the child by id and throws with the resource name if it is
 * absent.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.swipecard.FreeMovementImageView;

public final class SwipeImageviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FreeMovementImageView picIv;

  private SwipeImageviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FreeMovementImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without attaching; the addView below attaches
    // only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_imageview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeImageviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_iv;
      // The result is cast to FreeMovementImageView, so a plain ImageView under this id fails with
      // ClassCastException rather than a null.
      FreeMovementImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Also casts the root to RelativeLayout, which fails for a root of any other class.
      return new SwipeImageviewLayoutBinding((RelativeLayout) rootView, picIv);
    }
    // Reached only when pic_iv is absent, so id always holds R.id.pic_iv here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
