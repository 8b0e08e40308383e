/*
 * Binds a card-type item with a LinearLayout root holding an image and a type label. Both inflate
 * overloads build the tree and call bind, which finds pic_iv and type_tv in that order and throws
 * on the first one missing. The result is an immutable holder giving direct access to the two
 * children.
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

/**
 * Instances come only from bind, so picIv and typeTv are guaranteed non-null.
 */
public final class NItemRvKcCardTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView typeTv;

  private NItemRvKcCardTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView picIv,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvKcCardTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvKcCardTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this item's root, which is what bind expects.
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.n_item_rv_kc_card_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvKcCardTypeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // pic_iv is searched first, so when both children are missing the error names pic_iv.
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new NItemRvKcCardTypeLayoutBinding((LinearLayout) rootView, picIv, typeTv);
    }
    // Builds a readable name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
