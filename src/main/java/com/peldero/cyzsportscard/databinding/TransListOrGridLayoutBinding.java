/*
 * Wraps one inflated trans_list_or_grid_layout layout: a RelativeLayout root holding a GridView, a
 * ListView and a LinearLayout found under gridview, listview and nodata_ll. The inflate overloads
 * and a direct bind call are the only ways to get an instance, and each goes through bind's
 * checks, so all three children are present in any binding returned.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransListOrGridLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout nodataLl;

  private TransListOrGridLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridview, @NonNull ListView listview, @NonNull LinearLayout nodataLl) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.listview = listview;
    this.nodataLl = nodataLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransListOrGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransListOrGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own root while still giving it
    // parent's layout params; that root is what bind expects.
    View root = inflater.inflate(R.layout.trans_list_or_grid_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransListOrGridLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run gridview, listview, nodata_ll; if only nodata_ll is absent, both earlier lookups
    // succeed and the message names nodata_ll.
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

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

      return new TransListOrGridLayoutBinding((RelativeLayout) rootView, gridview, listview,
          nodataLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
