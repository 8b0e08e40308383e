/*
 * Binds the influence_tabitem_layout tree, whose root is a linear layout holding an image view and
 * a text view, into one object with a final reference to each. Inflating goes through bind, which
 * resolves the image view first and then the text view. If either lookup returns null, bind throws
 * a NullPointerException naming the missing resource instead of returning a partial binding.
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
 * A view binding class for the layout {@code influence_tabitem_layout}. The identifier
 * of the layout for this binding instance is
 * {@link com.peldero.cyzsportscard.R.layout#influence_tabitem_layout}.
 */
public final class InfluenceTabitemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView tabitemTv;

  private InfluenceTabitemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView picIv,
      @NonNull TextView tabitemTv) {
    this.rootView = rootView;
    this.picIv = picIv;
    this.tabitemTv = tabitemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfluenceTabitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfluenceTabitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so a given parent only shapes its layout parameters; adding
    // it afterwards keeps one attach path, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.influence_tabitem_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfluenceTabitemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the view that was not
      // found.
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.tabitem_tv;
      TextView tabitemTv = ViewBindings.findChildViewById(rootView, id);
      if (tabitemTv == null) {
        break missingId;
      }

      return new InfluenceTabitemLayoutBinding((LinearLayout) rootView, picIv, tabitemTv);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, so a
    // missing tabitem_tv is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
