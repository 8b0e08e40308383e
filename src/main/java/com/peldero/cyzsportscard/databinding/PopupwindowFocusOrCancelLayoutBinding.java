/*
 * Binds three text views and a divider view from popupwindow_focus_or_cancel_layout to typed
 * fields under a RelativeLayout root. Both inflate overloads inflate that layout and pass the root
 * to bind, and bind alone reaches the private constructor. A returned binding has every field
 * non-null. When a view is absent, bind throws a NullPointerException naming the id instead of
 * returning.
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

public final class PopupwindowFocusOrCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blackBillTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final View focusDividerView;

  @NonNull
  public final TextView focusTv;

  private PopupwindowFocusOrCancelLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blackBillTv, @NonNull TextView cancelTv, @NonNull View focusDividerView,
      @NonNull TextView focusTv) {
    this.rootView = rootView;
    this.blackBillTv = blackBillTv;
    this.cancelTv = cancelTv;
    this.focusDividerView = focusDividerView;
    this.focusTv = focusTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root keeps only its own XML layout attributes and stays detached.
   */
  @NonNull
  public static PopupwindowFocusOrCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowFocusOrCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent non-null, the inflater derives layout params from it but does not attach. The
    // addView below attaches only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_focus_or_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowFocusOrCancelLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in the order black_bill_tv, cancel_tv, focus_divider_view, focus_tv, and stop at
    // the first miss. For example, if cancel_tv is absent, id is left as R.id.cancel_tv and the
    // later two are not searched.
    missingId: {
      id = R.id.black_bill_tv;
      TextView blackBillTv = ViewBindings.findChildViewById(rootView, id);
      if (blackBillTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.focus_divider_view;
      View focusDividerView = ViewBindings.findChildViewById(rootView, id);
      if (focusDividerView == null) {
        break missingId;
      }

      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      // The cast means the layout's root must be a RelativeLayout; any other root throws a
      // ClassCastException here.
      return new PopupwindowFocusOrCancelLayoutBinding((RelativeLayout) rootView, blackBillTv,
          cancelTv, focusDividerView, focusTv);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
