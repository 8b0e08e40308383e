/*
 * Binds the item_lv_changshang_sm layout, a LinearLayout root holding a plain View under
 * divider_view and an ImageView under pic_iv. inflate builds the tree and passes it to bind. bind
 * finds both children and hands them, with the root, to the private constructor, or throws with
 * the name of the first id it could not find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemLvChangshangSmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so code using it has just the View methods, such as visibility, without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView picIv;

  private ItemLvChangshangSmBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvChangshangSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvChangshangSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being given to the inflater, so root is
    // the item itself and not parent.
    View root = inflater.inflate(R.layout.item_lv_changshang_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvChangshangSmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // divider_view is checked before pic_iv; if both are missing, the exception names
    // divider_view.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ItemLvChangshangSmBinding((LinearLayout) rootView, dividerView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
