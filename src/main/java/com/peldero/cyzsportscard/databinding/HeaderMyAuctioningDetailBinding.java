/*
 * Holds typed references to the views of the header_my_auctioning_detail layout, so callers can
 * reach them without doing their own ID lookups. Both inflate overloads build the view tree and
 * hand its root to bind. Callers that already have a tree call bind directly. bind finds every
 * expected child by ID and only then calls the private constructor. Since construction goes only
 * through bind, a finished instance has every view field set, and a layout missing any of them
 * fails at bind time with an exception naming the first absent ID.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderMyAuctioningDetailBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree. bind casts the view it is given to LinearLayout before
   * storing it here, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoChujiaCountTv;

  @NonNull
  public final LinearLayout autoChujiaLl;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final ImageButton deleteIbtn;

  @NonNull
  public final LinearLayout dollerAndCountLl;

  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final TextView jingjiaCountTv;

  @NonNull
  public final LinearLayout numberLl;

  @NonNull
  public final View oneDividerView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final TextView priceFlagTv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final RelativeLayout remainTimeRl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView seeNumTv;

  @NonNull
  public final ImageView stateFlagIv;

  @NonNull
  public final LinearLayout stateLl;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final RelativeLayout topCardInfoRl;

  /**
   * Private so that bind is the only way to build an instance. bind passes only views it has
   * already null-checked, so nothing here checks again.
   */
  private HeaderMyAuctioningDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoChujiaCountTv, @NonNull LinearLayout autoChujiaLl,
      @NonNull TextView cardTitleTv, @NonNull ImageButton deleteIbtn,
      @NonNull LinearLayout dollerAndCountLl, @NonNull ImageView guaranteeFlagIv,
      @NonNull TextView jingjiaCountTv, @NonNull LinearLayout numberLl,
      @NonNull View oneDividerView, @NonNull ImageView picIv, @NonNull RelativeLayout picRl,
      @NonNull TextView priceFlagTv, @NonNull LinearLayout priceLl, @NonNull TextView priceRmbTv,
      @NonNull TextView priceUsdTv, @NonNull LinearLayout remainTimeLl,
      @NonNull RelativeLayout remainTimeRl, @NonNull TextView remainTimeTv,
      @NonNull TextView seeNumTv, @NonNull ImageView stateFlagIv, @NonNull LinearLayout stateLl,
      @NonNull TextView stateTv, @NonNull RelativeLayout topCardInfoRl) {
    this.rootView = rootView;
    this.autoChujiaCountTv = autoChujiaCountTv;
    this.autoChujiaLl = autoChujiaLl;
    this.cardTitleTv = cardTitleTv;
    this.deleteIbtn = deleteIbtn;
    this.dollerAndCountLl = dollerAndCountLl;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.jingjiaCountTv = jingjiaCountTv;
    this.numberLl = numberLl;
    this.oneDividerView = oneDividerView;
    this.picIv = picIv;
    this.picRl = picRl;
    this.priceFlagTv = priceFlagTv;
    this.priceLl = priceLl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeRl = remainTimeRl;
    this.remainTimeTv = remainTimeTv;
    this.seeNumTv = seeNumTv;
    this.stateFlagIv = stateFlagIv;
    this.stateLl = stateLl;
    this.stateTv = stateTv;
    this.topCardInfoRl = topCardInfoRl;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast. This is the view to add to a hierarchy or return from a fragment.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static HeaderMyAuctioningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMyAuctioningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is left to the lines below. Inflating with true here would make inflate return the
    // parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.header_my_auctioning_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    // With a null parent, only false is usable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child in a fixed order, alphabetical by ID name, and stops at the first one not
   * found. For example, if every view up to pic_rl is present but price_flag_tv is missing, the
   * block exits with id set to R.id.price_flag_tv. The exception then names that ID, even if later
   * views are missing too.
   */
  @NonNull
  public static HeaderMyAuctioningDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the error below can name the missing view.
    int id;
    // This labeled block is the only route to the error. A successful run returns from inside it,
    // while any break skips the return and falls through to the throw, with id still holding the
    // ID of the failed lookup.
    missingId: {
      id = R.id.auto_chujia_count_tv;
      TextView autoChujiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (autoChujiaCountTv == null) {
        break missingId;
      }

      id = R.id.auto_chujia_ll;
      LinearLayout autoChujiaLl = ViewBindings.findChildViewById(rootView, id);
      if (autoChujiaLl == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.delete_ibtn;
      ImageButton deleteIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIbtn == null) {
        break missingId;
      }

      id = R.id.doller_and_count_ll;
      LinearLayout dollerAndCountLl = ViewBindings.findChildViewById(rootView, id);
      if (dollerAndCountLl == null) {
        break missingId;
      }

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.jingjia_count_tv;
      TextView jingjiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (jingjiaCountTv == null) {
        break missingId;
      }

      id = R.id.number_ll;
      LinearLayout numberLl = ViewBindings.findChildViewById(rootView, id);
      if (numberLl == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class placed under this ID satisfies the lookup. The
      // other lookups assign to narrower types, and a view of another class there fails the
      // assignment with a ClassCastException instead of the missing-view error.
      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pic_rl;
      RelativeLayout picRl = ViewBindings.findChildViewById(rootView, id);
      if (picRl == null) {
        break missingId;
      }

      id = R.id.price_flag_tv;
      TextView priceFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (priceFlagTv == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_rmb_tv;
      TextView priceRmbTv = ViewBindings.findChildViewById(rootView, id);
      if (priceRmbTv == null) {
        break missingId;
      }

      id = R.id.price_usd_tv;
      TextView priceUsdTv = ViewBindings.findChildViewById(rootView, id);
      if (priceUsdTv == null) {
        break missingId;
      }

      id = R.id.remain_time_ll;
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLl == null) {
        break missingId;
      }

      id = R.id.remain_time_rl;
      RelativeLayout remainTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeRl == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.see_num_tv;
      TextView seeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (seeNumTv == null) {
        break missingId;
      }

      id = R.id.state_flag_iv;
      ImageView stateFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (stateFlagIv == null) {
        break missingId;
      }

      id = R.id.state_ll;
      LinearLayout stateLl = ViewBindings.findChildViewById(rootView, id);
      if (stateLl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.top_card_info_rl;
      RelativeLayout topCardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (topCardInfoRl == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another class passes every lookup
      // above and then fails here with a ClassCastException.
      return new HeaderMyAuctioningDetailBinding((LinearLayout) rootView, autoChujiaCountTv,
          autoChujiaLl, cardTitleTv, deleteIbtn, dollerAndCountLl, guaranteeFlagIv, jingjiaCountTv,
          numberLl, oneDividerView, picIv, picRl, priceFlagTv, priceLl, priceRmbTv, priceUsdTv,
          remainTimeLl, remainTimeRl, remainTimeTv, seeNumTv, stateFlagIv, stateLl, stateTv,
          topCardInfoRl);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // an entry such as id/price_flag_tv instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
