/*
 * Binds the n_kayou_page_tab_layout layout, a RelativeLayout root with an indicator view typed
 * only as View and a name text view. Either inflate overload creates the tree and passes it to
 * bind. bind finds indicator_view and then name_tv, and builds the binding only when both exist.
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

public final class NKayouPageTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final TextView nameTv;

  private NKayouPageTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View indicatorView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NKayouPageTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NKayouPageTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_kayou_page_tab_layout, parent, false);
    // The root is attached only here, after inflation with attachToRoot false, so a true flag
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NKayouPageTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If indicator_view is missing, the break leaves id at indicator_view and name_tv is not
    // searched. name_tv can be the ID reported only when indicator_view was found.
    missingId: {
      id = R.id.indicator_view;
      // Typed as plain View, so a view of any class with this ID satisfies the lookup.
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new NKayouPageTabLayoutBinding((RelativeLayout) rootView, indicatorView, nameTv);
    }
    // getResourceName resolves the ID through the root's Resources, so the exception message
    // carries the readable entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
