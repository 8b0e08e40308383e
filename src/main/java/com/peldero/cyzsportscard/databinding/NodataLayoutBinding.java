/*
 * Binds the nodata_layout resource to a binding whose only field, nodataLl, is the root
 * LinearLayout itself. Both inflate overloads hand the new view to bind. bind does no child
 * lookups, so it fails only on a null root or a root that is not a LinearLayout.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peldero.cyzsportscard.R;

/**
 * A view binding class for the layout [nodata_layout.xml].
 */
public final class NodataLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Refers to the same view as getRoot(), because bind passes the root for both arguments.
     */
    public final LinearLayout nodataLl;

    /**
     * Only bind calls this, with the same view twice.
     */
    private NodataLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nodataLl) {
        this.rootView = rootView;
        this.nodataLl = nodataLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NodataLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with a null parent, leaving the view unattached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NodataLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate must not attach, or it would return the parent and bind would cast the wrong
        // view. Attachment is done below instead.
        View view = inflater.inflate(R.layout.nodata_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NodataLayoutBinding bind(@NonNull View rootView) {
        // Checked by hand, since without id lookups nothing else would report a null root before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No search is made: the root is the bound view. ClassCastException follows if it is not a
        // LinearLayout.
        LinearLayout nodataLl = (LinearLayout) rootView;
        return new NodataLayoutBinding((LinearLayout) rootView, nodataLl);
    }
}
