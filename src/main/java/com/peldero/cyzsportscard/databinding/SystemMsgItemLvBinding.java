/*
 * Binds the system_msg_item_lv layout to a holder for its RelativeLayout root and five child
 * views, one of them a CircleImageView. Both inflate methods inflate the layout and forward the
 * view to bind. bind fetches each child by id in a fixed order and builds the holder only when all
 * five are found. Otherwise it throws naming the first missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的-系统消息
 * 
 *         item
 */
public final class SystemMsgItemLvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so the only way to build one is through bind, after every child lookup has succeeded.
   */
  private SystemMsgItemLvBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView contentTv,
      @NonNull LinearLayout linearlayout, @NonNull TextView nickNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.contentTv = contentTv;
    this.linearlayout = linearlayout;
    this.nickNameTv = nickNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemMsgItemLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemMsgItemLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps layout params from the parent without attaching; attaching is done
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.system_msg_item_lv, parent, false);
    // True here with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemMsgItemLvBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break leaves this variable naming the view
    // not found.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      // A view with this id but not of the CircleImageView class fails at this assignment with
      // ClassCastException.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; binding a view of another root class fails here.
      return new SystemMsgItemLvBinding((RelativeLayout) rootView, avatarCiv, contentTv,
          linearlayout, nickNameTv, timeTv);
    }
    // For example, if only time_tv were missing, the first four lookups pass, id holds
    // R.id.time_tv, and the message ends with its qualified name, ending in "time_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
