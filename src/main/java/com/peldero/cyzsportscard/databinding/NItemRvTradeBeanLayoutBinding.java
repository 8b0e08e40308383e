/*
 * Wraps the n_item_rv_trade_bean_layout layout, a RelativeLayout root with a single required text
 * view, so a list item can reach that view through nameTv. inflate creates the view tree and
 * delegates to bind, which is also the entry point for an already inflated root.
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

public final class NItemRvTradeBeanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  private NItemRvTradeBeanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvTradeBeanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvTradeBeanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_rv_trade_bean_layout, parent, false);
    // Attaching is done by hand after inflating with attachToRoot false, while the parent still
    // supplies layout params during inflation. A true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvTradeBeanLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only name_tv checked, a break here always means name_tv is missing, and that is the ID
    // named in the exception below.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new NItemRvTradeBeanLayoutBinding((RelativeLayout) rootView, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
