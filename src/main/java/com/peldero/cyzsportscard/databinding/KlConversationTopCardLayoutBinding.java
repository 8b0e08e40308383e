/*
 * Turns the kl_conversation_top_card_layout resource into a LinearLayout root and hands out typed
 * references to seven views found under it. Either inflate overload reads the layout and passes
 * the root to bind. bind looks up each view once and keeps it in a final field, so callers read
 * the views through the fields instead of searching again. bind can also be called on a view
 * inflated elsewhere, as long as that view is a LinearLayout holding every required id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class KlConversationTopCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout cardInfoRl;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  private KlConversationTopCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull RelativeLayout cardInfoRl,
      @NonNull TextView descTv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull ImageView picIv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.cardInfoRl = cardInfoRl;
    this.descTv = descTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no LayoutParams from a container
   * until whoever adds it supplies them.
   */
  @NonNull
  public static KlConversationTopCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the addView call below
   * dereferences it.
   */
  @NonNull
  public static KlConversationTopCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent without adding
    // the root, so the returned view is the layout root itself and that is what bind receives.
    View root = inflater.inflate(R.layout.kl_conversation_top_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlConversationTopCardLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Lookups run in field order and stop at the first miss; if avatar_civ and card_info_rl are
    // found but desc_tv is not, id still holds R.id.desc_tv when the break exits, so the message
    // names desc_tv.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.card_info_rl;
      RelativeLayout cardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoRl == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout, even after
      // every lookup succeeded.
      return new KlConversationTopCardLayoutBinding((LinearLayout) rootView, avatarCiv, cardInfoRl,
          descTv, levelTv, nickNameTv, picIv, priceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
