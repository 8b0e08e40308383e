/*
 * Inflates dialog_pt_type_explain_layout and binds its LinearLayout root plus four children: an
 * image button, two linear layouts and a text view. bind looks each child up by id in a fixed
 * order and stops at the first one that is missing. Only one id is reported even if several are
 * absent, and the binding is built only when all four are found.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class DialogPtTypeExplainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final LinearLayout noRemarkLl;

  @NonNull
  public final TextView playRuleTv;

  @NonNull
  public final LinearLayout remarkLl;

  private DialogPtTypeExplainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cancelIbtn, @NonNull LinearLayout noRemarkLl,
      @NonNull TextView playRuleTv, @NonNull LinearLayout remarkLl) {
    this.rootView = rootView;
    this.cancelIbtn = cancelIbtn;
    this.noRemarkLl = noRemarkLl;
    this.playRuleTv = playRuleTv;
    this.remarkLl = remarkLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPtTypeExplainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPtTypeExplainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pt_type_explain_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true; the single-argument inflate
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPtTypeExplainLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.no_remark_ll;
      LinearLayout noRemarkLl = ViewBindings.findChildViewById(rootView, id);
      if (noRemarkLl == null) {
        break missingId;
      }

      id = R.id.play_rule_tv;
      TextView playRuleTv = ViewBindings.findChildViewById(rootView, id);
      if (playRuleTv == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLl = ViewBindings.findChildViewById(rootView, id);
      if (remarkLl == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a root of any other type
      // fails here with a ClassCastException rather than with the missing-view error below.
      return new DialogPtTypeExplainLayoutBinding((LinearLayout) rootView, cancelIbtn, noRemarkLl,
          playRuleTv, remarkLl);
    }
    // getResourceName turns the numeric value left in id into its full "package:id/name" form, so
    // a missing remark_ll yields a message ending in id/remark_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
