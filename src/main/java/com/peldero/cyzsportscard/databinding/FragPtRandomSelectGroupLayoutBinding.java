/*
 * Binds the frag_pt_random_select_group_layout resource and gives callers its twenty-one named
 * child views as public final fields, two of them RecyclerViews (groupRv and selectedGroupRv).
 * Both inflate overloads inflate the layout, optionally add it to a parent, and then pass the root
 * to bind. bind resolves every id below the root in a fixed order and calls the private
 * constructor only when all are present; otherwise it throws with the name of the first id it
 * could not find. Each instance keeps its views for as long as it lives, and every field refers
 * into one root's subtree.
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
import com.noober.background.view.BLTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragPtRandomSelectGroupLayoutBinding implements ViewBinding {
  /**
   * This holds the root that bind received, cast to RelativeLayout, and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and assigned once by the constructor, so an instance always points
   * at the views found during the bind call that created it.
   */
  @NonNull
  public final BLTextView addBltv;

  @NonNull
  public final RelativeLayout bottomNumberViewRl;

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

  @NonNull
  public final BLTextView reduceBltv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is a second RecyclerView, separate from groupRv: bind looks it up under
   * selected_group_rv, and a layout that has only one of the two ids fails to bind.
   */
  @NonNull
  public final RecyclerView selectedGroupRv;

  @NonNull
  public final RelativeLayout topChildRl;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * The constructor takes its arguments in the same order that bind passes them and only copies
   * them into fields; it is private, so no caller can supply views that skipped the null checks.
   */
  private FragPtRandomSelectGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView addBltv, @NonNull RelativeLayout bottomNumberViewRl,
      @NonNull LinearLayout bottomRl, @NonNull ImageButton cancelIbtn,
      @NonNull LinearLayout cardSecretLl, @NonNull LinearLayout contactKefuLl,
      @NonNull EditText countBlet, @NonNull TextView goBuyTv, @NonNull ImageView groupIconIv,
      @NonNull TextView groupNameTv, @NonNull RecyclerView groupRv, @NonNull BLTextView maxSetBltv,
      @NonNull RelativeLayout middleRl, @NonNull LinearLayout nodataLl,
      @NonNull LinearLayout numOperateLl, @NonNull BLTextView okBltv,
      @NonNull BLTextView reduceBltv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView selectedGroupRv, @NonNull RelativeLayout topChildRl,
      @NonNull RelativeLayout topRl) {
    this.rootView = rootView;
    this.addBltv = addBltv;
    this.bottomNumberViewRl = bottomNumberViewRl;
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
    this.reduceBltv = reduceBltv;
    this.refreshLayout = refreshLayout;
    this.selectedGroupRv = selectedGroupRv;
    this.topChildRl = topChildRl;
    this.topRl = topRl;
  }

  /**
   * This declares RelativeLayout instead of View as the return type, so callers get the root's
   * actual class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to place the returned root.
   */
  @NonNull
  public static FragPtRandomSelectGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPtRandomSelectGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root and not the parent;
    // the parent is used only to work out the root's layout params.
    View root = inflater.inflate(R.layout.frag_pt_random_select_group_layout, parent, false);
    // With attachToParent true and a null parent, this throws a NullPointerException, so callers
    // that attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on any root, inflated here or elsewhere, and it either returns a binding with all
   * twenty-one views or throws.
   */
  @NonNull
  public static FragPtRandomSelectGroupLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds no children, so this first lookup
      // already fails and add_bltv is the id reported.
      id = R.id.add_bltv;
      BLTextView addBltv = ViewBindings.findChildViewById(rootView, id);
      if (addBltv == null) {
        break missingId;
      }

      id = R.id.bottom_number_view_rl;
      RelativeLayout bottomNumberViewRl = ViewBindings.findChildViewById(rootView, id);
      // As with every check in this block, a null result exits the labelled block early with id
      // still set to the id just tried.
      if (bottomNumberViewRl == null) {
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

      // Lookups proceed in a fixed order, so when both refreshLayout and selected_group_rv are
      // absent, only refreshLayout appears in the exception.
      id = R.id.selected_group_rv;
      RecyclerView selectedGroupRv = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroupRv == null) {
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

      // Reaching this return means all twenty-one lookups found a view; the cast then requires the
      // root to be a RelativeLayout, or a ClassCastException is thrown.
      return new FragPtRandomSelectGroupLayoutBinding((RelativeLayout) rootView, addBltv,
          bottomNumberViewRl, bottomRl, cancelIbtn, cardSecretLl, contactKefuLl, countBlet, goBuyTv,
          groupIconIv, groupNameTv, groupRv, maxSetBltv, middleRl, nodataLl, numOperateLl, okBltv,
          reduceBltv, refreshLayout, selectedGroupRv, topChildRl, topRl);
    }
    // This resolves the last id tried into its resource name, so the exception text identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of inflate as well, since both inflate overloads end in this
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
