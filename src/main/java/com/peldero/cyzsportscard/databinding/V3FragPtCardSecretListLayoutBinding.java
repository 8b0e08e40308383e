/*
 * Binds the layout v3_frag_pt_card_secret_list_layout to typed references for a LinearLayout root
 * holding a bottom operation bar, two text views, a cancel button and a RecyclerView. inflate
 * passes the new tree to bind, which checks five ids in turn and treats the root itself as
 * parentLl. Any absent id ends bind with an exception instead of a partial binding, so every
 * public field is set once bind returns.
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

public final class V3FragPtCardSecretListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final TextView buyAgainTv;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final TextView goDetailTv;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final RecyclerView recyclerView;

  private V3FragPtCardSecretListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomOperateLl, @NonNull TextView buyAgainTv,
      @NonNull ImageButton cancelIbtn, @NonNull TextView goDetailTv,
      @NonNull LinearLayout parentLl, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomOperateLl = bottomOperateLl;
    this.buyAgainTv = buyAgainTv;
    this.cancelIbtn = cancelIbtn;
    this.goDetailTv = goDetailTv;
    this.parentLl = parentLl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3FragPtCardSecretListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3FragPtCardSecretListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is made without attaching so that bind receives the layout root rather than the
    // parent; any attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.v3_frag_pt_card_secret_list_layout, parent, false);
    // A true flag with a null parent makes the addView call below fail, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3FragPtCardSecretListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id last tried; lookups go bottom operate, buy again, cancel, go detail, then
    // recyclerView, so the first absent one in that order is the one reported.
    int id;
    missingId: {
      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.buy_again_tv;
      TextView buyAgainTv = ViewBindings.findChildViewById(rootView, id);
      if (buyAgainTv == null) {
        break missingId;
      }

      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.go_detail_tv;
      TextView goDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (goDetailTv == null) {
        break missingId;
      }

      // parentLl is the root, not a child found by id, so it is the same object getRoot() returns;
      // the cast throws ClassCastException if the root is not a LinearLayout, whatever the later
      // lookup would find.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached once all five lookups returned non-null views.
      return new V3FragPtCardSecretListLayoutBinding((LinearLayout) rootView, bottomOperateLl,
          buyAgainTv, cancelIbtn, goDetailTv, parentLl, recyclerView);
    }
    // The full resource name, such as "com.peldero.cyzsportscard:id/go_detail_tv", identifies which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
