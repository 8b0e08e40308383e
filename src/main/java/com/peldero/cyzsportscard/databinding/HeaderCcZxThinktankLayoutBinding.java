/*
 * Binds header_cc_zx_thinktank_layout, rooted at a LinearLayout, to a holder with a divider view
 * and a RecyclerView. inflate creates the tree and defers to bind. bind looks both views up by id
 * in order and builds the binding only when both are found; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderCcZxThinktankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The divider is typed as plain View, so any view class carrying the divider_view id satisfies
   * the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  private HeaderCcZxThinktankLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCcZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCcZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. addView below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_cc_zx_thinktank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCcZxThinktankLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If divider_view is missing, the break happens with id at R.id.divider_view, and the list
      // is never looked up.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout.
      return new HeaderCcZxThinktankLayoutBinding((LinearLayout) rootView, dividerView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
