/*
 * Binds the item_lv_jingxiaoshang_sm layout, whose LinearLayout root holds a name TextView and an
 * ImageView. inflate builds the tree and hands its root to bind, which looks up the two children
 * by ID. bind throws a NullPointerException naming the first one missing, and otherwise returns a
 * binding that also exposes the root as rootLl.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemLvJingxiaoshangSmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final LinearLayout rootLl;

  private ItemLvJingxiaoshangSmBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView picIv, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.picIv = picIv;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvJingxiaoshangSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvJingxiaoshangSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root. addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_jingxiaoshang_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvJingxiaoshangSmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // rootLl is the root view itself, not a lookup, so it cannot be missing and always refers to
      // the same object that getRoot returns.
      LinearLayout rootLl = (LinearLayout) rootView;

      return new ItemLvJingxiaoshangSmBinding((LinearLayout) rootView, nameTv, picIv, rootLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
