/*
 * Binds the children of the item_lv_myauctioning layout to typed fields so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree and hands it to bind,
 * and bind can also be called on a tree that already exists. An instance comes only from bind, so
 * each of the eleven public fields holds a child that was found, and getRoot returns the
 * LinearLayout bind was given.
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

public final class ItemLvMyauctioningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final ImageView cooperationSalerIconIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout rightChujiaLl;

  @NonNull
  public final TextView rmbFlagTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded.
   */
  private ItemLvMyauctioningBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull RelativeLayout avatarRl,
      @NonNull ImageView cooperationSalerIconIv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull LinearLayout priceLl,
      @NonNull TextView priceTv, @NonNull LinearLayout rightChujiaLl, @NonNull TextView rmbFlagTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.avatarRl = avatarRl;
    this.cooperationSalerIconIv = cooperationSalerIconIv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.rightChujiaLl = rightChujiaLl;
    this.rmbFlagTv = rmbFlagTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvMyauctioningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so the root's
    // layout_width and layout_height attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvMyauctioningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater can use parent to build fitting layout params
    // without adding the view; the add happens below, and only when asked.
    View root = inflater.inflate(R.layout.item_lv_myauctioning, parent, false);
    if (attachToParent) {
      // parent is marked nullable, but a true attachToParent with a null parent makes this call
      // throw NullPointerException, so true must come with a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvMyauctioningBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this block, skipping the return and landing on the error
    // code below with id still set to the one that failed.
    missingId: {
      id = R.id.avatar_civ;
      // The found view is cast to the type of the variable it is assigned to, so a child with this
      // id but another class throws ClassCastException here instead of being reported as missing.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.cooperation_saler_icon_iv;
      ImageView cooperationSalerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cooperationSalerIconIv == null) {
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

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.right_chujia_ll;
      LinearLayout rightChujiaLl = ViewBindings.findChildViewById(rootView, id);
      if (rightChujiaLl == null) {
        break missingId;
      }

      id = R.id.rmb_flag_tv;
      TextView rmbFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlagTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the root itself to be a
      // LinearLayout; any other root class throws ClassCastException even though every child was
      // found.
      return new ItemLvMyauctioningBinding((LinearLayout) rootView, avatarCiv, avatarRl,
          cooperationSalerIconIv, levelTv, nickNameTv, oneLl, priceLl, priceTv, rightChujiaLl,
          rmbFlagTv, timeTv);
    }
    // id still holds the lookup that broke out. A missing avatar_civ gives "Missing required view
    // with ID: com.peldero.cyzsportscard:id/avatar_civ".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
