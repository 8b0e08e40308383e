/*
 * Binds the eighteen child views of the item_lv_cc_circle_complaint_one_layout resource to typed
 * final fields, with a LinearLayout root. Its fields match the NoPic binding plus a single picIv
 * image view. inflate produces the tree and calls bind, which must find every view before the
 * private constructor runs. A missing view therefore raises a NullPointerException naming its id
 * instead of returning a partial binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcCircleComplaintOneLayoutBinding implements ViewBinding {
  /**
   * Root LinearLayout of the row, returned by getRoot; bind found every child field by searching
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and non-null, assigned once from bind's checked lookups.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final TextView circleFlagTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView evaluPicIv;

  @NonNull
  public final RelativeLayout evaluRl;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  /**
   * The only field that sets this binding apart from the NoPic binding; bind requires pic_iv like
   * every other id.
   */
  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Private, so bind is the only way in. Several parameters share types, so the call in bind must
   * keep this exact order; a reordering of TextView arguments would compile and silently mix up
   * fields.
   */
  private ItemLvCcCircleComplaintOneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull ImageView picIv,
      @NonNull TextView publishTimeTv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull TextView titleTv, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.picIv = picIv;
    this.publishTimeTv = publishTimeTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.titleTv = titleTv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Returns the LinearLayout root passed to bind, already typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no layout params from its layout_
   * attributes.
   */
  @NonNull
  public static ItemLvCcCircleComplaintOneLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never attaches on its own, since it always receives false; parent only shapes the
   * root's layout params. attachToParent true calls addView on parent, so parent must then be
   * non-null.
   */
  @NonNull
  public static ItemLvCcCircleComplaintOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_cc_circle_complaint_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches for eighteen ids in alphabetical order, from avatar_civ through zan_rl, and sets id
   * before each search. If pic_iv alone is absent, every view up to one_ll is found, then the
   * break leaves id at R.id.pic_iv and the message names pic_iv.
   */
  @NonNull
  public static ItemLvCcCircleComplaintOneLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The block ends in a return, so the statements after it run only when a break reported a null
    // lookup.
    missingId: {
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

      id = R.id.evalu_pic_iv;
      ImageView evaluPicIv = ViewBindings.findChildViewById(rootView, id);
      if (evaluPicIv == null) {
        break missingId;
      }

      id = R.id.evalu_rl;
      RelativeLayout evaluRl = ViewBindings.findChildViewById(rootView, id);
      if (evaluRl == null) {
        break missingId;
      }

      id = R.id.evalu_tv;
      TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluTv == null) {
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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.share_count_tv;
      TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTv == null) {
        break missingId;
      }

      id = R.id.share_ibtn;
      ImageButton shareIbtn = ViewBindings.findChildViewById(rootView, id);
      if (shareIbtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      id = R.id.zan_pic_iv;
      ImageView zanPicIv = ViewBindings.findChildViewById(rootView, id);
      if (zanPicIv == null) {
        break missingId;
      }

      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, otherwise it throws ClassCastException; the arguments
      // mirror the constructor's order.
      return new ItemLvCcCircleComplaintOneLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv,
          oneLl, picIv, publishTimeTv, shareCountTv, shareIbtn, titleTv, zanOperateTv, zanPicIv,
          zanRl);
    }
    // Converts the failing id into its full resource name for the message, only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
