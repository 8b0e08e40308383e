/*
 * Binds the six views of popupwindow_delete_comment_layout to typed fields under a RelativeLayout
 * root: four text views and two plain views. The inflate overloads inflate the layout and delegate
 * to bind, which finds each child by id and passes them all to the private constructor. bind
 * either returns a binding whose fields are all non-null or throws naming the first id it could
 * not find. Because every field is final and set once, a binding always reflects the view tree it
 * was built from.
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

public final class PopupwindowDeleteCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View blackBillDivier;

  @NonNull
  public final TextView blackBillTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView focusTv;

  @NonNull
  public final View oneDividerView;

  private PopupwindowDeleteCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackBillDivier, @NonNull TextView blackBillTv, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv, @NonNull TextView focusTv, @NonNull View oneDividerView) {
    this.rootView = rootView;
    this.blackBillDivier = blackBillDivier;
    this.blackBillTv = blackBillTv;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.focusTv = focusTv;
    this.oneDividerView = oneDividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout params come only from its own XML, and the
   * result is not attached.
   */
  @NonNull
  public static PopupwindowDeleteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDeleteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is added by hand below when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.popupwindow_delete_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDeleteCommentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // A break jumps past the return to the throw, with id left on the lookup that failed. For
    // example, if delete_tv is found but focus_tv is not, id equals R.id.focus_tv and
    // one_divider_view is never searched.
    missingId: {
      id = R.id.black_bill_divier;
      // findChildViewById is generic, so each result is assigned straight to the field's type. A
      // view with a matching id but a different class fails with a ClassCastException at the
      // assignment.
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

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      // Only reached once all six lookups succeed. The cast needs the layout's root to be a
      // RelativeLayout.
      return new PopupwindowDeleteCommentLayoutBinding((RelativeLayout) rootView, blackBillDivier,
          blackBillTv, cancelTv, deleteTv, focusTv, oneDividerView);
    }
    // The resource name of the failing id, in package:type/entry form, makes the exception message
    // point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
