/*
 * Holds typed references to the views of the activity_ptget_coupon_list layout: a RelativeLayout
 * root, a back button, a RecyclerView, a FrameLayout, a LinearLayout, three TextViews and a nested
 * RelativeLayout. Both inflate overloads end in bind. bind looks up each required child by ID in a
 * fixed order and hands all of them to the private constructor, so an instance exists only when
 * all eight were found. Every field is final and set once, and the class keeps no other state.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ActivityPtgetCouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below holds a view that bind found non-null. The constructor is private, so
   * no instance can carry a missing view.
   */
  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView myCouponsTv;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavRl;

  private ActivityPtgetCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull RecyclerView ballTypeRv,
      @NonNull FrameLayout contentFl, @NonNull TextView myCouponsTv,
      @NonNull LinearLayout searchLl, @NonNull TextView searchTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.ballTypeRv = ballTypeRv;
    this.contentFl = contentFl;
    this.myCouponsTv = myCouponsTv;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
    this.titleTv = titleTv;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtgetCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtgetCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching,
    // when asked for, is done separately by addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_ptget_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtgetCouponListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labelled block and skips the return. id still holds the
    // ID that failed, so the error names the first missing view in this lookup order.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.ball_type_rv;
      RecyclerView ballTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeRv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.my_coupons_tv;
      TextView myCouponsTv = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsTv == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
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

      // The cast requires the layout root to be a RelativeLayout. It runs only after all eight
      // lookups have succeeded.
      return new ActivityPtgetCouponListBinding((RelativeLayout) rootView, backIbtn, ballTypeRv,
          contentFl, myCouponsTv, searchLl, searchTv, titleTv, topNavRl);
    }
    // Example: if back_ibtn and ball_type_rv are found but content_fl is not, id is
    // R.id.content_fl here and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
