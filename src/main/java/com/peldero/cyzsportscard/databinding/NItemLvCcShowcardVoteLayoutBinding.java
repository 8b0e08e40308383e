/*
 * Gives typed access to a list item whose linear layout root holds fourteen views, including a
 * RecyclerView named for vote options and text views for the vote question and statistics. Both
 * inflate methods feed the inflated view to bind. bind resolves every child by id in a fixed order
 * and throws NullPointerException at the first missing one. A returned binding therefore has all
 * fields set, and callers can read them without null checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvCcShowcardVoteLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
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
  public final BLTextView focusStateFlagTv;

  @NonNull
  public final ImageView isToppingFlagIv;

  @NonNull
  public final BLTextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Binding supplies no adapter or layout manager for this list; bind only finds the view.
   */
  @NonNull
  public final RecyclerView voteOptionsRv;

  @NonNull
  public final TextView voteQuestionTv;

  @NonNull
  public final TextView voteStatisticsTv;

  private NItemLvCcShowcardVoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull BLTextView focusStateFlagTv, @NonNull ImageView isToppingFlagIv,
      @NonNull BLTextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView titleTv,
      @NonNull RecyclerView voteOptionsRv, @NonNull TextView voteQuestionTv,
      @NonNull TextView voteStatisticsTv) {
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
    this.voteOptionsRv = voteOptionsRv;
    this.voteQuestionTv = voteQuestionTv;
    this.voteStatisticsTv = voteStatisticsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the item root itself rather than the parent.
    // The explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardVoteLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when a break leaves the block it still names the failed
    // view. For example, if the first eleven lookups succeed and vote_options_rv is absent, the
    // exception names vote_options_rv.
    int id;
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
      // Assigning the lookup result to BLTextView casts it, so a plain TextView at level_tv throws
      // ClassCastException here rather than a NullPointerException.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The three vote lookups come last; a failure from here on means the eleven earlier views
      // were all found.
      id = R.id.vote_options_rv;
      RecyclerView voteOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (voteOptionsRv == null) {
        break missingId;
      }

      id = R.id.vote_question_tv;
      TextView voteQuestionTv = ViewBindings.findChildViewById(rootView, id);
      if (voteQuestionTv == null) {
        break missingId;
      }

      id = R.id.vote_statistics_tv;
      TextView voteStatisticsTv = ViewBindings.findChildViewById(rootView, id);
      if (voteStatisticsTv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type; the fourteen
      // children go to the constructor in field order.
      return new NItemLvCcShowcardVoteLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, titleTv, voteOptionsRv, voteQuestionTv,
          voteStatisticsTv);
    }
    // Builds the message from the resource name of the id that failed, so the error points at the
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
