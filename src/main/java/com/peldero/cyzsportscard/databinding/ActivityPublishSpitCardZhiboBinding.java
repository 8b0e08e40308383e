/*
 * Binds the activity_publish_spit_card_zhibo layout. Its typed fields cover a title input, start
 * and end time rows with their text views, a confirm button and an included top navigation.
 * inflate builds the tree and passes the root to bind. bind looks each child up by ID, turns the
 * include into a nested TopNavigationLayoutBinding, and constructs the binding only when every
 * lookup has succeeded.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityPublishSpitCardZhiboBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLButton confirmBtn;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final EditText liveTitleEt;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final TextView startTimeTv;

  /**
   * A nested binding for the included navigation layout rather than a View.
   */
  @NonNull
  public final TopNavigationLayoutBinding topNavInclude;

  /**
   * Private; only bind calls it, after all seven arguments have passed their null checks.
   */
  private ActivityPublishSpitCardZhiboBinding(@NonNull RelativeLayout rootView,
      @NonNull BLButton confirmBtn, @NonNull LinearLayout endTimeLl, @NonNull TextView endTimeTv,
      @NonNull EditText liveTitleEt, @NonNull LinearLayout startTimeLl,
      @NonNull TextView startTimeTv, @NonNull TopNavigationLayoutBinding topNavInclude) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.endTimeLl = endTimeLl;
    this.endTimeTv = endTimeTv;
    this.liveTitleEt = liveTitleEt;
    this.startTimeLl = startTimeLl;
    this.startTimeTv = startTimeTv;
    this.topNavInclude = topNavInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), leaving the root unattached.
   */
  @NonNull
  public static ActivityPublishSpitCardZhiboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishSpitCardZhiboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; addView attaches afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_publish_spit_card_zhibo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishSpitCardZhiboBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups follow field order with id tracking the latest one. For example, if end_time_tv and
    // live_title_et are both missing, end_time_tv is reported.
    missingId: {
      id = R.id.confirm_btn;
      BLButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.live_title_et;
      EditText liveTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleEt == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.top_nav_include;
      View topNavInclude = ViewBindings.findChildViewById(rootView, id);
      if (topNavInclude == null) {
        break missingId;
      }
      // Runs only after the include is found, so the nested bind is never given null.
      TopNavigationLayoutBinding binding_topNavInclude = TopNavigationLayoutBinding.bind(topNavInclude);

      // Assumes the layout's root is a RelativeLayout; another root type would throw
      // ClassCastException here.
      return new ActivityPublishSpitCardZhiboBinding((RelativeLayout) rootView, confirmBtn, endTimeLl,
          endTimeTv, liveTitleEt, startTimeLl, startTimeTv, binding_topNavInclude);
    }
    // Reports the failed ID by resource name, so the message names the view rather than showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
