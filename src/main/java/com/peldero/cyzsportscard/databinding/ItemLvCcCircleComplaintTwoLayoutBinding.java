/*
 * Gives typed access to the views of the item_lv_cc_circle_complaint_two_layout layout, so list
 * code can reach them without its own lookups. Either inflate overload builds the view tree from
 * that layout and passes its root to bind. bind searches for the nineteen required child views by
 * resource ID in a fixed order and constructs the holder only after every search succeeds. Every
 * field is final and set once by the private constructor, so a holder keeps pointing at the views
 * of one tree for its whole life.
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

public final class ItemLvCcCircleComplaintTwoLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and handed out through getRoot; it is typed as
   * LinearLayout because bind casts the root to that type.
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
  public final ImageView evaluPicIv;

  @NonNull
  public final RelativeLayout evaluRl;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * A LinearLayout inside the item, separate from the root (which is also a LinearLayout); both
   * are required.
   */
  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView onePicIv;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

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
   * Private, so the only route to an instance is bind, which passes a view for each parameter only
   * after checking that none is null.
   */
  private ItemLvCcCircleComplaintTwoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv,
      @NonNull TextView publishTimeTv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull TextView titleTv, @NonNull ImageView twoPicIv,
      @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.onePicIv = onePicIv;
    this.publishTimeTv = publishTimeTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.titleTv = titleTv;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Returns the same root that bind received, which is the view to place in a list or parent
   * container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcCircleComplaintTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root's own layout_ attributes get no
    // parent LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcCircleComplaintTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the parent only supplies LayoutParams
    // here. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_cc_circle_complaint_two_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required IDs, such as a recycled row. It casts
   * that view to LinearLayout at the end, so a root of any other type fails with
   * ClassCastException.
   */
  @NonNull
  public static ItemLvCcCircleComplaintTwoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing. For example, if desc_tv is absent, the first three lookups succeed, id is left at
    // R.id.desc_tv, and the exception below names that resource.
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The result is cast to the declared type on assignment, so a
      // view of a different class under this ID throws ClassCastException instead.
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

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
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

      // Reached only when all nineteen lookups returned non-null views, so the constructor never
      // receives a null.
      return new ItemLvCcCircleComplaintTwoLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv,
          oneLl, onePicIv, publishTimeTv, shareCountTv, shareIbtn, titleTv, twoPicIv, zanOperateTv,
          zanPicIv, zanRl);
    }
    // Converts the numeric ID into its full resource name, ending in id/ and the entry name, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
