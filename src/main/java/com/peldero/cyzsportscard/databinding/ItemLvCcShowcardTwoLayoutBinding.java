/*
 * Binds the item_lv_cc_showcard_two_layout layout to typed fields. The inflate overloads build the
 * tree from that layout, and bind resolves twenty-six child views by id into the public final
 * fields, with the LinearLayout root kept private behind getRoot. One call to bind yields a
 * finished, immutable holder. Code that fills in or listens on the row reads these fields directly
 * rather than searching the tree again. Any required child that cannot be found aborts the whole
 * bind, so a partly filled instance never exists.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcShowcardTwoLayoutBinding implements ViewBinding {

  /**
   * Same object as the view handed to bind; held private so only getRoot exposes it.
   */
  private final LinearLayout rootView;

  /**
   * Each public field is guaranteed non-null once an instance exists, because bind refuses to
   * construct one if any lookup fails.
   */
  public final CircleImageView avatarCiv;

  public final TextView beanNumTv;

  /**
   * Declared as ImageButton, so the view under check_state_ibtn must be an ImageButton or a
   * subclass, not merely an ImageView.
   */
  public final ImageButton checkStateIbtn;

  public final TextView circleFlagTv;

  public final TextView descTv;

  public final ImageView evaluPicIv;

  public final RelativeLayout evaluRl;

  public final TextView evaluTv;

  public final TextView levelTv;

  public final ImageButton moreOperateIbtn;

  public final TextView nickNameTv;

  public final LinearLayout oneLl;

  public final ImageView onePicIv;

  public final TextView publishTimeTv;

  public final ImageView seeCountPicIv;

  public final RelativeLayout seeCountRl;

  public final TextView seeCountTv;

  public final TextView shareCountTv;

  public final ImageButton shareIbtn;

  public final RelativeLayout shareRl;

  public final TextView titleTv;

  public final LinearLayout toudouLl;

  public final ImageView twoPicIv;

  public final TextView zanOperateTv;

  public final ImageView zanPicIv;

  public final RelativeLayout zanRl;

  /**
   * Private and takes all twenty-six children plus the root. Adding a view means adding a field, a
   * parameter here, an assignment and a lookup in bind, all kept in the same order.
   */
  private ItemLvCcShowcardTwoLayoutBinding(LinearLayout rootView, CircleImageView avatarCiv,
      TextView beanNumTv, ImageButton checkStateIbtn, TextView circleFlagTv, TextView descTv,
      ImageView evaluPicIv, RelativeLayout evaluRl, TextView evaluTv, TextView levelTv,
      ImageButton moreOperateIbtn, TextView nickNameTv, LinearLayout oneLl, ImageView onePicIv,
      TextView publishTimeTv, ImageView seeCountPicIv, RelativeLayout seeCountRl,
      TextView seeCountTv, TextView shareCountTv, ImageButton shareIbtn, RelativeLayout shareRl,
      TextView titleTv, LinearLayout toudouLl, ImageView twoPicIv, TextView zanOperateTv,
      ImageView zanPicIv, RelativeLayout zanRl) {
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
    this.titleTv = titleTv;
    this.toudouLl = toudouLl;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Covariant return: gives the LinearLayout type directly instead of the plain View the interface
   * declares.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with a null parent and no attach. The root gets no parent layout params and stays
   * detached until the caller adds it somewhere.
   */
  public static ItemLvCcShowcardTwoLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLvCcShowcardTwoLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own root rather than the
    // parent. The branch below does the attaching, which keeps the value passed to bind the row
    // root in both cases.
    View root = inflater.inflate(R.layout.item_lv_cc_showcard_two_layout, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and exits at the first miss. With both desc_tv and title_tv
   * absent, the loop stops at desc_tv, so only that name appears in the error.
   */
  public static ItemLvCcShowcardTwoLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bean_num_tv;
      TextView beanNumTv = ViewBindings.findChildViewById(rootView, id);
      if (beanNumTv == null) {
        break missingId;
      }

      // The result is cast to the variable's type, so a view of another class under
      // check_state_ibtn throws ClassCastException here rather than being treated as missing.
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

      // Views are searched for below rootView, so every id here must belong to a descendant of the
      // root, not to the root itself.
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

      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after every child was
      // found.
      return new ItemLvCcShowcardTwoLayoutBinding((LinearLayout) rootView, avatarCiv, beanNumTv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv,
          moreOperateIbtn, nickNameTv, oneLl, onePicIv, publishTimeTv, seeCountPicIv, seeCountRl,
          seeCountTv, shareCountTv, shareIbtn, shareRl, titleTv, toudouLl, twoPicIv, zanOperateTv,
          zanPicIv, zanRl);
    }
    // Runs only after a break. At that point id holds the id that failed, and getResourceName
    // gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
