/*
 * Maps the item_lv_mybargaining layout onto fifteen typed view fields plus its LinearLayout root.
 * The inflate overloads create the tree from that layout and pass it to bind; bind alone checks
 * that each required child is present and then calls the private constructor. Lookups run in a
 * fixed order, alphabetical by id, and stop at the first absent view, which is named in the
 * exception. Once built, a binding's fields never change, since all of them are final.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvMybargainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView offerPriceTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RelativeLayout operateRl;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout refuseOrAgreeLl;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Several parameters share the type TextView, so swapping two of them in a call still compiles
   * but wires the wrong view to a field; argument order must follow the parameter list.
   */
  private ItemLvMybargainingBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeTv,
      @NonNull CircleImageView avatarCiv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull TextView offerPriceTv, @NonNull LinearLayout oneLl,
      @NonNull RelativeLayout operateRl, @NonNull ImageView picIv, @NonNull LinearLayout priceLl,
      @NonNull TextView priceTv, @NonNull LinearLayout refuseOrAgreeLl, @NonNull TextView refuseTv,
      @NonNull TextView remainTimeTv, @NonNull TextView stateTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.avatarCiv = avatarCiv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.offerPriceTv = offerPriceTv;
    this.oneLl = oneLl;
    this.operateRl = operateRl;
    this.picIv = picIv;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.refuseOrAgreeLl = refuseOrAgreeLl;
    this.refuseTv = refuseTv;
    this.remainTimeTv = remainTimeTv;
    this.stateTv = stateTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvMybargainingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root's own layout params from
    // the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvMybargainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; attaching is left to the check below so both paths
    // still end in bind.
    View root = inflater.inflate(R.layout.item_lv_mybargaining, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // Running bind on a freshly inflated tree still checks every id, so a layout file that drops
    // one of these children fails at inflate time.
    return bind(root);
  }

  @NonNull
  public static ItemLvMybargainingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this label jumps straight past the return to the lookup of the missing
    // view's name.
    missingId: {
      id = R.id.agree_tv;
      // A view with the id agree_tv that is not a TextView fails the assignment with
      // ClassCastException rather than counting as missing.
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.offer_price_tv;
      TextView offerPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.operate_rl;
      RelativeLayout operateRl = ViewBindings.findChildViewById(rootView, id);
      if (operateRl == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.refuse_or_agree_ll;
      LinearLayout refuseOrAgreeLl = ViewBindings.findChildViewById(rootView, id);
      if (refuseOrAgreeLl == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // All fifteen children were found. rootView must itself be a LinearLayout, or the cast
      // throws ClassCastException here.
      return new ItemLvMybargainingBinding((LinearLayout) rootView, agreeTv, avatarCiv, levelTv,
          nickNameTv, offerPriceTv, oneLl, operateRl, picIv, priceLl, priceTv, refuseOrAgreeLl,
          refuseTv, remainTimeTv, stateTv, titleTv);
    }
    // id holds the last lookup tried, which is the one that came back null; for example, with
    // agree_tv present but avatar_civ absent, the name resolved is that of avatar_civ.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so no partially filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
