/*
 * Turns the header_trade_more_top_operate_layout resource into typed view references. inflate
 * builds the views and passes the root to bind, which resolves each required child by id and
 * either constructs the binding or throws naming the first absent id. The root must be a
 * LinearLayout and is stored twice, privately behind getRoot and publicly as parentLl. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public final class HeaderTradeMoreTopOperateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerLayoutCv;

  @NonNull
  public final TextView conditionCountTv;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final View lineView;

  /**
   * Same object as the root: bind fills it from the cast root instead of a search, so it can never
   * be reported missing.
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
  public final LinearLayout topFilterConditionLl;

  @NonNull
  public final LinearLayout topOperateLl;

  @NonNull
  public final LinearLayout tradeFilterLl;

  @NonNull
  public final LinearLayout tradeSortLl;

  /**
   * Receives rootView and parentLl as separate arguments, though bind passes one LinearLayout for
   * both.
   */
  private HeaderTradeMoreTopOperateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull CardView bannerLayoutCv,
      @NonNull TextView conditionCountTv, @NonNull DrawableIndicator indicator,
      @NonNull View lineView, @NonNull LinearLayout parentLl, @NonNull TextView sortDescTv,
      @NonNull TabLayout subTablayout, @NonNull ImageView tabUpArrowIv,
      @NonNull TabLayout tablayout, @NonNull LinearLayout topFilterConditionLl,
      @NonNull LinearLayout topOperateLl, @NonNull LinearLayout tradeFilterLl,
      @NonNull LinearLayout tradeSortLl) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayoutCv = bannerLayoutCv;
    this.conditionCountTv = conditionCountTv;
    this.indicator = indicator;
    this.lineView = lineView;
    this.parentLl = parentLl;
    this.sortDescTv = sortDescTv;
    this.subTablayout = subTablayout;
    this.tabUpArrowIv = tabUpArrowIv;
    this.tablayout = tablayout;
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
  public static HeaderTradeMoreTopOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTradeMoreTopOperateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater build the root's LayoutParams from it,
    // while attaching stays in the branch below.
    View root = inflater.inflate(R.layout.header_trade_more_top_operate_layout, parent, false);
    // Requires a non-null parent when true; a null parent here makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, the root is already inside parent if bind goes on to throw.
    return bind(root);
  }

  @NonNull
  public static HeaderTradeMoreTopOperateLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Lookups run in field-name order and stop at the first failure. If both sort_desc_tv and
    // tablayout are absent, only sort_desc_tv is named in the error.
    missingId: {
      id = R.id.banner;
      // The generic lookup result is checked against the local's type on assignment, so a view
      // with this id but another class throws ClassCastException here.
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

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // parentLl needs no lookup because the root itself is cast. A root that is not a
      // LinearLayout throws ClassCastException at this point, after the five lookups above have
      // passed.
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

      // Reached only when all thirteen searched children were found; the rootView and parentLl
      // arguments are the same LinearLayout.
      return new HeaderTradeMoreTopOperateLayoutBinding((LinearLayout) rootView, banner,
          bannerLayoutCv, conditionCountTv, indicator, lineView, parentLl, sortDescTv,
          subTablayout, tabUpArrowIv, tablayout, topFilterConditionLl, topOperateLl, tradeFilterLl,
          tradeSortLl);
    }
    // Converts the id left by the failing step into its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
