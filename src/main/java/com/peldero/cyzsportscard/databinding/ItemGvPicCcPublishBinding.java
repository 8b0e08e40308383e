/*
 * Gives typed access to the two image views of the item_gv_pic_cc_publish layout, whose root is a
 * RelativeLayout. Both inflate overloads delegate to bind, which looks up cacel_iv and then
 * pic_iv. It builds the binding only if both are found and otherwise throws with the first missing
 * id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemGvPicCcPublishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cacelIv;

  @NonNull
  public final ImageView picIv;

  private ItemGvPicCcPublishBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cacelIv,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.cacelIv = cacelIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvPicCcPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvPicCcPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the RelativeLayout itself and the
    // parent only supplies layout params. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gv_pic_cc_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvPicCcPublishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cacel_iv;
      ImageView cacelIv = ViewBindings.findChildViewById(rootView, id);
      if (cacelIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout.
      return new ItemGvPicCcPublishBinding((RelativeLayout) rootView, cacelIv, picIv);
    }
    // id still holds the failed lookup, so a missing cacel_iv is reported before pic_iv is ever
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
