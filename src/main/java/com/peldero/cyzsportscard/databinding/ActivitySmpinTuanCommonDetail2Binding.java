/*
 * Binds one Android activity layout to typed, final view fields, so callers reach each view
 * through a field instead of looking it up by id. The inflate overloads build the view tree from
 * the layout resource, optionally attach it to a parent, and always hand the new root to bind.
 * bind looks up every required child by id in a fixed order and builds the binding only when all
 * of them are found; otherwise it throws, naming the first id it could not find. The root must be
 * a RelativeLayout, because bind casts it and stores the same object both as rootView and as
 * parentRl. A binding never changes after it is built, and getRoot returns the root that bind
 * received.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for {@code activity_smpin_tuan_common_detail2.xml}.
 */
public final class ActivitySmpinTuanCommonDetail2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as parentRl, since bind
   * passes the cast root for both constructor arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set exactly once by the constructor, and bind only calls
   * the constructor after each lookup has returned non-null, so callers need no null checks on
   * these views.
   */
  @NonNull
  public final TextView actInstructionContentTv;

  @NonNull
  public final CardView actInstructionCv;

  @NonNull
  public final RelativeLayout actInstructionRl;

  @NonNull
  public final LinearLayout allCardSecretLl;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final TextView ballTypeTv;

  /**
   * bind fetches these library widgets through the same generic lookup as the platform views; the
   * unchecked generic result is cast to the field type when it is assigned, so a view of another
   * class at this id fails with ClassCastException inside bind.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView beautifulCardInstruTv;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * bind only finds this RecyclerView; it gives it no layout manager or adapter, so the caller
   * must set both before it shows anything.
   */
  @NonNull
  public final RecyclerView buyHistoryRv;

  @NonNull
  public final LinearLayout buyerHistoryLl;

  @NonNull
  public final ImageView cardPicIv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final ImageButton collectionIbtn;

  @NonNull
  public final TextView completeGroupNumTv;

  @NonNull
  public final LinearLayout contactKefuLl;

  @NonNull
  public final LinearLayout countDownLl;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final ImageView instructionArrowIv;

  @NonNull
  public final TextView instructionDescTv;

  @NonNull
  public final LinearLayout inviteLl;

  @NonNull
  public final LinearLayout myCardSecretLl;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TextView nowBuyDescTv;

  /**
   * Not found by id: bind takes this straight from the root view, so parentRl and getRoot() refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final LinearLayout playInstructionLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productNumTv;

  @NonNull
  public final ProgressBar progressPb;

  @NonNull
  public final TextView ptCodeTv;

  @NonNull
  public final TextView ptMerchantInstructionTv;

  @NonNull
  public final LinearLayout ptNowBuyLl;

  @NonNull
  public final RelativeLayout ptNowBuyParentRl;

  @NonNull
  public final TextView ptNowBuyPriceTv;

  @NonNull
  public final TextView ptRuleTv;

  /**
   * Held like any other child; bind neither configures it nor adds listeners, so refresh behaviour
   * depends entirely on the caller.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ImageView remarkArrowIv;

  @NonNull
  public final CardView remarkCv;

  @NonNull
  public final TextView remarkDescTv;

  @NonNull
  public final RelativeLayout remarkRl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView rmbFlag;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final CircleImageView shopAvatarIcv;

  @NonNull
  public final LinearLayout shopInfoLl;

  @NonNull
  public final TextView shopNameTv;

  @NonNull
  public final TextView startSaleTimeTv;

  @NonNull
  public final TextView timeStateDescTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final TextView waitOrEndSaleTv;

  private ActivitySmpinTuanCommonDetail2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView actInstructionContentTv, @NonNull CardView actInstructionCv,
      @NonNull RelativeLayout actInstructionRl, @NonNull LinearLayout allCardSecretLl,
      @NonNull ImageButton backIbtn, @NonNull TextView ballTypeTv, @NonNull Banner banner,
      @NonNull TextView beautifulCardInstruTv, @NonNull LinearLayout bottomLl,
      @NonNull RecyclerView buyHistoryRv, @NonNull LinearLayout buyerHistoryLl,
      @NonNull ImageView cardPicIv, @NonNull TextView cardTitleTv,
      @NonNull ImageButton collectionIbtn, @NonNull TextView completeGroupNumTv,
      @NonNull LinearLayout contactKefuLl, @NonNull LinearLayout countDownLl,
      @NonNull TextView fansNumTv, @NonNull DrawableIndicator indicator,
      @NonNull ImageView instructionArrowIv, @NonNull TextView instructionDescTv,
      @NonNull LinearLayout inviteLl, @NonNull LinearLayout myCardSecretLl,
      @NonNull LinearLayout nodataLl, @NonNull TextView nowBuyDescTv,
      @NonNull RelativeLayout parentRl, @NonNull LinearLayout playInstructionLl,
      @NonNull TextView priceTv, @NonNull TextView productNumTv, @NonNull ProgressBar progressPb,
      @NonNull TextView ptCodeTv, @NonNull TextView ptMerchantInstructionTv,
      @NonNull LinearLayout ptNowBuyLl, @NonNull RelativeLayout ptNowBuyParentRl,
      @NonNull TextView ptNowBuyPriceTv, @NonNull TextView ptRuleTv,
      @NonNull SmartRefreshLayout refresh, @NonNull ImageView remarkArrowIv,
      @NonNull CardView remarkCv, @NonNull TextView remarkDescTv, @NonNull RelativeLayout remarkRl,
      @NonNull TextView remarkTv, @NonNull TextView rmbFlag, @NonNull ImageButton shareIbtn,
      @NonNull CircleImageView shopAvatarIcv, @NonNull LinearLayout shopInfoLl,
      @NonNull TextView shopNameTv, @NonNull TextView startSaleTimeTv,
      @NonNull TextView timeStateDescTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout topNavRl, @NonNull TextView waitOrEndSaleTv) {
    // The parameter list has many neighbours of the same type, such as runs of TextView or
    // LinearLayout, so the argument order in bind's constructor call must match this list exactly;
    // swapping two arguments of one type would still compile and would silently attach a field to
    // the wrong view.
    this.rootView = rootView;
    this.actInstructionContentTv = actInstructionContentTv;
    this.actInstructionCv = actInstructionCv;
    this.actInstructionRl = actInstructionRl;
    this.allCardSecretLl = allCardSecretLl;
    this.backIbtn = backIbtn;
    this.ballTypeTv = ballTypeTv;
    this.banner = banner;
    this.beautifulCardInstruTv = beautifulCardInstruTv;
    this.bottomLl = bottomLl;
    this.buyHistoryRv = buyHistoryRv;
    this.buyerHistoryLl = buyerHistoryLl;
    this.cardPicIv = cardPicIv;
    this.cardTitleTv = cardTitleTv;
    this.collectionIbtn = collectionIbtn;
    this.completeGroupNumTv = completeGroupNumTv;
    this.contactKefuLl = contactKefuLl;
    this.countDownLl = countDownLl;
    this.fansNumTv = fansNumTv;
    this.indicator = indicator;
    this.instructionArrowIv = instructionArrowIv;
    this.instructionDescTv = instructionDescTv;
    this.inviteLl = inviteLl;
    this.myCardSecretLl = myCardSecretLl;
    this.nodataLl = nodataLl;
    this.nowBuyDescTv = nowBuyDescTv;
    this.parentRl = parentRl;
    this.playInstructionLl = playInstructionLl;
    this.priceTv = priceTv;
    this.productNumTv = productNumTv;
    this.progressPb = progressPb;
    this.ptCodeTv = ptCodeTv;
    this.ptMerchantInstructionTv = ptMerchantInstructionTv;
    this.ptNowBuyLl = ptNowBuyLl;
    this.ptNowBuyParentRl = ptNowBuyParentRl;
    this.ptNowBuyPriceTv = ptNowBuyPriceTv;
    this.ptRuleTv = ptRuleTv;
    this.refresh = refresh;
    this.remarkArrowIv = remarkArrowIv;
    this.remarkCv = remarkCv;
    this.remarkDescTv = remarkDescTv;
    this.remarkRl = remarkRl;
    this.remarkTv = remarkTv;
    this.rmbFlag = rmbFlag;
    this.shareIbtn = shareIbtn;
    this.shopAvatarIcv = shopAvatarIcv;
    this.shopInfoLl = shopInfoLl;
    this.shopNameTv = shopNameTv;
    this.startSaleTimeTv = startSaleTimeTv;
    this.timeStateDescTv = timeStateDescTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.topNavRl = topNavRl;
    this.waitOrEndSaleTv = waitOrEndSaleTv;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place the result itself, for
   * example by passing getRoot() to the activity's setContentView; with a null parent,
   * LayoutInflater does not apply the root's layout_ attributes.
   */
  @NonNull
  public static ActivitySmpinTuanCommonDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added to it
   * directly.
   */
  @NonNull
  public static ActivitySmpinTuanCommonDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, because inflating
    // with true would return the parent rather than the layout's own root, and bind needs the
    // layout root; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_smpin_tuan_common_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The fresh tree goes through the same checks as any externally supplied view, so a layout
    // edit that drops a required id fails here, at inflation time.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a RelativeLayout, or the cast taken for parentRl throws ClassCastException after the
   * lookups before it have succeeded.
   */
  @NonNull
  public static ActivitySmpinTuanCommonDetail2Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id that failed, and the
    // error message after the block can name that view.
    int id;
    // A labeled block stands in for a chain of nested ifs: any null result jumps past the return
    // straight to the throw at the end, and the return is only reached when all lookups succeed.
    missingId: {
      id = R.id.act_instruction_content_tv;
      // ViewBindings.findChildViewById searches below rootView for a view with this id and returns
      // null when none is found; the null check turns that into a jump to the error path.
      TextView actInstructionContentTv = ViewBindings.findChildViewById(rootView, id);
      if (actInstructionContentTv == null) {
        break missingId;
      }

      id = R.id.act_instruction_cv;
      CardView actInstructionCv = ViewBindings.findChildViewById(rootView, id);
      if (actInstructionCv == null) {
        break missingId;
      }

      id = R.id.act_instruction_rl;
      RelativeLayout actInstructionRl = ViewBindings.findChildViewById(rootView, id);
      if (actInstructionRl == null) {
        break missingId;
      }

      id = R.id.all_card_secret_ll;
      LinearLayout allCardSecretLl = ViewBindings.findChildViewById(rootView, id);
      if (allCardSecretLl == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.ball_type_tv;
      TextView ballTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeTv == null) {
        break missingId;
      }

      id = R.id.banner;
      // Lookups run in alphabetical order of the resource ids, so when several views are missing
      // only the first in that order is reported; if both banner and title_tv were absent, the
      // message would name banner, because its check comes first.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.beautiful_card_instru_tv;
      TextView beautifulCardInstruTv = ViewBindings.findChildViewById(rootView, id);
      if (beautifulCardInstruTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.buy_history_rv;
      RecyclerView buyHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (buyHistoryRv == null) {
        break missingId;
      }

      id = R.id.buyer_history_ll;
      LinearLayout buyerHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (buyerHistoryLl == null) {
        break missingId;
      }

      id = R.id.card_pic_iv;
      ImageView cardPicIv = ViewBindings.findChildViewById(rootView, id);
      if (cardPicIv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.collection_ibtn;
      ImageButton collectionIbtn = ViewBindings.findChildViewById(rootView, id);
      if (collectionIbtn == null) {
        break missingId;
      }

      id = R.id.complete_group_num_tv;
      TextView completeGroupNumTv = ViewBindings.findChildViewById(rootView, id);
      if (completeGroupNumTv == null) {
        break missingId;
      }

      id = R.id.contact_kefu_ll;
      LinearLayout contactKefuLl = ViewBindings.findChildViewById(rootView, id);
      if (contactKefuLl == null) {
        break missingId;
      }

      id = R.id.count_down_ll;
      LinearLayout countDownLl = ViewBindings.findChildViewById(rootView, id);
      if (countDownLl == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      // A missing indicator is reported the same way as a missing platform view, even though it
      // comes from the banner library and the banner field above is set independently of it.
      id = R.id.indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.instruction_arrow_iv;
      ImageView instructionArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (instructionArrowIv == null) {
        break missingId;
      }

      id = R.id.instruction_desc_tv;
      TextView instructionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionDescTv == null) {
        break missingId;
      }

      id = R.id.invite_ll;
      LinearLayout inviteLl = ViewBindings.findChildViewById(rootView, id);
      if (inviteLl == null) {
        break missingId;
      }

      id = R.id.my_card_secret_ll;
      LinearLayout myCardSecretLl = ViewBindings.findChildViewById(rootView, id);
      if (myCardSecretLl == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.now_buy_desc_tv;
      TextView nowBuyDescTv = ViewBindings.findChildViewById(rootView, id);
      if (nowBuyDescTv == null) {
        break missingId;
      }

      // The root itself, reached by a cast rather than a lookup, so it can never trigger the
      // missing-id path; it sits here only because the fields are ordered alphabetically by id,
      // between now_buy_desc_tv and play_instruction_ll.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.play_instruction_ll;
      LinearLayout playInstructionLl = ViewBindings.findChildViewById(rootView, id);
      if (playInstructionLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_num_tv;
      TextView productNumTv = ViewBindings.findChildViewById(rootView, id);
      if (productNumTv == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBar progressPb = ViewBindings.findChildViewById(rootView, id);
      if (progressPb == null) {
        break missingId;
      }

      id = R.id.pt_code_tv;
      TextView ptCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (ptCodeTv == null) {
        break missingId;
      }

      id = R.id.pt_merchant_instruction_tv;
      TextView ptMerchantInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (ptMerchantInstructionTv == null) {
        break missingId;
      }

      id = R.id.pt_now_buy_ll;
      LinearLayout ptNowBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (ptNowBuyLl == null) {
        break missingId;
      }

      id = R.id.pt_now_buy_parent_rl;
      RelativeLayout ptNowBuyParentRl = ViewBindings.findChildViewById(rootView, id);
      if (ptNowBuyParentRl == null) {
        break missingId;
      }

      id = R.id.pt_now_buy_price_tv;
      TextView ptNowBuyPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (ptNowBuyPriceTv == null) {
        break missingId;
      }

      id = R.id.pt_rule_tv;
      TextView ptRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (ptRuleTv == null) {
        break missingId;
      }

      // Views from third-party libraries such as this refresh layout, the banner and the circular
      // avatar are required just like platform views; removing any of their ids from the layout
      // makes bind throw.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.remark_arrow_iv;
      ImageView remarkArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (remarkArrowIv == null) {
        break missingId;
      }

      id = R.id.remark_cv;
      CardView remarkCv = ViewBindings.findChildViewById(rootView, id);
      if (remarkCv == null) {
        break missingId;
      }

      id = R.id.remark_desc_tv;
      TextView remarkDescTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkDescTv == null) {
        break missingId;
      }

      id = R.id.remark_rl;
      RelativeLayout remarkRl = ViewBindings.findChildViewById(rootView, id);
      if (remarkRl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.rmb_flag;
      TextView rmbFlag = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlag == null) {
        break missingId;
      }

      id = R.id.share_ibtn;
      ImageButton shareIbtn = ViewBindings.findChildViewById(rootView, id);
      if (shareIbtn == null) {
        break missingId;
      }

      // CircleImageView comes from the hdodenhof library; like the other fields, bind only fetches
      // it and sets no image, so loading the avatar is up to the caller.
      id = R.id.shop_avatar_icv;
      CircleImageView shopAvatarIcv = ViewBindings.findChildViewById(rootView, id);
      if (shopAvatarIcv == null) {
        break missingId;
      }

      id = R.id.shop_info_ll;
      LinearLayout shopInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoLl == null) {
        break missingId;
      }

      id = R.id.shop_name_tv;
      TextView shopNameTv = ViewBindings.findChildViewById(rootView, id);
      if (shopNameTv == null) {
        break missingId;
      }

      id = R.id.start_sale_time_tv;
      TextView startSaleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startSaleTimeTv == null) {
        break missingId;
      }

      id = R.id.time_state_desc_tv;
      TextView timeStateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (timeStateDescTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      // Last of the required lookups; if this succeeds, all lookups in the block have returned
      // non-null.
      id = R.id.wait_or_end_sale_tv;
      TextView waitOrEndSaleTv = ViewBindings.findChildViewById(rootView, id);
      if (waitOrEndSaleTv == null) {
        break missingId;
      }

      // The root is cast again here for the rootView argument, matching the earlier cast for
      // parentRl, so both constructor arguments receive the same object.
      return new ActivitySmpinTuanCommonDetail2Binding((RelativeLayout) rootView,
          actInstructionContentTv, actInstructionCv, actInstructionRl, allCardSecretLl, backIbtn,
          ballTypeTv, banner, beautifulCardInstruTv, bottomLl, buyHistoryRv, buyerHistoryLl,
          cardPicIv, cardTitleTv, collectionIbtn, completeGroupNumTv, contactKefuLl, countDownLl,
          fansNumTv, indicator, instructionArrowIv, instructionDescTv, inviteLl, myCardSecretLl,
          nodataLl, nowBuyDescTv, parentRl, playInstructionLl, priceTv, productNumTv, progressPb,
          ptCodeTv, ptMerchantInstructionTv, ptNowBuyLl, ptNowBuyParentRl, ptNowBuyPriceTv,
          ptRuleTv, refresh, remarkArrowIv, remarkCv, remarkDescTv, remarkRl, remarkTv, rmbFlag,
          shareIbtn, shopAvatarIcv, shopInfoLl, shopNameTv, startSaleTimeTv, timeStateDescTv,
          timeTv, titleTv, topNavRl, waitOrEndSaleTv);
    }
    // Only reached through a break; getResourceName turns the failing numeric id into its full
    // package, type and entry name, which is easier to read in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for a missing required view, so a layout that lacks one of
    // these ids fails at bind time instead of leaving a null field for later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
