/*
 * Binds the no_data_view resource, whose root is a LinearLayout, to a binding. No id lookups are
 * done: nodataLl is the root view itself. bind therefore cannot fail for a missing child, only for
 * a null root or a root of another type.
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
 * A view binding class for the layout [no_data_view.xml].
 */
public final class NoDataViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind assigns the root to both.
     */
    public final LinearLayout nodataLl;

    /**
     * Private so that bind is the only creator.
     */
    private NoDataViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nodataLl) {
        this.rootView = rootView;
        this.nodataLl = nodataLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoDataViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Returns the view detached, since no parent is supplied.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NoDataViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the inflated view instead of the parent. addView
        // attaches it when asked.
        View view = inflater.inflate(R.layout.no_data_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NoDataViewBinding bind(@NonNull View rootView) {
        // An explicit null check, because there is no lookup whose failure would report a bad
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself serves as nodataLl. The cast throws ClassCastException if the root is
        // not a LinearLayout.
        LinearLayout nodataLl = (LinearLayout) rootView;
        return new NoDataViewBinding((LinearLayout) rootView, nodataLl);
    }
}
