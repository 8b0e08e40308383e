/*
 * Binds a sorted hot-seller item: a RelativeLayout root containing a card, content and middle
 * layouts, an image, and text views for name, level, sell count and a link label. The inflate
 * overloads create the tree and call bind. bind searches for eight children in a fixed order,
 * leaving the labelled block at the first one it does not find. Only when every lookup succeeds
 * does it build the immutable holder, so the public fields can be read without null checks.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * The root and eight child fields are final and assigned once by the private constructor, which
 * bind alone calls.
 */
public final class NItemRvHotSalerSortLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final RelativeLayout concentRl;

  @NonNull
  public final TextView goKayouPageTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final LinearLayout middleLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView sellCountTv;

  private NItemRvHotSalerSortLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardview, @NonNull RelativeLayout concentRl,
      @NonNull TextView goKayouPageTv, @NonNull TextView levelTv, @NonNull LinearLayout middleLl,
      @NonNull TextView nameTv, @NonNull ImageView picIv, @NonNull TextView sellCountTv) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.concentRl = concentRl;
    this.goKayouPageTv = goKayouPageTv;
    this.levelTv = levelTv;
    this.middleLl = middleLl;
    this.nameTv = nameTv;
    this.picIv = picIv;
    this.sellCountTv = sellCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvHotSalerSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvHotSalerSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned and bound. Any attaching is done by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.n_item_rv_hot_saler_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvHotSalerSortLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is cardview, concent_rl, go_kayou_page_tv, level_tv, middle_ll, name_tv, pic_iv,
    // sell_count_tv. For example, if only pic_iv is missing, six lookups succeed and the seventh
    // breaks out with id set to pic_iv. sell_count_tv is never checked in that case.
    missingId: {
      id = R.id.cardview;
      // The lookup casts to the declared type, so a view with this id that is not a CardView
      // throws ClassCastException before the null check runs.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.concent_rl;
      RelativeLayout concentRl = ViewBindings.findChildViewById(rootView, id);
      if (concentRl == null) {
        break missingId;
      }

      id = R.id.go_kayou_page_tv;
      TextView goKayouPageTv = ViewBindings.findChildViewById(rootView, id);
      if (goKayouPageTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.middle_ll;
      LinearLayout middleLl = ViewBindings.findChildViewById(rootView, id);
      if (middleLl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.sell_count_tv;
      TextView sellCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sellCountTv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws if the layout root is of another type. The
      // arguments follow the lookup order.
      return new NItemRvHotSalerSortLayoutBinding((RelativeLayout) rootView, cardview, concentRl,
          goKayouPageTv, levelTv, middleLl, nameTv, picIv, sellCountTv);
    }
    // The message names the id that stopped the lookups, in full resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
