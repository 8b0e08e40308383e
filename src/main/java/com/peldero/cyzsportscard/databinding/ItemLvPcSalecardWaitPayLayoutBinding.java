/*
 * Wraps one inflated item layout whose root is a LinearLayout and holds a typed, final reference
 * to each of its 25 child views, looked up by resource id, so callers read fields instead of
 * calling findViewById. Control runs from the one-argument inflate to the three-argument inflate,
 * which inflates R.layout.item_lv_pc_salecard_wait_pay_layout and hands the root to bind. Callers
 * can also call bind directly on a root inflated elsewhere. bind resolves every id before it calls
 * the private constructor, so an instance exists only when all the views were found. A missing
 * view instead ends in a NullPointerException that names its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvPcSalecardWaitPayLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached through getRoot, which returns it typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout applyRevokeOrderLl;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final LinearLayout confirmReceiveMoneyLl;

  @NonNull
  public final TextView delayReceiveTimeTv;

  @NonNull
  public final RelativeLayout leftRl;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout nickenameAndLevelLl;

  @NonNull
  public final TextView oneOperateTv;

  @NonNull
  public final ImageButton orderStateIbtn;

  @NonNull
  public final TextView realPayDescTv;

  @NonNull
  public final TextView realPayMoneyTv;

  /**
   * A nested RecyclerView inside the item. This binding only finds it, and nothing here sets its
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView revokeDescTv;

  @NonNull
  public final ImageButton revokeIbtn;

  @NonNull
  public final ImageView revokeOrderPicIv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView threeOperateTv;

  @NonNull
  public final TextView totalPriceTv;

  @NonNull
  public final ImageView tradinWayStateIv;

  @NonNull
  public final TextView twoOperateTv;

  @NonNull
  public final TextView yunfeiTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor just stores them.
   */
  private ItemLvPcSalecardWaitPayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout applyRevokeOrderLl, @NonNull CircleImageView avatarCiv,
      @NonNull LinearLayout bottomOperateLl, @NonNull LinearLayout confirmReceiveMoneyLl,
      @NonNull TextView delayReceiveTimeTv, @NonNull RelativeLayout leftRl,
      @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout nickenameAndLevelLl, @NonNull TextView oneOperateTv,
      @NonNull ImageButton orderStateIbtn, @NonNull TextView realPayDescTv,
      @NonNull TextView realPayMoneyTv, @NonNull RecyclerView recyclerview,
      @NonNull LinearLayout remarkLl, @NonNull TextView remarkTv, @NonNull TextView revokeDescTv,
      @NonNull ImageButton revokeIbtn, @NonNull ImageView revokeOrderPicIv,
      @NonNull TextView stateTv, @NonNull TextView threeOperateTv, @NonNull TextView totalPriceTv,
      @NonNull ImageView tradinWayStateIv, @NonNull TextView twoOperateTv,
      @NonNull TextView yunfeiTv) {
    this.rootView = rootView;
    this.applyRevokeOrderLl = applyRevokeOrderLl;
    this.avatarCiv = avatarCiv;
    this.bottomOperateLl = bottomOperateLl;
    this.confirmReceiveMoneyLl = confirmReceiveMoneyLl;
    this.delayReceiveTimeTv = delayReceiveTimeTv;
    this.leftRl = leftRl;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.nickenameAndLevelLl = nickenameAndLevelLl;
    this.oneOperateTv = oneOperateTv;
    this.orderStateIbtn = orderStateIbtn;
    this.realPayDescTv = realPayDescTv;
    this.realPayMoneyTv = realPayMoneyTv;
    this.recyclerview = recyclerview;
    this.remarkLl = remarkLl;
    this.remarkTv = remarkTv;
    this.revokeDescTv = revokeDescTv;
    this.revokeIbtn = revokeIbtn;
    this.revokeOrderPicIv = revokeOrderPicIv;
    this.stateTv = stateTv;
    this.threeOperateTv = threeOperateTv;
    this.totalPriceTv = totalPriceTv;
    this.tradinWayStateIv = tradinWayStateIv;
    this.twoOperateTv = twoOperateTv;
    this.yunfeiTv = yunfeiTv;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to LinearLayout from the View type
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. The root comes back detached, and its layout_
   * attributes are not turned into LayoutParams because there is no parent to supply their type.
   */
  @NonNull
  public static ItemLvPcSalecardWaitPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvPcSalecardWaitPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds the root's LayoutParams for that parent's
    // type. attachToRoot is always false so that inflate returns the inflated root rather than the
    // parent, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_lv_pc_salecard_wait_pay_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the ids up one at a time in a fixed order and stops at the first child that
   * findChildViewById cannot find below rootView. Ids after that one are never looked up.
   */
  @NonNull
  public static ItemLvPcSalecardWaitPayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Each failure breaks out with id still
    // holding the id just tried, and only the error-building code after the block then runs.
    missingId: {
      id = R.id.apply_revoke_order_ll;
      LinearLayout applyRevokeOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (applyRevokeOrderLl == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      // findChildViewById is generic, so its result is cast to CircleImageView at this assignment.
      // The view under avatar_civ must be that class or a subclass, or a ClassCastException is
      // thrown here instead of the missing-view exception.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.confirm_receive_money_ll;
      LinearLayout confirmReceiveMoneyLl = ViewBindings.findChildViewById(rootView, id);
      if (confirmReceiveMoneyLl == null) {
        break missingId;
      }

      id = R.id.delay_receive_time_tv;
      TextView delayReceiveTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (delayReceiveTimeTv == null) {
        break missingId;
      }

      id = R.id.left_rl;
      RelativeLayout leftRl = ViewBindings.findChildViewById(rootView, id);
      if (leftRl == null) {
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

      id = R.id.nickename_and_level_ll;
      LinearLayout nickenameAndLevelLl = ViewBindings.findChildViewById(rootView, id);
      if (nickenameAndLevelLl == null) {
        break missingId;
      }

      id = R.id.one_operate_tv;
      TextView oneOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (oneOperateTv == null) {
        break missingId;
      }

      id = R.id.order_state_ibtn;
      ImageButton orderStateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (orderStateIbtn == null) {
        break missingId;
      }

      id = R.id.real_pay_desc_tv;
      TextView realPayDescTv = ViewBindings.findChildViewById(rootView, id);
      if (realPayDescTv == null) {
        break missingId;
      }

      id = R.id.real_pay_money_tv;
      TextView realPayMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (realPayMoneyTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = ViewBindings.findChildViewById(rootView, id);
      if (remarkLl == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.revoke_desc_tv;
      TextView revokeDescTv = ViewBindings.findChildViewById(rootView, id);
      if (revokeDescTv == null) {
        break missingId;
      }

      id = R.id.revoke_ibtn;
      ImageButton revokeIbtn = ViewBindings.findChildViewById(rootView, id);
      if (revokeIbtn == null) {
        break missingId;
      }

      id = R.id.revoke_order_pic_iv;
      ImageView revokeOrderPicIv = ViewBindings.findChildViewById(rootView, id);
      if (revokeOrderPicIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.three_operate_tv;
      TextView threeOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (threeOperateTv == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      TextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.tradin_way_state_iv;
      ImageView tradinWayStateIv = ViewBindings.findChildViewById(rootView, id);
      if (tradinWayStateIv == null) {
        break missingId;
      }

      id = R.id.two_operate_tv;
      TextView twoOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (twoOperateTv == null) {
        break missingId;
      }

      id = R.id.yunfei_tv;
      TextView yunfeiTv = ViewBindings.findChildViewById(rootView, id);
      if (yunfeiTv == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast requires the root itself to be a
      // LinearLayout. A root of any other type throws ClassCastException here, after every child
      // was already found.
      return new ItemLvPcSalecardWaitPayLayoutBinding((LinearLayout) rootView, applyRevokeOrderLl,
          avatarCiv, bottomOperateLl, confirmReceiveMoneyLl, delayReceiveTimeTv, leftRl, levelTv,
          nickNameTv, nickenameAndLevelLl, oneOperateTv, orderStateIbtn, realPayDescTv,
          realPayMoneyTv, recyclerview, remarkLl, remarkTv, revokeDescTv, revokeIbtn,
          revokeOrderPicIv, stateTv, threeOperateTv, totalPriceTv, tradinWayStateIv, twoOperateTv,
          yunfeiTv);
    }
    // Turns the failed id into its full resource name for the message. For example, if
    // apply_revoke_order_ll is found but avatar_civ is not, id still equals R.id.avatar_civ, and
    // the message ends with the package name followed by :id/avatar_civ.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
