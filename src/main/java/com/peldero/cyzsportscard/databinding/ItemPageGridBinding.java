/*
 * Wraps the item_page_grid layout, whose root view is itself the RecyclerView, so the root and the
 * single public field are the same object; inflate builds the layout and bind only casts it, with
 * no child lookups.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peldero.cyzsportscard.R;

/**
 * View binding for the layout
 * {@code item_page_grid.xml}
 */
public final class ItemPageGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView pageGridRecycler;

  private ItemPageGridBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView pageGridRecycler) {
    this.rootView = rootView;
    this.pageGridRecycler = pageGridRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_page_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageGridBinding bind(@NonNull View rootView) {
    // Explicit check, since without it a null root would pass through both casts and yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RecyclerView or this throws ClassCastException; the same reference is
    // then passed as both root and field.
    RecyclerView pageGridRecycler = (RecyclerView) rootView;

    return new ItemPageGridBinding((RecyclerView) rootView, pageGridRecycler);
  }
}
