/*
 * Gives typed access to a list item whose linear layout root holds image, text, button and layout
 * views and a SampleCoverVideo player, twelve in all. Callers get an instance from inflate, which
 * inflates the item layout and hands it to bind, or they call bind on a view already inflated.
 * bind resolves the twelve children by id in a fixed order and stops at the first absent one with
 * a NullPointerException. Any binding returned therefore holds non-null references in every field.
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
import com.peldero.cyzsportscard.video.SampleCoverVideo;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvCcShowcardVideoLayoutBinding implements ViewBinding {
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
  public final TextView titleTv;

  /**
   * The player is found like the other views, so a layout without video_item_player cannot be
   * bound at all.
   */
  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  private NItemLvCcShowcardVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull BLTextView focusStateFlagTv, @NonNull ImageView isToppingFlagIv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView titleTv,
      @NonNull SampleCoverVideo videoItemPlayer) {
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
    this.titleTv = titleTv;
    this.videoItemPlayer = videoItemPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params and unattached; the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only supplies layout params, and addView
    // below does the attach, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardVideoLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a lookup fails and breaks out it still holds
    // the failing id. For example, if avatar_civ and check_state_ibtn resolve but circle_flag_tv
    // does not, the message names circle_flag_tv.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no view carries the id.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_item_player;
      // The player is the last lookup, so a failure here means the eleven earlier views were all
      // found.
      SampleCoverVideo videoItemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPlayer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new NItemLvCcShowcardVideoLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, titleTv, videoItemPlayer);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only after a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
