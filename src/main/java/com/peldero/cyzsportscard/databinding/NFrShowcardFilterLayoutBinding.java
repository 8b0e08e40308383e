/*
 * Binds the twelve named views of the n_fr_showcard_filter_layout resource to final fields on a
 * LinearLayout root. The views include three LinearLayout groups, each paired with a RecyclerView,
 * plus sort, title, cancel, see-focus and confirm controls. inflate builds the tree and always
 * returns through bind, which can also be used on its own for a tree that is already built. bind
 * resolves the ids in a fixed order, and the first one it cannot find ends the process with a
 * NullPointerException that names it. A returned binding therefore always has all twelve fields
 * set.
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

public final class NFrShowcardFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ballTypeLl;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final ImageButton cancelIbtn;

  /**
   * A separate id from cc_sort_ll; both must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout ccSortFilterLl;

  @NonNull
  public final LinearLayout ccSortLl;

  @NonNull
  public final RecyclerView ccTypeRv;

  @NonNull
  public final LinearLayout contentTypeLl;

  @NonNull
  public final RecyclerView contentTypeRv;

  @NonNull
  public final BLTextView okTv;

  @NonNull
  public final TextView seeFocusTv;

  @NonNull
  public final RecyclerView sortRv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, reached only from bind after all twelve lookups have passed.
   */
  private NFrShowcardFilterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ballTypeLl, @NonNull RecyclerView ballTypeRv,
      @NonNull ImageButton cancelIbtn, @NonNull LinearLayout ccSortFilterLl,
      @NonNull LinearLayout ccSortLl, @NonNull RecyclerView ccTypeRv,
      @NonNull LinearLayout contentTypeLl, @NonNull RecyclerView contentTypeRv,
      @NonNull BLTextView okTv, @NonNull TextView seeFocusTv, @NonNull RecyclerView sortRv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ballTypeLl = ballTypeLl;
    this.ballTypeRv = ballTypeRv;
    this.cancelIbtn = cancelIbtn;
    this.ccSortFilterLl = ccSortFilterLl;
    this.ccSortLl = ccSortLl;
    this.ccTypeRv = ccTypeRv;
    this.contentTypeLl = contentTypeLl;
    this.contentTypeRv = contentTypeRv;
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
  public static NFrShowcardFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFrShowcardFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when parent is given, so the inflater only uses
    // parent to build layout params; attaching is done by the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.n_fr_showcard_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFrShowcardFilterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups follow the order of the fields. Example: if the first nine views are found but
      // see_focus_tv is missing, id is R.id.see_focus_tv when the break happens, and sort_rv and
      // title_tv are never searched.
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

      id = R.id.cc_sort_filter_ll;
      LinearLayout ccSortFilterLl = ViewBindings.findChildViewById(rootView, id);
      if (ccSortFilterLl == null) {
        break missingId;
      }

      id = R.id.cc_sort_ll;
      LinearLayout ccSortLl = ViewBindings.findChildViewById(rootView, id);
      if (ccSortLl == null) {
        break missingId;
      }

      id = R.id.cc_type_rv;
      RecyclerView ccTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (ccTypeRv == null) {
        break missingId;
      }

      id = R.id.content_type_ll;
      LinearLayout contentTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeLl == null) {
        break missingId;
      }

      id = R.id.content_type_rv;
      RecyclerView contentTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeRv == null) {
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

      // The root must be a LinearLayout for this cast to pass; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new NFrShowcardFilterLayoutBinding((LinearLayout) rootView, ballTypeLl, ballTypeRv,
          cancelIbtn, ccSortFilterLl, ccSortLl, ccTypeRv, contentTypeLl, contentTypeRv, okTv,
          seeFocusTv, sortRv, titleTv            );
    }
    // Turns the stored id into its package:type/entry resource name, so the error names the
    // missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
