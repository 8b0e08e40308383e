/*
 * Binds the twenty-one child views of the item_lv_cc_circle_complaint_four_layout resource to
 * typed final fields. Both inflate overloads build the view tree and pass its root to bind, which
 * finds every required child by id and only then calls the private constructor, so an instance
 * never holds a null view. Unlike the NoPic and One bindings in this package, it carries four
 * image fields, onePicIv through fourPicIv, and publishTime2Tv in place of publishTimeTv. If any
 * view is absent, binding stops with a NullPointerException naming the first missing id.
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

public final class ItemLvCcCircleComplaintFourLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; every public field below is a view
   * found by searching beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor from a view bind has
   * already null-checked, so callers can use the fields without null checks.
   */
  @NonNull
  public final CircleImageView avatarCiv;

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
  public final ImageView fourPicIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView onePicIv;

  @NonNull
  public final TextView publishTime2Tv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final ImageView threePicIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView twoPicIv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Private, so instances come only from bind, either directly or through inflate. Many parameters
   * share a type, so swapping two TextView arguments would still compile; the argument order at
   * the end of bind must match this list.
   */
  private ItemLvCcCircleComplaintFourLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull ImageView fourPicIv,
      @NonNull TextView levelTv, @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl,
      @NonNull ImageView onePicIv, @NonNull TextView publishTime2Tv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull ImageView threePicIv, @NonNull TextView titleTv,
      @NonNull ImageView twoPicIv, @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv,
      @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.fourPicIv = fourPicIv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.onePicIv = onePicIv;
    this.publishTime2Tv = publishTime2Tv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.threePicIv = threePicIv;
    this.titleTv = titleTv;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Returns the LinearLayout given to bind, typed as LinearLayout rather than View so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root's layout_ attributes get no parent params; use
   * the three-argument form when a container's params matter.
   */
  @NonNull
  public static ItemLvCcCircleComplaintFourLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root's layout_ attributes become params for that
   * parent; attaching is done separately here with addView. Setting attachToParent to true
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ItemLvCcCircleComplaintFourLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_cc_circle_complaint_four_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twenty-one views in alphabetical order of id, and sets id before each lookup so
   * it always names the view being sought. For example, if avatar_civ is found but
   * check_state_ibtn is not, the break leaves the block with id equal to R.id.check_state_ibtn.
   * The message then ends with its full resource name, of the form package:id/check_state_ibtn.
   * When several views are missing, only the alphabetically first is reported.
   */
  @NonNull
  public static ItemLvCcCircleComplaintFourLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The only normal exit from this labeled block is the return at its end, so any code after it
    // runs only because some lookup returned null.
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

      id = R.id.publish_time2_tv;
      TextView publishTime2Tv = ViewBindings.findChildViewById(rootView, id);
      if (publishTime2Tv == null) {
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

      // Casting here throws ClassCastException if the layout's root is not a LinearLayout, even
      // after every child was found.
      return new ItemLvCcCircleComplaintFourLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, fourPicIv, levelTv,
          nickNameTv, oneLl, onePicIv, publishTime2Tv, shareCountTv, shareIbtn, threePicIv, titleTv,
          twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // Turns the numeric id into a readable resource name for the message; this runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
