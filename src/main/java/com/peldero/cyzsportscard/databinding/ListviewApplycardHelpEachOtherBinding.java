/*
 * Inflates listview_applycard_help_each_other, whose RelativeLayout root holds a ListView and a
 * LinearLayout with id nodata_ll, and keeps both as final fields. Inflating and binding are
 * separate steps, so bind can also wrap a root that other code inflated.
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

public final class ListviewApplycardHelpEachOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout nodataLl;

  private ListviewApplycardHelpEachOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listview, @NonNull LinearLayout nodataLl) {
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
  public static ListviewApplycardHelpEachOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewApplycardHelpEachOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_applycard_help_each_other, parent, false);
    // Adding after inflation, rather than letting the inflater attach, keeps the inflated root as
    // the view passed to bind. A null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewApplycardHelpEachOtherBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // listview is checked before nodata_ll, so if both are missing the error names only listview.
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

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new ListviewApplycardHelpEachOtherBinding((RelativeLayout) rootView, listview,
          nodataLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
