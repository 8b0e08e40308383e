/*
 * Collects eleven named views of fragment_shopping_mall_tab, from navigation controls and radio
 * buttons to search, cart and content containers, under one RelativeLayout root. Inflation flows
 * from the one-argument inflate to the three-argument one and then to bind. bind resolves each id
 * in turn and builds the binding only when all eleven resolve; otherwise it throws. Callers then
 * read the views from public final fields, and getRoot returns the same root instance on every
 * call.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class FragmentShoppingMallTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final BLTextView playerEnterBtv;

  /**
   * ptRbtn, radioGroup and zgRbtn are each looked up by their own id. bind does not check that the
   * buttons sit inside the group, only that each exists somewhere under the root.
   */
  @NonNull
  public final RadioButton ptRbtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTv;

  /**
   * The binding keeps only a reference to this count view; setting its text is left to whoever
   * holds the binding.
   */
  @NonNull
  public final TextView shoppingCartNumTv;

  @NonNull
  public final RelativeLayout shoppingCartRl;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final RadioButton zgRbtn;

  private FragmentShoppingMallTabBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull FrameLayout contentFl,
      @NonNull BLTextView playerEnterBtv, @NonNull RadioButton ptRbtn, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout searchLl, @NonNull TextView searchTv,
      @NonNull TextView shoppingCartNumTv, @NonNull RelativeLayout shoppingCartRl,
      @NonNull RelativeLayout topNavRl, @NonNull RadioButton zgRbtn) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.contentFl = contentFl;
    this.playerEnterBtv = playerEnterBtv;
    this.ptRbtn = ptRbtn;
    this.radioGroup = radioGroup;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
    this.shoppingCartNumTv = shoppingCartNumTv;
    this.shoppingCartRl = shoppingCartRl;
    this.topNavRl = topNavRl;
    this.zgRbtn = zgRbtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingMallTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingMallTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater, so parent only shapes
    // its layout parameters. When attachToParent is true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_shopping_mall_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingMallTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in alphabetical order of id name, from back_ibtn to zg_rbtn. With more than one
    // id absent, the error reports the earliest in that order: if both search_tv and zg_rbtn are
    // missing, the break happens with id equal to R.id.search_tv, and zg_rbtn is never searched
    // for.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.player_enter_btv;
      BLTextView playerEnterBtv = ViewBindings.findChildViewById(rootView, id);
      if (playerEnterBtv == null) {
        break missingId;
      }

      id = R.id.pt_rbtn;
      RadioButton ptRbtn = ViewBindings.findChildViewById(rootView, id);
      if (ptRbtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      // The count view and its container are separate lookups, and either one missing fails the
      // whole bind.
      id = R.id.shopping_cart_num_tv;
      TextView shoppingCartNumTv = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartNumTv == null) {
        break missingId;
      }

      id = R.id.shopping_cart_rl;
      RelativeLayout shoppingCartRl = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartRl == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      id = R.id.zg_rbtn;
      RadioButton zgRbtn = ViewBindings.findChildViewById(rootView, id);
      if (zgRbtn == null) {
        break missingId;
      }

      // The raw rootView is cast, so a root that is not a RelativeLayout fails here with
      // ClassCastException even after every lookup has passed.
      return new FragmentShoppingMallTabBinding((RelativeLayout) rootView, backIbtn, contentFl,
          playerEnterBtv, ptRbtn, radioGroup, searchLl, searchTv, shoppingCartNumTv, shoppingCartRl,
          topNavRl, zgRbtn);
    }
    // id still holds the value assigned just before the failed lookup, which is what lets one
    // shared error path name the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
