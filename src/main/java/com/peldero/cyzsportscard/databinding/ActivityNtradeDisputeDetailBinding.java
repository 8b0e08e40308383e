/*
 * Gives a screen direct, typed access to the views of the activity_ntrade_dispute_detail layout,
 * so it does not have to look them up again. A caller either uses inflate, which builds the view
 * tree and passes it to bind, or calls bind on a tree it already holds. bind looks up each
 * required view by id in a fixed order and stops at the first one it cannot find, throwing with
 * that id's resource name. Only when every view is found does it call the private constructor.
 * Every field is final and set once, so a binding never changes after creation.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances can only come from bind, because the constructor is private, so any binding that
 * exists has all of its views present.
 */
public final class ActivityNtradeDisputeDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the root to LinearLayout, so a layout with any other root
   * type fails with ClassCastException before an instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final BLTextView cancelCompliantTv;

  @NonNull
  public final RelativeLayout cardInfoRl;

  @NonNull
  public final TextView cardNoTv;

  @NonNull
  public final TextView compaintTimeTv;

  @NonNull
  public final LinearLayout complainTimeLl;

  @NonNull
  public final ImageButton cumulativeIbtn;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView disputeStateDescTv;

  @NonNull
  public final ImageView disputeStateIconIv;

  @NonNull
  public final LinearLayout disputeStateLl;

  @NonNull
  public final TextView freightTv;

  @NonNull
  public final LinearLayout guaranteeLl;

  @NonNull
  public final TextView guaranteeTv;

  @NonNull
  public final BLTextView leftOperateTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final BLTextView middleOperateTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView orderNoTv;

  /**
   * Same object as rootView: bind sets it by casting the root rather than searching, so it needs
   * no lookup of its own and cannot be reported missing.
   */
  @NonNull
  public final LinearLayout parentViewLl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout realPayLl;

  @NonNull
  public final TextView realPayTv;

  @NonNull
  public final CardView reasonCv;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView rightOperateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totalMoneyTv;

  @NonNull
  public final ImageView tradinWayStateIv;

  private ActivityNtradeDisputeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull BLTextView cancelCompliantTv,
      @NonNull RelativeLayout cardInfoRl, @NonNull TextView cardNoTv,
      @NonNull TextView compaintTimeTv, @NonNull LinearLayout complainTimeLl,
      @NonNull ImageButton cumulativeIbtn, @NonNull TextView descTv,
      @NonNull TextView disputeStateDescTv, @NonNull ImageView disputeStateIconIv,
      @NonNull LinearLayout disputeStateLl, @NonNull TextView freightTv,
      @NonNull LinearLayout guaranteeLl, @NonNull TextView guaranteeTv,
      @NonNull BLTextView leftOperateTv, @NonNull TextView levelTv,
      @NonNull BLTextView middleOperateTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull TextView orderNoTv,
      @NonNull LinearLayout parentViewLl, @NonNull ImageView picIv, @NonNull TextView priceTv,
      @NonNull LinearLayout realPayLl, @NonNull TextView realPayTv, @NonNull CardView reasonCv,
      @NonNull TextView reasonTv, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refresh, @NonNull TextView rightOperateTv,
      @NonNull TextView timeTv, @NonNull TextView totalMoneyTv,
      @NonNull ImageView tradinWayStateIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.cancelCompliantTv = cancelCompliantTv;
    this.cardInfoRl = cardInfoRl;
    this.cardNoTv = cardNoTv;
    this.compaintTimeTv = compaintTimeTv;
    this.complainTimeLl = complainTimeLl;
    this.cumulativeIbtn = cumulativeIbtn;
    this.descTv = descTv;
    this.disputeStateDescTv = disputeStateDescTv;
    this.disputeStateIconIv = disputeStateIconIv;
    this.disputeStateLl = disputeStateLl;
    this.freightTv = freightTv;
    this.guaranteeLl = guaranteeLl;
    this.guaranteeTv = guaranteeTv;
    this.leftOperateTv = leftOperateTv;
    this.levelTv = levelTv;
    this.middleOperateTv = middleOperateTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.orderNoTv = orderNoTv;
    this.parentViewLl = parentViewLl;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.realPayLl = realPayLl;
    this.realPayTv = realPayTv;
    this.reasonCv = reasonCv;
    this.reasonTv = reasonTv;
    this.recyclerview = recyclerview;
    this.refresh = refresh;
    this.rightOperateTv = rightOperateTv;
    this.timeTv = timeTv;
    this.totalMoneyTv = totalMoneyTv;
    this.tradinWayStateIv = tradinWayStateIv;
  }

  /**
   * Returns the LinearLayout given to the constructor, the same object for the whole life of the
   * binding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree detached, with no parent, so the caller must attach getRoot wherever it should
   * appear.
   */
  @NonNull
  public static ActivityNtradeDisputeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNtradeDisputeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent set to false and adds the view by hand below. This makes
    // root the layout's own top view; passing true to LayoutInflater would return the parent
    // instead, and the LinearLayout casts in bind would then act on the wrong view.
    View root = inflater.inflate(R.layout.activity_ntrade_dispute_detail, parent, false);
    // When attachToParent is true, parent has to be non-null for addView to be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after the view is attached, so if a view is missing the exception is thrown
    // with the tree already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose top is a LinearLayout holding all the required ids, whether it was
   * just inflated or is already on screen.
   */
  @NonNull
  public static ActivityNtradeDisputeDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves this block with its id, reported below.
    int id;
    // Lookups run in field order, and a break keeps only the id being checked at that moment. If a
    // layout lacks both avatar_civ and refresh, for example, the message names only avatar_civ.
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById searches the views below rootView and returns null rather than throwing
      // when no view carries this id.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.cancel_compliant_tv;
      BLTextView cancelCompliantTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelCompliantTv == null) {
        break missingId;
      }

      id = R.id.card_info_rl;
      RelativeLayout cardInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoRl == null) {
        break missingId;
      }

      id = R.id.card_no_tv;
      TextView cardNoTv = ViewBindings.findChildViewById(rootView, id);
      if (cardNoTv == null) {
        break missingId;
      }

      id = R.id.compaint_time_tv;
      TextView compaintTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (compaintTimeTv == null) {
        break missingId;
      }

      id = R.id.complain_time_ll;
      LinearLayout complainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (complainTimeLl == null) {
        break missingId;
      }

      id = R.id.cumulative_ibtn;
      ImageButton cumulativeIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cumulativeIbtn == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dispute_state_desc_tv;
      TextView disputeStateDescTv = ViewBindings.findChildViewById(rootView, id);
      if (disputeStateDescTv == null) {
        break missingId;
      }

      id = R.id.dispute_state_icon_iv;
      ImageView disputeStateIconIv = ViewBindings.findChildViewById(rootView, id);
      if (disputeStateIconIv == null) {
        break missingId;
      }

      id = R.id.dispute_state_ll;
      LinearLayout disputeStateLl = ViewBindings.findChildViewById(rootView, id);
      if (disputeStateLl == null) {
        break missingId;
      }

      id = R.id.freight_tv;
      TextView freightTv = ViewBindings.findChildViewById(rootView, id);
      if (freightTv == null) {
        break missingId;
      }

      id = R.id.guarantee_ll;
      LinearLayout guaranteeLl = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeLl == null) {
        break missingId;
      }

      id = R.id.guarantee_tv;
      TextView guaranteeTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeTv == null) {
        break missingId;
      }

      id = R.id.left_operate_tv;
      BLTextView leftOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (leftOperateTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.middle_operate_tv;
      BLTextView middleOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (middleOperateTv == null) {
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

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      // There is no lookup and no update to id here, because the root itself fills this field.
      // Since it can never be absent, id keeps order_no_tv's value until pic_iv replaces it.
      LinearLayout parentViewLl = (LinearLayout) rootView;

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.real_pay_ll;
      LinearLayout realPayLl = ViewBindings.findChildViewById(rootView, id);
      if (realPayLl == null) {
        break missingId;
      }

      id = R.id.real_pay_tv;
      TextView realPayTv = ViewBindings.findChildViewById(rootView, id);
      if (realPayTv == null) {
        break missingId;
      }

      id = R.id.reason_cv;
      CardView reasonCv = ViewBindings.findChildViewById(rootView, id);
      if (reasonCv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.right_operate_tv;
      TextView rightOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.total_money_tv;
      TextView totalMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (totalMoneyTv == null) {
        break missingId;
      }

      id = R.id.tradin_way_state_iv;
      ImageView tradinWayStateIv = ViewBindings.findChildViewById(rootView, id);
      if (tradinWayStateIv == null) {
        break missingId;
      }

      // Reached only when all of the lookups above found their views. The root is cast again for
      // the rootView parameter, so it and parentViewLl refer to the same object.
      return new ActivityNtradeDisputeDetailBinding((LinearLayout) rootView, avatarCiv,
          cancelCompliantTv, cardInfoRl, cardNoTv, compaintTimeTv, complainTimeLl, cumulativeIbtn,
          descTv, disputeStateDescTv, disputeStateIconIv, disputeStateLl, freightTv, guaranteeLl,
          guaranteeTv, leftOperateTv, levelTv, middleOperateTv, nickNameTv, oneLl, orderNoTv,
          parentViewLl, picIv, priceTv, realPayLl, realPayTv, reasonCv, reasonTv, recyclerview,
          refresh, rightOperateTv, timeTv, totalMoneyTv, tradinWayStateIv);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // package:type/entry string, so a missing refresh view produces a name ending in id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is all or nothing: no binding is returned, so no caller ever receives an instance
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
