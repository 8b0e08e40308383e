/*
 * Binds the refusal dialog layout v3_dialog_pch_refuse_layout to typed view references. Either
 * inflate overload builds the tree and passes its root to bind, or a caller passes bind a tree
 * already inflated from the same layout. bind looks up five children by id and stores them, with
 * the LinearLayout root, in final fields. It returns a binding only when every lookup succeeds;
 * otherwise it throws naming the missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLTextView;

public final class V3DialogPchRefuseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final BLEditText contentEt;

  @NonNull
  public final BLTextView okTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView typeRv;

  private V3DialogPchRefuseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelIbtn, @NonNull BLEditText contentEt, @NonNull BLTextView okTv,
      @NonNull TextView titleTv, @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.cancelIbtn = cancelIbtn;
    this.contentEt = contentEt;
    this.okTv = okTv;
    this.titleTv = titleTv;
    this.typeRv = typeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3DialogPchRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3DialogPchRefuseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attaching is wanted, because LayoutInflater returns the
    // parent instead of the layout root when it attaches itself, and bind needs the root; parent
    // is still passed so the root gets layout params that suit it.
    View root = inflater.inflate(R.layout.v3_dialog_pch_refuse_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3DialogPchRefuseLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on break it holds the id of the first view not found. Lookups run
    // cancel, content, ok, title, type, so with several views absent only the earliest in that
    // order is reported.
    int id;
    missingId: {
      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.content_et;
      BLEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      BLTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_rv;
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new V3DialogPchRefuseLayoutBinding((LinearLayout) rootView, cancelIbtn, contentEt,
          okTv, titleTv, typeRv);
    }
    // Gives the full name, such as "com.peldero.cyzsportscard:id/ok_tv", so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
