/*
 * Gives typed access to the three views of the activity_ntrade_dispute_tab layout: a list, its
 * refresh container and a tab bar. inflate builds the tree and passes it to bind. bind finds each
 * view by id, throws with the first missing id's resource name, and otherwise wraps all three
 * views in an immutable binding.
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

public final class ActivityNtradeDisputeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TabLayout tablayout;

  private ActivityNtradeDisputeTabBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refresh,
      @NonNull TabLayout tablayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.tablayout = tablayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtradeDisputeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtradeDisputeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false so that root is the layout's own LinearLayout,
    // then attaches it by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_ntrade_dispute_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNtradeDisputeTabBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id, reported below.
    int id;
    // Checks run as recyclerview, then refresh, then tablayout, and the first absent view ends the
    // block. For example, without refresh the message names refresh even if tablayout is also
    // missing.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after all three
      // lookups have passed.
      return new ActivityNtradeDisputeTabBinding((LinearLayout) rootView, recyclerview, refresh,
          tablayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
