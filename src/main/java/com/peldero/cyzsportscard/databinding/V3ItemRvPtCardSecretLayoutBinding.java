/*
 * Binds the v3_item_rv_pt_card_secret_layout tree: a RelativeLayout root and five typed children.
 * The inflate overloads build the tree and pass it to bind, and bind is the only caller of the
 * private constructor. bind checks the five ids in a fixed order and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding never holds a null view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class V3ItemRvPtCardSecretLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardSecretTv;

  @NonNull
  public final RelativeLayout concentRl;

  /**
   * Declared as plain View, so this field only promises that a view with the divider_view id
   * exists, not any particular widget class.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seriesTv;

  /**
   * Reached only from bind, after every lookup has succeeded.
   */
  private V3ItemRvPtCardSecretLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardSecretTv, @NonNull RelativeLayout concentRl,
      @NonNull View dividerView, @NonNull ImageView picIv, @NonNull TextView seriesTv) {
    this.rootView = rootView;
    this.cardSecretTv = cardSecretTv;
    this.concentRl = concentRl;
    this.dividerView = dividerView;
    this.picIv = picIv;
    this.seriesTv = seriesTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ItemRvPtCardSecretLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRvPtCardSecretLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_item_rv_pt_card_secret_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRvPtCardSecretLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed check breaks out to the throw with id still holding that lookup's id. For example,
    // if card_secret_tv is found but concent_rl is not, the message names concent_rl.
    missingId: {
      id = R.id.card_secret_tv;
      TextView cardSecretTv = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretTv == null) {
        break missingId;
      }

      id = R.id.concent_rl;
      RelativeLayout concentRl = ViewBindings.findChildViewById(rootView, id);
      if (concentRl == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Any class of view carrying divider_view passes this lookup; only a missing id fails it.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.series_tv;
      TextView seriesTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // when all five children were found.
      return new V3ItemRvPtCardSecretLayoutBinding((RelativeLayout) rootView, cardSecretTv,
          concentRl, dividerView, picIv, seriesTv);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
