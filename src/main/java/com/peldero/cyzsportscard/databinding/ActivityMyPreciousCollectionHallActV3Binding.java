/*
 * Gives typed access to the views of activity_my_precious_collection_hall_act_v3, whose root is a
 * RelativeLayout and whose included navigation is wrapped as a TopNavigationLayoutBinding. inflate
 * inflates the layout and passes the root to bind. bind checks six ids in order and either builds
 * the binding or throws a NullPointerException naming the first id it could not find. Every field
 * is final and set once by the private constructor, so an instance exists only through inflate or
 * bind.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyPreciousCollectionHallActV3Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout contentRl;

    /**
     * Typed as plain View, so the lookup accepts whatever view class carries divier_view.
     */
    public final View divierView;

    public final TopNavigationLayoutBinding navInclude;

    public final LinearLayout nodataLl;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    private ActivityMyPreciousCollectionHallActV3Binding(RelativeLayout rootView,
            RelativeLayout contentRl, View divierView, TopNavigationLayoutBinding navInclude,
            LinearLayout nodataLl, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.contentRl = contentRl;
        this.divierView = divierView;
        this.navInclude = navInclude;
        this.nodataLl = nodataLl;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ActivityMyPreciousCollectionHallActV3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyPreciousCollectionHallActV3Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is only used for layout params here; with attachToParent true the root is added
        // afterwards, and a null parent then fails at addView.
        View root = inflater.inflate(R.layout.activity_my_precious_collection_hall_act_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyPreciousCollectionHallActV3Binding bind(View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // With nodata_ll missing, content_rl, divier_view and nav_include have been found and
        // TopNavigationLayoutBinding.bind has already run before the break, and the message names
        // nodata_ll.
        missingId: {
            id = R.id.content_rl;
            RelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.divier_view;
            View divierView = ViewBindings.findChildViewById(rootView, id);
            if (divierView == null) {
                break missingId;
            }

            id = R.id.nav_include;
            View navInclude = ViewBindings.findChildViewById(rootView, id);
            if (navInclude == null) {
                break missingId;
            }
            TopNavigationLayoutBinding binding_navInclude = TopNavigationLayoutBinding.bind(navInclude);

            id = R.id.nodata_ll;
            LinearLayout nodataLl = ViewBindings.findChildViewById(rootView, id);
            if (nodataLl == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // findChildViewById takes its return type from the assignment, so a view with this id
            // of another class fails here with ClassCastException rather than being reported as
            // missing.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ActivityMyPreciousCollectionHallActV3Binding((RelativeLayout) rootView,
                    contentRl, divierView, binding_navInclude, nodataLl, recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
