/*
 * Binds the views of popupwindow_jingjia_layout under a LinearLayout root: an image button, a
 * submit button, three text views, an edit text, and a nested TransCardDetailCardInfoLayoutBinding
 * for the card_info_layout child. The inflate overloads inflate the layout and pass it to bind.
 * bind finds each child by id, wraps the card_info_layout view in its own binding, and only then
 * calls the private constructor. Any absent top-level id makes bind throw instead of returning, so
 * a returned binding has every field set.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class PopupwindowJingjiaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelIbtn;

  /**
   * Holds a binding, not a view. Callers reach the included layout's children through this object
   * rather than through lookups on the root.
   */
  @NonNull
  public final TransCardDetailCardInfoLayoutBinding cardInfoLayout;

  @NonNull
  public final Button confirmSubmitBtn;

  @NonNull
  public final TextView hightestPriceTv;

  @NonNull
  public final TextView jingpaiRuleTv;

  @NonNull
  public final TextView markupInstructionTv;

  @NonNull
  public final EditText moneyEt;

  private PopupwindowJingjiaLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelIbtn,
      @NonNull TransCardDetailCardInfoLayoutBinding cardInfoLayout,
      @NonNull Button confirmSubmitBtn, @NonNull TextView hightestPriceTv,
      @NonNull TextView jingpaiRuleTv, @NonNull TextView markupInstructionTv,
      @NonNull EditText moneyEt) {
    this.rootView = rootView;
    this.cancelIbtn = cancelIbtn;
    this.cardInfoLayout = cardInfoLayout;
    this.confirmSubmitBtn = confirmSubmitBtn;
    this.hightestPriceTv = hightestPriceTv;
    this.jingpaiRuleTv = jingpaiRuleTv;
    this.markupInstructionTv = markupInstructionTv;
    this.moneyEt = moneyEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowJingjiaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params taken from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowJingjiaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The addView below runs only on
    // request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_jingjia_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowJingjiaLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and a break exits with id set to the failing lookup. For
    // example, if hightest_price_tv is absent, id is R.id.hightest_price_tv and the last three
    // views are not searched.
    missingId: {
      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.card_info_layout;
      // The included layout is found as a plain View because only its id is needed here. It is
      // then handed to the nested binding's bind.
      View cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups. Whatever the nested bind throws leaves this method
      // directly rather than through the missing-id path below.
      TransCardDetailCardInfoLayoutBinding binding_cardInfoLayout = TransCardDetailCardInfoLayoutBinding.bind(cardInfoLayout);

      id = R.id.confirm_submit_btn;
      Button confirmSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmSubmitBtn == null) {
        break missingId;
      }

      id = R.id.hightest_price_tv;
      TextView hightestPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (hightestPriceTv == null) {
        break missingId;
      }

      id = R.id.jingpai_rule_tv;
      TextView jingpaiRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (jingpaiRuleTv == null) {
        break missingId;
      }

      id = R.id.markup_instruction_tv;
      TextView markupInstructionTv = ViewBindings.findChildViewById(rootView, id);
      if (markupInstructionTv == null) {
        break missingId;
      }

      id = R.id.money_et;
      EditText moneyEt = ViewBindings.findChildViewById(rootView, id);
      if (moneyEt == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is stored in cardInfoLayout. The cast requires the
      // root to be a LinearLayout.
      return new PopupwindowJingjiaLayoutBinding((LinearLayout) rootView, cancelIbtn,
          binding_cardInfoLayout, confirmSubmitBtn, hightestPriceTv, jingpaiRuleTv,
          markupInstructionTv, moneyEt);
    }
    // Names the failing top-level id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
