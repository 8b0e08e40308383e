/*
 * Gives typed access to a list item whose relative layout root holds one text view. bind checks
 * for that view directly, without a labeled block. If it is missing, bind throws
 * NullPointerException naming card_secret_tv.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvCardSecretePtLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardSecretTv;

  private NItemRvCardSecretePtLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardSecretTv) {
    this.rootView = rootView;
    this.cardSecretTv = cardSecretTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvCardSecretePtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCardSecretePtLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.n_item_rv_card_secrete_pt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCardSecretePtLayoutBinding bind(@NonNull View rootView) {
    // Only descendants of the root are searched, so the root itself cannot serve as
    // card_secret_tv.
    TextView cardSecretTv = ViewBindings.findChildViewById(rootView, R.id.card_secret_tv);
    if (cardSecretTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.card_secret_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new NItemRvCardSecretePtLayoutBinding((RelativeLayout) rootView, cardSecretTv);
  }
}
