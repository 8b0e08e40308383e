/*
 * Binds the seven named views of the n_fr_my_apply_card_layout resource, on a RelativeLayout root,
 * to final fields. Callers reach it through inflate, which builds the tree and delegates, or
 * through bind on a tree they already hold. The tree holds an ExpandableListView inside a
 * SmartRefreshLayout area, a search row with an EditText, and a separate no-data LinearLayout.
 * bind resolves every id in a fixed order and throws a NullPointerException naming the first one
 * it cannot find, so partial bindings never exist.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class NFrMyApplyCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListview;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchDecorateTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final LinearLayout searchParentLl;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private NFrMyApplyCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListview, @NonNull LinearLayout nodataLl,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchDecorateTv,
      @NonNull EditText searchEt, @NonNull LinearLayout searchLl,
      @NonNull LinearLayout searchParentLl) {
    this.rootView = rootView;
    this.expandableListview = expandableListview;
    this.nodataLl = nodataLl;
    this.refreshLayout = refreshLayout;
    this.searchDecorateTv = searchDecorateTv;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.searchParentLl = searchParentLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NFrMyApplyCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NFrMyApplyCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while not attaching lets it build layout params for parent; the
    // add happens below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.n_fr_my_apply_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NFrMyApplyCardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are tried in the order written; the first null lookup ends the block with id still
      // set to that view's resource.
      id = R.id.expandable_listview;
      ExpandableListView expandableListview = ViewBindings.findChildViewById(rootView, id);
      if (expandableListview == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // This resource id is written in camel case as refreshLayout, not snake case, and the lookup
      // uses it exactly as written.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_decorate_tv;
      TextView searchDecorateTv = ViewBindings.findChildViewById(rootView, id);
      if (searchDecorateTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_parent_ll;
      LinearLayout searchParentLl = ViewBindings.findChildViewById(rootView, id);
      if (searchParentLl == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root is some other type would throw a
      // ClassCastException here.
      return new NFrMyApplyCardLayoutBinding((RelativeLayout) rootView, expandableListview, nodataLl,
          refreshLayout, searchDecorateTv, searchEt, searchLl, searchParentLl            );
    }
    // Example: with nodata_ll absent the loop stops on the second lookup, and the message carries
    // the resource name for nodata_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
