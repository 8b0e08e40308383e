/*
 * Inflates one RelativeLayout-rooted screen layout and holds typed, final references to its
 * children, including an app bar, a tab strip, a pager, a refreshable container, search and text
 * fields, and two bottom bars. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child by id in a fixed order and either builds the binding or
 * throws for the first id it cannot find. Each instance sets all of its references once in the
 * private constructor and holds no other state.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.noober.background.view.BLEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every public field is non-null because the only constructor is private and bind passes it views
 * only after each lookup has succeeded.
 */
public final class NActivityPcSaleCardLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers get the root as a RelativeLayout without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allOrderLl;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final LinearLayout bottomEvaluateLl;

  @NonNull
  public final LinearLayout bottomLayoutLl;

  @NonNull
  public final TextView cancelMergeTv;

  @NonNull
  public final Button confirmEvaluateBtn;

  @NonNull
  public final BLEditText contentEt;

  @NonNull
  public final CoordinatorLayout coordinatorlayout;

  @NonNull
  public final RecyclerView evaluateRv;

  @NonNull
  public final ImageView evluaStarIv;

  @NonNull
  public final ImageButton goMergeOrderIbtn;

  @NonNull
  public final ImageButton myJingpaiIbtn;

  @NonNull
  public final ImageButton myYijiaIbtn;

  /**
   * Declared as a plain View, so the view under this id may be any widget class without failing
   * the lookup.
   */
  @NonNull
  public final View navDiviverView;

  @NonNull
  public final TextView oneKeyMergeTv;

  @NonNull
  public final ImageButton onekeyEvaluCancelIbtn;

  @NonNull
  public final ImageButton onekeyGoodEvaluateIbtn;

  /**
   * Refers to the same object as rootView, since bind casts the root into this field rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageButton rightOperateIbtn;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final LinearLayout searchParentLl;

  @NonNull
  public final TextView selectEvaluateCountTv;

  @NonNull
  public final LinearLayout tabParentLl;

  @NonNull
  public final TextView tabitemTv;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView threeOperateTv;

  @NonNull
  public final LinearLayout topContentLl;

  @NonNull
  public final RelativeLayout topNavRl;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that bind is the only way to get an instance; the arguments are stored in the order
   * given and are never checked here.
   */
  private NActivityPcSaleCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allOrderLl, @NonNull AppBarLayout appbarlayout,
      @NonNull ImageButton backIbtn, @NonNull LinearLayout bottomEvaluateLl,
      @NonNull LinearLayout bottomLayoutLl, @NonNull TextView cancelMergeTv,
      @NonNull Button confirmEvaluateBtn, @NonNull BLEditText contentEt,
      @NonNull CoordinatorLayout coordinatorlayout, @NonNull RecyclerView evaluateRv,
      @NonNull ImageView evluaStarIv, @NonNull ImageButton goMergeOrderIbtn,
      @NonNull ImageButton myJingpaiIbtn, @NonNull ImageButton myYijiaIbtn,
      @NonNull View navDiviverView, @NonNull TextView oneKeyMergeTv,
      @NonNull ImageButton onekeyEvaluCancelIbtn, @NonNull ImageButton onekeyGoodEvaluateIbtn,
      @NonNull RelativeLayout parentRl, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageButton rightOperateIbtn, @NonNull EditText searchEt,
      @NonNull LinearLayout searchLl, @NonNull LinearLayout searchParentLl,
      @NonNull TextView selectEvaluateCountTv, @NonNull LinearLayout tabParentLl,
      @NonNull TextView tabitemTv, @NonNull TabLayout tablayout, @NonNull TextView threeOperateTv,
      @NonNull LinearLayout topContentLl, @NonNull RelativeLayout topNavRl,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.allOrderLl = allOrderLl;
    this.appbarlayout = appbarlayout;
    this.backIbtn = backIbtn;
    this.bottomEvaluateLl = bottomEvaluateLl;
    this.bottomLayoutLl = bottomLayoutLl;
    this.cancelMergeTv = cancelMergeTv;
    this.confirmEvaluateBtn = confirmEvaluateBtn;
    this.contentEt = contentEt;
    this.coordinatorlayout = coordinatorlayout;
    this.evaluateRv = evaluateRv;
    this.evluaStarIv = evluaStarIv;
    this.goMergeOrderIbtn = goMergeOrderIbtn;
    this.myJingpaiIbtn = myJingpaiIbtn;
    this.myYijiaIbtn = myYijiaIbtn;
    this.navDiviverView = navDiviverView;
    this.oneKeyMergeTv = oneKeyMergeTv;
    this.onekeyEvaluCancelIbtn = onekeyEvaluCancelIbtn;
    this.onekeyGoodEvaluateIbtn = onekeyGoodEvaluateIbtn;
    this.parentRl = parentRl;
    this.refreshLayout = refreshLayout;
    this.rightOperateIbtn = rightOperateIbtn;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.searchParentLl = searchParentLl;
    this.selectEvaluateCountTv = selectEvaluateCountTv;
    this.tabParentLl = tabParentLl;
    this.tabitemTv = tabitemTv;
    this.tablayout = tablayout;
    this.threeOperateTv = threeOperateTv;
    this.topContentLl = topContentLl;
    this.topNavRl = topNavRl;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, which matches the cast bind
    // applies to the root.
    return rootView;
  }

  @NonNull
  public static NActivityPcSaleCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so LayoutInflater has no parent to build the root's
    // layout params from and they stay unset until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NActivityPcSaleCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater even when attaching: with true, LayoutInflater would
    // return the parent instead of the layout's own root, and bind would then search and cast the
    // wrong view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.n_activity_pc_sale_card_layout, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and a null parent, this call
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attaching, so a missing child id still throws even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static NActivityPcSaleCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves the labeled block with id naming
    // the view that was not found and skips the constructor call. For example, if back_ibtn is
    // absent, the first two lookups pass, id holds back_ibtn, and control jumps to the error
    // below.
    missingId: {
      id = R.id.all_order_ll;
      // The generic lookup takes its target type from this assignment, so a view that has this id
      // but a different class fails here with ClassCastException, not with the missing-id error.
      LinearLayout allOrderLl = ViewBindings.findChildViewById(rootView, id);
      if (allOrderLl == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.bottom_evaluate_ll;
      LinearLayout bottomEvaluateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomEvaluateLl == null) {
        break missingId;
      }

      id = R.id.bottom_layout_ll;
      LinearLayout bottomLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutLl == null) {
        break missingId;
      }

      id = R.id.cancel_merge_tv;
      TextView cancelMergeTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelMergeTv == null) {
        break missingId;
      }

      id = R.id.confirm_evaluate_btn;
      Button confirmEvaluateBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmEvaluateBtn == null) {
        break missingId;
      }

      id = R.id.content_et;
      // The XML element under this id must be this library EditText class or a subclass, or the
      // assignment fails its cast.
      BLEditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.coordinatorlayout;
      CoordinatorLayout coordinatorlayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorlayout == null) {
        break missingId;
      }

      id = R.id.evaluate_rv;
      RecyclerView evaluateRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateRv == null) {
        break missingId;
      }

      id = R.id.evlua_star_iv;
      ImageView evluaStarIv = ViewBindings.findChildViewById(rootView, id);
      if (evluaStarIv == null) {
        break missingId;
      }

      id = R.id.go_merge_order_ibtn;
      ImageButton goMergeOrderIbtn = ViewBindings.findChildViewById(rootView, id);
      if (goMergeOrderIbtn == null) {
        break missingId;
      }

      id = R.id.my_jingpai_ibtn;
      ImageButton myJingpaiIbtn = ViewBindings.findChildViewById(rootView, id);
      if (myJingpaiIbtn == null) {
        break missingId;
      }

      id = R.id.my_yijia_ibtn;
      ImageButton myYijiaIbtn = ViewBindings.findChildViewById(rootView, id);
      if (myYijiaIbtn == null) {
        break missingId;
      }

      id = R.id.nav_diviver_view;
      // Assigning to View accepts any class, so only absence can fail this lookup.
      View navDiviverView = ViewBindings.findChildViewById(rootView, id);
      if (navDiviverView == null) {
        break missingId;
      }

      id = R.id.one_key_merge_tv;
      TextView oneKeyMergeTv = ViewBindings.findChildViewById(rootView, id);
      if (oneKeyMergeTv == null) {
        break missingId;
      }

      id = R.id.onekey_evalu_cancel_ibtn;
      ImageButton onekeyEvaluCancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (onekeyEvaluCancelIbtn == null) {
        break missingId;
      }

      id = R.id.onekey_good_evaluate_ibtn;
      ImageButton onekeyGoodEvaluateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (onekeyGoodEvaluateIbtn == null) {
        break missingId;
      }

      // Not searched for; the root itself is used. If the layout root is not a RelativeLayout,
      // this throws ClassCastException and the remaining lookups never run.
      RelativeLayout parentRl = (RelativeLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.right_operate_ibtn;
      ImageButton rightOperateIbtn = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateIbtn == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_parent_ll;
      LinearLayout searchParentLl = ViewBindings.findChildViewById(rootView, id);
      if (searchParentLl == null) {
        break missingId;
      }

      id = R.id.select_evaluate_count_tv;
      TextView selectEvaluateCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectEvaluateCountTv == null) {
        break missingId;
      }

      id = R.id.tab_parent_ll;
      LinearLayout tabParentLl = ViewBindings.findChildViewById(rootView, id);
      if (tabParentLl == null) {
        break missingId;
      }

      id = R.id.tabitem_tv;
      TextView tabitemTv = ViewBindings.findChildViewById(rootView, id);
      if (tabitemTv == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.three_operate_tv;
      TextView threeOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (threeOperateTv == null) {
        break missingId;
      }

      id = R.id.top_content_ll;
      LinearLayout topContentLl = ViewBindings.findChildViewById(rootView, id);
      if (topContentLl == null) {
        break missingId;
      }

      id = R.id.top_nav_rl;
      RelativeLayout topNavRl = ViewBindings.findChildViewById(rootView, id);
      if (topNavRl == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view. The root is passed twice, as
      // rootView and as parentRl, so both fields hold one object.
      return new NActivityPcSaleCardLayoutBinding((RelativeLayout) rootView, allOrderLl,
          appbarlayout, backIbtn, bottomEvaluateLl, bottomLayoutLl, cancelMergeTv,
          confirmEvaluateBtn, contentEt, coordinatorlayout, evaluateRv, evluaStarIv,
          goMergeOrderIbtn, myJingpaiIbtn, myYijiaIbtn, navDiviverView, oneKeyMergeTv,
          onekeyEvaluCancelIbtn, onekeyGoodEvaluateIbtn, parentRl, refreshLayout, rightOperateIbtn,
          searchEt, searchLl, searchParentLl, selectEvaluateCountTv, tabParentLl, tabitemTv,
          tablayout, threeOperateTv, topContentLl, topNavRl, viewpager);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns that
    // number into its package:type/name form so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported; any later ids that are also missing
    // are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
