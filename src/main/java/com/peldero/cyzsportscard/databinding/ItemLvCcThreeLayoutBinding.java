/*
 * Binds the item_lv_cc_three_layout layout to typed fields: inflate creates the tree from that
 * layout, and bind resolves twelve child views by id into public final fields, keeping the
 * LinearLayout root private behind getRoot. An instance exists only after every lookup succeeds,
 * so code reading the fields needs no null checks. picRv is found but not configured here; its
 * adapter and layout manager are left to the caller.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcThreeLayoutBinding implements ViewBinding {

  /**
   * The view passed to bind, cast to LinearLayout and exposed only through getRoot.
   */
  private final LinearLayout rootView;

  public final CircleImageView avatarCiv;

  public final TextView evaluTv;

  public final TextView fansNumTv;

  public final ImageButton ischeckIbtn;

  public final TextView levelTv;

  public final TextView nickNameTv;

  public final LinearLayout oneLl;

  /**
   * Only located by bind. No adapter or layout manager is set on it, so the caller must supply
   * both before it can show items.
   */
  public final RecyclerView picRv;

  public final TextView publishTimeTv;

  public final TextView shareTv;

  public final TextView titleTv;

  public final TextView zanOperateTv;

  /**
   * Private; bind is the only caller and supplies a non-null view for every child parameter.
   */
  private ItemLvCcThreeLayoutBinding(LinearLayout rootView, CircleImageView avatarCiv,
      TextView evaluTv, TextView fansNumTv, ImageButton ischeckIbtn, TextView levelTv,
      TextView nickNameTv, LinearLayout oneLl, RecyclerView picRv, TextView publishTimeTv,
      TextView shareTv, TextView titleTv, TextView zanOperateTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.evaluTv = evaluTv;
    this.fansNumTv = fansNumTv;
    this.ischeckIbtn = ischeckIbtn;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.picRv = picRv;
    this.publishTimeTv = publishTimeTv;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
    this.zanOperateTv = zanOperateTv;
  }

  /**
   * Returns LinearLayout rather than the View the interface declares, so callers get the concrete
   * type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is neither attached nor given layout params from a container.
   */
  public static ItemLvCcThreeLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLvCcThreeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // Attaching happens below, so addView is called at most once.
    View root = inflater.inflate(R.layout.item_lv_cc_three_layout, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the fixed order below and stops at the first miss. For example, if fans_num_tv
   * and share_tv are both gone, only fans_num_tv is reported.
   */
  public static ItemLvCcThreeLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.evalu_tv;
      TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.ischeck_ibtn;
      ImageButton ischeckIbtn = ViewBindings.findChildViewById(rootView, id);
      if (ischeckIbtn == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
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

      id = R.id.pic_rv;
      // The type comes from the variable, so a view that is not a RecyclerView under pic_rv throws
      // ClassCastException here rather than counting as missing.
      RecyclerView picRv = ViewBindings.findChildViewById(rootView, id);
      if (picRv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new ItemLvCcThreeLayoutBinding((LinearLayout) rootView, avatarCiv, evaluTv, fansNumTv,
          ischeckIbtn, levelTv, nickNameTv, oneLl, picRv, publishTimeTv, shareTv, titleTv,
          zanOperateTv);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // gives its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
