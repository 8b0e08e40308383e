/*
 * Holds typed references to the views of the item_lv_cccircle layout, whose root is a
 * LinearLayout. The inflate overloads create the tree from that resource and pass it to bind,
 * which can also be called on an existing tree. bind looks up four child ids in order. It returns
 * a binding with all fields non-null or throws, naming the first id that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCccircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView stateIv;

  /**
   * Private; only bind constructs instances, after confirming each view is non-null.
   */
  private ItemLvCccircleBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarCiv,
      @NonNull TextView nickNameTv, @NonNull TextView numTv, @NonNull ImageView stateIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.nickNameTv = nickNameTv;
    this.numTv = numTv;
    this.stateIv = stateIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCccircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCccircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflated root, not the parent, is returned. The parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_lv_cccircle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCccircleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id in place. If num_tv and
    // state_iv were both missing, num_tv would be reported.
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.state_iv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLvCccircleBinding((LinearLayout) rootView, avatarCiv, nickNameTv, numTv,
          stateIv);
    }
    // Reached only via break; converts the last stored id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
