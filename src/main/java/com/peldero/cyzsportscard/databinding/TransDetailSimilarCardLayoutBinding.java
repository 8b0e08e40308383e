/*
 * Binds the trans_detail_similar_card_layout resource. The inflate methods build the view tree and
 * pass it to bind, which finds seven required children by id and stores them, together with the
 * LinearLayout root, in final fields. It follows the same lookup-then-construct sequence as the
 * card detail binding: a missing child raises a NullPointerException naming its id, and a root of
 * another class fails the cast.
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

public final class TransDetailSimilarCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardOperateStateIv;

  @NonNull
  public final TextView cardOperateStateTv;

  @NonNull
  public final ImageButton refreshSimilarCardIbtn;

  @NonNull
  public final LinearLayout seeMoreLl;

  /**
   * This class only locates the list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView similarCardRv;

  @NonNull
  public final LinearLayout similarNodataLl;

  @NonNull
  public final TextView userOtherCardTv;

  /**
   * Private and called only from bind after all seven lookups succeed. Its parameter order must
   * match the argument order there.
   */
  private TransDetailSimilarCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardOperateStateIv, @NonNull TextView cardOperateStateTv,
      @NonNull ImageButton refreshSimilarCardIbtn, @NonNull LinearLayout seeMoreLl,
      @NonNull RecyclerView similarCardRv, @NonNull LinearLayout similarNodataLl,
      @NonNull TextView userOtherCardTv) {
    this.rootView = rootView;
    this.cardOperateStateIv = cardOperateStateIv;
    this.cardOperateStateTv = cardOperateStateTv;
    this.refreshSimilarCardIbtn = refreshSimilarCardIbtn;
    this.seeMoreLl = seeMoreLl;
    this.similarCardRv = similarCardRv;
    this.similarNodataLl = similarNodataLl;
    this.userOtherCardTv = userOtherCardTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransDetailSimilarCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the attachToParent precondition below never applies.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransDetailSimilarCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent.
    // Attaching happens afterwards by hand, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.trans_detail_similar_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransDetailSimilarCardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error below.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. For example, a
    // missing see_more_ll reports a name ending in ":id/see_more_ll".
    missingId: {
      id = R.id.card_operate_state_iv;
      // A view found under this id but of a different class fails with ClassCastException here,
      // not with the missing-view error.
      ImageView cardOperateStateIv = ViewBindings.findChildViewById(rootView, id);
      if (cardOperateStateIv == null) {
        break missingId;
      }

      id = R.id.card_operate_state_tv;
      TextView cardOperateStateTv = ViewBindings.findChildViewById(rootView, id);
      if (cardOperateStateTv == null) {
        break missingId;
      }

      id = R.id.refresh_similar_card_ibtn;
      ImageButton refreshSimilarCardIbtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshSimilarCardIbtn == null) {
        break missingId;
      }

      id = R.id.see_more_ll;
      LinearLayout seeMoreLl = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreLl == null) {
        break missingId;
      }

      id = R.id.similar_card_rv;
      RecyclerView similarCardRv = ViewBindings.findChildViewById(rootView, id);
      if (similarCardRv == null) {
        break missingId;
      }

      id = R.id.similar_nodata_ll;
      LinearLayout similarNodataLl = ViewBindings.findChildViewById(rootView, id);
      if (similarNodataLl == null) {
        break missingId;
      }

      id = R.id.user_other_card_tv;
      TextView userOtherCardTv = ViewBindings.findChildViewById(rootView, id);
      if (userOtherCardTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new TransDetailSimilarCardLayoutBinding((LinearLayout) rootView, cardOperateStateIv,
          cardOperateStateTv, refreshSimilarCardIbtn, seeMoreLl, similarCardRv, similarNodataLl,
          userOtherCardTv);
    }
    // Converts the int id to its package:type/name form for the message. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
