/*
 * Inflates myattention_item_gv and binds its LinearLayout root to one CircleImageView and three
 * TextViews. Callers either go through inflate or call bind on an existing root. bind checks every
 * required id in the order attention_state_tv, avatar_civ, fans_num_tv, nick_name_tv, and only
 * then does the private constructor store them.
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

public final class MyattentionItemGvBinding implements ViewBinding {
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

  private MyattentionItemGvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attentionStateTv, @NonNull CircleImageView avatarCiv,
      @NonNull TextView fansNumTv, @NonNull TextView nickNameTv) {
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
  public static MyattentionItemGvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and addView is not reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyattentionItemGvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myattention_item_gv, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. With false, the
    // caller is the one who adds the returned root to a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyattentionItemGvBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Once a lookup returns null, the remaining ids are not checked, so a layout missing both
    // avatar_civ and fans_num_tv reports only avatar_civ.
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

      // A root that is not a LinearLayout passes every lookup yet fails here with
      // ClassCastException.
      return new MyattentionItemGvBinding((LinearLayout) rootView, attentionStateTv, avatarCiv,
          fansNumTv, nickNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
