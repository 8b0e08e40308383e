/*
 * Binds a small list-item layout with a LinearLayout root and four children: two text views and
 * two image views. inflate always finishes in bind, and bind creates an instance only when all
 * four children are found by id; otherwise it throws, naming the first one it could not find.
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

public final class ItemLvCcHuodongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView timeTv;

  private ItemLvCcHuodongBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull ImageView picIv, @NonNull ImageView stateIv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.picIv = picIv;
    this.stateIv = stateIv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcHuodongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcHuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent then adds the view by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lv_cc_huodong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcHuodongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run name_tv, pic_iv, state_iv, time_tv; if both pic_iv and time_tv are missing, the
    // break leaves id at R.id.pic_iv and only that name is reported.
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

      id = R.id.state_iv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new ItemLvCcHuodongBinding((LinearLayout) rootView, nameTv, picIv, stateIv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
