/*
 * Binds the avatar, chat and name views of the item_rv_kl_search_user_layout resource to typed
 * fields, with getRoot returning the LinearLayout root. The inflate overloads inflate the layout
 * and delegate to bind. bind finds the three children by id and throws if any is missing, so a
 * partially filled binding is never built.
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
public final class ItemRvKlSearchUserLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final BLTextView chatTv;

  @NonNull
  public final TextView nameTv;

  private ItemRvKlSearchUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull BLTextView chatTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.chatTv = chatTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvKlSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKlSearchUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_kl_search_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvKlSearchUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all three failed lookups. id holds the last id
    // tried, which is the missing one.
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

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemRvKlSearchUserLayoutBinding((LinearLayout) rootView, avatarCiv, chatTv,
          nameTv);
    }
    // Resolves the failed numeric id to its resource name, so the exception names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
