/*
 * Binds the views of n_item_lv_cc_showcard_one_layout, a LinearLayout with twelve required
 * children with ids. The inflate overloads inflate the layout and hand the root to bind, which
 * looks up each child in turn and constructs the binding only when none is missing; otherwise it
 * throws with the missing id's name. Unlike some sibling bindings, every text field here,
 * including levelTv and publishTimeTv, is a plain TextView, so the layout may use any TextView
 * subclass for those ids.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvCcShowcardOneLayoutBinding implements ViewBinding {
  /**
   * Top view of the layout; the cast in bind requires the inflated root to be a LinearLayout.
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
  public final ImageView isToppingFlagIv;

  /**
   * Plain TextView here, so a layout that declares level_tv as any TextView subclass still binds.
   */
  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView picIv;

  /**
   * Looked up after pic_iv and before title_tv, so when several views are absent, its id is
   * reported only if every earlier lookup succeeded.
   */
  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after every lookup returned non-null, so no field can end up null.
   */
  private NItemLvCcShowcardOneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv,
      @NonNull ImageView isToppingFlagIv, @NonNull TextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView picIv, @NonNull TextView publishTimeTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.isToppingFlagIv = isToppingFlagIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.picIv = picIv;
    this.publishTimeTv = publishTimeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that bind received, returned cast to LinearLayout, for callers that need the
    // whole row.
    return rootView;
  }

  @NonNull
  public static NItemLvCcShowcardOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no LayoutParams from a
    // container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvCcShowcardOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated view and not parent;
    // attaching is then done by hand below, which keeps bind working on the right root.
    View root = inflater.inflate(R.layout.n_item_lv_cc_showcard_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvCcShowcardOneLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below, with id
    // left at the value that failed.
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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All twelve children were found, so this is the only return path; a root that is not a
      // LinearLayout fails here with a ClassCastException instead of the missing-view message.
      return new NItemLvCcShowcardOneLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, isToppingFlagIv, levelTv, moreOperateIbtn,
          nickNameTv, oneLl, picIv, publishTimeTv, titleTv);
    }
    // Turns the failing numeric id into its package:type/name string so the exception names the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
