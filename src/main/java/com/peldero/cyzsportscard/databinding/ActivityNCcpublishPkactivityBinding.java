/*
 * Gives typed access to the views of the activity_n_ccpublish_pkactivity layout through final
 * fields set once at construction. inflate creates the layout, attaches it to a parent only on
 * request, and passes the root to bind. bind walks a fixed list of ids and either returns a
 * complete instance or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityNCcpublishPkactivityBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot and also stored as parentLl.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final EditText blackAnswerEt;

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

  @NonNull
  public final EditText orangeAnswerEt;

  /**
   * parentLl holds the root view itself, not a separate child, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final EditText questionEt;

  @NonNull
  public final TextView titleCountTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this constructor, after checking every argument against null, so no field is
   * ever null.
   */
  private ActivityNCcpublishPkactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backIbtn, @NonNull EditText blackAnswerEt,
      @NonNull BLButton confirmPublishBtn, @NonNull TextView dateTv, @NonNull TextView descCountTv,
      @NonNull EditText descEt, @NonNull LinearLayout endTimeLl, @NonNull EditText orangeAnswerEt,
      @NonNull LinearLayout parentLl, @NonNull TextView questionCountTv,
      @NonNull EditText questionEt, @NonNull TextView titleCountTv, @NonNull EditText titleEt,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backIbtn = backIbtn;
    this.blackAnswerEt = blackAnswerEt;
    this.confirmPublishBtn = confirmPublishBtn;
    this.dateTv = dateTv;
    this.descCountTv = descCountTv;
    this.descEt = descEt;
    this.endTimeLl = endTimeLl;
    this.orangeAnswerEt = orangeAnswerEt;
    this.parentLl = parentLl;
    this.questionCountTv = questionCountTv;
    this.questionEt = questionEt;
    this.titleCountTv = titleCountTv;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNCcpublishPkactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNCcpublishPkactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the new root instead of the parent; the parent is
    // used only to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_n_ccpublish_pkactivity, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNCcpublishPkactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below, so the return inside
    // runs only when nothing was missing.
    missingId: {
      // id is assigned before every lookup, so after a break it still names the view that was
      // missing. For example, if date_tv is absent, back_ibtn, black_answer_et and
      // confirm_publish_btn pass, and the error names date_tv.
      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.black_answer_et;
      EditText blackAnswerEt = ViewBindings.findChildViewById(rootView, id);
      if (blackAnswerEt == null) {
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

      id = R.id.orange_answer_et;
      EditText orangeAnswerEt = ViewBindings.findChildViewById(rootView, id);
      if (orangeAnswerEt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException after eight successful lookups.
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

      // This return runs only after all thirteen lookups have succeeded.
      return new ActivityNCcpublishPkactivityBinding((LinearLayout) rootView, backIbtn,
          blackAnswerEt, confirmPublishBtn, dateTv, descCountTv, descEt, endTimeLl, orangeAnswerEt,
          parentLl, questionCountTv, questionEt, titleCountTv, titleEt, titleTv);
    }
    // getResourceName turns the failing numeric id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The check stops at the first missing id, so any later missing views are not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
