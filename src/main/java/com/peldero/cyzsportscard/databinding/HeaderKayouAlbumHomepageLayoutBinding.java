/*
 * Wraps the inflated homepage header tree: a LinearLayout root plus twenty-four named descendants,
 * exposed as final fields. inflate loads header_kayou_album_homepage_layout and always delegates
 * to bind. bind resolves each child in a fixed order and builds the binding only when every lookup
 * succeeds, so a returned instance never holds a null field. The fields are set once in the
 * private constructor, which means a different tree needs a new bind call, not a reused binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class HeaderKayouAlbumHomepageLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout so
   * callers can use it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarCircleIv;

  /**
   * The field's type is CircleImageView, so the view with id avatar_civ must be that class or a
   * subclass; otherwise the generic lookup result fails its implicit cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final LinearLayout contactTaAndFocusLl;

  @NonNull
  public final TextView contactTaTv;

  @NonNull
  public final LinearLayout fansLl;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView fansTv;

  @NonNull
  public final TextView focusStateTv;

  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final LinearLayout guanzhuLl;

  @NonNull
  public final TextView guanzhuNumTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout photoNumLl;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final RelativeLayout registerTimeAndFansRl;

  @NonNull
  public final TextView registerTimeTv;

  @NonNull
  public final LinearLayout signNameLl;

  @NonNull
  public final TextView signNameTv;

  @NonNull
  public final LinearLayout threeLl;

  @NonNull
  public final ImageView topBgIv;

  @NonNull
  public final RelativeLayout topBgRl;

  @NonNull
  public final RelativeLayout twoRl;

  /**
   * The parameters follow the same order as the lookups in bind, which is the only call site;
   * reordering one side without the other would place views in the wrong fields wherever the types
   * match.
   */
  private HeaderKayouAlbumHomepageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarCircleIv, @NonNull CircleImageView avatarCiv,
      @NonNull RelativeLayout avatarRl, @NonNull LinearLayout contactTaAndFocusLl,
      @NonNull TextView contactTaTv, @NonNull LinearLayout fansLl, @NonNull TextView fansNumTv,
      @NonNull TextView fansTv, @NonNull TextView focusStateTv, @NonNull FrameLayout framelayout,
      @NonNull LinearLayout guanzhuLl, @NonNull TextView guanzhuNumTv, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout photoNumLl, @NonNull TextView photoNumTv,
      @NonNull RelativeLayout registerTimeAndFansRl, @NonNull TextView registerTimeTv,
      @NonNull LinearLayout signNameLl, @NonNull TextView signNameTv,
      @NonNull LinearLayout threeLl, @NonNull ImageView topBgIv, @NonNull RelativeLayout topBgRl,
      @NonNull RelativeLayout twoRl) {
    this.rootView = rootView;
    this.avatarCircleIv = avatarCircleIv;
    this.avatarCiv = avatarCiv;
    this.avatarRl = avatarRl;
    this.contactTaAndFocusLl = contactTaAndFocusLl;
    this.contactTaTv = contactTaTv;
    this.fansLl = fansLl;
    this.fansNumTv = fansNumTv;
    this.fansTv = fansTv;
    this.focusStateTv = focusStateTv;
    this.framelayout = framelayout;
    this.guanzhuLl = guanzhuLl;
    this.guanzhuNumTv = guanzhuNumTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.photoNumLl = photoNumLl;
    this.photoNumTv = photoNumTv;
    this.registerTimeAndFansRl = registerTimeAndFansRl;
    this.registerTimeTv = registerTimeTv;
    this.signNameLl = signNameLl;
    this.signNameTv = signNameTv;
    this.threeLl = threeLl;
    this.topBgIv = topBgIv;
    this.topBgRl = topBgRl;
    this.twoRl = twoRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderKayouAlbumHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderKayouAlbumHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is done by hand only when asked. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.header_kayou_album_homepage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderKayouAlbumHomepageLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups stop at the first null. If fans_ll and level_tv were both absent, the sixth lookup
      // breaks and the message names fans_ll, while level_tv is never checked.
      id = R.id.avatar_circle_iv;
      ImageView avatarCircleIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleIv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      // The assignment inserts a cast to CircleImageView on the found view; a plain ImageView with
      // this id would throw ClassCastException here, not break to the missing-view path.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.contact_ta_and_focus_ll;
      LinearLayout contactTaAndFocusLl = ViewBindings.findChildViewById(rootView, id);
      if (contactTaAndFocusLl == null) {
        break missingId;
      }

      id = R.id.contact_ta_tv;
      TextView contactTaTv = ViewBindings.findChildViewById(rootView, id);
      if (contactTaTv == null) {
        break missingId;
      }

      id = R.id.fans_ll;
      LinearLayout fansLl = ViewBindings.findChildViewById(rootView, id);
      if (fansLl == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      TextView fansTv = ViewBindings.findChildViewById(rootView, id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.focus_state_tv;
      TextView focusStateTv = ViewBindings.findChildViewById(rootView, id);
      if (focusStateTv == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.guanzhu_ll;
      LinearLayout guanzhuLl = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuLl == null) {
        break missingId;
      }

      id = R.id.guanzhu_num_tv;
      TextView guanzhuNumTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuNumTv == null) {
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

      id = R.id.photo_num_ll;
      LinearLayout photoNumLl = ViewBindings.findChildViewById(rootView, id);
      if (photoNumLl == null) {
        break missingId;
      }

      id = R.id.photo_num_tv;
      // photo_num_tv is also looked up by the dynamic header binding; the search covers only this
      // rootView's tree, so the two layouts do not collide.
      TextView photoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (photoNumTv == null) {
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

      id = R.id.three_ll;
      LinearLayout threeLl = ViewBindings.findChildViewById(rootView, id);
      if (threeLl == null) {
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

      id = R.id.two_rl;
      RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-four lookups pass; a different root
      // class throws ClassCastException at this point.
      return new HeaderKayouAlbumHomepageLayoutBinding((LinearLayout) rootView, avatarCircleIv,
          avatarCiv, avatarRl, contactTaAndFocusLl, contactTaTv, fansLl, fansNumTv, fansTv,
          focusStateTv, framelayout, guanzhuLl, guanzhuNumTv, levelTv, nickNameTv, photoNumLl,
          photoNumTv, registerTimeAndFansRl, registerTimeTv, signNameLl, signNameTv, threeLl,
          topBgIv, topBgRl, twoRl);
    }
    // getResourceName returns the package:type/entry form, so a missing two_rl is reported as
    // something like package:id/two_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
