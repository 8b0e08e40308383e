/*
 * Binds the views of the activity_precious_collection_hall_audit_act_v3 layout to typed final
 * fields, including a nested binding for the included top navigation. Callers either use the
 * inflate methods, which hand the new root to bind, or call bind on a tree they already have. bind
 * checks nineteen child ids in a fixed order and builds the binding only when all of them are
 * found. The first missing id ends the lookups with an exception that names it. The root must be a
 * RelativeLayout, and getRoot returns it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityPreciousCollectionHallAuditActV3Binding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts whatever view it receives to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeTv;

  @NonNull
  public final LinearLayout appreciateBottomOperateLl;

  @NonNull
  public final ImageButton appreciateCancelIbn;

  @NonNull
  public final Button appreciateOkBtn;

  @NonNull
  public final RecyclerView appreciateRv;

  @NonNull
  public final LinearLayout auditBottomOperateLl;

  @NonNull
  public final ImageView auditIconIv;

  @NonNull
  public final LinearLayout auditLl;

  @NonNull
  public final TextView auditStateTv;

  @NonNull
  public final RelativeLayout bottomOperateRl;

  @NonNull
  public final ImageButton cancelIbtn;

  @NonNull
  public final RelativeLayout contentRl;

  /**
   * This field is typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divierView;

  /**
   * This holds the binding of the included layout, not the included view itself. Views inside the
   * nav_include subtree are reached through this binding's own fields.
   */
  @NonNull
  public final TopNavigationLayoutBinding navInclude;

  @NonNull
  public final LinearLayout nodataLl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout here and BLTextView below come from third-party libraries. The layout must
   * declare these classes or subclasses of them, because the generic lookup result is cast on
   * assignment.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BLTextView refuseTv;

  @NonNull
  public final TextView selectedCountTv;

  /**
   * The constructor is private, so an instance exists only after bind has found every view.
   */
  private ActivityPreciousCollectionHallAuditActV3Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView agreeTv, @NonNull LinearLayout appreciateBottomOperateLl,
      @NonNull ImageButton appreciateCancelIbn, @NonNull Button appreciateOkBtn,
      @NonNull RecyclerView appreciateRv, @NonNull LinearLayout auditBottomOperateLl,
      @NonNull ImageView auditIconIv, @NonNull LinearLayout auditLl, @NonNull TextView auditStateTv,
      @NonNull RelativeLayout bottomOperateRl, @NonNull ImageButton cancelIbtn,
      @NonNull RelativeLayout contentRl, @NonNull View divierView,
      @NonNull TopNavigationLayoutBinding navInclude, @NonNull LinearLayout nodataLl,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BLTextView refuseTv, @NonNull TextView selectedCountTv) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.appreciateBottomOperateLl = appreciateBottomOperateLl;
    this.appreciateCancelIbn = appreciateCancelIbn;
    this.appreciateOkBtn = appreciateOkBtn;
    this.appreciateRv = appreciateRv;
    this.auditBottomOperateLl = auditBottomOperateLl;
    this.auditIconIv = auditIconIv;
    this.auditLl = auditLl;
    this.auditStateTv = auditStateTv;
    this.bottomOperateRl = bottomOperateRl;
    this.cancelIbtn = cancelIbtn;
    this.contentRl = contentRl;
    this.divierView = divierView;
    this.navInclude = navInclude;
    this.nodataLl = nodataLl;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.refuseTv = refuseTv;
    this.selectedCountTv = selectedCountTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreciousCollectionHallAuditActV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreciousCollectionHallAuditActV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done separately below, so this call never attaches. A non-null parent
    // still provides the layout params for the root.
    View root = inflater.inflate(R.layout.activity_precious_collection_hall_audit_act_v3, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreciousCollectionHallAuditActV3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path. Because id is reassigned
    // before every lookup, it still holds the id that failed. For example, if agree_tv is found
    // but appreciate_bottom_operate_ll is not, the message names appreciate_bottom_operate_ll.
    missingId: {
      id = R.id.agree_tv;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of an unrelated class with this id throws ClassCastException instead of failing the
      // null check.
      TextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.appreciate_bottom_operate_ll;
      LinearLayout appreciateBottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (appreciateBottomOperateLl == null) {
        break missingId;
      }

      id = R.id.appreciate_cancel_ibn;
      ImageButton appreciateCancelIbn = ViewBindings.findChildViewById(rootView, id);
      if (appreciateCancelIbn == null) {
        break missingId;
      }

      id = R.id.appreciate_ok_btn;
      Button appreciateOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (appreciateOkBtn == null) {
        break missingId;
      }

      id = R.id.appreciate_rv;
      RecyclerView appreciateRv = ViewBindings.findChildViewById(rootView, id);
      if (appreciateRv == null) {
        break missingId;
      }

      id = R.id.audit_bottom_operate_ll;
      LinearLayout auditBottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (auditBottomOperateLl == null) {
        break missingId;
      }

      id = R.id.audit_icon_iv;
      ImageView auditIconIv = ViewBindings.findChildViewById(rootView, id);
      if (auditIconIv == null) {
        break missingId;
      }

      id = R.id.audit_ll;
      LinearLayout auditLl = ViewBindings.findChildViewById(rootView, id);
      if (auditLl == null) {
        break missingId;
      }

      id = R.id.audit_state_tv;
      TextView auditStateTv = ViewBindings.findChildViewById(rootView, id);
      if (auditStateTv == null) {
        break missingId;
      }

      id = R.id.bottom_operate_rl;
      RelativeLayout bottomOperateRl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateRl == null) {
        break missingId;
      }

      id = R.id.cancel_ibtn;
      ImageButton cancelIbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelIbtn == null) {
        break missingId;
      }

      id = R.id.content_rl;
      RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.divier_view;
      View divierView = ViewBindings.findChildViewById(rootView, id);
      if (divierView == null) {
        break missingId;
      }

      id = R.id.nav_include;
      // The included layout is first found as a plain View, because only its presence is checked
      // at this level.
      View navInclude = ViewBindings.findChildViewById(rootView, id);
      if (navInclude == null) {
        break missingId;
      }
      // The subtree is wrapped only after its presence is confirmed, so the nested bind never
      // receives null. This happens before the later lookups, so any error it raises comes first.
      TopNavigationLayoutBinding binding_navInclude = TopNavigationLayoutBinding.bind(navInclude);

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // These two ids are camelCase, unlike the snake_case ids around them, so the layout must
      // declare them exactly as recyclerView and refreshLayout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      BLTextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.selected_count_tv;
      TextView selectedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountTv == null) {
        break missingId;
      }

      // The nested binding is passed here rather than the raw navInclude view. The root cast
      // throws ClassCastException if the given view is not a RelativeLayout.
      return new ActivityPreciousCollectionHallAuditActV3Binding((RelativeLayout) rootView, agreeTv,
          appreciateBottomOperateLl, appreciateCancelIbn, appreciateOkBtn, appreciateRv,
          auditBottomOperateLl, auditIconIv, auditLl, auditStateTv, bottomOperateRl, cancelIbtn,
          contentRl, divierView, binding_navInclude, nodataLl, recyclerView, refreshLayout,
          refuseTv, selectedCountTv);
    }
    // getResourceName turns the stored numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
