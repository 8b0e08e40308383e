/*
 * Binds the show-card grid item layout, rooted at a LinearLayout, to twelve typed child fields,
 * among them a RecyclerView for the pictures. inflate inflates the layout resource and hands its
 * root to bind, which looks up each child in a fixed order and calls the private constructor only
 * when all twelve exist. The first missing child stops the lookup and raises a
 * NullPointerException naming its ID.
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

public final class NItemLvCcShowcardGridLayoutBinding implements ViewBinding {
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

  /**
   * Only found here; a layout manager and an adapter must still be set on this RecyclerView before
   * it shows any items.
   */
  @NonNull
  public final RecyclerView picRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments are positional and several share a type (five TextView, two ImageButton), so
   * swapping two of them in the call from bind would still compile but bind the wrong views.
   */
  private NItemLvCcShowcardGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull BLTextView focusStateFlagTv, @NonNull ImageView isToppingFlagIv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull RecyclerView picRv,
      @NonNull TextView titleTv) {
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
    this.picRv = picRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies LayoutParams for the
    // root.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_grid_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this throws
      // NullPointerException. The view is attached before bind, so a failing bind leaves it in
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardGridLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each failed lookup breaks out with id still set to the ID that was just tried; later
      // children are not checked.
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

      // If only pic_rv is missing, the ten lookups before it succeed, and id holds R.id.pic_rv
      // when the break reaches the throw.
      id = R.id.pic_rv;
      RecyclerView picRv = ViewBindings.findChildViewById(rootView, id);
      if (picRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all
      // twelve children were found.
      return new NItemLvCcShowcardGridLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, focusStateFlagTv, isToppingFlagIv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, picRv, titleTv);
    }
    // Yields e.g. "Missing required view with ID: com.peldero.cyzsportscard:id/pic_rv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
