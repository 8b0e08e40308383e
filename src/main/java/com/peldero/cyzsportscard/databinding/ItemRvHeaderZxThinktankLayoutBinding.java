/*
 * Holds typed references to the two children of the item_rv_header_zx_thinktank_layout layout, a
 * LinearLayout root with a text view and an image view. Inflating and binding share one route:
 * either inflate method produces the tree, and bind finds both children before building the
 * binding. A missing child stops construction with an exception naming its id.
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

/**
 * Both view fields are final, so one binding always refers to the same tree.
 */
public final class ItemRvHeaderZxThinktankLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView picIv;

  private ItemRvHeaderZxThinktankLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTv, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvHeaderZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvHeaderZxThinktankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching happens in the next
    // step when requested.
    View root = inflater.inflate(R.layout.item_rv_header_zx_thinktank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks name_tv before pic_iv. If both are absent, only name_tv appears in the error.
   */
  @NonNull
  public static ItemRvHeaderZxThinktankLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Unlike most row bindings here, this root is cast to LinearLayout, so a tree with another
      // root type throws ClassCastException.
      return new ItemRvHeaderZxThinktankLayoutBinding((LinearLayout) rootView, nameTv, picIv);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
