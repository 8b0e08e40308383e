/*
 * Wraps one inflated trans_sale_card_more_layout layout: a RelativeLayout root holding an
 * ImageButton under back_top_ibtn, a GridView, a ListView and a LinearLayout under nodata_ll. Both
 * inflate overloads create the tree and hand its root to bind, which resolves the four IDs in that
 * order and returns a binding only when all are found, so no public field is null on a returned
 * instance.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class TransSaleCardMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backTopIbtn;

  @NonNull
  public final GridView gridview;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout nodataLl;

  private TransSaleCardMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backTopIbtn, @NonNull GridView gridview, @NonNull ListView listview,
      @NonNull LinearLayout nodataLl) {
    this.rootView = rootView;
    this.backTopIbtn = backTopIbtn;
    this.gridview = gridview;
    this.listview = listview;
    this.nodataLl = nodataLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransSaleCardMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransSaleCardMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root while applying parent's
    // layout params; attaching follows only on request.
    View root = inflater.inflate(R.layout.trans_sale_card_more_layout, parent, false);
    if (attachToParent) {
      // This step needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransSaleCardMoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup to return null breaks out, leaving id on that view's ID; if back_top_ibtn
    // is absent no other ID is checked.
    missingId: {
      id = R.id.back_top_ibtn;
      ImageButton backTopIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backTopIbtn == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching getRoot's return type.
      return new TransSaleCardMoreLayoutBinding((RelativeLayout) rootView, backTopIbtn, gridview,
          listview, nodataLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
