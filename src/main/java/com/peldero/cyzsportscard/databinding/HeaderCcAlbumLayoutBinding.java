/*
 * Holds the views of header_cc_album_layout beneath a LinearLayout root, so code filling this
 * header can reach its containers and lists directly. inflate builds the tree and hands it to
 * bind. bind resolves each id and produces a binding only when all four exist; otherwise it throws
 * a NullPointerException naming the first absent id. The fields are final and set once, so a
 * binding always reflects the tree it was built from.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beiing.pilelayout.FlowLayout;
import com.peldero.cyzsportscard.R;

public final class HeaderCcAlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allCardfansLl;

  /**
   * Whatever the suffix suggests, this field is a FlowLayout, and bind assigns the lookup result
   * to a FlowLayout. A view of another type at card_fans_rv would therefore fail with
   * ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final FlowLayout cardFansRv;

  @NonNull
  public final TextView seeAllTv;

  @NonNull
  public final RecyclerView shopRv;

  private HeaderCcAlbumLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allCardfansLl, @NonNull FlowLayout cardFansRv,
      @NonNull TextView seeAllTv, @NonNull RecyclerView shopRv) {
    this.rootView = rootView;
    this.allCardfansLl = allCardfansLl;
    this.cardFansRv = cardFansRv;
    this.seeAllTv = seeAllTv;
    this.shopRv = shopRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCcAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCcAlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater, and it needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.header_cc_album_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCcAlbumLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If all_cardfans_ll and card_fans_rv are found but see_all_tv is missing, the break leaves
      // id at R.id.see_all_tv, and shop_rv is never searched for.
      id = R.id.all_cardfans_ll;
      LinearLayout allCardfansLl = ViewBindings.findChildViewById(rootView, id);
      if (allCardfansLl == null) {
        break missingId;
      }

      id = R.id.card_fans_rv;
      FlowLayout cardFansRv = ViewBindings.findChildViewById(rootView, id);
      if (cardFansRv == null) {
        break missingId;
      }

      id = R.id.see_all_tv;
      TextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      id = R.id.shop_rv;
      RecyclerView shopRv = ViewBindings.findChildViewById(rootView, id);
      if (shopRv == null) {
        break missingId;
      }

      // The cast requires the root of the supplied tree to be a LinearLayout.
      return new HeaderCcAlbumLayoutBinding((LinearLayout) rootView, allCardfansLl, cardFansRv,
          seeAllTv, shopRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
