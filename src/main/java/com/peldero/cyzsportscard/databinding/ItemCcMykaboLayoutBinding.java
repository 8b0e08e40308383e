/*
 * Binds one item_cc_mykabo_layout view tree to typed references for its root LinearLayout and
 * twenty-four descendant views. A caller either passes an existing root to bind or lets an inflate
 * method inflate the layout and then call bind. bind looks up each child by ID in a fixed order
 * and builds the object through the private constructor only when every lookup succeeds. Otherwise
 * it throws, naming the first ID that was not found. Beyond these final view references the object
 * holds no state.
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
import com.peldero.cyzsportscard.video.SampleCoverVideo;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemCcMykaboLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, so callers receive the root already typed as
   * LinearLayout without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, so a binding keeps pointing at
   * the views of the single root it was built from; reusing a root means calling bind again, not
   * changing fields.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final TextView circleFlagTv;

  @NonNull
  public final LinearLayout deleteLl;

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
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final ImageView seeCountPicIv;

  @NonNull
  public final RelativeLayout seeCountRl;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final ImageButton shareIbtn;

  @NonNull
  public final RelativeLayout shareRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all
   * twenty-four lookups returned non-null views.
   */
  private ItemCcMykaboLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull LinearLayout deleteLl, @NonNull TextView descTv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull TextView levelTv, @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv, @NonNull ImageView seeCountPicIv,
      @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv,
      @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn,
      @NonNull RelativeLayout shareRl, @NonNull TextView titleTv,
      @NonNull SampleCoverVideo videoItemPlayer, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.checkStateIbtn = checkStateIbtn;
    this.circleFlagTv = circleFlagTv;
    this.deleteLl = deleteLl;
    this.descTv = descTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.publishTimeTv = publishTimeTv;
    this.seeCountPicIv = seeCountPicIv;
    this.seeCountRl = seeCountRl;
    this.seeCountTv = seeCountTv;
    this.shareCountTv = shareCountTv;
    this.shareIbtn = shareIbtn;
    this.shareRl = shareRl;
    this.titleTv = titleTv;
    this.videoItemPlayer = videoItemPlayer;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind was given, which is the view the layout inflated, not any
    // parent it was added to.
    return rootView;
  }

  @NonNull
  public static ItemCcMykaboLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCcMykaboLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here even when attaching, so the parent only supplies layout params;
    // inflating with attach set to true would return the parent instead of the layout's own root,
    // and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.item_cc_mykabo_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child still throws even though the root may
    // already be in the parent.
    return bind(root);
  }

  @NonNull
  public static ItemCcMykaboLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // just failed, which the code after the block reports.
    int id;
    // The success path returns from inside this block, so the statements after it run only when
    // some lookup breaks out with a null result.
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById searches the root's descendants, not the root itself; the result is cast
      // to the declared type here, so a view of the wrong class raises ClassCastException instead
      // of reaching the break.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first failure: if avatar_civ is found but
      // check_state_ibtn is not, id holds R.id.check_state_ibtn and no later ID is tried.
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

      id = R.id.delete_ll;
      LinearLayout deleteLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteLl == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_item_player;
      SampleCoverVideo videoItemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPlayer == null) {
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

      // Casts the root to LinearLayout; a root of any other class passes every child lookup above
      // and then fails here with ClassCastException.
      return new ItemCcMykaboLayoutBinding((LinearLayout) rootView, avatarCiv, checkStateIbtn,
          circleFlagTv, deleteLl, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, moreOperateIbtn,
          nickNameTv, oneLl, publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv,
          shareIbtn, shareRl, titleTv, videoItemPlayer, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the numeric ID into the "package:type/entry" form, so a missing zan_rl
    // yields a message ending in ":id/zan_rl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
