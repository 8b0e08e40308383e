/*
 * Holds typed references into the activity_ncard_circle_publish layout: fifteen public views,
 * fourteen found by id below the root plus parentLl, which is the root LinearLayout itself. Both
 * inflate overloads create the view tree and hand it to bind. bind looks each id up in a fixed
 * order and either builds the holder or throws an exception naming the first absent id.
 * Construction happens only after every lookup succeeds and all fields are final, so callers can
 * use any field without null checks.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.widget.MyGridView;
import com.noober.background.view.BLButton;

public final class ActivityNcardCirclePublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final BLButton confirmPublishBtn;

  @NonNull
  public final ImageButton deleteVideoIbtn;

  @NonNull
  public final TextView descCountTv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final TextView otherPublishTv;

  @NonNull
  public final LinearLayout parentLl;

  /**
   * MyGridView is an app widget type. bind assigns the view found under pic_gv to it, so a view of
   * another class under that id fails with ClassCastException at the assignment.
   */
  @NonNull
  public final MyGridView picGv;

  @NonNull
  public final RelativeLayout showVideoScreenShotFl;

  @NonNull
  public final ImageButton startPlayVideoIbtn;

  @NonNull
  public final TextView titleCountTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView videoSceenShotIv;

  @NonNull
  public final TextView videoTimeTv;

  /**
   * Private and called only from bind. The argument order must match the call at the end of bind:
   * several parameters share a type (TextView, ImageButton, EditText), so swapping two of them
   * would still compile but bind the wrong views.
   */
  private ActivityNcardCirclePublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull BLButton confirmPublishBtn,
      @NonNull ImageButton deleteVideoIbtn, @NonNull TextView descCountTv, @NonNull EditText descEt,
      @NonNull TextView otherPublishTv, @NonNull LinearLayout parentLl,
      @NonNull MyGridView picGv, @NonNull RelativeLayout showVideoScreenShotFl,
      @NonNull ImageButton startPlayVideoIbtn, @NonNull TextView titleCountTv,
      @NonNull EditText titleEt, @NonNull TextView titleTv, @NonNull ImageView videoSceenShotIv,
      @NonNull TextView videoTimeTv) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.confirmPublishBtn = confirmPublishBtn;
    this.deleteVideoIbtn = deleteVideoIbtn;
    this.descCountTv = descCountTv;
    this.descEt = descEt;
    this.otherPublishTv = otherPublishTv;
    this.parentLl = parentLl;
    this.picGv = picGv;
    this.showVideoScreenShotFl = showVideoScreenShotFl;
    this.startPlayVideoIbtn = startPlayVideoIbtn;
    this.titleCountTv = titleCountTv;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
    this.videoSceenShotIv = videoSceenShotIv;
    this.videoTimeTv = videoTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNcardCirclePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNcardCirclePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, so a non-null parent only provides LayoutParams. It is
    // attached by addView when attachToParent is true, which therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ncard_circle_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNcardCirclePublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported when several are absent. For example, if
    // desc_et and title_et are both missing, the block is left at desc_et, the fifth lookup, and
    // title_et is never searched.
    missingId: {
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.confirm_publish_btn;
      BLButton confirmPublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPublishBtn == null) {
        break missingId;
      }

      id = R.id.delete_video_ibtn;
      ImageButton deleteVideoIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoIbtn == null) {
        break missingId;
      }

      id = R.id.desc_count_tv;
      TextView descCountTv = ViewBindings.findChildViewById(rootView, id);
      if (descCountTv == null) {
        break missingId;
      }

      id = R.id.desc_et;
      EditText descEt = ViewBindings.findChildViewById(rootView, id);
      if (descEt == null) {
        break missingId;
      }

      id = R.id.other_publish_tv;
      TextView otherPublishTv = ViewBindings.findChildViewById(rootView, id);
      if (otherPublishTv == null) {
        break missingId;
      }

      // No lookup happens here: parentLl is the root cast to LinearLayout, the same object as
      // rootView. This cast runs before the remaining lookups, so a root of another class throws
      // ClassCastException even when later ids are missing.
      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.pic_gv;
      MyGridView picGv = ViewBindings.findChildViewById(rootView, id);
      if (picGv == null) {
        break missingId;
      }

      id = R.id.show_video_screen_shot_fl;
      RelativeLayout showVideoScreenShotFl = ViewBindings.findChildViewById(rootView, id);
      if (showVideoScreenShotFl == null) {
        break missingId;
      }

      id = R.id.start_play_video_ibtn;
      ImageButton startPlayVideoIbtn = ViewBindings.findChildViewById(rootView, id);
      if (startPlayVideoIbtn == null) {
        break missingId;
      }

      id = R.id.title_count_tv;
      TextView titleCountTv = ViewBindings.findChildViewById(rootView, id);
      if (titleCountTv == null) {
        break missingId;
      }

      id = R.id.title_et;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.video_sceen_shot_iv;
      ImageView videoSceenShotIv = ViewBindings.findChildViewById(rootView, id);
      if (videoSceenShotIv == null) {
        break missingId;
      }

      id = R.id.video_time_tv;
      TextView videoTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTv == null) {
        break missingId;
      }

      return new ActivityNcardCirclePublishBinding((LinearLayout) rootView, backIbtn,
          confirmPublishBtn, deleteVideoIbtn, descCountTv, descEt, otherPublishTv, parentLl,
          picGv, showVideoScreenShotFl, startPlayVideoIbtn, titleCountTv, titleEt, titleTv,
          videoSceenShotIv, videoTimeTv);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
