/*
 * Gives typed access to the two buttons and two edit texts of popupwindow_card_detail_comment,
 * under a LinearLayout root. Either inflate overload inflates that layout and passes the root to
 * bind. bind can also be called on a view inflated elsewhere from the same layout. The private
 * constructor sets each field once, and each is non-null, because bind throws rather than build a
 * binding with a view missing.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class PopupwindowCardDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final EditText huijiaEt;

  @NonNull
  public final Button sendBtn;

  private PopupwindowCardDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelBtn, @NonNull EditText contentEt, @NonNull EditText huijiaEt,
      @NonNull Button sendBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentEt = contentEt;
    this.huijiaEt = huijiaEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root carries no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static PopupwindowCardDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCardDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true and a null parent, the
    // addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.popupwindow_card_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCardDetailCommentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in field order: cancel_btn, content_et, huijia_et, send_btn. For example, if
    // content_et is absent, the block is left with id equal to R.id.content_et, and huijia_et and
    // send_btn are never searched.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.huijia_et;
      EditText huijiaEt = ViewBindings.findChildViewById(rootView, id);
      if (huijiaEt == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws a
      // ClassCastException here.
      return new PopupwindowCardDetailCommentBinding((LinearLayout) rootView, cancelBtn, contentEt,
          huijiaEt, sendBtn);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the exception
    // names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
