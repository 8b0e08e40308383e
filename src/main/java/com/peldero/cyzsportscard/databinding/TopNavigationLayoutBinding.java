/*
 * Binds a top bar layout rooted at a RelativeLayout with eleven required children: four image
 * buttons, five text views, a LinearLayout and a nested RelativeLayout. inflate creates the tree
 * and passes the root to bind, which resolves the eleven ids in field order and stops at the first
 * missing one. Only when all are found does the private constructor run, so no public field of an
 * instance is null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class TopNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final ImageButton leftOperatIbtn;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final LinearLayout rightIbtnLl;

  @NonNull
  public final ImageButton rightOperateIbtn;

  @NonNull
  public final TextView rightOperateOneTv;

  @NonNull
  public final TextView rightOperateTwoTv;

  @NonNull
  public final ImageButton rightTwoIbtn;

  @NonNull
  public final TextView threeOperateTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Found by searching under the root, so it is a descendant view and not the object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout topNavigationRelativelayout;

  private TopNavigationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull ImageButton leftOperatIbtn,
      @NonNull TextView leftTv, @NonNull LinearLayout rightIbtnLl,
      @NonNull ImageButton rightOperateIbtn, @NonNull TextView rightOperateOneTv,
      @NonNull TextView rightOperateTwoTv, @NonNull ImageButton rightTwoIbtn,
      @NonNull TextView threeOperateTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout topNavigationRelativelayout) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.leftOperatIbtn = leftOperatIbtn;
    this.leftTv = leftTv;
    this.rightIbtnLl = rightIbtnLl;
    this.rightOperateIbtn = rightOperateIbtn;
    this.rightOperateOneTv = rightOperateOneTv;
    this.rightOperateTwoTv = rightOperateTwoTv;
    this.rightTwoIbtn = rightTwoIbtn;
    this.threeOperateTv = threeOperateTv;
    this.titleTv = titleTv;
    this.topNavigationRelativelayout = topNavigationRelativelayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at inflation; the manual addView below attaches the
    // view and throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.top_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so on a break it names the failing view; e.g. if left_tv is
    // absent, back_ibtn and left_operat_ibtn have been found, the rest are never searched, and the
    // message ends in id/left_tv.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.left_operat_ibtn;
      ImageButton leftOperatIbtn = ViewBindings.findChildViewById(rootView, id);
      if (leftOperatIbtn == null) {
        break missingId;
      }

      id = R.id.left_tv;
      TextView leftTv = ViewBindings.findChildViewById(rootView, id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.right_ibtn_ll;
      // A view with this id that is not a LinearLayout raises ClassCastException at this
      // assignment rather than the missing-view error.
      LinearLayout rightIbtnLl = ViewBindings.findChildViewById(rootView, id);
      if (rightIbtnLl == null) {
        break missingId;
      }

      id = R.id.right_operate_ibtn;
      ImageButton rightOperateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateIbtn == null) {
        break missingId;
      }

      id = R.id.right_operate_one_tv;
      TextView rightOperateOneTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateOneTv == null) {
        break missingId;
      }

      id = R.id.right_operate_two_tv;
      TextView rightOperateTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateTwoTv == null) {
        break missingId;
      }

      id = R.id.right_two_ibtn;
      ImageButton rightTwoIbtn = ViewBindings.findChildViewById(rootView, id);
      if (rightTwoIbtn == null) {
        break missingId;
      }

      id = R.id.three_operate_tv;
      TextView threeOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (threeOperateTv == null) {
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

      // The root cast needs a RelativeLayout root; any other root type fails here after all eleven
      // lookups succeed.
      return new TopNavigationLayoutBinding((RelativeLayout) rootView, backIbtn, leftOperatIbtn,
          leftTv, rightIbtnLl, rightOperateIbtn, rightOperateOneTv, rightOperateTwoTv,
          rightTwoIbtn, threeOperateTv, titleTv, topNavigationRelativelayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
