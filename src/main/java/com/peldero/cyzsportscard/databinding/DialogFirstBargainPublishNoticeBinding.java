/*
 * Inflates the dialog_first_bargain_publish_notice layout and keeps typed references to its
 * LinearLayout root and its confirm_tv text view, so callers read them as fields instead of
 * looking them up by id each time. Both inflate overloads end in bind. A view inflated elsewhere
 * can also be passed straight to bind, which either returns a complete binding or throws.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class DialogFirstBargainPublishNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTv;

  private DialogFirstBargainPublishNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTv) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstBargainPublishNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstBargainPublishNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the inflated view itself
    // rather than parent. Parent still supplies the layout params, and the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.dialog_first_bargain_publish_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstBargainPublishNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      return new DialogFirstBargainPublishNoticeBinding((LinearLayout) rootView, confirmTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
