/*
 * Holds typed references to the views of the v3_personal_center_fragment2_layout resource, so
 * callers can reach each view without searching the tree again. A caller either inflates the
 * layout through one of the two inflate methods or passes an already inflated root to bind. Both
 * routes end in bind, the only caller of the private constructor. bind resolves every required id
 * under the root and stops at the first id it cannot find, reporting it by resource name in a
 * NullPointerException, so any returned object has every field set. The root must be a
 * RelativeLayout, and getRoot and parentRl both return that same root object.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every public field
 * is final, so an instance keeps the views that bind found at the moment it ran. It does not pick
 * up views that are later removed from or replaced in the hierarchy.
 */
public final class V3PersonalCenterFragment2LayoutBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot. bind stores the same object here
   * and in parentRl, so the two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain ImageView, while avatarCiv below is a CircleImageView from the hdodenhof library. bind
   * checks only the id, so the layout must declare each view with a compatible class, or the typed
   * assignment in bind fails with ClassCastException instead of the missing-id message.
   */
  @NonNull
  public final ImageView avatarCircleIv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final FrameLayout avatarFl;

  @NonNull
  public final RelativeLayout buyStarCardRl;

  @NonNull
  public final LinearLayout buyerAndSalerLl;

  @NonNull
  public final ImageView buyerOrderWarnIv;

  @NonNull
  public final LinearLayout collectionLl;

  /**
   * bind looks this up by id on its own, separately from collectionLl. It does not check that this
   * TextView actually sits inside that LinearLayout. The same holds for the other Ll and Tv pairs
   * such as guanzhu, level, nickName and phone.
   */
  @NonNull
  public final TextView collectionNumTv;

  @NonNull
  public final TextView contactUnredNumTv;

  @NonNull
  public final ImageView cooperationSalerIconIv;

  @NonNull
  public final ImageView disputeArrowIv;

  @NonNull
  public final ImageView disputeIconIv;

  @NonNull
  public final TextView disputeTextTv;

  @NonNull
  public final LinearLayout guanzhuLl;

  @NonNull
  public final TextView guanzhuNumTv;

  @NonNull
  public final LinearLayout influnceLl;

  @NonNull
  public final ImageView isAuthIv;

  @NonNull
  public final RelativeLayout jfChildRl;

  @NonNull
  public final TextView jfNumTv;

  @NonNull
  public final RelativeLayout jfShopRl;

  @NonNull
  public final TextView kaliaoUnreadNumTv;

  @NonNull
  public final LinearLayout levelLl;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final LinearLayout lineLl;

  @NonNull
  public final LinearLayout myAlbumLl;

  @NonNull
  public final LinearLayout myCardCircleLl;

  @NonNull
  public final LinearLayout myChatLl;

  @NonNull
  public final RelativeLayout myCouponRl;

  @NonNull
  public final ImageView myFocusIv;

  @NonNull
  public final RelativeLayout myFocusRl;

  @NonNull
  public final ImageView myKadouIv;

  @NonNull
  public final RelativeLayout myKadouRl;

  @NonNull
  public final ImageView myKajinIv;

  @NonNull
  public final RelativeLayout myKajinRl;

  @NonNull
  public final TextView myKajinTv;

  @NonNull
  public final ImageView myLogisticsCouponIv;

  @NonNull
  public final RelativeLayout myLogisticsCouponRl;

  @NonNull
  public final LinearLayout myPingouLl;

  @NonNull
  public final LinearLayout myPreciousCollectionLl;

  @NonNull
  public final LinearLayout nickNameLl;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Filled by bind with the root view itself rather than found among its children, so this is the
   * same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final ImageView pcContactServerIv;

  @NonNull
  public final RelativeLayout pcContactServerRl;

  @NonNull
  public final RelativeLayout personalInfoRl;

  @NonNull
  public final LinearLayout phoneLl;

  @NonNull
  public final TextView phoneNumberTv;

  @NonNull
  public final ImageView pointsExchangeFlagIv;

  /**
   * One of four pt-prefixed containers, each looked up and required on its own. bind does not
   * relate them to one another or to the four sm-prefixed containers further down.
   */
  @NonNull
  public final LinearLayout ptPaidLl;

  @NonNull
  public final LinearLayout ptSendFinishedLl;

  @NonNull
  public final LinearLayout ptWaitPayLl;

  @NonNull
  public final LinearLayout ptWaitSendLl;

  /**
   * Typed as the scwang SmartRefreshLayout, so the view under R.id.refresh must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final ImageView salerOrderWarnIv;

  /**
   * Typed as the project's MyScrollView and looked up through R.id.scrollView, which is written in
   * camel case unlike the other ids. Any rename in the layout must keep that exact id.
   */
  @NonNull
  public final MyScrollView scrollView;

  /**
   * SeekBar extends ProgressBar, so this field exposes the seek-specific API that upValuePb, typed
   * only as ProgressBar, does not.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final RelativeLayout sellStarCardRl;

  /**
   * Two separate ImageButtons are required here and in settingIbtn. If either id is absent, the
   * whole bind fails, even when the other is present.
   */
  @NonNull
  public final ImageButton settingBlackIbtn;

  @NonNull
  public final ImageButton settingIbtn;

  @NonNull
  public final LinearLayout shopMallOrderLl;

  @NonNull
  public final LinearLayout signLl;

  @NonNull
  public final LinearLayout smOrderFinishedLl;

  @NonNull
  public final LinearLayout smSendFinishedLl;

  @NonNull
  public final LinearLayout smWaitPayLl;

  @NonNull
  public final LinearLayout smWaitSendLl;

  @NonNull
  public final TextView starLevelTv;

  @NonNull
  public final ImageView sysMsgIv;

  @NonNull
  public final ImageView sysMsgReadStateIv;

  @NonNull
  public final RelativeLayout sysMsgRl;

  @NonNull
  public final TextView sysUnreadNumTv;

  @NonNull
  public final RelativeLayout topLayout2Rl;

  @NonNull
  public final LinearLayout topLayout3Ll;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final LinearLayout topRightLl;

  /**
   * Declared as plain View, so any view class placed under R.id.top_view satisfies the assignment
   * in bind.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final ImageView tradeDisputeRedFlagIv;

  @NonNull
  public final RelativeLayout tradeDisputeRl;

  @NonNull
  public final ProgressBar upValuePb;

  @NonNull
  public final TextView upValueTv;

  @NonNull
  public final ImageView v3KaliaoIv;

  @NonNull
  public final ImageView v3MyCouponIv;

  private V3PersonalCenterFragment2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarCircleIv, @NonNull CircleImageView avatarCiv,
      @NonNull FrameLayout avatarFl, @NonNull RelativeLayout buyStarCardRl,
      @NonNull LinearLayout buyerAndSalerLl, @NonNull ImageView buyerOrderWarnIv,
      @NonNull LinearLayout collectionLl, @NonNull TextView collectionNumTv,
      @NonNull TextView contactUnredNumTv, @NonNull ImageView cooperationSalerIconIv,
      @NonNull ImageView disputeArrowIv, @NonNull ImageView disputeIconIv,
      @NonNull TextView disputeTextTv, @NonNull LinearLayout guanzhuLl,
      @NonNull TextView guanzhuNumTv, @NonNull LinearLayout influnceLl, @NonNull ImageView isAuthIv,
      @NonNull RelativeLayout jfChildRl, @NonNull TextView jfNumTv,
      @NonNull RelativeLayout jfShopRl, @NonNull TextView kaliaoUnreadNumTv,
      @NonNull LinearLayout levelLl, @NonNull TextView levelTv, @NonNull ImageView lineIv,
      @NonNull LinearLayout lineLl, @NonNull LinearLayout myAlbumLl,
      @NonNull LinearLayout myCardCircleLl, @NonNull LinearLayout myChatLl,
      @NonNull RelativeLayout myCouponRl, @NonNull ImageView myFocusIv,
      @NonNull RelativeLayout myFocusRl, @NonNull ImageView myKadouIv,
      @NonNull RelativeLayout myKadouRl, @NonNull ImageView myKajinIv,
      @NonNull RelativeLayout myKajinRl, @NonNull TextView myKajinTv,
      @NonNull ImageView myLogisticsCouponIv, @NonNull RelativeLayout myLogisticsCouponRl,
      @NonNull LinearLayout myPingouLl, @NonNull LinearLayout myPreciousCollectionLl,
      @NonNull LinearLayout nickNameLl, @NonNull TextView nickNameTv, @NonNull RelativeLayout parentRl,
      @NonNull ImageView pcContactServerIv, @NonNull RelativeLayout pcContactServerRl,
      @NonNull RelativeLayout personalInfoRl, @NonNull LinearLayout phoneLl,
      @NonNull TextView phoneNumberTv, @NonNull ImageView pointsExchangeFlagIv,
      @NonNull LinearLayout ptPaidLl, @NonNull LinearLayout ptSendFinishedLl,
      @NonNull LinearLayout ptWaitPayLl, @NonNull LinearLayout ptWaitSendLl,
      @NonNull SmartRefreshLayout refresh, @NonNull ImageView salerOrderWarnIv,
      @NonNull MyScrollView scrollView, @NonNull SeekBar seekbar,
      @NonNull RelativeLayout sellStarCardRl, @NonNull ImageButton settingBlackIbtn,
      @NonNull ImageButton settingIbtn, @NonNull LinearLayout shopMallOrderLl,
      @NonNull LinearLayout signLl, @NonNull LinearLayout smOrderFinishedLl,
      @NonNull LinearLayout smSendFinishedLl, @NonNull LinearLayout smWaitPayLl,
      @NonNull LinearLayout smWaitSendLl, @NonNull TextView starLevelTv,
      @NonNull ImageView sysMsgIv, @NonNull ImageView sysMsgReadStateIv,
      @NonNull RelativeLayout sysMsgRl, @NonNull TextView sysUnreadNumTv,
      @NonNull RelativeLayout topLayout2Rl, @NonNull LinearLayout topLayout3Ll,
      @NonNull RelativeLayout topNavRl, @NonNull LinearLayout topRightLl, @NonNull View topView,
      @NonNull ImageView tradeDisputeRedFlagIv, @NonNull RelativeLayout tradeDisputeRl,
      @NonNull ProgressBar upValuePb, @NonNull TextView upValueTv, @NonNull ImageView v3KaliaoIv,
      @NonNull ImageView v3MyCouponIv) {
    // Plain reference assignments in declaration order. Nothing here validates or wraps a view;
    // each field keeps exactly the object bind found.
    this.rootView = rootView;
    this.avatarCircleIv = avatarCircleIv;
    this.avatarCiv = avatarCiv;
    this.avatarFl = avatarFl;
    this.buyStarCardRl = buyStarCardRl;
    this.buyerAndSalerLl = buyerAndSalerLl;
    this.buyerOrderWarnIv = buyerOrderWarnIv;
    this.collectionLl = collectionLl;
    this.collectionNumTv = collectionNumTv;
    this.contactUnredNumTv = contactUnredNumTv;
    this.cooperationSalerIconIv = cooperationSalerIconIv;
    this.disputeArrowIv = disputeArrowIv;
    this.disputeIconIv = disputeIconIv;
    this.disputeTextTv = disputeTextTv;
    this.guanzhuLl = guanzhuLl;
    this.guanzhuNumTv = guanzhuNumTv;
    this.influnceLl = influnceLl;
    this.isAuthIv = isAuthIv;
    this.jfChildRl = jfChildRl;
    this.jfNumTv = jfNumTv;
    this.jfShopRl = jfShopRl;
    this.kaliaoUnreadNumTv = kaliaoUnreadNumTv;
    this.levelLl = levelLl;
    this.levelTv = levelTv;
    this.lineIv = lineIv;
    this.lineLl = lineLl;
    this.myAlbumLl = myAlbumLl;
    this.myCardCircleLl = myCardCircleLl;
    this.myChatLl = myChatLl;
    this.myCouponRl = myCouponRl;
    this.myFocusIv = myFocusIv;
    this.myFocusRl = myFocusRl;
    this.myKadouIv = myKadouIv;
    this.myKadouRl = myKadouRl;
    this.myKajinIv = myKajinIv;
    this.myKajinRl = myKajinRl;
    this.myKajinTv = myKajinTv;
    this.myLogisticsCouponIv = myLogisticsCouponIv;
    this.myLogisticsCouponRl = myLogisticsCouponRl;
    this.myPingouLl = myPingouLl;
    this.myPreciousCollectionLl = myPreciousCollectionLl;
    this.nickNameLl = nickNameLl;
    this.nickNameTv = nickNameTv;
    // Receives the same reference as rootView above, because bind passes the cast root for both
    // parameters.
    this.parentRl = parentRl;
    this.pcContactServerIv = pcContactServerIv;
    this.pcContactServerRl = pcContactServerRl;
    this.personalInfoRl = personalInfoRl;
    this.phoneLl = phoneLl;
    this.phoneNumberTv = phoneNumberTv;
    this.pointsExchangeFlagIv = pointsExchangeFlagIv;
    this.ptPaidLl = ptPaidLl;
    this.ptSendFinishedLl = ptSendFinishedLl;
    this.ptWaitPayLl = ptWaitPayLl;
    this.ptWaitSendLl = ptWaitSendLl;
    this.refresh = refresh;
    this.salerOrderWarnIv = salerOrderWarnIv;
    this.scrollView = scrollView;
    this.seekbar = seekbar;
    this.sellStarCardRl = sellStarCardRl;
    this.settingBlackIbtn = settingBlackIbtn;
    this.settingIbtn = settingIbtn;
    this.shopMallOrderLl = shopMallOrderLl;
    this.signLl = signLl;
    this.smOrderFinishedLl = smOrderFinishedLl;
    this.smSendFinishedLl = smSendFinishedLl;
    this.smWaitPayLl = smWaitPayLl;
    this.smWaitSendLl = smWaitSendLl;
    this.starLevelTv = starLevelTv;
    this.sysMsgIv = sysMsgIv;
    this.sysMsgReadStateIv = sysMsgReadStateIv;
    this.sysMsgRl = sysMsgRl;
    this.sysUnreadNumTv = sysUnreadNumTv;
    this.topLayout2Rl = topLayout2Rl;
    this.topLayout3Ll = topLayout3Ll;
    this.topNavRl = topNavRl;
    this.topRightLl = topRightLl;
    this.topView = topView;
    this.tradeDisputeRedFlagIv = tradeDisputeRedFlagIv;
    this.tradeDisputeRl = tradeDisputeRl;
    this.upValuePb = upValuePb;
    this.upValueTv = upValueTv;
    this.v3KaliaoIv = v3KaliaoIv;
    this.v3MyCouponIv = v3MyCouponIv;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers can use
   * RelativeLayout members on the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The inflater then has no parent to resolve the
   * root's layout_ attributes against, which suits callers that add getRoot to a container
   * themselves later.
   */
  @NonNull
  public static V3PersonalCenterFragment2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. When it is false, parent may be null and
   * is only used while inflating.
   */
  @NonNull
  public static V3PersonalCenterFragment2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller wants to attach. The parent is
    // still supplied so the inflater can build layout params for the root from it. Attaching by
    // hand below keeps the inflater's return value as the layout root; passing true would have
    // made inflate return the parent instead.
    View root = inflater.inflate(R.layout.v3_personal_center_fragment2_layout, parent, false);
    // With attachToParent true and a null parent, the next line throws NullPointerException before
    // any view lookup happens.
    if (attachToParent) {
      // The root is added to the parent before bind runs. If bind then throws for a missing id,
      // the root stays attached to the parent.
      parent.addView(root);
    }
    // Attaching does not change bind's result, because every lookup is made under the root, not
    // under the parent.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, whether it came from inflate or from
   * elsewhere. It either returns a fully populated binding or throws. A root of another class
   * fails at the RelativeLayout cast, and a view whose class does not match its field fails at
   * that field's assignment.
   */
  @NonNull
  public static V3PersonalCenterFragment2LayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out of this labeled block on null. Leaving the block
    // early skips the return statement, so control reaches the throw below with id still holding
    // the id that was not found.
    missingId: {
      // Assigning id before the lookup, rather than after, is what lets the error message name the
      // view that failed instead of the last one found.
      id = R.id.avatar_circle_iv;
      // ViewBindings.findChildViewById searches below the given root and returns a generic type,
      // so the expected class is taken from the variable on the left. If the view found is of
      // another class, the assignment throws ClassCastException.
      ImageView avatarCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleIv == null) {
        break missingId;
      }

      // Worked case: if avatar_circle_iv is found but avatar_civ is not, the break here leaves id
      // equal to R.id.avatar_civ. The exception text is then the fixed prefix followed by the
      // resource name ending in id/avatar_civ.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_fl;
      FrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id names. When several ids are missing, only the
      // first in this order is reported, so fixing it may reveal the next one on the following
      // run.
      id = R.id.buy_star_card_rl;
      RelativeLayout buyStarCardRl = ViewBindings.findChildViewById(rootView, id);
      if (buyStarCardRl == null) {
        break missingId;
      }

      id = R.id.buyer_and_saler_ll;
      LinearLayout buyerAndSalerLl = ViewBindings.findChildViewById(rootView, id);
      if (buyerAndSalerLl == null) {
        break missingId;
      }

      id = R.id.buyer_order_warn_iv;
      ImageView buyerOrderWarnIv = ViewBindings.findChildViewById(rootView, id);
      if (buyerOrderWarnIv == null) {
        break missingId;
      }

      id = R.id.collection_ll;
      LinearLayout collectionLl = ViewBindings.findChildViewById(rootView, id);
      if (collectionLl == null) {
        break missingId;
      }

      id = R.id.collection_num_tv;
      TextView collectionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (collectionNumTv == null) {
        break missingId;
      }

      // Looks up contact_unred_num_tv with exactly this spelling. The layout id must keep the same
      // characters for this lookup to succeed.
      id = R.id.contact_unred_num_tv;
      TextView contactUnredNumTv = ViewBindings.findChildViewById(rootView, id);
      if (contactUnredNumTv == null) {
        break missingId;
      }

      id = R.id.cooperation_saler_icon_iv;
      ImageView cooperationSalerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cooperationSalerIconIv == null) {
        break missingId;
      }

      id = R.id.dispute_arrow_iv;
      ImageView disputeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (disputeArrowIv == null) {
        break missingId;
      }

      id = R.id.dispute_icon_iv;
      ImageView disputeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (disputeIconIv == null) {
        break missingId;
      }

      id = R.id.dispute_text_tv;
      TextView disputeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (disputeTextTv == null) {
        break missingId;
      }

      id = R.id.guanzhu_ll;
      LinearLayout guanzhuLl = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuLl == null) {
        break missingId;
      }

      id = R.id.guanzhu_num_tv;
      TextView guanzhuNumTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuNumTv == null) {
        break missingId;
      }

      // influnce_ll is matched literally, like every other id here. A renamed id in the layout
      // makes bind throw at this point.
      id = R.id.influnce_ll;
      LinearLayout influnceLl = ViewBindings.findChildViewById(rootView, id);
      if (influnceLl == null) {
        break missingId;
      }

      id = R.id.is_auth_iv;
      ImageView isAuthIv = ViewBindings.findChildViewById(rootView, id);
      if (isAuthIv == null) {
        break missingId;
      }

      id = R.id.jf_child_rl;
      RelativeLayout jfChildRl = ViewBindings.findChildViewById(rootView, id);
      if (jfChildRl == null) {
        break missingId;
      }

      id = R.id.jf_num_tv;
      TextView jfNumTv = ViewBindings.findChildViewById(rootView, id);
      if (jfNumTv == null) {
        break missingId;
      }

      id = R.id.jf_shop_rl;
      RelativeLayout jfShopRl = ViewBindings.findChildViewById(rootView, id);
      if (jfShopRl == null) {
        break missingId;
      }

      // From here to the end, each step repeats the same pattern: set id, look up, break on null.
      // A new required view needs all three lines in the same shape, plus a matching constructor
      // parameter and field.
      id = R.id.kaliao_unread_num_tv;
      TextView kaliaoUnreadNumTv = ViewBindings.findChildViewById(rootView, id);
      if (kaliaoUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.level_ll;
      LinearLayout levelLl = ViewBindings.findChildViewById(rootView, id);
      if (levelLl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.line_ll;
      LinearLayout lineLl = ViewBindings.findChildViewById(rootView, id);
      if (lineLl == null) {
        break missingId;
      }

      id = R.id.my_album_ll;
      LinearLayout myAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (myAlbumLl == null) {
        break missingId;
      }

      id = R.id.my_card_circle_ll;
      LinearLayout myCardCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (myCardCircleLl == null) {
        break missingId;
      }

      id = R.id.my_chat_ll;
      LinearLayout myChatLl = ViewBindings.findChildViewById(rootView, id);
      if (myChatLl == null) {
        break missingId;
      }

      id = R.id.my_coupon_rl;
      RelativeLayout myCouponRl = ViewBindings.findChildViewById(rootView, id);
      if (myCouponRl == null) {
        break missingId;
      }

      id = R.id.my_focus_iv;
      ImageView myFocusIv = ViewBindings.findChildViewById(rootView, id);
      if (myFocusIv == null) {
        break missingId;
      }

      id = R.id.my_focus_rl;
      RelativeLayout myFocusRl = ViewBindings.findChildViewById(rootView, id);
      if (myFocusRl == null) {
        break missingId;
      }

      id = R.id.my_kadou_iv;
      ImageView myKadouIv = ViewBindings.findChildViewById(rootView, id);
      if (myKadouIv == null) {
        break missingId;
      }

      id = R.id.my_kadou_rl;
      RelativeLayout myKadouRl = ViewBindings.findChildViewById(rootView, id);
      if (myKadouRl == null) {
        break missingId;
      }

      id = R.id.my_kajin_iv;
      ImageView myKajinIv = ViewBindings.findChildViewById(rootView, id);
      if (myKajinIv == null) {
        break missingId;
      }

      id = R.id.my_kajin_rl;
      RelativeLayout myKajinRl = ViewBindings.findChildViewById(rootView, id);
      if (myKajinRl == null) {
        break missingId;
      }

      id = R.id.my_kajin_tv;
      TextView myKajinTv = ViewBindings.findChildViewById(rootView, id);
      if (myKajinTv == null) {
        break missingId;
      }

      id = R.id.my_logistics_coupon_iv;
      ImageView myLogisticsCouponIv = ViewBindings.findChildViewById(rootView, id);
      if (myLogisticsCouponIv == null) {
        break missingId;
      }

      id = R.id.my_logistics_coupon_rl;
      RelativeLayout myLogisticsCouponRl = ViewBindings.findChildViewById(rootView, id);
      if (myLogisticsCouponRl == null) {
        break missingId;
      }

      id = R.id.my_pingou_ll;
      LinearLayout myPingouLl = ViewBindings.findChildViewById(rootView, id);
      if (myPingouLl == null) {
        break missingId;
      }

      id = R.id.my_precious_collection_ll;
      LinearLayout myPreciousCollectionLl = ViewBindings.findChildViewById(rootView, id);
      if (myPreciousCollectionLl == null) {
        break missingId;
      }

      id = R.id.nick_name_ll;
      LinearLayout nickNameLl = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLl == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // The root is taken by a direct cast, with no lookup and no null check. A root that is not a
      // RelativeLayout throws ClassCastException here, only after every id from avatar_circle_iv
      // through nick_name_tv has already been found.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.pc_contact_server_iv;
      ImageView pcContactServerIv = ViewBindings.findChildViewById(rootView, id);
      if (pcContactServerIv == null) {
        break missingId;
      }

      id = R.id.pc_contact_server_rl;
      RelativeLayout pcContactServerRl = ViewBindings.findChildViewById(rootView, id);
      if (pcContactServerRl == null) {
        break missingId;
      }

      id = R.id.personal_info_rl;
      RelativeLayout personalInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoRl == null) {
        break missingId;
      }

      id = R.id.phone_ll;
      LinearLayout phoneLl = ViewBindings.findChildViewById(rootView, id);
      if (phoneLl == null) {
        break missingId;
      }

      id = R.id.phone_number_tv;
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      id = R.id.points_exchange_flag_iv;
      ImageView pointsExchangeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (pointsExchangeFlagIv == null) {
        break missingId;
      }

      // The four pt lookups are checked one at a time. The first absent one ends the search, and
      // the later ones are never tried.
      id = R.id.pt_paid_ll;
      LinearLayout ptPaidLl = ViewBindings.findChildViewById(rootView, id);
      if (ptPaidLl == null) {
        break missingId;
      }

      id = R.id.pt_send_finished_ll;
      LinearLayout ptSendFinishedLl = ViewBindings.findChildViewById(rootView, id);
      if (ptSendFinishedLl == null) {
        break missingId;
      }

      id = R.id.pt_wait_pay_ll;
      LinearLayout ptWaitPayLl = ViewBindings.findChildViewById(rootView, id);
      if (ptWaitPayLl == null) {
        break missingId;
      }

      id = R.id.pt_wait_send_ll;
      LinearLayout ptWaitSendLl = ViewBindings.findChildViewById(rootView, id);
      if (ptWaitSendLl == null) {
        break missingId;
      }

      // A view under R.id.refresh that is not a SmartRefreshLayout fails with ClassCastException
      // at this assignment, not with the missing-id message, because the null check only catches
      // absence.
      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.saler_order_warn_iv;
      ImageView salerOrderWarnIv = ViewBindings.findChildViewById(rootView, id);
      if (salerOrderWarnIv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MyScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Declared as SeekBar, so a plain ProgressBar under R.id.seekbar would fail the cast.
      // upValuePb at R.id.up_value_pb, however, would accept a SeekBar, since SeekBar is a
      // ProgressBar.
      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.sell_star_card_rl;
      RelativeLayout sellStarCardRl = ViewBindings.findChildViewById(rootView, id);
      if (sellStarCardRl == null) {
        break missingId;
      }

      id = R.id.setting_black_ibtn;
      ImageButton settingBlackIbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBlackIbtn == null) {
        break missingId;
      }

      id = R.id.setting_ibtn;
      ImageButton settingIbtn = ViewBindings.findChildViewById(rootView, id);
      if (settingIbtn == null) {
        break missingId;
      }

      // shop_mall_order_ll and the four sm containers after it are required views like every
      // other, so a layout variant that omits any of them cannot be bound with this class.
      id = R.id.shop_mall_order_ll;
      LinearLayout shopMallOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (shopMallOrderLl == null) {
        break missingId;
      }

      id = R.id.sign_ll;
      LinearLayout signLl = ViewBindings.findChildViewById(rootView, id);
      if (signLl == null) {
        break missingId;
      }

      id = R.id.sm_order_finished_ll;
      LinearLayout smOrderFinishedLl = ViewBindings.findChildViewById(rootView, id);
      if (smOrderFinishedLl == null) {
        break missingId;
      }

      id = R.id.sm_send_finished_ll;
      LinearLayout smSendFinishedLl = ViewBindings.findChildViewById(rootView, id);
      if (smSendFinishedLl == null) {
        break missingId;
      }

      id = R.id.sm_wait_pay_ll;
      LinearLayout smWaitPayLl = ViewBindings.findChildViewById(rootView, id);
      if (smWaitPayLl == null) {
        break missingId;
      }

      id = R.id.sm_wait_send_ll;
      LinearLayout smWaitSendLl = ViewBindings.findChildViewById(rootView, id);
      if (smWaitSendLl == null) {
        break missingId;
      }

      id = R.id.star_level_tv;
      TextView starLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (starLevelTv == null) {
        break missingId;
      }

      id = R.id.sys_msg_iv;
      ImageView sysMsgIv = ViewBindings.findChildViewById(rootView, id);
      if (sysMsgIv == null) {
        break missingId;
      }

      id = R.id.sys_msg_read_state_iv;
      ImageView sysMsgReadStateIv = ViewBindings.findChildViewById(rootView, id);
      if (sysMsgReadStateIv == null) {
        break missingId;
      }

      id = R.id.sys_msg_rl;
      RelativeLayout sysMsgRl = ViewBindings.findChildViewById(rootView, id);
      if (sysMsgRl == null) {
        break missingId;
      }

      id = R.id.sys_unread_num_tv;
      TextView sysUnreadNumTv = ViewBindings.findChildViewById(rootView, id);
      if (sysUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.top_layout2_rl;
      RelativeLayout topLayout2Rl = ViewBindings.findChildViewById(rootView, id);
      if (topLayout2Rl == null) {
        break missingId;
      }

      id = R.id.top_layout3_ll;
      LinearLayout topLayout3Ll = ViewBindings.findChildViewById(rootView, id);
      if (topLayout3Ll == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      id = R.id.top_right_ll;
      LinearLayout topRightLl = ViewBindings.findChildViewById(rootView, id);
      if (topRightLl == null) {
        break missingId;
      }

      // The only lookup typed as plain View, so no class mismatch can occur here; only absence
      // stops bind.
      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.trade_dispute_red_flag_iv;
      ImageView tradeDisputeRedFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (tradeDisputeRedFlagIv == null) {
        break missingId;
      }

      id = R.id.trade_dispute_rl;
      RelativeLayout tradeDisputeRl = ViewBindings.findChildViewById(rootView, id);
      if (tradeDisputeRl == null) {
        break missingId;
      }

      // Declared as ProgressBar, so any ProgressBar subclass under this id, SeekBar included,
      // passes the assignment.
      id = R.id.up_value_pb;
      ProgressBar upValuePb = ViewBindings.findChildViewById(rootView, id);
      if (upValuePb == null) {
        break missingId;
      }

      id = R.id.up_value_tv;
      TextView upValueTv = ViewBindings.findChildViewById(rootView, id);
      if (upValueTv == null) {
        break missingId;
      }

      id = R.id.v3_kaliao_iv;
      ImageView v3KaliaoIv = ViewBindings.findChildViewById(rootView, id);
      if (v3KaliaoIv == null) {
        break missingId;
      }

      // This is the last required id. Once this check passes, no local holds null, and the
      // constructor call below receives only non-null views.
      id = R.id.v3_my_coupon_iv;
      ImageView v3MyCouponIv = ViewBindings.findChildViewById(rootView, id);
      if (v3MyCouponIv == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The cast root is passed
      // first as rootView and again in the parentRl slot, so both fields hold one object.
      return new V3PersonalCenterFragment2LayoutBinding((RelativeLayout) rootView, avatarCircleIv,
          avatarCiv, avatarFl, buyStarCardRl, buyerAndSalerLl, buyerOrderWarnIv, collectionLl,
          collectionNumTv, contactUnredNumTv, cooperationSalerIconIv, disputeArrowIv, disputeIconIv,
          disputeTextTv, guanzhuLl, guanzhuNumTv, influnceLl, isAuthIv, jfChildRl, jfNumTv,
          jfShopRl, kaliaoUnreadNumTv, levelLl, levelTv, lineIv, lineLl, myAlbumLl, myCardCircleLl,
          myChatLl, myCouponRl, myFocusIv, myFocusRl, myKadouIv, myKadouRl, myKajinIv, myKajinRl,
          myKajinTv, myLogisticsCouponIv, myLogisticsCouponRl, myPingouLl, myPreciousCollectionLl,
          nickNameLl, nickNameTv, parentRl, pcContactServerIv, pcContactServerRl, personalInfoRl,
          phoneLl, phoneNumberTv, pointsExchangeFlagIv, ptPaidLl, ptSendFinishedLl, ptWaitPayLl,
          ptWaitSendLl, refresh, salerOrderWarnIv, scrollView, seekbar, sellStarCardRl,
          settingBlackIbtn, settingIbtn, shopMallOrderLl, signLl, smOrderFinishedLl,
          smSendFinishedLl, smWaitPayLl, smWaitSendLl, starLevelTv, sysMsgIv, sysMsgReadStateIv,
          sysMsgRl, sysUnreadNumTv, topLayout2Rl, topLayout3Ll, topNavRl, topRightLl, topView,
          tradeDisputeRedFlagIv, tradeDisputeRl, upValuePb, upValueTv, v3KaliaoIv, v3MyCouponIv);
    }
    // Reached only through a break, because the successful path returns inside the block.
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException carrying the resource name. Callers get no
    // checked signal and see a runtime failure unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
