/*
 * Binds item_trade_select_pic_layout: a RelativeLayout root with three required ImageViews,
 * addPicIv, deleteIv and picIv. Both inflate overloads route the new tree into bind, which checks
 * add_pic_iv, delete_iv and pic_iv in that order. It constructs the binding only when all three
 * are present and otherwise throws with the first missing ID.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemTradeSelectPicLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each image field is filled from its own ID in bind. All three share the ImageView type, so
   * swapping them at the constructor call would still compile.
   */
  @NonNull
  public final ImageView addPicIv;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final ImageView picIv;

  private ItemTradeSelectPicLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addPicIv, @NonNull ImageView deleteIv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.addPicIv = addPicIv;
    this.deleteIv = deleteIv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeSelectPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, which always
    // receives false.
    View root = inflater.inflate(R.layout.item_trade_select_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeSelectPicLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      ImageView addPicIv = ViewBindings.findChildViewById(rootView, R.id.add_pic_iv);
      if (addPicIv == null) {
        id = R.id.add_pic_iv;
        break missingId;
      }

      ImageView deleteIv = ViewBindings.findChildViewById(rootView, R.id.delete_iv);
      if (deleteIv == null) {
        id = R.id.delete_iv;
        break missingId;
      }

      ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
      if (picIv == null) {
        id = R.id.pic_iv;
        break missingId;
      }

      return new ItemTradeSelectPicLayoutBinding((RelativeLayout) rootView, addPicIv, deleteIv,
          picIv);
    }
    // The message uses the resource name rather than the raw int, for example
    // "<package>:id/delete_iv" when only delete_iv is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
