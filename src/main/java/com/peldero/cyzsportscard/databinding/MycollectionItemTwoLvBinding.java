/*
 * Holds direct references to the views of the mycollection_item_two_lv layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind finds each child by id and passes them
 * all to the private constructor, so callers read the fields instead of searching the tree again.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MycollectionItemTwoLvBinding implements ViewBinding {
  /**
   * The root is private and is reached only through getRoot, which returns the LinearLayout type
   * instead of a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton collectionIbt;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView dollarTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView remainTv;

  private MycollectionItemTwoLvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageButton collectionIbt,
      @NonNull TextView descTv, @NonNull TextView dollarTv, @NonNull TextView nickNameTv,
      @NonNull ImageView picIv, @NonNull TextView priceTv, @NonNull TextView remainTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.collectionIbt = collectionIbt;
    this.descTv = descTv;
    this.dollarTv = dollarTv;
    this.nickNameTv = nickNameTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.remainTv = remainTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MycollectionItemTwoLvBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MycollectionItemTwoLvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only shapes the layout params. Attaching
    // happens in addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mycollection_item_two_lv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MycollectionItemTwoLvBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search, so a failed lookup leaves the block with id naming that
    // child. For example, if avatar_civ is found but collection_ibt is not, the break happens with
    // id equal to R.id.collection_ibt, and the remaining six lookups are skipped.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.collection_ibt;
      ImageButton collectionIbt = ViewBindings.findChildViewById(rootView, id);
      if (collectionIbt == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.dollar_tv;
      TextView dollarTv = ViewBindings.findChildViewById(rootView, id);
      if (dollarTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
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

      id = R.id.remain_tv;
      TextView remainTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTv == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found. A root of any other type then
      // throws ClassCastException instead of the missing-view error.
      return new MycollectionItemTwoLvBinding((LinearLayout) rootView, avatarCiv, collectionIbt,
          descTv, dollarTv, nickNameTv, picIv, priceTv, remainTv);
    }
    // This is reached only through a break. The numeric id is turned into its resource name so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
