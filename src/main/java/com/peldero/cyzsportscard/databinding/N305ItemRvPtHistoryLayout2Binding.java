/*
 * Binds the n305_item_rv_pt_history_layout2 layout, whose root is a RelativeLayout. The root holds
 * an avatar, four text views and a nested RelativeLayout. Inflation routes through bind, which
 * checks all six children in order and builds the object only when every one exists.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class N305ItemRvPtHistoryLayout2Binding implements ViewBinding {
  /**
   * The root type is RelativeLayout here, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView buyNumTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView nameTv;

  /**
   * The nested layout is looked up by id like the other children, so it must lie inside the root,
   * not be the root.
   */
  @NonNull
  public final RelativeLayout rightRl;

  @NonNull
  public final TextView timeTv;

  private N305ItemRvPtHistoryLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView buyNumTv, @NonNull TextView descTv,
      @NonNull TextView nameTv, @NonNull RelativeLayout rightRl, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.buyNumTv = buyNumTv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rightRl = rightRl;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static N305ItemRvPtHistoryLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflated root no parent layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static N305ItemRvPtHistoryLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. It is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n305_item_rv_pt_history_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static N305ItemRvPtHistoryLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a failed search exits with id naming that child. For
    // example, if right_rl is absent, id is R.id.right_rl and time_tv is never searched.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.buy_num_tv;
      TextView buyNumTv = ViewBindings.findChildViewById(rootView, id);
      if (buyNumTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_rl;
      RelativeLayout rightRl = ViewBindings.findChildViewById(rootView, id);
      if (rightRl == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new N305ItemRvPtHistoryLayout2Binding((RelativeLayout) rootView, avatarCiv, buyNumTv,
          descTv, nameTv, rightRl, timeTv);
    }
    // The id is converted to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
