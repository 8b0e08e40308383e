/*
 * Binds the item_rv_my_coupon_layout2 resource to a binding that exposes twelve child views under
 * a RelativeLayout root: layout containers, plain text views, an AppCompatTextView and a circular
 * avatar image. Both inflate overloads produce the view tree and pass it to bind, which resolves
 * every child by id in a fixed order and throws on the first one that is missing. The private
 * constructor only runs when all twelve are found, so callers can use every public field without
 * null checks.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

@SuppressWarnings("all")
public final class ItemRvMyCouponLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout avatarAndNameLl;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView couponTitleTv;

  @NonNull
  public final TextView couponValidDateTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceLimitTv;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final TextView rmbFlgTv;

  @NonNull
  public final RelativeLayout stateBgRl;

  @NonNull
  public final TextView stateTv;

  /**
   * Parameters follow the same order in which bind looks the views up. Adding a view means
   * extending the field list, this parameter list and the argument list in bind together.
   */
  private ItemRvMyCouponLayout2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout avatarAndNameLl, @NonNull CircleImageView avatarCiv,
      @NonNull RelativeLayout contentRl, @NonNull TextView couponTitleTv,
      @NonNull TextView couponValidDateTv, @NonNull TextView nameTv, @NonNull TextView priceLimitTv,
      @NonNull RelativeLayout priceRl, @NonNull AppCompatTextView priceTv,
      @NonNull TextView rmbFlgTv, @NonNull RelativeLayout stateBgRl, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.avatarAndNameLl = avatarAndNameLl;
    this.avatarCiv = avatarCiv;
    this.contentRl = contentRl;
    this.couponTitleTv = couponTitleTv;
    this.couponValidDateTv = couponValidDateTv;
    this.nameTv = nameTv;
    this.priceLimitTv = priceLimitTv;
    this.priceRl = priceRl;
    this.priceTv = priceTv;
    this.rmbFlgTv = rmbFlgTv;
    this.stateBgRl = stateBgRl;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMyCouponLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not converted into layout params and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMyCouponLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the root take the parent's
    // layout params, and the explicit addView then attaches it. If attachToParent is true and
    // parent is null, the call throws there.
    View root = inflater.inflate(R.layout.item_rv_my_coupon_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMyCouponLayout2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup reassigns id before searching, so breaking out leaves id on the first missing
    // view. For example, if price_rl is absent, the exception names price_rl even though the seven
    // earlier views were found.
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
      // priceTv is typed as AppCompatTextView, so the view with id price_tv must be that class or
      // a subclass. The generic result of findChildViewById is cast on assignment, so a mismatch
      // surfaces as a ClassCastException.
      AppCompatTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rmb_flg_tv;
      TextView rmbFlgTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbFlgTv == null) {
        break missingId;
      }

      id = R.id.state_bg_rl;
      RelativeLayout stateBgRl = ViewBindings.findChildViewById(rootView, id);
      if (stateBgRl == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new ItemRvMyCouponLayout2Binding((RelativeLayout) rootView, avatarAndNameLl, avatarCiv,
          contentRl, couponTitleTv, couponValidDateTv, nameTv, priceLimitTv, priceRl, priceTv,
          rmbFlgTv, stateBgRl, stateTv);
    }
    // getResourceName turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
