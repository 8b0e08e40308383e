/*
 * Binds the item_kl_get_beans_result layout's six child views to final fields, with a LinearLayout
 * root. These are a circular avatar, three TextViews, an ImageView and a plain divider View.
 * Either inflate overload inflates the layout and passes the root to bind. bind resolves the ids
 * in alphabetical order and throws with the first one missing, so a successful result always has
 * every field set.
 */
package com.peldero.cyzsportscard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldero.cyzsportscard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances are only obtainable through inflate or bind, and all the views they hold are fixed
 * when the instance is created.
 */
public final class ItemKlGetBeansResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView avatarCiv;

    @NonNull
    public final TextView beansNumTv;

    /**
     * This field is held as a plain View, since only View behavior such as visibility is
     * reachable; any widget type under the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * This field is typed as ImageView, so whatever sits under luck_flag_iv must extend ImageView
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageView luckFlagIv;

    @NonNull
    public final TextView nickNameTv;

    @NonNull
    public final TextView timeTv;

    /**
     * The constructor is private and performs no checks; bind guarantees all six views are
     * non-null before calling it.
     */
    private ItemKlGetBeansResultBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarCiv,
            @NonNull TextView beansNumTv, @NonNull View divider, @NonNull ImageView luckFlagIv,
            @NonNull TextView nickNameTv, @NonNull TextView timeTv) {
        this.rootView = rootView;
        this.avatarCiv = avatarCiv;
        this.beansNumTv = beansNumTv;
        this.divider = divider;
        this.luckFlagIv = luckFlagIv;
        this.nickNameTv = nickNameTv;
        this.timeTv = timeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKlGetBeansResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKlGetBeansResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false at inflation; the root is added to parent below only on request,
        // and that requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_kl_get_beans_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after it is attached, so a layout missing an id throws even though the
        // view is already in parent.
        return bind(root);
    }

    @NonNull
    public static ItemKlGetBeansResultBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // avatar_civ is checked first, so it is the id reported when it and any later id are
            // missing together.
            id = R.id.avatar_civ;
            CircleImageView avatarCiv = ViewBindings.findChildViewById(rootView, id);
            if (avatarCiv == null) {
                break missingId;
            }

            id = R.id.beans_num_tv;
            TextView beansNumTv = ViewBindings.findChildViewById(rootView, id);
            if (beansNumTv == null) {
                break missingId;
            }

            // This lookup accepts any View subclass, so it only fails when no view with the
            // divider id exists under the root.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.luck_flag_iv;
            ImageView luckFlagIv = ViewBindings.findChildViewById(rootView, id);
            if (luckFlagIv == null) {
                break missingId;
            }

            id = R.id.nick_name_tv;
            TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
            if (nickNameTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException for any other
            // root, even with all six children found.
            return new ItemKlGetBeansResultBinding((LinearLayout) rootView, avatarCiv, beansNumTv, divider, luckFlagIv,
                    nickNameTv, timeTv);
        }
        // This is reached only through a break, so id names the lookup that failed, and
        // getResourceName turns it into a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
