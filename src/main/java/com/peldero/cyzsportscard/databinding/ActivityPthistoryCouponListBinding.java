/*
 * Binds the activity_pthistory_coupon_list layout: a RelativeLayout root with a back button, a
 * background ImageView, a LinearLayout, a RecyclerView, a SmartRefreshLayout, a title TextView and
 * a nested RelativeLayout. Callers either inflate through one of the two inflate methods or pass
 * an already inflated root to bind. Either way, bind resolves all seven children in order before
 * the private constructor stores them. A missing child stops construction with an exception, so a
 * caller never receives a partly filled binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPthistoryCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields are final and non-null once construction finishes, because bind checks every one
   * before calling the constructor.
   */
  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final ImageView contentBgIv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The declared class is the refresh library's SmartRefreshLayout. The view found under this ID
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavRl;

  private ActivityPthistoryCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull ImageView contentBgIv, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView titleTv, @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.contentBgIv = contentBgIv;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.titleTv = titleTv;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPthistoryCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the layout is inflated with no container layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPthistoryCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. The parent, if given, only shapes layout params,
    // and addView below attaches it only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_pthistory_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPthistoryCouponListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported when several are missing. Only the first null
    // found breaks out of the block.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every child has been found.
      return new ActivityPthistoryCouponListBinding((RelativeLayout) rootView, backIbtn, contentBgIv,
          nodataLl, recyclerview, refreshLayout, titleTv, topNavRl);
    }
    // id keeps the value set before the failed lookup. If nodata_ll were missing, the message
    // would name nodata_ll's resource, not recyclerview's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
