/*
 * Wraps the item_rv_pt_alreay_finish_layout layout, rooted in a LinearLayout, and exposes eighteen
 * views as final fields, including a BLTextView from the background library. The root is exposed
 * twice, as getRoot and as parentLl, because parentLl is the root itself rather than a child.
 * inflate builds the tree and passes it to bind. bind checks seventeen children by id in a fixed
 * order and either returns a complete binding or throws, naming the first absent id.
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
import com.noober.background.view.BLTextView;

public final class ItemRvPtAlreayFinishLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView cumulateveTextTv;

  @NonNull
  public final LinearLayout cumulativeLl;

  @NonNull
  public final ImageView cumulativeOperateIv;

  @NonNull
  public final TextView finishTimeTv;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView orderNoTv;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView prizeStateTv;

  @NonNull
  public final ImageView ptTypePicIv;

  /**
   * Typed as BLTextView, so the view at see_logistics_tv must be that class or a subclass, not a
   * plain TextView.
   */
  @NonNull
  public final BLTextView seeLogisticsTv;

  @NonNull
  public final TextView seeReportTv;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final ImageView shopPicIv;

  @NonNull
  public final TextView stateTv;

  /**
   * Private; bind is the only caller, and it passes the root cast to LinearLayout both as rootView
   * and as parentLl.
   */
  private ItemRvPtAlreayFinishLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardTitleTv, @NonNull TextView cumulateveTextTv,
      @NonNull LinearLayout cumulativeLl, @NonNull ImageView cumulativeOperateIv,
      @NonNull TextView finishTimeTv, @NonNull TextView numberTv, @NonNull RelativeLayout oneRl,
      @NonNull TextView orderNoTv, @NonNull LinearLayout parentLl, @NonNull ImageView picIv,
      @NonNull TextView priceTv, @NonNull TextView prizeStateTv, @NonNull ImageView ptTypePicIv,
      @NonNull BLTextView seeLogisticsTv, @NonNull TextView seeReportTv,
      @NonNull TextView shopNameTv, @NonNull ImageView shopPicIv, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.cardTitleTv = cardTitleTv;
    this.cumulateveTextTv = cumulateveTextTv;
    this.cumulativeLl = cumulativeLl;
    this.cumulativeOperateIv = cumulativeOperateIv;
    this.finishTimeTv = finishTimeTv;
    this.numberTv = numberTv;
    this.oneRl = oneRl;
    this.orderNoTv = orderNoTv;
    this.parentLl = parentLl;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.prizeStateTv = prizeStateTv;
    this.ptTypePicIv = ptTypePicIv;
    this.seeLogisticsTv = seeLogisticsTv;
    this.seeReportTv = seeReportTv;
    this.shopNameTv = shopNameTv;
    this.shopPicIv = shopPicIv;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtAlreayFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not converted into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtAlreayFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the item's own root; the parent, when
    // given, only shapes the layout params. The manual addView below needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_pt_alreay_finish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtAlreayFinishLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup jumps past the return to the throw, with id left on the view that was
    // missing. Only that first missing id is reported.
    missingId: {
      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.cumulateve_text_tv;
      TextView cumulateveTextTv = ViewBindings.findChildViewById(rootView, id);
      if (cumulateveTextTv == null) {
        break missingId;
      }

      id = R.id.cumulative_ll;
      LinearLayout cumulativeLl = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeLl == null) {
        break missingId;
      }

      id = R.id.cumulative_operate_iv;
      ImageView cumulativeOperateIv = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeOperateIv == null) {
        break missingId;
      }

      id = R.id.finish_time_tv;
      TextView finishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTimeTv == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      // parentLl is taken from the root directly rather than looked up, because findChildViewById
      // only searches the root's children and their descendants and would not return the root.
      // This cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.prize_state_tv;
      TextView prizeStateTv = ViewBindings.findChildViewById(rootView, id);
      if (prizeStateTv == null) {
        break missingId;
      }

      id = R.id.pt_type_pic_iv;
      ImageView ptTypePicIv = ViewBindings.findChildViewById(rootView, id);
      if (ptTypePicIv == null) {
        break missingId;
      }

      id = R.id.see_logistics_tv;
      // Assigned to a BLTextView local, so a plain TextView under this id fails with
      // ClassCastException.
      BLTextView seeLogisticsTv = ViewBindings.findChildViewById(rootView, id);
      if (seeLogisticsTv == null) {
        break missingId;
      }

      id = R.id.see_report_tv;
      TextView seeReportTv = ViewBindings.findChildViewById(rootView, id);
      if (seeReportTv == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.shop_pic_iv;
      ImageView shopPicIv = ViewBindings.findChildViewById(rootView, id);
      if (shopPicIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in parentLl.
      return new ItemRvPtAlreayFinishLayoutBinding((LinearLayout) rootView, cardTitleTv,
          cumulateveTextTv, cumulativeLl, cumulativeOperateIv, finishTimeTv, numberTv, oneRl,
          orderNoTv, parentLl, picIv, priceTv, prizeStateTv, ptTypePicIv, seeLogisticsTv,
          seeReportTv, shopNameTv, shopPicIv, stateTv);
    }
    // getResourceName gives the full name, such as com.peldero.cyzsportscard:id/see_report_tv when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
