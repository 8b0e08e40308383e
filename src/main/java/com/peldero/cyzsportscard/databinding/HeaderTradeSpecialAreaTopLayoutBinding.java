/*
 * Turns the header_trade_special_area_top_layout resource into typed view references. inflate
 * creates the views and gives the root to bind, which finds each required child by id and either
 * returns the binding or throws naming the first absent id. The LinearLayout root is kept both
 * privately for getRoot and publicly as parentLl. Children are checked in field-name order
 * starting with ball_type_rv, and the root cast happens partway through that sequence.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public final class HeaderTradeSpecialAreaTopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerLayoutCv;

  @NonNull
  public final TextView conditionCountTv;

  @NonNull
  public final DrawableIndicator indicator;

  /**
   * Not a child: bind sets it to the cast root, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView sortDescTv;

  @NonNull
  public final TabLayout subTablayout;

  @NonNull
  public final ImageView tabUpArrowIv;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final LinearLayout topFilterConditionLl;

  @NonNull
  public final LinearLayout topOperateLl;

  @NonNull
  public final LinearLayout tradeFilterLl;

  @NonNull
  public final LinearLayout tradeSortLl;

  /**
   * Takes rootView and parentLl separately, though bind supplies the identical LinearLayout for
   * both.
   */
  private HeaderTradeSpecialAreaTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView ballTypeRv, @NonNull Banner banner, @NonNull CardView bannerLayoutCv,
      @NonNull TextView conditionCountTv, @NonNull DrawableIndicator indicator,
      @NonNull LinearLayout parentLl, @NonNull TextView sortDescTv,
      @NonNull TabLayout subTablayout, @NonNull ImageView tabUpArrowIv,
      @NonNull TabLayout tablayout, @NonNull View topDivider,
      @NonNull LinearLayout topFilterConditionLl, @NonNull LinearLayout topOperateLl,
      @NonNull LinearLayout tradeFilterLl, @NonNull LinearLayout tradeSortLl) {
    this.rootView = rootView;
    this.ballTypeRv = ballTypeRv;
    this.banner = banner;
    this.bannerLayoutCv = bannerLayoutCv;
    this.conditionCountTv = conditionCountTv;
    this.indicator = indicator;
    this.parentLl = parentLl;
    this.sortDescTv = sortDescTv;
    this.subTablayout = subTablayout;
    this.tabUpArrowIv = tabUpArrowIv;
    this.tablayout = tablayout;
    this.topDivider = topDivider;
    this.topFilterConditionLl = topFilterConditionLl;
    this.topOperateLl = topOperateLl;
    this.tradeFilterLl = tradeFilterLl;
    this.tradeSortLl = tradeSortLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTradeSpecialAreaTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root's layout_ attributes without LayoutParams until
    // a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTradeSpecialAreaTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build LayoutParams during inflation. Attachment waits for the check
    // below, so the bound root and the added root are the same object.
    View root = inflater.inflate(R.layout.header_trade_special_area_top_layout, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // An exception from bind leaves an already attached root inside parent, with no binding
    // returned.
    return bind(root);
  }

  @NonNull
  public static HeaderTradeSpecialAreaTopLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Each id assignment comes before its lookup, so a break leaves the failing id behind. If
    // ball_type_rv is missing, the check stops at the first step and no later child is examined.
    missingId: {
      id = R.id.ball_type_rv;
      // Assigning the generic result to a RecyclerView local inserts a type check, so a
      // non-RecyclerView with this id throws ClassCastException here.
      RecyclerView ballTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeRv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout_cv;
      CardView bannerLayoutCv = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutCv == null) {
        break missingId;
      }

      id = R.id.condition_count_tv;
      TextView conditionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionCountTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root is reused for parentLl without a lookup. A non-LinearLayout root fails this cast
      // only once the five lookups above have all succeeded.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.sort_desc_tv;
      TextView sortDescTv = ViewBindings.findChildViewById(rootView, id);
      if (sortDescTv == null) {
        break missingId;
      }

      id = R.id.sub_tablayout;
      TabLayout subTablayout = ViewBindings.findChildViewById(rootView, id);
      if (subTablayout == null) {
        break missingId;
      }

      id = R.id.tab_up_arrow_iv;
      ImageView tabUpArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (tabUpArrowIv == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.top_divider;
      // Looked up as a plain View, so any view class under top_divider is accepted.
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_filter_condition_ll;
      LinearLayout topFilterConditionLl = ViewBindings.findChildViewById(rootView, id);
      if (topFilterConditionLl == null) {
        break missingId;
      }

      id = R.id.top_operate_ll;
      LinearLayout topOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (topOperateLl == null) {
        break missingId;
      }

      id = R.id.trade_filter_ll;
      LinearLayout tradeFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (tradeFilterLl == null) {
        break missingId;
      }

      id = R.id.trade_sort_ll;
      LinearLayout tradeSortLl = ViewBindings.findChildViewById(rootView, id);
      if (tradeSortLl == null) {
        break missingId;
      }

      // Reached only after all fourteen searched children were found; the root is passed twice,
      // once as rootView and once through parentLl.
      return new HeaderTradeSpecialAreaTopLayoutBinding((LinearLayout) rootView, ballTypeRv, banner,
          bannerLayoutCv, conditionCountTv, indicator, parentLl, sortDescTv, subTablayout,
          tabUpArrowIv, tablayout, topDivider, topFilterConditionLl, topOperateLl, tradeFilterLl,
          tradeSortLl);
    }
    // getResourceName yields the full resource name of the id left by the failing step, so the
    // message names a view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any return value, so callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
