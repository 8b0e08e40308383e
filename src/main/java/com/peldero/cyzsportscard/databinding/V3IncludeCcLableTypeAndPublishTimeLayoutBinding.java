/*
 * Binds the include layout v3_include_cc_lable_type_and_publish_time_layout, a RelativeLayout root
 * holding a label type BLTextView and a publish time TextView, to typed references. inflate builds
 * the tree and passes its root to bind, which finds both children by id and returns a binding or
 * throws naming the first id not found.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class V3IncludeCcLableTypeAndPublishTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView lableTypeTv;

  @NonNull
  public final TextView publishTimeTv;

  private V3IncludeCcLableTypeAndPublishTimeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView lableTypeTv, @NonNull TextView publishTimeTv) {
    this.rootView = rootView;
    this.lableTypeTv = lableTypeTv;
    this.publishTimeTv = publishTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3IncludeCcLableTypeAndPublishTimeLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3IncludeCcLableTypeAndPublishTimeLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so bind gets the layout root; the parent argument only shapes
    // its layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.v3_include_cc_lable_type_and_publish_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3IncludeCcLableTypeAndPublishTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before publish_time_tv, so if both are absent the message names lable_type_tv.
      id = R.id.lable_type_tv;
      BLTextView lableTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (lableTypeTv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when both
      // children were found.
      return new V3IncludeCcLableTypeAndPublishTimeLayoutBinding((RelativeLayout) rootView,
          lableTypeTv, publishTimeTv);
    }
    // For example "com.peldero.cyzsportscard:id/publish_time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
