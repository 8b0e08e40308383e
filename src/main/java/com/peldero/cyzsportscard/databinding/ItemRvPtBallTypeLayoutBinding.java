/*
 * Wraps the item_rv_pt_ball_type_layout layout, a LinearLayout root with a name TextView and a
 * BLView, and exposes both as fields. inflate builds the tree and passes it to bind. bind finds
 * the two children by id and throws, naming the first missing one.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLView;

public final class ItemRvPtBallTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ballNameTv;

  @NonNull
  public final BLView indicatorView;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemRvPtBallTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ballNameTv, @NonNull BLView indicatorView) {
    this.rootView = rootView;
    this.ballNameTv = ballNameTv;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtBallTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtBallTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is manual so bind gets the item root, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_pt_ball_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtBallTypeLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ball_name_tv;
      TextView ballNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ballNameTv == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      // A view with this id that is not a BLView fails the typed assignment with
      // ClassCastException.
      BLView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemRvPtBallTypeLayoutBinding((LinearLayout) rootView, ballNameTv, indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
