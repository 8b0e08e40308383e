/*
 * Binds the random group item layout to typed fields, with a RelativeLayout root. inflate builds
 * the view tree from the layout resource and gives the root to bind. bind looks up the thirteen
 * required children in alphabetical ID order and passes them to the private constructor. Several
 * fields use view classes from a background library (BLRelativeLayout, BLView), so the layout must
 * declare those exact classes at their IDs. The first missing child ends the lookup with a
 * NullPointerException naming it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLView;

public final class ItemRvPtRandomGroupLayoutBinding implements ViewBinding {
  /**
   * bind casts the passed view to this type, so binding the wrong layout throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as BLRelativeLayout; a plain RelativeLayout at content_bl_rl would fail the cast in
   * bind.
   */
  @NonNull
  public final BLRelativeLayout contentBlRl;

  @NonNull
  public final TextView currNumTv;

  @NonNull
  public final TextView groupNameTv;

  /**
   * Typed as BLView rather than View, so code using it can rely on that class.
   */
  @NonNull
  public final BLView outsideFrameView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final LinearLayout priceAndNumLl;

  @NonNull
  public final TextView priceTv;

  /**
   * A ProgressBar, so its progress and maximum are set through the normal ProgressBar methods on
   * this field.
   */
  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final BLRelativeLayout randomRemainRl;

  @NonNull
  public final TextView remainNumTv;

  /**
   * Another BLRelativeLayout, bound like randomRemainRl; bind requires both to exist in the
   * layout.
   */
  @NonNull
  public final BLRelativeLayout sellOutRl;

  @NonNull
  public final TextView totalNumTv;

  @NonNull
  public final TextView wantBuyCountTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemRvPtRandomGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLRelativeLayout contentBlRl, @NonNull TextView currNumTv,
      @NonNull TextView groupNameTv, @NonNull BLView outsideFrameView, @NonNull ImageView picIv,
      @NonNull LinearLayout priceAndNumLl, @NonNull TextView priceTv,
      @NonNull ProgressBar progressPb, @NonNull BLRelativeLayout randomRemainRl,
      @NonNull TextView remainNumTv, @NonNull BLRelativeLayout sellOutRl,
      @NonNull TextView totalNumTv, @NonNull TextView wantBuyCountTv) {
    this.rootView = rootView;
    this.contentBlRl = contentBlRl;
    this.currNumTv = currNumTv;
    this.groupNameTv = groupNameTv;
    this.outsideFrameView = outsideFrameView;
    this.picIv = picIv;
    this.priceAndNumLl = priceAndNumLl;
    this.priceTv = priceTv;
    this.progressPb = progressPb;
    this.randomRemainRl = randomRemainRl;
    this.remainNumTv = remainNumTv;
    this.sellOutRl = sellOutRl;
    this.totalNumTv = totalNumTv;
    this.wantBuyCountTv = wantBuyCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtRandomGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtRandomGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below, so root is always the item
    // view.
    View root = inflater.inflate(R.layout.item_rv_pt_random_group_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or attachToParent true ends in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtRandomGroupLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.content_bl_rl;
      // The search covers only views under the root. A view of another class at this ID throws
      // ClassCastException at this assignment rather than taking the missing-ID path.
      BLRelativeLayout contentBlRl = ViewBindings.findChildViewById(rootView, id);
      if (contentBlRl == null) {
        break missingId;
      }

      id = R.id.curr_num_tv;
      TextView currNumTv = ViewBindings.findChildViewById(rootView, id);
      if (currNumTv == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.outside_frame_view;
      BLView outsideFrameView = ViewBindings.findChildViewById(rootView, id);
      if (outsideFrameView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_and_num_ll;
      LinearLayout priceAndNumLl = ViewBindings.findChildViewById(rootView, id);
      if (priceAndNumLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      // The search is scoped to this root, so the price_tv ID shared with other item layouts
      // cannot match a view elsewhere.
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.random_remain_rl;
      BLRelativeLayout randomRemainRl = ViewBindings.findChildViewById(rootView, id);
      if (randomRemainRl == null) {
        break missingId;
      }

      id = R.id.remain_num_tv;
      TextView remainNumTv = ViewBindings.findChildViewById(rootView, id);
      if (remainNumTv == null) {
        break missingId;
      }

      id = R.id.sell_out_rl;
      BLRelativeLayout sellOutRl = ViewBindings.findChildViewById(rootView, id);
      if (sellOutRl == null) {
        break missingId;
      }

      id = R.id.total_num_tv;
      TextView totalNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalNumTv == null) {
        break missingId;
      }

      id = R.id.want_buy_count_tv;
      TextView wantBuyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wantBuyCountTv == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; if several are missing, only the first in
      // this order is reported.
      return new ItemRvPtRandomGroupLayoutBinding((RelativeLayout) rootView, contentBlRl, currNumTv,
          groupNameTv, outsideFrameView, picIv, priceAndNumLl, priceTv, progressPb, randomRemainRl,
          remainNumTv, sellOutRl, totalNumTv, wantBuyCountTv);
    }
    // Because each step assigns id before its lookup, id names the view that was not found, and
    // getResourceName expands it to the package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
