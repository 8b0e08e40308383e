/*
 * Binds the tab_kayou_pagehome_layout layout to a holder for its LinearLayout root, one ImageView
 * and one TextView. Both inflate methods inflate the layout and hand it to bind. bind looks up the
 * two children by id and builds the holder only when both exist. Otherwise it throws naming the
 * first id not found.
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

public final class TabKayouPagehomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabPicIv;

  @NonNull
  public final TextView tabTitleTv;

  private TabKayouPagehomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tabPicIv, @NonNull TextView tabTitleTv) {
    this.rootView = rootView;
    this.tabPicIv = tabPicIv;
    this.tabTitleTv = tabTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabKayouPagehomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabKayouPagehomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_kayou_pagehome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabKayouPagehomeLayoutBinding bind(@NonNull View rootView) {
    // Holds whichever id was looked up last, so the error path reports tab_pic_iv if the first
    // lookup fails and tab_title_tv if only the second does.
    int id;
    missingId: {
      id = R.id.tab_pic_iv;
      ImageView tabPicIv = ViewBindings.findChildViewById(rootView, id);
      if (tabPicIv == null) {
        break missingId;
      }

      id = R.id.tab_title_tv;
      TextView tabTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class fails with
      // ClassCastException here.
      return new TabKayouPagehomeLayoutBinding((LinearLayout) rootView, tabPicIv, tabTitleTv);
    }
    // Resolves the stored id to its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
