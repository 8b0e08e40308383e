/*
 * Binds the item_lv_cc_showcard_toudou_ranking layout to typed fields. Both inflate overloads
 * build the view tree from that layout and hand it to bind, which looks up eleven child views by
 * id and stores them, with the LinearLayout root, in a new instance. Callers either inflate fresh
 * views or call bind on a view they already hold, then read the public fields to fill in the row.
 * Every field is final and set once, so an instance stays tied to the one tree it was bound to.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvCcShowcardToudouRankingBinding implements ViewBinding {

  /**
   * Private, so the root is reached only through getRoot; it is the same view object passed to
   * bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final CircleImageView avatarCiv;

  public final TextView beanNumTv;

  public final RelativeLayout leftTopRl;

  public final TextView levelTv;

  public final TextView nickNameTv;

  public final LinearLayout oneLl;

  public final RelativeLayout oneRl;

  public final TextView publishTimeTv;

  public final TextView randingTv;

  public final TextView seriesNumberTv;

  public final ImageView toudouTopIv;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null view for every
   * argument.
   */
  private ItemLvCcShowcardToudouRankingBinding(LinearLayout rootView,
      CircleImageView avatarCiv, TextView beanNumTv, RelativeLayout leftTopRl, TextView levelTv,
      TextView nickNameTv, LinearLayout oneLl, RelativeLayout oneRl, TextView publishTimeTv,
      TextView randingTv, TextView seriesNumberTv, ImageView toudouTopIv) {
    this.rootView = rootView;
    this.avatarCiv = avatarCiv;
    this.beanNumTv = beanNumTv;
    this.leftTopRl = leftTopRl;
    this.levelTv = levelTv;
    this.nickNameTv = nickNameTv;
    this.oneLl = oneLl;
    this.oneRl = oneRl;
    this.publishTimeTv = publishTimeTv;
    this.randingTv = randingTv;
    this.seriesNumberTv = seriesNumberTv;
    this.toudouTopIv = toudouTopIv;
  }

  /**
   * Returns LinearLayout, narrower than the View the ViewBinding interface declares, so callers
   * get the concrete type without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a parent.
   */
  public static ItemLvCcShowcardToudouRankingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemLvCcShowcardToudouRankingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent, while attaching is left to the step below. For example, attachToParent true with a
    // null parent reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lv_cc_showcard_toudou_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the fixed order below and stops at the first one missing, so the
   * message names only that id. For example, with both level_tv and publish_time_tv absent, it
   * reports level_tv.
   */
  public static ItemLvCcShowcardToudouRankingBinding bind(View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.avatar_civ;
      // The view's type is taken from the variable, so a view of another class under this id fails
      // here with ClassCastException instead of returning null.
      CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCiv == null) {
        break missingId;
      }

      id = R.id.bean_num_tv;
      TextView beanNumTv = ViewBindings.findChildViewById(rootView, id);
      if (beanNumTv == null) {
        break missingId;
      }

      id = R.id.left_top_rl;
      RelativeLayout leftTopRl = ViewBindings.findChildViewById(rootView, id);
      if (leftTopRl == null) {
        break missingId;
      }

      id = R.id.level_tv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.nick_name_tv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      id = R.id.publish_time_tv;
      TextView publishTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTimeTv == null) {
        break missingId;
      }

      id = R.id.randing_tv;
      TextView randingTv = ViewBindings.findChildViewById(rootView, id);
      if (randingTv == null) {
        break missingId;
      }

      id = R.id.series_number_tv;
      TextView seriesNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (seriesNumberTv == null) {
        break missingId;
      }

      id = R.id.toudou_top_iv;
      ImageView toudouTopIv = ViewBindings.findChildViewById(rootView, id);
      if (toudouTopIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // every child was found.
      return new ItemLvCcShowcardToudouRankingBinding((LinearLayout) rootView, avatarCiv,
          beanNumTv, leftTopRl, levelTv, nickNameTv, oneLl, oneRl, publishTimeTv, randingTv,
          seriesNumberTv, toudouTopIv);
    }
    // Reached only through a break; id still holds the last id tried, which is the missing one,
    // and getResourceName turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
