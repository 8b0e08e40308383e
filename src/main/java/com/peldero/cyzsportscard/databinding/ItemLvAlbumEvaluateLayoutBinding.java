/*
 * Binds the views of the item_lv_album_evaluate_layout resource to typed fields, so callers can
 * reach them without their own id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up 22 child views by id in a fixed order and returns a binding only
 * when every lookup succeeds. The first missing id ends the search and becomes a
 * NullPointerException naming that resource. Once built, an instance only holds the root and its
 * children in final fields.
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
 * Instances come only from bind, through the private constructor, so every public field is already
 * non-null and belongs to the same inflated tree held in rootView.
 */
public final class ItemLvAlbumEvaluateLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. It is a LinearLayout because bind casts the given view to that type, and
   * getRoot hands it out.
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

  @NonNull
  public final View longDividerView;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RelativeLayout relativelayout;

  /**
   * Declared as MyListView, so bind's assignment of the lookup result casts to this type. A view
   * with this id but of another class fails there with ClassCastException rather than yielding
   * null.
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
   * Stores each argument unchanged. bind passes them in field order, so adding a view means
   * changing the field list, this parameter list and the call in bind together.
   */
  private ItemLvAlbumEvaluateLayoutBinding(@NonNull LinearLayout rootView,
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

  /**
   * Returns the root stored at construction, which is the view a caller places into a hierarchy to
   * show this item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach, so the inflated root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemLvAlbumEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent used only for layout params and never lets the inflater attach, so
   * bind always receives the layout's own root rather than the parent. With attachToParent true
   * the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ItemLvAlbumEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lv_album_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws from here even though the
    // root already sits in the parent.
    return bind(root);
  }

  /**
   * Checks children in field order, and with two ids absent only the earlier one is reported.
   * Example: if arrow_state_iv is found and comm_pic_iv is absent, id holds R.id.comm_pic_iv at
   * the break, and the message names comm_pic_iv.
   */
  @NonNull
  public static ItemLvAlbumEvaluateLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The block's normal exit is the return at its end, and only a break falls through to the
    // throw after it.
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that failed.
      id = R.id.arrow_state_iv;
      // findChildViewById searches the views under rootView and yields null when the id is absent,
      // which is the only failure the checks handle.
      ImageView arrowStateIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowStateIv == null) {
        break missingId;
      }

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

      // Reached only after all 22 lookups succeed. The cast requires rootView to be a LinearLayout
      // and otherwise throws ClassCastException instead of the missing-view error.
      return new ItemLvAlbumEvaluateLayoutBinding((LinearLayout) rootView, arrowStateIv, commPicIv,
          commTextOrPicLl, deleteCommentIbtn, expandOrCloseTv, expandStateLl, fingerZanIv,
          fingerZanRl, hotCommAvatarCiv, hotCommContentTv, hotCommFansNumTv, hotCommLevelTv,
          hotCommNickNameTv, hotCommentIv, longDividerView, oneLl, relativelayout, replyContentLv,
          rightOperateLl, shortDividerView, totalReplyCountTv, zanCountTv);
    }
    // getResourceName turns the failed int id into its package:type/entry name, so the message
    // shows a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate either get a complete
    // binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
