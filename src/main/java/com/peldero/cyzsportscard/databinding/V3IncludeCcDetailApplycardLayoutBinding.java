/*
 * Binds the small include layout v3_include_cc_detail_applycard_layout, a RelativeLayout root with
 * one price text view, to a typed reference. inflate hands the new tree to bind, which looks up
 * that single id and either returns the binding or throws naming the missing view.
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

public final class V3IncludeCcDetailApplycardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applycardPriceTv;

  private V3IncludeCcDetailApplycardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applycardPriceTv) {
    this.rootView = rootView;
    this.applycardPriceTv = applycardPriceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3IncludeCcDetailApplycardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3IncludeCcDetailApplycardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; a parent is needed only when
    // attachToParent is true, as addView is then called on it.
    View root = inflater.inflate(R.layout.v3_include_cc_detail_applycard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3IncludeCcDetailApplycardLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a missing view always reports applycard_price_tv.
      id = R.id.applycard_price_tv;
      TextView applycardPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (applycardPriceTv == null) {
        break missingId;
      }

      return new V3IncludeCcDetailApplycardLayoutBinding((RelativeLayout) rootView,
          applycardPriceTv);
    }
    // Resolves the id to its full name, for example
    // "com.peldero.cyzsportscard:id/applycard_price_tv", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
