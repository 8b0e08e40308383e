/*
 * Holds typed references to the views of the item_rv_kayou_info_layout layout: a RelativeLayout
 * root with a check box, a divider, a name text, a LinearLayout and a round picture. Either
 * inflate method builds the tree and passes its root to bind. A caller holding an existing tree,
 * such as a recycled row, can call bind on it directly. bind resolves all five children by id
 * before storing them, and any absent one aborts with an exception naming it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fields are final, so a binding is fixed to the tree passed to bind; a different tree needs a
 * new bind call.
 */
public final class ItemRvKayouInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkStateCb;

  /**
   * A plain View, so any widget type with the divider id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout oneLl;

  /**
   * Must be the de.hdodenhof CircleImageView class, since the lookup result is assigned to that
   * type.
   */
  @NonNull
  public final CircleImageView picIv;

  private ItemRvKayouInfoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkStateCb, @NonNull View divider, @NonNull TextView nameTv,
      @NonNull LinearLayout oneLl, @NonNull CircleImageView picIv) {
    this.rootView = rootView;
    this.checkStateCb = checkStateCb;
    this.divider = divider;
    this.nameTv = nameTv;
    this.oneLl = oneLl;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container-based layout parameters for the root at inflation time.
   */
  @NonNull
  public static ItemRvKayouInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvKayouInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; with true it would be
    // the parent, which bind cannot cast to RelativeLayout.
    View root = inflater.inflate(R.layout.item_rv_kayou_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is check_state_cb, divider, name_tv, one_ll, pic_iv, and the first null ends the search.
   * If only pic_iv is absent, the four earlier lookups succeed before the error is raised.
   */
  @NonNull
  public static ItemRvKayouInfoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check_state_cb;
      CheckBox checkStateCb = ViewBindings.findChildViewById(rootView, id);
      if (checkStateCb == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      CircleImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemRvKayouInfoLayoutBinding((RelativeLayout) rootView, checkStateCb, divider,
          nameTv, oneLl, picIv);
    }
    // The resource name in package:type/entry form makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
