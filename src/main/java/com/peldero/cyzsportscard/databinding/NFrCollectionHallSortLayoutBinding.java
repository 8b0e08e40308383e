/*
 * Binds the seven named views of the n_fr_collection_hall_sort_layout resource to final fields on
 * a LinearLayout root. inflate creates the tree and always finishes through bind, and bind can
 * also be called directly on an existing tree. Lookups run in a fixed order and stop at the first
 * missing id, which is reported by name in a NullPointerException. The result is all or nothing: a
 * returned binding has every field set.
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

public final class NFrCollectionHallSortLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ballTypeLl;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final LinearLayout ccSortLl;

  @NonNull
  public final BLTextView okTv;

  @NonNull
  public final RecyclerView sortRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Reached only from bind once all seven lookups have returned a view.
   */
  private NFrCollectionHallSortLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ballTypeLl, @NonNull RecyclerView ballTypeRv,
      @NonNull ImageButton cancelIbtn, @NonNull LinearLayout ccSortLl, @NonNull BLTextView okTv,
      @NonNull RecyclerView sortRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ballTypeLl = ballTypeLl;
    this.ballTypeRv = ballTypeRv;
    this.cancelIbtn = cancelIbtn;
    this.ccSortLl = ccSortLl;
    this.okTv = okTv;
    this.sortRv = sortRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NFrCollectionHallSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFrCollectionHallSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attachToRoot is false, and the root is then added
    // manually when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.n_fr_collection_hall_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFrCollectionHallSortLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores its id before looking it up, so after a break id names the first missing
      // view. If all of ball_type_ll through ok_tv are present but sort_rv is not, the error names
      // sort_rv.
      id = R.id.ball_type_ll;
      LinearLayout ballTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeLl == null) {
        break missingId;
      }

      id = R.id.ball_type_rv;
      RecyclerView ballTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeRv == null) {
        break missingId;
      }

      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.cc_sort_ll;
      LinearLayout ccSortLl = ViewBindings.findChildViewById(rootView, id);
      if (ccSortLl == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      BLTextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      id = R.id.sort_rv;
      RecyclerView sortRv = ViewBindings.findChildViewById(rootView, id);
      if (sortRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, otherwise it throws a ClassCastException.
      return new NFrCollectionHallSortLayoutBinding((LinearLayout) rootView, ballTypeLl, ballTypeRv,
          cancelIbtn, ccSortLl, okTv, sortRv, titleTv            );
    }
    // getResourceName gives the full package:type/entry name, which is more readable in the error
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
