/*
 * Binds the views of the activity_ntrade_split_evaluate_list layout to typed fields, so callers do
 * not need their own findViewById calls. Callers get an instance in one of two ways: the inflate
 * methods inflate the layout and pass its root to bind, or callers call bind directly on a view
 * tree already built from that layout. bind looks up six child views by id. It builds the binding
 * only if all six are found and throws otherwise, so a returned binding has every field set.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ActivityNtradeSplitEvaluateListBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout, and getRoot returns it. bind casts whatever view it
   * receives to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TextView publishTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavigationRelativelayout;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ActivityNtradeSplitEvaluateListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull LinearLayout nodataLl,
      @NonNull TextView publishTv, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleTv, @NonNull RelativeLayout topNavigationRelativelayout) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.nodataLl = nodataLl;
    this.publishTv = publishTv;
    this.recyclerview = recyclerview;
    this.titleTv = titleTv;
    this.topNavigationRelativelayout = topNavigationRelativelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNtradeSplitEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtradeSplitEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false because attaching is done separately below. A non-null parent
    // still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_ntrade_split_evaluate_list, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNtradeSplitEvaluateListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labelled block to the error path. id keeps the last id
    // tried, so the message names the first missing view in lookup order.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.publish_tv;
      TextView publishTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_navigation_relativelayout;
      RelativeLayout topNavigationRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationRelativelayout == null) {
        break missingId;
      }

      // If the given root is not a LinearLayout, this cast throws ClassCastException.
      return new ActivityNtradeSplitEvaluateListBinding((LinearLayout) rootView, backIbtn,
          nodataLl, publishTv, recyclerview, titleTv, topNavigationRelativelayout);
    }
    // This converts the numeric id to its resource name, so the message shows a readable id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
