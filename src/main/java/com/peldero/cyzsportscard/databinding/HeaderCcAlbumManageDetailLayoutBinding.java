/*
 * Gives typed access to the nine named views of header_cc_album_manage_detail_layout, which sit
 * under a RelativeLayout root. The inflate overloads create the tree and pass it to bind, the
 * single place where lookups happen. bind checks each id in a fixed order and stops at the first
 * miss, reporting that id's resource name in a NullPointerException. When every id resolves, it
 * builds the binding, whose final fields hold those views for as long as the binding is kept.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class HeaderCcAlbumManageDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumDescTv;

  /**
   * albumPrivateIv and albumPublicTv are both required. bind fails if either is absent, regardless
   * of which one the caller shows at run time.
   */
  @NonNull
  public final ImageView albumPrivateIv;

  @NonNull
  public final TextView albumPublicTv;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView nameTv;

  /**
   * oneRl and twoRl are distinct RelativeLayout children with separate ids, and neither of them is
   * the root.
   */
  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final TextView photoNumTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout twoRl;

  /**
   * The constructor is private, so every instance comes from bind with all nine views already
   * found.
   */
  private HeaderCcAlbumManageDetailLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumDescTv, @NonNull ImageView albumPrivateIv,
      @NonNull TextView albumPublicTv, @NonNull LinearLayout bottomLl, @NonNull TextView nameTv,
      @NonNull RelativeLayout oneRl, @NonNull TextView photoNumTv, @NonNull TextView timeTv,
      @NonNull RelativeLayout twoRl) {
    this.rootView = rootView;
    this.albumDescTv = albumDescTv;
    this.albumPrivateIv = albumPrivateIv;
    this.albumPublicTv = albumPublicTv;
    this.bottomLl = bottomLl;
    this.nameTv = nameTv;
    this.oneRl = oneRl;
    this.photoNumTv = photoNumTv;
    this.timeTv = timeTv;
    this.twoRl = twoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCcAlbumManageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCcAlbumManageDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching happens in the next step,
    // which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_cc_album_manage_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCcAlbumManageDetailLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups follow alphabetical id order, from album_desc_tv to two_rl. If album_desc_tv exists
    // but album_private_iv does not, the break leaves id at R.id.album_private_iv, so the message
    // names that view and the remaining seven are never searched for.
    missingId: {
      id = R.id.album_desc_tv;
      TextView albumDescTv = ViewBindings.findChildViewById(rootView, id);
      if (albumDescTv == null) {
        break missingId;
      }

      id = R.id.album_private_iv;
      ImageView albumPrivateIv = ViewBindings.findChildViewById(rootView, id);
      if (albumPrivateIv == null) {
        break missingId;
      }

      id = R.id.album_public_tv;
      TextView albumPublicTv = ViewBindings.findChildViewById(rootView, id);
      if (albumPublicTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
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

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.two_rl;
      RelativeLayout twoRl = ViewBindings.findChildViewById(rootView, id);
      if (twoRl == null) {
        break missingId;
      }

      // This point is reached only after all nine lookups succeed; the cast then requires a
      // RelativeLayout root.
      return new HeaderCcAlbumManageDetailLayoutBinding((RelativeLayout) rootView, albumDescTv,
          albumPrivateIv, albumPublicTv, bottomLl, nameTv, oneRl, photoNumTv, timeTv, twoRl);
    }
    // One error path serves all nine checks, because id always holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
