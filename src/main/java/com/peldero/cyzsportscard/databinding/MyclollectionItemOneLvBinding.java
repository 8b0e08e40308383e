/*
 * Inflates myclollection_item_one_lv and binds its RelativeLayout root to seven views below it,
 * including a ConstraintLayout with id pic_container and an ImageView with id pic_iv. Both inflate
 * overloads pass the inflated root to bind. bind checks all seven ids before constructing, so a
 * holder exists only when the layout matches its fields. On failure it throws NullPointerException
 * with the missing id's resource name rather than returning null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class MyclollectionItemOneLvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final LinearLayout dianpuLl;

  @NonNull
  public final TextView payNumTv;

  @NonNull
  public final ConstraintLayout picContainer;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView smNameTv;

  private MyclollectionItemOneLvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardTitleTv, @NonNull LinearLayout dianpuLl, @NonNull TextView payNumTv,
      @NonNull ConstraintLayout picContainer, @NonNull ImageView picIv, @NonNull TextView priceTv,
      @NonNull TextView smNameTv) {
    this.rootView = rootView;
    this.cardTitleTv = cardTitleTv;
    this.dianpuLl = dianpuLl;
    this.payNumTv = payNumTv;
    this.picContainer = picContainer;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.smNameTv = smNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyclollectionItemOneLvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout attributes are not turned into LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyclollectionItemOneLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.myclollection_item_one_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyclollectionItemOneLvBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The seven lookups run in field order. If the first three succeed and pic_container is
    // absent, id is R.id.pic_container at the break, and later ids such as pic_iv go unchecked.
    missingId: {
      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
        break missingId;
      }

      id = R.id.dianpu_ll;
      LinearLayout dianpuLl = ViewBindings.findChildViewById(rootView, id);
      if (dianpuLl == null) {
        break missingId;
      }

      id = R.id.pay_num_tv;
      TextView payNumTv = ViewBindings.findChildViewById(rootView, id);
      if (payNumTv == null) {
        break missingId;
      }

      id = R.id.pic_container;
      ConstraintLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      // pic_iv is searched from rootView, not from picContainer, so it is found wherever it sits
      // under the root.
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.sm_name_tv;
      TextView smNameTv = ViewBindings.findChildViewById(rootView, id);
      if (smNameTv == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; otherwise ClassCastException follows the successful
      // lookups.
      return new MyclollectionItemOneLvBinding((RelativeLayout) rootView, cardTitleTv, dianpuLl,
          payNumTv, picContainer, picIv, priceTv, smNameTv);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
