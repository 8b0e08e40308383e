/*
 * Binds frag_pt_card_store_list_layout, a RelativeLayout root with a no-data LinearLayout, a
 * RecyclerView and a SmartRefreshLayout. Both inflate overloads funnel into bind, which resolves
 * the three children by id in that order. It returns a binding only when all three are present,
 * and otherwise throws with the name of the first absent id.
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

public final class FragPtCardStoreListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragPtCardStoreListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nodataLl, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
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
  public static FragPtCardStoreListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtCardStoreListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout attributes be resolved against
    // parent while keeping the inflated root as the value handed to bind. Attaching then happens
    // through addView.
    View root = inflater.inflate(R.layout.frag_pt_card_store_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPtCardStoreListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Children are searched for anywhere under rootView, so recyclerview may be nested inside
      // refreshLayout or elsewhere in the tree; only its presence is checked, not where it sits.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching the type getRoot returns; a root of another
      // type throws ClassCastException here.
      return new FragPtCardStoreListLayoutBinding((RelativeLayout) rootView, nodataLl, recyclerview,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
