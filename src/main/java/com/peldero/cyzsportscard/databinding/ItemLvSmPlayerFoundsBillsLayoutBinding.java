/*
 * Binds an item layout with a LinearLayout root to one ImageView and four TextViews, found under
 * douzi_iv, money_tv, order_no_tv, time_tv and title_tv. inflate loads
 * R.layout.item_lv_sm_player_founds_bills_layout and forwards the root to bind, and bind can also
 * be given a root inflated elsewhere. An instance is built only after all five lookups succeed.
 * Otherwise a NullPointerException names the first missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemLvSmPlayerFoundsBillsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from findChildViewById, whose generic result is cast to the declared type. The view
   * under douzi_iv must therefore be an ImageView, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView douziIv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemLvSmPlayerFoundsBillsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView douziIv, @NonNull TextView moneyTv, @NonNull TextView orderNoTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.douziIv = douziIv;
    this.moneyTv = moneyTv;
    this.orderNoTv = orderNoTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvSmPlayerFoundsBillsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvSmPlayerFoundsBillsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, while attachToRoot false keeps the returned
    // view the root itself. Attaching is done below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_lv_sm_player_founds_bills_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvSmPlayerFoundsBillsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id just tried. A layout
    // missing both money_tv and title_tv therefore reports only money_tv, because it is checked
    // first.
    missingId: {
      id = R.id.douzi_iv;
      ImageView douziIv = ViewBindings.findChildViewById(rootView, id);
      if (douziIv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemLvSmPlayerFoundsBillsLayoutBinding((LinearLayout) rootView, douziIv, moneyTv,
          orderNoTv, timeTv, titleTv);
    }
    // getResourceName turns the numeric id into a readable name, the package followed by something
    // like :id/money_tv, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
