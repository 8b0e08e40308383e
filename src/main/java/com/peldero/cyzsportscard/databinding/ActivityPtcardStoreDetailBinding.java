/*
 * Gives typed access to the views of the activity_ptcard_store_detail layout, whose root is a
 * LinearLayout. Both inflate methods build the tree and then call bind. bind looks up each child
 * id in order, builds a nested TopNavigationLayoutBinding for the top_nav subtree, and hands the
 * results to the private constructor. A returned instance holds no null field. The first id that
 * is not found ends in a NullPointerException naming it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPtcardStoreDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avatarAndNameLl;

  /**
   * Typed as CircleImageView, so the view under avatar_civ must be of that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView cardTitleTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CardView picCv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView productNoTv;

  @NonNull
  public final TextView saleTimeTv;

  @NonNull
  public final TextView sportNameTv;

  /**
   * Unlike the other fields, this holds a binding built from the top_nav view rather than a view
   * itself.
   */
  @NonNull
  public final TopNavigationLayoutBinding topNav;

  private ActivityPtcardStoreDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout avatarAndNameLl, @NonNull CircleImageView avatarCiv,
      @NonNull TextView cardTitleTv, @NonNull TextView nameTv, @NonNull CardView picCv,
      @NonNull ImageView picIv, @NonNull TextView productNoTv, @NonNull TextView saleTimeTv,
      @NonNull TextView sportNameTv, @NonNull TopNavigationLayoutBinding topNav) {
    this.rootView = rootView;
    this.avatarAndNameLl = avatarAndNameLl;
    this.avatarCiv = avatarCiv;
    this.cardTitleTv = cardTitleTv;
    this.nameTv = nameTv;
    this.picCv = picCv;
    this.picIv = picIv;
    this.productNoTv = productNoTv;
    this.saleTimeTv = saleTimeTv;
    this.sportNameTv = sportNameTv;
    this.topNav = topNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtcardStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtcardStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout parameters. The view is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_ptcard_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtcardStoreDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.avatar_and_name_ll;
      LinearLayout avatarAndNameLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndNameLl == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.card_title_tv;
      TextView cardTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTv == null) {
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

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.product_no_tv;
      TextView productNoTv = ViewBindings.findChildViewById(rootView, id);
      if (productNoTv == null) {
        break missingId;
      }

      id = R.id.sale_time_tv;
      TextView saleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (saleTimeTv == null) {
        break missingId;
      }

      id = R.id.sport_name_tv;
      TextView sportNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sportNameTv == null) {
        break missingId;
      }

      id = R.id.top_nav;
      // Looked up as a plain View, since its own children are bound separately below.
      View topNav = ViewBindings.findChildViewById(rootView, id);
      if (topNav == null) {
        break missingId;
      }
      // Binding of the included subtree is passed to TopNavigationLayoutBinding.bind, with top_nav
      // as that binding's root. Any failure inside that call comes from that call, not from this
      // method's error path.
      TopNavigationLayoutBinding binding_topNav = TopNavigationLayoutBinding.bind(topNav);

      return new ActivityPtcardStoreDetailBinding((LinearLayout) rootView, avatarAndNameLl,
          avatarCiv, cardTitleTv, nameTv, picCv, picIv, productNoTv, saleTimeTv, sportNameTv,
          binding_topNav);
    }
    // Example: if avatar_and_name_ll is found but avatar_civ is not, id is R.id.avatar_civ here.
    // The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
