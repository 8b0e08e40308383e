/*
 * Binds an inflated header_fr_circle5_layout tree, under a LinearLayout root, to three typed
 * fields: two MyGridView views and one RecyclerView. inflate creates the tree and delegates to
 * bind. bind resolves the three ids in order and builds the binding only when all are present;
 * otherwise it throws NullPointerException naming the first absent id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;

public final class HeaderFrCircle5LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView clubGv;

  @NonNull
  public final MyGridView saishiGv;

  @NonNull
  public final RecyclerView zongheRecyclerview;

  private HeaderFrCircle5LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView clubGv, @NonNull MyGridView saishiGv,
      @NonNull RecyclerView zongheRecyclerview) {
    this.rootView = rootView;
    this.clubGv = clubGv;
    this.saishiGv = saishiGv;
    this.zongheRecyclerview = zongheRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderFrCircle5LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached, without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderFrCircle5LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_fr_circle5_layout, parent, false);
    // parent must be non-null when attachToParent is true; the root is added only after inflating
    // so that inflate returns the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderFrCircle5LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.club_gv;
      // The lookup's result is cast to MyGridView at this assignment, so a view with id club_gv of
      // another class throws ClassCastException instead of the missing-view error.
      MyGridView clubGv = ViewBindings.findChildViewById(rootView, id);
      if (clubGv == null) {
        break missingId;
      }

      id = R.id.saishi_gv;
      MyGridView saishiGv = ViewBindings.findChildViewById(rootView, id);
      if (saishiGv == null) {
        break missingId;
      }

      id = R.id.zonghe_recyclerview;
      RecyclerView zongheRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (zongheRecyclerview == null) {
        break missingId;
      }

      return new HeaderFrCircle5LayoutBinding((LinearLayout) rootView, clubGv, saishiGv,
          zongheRecyclerview);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
