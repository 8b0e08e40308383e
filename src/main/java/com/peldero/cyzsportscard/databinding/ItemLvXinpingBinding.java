/*
 * Wraps one inflated item_lv_xinping layout and keeps direct references to its eleven named child
 * views, so callers can fill an item without looking views up again. Both inflate overloads build
 * the view tree and pass it to bind. bind finds every child by id in a fixed order and then calls
 * the private constructor, and it also works on a tree inflated elsewhere. All references are
 * final and set once, so a binding stays tied to the tree it came from. If any child is missing,
 * binding stops with an exception naming that id instead of returning a partly filled object.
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

public final class ItemLvXinpingBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. It is the very view handed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autorTv;

  @NonNull
  public final ImageView bgPicIv;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Declared as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView titleTv;

  private ItemLvXinpingBinding(@NonNull RelativeLayout rootView, @NonNull TextView autorTv,
      @NonNull ImageView bgPicIv, @NonNull CardView cardview, @NonNull TextView commentCountTv,
      @NonNull TextView dateTv, @NonNull View divider, @NonNull TextView flagTv,
      @NonNull ImageView picIv, @NonNull TextView seeCountTv, @NonNull TextView shareCountTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autorTv = autorTv;
    this.bgPicIv = bgPicIv;
    this.cardview = cardview;
    this.commentCountTv = commentCountTv;
    this.dateTv = dateTv;
    this.divider = divider;
    this.flagTv = flagTv;
    this.picIv = picIv;
    this.seeCountTv = seeCountTv;
    this.shareCountTv = shareCountTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvXinpingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have no container to turn into
    // layout params; the three-argument form with a real parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvXinpingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the item root rather than parent.
    // The parent is still used to build the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_lv_xinping, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvXinpingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any lookup skips the return and lands after this block, with id still holding
    // the id that failed.
    missingId: {
      id = R.id.autor_tv;
      TextView autorTv = ViewBindings.findChildViewById(rootView, id);
      if (autorTv == null) {
        break missingId;
      }

      // Example: if autor_tv is found but bg_pic_iv is not, the break leaves id equal to
      // R.id.bg_pic_iv, the message names bg_pic_iv, and none of the later ids are searched.
      id = R.id.bg_pic_iv;
      ImageView bgPicIv = ViewBindings.findChildViewById(rootView, id);
      if (bgPicIv == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.comment_count_tv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_tv;
      TextView flagTv = ViewBindings.findChildViewById(rootView, id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.see_count_tv;
      TextView seeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCountTv == null) {
        break missingId;
      }

      id = R.id.share_count_tv;
      TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after every child was found.
      return new ItemLvXinpingBinding((RelativeLayout) rootView, autorTv, bgPicIv, cardview,
          commentCountTv, dateTv, divider, flagTv, picIv, seeCountTv, shareCountTv, titleTv);
    }
    // getResourceName returns the full package:id/entry form, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
