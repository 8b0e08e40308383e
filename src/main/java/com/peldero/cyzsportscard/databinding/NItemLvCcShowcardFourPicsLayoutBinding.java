/*
 * Holds fifteen child views of the four-picture show-card item layout, rooted at a LinearLayout,
 * so callers reach them through fields rather than ID lookups. inflate inflates the layout
 * resource and passes its root to bind; bind looks the children up one after another and calls the
 * private constructor only when all of them exist. If any lookup fails, no binding is built and a
 * NullPointerException names the first missing ID.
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
import com.noober.background.view.BLImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvCcShowcardFourPicsLayoutBinding implements ViewBinding {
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
   * The four picture slots are all BLImageView and are declared in alphabetical rather than
   * numeric order, so fourPicIv comes before onePicIv here, in the constructor and in bind.
   */
  @NonNull
  public final BLImageView fourPicIv;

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
  public final BLImageView onePicIv;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final BLImageView threePicIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final BLImageView twoPicIv;

  /**
   * Arguments are positional and several share a type (four BLImageView, six TextView, two
   * ImageButton), so swapping two of them in the call from bind would still compile but bind the
   * wrong views.
   */
  private NItemLvCcShowcardFourPicsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull BLImageView fourPicIv,
      @NonNull ImageView isToppingFlagIv, @NonNull TextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull BLImageView onePicIv, @NonNull TextView publishTimeTv,
      @NonNull BLImageView threePicIv, @NonNull TextView titleTv, @NonNull BLImageView twoPicIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.fourPicIv = fourPicIv;
    this.isToppingFlagIv = isToppingFlagIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.onePicIv = onePicIv;
    this.publishTimeTv = publishTimeTv;
    this.threePicIv = threePicIv;
    this.titleTv = titleTv;
    this.twoPicIv = twoPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardFourPicsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardFourPicsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false even when a parent is given; the parent only supplies LayoutParams
    // for the root, and attaching happens below.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_four_pics_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, or this throws
      // NullPointerException. The root is added before bind, so a failing bind leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardFourPicsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Each break in the labeled block jumps to the code after it, leaving id set to the lookup
      // that failed.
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

      id = R.id.four_pic_iv;
      BLImageView fourPicIv = ViewBindings.findChildViewById(rootView, id);
      if (fourPicIv == null) {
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

      // If one_pic_iv is missing but every earlier view was found, id equals R.id.one_pic_iv at
      // this break, and three_pic_iv, title_tv and two_pic_iv are never checked.
      id = R.id.one_pic_iv;
      BLImageView onePicIv = ViewBindings.findChildViewById(rootView, id);
      if (onePicIv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.three_pic_iv;
      BLImageView threePicIv = ViewBindings.findChildViewById(rootView, id);
      if (threePicIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.two_pic_iv;
      BLImageView twoPicIv = ViewBindings.findChildViewById(rootView, id);
      if (twoPicIv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast then throws ClassCastException
      // if rootView is not a LinearLayout.
      return new NItemLvCcShowcardFourPicsLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, fourPicIv, isToppingFlagIv, levelTv, moreOperateIbtn,
          nickNameTv, oneLl, onePicIv, publishTimeTv, threePicIv, titleTv, twoPicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing one_pic_iv gives "Missing required view with ID:
    // com.peldero.cyzsportscard:id/one_pic_iv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
