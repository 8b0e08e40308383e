/*
 * Binds the layout n_item_rv_cc_publish_multi_pic_text_layout, whose root is a LinearLayout, to
 * references for an ImageButton, an EditText and three ImageViews. inflate creates the tree and
 * delegates to bind, which finds each required view by id in order and throws if one is missing.
 * The returned instance shares the live views with whoever displays them.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class NItemRvCcPublishMultiPicTextLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageButton in the layout; a plain ImageView at add_pic_ibtn would throw ClassCastException
   * in bind.
   */
  @NonNull
  public final ImageButton addPicIbtn;

  @NonNull
  public final ImageView delOptionIv;

  @NonNull
  public final ImageView delPicIv;

  @NonNull
  public final EditText optionEt;

  @NonNull
  public final ImageView picIv;

  private NItemRvCcPublishMultiPicTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton addPicIbtn, @NonNull ImageView delOptionIv,
      @NonNull ImageView delPicIv, @NonNull EditText optionEt, @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.addPicIbtn = addPicIbtn;
    this.delOptionIv = delOptionIv;
    this.delPicIv = delPicIv;
    this.optionEt = optionEt;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvCcPublishMultiPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for LayoutParams and attaches by hand, so bind always sees the
   * item root; parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static NItemRvCcPublishMultiPicTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.n_item_rv_cc_publish_multi_pic_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvCcPublishMultiPicTextLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the failure path names the first view not found.
    int id;
    // Every null lookup breaks to the single throw below; only a full set of five views reaches
    // the constructor.
    missingId: {
      id = R.id.add_pic_ibtn;
      ImageButton addPicIbtn = ViewBindings.findChildViewById(rootView, id);
      if (addPicIbtn == null) {
        break missingId;
      }

      id = R.id.del_option_iv;
      ImageView delOptionIv = ViewBindings.findChildViewById(rootView, id);
      if (delOptionIv == null) {
        break missingId;
      }

      id = R.id.del_pic_iv;
      ImageView delPicIv = ViewBindings.findChildViewById(rootView, id);
      if (delPicIv == null) {
        break missingId;
      }

      id = R.id.option_et;
      // Must be an EditText in the layout; another view class at option_et throws
      // ClassCastException at this assignment.
      EditText optionEt = ViewBindings.findChildViewById(rootView, id);
      if (optionEt == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException after the
      // lookups.
      return new NItemRvCcPublishMultiPicTextLayoutBinding((LinearLayout) rootView, addPicIbtn,
          delOptionIv, delPicIv, optionEt, picIv);
    }
    // Reports the missing id by resource name, e.g. one ending in id/pic_iv if only pic_iv was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
