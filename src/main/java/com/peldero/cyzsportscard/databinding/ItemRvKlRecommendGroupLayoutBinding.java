/*
 * Binds the group name text and the picture image of the item_rv_kl_recommend_group_layout
 * resource to a binding whose root is a LinearLayout. Inflation feeds bind, which requires both
 * children and throws naming the first one that is absent.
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

@SuppressWarnings("all")
public final class ItemRvKlRecommendGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final ImageView picIv;

  private ItemRvKlRecommendGroupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupNameTv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.groupNameTv = groupNameTv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlRecommendGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlRecommendGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout params. The
    // attach happens below, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_rv_kl_recommend_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvKlRecommendGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. A miss leaves id on that view and breaks to the exception, so
    // picIv is only searched for after groupNameTv was found.
    missingId: {
      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemRvKlRecommendGroupLayoutBinding((LinearLayout) rootView, groupNameTv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
