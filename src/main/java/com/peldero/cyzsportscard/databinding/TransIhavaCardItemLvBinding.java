/*
 * Wraps one inflated trans_ihava_card_item_lv layout, holding its LinearLayout root and eight
 * child views: a CircleImageView from the hdodenhof library, a LinearLayout, an ImageView and five
 * TextViews. The inflate overloads create the view tree and hand it to bind, which looks each ID
 * up in a fixed order and builds the binding only once all eight are found. Callers read the
 * public final fields directly; none is reassigned after construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransIhavaCardItemLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final TextView contactApplyCardUserTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView seeApplyCardTv;

  private TransIhavaCardItemLvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull LinearLayout bottomOperateLl,
      @NonNull TextView contactApplyCardUserTv, @NonNull TextView descTv,
      @NonNull TextView nickNameTv, @NonNull ImageView picIv, @NonNull TextView priceTv,
      @NonNull TextView seeApplyCardTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.bottomOperateLl = bottomOperateLl;
    this.contactApplyCardUserTv = contactApplyCardUserTv;
    this.descTv = descTv;
    this.nickNameTv = nickNameTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.seeApplyCardTv = seeApplyCardTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransIhavaCardItemLvBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the root gets no parent layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransIhavaCardItemLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply parent's layout params to the
    // root without attaching it; the attach step follows only when asked.
    View root = inflater.inflate(R.layout.trans_ihava_card_item_lv, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransIhavaCardItemLvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so when a view is absent the break leaves id naming
    // exactly that view; with avatar_civ present but bottom_operate_ll absent, the message names
    // bottom_operate_ll and later IDs are never checked.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.contact_apply_card_user_tv;
      TextView contactApplyCardUserTv = ViewBindings.findChildViewById(rootView, id);
      if (contactApplyCardUserTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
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

      id = R.id.see_apply_card_tv;
      TextView seeApplyCardTv = ViewBindings.findChildViewById(rootView, id);
      if (seeApplyCardTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new TransIhavaCardItemLvBinding((LinearLayout) rootView, avatarCiv, bottomOperateLl,
          contactApplyCardUserTv, descTv, nickNameTv, picIv, priceTv, seeApplyCardTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
