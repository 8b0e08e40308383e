/*
 * Binds the activity_ptupload_spit_card_report layout. inflate builds the tree and hands its root
 * to bind, which checks each required child by ID. It then returns a binding with typed fields for
 * the confirm button, search box, list, refresh layout, empty-state layout and the included top
 * navigation. The field parentRl is not looked up at all; it is the root view itself, so parentRl
 * and getRoot() refer to the same RelativeLayout. If any lookup returns null, bind throws rather
 * than producing a partly filled binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPtuploadSpitCardReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLButton confirmBtn;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * A nested binding for the included navigation layout, built in bind from the include's root
   * view.
   */
  @NonNull
  public final TopNavigationLayoutBinding topNavInclude;

  @NonNull
  public final LinearLayout topNavLl;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * parentRl.
   */
  private ActivityPtuploadSpitCardReportBinding(@NonNull RelativeLayout rootView,
      @NonNull BLButton confirmBtn, @NonNull LinearLayout nodataLl,
      @NonNull RelativeLayout parentRl, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull EditText searchEt,
      @NonNull LinearLayout searchLl, @NonNull TopNavigationLayoutBinding topNavInclude,
      @NonNull LinearLayout topNavLl) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.nodataLl = nodataLl;
    this.parentRl = parentRl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.topNavInclude = topNavInclude;
    this.topNavLl = topNavLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). The returned root is detached until the caller adds it
   * somewhere.
   */
  @NonNull
  public static ActivityPtuploadSpitCardReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtuploadSpitCardReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done separately by
    // addView. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ptupload_spit_card_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtuploadSpitCardReportBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Views are checked in field order, and id keeps the last ID tried. If confirm_btn and
    // search_et are both missing, confirm_btn is the one named in the exception.
    missingId: {
      id = R.id.confirm_btn;
      BLButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // The root is cast and reused instead of being searched for, so this step has no lookup and
      // no null check.
      RelativeLayout parentRl = (RelativeLayout) rootView;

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

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.top_nav_include;
      View topNavInclude = ViewBindings.findChildViewById(rootView, id);
      if (topNavInclude == null) {
        break missingId;
      }
      // Only reached when the include was found, so the nested bind never gets null.
      TopNavigationLayoutBinding binding_topNavInclude = TopNavigationLayoutBinding.bind(topNavInclude);

      id = R.id.top_nav_ll;
      LinearLayout topNavLl = ViewBindings.findChildViewById(rootView, id);
      if (topNavLl == null) {
        break missingId;
      }

      return new ActivityPtuploadSpitCardReportBinding((RelativeLayout) rootView, confirmBtn,
          nodataLl, parentRl, recyclerview, refreshLayout, searchEt, searchLl, binding_topNavInclude,
          topNavLl);
    }
    // Converts the ID left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
