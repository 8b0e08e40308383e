/*
 * Binds an item_child_expandable_lv_iapply_card view tree to typed references for its root
 * LinearLayout and eight descendant views. The inflate methods inflate the layout, optionally add
 * it to a parent and hand the root to bind, which finds each child by ID in a fixed order. bind
 * constructs the object only when all lookups succeed; otherwise it throws with the name of the
 * first missing ID.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChildExpandableLvIapplyCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  /**
   * Typed as plain View, like smallDividerView, so no specific widget class is required under
   * these IDs.
   */
  @NonNull
  public final View bigDividerView;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView publishTimeTv;

  @NonNull
  public final TextView seeCardDetailTv;

  @NonNull
  public final View smallDividerView;

  /**
   * Private; only bind calls it, after all eight lookups returned views.
   */
  private ItemChildExpandableLvIapplyCardBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull View bigDividerView, @NonNull TextView levelTv,
      @NonNull TextView nickNameTv, @NonNull LinearLayout oneLl, @NonNull TextView publishTimeTv,
      @NonNull TextView seeCardDetailTv, @NonNull View smallDividerView) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.bigDividerView = bigDividerView;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.publishTimeTv = publishTimeTv;
    this.seeCardDetailTv = seeCardDetailTv;
    this.smallDividerView = smallDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildExpandableLvIapplyCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is inflated without container layout params and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildExpandableLvIapplyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the layout's own root is returned; adding to the parent is done
    // separately below.
    View root = inflater.inflate(R.layout.item_child_expandable_lv_iapply_card, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildExpandableLvIapplyCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value identifies the lookup that failed.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      // The typed assignment casts the found view, so a view of the wrong class under avatar_civ
      // throws ClassCastException instead of being reported as missing.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.big_divider_view;
      View bigDividerView = ViewBindings.findChildViewById(rootView, id);
      if (bigDividerView == null) {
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

      id = R.id.see_card_detail_tv;
      TextView seeCardDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCardDetailTv == null) {
        break missingId;
      }

      id = R.id.small_divider_view;
      View smallDividerView = ViewBindings.findChildViewById(rootView, id);
      if (smallDividerView == null) {
        break missingId;
      }

      // Reached only with all eight views present; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ItemChildExpandableLvIapplyCardBinding((LinearLayout) rootView, avatarCiv,
          bigDividerView, levelTv, nickNameTv, oneLl, publishTimeTv, seeCardDetailTv,
          smallDividerView);
    }
    // Gives the "package:type/entry" name of the first missing ID, e.g. one ending in
    // ":id/small_divider_view" when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
