/*
 * Binds the item_lv_card_circle_detail_pic layout, a LinearLayout root holding one ImageView with
 * id pic_iv. inflate produces the tree, and bind looks up pic_iv. It either wraps root and image
 * in a new binding or throws a NullPointerException naming the id when the image is absent.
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

public final class ItemLvCardCircleDetailPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picIv;

  private ItemLvCardCircleDetailPicBinding(@NonNull LinearLayout rootView,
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
  public static ItemLvCardCircleDetailPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCardCircleDetailPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so the cast in bind sees the LinearLayout
    // and not the parent.
    View root = inflater.inflate(R.layout.item_lv_card_circle_detail_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCardCircleDetailPicBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.pic_iv when the throw is reached.
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      return new ItemLvCardCircleDetailPicBinding((LinearLayout) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
