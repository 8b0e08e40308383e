/*
 * Wraps an inflated item_lv_zixun_kazhan layout whose only named child is a single image view. The
 * inflate overloads build the tree and pass it to bind. bind finds pic_iv and pairs it with the
 * root, or throws with that id's resource name if the view is absent. A returned binding therefore
 * never holds a null image reference.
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

public final class ItemLvZixunKazhanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView picIv;

  private ItemLvZixunKazhanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvZixunKazhanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvZixunKazhanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the item root, not parent, is returned. With attachToParent true,
    // parent must be non-null or addView below fails.
    View root = inflater.inflate(R.layout.item_lv_zixun_kazhan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvZixunKazhanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ItemLvZixunKazhanBinding((RelativeLayout) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
