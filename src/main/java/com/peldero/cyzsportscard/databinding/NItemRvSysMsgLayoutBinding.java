/*
 * Binds the n_item_rv_sys_msg_layout item, a RelativeLayout root holding two images, four text
 * views and two nested RelativeLayouts, to final fields. Both inflate overloads funnel into bind,
 * so for a freshly inflated or a reused view the same eight ID lookups run in the same order. An
 * incomplete layout therefore fails when the binding is built rather than at first use.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvSysMsgLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout topContentRl;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final TextView unreadCountTv;

  private NItemRvSysMsgLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView contentTv, @NonNull ImageView iconIv, @NonNull TextView nameTv,
      @NonNull TextView timeTv, @NonNull RelativeLayout topContentRl,
      @NonNull RelativeLayout topRl, @NonNull TextView unreadCountTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.timeTv = timeTv;
    this.topContentRl = topContentRl;
    this.topRl = topRl;
    this.unreadCountTv = unreadCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvSysMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvSysMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_rv_sys_msg_layout, parent, false);
    // The new root is not attached by the inflater; with attachToParent true it is added to parent
    // as its last child, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvSysMsgLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, arrow_iv first and unread_count_tv last, each overwriting id
    // before searching. A break therefore leaves id on the failing view: if icon_iv and name_tv
    // were both absent, only icon_iv is reported because the search stops there.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.top_content_rl;
      RelativeLayout topContentRl = ViewBindings.findChildViewById(rootView, id);
      if (topContentRl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.unread_count_tv;
      TextView unreadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the root must be a RelativeLayout
      // for the cast to hold.
      return new NItemRvSysMsgLayoutBinding((RelativeLayout) rootView, arrowIv, contentTv, iconIv,
          nameTv, timeTv, topContentRl, topRl, unreadCountTv);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message. The exception is a NullPointerException, so callers that catch by type must catch
    // that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
