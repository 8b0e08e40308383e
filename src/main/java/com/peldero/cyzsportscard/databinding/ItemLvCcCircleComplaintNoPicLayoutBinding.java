/*
 * Binds the seventeen child views of the item_lv_cc_circle_complaint_no_pic_layout resource to
 * typed final fields, with a LinearLayout root. This is the smallest of the three bindings here:
 * it has no picture image fields, and it uses publishTimeTv rather than publishTime2Tv. inflate
 * builds the tree and hands it to bind, which checks every view before calling the private
 * constructor. A missing view therefore fails with a NullPointerException and never yields a
 * half-filled binding.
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

public final class ItemLvCcCircleComplaintNoPicLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; all child fields were found by searching inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final fields set once from non-null lookups in bind, so they stay fixed to the views of this
   * one inflated row for the binding's life.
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
   * Reached only from bind, so it receives views that are never null. The argument list at the end
   * of bind must keep this parameter order, since most parameters are TextViews and a swap would
   * not be caught by the compiler.
   */
  private ItemLvCcCircleComplaintNoPicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl,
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
    this.publishTimeTv = publishTimeTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.titleTv = titleTv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Gives back the LinearLayout root exactly as bind received it, without a cast at the call site.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and attachToParent false, so the root's layout_ attributes produce
   * no params until some container adds it.
   */
  @NonNull
  public static ItemLvCcCircleComplaintNoPicLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, and the root is added to it by hand
   * afterwards. With attachToParent true, parent must not be null, because addView is called on
   * it.
   */
  @NonNull
  public static ItemLvCcCircleComplaintNoPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_cc_circle_complaint_no_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks seventeen ids in alphabetical order, writing each into id before its lookup. If desc_tv
   * is the first absent view, the break leaves id at R.id.desc_tv, and the thrown message names
   * desc_tv even if later views are also missing. Only a complete set reaches the constructor.
   */
  @NonNull
  public static ItemLvCcCircleComplaintNoPicLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Falling out of this block is possible only through a break, since its last statement
    // returns.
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

      // rootView must be a LinearLayout or this cast throws ClassCastException; arguments follow
      // the constructor's order.
      return new ItemLvCcCircleComplaintNoPicLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv,
          oneLl, publishTimeTv, shareCountTv, shareIbtn, titleTv, zanOperateTv, zanPicIv, zanRl);
    }
    // Resolves the failing id to its package:id/name form; it is reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
