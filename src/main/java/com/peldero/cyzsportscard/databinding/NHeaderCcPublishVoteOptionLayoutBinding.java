/*
 * Wraps the n_header_cc_publish_vote_option_layout resource, which exposes no child views, only
 * its LinearLayout root. inflate builds the tree and passes it to bind, which checks for null and
 * casts.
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

public final class NHeaderCcPublishVoteOptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only bind creates instances.
   */
  private NHeaderCcPublishVoteOptionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NHeaderCcPublishVoteOptionLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NHeaderCcPublishVoteOptionLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_header_cc_publish_vote_option_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NHeaderCcPublishVoteOptionLayoutBinding bind(@NonNull View rootView) {
    // Without child lookups this null check is the only validation; it reports "rootView" before
    // the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a LinearLayout.
    return new NHeaderCcPublishVoteOptionLayoutBinding((LinearLayout) rootView);
  }
}
