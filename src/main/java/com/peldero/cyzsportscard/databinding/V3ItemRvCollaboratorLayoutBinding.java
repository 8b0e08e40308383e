/*
 * Binds the v3_item_rv_collaborator_layout tree, whose CardView root holds one required ImageView.
 * inflate builds the tree and passes it to bind. bind checks that single view and then calls the
 * private constructor.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class V3ItemRvCollaboratorLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView picIv;

  private V3ItemRvCollaboratorLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ItemRvCollaboratorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRvCollaboratorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3_item_rv_collaborator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRvCollaboratorLayoutBinding bind(@NonNull View rootView) {
    // With only one view, no labeled block is needed: this lookup is checked directly and its id
    // is written out again when building the error message.
    ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
    if (picIv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pic_iv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a CardView; any other type throws ClassCastException at this cast.
    return new V3ItemRvCollaboratorLayoutBinding((CardView) rootView, picIv);
  }
}
