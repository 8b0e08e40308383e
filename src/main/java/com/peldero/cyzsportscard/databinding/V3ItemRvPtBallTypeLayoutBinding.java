/*
 * Binds the v3_item_rv_pt_ball_type_layout tree: a RelativeLayout root holding a TextView and a
 * BLView. inflate creates the tree and passes it to bind. bind looks up both children by id and
 * builds the binding only when both exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLView;

public final class V3ItemRvPtBallTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ballNameTv;

  @NonNull
  public final BLView indicatorView;

  private V3ItemRvPtBallTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ballNameTv, @NonNull BLView indicatorView) {
    this.rootView = rootView;
    this.ballNameTv = ballNameTv;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ItemRvPtBallTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRvPtBallTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_item_rv_pt_ball_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRvPtBallTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // ball_name_tv is searched first, so if both views are missing only ball_name_tv is named. If
    // only indicator_view is missing, id has already moved on and the message names
    // indicator_view.
    missingId: {
      id = R.id.ball_name_tv;
      TextView ballNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ballNameTv == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      BLView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // The cast limits bind to trees whose root is a RelativeLayout.
      return new V3ItemRvPtBallTypeLayoutBinding((RelativeLayout) rootView, ballNameTv,
          indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
