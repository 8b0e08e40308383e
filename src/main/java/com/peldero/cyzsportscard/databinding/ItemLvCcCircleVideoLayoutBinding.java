/*
 * Holds typed references to the 22 child views of one list-item layout whose root is a
 * LinearLayout, among them a circular avatar image, several count rows and a SampleCoverVideo
 * player. Callers either inflate the layout through inflate, which always ends in bind, or pass an
 * already inflated view straight to bind. bind finds every child by id before the private
 * constructor runs, so an instance exists only when all 22 were found; otherwise it throws, naming
 * the first id it could not find. Every field is final and set once, so a binding stays tied to
 * the single view tree it was built from.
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
 * Every public field points into the same tree as rootView, so keeping a binding alive also keeps
 * that whole tree reachable.
 */
public final class ItemLvCcCircleVideoLayoutBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, while the children are exposed as public
   * fields.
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

  private ItemLvCcCircleVideoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv,
      @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl,
      @NonNull TextView seeCountTv, @NonNull TextView shareCountTv,
      @NonNull ImageButton shareIbtn, @NonNull RelativeLayout shareRl, @NonNull TextView titleTv,
      @NonNull SampleCoverVideo videoItemPlayer, @NonNull TextView zanOperateTv,
      @NonNull ImageView zanPicIv, @NonNull RelativeLayout zanRl) {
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
    // This LinearLayout is the view a caller adds to a container or returns as the list row.
    return rootView;
  }

  @NonNull
  public static ItemLvCcCircleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params against, so the row is
    // created detached and sized by whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcCircleVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; the parent is used only to resolve
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_lv_cc_circle_video_layout, parent, false);
    // Attaching is done by hand so that bind always receives the layout's own root rather than the
    // parent; a true attachToParent needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcCircleVideoLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A break jumps past the return to the throw below, and id still holds the value of the lookup
    // that failed.
    missingId: {
      // The lookup order decides which id is reported when several are missing: if both avatar_civ
      // and zan_rl are absent, only avatar_civ is named.
      id = R.id.avatar_civ;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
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

      // Example: if the layout lacks share_ibtn, the 15 lookups before this one succeed, id is set
      // to R.id.share_ibtn here, and that name ends up in the exception message.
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

      // rootView must really be a LinearLayout; the cast is reached only after all 22 lookups
      // succeed, so a wrong root type surfaces as ClassCastException rather than a missing-view
      // error.
      return new ItemLvCcCircleVideoLayoutBinding((LinearLayout) rootView, avatarCiv, checkStateIbtn,
          circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv, oneLl,
          publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv, shareIbtn, shareRl,
          titleTv, videoItemPlayer, zanOperateTv, zanPicIv, zanRl);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException, so callers catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
