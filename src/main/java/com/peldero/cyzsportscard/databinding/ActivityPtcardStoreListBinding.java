/*
 * Binds the child views of the activity_ptcard_store_list layout to typed fields, so callers do
 * not repeat id lookups. Both inflate methods end in bind, which looks up each required child by
 * id and only then calls the private constructor. The resulting object holds final references to
 * the twelve child views and to the RelativeLayout root returned by getRoot, and none of them
 * change after construction.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPtcardStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout avatarAndNameLl;

  @NonNull
  public final CircleImageView avatarCiv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final RecyclerView ballTypeRv;

  @NonNull
  public final ImageButton deleteIbtn;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final RelativeLayout topNavRl;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned a
   * view. A built instance therefore never holds a null field.
   */
  private ActivityPtcardStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout avatarAndNameLl, @NonNull CircleImageView avatarCiv,
      @NonNull ImageButton backIbtn, @NonNull RecyclerView ballTypeRv,
      @NonNull ImageButton deleteIbtn, @NonNull TextView nameTv, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EditText searchEt, @NonNull LinearLayout searchLl,
      @NonNull RelativeLayout topNavRl) {
    this.rootView = rootView;
    this.avatarAndNameLl = avatarAndNameLl;
    this.avatarCiv = avatarCiv;
    this.backIbtn = backIbtn;
    this.ballTypeRv = ballTypeRv;
    this.deleteIbtn = deleteIbtn;
    this.nameTv = nameTv;
    this.nodataLl = nodataLl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.topNavRl = topNavRl;
  }

  /**
   * Declared to return RelativeLayout rather than View, so callers get the root's real type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPtcardStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    // The caller places it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPtcardStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent. The parent, if given, still supplies layout params. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ptcard_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPtcardStoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field declaration order, and a null result breaks out at once. Later ids are
    // never searched, so if several views are absent only the first one is reported.
    missingId: {
      id = R.id.avatar_and_name_ll;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // with this id but of another class throws ClassCastException here instead of yielding null.
      LinearLayout avatarAndNameLl = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndNameLl == null) {
        break missingId;
      }

      id = R.id.avatar_civ;
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.ball_type_rv;
      RecyclerView ballTypeRv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeRv == null) {
        break missingId;
      }

      id = R.id.delete_ibtn;
      ImageButton deleteIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteIbtn == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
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

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root is cast here, so a root that
      // is not a RelativeLayout throws ClassCastException only after every child was found.
      return new ActivityPtcardStoreListBinding((RelativeLayout) rootView, avatarAndNameLl,
          avatarCiv, backIbtn, ballTypeRv, deleteIbtn, nameTv, nodataLl, recyclerview,
          refreshLayout, searchEt, searchLl, topNavRl);
    }
    // Example: if search_et is absent, every earlier lookup succeeded and id still holds
    // R.id.search_et. The message is then "Missing required view with ID: " followed by a name of
    // the form package:id/search_et.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
