/*
 * Binds the single image view of the item_rv_multi_pic_layout resource, wrapping the LinearLayout
 * root and its pic_iv child. Inflation hands the tree to bind, which throws if pic_iv is absent,
 * so picIv is never null in a constructed binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

@SuppressWarnings("all")
public final class ItemRvMultiPicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picIv;

  private ItemRvMultiPicLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMultiPicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMultiPicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the parent only supplies layout params. The addView below does the
    // attach and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_rv_multi_pic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMultiPicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the block exits early only when pic_iv is not found under the
    // root.
    missingId: {
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemRvMultiPicLayoutBinding((LinearLayout) rootView, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
