/*
 * Holds typed references to the views of the item_lv_cc_zhibo2 layout, whose root is a
 * RelativeLayout. The inflate overloads build the tree from that resource and pass it to bind,
 * which also accepts a tree inflated elsewhere. bind takes the root itself as backgroudRl and then
 * looks up thirteen more views by id in order. It returns a fully populated binding or throws for
 * the first id that is missing.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemLvCcZhibo2Binding implements ViewBinding {
  /**
   * Holds the same object as backgroudRl, since both are taken from the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: it is the root view itself, so it is present whenever bind succeeds.
   */
  @NonNull
  public final RelativeLayout backgroudRl;

  @NonNull
  public final LinearLayout bottomLayoutLl;

  @NonNull
  public final TextView copyTv;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout downtimeLl;

  @NonNull
  public final TextView downtimeTv;

  @NonNull
  public final View leftStateView;

  @NonNull
  public final ImageView loadIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final FrameLayout oneFl;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private; bind is the only caller and passes views that have all been checked for null.
   */
  private ItemLvCcZhibo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroudRl, @NonNull LinearLayout bottomLayoutLl,
      @NonNull TextView copyTv, @NonNull View divider, @NonNull LinearLayout downtimeLl,
      @NonNull TextView downtimeTv, @NonNull View leftStateView, @NonNull ImageView loadIv,
      @NonNull TextView nameTv, @NonNull FrameLayout oneFl, @NonNull LinearLayout oneLl,
      @NonNull TextView qqTv, @NonNull TextView stateTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.backgroudRl = backgroudRl;
    this.bottomLayoutLl = bottomLayoutLl;
    this.copyTv = copyTv;
    this.divider = divider;
    this.downtimeLl = downtimeLl;
    this.downtimeTv = downtimeTv;
    this.leftStateView = leftStateView;
    this.loadIv = loadIv;
    this.nameTv = nameTv;
    this.oneFl = oneFl;
    this.oneLl = oneLl;
    this.qqTv = qqTv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCcZhibo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCcZhibo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root while returning the root rather than the parent.
    View root = inflater.inflate(R.layout.item_lv_cc_zhibo2, parent, false);
    // A true attachToParent with a null parent fails here, because addView is invoked on parent
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCcZhibo2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when a lookup returns null the break leaves id
    // pointing at that view. For example, if copy_tv were absent, bind would stop there without
    // trying divider or any later view.
    missingId: {
      // The root needs no lookup, because findChildViewById only searches below the root's
      // children and would never return the root. The cast throws ClassCastException at once if
      // the root is not a RelativeLayout.
      RelativeLayout backgroudRl = (RelativeLayout) rootView;

      id = R.id.bottom_layout_ll;
      LinearLayout bottomLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLl == null) {
        break missingId;
      }

      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.downtime_ll;
      LinearLayout downtimeLl = ViewBindings.findChildViewById(rootView, id);
      if (downtimeLl == null) {
        break missingId;
      }

      id = R.id.downtime_tv;
      TextView downtimeTv = ViewBindings.findChildViewById(rootView, id);
      if (downtimeTv == null) {
        break missingId;
      }

      id = R.id.left_state_view;
      View leftStateView = ViewBindings.findChildViewById(rootView, id);
      if (leftStateView == null) {
        break missingId;
      }

      id = R.id.load_iv;
      ImageView loadIv = ViewBindings.findChildViewById(rootView, id);
      if (loadIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_fl;
      FrameLayout oneFl = ViewBindings.findChildViewById(rootView, id);
      if (oneFl == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.qq_tv;
      TextView qqTv = ViewBindings.findChildViewById(rootView, id);
      if (qqTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, leaving rootView and
      // backgroudRl as one instance.
      return new ItemLvCcZhibo2Binding((RelativeLayout) rootView, backgroudRl, bottomLayoutLl,
          copyTv, divider, downtimeLl, downtimeTv, leftStateView, loadIv, nameTv, oneFl, oneLl,
          qqTv, stateTv, timeTv);
    }
    // Only the break path arrives here; getResourceName turns the last stored id into a readable
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
