/*
 * Binds the views of one inflated layout resource, n_item_lv_cc_showcard_pictext_pk_layout, whose
 * root is a LinearLayout, to typed final fields so callers can reach them without their own
 * lookups. Both inflate overloads end in bind, which finds each required child by id beneath the
 * root and passes the full set to the private constructor. The constructor is reached only through
 * bind, and bind throws at the first id it cannot find, so every instance holds a non-null
 * reference in every field. A binding keeps no state beyond those references and can be built
 * again at any time from the same root view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so generic code can reach the layout root through getRoot without
 * knowing this class's fields.
 */
public final class NItemLvCcShowcardPictextPkLayoutBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which returns it typed as
   * LinearLayout rather than plain View.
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

  /**
   * The ten left-prefixed fields from here and the ten right-prefixed fields further down form two
   * parallel sets with the same view types in the same order, so code that fills one side can be
   * mirrored for the other by swapping the prefix.
   */
  @NonNull
  public final TextView leftAnswerTv;

  @NonNull
  public final CardView leftCv;

  @NonNull
  public final BLTextView leftGoVoteBtv;

  @NonNull
  public final ImageView leftPicIv;

  @NonNull
  public final RelativeLayout leftPkRl;

  @NonNull
  public final ProgressBar leftProgressPb;

  @NonNull
  public final BLLinearLayout leftVoteCountBll;

  @NonNull
  public final ImageView leftVoteDuihaoIv;

  @NonNull
  public final TextView leftVoteResultBtv;

  @NonNull
  public final BLTextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView rightAnswerTv;

  @NonNull
  public final CardView rightCv;

  @NonNull
  public final BLTextView rightGoVoteBtv;

  @NonNull
  public final ImageView rightPicIv;

  @NonNull
  public final RelativeLayout rightPkRl;

  @NonNull
  public final ProgressBar rightProgressPb;

  @NonNull
  public final BLLinearLayout rightVoteCountBll;

  @NonNull
  public final ImageView rightVoteDuihaoIv;

  @NonNull
  public final TextView rightVoteResultBtv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView voteStatisticsTv;

  /**
   * Private, so bind is the only caller. It stores the root and the 30 child views unchanged and
   * does no checks of its own, relying on bind to have found each one.
   */
  private NItemLvCcShowcardPictextPkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull BLTextView focusStateFlagTv, @NonNull ImageView isToppingFlagIv,
      @NonNull TextView leftAnswerTv, @NonNull CardView leftCv, @NonNull BLTextView leftGoVoteBtv,
      @NonNull ImageView leftPicIv, @NonNull RelativeLayout leftPkRl,
      @NonNull ProgressBar leftProgressPb, @NonNull BLLinearLayout leftVoteCountBll,
      @NonNull ImageView leftVoteDuihaoIv, @NonNull TextView leftVoteResultBtv,
      @NonNull BLTextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView rightAnswerTv,
      @NonNull CardView rightCv, @NonNull BLTextView rightGoVoteBtv, @NonNull ImageView rightPicIv,
      @NonNull RelativeLayout rightPkRl, @NonNull ProgressBar rightProgressPb,
      @NonNull BLLinearLayout rightVoteCountBll, @NonNull ImageView rightVoteDuihaoIv,
      @NonNull TextView rightVoteResultBtv, @NonNull TextView titleTv,
      @NonNull TextView voteStatisticsTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.focusStateFlagTv = focusStateFlagTv;
    this.isToppingFlagIv = isToppingFlagIv;
    this.leftAnswerTv = leftAnswerTv;
    this.leftCv = leftCv;
    this.leftGoVoteBtv = leftGoVoteBtv;
    this.leftPicIv = leftPicIv;
    this.leftPkRl = leftPkRl;
    this.leftProgressPb = leftProgressPb;
    this.leftVoteCountBll = leftVoteCountBll;
    this.leftVoteDuihaoIv = leftVoteDuihaoIv;
    this.leftVoteResultBtv = leftVoteResultBtv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.rightAnswerTv = rightAnswerTv;
    this.rightCv = rightCv;
    this.rightGoVoteBtv = rightGoVoteBtv;
    this.rightPicIv = rightPicIv;
    this.rightPkRl = rightPkRl;
    this.rightProgressPb = rightProgressPb;
    this.rightVoteCountBll = rightVoteCountBll;
    this.rightVoteDuihaoIv = rightVoteDuihaoIv;
    this.rightVoteResultBtv = rightVoteResultBtv;
    this.titleTv = titleTv;
    this.voteStatisticsTv = voteStatisticsTv;
  }

  /**
   * Returns the same object bind received as rootView, so attaching or removing it moves the very
   * views the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created without layout params from any container and
   * is left detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static NItemLvCcShowcardPictextPkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardPictextPkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is never delegated to the inflater. A non-null parent
    // lets the inflater build layout params of that parent's type for the root, and attachToRoot
    // false makes it return the inflated root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_pictext_pk_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here. The
    // root is added before binding, so a failure in bind leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Public and separate from inflate so a root that was inflated from this layout elsewhere can be
   * bound. The root must be a LinearLayout, or the cast at the end fails with ClassCastException.
   */
  @NonNull
  public static NItemLvCcShowcardPictextPkLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the constructor call. Control
    // therefore reaches the error path only while id still holds the id that was not found.
    missingId: {
      // Lookups run in field-name order and stop at the first miss; if several views are absent,
      // only the earliest in this order is reported.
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

      id = R.id.left_answer_tv;
      TextView leftAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (leftAnswerTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      CardView leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.left_go_vote_btv;
      BLTextView leftGoVoteBtv = ViewBindings.findChildViewById(rootView, id);
      if (leftGoVoteBtv == null) {
        break missingId;
      }

      id = R.id.left_pic_iv;
      ImageView leftPicIv = ViewBindings.findChildViewById(rootView, id);
      if (leftPicIv == null) {
        break missingId;
      }

      id = R.id.left_pk_rl;
      RelativeLayout leftPkRl = ViewBindings.findChildViewById(rootView, id);
      if (leftPkRl == null) {
        break missingId;
      }

      id = R.id.left_progress_pb;
      ProgressBar leftProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (leftProgressPb == null) {
        break missingId;
      }

      id = R.id.left_vote_count_bll;
      BLLinearLayout leftVoteCountBll = ViewBindings.findChildViewById(rootView, id);
      if (leftVoteCountBll == null) {
        break missingId;
      }

      id = R.id.left_vote_duihao_iv;
      ImageView leftVoteDuihaoIv = ViewBindings.findChildViewById(rootView, id);
      if (leftVoteDuihaoIv == null) {
        break missingId;
      }

      id = R.id.left_vote_result_btv;
      TextView leftVoteResultBtv = ViewBindings.findChildViewById(rootView, id);
      if (leftVoteResultBtv == null) {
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

      id = R.id.right_answer_tv;
      TextView rightAnswerTv = ViewBindings.findChildViewById(rootView, id);
      if (rightAnswerTv == null) {
        break missingId;
      }

      id = R.id.right_cv;
      CardView rightCv = ViewBindings.findChildViewById(rootView, id);
      if (rightCv == null) {
        break missingId;
      }

      id = R.id.right_go_vote_btv;
      BLTextView rightGoVoteBtv = ViewBindings.findChildViewById(rootView, id);
      if (rightGoVoteBtv == null) {
        break missingId;
      }

      id = R.id.right_pic_iv;
      ImageView rightPicIv = ViewBindings.findChildViewById(rootView, id);
      if (rightPicIv == null) {
        break missingId;
      }

      id = R.id.right_pk_rl;
      RelativeLayout rightPkRl = ViewBindings.findChildViewById(rootView, id);
      if (rightPkRl == null) {
        break missingId;
      }

      id = R.id.right_progress_pb;
      ProgressBar rightProgressPb = ViewBindings.findChildViewById(rootView, id);
      if (rightProgressPb == null) {
        break missingId;
      }

      id = R.id.right_vote_count_bll;
      BLLinearLayout rightVoteCountBll = ViewBindings.findChildViewById(rootView, id);
      if (rightVoteCountBll == null) {
        break missingId;
      }

      id = R.id.right_vote_duihao_iv;
      ImageView rightVoteDuihaoIv = ViewBindings.findChildViewById(rootView, id);
      if (rightVoteDuihaoIv == null) {
        break missingId;
      }

      id = R.id.right_vote_result_btv;
      TextView rightVoteResultBtv = ViewBindings.findChildViewById(rootView, id);
      if (rightVoteResultBtv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vote_statistics_tv;
      TextView voteStatisticsTv = ViewBindings.findChildViewById(rootView, id);
      if (voteStatisticsTv == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeed; the root itself is never looked up, only cast.
      return new NItemLvCcShowcardPictextPkLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv, leftAnswerTv,
          leftCv, leftGoVoteBtv, leftPicIv, leftPkRl, leftProgressPb, leftVoteCountBll,
          leftVoteDuihaoIv, leftVoteResultBtv, levelTv, moreOperateIbtn, nickNameTv, oneLl,
          rightAnswerTv, rightCv, rightGoVoteBtv, rightPicIv, rightPkRl, rightProgressPb,
          rightVoteCountBll, rightVoteDuihaoIv, rightVoteResultBtv, titleTv, voteStatisticsTv);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. With desc_tv
    // absent, for example, the message ends in :id/desc_tv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so the method's NonNull result
    // holds; callers that may meet an incomplete layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
