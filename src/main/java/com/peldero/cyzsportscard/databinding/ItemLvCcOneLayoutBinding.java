/*
 * Binds a list-item layout with a LinearLayout root and 13 named children, among them a circular
 * avatar image, an ImageButton, two nested LinearLayouts and nine text views. A caller gets an
 * instance either from inflate, which inflates the layout unattached and then calls bind, or by
 * calling bind on a view it already has. bind looks up each child in a fixed order and calls the
 * private constructor only when none is null. Otherwise it throws with the resource name of the
 * first missing id. The result exposes the children as final public fields and the root through
 * getRoot.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields mirror the layout one to one; adding or removing a view with an id in the layout
 * means updating the fields, the constructor and the lookups in bind together.
 */
public final class ItemLvCcOneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final ImageButton ischeckIbtn;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout toudouLl;

  @NonNull
  public final TextView zanOperateTv;

  /**
   * Reached only from bind after all 13 lookups succeeded, so every field starts non-null and,
   * being final, stays that way.
   */
  private ItemLvCcOneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView descTv, @NonNull TextView evaluTv,
      @NonNull TextView fansNumTv, @NonNull ImageButton ischeckIbtn, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv,
      @NonNull TextView shareTv, @NonNull TextView titleTv, @NonNull LinearLayout toudouLl,
      @NonNull TextView zanOperateTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.descTv = descTv;
    this.evaluTv = evaluTv;
    this.fansNumTv = fansNumTv;
    this.ischeckIbtn = ischeckIbtn;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.publishTimeTv = publishTimeTv;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
    this.toudouLl = toudouLl;
    this.zanOperateTv = zanOperateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the row carries no container-based layout
    // params until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the layout's own LinearLayout,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.item_lv_cc_one_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true; otherwise
      // addView throws NullPointerException before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcOneLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Breaking out of this block skips the return and falls through to the throw, with id left at
    // the value of the lookup that failed.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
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

      // Example: if ischeck_ibtn is absent, the four lookups before it succeed, id is set to
      // R.id.ischeck_ibtn here, and the message names that id even if later ones such as toudou_ll
      // are missing too.
      id = R.id.ischeck_ibtn;
      ImageButton ischeckIbtn = ViewBindings.findChildViewById(rootView, id);
      if (ischeckIbtn == null) {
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

      id = R.id.toudou_ll;
      LinearLayout toudouLl = ViewBindings.findChildViewById(rootView, id);
      if (toudouLl == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only after all 13 children are found, so a root of
      // another type fails here with ClassCastException.
      return new ItemLvCcOneLayoutBinding((LinearLayout) rootView, avatarCiv, descTv, evaluTv,
          fansNumTv, ischeckIbtn, levelTv, nickNameTv, oneLl, publishTimeTv, shareTv, titleTv,
          toudouLl, zanOperateTv);
    }
    // The missing view is reported by resource name rather than by its raw integer, which makes a
    // layout mismatch easy to trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
