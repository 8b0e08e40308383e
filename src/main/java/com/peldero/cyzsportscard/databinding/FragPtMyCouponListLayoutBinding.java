/*
 * Gives typed access to frag_pt_my_coupon_list_layout: a RelativeLayout root with a background
 * ImageView, a no-data LinearLayout, a RecyclerView and a SmartRefreshLayout. The class has no
 * setters, and its only instances come from bind, reached directly or through either inflate
 * overload. Each instance holds views that were all confirmed present at bind time.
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

public final class FragPtMyCouponListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout for
   * callers that need layout-specific methods.
   */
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

  private FragPtMyCouponListLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static FragPtMyCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtMyCouponListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; whether the view ends up inside parent is
    // decided by attachToParent on the next line.
    View root = inflater.inflate(R.layout.frag_pt_my_coupon_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPtMyCouponListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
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
      // The lookup returns null rather than throwing when the id is absent, which is what lets the
      // null check route to the shared error path.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragPtMyCouponListLayoutBinding((RelativeLayout) rootView, contentBgIv, nodataLl,
          recyclerview, refreshLayout);
    }
    // id still holds the last id tried, which is the one that failed; for example, a missing
    // refreshLayout gives a message ending in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
