/*
 * Inflates logistics_detail_head and binds its RelativeLayout root to two TextViews and one
 * ImageView, held in final fields. inflate only builds the view tree. bind does every lookup and
 * is the one place that rejects a layout missing an id, so both entry points fail the same way.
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

public final class LogisticsDetailHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView logisticsNameTv;

  @NonNull
  public final TextView logisticsNoTv;

  @NonNull
  public final ImageView picIv;

  private LogisticsDetailHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView logisticsNameTv, @NonNull TextView logisticsNoTv,
      @NonNull ImageView picIv) {
    this.rootView = rootView;
    this.logisticsNameTv = logisticsNameTv;
    this.logisticsNoTv = logisticsNoTv;
    this.picIv = picIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticsDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticsDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logistics_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticsDetailHeadBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    // Each id is stored before its lookup so the shared exit below knows which one was absent;
    // after logistics_name_tv succeeds, a missing logistics_no_tv leaves id at
    // R.id.logistics_no_tv.
    missingId: {
      id = R.id.logistics_name_tv;
      TextView logisticsNameTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNameTv == null) {
        break missingId;
      }

      id = R.id.logistics_no_tv;
      TextView logisticsNoTv = ViewBindings.findChildViewById(rootView, id);
      if (logisticsNoTv == null) {
        break missingId;
      }

      // pic_iv is also used as an id by other layouts, but the lookup only searches under this
      // rootView, so a pic_iv elsewhere does not satisfy it.
      id = R.id.pic_iv;
      ImageView picIv = ViewBindings.findChildViewById(rootView, id);
      if (picIv == null) {
        break missingId;
      }

      return new LogisticsDetailHeadBinding((RelativeLayout) rootView, logisticsNameTv,
          logisticsNoTv, picIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
