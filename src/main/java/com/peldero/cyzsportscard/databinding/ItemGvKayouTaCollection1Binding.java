/*
 * Wraps the item_gv_kayou_ta_collection1 layout, whose LinearLayout root contains eight required
 * children: two LinearLayouts, one ImageView and five TextViews. Callers inflate it or bind an
 * existing tree, then use the returned fields directly; bind fails fast with the name of the first
 * absent id rather than returning a partly filled holder.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemGvKayouTaCollection1Binding implements ViewBinding {
  /**
   * Root of the bound tree; the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final LinearLayout dianpuLl;

  @NonNull
  public final TextView manufactureTv;

  @NonNull
  public final TextView payNumTv;

  @NonNull
  public final ImageView picIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView smNameTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemGvKayouTaCollection1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout dianpuLl,
      @NonNull TextView manufactureTv, @NonNull TextView payNumTv, @NonNull ImageView picIv,
      @NonNull TextView priceTv, @NonNull TextView smNameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.dianpuLl = dianpuLl;
    this.manufactureTv = manufactureTv;
    this.payNumTv = payNumTv;
    this.picIv = picIv;
    this.priceTv = priceTv;
    this.smNameTv = smNameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvKayouTaCollection1Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attachment, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvKayouTaCollection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gv_kayou_ta_collection1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the tree whether or not it was attached, because lookup starts from root
    // rather than from the parent.
    return bind(root);
  }

  @NonNull
  public static ItemGvKayouTaCollection1Binding bind(@NonNull View rootView) {
    int id;
    // Example: if pic_iv is absent but the four ids before it are found, id equals R.id.pic_iv at
    // the break and the message ends with that id's resource name; the later ids are never looked
    // up.
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.dianpu_ll;
      LinearLayout dianpuLl = ViewBindings.findChildViewById(rootView, id);
      if (dianpuLl == null) {
        break missingId;
      }

      id = R.id.manufacture_tv;
      TextView manufactureTv = ViewBindings.findChildViewById(rootView, id);
      if (manufactureTv == null) {
        break missingId;
      }

      id = R.id.pay_num_tv;
      TextView payNumTv = ViewBindings.findChildViewById(rootView, id);
      if (payNumTv == null) {
        break missingId;
      }

      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.sm_name_tv;
      TextView smNameTv = ViewBindings.findChildViewById(rootView, id);
      if (smNameTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemGvKayouTaCollection1Binding((LinearLayout) rootView, contentLl, dianpuLl,
          manufactureTv, payNumTv, picIv, priceTv, smNameTv, titleTv);
    }
    // Runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
