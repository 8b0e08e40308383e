/*
 * Binds the item_lv_fr_cc_circle_child_layout layout, whose root is a RelativeLayout rather than a
 * LinearLayout. It holds a CircleImageView, an ImageView and three TextViews. inflate builds the
 * tree, optionally adds it to parent, and calls bind. bind resolves avatar_civ, flag_iv,
 * foucs_state_tv, name_tv and num_tv in that order, passes them to the private constructor, and
 * throws on the first missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvFrCcCircleChildLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageView flagIv;

  /**
   * Bound to R.id.foucs_state_tv; the field name and the id use the same spelling, so a renamed id
   * in the layout must be matched here and in bind.
   */
  @NonNull
  public final TextView foucsStateTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  /**
   * Three TextView parameters sit side by side, so the argument order in bind must follow this
   * list exactly.
   */
  private ItemLvFrCcCircleChildLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageView flagIv,
      @NonNull TextView foucsStateTv, @NonNull TextView nameTv, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.flagIv = flagIv;
    this.foucsStateTv = foucsStateTv;
    this.nameTv = nameTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, matching the cast done in bind.
    return rootView;
  }

  @NonNull
  public static ItemLvFrCcCircleChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvFrCcCircleChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens separately below, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_fr_cc_circle_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvFrCcCircleChildLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the throw with id naming that view; with flag_iv and num_tv both
    // missing, flag_iv is reported because it is checked earlier.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.flag_iv;
      ImageView flagIv = ViewBindings.findChildViewById(rootView, id);
      if (flagIv == null) {
        break missingId;
      }

      id = R.id.foucs_state_tv;
      TextView foucsStateTv = ViewBindings.findChildViewById(rootView, id);
      if (foucsStateTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // This cast to RelativeLayout fails with ClassCastException for a tree whose root is another
      // class.
      return new ItemLvFrCcCircleChildLayoutBinding((RelativeLayout) rootView, avatarCiv, flagIv,
          foucsStateTv, nameTv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
