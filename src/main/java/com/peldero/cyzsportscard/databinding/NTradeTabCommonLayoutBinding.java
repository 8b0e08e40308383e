/*
 * Binds the n_trade_tab_common_layout resource to three typed views inside a RelativeLayout root.
 * inflate builds the tree and passes it to bind. bind looks up the indicator, name and red-point
 * views in that order and constructs the object only when all three are found. On the first miss,
 * bind throws an exception naming that id.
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
 * A view binding class for the layout [n_trade_tab_common_layout.xml].
 */
public final class NTradeTabCommonLayoutBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Declared as plain View, so the indicator_view id may sit on any widget type.
     */
    public final View indicatorView;

    public final TextView nameTv;

    public final ImageView redPointIv;

    /**
     * Private and called only from bind after every lookup succeeded.
     */
    private NTradeTabCommonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View indicatorView, @NonNull TextView nameTv, @NonNull ImageView redPointIv) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.nameTv = nameTv;
        this.redPointIv = redPointIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NTradeTabCommonLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the result is detached and carries no container-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NTradeTabCommonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the layout's root rather than the parent.
        // Attaching, when requested, is done manually below.
        View view = inflater.inflate(R.layout.n_trade_tab_common_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NTradeTabCommonLayoutBinding bind(@NonNull View rootView) {
        // Lookups are ordered and short-circuit. For example, if indicator_view and name_tv exist
        // but red_point_iv does not, bind falls through with id equal to R.id.red_point_iv.
        int id = R.id.indicator_view;
        View indicatorView = ViewBindings.findChildViewById(rootView, id);
        if (indicatorView != null) {
            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv != null) {
                id = R.id.red_point_iv;
                ImageView redPointIv = ViewBindings.findChildViewById(rootView, id);
                if (redPointIv != null) {
                    // Fails with ClassCastException if the root element is not a RelativeLayout.
                    return new NTradeTabCommonLayoutBinding((RelativeLayout) rootView, indicatorView, nameTv, redPointIv);
                }
            }

        }

        String missingId;
        // Converts the int id to its resource name for the message.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
