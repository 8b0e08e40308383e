/*
 * Holds the views of the n_item_rv_trade_more_hot_saler_layout item: a RelativeLayout root with
 * two images, a nested RelativeLayout, a text view and a CardView. Both inflate overloads create
 * the tree and delegate to bind. bind resolves the five children in field order and either returns
 * a fully populated binding or throws a NullPointerException naming the first ID it could not
 * find.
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

public final class NItemRvTradeMoreHotSalerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final ImageView moreAvatarIv;

  @NonNull
  public final RelativeLayout moreAvatarRl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CardView picCv;

  private NItemRvTradeMoreHotSalerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarIv, @NonNull ImageView moreAvatarIv,
      @NonNull RelativeLayout moreAvatarRl, @NonNull TextView nameTv, @NonNull CardView picCv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.moreAvatarIv = moreAvatarIv;
    this.moreAvatarRl = moreAvatarRl;
    this.nameTv = nameTv;
    this.picCv = picCv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvTradeMoreHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvTradeMoreHotSalerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching is done by
    // addView below; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.n_item_rv_trade_more_hot_saler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvTradeMoreHotSalerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still set to that lookup's ID.
    // For example, if avatar_iv and more_avatar_iv are found but more_avatar_rl is not, the
    // message names more_avatar_rl and pic_cv is never searched.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.more_avatar_iv;
      ImageView moreAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (moreAvatarIv == null) {
        break missingId;
      }

      id = R.id.more_avatar_rl;
      RelativeLayout moreAvatarRl = ViewBindings.findChildViewById(rootView, id);
      if (moreAvatarRl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      CardView picCv = ViewBindings.findChildViewById(rootView, id);
      if (picCv == null) {
        break missingId;
      }

      return new NItemRvTradeMoreHotSalerLayoutBinding((RelativeLayout) rootView, avatarIv,
          moreAvatarIv, moreAvatarRl, nameTv, picCv);
    }
    // Reached only through a break, so id is always one of the five IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
