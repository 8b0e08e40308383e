/*
 * Binds the list item layout v3_item_child_rv_collection_hall_layout, a CardView root holding one
 * picture ImageView, to typed references. inflate passes the new tree to bind, which looks up that
 * view by id and returns the binding or throws naming the id.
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

public final class V3ItemChildRvCollectionHallLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView picIv;

  private V3ItemChildRvCollectionHallLayoutBinding(@NonNull CardView rootView,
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
  public static V3ItemChildRvCollectionHallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemChildRvCollectionHallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the CardView root; when attaching, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.v3_item_child_rv_collection_hall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemChildRvCollectionHallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new V3ItemChildRvCollectionHallLayoutBinding((CardView) rootView, picIv);
    }
    // Gives the full name, for example "com.peldero.cyzsportscard:id/pic_iv", the only id this
    // bind can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
