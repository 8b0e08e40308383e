/*
 * Binds the item_rv_vip_center_permession layout, whose root is a RelativeLayout, to three
 * required child fields: a LinearLayout, a TextView and an ImageView. inflate always goes through
 * bind, which looks the children up in a fixed order. It either returns a binding with all three
 * set or throws, naming the first absent ID.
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

public final class ItemRvVipCenterPermessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout kaliaoQuanyiLl;

  @NonNull
  public final TextView perDescTv;

  @NonNull
  public final ImageView picIv;

  private ItemRvVipCenterPermessionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout kaliaoQuanyiLl, @NonNull TextView perDescTv,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.kaliaoQuanyiLl = kaliaoQuanyiLl;
    this.perDescTv = perDescTv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvVipCenterPermessionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvVipCenterPermessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_vip_center_permession, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvVipCenterPermessionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    // Lookups run kaliao_quanyi_ll, then per_desc_tv, then pic_iv. If the first is found but
    // per_desc_tv is not, id becomes per_desc_tv, and a missing pic_iv would go unreported. The
    // error then reads "Missing required view with ID: " followed by a name such as
    // "<package>:id/per_desc_tv".
    missingId: {
      LinearLayout kaliaoQuanyiLl = ViewBindings.findChildViewById(rootView, R.id.kaliao_quanyi_ll);
      if (kaliaoQuanyiLl == null) {
        id = R.id.kaliao_quanyi_ll;
        break missingId;
      }

      TextView perDescTv = ViewBindings.findChildViewById(rootView, R.id.per_desc_tv);
      if (perDescTv == null) {
        id = R.id.per_desc_tv;
        break missingId;
      }

      ImageView picIv = ViewBindings.findChildViewById(rootView, R.id.pic_iv);
      if (picIv == null) {
        id = R.id.pic_iv;
        break missingId;
      }

      return new ItemRvVipCenterPermessionBinding((RelativeLayout) rootView, kaliaoQuanyiLl,
          perDescTv, picIv);
    }
    // getResourceName turns the int ID back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
