/*
 * Binds the item_lv_fr_cc_circle_parent_layout layout: a LinearLayout root with a plain View under
 * left_view and a TextView under name_tv. inflate inflates without attaching, adds the root to
 * parent when asked, and delegates to bind. bind finds both children and builds the binding, or
 * throws naming the first id it could not find.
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

public final class ItemLvFrCcCircleParentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held only as View, so callers get the View methods alone unless they cast.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final TextView nameTv;

  private ItemLvFrCcCircleParentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View leftView, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvFrCcCircleParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvFrCcCircleParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the item root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_lv_fr_cc_circle_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvFrCcCircleParentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // left_view is checked before name_tv; if both are absent, the error names left_view.
    missingId: {
      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemLvFrCcCircleParentLayoutBinding((LinearLayout) rootView, leftView, nameTv);
    }
    // The failing numeric id is turned into its resource name so the exception message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
