/*
 * Binds the coupon list item layout to typed view fields. The inflate methods turn the layout
 * resource into a view tree and hand its root to bind. bind finds each of the thirteen required
 * children by ID and passes them, with the root cast to RelativeLayout, to the private
 * constructor. Callers can also call bind directly on a view already inflated from the same
 * layout. Every field is final, so one binding stays tied to one view tree.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRvPtMyCouponLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the passed view, so the layout's top element
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout avatarAndNameLl;

  /**
   * Typed as the third-party CircleImageView, so the layout must declare that class at avatar_civ,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView couponTitleTv;

  @NonNull
  public final TextView couponValidDateTv;

  @NonNull
  public final RelativeLayout goUseRl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceLimitTv;

  @NonNull
  public final RelativeLayout priceRl;

  /**
   * Typed as AppCompatTextView rather than TextView, to match the class used for price_tv.
   */
  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final TextView rmbFlgTv;

  @NonNull
  public final CheckBox stateCb;

  @NonNull
  public final TextView stateTv;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemRvPtMyCouponLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout avatarAndNameLl, @NonNull CircleImageView avatarCiv,
      @NonNull RelativeLayout contentRl, @NonNull TextView couponTitleTv,
      @NonNull TextView couponValidDateTv, @NonNull RelativeLayout goUseRl, @NonNull TextView nameTv,
      @NonNull TextView priceLimitTv, @NonNull RelativeLayout priceRl,
      @NonNull AppCompatTextView priceTv, @NonNull TextView rmbFlgTv, @NonNull CheckBox stateCb,
      @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarAndNameLl = avatarAndNameLl;
    this.avatarCiv = avatarCiv;
    this.contentRl = contentRl;
    this.couponTitleTv = couponTitleTv;
    this.couponValidDateTv = couponValidDateTv;
    this.goUseRl = goUseRl;
    this.nameTv = nameTv;
    this.priceLimitTv = priceLimitTv;
    this.priceRl = priceRl;
    this.priceTv = priceTv;
    this.rmbFlgTv = rmbFlgTv;
    this.stateCb = stateCb;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form when the item needs them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtMyCouponLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. Attaching is
    // always false here and is done by hand below, so root is the item view itself and never the
    // parent.
    View root = inflater.inflate(R.layout.item_rv_pt_my_coupon_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtMyCouponLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.avatar_and_name_ll;
      // findChildViewById searches below the root, and its generic result is cast to the declared
      // type. A view of another class under this ID therefore throws ClassCastException rather
      // than reaching the missing-ID path.
      LinearLayout avatarAndNameLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndNameLl == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.coupon_title_tv;
      TextView couponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = R.id.coupon_valid_date_tv;
      TextView couponValidDateTv = ViewBindings.findChildViewById(rootView, id);
      if (couponValidDateTv == null) {
        break missingId;
      }

      id = R.id.go_use_rl;
      RelativeLayout goUseRl = ViewBindings.findChildViewById(rootView, id);
      if (goUseRl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.price_limit_tv;
      TextView priceLimitTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLimitTv == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rmb_flg_tv;
      TextView rmbFlgTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlgTv == null) {
        break missingId;
      }

      id = R.id.state_cb;
      CheckBox stateCb = ViewBindings.findChildViewById(rootView, id);
      if (stateCb == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. If several views are missing, only the
      // first in this alphabetical-by-ID order is reported.
      return new ItemRvPtMyCouponLayoutBinding((RelativeLayout) rootView, avatarAndNameLl,
          avatarCiv, contentRl, couponTitleTv, couponValidDateTv, goUseRl, nameTv, priceLimitTv,
          priceRl, priceTv, rmbFlgTv, stateCb, stateTv);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    // For a layout without state_tv, the message ends with a name of the form package:id/state_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
