/*
 * Binds the activity_my_kotlin layout, which exposes no child views, so the instance holds only
 * the ConstraintLayout root that getRoot returns. inflate inflates the layout and hands it to
 * bind, which throws a NullPointerException with the message "rootView" for a null root and
 * otherwise casts it.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peldero.cyzsportscard.R;

public final class ActivityMyKotlinBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityMyKotlinBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMyKotlinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMyKotlinBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_my_kotlin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMyKotlinBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ActivityMyKotlinBinding((ConstraintLayout) rootView);
    }
}
