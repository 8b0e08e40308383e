/*
 * Binds an item layout whose root is a RelativeLayout to content, time and title TextViews, a
 * LinearLayout under one_ll and an ImageView under unread_iv. The three-argument inflate loads
 * R.layout.item_lv_sys_msg_detail_list and hands the root to bind. bind looks the five children up
 * in a fixed order and stops at the first one missing, reporting its id in a NullPointerException.
 * getRoot returns the root typed as RelativeLayout.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemLvSysMsgDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView unreadIv;

  private ItemLvSysMsgDetailListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull LinearLayout oneLl, @NonNull TextView timeTv,
      @NonNull TextView titleTv, @NonNull ImageView unreadIv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.oneLl = oneLl;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.unreadIv = unreadIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvSysMsgDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvSysMsgDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_sys_msg_detail_list, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, since the
    // inflater itself was not asked to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvSysMsgDetailListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content_tv, one_ll, time_tv, title_tv, unread_iv. The first failure
    // breaks out of this block with id still set to the id that failed.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.unread_iv;
      ImageView unreadIv = ViewBindings.findChildViewById(rootView, id);
      if (unreadIv == null) {
        break missingId;
      }

      // The cast happens last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all five children were found.
      return new ItemLvSysMsgDetailListBinding((RelativeLayout) rootView, contentTv, oneLl, timeTv,
          titleTv, unreadIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
