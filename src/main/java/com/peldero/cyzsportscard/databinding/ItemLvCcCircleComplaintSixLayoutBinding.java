/*
 * Binds the item_lv_cc_circle_complaint_six_layout resource to typed view references. The inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up
 * twenty-three child views by id and hands them, with the root cast to LinearLayout, to the
 * private constructor. Objects are created only through bind, so every public field is non-null
 * once an instance exists. If a lookup finds nothing, bind stops at that id and throws a
 * NullPointerException naming the resource, and no binding is returned.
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

public final class ItemLvCcCircleComplaintSixLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * incoming view to LinearLayout before storing it here, so a layout whose root is another type
   * fails there with a ClassCastException.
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
  public final ImageView fivePicIv;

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
  public final TextView publishTimeTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final ImageView sixPicIv;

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

  private ItemLvCcCircleComplaintSixLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull ImageView fivePicIv,
      @NonNull ImageView fourPicIv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv, @NonNull TextView publishTimeTv,
      @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn, @NonNull ImageView sixPicIv,
      @NonNull ImageView threePicIv, @NonNull TextView titleTv, @NonNull ImageView twoPicIv,
      @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.fivePicIv = fivePicIv;
    this.fourPicIv = fourPicIv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.onePicIv = onePicIv;
    this.publishTimeTv = publishTimeTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.sixPicIv = sixPicIv;
    this.threePicIv = threePicIv;
    this.titleTv = titleTv;
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Returns the same LinearLayout that bind received. All twenty-three child fields are
   * descendants of this view, so the caller places this view in its hierarchy, not the children.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The root's layout parameters from the XML are then not
   * resolved against any container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemLvCcCircleComplaintSixLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, even when attachToParent is true. The parent only
   * supplies layout parameters, and the attachment is done afterwards by addView. parent must be
   * non-null whenever attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static ItemLvCcCircleComplaintSixLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_cc_circle_complaint_six_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds from root, the inflated layout's own top view, not from parent, so the result is the
    // same whether or not attachment happened.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree whose root is a LinearLayout and that contains every id
   * below. ViewBindings.findChildViewById searches the root's descendants, so an id set only on
   * the root itself would not be found.
   */
  @NonNull
  public static ItemLvCcCircleComplaintSixLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw with id still holding the id that was not found. Checks run in the
    // order written, so if both avatar_civ and zan_rl are absent, only avatar_civ is reported.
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

      // Reached only when all twenty-three lookups returned a view. The cast relies on the
      // layout's root element being a LinearLayout.
      return new ItemLvCcCircleComplaintSixLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, fivePicIv, fourPicIv,
          levelTv, nickNameTv, oneLl, onePicIv, publishTimeTv, shareCountTv, shareIbtn, sixPicIv,
          threePicIv, titleTv, twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the integer id into its qualified name. A missing check_state_ibtn is
    // therefore reported with a name ending in id/check_state_ibtn, which maps straight back to
    // the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with an absent view is never handed out, matching the @NonNull
    // contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
