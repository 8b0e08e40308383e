/*
 * Wraps one inflated trans_item_gv_pic_card_detail layout: a RelativeLayout root holding two
 * ImageViews, found under cacel_iv and pic_iv. Both inflate overloads end in bind, which either
 * returns a binding with both images set or throws naming the first ID it could not find.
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

public final class TransItemGvPicCardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cacelIv;

  @NonNull
  public final ImageView picIv;

  private TransItemGvPicCardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cacelIv, @NonNull ImageView picIv) {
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
  public static TransItemGvPicCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransItemGvPicCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent only lends its layout params, and the manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.trans_item_gv_pic_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransItemGvPicCardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cacel_iv is checked before pic_iv, so if both are absent the exception names cacel_iv.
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

      // The cast needs the root to be a RelativeLayout, matching the type getRoot returns.
      return new TransItemGvPicCardDetailBinding((RelativeLayout) rootView, cacelIv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
