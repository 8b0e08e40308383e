/*
 * Binds the order-building group item layout to typed fields under a RelativeLayout root. The
 * inflate overloads create the view tree from the layout resource and pass its root to bind. bind
 * checks the seven required children in alphabetical ID order before calling the private
 * constructor. The binding only holds references; reading or changing the quantity text is left to
 * callers.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvPtRandomGroupGenOrderLayoutBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so the layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addReduceLl;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RelativeLayout centerRl;

  @NonNull
  public final TextView groupNameTv;

  /**
   * An EditText, so callers read its current text as the user typed it; the binding itself does no
   * parsing or range checking.
   */
  @NonNull
  public final EditText numberEt;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView reduceTv;

  /**
   * Private, so every instance comes from bind with all seven children found.
   */
  private ItemRvPtRandomGroupGenOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addReduceLl, @NonNull TextView addTv, @NonNull RelativeLayout centerRl,
      @NonNull TextView groupNameTv, @NonNull EditText numberEt, @NonNull TextView priceTv,
      @NonNull TextView reduceTv) {
    this.rootView = rootView;
    this.addReduceLl = addReduceLl;
    this.addTv = addTv;
    this.centerRl = centerRl;
    this.groupNameTv = groupNameTv;
    this.numberEt = numberEt;
    this.priceTv = priceTv;
    this.reduceTv = reduceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPtRandomGroupGenOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are ignored when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPtRandomGroupGenOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding the root is handled by the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_pt_random_group_gen_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPtRandomGroupGenOrderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.add_reduce_ll;
      // Each lookup searches below the root and casts to the declared type, so a view of the wrong
      // class throws ClassCastException instead of the missing-ID error.
      LinearLayout addReduceLl = ViewBindings.findChildViewById(rootView, id);
      if (addReduceLl == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.center_rl;
      RelativeLayout centerRl = ViewBindings.findChildViewById(rootView, id);
      if (centerRl == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.number_et;
      EditText numberEt = ViewBindings.findChildViewById(rootView, id);
      if (numberEt == null) {
        break missingId;
      }

      id = R.id.price_tv;
      // price_tv is reused across item layouts; because the search is scoped to this root, it
      // finds this layout's view only.
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.reduce_tv;
      TextView reduceTv = ViewBindings.findChildViewById(rootView, id);
      if (reduceTv == null) {
        break missingId;
      }

      // Runs only after all seven views are non-null.
      return new ItemRvPtRandomGroupGenOrderLayoutBinding((RelativeLayout) rootView, addReduceLl,
          addTv, centerRl, groupNameTv, numberEt, priceTv, reduceTv);
    }
    // id is left at the ID of the failed lookup, so the message names that view, for example
    // package:id/number_et when the EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
