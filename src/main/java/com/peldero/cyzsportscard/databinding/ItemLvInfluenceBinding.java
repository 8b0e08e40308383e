/*
 * Binds the item_lv_influence layout, a LinearLayout root with ten required descendants that
 * include a CircleImageView and a BaseRatingBar from outside libraries. The inflate methods build
 * the tree from the layout resource and pass its root to bind. bind resolves each ID in a fixed
 * order and fills the private constructor, or throws a NullPointerException naming the first ID it
 * could not find. A caller holding an already inflated root may skip inflate and call bind itself.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.willy.ratingbar.BaseRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvInfluenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final BaseRatingBar baseratingbar;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final CardView picCv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order must match the call in bind. Six arguments are TextViews, and a swap among
   * them compiles yet wires a view to the wrong field.
   */
  private ItemLvInfluenceBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull BaseRatingBar baseratingbar,
      @NonNull TextView levelTv, @NonNull TextView messageTv, @NonNull TextView nickNameTv,
      @NonNull TextView orderNoTv, @NonNull CardView picCv, @NonNull ImageView picIv,
      @NonNull TextView priceTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.baseratingbar = baseratingbar;
    this.levelTv = levelTv;
    this.messageTv = messageTv;
    this.nickNameTv = nickNameTv;
    this.orderNoTv = orderNoTv;
    this.picCv = picCv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvInfluenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a row with no parent: nothing is attached, and the root gets no LayoutParams
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvInfluenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams for the root. Attaching is left to
    // the next step, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_lv_influence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvInfluenceBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, which the code after the block
    // turns into a name for the message.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.baseratingbar;
      // findChildViewById is generic, so the result is cast to BaseRatingBar on assignment. A view
      // of another class under this ID would fail with ClassCastException rather than give null.
      BaseRatingBar baseratingbar = ViewBindings.findChildViewById(rootView, id);
      if (baseratingbar == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.pic_cv;
      CardView picCv = ViewBindings.findChildViewById(rootView, id);
      if (picCv == null) {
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached once all ten views are found. The cast requires the root passed to bind to be
      // a LinearLayout.
      return new ItemLvInfluenceBinding((LinearLayout) rootView, avatarCiv, baseratingbar, levelTv,
          messageTv, nickNameTv, orderNoTv, picCv, picIv, priceTv, titleTv);
    }
    // For a missing price view the message ends with "com.peldero.cyzsportscard:id/price_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
