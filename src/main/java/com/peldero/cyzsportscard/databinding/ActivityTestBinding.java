/*
 * Gives typed access to the activity_test layout, a RelativeLayout root with one ImageView exposed
 * as showIv; inflate creates the layout and bind looks up that single view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView showIv;

  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView showIv) {
    this.rootView = rootView;
    this.showIv = showIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the parent only supplies layout params; because addView
    // is called by hand, parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_iv;
      ImageView showIv = ViewBindings.findChildViewById(rootView, id);
      if (showIv == null) {
        break missingId;
      }

      return new ActivityTestBinding((RelativeLayout) rootView, showIv);
    }
    // Reached only when the lookup above breaks out, so id still holds R.id.show_iv and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
