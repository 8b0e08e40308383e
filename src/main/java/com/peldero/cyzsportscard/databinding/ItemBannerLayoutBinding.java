/*
 * Wraps the item_banner_layout tree, a card view root containing an image view, in a binding that
 * exposes both the card and the image. The card is taken from the root itself, so only the image
 * view is looked up by ID. Inflate hands the new tree to bind in the same way as the other
 * bindings.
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

/**
 * A view binding class for the layout {@code item_banner_layout}. The identifier
 * of the layout for this binding instance is
 * {@link com.peldero.cyzsportscard.R.layout#item_banner_layout}.
 */
public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView picIv;

  private ItemBannerLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the card view
    CardView cardview = (CardView) rootView;

    // The cast above runs before any lookup, so a root of another type throws ClassCastException
    // even when pic_iv is present.
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The same card instance fills both rootView and cardview, so getRoot() and the public
      // cardview field refer to one object.
      return new ItemBannerLayoutBinding(cardview, cardview, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
