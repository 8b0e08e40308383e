/*
 * Holds the views of an evaluate-type list item: a RelativeLayout root and the nameTv label inside
 * it. The inflate overloads build the view tree from the layout resource and delegate to bind.
 * bind resolves the one child by id, fails loudly if it is absent, and otherwise stores both views
 * in final fields.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Instances are immutable; the private constructor is reached only through bind.
 */
public final class NItemRvEvaluteTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  private NItemRvEvaluteTypeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvEvaluteTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvEvaluteTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself, not the parent. Adding
    // it below keeps bind working on the item root in both cases.
    View root = inflater.inflate(R.layout.n_item_rv_evalute_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvEvaluteTypeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new NItemRvEvaluteTypeLayoutBinding((RelativeLayout) rootView, nameTv);
    }
    // The id still holds R.id.name_tv when the block is left, and its resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
