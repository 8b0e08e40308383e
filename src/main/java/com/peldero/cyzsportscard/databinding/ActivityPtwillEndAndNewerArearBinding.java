/*
 * Binds the activity_ptwill_end_and_newer_arear layout, whose root is a LinearLayout rather than a
 * RelativeLayout. inflate builds the view tree and passes the root to bind. bind resolves the
 * included top navigation into a nested TopNavigationLayoutBinding, then finds the two area
 * containers, the tab bar, the refreshable list and the empty-state layout. The binding is
 * constructed only after all eight lookups have succeeded.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPtwillEndAndNewerArearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its fields come from the included navigation layout.
   */
  @NonNull
  public final TopNavigationLayoutBinding includeNav;

  /**
   * Typed as RelativeLayout, matching the lookup in bind, even though the name ends in Ll; code
   * using this field gets RelativeLayout methods.
   */
  @NonNull
  public final RelativeLayout newerSpecailAreaLl;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final RelativeLayout willEndRl;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityPtwillEndAndNewerArearBinding(@NonNull LinearLayout rootView,
      @NonNull TopNavigationLayoutBinding includeNav, @NonNull RelativeLayout newerSpecailAreaLl,
      @NonNull LinearLayout nodataLl, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tablayout,
      @NonNull RelativeLayout topNavRl, @NonNull RelativeLayout willEndRl) {
    this.rootView = rootView;
    this.includeNav = includeNav;
    this.newerSpecailAreaLl = newerSpecailAreaLl;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tablayout = tablayout;
    this.topNavRl = topNavRl;
    this.willEndRl = willEndRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root detached for the caller to
   * place.
   */
  @NonNull
  public static ActivityPtwillEndAndNewerArearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtwillEndAndNewerArearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation; addView does the attaching, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ptwill_end_and_newer_arear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtwillEndAndNewerArearBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // include_nav is checked first. If it is missing, the exception names it even if later views
    // are also absent, because the block exits before reaching them.
    missingId: {
      id = R.id.include_nav;
      View includeNav = ViewBindings.findChildViewById(rootView, id);
      if (includeNav == null) {
        break missingId;
      }
      // Builds the nested binding from the include's root; this runs only after the null check
      // above.
      TopNavigationLayoutBinding binding_includeNav = TopNavigationLayoutBinding.bind(includeNav);

      id = R.id.newer_specail_area_ll;
      RelativeLayout newerSpecailAreaLl = ViewBindings.findChildViewById(rootView, id);
      if (newerSpecailAreaLl == null) {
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

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      id = R.id.will_end_rl;
      RelativeLayout willEndRl = ViewBindings.findChildViewById(rootView, id);
      if (willEndRl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityPtwillEndAndNewerArearBinding((LinearLayout) rootView, binding_includeNav,
          newerSpecailAreaLl, nodataLl, recyclerview, refreshLayout, tablayout, topNavRl,
          willEndRl);
    }
    // id still holds the ID whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
