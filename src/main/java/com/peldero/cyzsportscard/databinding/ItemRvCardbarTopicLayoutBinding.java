/*
 * Binds the item_rv_cardbar_topic_layout layout, whose LinearLayout root also serves as parentLl,
 * plus one required TextView. Both inflate overloads end in bind, which checks for that TextView
 * and builds the instance through the private constructor.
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

public final class ItemRvCardbarTopicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView typeTv;

  private ItemRvCardbarTopicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLl, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.parentLl = parentLl;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCardbarTopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCardbarTopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens in the branch below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rv_cardbar_topic_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCardbarTopicLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is not searched for, so this reference can never be the missing one. A root that
      // is not a LinearLayout fails here with ClassCastException instead.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      return new ItemRvCardbarTopicLayoutBinding((LinearLayout) rootView, parentLl, typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
