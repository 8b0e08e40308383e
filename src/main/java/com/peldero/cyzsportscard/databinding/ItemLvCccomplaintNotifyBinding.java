/*
 * Holds typed references to the three text views of the item_lv_cccomplaint_notify layout, whose
 * root is a LinearLayout. The inflate overloads build the tree from that resource and call bind,
 * which also accepts a tree inflated elsewhere. bind either returns a binding with every field set
 * or throws, naming the first missing id.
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

public final class ItemLvCccomplaintNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cotentTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView usernameTv;

  private ItemLvCccomplaintNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cotentTv, @NonNull TextView timeTv, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.cotentTv = cotentTv;
    this.timeTv = timeTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCccomplaintNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCccomplaintNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. A non-null parent only supplies
    // that root's layout params.
    View root = inflater.inflate(R.layout.item_lv_cccomplaint_notify, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCccomplaintNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means a break exits with the failing id. If cotent_tv is
    // absent, neither time_tv nor username_tv is searched.
    missingId: {
      id = R.id.cotent_tv;
      TextView cotentTv = ViewBindings.findChildViewById(rootView, id);
      if (cotentTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemLvCccomplaintNotifyBinding((LinearLayout) rootView, cotentTv, timeTv,
          usernameTv);
    }
    // Only the break path gets here; the stored id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
