/*
 * Binds a user profile block to typed fields. The block covers an avatar, nickname, level,
 * counters, a star count, a seek bar and a progress bar with its text, plus contact and follow
 * texts. inflate builds the tree from the layout resource and passes it to bind. bind resolves
 * twenty-three children by id in a fixed order and, if all are present, builds an instance holding
 * them with the root. The root itself fills one more field without any lookup. If a lookup fails,
 * bind throws a NullPointerException naming the first id that returned null. Instances come only
 * from bind, since the constructor is private.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TransCardDetailKayouLayoutBinding implements ViewBinding {
  /**
   * The root must be a LinearLayout, since bind casts to it twice.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final TextView badEvaluateNumTv;

  @NonNull
  public final TextView chengjiaoNumTv;

  @NonNull
  public final TextView conplaintNumTv;

  @NonNull
  public final TextView contactTaTv;

  @NonNull
  public final ImageView cooperationSalerIconIv;

  @NonNull
  public final TextView goodEvaluateNumTv;

  @NonNull
  public final TextView guanzhuTaTv;

  /**
   * Typed as a CircleImageView from the de.hdodenhof library, so the view under this id must be
   * one or a subclass.
   */
  @NonNull
  public final CircleImageView kayouAvatarCiv;

  /**
   * Declared as plain View, so whatever view type carries this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View kayouDivider;

  @NonNull
  public final LinearLayout kayouLevelLl;

  @NonNull
  public final TextView kayouLevelTv;

  @NonNull
  public final TextView kayouNicknameTv;

  /**
   * Holds the same object as rootView; bind assigns it from the root rather than looking it up by
   * id.
   */
  @NonNull
  public final LinearLayout kayoutInfoLl;

  @NonNull
  public final LinearLayout nickNameLl;

  @NonNull
  public final LinearLayout numFirtLl;

  @NonNull
  public final LinearLayout numLastLl;

  @NonNull
  public final LinearLayout numThirdLl;

  @NonNull
  public final LinearLayout numberLl;

  /**
   * A SeekBar is also a ProgressBar, but the lookup still demands a SeekBar here. A plain
   * ProgressBar under this id would throw a ClassCastException.
   */
  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout starNumLl;

  @NonNull
  public final TextView starNumTv;

  @NonNull
  public final ProgressBar upValuePb;

  @NonNull
  public final TextView upValueTv;

  /**
   * Twenty-four views follow the root, many of them TextView or LinearLayout. The argument order
   * must match the call in bind exactly, because a swap of two same-typed arguments compiles and
   * silently binds the wrong views.
   */
  private TransCardDetailKayouLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout avatarRl, @NonNull TextView badEvaluateNumTv,
      @NonNull TextView chengjiaoNumTv, @NonNull TextView conplaintNumTv,
      @NonNull TextView contactTaTv, @NonNull ImageView cooperationSalerIconIv,
      @NonNull TextView goodEvaluateNumTv, @NonNull TextView guanzhuTaTv,
      @NonNull CircleImageView kayouAvatarCiv, @NonNull View kayouDivider,
      @NonNull LinearLayout kayouLevelLl, @NonNull TextView kayouLevelTv,
      @NonNull TextView kayouNicknameTv, @NonNull LinearLayout kayoutInfoLl,
      @NonNull LinearLayout nickNameLl, @NonNull LinearLayout numFirtLl,
      @NonNull LinearLayout numLastLl, @NonNull LinearLayout numThirdLl,
      @NonNull LinearLayout numberLl, @NonNull SeekBar seekbar, @NonNull LinearLayout starNumLl,
      @NonNull TextView starNumTv, @NonNull ProgressBar upValuePb, @NonNull TextView upValueTv) {
    this.rootView = rootView;
    this.avatarRl = avatarRl;
    this.badEvaluateNumTv = badEvaluateNumTv;
    this.chengjiaoNumTv = chengjiaoNumTv;
    this.conplaintNumTv = conplaintNumTv;
    this.contactTaTv = contactTaTv;
    this.cooperationSalerIconIv = cooperationSalerIconIv;
    this.goodEvaluateNumTv = goodEvaluateNumTv;
    this.guanzhuTaTv = guanzhuTaTv;
    this.kayouAvatarCiv = kayouAvatarCiv;
    this.kayouDivider = kayouDivider;
    this.kayouLevelLl = kayouLevelLl;
    this.kayouLevelTv = kayouLevelTv;
    this.kayouNicknameTv = kayouNicknameTv;
    this.kayoutInfoLl = kayoutInfoLl;
    this.nickNameLl = nickNameLl;
    this.numFirtLl = numFirtLl;
    this.numLastLl = numLastLl;
    this.numThirdLl = numThirdLl;
    this.numberLl = numberLl;
    this.seekbar = seekbar;
    this.starNumLl = starNumLl;
    this.starNumTv = starNumTv;
    this.upValuePb = upValuePb;
    this.upValueTv = upValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransCardDetailKayouLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransCardDetailKayouLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only supplies layout params. Attachment
    // happens in the next step, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.trans_card_detail_kayou_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransCardDetailKayouLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed check jumps here past the constructor, leaving id equal to the lookup that
    // failed.
    missingId: {
      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.bad_evaluate_num_tv;
      TextView badEvaluateNumTv = ViewBindings.findChildViewById(rootView, id);
      if (badEvaluateNumTv == null) {
        break missingId;
      }

      id = R.id.chengjiao_num_tv;
      TextView chengjiaoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (chengjiaoNumTv == null) {
        break missingId;
      }

      id = R.id.conplaint_num_tv;
      TextView conplaintNumTv = ViewBindings.findChildViewById(rootView, id);
      if (conplaintNumTv == null) {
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

      id = R.id.good_evaluate_num_tv;
      TextView goodEvaluateNumTv = ViewBindings.findChildViewById(rootView, id);
      if (goodEvaluateNumTv == null) {
        break missingId;
      }

      id = R.id.guanzhu_ta_tv;
      TextView guanzhuTaTv = ViewBindings.findChildViewById(rootView, id);
      if (guanzhuTaTv == null) {
        break missingId;
      }

      id = R.id.kayou_avatar_civ;
      // The assignment casts to CircleImageView, so a different view type under kayou_avatar_civ
      // throws a ClassCastException instead of taking the error path below.
      CircleImageView kayouAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (kayouAvatarCiv == null) {
        break missingId;
      }

      id = R.id.kayou_divider;
      View kayouDivider = ViewBindings.findChildViewById(rootView, id);
      if (kayouDivider == null) {
        break missingId;
      }

      id = R.id.kayou_level_ll;
      LinearLayout kayouLevelLl = ViewBindings.findChildViewById(rootView, id);
      if (kayouLevelLl == null) {
        break missingId;
      }

      id = R.id.kayou_level_tv;
      TextView kayouLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (kayouLevelTv == null) {
        break missingId;
      }

      id = R.id.kayou_nickname_tv;
      TextView kayouNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (kayouNicknameTv == null) {
        break missingId;
      }

      // No id lookup and no null check: the root itself becomes kayoutInfoLl. The cast throws a
      // ClassCastException if the root is not a LinearLayout. id keeps the value kayou_nickname_tv
      // until the next lookup overwrites it.
      LinearLayout kayoutInfoLl = (LinearLayout) rootView;

      // Lookups resume from the root's descendants. A missing nick_name_ll is reported even though
      // the thirteen lookups before it succeeded.
      id = R.id.nick_name_ll;
      LinearLayout nickNameLl = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLl == null) {
        break missingId;
      }

      id = R.id.num_firt_ll;
      LinearLayout numFirtLl = ViewBindings.findChildViewById(rootView, id);
      if (numFirtLl == null) {
        break missingId;
      }

      id = R.id.num_last_ll;
      LinearLayout numLastLl = ViewBindings.findChildViewById(rootView, id);
      if (numLastLl == null) {
        break missingId;
      }

      id = R.id.num_third_ll;
      LinearLayout numThirdLl = ViewBindings.findChildViewById(rootView, id);
      if (numThirdLl == null) {
        break missingId;
      }

      id = R.id.number_ll;
      LinearLayout numberLl = ViewBindings.findChildViewById(rootView, id);
      if (numberLl == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The lookup returns null only when no view has this id; a wrong type fails with a cast
      // error, not a null.
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.star_num_ll;
      LinearLayout starNumLl = ViewBindings.findChildViewById(rootView, id);
      if (starNumLl == null) {
        break missingId;
      }

      id = R.id.star_num_tv;
      TextView starNumTv = ViewBindings.findChildViewById(rootView, id);
      if (starNumTv == null) {
        break missingId;
      }

      id = R.id.up_value_pb;
      ProgressBar upValuePb = ViewBindings.findChildViewById(rootView, id);
      if (upValuePb == null) {
        break missingId;
      }

      id = R.id.up_value_tv;
      TextView upValueTv = ViewBindings.findChildViewById(rootView, id);
      if (upValueTv == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The root is passed twice, as
      // rootView and as kayoutInfoLl.
      return new TransCardDetailKayouLayoutBinding((LinearLayout) rootView, avatarRl,
          badEvaluateNumTv, chengjiaoNumTv, conplaintNumTv, contactTaTv, cooperationSalerIconIv,
          goodEvaluateNumTv, guanzhuTaTv, kayouAvatarCiv, kayouDivider, kayouLevelLl, kayouLevelTv,
          kayouNicknameTv, kayoutInfoLl, nickNameLl, numFirtLl, numLastLl, numThirdLl, numberLl,
          seekbar, starNumLl, starNumTv, upValuePb, upValueTv);
    }
    // For example, if up_value_pb is absent, id was last set to up_value_pb before the break. The
    // message then names that resource, and up_value_tv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
