/*
 * Gives typed, non-null access to the views of the activity_n_cc_publish_vote_layout layout, whose
 * root is a LinearLayout. inflate builds the tree and passes it to bind. bind finds each required
 * id below the root in a fixed order and builds the binding through the private constructor, or
 * throws naming the first id it could not find. Instances are immutable once built.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityNCcPublishVoteLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addVoteOpstionLl;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final BLButton confirmPublishBtn;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descCountTv;

  @NonNull
  public final EditText descEt;

  @NonNull
  public final LinearLayout endTimeLl;

  /**
   * Same object as rootView. bind casts the root instead of looking it up, so this view is never
   * subject to the missing-id check.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final EditText questionEt;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleCountTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments are positional, and many
   * share a type such as EditText or TextView, so their order must match the call in bind exactly.
   */
  private ActivityNCcPublishVoteLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addVoteOpstionLl, @NonNull ImageButton backIbtn,
      @NonNull BLButton confirmPublishBtn, @NonNull TextView dateTv,
      @NonNull TextView descCountTv, @NonNull EditText descEt, @NonNull LinearLayout endTimeLl,
      @NonNull LinearLayout parentLl, @NonNull TextView questionCountTv,
      @NonNull EditText questionEt, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleCountTv, @NonNull EditText titleEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addVoteOpstionLl = addVoteOpstionLl;
    this.backIbtn = backIbtn;
    this.confirmPublishBtn = confirmPublishBtn;
    this.dateTv = dateTv;
    this.descCountTv = descCountTv;
    this.descEt = descEt;
    this.endTimeLl = endTimeLl;
    this.parentLl = parentLl;
    this.questionCountTv = questionCountTv;
    this.questionEt = questionEt;
    this.recyclerview = recyclerview;
    this.titleCountTv = titleCountTv;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
  }

  /**
   * Narrows the return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNCcPublishVoteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned root is the layout's own LinearLayout, and adds it
   * to parent only on request. attachToParent true needs a non-null parent. The view is attached
   * before bind can throw, so it remains in parent on failure.
   */
  @NonNull
  public static ActivityNCcPublishVoteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_n_cc_publish_vote_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast for parentLl throws ClassCastException,
   * and that happens only after the first seven lookups, through end_time_ll, have succeeded. An
   * absent id earlier in the order reports the missing view instead.
   */
  @NonNull
  public static ActivityNCcPublishVoteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each failed check breaks out to the shared throw, so only the first absent id in this order
    // is reported. For example, if both desc_et and title_et are missing, only desc_et is named.
    missingId: {
      id = R.id.add_vote_opstion_ll;
      LinearLayout addVoteOpstionLl = ViewBindings.findChildViewById(rootView, id);
      if (addVoteOpstionLl == null) {
        break missingId;
      }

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

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      LinearLayout parentLl = (LinearLayout) rootView;

      id = R.id.question_count_tv;
      TextView questionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (questionCountTv == null) {
        break missingId;
      }

      id = R.id.question_et;
      EditText questionEt = ViewBindings.findChildViewById(rootView, id);
      if (questionEt == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      return new ActivityNCcPublishVoteLayoutBinding((LinearLayout) rootView, addVoteOpstionLl,
          backIbtn, confirmPublishBtn, dateTv, descCountTv, descEt, endTimeLl, parentLl,
          questionCountTv, questionEt, recyclerview, titleCountTv, titleEt, titleTv);
    }
    // Reached only through a break. getResourceName converts the int id into its full resource
    // name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
