/*
 * Holds typed references to the views of the item_lv_ccshowcard_seven_layout item, whose root is a
 * LinearLayout. The inflate methods build the tree and hand it to bind, and callers can also pass
 * an existing tree to bind directly. bind looks up thirty-one child views by id and passes them,
 * with the root, to the private constructor. All references are final, so a binding stays tied to
 * one view tree. If any required id is absent, bind throws rather than returning a partly filled
 * binding.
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
 * Because the class is final and its only constructor is private, instances come only from inflate
 * or bind; implementing ViewBinding lets generic code reach the item through getRoot.
 */
public final class ItemLvCcshowcardSevenLayoutBinding implements ViewBinding {
  /**
   * The root is the same object bind received, cast to LinearLayout; it is private and exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child that bind found under the id matching its snake_case
   * name, here R.id.avatar_civ. A view of another class under that id would fail the cast in bind,
   * and no field is null after construction.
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

  /**
   * onePicIv through sevenPicIv are seven separate ImageView fields bound to one_pic_iv through
   * seven_pic_iv, not an array, so code that loops over them must list them itself.
   */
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
   * Only stores its arguments and checks nothing, relying on bind to have rejected every null
   * lookup first. Many parameters share a type, so a reordered call would still compile but bind
   * the wrong views.
   */
  private ItemLvCcshowcardSevenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView beanNumTv,
      @NonNull ImageButton checkStateIbtn, @NonNull TextView circleFlagTv,
      @NonNull TextView descTv, @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl,
      @NonNull TextView evaluTv, @NonNull ImageView fivePicIv, @NonNull ImageView fourPicIv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv,
      @NonNull TextView publishTimeTv, @NonNull ImageView seeCountPicIv,
      @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv,
      @NonNull ImageView sevenPicIv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl, @NonNull ImageView sixPicIv,
      @NonNull ImageView threePicIv, @NonNull TextView titleTv, @NonNull LinearLayout toudouLl,
      @NonNull ImageView twoPicIv, @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv,
      @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.beanNumTv = beanNumTv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.descTv = descTv;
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
   * Returns the stored root already narrowed to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_width and layout_height into
   * layout params; the three-argument form supplies a parent for that.
   */
  @NonNull
  public static ItemLvCcshowcardSevenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it receives the new root through
   * addView.
   */
  @NonNull
  public static ItemLvCcshowcardSevenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching makes the inflater return the item root rather than the
    // parent, and bind needs that root; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_lv_ccshowcard_seven_layout, parent, false);
    // Attaching happens before bind, so a missing id still throws after the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and builds the binding only when all thirty-one are found. It
   * works on any tree built from this layout, not only one that came from inflate.
   */
  @NonNull
  public static ItemLvCcshowcardSevenLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw below with id still naming the view that was not found.
    missingId: {
      // id is set before each lookup so that after a break it names the failing view. For example,
      // if both bean_num_tv and zan_rl were absent, the error would report bean_num_tv, because it
      // is checked first.
      id = R.id.avatar_civ;
      // findChildViewById searches beneath rootView and returns null when no view has the id; the
      // assignment then casts the result to CircleImageView.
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

      // Casting the root to LinearLayout means a tree whose root is another view class fails here
      // with ClassCastException.
      return new ItemLvCcshowcardSevenLayoutBinding((LinearLayout) rootView, avatarCiv, beanNumTv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, fivePicIv,
          fourPicIv, levelTv, moreOperateIbtn, nickNameTv, oneLl, onePicIv, publishTimeTv,
          seeCountPicIv, seeCountRl, seeCountTv, sevenPicIv, shareCountTv, shareIbtn, shareRl,
          sixPicIv, threePicIv, titleTv, toudouLl, twoPicIv, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers that catch this case must
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
