/*
 * Binds the item_lv_kabo_evaluate_layout layout, a LinearLayout root with twenty-two required
 * descendants of mixed types: text and image views, an ImageButton, nested LinearLayouts and
 * RelativeLayouts, two plain Views, a ShapeableImageView, a CircleImageView and a MyListView. Both
 * inflate methods end in bind, which resolves the IDs one at a time in a fixed order. When all are
 * present, bind passes them to the private constructor in that same order. The first ID that
 * cannot be found stops bind with a NullPointerException naming it, so callers never see a partly
 * filled binding.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.MyListView;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemLvKaboEvaluateLayoutBinding implements ViewBinding {
  /**
   * The layout's top LinearLayout. getRoot returns it, and bind obtains it by casting the view it
   * was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowStateIv;

  @NonNull
  public final ShapeableImageView commPicIv;

  @NonNull
  public final LinearLayout commTextOrPicLl;

  @NonNull
  public final ImageButton deleteCommentIbtn;

  @NonNull
  public final TextView expandOrCloseTv;

  @NonNull
  public final LinearLayout expandStateLl;

  @NonNull
  public final ImageView fingerZanIv;

  @NonNull
  public final RelativeLayout fingerZanRl;

  @NonNull
  public final CircleImageView hotCommAvatarCiv;

  @NonNull
  public final TextView hotCommContentTv;

  @NonNull
  public final TextView hotCommFansNumTv;

  @NonNull
  public final TextView hotCommLevelTv;

  @NonNull
  public final TextView hotCommNickNameTv;

  @NonNull
  public final ImageView hotCommentIv;

  /**
   * Declared as plain View, so no subclass behaviour is assumed for long_divider_view, and any
   * view class under that ID satisfies the lookup.
   */
  @NonNull
  public final View longDividerView;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final MyListView replyContentLv;

  @NonNull
  public final LinearLayout rightOperateLl;

  @NonNull
  public final View shortDividerView;

  @NonNull
  public final TextView totalReplyCountTv;

  @NonNull
  public final TextView zanCountTv;

  /**
   * Twenty-two views are passed by position, seven of them TextViews and four LinearLayouts. The
   * call in bind must keep the same order, since a swap between two of the same type compiles and
   * silently binds the wrong view.
   */
  private ItemLvKaboEvaluateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowStateIv, @NonNull ShapeableImageView commPicIv,
      @NonNull LinearLayout commTextOrPicLl, @NonNull ImageButton deleteCommentIbtn,
      @NonNull TextView expandOrCloseTv, @NonNull LinearLayout expandStateLl,
      @NonNull ImageView fingerZanIv, @NonNull RelativeLayout fingerZanRl,
      @NonNull CircleImageView hotCommAvatarCiv, @NonNull TextView hotCommContentTv,
      @NonNull TextView hotCommFansNumTv, @NonNull TextView hotCommLevelTv,
      @NonNull TextView hotCommNickNameTv, @NonNull ImageView hotCommentIv,
      @NonNull View longDividerView, @NonNull LinearLayout oneLl,
      @NonNull RelativeLayout relativelayout, @NonNull MyListView replyContentLv,
      @NonNull LinearLayout rightOperateLl, @NonNull View shortDividerView,
      @NonNull TextView totalReplyCountTv, @NonNull TextView zanCountTv) {
    this.rootView = rootView;
    this.arrowStateIv = arrowStateIv;
    this.commPicIv = commPicIv;
    this.commTextOrPicLl = commTextOrPicLl;
    this.deleteCommentIbtn = deleteCommentIbtn;
    this.expandOrCloseTv = expandOrCloseTv;
    this.expandStateLl = expandStateLl;
    this.fingerZanIv = fingerZanIv;
    this.fingerZanRl = fingerZanRl;
    this.hotCommAvatarCiv = hotCommAvatarCiv;
    this.hotCommContentTv = hotCommContentTv;
    this.hotCommFansNumTv = hotCommFansNumTv;
    this.hotCommLevelTv = hotCommLevelTv;
    this.hotCommNickNameTv = hotCommNickNameTv;
    this.hotCommentIv = hotCommentIv;
    this.longDividerView = longDividerView;
    this.oneLl = oneLl;
    this.relativelayout = relativelayout;
    this.replyContentLv = replyContentLv;
    this.rightOperateLl = rightOperateLl;
    this.shortDividerView = shortDividerView;
    this.totalReplyCountTv = totalReplyCountTv;
    this.zanCountTv = zanCountTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvKaboEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvKaboEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's LayoutParams while the call
    // still returns the layout root. The manual addView that follows throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_lv_kabo_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvKaboEvaluateLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so when a lookup fails and break leaves the block, id
    // still names that view. With several views absent, the one earliest in this sequence is
    // reported, e.g. arrow_state_iv before zan_count_tv.
    int id;
    missingId: {
      id = R.id.arrow_state_iv;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID. Each later lookup follows the same check-and-break step.
      ImageView arrowStateIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowStateIv == null) {
        break missingId;
      }

      id = R.id.comm_pic_iv;
      // The generic lookup result is cast to ShapeableImageView on assignment, so a different view
      // class with this ID would throw ClassCastException instead of returning null.
      ShapeableImageView commPicIv = ViewBindings.findChildViewById(rootView, id);
      if (commPicIv == null) {
        break missingId;
      }

      id = R.id.comm_text_or_pic_ll;
      LinearLayout commTextOrPicLl = ViewBindings.findChildViewById(rootView, id);
      if (commTextOrPicLl == null) {
        break missingId;
      }

      id = R.id.delete_comment_ibtn;
      ImageButton deleteCommentIbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteCommentIbtn == null) {
        break missingId;
      }

      id = R.id.expand_or_close_tv;
      TextView expandOrCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (expandOrCloseTv == null) {
        break missingId;
      }

      id = R.id.expand_state_ll;
      LinearLayout expandStateLl = ViewBindings.findChildViewById(rootView, id);
      if (expandStateLl == null) {
        break missingId;
      }

      id = R.id.finger_zan_iv;
      ImageView fingerZanIv = ViewBindings.findChildViewById(rootView, id);
      if (fingerZanIv == null) {
        break missingId;
      }

      id = R.id.finger_zan_rl;
      RelativeLayout fingerZanRl = ViewBindings.findChildViewById(rootView, id);
      if (fingerZanRl == null) {
        break missingId;
      }

      id = R.id.hot_comm_avatar_civ;
      CircleImageView hotCommAvatarCiv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommAvatarCiv == null) {
        break missingId;
      }

      id = R.id.hot_comm_content_tv;
      TextView hotCommContentTv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommContentTv == null) {
        break missingId;
      }

      id = R.id.hot_comm_fans_num_tv;
      TextView hotCommFansNumTv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommFansNumTv == null) {
        break missingId;
      }

      id = R.id.hot_comm_level_tv;
      TextView hotCommLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommLevelTv == null) {
        break missingId;
      }

      id = R.id.hot_comm_nick_name_tv;
      TextView hotCommNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommNickNameTv == null) {
        break missingId;
      }

      id = R.id.hot_comment_iv;
      ImageView hotCommentIv = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentIv == null) {
        break missingId;
      }

      id = R.id.long_divider_view;
      View longDividerView = ViewBindings.findChildViewById(rootView, id);
      if (longDividerView == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.reply_content_lv;
      // reply_content_lv must resolve to a MyListView. Like every field here it must exist, or
      // bind fails before the binding is built.
      MyListView replyContentLv = ViewBindings.findChildViewById(rootView, id);
      if (replyContentLv == null) {
        break missingId;
      }

      id = R.id.right_operate_ll;
      LinearLayout rightOperateLl = ViewBindings.findChildViewById(rootView, id);
      if (rightOperateLl == null) {
        break missingId;
      }

      id = R.id.short_divider_view;
      View shortDividerView = ViewBindings.findChildViewById(rootView, id);
      if (shortDividerView == null) {
        break missingId;
      }

      id = R.id.total_reply_count_tv;
      TextView totalReplyCountTv = ViewBindings.findChildViewById(rootView, id);
      if (totalReplyCountTv == null) {
        break missingId;
      }

      id = R.id.zan_count_tv;
      TextView zanCountTv = ViewBindings.findChildViewById(rootView, id);
      if (zanCountTv == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The LinearLayout cast throws
      // ClassCastException if bind is given a root of another type.
      return new ItemLvKaboEvaluateLayoutBinding((LinearLayout) rootView, arrowStateIv, commPicIv,
          commTextOrPicLl, deleteCommentIbtn, expandOrCloseTv, expandStateLl, fingerZanIv,
          fingerZanRl, hotCommAvatarCiv, hotCommContentTv, hotCommFansNumTv, hotCommLevelTv,
          hotCommNickNameTv, hotCommentIv, longDividerView, oneLl, relativelayout, replyContentLv,
          rightOperateLl, shortDividerView, totalReplyCountTv, zanCountTv);
    }
    // If zan_count_tv is absent, the message ends with "com.peldero.cyzsportscard:id/zan_count_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException if id is unknown to the resources, in
    // which case that exception replaces this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
