/*
 * Binds the item_lv_common_word_dialog layout: a LinearLayout root with an ImageView under
 * state_iv and a TextView under title_tv. inflate inflates without attaching, optionally adds the
 * root to parent, then calls bind. bind resolves both ids and builds the binding, or throws naming
 * the missing one.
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

public final class ItemLvCommonWordDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both public fields are non-null once construction finishes, because bind returns only after
   * both lookups succeed.
   */
  @NonNull
  public final ImageView stateIv;

  @NonNull
  public final TextView titleTv;

  private ItemLvCommonWordDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView stateIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.stateIv = stateIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCommonWordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCommonWordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the item root itself, which bind requires; a true
    // attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_lv_common_word_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCommonWordDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // state_iv is checked before title_tv, so when neither exists the error reports state_iv.
    missingId: {
      id = R.id.state_iv;
      ImageView stateIv = ViewBindings.findChildViewById(rootView, id);
      if (stateIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the tree's root is not a LinearLayout.
      return new ItemLvCommonWordDialogBinding((LinearLayout) rootView, stateIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
