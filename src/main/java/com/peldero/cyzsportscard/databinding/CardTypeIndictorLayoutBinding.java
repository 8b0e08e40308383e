/*
 * Gives typed access to the card_type_indictor_layout layout, a RelativeLayout root with one
 * ImageView exposed as picIv. The inflate overloads feed bind, which is the one place where the
 * lookup and the root cast happen.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class CardTypeIndictorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView picIv;

  private CardTypeIndictorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTypeIndictorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTypeIndictorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent only supplies layout params; parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_type_indictor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTypeIndictorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the layout's root has that type; any other root fails
      // here with ClassCastException.
      return new CardTypeIndictorLayoutBinding((RelativeLayout) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
