/*
 * Binds the six named views of the n_header_mygroup_layout resource to final fields on a
 * RelativeLayout root. The views include a CircleImageView picture, name and count TextViews, an
 * arrow ImageView, a divider, and a nested RelativeLayout. inflate creates the tree and finishes
 * through bind, which also works on an existing tree. bind resolves the ids in a fixed order and
 * throws a NullPointerException naming the first missing one, so any returned binding has every
 * field set.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NHeaderMygroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyJionUserCountTv;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Typed as a plain View, so any view with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout groupRemindRl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CircleImageView picCiv;

  /**
   * Private; bind is the only caller, after all six views are found.
   */
  private NHeaderMygroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView applyJionUserCountTv, @NonNull ImageView arrowIv, @NonNull View divider,
      @NonNull RelativeLayout groupRemindRl, @NonNull TextView nameTv,
      @NonNull CircleImageView picCiv) {
    this.rootView = rootView;
    this.applyJionUserCountTv = applyJionUserCountTv;
    this.arrowIv = arrowIv;
    this.divider = divider;
    this.groupRemindRl = groupRemindRl;
    this.nameTv = nameTv;
    this.picCiv = picCiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NHeaderMygroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NHeaderMygroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; it is added below when attachToParent is true,
    // and it must then not be null.
    View root = inflater.inflate(R.layout.n_header_mygroup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NHeaderMygroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if apply_jion_user_count_tv and arrow_iv are found but divider is not, the block
      // ends with id at R.id.divider and the last three views are never searched.
      id = R.id.apply_jion_user_count_tv;
      TextView applyJionUserCountTv = ViewBindings.findChildViewById(rootView, id);
      if (applyJionUserCountTv == null) {
        break missingId;
      }

      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_remind_rl;
      RelativeLayout groupRemindRl = ViewBindings.findChildViewById(rootView, id);
      if (groupRemindRl == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pic_civ;
      CircleImageView picCiv = ViewBindings.findChildViewById(rootView, id);
      if (picCiv == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout.
      return new NHeaderMygroupLayoutBinding((RelativeLayout) rootView, applyJionUserCountTv,
          arrowIv, divider, groupRemindRl, nameTv, picCiv            );
    }
    // Produces the full resource name of the first missing id for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
