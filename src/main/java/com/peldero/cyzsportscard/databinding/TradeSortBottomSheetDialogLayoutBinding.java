/*
 * Binds a bottom-sheet layout holding a title text, a completion text and a list to typed fields.
 * inflate builds the view tree from the layout resource and hands it to bind. bind looks up the
 * three children by id under the root and, only if all are found, wraps them with the root in a
 * new instance. Otherwise it throws, naming the id that was not found.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TradeSortBottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleTv;

  private TradeSortBottomSheetDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView completeTv, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.completeTv = completeTv;
    this.recyclerview = recyclerview;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSortBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSortBottomSheetDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout params. A true attachToParent
    // therefore needs a non-null parent; with null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.trade_sort_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSortBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path, with id still set.
    missingId: {
      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a LinearLayout.
      return new TradeSortBottomSheetDialogLayoutBinding((LinearLayout) rootView, completeTv,
          recyclerview, titleTv);
    }
    // id holds the last id tried, the one whose lookup returned null. For example, if complete_tv
    // is found but recyclerview is not, the message names recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
