/*
 * Binds the tab_bottom layout to a holder for its LinearLayout root and fifteen views. Fourteen of
 * them are found below the root by id, and ll is the root itself. Both inflate methods inflate the
 * layout and forward it to bind, which fetches the views in a fixed order and builds the holder
 * through the private constructor. If any lookup returns null, bind throws naming that id. Two of
 * the views are ConstraintLayouts, so the layout relies on the ConstraintLayout library.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TabBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardCircleLl;

  @NonNull
  public final ImageView ccPicIv;

  @NonNull
  public final TextView ccTextTv;

  @NonNull
  public final ImageView kaliaoIv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView msgUnreadNumTv;

  @NonNull
  public final ConstraintLayout myLl;

  @NonNull
  public final LinearLayout publishLl;

  @NonNull
  public final ConstraintLayout shoppingMallLl;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final ImageView tabIconMine;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final LinearLayout tradeLl;

  @NonNull
  public final TextView unreadNumTv;

  @NonNull
  public final LinearLayout zhongheLl;

  /**
   * Takes the root twice, as rootView and as ll, and both fields end up referring to the same
   * object.
   */
  private TabBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardCircleLl,
      @NonNull ImageView ccPicIv, @NonNull TextView ccTextTv, @NonNull ImageView kaliaoIv,
      @NonNull LinearLayout ll, @NonNull TextView msgUnreadNumTv, @NonNull ConstraintLayout myLl,
      @NonNull LinearLayout publishLl, @NonNull ConstraintLayout shoppingMallLl,
      @NonNull ImageView tabIcon, @NonNull ImageView tabIconMine, @NonNull TextView tabText,
      @NonNull LinearLayout tradeLl, @NonNull TextView unreadNumTv,
      @NonNull LinearLayout zhongheLl) {
    this.rootView = rootView;
    this.cardCircleLl = cardCircleLl;
    this.ccPicIv = ccPicIv;
    this.ccTextTv = ccTextTv;
    this.kaliaoIv = kaliaoIv;
    this.ll = ll;
    this.msgUnreadNumTv = msgUnreadNumTv;
    this.myLl = myLl;
    this.publishLl = publishLl;
    this.shoppingMallLl = shoppingMallLl;
    this.tabIcon = tabIcon;
    this.tabIconMine = tabIconMine;
    this.tabText = tabText;
    this.tradeLl = tradeLl;
    this.unreadNumTv = unreadNumTv;
    this.zhongheLl = zhongheLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the parent only supplies layout params; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.tab_bottom, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBottomBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup in progress, so the error path after the block can name the
    // view that was not found.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if more than one view is missing, only the first one
      // in that order is reported.
      id = R.id.card_circle_ll;
      LinearLayout cardCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (cardCircleLl == null) {
        break missingId;
      }

      id = R.id.cc_pic_iv;
      ImageView ccPicIv = ViewBindings.findChildViewById(rootView, id);
      if (ccPicIv == null) {
        break missingId;
      }

      id = R.id.cc_text_tv;
      TextView ccTextTv = ViewBindings.findChildViewById(rootView, id);
      if (ccTextTv == null) {
        break missingId;
      }

      id = R.id.kaliao_iv;
      ImageView kaliaoIv = ViewBindings.findChildViewById(rootView, id);
      if (kaliaoIv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so ll is taken by casting the root
      // directly. It has no null check, and a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout ll = (LinearLayout) rootView;

      id = R.id.msg_unread_num_tv;
      TextView msgUnreadNumTv = ViewBindings.findChildViewById(rootView, id);
      if (msgUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.my_ll;
      // The result is typed as ConstraintLayout; a view of another class under my_ll fails at this
      // assignment with ClassCastException.
      ConstraintLayout myLl = ViewBindings.findChildViewById(rootView, id);
      if (myLl == null) {
        break missingId;
      }

      id = R.id.publish_ll;
      LinearLayout publishLl = ViewBindings.findChildViewById(rootView, id);
      if (publishLl == null) {
        break missingId;
      }

      id = R.id.shopping_mall_ll;
      ConstraintLayout shoppingMallLl = ViewBindings.findChildViewById(rootView, id);
      if (shoppingMallLl == null) {
        break missingId;
      }

      id = R.id.tabIcon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tabIconMine;
      ImageView tabIconMine = ViewBindings.findChildViewById(rootView, id);
      if (tabIconMine == null) {
        break missingId;
      }

      id = R.id.tabText;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.trade_ll;
      LinearLayout tradeLl = ViewBindings.findChildViewById(rootView, id);
      if (tradeLl == null) {
        break missingId;
      }

      id = R.id.unread_num_tv;
      TextView unreadNumTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadNumTv == null) {
        break missingId;
      }

      id = R.id.zhonghe_ll;
      LinearLayout zhongheLl = ViewBindings.findChildViewById(rootView, id);
      if (zhongheLl == null) {
        break missingId;
      }

      // rootView and ll are passed as the same object, so getRoot() and ll return the same view.
      return new TabBottomBinding((LinearLayout) rootView, cardCircleLl, ccPicIv, ccTextTv,
          kaliaoIv, ll, msgUnreadNumTv, myLl, publishLl, shoppingMallLl, tabIcon, tabIconMine,
          tabText, tradeLl, unreadNumTv, zhongheLl);
    }
    // Because id is set before each lookup, a missing unread_num_tv, for example, leaves id equal
    // to R.id.unread_num_tv, and the message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
