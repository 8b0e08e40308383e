/*
 * Binds the activity_ptprouct_detail_card_secret_list layout: a RelativeLayout root holding
 * navigation, search, list and paging views. That is a back button, a clear button, a search
 * EditText inside a library LinearLayout subclass, a RecyclerView inside a SmartRefreshLayout, an
 * empty-state LinearLayout, previous, page-number and next TextViews, and more. inflate produces a
 * root and passes it to bind. bind looks up all fifteen children by ID, one after another, and
 * builds the instance through the private constructor only if none is missing. The binding holds
 * only these final references, so it shares no state beyond the view tree it was given.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPtprouctDetailCardSecretListBinding implements ViewBinding {
  /**
   * The bound root as a RelativeLayout. getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is guaranteed non-null, because bind throws before construction
   * if any of the fifteen IDs is not found.
   */
  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final RelativeLayout bottomOperateRl;

  @NonNull
  public final ImageButton clearInputTextIbtn;

  @NonNull
  public final ImageView contentBgIv;

  @NonNull
  public final LinearLayout middleTabLl;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TextView pageNumberTv;

  @NonNull
  public final TextView previousTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEt;

  /**
   * Declared with the library type BLLinearLayout, so the view under search_ll must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLLinearLayout searchLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavRl;

  /**
   * Private, so only bind can call it. Parameter order matches the field order and the order of
   * lookups in bind.
   */
  private ActivityPtprouctDetailCardSecretListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull RelativeLayout bottomOperateRl,
      @NonNull ImageButton clearInputTextIbtn, @NonNull ImageView contentBgIv,
      @NonNull LinearLayout middleTabLl, @NonNull TextView nextTv, @NonNull LinearLayout nodataLl,
      @NonNull TextView pageNumberTv, @NonNull TextView previousTv,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EditText searchEt, @NonNull BLLinearLayout searchLl, @NonNull TextView titleTv,
      @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.bottomOperateRl = bottomOperateRl;
    this.clearInputTextIbtn = clearInputTextIbtn;
    this.contentBgIv = contentBgIv;
    this.middleTabLl = middleTabLl;
    this.nextTv = nextTv;
    this.nodataLl = nodataLl;
    this.pageNumberTv = pageNumberTv;
    this.previousTv = previousTv;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.titleTv = titleTv;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtprouctDetailCardSecretListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtprouctDetailCardSecretListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The parent, if any, only supplies layout params, and
    // attaching happens through addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ptprouct_detail_card_secret_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtprouctDetailCardSecretListBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. Breaking out of this block on a null result leaves id
    // at the missing view's ID for the error below.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.bottom_operate_rl;
      RelativeLayout bottomOperateRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateRl == null) {
        break missingId;
      }

      id = R.id.clear_input_text_ibtn;
      ImageButton clearInputTextIbtn = ViewBindings.findChildViewById(rootView, id);
      if (clearInputTextIbtn == null) {
        break missingId;
      }

      id = R.id.content_bg_iv;
      ImageView contentBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contentBgIv == null) {
        break missingId;
      }

      // Lookups run top to bottom and stop at the first null. If both middle_tab_ll and next_tv
      // were missing, only middle_tab_ll would be reported.
      id = R.id.middle_tab_ll;
      LinearLayout middleTabLl = ViewBindings.findChildViewById(rootView, id);
      if (middleTabLl == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.page_number_tv;
      TextView pageNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberTv == null) {
        break missingId;
      }

      id = R.id.previous_tv;
      TextView previousTv = ViewBindings.findChildViewById(rootView, id);
      if (previousTv == null) {
        break missingId;
      }

      // recyclerview and refreshLayout are looked up as separate IDs. Each must be found by the
      // search under rootView, whatever their nesting in the layout.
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
      // The inferred generic return of findChildViewById is cast here to BLLinearLayout. A plain
      // LinearLayout with this ID would throw ClassCastException, not take the missing-view path.
      BLLinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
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

      // All fifteen children are confirmed non-null at this point. Only the root's cast to
      // RelativeLayout can still fail.
      return new ActivityPtprouctDetailCardSecretListBinding((RelativeLayout) rootView, backIbtn,
          bottomOperateRl, clearInputTextIbtn, contentBgIv, middleTabLl, nextTv, nodataLl,
          pageNumberTv, previousTv, recyclerview, refreshLayout, searchEt, searchLl, titleTv,
          topNavRl);
    }
    // Example: if search_et were absent, the twelve earlier lookups would pass and id would be
    // R.id.search_et here, so the message would end with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
