/*
 * Binds a single-image item layout. inflate loads R.layout.item_lv_sm_detail_product_pic and
 * passes its LinearLayout root to bind, which looks up the pic_iv ImageView and wraps both views
 * in an instance, or throws a NullPointerException naming pic_iv when that view is absent.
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

public final class ItemLvSmDetailProductPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picIv;

  private ItemLvSmDetailProductPicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvSmDetailProductPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvSmDetailProductPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's LayoutParams while
    // keeping the returned view the root itself. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_lv_sm_detail_product_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvSmDetailProductPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here,
      // even though the image was found.
      return new ItemLvSmDetailProductPicBinding((LinearLayout) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
