/*
 * Holds typed references to the views of the item_parent_elv_mybargaining_sale2 layout, whose root
 * is a RelativeLayout. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind looks up all nineteen child ids in turn and builds the binding only when
 * every lookup succeeds. The first id that is absent stops the search, and its resource name goes
 * into a NullPointerException. The fields are final and set once in the private constructor, so a
 * binding always refers to one fixed view tree.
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

/**
 * View binding for the layout
 * {@code item_parent_elv_mybargaining_sale2.xml}
 */
public final class ItemParentElvMybargainingSale2Binding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final TextView alreadyAgreeTv;

  @NonNull
  public final TextView alreadyRefuseTv;

  /**
   * Declared as CircleImageView from the de.hdodenhof library, so the layout must use that class
   * at avatar_civ for the lookup's cast to succeed.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageView bargainStateIconIv;

  @NonNull
  public final TextView chujiaTv;

  @NonNull
  public final TextView levelTv;

  /**
   * Both divider fields are typed as plain View, so only View methods are available on them
   * without a cast.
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
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout topLayoutRl;

  @NonNull
  public final TextView waitRepleyTextTv;

  @NonNull
  public final View wideDividerView;

  /**
   * Only bind calls this; arguments must stay in field order, because many share the TextView type
   * and a swap would still compile.
   */
  private ItemParentElvMybargainingSale2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeTv, @NonNull TextView alreadyAgreeTv,
      @NonNull TextView alreadyRefuseTv, @NonNull CircleImageView avatarCiv,
      @NonNull ImageView bargainStateIconIv, @NonNull TextView chujiaTv, @NonNull TextView levelTv,
      @NonNull View narrowDividerView, @NonNull TextView nickNameTv,
      @NonNull TextView offerPriceStateTv, @NonNull LinearLayout oneLl,
      @NonNull LinearLayout operateLl, @NonNull LinearLayout priceLl, @NonNull TextView refuseTv,
      @NonNull TextView stateTv, @NonNull TextView timeTv, @NonNull RelativeLayout topLayoutRl,
      @NonNull TextView waitRepleyTextTv, @NonNull View wideDividerView) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.alreadyAgreeTv = alreadyAgreeTv;
    this.alreadyRefuseTv = alreadyRefuseTv;
    this.avatarCiv = avatarCiv;
    this.bargainStateIconIv = bargainStateIconIv;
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
    this.timeTv = timeTv;
    this.topLayoutRl = topLayoutRl;
    this.waitRepleyTextTv = waitRepleyTextTv;
    this.wideDividerView = wideDividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, narrowing the ViewBinding return type so no cast is
    // needed.
    return rootView;
  }

  @NonNull
  public static ItemParentElvMybargainingSale2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParentElvMybargainingSale2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout parameters
    // from the parent without adding the view; adding happens below, only on request, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_parent_elv_mybargaining_sale2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParentElvMybargainingSale2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // A break jumps past the return to the lines after the block, where id still holds the failing
    // lookup; if agree_tv is absent, the very first step breaks and the message names agree_tv.
    missingId: {
      id = R.id.agree_tv;
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.already_agree_tv;
      TextView alreadyAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAgreeTv == null) {
        break missingId;
      }

      id = R.id.already_refuse_tv;
      TextView alreadyRefuseTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyRefuseTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      // The result is cast to CircleImageView on assignment; a different view type at this id
      // throws ClassCastException instead of reaching the missing-view message.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bargain_state_icon_iv;
      ImageView bargainStateIconIv = ViewBindings.findChildViewById(rootView, id);
      if (bargainStateIconIv == null) {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Looked up as a child of the root; it is a separate view from the root, even though both
      // are RelativeLayouts.
      id = R.id.top_layout_rl;
      RelativeLayout topLayoutRl = ViewBindings.findChildViewById(rootView, id);
      if (topLayoutRl == null) {
        break missingId;
      }

      id = R.id.wait_repley_text_tv;
      TextView waitRepleyTextTv = ViewBindings.findChildViewById(rootView, id);
      if (waitRepleyTextTv == null) {
        break missingId;
      }

      id = R.id.wide_divider_view;
      View wideDividerView = ViewBindings.findChildViewById(rootView, id);
      if (wideDividerView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new ItemParentElvMybargainingSale2Binding((RelativeLayout) rootView, agreeTv,
          alreadyAgreeTv, alreadyRefuseTv, avatarCiv, bargainStateIconIv, chujiaTv, levelTv,
          narrowDividerView, nickNameTv, offerPriceStateTv, oneLl, operateLl, priceLl, refuseTv,
          stateTv, timeTv, topLayoutRl, waitRepleyTextTv, wideDividerView);
    }
    // Runs only after a break; getResourceName gives the full id name, such as
    // com.peldero.cyzsportscard:id/refuse_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and both inflate overloads without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
