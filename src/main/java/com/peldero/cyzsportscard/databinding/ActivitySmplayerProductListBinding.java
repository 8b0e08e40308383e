/*
 * Gives typed access to the views of the activity_smplayer_product_list layout. Both inflate
 * overloads create the layout and pass its root to bind. bind finds a grid view, a list view, a
 * linear layout, a refresh layout and an included layout, and builds the object only when all five
 * are present. bind can also be called on a root that already exists; every field is final and is
 * set once.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySmplayerProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the nested binding for the included layout rather than its raw root view, so the
   * children inside that layout are reached through it.
   */
  @NonNull
  public final TopNavigationLayoutBinding topNavLayout;

  private ActivitySmplayerProductListBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridview, @NonNull ListView listview, @NonNull LinearLayout nodataLl,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TopNavigationLayoutBinding topNavLayout) {
    this.rootView = rootView;
    this.gridview = gridview;
    this.listview = listview;
    this.nodataLl = nodataLl;
    this.refreshLayout = refreshLayout;
    this.topNavLayout = topNavLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmplayerProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmplayerProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent without
    // adding the view to it. Attaching happens on the next line, so parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smplayer_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmplayerProductListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found. For example, if gridview is found but listview is not, id is R.id.listview and the
    // exception reports that resource name.
    int id;
    missingId: {
      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_nav_layout;
      View topNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNavLayout == null) {
        break missingId;
      }
      // The included layout's root is found as a plain View and handed to its own binding's bind
      // before the outer object is built.
      TopNavigationLayoutBinding binding_topNavLayout = TopNavigationLayoutBinding.bind(topNavLayout);

      // The cast assumes the layout's root is a LinearLayout; a root of any other type fails here
      // with a ClassCastException.
      return new ActivitySmplayerProductListBinding((LinearLayout) rootView, gridview, listview,
          nodataLl, refreshLayout, binding_topNavLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
