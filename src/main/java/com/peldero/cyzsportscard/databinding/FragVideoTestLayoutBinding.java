/*
 * Binds the frag_video_test_layout view tree, whose root is a RelativeLayout, to a holder that
 * exposes its one SampleCoverVideo child. Either inflate overload builds the tree and passes it to
 * bind. bind looks the child up by id and throws a NullPointerException naming the id if it is
 * absent; otherwise it stores the root and the child in final fields that do not change
 * afterwards.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.video.SampleCoverVideo;

public final class FragVideoTestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SampleCoverVideo videoItemPlayer;

  private FragVideoTestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SampleCoverVideo videoItemPlayer) {
    this.rootView = rootView;
    this.videoItemPlayer = videoItemPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build the root's layout
    // parameters from parent without adding the root to it; adding is done separately below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_video_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoTestLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.video_item_player;
      // The lookup searches the root's descendants, not rootView itself, so the player must sit
      // below the root to be found.
      SampleCoverVideo videoItemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoItemPlayer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new FragVideoTestLayoutBinding((RelativeLayout) rootView, videoItemPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
