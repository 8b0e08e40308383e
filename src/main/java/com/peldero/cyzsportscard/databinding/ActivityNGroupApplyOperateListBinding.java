/*
 * Binds a list screen made of a nested top navigation layout, a RecyclerView inside a
 * SmartRefreshLayout, an empty-state layout and a divider to typed fields. inflate creates the
 * layout and passes its root to bind. bind finds each child by id and wraps the navigation view in
 * its own TopNavigationLayoutBinding, then throws a NullPointerException naming the first id it
 * could not find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNGroupApplyOperateListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a nested binding object for the included navigation layout, not a view; its
   * views are reached through it.
   */
  @NonNull
  public final TopNavigationLayoutBinding navLayout;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View topDivider;

  private ActivityNGroupApplyOperateListBinding(@NonNull LinearLayout rootView,
      @NonNull TopNavigationLayoutBinding navLayout, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNGroupApplyOperateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither given container LayoutParams nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNGroupApplyOperateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the new root, not the parent. When attachToParent
    // is true, a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_n_group_apply_operate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNGroupApplyOperateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, and the id it holds at that moment names
    // the missing view in the exception.
    missingId: {
      id = R.id.nav_layout;
      // The included layout is found as a plain View because its contents are bound separately by
      // the next call.
      View navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }
      // The nested bind runs right away, before the lookups below, so any failure inside the
      // included layout is raised before nodata_ll and the later views are checked.
      TopNavigationLayoutBinding binding_navLayout = TopNavigationLayoutBinding.bind(navLayout);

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

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeeded. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityNGroupApplyOperateListBinding((LinearLayout) rootView,
          binding_navLayout, nodataLl, recyclerview, refreshLayout, topDivider);
    }
    // The failing id is turned into a package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
