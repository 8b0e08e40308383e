/*
 * Wraps the view tree of the frag_pt_random_remain_group_layout resource and gives callers its
 * twenty named child views as typed, non-null public fields. A caller either inflates the layout
 * through an inflate method or hands an existing root to bind, and both paths end in bind. bind
 * looks up each id below the root and stops at the first one that is absent. Only when every
 * lookup succeeds does it call the private constructor, so a returned instance never holds a null
 * view.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragPtRandomRemainGroupLayoutBinding implements ViewBinding {
  /**
   * The layout root is private and exposed only through getRoot, and it is typed as RelativeLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor sets each public view field once from the lookups in bind, and each refers to
   * a view below rootView, so callers use these views directly instead of searching by id again.
   */
  @NonNull
  public final BLTextView addBltv;

  @NonNull
  public final LinearLayout bottomRl;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final LinearLayout cardSecretLl;

  @NonNull
  public final LinearLayout contactKefuLl;

  @NonNull
  public final EditText countBlet;

  @NonNull
  public final TextView goBuyTv;

  @NonNull
  public final ImageView groupIconIv;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final BLTextView maxSetBltv;

  @NonNull
  public final RelativeLayout middleRl;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final LinearLayout numOperateLl;

  @NonNull
  public final BLTextView okBltv;

  /**
   * This field is typed as BLRelativeLayout, so the view with id random_remain_detail_rl must be
   * that class or a subclass; a plain RelativeLayout there would make the assignment in bind throw
   * a ClassCastException.
   */
  @NonNull
  public final BLRelativeLayout randomRemainDetailRl;

  @NonNull
  public final BLTextView reduceBltv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout topChildRl;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Being private, bind is the only way to build an instance; the constructor stores its arguments
   * and does no checking of its own, relying on bind to have rejected any missing view.
   */
  private FragPtRandomRemainGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView addBltv, @NonNull LinearLayout bottomRl, @NonNull ImageButton cancelIbtn,
      @NonNull LinearLayout cardSecretLl, @NonNull LinearLayout contactKefuLl,
      @NonNull EditText countBlet, @NonNull TextView goBuyTv, @NonNull ImageView groupIconIv,
      @NonNull TextView groupNameTv, @NonNull RecyclerView groupRv, @NonNull BLTextView maxSetBltv,
      @NonNull RelativeLayout middleRl, @NonNull LinearLayout nodataLl,
      @NonNull LinearLayout numOperateLl, @NonNull BLTextView okBltv,
      @NonNull BLRelativeLayout randomRemainDetailRl, @NonNull BLTextView reduceBltv,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout topChildRl,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.addBltv = addBltv;
    this.bottomRl = bottomRl;
    this.cancelIbtn = cancelIbtn;
    this.cardSecretLl = cardSecretLl;
    this.contactKefuLl = contactKefuLl;
    this.countBlet = countBlet;
    this.goBuyTv = goBuyTv;
    this.groupIconIv = groupIconIv;
    this.groupNameTv = groupNameTv;
    this.groupRv = groupRv;
    this.maxSetBltv = maxSetBltv;
    this.middleRl = middleRl;
    this.nodataLl = nodataLl;
    this.numOperateLl = numOperateLl;
    this.okBltv = okBltv;
    this.randomRemainDetailRl = randomRemainDetailRl;
    this.reduceBltv = reduceBltv;
    this.refreshLayout = refreshLayout;
    this.topChildRl = topChildRl;
    this.topRl = topRl;
  }

  /**
   * This returns the same RelativeLayout on every call: the view a caller puts on screen, whose
   * subtree the public fields point into.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the returned root gets no layout params from a container.
   */
  @NonNull
  public static FragPtRandomRemainGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtRandomRemainGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // that parent without adding the view, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.frag_pt_random_remain_group_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, from add_bltv to top_rl, and the first absent id ends the
   * search and is named in the exception.
   */
  @NonNull
  public static FragPtRandomRemainGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_bltv;
      BLTextView addBltv = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists below rootView; break skips the return and
      // leaves id holding this lookup's id.
      if (addBltv == null) {
        break missingId;
      }

      id = R.id.bottom_rl;
      LinearLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.card_secret_ll;
      LinearLayout cardSecretLl = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretLl == null) {
        break missingId;
      }

      id = R.id.contact_kefu_ll;
      LinearLayout contactKefuLl = ViewBindings.findChildViewById(rootView, id);
      if (contactKefuLl == null) {
        break missingId;
      }

      id = R.id.count_blet;
      EditText countBlet = ViewBindings.findChildViewById(rootView, id);
      if (countBlet == null) {
        break missingId;
      }

      id = R.id.go_buy_tv;
      TextView goBuyTv = ViewBindings.findChildViewById(rootView, id);
      if (goBuyTv == null) {
        break missingId;
      }

      id = R.id.group_icon_iv;
      ImageView groupIconIv = ViewBindings.findChildViewById(rootView, id);
      if (groupIconIv == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.group_rv;
      RecyclerView groupRv = ViewBindings.findChildViewById(rootView, id);
      if (groupRv == null) {
        break missingId;
      }

      id = R.id.max_set_bltv;
      BLTextView maxSetBltv = ViewBindings.findChildViewById(rootView, id);
      if (maxSetBltv == null) {
        break missingId;
      }

      id = R.id.middle_rl;
      RelativeLayout middleRl = ViewBindings.findChildViewById(rootView, id);
      if (middleRl == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.num_operate_ll;
      LinearLayout numOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (numOperateLl == null) {
        break missingId;
      }

      id = R.id.ok_bltv;
      BLTextView okBltv = ViewBindings.findChildViewById(rootView, id);
      if (okBltv == null) {
        break missingId;
      }

      id = R.id.random_remain_detail_rl;
      BLRelativeLayout randomRemainDetailRl = ViewBindings.findChildViewById(rootView, id);
      if (randomRemainDetailRl == null) {
        break missingId;
      }

      id = R.id.reduce_bltv;
      BLTextView reduceBltv = ViewBindings.findChildViewById(rootView, id);
      if (reduceBltv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_child_rl;
      RelativeLayout topChildRl = ViewBindings.findChildViewById(rootView, id);
      if (topChildRl == null) {
        break missingId;
      }

      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root class fails here
      // with a ClassCastException even after every child lookup has passed.
      return new FragPtRandomRemainGroupLayoutBinding((RelativeLayout) rootView, addBltv,
          bottomRl, cancelIbtn, cardSecretLl, contactKefuLl, countBlet, goBuyTv, groupIconIv,
          groupNameTv, groupRv, maxSetBltv, middleRl, nodataLl, numOperateLl, okBltv,
          randomRemainDetailRl, reduceBltv, refreshLayout, topChildRl, topRl);
    }
    // This turns the numeric id into its resource name: a layout lacking cancel_ibtn passes the
    // add_bltv and bottom_rl checks, and the message then names cancel_ibtn instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate get either a complete binding or an
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
