/*
 * Holds typed references to the two views of the item_rv_kl_choice_kayout_search layout: a round
 * avatar and an image view on top of a RelativeLayout root. Either inflate method produces the
 * tree and hands its root to bind, which also accepts trees inflated elsewhere. bind looks up both
 * children by id and constructs the binding only if both exist; otherwise it throws with the
 * missing id's resource name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRvKlChoiceKayoutSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the de.hdodenhof CircleImageView class; a different view class under avatar_civ makes
   * bind fail with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageView avatarMaskIv;

  /**
   * Invoked only from bind after both views are found.
   */
  private ItemRvKlChoiceKayoutSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull ImageView avatarMaskIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.avatarMaskIv = avatarMaskIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlChoiceKayoutSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlChoiceKayoutSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent still supplies
    // layout parameters when given.
    View root = inflater.inflate(R.layout.item_rv_kl_choice_kayout_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * avatar_civ is searched before avatar_mask_iv, and the first null jumps straight to the
   * exception below.
   */
  @NonNull
  public static ItemRvKlChoiceKayoutSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.avatar_mask_iv;
      ImageView avatarMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarMaskIv == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout limits bind to trees whose root is that type.
      return new ItemRvKlChoiceKayoutSearchBinding((RelativeLayout) rootView, avatarCiv,
          avatarMaskIv);
    }
    // The name comes from the id held when the failing lookup ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
