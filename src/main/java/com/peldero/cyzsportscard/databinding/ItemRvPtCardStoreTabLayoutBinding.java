/*
 * Wraps the item_rv_pt_card_store_tab_layout layout, a RelativeLayout root holding two TextViews
 * and a BLView, and exposes them as final fields. inflate builds the tree and passes it to bind.
 * bind looks up ball_name_tv, count_tv and indicator_view in that order and either returns a
 * complete binding or throws, naming the first absent one.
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

public final class ItemRvPtCardStoreTabLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ballNameTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final BLView indicatorView;

  /**
   * Private; bind passes only views it has already checked for null.
   */
  private ItemRvPtCardStoreTabLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ballNameTv, @NonNull TextView countTv, @NonNull BLView indicatorView) {
    this.rootView = rootView;
    this.ballNameTv = ballNameTv;
    this.countTv = countTv;
    this.indicatorView = indicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtCardStoreTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtCardStoreTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. Attaching is manual so bind receives the item
    // root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_rv_pt_card_store_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtCardStoreTabLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ball_name_tv;
      TextView ballNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ballNameTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      // Assigned to a BLView local, so a different view class under this id fails with
      // ClassCastException.
      BLView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      return new ItemRvPtCardStoreTabLayoutBinding((RelativeLayout) rootView, ballNameTv, countTv,
          indicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
