/*
 * Binds frag_pt_day_get_coupon_layout: a RelativeLayout root holding a background image, a no-data
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. Callers either inflate the layout here or
 * pass an existing root to bind. bind checks the four ids in field order, content_bg_iv first and
 * refreshLayout last, and the resulting fields stay fixed for the binding's life.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragPtDayGetCouponLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentBgIv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragPtDayGetCouponLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentBgIv, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentBgIv = contentBgIv;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPtDayGetCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the two-argument path never calls addView, so
    // this overload cannot hit the null-parent case.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtDayGetCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pt_day_get_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPtDayGetCouponLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if content_bg_iv exists but nodata_ll does not, the block breaks with id set to
    // R.id.nodata_ll, and recyclerview and refreshLayout are never looked up.
    missingId: {
      id = R.id.content_bg_iv;
      ImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragPtDayGetCouponLayoutBinding((RelativeLayout) rootView, contentBgIv, nodataLl,
          recyclerview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown with the resolved name, so a layout change that drops any of the four ids fails at
    // bind time rather than when a field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
