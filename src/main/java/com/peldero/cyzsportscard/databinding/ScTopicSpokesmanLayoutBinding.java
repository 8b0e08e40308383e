/*
 * Ties the spokesman row's three views to typed fields. inflate builds the layout and passes its
 * root to bind. bind finds avatar, content and name in that order and either returns a complete
 * instance or throws, naming the first absent id. The root must be a LinearLayout.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of sc_topic_spokesman_layout, the topic spokesman row in the show-card header:
 * avatar, name and the spokesman's words.
 */
public final class ScTopicSpokesmanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Private, so instances only come from bind once all three views were found.
   */
  private ScTopicSpokesmanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarCiv,
      @NonNull TextView contentTv,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.contentTv = contentTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root take effect only after the caller
   * adds it to a container.
   */
  @NonNull
  public static ScTopicSpokesmanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScTopicSpokesmanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then attaches by hand;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sc_topic_spokesman_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for each id among the views below rootView. The avatar must be a CircleImageView, or the
   * assignment throws a ClassCastException.
   */
  @NonNull
  public static ScTopicSpokesmanLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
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

      // Reached only with all three views present; the cast fails if the root isn't a
      // LinearLayout.
      return new ScTopicSpokesmanLayoutBinding((LinearLayout) rootView, avatarCiv, contentTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks one of these ids stops here with the full resource name, instead of
    // giving a binding with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
