/*
 * Wraps the item_rv_pawn_layout layout, a CardView root holding five TextViews, in an object that
 * exposes each child as a final field. Callers either use inflate, which builds the tree and
 * passes it to bind, or call bind on a tree built elsewhere. bind finds every child by id in a
 * fixed order and returns a binding only when all five are present; otherwise it throws.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemRvPawnLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView pawnFailedTv;

  @NonNull
  public final TextView pawnMonthTv;

  @NonNull
  public final TextView pawnPassedTv;

  @NonNull
  public final TextView pawnVerifingTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance comes from bind after each argument has been checked for null.
   */
  private ItemRvPawnLayoutBinding(@NonNull CardView rootView, @NonNull TextView pawnFailedTv,
      @NonNull TextView pawnMonthTv, @NonNull TextView pawnPassedTv,
      @NonNull TextView pawnVerifingTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.pawnFailedTv = pawnFailedTv;
    this.pawnMonthTv = pawnMonthTv;
    this.pawnPassedTv = pawnPassedTv;
    this.pawnVerifingTv = pawnVerifingTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPawnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPawnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand so that bind receives
    // the inflated root, not the parent that LayoutInflater returns when it attaches. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_rv_pawn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPawnLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups search below the root. The first absent id in this order is the one reported, even
    // if later ones are missing too.
    missingId: {
      id = R.id.pawn_failed_tv;
      TextView pawnFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (pawnFailedTv == null) {
        break missingId;
      }

      id = R.id.pawn_month_tv;
      TextView pawnMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (pawnMonthTv == null) {
        break missingId;
      }

      id = R.id.pawn_passed_tv;
      TextView pawnPassedTv = ViewBindings.findChildViewById(rootView, id);
      if (pawnPassedTv == null) {
        break missingId;
      }

      id = R.id.pawn_verifing_tv;
      TextView pawnVerifingTv = ViewBindings.findChildViewById(rootView, id);
      if (pawnVerifingTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a CardView.
      return new ItemRvPawnLayoutBinding((CardView) rootView, pawnFailedTv, pawnMonthTv,
          pawnPassedTv, pawnVerifingTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
