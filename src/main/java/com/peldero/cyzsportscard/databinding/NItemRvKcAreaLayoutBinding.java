/*
 * Binds an area card item whose root is itself a CardView, holding an image inside a
 * RelativeLayout plus title and subtitle text views. The inflate overloads produce the card from
 * its layout and pass it to bind. bind resolves the four children in order and throws on the first
 * missing one. Otherwise it returns a holder that exposes them as final fields.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * getRoot returns a CardView rather than a plain ViewGroup, so callers can use card-specific
 * methods on the root.
 */
public final class NItemRvKcAreaLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  private NItemRvKcAreaLayoutBinding(@NonNull CardView rootView, @NonNull ImageView picIv,
      @NonNull RelativeLayout picRl, @NonNull TextView subTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.picRl = picRl;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvKcAreaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvKcAreaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachment is handled by the check
    // below, which fails at addView if the parent is null.
    View root = inflater.inflate(R.layout.n_item_rv_kc_area_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvKcAreaLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go pic_iv, pic_rl, sub_title_tv, title_tv. If sub_title_tv and title_tv are both
    // absent, only sub_title_tv is reported, since the break happens before title_tv is searched.
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pic_rl;
      RelativeLayout picRl = ViewBindings.findChildViewById(rootView, id);
      if (picRl == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The layout root must be a CardView for this cast to succeed; any other root type throws
      // ClassCastException.
      return new NItemRvKcAreaLayoutBinding((CardView) rootView, picIv, picRl, subTitleTv, titleTv);
    }
    // The missing view is reported by its full resource name, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
