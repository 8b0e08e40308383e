/*
 * Binds the conversation header layout v3_header_kl_personal_conversation_layout to typed
 * references. inflate creates the view tree and sends its root to bind, which looks up eight
 * children by id, among them a group RecyclerView with its refresh button and title, a card
 * operation image and text, and a search row with its text. bind returns a binding only when all
 * eight lookups succeed and the root is a LinearLayout; otherwise it throws. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class V3HeaderKlPersonalConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout allRecommandGroupLl;

  @NonNull
  public final ImageView cardOperateStateIv;

  @NonNull
  public final TextView cardOperateStateTv;

  @NonNull
  public final RecyclerView groupRv;

  @NonNull
  public final TextView recommandTitleTv;

  @NonNull
  public final ImageButton refreshGroupIbtn;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTv;

  /**
   * Private, so bind is the only way to build an instance, which ensures no field is left null.
   */
  private V3HeaderKlPersonalConversationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout allRecommandGroupLl, @NonNull ImageView cardOperateStateIv,
      @NonNull TextView cardOperateStateTv, @NonNull RecyclerView groupRv,
      @NonNull TextView recommandTitleTv, @NonNull ImageButton refreshGroupIbtn,
      @NonNull LinearLayout searchLl, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.allRecommandGroupLl = allRecommandGroupLl;
    this.cardOperateStateIv = cardOperateStateIv;
    this.cardOperateStateTv = cardOperateStateTv;
    this.groupRv = groupRv;
    this.recommandTitleTv = recommandTitleTv;
    this.refreshGroupIbtn = refreshGroupIbtn;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3HeaderKlPersonalConversationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3HeaderKlPersonalConversationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because LayoutInflater would otherwise return the parent, not the header
    // root that bind casts; the parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.v3_header_kl_personal_conversation_layout, parent, false);
    // Attaching with a null parent makes the following addView call throw, so a parent is required
    // whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3HeaderKlPersonalConversationLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each of the eight lookups, so when a lookup returns null and control
    // breaks out, id is the one the message names. With search_ll and search_tv both absent,
    // search_ll is reported, since it is checked first.
    int id;
    missingId: {
      id = R.id.all_recommand_group_ll;
      LinearLayout allRecommandGroupLl = ViewBindings.findChildViewById(rootView, id);
      if (allRecommandGroupLl == null) {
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

      // Runs only after every lookup succeeded; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new V3HeaderKlPersonalConversationLayoutBinding((LinearLayout) rootView,
          allRecommandGroupLl, cardOperateStateIv, cardOperateStateTv, groupRv, recommandTitleTv,
          refreshGroupIbtn, searchLl, searchTv);
    }
    // The message reads like "Missing required view with ID: com.peldero.cyzsportscard:id/search_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
