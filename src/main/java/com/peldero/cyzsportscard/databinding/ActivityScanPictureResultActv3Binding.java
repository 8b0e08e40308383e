/*
 * Ties the scan-result layout's views to typed fields. inflate builds the layout and hands its
 * root to bind. bind looks up each of twelve child ids in turn and either returns an instance
 * holding them all or throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a built instance always holds every view. The root must be a
 * RelativeLayout, or the cast in bind fails.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * Holds the views of activity_scan_picture_result_actv3, the scanned player card's result page:
 * the card picture with its frame and background, and the player's season totals.
 */
public final class ActivityScanPictureResultActv3Binding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; the other fields are views below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView averageScoreTv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final ImageView bgPicIv;

  @NonNull
  public final ImageView frameIv;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView totalAssitsTv;

  @NonNull
  public final TextView totalBlockedTv;

  @NonNull
  public final TextView totalCountTv;

  @NonNull
  public final TextView totalReboundsTv;

  @NonNull
  public final TextView totalScoreTv;

  @NonNull
  public final TextView totalStealsTv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityScanPictureResultActv3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageScoreTv,
      @NonNull ImageButton backIbtn,
      @NonNull ImageView bgPicIv,
      @NonNull ImageView frameIv,
      @NonNull ImageView logoIv,
      @NonNull ImageView picIv,
      @NonNull TextView totalAssitsTv,
      @NonNull TextView totalBlockedTv,
      @NonNull TextView totalCountTv,
      @NonNull TextView totalReboundsTv,
      @NonNull TextView totalScoreTv,
      @NonNull TextView totalStealsTv) {
    this.rootView = rootView;
    this.averageScoreTv = averageScoreTv;
    this.backIbtn = backIbtn;
    this.bgPicIv = bgPicIv;
    this.frameIv = frameIv;
    this.logoIv = logoIv;
    this.picIv = picIv;
    this.totalAssitsTv = totalAssitsTv;
    this.totalBlockedTv = totalBlockedTv;
    this.totalCountTv = totalCountTv;
    this.totalReboundsTv = totalReboundsTv;
    this.totalScoreTv = totalScoreTv;
    this.totalStealsTv = totalStealsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout attributes on the XML root are then not applied until the
   * caller adds the root to a container.
   */
  @NonNull
  public static ActivityScanPictureResultActv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanPictureResultActv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params are generated for the root,
    // then adds the root by hand. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan_picture_result_actv3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView for each id in the listed order, and the first null ends the
   * search. Any view type can be looked up; a wrong type for an id shows up as a
   * ClassCastException at the assignment.
   */
  @NonNull
  public static ActivityScanPictureResultActv3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.average_score_tv;
      // Each id is stored before its lookup, so after a break it names the view that was absent.
      // For example, if frame_iv is missing, id holds R.id.frame_iv and none of the later lookups
      // run.
      TextView averageScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (averageScoreTv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.bg_pic_iv;
      ImageView bgPicIv = ViewBindings.findChildViewById(rootView, id);
      if (bgPicIv == null) {
        break missingId;
      }

      id = R.id.frame_iv;
      ImageView frameIv = ViewBindings.findChildViewById(rootView, id);
      if (frameIv == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.total_assits_tv;
      TextView totalAssitsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalAssitsTv == null) {
        break missingId;
      }

      id = R.id.total_blocked_tv;
      TextView totalBlockedTv = ViewBindings.findChildViewById(rootView, id);
      if (totalBlockedTv == null) {
        break missingId;
      }

      id = R.id.total_count_tv;
      TextView totalCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalCountTv == null) {
        break missingId;
      }

      id = R.id.total_rebounds_tv;
      TextView totalReboundsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalReboundsTv == null) {
        break missingId;
      }

      id = R.id.total_score_tv;
      TextView totalScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (totalScoreTv == null) {
        break missingId;
      }

      id = R.id.total_steals_tv;
      TextView totalStealsTv = ViewBindings.findChildViewById(rootView, id);
      if (totalStealsTv == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws a ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityScanPictureResultActv3Binding((RelativeLayout) rootView, averageScoreTv, backIbtn, bgPicIv, frameIv, logoIv, picIv, totalAssitsTv, totalBlockedTv, totalCountTv, totalReboundsTv, totalScoreTv, totalStealsTv);
    }
    // getResourceName gives the id in package:type/name form for the message. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding fails here at once, instead of returning an instance
    // with a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
