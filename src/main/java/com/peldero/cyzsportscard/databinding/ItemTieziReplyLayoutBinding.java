/*
 * Holds typed references into item_tiezi_reply_layout: a RelativeLayout root with a Material
 * Components ShapeableImageView, a CircleImageView and two TextViews. Creation goes from inflate
 * to bind to the private constructor. bind resolves comm_pic_iv, reply_avatar_civ,
 * reply_content_tv and time_tv in turn and throws at the first one missing, so every public field
 * of a returned binding is non-null.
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

public final class ItemTieziReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ShapeableImageView, so the view found must be that class or a subclass; the
   * generic lookup's result is cast on assignment.
   */
  @NonNull
  public final ShapeableImageView commPicIv;

  @NonNull
  public final CircleImageView replyAvatarCiv;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final TextView timeTv;

  private ItemTieziReplyLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ItemTieziReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTieziReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params during inflation. It is attached separately
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tiezi_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTieziReplyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      ShapeableImageView commPicIv = ViewBindings.findChildViewById(rootView, R.id.comm_pic_iv);
      if (commPicIv == null) {
        id = R.id.comm_pic_iv;
        break missingId;
      }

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

      // Throws ClassCastException if the inflated root is not a RelativeLayout, since nothing
      // checks the root's type before this cast.
      return new ItemTieziReplyLayoutBinding((RelativeLayout) rootView, commPicIv, replyAvatarCiv,
          replyContentTv, timeTv);
    }
    // Reached only via break, with id holding the first absent child's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
