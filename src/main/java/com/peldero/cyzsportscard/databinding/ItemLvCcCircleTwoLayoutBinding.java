/*
 * Wraps one inflated item_lv_cc_circle_two_layout tree in an object holding typed references to
 * its LinearLayout root and twenty-three child views. Callers get an instance in one of two ways:
 * inflate a fresh tree through either inflate overload, which passes the new root on to bind, or
 * pass an already inflated root directly to bind. bind resolves every child by resource ID and
 * throws as soon as one is absent. A binding is therefore either complete or never created. All
 * references are final, so each instance stays tied to the single tree it was bound to.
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

public final class ItemLvCcCircleTwoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView onePicIv;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final ImageView seeCountPicIv;

  @NonNull
  public final RelativeLayout seeCountRl;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView twoPicIv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Many parameters share a type, such as the eleven TextViews. Swapping two of them at the call
   * in bind would still compile but would silently wire text into the wrong view, so argument
   * order must follow this parameter list.
   */
  private ItemLvCcCircleTwoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv,
      @NonNull TextView publishTimeTv, @NonNull ImageView seeCountPicIv,
      @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv,
      @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl,
      @NonNull TextView titleTv, @NonNull ImageView twoPicIv, @NonNull TextView zanOperateTv,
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
    this.onePicIv = onePicIv;
    this.publishTimeTv = publishTimeTv;
    this.seeCountPicIv = seeCountPicIv;
    this.seeCountRl = seeCountRl;
    this.seeCountTv = seeCountTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.shareRl = shareRl;
    this.titleTv = titleTv;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Declared as LinearLayout rather than View, so callers can use LinearLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With a null parent, the
   * inflater has no container to build the root's layout params against.
   */
  @NonNull
  public static ItemLvCcCircleTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the addView call dereferences it.
   */
  @NonNull
  public static ItemLvCcCircleTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the inflated layout itself and not the
    // parent. The parent is still passed so the root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.item_lv_cc_circle_two_layout, parent, false);
    // Attaching happens before bind. If a required child turns out to be missing, the root has
    // already been added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at construction throws ClassCastException. Each
   * found view must also match its field's class, or the generic lookup throws ClassCastException
   * at the assignment.
   */
  @NonNull
  public static ItemLvCcCircleTwoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the failing ID.
    // The only way to leave the block normally is the return at its end, so falling through always
    // means a required child was not found.
    missingId: {
      // id is reassigned before every lookup so the error can name the exact view that failed.
      // Lookups run in alphabetical ID order, so when several views are absent, only the first in
      // that order is reported. For example, if evalu_rl and zan_rl are both absent, five lookups
      // succeed, the sixth breaks out with id = R.id.evalu_rl, and zan_rl is never checked.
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

      id = R.id.one_pic_iv;
      ImageView onePicIv = ViewBindings.findChildViewById(rootView, id);
      if (onePicIv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.see_count_pic_iv;
      ImageView seeCountPicIv = ViewBindings.findChildViewById(rootView, id);
      if (seeCountPicIv == null) {
        break missingId;
      }

      id = R.id.see_count_rl;
      RelativeLayout seeCountRl = ViewBindings.findChildViewById(rootView, id);
      if (seeCountRl == null) {
        break missingId;
      }

      id = R.id.see_count_tv;
      TextView seeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCountTv == null) {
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

      id = R.id.share_rl;
      RelativeLayout shareRl = ViewBindings.findChildViewById(rootView, id);
      if (shareRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.two_pic_iv;
      ImageView twoPicIv = ViewBindings.findChildViewById(rootView, id);
      if (twoPicIv == null) {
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

      // The cast is the point where a non-LinearLayout root fails. Every lookup before it has
      // already succeeded.
      return new ItemLvCcCircleTwoLayoutBinding((LinearLayout) rootView, avatarCiv, checkStateIbtn,
          circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv, oneLl, onePicIv,
          publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv, shareIbtn, shareRl,
          titleTv, twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the numeric ID into its readable "package:id/entry" form, such as one
    // ending in "id/evalu_rl".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a custom type, so code that wants
    // to recover from a mismatched layout must catch that exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
