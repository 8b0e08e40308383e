/*
 * Wraps one inflated trans_item_rv_evaluate layout: a LinearLayout root with an ImageButton under
 * cacel_ibtn and an ImageView under pic_iv. The inflate overloads create the tree and pass its
 * root to bind, which checks both IDs and either constructs the binding or throws
 * NullPointerException with the missing ID's resource name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransItemRvEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cacelIbtn;

  @NonNull
  public final ImageView picIv;

  private TransItemRvEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cacelIbtn, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.cacelIbtn = cacelIbtn;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransItemRvEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransItemRvEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own root, which bind needs;
    // attaching, if requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.trans_item_rv_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransItemRvEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cacel_ibtn then pic_iv; the first null stops the checks with id left on that ID.
    missingId: {
      id = R.id.cacel_ibtn;
      ImageButton cacelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cacelIbtn == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TransItemRvEvaluateBinding((LinearLayout) rootView, cacelIbtn, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
