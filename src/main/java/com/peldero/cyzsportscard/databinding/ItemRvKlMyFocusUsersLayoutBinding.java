/*
 * Binds the views of the item_rv_kl_my_focus_users_layout resource to typed fields. Both inflate
 * overloads build the view tree and pass its root to bind. bind resolves the four required
 * children by id and throws unless all of them are present, so the private constructor only ever
 * receives a complete set. getRoot returns the LinearLayout root, which is held privately.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class ItemRvKlMyFocusUsersLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final BLTextView chatTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final TextView nameTv;

  private ItemRvKlMyFocusUsersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull BLTextView chatTv, @NonNull TextView fansNumTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.chatTv = chatTv;
    this.fansNumTv = fansNumTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlMyFocusUsersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlMyFocusUsersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout params
    // for the root, while the attach itself is left to the explicit addView. If attachToParent is
    // true and parent is null, the call throws at addView.
    View root = inflater.inflate(R.layout.item_rv_kl_my_focus_users_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvKlMyFocusUsersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id still set to the missing view, so the
    // first absent view in this order is the one named in the exception.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      BLTextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemRvKlMyFocusUsersLayoutBinding((LinearLayout) rootView, avatarCiv, chatTv,
          fansNumTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
