/*
 * Binds an item_child_elv_mybargaining_sale view tree to typed references for its root
 * LinearLayout and thirteen descendant views, two of them plain Views. Callers get an instance
 * only through bind, either directly or through an inflate method that inflates the layout,
 * optionally adds it to a parent and then calls bind. bind checks each child ID in a fixed order
 * and throws on the first one it cannot find, so a returned binding has every field set. The
 * object shares no state beyond its final view references.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemChildElvMybargainingSaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView chujiaTv;

  @NonNull
  public final TextView levelTv;

  /**
   * Held as plain View, so whatever class the layout uses under narrow_divider_view is accepted;
   * the same holds for wideDividerView.
   */
  @NonNull
  public final View narrowDividerView;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView offerPriceStateTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final LinearLayout operateLl;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView refuseTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final View wideDividerView;

  /**
   * Private, so the constructor runs only from bind with thirteen non-null children already found.
   */
  private ItemChildElvMybargainingSaleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeTv, @NonNull CircleImageView avatarCiv, @NonNull TextView chujiaTv,
      @NonNull TextView levelTv, @NonNull View narrowDividerView, @NonNull TextView nickNameTv,
      @NonNull TextView offerPriceStateTv, @NonNull LinearLayout oneLl,
      @NonNull LinearLayout operateLl, @NonNull LinearLayout priceLl, @NonNull TextView refuseTv,
      @NonNull TextView stateTv, @NonNull View wideDividerView) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.avatarCiv = avatarCiv;
    this.chujiaTv = chujiaTv;
    this.levelTv = levelTv;
    this.narrowDividerView = narrowDividerView;
    this.nickNameTv = nickNameTv;
    this.offerPriceStateTv = offerPriceStateTv;
    this.oneLl = oneLl;
    this.operateLl = operateLl;
    this.priceLl = priceLl;
    this.refuseTv = refuseTv;
    this.stateTv = stateTv;
    this.wideDividerView = wideDividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, typed as LinearLayout through the cast done there.
    return rootView;
  }

  @NonNull
  public static ItemChildElvMybargainingSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false inflates the root without container layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildElvMybargainingSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout root
    // while a non-null parent still supplies its layout params; attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.item_child_elv_mybargaining_sale, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildElvMybargainingSaleBinding bind(@NonNull View rootView) {
    // Declared before the label so it still names the failed lookup after a break.
    int id;
    // Any null lookup breaks out of this block; only a run with all thirteen views found reaches
    // the return inside it.
    missingId: {
      id = R.id.agree_tv;
      // Searches descendants of rootView only, never rootView itself; the assignment casts to
      // TextView, so a wrong view class throws ClassCastException instead of breaking out.
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.chujia_tv;
      TextView chujiaTv = ViewBindings.findChildViewById(rootView, id);
      if (chujiaTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.narrow_divider_view;
      View narrowDividerView = ViewBindings.findChildViewById(rootView, id);
      if (narrowDividerView == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.offer_price_state_tv;
      TextView offerPriceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (offerPriceStateTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      // Lookups stop at the first failure: if operate_ll is missing, id holds R.id.operate_ll and
      // price_ll onward are never searched.
      id = R.id.operate_ll;
      LinearLayout operateLl = ViewBindings.findChildViewById(rootView, id);
      if (operateLl == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = ViewBindings.findChildViewById(rootView, id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      TextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.wide_divider_view;
      View wideDividerView = ViewBindings.findChildViewById(rootView, id);
      if (wideDividerView == null) {
        break missingId;
      }

      // The root cast is the last check, so a non-LinearLayout root fails here only after all
      // child lookups have passed.
      return new ItemChildElvMybargainingSaleBinding((LinearLayout) rootView, agreeTv, avatarCiv,
          chujiaTv, levelTv, narrowDividerView, nickNameTv, offerPriceStateTv, oneLl, operateLl,
          priceLl, refuseTv, stateTv, wideDividerView);
    }
    // Resolves the failing ID to its "package:type/entry" name, e.g. ending in ":id/refuse_tv"
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
