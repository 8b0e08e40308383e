/*
 * Binds one inflated item_lv_cc_circle_video_editor_layout tree to an object holding typed
 * references to its LinearLayout root and twenty-three required children. Among those children is
 * a SampleCoverVideo player alongside an ImageView looked up under show_video_pic_iv. The inflate
 * overloads create the tree and hand its root to bind. bind looks up each child by ID and builds
 * the object only when all of them are present; otherwise it throws, naming the first missing ID.
 * The resulting references are final and never looked up again.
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

public final class ItemLvCcCircleVideoEditorLayoutBinding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. It is the view bind was given, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set exactly once, by the private constructor that only bind calls. bind
   * rejects any null lookup before construction, so none of these fields is null.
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
  public final ImageView showVideoPicIv;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared with the SampleCoverVideo type, so the view under video_item_player must be that
   * class or a subclass. The lookup in bind fails with ClassCastException otherwise.
   */
  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Arguments are positional, and many share a type. Reordering TextView or ImageView arguments in
   * bind's call would compile yet bind the wrong views, so the call must follow this parameter
   * order.
   */
  private ItemLvCcCircleVideoEditorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton checkStateIbtn,
      @NonNull TextView circleFlagTv, @NonNull TextView descTv, @NonNull ImageView evaluPicIv,
      @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv,
      @NonNull ImageView seeCountPicIv, @NonNull RelativeLayout seeCountRl,
      @NonNull TextView seeCountTv, @NonNull TextView shareCountTv, @NonNull ImageButton shareIbtn,
      @NonNull RelativeLayout shareRl, @NonNull ImageView showVideoPicIv, @NonNull TextView titleTv,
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
    this.showVideoPicIv = showVideoPicIv;
    this.titleTv = titleTv;
    this.videoItemPlayer = videoItemPlayer;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Narrowed to LinearLayout, which the ViewBinding contract allows, so no cast is needed to use
   * it as a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. The returned root is detached, and its layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ItemLvCcCircleVideoEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent = true requires a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ItemLvCcCircleVideoEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach = false makes the inflater return the new layout itself instead of parent.
    // Supplying parent still lets the inflater create layout params of the parent's type.
    View root = inflater.inflate(R.layout.item_lv_cc_circle_video_editor_layout, parent, false);
    // The root is added to parent before bind runs. A missing child therefore throws after the
    // root is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, which the constructor call casts to. A child found
   * under an ID but of another class throws ClassCastException at its typed assignment.
   */
  @NonNull
  public static ItemLvCcCircleVideoEditorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id holding that lookup's ID. Only the
    // return at the end exits the block normally, so reaching the code after it means a view is
    // missing.
    missingId: {
      // Updating id before each lookup is what lets the error message name the failing view.
      // Lookups go in alphabetical ID order. For example, if show_video_pic_iv and
      // video_item_player are both absent, seventeen lookups succeed, the eighteenth stops with id
      // = R.id.show_video_pic_iv, and video_item_player is not reached.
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

      id = R.id.show_video_pic_iv;
      ImageView showVideoPicIv = ViewBindings.findChildViewById(rootView, id);
      if (showVideoPicIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The lookup result is cast to SampleCoverVideo when it is assigned, so a plain view under
      // this ID fails here rather than later in playback code.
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

      // All twenty-three lookups have succeeded by this point. The remaining possible failure is
      // the cast of rootView to LinearLayout.
      return new ItemLvCcCircleVideoEditorLayoutBinding((LinearLayout) rootView, avatarCiv,
          checkStateIbtn, circleFlagTv, descTv, evaluPicIv, evaluRl, evaluTv, levelTv, nickNameTv,
          oneLl, publishTimeTv, seeCountPicIv, seeCountRl, seeCountTv, shareCountTv, shareIbtn,
          shareRl, showVideoPicIv, titleTv, videoItemPlayer, zanOperateTv, zanPicIv, zanRl);
    }
    // Converts the numeric ID into its "package:id/entry" resource name so the message identifies
    // the view, for example one ending in "id/video_item_player".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so any caller that tolerates a mismatched layout has to
    // catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
