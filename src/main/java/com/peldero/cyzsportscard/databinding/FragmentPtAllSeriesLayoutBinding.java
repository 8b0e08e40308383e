/*
 * Wraps the fragment_pt_all_series_layout view tree, rooted at a LinearLayout, so callers reach
 * its four child views through final fields instead of repeated id lookups. The inflate overloads
 * create the tree and delegate to bind. bind can also be called on a tree the caller inflated, and
 * it either finds every child or throws. The binding holds only these references, so each instance
 * belongs to exactly one inflated tree.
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
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentPtAllSeriesLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tablayout;

  private FragmentPtAllSeriesLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nodataLl, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPtAllSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against,
    // and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPtAllSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, so the inflater only
    // borrows parent for layout parameters; the explicit addView then attaches the root, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pt_all_series_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPtAllSeriesLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Ids are checked in a fixed order, and the first missing one ends the search. For example, if
    // nodata_ll is found but recyclerview is not, id still holds R.id.recyclerview at the break,
    // so the message names it, and refreshLayout and tablayout are never looked up.
    missingId: {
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

      // This is reached only when all four lookups succeeded, and the cast requires the root to be
      // a LinearLayout.
      return new FragmentPtAllSeriesLayoutBinding((LinearLayout) rootView, nodataLl, recyclerview,
          refreshLayout, tablayout);
    }
    // getResourceName returns the full package:type/entry name, so the message identifies the view
    // by name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
