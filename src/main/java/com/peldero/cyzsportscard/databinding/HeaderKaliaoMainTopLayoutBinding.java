/*
 * Gives typed fields for twenty-one views inside an inflated header_kaliao_main_top_layout tree
 * under a LinearLayout root: a Banner and a DrawableIndicator, a CardView, two RecyclerViews, and
 * a mix of layouts, text views, image views, an image button and a plain View. inflate builds the
 * tree and passes its root to bind. bind resolves all twenty-one ids before calling the private
 * constructor, so no partly filled binding is ever returned.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public final class HeaderKaliaoMainTopLayoutBinding implements ViewBinding {
  /**
   * The exact view passed to bind, returned unchanged by getRoot; every other field points into
   * this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allRecommandGroupLl;

  @NonNull
  public final RelativeLayout avatarRl;

  /**
   * bind stores the banner and the indicator as separate fields and does not link them to each
   * other.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView bannerLayoutCv;

  @NonNull
  public final ImageView cardOperateStateIv;

  @NonNull
  public final TextView cardOperateStateTv;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final RecyclerView kayouRv;

  @NonNull
  public final ImageView myGroupArrowIv;

  @NonNull
  public final RelativeLayout myGroupAvatarRl;

  @NonNull
  public final RelativeLayout myGroupRl;

  @NonNull
  public final TextView notifyTitleTv;

  @NonNull
  public final TextView recommandTitleTv;

  @NonNull
  public final ImageButton refreshGroupIbtn;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ImageView sysNotifyArrowIv;

  @NonNull
  public final TextView sysNotifyContentTv;

  @NonNull
  public final RelativeLayout systemMsgRl;

  /**
   * Typed as plain View, so any view class with id top_divider satisfies the lookup.
   */
  @NonNull
  public final View topDivider;

  /**
   * Private; reached only from bind after all twenty-one lookups have succeeded, so no argument
   * here is null.
   */
  private HeaderKaliaoMainTopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allRecommandGroupLl, @NonNull RelativeLayout avatarRl,
      @NonNull Banner banner, @NonNull CardView bannerLayoutCv,
      @NonNull ImageView cardOperateStateIv, @NonNull TextView cardOperateStateTv,
      @NonNull RecyclerView groupRv, @NonNull DrawableIndicator indicator,
      @NonNull RecyclerView kayouRv, @NonNull ImageView myGroupArrowIv,
      @NonNull RelativeLayout myGroupAvatarRl, @NonNull RelativeLayout myGroupRl,
      @NonNull TextView notifyTitleTv, @NonNull TextView recommandTitleTv,
      @NonNull ImageButton refreshGroupIbtn, @NonNull LinearLayout searchLl,
      @NonNull TextView searchTv, @NonNull ImageView sysNotifyArrowIv,
      @NonNull TextView sysNotifyContentTv, @NonNull RelativeLayout systemMsgRl,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.allRecommandGroupLl = allRecommandGroupLl;
    this.avatarRl = avatarRl;
    this.banner = banner;
    this.bannerLayoutCv = bannerLayoutCv;
    this.cardOperateStateIv = cardOperateStateIv;
    this.cardOperateStateTv = cardOperateStateTv;
    this.groupRv = groupRv;
    this.indicator = indicator;
    this.kayouRv = kayouRv;
    this.myGroupArrowIv = myGroupArrowIv;
    this.myGroupAvatarRl = myGroupAvatarRl;
    this.myGroupRl = myGroupRl;
    this.notifyTitleTv = notifyTitleTv;
    this.recommandTitleTv = recommandTitleTv;
    this.refreshGroupIbtn = refreshGroupIbtn;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
    this.sysNotifyArrowIv = sysNotifyArrowIv;
    this.sysNotifyContentTv = sysNotifyContentTv;
    this.systemMsgRl = systemMsgRl;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderKaliaoMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params, so the caller must add getRoot
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderKaliaoMainTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns this layout's root, which bind requires;
    // with true it would return the parent, and bind's cast would be applied to the wrong view.
    View root = inflater.inflate(R.layout.header_kaliao_main_top_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderKaliaoMainTopLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in alphabetical field order and stop at the first null; if both banner and
    // indicator are absent, id ends as R.id.banner, and none of the eighteen ids after banner,
    // indicator among them, is searched.
    missingId: {
      id = R.id.all_recommand_group_ll;
      LinearLayout allRecommandGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (allRecommandGroupLl == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = ViewBindings.findChildViewById(rootView, id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.banner;
      // The lookup's result is cast to Banner here, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout_cv;
      CardView bannerLayoutCv = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutCv == null) {
        break missingId;
      }

      id = R.id.card_operate_state_iv;
      ImageView cardOperateStateIv = ViewBindings.findChildViewById(rootView, id);
      if (cardOperateStateIv == null) {
        break missingId;
      }

      id = R.id.card_operate_state_tv;
      TextView cardOperateStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cardOperateStateTv == null) {
        break missingId;
      }

      id = R.id.group_rv;
      RecyclerView groupRv = ViewBindings.findChildViewById(rootView, id);
      if (groupRv == null) {
        break missingId;
      }

      // id is reassigned before every lookup; without that assignment a failing lookup would
      // report the previous view's id.
      id = R.id.indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.kayou_rv;
      RecyclerView kayouRv = ViewBindings.findChildViewById(rootView, id);
      if (kayouRv == null) {
        break missingId;
      }

      id = R.id.my_group_arrow_iv;
      ImageView myGroupArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (myGroupArrowIv == null) {
        break missingId;
      }

      id = R.id.my_group_avatar_rl;
      RelativeLayout myGroupAvatarRl = ViewBindings.findChildViewById(rootView, id);
      if (myGroupAvatarRl == null) {
        break missingId;
      }

      id = R.id.my_group_rl;
      RelativeLayout myGroupRl = ViewBindings.findChildViewById(rootView, id);
      if (myGroupRl == null) {
        break missingId;
      }

      id = R.id.notify_title_tv;
      TextView notifyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleTv == null) {
        break missingId;
      }

      id = R.id.recommand_title_tv;
      TextView recommandTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (recommandTitleTv == null) {
        break missingId;
      }

      id = R.id.refresh_group_ibtn;
      ImageButton refreshGroupIbtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshGroupIbtn == null) {
        break missingId;
      }

      id = R.id.search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.sys_notify_arrow_iv;
      ImageView sysNotifyArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (sysNotifyArrowIv == null) {
        break missingId;
      }

      id = R.id.sys_notify_content_tv;
      TextView sysNotifyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (sysNotifyContentTv == null) {
        break missingId;
      }

      id = R.id.system_msg_rl;
      RelativeLayout systemMsgRl = ViewBindings.findChildViewById(rootView, id);
      if (systemMsgRl == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Built only after every lookup found its view; the LinearLayout cast throws
      // ClassCastException if the layout's root is another type.
      return new HeaderKaliaoMainTopLayoutBinding((LinearLayout) rootView, allRecommandGroupLl,
          avatarRl, banner, bannerLayoutCv, cardOperateStateIv, cardOperateStateTv, groupRv,
          indicator, kayouRv, myGroupArrowIv, myGroupAvatarRl, myGroupRl, notifyTitleTv,
          recommandTitleTv, refreshGroupIbtn, searchLl, searchTv, sysNotifyArrowIv,
          sysNotifyContentTv, systemMsgRl, topDivider);
    }
    // getResourceName gives the full package:type/name form, so a missing top_divider yields a
    // message ending in id/top_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
