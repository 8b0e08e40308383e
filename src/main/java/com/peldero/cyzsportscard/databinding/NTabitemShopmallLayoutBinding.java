/*
 * Binds the n_tabitem_shopmall_layout resource, rooted in a RelativeLayout, to an ImageView and a
 * TextView found by id. Both inflate overloads funnel into bind. bind checks the two lookups in
 * order and throws with the missing id's name if one fails.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout [n_tabitem_shopmall_layout.xml].
 */
public final class NTabitemShopmallLayoutBinding implements ViewBinding {

    /**
     * The RelativeLayout given to bind and returned by getRoot. The two fields below are its
     * descendants.
     */
    private final RelativeLayout rootView;

    public final ImageView indictorIv;

    public final TextView nameTv;

    private NTabitemShopmallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView indictorIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.indictorIv = indictorIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NTabitemShopmallLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached: with a null parent, no container resolves the root's layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NTabitemShopmallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed to inflate so that it returns the inflated view, not the parent. The
        // parent still supplies layout params.
        View view = inflater.inflate(R.layout.n_tabitem_shopmall_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NTabitemShopmallLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. If indictor_iv is found but name_tv is not, id ends
        // as R.id.name_tv and that name goes into the exception.
        int id = R.id.indictor_iv;
        ImageView indictorIv = ViewBindings.findChildViewById(rootView, id);
        if (indictorIv != null) {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv != null) {
                // The root must be a RelativeLayout, or this cast throws ClassCastException.
                return new NTabitemShopmallLayoutBinding((RelativeLayout) rootView, indictorIv, nameTv);
            }
        }

        String missingId;
        // Resolves the failing id to its resource name.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
