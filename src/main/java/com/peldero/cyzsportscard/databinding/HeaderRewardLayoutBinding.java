/*
 * Binds the header_reward_layout layout, a LinearLayout root with mingciRl, mingciTv and stateTv,
 * to final references. inflate creates the tree and delegates to bind. bind checks the three ids
 * in the order mingci_rl, mingci_tv, state_tv and throws a NullPointerException naming the first
 * one missing. Otherwise it returns a binding holding the root and all three views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderRewardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout mingciRl;

  @NonNull
  public final TextView mingciTv;

  @NonNull
  public final TextView stateTv;

  private HeaderRewardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout mingciRl, @NonNull TextView mingciTv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.mingciRl = mingciRl;
    this.mingciTv = mingciTv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRewardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id in "id".
    int id;
    missingId: {
      id = R.id.mingci_rl;
      RelativeLayout mingciRl = ViewBindings.findChildViewById(rootView, id);
      if (mingciRl == null) {
        break missingId;
      }

      // If mingci_rl is present but mingci_tv is not, the message names mingci_tv and state_tv is
      // never looked up.
      id = R.id.mingci_tv;
      TextView mingciTv = ViewBindings.findChildViewById(rootView, id);
      if (mingciTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root class.
      return new HeaderRewardLayoutBinding((LinearLayout) rootView, mingciRl, mingciTv, stateTv);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
