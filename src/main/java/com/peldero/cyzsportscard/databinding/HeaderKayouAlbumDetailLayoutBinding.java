/*
 * Wraps an inflated header_kayou_album_detail_layout tree with a RelativeLayout root and exposes
 * five of its views as final fields. The two-argument inflate builds the tree and hands it to
 * bind. bind finds each of the five ids in turn and throws NullPointerException naming the first
 * one missing. Otherwise it passes all five to the private constructor, so a returned binding
 * never holds a null view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderKayouAlbumDetailLayoutBinding implements ViewBinding {
  /**
   * Same object bind received, returned by getRoot; the other fields point into this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout albumTitleAndCountLl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView photoNumTv;

  private HeaderKayouAlbumDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout albumTitleAndCountLl, @NonNull TextView contentTv,
      @NonNull TextView nameTv, @NonNull RelativeLayout oneRl, @NonNull TextView photoNumTv) {
    this.rootView = rootView;
    this.albumTitleAndCountLl = albumTitleAndCountLl;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
    this.oneRl = oneRl;
    this.photoNumTv = photoNumTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderKayouAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderKayouAlbumDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root for bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.header_kayou_album_detail_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderKayouAlbumDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.album_title_and_count_ll;
      LinearLayout albumTitleAndCountLl = ViewBindings.findChildViewById(rootView, id);
      if (albumTitleAndCountLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Looked up by id like the other views and stored apart from rootView, although both are
      // RelativeLayouts.
      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      id = R.id.photo_num_tv;
      TextView photoNumTv = ViewBindings.findChildViewById(rootView, id);
      if (photoNumTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new HeaderKayouAlbumDetailLayoutBinding((RelativeLayout) rootView, albumTitleAndCountLl,
          contentTv, nameTv, oneRl, photoNumTv);
    }
    // Reached only by a break, with id naming the first lookup in alphabetical field order that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
