/*
 * Binds the n_showcard_tiezi_top_layout resource, whose root is a BLRelativeLayout, to four typed
 * fields. bind looks up three descendants in order and reuses the root itself as toppingRootRl.
 * The object is built only when every lookup succeeds; otherwise bind throws with the name of the
 * missing id.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;
import com.noober.background.view.BLRelativeLayout;
import com.noober.background.view.BLTextView;

/**
 * A view binding class for the layout [n_showcard_tiezi_top_layout.xml].
 */
public final class NShowcardTieziTopLayoutBinding implements ViewBinding {

    /**
     * The BLRelativeLayout handed to bind, returned by getRoot. It is the same instance as
     * toppingRootRl.
     */
    private final BLRelativeLayout rootView;

    public final BLTextView toppingCancelTv;

    public final BLTextView toppingOkTv;

    /**
     * Not found by id: bind stores the root view here, so it is identical to getRoot().
     */
    public final BLRelativeLayout toppingRootRl;

    public final TextView toppingTieziCountTv;

    private NShowcardTieziTopLayoutBinding(@NonNull BLRelativeLayout rootView, @NonNull BLTextView toppingCancelTv, @NonNull BLTextView toppingOkTv, @NonNull BLRelativeLayout toppingRootRl, @NonNull TextView toppingTieziCountTv) {
        this.rootView = rootView;
        this.toppingCancelTv = toppingCancelTv;
        this.toppingOkTv = toppingOkTv;
        this.toppingRootRl = toppingRootRl;
        this.toppingTieziCountTv = toppingTieziCountTv;
    }

    @Override
    @NonNull
    public BLRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NShowcardTieziTopLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the new root is not attached and takes no layout params from any
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NShowcardTieziTopLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout's own root
        // and not the parent. addView below does the attaching when it is asked for.
        View view = inflater.inflate(R.layout.n_showcard_tiezi_top_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NShowcardTieziTopLayoutBinding bind(@NonNull View rootView) {
        // Each lookup first writes its id into id. A failure leaves that id in place for the error
        // message; for example, a missing topping_ok_tv leaves R.id.topping_ok_tv.
        int id = R.id.topping_cancel_tv;
        BLTextView toppingCancelTv = ViewBindings.findChildViewById(rootView, id);
        if (toppingCancelTv != null) {
            id = R.id.topping_ok_tv;
            BLTextView toppingOkTv = ViewBindings.findChildViewById(rootView, id);
            if (toppingOkTv != null) {
                // Cast rather than searched, because the child search skips the root. The cast
                // throws ClassCastException if the root is not a BLRelativeLayout.
                BLRelativeLayout toppingRootRl = (BLRelativeLayout) rootView;
                id = R.id.topping_tiezi_count_tv;
                TextView toppingTieziCountTv = ViewBindings.findChildViewById(rootView, id);
                if (toppingTieziCountTv != null) {
                    return new NShowcardTieziTopLayoutBinding((BLRelativeLayout) rootView, toppingCancelTv, toppingOkTv, toppingRootRl, toppingTieziCountTv);
                }
            }

        }

        String missingId;
        // Resolves the int id to its resource name for the exception text.
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
