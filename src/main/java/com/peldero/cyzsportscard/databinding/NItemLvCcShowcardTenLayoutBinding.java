/*
 * Gives typed access to a list item whose root relative layout holds a frame layout and a nested
 * relative layout. Both inflate methods end in bind. bind looks up each child by id and throws if
 * either is absent, so every binding it returns has non-null fields.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemLvCcShowcardTenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContentFl;

  @NonNull
  public final RelativeLayout contentRl;

  private NItemLvCcShowcardTenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContentFl, @NonNull RelativeLayout contentRl) {
    this.rootView = rootView;
    this.adContentFl = adContentFl;
    this.contentRl = contentRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardTenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardTenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only supplies layout params, and attaching is
    // done below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_ten_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardTenLayoutBinding bind(@NonNull View rootView) {
    // id keeps the lookup in progress, so after a break it names the missing view. If
    // ad_content_fl is found but content_rl is not, the message carries content_rl's resource
    // name.
    int id;
    missingId: {
      id = R.id.ad_content_fl;
      FrameLayout adContentFl = ViewBindings.findChildViewById(rootView, id);
      if (adContentFl == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a RelativeLayout.
      return new NItemLvCcShowcardTenLayoutBinding((RelativeLayout) rootView, adContentFl,
          contentRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
