/*
 * Wraps the tree inflated from item_rv_trans_more_sort_layout, a LinearLayout root with one
 * required CheckBox, in typed fields. Either inflate overload builds the tree and hands it to
 * bind. bind checks for the child and throws if it is absent, so a returned binding always holds a
 * non-null stateCb.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvTransMoreSortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox stateCb;

  /**
   * Private, so instances come only from bind after its null check.
   */
  private ItemRvTransMoreSortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox stateCb) {
    this.rootView = rootView;
    this.stateCb = stateCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvTransMoreSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvTransMoreSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent only supplies layout params, and
    // the view is added by hand below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_trans_more_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvTransMoreSortLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      CheckBox stateCb = ViewBindings.findChildViewById(rootView, R.id.state_cb);
      if (stateCb == null) {
        id = R.id.state_cb;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemRvTransMoreSortLayoutBinding((LinearLayout) rootView, stateCb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
