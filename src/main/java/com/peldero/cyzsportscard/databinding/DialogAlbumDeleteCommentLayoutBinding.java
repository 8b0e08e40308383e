/*
 * Gives typed access to the dialog_album_delete_comment_layout views: four TextViews and two plain
 * views under a RelativeLayout root. Both inflate overloads create the layout and pass its root to
 * bind. bind resolves the six ids in alphabetical order and either returns a fully populated
 * binding or throws on the first one it cannot find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class DialogAlbumDeleteCommentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as View, so any widget type under this id is accepted; only the TextView fields check
   * a type.
   */
  @NonNull
  public final View blackBillDivier;

  @NonNull
  public final TextView blackBillTv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView focusTv;

  @NonNull
  public final View oneDividerView;

  /**
   * Private, so the only way to get an instance is through bind or inflate, which check every view
   * first.
   */
  private DialogAlbumDeleteCommentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackBillDivier, @NonNull TextView blackBillTv, @NonNull TextView cancelTv,
      @NonNull TextView deleteTv, @NonNull TextView focusTv, @NonNull View oneDividerView) {
    this.rootView = rootView;
    this.blackBillDivier = blackBillDivier;
    this.blackBillTv = blackBillTv;
    this.cancelTv = cancelTv;
    this.deleteTv = deleteTv;
    this.focusTv = focusTv;
    this.oneDividerView = oneDividerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumDeleteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumDeleteCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and false takes the parent's layout params without attaching the
    // view; the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_album_delete_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumDeleteCommentLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the labelled block can name the
    // missing view. For example, if black_bill_divier and black_bill_tv are found but cancel_tv is
    // not, the exception reports cancel_tv.
    int id;
    missingId: {
      id = R.id.black_bill_divier;
      View blackBillDivier = ViewBindings.findChildViewById(rootView, id);
      if (blackBillDivier == null) {
        break missingId;
      }

      id = R.id.black_bill_tv;
      TextView blackBillTv = ViewBindings.findChildViewById(rootView, id);
      if (blackBillTv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_tv;
      TextView deleteTv = ViewBindings.findChildViewById(rootView, id);
      if (deleteTv == null) {
        break missingId;
      }

      id = R.id.focus_tv;
      TextView focusTv = ViewBindings.findChildViewById(rootView, id);
      if (focusTv == null) {
        break missingId;
      }

      id = R.id.one_divider_view;
      View oneDividerView = ViewBindings.findChildViewById(rootView, id);
      if (oneDividerView == null) {
        break missingId;
      }

      return new DialogAlbumDeleteCommentLayoutBinding((RelativeLayout) rootView, blackBillDivier,
          blackBillTv, cancelTv, deleteTv, focusTv, oneDividerView);
    }
    // The lookups stop at the first missing view, so the message names only that one even if later
    // ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
