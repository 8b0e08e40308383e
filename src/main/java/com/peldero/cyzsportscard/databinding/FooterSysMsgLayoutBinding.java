/*
 * Wraps the LinearLayout root of footer_sys_msg_layout; no child views are exposed, so bind needs
 * no id lookups and cannot fail for a missing view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldero.cyzsportscard.R;

public final class FooterSysMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FooterSysMsgLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterSysMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterSysMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_sys_msg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterSysMsgLayoutBinding bind(@NonNull View rootView) {
    // The explicit check matters because @NonNull is only an annotation. Without it, casting null
    // would succeed and the binding would silently hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FooterSysMsgLayoutBinding((LinearLayout) rootView);
  }
}
