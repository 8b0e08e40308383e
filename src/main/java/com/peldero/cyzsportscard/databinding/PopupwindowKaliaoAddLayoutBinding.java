/*
 * Binds the six views of popupwindow_kaliao_add_layout to typed fields under a RelativeLayout
 * root: an image view, an androidx CardView, a RelativeLayout and three LinearLayout containers.
 * The inflate overloads inflate that layout and hand its root to bind. bind looks up each id in
 * turn and builds the binding through the private constructor. A binding is returned only when all
 * six are present, and otherwise bind throws a NullPointerException naming the first id it missed.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class PopupwindowKaliaoAddLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowUpIv;

  @NonNull
  public final CardView cardview;

  /**
   * Typed as a RelativeLayout, so the view with id concent_fl must be of that class or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout concentFl;

  @NonNull
  public final LinearLayout createGroupLl;

  @NonNull
  public final LinearLayout myFocusLl;

  @NonNull
  public final LinearLayout myGroupLl;

  private PopupwindowKaliaoAddLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowUpIv, @NonNull CardView cardview,
      @NonNull RelativeLayout concentFl, @NonNull LinearLayout createGroupLl,
      @NonNull LinearLayout myFocusLl, @NonNull LinearLayout myGroupLl) {
    this.rootView = rootView;
    this.arrowUpIv = arrowUpIv;
    this.cardview = cardview;
    this.concentFl = concentFl;
    this.createGroupLl = createGroupLl;
    this.myFocusLl = myFocusLl;
    this.myGroupLl = myGroupLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowKaliaoAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root takes only its own XML layout attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowKaliaoAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build fitting layout params without attaching. The
    // addView below does the attaching when asked, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.popupwindow_kaliao_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowKaliaoAddLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup stops the sequence on a miss. For example, if create_group_ll is absent, the
    // block exits with id equal to R.id.create_group_ll, and my_focus_ll and my_group_ll are never
    // searched.
    missingId: {
      id = R.id.arrow_up_iv;
      ImageView arrowUpIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowUpIv == null) {
        break missingId;
      }

      id = R.id.cardview;
      // findChildViewById returns a generic type, so a view with this id of a class other than
      // CardView throws a ClassCastException at this assignment.
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.concent_fl;
      RelativeLayout concentFl = ViewBindings.findChildViewById(rootView, id);
      if (concentFl == null) {
        break missingId;
      }

      id = R.id.create_group_ll;
      LinearLayout createGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (createGroupLl == null) {
        break missingId;
      }

      id = R.id.my_focus_ll;
      LinearLayout myFocusLl = ViewBindings.findChildViewById(rootView, id);
      if (myFocusLl == null) {
        break missingId;
      }

      id = R.id.my_group_ll;
      LinearLayout myGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (myGroupLl == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed. The root must be a RelativeLayout for this
      // cast.
      return new PopupwindowKaliaoAddLayoutBinding((RelativeLayout) rootView, arrowUpIv, cardview,
          concentFl, createGroupLl, myFocusLl, myGroupLl);
    }
    // The failing id is turned into its package:type/entry resource name so the message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
