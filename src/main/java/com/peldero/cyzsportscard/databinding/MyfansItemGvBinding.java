/*
 * Binds the myfans_item_gv layout: a LinearLayout root with an avatar and three text views. The
 * inflate methods feed bind, and bind looks up the four children in a fixed order before building
 * the object.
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

public final class MyfansItemGvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attentionStateTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView nickNameTv;

  private MyfansItemGvBinding(@NonNull LinearLayout rootView, @NonNull TextView attentionStateTv,
      @NonNull CircleImageView avatarCiv, @NonNull TextView fansNumTv,
      @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.attentionStateTv = attentionStateTv;
    this.avatarCiv = avatarCiv;
    this.fansNumTv = fansNumTv;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyfansItemGvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no parent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyfansItemGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation. Adding to it is done
    // separately, and that addView call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.myfans_item_gv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyfansItemGvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child, and id still holds that child's id when control
    // jumps past the return. For example, a missing fans_num_tv leaves nick_name_tv unchecked.
    missingId: {
      id = R.id.attention_state_tv;
      TextView attentionStateTv = ViewBindings.findChildViewById(rootView, id);
      if (attentionStateTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of a different type fails here with
      // ClassCastException.
      return new MyfansItemGvBinding((LinearLayout) rootView, attentionStateTv, avatarCiv,
          fansNumTv, nickNameTv);
    }
    // The missing child's id is resolved to its resource name and placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
