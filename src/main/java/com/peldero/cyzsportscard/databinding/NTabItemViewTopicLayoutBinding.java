/*
 * Binds the n_tab_item_view_topic_layout resource to two typed child views under a LinearLayout
 * root. inflate creates the tree and bind performs two id lookups in order, building the object
 * only if both succeed. If either is missing, bind throws an exception naming it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout [n_tab_item_view_topic_layout.xml].
 */
public final class NTabItemViewTopicLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any widget carrying the indicator_view2 id is accepted without a
     * narrower cast.
     */
    public final View indicatorView2;

    public final TextView tabitemTv;

    /**
     * Private, so bind is the sole caller, and it calls only after both lookups returned non-null.
     */
    private NTabItemViewTopicLayoutBinding(@NonNull LinearLayout rootView, @NonNull View indicatorView2, @NonNull TextView tabitemTv) {
        this.rootView = rootView;
        this.indicatorView2 = indicatorView2;
        this.tabitemTv = tabitemTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NTabItemViewTopicLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is supplied, so the view is returned detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NTabItemViewTopicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false, so inflate returns the new view rather than the parent.
        // Attaching, when requested, happens through addView.
        View view = inflater.inflate(R.layout.n_tab_item_view_topic_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NTabItemViewTopicLayoutBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. If tabitem_tv is missing after indicator_view2 was
        // found, id ends as R.id.tabitem_tv.
        int id = R.id.indicator_view2;
        View indicatorView2 = ViewBindings.findChildViewById(rootView, id);
        if (indicatorView2 != null) {
            id = R.id.tabitem_tv;
            TextView tabitemTv = ViewBindings.findChildViewById(rootView, id);
            if (tabitemTv != null) {
                // Throws ClassCastException if the root element is not a LinearLayout.
                return new NTabItemViewTopicLayoutBinding((LinearLayout) rootView, indicatorView2, tabitemTv);
            }
        }

        String missingId;
        // Turns the numeric id into its resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
