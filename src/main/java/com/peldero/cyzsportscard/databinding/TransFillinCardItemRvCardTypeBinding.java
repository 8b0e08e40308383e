/*
 * Wraps one inflated trans_fillin_card_item_rv_card_type layout, holding its root plus the
 * TextView and View found under ball_name_tv and divider_view. Both inflate overloads end in bind,
 * which either returns a binding with every field set or throws naming the first missing ID.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransFillinCardItemRvCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ballNameTv;

  @NonNull
  public final View dividerView;

  private TransFillinCardItemRvCardTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ballNameTv, @NonNull View dividerView) {
    this.rootView = rootView;
    this.ballNameTv = ballNameTv;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransFillinCardItemRvCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransFillinCardItemRvCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so parent only supplies layout params; attaching is done below,
    // where a null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.trans_fillin_card_item_rv_card_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransFillinCardItemRvCardTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out with id still holding that ID, e.g. a missing divider_view
    // leaves id at R.id.divider_view for the message below.
    missingId: {
      id = R.id.ball_name_tv;
      TextView ballNameTv = ViewBindings.findChildViewById(rootView, id);
      if (ballNameTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new TransFillinCardItemRvCardTypeBinding((LinearLayout) rootView, ballNameTv,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
