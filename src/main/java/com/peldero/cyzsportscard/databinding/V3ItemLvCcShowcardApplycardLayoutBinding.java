/*
 * Wraps one inflated v3_item_lv_cc_showcard_applycard_layout tree as a RelativeLayout root plus
 * fourteen typed child views held in final public fields. Either inflate overload builds the tree
 * from the layout resource and hands it to bind, and bind looks up every child by id before
 * calling the private constructor, so bind is the only path that creates an instance. Callers
 * holding an already inflated view can call bind directly. If any id is absent, bind throws
 * instead of returning a partial binding, so every field is non-null once an instance exists.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class V3ItemLvCcShowcardApplycardLayoutBinding implements ViewBinding {
  /**
   * The tree's top view, reachable only through getRoot; bind obtains it by casting the view it
   * was given, so it is that same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView applyCardFlagIv;

  @NonNull
  public final TextView applycardPriceTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final TextView circleFlagTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final BLTextView focusStateFlagTv;

  @NonNull
  public final ImageView isToppingFlagIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView titleTv;

  private V3ItemLvCcShowcardApplycardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView applyCardFlagIv, @NonNull TextView applycardPriceTv,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull BLTextView focusStateFlagTv, @NonNull ImageView isToppingFlagIv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyCardFlagIv = applyCardFlagIv;
    this.applycardPriceTv = applycardPriceTv;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.focusStateFlagTv = focusStateFlagTv;
    this.isToppingFlagIv = isToppingFlagIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.picIv = picIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static V3ItemLvCcShowcardApplycardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemLvCcShowcardApplycardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while leaving attachment to the addView below, so bind always receives the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.v3_item_lv_cc_showcard_applycard_layout, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if a lookup then fails, the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemLvCcShowcardApplycardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor call and landing on the
    // throw with id still set to the id that was not found. The checks run in a fixed order, so
    // only the first missing id is reported: if apply_card_flag_iv is found but applycard_price_tv
    // is not, the message names applycard_price_tv.
    missingId: {
      id = R.id.apply_card_flag_iv;
      // The generic result is assigned to the declared type, so a view of another class carrying
      // this id fails here with ClassCastException rather than returning null.
      ImageView applyCardFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (applyCardFlagIv == null) {
        break missingId;
      }

      id = R.id.applycard_price_tv;
      TextView applycardPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (applycardPriceTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.check_state_ibtn;
      ImageButton checkStateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIbtn == null) {
        break missingId;
      }

      id = R.id.circle_flag_tv;
      TextView circleFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (circleFlagTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.focus_state_flag_tv;
      BLTextView focusStateFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (focusStateFlagTv == null) {
        break missingId;
      }

      id = R.id.is_topping_flag_iv;
      ImageView isToppingFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (isToppingFlagIv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.more_operate_ibtn;
      ImageButton moreOperateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOperateIbtn == null) {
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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new V3ItemLvCcShowcardApplycardLayoutBinding((RelativeLayout) rootView, applyCardFlagIv,
          applycardPriceTv, avatarCiv, checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv,
          isToppingFlagIv, levelTv, moreOperateIbtn, nickNameTv, oneLl, picIv, titleTv);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message reads
    // as an id name such as one ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
