/*
 * Binds the item_cc_kabo_fragment tree, a linear layout root holding twenty-three required child
 * views, into one holder with a public final field for each. The children include a circle image
 * view from the hdodenhof library, a SampleCoverVideo player from the app's own video package,
 * image buttons, text views, and relative and linear layout containers. Both inflate overloads
 * lead into bind, which resolves every child in a fixed order. Bind constructs the binding only
 * when all children are found; the first absent one stops the process with an exception naming it.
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

/**
 * A view binding class for the layout {@code item_cc_kabo_fragment}. The identifier
 * of the layout for this binding instance is
 * {@link com.peldero.cyzsportscard.R.layout#item_cc_kabo_fragment}.
 */
public final class ItemCcKaboFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which callers read
   * directly.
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

  /**
   * Typed as the app's SampleCoverVideo, so the view with this ID must be that class or a
   * subclass; a view of another class here makes the generic assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  private ItemCcKaboFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv, @NonNull ImageView seeCountPicIv,
      @NonNull RelativeLayout seeCountRl, @NonNull TextView seeCountTv,
      @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl,
      @NonNull TextView titleTv, @NonNull SampleCoverVideo videoItemPlayer,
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

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root's concrete type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static ItemCcKaboFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCcKaboFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached on purpose. When attachToParent is true it is added below,
    // which requires a non-null parent, and bind then runs on the attached tree.
    View root = inflater.inflate(R.layout.item_cc_kabo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCcKaboFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so after a break it identifies exactly which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of resource name. If both desc_tv and zan_rl were
      // absent, the block would stop at desc_tv, the fourth check, and report only that one.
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

      // one_ll is resolved as a LinearLayout child, separate from the LinearLayout root that
      // getRoot returns.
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

      // The player is checked like any other view; a tree lacking video_item_player cannot be
      // bound, even if every other view is present.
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

      // zan_rl is the twenty-third and final check; reaching the return below means every lookup
      // succeeded.
      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the alphabetical
      // lookup order above. The root cast throws ClassCastException if the tree's root is not a
      // LinearLayout.
      return new ItemCcKaboFragmentBinding((LinearLayout) rootView, avatarCiv, checkStateIbtn,
          circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, moreOperateIbtn, nickNameTv,
          oneLl, publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv, shareIbtn,
          shareRl, titleTv, videoItemPlayer, zanOperateTv, zanPicIv, zanRl);
    }
    // Reached only through a break; getResourceName converts the saved numeric ID into its
    // resource name, such as com.peldero.cyzsportscard:id/share_rl, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException rather than returned as null, so callers
    // never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
