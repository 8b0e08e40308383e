/*
 * Holds typed references to the views of the activity_n_ccpublish_pic_text_pkactivity layout so
 * callers never look them up by id. Callers either use inflate, which creates the layout, attaches
 * it to a parent if asked, and passes the root to bind, or call bind on a root they already have.
 * bind checks a fixed sequence of ids under the root and builds an instance only if every one is
 * found. The first missing id stops the sequence with a NullPointerException that names it, and
 * the fields never change after construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLButton;

public final class ActivityNCcpublishPicTextPkactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addBluePicIbtn;

  @NonNull
  public final ImageButton addOrangePicIbtn;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final EditText blueAnswerEt;

  @NonNull
  public final ImageView blueDelPicIv;

  @NonNull
  public final ImageView bluePicIv;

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

  @NonNull
  public final ImageView orangeDelPicIv;

  @NonNull
  public final ImageView orangePicIv;

  /**
   * This is not a child lookup: bind stores the root itself here, so parentLl and getRoot() are
   * the same object on every instance.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final EditText questionEt;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument against null; the constructor only stores the references.
   */
  private ActivityNCcpublishPicTextPkactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addBluePicIbtn, @NonNull ImageButton addOrangePicIbtn,
      @NonNull ImageButton backIbtn, @NonNull EditText blueAnswerEt, @NonNull ImageView blueDelPicIv,
      @NonNull ImageView bluePicIv, @NonNull BLButton confirmPublishBtn, @NonNull TextView dateTv,
      @NonNull TextView descCountTv, @NonNull EditText descEt, @NonNull LinearLayout endTimeLl,
      @NonNull EditText orangeAnswerEt, @NonNull ImageView orangeDelPicIv,
      @NonNull ImageView orangePicIv, @NonNull LinearLayout parentLl,
      @NonNull TextView questionCountTv, @NonNull EditText questionEt, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.addBluePicIbtn = addBluePicIbtn;
    this.addOrangePicIbtn = addOrangePicIbtn;
    this.backIbtn = backIbtn;
    this.blueAnswerEt = blueAnswerEt;
    this.blueDelPicIv = blueDelPicIv;
    this.bluePicIv = bluePicIv;
    this.confirmPublishBtn = confirmPublishBtn;
    this.dateTv = dateTv;
    this.descCountTv = descCountTv;
    this.descEt = descEt;
    this.endTimeLl = endTimeLl;
    this.orangeAnswerEt = orangeAnswerEt;
    this.orangeDelPicIv = orangeDelPicIv;
    this.orangePicIv = orangePicIv;
    this.parentLl = parentLl;
    this.questionCountTv = questionCountTv;
    this.questionEt = questionEt;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The return type is narrowed from ViewBinding's View to LinearLayout, which the cast in bind
    // guarantees.
    return rootView;
  }

  @NonNull
  public static ActivityNCcpublishPicTextPkactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root gets no LayoutParams from a
    // container and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNCcpublishPicTextPkactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, if given, only lets the inflater build
    // LayoutParams for the root, and the inflater then returns the inflated root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_n_ccpublish_pic_text_pkactivity, parent, false);
    // Attaching is done by hand after inflating. If the flag is true and the parent is null, the
    // call fails here with a NullPointerException, so callers must pass a parent whenever they ask
    // to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNCcpublishPicTextPkactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is a labeled block: any failed lookup breaks out to the error path below it, and only a
    // complete run reaches the return inside.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, if blue_answer_et is absent, the three ImageButtons pass and the error
      // names blue_answer_et.
      id = R.id.add_blue_pic_ibtn;
      ImageButton addBluePicIbtn = ViewBindings.findChildViewById(rootView, id);
      if (addBluePicIbtn == null) {
        break missingId;
      }

      id = R.id.add_orange_pic_ibtn;
      ImageButton addOrangePicIbtn = ViewBindings.findChildViewById(rootView, id);
      if (addOrangePicIbtn == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.blue_answer_et;
      EditText blueAnswerEt = ViewBindings.findChildViewById(rootView, id);
      if (blueAnswerEt == null) {
        break missingId;
      }

      id = R.id.blue_del_pic_iv;
      ImageView blueDelPicIv = ViewBindings.findChildViewById(rootView, id);
      if (blueDelPicIv == null) {
        break missingId;
      }

      id = R.id.blue_pic_iv;
      ImageView bluePicIv = ViewBindings.findChildViewById(rootView, id);
      if (bluePicIv == null) {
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

      id = R.id.orange_del_pic_iv;
      ImageView orangeDelPicIv = ViewBindings.findChildViewById(rootView, id);
      if (orangeDelPicIv == null) {
        break missingId;
      }

      id = R.id.orange_pic_iv;
      ImageView orangePicIv = ViewBindings.findChildViewById(rootView, id);
      if (orangePicIv == null) {
        break missingId;
      }

      // The root is reused here rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException at this cast, but only after the fourteen lookups above have succeeded.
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

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups returned non-null, so every @NonNull
      // field of the new instance holds a real view.
      return new ActivityNCcpublishPicTextPkactivityBinding((LinearLayout) rootView, addBluePicIbtn,
          addOrangePicIbtn, backIbtn, blueAnswerEt, blueDelPicIv, bluePicIv, confirmPublishBtn,
          dateTv, descCountTv, descEt, endTimeLl, orangeAnswerEt, orangeDelPicIv, orangePicIv,
          parentLl, questionCountTv, questionEt, titleTv);
    }
    // The numeric id of the first missing view is turned into its full resource name, of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Ids after the failing one are never checked, so the message reports only the first missing
    // view in the order of the sequence above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
