/*
 * Holds typed references to the views of the activity_pt_zudui_generate_order_layout layout, so
 * callers reach them as fields instead of repeated id lookups. Both inflate methods build the view
 * tree and then call bind, and bind can also wrap a tree the caller has already inflated. bind
 * looks up each child id in a fixed order and passes the results to the private constructor. A
 * returned instance therefore never holds a null view. The first id that is not found ends in a
 * NullPointerException naming that id. All fields are final, so nothing changes after
 * construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityPtZuduiGenerateOrderLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the root view for both this field and
   * parentViewRl, so the two always refer to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RelativeLayout addrRl;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView anonymDescTv;

  @NonNull
  public final LinearLayout anonymousLl;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final LinearLayout ballTeamLl;

  @NonNull
  public final TextView cardTileTv;

  /**
   * Typed as BLButton, so bind casts the view found under confirm_pay_btn to that class. A layout
   * that declares another view class under this id fails at bind time with ClassCastException, not
   * with the missing-view error.
   */
  @NonNull
  public final BLButton confirmPayBtn;

  @NonNull
  public final TextView couponDescTv;

  /**
   * Held as a plain View, so bind accepts any view class under coupon_divider_view. The same holds
   * for divier1, navDiviverView and oneDividerView.
   */
  @NonNull
  public final View couponDividerView;

  @NonNull
  public final LinearLayout couponLl;

  @NonNull
  public final TextView couponMoneyTv;

  @NonNull
  public final LinearLayout couponPriceLl;

  @NonNull
  public final TextView deliveryWayTv;

  @NonNull
  public final View divier1;

  @NonNull
  public final ImageButton editorIbtn;

  @NonNull
  public final LinearLayout fourLl;

  @NonNull
  public final LinearLayout freightLl;

  @NonNull
  public final ImageView isAnonymousIv;

  @NonNull
  public final LinearLayout jfPointLl;

  @NonNull
  public final TextView jfPointTv;

  @NonNull
  public final TextView jifenTextTv;

  @NonNull
  public final TextView nameAndPhoneTv;

  @NonNull
  public final View navDiviverView;

  @NonNull
  public final EditText numberEt;

  @NonNull
  public final View oneDividerView;

  @NonNull
  public final RelativeLayout oneRl;

  /**
   * Not found by searching the children. bind assigns the root view itself here, so this field and
   * getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout parentViewRl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout productNoLl;

  @NonNull
  public final TextView productNoTv;

  @NonNull
  public final TextView ptTypeTv;

  @NonNull
  public final TextView realPayRmbTv;

  @NonNull
  public final TextView realPayTv;

  @NonNull
  public final TextView receiverAddrDescTv;

  /**
   * Only the view is held. This class sets no adapter on it, so the caller must attach one before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView reduceTv;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final EditText remarkEt;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTextLenghTv;

  @NonNull
  public final ImageButton rightOperateTwoTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout topAddrRl;

  @NonNull
  public final RelativeLayout topNavigationRl;

  @NonNull
  public final RelativeLayout twoRl;

  /**
   * Private, so instances come only from bind. It stores each argument unchanged and checks
   * nothing, relying on bind to have proved every view non-null. Many parameters share a type
   * (TextView, LinearLayout, RelativeLayout), so swapping two arguments in bind's final call still
   * compiles but binds the wrong views. Keep that call and this parameter list in the same order,
   * one for one, when a view is added or removed.
   */
  private ActivityPtZuduiGenerateOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTv, @NonNull RelativeLayout addrRl, @NonNull TextView addressTv,
      @NonNull TextView anonymDescTv, @NonNull LinearLayout anonymousLl,
      @NonNull ImageButton backIbtn, @NonNull LinearLayout ballTeamLl, @NonNull TextView cardTileTv,
      @NonNull BLButton confirmPayBtn, @NonNull TextView couponDescTv,
      @NonNull View couponDividerView, @NonNull LinearLayout couponLl,
      @NonNull TextView couponMoneyTv, @NonNull LinearLayout couponPriceLl,
      @NonNull TextView deliveryWayTv, @NonNull View divier1, @NonNull ImageButton editorIbtn,
      @NonNull LinearLayout fourLl, @NonNull LinearLayout freightLl, @NonNull ImageView isAnonymousIv,
      @NonNull LinearLayout jfPointLl, @NonNull TextView jfPointTv, @NonNull TextView jifenTextTv,
      @NonNull TextView nameAndPhoneTv, @NonNull View navDiviverView, @NonNull EditText numberEt,
      @NonNull View oneDividerView, @NonNull RelativeLayout oneRl,
      @NonNull RelativeLayout parentViewRl, @NonNull ImageView picIv,
      @NonNull LinearLayout priceLl, @NonNull TextView priceTv,
      @NonNull LinearLayout productNoLl, @NonNull TextView productNoTv,
      @NonNull TextView ptTypeTv, @NonNull TextView realPayRmbTv, @NonNull TextView realPayTv,
      @NonNull TextView receiverAddrDescTv, @NonNull RecyclerView recyclerview,
      @NonNull TextView reduceTv, @NonNull RelativeLayout relativelayout,
      @NonNull EditText remarkEt, @NonNull LinearLayout remarkLl,
      @NonNull TextView remarkTextLenghTv, @NonNull ImageButton rightOperateTwoTv,
      @NonNull TextView titleTv, @NonNull RelativeLayout topAddrRl,
      @NonNull RelativeLayout topNavigationRl, @NonNull RelativeLayout twoRl) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.addrRl = addrRl;
    this.addressTv = addressTv;
    this.anonymDescTv = anonymDescTv;
    this.anonymousLl = anonymousLl;
    this.backIbtn = backIbtn;
    this.ballTeamLl = ballTeamLl;
    this.cardTileTv = cardTileTv;
    this.confirmPayBtn = confirmPayBtn;
    this.couponDescTv = couponDescTv;
    this.couponDividerView = couponDividerView;
    this.couponLl = couponLl;
    this.couponMoneyTv = couponMoneyTv;
    this.couponPriceLl = couponPriceLl;
    this.deliveryWayTv = deliveryWayTv;
    this.divier1 = divier1;
    this.editorIbtn = editorIbtn;
    this.fourLl = fourLl;
    this.freightLl = freightLl;
    this.isAnonymousIv = isAnonymousIv;
    this.jfPointLl = jfPointLl;
    this.jfPointTv = jfPointTv;
    this.jifenTextTv = jifenTextTv;
    this.nameAndPhoneTv = nameAndPhoneTv;
    this.navDiviverView = navDiviverView;
    this.numberEt = numberEt;
    this.oneDividerView = oneDividerView;
    this.oneRl = oneRl;
    this.parentViewRl = parentViewRl;
    this.picIv = picIv;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.productNoLl = productNoLl;
    this.productNoTv = productNoTv;
    this.ptTypeTv = ptTypeTv;
    this.realPayRmbTv = realPayRmbTv;
    this.realPayTv = realPayTv;
    this.receiverAddrDescTv = receiverAddrDescTv;
    this.recyclerview = recyclerview;
    this.reduceTv = reduceTv;
    this.relativelayout = relativelayout;
    this.remarkEt = remarkEt;
    this.remarkLl = remarkLl;
    this.remarkTextLenghTv = remarkTextLenghTv;
    this.rightOperateTwoTv = rightOperateTwoTv;
    this.titleTv = titleTv;
    this.topAddrRl = topAddrRl;
    this.topNavigationRl = topNavigationRl;
    this.twoRl = twoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, so callers get the layout
    // class without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityPtZuduiGenerateOrderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container.
    // The view is left detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtZuduiGenerateOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToRoot false lets the inflater build layout parameters
    // for the root that match the parent's type. Adding the view is left to the explicit addView
    // below, which runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_pt_zudui_generate_order_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If bind throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding these ids, not only on one
   * inflated here. ViewBindings.findChildViewById searches the root's children, never the root
   * itself. If rootView is not a ViewGroup, every lookup returns null and the first id, add_tv, is
   * the one reported. Later ids are never checked once one is missing, so each call reports only
   * one missing view.
   */
  @NonNull
  public static ActivityPtZuduiGenerateOrderLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    // The label lets each failed lookup jump past the return to the shared error path, with id
    // still holding the id that failed. The only normal way out of the block is the return at its
    // end.
    missingId: {
      id = R.id.add_tv;
      // findChildViewById is generic and takes TextView from this assignment. A view of another
      // class under add_tv raises ClassCastException here instead of a null result. Every lookup
      // below follows the same rule for its own declared type.
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.addr_rl;
      RelativeLayout addrRl = ViewBindings.findChildViewById(rootView, id);
      if (addrRl == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.anonym_desc_tv;
      TextView anonymDescTv = ViewBindings.findChildViewById(rootView, id);
      if (anonymDescTv == null) {
        break missingId;
      }

      id = R.id.anonymous_ll;
      LinearLayout anonymousLl = ViewBindings.findChildViewById(rootView, id);
      if (anonymousLl == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.ball_team_ll;
      LinearLayout ballTeamLl = ViewBindings.findChildViewById(rootView, id);
      if (ballTeamLl == null) {
        break missingId;
      }

      id = R.id.card_tile_tv;
      TextView cardTileTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTileTv == null) {
        break missingId;
      }

      id = R.id.confirm_pay_btn;
      BLButton confirmPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPayBtn == null) {
        break missingId;
      }

      id = R.id.coupon_desc_tv;
      TextView couponDescTv = ViewBindings.findChildViewById(rootView, id);
      if (couponDescTv == null) {
        break missingId;
      }

      id = R.id.coupon_divider_view;
      View couponDividerView = ViewBindings.findChildViewById(rootView, id);
      if (couponDividerView == null) {
        break missingId;
      }

      id = R.id.coupon_ll;
      LinearLayout couponLl = ViewBindings.findChildViewById(rootView, id);
      if (couponLl == null) {
        break missingId;
      }

      id = R.id.coupon_money_tv;
      TextView couponMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (couponMoneyTv == null) {
        break missingId;
      }

      id = R.id.coupon_price_ll;
      LinearLayout couponPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceLl == null) {
        break missingId;
      }

      id = R.id.delivery_way_tv;
      TextView deliveryWayTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryWayTv == null) {
        break missingId;
      }

      id = R.id.divier1;
      View divier1 = ViewBindings.findChildViewById(rootView, id);
      if (divier1 == null) {
        break missingId;
      }

      id = R.id.editor_ibtn;
      ImageButton editorIbtn = ViewBindings.findChildViewById(rootView, id);
      if (editorIbtn == null) {
        break missingId;
      }

      id = R.id.four_ll;
      LinearLayout fourLl = ViewBindings.findChildViewById(rootView, id);
      if (fourLl == null) {
        break missingId;
      }

      id = R.id.freight_ll;
      LinearLayout freightLl = ViewBindings.findChildViewById(rootView, id);
      if (freightLl == null) {
        break missingId;
      }

      id = R.id.is_anonymous_iv;
      ImageView isAnonymousIv = ViewBindings.findChildViewById(rootView, id);
      if (isAnonymousIv == null) {
        break missingId;
      }

      id = R.id.jf_point_ll;
      LinearLayout jfPointLl = ViewBindings.findChildViewById(rootView, id);
      if (jfPointLl == null) {
        break missingId;
      }

      id = R.id.jf_point_tv;
      TextView jfPointTv = ViewBindings.findChildViewById(rootView, id);
      if (jfPointTv == null) {
        break missingId;
      }

      id = R.id.jifen_text_tv;
      TextView jifenTextTv = ViewBindings.findChildViewById(rootView, id);
      if (jifenTextTv == null) {
        break missingId;
      }

      id = R.id.name_and_phone_tv;
      TextView nameAndPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (nameAndPhoneTv == null) {
        break missingId;
      }

      id = R.id.nav_diviver_view;
      View navDiviverView = ViewBindings.findChildViewById(rootView, id);
      if (navDiviverView == null) {
        break missingId;
      }

      id = R.id.number_et;
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      // No lookup, because the children search would never match the root. The cast throws
      // ClassCastException when rootView is not a RelativeLayout. That happens only after all the
      // earlier lookups have succeeded.
      RelativeLayout parentViewRl = (RelativeLayout) rootView;

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_no_ll;
      LinearLayout productNoLl = ViewBindings.findChildViewById(rootView, id);
      if (productNoLl == null) {
        break missingId;
      }

      id = R.id.product_no_tv;
      TextView productNoTv = ViewBindings.findChildViewById(rootView, id);
      if (productNoTv == null) {
        break missingId;
      }

      id = R.id.pt_type_tv;
      TextView ptTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ptTypeTv == null) {
        break missingId;
      }

      id = R.id.real_pay_rmb_tv;
      TextView realPayRmbTv = ViewBindings.findChildViewById(rootView, id);
      if (realPayRmbTv == null) {
        break missingId;
      }

      id = R.id.real_pay_tv;
      TextView realPayTv = ViewBindings.findChildViewById(rootView, id);
      if (realPayTv == null) {
        break missingId;
      }

      id = R.id.receiver_addr_desc_tv;
      TextView receiverAddrDescTv = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddrDescTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.reduce_tv;
      TextView reduceTv = ViewBindings.findChildViewById(rootView, id);
      if (reduceTv == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.remark_et;
      EditText remarkEt = ViewBindings.findChildViewById(rootView, id);
      if (remarkEt == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = ViewBindings.findChildViewById(rootView, id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_text_lengh_tv;
      TextView remarkTextLenghTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextLenghTv == null) {
        break missingId;
      }

      id = R.id.right_operate_two_tv;
      ImageButton rightOperateTwoTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateTwoTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_addr_rl;
      RelativeLayout topAddrRl = ViewBindings.findChildViewById(rootView, id);
      if (topAddrRl == null) {
        break missingId;
      }

      id = R.id.top_navigation_rl;
      RelativeLayout topNavigationRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavigationRl == null) {
        break missingId;
      }

      id = R.id.two_rl;
      RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      // Reached only when every lookup above has succeeded. rootView is cast to RelativeLayout
      // again for the root field, the same cast already made for parentViewRl.
      return new ActivityPtZuduiGenerateOrderLayoutBinding((RelativeLayout) rootView, addTv,
          addrRl, addressTv, anonymDescTv, anonymousLl, backIbtn, ballTeamLl, cardTileTv,
          confirmPayBtn, couponDescTv, couponDividerView, couponLl, couponMoneyTv, couponPriceLl,
          deliveryWayTv, divier1, editorIbtn, fourLl, freightLl, isAnonymousIv, jfPointLl,
          jfPointTv, jifenTextTv, nameAndPhoneTv, navDiviverView, numberEt, oneDividerView, oneRl,
          parentViewRl, picIv, priceLl, priceTv, productNoLl, productNoTv, ptTypeTv, realPayRmbTv,
          realPayTv, receiverAddrDescTv, recyclerview, reduceTv, relativelayout, remarkEt,
          remarkLl, remarkTextLenghTv, rightOperateTwoTv, titleTv, topAddrRl, topNavigationRl,
          twoRl);
    }
    // id still holds the last id tried. Example: if add_tv is found but addr_rl is not, the break
    // at the addr_rl check leaves id equal to R.id.addr_rl. getResourceName then gives its full
    // name in package:id/addr_rl form, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null. Callers either get a fully filled binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
