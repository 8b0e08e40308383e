/*
 * Inflates my_influnence_item_lv and binds its LinearLayout root to eight views below it: a
 * CircleImageView, a nested LinearLayout, five TextViews and an ImageView. inflate builds the tree
 * and hands it to bind. bind looks up each id in turn and either returns a holder with every field
 * non-null or throws, naming the first id it could not find. The fields are final and set once, so
 * calling bind again on the same root repeats all eight lookups.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MyInflunenceItemLvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView orderNumTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private MyInflunenceItemLvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull LinearLayout linearlayout,
      @NonNull TextView nickNameTv, @NonNull TextView orderNumTv, @NonNull ImageView picIv,
      @NonNull TextView priceTv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.linearlayout = linearlayout;
    this.nickNameTv = nickNameTv;
    this.orderNumTv = orderNumTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInflunenceItemLvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInflunenceItemLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so the root gets LayoutParams built
    // from parent while attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.my_influnence_item_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInflunenceItemLvBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // The checks follow the field order. If avatar_civ through order_num_tv are present and pic_iv
    // is absent, the break leaves id at R.id.pic_iv, the fifth lookup, and the message reports
    // pic_iv.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      // The nested container is looked up under the same root as the leaf views, since each lookup
      // searches the whole subtree below rootView.
      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.order_num_tv;
      TextView orderNumTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumTv == null) {
        break missingId;
      }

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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new MyInflunenceItemLvBinding((LinearLayout) rootView, avatarCiv, linearlayout,
          nickNameTv, orderNumTv, picIv, priceTv, timeTv, titleTv);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
