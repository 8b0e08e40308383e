/*
 * Binds a group-application user row: a RelativeLayout root with an avatar, two name labels, agree
 * and refuse buttons, and the layouts that hold them. The inflate overloads produce the view tree
 * and hand its root to bind. bind looks up the seven children one by one in a fixed order and
 * stops at the first one that is absent. Only when all seven resolve does it call the private
 * constructor, so callers can use every field without null checks.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All seven child fields and the root are final and set once, so a binding stays tied to the
 * single row it was built from.
 */
public final class NItemRvGroupApplyUserListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView agreeTv;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RelativeLayout oneRl;

  @NonNull
  public final CircleImageView picCiv;

  @NonNull
  public final BLTextView refuseTv;

  @NonNull
  public final LinearLayout rightOperateLl;

  private NItemRvGroupApplyUserListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView agreeTv, @NonNull TextView groupNameTv, @NonNull TextView nameTv,
      @NonNull RelativeLayout oneRl, @NonNull CircleImageView picCiv, @NonNull BLTextView refuseTv,
      @NonNull LinearLayout rightOperateLl) {
    this.rootView = rootView;
    this.agreeTv = agreeTv;
    this.groupNameTv = groupNameTv;
    this.nameTv = nameTv;
    this.oneRl = oneRl;
    this.picCiv = picCiv;
    this.refuseTv = refuseTv;
    this.rightOperateLl = rightOperateLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NItemRvGroupApplyUserListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NItemRvGroupApplyUserListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens separately so the row root,
    // not the parent, is what gets bound. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.n_item_rv_group_apply_user_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NItemRvGroupApplyUserListLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run agree_tv, group_name_tv, name_tv, one_rl, pic_civ, refuse_tv,
    // right_operate_ll. If both name_tv and refuse_tv were missing, id holds name_tv when the
    // break happens, so only name_tv is reported and refuse_tv goes unnoticed until name_tv is
    // restored.
    missingId: {
      id = R.id.agree_tv;
      // The generic lookup casts to the declared type, so a view under agree_tv that is not a
      // BLTextView fails with ClassCastException at this assignment rather than reaching the null
      // check.
      BLTextView agreeTv = ViewBindings.findChildViewById(rootView, id);
      if (agreeTv == null) {
        break missingId;
      }

      id = R.id.group_name_tv;
      TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.one_rl;
      RelativeLayout oneRl = ViewBindings.findChildViewById(rootView, id);
      if (oneRl == null) {
        break missingId;
      }

      id = R.id.pic_civ;
      CircleImageView picCiv = ViewBindings.findChildViewById(rootView, id);
      if (picCiv == null) {
        break missingId;
      }

      id = R.id.refuse_tv;
      BLTextView refuseTv = ViewBindings.findChildViewById(rootView, id);
      if (refuseTv == null) {
        break missingId;
      }

      id = R.id.right_operate_ll;
      LinearLayout rightOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateLl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; the constructor arguments follow the same
      // order as the lookups above.
      return new NItemRvGroupApplyUserListLayoutBinding((RelativeLayout) rootView, agreeTv,
          groupNameTv, nameTv, oneRl, picCiv, refuseTv, rightOperateLl);
    }
    // The message carries the full resource name of the first missing id, which points straight at
    // the layout entry to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
