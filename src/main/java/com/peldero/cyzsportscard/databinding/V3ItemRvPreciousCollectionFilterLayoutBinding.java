/*
 * Binds the v3_item_rv_precious_collection_filter_layout tree: a LinearLayout root and five typed
 * children, one of them a RecyclerView. inflate builds the tree from the resource and hands it to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only if all
 * five were found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

public final class V3ItemRvPreciousCollectionFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ballTypeLl;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final BLTextView okTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RecyclerView typeRv;

  private V3ItemRvPreciousCollectionFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ballTypeLl, @NonNull ImageButton cancelIbtn, @NonNull BLTextView okTv,
      @NonNull TextView titleTv, @NonNull RecyclerView typeRv) {
    this.rootView = rootView;
    this.ballTypeLl = ballTypeLl;
    this.cancelIbtn = cancelIbtn;
    this.okTv = okTv;
    this.titleTv = titleTv;
    this.typeRv = typeRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3ItemRvPreciousCollectionFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3ItemRvPreciousCollectionFilterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater without attaching yields layout parameters fitted to parent,
    // while the root that bind receives stays this layout's own LinearLayout.
    View root = inflater.inflate(R.layout.v3_item_rv_precious_collection_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3ItemRvPreciousCollectionFilterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw below, with id left at the failing id. For example, if
    // ball_type_ll and cancel_ibtn are found but ok_tv is absent, the exception names ok_tv and
    // the two later ids are never searched.
    missingId: {
      id = R.id.ball_type_ll;
      LinearLayout ballTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeLl == null) {
        break missingId;
      }

      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      BLTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.type_rv;
      // The lookup only finds the RecyclerView; nothing here gives it an adapter or layout
      // manager.
      RecyclerView typeRv = ViewBindings.findChildViewById(rootView, id);
      if (typeRv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, matching the type getRoot returns.
      return new V3ItemRvPreciousCollectionFilterLayoutBinding((LinearLayout) rootView, ballTypeLl,
          cancelIbtn, okTv, titleTv, typeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
