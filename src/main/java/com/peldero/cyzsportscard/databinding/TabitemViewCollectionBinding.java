/*
 * Binds the views of a tab-item layout rooted at a RelativeLayout: an indicator view and a title
 * text. bind looks up both children by id and throws if either is absent, while inflate builds the
 * layout first and then calls bind, so a returned instance always has both fields set.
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

public final class TabitemViewCollectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView titleTv;

  private TabitemViewCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull View indicatorView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemViewCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabitemViewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent shape the layout params without attaching; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.tabitem_view_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemViewCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, indicator first, so if both are missing the exception names
    // indicator_view.
    missingId: {
      id = R.id.indicator_view;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout.
      return new TabitemViewCollectionBinding((RelativeLayout) rootView, indicatorView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
