/*
 * Turns the header_showcard_top_layout resource into an object of typed view references. inflate
 * builds the view tree and hands its root to bind, which finds every required child by id and
 * either constructs the binding or throws with the name of the first id it could not find. The
 * root must be a RelativeLayout and is returned by getRoot. Each child sits in a public final
 * field set once by the private constructor, so instances come only from inflate or bind. One
 * child is an included layout, exposed through ScTopicSpokesmanLayoutBinding rather than as a
 * plain View.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public final class HeaderShowcardTopLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, which is what a
   * caller adds to or removes from a container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ballTypeLl;

  @NonNull
  public final TextView ballTypeTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton hotRbtn;

  @NonNull
  public final DrawableIndicator indicator;

  @NonNull
  public final RadioGroup newestHotRg;

  @NonNull
  public final RadioButton newestIbtn;

  @NonNull
  public final LinearLayout newestSortClickLl;

  @NonNull
  public final RelativeLayout newestSortRl;

  @NonNull
  public final TextView newestSortTypeTv;

  @NonNull
  public final LinearLayout oneLl;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioButton rewardMorestRbtn;

  @NonNull
  public final ImageView rewardRankIv;

  @NonNull
  public final RadioButton scNewestRbtn;

  @NonNull
  public final ImageView sortArrowIv;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final LinearLayout topicLl;

  /**
   * Holds the included layout's binding object instead of a raw View; bind builds it from the view
   * found under topic_spokesman_layout.
   */
  @NonNull
  public final ScTopicSpokesmanLayoutBinding topicSpokesmanLayout;

  @NonNull
  public final TextView topicTypeTv;

  @NonNull
  public final RecyclerView typeRecyclerview;

  /**
   * Only stores references and checks nothing, because bind calls it after proving every lookup
   * non-null.
   */
  private HeaderShowcardTopLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ballTypeLl, @NonNull TextView ballTypeTv, @NonNull Banner banner,
      @NonNull View divider, @NonNull RadioButton hotRbtn, @NonNull DrawableIndicator indicator,
      @NonNull RadioGroup newestHotRg, @NonNull RadioButton newestIbtn,
      @NonNull LinearLayout newestSortClickLl, @NonNull RelativeLayout newestSortRl,
      @NonNull TextView newestSortTypeTv, @NonNull LinearLayout oneLl,
      @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
      @NonNull RadioButton rewardMorestRbtn, @NonNull ImageView rewardRankIv,
      @NonNull RadioButton scNewestRbtn, @NonNull ImageView sortArrowIv,
      @NonNull LinearLayout topLl, @NonNull LinearLayout topicLl,
      @NonNull ScTopicSpokesmanLayoutBinding topicSpokesmanLayout, @NonNull TextView topicTypeTv,
      @NonNull RecyclerView typeRecyclerview) {
    this.rootView = rootView;
    this.ballTypeLl = ballTypeLl;
    this.ballTypeTv = ballTypeTv;
    this.banner = banner;
    this.divider = divider;
    this.hotRbtn = hotRbtn;
    this.indicator = indicator;
    this.newestHotRg = newestHotRg;
    this.newestIbtn = newestIbtn;
    this.newestSortClickLl = newestSortClickLl;
    this.newestSortRl = newestSortRl;
    this.newestSortTypeTv = newestSortTypeTv;
    this.oneLl = oneLl;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.rewardMorestRbtn = rewardMorestRbtn;
    this.rewardRankIv = rewardRankIv;
    this.scNewestRbtn = scNewestRbtn;
    this.sortArrowIv = sortArrowIv;
    this.topLl = topLl;
    this.topicLl = topicLl;
    this.topicSpokesmanLayout = topicSpokesmanLayout;
    this.topicTypeTv = topicTypeTv;
    this.typeRecyclerview = typeRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShowcardTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are dropped until whoever adds it supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShowcardTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches there, so the parent still shapes the root's
    // LayoutParams. Any attach happens below, on the same root that gets bound.
    View root = inflater.inflate(R.layout.header_showcard_top_layout, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root added to parent above stays in the parent even though no binding is
    // returned.
    return bind(root);
  }

  @NonNull
  public static HeaderShowcardTopLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Every step sets id before its lookup, so on any break id still holds the failing child's id.
    // Steps run in field-name order, so with both banner and divider absent, banner is the one
    // reported.
    missingId: {
      id = R.id.ball_type_ll;
      // The lookup's generic result is assigned straight to a typed local, so a view with this id
      // but another class fails here with ClassCastException, not through the missing-id path.
      LinearLayout ballTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeLl == null) {
        break missingId;
      }

      id = R.id.ball_type_tv;
      TextView ballTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (ballTypeTv == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hot_rbtn;
      RadioButton hotRbtn = ViewBindings.findChildViewById(rootView, id);
      if (hotRbtn == null) {
        break missingId;
      }

      id = R.id.indicator;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.newest_hot_rg;
      RadioGroup newestHotRg = ViewBindings.findChildViewById(rootView, id);
      if (newestHotRg == null) {
        break missingId;
      }

      id = R.id.newest_ibtn;
      RadioButton newestIbtn = ViewBindings.findChildViewById(rootView, id);
      if (newestIbtn == null) {
        break missingId;
      }

      id = R.id.newest_sort_click_ll;
      LinearLayout newestSortClickLl = ViewBindings.findChildViewById(rootView, id);
      if (newestSortClickLl == null) {
        break missingId;
      }

      id = R.id.newest_sort_rl;
      RelativeLayout newestSortRl = ViewBindings.findChildViewById(rootView, id);
      if (newestSortRl == null) {
        break missingId;
      }

      id = R.id.newest_sort_type_tv;
      TextView newestSortTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (newestSortTypeTv == null) {
        break missingId;
      }

      id = R.id.one_ll;
      LinearLayout oneLl = ViewBindings.findChildViewById(rootView, id);
      if (oneLl == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reward_morest_rbtn;
      RadioButton rewardMorestRbtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardMorestRbtn == null) {
        break missingId;
      }

      id = R.id.reward_rank_iv;
      ImageView rewardRankIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardRankIv == null) {
        break missingId;
      }

      id = R.id.sc_newest_rbtn;
      RadioButton scNewestRbtn = ViewBindings.findChildViewById(rootView, id);
      if (scNewestRbtn == null) {
        break missingId;
      }

      id = R.id.sort_arrow_iv;
      ImageView sortArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (sortArrowIv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.topic_ll;
      LinearLayout topicLl = ViewBindings.findChildViewById(rootView, id);
      if (topicLl == null) {
        break missingId;
      }

      id = R.id.topic_spokesman_layout;
      // Found as a plain View first, so an absent include is reported by this method's own error
      // before any nested binding is made.
      View topicSpokesmanLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicSpokesmanLayout == null) {
        break missingId;
      }
      // Wraps the found view in the included layout's own binding via its bind; this wrapper, not
      // the view, is what the constructor receives.
      ScTopicSpokesmanLayoutBinding binding_topicSpokesmanLayout = ScTopicSpokesmanLayoutBinding.bind(topicSpokesmanLayout);

      id = R.id.topic_type_tv;
      TextView topicTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (topicTypeTv == null) {
        break missingId;
      }

      id = R.id.type_recyclerview;
      RecyclerView typeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (typeRecyclerview == null) {
        break missingId;
      }

      // Reached only after all twenty-three child lookups succeed; the cast needs the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new HeaderShowcardTopLayoutBinding((RelativeLayout) rootView, ballTypeLl, ballTypeTv,
          banner, divider, hotRbtn, indicator, newestHotRg, newestIbtn, newestSortClickLl,
          newestSortRl, newestSortTypeTv, oneLl, radioGroup, recyclerView, rewardMorestRbtn,
          rewardRankIv, scNewestRbtn, sortArrowIv, topLl, topicLl, binding_topicSpokesmanLayout,
          topicTypeTv, typeRecyclerview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a name ending in something like id/banner rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure yields only this exception, never a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
