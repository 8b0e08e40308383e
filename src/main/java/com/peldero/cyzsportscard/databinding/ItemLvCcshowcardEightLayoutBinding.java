/*
 * Holds typed references to every view of one list-item layout: a LinearLayout root with an
 * avatar, text fields, image slots named one through eight, and several button and container
 * views. Callers use these instead of repeated id lookups. Creation runs inflate, then bind, then
 * the private constructor. inflate builds the view tree from
 * R.layout.item_lv_ccshowcard_eight_layout, and bind finds each child by id and stops at the first
 * one that is absent. The constructor only stores the found views in final fields, and getRoot
 * returns the root so the caller can place it in a list or parent. Nothing changes after
 * construction.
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

/**
 * Every field is final and set once, so an instance stays tied to the single view tree it was
 * bound from and cannot be pointed at another inflated item.
 */
public final class ItemLvCcshowcardEightLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * The image slots named one through eight are each a separate required lookup in bind. A layout
   * variant lacking any one of them makes bind throw rather than yield a binding with a null slot.
   */
  @NonNull
  public final ImageView eightPicIv;

  @NonNull
  public final ImageView evaluPicIv;

  @NonNull
  public final RelativeLayout evaluRl;

  @NonNull
  public final TextView evaluTv;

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
  public final ImageView sevenPicIv;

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
   * Only bind calls this, so every instance holds 32 non-null child views that passed its checks.
   * Many parameters share a type (for example 9 ImageViews and 10 TextViews), so swapping two
   * arguments in the call would still compile and silently wire the wrong views.
   */
  private ItemLvCcshowcardEightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView beanNumTv,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView circleFlagTv,
      @NonNull TextView descTv, @NonNull ImageView eightPicIv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull ImageView fivePicIv,
      @NonNull ImageView fourPicIv, @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv,
      @NonNull TextView publishTimeTv, @NonNull ImageView seeCountPicIv,
      @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv, @NonNull ImageView sevenPicIv,
      @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl,
      @NonNull ImageView sixPicIv, @NonNull ImageView threePicIv, @NonNull TextView titleTv,
      @NonNull LinearLayout toudouLl, @NonNull ImageView twoPicIv, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.beanNumTv = beanNumTv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.eightPicIv = eightPicIv;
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
    this.sevenPicIv = sevenPicIv;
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

  /**
   * Returns the same LinearLayout that bind received, cast to its concrete type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With a null parent the inflater has
   * no container to build layout params from, so the root's layout attributes only take effect
   * once it is added to a parent.
   */
  @NonNull
  public static ItemLvCcshowcardEightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcshowcardEightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attaching is requested. With true, inflate would
    // return the parent instead of the item root, and bind would then search the wrong view. The
    // parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.item_lv_ccshowcard_eight_layout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply whether the tree was just inflated here or came from elsewhere, such
    // as a recycled item view.
    return bind(root);
  }

  /**
   * Accepts any view tree, but the final step casts rootView to LinearLayout, so a root of another
   * class causes a ClassCastException after all lookups succeed.
   */
  @NonNull
  public static ItemLvCcshowcardEightLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls to the exception code, with id
    // still holding the lookup that failed. For example, if title_tv were absent, the first 26
    // lookups would succeed, the 27th would break, and the message would name title_tv.
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById is generic, so its result is cast to the declared variable type on
      // assignment. An id that exists but belongs to a different view class throws
      // ClassCastException here instead of reaching the null check.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of their ids, and the first null ends the search. When
      // several views are missing, only the alphabetically first is reported.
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

      id = R.id.eight_pic_iv;
      ImageView eightPicIv = ViewBindings.findChildViewById(rootView, id);
      if (eightPicIv == null) {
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

      // The two LinearLayout children oneLl and toudouLl are looked up the same way as leaf views.
      // Being containers does not exempt them from the required check.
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

      id = R.id.seven_pic_iv;
      ImageView sevenPicIv = ViewBindings.findChildViewById(rootView, id);
      if (sevenPicIv == null) {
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

      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The argument order here must follow
      // the constructor's parameter order exactly.
      return new ItemLvCcshowcardEightLayoutBinding((LinearLayout) rootView, avatarCiv, beanNumTv,
          checkStateIbtn, circleFlagTv, descTv, eightPicIv, evaluPicIv, evaluRl, evaluTv, fivePicIv,
          fourPicIv, levelTv, moreOperateIbtn, nickNameTv, oneLl, onePicIv, publishTimeTv,
          seeCountPicIv, seeCountRl, seeCountTv, sevenPicIv, shareCountTv, shareIbtn, shareRl,
          sixPicIv, threePicIv, titleTv, toudouLl, twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // Converts the numeric id left by the failed lookup into its readable resource name, so the
    // error identifies the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly bound instance whose non-null fields
    // could hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
