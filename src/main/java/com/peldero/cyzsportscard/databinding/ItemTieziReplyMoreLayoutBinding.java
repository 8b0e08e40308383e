/*
 * Binds item_tiezi_reply_more_layout with the same four IDs and field types as
 * ItemTieziReplyLayoutBinding, but from a separate layout resource and as a separate type. Its
 * RelativeLayout root must contain a ShapeableImageView, a CircleImageView and two TextViews. bind
 * finds them in a fixed order, and a returned binding always has all four set. Any gap raises a
 * NullPointerException naming the first missing ID.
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
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTieziReplyMoreLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView commPicIv;

  @NonNull
  public final CircleImageView replyAvatarCiv;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final TextView timeTv;

  private ItemTieziReplyMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView commPicIv, @NonNull CircleImageView replyAvatarCiv,
      @NonNull TextView replyContentTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.commPicIv = commPicIv;
    this.replyAvatarCiv = replyAvatarCiv;
    this.replyContentTv = replyContentTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTieziReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTieziReplyMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tiezi_reply_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTieziReplyMoreLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Example: a layout lacking both reply_content_tv and time_tv fails at reply_content_tv,
    // because time_tv is never looked up. The message ends with that first ID's resource name.
    missingId: {
      ShapeableImageView commPicIv = ViewBindings.findChildViewById(rootView, R.id.comm_pic_iv);
      if (commPicIv == null) {
        id = R.id.comm_pic_iv;
        break missingId;
      }

      // Assigning to CircleImageView casts the generic result. A view of another class under this
      // ID therefore fails with ClassCastException rather than at the null check.
      CircleImageView replyAvatarCiv = ViewBindings.findChildViewById(rootView, R.id.reply_avatar_civ);
      if (replyAvatarCiv == null) {
        id = R.id.reply_avatar_civ;
        break missingId;
      }

      TextView replyContentTv = ViewBindings.findChildViewById(rootView, R.id.reply_content_tv);
      if (replyContentTv == null) {
        id = R.id.reply_content_tv;
        break missingId;
      }

      TextView timeTv = ViewBindings.findChildViewById(rootView, R.id.time_tv);
      if (timeTv == null) {
        id = R.id.time_tv;
        break missingId;
      }

      return new ItemTieziReplyMoreLayoutBinding((RelativeLayout) rootView, commPicIv,
          replyAvatarCiv, replyContentTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
