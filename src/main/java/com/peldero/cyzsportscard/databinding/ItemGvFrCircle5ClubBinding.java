/*
 * Ties the views of the item_gv_fr_circle5_club layout to typed fields so callers skip repeated
 * lookups. Either inflate overload builds the tree and hands it to bind, which finds six required
 * children by id, casts the root to RelativeLayout and returns a holder with final fields. bind
 * also accepts a tree inflated elsewhere, and a missing child ends binding with an exception
 * naming its id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemGvFrCircle5ClubBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout type rather than
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView focusTv;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final RelativeLayout innerRl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView titleTv;

  private ItemGvFrCircle5ClubBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull TextView focusTv,
      @NonNull View horizontalDivider, @NonNull RelativeLayout innerRl,
      @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.focusTv = focusTv;
    this.horizontalDivider = horizontalDivider;
    this.innerRl = innerRl;
    this.picIv = picIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvFrCircle5ClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvFrCircle5ClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root receives layout params from it, but attachToRoot is
    // false so the addView below decides attachment; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gv_fr_circle5_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvFrCircle5ClubBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so on the first null the break leaves id holding the child
    // that was not found, and the lines after the block turn it into a resource name for the
    // message.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.inner_rl;
      RelativeLayout innerRl = ViewBindings.findChildViewById(rootView, id);
      if (innerRl == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast fails if the root is not a
      // RelativeLayout.
      return new ItemGvFrCircle5ClubBinding((RelativeLayout) rootView, dividerView, focusTv,
          horizontalDivider, innerRl, picIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
