/*
 * Binds a one-key good-evaluate item: a RelativeLayout root containing one nameTv label. The
 * inflate overloads produce the view tree and delegate to bind. bind checks the single child,
 * throws with its resource name if it is absent, and otherwise returns an immutable holder.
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
 * The private constructor is used only by bind, so both fields are non-null on every instance.
 */
public final class NItemRvOnekeyGoodEvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  private NItemRvOnekeyGoodEvaluateLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static NItemRvOnekeyGoodEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvOnekeyGoodEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the item root rather than the parent because attachToRoot is false; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.n_item_rv_onekey_good_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvOnekeyGoodEvaluateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout; any other type throws ClassCastException.
      return new NItemRvOnekeyGoodEvaluateLayoutBinding((RelativeLayout) rootView, nameTv);
    }
    // At this point id can only be R.id.name_tv, the one child checked, and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
