/*
 * Wraps one inflated trans_order_tab_layout layout: a LinearLayout root and five children, an
 * ImageView under arrow_pic_iv, TextViews under count_tv and tabitem_tv, a plain View under
 * indicator_view2 and a RelativeLayout under title_rl. Instances come only from bind, reached
 * directly or through either inflate overload, and bind returns one only once all five IDs
 * resolve; otherwise it throws NullPointerException naming the first ID that did not.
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

public final class TransOrderTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowPicIv;

  @NonNull
  public final TextView countTv;

  /**
   * Held as a plain View, so only View methods such as visibility or background apply without a
   * cast.
   */
  @NonNull
  public final View indicatorView2;

  @NonNull
  public final TextView tabitemTv;

  @NonNull
  public final RelativeLayout titleRl;

  private TransOrderTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowPicIv, @NonNull TextView countTv, @NonNull View indicatorView2,
      @NonNull TextView tabitemTv, @NonNull RelativeLayout titleRl) {
    this.rootView = rootView;
    this.arrowPicIv = arrowPicIv;
    this.countTv = countTv;
    this.indicatorView2 = indicatorView2;
    this.tabitemTv = tabitemTv;
    this.titleRl = titleRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransOrderTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.trans_order_tab_layout, parent, false);
    // Attaching by hand needs a non-null parent; a null one with attachToParent true throws from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransOrderTabLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are tried in field order; e.g. with arrow_pic_iv and count_tv present but
    // indicator_view2 absent, the break leaves id on indicator_view2 and the last two lookups
    // never run.
    missingId: {
      id = R.id.arrow_pic_iv;
      ImageView arrowPicIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowPicIv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.indicator_view2;
      View indicatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView2 == null) {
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

      return new TransOrderTabLayoutBinding((LinearLayout) rootView, arrowPicIv, countTv,
          indicatorView2, tabitemTv, titleRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
