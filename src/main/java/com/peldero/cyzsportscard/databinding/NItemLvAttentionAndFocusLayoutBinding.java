/*
 * Binds the attention-and-focus list item layout, rooted at a LinearLayout, to four typed child
 * fields. inflate inflates the layout resource and passes its root to bind, which builds the
 * binding only when all four children are found and otherwise throws with the missing ID.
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
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NItemLvAttentionAndFocusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView attentionStateTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView nickNameTv;

  private NItemLvAttentionAndFocusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView attentionStateTv, @NonNull CircleImageView avatarCiv,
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
  public static NItemLvAttentionAndFocusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemLvAttentionAndFocusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below; a given parent only supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.n_item_lv_attention_and_focus_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemLvAttentionAndFocusLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.attention_state_tv;
      BLTextView attentionStateTv = ViewBindings.findChildViewById(rootView, id);
      // Lookup order decides the message: if attention_state_tv and fans_num_tv are both absent,
      // id still holds attention_state_tv at this break, so only that ID is named.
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

      // The cast throws ClassCastException if rootView is not a LinearLayout, even though every
      // child was found.
      return new NItemLvAttentionAndFocusLayoutBinding((LinearLayout) rootView, attentionStateTv,
          avatarCiv, fansNumTv, nickNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing fans_num_tv gives "Missing required view with ID:
    // com.peldero.cyzsportscard:id/fans_num_tv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
