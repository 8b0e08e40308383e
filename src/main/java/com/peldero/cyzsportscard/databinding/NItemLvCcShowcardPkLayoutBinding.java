/*
 * Binds the views of the n_item_lv_cc_showcard_pk_layout resource, whose root is a LinearLayout,
 * to typed final fields. Either inflate overload produces the root and hands it to bind, which
 * looks up 24 children by id and passes them with the root to the private constructor. A missing
 * child stops the process with an exception that names its resource. Every instance therefore
 * holds non-null references in all fields and no other state.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Several fields, such as avatarCiv, nickNameTv and voteStatisticsTv, have the same names and
 * types as in NItemLvCcShowcardPictextPkLayoutBinding. The two classes share no type besides
 * ViewBinding, so code must reach each field through its own class.
 */
public final class NItemLvCcShowcardPkLayoutBinding implements ViewBinding {
  /**
   * The inflated root, private and reachable only through getRoot, which returns it as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView blackAnswerTv;

  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final TextView circleFlagTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final BLTextView focusStateFlagTv;

  @NonNull
  public final TextView grayCountTv;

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

  /**
   * onePkRl with oneProgressPb and twoPkRl with twoProgressPb form two matching RelativeLayout and
   * ProgressBar pairs, each view found by its own id.
   */
  @NonNull
  public final RelativeLayout onePkRl;

  @NonNull
  public final ProgressBar oneProgressPb;

  @NonNull
  public final TextView orangeAnswerTv;

  @NonNull
  public final TextView orangeCountTv;

  /**
   * pkAfterLl and pkBeforeLl are separate containers looked up independently; bind requires both
   * to be present in the layout.
   */
  @NonNull
  public final LinearLayout pkAfterLl;

  @NonNull
  public final LinearLayout pkBeforeLl;

  @NonNull
  public final RelativeLayout pkRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout twoPkRl;

  @NonNull
  public final ProgressBar twoProgressPb;

  @NonNull
  public final TextView voteQuestionTv;

  @NonNull
  public final TextView voteStatisticsTv;

  /**
   * Private, so bind is the only caller. It copies the root and 24 child references into the
   * fields without checking them.
   */
  private NItemLvCcShowcardPkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView blackAnswerTv,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView circleFlagTv,
      @NonNull TextView descTv, @NonNull BLTextView focusStateFlagTv,
      @NonNull TextView grayCountTv, @NonNull ImageView isToppingFlagIv,
      @NonNull BLTextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl,
      @NonNull RelativeLayout onePkRl, @NonNull ProgressBar oneProgressPb,
      @NonNull TextView orangeAnswerTv, @NonNull TextView orangeCountTv,
      @NonNull LinearLayout pkAfterLl, @NonNull LinearLayout pkBeforeLl,
      @NonNull RelativeLayout pkRl, @NonNull TextView titleTv,
      @NonNull RelativeLayout twoPkRl, @NonNull ProgressBar twoProgressPb,
      @NonNull TextView voteQuestionTv, @NonNull TextView voteStatisticsTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.blackAnswerTv = blackAnswerTv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.focusStateFlagTv = focusStateFlagTv;
    this.grayCountTv = grayCountTv;
    this.isToppingFlagIv = isToppingFlagIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.onePkRl = onePkRl;
    this.oneProgressPb = oneProgressPb;
    this.orangeAnswerTv = orangeAnswerTv;
    this.orangeCountTv = orangeCountTv;
    this.pkAfterLl = pkAfterLl;
    this.pkBeforeLl = pkBeforeLl;
    this.pkRl = pkRl;
    this.titleTv = titleTv;
    this.twoPkRl = twoPkRl;
    this.twoProgressPb = twoProgressPb;
    this.voteQuestionTv = voteQuestionTv;
    this.voteStatisticsTv = voteStatisticsTv;
  }

  /**
   * Returns the exact root passed to bind, narrowed to LinearLayout by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static NItemLvCcShowcardPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the inflater then returns the root itself for bind, while
    // a non-null parent still supplies layout params of the right type.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_pk_layout, parent, false);
    // A true flag requires a non-null parent, which is dereferenced here; the view is attached
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout for the final cast to succeed; any view inflated from this
   * layout qualifies.
   */
  @NonNull
  public static NItemLvCcShowcardPkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup below jumps past the return to the error path, with id left at the
    // failing lookup's value.
    missingId: {
      // Order follows the field names, so if both black_answer_tv and gray_count_tv were missing,
      // only black_answer_tv would be reported.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.black_answer_tv;
      TextView blackAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (blackAnswerTv == null) {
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

      id = R.id.gray_count_tv;
      TextView grayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (grayCountTv == null) {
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

      id = R.id.one_pk_rl;
      RelativeLayout onePkRl = ViewBindings.findChildViewById(rootView, id);
      if (onePkRl == null) {
        break missingId;
      }

      id = R.id.one_progress_pb;
      ProgressBar oneProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (oneProgressPb == null) {
        break missingId;
      }

      id = R.id.orange_answer_tv;
      TextView orangeAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (orangeAnswerTv == null) {
        break missingId;
      }

      id = R.id.orange_count_tv;
      TextView orangeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (orangeCountTv == null) {
        break missingId;
      }

      id = R.id.pk_after_ll;
      LinearLayout pkAfterLl = ViewBindings.findChildViewById(rootView, id);
      if (pkAfterLl == null) {
        break missingId;
      }

      id = R.id.pk_before_ll;
      LinearLayout pkBeforeLl = ViewBindings.findChildViewById(rootView, id);
      if (pkBeforeLl == null) {
        break missingId;
      }

      id = R.id.pk_rl;
      RelativeLayout pkRl = ViewBindings.findChildViewById(rootView, id);
      if (pkRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.two_pk_rl;
      RelativeLayout twoPkRl = ViewBindings.findChildViewById(rootView, id);
      if (twoPkRl == null) {
        break missingId;
      }

      id = R.id.two_progress_pb;
      ProgressBar twoProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (twoProgressPb == null) {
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

      // Reached only when none of the 24 lookups returned null.
      return new NItemLvCcShowcardPkLayoutBinding((LinearLayout) rootView, avatarCiv,
          blackAnswerTv, checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, grayCountTv,
          isToppingFlagIv, levelTv, moreOperateIbtn, nickNameTv, oneLl, onePkRl, oneProgressPb,
          orangeAnswerTv, orangeCountTv, pkAfterLl, pkBeforeLl, pkRl, titleTv, twoPkRl,
          twoProgressPb, voteQuestionTv, voteStatisticsTv);
    }
    // Converts the int id to a readable name such as package:id/pk_rl for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null return keeps the NonNull contract; an incomplete layout
    // fails here at bind time, not later at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
