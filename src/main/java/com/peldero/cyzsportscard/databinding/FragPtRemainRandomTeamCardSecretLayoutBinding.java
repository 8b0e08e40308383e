/*
 * Binds the frag_pt_remain_random_team_card_secret_layout resource, exposing eleven named child
 * views as public final fields that callers read directly. The inflate overloads create the root
 * view and hand it to bind. bind resolves each id below the root, building an instance only when
 * every view is present and otherwise throwing with the first missing id's name.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragPtRemainRandomTeamCardSecretLayoutBinding implements ViewBinding {
  /**
   * This is the root given to bind, cast to RelativeLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final ImageButton closeIbtn;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final TextView priceDescTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView teamTv;

  @NonNull
  public final TextView totalTeamNumberTv;

  /**
   * The constructor is reachable only from bind, after every lookup has returned a view, so none
   * of these fields is ever null.
   */
  private FragPtRemainRandomTeamCardSecretLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomRl, @NonNull ImageButton closeIbtn,
      @NonNull LinearLayout nodataLl, @NonNull TextView numberTv, @NonNull LinearLayout oneLl,
      @NonNull TextView priceDescTv, @NonNull TextView priceTv, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView teamTv,
      @NonNull TextView totalTeamNumberTv) {
    this.rootView = rootView;
    this.bottomRl = bottomRl;
    this.closeIbtn = closeIbtn;
    this.nodataLl = nodataLl;
    this.numberTv = numberTv;
    this.oneLl = oneLl;
    this.priceDescTv = priceDescTv;
    this.priceTv = priceTv;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.teamTv = teamTv;
    this.totalTeamNumberTv = totalTeamNumberTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This passes a null parent and false, so the new root is returned detached.
   */
  @NonNull
  public static FragPtRemainRandomTeamCardSecretLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtRemainRandomTeamCardSecretLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns this layout's own root, which bind
    // then searches; attaching happens separately below, and only when a non-null parent is
    // supplied.
    View root = inflater.inflate(R.layout.frag_pt_remain_random_team_card_secret_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order from bottom_rl to total_team_number_tv, and the first id with no
   * matching view below rootView is the one named in the exception.
   */
  @NonNull
  public static FragPtRemainRandomTeamCardSecretLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_rl;
      RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
      // A null lookup leaves the labelled block at once; id still holds bottom_rl, so a layout
      // missing this view is reported by that name.
      if (bottomRl == null) {
        break missingId;
      }

      id = R.id.close_ibtn;
      ImageButton closeIbtn = ViewBindings.findChildViewById(rootView, id);
      if (closeIbtn == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.price_desc_tv;
      TextView priceDescTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDescTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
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

      id = R.id.team_tv;
      TextView teamTv = ViewBindings.findChildViewById(rootView, id);
      if (teamTv == null) {
        break missingId;
      }

      id = R.id.total_team_number_tv;
      TextView totalTeamNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTeamNumberTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, so a root of another class
      // throws a ClassCastException even when all eleven children were found.
      return new FragPtRemainRandomTeamCardSecretLayoutBinding((RelativeLayout) rootView, bottomRl,
          closeIbtn, nodataLl, numberTv, oneLl, priceDescTv, priceTv, recyclerview, refreshLayout,
          teamTv, totalTeamNumberTv);
    }
    // This turns the numeric id left by the failed lookup into its resource name; a layout missing
    // only team_tv passes the first nine checks and is reported as lacking team_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
