/*
 * Binds the item_lv_black_bill layout, whose root is a RelativeLayout, to five typed child views.
 * inflate builds the tree, and bind fetches avatar_civ, level_tv, nick_name_tv, one_ll and
 * state_tv in that order. It stops at the first absent id and throws a NullPointerException naming
 * it. On success it yields a holder whose final fields and getRoot expose the cast root and its
 * children.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvBlackBillBinding implements ViewBinding {
  /**
   * A RelativeLayout here, so binding a view whose root is another type fails at the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView, so bind's assignment casts the lookup result to this class.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView stateTv;

  private ItemLvBlackBillBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvBlackBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvBlackBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_lv_black_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvBlackBillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if level_tv is absent, id still holds R.id.level_tv when the break jumps out, and
      // the message names level_tv.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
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

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // Only reached once all five lookups return non-null views.
      return new ItemLvBlackBillBinding((RelativeLayout) rootView, avatarCiv, levelTv, nickNameTv,
          oneLl, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
