/*
 * Binds an inflated item_lv_cc_showcard_three_layout view tree to an object holding its
 * LinearLayout root and typed, non-null references to 27 child views found by id. Inflation goes
 * through inflate, which optionally adds the view to a parent and then hands it to bind. bind can
 * also be called alone on an existing tree. bind checks every child in a fixed order, builds the
 * object through the private constructor only if all are present, and otherwise throws with the
 * name of the first missing id. The instance holds nothing but final references.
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

public final class ItemLvCcShowcardThreeLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind stores the view it receives here after casting it to
   * LinearLayout, so the layout's root element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once in the constructor and cannot be null, since bind throws
   * before construction when any lookup fails. CircleImageView is the de.hdodenhof circleimageview
   * widget.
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

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  /**
   * One of three ImageViews, onePicIv, twoPicIv and threePicIv, each with its own id. Fields are
   * in alphabetical order of name, so these are not declared next to each other.
   */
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
   * Private, so the only way in is bind, which has rejected null for each argument before calling.
   * The parameter order here must match the argument order in bind's return statement.
   */
  private ItemLvCcShowcardThreeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView beanNumTv,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv, @NonNull TextView publishTimeTv,
      @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl,
      @NonNull TextView seeCountTv, @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn,
      @NonNull RelativeLayout shareRl, @NonNull ImageView threePicIv, @NonNull TextView titleTv,
      @NonNull LinearLayout toudouLl, @NonNull ImageView twoPicIv, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.beanNumTv = beanNumTv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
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
  public static ItemLvCcShowcardThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater with no container to derive LayoutParams from, so the
    // root's layout_ attributes are not applied, and no parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcShowcardThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate hands back the item root rather than the parent,
    // which bind requires. The parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_lv_cc_showcard_three_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcShowcardThreeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Labeled block: any break leaves it before the return and continues at the exception code,
    // with id set to the lookup that failed.
    missingId: {
      // id is updated before each lookup so that, after a break, it identifies the missing view.
      // Because the order is fixed, only the first gap is reported. For example, if level_tv were
      // absent, the eight lookups before it would pass and the message would name level_tv.
      id = R.id.avatar_civ;
      // Returns null when nothing under rootView carries the id. A view that has the id but
      // another type fails on this assignment with ClassCastException, not with the missing-view
      // message.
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

      // Lookups follow alphabetical field order, so three_pic_iv is checked before two_pic_iv and
      // after share_rl.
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

      // This is the final lookup; passing it means all 27 required views exist.
      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException once every child
      // lookup has already passed.
      return new ItemLvCcShowcardThreeLayoutBinding((LinearLayout) rootView, avatarCiv, beanNumTv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, onePicIv, publishTimeTv, seeCountPicIv, seeCountRl,
          seeCountTv, shareCountTv, shareIbtn, shareRl, threePicIv, titleTv, toudouLl, twoPicIv,
          zanOperateTv, zanPicIv, zanRl);
    }
    // Only reached by a break. getResourceName converts the numeric id into its package:type/entry
    // form, giving a readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing by exception instead of returning null is what allows every field to be declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
