/*
 * Binds the item_lv_card_circle_comment layout to 19 typed child views under a LinearLayout root.
 * Its members match the album evaluate item binding, except that arrow_state_iv,
 * expand_or_close_tv and expand_state_ll have neither a lookup nor a field here. inflate creates
 * the tree and hands its root to bind. bind checks each id in field order and returns a fully
 * populated binding on success. Otherwise it throws a NullPointerException naming the first
 * missing id.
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

/**
 * The private constructor leaves bind as the sole way to obtain an instance, so no field can be
 * null after construction.
 */
public final class ItemLvCardCircleCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView commPicIv;

  @NonNull
  public final LinearLayout commTextOrPicLl;

  @NonNull
  public final ImageButton deleteCommentIbtn;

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

  @NonNull
  public final View longDividerView;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RelativeLayout relativelayout;

  /**
   * Declared as MyListView, so the assignment in bind casts to this type. A view with this id of
   * another class throws ClassCastException there rather than counting as missing.
   */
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
   * Stores each argument unchanged in the order bind passes them. Adding or removing a view means
   * editing fields, parameters and the call in bind together.
   */
  private ItemLvCardCircleCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView commPicIv, @NonNull LinearLayout commTextOrPicLl,
      @NonNull ImageButton deleteCommentIbtn, @NonNull ImageView fingerZanIv,
      @NonNull RelativeLayout fingerZanRl, @NonNull CircleImageView hotCommAvatarCiv,
      @NonNull TextView hotCommContentTv, @NonNull TextView hotCommFansNumTv,
      @NonNull TextView hotCommLevelTv, @NonNull TextView hotCommNickNameTv,
      @NonNull ImageView hotCommentIv, @NonNull View longDividerView, @NonNull LinearLayout oneLl,
      @NonNull RelativeLayout relativelayout, @NonNull MyListView replyContentLv,
      @NonNull LinearLayout rightOperateLl, @NonNull View shortDividerView,
      @NonNull TextView totalReplyCountTv, @NonNull TextView zanCountTv) {
    this.rootView = rootView;
    this.commPicIv = commPicIv;
    this.commTextOrPicLl = commTextOrPicLl;
    this.deleteCommentIbtn = deleteCommentIbtn;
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

  /**
   * Hands out the root stored at construction, the view a caller places into a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ItemLvCardCircleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCardCircleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent. This
    // keeps the LinearLayout cast in bind valid even when a parent is supplied.
    View root = inflater.inflate(R.layout.item_lv_card_circle_comment, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent. The one-argument inflate passes false, so it never
      // reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here comm_pic_iv is the first id checked. Example: with comm_pic_iv and zan_count_tv both
   * absent, the message names only comm_pic_iv, since the search stops at the first failure.
   */
  @NonNull
  public static ItemLvCardCircleCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block normally exits through the return at its end, and only a break reaches the throw
    // after it.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id that just failed.
      id = R.id.comm_pic_iv;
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

      // Reached only after all 19 lookups succeed. The cast requires rootView to be a LinearLayout
      // and otherwise throws ClassCastException.
      return new ItemLvCardCircleCommentBinding((LinearLayout) rootView, commPicIv, commTextOrPicLl,
          deleteCommentIbtn, fingerZanIv, fingerZanRl, hotCommAvatarCiv, hotCommContentTv,
          hotCommFansNumTv, hotCommLevelTv, hotCommNickNameTv, hotCommentIv, longDividerView, oneLl,
          relativelayout, replyContentLv, rightOperateLl, shortDividerView, totalReplyCountTv,
          zanCountTv);
    }
    // getResourceName converts the failed int id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than a null return means callers get either a complete
    // binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
