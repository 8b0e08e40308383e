/*
 * Holds typed references to the views of the trans_card_detail_top_layout resource so callers can
 * reach them without repeated lookups. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and hand the new tree to bind, or by calling bind directly on
 * a tree inflated elsewhere. bind resolves each required child by id in a fixed order, and only
 * when every one is found does it call the private constructor, which stores them in public final
 * fields. A missing child stops the process with a NullPointerException naming the first absent
 * id, and the root itself must be a RelativeLayout.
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
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances never change after construction: every reference is set once and never reassigned, so
 * one instance stays tied to the single view tree it was bound to.
 */
public final class TransCardDetailTopLayoutBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to RelativeLayout. It is the only private field and is exposed
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is a descendant of rootView found by id in bind. None can be
   * null once construction finishes, since bind returns nothing until all of them are found.
   */
  @NonNull
  public final ImageView alreadyDealIv;

  @NonNull
  public final TextView autoChujiaCount2Tv;

  /**
   * Comes from the circle image view library. bind locates it like any other view and sets no
   * image on it.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView banerNumTv;

  /**
   * Comes from the banner library. This class only locates it and attaches no adapter, data or
   * indicator to it.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final TextView bargainCountTv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView changshangTv;

  @NonNull
  public final RelativeLayout dollarRl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RelativeLayout guarantee2Rl;

  @NonNull
  public final TextView guarantee2Tv;

  @NonNull
  public final TextView guaranteeAutoChujiaCountTv;

  @NonNull
  public final LinearLayout guaranteeCountsLl;

  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final TextView guaranteeIngjiaCountTv;

  @NonNull
  public final LinearLayout guaranteeLl;

  @NonNull
  public final ImageButton gurateeRuleIbtn;

  /**
   * Indicator from the same banner library. Nothing here links it to banner, so any pairing is
   * left to the caller.
   */
  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final TextView jingjiaCount2Tv;

  @NonNull
  public final LinearLayout kayouBaseInfoLl;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final LinearLayout manufacturerLl;

  @NonNull
  public final RelativeLayout manufacturerMoreInfoRl;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout numberLl;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceRmb2Tv;

  @NonNull
  public final TextView priceUsd2Tv;

  @NonNull
  public final LinearLayout publishTimeLl;

  @NonNull
  public final TextView publishYearTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView rmbFlag2Tv;

  @NonNull
  public final RelativeLayout saleCardTopInfoRl;

  @NonNull
  public final TextView seeNumTv;

  @NonNull
  public final LinearLayout seriesLl;

  @NonNull
  public final ImageView tempBannerBgIv;

  @NonNull
  public final RelativeLayout timeAndSeeRl;

  @NonNull
  public final ImageView timeClockIv;

  @NonNull
  public final TextView timeInfoTv;

  @NonNull
  public final LinearLayout timeLl;

  @NonNull
  public final RelativeLayout topInfo2Rl;

  @NonNull
  public final ImageView topStateFlagIv;

  @NonNull
  public final TextView waitShelfTv;

  @NonNull
  public final TextView xiliemingTv;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a view. The parameter list, the field list and the argument list in bind
   * follow the same order, so adding a view means changing all three together.
   */
  private TransCardDetailTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alreadyDealIv, @NonNull TextView autoChujiaCount2Tv,
      @NonNull CircleImageView avatarCiv, @NonNull TextView banerNumTv, @NonNull Banner banner,
      @NonNull RelativeLayout bannerRl, @NonNull TextView bargainCountTv,
      @NonNull TextView cardTitleTv, @NonNull TextView changshangTv, @NonNull RelativeLayout dollarRl,
      @NonNull TextView endTimeTv, @NonNull RelativeLayout guarantee2Rl,
      @NonNull TextView guarantee2Tv, @NonNull TextView guaranteeAutoChujiaCountTv,
      @NonNull LinearLayout guaranteeCountsLl, @NonNull ImageView guaranteeFlagIv,
      @NonNull TextView guaranteeIngjiaCountTv, @NonNull LinearLayout guaranteeLl,
      @NonNull ImageButton gurateeRuleIbtn, @NonNull DrawableIndicator indicator,
      @NonNull TextView jingjiaCount2Tv, @NonNull LinearLayout kayouBaseInfoLl,
      @NonNull TextView levelTv, @NonNull LinearLayout manufacturerLl,
      @NonNull RelativeLayout manufacturerMoreInfoRl, @NonNull TextView nickNameTv,
      @NonNull LinearLayout numberLl, @NonNull RelativeLayout priceRl,
      @NonNull TextView priceRmb2Tv, @NonNull TextView priceUsd2Tv,
      @NonNull LinearLayout publishTimeLl, @NonNull TextView publishYearTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull TextView rmbFlag2Tv, @NonNull RelativeLayout saleCardTopInfoRl,
      @NonNull TextView seeNumTv, @NonNull LinearLayout seriesLl,
      @NonNull ImageView tempBannerBgIv, @NonNull RelativeLayout timeAndSeeRl,
      @NonNull ImageView timeClockIv, @NonNull TextView timeInfoTv, @NonNull LinearLayout timeLl,
      @NonNull RelativeLayout topInfo2Rl, @NonNull ImageView topStateFlagIv,
      @NonNull TextView waitShelfTv, @NonNull TextView xiliemingTv) {
    this.rootView = rootView;
    this.alreadyDealIv = alreadyDealIv;
    this.autoChujiaCount2Tv = autoChujiaCount2Tv;
    this.avatarCiv = avatarCiv;
    this.banerNumTv = banerNumTv;
    this.banner = banner;
    this.bannerRl = bannerRl;
    this.bargainCountTv = bargainCountTv;
    this.cardTitleTv = cardTitleTv;
    this.changshangTv = changshangTv;
    this.dollarRl = dollarRl;
    this.endTimeTv = endTimeTv;
    this.guarantee2Rl = guarantee2Rl;
    this.guarantee2Tv = guarantee2Tv;
    this.guaranteeAutoChujiaCountTv = guaranteeAutoChujiaCountTv;
    this.guaranteeCountsLl = guaranteeCountsLl;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.guaranteeIngjiaCountTv = guaranteeIngjiaCountTv;
    this.guaranteeLl = guaranteeLl;
    this.gurateeRuleIbtn = gurateeRuleIbtn;
    this.indicator = indicator;
    this.jingjiaCount2Tv = jingjiaCount2Tv;
    this.kayouBaseInfoLl = kayouBaseInfoLl;
    this.levelTv = levelTv;
    this.manufacturerLl = manufacturerLl;
    this.manufacturerMoreInfoRl = manufacturerMoreInfoRl;
    this.nickNameTv = nickNameTv;
    this.numberLl = numberLl;
    this.priceRl = priceRl;
    this.priceRmb2Tv = priceRmb2Tv;
    this.priceUsd2Tv = priceUsd2Tv;
    this.publishTimeLl = publishTimeLl;
    this.publishYearTv = publishYearTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.rmbFlag2Tv = rmbFlag2Tv;
    this.saleCardTopInfoRl = saleCardTopInfoRl;
    this.seeNumTv = seeNumTv;
    this.seriesLl = seriesLl;
    this.tempBannerBgIv = tempBannerBgIv;
    this.timeAndSeeRl = timeAndSeeRl;
    this.timeClockIv = timeClockIv;
    this.timeInfoTv = timeInfoTv;
    this.timeLl = timeLl;
    this.topInfo2Rl = topInfo2Rl;
    this.topStateFlagIv = topStateFlagIv;
    this.waitShelfTv = waitShelfTv;
    this.xiliemingTv = xiliemingTv;
  }

  /**
   * Returns the same RelativeLayout that was bound. The narrowed return type lets callers use it
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransCardDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the non-null parent rule of the three-argument
    // form never applies. Without a parent, LayoutInflater cannot build LayoutParams from the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * to add the view.
   */
  @NonNull
  public static TransCardDetailTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach, because
    // LayoutInflater would then return parent instead of the inflated view, and bind must receive
    // the layout's own root. Passing parent still lets the inflater build LayoutParams that suit
    // it.
    View root = inflater.inflate(R.layout.trans_card_detail_top_layout, parent, false);
    // Attaching by hand after inflation puts the new view at the end of parent's children.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces here as the NullPointerException from bind, and by then the view may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout, or one with the same ids. Each lookup searches only
   * the descendants of rootView, so rootView's own id is never checked.
   */
  @NonNull
  public static TransCardDetailTopLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was missing.
    missingId: {
      // Lookups run in order of their id names. Only the first absent id is reported, and later
      // ones are not checked.
      id = R.id.already_deal_iv;
      // The result type is inferred from the variable. A view that exists under this id but is of
      // another class therefore fails with a ClassCastException at this assignment, not with the
      // missing-view error.
      ImageView alreadyDealIv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyDealIv == null) {
        break missingId;
      }

      id = R.id.auto_chujia_count2_tv;
      TextView autoChujiaCount2Tv = ViewBindings.findChildViewById(rootView, id);
      if (autoChujiaCount2Tv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.baner_num_tv;
      TextView banerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (banerNumTv == null) {
        break missingId;
      }

      id = R.id.banner;
      // A Banner subclass or the Banner class itself both satisfy this assignment; any other view
      // type under this id throws ClassCastException.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_rl;
      RelativeLayout bannerRl = ViewBindings.findChildViewById(rootView, id);
      if (bannerRl == null) {
        break missingId;
      }

      id = R.id.bargain_count_tv;
      TextView bargainCountTv = ViewBindings.findChildViewById(rootView, id);
      if (bargainCountTv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.changshang_tv;
      TextView changshangTv = ViewBindings.findChildViewById(rootView, id);
      if (changshangTv == null) {
        break missingId;
      }

      id = R.id.dollar_rl;
      RelativeLayout dollarRl = ViewBindings.findChildViewById(rootView, id);
      if (dollarRl == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.guarantee2_rl;
      RelativeLayout guarantee2Rl = ViewBindings.findChildViewById(rootView, id);
      if (guarantee2Rl == null) {
        break missingId;
      }

      id = R.id.guarantee2_tv;
      TextView guarantee2Tv = ViewBindings.findChildViewById(rootView, id);
      if (guarantee2Tv == null) {
        break missingId;
      }

      id = R.id.guarantee_auto_chujia_count_tv;
      TextView guaranteeAutoChujiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeAutoChujiaCountTv == null) {
        break missingId;
      }

      id = R.id.guarantee_counts_ll;
      LinearLayout guaranteeCountsLl = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeCountsLl == null) {
        break missingId;
      }

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.guarantee_ingjia_count_tv;
      TextView guaranteeIngjiaCountTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeIngjiaCountTv == null) {
        break missingId;
      }

      id = R.id.guarantee_ll;
      LinearLayout guaranteeLl = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeLl == null) {
        break missingId;
      }

      id = R.id.guratee_rule_ibtn;
      ImageButton gurateeRuleIbtn = ViewBindings.findChildViewById(rootView, id);
      if (gurateeRuleIbtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator must be found in the same tree as banner for the lookup to succeed, even
      // though the two are stored independently.
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jingjia_count2_tv;
      TextView jingjiaCount2Tv = ViewBindings.findChildViewById(rootView, id);
      if (jingjiaCount2Tv == null) {
        break missingId;
      }

      id = R.id.kayou_base_info_ll;
      LinearLayout kayouBaseInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (kayouBaseInfoLl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.manufacturer_ll;
      LinearLayout manufacturerLl = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerLl == null) {
        break missingId;
      }

      id = R.id.manufacturer_more_info_rl;
      // manufacturerLl and manufacturerMoreInfoRl have distinct ids, so both lookups must succeed
      // separately even if one contains the other.
      RelativeLayout manufacturerMoreInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (manufacturerMoreInfoRl == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.number_ll;
      LinearLayout numberLl = ViewBindings.findChildViewById(rootView, id);
      if (numberLl == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.price_rmb2_tv;
      TextView priceRmb2Tv = ViewBindings.findChildViewById(rootView, id);
      if (priceRmb2Tv == null) {
        break missingId;
      }

      id = R.id.price_usd2_tv;
      TextView priceUsd2Tv = ViewBindings.findChildViewById(rootView, id);
      if (priceUsd2Tv == null) {
        break missingId;
      }

      id = R.id.publish_time_ll;
      LinearLayout publishTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeLl == null) {
        break missingId;
      }

      id = R.id.publish_year_tv;
      TextView publishYearTv = ViewBindings.findChildViewById(rootView, id);
      if (publishYearTv == null) {
        break missingId;
      }

      id = R.id.remain_time_ll;
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLl == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.rmb_flag2_tv;
      TextView rmbFlag2Tv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlag2Tv == null) {
        break missingId;
      }

      id = R.id.sale_card_top_info_rl;
      RelativeLayout saleCardTopInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (saleCardTopInfoRl == null) {
        break missingId;
      }

      id = R.id.see_num_tv;
      TextView seeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (seeNumTv == null) {
        break missingId;
      }

      id = R.id.series_ll;
      LinearLayout seriesLl = ViewBindings.findChildViewById(rootView, id);
      if (seriesLl == null) {
        break missingId;
      }

      id = R.id.temp_banner_bg_iv;
      // An ImageView subclass under this id is also accepted, since the assignment only needs
      // ImageView or a subtype.
      ImageView tempBannerBgIv = ViewBindings.findChildViewById(rootView, id);
      if (tempBannerBgIv == null) {
        break missingId;
      }

      id = R.id.time_and_see_rl;
      RelativeLayout timeAndSeeRl = ViewBindings.findChildViewById(rootView, id);
      if (timeAndSeeRl == null) {
        break missingId;
      }

      id = R.id.time_clock_iv;
      ImageView timeClockIv = ViewBindings.findChildViewById(rootView, id);
      if (timeClockIv == null) {
        break missingId;
      }

      id = R.id.time_info_tv;
      TextView timeInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoTv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.top_info2_rl;
      RelativeLayout topInfo2Rl = ViewBindings.findChildViewById(rootView, id);
      if (topInfo2Rl == null) {
        break missingId;
      }

      id = R.id.top_state_flag_iv;
      ImageView topStateFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (topStateFlagIv == null) {
        break missingId;
      }

      id = R.id.wait_shelf_tv;
      TextView waitShelfTv = ViewBindings.findChildViewById(rootView, id);
      if (waitShelfTv == null) {
        break missingId;
      }

      id = R.id.xilieming_tv;
      TextView xiliemingTv = ViewBindings.findChildViewById(rootView, id);
      if (xiliemingTv == null) {
        // This is the last of 47 checks. Reaching the next statement means every required child
        // was found.
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout. A tree with another
      // root class throws ClassCastException here, after all lookups have succeeded.
      return new TransCardDetailTopLayoutBinding((RelativeLayout) rootView, alreadyDealIv,
          autoChujiaCount2Tv, avatarCiv, banerNumTv, banner, bannerRl, bargainCountTv, cardTitleTv,
          changshangTv, dollarRl, endTimeTv, guarantee2Rl, guarantee2Tv, guaranteeAutoChujiaCountTv,
          guaranteeCountsLl, guaranteeFlagIv, guaranteeIngjiaCountTv, guaranteeLl, gurateeRuleIbtn,
          indicator, jingjiaCount2Tv, kayouBaseInfoLl, levelTv, manufacturerLl,
          manufacturerMoreInfoRl, nickNameTv, numberLl, priceRl, priceRmb2Tv, priceUsd2Tv,
          publishTimeLl, publishYearTv, remainTimeLl, remainTimeTv, rmbFlag2Tv, saleCardTopInfoRl,
          seeNumTv, seriesLl, tempBannerBgIv, timeAndSeeRl, timeClockIv, timeInfoTv, timeLl,
          topInfo2Rl, topStateFlagIv, waitShelfTv, xiliemingTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing level_tv gives a message ending in ":id/level_tv". It
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
