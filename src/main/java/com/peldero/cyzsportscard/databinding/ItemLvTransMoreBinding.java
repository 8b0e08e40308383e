/*
 * Holds typed references to the children of the item_lv_trans_more layout, so callers can reach
 * each view without repeated lookups. Both inflate methods inflate that layout and pass the result
 * to bind. bind finds every required child by id and throws on the first one absent; only if all
 * are found does it call the private constructor. Because that constructor is reachable only this
 * way, every public field of a returned instance is non-null. The fields are final, so a binding
 * stays tied to the single view tree it was built from.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class ItemLvTransMoreBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; bind gets it by casting the view passed in, so
   * it is the same object as parentRl.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alreadyFinishPicIv;

  @NonNull
  public final TextView alreadyFinishTv;

  @NonNull
  public final TextView auctionOrBargainCountTv;

  /**
   * Declared as CircleImageView from the hdodenhof library, so the view at avatar_civ in the
   * layout must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final CardView cardview;

  /**
   * 审核状态
   */
  @NonNull
  public final ImageButton checkStateIbtn;

  @NonNull
  public final RelativeLayout contentRl;

  @NonNull
  public final TextView dealPriceFlagTv;

  @NonNull
  public final TextView freightTv;

  /**
   * 是否支持担保
   */
  @NonNull
  public final ImageView guaranteeFlagIv;

  @NonNull
  public final LinearLayout kayouLl;

  @NonNull
  public final TextView leftBracketTv;

  /**
   * 昵称
   */
  @NonNull
  public final TextView nickNameTv;

  /**
   * Not a separate child: bind sets this to the root view itself, so changes made through it also
   * affect what getRoot returns.
   */
  @NonNull
  public final RelativeLayout parentRl;

  /**
   * Declared as an ImageView, so callers set an image on it, not text.
   */
  @NonNull
  public final ImageView picFlagTv;

  /**
   * 产品图片
   */
  @NonNull
  public final ImageView picIv;

  @NonNull
  public final View picMaskView;

  @NonNull
  public final RelativeLayout picRl;

  @NonNull
  public final RelativeLayout priceRl;

  @NonNull
  public final TextView priceRmbTv;

  @NonNull
  public final LinearLayout priceUsaLl;

  @NonNull
  public final TextView priceUsdTv;

  @NonNull
  public final LinearLayout remainTimeLl;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView rightBracketTv;

  @NonNull
  public final TextView rmbTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check;
   * it stores references and does no lookups.
   */
  private ItemLvTransMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alreadyFinishPicIv, @NonNull TextView alreadyFinishTv,
      @NonNull TextView auctionOrBargainCountTv, @NonNull CircleImageView avatarCiv,
      @NonNull CardView cardview, @NonNull ImageButton checkStateIbtn,
      @NonNull RelativeLayout contentRl, @NonNull TextView dealPriceFlagTv,
      @NonNull TextView freightTv, @NonNull ImageView guaranteeFlagIv, @NonNull LinearLayout kayouLl,
      @NonNull TextView leftBracketTv, @NonNull TextView nickNameTv, @NonNull RelativeLayout parentRl,
      @NonNull ImageView picFlagTv, @NonNull ImageView picIv, @NonNull View picMaskView,
      @NonNull RelativeLayout picRl, @NonNull RelativeLayout priceRl, @NonNull TextView priceRmbTv,
      @NonNull LinearLayout priceUsaLl, @NonNull TextView priceUsdTv,
      @NonNull LinearLayout remainTimeLl, @NonNull TextView remainTimeTv,
      @NonNull TextView rightBracketTv, @NonNull TextView rmbTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alreadyFinishPicIv = alreadyFinishPicIv;
    this.alreadyFinishTv = alreadyFinishTv;
    this.auctionOrBargainCountTv = auctionOrBargainCountTv;
    this.avatarCiv = avatarCiv;
    this.cardview = cardview;
    this.checkStateIbtn = checkStateIbtn;
    this.contentRl = contentRl;
    this.dealPriceFlagTv = dealPriceFlagTv;
    this.freightTv = freightTv;
    this.guaranteeFlagIv = guaranteeFlagIv;
    this.kayouLl = kayouLl;
    this.leftBracketTv = leftBracketTv;
    this.nickNameTv = nickNameTv;
    this.parentRl = parentRl;
    this.picFlagTv = picFlagTv;
    this.picIv = picIv;
    this.picMaskView = picMaskView;
    this.picRl = picRl;
    this.priceRl = priceRl;
    this.priceRmbTv = priceRmbTv;
    this.priceUsaLl = priceUsaLl;
    this.priceUsdTv = priceUsdTv;
    this.remainTimeLl = remainTimeLl;
    this.remainTimeTv = remainTimeTv;
    this.rightBracketTv = rightBracketTv;
    this.rmbTv = rmbTv;
    this.titleTv = titleTv;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML get no layout params and
   * the view is left unattached.
   */
  @NonNull
  public static ItemLvTransMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemLvTransMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params for
    // the root; the add happens in the next step.
    View root = inflater.inflate(R.layout.item_lv_trans_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout whose ids do not match the lookups in bind fails here, at inflation, rather than
    // later when a field is used.
    return bind(root);
  }

  /**
   * Also usable on a view already inflated from item_lv_trans_more; rootView must be a
   * RelativeLayout or the casts on it throw ClassCastException.
   */
  @NonNull
  public static ItemLvTransMoreBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block straight to the throw below, with id still holding
    // the id just tried. Lookups run in the order written, so if both avatar_civ and title_tv are
    // absent, avatar_civ is the one reported.
    missingId: {
      id = R.id.already_finish_pic_iv;
      // findChildViewById searches the root's descendants and returns null when none has this id,
      // which is what sends control to the throw.
      ImageView alreadyFinishPicIv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishPicIv == null) {
        break missingId;
      }

      id = R.id.already_finish_tv;
      TextView alreadyFinishTv = ViewBindings.findChildViewById(rootView, id);
      if (alreadyFinishTv == null) {
        break missingId;
      }

      id = R.id.auction_or_bargain_count_tv;
      TextView auctionOrBargainCountTv = ViewBindings.findChildViewById(rootView, id);
      if (auctionOrBargainCountTv == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.check_state_ibtn;
      ImageButton checkStateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIbtn == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.deal_price_flag_tv;
      TextView dealPriceFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (dealPriceFlagTv == null) {
        break missingId;
      }

      id = R.id.freight_tv;
      TextView freightTv = ViewBindings.findChildViewById(rootView, id);
      if (freightTv == null) {
        break missingId;
      }

      id = R.id.guarantee_flag_iv;
      ImageView guaranteeFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeFlagIv == null) {
        break missingId;
      }

      id = R.id.kayou_ll;
      LinearLayout kayouLl = ViewBindings.findChildViewById(rootView, id);
      if (kayouLl == null) {
        break missingId;
      }

      id = R.id.left_bracket_tv;
      TextView leftBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (leftBracketTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so there is no null check and no id to report;
      // the cast throws ClassCastException if the root is another type.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.pic_flag_tv;
      ImageView picFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (picFlagTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.pic_mask_view;
      View picMaskView = ViewBindings.findChildViewById(rootView, id);
      if (picMaskView == null) {
        break missingId;
      }

      id = R.id.pic_rl;
      RelativeLayout picRl = ViewBindings.findChildViewById(rootView, id);
      if (picRl == null) {
        break missingId;
      }

      id = R.id.price_rl;
      RelativeLayout priceRl = ViewBindings.findChildViewById(rootView, id);
      if (priceRl == null) {
        break missingId;
      }

      id = R.id.price_rmb_tv;
      TextView priceRmbTv = ViewBindings.findChildViewById(rootView, id);
      if (priceRmbTv == null) {
        break missingId;
      }

      id = R.id.price_usa_ll;
      LinearLayout priceUsaLl = ViewBindings.findChildViewById(rootView, id);
      if (priceUsaLl == null) {
        break missingId;
      }

      id = R.id.price_usd_tv;
      TextView priceUsdTv = ViewBindings.findChildViewById(rootView, id);
      if (priceUsdTv == null) {
        break missingId;
      }

      id = R.id.remain_time_ll;
      LinearLayout remainTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeLl == null) {
        break missingId;
      }

      id = R.id.remain_time_tv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.right_bracket_tv;
      TextView rightBracketTv = ViewBindings.findChildViewById(rootView, id);
      if (rightBracketTv == null) {
        break missingId;
      }

      id = R.id.rmb_tv;
      TextView rmbTv = ViewBindings.findChildViewById(rootView, id);
      if (rmbTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so each constructor argument is
      // non-null.
      return new ItemLvTransMoreBinding((RelativeLayout) rootView, alreadyFinishPicIv,
          alreadyFinishTv, auctionOrBargainCountTv, avatarCiv, cardview, checkStateIbtn, contentRl,
          dealPriceFlagTv, freightTv, guaranteeFlagIv, kayouLl, leftBracketTv, nickNameTv, parentRl,
          picFlagTv, picIv, picMaskView, picRl, priceRl, priceRmbTv, priceUsaLl, priceUsdTv,
          remainTimeLl, remainTimeTv, rightBracketTv, rmbTv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view, for example ending in id/title_tv, instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is raised as NullPointerException, which propagates out of inflate or bind to the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
