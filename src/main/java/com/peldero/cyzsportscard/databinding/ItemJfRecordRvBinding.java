/*
 * Binds the three TextViews of the item_jf_record_rv layout to final fields, with the
 * RelativeLayout root exposed through getRoot. inflate produces the root and hands it to bind,
 * which looks up desc_tv, jf_count_tv and time_tv in that order. bind throws on the first id it
 * cannot find.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

public final class ItemJfRecordRvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descTv;

    @NonNull
    public final TextView jfCountTv;

    @NonNull
    public final TextView timeTv;

    /**
     * The constructor is private, so every instance comes from bind with all three views already
     * known to be non-null.
     */
    private ItemJfRecordRvBinding(@NonNull RelativeLayout rootView, @NonNull TextView descTv,
            @NonNull TextView jfCountTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.jfCountTv = jfCountTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemJfRecordRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemJfRecordRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation; the root is added to parent separately, so
        // attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_jf_record_rv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemJfRecordRvBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The lookup order decides which id is reported: with desc_tv and time_tv both
            // missing, the message names desc_tv.
            id = R.id.desc_tv;
            TextView descTv = ViewBindings.findChildViewById(rootView, id);
            if (descTv == null) {
                break missingId;
            }

            id = R.id.jf_count_tv;
            TextView jfCountTv = ViewBindings.findChildViewById(rootView, id);
            if (jfCountTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; a LinearLayout root with all
            // three children present still throws ClassCastException here.
            return new ItemJfRecordRvBinding((RelativeLayout) rootView, descTv, jfCountTv, timeTv);
        }
        // This is reached only through a break, so id holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
