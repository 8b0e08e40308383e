/*
 * Holds typed references to the views of the item_lv_cc_two_layout layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree from that resource and hand it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind looks up twelve child ids in a
 * fixed order. It either returns a binding with every field set or throws, naming the first id it
 * could not find, so a returned instance never holds a null view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcTwoLayoutBinding implements ViewBinding {
  /**
   * Refers to the exact view passed to bind; it stays private and is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final CheckBox ischeckCb;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView zanOperateTv;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemLvCcTwoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView evaluTv, @NonNull TextView fansNumTv,
      @NonNull CheckBox ischeckCb, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull LinearLayout oneLl, @NonNull ImageView picIv, @NonNull TextView publishTimeTv,
      @NonNull TextView shareTv, @NonNull TextView titleTv, @NonNull TextView zanOperateTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.evaluTv = evaluTv;
    this.fansNumTv = fansNumTv;
    this.ischeckCb = ischeckCb;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.picIv = picIv;
    this.publishTimeTv = publishTimeTv;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
    this.zanOperateTv = zanOperateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcTwoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcTwoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. The parent
    // is still passed so the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.item_lv_cc_two_layout, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcTwoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // failed. Lookups run in the listed order: if avatar_civ and level_tv were both absent, only
    // avatar_civ would be reported.
    missingId: {
      id = R.id.avatar_civ;
      // findChildViewById searches beneath the root's children, never the root itself, and returns
      // null when the id is absent from that subtree.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.evalu_tv;
      TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.ischeck_cb;
      CheckBox ischeckCb = ViewBindings.findChildViewById(rootView, id);
      if (ischeckCb == null) {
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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout, even
      // after every child was found.
      return new ItemLvCcTwoLayoutBinding((LinearLayout) rootView, avatarCiv, evaluTv, fansNumTv,
          ischeckCb, levelTv, nickNameTv, oneLl, picIv, publishTimeTv, shareTv, titleTv,
          zanOperateTv);
    }
    // Reached only through a break; the numeric id left by the failed lookup becomes its resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
