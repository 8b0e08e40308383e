/*
 * Wraps the n_header_frag_hot_saler_layout resource, whose LinearLayout root is also its only
 * named view. inflate builds the tree and hands it to bind, which does no child lookup. It checks
 * for null and stores the same root under two fields.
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

public final class NHeaderFragHotSalerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because the layout's root carries this id itself.
   */
  @NonNull
  public final LinearLayout noChoiceTopicLl;

  private NHeaderFragHotSalerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noChoiceTopicLl) {
    this.rootView = rootView;
    this.noChoiceTopicLl = noChoiceTopicLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NHeaderFragHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NHeaderFragHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_header_frag_hot_saler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NHeaderFragHotSalerLayoutBinding bind(@NonNull View rootView) {
    // Guards the two casts below, so a null root fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed: the named view is the root itself, so both fields share one reference.
    LinearLayout noChoiceTopicLl = (LinearLayout) rootView;

    return new NHeaderFragHotSalerLayoutBinding((LinearLayout) rootView, noChoiceTopicLl);
  }
}
