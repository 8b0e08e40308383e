/*
 * Binds a tab layout whose LinearLayout root holds an arrow image, a RelativeLayout and a tab
 * text. inflate creates the view tree and delegates to bind, which searches the root's children
 * for the three ids in turn and throws on the first one absent, so the constructor only receives
 * non-null views.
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

public final class TcShoppingTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowPicIv;

  /**
   * A view with this id of another type makes bind throw ClassCastException when the lookup result
   * is assigned.
   */
  @NonNull
  public final RelativeLayout indicatorView2;

  @NonNull
  public final TextView tabitemTv;

  private TcShoppingTabLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowPicIv, @NonNull RelativeLayout indicatorView2,
      @NonNull TextView tabitemTv) {
    this.rootView = rootView;
    this.arrowPicIv = arrowPicIv;
    this.indicatorView2 = indicatorView2;
    this.tabitemTv = tabitemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TcShoppingTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TcShoppingTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only sets layout params here; attaching happens in the next step and
    // needs parent non-null.
    View root = inflater.inflate(R.layout.tc_shopping_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TcShoppingTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips construction; id then names the lookup that failed, e.g.
    // tabitem_tv when the first two are found but it is not.
    missingId: {
      id = R.id.arrow_pic_iv;
      ImageView arrowPicIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowPicIv == null) {
        break missingId;
      }

      id = R.id.indicator_view2;
      RelativeLayout indicatorView2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView2 == null) {
        break missingId;
      }

      id = R.id.tabitem_tv;
      TextView tabitemTv = ViewBindings.findChildViewById(rootView, id);
      if (tabitemTv == null) {
        break missingId;
      }

      return new TcShoppingTabLayoutBinding((LinearLayout) rootView, arrowPicIv, indicatorView2,
          tabitemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
