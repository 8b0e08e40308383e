/*
 * Binds a two-text item layout, a title and a description under a LinearLayout root. inflate turns
 * the layout resource into views and passes the root to bind. bind requires both children to be
 * present before building the binding.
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

public final class ItemRvPtPlayWaysLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView titleTv;

  private ItemRvPtPlayWaysLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull TextView titleTv) {
    // The root comes from bind's cast, so it must be a LinearLayout.
    this.rootView = rootView;
    this.descTv = descTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtPlayWaysLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtPlayWaysLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so root stays the item view; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_rv_pt_play_ways_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtPlayWaysLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when desc_tv and title_tv are both found; desc_tv is checked first, so it is
      // reported first if both are missing.
      return new ItemRvPtPlayWaysLayoutBinding((LinearLayout) rootView, descTv, titleTv);
    }
    // id holds whichever lookup failed last, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
