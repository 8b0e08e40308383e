/*
 * Holds typed references to the views of the item_lv_cc_zx_thinktank_layout layout, whose root is
 * a RelativeLayout. The inflate overloads build the tree from that resource and delegate to bind,
 * which can also wrap an already inflated tree. bind resolves fourteen child views in a fixed
 * order. It returns a binding only when all of them exist, and otherwise throws, naming the first
 * absent id. Two fields use library widget types, AndroidX CardView and the hdodenhof
 * CircleImageView, so both must be on the classpath.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcZxThinktankLayoutBinding implements ViewBinding {
  /**
   * Same instance as the view given to bind; getRoot is its only accessor.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autorTv;

  /**
   * Typed as the circle image widget from the de.hdodenhof library; the view under avatar_civ must
   * be that class or a subclass for bind to assign it.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageView bgPicIv;

  @NonNull
  public final LinearLayout bottomLayoutLl;

  /**
   * The generic lookup result is cast to CardView at assignment, so a view of another class under
   * the cardview id makes bind throw ClassCastException rather than return.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final RelativeLayout concentRl;

  @NonNull
  public final TextView cultureFlagTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Declared as plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views already
   * confirmed non-null.
   */
  private ItemLvCcZxThinktankLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autorTv, @NonNull CircleImageView avatarCiv, @NonNull ImageView bgPicIv,
      @NonNull LinearLayout bottomLayoutLl, @NonNull CardView cardview,
      @NonNull TextView commentCountTv, @NonNull RelativeLayout concentRl,
      @NonNull TextView cultureFlagTv, @NonNull TextView dateTv, @NonNull View divider,
      @NonNull ImageView picIv, @NonNull TextView seeCountTv, @NonNull TextView shareCountTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.autorTv = autorTv;
    this.avatarCiv = avatarCiv;
    this.bgPicIv = bgPicIv;
    this.bottomLayoutLl = bottomLayoutLl;
    this.cardview = cardview;
    this.commentCountTv = commentCountTv;
    this.concentRl = concentRl;
    this.cultureFlagTv = cultureFlagTv;
    this.dateTv = dateTv;
    this.divider = divider;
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
  public static ItemLvCcZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is built detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root. The parent, when given,
    // only supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_lv_cc_zx_thinktank_layout, parent, false);
    // Attachment is manual, and a null parent combined with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcZxThinktankLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, so a break carries the failing id out of the block. Order
    // matters: with both autor_tv and title_tv absent, the error names autor_tv because it is
    // checked first.
    missingId: {
      id = R.id.autor_tv;
      TextView autorTv = ViewBindings.findChildViewById(rootView, id);
      if (autorTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bg_pic_iv;
      ImageView bgPicIv = ViewBindings.findChildViewById(rootView, id);
      if (bgPicIv == null) {
        break missingId;
      }

      id = R.id.bottom_layout_ll;
      LinearLayout bottomLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLl == null) {
        break missingId;
      }

      id = R.id.cardview;
      // findChildViewById looks below the root's children, so the root cannot match; a null result
      // means no view with this id exists in that subtree.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.comment_count_tv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.concent_rl;
      RelativeLayout concentRl = ViewBindings.findChildViewById(rootView, id);
      if (concentRl == null) {
        break missingId;
      }

      id = R.id.culture_flag_tv;
      TextView cultureFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (cultureFlagTv == null) {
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

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout,
      // even when every child was found.
      return new ItemLvCcZxThinktankLayoutBinding((RelativeLayout) rootView, autorTv, avatarCiv,
          bgPicIv, bottomLayoutLl, cardview, commentCountTv, concentRl, cultureFlagTv, dateTv,
          divider, picIv, seeCountTv, shareCountTv, titleTv);
    }
    // Only a break reaches this point; the stored numeric id is resolved to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
