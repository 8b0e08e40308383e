/*
 * Binds the vote-option item layout n_item_rv_cc_publish_vote_layout to its LinearLayout root, one
 * ImageView and one EditText. inflate builds the tree and passes it to bind, which finds both
 * views or throws naming the one that is absent.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvCcPublishVoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final EditText optionEt;

  private NItemRvCcPublishVoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView delIv, @NonNull EditText optionEt) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.optionEt = optionEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvCcPublishVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCcPublishVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching happens below, so bind receives the item root,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.n_item_rv_cc_publish_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCcPublishVoteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // del_iv is looked up first, so if both ids are missing the error names del_iv.
    missingId: {
      id = R.id.del_iv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.option_et;
      EditText optionEt = ViewBindings.findChildViewById(rootView, id);
      if (optionEt == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new NItemRvCcPublishVoteLayoutBinding((LinearLayout) rootView, delIv, optionEt);
    }
    // Turns the failed id into its package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
