/*
 * Holds typed references to one inflated header tree: a RelativeLayout root and five named
 * children, so callers read fields instead of searching by id. Both inflate paths load
 * header_kayou_album_dynamic2_layout and pass the result to bind. bind is the only caller of the
 * private constructor, and it can also wrap a tree that was inflated elsewhere.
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

public final class HeaderKayouAlbumDynamic2LayoutBinding implements ViewBinding {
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

  private HeaderKayouAlbumDynamic2LayoutBinding(@NonNull RelativeLayout rootView,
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
  public static HeaderKayouAlbumDynamic2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no LayoutParams from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderKayouAlbumDynamic2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false lets parent supply LayoutParams while deferring attachment to
    // the next step; if attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_kayou_album_dynamic2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderKayouAlbumDynamic2LayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so it still holds the failing id after a break; with
      // content_tv absent, the second lookup breaks, the message names content_tv, and name_tv is
      // never searched.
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

      // The root cast runs only after all five children are found, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-view error.
      return new HeaderKayouAlbumDynamic2LayoutBinding((RelativeLayout) rootView,
          albumTitleAndCountLl, contentTv, nameTv, oneRl, photoNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
