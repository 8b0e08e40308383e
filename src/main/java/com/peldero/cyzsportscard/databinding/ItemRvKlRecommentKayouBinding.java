/*
 * Binds the item_rv_kl_recomment_kayou resource to a binding with a RelativeLayout root and four
 * required children: an avatar, two text views and a nested RelativeLayout. Inflating passes the
 * tree to bind, which resolves each child by id and throws on the first absent one. Every public
 * field is therefore non-null once construction succeeds.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class ItemRvKlRecommentKayouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout oneRl;

  private ItemRvKlRecommentKayouBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView countTv, @NonNull TextView nameTv,
      @NonNull RelativeLayout oneRl) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.countTv = countTv;
    this.nameTv = nameTv;
    this.oneRl = oneRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlRecommentKayouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlRecommentKayouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attaching is done by the
    // explicit addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_kl_recomment_kayou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvKlRecommentKayouBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the failed view. For
    // example, a layout that lacks count_tv reports count_tv even though avatar_civ was found
    // first.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new ItemRvKlRecommentKayouBinding((RelativeLayout) rootView, avatarCiv, countTv,
          nameTv, oneRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
