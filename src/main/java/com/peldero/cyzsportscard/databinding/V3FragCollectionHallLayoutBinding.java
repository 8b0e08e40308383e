/*
 * Binds the collection hall fragment layout v3_frag_collection_hall_layout, whose root is a
 * SmartRefreshLayout, to typed references. inflate builds the tree and hands its root to bind,
 * which finds three children by id and reuses the root itself as refreshLayout. The result holds
 * the same root object twice, once privately for getRoot and once as a public field.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class V3FragCollectionHallLayoutBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private V3FragCollectionHallLayoutBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RelativeLayout contentRl, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contentRl = contentRl;
    this.nodataLl = nodataLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3FragCollectionHallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3FragCollectionHallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; passing parent still
    // gives that root layout params matched to the container.
    View root = inflater.inflate(R.layout.v3_frag_collection_hall_layout, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, because addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3FragCollectionHallLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the absent view,
    // checked in the order content, nodata, recycler.
    missingId: {
      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Not looked up by id: the root is the refresh layout, so refreshLayout and getRoot() return
      // the same object, and the cast throws ClassCastException if the root is another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new V3FragCollectionHallLayoutBinding((SmartRefreshLayout) rootView, contentRl,
          nodataLl, recyclerView, refreshLayout);
    }
    // For example "com.peldero.cyzsportscard:id/nodata_ll" when nodata_ll is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
