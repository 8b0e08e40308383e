/*
 * Holds typed references to the views of the item_my_exception_kajin layout, whose root is a
 * CardView, so callers can fill in text and images without repeated lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves all twenty-two child ids
 * one by one and calls the private constructor only after every one is found. If any lookup
 * returns null, bind stops at that id and throws a NullPointerException naming the resource, so a
 * binding with a null field is never returned. All fields are final and set once, so each binding
 * stays tied to the single view tree it was bound to.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * View binding for the layout
 * {@code item_my_exception_kajin.xml}
 */
public final class ItemMyExceptionKajinBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and marked NonNull; bind only reaches the constructor once each
   * lookup has returned a non-null view, which is what backs that annotation.
   */
  @NonNull
  public final RelativeLayout cardInfoRl;

  @NonNull
  public final TextView complainatTv;

  @NonNull
  public final TextView complaintTextTv;

  @NonNull
  public final TextView complaintTimeTextTv;

  @NonNull
  public final TextView complaintTimeTv;

  /**
   * Typed as plain View, so callers get only View methods here and need a cast for anything more
   * specific.
   */
  @NonNull
  public final View divierView2;

  @NonNull
  public final LinearLayout excepWaitHandleLl;

  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final TextView handleStateTv;

  @NonNull
  public final TextView leftBracketTv;

  @NonNull
  public final TextView orderNoTextTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final TextView rightBracketTv;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final TextView serviceInterventionTv;

  @NonNull
  public final ImageView stateFlagIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way in; the arguments follow the same order as the field
   * declarations, and swapping two of the same type, such as two TextViews, would compile but wire
   * the wrong views.
   */
  private ItemMyExceptionKajinBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout cardInfoRl, @NonNull TextView complainatTv,
      @NonNull TextView complaintTextTv, @NonNull TextView complaintTimeTextTv,
      @NonNull TextView complaintTimeTv, @NonNull View divierView2,
      @NonNull LinearLayout excepWaitHandleLl, @NonNull ImageView guaranteeFlagIv,
      @NonNull TextView handleStateTv, @NonNull TextView leftBracketTv,
      @NonNull TextView orderNoTextTv, @NonNull TextView orderNoTv, @NonNull ImageView picIv,
      @NonNull RelativeLayout picRl, @NonNull RelativeLayout priceRl, @NonNull TextView priceRmbTv,
      @NonNull TextView priceUsdTv, @NonNull TextView rightBracketTv, @NonNull TextView rmbTv,
      @NonNull TextView serviceInterventionTv, @NonNull ImageView stateFlagIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cardInfoRl = cardInfoRl;
    this.complainatTv = complainatTv;
    this.complaintTextTv = complaintTextTv;
    this.complaintTimeTextTv = complaintTimeTextTv;
    this.complaintTimeTv = complaintTimeTv;
    this.divierView2 = divierView2;
    this.excepWaitHandleLl = excepWaitHandleLl;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.handleStateTv = handleStateTv;
    this.leftBracketTv = leftBracketTv;
    this.orderNoTextTv = orderNoTextTv;
    this.orderNoTv = orderNoTv;
    this.picIv = picIv;
    this.picRl = picRl;
    this.priceRl = priceRl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsdTv = priceUsdTv;
    this.rightBracketTv = rightBracketTv;
    this.rmbTv = rmbTv;
    this.serviceInterventionTv = serviceInterventionTv;
    this.stateFlagIv = stateFlagIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Narrows the ViewBinding return type to CardView, so callers can use CardView methods on the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static ItemMyExceptionKajinBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no container to build layout parameters for the
    // root from; the three-argument form is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyExceptionKajinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout parameters built from it;
    // attachToRoot stays false, and the attachment, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.item_my_exception_kajin, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind resolves the children of the new root in both cases, whether or not it was added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemMyExceptionKajinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break from anywhere in this labeled block skips the return and lands on the error lines,
    // with id still holding the lookup that failed; for example, if only complaint_time_tv is
    // absent, the first four lookups succeed and the message names complaint_time_tv.
    missingId: {
      id = R.id.card_info_rl;
      // The lookup is generic, so the assignment casts the result to the declared type; a view
      // with this id but of another type throws ClassCastException rather than taking the
      // missing-view path.
      RelativeLayout cardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoRl == null) {
        break missingId;
      }

      id = R.id.complainat_tv;
      TextView complainatTv = ViewBindings.findChildViewById(rootView, id);
      if (complainatTv == null) {
        break missingId;
      }

      id = R.id.complaint_text_tv;
      TextView complaintTextTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTextTv == null) {
        break missingId;
      }

      id = R.id.complaint_time_text_tv;
      TextView complaintTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTimeTextTv == null) {
        break missingId;
      }

      id = R.id.complaint_time_tv;
      TextView complaintTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintTimeTv == null) {
        break missingId;
      }

      id = R.id.divier_view2;
      View divierView2 = ViewBindings.findChildViewById(rootView, id);
      if (divierView2 == null) {
        break missingId;
      }

      id = R.id.excep_wait_handle_ll;
      LinearLayout excepWaitHandleLl = ViewBindings.findChildViewById(rootView, id);
      if (excepWaitHandleLl == null) {
        break missingId;
      }

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.handle_state_tv;
      TextView handleStateTv = ViewBindings.findChildViewById(rootView, id);
      if (handleStateTv == null) {
        break missingId;
      }

      id = R.id.left_bracket_tv;
      TextView leftBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBracketTv == null) {
        break missingId;
      }

      id = R.id.order_no_text_tv;
      TextView orderNoTextTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTextTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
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

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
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

      id = R.id.right_bracket_tv;
      TextView rightBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBracketTv == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      id = R.id.service_intervention_tv;
      TextView serviceInterventionTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceInterventionTv == null) {
        break missingId;
      }

      id = R.id.state_flag_iv;
      ImageView stateFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (stateFlagIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root itself must be a CardView; otherwise this cast throws ClassCastException even
      // when every child was found.
      return new ItemMyExceptionKajinBinding((CardView) rootView, cardInfoRl, complainatTv,
          complaintTextTv, complaintTimeTextTv, complaintTimeTv, divierView2, excepWaitHandleLl,
          guaranteeFlagIv, handleStateTv, leftBracketTv, orderNoTextTv, orderNoTv, picIv, picRl,
          priceRl, priceRmbTv, priceUsdTv, rightBracketTv, rmbTv, serviceInterventionTv,
          stateFlagIv, titleTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, for
    // example com.peldero.cyzsportscard:id/title_tv, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
