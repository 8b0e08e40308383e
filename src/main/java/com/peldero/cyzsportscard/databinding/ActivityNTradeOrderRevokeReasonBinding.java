/*
 * Wraps the activity_n_trade_order_revoke_reason layout in a holder of typed references: the root
 * LinearLayout and four required children, namely an ImageButton, an EditText, a BLButton and a
 * TextView. Both inflate overloads build the tree and pass it to bind. bind either returns a fully
 * populated instance or throws, so every public field is non-null afterwards.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityNTradeOrderRevokeReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final EditText inputComplaintReasonEt;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final BLButton submitBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private ActivityNTradeOrderRevokeReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull EditText inputComplaintReasonEt,
      @NonNull LinearLayout parentLl, @NonNull BLButton submitBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.inputComplaintReasonEt = inputComplaintReasonEt;
    this.parentLl = parentLl;
    this.submitBtn = submitBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNTradeOrderRevokeReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNTradeOrderRevokeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still supplies matching LayoutParams. Attaching
    // is done by hand afterwards, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_n_trade_order_revoke_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNTradeOrderRevokeReasonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so only the first absent view is reported. For example, with
    // both submit_btn and title_tv missing, id still holds submit_btn when the block is left.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.input_complaint_reason_et;
      EditText inputComplaintReasonEt = ViewBindings.findChildViewById(rootView, id);
      if (inputComplaintReasonEt == null) {
        break missingId;
      }

      // parentLl is the root itself rather than a child, so it is the same object getRoot()
      // returns. A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.submit_btn;
      BLButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ActivityNTradeOrderRevokeReasonBinding((LinearLayout) rootView, backIbtn,
          inputComplaintReasonEt, parentLl, submitBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
