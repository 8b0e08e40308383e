/*
 * Holds typed references to the views of the item_rv_jifen_rule_layout layout: a RelativeLayout
 * root containing a title, a content text, an arrow image and a LinearLayout. Both inflate methods
 * create the tree and return bind's result, and bind is also usable on a tree the caller inflated
 * elsewhere. bind finds all four children before calling the private constructor, so a finished
 * binding has every field set.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * All four view fields are final and non-null once the binding exists.
 */
public final class ItemRvJifenRuleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowPicIv;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as LinearLayout, so the one_ll element in the layout must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView titleTv;

  private ItemRvJifenRuleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowPicIv, @NonNull TextView contentTv, @NonNull LinearLayout oneLl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrowPicIv = arrowPicIv;
    this.contentTv = contentTv;
    this.oneLl = oneLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without layout parameters from any container.
   */
  @NonNull
  public static ItemRvJifenRuleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvJifenRuleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root and not the
    // parent. That is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.item_rv_jifen_rule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up arrow_pic_iv, content_tv, one_ll and title_tv in that order and stops at the first
   * null. For example, a layout lacking content_tv and title_tv reports content_tv.
   */
  @NonNull
  public static ItemRvJifenRuleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_pic_iv;
      ImageView arrowPicIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowPicIv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast fails with ClassCastException for any other root
      // type.
      return new ItemRvJifenRuleLayoutBinding((RelativeLayout) rootView, arrowPicIv, contentTv,
          oneLl, titleTv);
    }
    // id still holds the value set just before the failed lookup, so this names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
