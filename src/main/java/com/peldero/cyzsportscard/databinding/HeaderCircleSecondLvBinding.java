/*
 * Gives typed access to five views of an inflated header_circle_second_lv tree whose root is a
 * LinearLayout. Callers get an instance only from inflate or bind. inflate builds the view tree
 * and hands its root to bind, which finds each view once and throws if any is absent, so every
 * field of a returned binding is non-null.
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

public final class HeaderCircleSecondLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView circleTitleTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView foucsStateTv;

  @NonNull
  public final CircleImageView picCiv;

  private HeaderCircleSecondLvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView circleTitleTv, @NonNull TextView descTv, @NonNull TextView fansNumTv,
      @NonNull TextView foucsStateTv, @NonNull CircleImageView picCiv) {
    this.rootView = rootView;
    this.circleTitleTv = circleTitleTv;
    this.descTv = descTv;
    this.fansNumTv = fansNumTv;
    this.foucsStateTv = foucsStateTv;
    this.picCiv = picCiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleSecondLvBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to anything and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleSecondLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root, which bind needs; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.header_circle_second_lv, parent, false);
    if (attachToParent) {
      // Attaching happens by hand; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleSecondLvBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view;
    // with foucs_state_tv absent, circle_title_tv, desc_tv and fans_num_tv are found first and
    // pic_civ is never searched.
    missingId: {
      id = R.id.circle_title_tv;
      TextView circleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (circleTitleTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.foucs_state_tv;
      TextView foucsStateTv = ViewBindings.findChildViewById(rootView, id);
      if (foucsStateTv == null) {
        break missingId;
      }

      id = R.id.pic_civ;
      CircleImageView picCiv = ViewBindings.findChildViewById(rootView, id);
      if (picCiv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HeaderCircleSecondLvBinding((LinearLayout) rootView, circleTitleTv, descTv,
          fansNumTv, foucsStateTv, picCiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
