/*
 * Gives typed access to the nine child views of the activity_v3_klconversation_list layout: four
 * image buttons, a frame layout, a plain view, a linear layout, a tab layout and a relative
 * layout, all under a RelativeLayout root. inflate builds the layout and passes its root to bind.
 * bind resolves the ids in a fixed alphabetical order and returns a binding only when every one is
 * present. The first absent view ends the search and becomes an exception naming its resource, so
 * the ids after it are not checked.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityV3KlconversationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final ImageButton clearMsgIbt;

  @NonNull
  public final FrameLayout contentFl;

  /**
   * Typed only as View, so whatever widget the layout uses for this id is accepted without a type
   * check.
   */
  @NonNull
  public final View divierView;

  @NonNull
  public final ImageButton focusListIbtn;

  @NonNull
  public final ImageButton mygroupsIbtn;

  @NonNull
  public final LinearLayout rightIbtnLl;

  /**
   * TabLayout comes from the Material Components library rather than from the platform widgets.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final RelativeLayout topNavRl;

  private ActivityV3KlconversationListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull ImageButton clearMsgIbt,
      @NonNull FrameLayout contentFl, @NonNull View divierView, @NonNull ImageButton focusListIbtn,
      @NonNull ImageButton mygroupsIbtn, @NonNull LinearLayout rightIbtnLl,
      @NonNull TabLayout tablayout, @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.clearMsgIbt = clearMsgIbt;
    this.contentFl = contentFl;
    this.divierView = divierView;
    this.focusListIbtn = focusListIbtn;
    this.mygroupsIbtn = mygroupsIbtn;
    this.rightIbtnLl = rightIbtnLl;
    this.tablayout = tablayout;
    this.topNavRl = topNavRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityV3KlconversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityV3KlconversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root correct layout params without
    // attaching it; the manual addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_v3_klconversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityV3KlconversationListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the labelled block can name the missing
    // view. If back_ibtn and clear_msg_ibt are found but content_fl is not, the block exits with
    // id equal to R.id.content_fl.
    int id;
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.clear_msg_ibt;
      ImageButton clearMsgIbt = ViewBindings.findChildViewById(rootView, id);
      if (clearMsgIbt == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.divier_view;
      View divierView = ViewBindings.findChildViewById(rootView, id);
      if (divierView == null) {
        break missingId;
      }

      id = R.id.focus_list_ibtn;
      ImageButton focusListIbtn = ViewBindings.findChildViewById(rootView, id);
      if (focusListIbtn == null) {
        break missingId;
      }

      id = R.id.mygroups_ibtn;
      ImageButton mygroupsIbtn = ViewBindings.findChildViewById(rootView, id);
      if (mygroupsIbtn == null) {
        break missingId;
      }

      id = R.id.right_ibtn_ll;
      LinearLayout rightIbtnLl = ViewBindings.findChildViewById(rootView, id);
      if (rightIbtnLl == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another type fails here with a
      // ClassCastException instead of reaching the constructor.
      return new ActivityV3KlconversationListBinding((RelativeLayout) rootView, backIbtn,
          clearMsgIbt, contentFl, divierView, focusListIbtn, mygroupsIbtn, rightIbtnLl, tablayout,
          topNavRl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
