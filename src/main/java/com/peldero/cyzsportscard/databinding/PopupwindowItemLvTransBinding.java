/*
 * Binds the single title text view of popupwindow_item_lv_trans to a typed field under a
 * LinearLayout root. The inflate overloads inflate the layout and hand it to bind. bind returns a
 * binding only if title_tv is found, and otherwise throws with that id's name.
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

public final class PopupwindowItemLvTransBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private PopupwindowItemLvTransBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowItemLvTransBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowItemLvTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.popupwindow_item_lv_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowItemLvTransBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The block holds just one lookup, so a miss always reports R.id.title_tv.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new PopupwindowItemLvTransBinding((LinearLayout) rootView, titleTv);
    }
    // The message names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
