/*
 * Binds the views of one inflated activity layout to typed, final fields so callers can reach them
 * without repeated id lookups. Instances come only from bind, either called directly on an
 * existing view tree or through the inflate overloads, which inflate the layout resource and then
 * hand its root to bind. bind looks up every required child by id in a fixed order and stops at
 * the first one it cannot find, throwing a NullPointerException that names that id. The root must
 * be a RelativeLayout, and the same root object is exposed both by getRoot and by the parentViewRl
 * field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; every field is final
 * and set once in the private constructor, so a binding never changes which views it points at
 * after bind returns it.
 */
public final class ActivityPtrandomRemainGroupGennerOrderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field holds the view that bind found under the matching id; none can be null,
   * because bind throws before the constructor runs if any lookup fails.
   */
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
  public final RelativeLayout bottomOperateRl;

  @NonNull
  public final TextView bottomRealPayTv;

  @NonNull
  public final TextView cardTileTv;

  /**
   * Typed as BLButton, so the view under this id must be of that class; if it is another class,
   * the generic lookup's result fails its implicit cast in bind with a ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final BLButton confirmPayBtn;

  @NonNull
  public final TextView couponDescTv;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup; the same holds for
   * the other divider fields.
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

  /**
   * Typed as EditText, so callers can read and change the entered text directly through this
   * field.
   */
  @NonNull
  public final EditText numberEt;

  @NonNull
  public final View oneDividerView;

  @NonNull
  public final RelativeLayout oneRl;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object as
   * rootView and as the value getRoot returns.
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

  private ActivityPtrandomRemainGroupGennerOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTv, @NonNull RelativeLayout addrRl, @NonNull TextView addressTv,
      @NonNull TextView anonymDescTv, @NonNull LinearLayout anonymousLl,
      @NonNull ImageButton backIbtn, @NonNull RelativeLayout bottomOperateRl,
      @NonNull TextView bottomRealPayTv, @NonNull TextView cardTileTv,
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
      @NonNull TextView receiverAddrDescTv, @NonNull TextView reduceTv,
      @NonNull RelativeLayout relativelayout, @NonNull EditText remarkEt,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTextLenghTv,
      @NonNull ImageButton rightOperateTwoTv, @NonNull TextView titleTv,
      @NonNull RelativeLayout topAddrRl, @NonNull RelativeLayout topNavigationRl,
      @NonNull RelativeLayout twoRl) {
    // Plain reference copies; their order does not matter because no assignment reads another
    // field.
    this.rootView = rootView;
    this.addTv = addTv;
    this.addrRl = addrRl;
    this.addressTv = addressTv;
    this.anonymDescTv = anonymDescTv;
    this.anonymousLl = anonymousLl;
    this.backIbtn = backIbtn;
    this.bottomOperateRl = bottomOperateRl;
    this.bottomRealPayTv = bottomRealPayTv;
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
    // Returns the same root instance on every call, namely the view that bind received.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container and the caller must place it somewhere itself.
   */
  @NonNull
  public static ActivityPtrandomRemainGroupGennerOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtrandomRemainGroupGennerOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment and attaches by hand below; with a non-null parent the
    // inflater still builds matching layout params, and because attachment is not requested here,
    // the returned view is the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_ptrandom_remain_group_genner_order, parent, false);
    // When attachToParent is true the parent must not be null, or this addView call throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so the lookups see the same tree whether or not the
    // root was added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPtrandomRemainGroupGennerOrderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is declared outside the labeled block so it is
    // still in scope after a break, where the failure message reads it.
    int id;
    // The labeled block serves as a single early exit: any failed lookup breaks straight to the
    // error path below, while the success path leaves the method by the return at the block's end.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view; if, say, the
      // lookup for address_tv fails, the two earlier lookups have succeeded, id still holds
      // R.id.address_tv, and the message names that id.
      id = R.id.add_tv;
      // findChildViewById searches below rootView for the id, and its generic result takes the
      // type of the variable it is assigned to.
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

      id = R.id.bottom_operate_rl;
      RelativeLayout bottomOperateRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateRl == null) {
        break missingId;
      }

      id = R.id.bottom_real_pay_tv;
      TextView bottomRealPayTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRealPayTv == null) {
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

      // Looks up the id spelled divier1 exactly as the field is named; the field and the id must
      // keep matching names.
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

      // The EditText lookups follow the same pattern; a view with this id of some other class
      // fails with a ClassCastException instead of being skipped.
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

      // The unchecked cast throws a ClassCastException if the root is not a RelativeLayout; it
      // needs no null check, since rootView is declared non-null.
      RelativeLayout parentViewRl = (RelativeLayout) rootView;

      // Lookups resume after the root cast in the same fixed order, so a non-RelativeLayout root
      // is reported before any missing view that comes later.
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

      // Bound like any other view; bind does not check or change its text, so keeping it in step
      // with remarkEt is up to the caller.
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

      // Last required lookup; only after it succeeds can construction go ahead, so adding a view
      // to the layout without a check here leaves it without a field.
      id = R.id.two_rl;
      RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; rootView is cast again because the
      // constructor takes a RelativeLayout, and the cast cannot fail here since the same cast
      // already succeeded.
      return new ActivityPtrandomRemainGroupGennerOrderBinding((RelativeLayout) rootView, addTv,
          addrRl, addressTv, anonymDescTv, anonymousLl, backIbtn, bottomOperateRl, bottomRealPayTv,
          cardTileTv, confirmPayBtn, couponDescTv, couponDividerView, couponLl, couponMoneyTv,
          couponPriceLl, deliveryWayTv, divier1, editorIbtn, fourLl, freightLl, isAnonymousIv,
          jfPointLl, jfPointTv, jifenTextTv, nameAndPhoneTv, navDiviverView, numberEt,
          oneDividerView, oneRl, parentViewRl, picIv, priceLl, priceTv, productNoLl, productNoTv,
          ptTypeTv, realPayRmbTv, realPayTv, receiverAddrDescTv, reduceTv, relativelayout, remarkEt,
          remarkLl, remarkTextLenghTv, rightOperateTwoTv, titleTv, topAddrRl, topNavigationRl,
          twoRl);
    }
    // Reached only through a break, with id naming the first view that was not found;
    // getResourceName turns it into the full resource name, in package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as a NullPointerException rather than a checked exception, so a caller that
    // wants to recover from a layout without these ids must catch that type around bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
