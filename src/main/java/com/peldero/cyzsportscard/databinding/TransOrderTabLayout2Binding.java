/*
 * Wraps one inflated trans_order_tab_layout2 layout: a LinearLayout root with two TextViews under
 * count_tv and tabitem_tv, an ImageView under pic_iv and a RelativeLayout under title_rl. The
 * inflate overloads build the view tree and pass its root to bind, which looks up count_tv,
 * pic_iv, tabitem_tv and title_rl in turn and constructs the binding only after all are found. The
 * fields are public and final, so callers read the views directly and cannot swap them.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransOrderTabLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView tabitemTv;

  @NonNull
  public final RelativeLayout titleRl;

  private TransOrderTabLayout2Binding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull ImageView picIv, @NonNull TextView tabitemTv, @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.picIv = picIv;
    this.tabitemTv = tabitemTv;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransOrderTabLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is inflated with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransOrderTabLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value the layout's own root; the manual attach below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.trans_order_tab_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransOrderTabLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break carries the absent view's ID to the message; e.g. a
    // missing tabitem_tv stops the checks before title_rl is looked up.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.tabitem_tv;
      TextView tabitemTv = ViewBindings.findChildViewById(rootView, id);
      if (tabitemTv == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      return new TransOrderTabLayout2Binding((LinearLayout) rootView, countTv, picIv, tabitemTv,
          titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
