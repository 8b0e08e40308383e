/*
 * Turns header_split_report_layout into a binding with one typed field: inflate creates the views
 * and passes the root to bind. bind looks up the product_name_tv child and either returns a
 * binding around the RelativeLayout root or throws naming the missing id.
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

public final class HeaderSplitReportLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productNameTv;

  private HeaderSplitReportLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productNameTv) {
    this.rootView = rootView;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSplitReportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSplitReportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout_ attributes become LayoutParams. Adding to it is
    // left to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_split_report_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSplitReportLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HeaderSplitReportLayoutBinding((RelativeLayout) rootView, productNameTv);
    }
    // With a single lookup, id can only be product_name_tv when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
