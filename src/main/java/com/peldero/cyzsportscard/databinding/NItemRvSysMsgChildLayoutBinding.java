/*
 * Holds typed references to the three text views of the n_item_rv_sys_msg_child_layout layout,
 * rooted at a LinearLayout. Callers either inflate the layout through one of the inflate overloads
 * or hand an existing root to bind. Both paths end in bind, which looks up each view by ID and
 * throws if any is absent, so every public field is set once and is never null afterwards.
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

public final class NItemRvSysMsgChildLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView typeNameTv;

  private NItemRvSysMsgChildLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView timeTv, @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.timeTv = timeTv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvSysMsgChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvSysMsgChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_rv_sys_msg_child_layout, parent, false);
    // parent is passed to the inflater with attachToRoot false so its layout params still apply to
    // the new root. Attaching, when asked for, is done here instead, and then parent must not be
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvSysMsgChildLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the
    // first view that was not found. For example, if time_tv is absent, content_tv succeeded and
    // the exception reports time_tv, never type_name_tv.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.type_name_tv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NItemRvSysMsgChildLayoutBinding((LinearLayout) rootView, contentTv, timeTv,
          typeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
