/*
 * Gives typed access to the views of one tab-item layout whose root is a LinearLayout holding an
 * arrow image and a title text. inflate creates the layout and hands its root to bind, which finds
 * each required child before the constructor runs, so every public field is non-null in any
 * instance.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TabitemPtProductlistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final TextView titleTv;

  private TabitemPtProductlistLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIV, @NonNull LinearLayout rootLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.rootLl = rootLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabitemPtProductlistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabitemPtProductlistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params; the view is added
    // below instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tabitem_pt_productlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabitemPtProductlistLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.arrow_iV;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new TabitemPtProductlistLayoutBinding((LinearLayout) rootView, arrowIV, rootLl,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
