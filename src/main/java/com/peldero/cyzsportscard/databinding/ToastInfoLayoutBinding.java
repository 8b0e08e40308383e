/*
 * Binds a small layout whose LinearLayout root holds one TextView with the framework message id.
 * inflate builds it and calls bind, which throws if that text is not found.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ToastInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private ToastInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView below needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A framework id, not an app one, so a missing view is reported under the android package,
      // as android:id/message.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new ToastInfoLayoutBinding((LinearLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
