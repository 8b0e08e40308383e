/*
 * Binds the header_pc_tiezi_and_showcard layout to typed view references, so callers reach its
 * widgets without doing their own lookups. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind finds each of the forty-one required child views
 * by id in a fixed order. It then either hands all of them to the private constructor or throws at
 * the first one it cannot find. The resulting object only holds final references to views in the
 * inflated tree; it keeps no other state and does not change the views.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so code that works on any binding can use getRoot(). Instances come only
 * from bind, directly or through inflate.
 */
public final class HeaderPcTieziAndShowcardBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; every public field refers to a view somewhere below
   * it in the same tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allAlbumTv;

  @NonNull
  public final LinearLayout allphotoOrEditLl;

  @NonNull
  public final ImageView avatarCircleIv;

  /**
   * Typed as CircleImageView from the hdodenhof library rather than a plain ImageView, so the view
   * with this id must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final LinearLayout badEvaluateNumLl;

  @NonNull
  public final TextView badEvaluteNumTv;

  @NonNull
  public final LinearLayout complaintNumLl;

  @NonNull
  public final TextView complaintNumTv;

  @NonNull
  public final TextView contactTaTv;

  @NonNull
  public final ImageView cooperationSalerIconIv;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final ImageView editTypeIv;

  /**
   * BLTextView, like focusStateTv below, comes from the noober background library and not from the
   * platform TextView directly.
   */
  @NonNull
  public final BLTextView editorUserInfoTv;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final LinearLayout fiveLl;

  @NonNull
  public final LinearLayout focusAndChatLl;

  @NonNull
  public final TextView focusCountTv;

  @NonNull
  public final BLTextView focusStateTv;

  @NonNull
  public final LinearLayout fourLl;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final TextView goodEvaluateNumTv;

  @NonNull
  public final LinearLayout influnceLl;

  @NonNull
  public final ImageView isAuthIv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageButton moreOperateIbtn;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout registerTimeAndFansRl;

  @NonNull
  public final TextView registerTimeTv;

  @NonNull
  public final RadioButton showcardRbtn;

  @NonNull
  public final LinearLayout signNameLl;

  @NonNull
  public final TextView signNameTv;

  @NonNull
  public final TextView starLevelTv;

  /**
   * Material Components TabLayout, so the app must include that library for this binding to load.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final LinearLayout threeLl;

  @NonNull
  public final RadioButton tieziRbtn;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final RelativeLayout topBgRl;

  @NonNull
  public final TextView totalPublishNumTv;

  @NonNull
  public final RelativeLayout twoRl;

  private HeaderPcTieziAndShowcardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allAlbumTv, @NonNull LinearLayout allphotoOrEditLl,
      @NonNull ImageView avatarCircleIv, @NonNull CircleImageView avatarCiv,
      @NonNull RelativeLayout avatarRl, @NonNull LinearLayout badEvaluateNumLl,
      @NonNull TextView badEvaluteNumTv, @NonNull LinearLayout complaintNumLl,
      @NonNull TextView complaintNumTv, @NonNull TextView contactTaTv,
      @NonNull ImageView cooperationSalerIconIv, @NonNull TextView editTv,
      @NonNull ImageView editTypeIv, @NonNull BLTextView editorUserInfoTv, @NonNull TextView fansTv,
      @NonNull LinearLayout fiveLl, @NonNull LinearLayout focusAndChatLl,
      @NonNull TextView focusCountTv, @NonNull BLTextView focusStateTv, @NonNull LinearLayout fourLl,
      @NonNull FrameLayout framelayout, @NonNull TextView goodEvaluateNumTv,
      @NonNull LinearLayout influnceLl, @NonNull ImageView isAuthIv, @NonNull TextView levelTv,
      @NonNull ImageButton moreOperateIbtn, @NonNull TextView nickNameTv,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout registerTimeAndFansRl,
      @NonNull TextView registerTimeTv, @NonNull RadioButton showcardRbtn,
      @NonNull LinearLayout signNameLl, @NonNull TextView signNameTv,
      @NonNull TextView starLevelTv, @NonNull TabLayout tablayout, @NonNull LinearLayout threeLl,
      @NonNull RadioButton tieziRbtn, @NonNull ImageView topBgIv, @NonNull RelativeLayout topBgRl,
      @NonNull TextView totalPublishNumTv, @NonNull RelativeLayout twoRl) {
    // These are plain reference copies; building the binding adds no listeners and changes no view
    // state.
    this.rootView = rootView;
    this.allAlbumTv = allAlbumTv;
    this.allphotoOrEditLl = allphotoOrEditLl;
    this.avatarCircleIv = avatarCircleIv;
    this.avatarCiv = avatarCiv;
    this.avatarRl = avatarRl;
    this.badEvaluateNumLl = badEvaluateNumLl;
    this.badEvaluteNumTv = badEvaluteNumTv;
    this.complaintNumLl = complaintNumLl;
    this.complaintNumTv = complaintNumTv;
    this.contactTaTv = contactTaTv;
    this.cooperationSalerIconIv = cooperationSalerIconIv;
    this.editTv = editTv;
    this.editTypeIv = editTypeIv;
    this.editorUserInfoTv = editorUserInfoTv;
    this.fansTv = fansTv;
    this.fiveLl = fiveLl;
    this.focusAndChatLl = focusAndChatLl;
    this.focusCountTv = focusCountTv;
    this.focusStateTv = focusStateTv;
    this.fourLl = fourLl;
    this.framelayout = framelayout;
    this.goodEvaluateNumTv = goodEvaluateNumTv;
    this.influnceLl = influnceLl;
    this.isAuthIv = isAuthIv;
    this.levelTv = levelTv;
    this.moreOperateIbtn = moreOperateIbtn;
    this.nickNameTv = nickNameTv;
    this.radioGroup = radioGroup;
    this.registerTimeAndFansRl = registerTimeAndFansRl;
    this.registerTimeTv = registerTimeTv;
    this.showcardRbtn = showcardRbtn;
    this.signNameLl = signNameLl;
    this.signNameTv = signNameTv;
    this.starLevelTv = starLevelTv;
    this.tablayout = tablayout;
    this.threeLl = threeLl;
    this.tieziRbtn = tieziRbtn;
    this.topBgIv = topBgIv;
    this.topBgRl = topBgRl;
    this.totalPublishNumTv = totalPublishNumTv;
    this.twoRl = twoRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind; after inflate(inflater) it has no
    // parent until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static HeaderPcTieziAndShowcardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes get no LayoutParams and nothing is
    // attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPcTieziAndShowcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get LayoutParams of the parent's type, while attachToRoot stays
    // false so that attaching is done by addView below and inflate returns the layout root rather
    // than parent.
    View root = inflater.inflate(R.layout.header_pc_tiezi_and_showcard, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // possibly already added to parent.
    return bind(root);
  }

  @NonNull
  public static HeaderPcTieziAndShowcardBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id in "id".
    int id;
    // id is declared outside this labelled block, so after a break it still holds the id that
    // failed and can be used for the message below.
    missingId: {
      // The lookups run in alphabetical order of id name, and that order decides which id is
      // reported. If both edit_tv and two_rl are missing, the block breaks at edit_tv and two_rl
      // is never searched.
      id = R.id.all_album_tv;
      // findChildViewById looks only below rootView. Assigning its generic result to a TextView
      // inserts a cast, so a view with this id of another class throws ClassCastException here
      // instead of the missing-view error.
      TextView allAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (allAlbumTv == null) {
        break missingId;
      }

      id = R.id.allphoto_or_edit_ll;
      LinearLayout allphotoOrEditLl = ViewBindings.findChildViewById(rootView, id);
      if (allphotoOrEditLl == null) {
        break missingId;
      }

      id = R.id.avatar_circle_iv;
      ImageView avatarCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleIv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      // The same cast applies here, so the view with this id must be a CircleImageView.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.bad_evaluate_num_ll;
      LinearLayout badEvaluateNumLl = ViewBindings.findChildViewById(rootView, id);
      if (badEvaluateNumLl == null) {
        break missingId;
      }

      id = R.id.bad_evalute_num_tv;
      TextView badEvaluteNumTv = ViewBindings.findChildViewById(rootView, id);
      if (badEvaluteNumTv == null) {
        break missingId;
      }

      id = R.id.complaint_num_ll;
      LinearLayout complaintNumLl = ViewBindings.findChildViewById(rootView, id);
      if (complaintNumLl == null) {
        break missingId;
      }

      id = R.id.complaint_num_tv;
      TextView complaintNumTv = ViewBindings.findChildViewById(rootView, id);
      if (complaintNumTv == null) {
        break missingId;
      }

      id = R.id.contact_ta_tv;
      TextView contactTaTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTaTv == null) {
        break missingId;
      }

      id = R.id.cooperation_saler_icon_iv;
      ImageView cooperationSalerIconIv = ViewBindings.findChildViewById(rootView, id);
      if (cooperationSalerIconIv == null) {
        break missingId;
      }

      id = R.id.edit_tv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.edit_type_iv;
      ImageView editTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (editTypeIv == null) {
        break missingId;
      }

      id = R.id.editor_user_info_tv;
      // The view with this id must be a BLTextView for the cast to pass.
      BLTextView editorUserInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (editorUserInfoTv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      TextView fansTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.five_ll;
      LinearLayout fiveLl = ViewBindings.findChildViewById(rootView, id);
      if (fiveLl == null) {
        break missingId;
      }

      id = R.id.focus_and_chat_ll;
      LinearLayout focusAndChatLl = ViewBindings.findChildViewById(rootView, id);
      if (focusAndChatLl == null) {
        break missingId;
      }

      id = R.id.focus_count_tv;
      TextView focusCountTv = ViewBindings.findChildViewById(rootView, id);
      if (focusCountTv == null) {
        break missingId;
      }

      id = R.id.focus_state_tv;
      BLTextView focusStateTv = ViewBindings.findChildViewById(rootView, id);
      if (focusStateTv == null) {
        break missingId;
      }

      id = R.id.four_ll;
      LinearLayout fourLl = ViewBindings.findChildViewById(rootView, id);
      if (fourLl == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.good_evaluate_num_tv;
      TextView goodEvaluateNumTv = ViewBindings.findChildViewById(rootView, id);
      if (goodEvaluateNumTv == null) {
        break missingId;
      }

      id = R.id.influnce_ll;
      LinearLayout influnceLl = ViewBindings.findChildViewById(rootView, id);
      if (influnceLl == null) {
        break missingId;
      }

      id = R.id.is_auth_iv;
      ImageView isAuthIv = ViewBindings.findChildViewById(rootView, id);
      if (isAuthIv == null) {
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

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.register_time_and_fans_rl;
      RelativeLayout registerTimeAndFansRl = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeAndFansRl == null) {
        break missingId;
      }

      id = R.id.register_time_tv;
      TextView registerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTimeTv == null) {
        break missingId;
      }

      id = R.id.showcard_rbtn;
      RadioButton showcardRbtn = ViewBindings.findChildViewById(rootView, id);
      if (showcardRbtn == null) {
        break missingId;
      }

      id = R.id.sign_name_ll;
      LinearLayout signNameLl = ViewBindings.findChildViewById(rootView, id);
      if (signNameLl == null) {
        break missingId;
      }

      id = R.id.sign_name_tv;
      TextView signNameTv = ViewBindings.findChildViewById(rootView, id);
      if (signNameTv == null) {
        break missingId;
      }

      id = R.id.star_level_tv;
      TextView starLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (starLevelTv == null) {
        break missingId;
      }

      id = R.id.tablayout;
      // The view with this id must be a Material TabLayout for the cast to pass.
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.three_ll;
      LinearLayout threeLl = ViewBindings.findChildViewById(rootView, id);
      if (threeLl == null) {
        break missingId;
      }

      id = R.id.tiezi_rbtn;
      RadioButton tieziRbtn = ViewBindings.findChildViewById(rootView, id);
      if (tieziRbtn == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = ViewBindings.findChildViewById(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.top_bg_rl;
      RelativeLayout topBgRl = ViewBindings.findChildViewById(rootView, id);
      if (topBgRl == null) {
        break missingId;
      }

      id = R.id.total_publish_num_tv;
      TextView totalPublishNumTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPublishNumTv == null) {
        break missingId;
      }

      id = R.id.two_rl;
      RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups succeed. Casting rootView throws
      // ClassCastException if bind is given a root that is not a LinearLayout or a subclass of it.
      return new HeaderPcTieziAndShowcardBinding((LinearLayout) rootView, allAlbumTv,
          allphotoOrEditLl, avatarCircleIv, avatarCiv, avatarRl, badEvaluateNumLl, badEvaluteNumTv,
          complaintNumLl, complaintNumTv, contactTaTv, cooperationSalerIconIv, editTv, editTypeIv,
          editorUserInfoTv, fansTv, fiveLl, focusAndChatLl, focusCountTv, focusStateTv, fourLl,
          framelayout, goodEvaluateNumTv, influnceLl, isAuthIv, levelTv, moreOperateIbtn,
          nickNameTv, radioGroup, registerTimeAndFansRl, registerTimeTv, showcardRbtn, signNameLl,
          signNameTv, starLevelTv, tablayout, threeLl, tieziRbtn, topBgIv, topBgRl,
          totalPublishNumTv, twoRl);
    }
    // Reached only through a break, with id set to the first missing id. getResourceName turns it
    // into package:type/entry form, for example a name ending in ":id/avatar_rl".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
