/*
 * Binds the activity_ncctopic_detail layout to a holder of seventeen typed child views plus its
 * root LinearLayout. The children include Material AppBarLayout and TabLayout, a CircleImageView,
 * several TextViews and layouts, and a plain View. Both inflate overloads inflate the layout and
 * delegate to bind. bind searches each id in a fixed order and constructs the holder only when all
 * seventeen are found, so every field of an instance is non-null. Unlike the root of some layouts,
 * the root here is not exposed as a named field; it is reachable only through getRoot().
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityNcctopicDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final TextView browerNumTv;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView discussTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topContentLl;

  /**
   * Typed as plain View, so any view class under top_divider is accepted without a cast failure.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final RelativeLayout topNavLayout;

  @NonNull
  public final TextView topicNameTv;

  @NonNull
  public final RelativeLayout userZhuyeRl;

  /**
   * Private and called only from bind. Nine parameters are TextViews or LinearLayouts, so the
   * argument order at the call in bind must match this list exactly, because a swap would compile.
   */
  private ActivityNcctopicDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarlayout, @NonNull CircleImageView avatarCiv,
      @NonNull ImageButton backIbtn, @NonNull TextView browerNumTv, @NonNull FrameLayout contentFl,
      @NonNull TextView contentTv, @NonNull TextView discussTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TabLayout tablayout,
      @NonNull TextView titleTv, @NonNull LinearLayout topContentLl, @NonNull View topDivider,
      @NonNull RelativeLayout topNavLayout, @NonNull TextView topicNameTv,
      @NonNull RelativeLayout userZhuyeRl) {
    this.rootView = rootView;
    this.appbarlayout = appbarlayout;
    this.avatarCiv = avatarCiv;
    this.backIbtn = backIbtn;
    this.browerNumTv = browerNumTv;
    this.contentFl = contentFl;
    this.contentTv = contentTv;
    this.discussTv = discussTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.tablayout = tablayout;
    this.titleTv = titleTv;
    this.topContentLl = topContentLl;
    this.topDivider = topDivider;
    this.topNavLayout = topNavLayout;
    this.topicNameTv = topicNameTv;
    this.userZhuyeRl = userZhuyeRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNcctopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNcctopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to compute LayoutParams, since attachToRoot is false.
    // Attaching happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ncctopic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNcctopicDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // All seventeen lookups are children of rootView, none of them the root. On failure, id names
    // the first absent view in this order; for example, with tablayout missing, the ten lookups
    // before it succeed and the message names tablayout.
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.brower_num_tv;
      TextView browerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (browerNumTv == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.discuss_tv;
      TextView discussTv = ViewBindings.findChildViewById(rootView, id);
      if (discussTv == null) {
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
      // oneLl is a child found by id, not the root, so it is a different object from getRoot().
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_content_ll;
      LinearLayout topContentLl = ViewBindings.findChildViewById(rootView, id);
      if (topContentLl == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_nav_layout;
      RelativeLayout topNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (topNavLayout == null) {
        break missingId;
      }

      id = R.id.topic_name_tv;
      TextView topicNameTv = ViewBindings.findChildViewById(rootView, id);
      if (topicNameTv == null) {
        break missingId;
      }

      id = R.id.user_zhuye_rl;
      RelativeLayout userZhuyeRl = ViewBindings.findChildViewById(rootView, id);
      if (userZhuyeRl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup. A root of another class
      // therefore throws ClassCastException only when all seventeen children were found; otherwise
      // the missing-view exception comes first.
      return new ActivityNcctopicDetailBinding((LinearLayout) rootView, appbarlayout, avatarCiv,
          backIbtn, browerNumTv, contentFl, contentTv, discussTv, levelTv, nickNameTv, oneLl,
          tablayout, titleTv, topContentLl, topDivider, topNavLayout, topicNameTv, userZhuyeRl);
    }
    // getResourceName expands the numeric id left in id into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
