/*
 * Binds foot_pt_report_others_card2_layout: a LinearLayout root whose only referenced child is
 * product_name_ll. inflate creates the views and hands the root to bind, which checks that the
 * child exists before wrapping both views.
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

public final class FootPtReportOthersCard2LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout productNameLl;

  private FootPtReportOthersCard2LayoutBinding(@NonNull LinearLayout rootView,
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
  public static FootPtReportOthersCard2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // returned view carries none until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootPtReportOthersCard2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_pt_report_others_card2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootPtReportOthersCard2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path with id still
    // holding the lookup that failed. A successful run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.product_name_ll;
      LinearLayout productNameLl = ViewBindings.findChildViewById(rootView, id);
      if (productNameLl == null) {
        break missingId;
      }

      return new FootPtReportOthersCard2LayoutBinding((LinearLayout) rootView, productNameLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
