/*
 * Gives typed access to the twenty-eight child views of the item_lv_cc_circle_eight_layout layout
 * plus its LinearLayout root. The two inflate overloads create the tree from that layout and pass
 * it to bind, whose ordered ID lookups gather every child and stop at the first one that is
 * absent. Only when the whole set is found does bind call the private constructor. So a holder
 * either exists with all views present or is never created, and its final fields keep referring to
 * that single tree.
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
 * Implements ViewBinding, so code that only knows the ViewBinding type can still reach the row
 * through getRoot.
 */
public final class ItemLvCcCircleEightLayoutBinding implements ViewBinding {
  /**
   * Private root of the bound tree; callers read it through getRoot, which returns it as a
   * LinearLayout.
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

  /**
   * Seven ImageViews, named one_pic_iv through seven_pic_iv, are fields here, and bind treats each
   * as required, so a layout lacking any of them cannot be bound with this class.
   */
  @NonNull
  public final ImageView onePicIv;

  @NonNull
  public final TextView publishTimeTv;

  /**
   * First of three required see_count views; bind looks them up in the order picture, layout,
   * text, right after publish_time_tv.
   */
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
  public final ImageView twoPicIv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Private and called only from bind. Its parameter order matches the lookup order in bind, so
   * adding a view needs a matching parameter, field assignment and lookup.
   */
  private ItemLvCcCircleEightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull ImageView fivePicIv,
      @NonNull ImageView fourPicIv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView onePicIv, @NonNull TextView publishTimeTv,
      @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl,
      @NonNull TextView seeCountTv, @NonNull ImageView sevenPicIv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl, @NonNull ImageView sixPicIv,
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
    this.twoPicIv = twoPicIv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Returns, unchanged, the LinearLayout that bind passed in, for adding to a list or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcCircleEightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false; the root is
    // left unattached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcCircleEightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater uses parent only to build LayoutParams
    // for the root. Attaching happens in the next step, which dereferences parent and therefore
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_cc_circle_eight_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any other view passed to bind.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, such as a recycled row view. The root must be a
   * LinearLayout because of the cast before construction, and every one of the twenty-eight IDs
   * must be found under it.
   */
  @NonNull
  public static ItemLvCcCircleEightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used for early exit: a null lookup breaks out with id naming the failing view
    // and skips the constructor call. Because the twenty-eight checks run in sequence, a tree
    // missing both four_pic_iv and zan_rl reports only four_pic_iv, since it is looked up first.
    missingId: {
      id = R.id.avatar_civ;
      // Searches the descendants of rootView, excluding rootView itself, and returns null when
      // none matches. The generic result is cast to CircleImageView on assignment, so a different
      // view class under avatar_civ throws ClassCastException.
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

      // Runs only after all twenty-eight lookups found a view. The cast of rootView to
      // LinearLayout happens here, after the lookups, so a wrong root type with all IDs present
      // fails at this point.
      return new ItemLvCcCircleEightLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, fivePicIv, fourPicIv,
          levelTv, nickNameTv, oneLl, onePicIv, publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv,
          sevenPicIv, shareCountTv, shareIbtn, shareRl, sixPicIv, threePicIv, titleTv, twoPicIv,
          zanOperateTv, zanPicIv, zanRl);
    }
    // Turns the failing numeric ID into its resource name for the message, so a tree missing
    // see_count_tv is reported by that entry name rather than by its integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind or inflate never hold a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
