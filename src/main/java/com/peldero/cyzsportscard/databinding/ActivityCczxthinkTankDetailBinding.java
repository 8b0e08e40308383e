/*
 * Binds the activity_cczxthink_tank_detail layout, whose RelativeLayout root holds app bar,
 * coordinator, card, SmartRefreshLayout and RecyclerView widgets among eighteen looked-up views.
 * Either inflate overload builds the tree, optionally adds it to a parent, and hands the root to
 * bind. bind resolves every id in turn and returns a holder with final fields. One id points at a
 * view that bind wraps in a nested NodataLayoutBinding instead of storing it raw. The first absent
 * view ends binding with a NullPointerException.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fields are final and set once by the private constructor, which only bind calls, so a holder
 * always has every view present.
 */
public final class ActivityCczxthinkTankDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView avatarPicIv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final CardView browerNumCv;

  @NonNull
  public final TextView browerNumTv;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final RelativeLayout middleRl;

  @NonNull
  public final ImageButton moreIbtn;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as a plain View, so any widget with id nav_divier satisfies the lookup.
   */
  @NonNull
  public final View navDivier;

  /**
   * Holds a nested binding rather than a View; the nested layout's views are reached through it.
   */
  @NonNull
  public final NodataLayoutBinding nodataView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed with the scwang SmartRefreshLayout class; a view of another class under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView signureTv;

  @NonNull
  public final ImageView topBlurIv;

  @NonNull
  public final RelativeLayout topNavRl;

  private ActivityCczxthinkTankDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull ImageView avatarPicIv,
      @NonNull ImageButton backIbtn, @NonNull CardView browerNumCv, @NonNull TextView browerNumTv,
      @NonNull CardView cardview, @NonNull CoordinatorLayout coordinator,
      @NonNull RelativeLayout middleRl, @NonNull ImageButton moreIbtn, @NonNull TextView nameTv,
      @NonNull View navDivier, @NonNull NodataLayoutBinding nodataView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rl1, @NonNull TextView signureTv, @NonNull ImageView topBlurIv,
      @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.avatarPicIv = avatarPicIv;
    this.backIbtn = backIbtn;
    this.browerNumCv = browerNumCv;
    this.browerNumTv = browerNumTv;
    this.cardview = cardview;
    this.coordinator = coordinator;
    this.middleRl = middleRl;
    this.moreIbtn = moreIbtn;
    this.nameTv = nameTv;
    this.navDivier = navDivier;
    this.nodataView = nodataView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rl1 = rl1;
    this.signureTv = signureTv;
    this.topBlurIv = topBlurIv;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to the constructor, which is the same view given to bind.
    return rootView;
  }

  @NonNull
  public static ActivityCczxthinkTankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCczxthinkTankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is the layout root. With true, the parent would be
    // returned, and bind would cast and search the parent instead.
    View root = inflater.inflate(R.layout.activity_cczxthink_tank_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; addView on null throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCczxthinkTankDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below, naming the last id looked up.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when several views are absent the one reported is
      // the first in that order.
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.avatar_pic_iv;
      ImageView avatarPicIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarPicIv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.brower_num_cv;
      CardView browerNumCv = ViewBindings.findChildViewById(rootView, id);
      if (browerNumCv == null) {
        break missingId;
      }

      id = R.id.brower_num_tv;
      TextView browerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (browerNumTv == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.middle_rl;
      RelativeLayout middleRl = ViewBindings.findChildViewById(rootView, id);
      if (middleRl == null) {
        break missingId;
      }

      id = R.id.more_ibtn;
      ImageButton moreIbtn = ViewBindings.findChildViewById(rootView, id);
      if (moreIbtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nav_divier;
      View navDivier = ViewBindings.findChildViewById(rootView, id);
      if (navDivier == null) {
        break missingId;
      }

      id = R.id.nodata_view;
      // Fetched as a plain View so the null check runs before the nested binding is built from it.
      View nodataView = ViewBindings.findChildViewById(rootView, id);
      if (nodataView == null) {
        break missingId;
      }
      // Only this nested binding, not the raw nodataView, is passed on to the constructor.
      NodataLayoutBinding binding_nodataView = NodataLayoutBinding.bind(nodataView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.signure_tv;
      TextView signureTv = ViewBindings.findChildViewById(rootView, id);
      if (signureTv == null) {
        break missingId;
      }

      id = R.id.top_blur_iv;
      ImageView topBlurIv = ViewBindings.findChildViewById(rootView, id);
      if (topBlurIv == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout, so a layout with another root type fails here with
      // ClassCastException, after all lookups have succeeded.
      return new ActivityCczxthinkTankDetailBinding((RelativeLayout) rootView, appbarlayout,
          avatarPicIv, backIbtn, browerNumCv, browerNumTv, cardview, coordinator, middleRl,
          moreIbtn, nameTv, navDivier, binding_nodataView, recyclerView, refreshLayout, rl1,
          signureTv, topBlurIv, topNavRl);
    }
    // Reached only through break, with id holding the failed lookup. getResourceName turns it into
    // package:type/entry text, e.g. com.peldero.cyzsportscard:id/top_nav_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
