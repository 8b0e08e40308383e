/*
 * Holds the views of an item layout that has a LinearLayout root: a circular avatar image, text
 * views for content, date, level and nick name, and a user-info LinearLayout. The three-argument
 * inflate loads R.layout.item_lv_sm_evaluate and passes the root to bind. bind looks up all six
 * children by id, in order, before the private constructor stores them, so every field is
 * non-null. The first id that cannot be found stops the lookup and is reported in a
 * NullPointerException.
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

public final class ItemLvSmEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final LinearLayout userInfoLl;

  private ItemLvSmEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView contentTv, @NonNull TextView dateTv,
      @NonNull TextView levelTv, @NonNull TextView nickNameTv, @NonNull LinearLayout userInfoLl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.userInfoLl = userInfoLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvSmEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached and without
    // any LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvSmEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the root itself. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_sm_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvSmEvaluateBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the id that failed. For
    // example, a layout missing date_tv fails on the third lookup and the message names date_tv,
    // even if later views are missing too.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      id = R.id.user_info_ll;
      LinearLayout userInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLl == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It runs only after all six children were
      // found.
      return new ItemLvSmEvaluateBinding((LinearLayout) rootView, avatarCiv, contentTv, dateTv,
          levelTv, nickNameTv, userInfoLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
