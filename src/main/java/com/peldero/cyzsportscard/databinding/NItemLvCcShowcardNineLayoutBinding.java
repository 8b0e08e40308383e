/*
 * Wraps the view tree inflated from n_item_lv_cc_showcard_nine_layout and holds typed references
 * to its twelve child views with ids, plus the LinearLayout root. Both inflate overloads end in
 * bind, which looks up every child by id and either builds an instance or throws, naming the first
 * id it could not find. All fields are final and set once in the private constructor, so a single
 * pass of lookups serves every later read of the row's views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvCcShowcardNineLayoutBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout; bind casts it to LinearLayout, so the layout's top
   * element must be one or binding fails with a ClassCastException.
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

  /**
   * Typed as BLTextView rather than TextView, so the layout must declare this id with that class,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final BLTextView focusStateFlagTv;

  @NonNull
  public final ImageView isToppingFlagIv;

  /**
   * Also a BLTextView here, so the same class match is required for level_tv as for
   * focus_state_flag_tv.
   */
  @NonNull
  public final BLTextView levelTv;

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

  /**
   * Private, so bind is the only caller, and bind passes views only after each one passed its null
   * check; that is what keeps the NonNull annotations true.
   */
  private NItemLvCcShowcardNineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull BLTextView focusStateFlagTv,
      @NonNull ImageView isToppingFlagIv, @NonNull BLTextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView picIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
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
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so code that only knows the interface can still reach the row's top
    // view.
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardNineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_width and layout_height attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardNineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build LayoutParams from parent
    // and keeps the return value the inflated root; with true it would return parent itself, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_nine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardNineLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one id is ever reported: if
    // both desc_tv and title_tv are absent, the message names desc_tv.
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
      BLTextView levelTv = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all twelve lookups succeeded; the cast assumes rootView is the
      // LinearLayout root of this layout.
      return new NItemLvCcShowcardNineLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, picIv, titleTv);
    }
    // id still holds the resource id of the lookup that failed, and getResourceName turns it into
    // the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
