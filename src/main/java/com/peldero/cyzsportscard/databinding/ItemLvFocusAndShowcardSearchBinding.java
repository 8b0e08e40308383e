/*
 * Binds the item_lv_focus_and_showcard_search layout, a LinearLayout root with three TextViews and
 * a CircleImageView. inflate creates the tree, attaches it to parent only on request, and
 * delegates to bind. bind looks up attention_state_tv, avatar_civ, fans_num_tv and nick_name_tv in
 * that order and passes them to the private constructor. It throws on the first id it cannot find,
 * so a binding never holds a null child.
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

public final class ItemLvFocusAndShowcardSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.attention_state_tv; like the other fields it is set once and never reassigned.
   */
  @NonNull
  public final TextView attentionStateTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView nickNameTv;

  /**
   * Three of the four parameters are TextView, so the argument order in bind must match this list
   * or text would land in the wrong view without any compile error.
   */
  private ItemLvFocusAndShowcardSearchBinding(@NonNull LinearLayout rootView,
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
  public static ItemLvFocusAndShowcardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvFocusAndShowcardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added by hand below, after inflation,
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_focus_and_showcard_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvFocusAndShowcardSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order sets which id the error names: with avatar_civ and nick_name_tv both
    // absent, the message reports avatar_civ.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemLvFocusAndShowcardSearchBinding((LinearLayout) rootView, attentionStateTv,
          avatarCiv, fansNumTv, nickNameTv);
    }
    // The numeric id is converted to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
