/*
 * Wraps an inflated item_my_article_layout, whose root is a LinearLayout, and keeps final
 * references to its ten named child views. Among them is an avatar typed as CircleImageView from
 * the de.hdodenhof circleimageview library. The inflate overloads build the tree and hand it to
 * bind. bind looks up each id in a fixed order and builds the binding only when all ten are
 * present. A missing view ends binding with an exception that carries the missing id's resource
 * name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemMyArticleLayoutBinding implements ViewBinding {
  /**
   * Exposed as LinearLayout through getRoot; it is the view passed to bind, cast to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CircleImageView or subclass; a plain ImageView under avatar_civ would pass the null
   * check but fail the assignment with ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView commentCountTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView seeCountTv;

  @NonNull
  public final TextView shareCountTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemMyArticleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv, @NonNull TextView commentCountTv,
      @NonNull TextView contentTv, @NonNull TextView levelTv, @NonNull TextView nickNameTv,
      @NonNull ImageView picIv, @NonNull TextView seeCountTv, @NonNull TextView shareCountTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.commentCountTv = commentCountTv;
    this.contentTv = contentTv;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.picIv = picIv;
    this.seeCountTv = seeCountTv;
    this.shareCountTv = shareCountTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyArticleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the item root is returned and gets layout params from parent when one
    // is given.
    View root = inflater.inflate(R.layout.item_my_article_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyArticleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, leaving id set to the first id in this
    // order whose view was not found.
    missingId: {
      // The lookup's result is cast to CircleImageView on assignment, so a view of the wrong class
      // throws here rather than breaking out.
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.comment_count_tv;
      TextView commentCountTv = ViewBindings.findChildViewById(rootView, id);
      if (commentCountTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      // Example: with avatar_civ through nick_name_tv present and pic_iv absent, id ends as
      // R.id.pic_iv and the remaining four ids are not searched.
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.see_count_tv;
      TextView seeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (seeCountTv == null) {
        break missingId;
      }

      id = R.id.share_count_tv;
      TextView shareCountTv = ViewBindings.findChildViewById(rootView, id);
      if (shareCountTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a RelativeLayout or other root throws
      // ClassCastException here.
      return new ItemMyArticleLayoutBinding((LinearLayout) rootView, avatarCiv, commentCountTv,
          contentTv, levelTv, nickNameTv, picIv, seeCountTv, shareCountTv, timeTv, titleTv);
    }
    // getResourceName yields the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
