/*
 * Wraps an inflated header_circle_second_layout view tree and keeps typed references to ten of its
 * views, so callers use fields instead of repeated id lookups. Both inflate overloads end in bind.
 * bind resolves each id once and passes the found views to the private constructor, which is the
 * only path that creates an instance. The fields are final and set only there, so a binding always
 * points into one fixed tree, and getRoot returns that tree's root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HeaderCircleSecondLayoutBinding implements ViewBinding {
  /**
   * The view bind received, held as a RelativeLayout; bind's cast throws ClassCastException if the
   * layout's root is another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addFoucsLl;

  @NonNull
  public final TextView addFoucsTv;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final TextView cancelFoucsTv;

  @NonNull
  public final TextView circleTitleTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView fansNumTv;

  @NonNull
  public final LinearLayout foucsStateLl;

  @NonNull
  public final CircleImageView picCiv;

  @NonNull
  public final RelativeLayout topBlackRl;

  /**
   * Private so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private HeaderCircleSecondLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addFoucsLl, @NonNull TextView addFoucsTv,
      @NonNull ImageButton backIbtn, @NonNull TextView cancelFoucsTv,
      @NonNull TextView circleTitleTv, @NonNull TextView descTv, @NonNull TextView fansNumTv,
      @NonNull LinearLayout foucsStateLl, @NonNull CircleImageView picCiv,
      @NonNull RelativeLayout topBlackRl) {
    this.rootView = rootView;
    this.addFoucsLl = addFoucsLl;
    this.addFoucsTv = addFoucsTv;
    this.backIbtn = backIbtn;
    this.cancelFoucsTv = cancelFoucsTv;
    this.circleTitleTv = circleTitleTv;
    this.descTv = descTv;
    this.fansNumTv = fansNumTv;
    this.foucsStateLl = foucsStateLl;
    this.picCiv = picCiv;
    this.topBlackRl = topBlackRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCircleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached;
    // the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCircleSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the inflater returns the layout's own
    // root rather than the parent, and bind receives the right view; parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.header_circle_second_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCircleSecondLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Ids are looked up in the order written, which is alphabetical by field name, and the search
    // stops at the first one not found; if back_ibtn and pic_civ were both absent, id would hold
    // R.id.back_ibtn and pic_civ would never be searched.
    missingId: {
      id = R.id.add_foucs_ll;
      LinearLayout addFoucsLl = ViewBindings.findChildViewById(rootView, id);
      if (addFoucsLl == null) {
        break missingId;
      }

      id = R.id.add_foucs_tv;
      TextView addFoucsTv = ViewBindings.findChildViewById(rootView, id);
      if (addFoucsTv == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.cancel_foucs_tv;
      TextView cancelFoucsTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelFoucsTv == null) {
        break missingId;
      }

      id = R.id.circle_title_tv;
      TextView circleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (circleTitleTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.fans_num_tv;
      TextView fansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (fansNumTv == null) {
        break missingId;
      }

      id = R.id.foucs_state_ll;
      LinearLayout foucsStateLl = ViewBindings.findChildViewById(rootView, id);
      if (foucsStateLl == null) {
        break missingId;
      }

      id = R.id.pic_civ;
      CircleImageView picCiv = ViewBindings.findChildViewById(rootView, id);
      if (picCiv == null) {
        break missingId;
      }

      id = R.id.top_black_rl;
      RelativeLayout topBlackRl = ViewBindings.findChildViewById(rootView, id);
      if (topBlackRl == null) {
        break missingId;
      }

      return new HeaderCircleSecondLayoutBinding((RelativeLayout) rootView, addFoucsLl, addFoucsTv,
          backIbtn, cancelFoucsTv, circleTitleTv, descTv, fansNumTv, foucsStateLl, picCiv,
          topBlackRl);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
