/*
 * Binds the views of the n_fr_album_sort_layout resource to final fields, so callers get them
 * without their own lookups. A caller either uses inflate, which builds the tree from the layout
 * and passes it to bind, or calls bind on a tree it already holds. bind looks up eight child ids
 * in a fixed order and throws on the first one that is absent. Any instance that is returned
 * therefore holds every view, and the root must be a LinearLayout because bind casts it.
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

public final class NFrAlbumSortLayoutBinding implements ViewBinding {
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
  public final TextView seeFocusTv;

  @NonNull
  public final RecyclerView sortRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private NFrAlbumSortLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ballTypeLl,
      @NonNull RecyclerView ballTypeRv, @NonNull ImageButton cancelIbtn,
      @NonNull LinearLayout ccSortLl, @NonNull BLTextView okTv, @NonNull TextView seeFocusTv,
      @NonNull RecyclerView sortRv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ballTypeLl = ballTypeLl;
    this.ballTypeRv = ballTypeRv;
    this.cancelIbtn = cancelIbtn;
    this.ccSortLl = ccSortLl;
    this.okTv = okTv;
    this.seeFocusTv = seeFocusTv;
    this.sortRv = sortRv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NFrAlbumSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFrAlbumSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view; the view is added by hand below, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.n_fr_album_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFrAlbumSortLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if ball_type_ll and ball_type_rv are found but cancel_ibtn is not, id still holds
      // R.id.cancel_ibtn when the break leaves the block.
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

      id = R.id.see_focus_tv;
      TextView seeFocusTv = ViewBindings.findChildViewById(rootView, id);
      if (seeFocusTv == null) {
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

      return new NFrAlbumSortLayoutBinding((LinearLayout) rootView, ballTypeLl, ballTypeRv,
          cancelIbtn, ccSortLl, okTv, seeFocusTv, sortRv, titleTv);
    }
    // Resolves the numeric id to its resource name for the message, such as the cancel_ibtn entry
    // in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
