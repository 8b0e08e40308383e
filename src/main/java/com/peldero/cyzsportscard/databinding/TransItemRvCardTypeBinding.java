/*
 * Wraps one inflated trans_item_rv_card_type layout, with a LinearLayout root, a TextView under
 * ball_name_tv and a plain View under divider_view. Callers go through an inflate overload or hand
 * an existing root to bind; bind is the only path that builds an instance, since the constructor
 * is private.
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

public final class TransItemRvCardTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ballNameTv;

  @NonNull
  public final View dividerView;

  private TransItemRvCardTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView ballNameTv,
      @NonNull View dividerView) {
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
  public static TransItemRvCardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransItemRvCardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trans_item_rv_card_type, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransItemRvCardTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block; the code after it runs only on that path
    // and reports whichever ID was last assigned.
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

      return new TransItemRvCardTypeBinding((LinearLayout) rootView, ballNameTv, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
