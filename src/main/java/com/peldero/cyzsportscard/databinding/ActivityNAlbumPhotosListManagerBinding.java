/*
 * Holds typed references to the views named by the activity_n_album_photos_list_manager layout,
 * whose root is a RelativeLayout, so calling code reads fields instead of looking views up. Both
 * inflate methods build the view tree from that layout and pass its root to bind. bind finds each
 * required id below the root and either returns a fully populated binding or throws. Because the
 * constructor is private, bind is the only way an instance is made, so every public field is
 * non-null once an instance exists. All fields are final and set once.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityNAlbumPhotosListManagerBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. parentRl refers to this same object, because bind
   * casts the root rather than searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout albumEvaluteLl;

  @NonNull
  public final LinearLayout albumOperateLl;

  @NonNull
  public final CheckBox allChoiceCb;

  @NonNull
  public final ImageButton backIbtn;

  @NonNull
  public final LinearLayout bottomOperateLl;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final LinearLayout deleteAlbumLl;

  @NonNull
  public final LinearLayout deleteAndManageAlbumLl;

  @NonNull
  public final RelativeLayout deletePhotoOperateRl;

  @NonNull
  public final TextView deletePhotoTv;

  @NonNull
  public final ImageView evaluPicIv;

  @NonNull
  public final RelativeLayout evaluRl;

  @NonNull
  public final TextView evaluTv;

  @NonNull
  public final TextView goDeleteAlbumTv;

  @NonNull
  public final LinearLayout managerLl;

  @NonNull
  public final LinearLayout modifyAlbumLl;

  @NonNull
  public final RelativeLayout navLayout;

  @NonNull
  public final LinearLayout nodataLl;

  /**
   * This is the same instance as rootView. Since bind takes it by casting the root, no missing-id
   * check ever covers it.
   */
  @NonNull
  public final RelativeLayout parentRl;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rightOperateRl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final TextView zanOperateTv;

  @NonNull
  public final ImageView zanPicIv;

  @NonNull
  public final RelativeLayout zanRl;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so all arguments arrive
   * non-null. The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share a type, such as LinearLayout or TextView, so a swap would still
   * compile but would wire the wrong view to a field.
   */
  private ActivityNAlbumPhotosListManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout albumEvaluteLl, @NonNull LinearLayout albumOperateLl,
      @NonNull CheckBox allChoiceCb, @NonNull ImageButton backIbtn,
      @NonNull LinearLayout bottomOperateLl, @NonNull TextView cancelTv,
      @NonNull LinearLayout deleteAlbumLl, @NonNull LinearLayout deleteAndManageAlbumLl,
      @NonNull RelativeLayout deletePhotoOperateRl, @NonNull TextView deletePhotoTv,
      @NonNull ImageView evaluPicIv, @NonNull RelativeLayout evaluRl, @NonNull TextView evaluTv,
      @NonNull TextView goDeleteAlbumTv, @NonNull LinearLayout managerLl,
      @NonNull LinearLayout modifyAlbumLl, @NonNull RelativeLayout navLayout,
      @NonNull LinearLayout nodataLl, @NonNull RelativeLayout parentRl,
      @NonNull RecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rightOperateRl, @NonNull TextView titleTv, @NonNull View topDivider,
      @NonNull TextView uploadTv, @NonNull TextView zanOperateTv, @NonNull ImageView zanPicIv,
      @NonNull RelativeLayout zanRl) {
    this.rootView = rootView;
    this.albumEvaluteLl = albumEvaluteLl;
    this.albumOperateLl = albumOperateLl;
    this.allChoiceCb = allChoiceCb;
    this.backIbtn = backIbtn;
    this.bottomOperateLl = bottomOperateLl;
    this.cancelTv = cancelTv;
    this.deleteAlbumLl = deleteAlbumLl;
    this.deleteAndManageAlbumLl = deleteAndManageAlbumLl;
    this.deletePhotoOperateRl = deletePhotoOperateRl;
    this.deletePhotoTv = deletePhotoTv;
    this.evaluPicIv = evaluPicIv;
    this.evaluRl = evaluRl;
    this.evaluTv = evaluTv;
    this.goDeleteAlbumTv = goDeleteAlbumTv;
    this.managerLl = managerLl;
    this.modifyAlbumLl = modifyAlbumLl;
    this.navLayout = navLayout;
    this.nodataLl = nodataLl;
    this.parentRl = parentRl;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rightOperateRl = rightOperateRl;
    this.titleTv = titleTv;
    this.topDivider = topDivider;
    this.uploadTv = uploadTv;
    this.zanOperateTv = zanOperateTv;
    this.zanPicIv = zanPicIv;
    this.zanRl = zanRl;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. Because null goes to inflater.inflate, no parent
   * supplies layout params for the root.
   */
  @NonNull
  public static ActivityNAlbumPhotosListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and, if asked, added by hand
   * afterwards. This way root stays the layout's own root view rather than the parent, which is
   * what bind needs. parent still serves to build the root's layout params. Passing attachToParent
   * true with a null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityNAlbumPhotosListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_n_album_photos_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs. If an id is missing, bind throws while the view stays
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout. rootView must be a RelativeLayout, or the
   * casts for parentRl and for the constructor argument throw ClassCastException. Lookups run in
   * field order and stop at the first absent id.
   */
  @NonNull
  public static ActivityNAlbumPhotosListManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // A labelled block sends every failed lookup to the one shared throw below, with id still
    // holding the id that failed. For example, if recyclerview is absent, the lookups through
    // nodata_ll pass, id is set to R.id.recyclerview, and the null check breaks out. The message
    // then names that id, and later ids such as refreshLayout are never checked.
    missingId: {
      id = R.id.album_evalute_ll;
      LinearLayout albumEvaluteLl = ViewBindings.findChildViewById(rootView, id);
      if (albumEvaluteLl == null) {
        break missingId;
      }

      id = R.id.album_operate_ll;
      LinearLayout albumOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (albumOperateLl == null) {
        break missingId;
      }

      id = R.id.all_choice_cb;
      CheckBox allChoiceCb = ViewBindings.findChildViewById(rootView, id);
      if (allChoiceCb == null) {
        break missingId;
      }

      id = R.id.back_ibtn;
      ImageButton backIbtn = ViewBindings.findChildViewById(rootView, id);
      if (backIbtn == null) {
        break missingId;
      }

      id = R.id.bottom_operate_ll;
      LinearLayout bottomOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperateLl == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.delete_album_ll;
      LinearLayout deleteAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteAlbumLl == null) {
        break missingId;
      }

      id = R.id.delete_and_manage_album_ll;
      LinearLayout deleteAndManageAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (deleteAndManageAlbumLl == null) {
        break missingId;
      }

      id = R.id.delete_photo_operate_rl;
      RelativeLayout deletePhotoOperateRl = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoOperateRl == null) {
        break missingId;
      }

      id = R.id.delete_photo_tv;
      TextView deletePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (deletePhotoTv == null) {
        break missingId;
      }

      id = R.id.evalu_pic_iv;
      ImageView evaluPicIv = ViewBindings.findChildViewById(rootView, id);
      if (evaluPicIv == null) {
        break missingId;
      }

      id = R.id.evalu_rl;
      RelativeLayout evaluRl = ViewBindings.findChildViewById(rootView, id);
      if (evaluRl == null) {
        break missingId;
      }

      id = R.id.evalu_tv;
      TextView evaluTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluTv == null) {
        break missingId;
      }

      id = R.id.go_delete_album_tv;
      TextView goDeleteAlbumTv = ViewBindings.findChildViewById(rootView, id);
      if (goDeleteAlbumTv == null) {
        break missingId;
      }

      id = R.id.manager_ll;
      LinearLayout managerLl = ViewBindings.findChildViewById(rootView, id);
      if (managerLl == null) {
        break missingId;
      }

      id = R.id.modify_album_ll;
      LinearLayout modifyAlbumLl = ViewBindings.findChildViewById(rootView, id);
      if (modifyAlbumLl == null) {
        break missingId;
      }

      id = R.id.nav_layout;
      RelativeLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.nodata_ll;
      LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
      if (nodataLl == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, because ViewBindings.findChildViewById
      // looks only among rootView's children. This step sets no id, so a wrong root type fails
      // here with ClassCastException, not with the missing-view exception.
      RelativeLayout parentRl = (RelativeLayout) rootView;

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

      id = R.id.right_operate_rl;
      RelativeLayout rightOperateRl = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      id = R.id.zan_operate_tv;
      TextView zanOperateTv = ViewBindings.findChildViewById(rootView, id);
      if (zanOperateTv == null) {
        break missingId;
      }

      id = R.id.zan_pic_iv;
      ImageView zanPicIv = ViewBindings.findChildViewById(rootView, id);
      if (zanPicIv == null) {
        break missingId;
      }

      id = R.id.zan_rl;
      RelativeLayout zanRl = ViewBindings.findChildViewById(rootView, id);
      if (zanRl == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ActivityNAlbumPhotosListManagerBinding((RelativeLayout) rootView, albumEvaluteLl,
          albumOperateLl, allChoiceCb, backIbtn, bottomOperateLl, cancelTv, deleteAlbumLl,
          deleteAndManageAlbumLl, deletePhotoOperateRl, deletePhotoTv, evaluPicIv, evaluRl, evaluTv,
          goDeleteAlbumTv, managerLl, modifyAlbumLl, navLayout, nodataLl, parentRl, recyclerview,
          refreshLayout, rightOperateRl, titleTv, topDivider, uploadTv, zanOperateTv, zanPicIv,
          zanRl);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and it reaches
    // whichever caller bound the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
