/*
 * Binds n_item_lv_cc_showcard_pictext_multi_vote_layout, a LinearLayout whose thirteen children
 * with ids include a RecyclerView and a TextView, alongside the header, text and flag views.
 * Callers go through inflate or bind; bind finds each child by id in a fixed order and returns a
 * fully populated instance, or throws naming the first id it could not find. The binding only
 * hands out the views: nothing here gives the RecyclerView an adapter or a layout manager, so the
 * caller has to supply both before it shows any rows.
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

public final class NItemLvCcShowcardPictextMultiVoteLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts to LinearLayout, so the layout's top element must be
   * one.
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
   * Declared as BLTextView, so the layout must use that class for focus_state_flag_tv or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BLTextView focusStateFlagTv;

  @NonNull
  public final ImageView isToppingFlagIv;

  /**
   * Also a BLTextView in this layout; the same class match applies to level_tv.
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
  public final TextView titleTv;

  /**
   * Only the view is bound; a RecyclerView with no LayoutManager lays out no children, so callers
   * must attach one along with an adapter before items appear.
   */
  @NonNull
  public final RecyclerView voteOptionsRv;

  @NonNull
  public final TextView voteStatisticsTv;

  /**
   * Private so that bind is the only caller; it runs only after all thirteen lookups returned
   * non-null, which keeps every field non-null.
   */
  private NItemLvCcShowcardPictextMultiVoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull BLTextView focusStateFlagTv,
      @NonNull ImageView isToppingFlagIv, @NonNull BLTextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull TextView titleTv, @NonNull RecyclerView voteOptionsRv,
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
    this.voteStatisticsTv = voteStatisticsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, letting code that only knows ViewBinding reach the
    // row's top view.
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardPictextMultiVoteLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container to derive LayoutParams from, so the root's
    // layout_* size attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardPictextMultiVoteLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for LayoutParams, with attach false, so the inflater returns the new
    // root rather than parent; attaching is done by hand just below so that bind still receives
    // the inflated root.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_pictext_multi_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardPictextMultiVoteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Each failed lookup leaves the block with id unchanged, so the error path below knows which
    // view was absent.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The last two lookups run only after title_tv is found, so with title_tv and
      // vote_options_rv both absent, the message names title_tv.
      id = R.id.vote_options_rv;
      RecyclerView voteOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (voteOptionsRv == null) {
        break missingId;
      }

      id = R.id.vote_statistics_tv;
      TextView voteStatisticsTv = ViewBindings.findChildViewById(rootView, id);
      if (voteStatisticsTv == null) {
        break missingId;
      }

      // All thirteen children were found, so every constructor argument is non-null; the cast
      // assumes rootView is the layout's LinearLayout root.
      return new NItemLvCcShowcardPictextMultiVoteLayoutBinding((LinearLayout) rootView,
          avatarCiv, checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv,
          levelTv, moreOperateIbtn, nickNameTv, oneLl, titleTv, voteOptionsRv, voteStatisticsTv);
    }
    // Converts the failing numeric id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
