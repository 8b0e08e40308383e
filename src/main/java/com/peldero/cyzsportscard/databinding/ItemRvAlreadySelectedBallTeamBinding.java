/*
 * Wraps the item_rv_already_selected_ball_team layout: a RelativeLayout root holding a required
 * ImageButton and a required TextView. Both inflate overloads end in bind, which is the only
 * caller of the private constructor, so an instance exists only when both children were found.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvAlreadySelectedBallTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteIbtn;

  @NonNull
  public final TextView titleTv;

  private ItemRvAlreadySelectedBallTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteIbtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.deleteIbtn = deleteIbtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAlreadySelectedBallTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAlreadySelectedBallTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. The branch
    // below adds the root by hand and calls addView on parent, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_already_selected_ball_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAlreadySelectedBallTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.delete_ibtn;
      ImageButton deleteIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIbtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemRvAlreadySelectedBallTeamBinding((RelativeLayout) rootView, deleteIbtn,
          titleTv);
    }
    // id holds whichever lookup failed first. With delete_ibtn present and title_tv absent it is
    // R.id.title_tv, and getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
