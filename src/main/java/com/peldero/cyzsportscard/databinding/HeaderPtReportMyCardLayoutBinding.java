/*
 * Binds the header_pt_report_my_card_layout layout to a typed holder with its LinearLayout root
 * and one required child, productNameLl. inflate builds the tree and calls bind. bind looks up
 * product_name_ll below the root and either constructs the binding or throws a
 * NullPointerException naming that id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderPtReportMyCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productNameLl;

  private HeaderPtReportMyCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout productNameLl) {
    this.rootView = rootView;
    this.productNameLl = productNameLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPtReportMyCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPtReportMyCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here, and attachToRoot is never true. When attachToParent
    // is set, parent must be non-null because it receives the root through addView.
    View root = inflater.inflate(R.layout.header_pt_report_my_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPtReportMyCardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.product_name_ll;
      LinearLayout productNameLl = ViewBindings.findChildViewById(rootView, id);
      if (productNameLl == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the bound view is a LinearLayout.
      return new HeaderPtReportMyCardLayoutBinding((LinearLayout) rootView, productNameLl);
    }
    // Reached only when product_name_ll is absent, since that is the sole id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
