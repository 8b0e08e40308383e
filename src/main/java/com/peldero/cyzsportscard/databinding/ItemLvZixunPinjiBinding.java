/*
 * Wraps an inflated item_lv_zixun_pinji layout and holds final references to its nine named child
 * views. These are the same lookups as the xinping item, minus divider and flag_tv. Both inflate
 * overloads produce a detached root, attach it by hand if asked, and call bind. bind searches each
 * id in a fixed order and constructs the binding only when all nine are present. Otherwise it
 * throws, naming the first id in that order that has no matching view.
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

public final class ItemLvZixunPinjiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autorTv;

  @NonNull
  public final ImageView bgPicIv;

  /**
   * A CardView field, so the lookup fails with ClassCastException if the view with this id is some
   * other class.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView titleTv;

  private ItemLvZixunPinjiBinding(@NonNull RelativeLayout rootView, @NonNull TextView autorTv,
      @NonNull ImageView bgPicIv, @NonNull CardView cardview, @NonNull TextView commentCountTv,
      @NonNull TextView dateTv, @NonNull ImageView picIv, @NonNull TextView seeCountTv,
      @NonNull TextView shareCountTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autorTv = autorTv;
    this.bgPicIv = bgPicIv;
    this.cardview = cardview;
    this.commentCountTv = commentCountTv;
    this.dateTv = dateTv;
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
  public static ItemLvZixunPinjiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvZixunPinjiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false makes inflate return the item root with params sized
    // for parent, instead of returning parent itself.
    View root = inflater.inflate(R.layout.item_lv_zixun_pinji, parent, false);
    // A null parent together with attachToParent true fails on addView; the no-parent overload
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvZixunPinjiBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block past the return, so the throw below runs with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.autor_tv;
      TextView autorTv = ViewBindings.findChildViewById(rootView, id);
      if (autorTv == null) {
        break missingId;
      }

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

      // Example: if every view up to date_tv is found but pic_iv is not, id is R.id.pic_iv at the
      // break, and see_count_tv, share_count_tv and title_tv are never searched.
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

      // The root must be a RelativeLayout; another root type throws ClassCastException only at
      // this point.
      return new ItemLvZixunPinjiBinding((RelativeLayout) rootView, autorTv, bgPicIv, cardview,
          commentCountTv, dateTv, picIv, seeCountTv, shareCountTv, titleTv);
    }
    // The name comes back in package:id/entry form, for example ending in id/pic_iv in the case
    // traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
