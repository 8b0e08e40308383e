/*
 * Binds the cacel_iv image view and a ListView from popupwindow_list_trans_layout to typed fields
 * under a LinearLayout root. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the two ids in order and either builds the binding through the private constructor
 * or throws naming the id it could not find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class PopupwindowListTransLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cacelIv;

  @NonNull
  public final ListView listview;

  private PopupwindowListTransLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cacelIv, @NonNull ListView listview) {
    this.rootView = rootView;
    this.cacelIv = cacelIv;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowListTransLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowListTransLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation. When attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.popupwindow_list_trans_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowListTransLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // cacel_iv is searched first. If it is absent, id stays R.id.cacel_iv and listview is never
    // looked up. If only listview is absent, id is R.id.listview.
    missingId: {
      id = R.id.cacel_iv;
      ImageView cacelIv = ViewBindings.findChildViewById(rootView, id);
      if (cacelIv == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws a
      // ClassCastException here.
      return new PopupwindowListTransLayoutBinding((LinearLayout) rootView, cacelIv, listview);
    }
    // Reports the missing id by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
