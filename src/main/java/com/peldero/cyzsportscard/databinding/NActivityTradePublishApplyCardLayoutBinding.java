/*
 * Holds typed references to the views of the n_activity_trade_publish_apply_card_layout layout,
 * whose root must be a RelativeLayout, so callers reach widgets through fields instead of repeated
 * findViewById calls. Creation runs inflate, then bind, then the private constructor. inflate
 * builds the view tree from the layout resource. bind looks up each required child by id in a
 * fixed order and either fails on the first missing id or passes every reference to the
 * constructor. The header section is exposed as its own TopNavigationLayoutBinding rather than as
 * a raw view, and once built the instance does not change.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every view field is
 * public and final, while rootView stays private and is read only through getRoot.
 */
public final class NActivityTradePublishApplyCardLayoutBinding implements ViewBinding {
  /**
   * The inflated layout root; bind stores this same object here and in parentRl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button add2storeBtn;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final CheckBox agreeCh;

  @NonNull
  public final TextView autoAgreePriceTv;

  @NonNull
  public final LinearLayout autoRefuseAndAgreeLl;

  @NonNull
  public final TextView autoRefusePriceTv;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final EditText cardDescEt;

  @NonNull
  public final RecyclerView cardTypeRv;

  @NonNull
  public final LinearLayout changshangLl;

  @NonNull
  public final TextView changshangTv;

  @NonNull
  public final Button confirmPublishBtn;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final RecyclerView flawTypeRv;

  @NonNull
  public final TextView guaranteeNumTv;

  @NonNull
  public final LinearLayout isAgreeRuleLl;

  /**
   * Typed only as View, so any view class placed under nav_diviver_view satisfies the lookup in
   * bind.
   */
  @NonNull
  public final View navDiviverView;

  /**
   * A nested binding for the included header, not a View; its children are reached through its own
   * fields, and its root is the view found under R.id.navigation.
   */
  @NonNull
  public final TopNavigationLayoutBinding navigation;

  @NonNull
  public final RadioButton paimaiRbtn;

  /**
   * Not looked up by id: bind fills it by casting the root, so parentRl and getRoot() are the same
   * object.
   */
  @NonNull
  public final RelativeLayout parentRl;

  /**
   * Declared with the app's MyGridView type, so the element under pic_gv in the layout must be
   * that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyGridView picGv;

  @NonNull
  public final EditText priceEt;

  @NonNull
  public final LinearLayout priceLl;

  /**
   * Its layout id is price__rmb_flag_tv, with a double underscore that the field name drops;
   * search for that spelling when editing the XML.
   */
  @NonNull
  public final TextView priceRmbFlagTv;

  @NonNull
  public final LinearLayout publishYearSelectLl;

  @NonNull
  public final TextView publishYearTv;

  @NonNull
  public final LinearLayout saleCardAddressLl;

  @NonNull
  public final RadioGroup saleTypeRg;

  @NonNull
  public final View saleWayAndPriceDivider;

  @NonNull
  public final LinearLayout saleWayAndPriceLl;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView tradeAgreementTv;

  @NonNull
  public final TextView tradeRuleTv;

  @NonNull
  public final RecyclerView validDayRv;

  @NonNull
  public final LinearLayout xilieSelectLl;

  @NonNull
  public final TextView xilieTv;

  @NonNull
  public final RadioButton yikoujiaRbtn;

