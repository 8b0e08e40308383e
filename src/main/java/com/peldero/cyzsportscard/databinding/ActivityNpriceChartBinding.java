/*
 * Wraps the activity_nprice_chart layout, exposing only its root LinearLayout and no child views.
 * inflate builds the tree and passes it to bind, which does no id search. The only failures are
 * therefore a null view or a root that is not a LinearLayout.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldero.cyzsportscard.R;

public final class ActivityNpriceChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityNpriceChartBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNpriceChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNpriceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent only supplies LayoutParams. attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_nprice_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNpriceChartBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so without this check a null root would be stored
    // and later returned by getRoot().
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityNpriceChartBinding((LinearLayout) rootView);
  }
}
