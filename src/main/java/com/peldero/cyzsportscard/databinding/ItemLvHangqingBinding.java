/*
 * Binds the item_lv_hangqing layout to nine typed view references. The inflate methods build the
 * view tree from the layout resource and hand its root to bind. Callers that already hold an
 * inflated root can call bind directly. bind looks up each required child by resource ID and
 * passes them, with the root, to the private constructor. If any lookup comes back empty, bind
 * throws a NullPointerException naming that ID, so a returned binding never holds a null field.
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

public final class ItemLvHangqingBinding implements ViewBinding {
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

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments are stored in the order given. Five of them are TextViews, so swapping two of those
   * in the call from bind would still compile but bind the wrong views.
   */
  private ItemLvHangqingBinding(@NonNull RelativeLayout rootView, @NonNull TextView autorTv,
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
  public static ItemLvHangqingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes produce no LayoutParams, so use the
    // three-argument form when the row goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvHangqingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root rather than parent, while parent
    // still supplies matching LayoutParams. Attaching happens by hand next and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lv_hangqing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvHangqingBinding bind(@NonNull View rootView) {
    // id holds the last ID tried, so after a break it names the view that was not found. If both
    // date_tv and title_tv are absent, date_tv is reported because it is looked up first.
    int id;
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

      // Reached only when all nine lookups succeeded. The cast fails with ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new ItemLvHangqingBinding((RelativeLayout) rootView, autorTv, bgPicIv, cardview,
          commentCountTv, dateTv, picIv, seeCountTv, shareCountTv, titleTv);
    }
    // Gives a name such as "com.peldero.cyzsportscard:id/date_tv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
