/*
 * Binds a multi-evaluate item: a LinearLayout root with an image, a description, a price label and
 * a divider view. The inflate overloads create the tree and pass its root to bind. bind looks up
 * the four children in a fixed order and throws on the first absent one. Otherwise it returns an
 * immutable holder whose fields give direct access to each child.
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
import com.noober.background.view.BLImageView;

public final class NItemRvMultiEvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * Typed as a plain View, so any kind of view carrying this id is accepted.
   */
  @NonNull
  public final View divierView;

  @NonNull
  public final BLImageView picIv;

  @NonNull
  public final TextView priceTv;

  private NItemRvMultiEvaluateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTv, @NonNull View divierView, @NonNull BLImageView picIv,
      @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.divierView = divierView;
    this.picIv = picIv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvMultiEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvMultiEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only lends layout params; attaching is left to the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_rv_multi_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvMultiEvaluateLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is desc_tv, divier_view, pic_iv, price_tv. With pic_iv and price_tv both absent, id
    // holds pic_iv at the break, so only pic_iv is reported.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.divier_view;
      // Because the target type is View, this lookup can only fail on absence, never on type. The
      // typed lookups around it throw ClassCastException if the view has another class.
      View divierView = ViewBindings.findChildViewById(rootView, id);
      if (divierView == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      BLImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, otherwise this cast throws.
      return new NItemRvMultiEvaluateLayoutBinding((LinearLayout) rootView, descTv, divierView,
          picIv, priceTv);
    }
    // The exception text carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