  /**
   * Private, so bind is the only way to create an instance; it only stores the references and does
   * no lookups or null checks of its own, relying on bind to have checked each one first.
   */
  private NActivityTradePublishApplyCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button add2storeBtn, @NonNull TextView addressTv, @NonNull CheckBox agreeCh,
      @NonNull TextView autoAgreePriceTv, @NonNull LinearLayout autoRefuseAndAgreeLl,
      @NonNull TextView autoRefusePriceTv, @NonNull LinearLayout bottomOperateLl,
      @NonNull EditText cardDescEt, @NonNull RecyclerView cardTypeRv,
      @NonNull LinearLayout changshangLl, @NonNull TextView changshangTv,
      @NonNull Button confirmPublishBtn, @NonNull TextView copyTv,
      @NonNull RecyclerView flawTypeRv, @NonNull TextView guaranteeNumTv,
      @NonNull LinearLayout isAgreeRuleLl, @NonNull View navDiviverView,
      @NonNull TopNavigationLayoutBinding navigation, @NonNull RadioButton paimaiRbtn,
      @NonNull RelativeLayout parentRl, @NonNull MyGridView picGv, @NonNull EditText priceEt,
      @NonNull LinearLayout priceLl, @NonNull TextView priceRmbFlagTv,
      @NonNull LinearLayout publishYearSelectLl, @NonNull TextView publishYearTv,
      @NonNull LinearLayout saleCardAddressLl, @NonNull RadioGroup saleTypeRg,
      @NonNull View saleWayAndPriceDivider, @NonNull LinearLayout saleWayAndPriceLl,
      @NonNull EditText titleEt, @NonNull TextView tradeAgreementTv, @NonNull TextView tradeRuleTv,
      @NonNull RecyclerView validDayRv, @NonNull LinearLayout xilieSelectLl,
      @NonNull TextView xilieTv, @NonNull RadioButton yikoujiaRbtn) {
    this.rootView = rootView;
    this.add2storeBtn = add2storeBtn;
    this.addressTv = addressTv;
    this.agreeCh = agreeCh;
    this.autoAgreePriceTv = autoAgreePriceTv;
    this.autoRefuseAndAgreeLl = autoRefuseAndAgreeLl;
    this.autoRefusePriceTv = autoRefusePriceTv;
    this.bottomOperateLl = bottomOperateLl;
    this.cardDescEt = cardDescEt;
    this.cardTypeRv = cardTypeRv;
    this.changshangLl = changshangLl;
    this.changshangTv = changshangTv;
    this.confirmPublishBtn = confirmPublishBtn;
    this.copyTv = copyTv;
    this.flawTypeRv = flawTypeRv;
    this.guaranteeNumTv = guaranteeNumTv;
    this.isAgreeRuleLl = isAgreeRuleLl;
    this.navDiviverView = navDiviverView;
    this.navigation = navigation;
    this.paimaiRbtn = paimaiRbtn;
    this.parentRl = parentRl;
    this.picGv = picGv;
    this.priceEt = priceEt;
    this.priceLl = priceLl;
    this.priceRmbFlagTv = priceRmbFlagTv;
    this.publishYearSelectLl = publishYearSelectLl;
    this.publishYearTv = publishYearTv;
    this.saleCardAddressLl = saleCardAddressLl;
    this.saleTypeRg = saleTypeRg;
    this.saleWayAndPriceDivider = saleWayAndPriceDivider;
    this.saleWayAndPriceLl = saleWayAndPriceLl;
    this.titleEt = titleEt;
    this.tradeAgreementTv = tradeAgreementTv;
    this.tradeRuleTv = tradeRuleTv;
    this.validDayRv = validDayRv;
    this.xilieSelectLl = xilieSelectLl;
    this.xilieTv = xilieTv;
    this.yikoujiaRbtn = yikoujiaRbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NActivityTradePublishApplyCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityTradePublishApplyCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed even though attach is false, so the inflater can create layout
    // parameters suited to that container type.
    View root = inflater.inflate(R.layout.n_activity_trade_publish_apply_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NActivityTradePublishApplyCardLayoutBinding bind(@NonNull View rootView) {
    // Any required view that is not found breaks out with its id for the error below.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it; only the
    // return at the end leaves the block on success.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found; reordering these two lines would report the wrong view in the error.
      id = R.id.add2store_btn;
      // findChildViewById returns a generic type, so the assignment casts implicitly: a view of
      // the wrong class under this id throws ClassCastException here instead of being reported as
      // missing.
      Button add2storeBtn = ViewBindings.findChildViewById(rootView, id);
      if (add2storeBtn == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.agree_ch;
      CheckBox agreeCh = ViewBindings.findChildViewById(rootView, id);
      if (agreeCh == null) {
        break missingId;
      }

      id = R.id.auto_agree_price_tv;
      TextView autoAgreePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (autoAgreePriceTv == null) {
        break missingId;
      }

      id = R.id.auto_refuse_and_agree_ll;
      LinearLayout autoRefuseAndAgreeLl = ViewBindings.findChildViewById(rootView, id);
      if (autoRefuseAndAgreeLl == null) {
        break missingId;
      }

      id = R.id.auto_refuse_price_tv;
      TextView autoRefusePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (autoRefusePriceTv == null) {
        break missingId;
      }

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.card_desc_et;
      EditText cardDescEt = ViewBindings.findChildViewById(rootView, id);
      if (cardDescEt == null) {
        break missingId;
      }

      id = R.id.card_type_rv;
      RecyclerView cardTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeRv == null) {
        break missingId;
      }

      id = R.id.changshang_ll;
      LinearLayout changshangLl = ViewBindings.findChildViewById(rootView, id);
      if (changshangLl == null) {
        break missingId;
      }

      id = R.id.changshang_tv;
      TextView changshangTv = ViewBindings.findChildViewById(rootView, id);
      if (changshangTv == null) {
        break missingId;
      }

      id = R.id.confirm_publish_btn;
      Button confirmPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPublishBtn == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.flaw_type_rv;
      RecyclerView flawTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (flawTypeRv == null) {
        break missingId;
      }

      id = R.id.guarantee_num_tv;
      TextView guaranteeNumTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeNumTv == null) {
        break missingId;
      }

      id = R.id.is_agree_rule_ll;
      LinearLayout isAgreeRuleLl = ViewBindings.findChildViewById(rootView, id);
      if (isAgreeRuleLl == null) {
        break missingId;
      }

      id = R.id.nav_diviver_view;
      View navDiviverView = ViewBindings.findChildViewById(rootView, id);
      if (navDiviverView == null) {
        break missingId;
      }

      id = R.id.navigation;
      // Looked up as a plain View because this is the root of the included header, which is handed
      // to TopNavigationLayoutBinding.bind to build the nested binding.
      View navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      TopNavigationLayoutBinding binding_navigation = TopNavigationLayoutBinding.bind(navigation);

      id = R.id.paimai_rbtn;
      RadioButton paimaiRbtn = ViewBindings.findChildViewById(rootView, id);
      if (paimaiRbtn == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if the layout root is not a RelativeLayout this
      // throws ClassCastException, and the same cast is repeated when calling the constructor.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.pic_gv;
      MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.price_et;
      EditText priceEt = ViewBindings.findChildViewById(rootView, id);
      if (priceEt == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price__rmb_flag_tv;
      TextView priceRmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (priceRmbFlagTv == null) {
        break missingId;
      }

      id = R.id.publish_year_select_ll;
      LinearLayout publishYearSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (publishYearSelectLl == null) {
        break missingId;
      }

      id = R.id.publish_year_tv;
      TextView publishYearTv = ViewBindings.findChildViewById(rootView, id);
      if (publishYearTv == null) {
        break missingId;
      }

      id = R.id.sale_card_address_ll;
      LinearLayout saleCardAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (saleCardAddressLl == null) {
        break missingId;
      }

      id = R.id.sale_type_rg;
      RadioGroup saleTypeRg = ViewBindings.findChildViewById(rootView, id);
      if (saleTypeRg == null) {
        break missingId;
      }

      id = R.id.sale_way_and_price_divider;
      View saleWayAndPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (saleWayAndPriceDivider == null) {
        break missingId;
      }

      id = R.id.sale_way_and_price_ll;
      LinearLayout saleWayAndPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (saleWayAndPriceLl == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.trade_agreement_tv;
      TextView tradeAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeAgreementTv == null) {
        break missingId;
      }

      id = R.id.trade_rule_tv;
      TextView tradeRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (tradeRuleTv == null) {
        break missingId;
      }

      id = R.id.valid_day_rv;
      RecyclerView validDayRv = ViewBindings.findChildViewById(rootView, id);
      if (validDayRv == null) {
        break missingId;
      }

      id = R.id.xilie_select_ll;
      LinearLayout xilieSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (xilieSelectLl == null) {
        break missingId;
      }

      id = R.id.xilie_tv;
      TextView xilieTv = ViewBindings.findChildViewById(rootView, id);
      if (xilieTv == null) {
        break missingId;
      }

      id = R.id.yikoujia_rbtn;
      RadioButton yikoujiaRbtn = ViewBindings.findChildViewById(rootView, id);
      if (yikoujiaRbtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Argument order must match the constructor's
      // parameter order exactly: many neighbouring arguments share a type, such as the TextView
      // and LinearLayout ones, so a swap would still compile but bind fields to the wrong views.
      return new NActivityTradePublishApplyCardLayoutBinding((RelativeLayout) rootView, add2storeBtn,
          addressTv, agreeCh, autoAgreePriceTv, autoRefuseAndAgreeLl, autoRefusePriceTv,
          bottomOperateLl, cardDescEt, cardTypeRv, changshangLl, changshangTv, confirmPublishBtn,
          copyTv, flawTypeRv, guaranteeNumTv, isAgreeRuleLl, navDiviverView,
          binding_navigation, paimaiRbtn, parentRl, picGv, priceEt, priceLl, priceRmbFlagTv,
          publishYearSelectLl, publishYearTv, saleCardAddressLl, saleTypeRg, saleWayAndPriceDivider,
          saleWayAndPriceLl, titleEt, tradeAgreementTv, tradeRuleTv, validDayRv, xilieSelectLl,
          xilieTv, yikoujiaRbtn);
    }
    // Reached only through a break. getResourceName turns the int id into a name of the form
    // package:type/entry, for example one ending in id/price_et, so the message names the view as
    // it appears in the XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout edit that removes or renames one of these ids shows up the first
    // time bind runs, rather than later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
