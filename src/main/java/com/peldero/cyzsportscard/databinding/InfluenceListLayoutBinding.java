/*
 * Gives typed, non-null access to the list view and the no-data linear layout inside the
 * influence_list_layout tree, whose root is a relative layout. Either inflate overload builds the
 * view tree and passes it to bind. Bind looks up both children by ID in a fixed order and creates
 * the immutable holder. Callers may also call bind directly on a view that is already inflated.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout {@code influence_list_layout}. The identifier
 * of the layout for this binding instance is
 * {@link com.peldero.cyzsportscard.R.layout#influence_list_layout}.
 */
public final class InfluenceListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout nodataLl;

  private InfluenceListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout nodataLl) {
    this.rootView = rootView;
    this.listview = listview;
    this.nodataLl = nodataLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfluenceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfluenceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the root, so
    // attachment happens only once, below, and only when asked for; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.influence_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfluenceListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view and leaves id set to that view's ID for
    // the error message.
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new InfluenceListLayoutBinding((RelativeLayout) rootView, listview, nodataLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
