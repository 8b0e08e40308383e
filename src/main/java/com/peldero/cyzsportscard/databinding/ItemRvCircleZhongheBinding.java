/*
 * Binds the item_rv_circle_zhonghe row: a RelativeLayout root with two TextViews and an ImageView,
 * all required. inflate feeds the inflated root to bind. bind looks up num_tv, pic_iv and title_tv
 * in that order and throws naming the first one absent; otherwise it wraps the root and the three
 * views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvCircleZhongheBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView titleTv;

  private ItemRvCircleZhongheBinding(@NonNull RelativeLayout rootView, @NonNull TextView numTv,
      @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.numTv = numTv;
    this.picIv = picIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCircleZhongheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCircleZhongheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so a true value needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_rv_circle_zhonghe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCircleZhongheBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ItemRvCircleZhongheBinding((RelativeLayout) rootView, numTv, picIv, titleTv);
    }
    // For example, with num_tv present but pic_iv absent, the block breaks with id set to
    // R.id.pic_iv, and title_tv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
