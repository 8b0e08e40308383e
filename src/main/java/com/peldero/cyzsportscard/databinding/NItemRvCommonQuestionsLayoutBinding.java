/*
 * Wraps the inflated question-item layout, a LinearLayout root holding one TextView, so callers
 * reach questionTv as a field instead of looking it up. Both inflate overloads turn the layout
 * resource into views and pass the root to bind. bind checks that the child exists and either
 * builds the holder or throws, so an instance only exists once every required view has been found.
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

/**
 * Only bind calls the private constructor, so every instance holds a non-null root and a non-null
 * questionTv.
 */
public final class NItemRvCommonQuestionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionTv;

  private NItemRvCommonQuestionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvCommonQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvCommonQuestionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent supply layout params
    // while leaving attachment to the check below. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.n_item_rv_common_questions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCommonQuestionsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new NItemRvCommonQuestionsLayoutBinding((LinearLayout) rootView, questionTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // names the view, here the question_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
