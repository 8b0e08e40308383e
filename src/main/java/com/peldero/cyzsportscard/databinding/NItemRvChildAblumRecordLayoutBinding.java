/*
 * Binds the layout n_item_rv_child_ablum_record_layout to its LinearLayout root and four views: a
 * check-state image, two text views and a nested RecyclerView. inflate creates the tree and
 * delegates to bind, which finds each view by id in order and throws on the first that is absent.
 * The binding sets no adapter or layout manager on the nested list; it only exposes the reference.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvChildAblumRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkStateIv;

  /**
   * A RecyclerView nested inside the item; the binding gives access to it but leaves it without an
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private NItemRvChildAblumRecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkStateIv, @NonNull RecyclerView recyclerview,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkStateIv = checkStateIv;
    this.recyclerview = recyclerview;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvChildAblumRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvChildAblumRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so LayoutParams are created; attaching is manual, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_rv_child_ablum_record_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvChildAblumRecordLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so a break reports the view that was not found.
    int id;
    // Any null lookup leaves the block for the throw; only when all four views exist does bind
    // construct the binding.
    missingId: {
      id = R.id.check_state_iv;
      ImageView checkStateIv = ViewBindings.findChildViewById(rootView, id);
      if (checkStateIv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Must be a RecyclerView in the layout; a different view class at recyclerview throws
      // ClassCastException at this assignment.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new NItemRvChildAblumRecordLayoutBinding((LinearLayout) rootView, checkStateIv,
          recyclerview, timeTv, titleTv);
    }
    // The message carries the resource name of the failed id, such as one ending in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
