/*
 * Wraps the activity_ptsee_card_secret layout so callers reach its views through typed final
 * fields instead of repeated lookups. A caller starts at inflate, which builds the view tree and
 * passes its root to bind. bind finds each required child by ID and wraps the included top
 * navigation view in its own TopNavigationLayoutBinding. Only after all fourteen lookups succeed
 * does it call the private constructor, so a constructed binding has every field set. getRoot
 * returns the RelativeLayout at the top of the tree.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.swipecard.FreeMovementImageView;
import com.peldero.cyzsportscard.widget.IntercepterFrameLayout;

public final class ActivityPtseeCardSecretBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allSecretTv;

  @NonNull
  public final TextView appearCardSecretTv;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final RelativeLayout cardContentRl;

  @NonNull
  public final TextView cardSecretDescTv;

  @NonNull
  public final TextView cardSecretInfoTv;

  @NonNull
  public final IntercepterFrameLayout containerFl;

  @NonNull
  public final FreeMovementImageView coverIv;

  /**
   * Holds a nested binding rather than a View. bind wraps the included layout's root with
   * TopNavigationLayoutBinding.bind, so that layout's children are reached through this object's
   * own fields.
   */
  @NonNull
  public final TopNavigationLayoutBinding navInclude;

  @NonNull
  public final ImageButton promtIbtn;

  @NonNull
  public final ImageView swipeArrowIv;

  @NonNull
  public final TextView swipeCountTv;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so the only way in is bind, which has null-checked every argument before this runs.
   */
  private ActivityPtseeCardSecretBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView allSecretTv, @NonNull TextView appearCardSecretTv,
      @NonNull LinearLayout bottomOperateLl, @NonNull RelativeLayout cardContentRl,
      @NonNull TextView cardSecretDescTv, @NonNull TextView cardSecretInfoTv,
      @NonNull IntercepterFrameLayout containerFl, @NonNull FreeMovementImageView coverIv,
      @NonNull TopNavigationLayoutBinding navInclude, @NonNull ImageButton promtIbtn,
      @NonNull ImageView swipeArrowIv, @NonNull TextView swipeCountTv,
      @NonNull RelativeLayout topNavRl, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.allSecretTv = allSecretTv;
    this.appearCardSecretTv = appearCardSecretTv;
    this.bottomOperateLl = bottomOperateLl;
    this.cardContentRl = cardContentRl;
    this.cardSecretDescTv = cardSecretDescTv;
    this.cardSecretInfoTv = cardSecretInfoTv;
    this.containerFl = containerFl;
    this.coverIv = coverIv;
    this.navInclude = navInclude;
    this.promtIbtn = promtIbtn;
    this.swipeArrowIv = swipeArrowIv;
    this.swipeCountTv = swipeCountTv;
    this.topNavRl = topNavRl;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The tree is built detached, so the caller must
   * place getRoot() into a window or parent itself.
   */
  @NonNull
  public static ActivityPtseeCardSecretBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtseeCardSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it; attach is always
    // false here. Attaching happens in the next step with addView, so the value passed to bind is
    // the layout's own root, not the parent. attachToParent may only be true when parent is
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ptsee_card_secret, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtseeCardSecretBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its ID.
    int id;
    // Lookups run in field order, and id always holds the most recently tried ID. When several
    // views are missing, the first one checked is reported. For example, if cover_iv and
    // video_view are both absent, the block breaks at cover_iv and video_view is never looked up.
    missingId: {
      id = R.id.all_secret_tv;
      TextView allSecretTv = ViewBindings.findChildViewById(rootView, id);
      if (allSecretTv == null) {
        break missingId;
      }

      id = R.id.appear_card_secret_tv;
      TextView appearCardSecretTv = ViewBindings.findChildViewById(rootView, id);
      if (appearCardSecretTv == null) {
        break missingId;
      }

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.card_content_rl;
      RelativeLayout cardContentRl = ViewBindings.findChildViewById(rootView, id);
      if (cardContentRl == null) {
        break missingId;
      }

      id = R.id.card_secret_desc_tv;
      TextView cardSecretDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretDescTv == null) {
        break missingId;
      }

      id = R.id.card_secret_info_tv;
      TextView cardSecretInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretInfoTv == null) {
        break missingId;
      }

      id = R.id.container_fl;
      IntercepterFrameLayout containerFl = ViewBindings.findChildViewById(rootView, id);
      if (containerFl == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      FreeMovementImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.nav_include;
      // The include is fetched as a plain View. The nested bind is reached only after the null
      // check, so it never receives null.
      View navInclude = ViewBindings.findChildViewById(rootView, id);
      if (navInclude == null) {
        break missingId;
      }
      TopNavigationLayoutBinding binding_navInclude = TopNavigationLayoutBinding.bind(navInclude);

      id = R.id.promt_ibtn;
      ImageButton promtIbtn = ViewBindings.findChildViewById(rootView, id);
      if (promtIbtn == null) {
        break missingId;
      }

      id = R.id.swipe_arrow_iv;
      ImageView swipeArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (swipeArrowIv == null) {
        break missingId;
      }

      id = R.id.swipe_count_tv;
      TextView swipeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (swipeCountTv == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type would throw
      // ClassCastException here even with every child present.
      return new ActivityPtseeCardSecretBinding((RelativeLayout) rootView, allSecretTv,
          appearCardSecretTv, bottomOperateLl, cardContentRl, cardSecretDescTv, cardSecretInfoTv,
          containerFl, coverIv, binding_navInclude, promtIbtn, swipeArrowIv, swipeCountTv, topNavRl,
          videoView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message ends with something like id/cover_iv rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
