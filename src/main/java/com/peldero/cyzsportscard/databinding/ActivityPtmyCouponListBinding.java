/*
 * Binds the activity_ptmy_coupon_list layout to final fields: a RelativeLayout root, two
 * ImageButtons, a RecyclerView, three LinearLayouts, a FrameLayout, a title TextView and a nested
 * RelativeLayout. Data moves one way. A root view, inflated here or supplied by the caller, goes
 * into bind. bind checks nine child IDs in sequence and gives the found views to the private
 * constructor. getRoot returns the same root that was bound, so the fields and the root always
 * describe one view tree.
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

public final class ActivityPtmyCouponListBinding implements ViewBinding {
  /**
   * The root that bind received, typed as RelativeLayout. getRoot hands back this exact instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the ones after it are never null on a constructed instance, because bind
   * rejects any layout lacking one of them.
   */
  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final LinearLayout exchangeCouponLl;

  @NonNull
  public final LinearLayout historyCouponLl;

  @NonNull
  public final ImageButton searchIbtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavRl;

  /**
   * Private, so bind is the only path that builds an instance. The arguments follow the same order
   * as the lookups in bind.
   */
  private ActivityPtmyCouponListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull RecyclerView ballTypeRv,
      @NonNull LinearLayout bottomOperateLl, @NonNull FrameLayout contentFl,
      @NonNull LinearLayout exchangeCouponLl, @NonNull LinearLayout historyCouponLl,
      @NonNull ImageButton searchIbtn, @NonNull TextView titleTv,
      @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.ballTypeRv = ballTypeRv;
    this.bottomOperateLl = bottomOperateLl;
    this.contentFl = contentFl;
    this.exchangeCouponLl = exchangeCouponLl;
    this.historyCouponLl = historyCouponLl;
    this.searchIbtn = searchIbtn;
    this.titleTv = titleTv;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtmyCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtmyCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater never adds the root to the parent. The parent only
    // influences the root's layout params, and a true attachToParent with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.activity_ptmy_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtmyCouponListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, and a null result breaks straight out of this block.
    // Code after the block can then name the exact ID that was missing.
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

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.exchange_coupon_ll;
      LinearLayout exchangeCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (exchangeCouponLl == null) {
        break missingId;
      }

      id = R.id.history_coupon_ll;
      LinearLayout historyCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (historyCouponLl == null) {
        break missingId;
      }

      // Example: if the first six lookups succeed and search_ibtn is absent, id equals
      // R.id.search_ibtn when the break runs, and the exception names that ID.
      id = R.id.search_ibtn;
      ImageButton searchIbtn = ViewBindings.findChildViewById(rootView, id);
      if (searchIbtn == null) {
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

      // Casting the root to RelativeLayout happens last. A root of another class therefore only
      // surfaces after all nine children were found.
      return new ActivityPtmyCouponListBinding((RelativeLayout) rootView, backIbtn, ballTypeRv,
          bottomOperateLl, contentFl, exchangeCouponLl, historyCouponLl, searchIbtn, titleTv,
          topNavRl);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
