/*
 * Binds two image views and a title text view from popupwindow_item_lv_logistics_company to typed
 * fields under a LinearLayout root. The inflate overloads produce the view tree and pass it to
 * bind, which looks up the three ids in order and builds the binding through the private
 * constructor. The result has all fields non-null, or bind throws with the name of the first id
 * not found.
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

public final class PopupwindowItemLvLogisticsCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView titleTv;

  private PopupwindowItemLvLogisticsCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.picIv = picIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attaching, so the root gets no parent layout
   * params.
   */
  @NonNull
  public static PopupwindowItemLvLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowItemLvLogisticsCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. The addView below requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_item_lv_logistics_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowItemLvLogisticsCompanyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups go check_iv, pic_iv, then title_tv. For example, if only pic_iv is absent, the break
    // leaves id at R.id.pic_iv and title_tv is never searched.
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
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

      // Reached only when all three views are found. The cast requires a LinearLayout root.
      return new PopupwindowItemLvLogisticsCompanyBinding((LinearLayout) rootView, checkIv, picIv,
          titleTv);
    }
    // The failing id is reported by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
