/*
 * Binds the views of the item_rv_kl_mygroup_layout resource to typed fields under a RelativeLayout
 * root. The inflate overloads create the view tree and hand it to bind. bind finds the divider,
 * name and picture children by id and throws if any of them is absent, so a binding only exists
 * when all three were found.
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
public final class ItemRvKlMygroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CircleImageView picCiv;

  private ItemRvKlMygroupLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView nameTv, @NonNull CircleImageView picCiv) {
    this.rootView = rootView;
    this.divider = divider;
    this.nameTv = nameTv;
    this.picCiv = picCiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlMygroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlMygroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_kl_mygroup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvKlMygroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps past the return to the throw below, carrying the id of that first
    // missing view. divider is typed as plain View, so a view of any type with that id satisfies
    // it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_civ;
      CircleImageView picCiv = ViewBindings.findChildViewById(rootView, id);
      if (picCiv == null) {
        break missingId;
      }

      return new ItemRvKlMygroupLayoutBinding((RelativeLayout) rootView, divider, nameTv, picCiv);
    }
    // getResourceName resolves the failed numeric id to its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
