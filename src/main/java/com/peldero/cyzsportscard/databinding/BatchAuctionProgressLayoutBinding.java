/*
 * Gives typed access to the fifteen child views of the batch_auction_progress_layout layout under
 * a LinearLayout root. These include a CardView, a ProgressBar, two ImageViews, an ImageButton,
 * five TextViews, a BLTextView, a plain view, two linear layouts and a relative layout. inflate
 * creates the layout and hands its root to bind. bind checks the ids one after another and
 * constructs the object only when all are found. Callers then change the widgets through the
 * public final fields; the class keeps no other state and changes nothing after construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class BatchAuctionProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found under this id, distinct from the root LinearLayout, which is held separately in
   * rootView.
   */
  @NonNull
  public final LinearLayout bottomLayoutLl;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageButton closeProgressIbtn;

  @NonNull
  public final ImageView completeAnimIv;

  /**
   * BLTextView comes from the noober background library; the lookup below assigns to that type, so
   * the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final BLTextView continueOfferPriceTv;

  @NonNull
  public final TextView currProgressTv;

  @NonNull
  public final TextView descTv;

  /**
   * Declared as View, so any widget type under this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView failureCountTv;

  @NonNull
  public final ImageView progressIconIv;

  @NonNull
  public final RelativeLayout progressLayoutRl;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView successCountTv;

  @NonNull
  public final TextView totalCountTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private BatchAuctionProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayoutLl, @NonNull CardView cardview,
      @NonNull ImageButton closeProgressIbtn, @NonNull ImageView completeAnimIv,
      @NonNull BLTextView continueOfferPriceTv, @NonNull TextView currProgressTv,
      @NonNull TextView descTv, @NonNull View dividerView, @NonNull TextView failureCountTv,
      @NonNull ImageView progressIconIv, @NonNull RelativeLayout progressLayoutRl,
      @NonNull ProgressBar progressPb, @NonNull LinearLayout resultLl,
      @NonNull TextView successCountTv, @NonNull TextView totalCountTv) {
    this.rootView = rootView;
    this.bottomLayoutLl = bottomLayoutLl;
    this.cardview = cardview;
    this.closeProgressIbtn = closeProgressIbtn;
    this.completeAnimIv = completeAnimIv;
    this.continueOfferPriceTv = continueOfferPriceTv;
    this.currProgressTv = currProgressTv;
    this.descTv = descTv;
    this.dividerView = dividerView;
    this.failureCountTv = failureCountTv;
    this.progressIconIv = progressIconIv;
    this.progressLayoutRl = progressLayoutRl;
    this.progressPb = progressPb;
    this.resultLl = resultLl;
    this.successCountTv = successCountTv;
    this.totalCountTv = totalCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchAuctionProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchAuctionProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root the parent's layout params;
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.batch_auction_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchAuctionProgressLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labelled block can report it. If
    // the first four views are found but continue_offer_price_tv is not, id is
    // R.id.continue_offer_price_tv when the block is left.
    int id;
    missingId: {
      id = R.id.bottom_layout_ll;
      LinearLayout bottomLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLl == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.close_progress_ibtn;
      ImageButton closeProgressIbtn = ViewBindings.findChildViewById(rootView, id);
      if (closeProgressIbtn == null) {
        break missingId;
      }

      id = R.id.complete_anim_iv;
      ImageView completeAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (completeAnimIv == null) {
        break missingId;
      }

      id = R.id.continue_offer_price_tv;
      // Assigning to a BLTextView local checks the found view's class, so a different widget under
      // this id fails with ClassCastException rather than breaking out to the missing-id message.
      BLTextView continueOfferPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (continueOfferPriceTv == null) {
        break missingId;
      }

      id = R.id.curr_progress_tv;
      TextView currProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (currProgressTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.failure_count_tv;
      TextView failureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (failureCountTv == null) {
        break missingId;
      }

      id = R.id.progress_icon_iv;
      ImageView progressIconIv = ViewBindings.findChildViewById(rootView, id);
      if (progressIconIv == null) {
        break missingId;
      }

      id = R.id.progress_layout_rl;
      RelativeLayout progressLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (progressLayoutRl == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.result_ll;
      LinearLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.success_count_tv;
      TextView successCountTv = ViewBindings.findChildViewById(rootView, id);
      if (successCountTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name
      // like the lookups. Swapping two views of the same type, such as the TextViews, would still
      // compile but would wire the wrong widgets to the fields.
      return new BatchAuctionProgressLayoutBinding((LinearLayout) rootView, bottomLayoutLl, cardview,
          closeProgressIbtn, completeAnimIv, continueOfferPriceTv, currProgressTv, descTv,
          dividerView, failureCountTv, progressIconIv, progressLayoutRl, progressPb, resultLl,
          successCountTv, totalCountTv);
    }
    // Only reached after a break, with id naming the first view that was not found;
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
