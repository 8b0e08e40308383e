/*
 * Binds the four views of the popupwindow_black_bill_layout layout to typed final fields, so
 * callers can read them without looking them up themselves. Callers use one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or they call bind directly on a
 * view already inflated from that layout. The private constructor is reached only from bind. bind
 * either returns a binding whose fields are all non-null or throws, so a binding never holds a
 * partial set of views.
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

public final class PopupwindowBlackBillLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blackBillDivier;

  @NonNull
  public final TextView blackBillTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView reportUserTv;

  private PopupwindowBlackBillLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackBillDivier, @NonNull TextView blackBillTv, @NonNull TextView cancelTv,
      @NonNull TextView reportUserTv) {
    this.rootView = rootView;
    this.blackBillDivier = blackBillDivier;
    this.blackBillTv = blackBillTv;
    this.cancelTv = cancelTv;
    this.reportUserTv = reportUserTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached
   * for the caller to place.
   */
  @NonNull
  public static PopupwindowBlackBillLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowBlackBillLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching is then done by addView only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_black_bill_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowBlackBillLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each break leaves this block for the throw below, with id still holding the id that failed.
    // The first missing view in lookup order is the one reported, and views after it are never
    // searched.
    missingId: {
      id = R.id.black_bill_divier;
      View blackBillDivier = ViewBindings.findChildViewById(rootView, id);
      if (blackBillDivier == null) {
        break missingId;
      }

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

      id = R.id.report_user_tv;
      TextView reportUserTv = ViewBindings.findChildViewById(rootView, id);
      if (reportUserTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new PopupwindowBlackBillLayoutBinding((RelativeLayout) rootView, blackBillDivier,
          blackBillTv, cancelTv, reportUserTv);
    }
    // getResourceName returns the full package:type/entry form. For example, if cancel_tv is
    // absent, id is R.id.cancel_tv and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
