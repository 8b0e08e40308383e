/*
 * Wraps an inflated item_lv_cc_showcard_six_layout view tree in an object that holds the
 * LinearLayout root and a typed, non-null reference to each of 30 child views looked up by id.
 * Callers either use inflate, which inflates the layout, optionally adds it to a parent and then
 * calls bind, or call bind on a view tree they already have. bind looks up every child in a fixed
 * order and calls the private constructor only when all of them are found. Otherwise it throws,
 * naming the first id that was not found. Once built, the object only holds final references and
 * shares no other state.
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

public final class ItemLvCcShowcardSixLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind casts the view it is given to LinearLayout
   * before storing it here, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set once by the constructor and is never null, because
   * bind throws before construction if any lookup fails. CircleImageView comes from the
   * de.hdodenhof circleimageview library.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView beanNumTv;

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

  /**
   * One of six ImageViews, onePicIv through sixPicIv, each found by its own id. The fields are
   * declared in alphabetical order of name, so the numbers in the names do not follow field order.
   */
  @NonNull
  public final ImageView fivePicIv;

  @NonNull
  public final ImageView fourPicIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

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
  public final ImageView sixPicIv;

  @NonNull
  public final ImageView threePicIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout toudouLl;

  @NonNull
  public final ImageView twoPicIv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Private, so instances come only from bind, called directly or through inflate, which has
   * already checked each argument for null. The constructor only stores the arguments, and their
   * order must match the call at the end of bind.
   */
  private ItemLvCcShowcardSixLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView beanNumTv,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull ImageView fivePicIv, @NonNull ImageView fourPicIv, @NonNull TextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv, @NonNull TextView publishTimeTv,
      @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl,
      @NonNull TextView seeCountTv, @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn,
      @NonNull RelativeLayout shareRl, @NonNull ImageView sixPicIv, @NonNull ImageView threePicIv,
      @NonNull TextView titleTv, @NonNull LinearLayout toudouLl, @NonNull ImageView twoPicIv,
      @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.beanNumTv = beanNumTv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.fivePicIv = fivePicIv;
    this.fourPicIv = fourPicIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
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
    this.sixPicIv = sixPicIv;
    this.threePicIv = threePicIv;
    this.titleTv = titleTv;
    this.toudouLl = toudouLl;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcShowcardSixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied, and attachToParent false keeps the parent from ever
    // being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcShowcardSixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams, and attachToRoot is always false, so
    // inflate returns the item root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_lv_cc_showcard_six_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. The view is added only after inflation, carrying the LayoutParams
    // built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcShowcardSixLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Labeled block: a break skips the return inside it and falls through to the exception code
    // below, with id still holding the last value assigned.
    missingId: {
      // Each id is stored before its lookup, so on failure id names the view that was missing.
      // Lookups run in this fixed order, so only the first missing id is reported. For example, if
      // level_tv were absent, the ten lookups before it would succeed and the message would name
      // level_tv.
      id = R.id.avatar_civ;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. Its generic result is cast on assignment, so a view with this id but a different type
      // fails here with ClassCastException instead of the missing-view message.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bean_num_tv;
      TextView beanNumTv = ViewBindings.findChildViewById(rootView, id);
      if (beanNumTv == null) {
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

      id = R.id.five_pic_iv;
      ImageView fivePicIv = ViewBindings.findChildViewById(rootView, id);
      if (fivePicIv == null) {
        break missingId;
      }

      id = R.id.four_pic_iv;
      ImageView fourPicIv = ViewBindings.findChildViewById(rootView, id);
      if (fourPicIv == null) {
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

      // The image lookups follow the alphabetical field order too, so six_pic_iv is checked before
      // three_pic_iv and two_pic_iv.
      id = R.id.six_pic_iv;
      ImageView sixPicIv = ViewBindings.findChildViewById(rootView, id);
      if (sixPicIv == null) {
        break missingId;
      }

      id = R.id.three_pic_iv;
      ImageView threePicIv = ViewBindings.findChildViewById(rootView, id);
      if (threePicIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toudou_ll;
      LinearLayout toudouLl = ViewBindings.findChildViewById(rootView, id);
      if (toudouLl == null) {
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

      // This is the last lookup, and getting past it means all 30 required views were found.
      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout. Any other root type throws
      // ClassCastException here, only after all the child lookups have already succeeded.
      return new ItemLvCcShowcardSixLayoutBinding((LinearLayout) rootView, avatarCiv, beanNumTv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, fivePicIv, fourPicIv,
          levelTv, moreOperateIbtn, nickNameTv, oneLl, onePicIv, publishTimeTv, seeCountPicIv,
          seeCountRl, seeCountTv, shareCountTv, shareIbtn, shareRl, sixPicIv, threePicIv, titleTv,
          toudouLl, twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows a readable name ending in id/level_tv rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, which is what lets every
    // field above be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
