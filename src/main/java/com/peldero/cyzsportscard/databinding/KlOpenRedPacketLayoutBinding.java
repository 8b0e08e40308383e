/*
 * Inflates kl_open_red_packet_layout and exposes its one required ImageView, open_red_packet_iv,
 * beside the LinearLayout root. Both inflate overloads end in bind, which checks that the image
 * view exists before building the holder.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class KlOpenRedPacketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView openRedPacketIv;

  private KlOpenRedPacketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView openRedPacketIv) {
    this.rootView = rootView;
    this.openRedPacketIv = openRedPacketIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KlOpenRedPacketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlOpenRedPacketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.kl_open_red_packet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlOpenRedPacketLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // With only one lookup, any failure here reports open_red_packet_iv. The name comes from the
    // root's Resources, so an id with no name there would make getResourceName throw instead.
    missingId: {
      id = R.id.open_red_packet_iv;
      ImageView openRedPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (openRedPacketIv == null) {
        break missingId;
      }

      return new KlOpenRedPacketLayoutBinding((LinearLayout) rootView, openRedPacketIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
